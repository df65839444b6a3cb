/*
 * Runs the purchase of one product as a chain of SessionState objects, starting in ConnectState.
 * proceed calls start on the current state, and a state moves the session on by calling setState.
 * States get the store, the service and the product id from this object. They report failure
 * through onPurchaseFailed, which hands the reason to the listener.
 */
package unnamed;

import android.os.Bundle;

import com.fenvalix.inAppAndroid.InAppPurchaseServiceListener;
import com.fenvalix.inAppAndroid.InAppPurchaseServiceListener.PurchaseFailReason;

public final class BillingSession implements ServiceCallback, SessionContext
{
	private ReceiptVerifier store;
	private BillingService service;
	private InAppPurchaseServiceListener listener;

	private SessionState state;
	private String productId;

	public BillingSession(InAppPurchaseServiceListener listener, BillingService service, ReceiptVerifier store, String productId)
	{
		this.listener = listener;
		this.service = service;
		this.store = store;
		this.state = new ConnectState(this);
		this.productId = productId;
	}

	@Override
	public final ReceiptVerifier getStore()
	{
		return store;
	}

	@Override
	public final void onResponse(final Bundle response)
	{
		// The session's states send their own requests and take their answers.
	}

	@Override
	public final void onPurchaseFailed(PurchaseFailReason reason)
	{
		// Only the reason is reported; no message goes with it.
		listener.onPurchaseFailed(null, reason);
	}

	@Override
	public final void setState(SessionState state)
    {
	    // onEnter runs right after the swap, so the new state is current during its own entry.
	    this.state = state;
	    this.state.onEnter();
    }

	@Override
	public final void onServiceDisconnected()
	{
	}

	@Override
	public final BillingService getService()
    {
	    return service;
    }

	@Override
	public final String getProductId()
    {
	    return productId;
    }

	public final void proceed()
	{
		state.start();
	}
}
