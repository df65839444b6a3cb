/*
 * Message handler that, on a ProductDetails message, builds the purchase setup from its server
 * settings and wires it into the app. The same base URL, client id and secret feed both a
 * BillingVerifier for Google Play purchases and a NotificationMenuController added to the
 * activity's menu listeners. Afterwards ProductIdMessage messages reach the new PurchaseBridge
 * through the registry.
 */
package com.fenvalix.unityApp;

import com.fenvalix.inAppAndroid.googlePlay.GooglePlayPurchaseService;
import com.fenvalix.unityApp.communication.dto.Message;
import com.fenvalix.unityApp.communication.dto.ProductDetails;
import com.fenvalix.unityApp.communication.dto.ProductIdMessage;
import com.fenvalix.unityApp.inappPurchase.BillingVerifier;
import com.fenvalix.unityApp.inappPurchase.PurchaseBridge;
import com.fenvalix.unityApp.notifications.NotificationMenuController;

import unnamed.BillingServiceContext;
import unnamed.HandlerRegistry;
import unnamed.MessageHandler;
import unnamed.MessageSender;

public final class InAppPurchaseDtoHandler implements MessageHandler {

    private HandlerRegistry dispatcher;
    private BillingServiceContext context;
    private MessageSender bus;
    private UnityAppActivity activity;

    public InAppPurchaseDtoHandler(HandlerRegistry dispatcher, BillingServiceContext context, MessageSender bus, UnityAppActivity activity){
        this.dispatcher = dispatcher;
        this.context = context;
        this.bus = bus;
        this.activity = activity;
    }

    @Override
    public final void handle(Message message) {
        // The router in UnityAppActivity registers this handler for ProductDetails only; any other
        // type would throw ClassCastException.
        ProductDetails dto = (ProductDetails) message;

        BillingVerifier verifier = new BillingVerifier(dto.baseUrl, dto.clientId, dto.clientSecret);

        // Each ProductDetails message builds a new purchase service, which replaces the message
        // service's static handler, and adds one more menu listener to the activity.
        GooglePlayPurchaseService purchaseService = new GooglePlayPurchaseService(verifier, this.context);
        PurchaseBridge purchaseBridge = new PurchaseBridge(bus, purchaseService);
        dispatcher.register(ProductIdMessage.class, purchaseBridge);

        NotificationMenuController notificationMenuController = new NotificationMenuController(activity, dto.baseUrl, dto.clientId, dto.clientSecret);
        activity.addMenuPopupListener(notificationMenuController);
    }

}
