package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.fenvalix.inAppAndroid.googlePlay.commons.ResponseCode;

import java.util.Arrays;

import unnamed.StringDecoder;

/**
 * Stand-in for the Market app's billing service. It answers unpaid: a well-formed request gets
 * RESULT_OK and a request id (a purchase request also a purchase intent that opens nothing), and
 * nothing is ever bought. It never broadcasts; each request is written to the Android log under
 * the tag "Market".
 */
public final class StandInMarket extends IMarketBillingService.Stub {

	private final Context context;
	private long lastRequestId;

	public StandInMarket(Context context) {
		this.context = context;
	}

	@Override
	public synchronized Bundle sendBillingRequest(Bundle request) {
		StringBuilder text = new StringBuilder();
		for (String key : request.keySet()) {
			Object value = request.get(key);
			text.append(key).append('=').append(value instanceof String[] ? Arrays.toString((String[]) value) : value).append(' ');
		}
		Log.i("Market", text.toString().trim());

		Bundle response = new Bundle();
		String method = request.getString("BILLING_REQUEST");
		if (method == null || !request.containsKey("API_VERSION") || request.getString("PACKAGE_NAME") == null) {
			response.putInt(StringDecoder.decode(-1953709473), ResponseCode.RESULT_DEVELOPER_ERROR.value);
			return response;
		}
		response.putInt(StringDecoder.decode(-1953709473), ResponseCode.RESULT_OK.value);
		response.putLong("REQUEST_ID", ++lastRequestId);
		if ("REQUEST_PURCHASE".equals(method)) {
			Intent purchaseScreen = new Intent("com.android.vending.billing.PURCHASE")
					.putExtra("ITEM_ID", request.getString("ITEM_ID"));
			response.putParcelable("PURCHASE_INTENT", PendingIntent.getActivity(context, (int) lastRequestId,
					purchaseScreen, PendingIntent.FLAG_IMMUTABLE));
		}
		// The real service then broadcasts each request's result; this stub never does.
		return response;
	}
}
