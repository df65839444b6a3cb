/*
 * Receives intents forwarded by MarketBillingBroadcastReceiver and passes their extras to a
 * statically stored purchase handler, chosen by action. One string extra goes to verifyPurchase,
 * two string extras go to consume, and an int response code is mapped through
 * ResponseCode.fromValue for onResponseCode. setHandler must run before any intent arrives, and
 * GooglePlayPurchaseService does this in its constructor.
 */
package com.fenvalix.inAppAndroid.googlePlay;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fenvalix.inAppAndroid.googlePlay.commons.ResponseCode;

import unnamed.PurchaseHandler;
import unnamed.StringDecoder;

public class GooglePlayMessageHandlerService extends Service {
	
	/**
	 * Static, so the most recent setHandler call replaces any earlier handler for all instances of
	 * the service.
	 */
	private static PurchaseHandler handler;
	
	public static void setHandler(PurchaseHandler handler) {
		GooglePlayMessageHandlerService.handler = handler;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(final Intent intent, final int startId) {
		
		// Null intents and null actions end processing silently; unmatched actions fall through
		// without effect.
		if (intent == null) {
			return;
		}

		final String action = intent.getAction();
		if (action == null) {
			return;
		}
		try {
			if (StringDecoder.decode(457736217).equals(action)) {
				final String code = intent
						.getStringExtra(StringDecoder.decode(93282969));
				handler.verifyPurchase(code);
			} else if (StringDecoder.decode(-2041830711).equals(action)) {
				String purchasesJson = intent
						.getStringExtra(StringDecoder.decode(-1664531576));
				final String receipt = intent
						.getStringExtra(StringDecoder.decode(-1857510392));
				handler.consume(purchasesJson, receipt);
			} else if (StringDecoder.decode(-1761107432).equals(action)) {
				final long requestId = intent.getLongExtra(
						StringDecoder.decode(172490958),
						-1);
				final ResponseCode responseCode = ResponseCode
						.fromValue(intent
								.getIntExtra(
										StringDecoder.decode(33612669),
										ResponseCode.RESULT_ERROR.value));
				handler.onResponseCode(responseCode);
			}
		} catch (Exception ex) {
			// An intent that cannot be handled is dropped.
		}
	}
}
