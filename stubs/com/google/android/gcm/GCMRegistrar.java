package com.google.android.gcm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the GCM client library's registrar, which is not part of this code: it sends the
 * register and unregister requests to Google's service, which answers later by broadcast. That
 * service is not here; a test or the example plays its part.
 */
public final class GCMRegistrar {

	private GCMRegistrar() {
	}

	public static void register(Context context, String senderId) {
		context.startService(request(context, "com.google.android.c2dm.intent.REGISTER").putExtra("sender", senderId));
	}

	public static void unregister(Context context) {
		context.startService(request(context, "com.google.android.c2dm.intent.UNREGISTER"));
	}

	private static Intent request(Context context, String action) {
		return new Intent(action).setPackage("com.google.android.gsf").putExtra("app",
				PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
	}
}
