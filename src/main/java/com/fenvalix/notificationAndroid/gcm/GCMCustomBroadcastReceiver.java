/*
 * GCM broadcast receiver subclass whose override a always returns the fully qualified class name
 * of GCMReceiverService.
 */
package com.fenvalix.notificationAndroid.gcm;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

public class GCMCustomBroadcastReceiver extends GCMBroadcastReceiver {
	
	@Override
	protected final String a(final Context context) {
		return GCMReceiverService.class.getName();
	}
}
