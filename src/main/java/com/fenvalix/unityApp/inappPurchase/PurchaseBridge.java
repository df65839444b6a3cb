/*
 * Connects the in-app purchase controller to the messaging layer. The constructor registers this
 * object as the controller's listener and then asks for purchases to be restored, so restored
 * purchases can come back through onPurchasesUpdated. handle acts only on a ProductIdMessage, and
 * only while billing is marked ready. Each controller event is turned into a Payload and sent
 * through the MessageSender.
 */
package com.fenvalix.unityApp.inappPurchase;

import com.fenvalix.inAppAndroid.InAppPurchaseController;
import com.fenvalix.inAppAndroid.InAppPurchaseServiceListener;
import com.fenvalix.unityApp.communication.dto.BillingStatus;
import com.fenvalix.unityApp.communication.dto.ErrorModule;
import com.fenvalix.unityApp.communication.dto.ErrorResponse;
import com.fenvalix.unityApp.communication.dto.Message;
import com.fenvalix.unityApp.communication.dto.ProductIdMessage;
import com.fenvalix.unityApp.communication.dto.PurchaseList;
import com.fenvalix.unityApp.communication.dto.PurchaseRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.MessageHandler;
import unnamed.MessageSender;
import unnamed.PurchaseItem;
import unnamed.StringDecoder;
import unnamed.SubscriptionItem;

public final class PurchaseBridge implements MessageHandler, InAppPurchaseServiceListener {

	private MessageSender listener;
	/**
	 * This starts false and is set only by onBillingAvailabilityChanged, so purchases are refused
	 * until the controller reports billing available.
	 */
	private boolean billingReady;
	private InAppPurchaseController service;

	public PurchaseBridge(MessageSender listener, InAppPurchaseController service) {
		this.listener = listener;
		this.service = service;
		// The listener is set before restorePurchases so that any results of the restore reach
		// this bridge.
		this.service.setListener(this);
		this.service.restorePurchases();
	}

	@Override
	public final void handle(Message content) {
		if (content instanceof ProductIdMessage) {
			ProductIdMessage msg = (ProductIdMessage) content;
			if (billingReady) {
				service.purchase(msg.productId);
			} else {
				// When billing is not ready, the request is answered with an ErrorResponse and not
				// kept. The sender must ask again after a BillingStatus with ready true.
				listener.send(new ErrorResponse(ErrorModule.UNKNOWN, StringDecoder.decode(-1991739553)));
			}
		} else {
			// Any Message other than ProductIdMessage gets an ErrorResponse with a different
			// decoded text.
			listener.send(new ErrorResponse(ErrorModule.UNKNOWN, StringDecoder.decode(-1865722049)));
		}
	}

	@Override
	public final void onPurchaseFailed(String itemId, PurchaseFailReason reason) {
		// A failure is reported as a one-entry PurchaseList holding an untimed record for the
		// item; the reason is not forwarded.
		PurchaseRecord p = new PurchaseRecord(itemId);
		listener.send(new PurchaseList(Arrays.asList(p)));
	}

	@Override
	public final void onPurchasesUpdated(List<PurchaseItem> items) {
		List<PurchaseRecord> purchases = new ArrayList<PurchaseRecord>();
		for (PurchaseItem purchasedItem : items) {
			// Subscriptions become timed records that keep their purchase time, and other items
			// become untimed records. For example, a subscription bought at 1000 plus a plain item
			// give [(skuA, timed, 1000), (skuB, untimed)].
			if (purchasedItem.isSubscription()) {
				SubscriptionItem item = (SubscriptionItem) purchasedItem;
				PurchaseRecord p = new PurchaseRecord(purchasedItem.getProductId(), item.purchaseTime);
				purchases.add(p);
			} else {
				PurchaseRecord p = new PurchaseRecord(purchasedItem.getProductId());
				purchases.add(p);
			}
		}
		// All records go out in one message, and an empty items list still sends an empty
		// PurchaseList.
		listener.send(new PurchaseList(purchases));
	}

	@Override
	public final void onBillingAvailabilityChanged(boolean isAvailable) {
		// The flag is stored before the status is sent, so a ProductIdMessage handled in reaction
		// to that status already sees the new value.
		this.billingReady = isAvailable;
		listener.send(new BillingStatus(isAvailable));
	}
}
