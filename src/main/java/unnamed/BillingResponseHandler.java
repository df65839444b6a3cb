/*
 * Passes a purchase JSON and its receipt to the ReceiptVerifier, then reports the items that come
 * back to the listener and sends all their developer payloads to the BillingService in a single
 * request. The handler is the callback for both steps. The verifier answers through onSuccess or
 * onFailure. The service answers through onResponse and onServiceDisconnected, and neither of
 * those does anything.
 */
package unnamed;

import android.os.Bundle;

import com.fenvalix.inAppAndroid.InAppPurchaseServiceListener;
import com.fenvalix.inAppAndroid.InAppPurchaseServiceListener.PurchaseFailReason;

import java.util.List;

public final class BillingResponseHandler implements ProductListListener, ServiceCallback
{
	private ReceiptVerifier store;
	private BillingService service;
	private InAppPurchaseServiceListener listener;

	public BillingResponseHandler(ReceiptVerifier store, BillingService service, InAppPurchaseServiceListener listener)
	{
		this.store = store;
		this.service = service;
		this.listener = listener;
	}

	@Override
	public final void onResponse(final Bundle response)
	{
		// The answer to the confirmation needs no further step.
	}

	@Override
    public final void onFailure(String message)
    {
		// Store errors reach the listener as GAME_SERVER_ERROR; the incoming message is not passed
		// on.
		listener.onPurchaseFailed(StringDecoder.decode(118254438), PurchaseFailReason.GAME_SERVER_ERROR);
    } 

	public final void requestPurchase(String purchasesJson, String receipt)
	{
		store.fetchItems(purchasesJson, receipt, this);
	}

	@Override
	public final void onSuccess(List<PurchaseItem> items)
	{
		// The listener hears about the items before the service request goes out, so nothing later
		// here takes that report back.
		listener.onPurchasesUpdated(items);
		Bundle queryParameters = new Bundle();
		// There is one slot per item, in list order. An empty list gives a zero-length array, and
		// the request is still sent.
		String[] developerPayloads = new String[items.size()]; 
		for (int i = 0; i < developerPayloads.length; i++)
		{
			developerPayloads[i] = items.get(i).getDeveloperPayload();
		}
		queryParameters.putStringArray(StringDecoder.decode(30206039), developerPayloads);

		service.sendRequest(StringDecoder.decode(529345334), queryParameters, this);
	}

	@Override
	public final void onServiceDisconnected()
	{
	}
}
