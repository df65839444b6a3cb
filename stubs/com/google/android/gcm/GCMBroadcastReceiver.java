package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the GCM client library's receiver, which is not part of this code: it hands each
 * GCM broadcast on to the intent service whose class a(Context) names.
 */
public abstract class GCMBroadcastReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		// No wake lock is taken, unlike the GCM library.
		context.startService(new Intent(intent).setClassName(context, a(context)));
	}

	protected abstract String a(Context context);
}
