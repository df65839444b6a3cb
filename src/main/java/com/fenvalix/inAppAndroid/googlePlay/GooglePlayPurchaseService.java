/*
 * Google Play implementation of the purchase controller that also acts as the handler fed by
 * GooglePlayMessageHandlerService. Constructing it starts that service and registers this object
 * as its handler, so incoming billing intents reach consume, verifyPurchase and onResponseCode.
 * Each purchase, consume or verify call builds a fresh helper object from the shared billing
 * service, receipt verifier and current listener, so setListener should come before those calls.
 */
package com.fenvalix.inAppAndroid.googlePlay;

import android.os.Bundle;

import com.fenvalix.inAppAndroid.InAppPurchaseController;
import com.fenvalix.inAppAndroid.InAppPurchaseServiceListener;
import com.fenvalix.inAppAndroid.googlePlay.commons.ResponseCode;
import com.fenvalix.inAppAndroid.googlePlay.commons.ResponseCodeListener;

import unnamed.BillingResponseHandler;
import unnamed.BillingService;
import unnamed.BillingServiceContext;
import unnamed.BillingServiceImpl;
import unnamed.BillingSession;
import unnamed.PurchaseFlow;
import unnamed.PurchaseHandler;
import unnamed.ReceiptVerifier;
import unnamed.RestoreCallback;
import unnamed.StringDecoder;

public final class GooglePlayPurchaseService implements PurchaseHandler, InAppPurchaseController {
	private BillingService billingService;
	private BillingServiceContext context;
	private ReceiptVerifier store;

	private InAppPurchaseServiceListener listener;
	/**
	 * Set by purchase and cleared after every response code, so a failure reaches the most recent
	 * purchase flow at most once.
	 */
	private ResponseCodeListener pendingResponseListener;
	
	
	public GooglePlayPurchaseService(ReceiptVerifier store, BillingServiceContext context) {
		this(new BillingServiceImpl(context), store, context);
	}
	
	private GooglePlayPurchaseService(BillingService billingService, ReceiptVerifier store, BillingServiceContext context) {
		this.billingService = billingService;
		this.store = store;
		this.context = context;
		
		// The message service is started before this object registers as its handler; because the
		// handler is static, a later instance takes it over.
		this.context.startService(GooglePlayMessageHandlerService.class);
		GooglePlayMessageHandlerService.setHandler(this);
	}


	
	@Override
	public final void restorePurchases() {
		Bundle requestParams = new Bundle();
		billingService.sendRequest(StringDecoder.decode(-1828355724), requestParams,
				new RestoreCallback(listener));
	}


	@Override
	
	public final void setListener(final InAppPurchaseServiceListener listener) {
		this.listener = listener;
	}

	
	@Override
	public final void onResponseCode(final ResponseCode responseCode) {
		// Non-OK codes go to the pending purchase flow if there is one, otherwise to the listener
		// as a cancelled purchase with a null first argument; RESULT_OK only clears the pending
		// flow.
		if (responseCode != ResponseCode.RESULT_OK) {
			if (this.pendingResponseListener != null) {
				this.pendingResponseListener.onResponseCode(responseCode);
			} else {
				this.listener
						.onPurchaseFailed(
								null,
								InAppPurchaseServiceListener.PurchaseFailReason.CANCELLED);
			}
		}
		this.pendingResponseListener = null;
	}


	@Override
	
	public final void purchase(final String sku) {
		final PurchaseFlow handler = new PurchaseFlow(this.listener,
				this.billingService, this.context, sku);
		this.pendingResponseListener = handler;
		handler.start();
	}

	
	@Override
	public final void consume(final String purchasesJson,
			final String receipt) {
		final BillingResponseHandler handler = new BillingResponseHandler(
				this.store, this.billingService, this.listener);
		handler.requestPurchase(purchasesJson, receipt);
	}

	@Override
	
	public final void verifyPurchase(final String token) {
		BillingSession handler = new BillingSession(this.listener,
				this.billingService, this.store, token);
		handler.proceed();
	}
	
}
