package com.fenvalix.notificationAndroid.gcm;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

import unnamed.StringDecoder;

public class GCMCustomBroadcastReceiver extends GCMBroadcastReceiver {
	
	@Override
	protected final String a(final Context context) {
		StringDecoder.decode(146984798);
		String message = StringDecoder.decode(491137949)
				+ GCMReceiverService.class.getName();
		return GCMReceiverService.class.getName();
	}
}
