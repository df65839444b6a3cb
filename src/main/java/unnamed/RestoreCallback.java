/*
 * Turns the Market's reply to a restore request into a billing-availability report. It reports
 * true only for RESULT_OK, and false for any other code, a missing code or a lost service.
 */
package unnamed;

import android.os.Bundle;

import com.fenvalix.inAppAndroid.InAppPurchaseServiceListener;
import com.fenvalix.inAppAndroid.googlePlay.commons.ResponseCode;

/**
 * Answer to restorePurchases: billing is available when the Market answers RESULT_OK.
 */
public final class RestoreCallback implements ServiceCallback
{
	private InAppPurchaseServiceListener listener;

	public RestoreCallback(InAppPurchaseServiceListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void onResponse(Bundle response)
	{
		// A missing key defaults to RESULT_ERROR, which reports false.
		ResponseCode resultCode = ResponseCode.fromValue(response.getInt(StringDecoder.decode(-1953709473), ResponseCode.RESULT_ERROR.value));
		listener.onBillingAvailabilityChanged(resultCode == ResponseCode.RESULT_OK);
	}

	@Override
	public final void onServiceDisconnected()
	{
		listener.onBillingAvailabilityChanged(false);
	}
}
