/*
 * Receives billing broadcasts and re-sends each of three recognised actions as an intent to
 * GooglePlayMessageHandlerService, copying only the extras that service reads. Work thus moves out
 * of the receiver's onReceive call into the service, which passes it to the registered purchase
 * handler. Unrecognised actions are ignored, and any exception during forwarding drops the
 * broadcast.
 */
package com.fenvalix.inAppAndroid.googlePlay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvalix.inAppAndroid.googlePlay.commons.ResponseCode;

import unnamed.StringDecoder;

public class MarketBillingBroadcastReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(final Context context, final Intent intent) {
		try {
			final String action = intent.getAction();
			if (StringDecoder.decode(457736217).equals(action)) {
				final String code = intent
						.getStringExtra(StringDecoder.decode(93282969));
				Intent in = new Intent(StringDecoder.decode(457736217));
				// setClass makes the intent explicit, so only the message service receives it.
				in.setClass(context, GooglePlayMessageHandlerService.class);
				in.putExtra(StringDecoder.decode(93282969),
						code);
				context.startService(in);
				return;
			}
			if (StringDecoder.decode(-2041830711).equals(action)) {
				final String purchasesJson = intent
						.getStringExtra(StringDecoder.decode(-1664531576));
				final String receipt = intent
						.getStringExtra(StringDecoder.decode(-1857510392));
				Intent in = new Intent(StringDecoder.decode(-2041830711));
				in.setClass(context, GooglePlayMessageHandlerService.class);
				in.putExtra(
						StringDecoder.decode(-1664531576),
						purchasesJson);
				in.putExtra(StringDecoder.decode(-1857510392),
						receipt);
				context.startService(in);
				return;
			}
			if (StringDecoder.decode(-1761107432).equals(action)) {
				// A missing request id becomes -1 and a missing response code becomes
				// RESULT_ERROR's value; both are copied forward, so the service reads these same
				// defaults.
				final long requestId = intent.getLongExtra(
						StringDecoder.decode(172490958),
						-1);
				final int responseCode = intent
						.getIntExtra(
								StringDecoder.decode(33612669),
								ResponseCode.RESULT_ERROR.value);
				Intent in = new Intent(StringDecoder.decode(-1761107432));
				in.setClass(context, GooglePlayMessageHandlerService.class);
				in.putExtra(
						StringDecoder.decode(172490958),
						requestId);
				in.putExtra(
						StringDecoder.decode(33612669),
						responseCode);
				context.startService(in);
				return;
			}

		} catch (Exception ex) {
			// A broadcast that cannot be forwarded is dropped.
		}
	}
}
