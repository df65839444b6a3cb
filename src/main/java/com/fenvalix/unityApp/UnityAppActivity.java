/*
 * Main Unity activity that routes incoming JSON messages to typed handlers and serves as the
 * billing context for purchases. onCreate registers each message class with a MessageRouter, shows
 * an image overlay and only then stores the router, so onMessage calls arriving earlier fail and
 * are logged. Because onMessage goes through a static field, it reaches the most recently created
 * activity. Menu listeners added by handlers are consulted each time the options menu is created
 * or prepared.
 */
package com.fenvalix.unityApp;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;

import com.fenvalix.unityApp.communication.dto.CredentialsMessage;
import com.fenvalix.unityApp.communication.dto.EmptyRequest;
import com.fenvalix.unityApp.communication.dto.EmptyResponse;
import com.fenvalix.unityApp.communication.dto.KeyValueMessage;
import com.fenvalix.unityApp.communication.dto.LogEntry;
import com.fenvalix.unityApp.communication.dto.Nop;
import com.fenvalix.unityApp.communication.dto.ProductDetails;
import com.fenvalix.unityApp.communication.dto.ReferenceMessage;

import java.util.ArrayList;
import java.util.List;

import unnamed.BillingServiceContext;
import unnamed.ChartBoostHandler;
import unnamed.ImageOverlay;
import unnamed.MessageReceiver;
import unnamed.MessageRouter;
import unnamed.StringDecoder;
import unnamed.TapjoyHandler;
import unnamed.UnityMessageSender;

public class UnityAppActivity extends BaseUnityActivity implements BillingServiceContext {

    /**
     * Assigned first in onCreate; before that, onMessage hits a null instance and only logs the
     * exception.
     */
    private static UnityAppActivity instance;
    private static final String TAG = UnityAppActivity.class.getSimpleName();

    private MessageReceiver messageBus;
    private List<MenuPopupListener> menuPopupListeners = new ArrayList<MenuPopupListener>();

    public static void onMessage(String json) {
        try {
            // Any failure in parsing or handling, including a router not yet stored, is logged
            // rather than thrown back to the caller.
            instance.messageBus.receive(json);
        } catch (Exception e) {
            Log.e(TAG, StringDecoder.decode(-1931646997), e);
        }
    }

    public void addMenuPopupListener(MenuPopupListener listener) {
        menuPopupListeners.add(listener);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        instance = this;

        super.onCreate(savedInstanceState);
        UnityMessageSender sender = new UnityMessageSender();
        ImageOverlay overlay = new ImageOverlay(sender, getContentLayout(), this);

        MessageRouter router = new MessageRouter(sender);
        // The handler receives the router so it can register a PurchaseBridge later, and receives
        // this activity twice: as billing context and as the owner of the menu listeners.
        router.register(ProductDetails.class, new InAppPurchaseDtoHandler(router, this, sender, this));
        router.register(Nop.class, overlay);
        router.register(LogEntry.class, new LogDtoHandler());
        // One ChartBoostHandler object receives two message types and one TapjoyHandler object
        // receives three, so a single instance handles all of its types.
        ChartBoostHandler cbHandler = new ChartBoostHandler(this, sender);
        router.register(KeyValueMessage.class, cbHandler);
        router.register(EmptyRequest.class, cbHandler);
        
        TapjoyHandler tjHandler = new TapjoyHandler(this, sender);
        router.register(CredentialsMessage.class, tjHandler);
        router.register(ReferenceMessage.class, tjHandler);
        router.register(EmptyResponse.class, tjHandler);
        
        overlay.show();

        messageBus = router;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (MenuPopupListener l : menuPopupListeners) {
            l.addMenuItems(menu);
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The menu key opens the options menu instead of reaching the Unity player; other keys go
        // to the base class, which forwards them to the player.
        if(keyCode == KeyEvent.KEYCODE_MENU) {
            openOptionsMenu();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        for (MenuPopupListener l : menuPopupListeners) {
            l.onPrepareMenu();
        }
        return true;
    }

    /**
     * Implements the billing context call that GooglePlayPurchaseService uses to start its message
     * service by class.
     */
    @Override
    public void startService(Class<? extends Service> service) {
        this.startService(new Intent(this, service));
    }

    /**
     * Stops the given service class with stopService; nothing is unbound.
     */
    public void unbindService(Class<? extends Service> service) {
        this.stopService(new Intent(this, service));
    }

}
