/*
 * Runs one purchase of one SKU. start sends REQUEST_PURCHASE with ITEM_ID, and onResponse receives
 * the Market's reply. That reply either launches the returned PURCHASE_INTENT through the
 * BillingServiceContext or is reported as a failure. Every failure path ends in onPurchaseFailed
 * for this SKU: RESULT_USER_CANCELED maps to CANCELLED, and every other failure maps to
 * MARKET_REQUEST_FAILED.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.fenvalix.inAppAndroid.InAppPurchaseServiceListener;
import com.fenvalix.inAppAndroid.InAppPurchaseServiceListener.PurchaseFailReason;
import com.fenvalix.inAppAndroid.googlePlay.commons.ResponseCode;
import com.fenvalix.inAppAndroid.googlePlay.commons.ResponseCodeListener;

/**
 * Asks the Market to buy one product and opens the Market's purchase screen; a failure at any step
 * reaches the listener for that product.
 */
public final class PurchaseFlow implements ResponseCodeListener, ServiceCallback
{
	private InAppPurchaseServiceListener listener;
	private BillingService service;
	private BillingServiceContext context;
	private String sku;

	public PurchaseFlow(InAppPurchaseServiceListener listener, BillingService service, BillingServiceContext context, String sku)
	{
		this.listener = listener;
		this.service = service;
		this.context = context;
		this.sku = sku;
	}

	public final void start()
	{
		Bundle params = new Bundle();
		params.putString("ITEM_ID", sku);
		service.sendRequest("REQUEST_PURCHASE", params, this);
	}

	@Override
	public final void onResponse(Bundle response)
	{
		// A reply without this key defaults to RESULT_ERROR and so fails. For example, an int 4
		// becomes RESULT_ITEM_UNAVAILABLE, which is reported as MARKET_REQUEST_FAILED.
		ResponseCode resultCode = ResponseCode.fromValue(response.getInt(StringDecoder.decode(-1953709473), ResponseCode.RESULT_ERROR.value));
		if (resultCode != ResponseCode.RESULT_OK)
		{
			onResponseCode(resultCode);
			return;
		}
		PendingIntent purchaseIntent = response.getParcelable("PURCHASE_INTENT");
		try
		{
			// The blank fill-in Intent and the zero flag values launch the sender exactly as the
			// Market built it.
			context.startIntentSender(purchaseIntent.getIntentSender(), new Intent(), 0, 0, 0);
		}
		catch (IntentSender.SendIntentException e)
		{
			listener.onPurchaseFailed(sku, PurchaseFailReason.MARKET_REQUEST_FAILED);
		}
	}

	@Override
	public final void onServiceDisconnected()
	{
		listener.onPurchaseFailed(sku, PurchaseFailReason.MARKET_REQUEST_FAILED);
	}

	@Override
	public final void onResponseCode(ResponseCode responseCode)
	{
		// RESULT_OK is ignored, so a success code passed here reports nothing.
		if (responseCode != ResponseCode.RESULT_OK)
		{
			listener.onPurchaseFailed(sku, responseCode == ResponseCode.RESULT_USER_CANCELED
					? PurchaseFailReason.CANCELLED : PurchaseFailReason.MARKET_REQUEST_FAILED);
		}
	}
}
