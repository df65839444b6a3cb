package com.tapjoy;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Tapjoy offer wall SDK, offline: each call is written to the Android log under
 * the tag "Tapjoy".
 */
public final class TapjoyConnect {

	private static TapjoyConnect instance;

	private final String appId;

	private TapjoyConnect(String appId) {
		this.appId = appId;
	}

	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		instance = new TapjoyConnect(appId);
		Log.i("Tapjoy", "connect " + appId);
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void setUserID(String userId) {
		Log.i("Tapjoy", appId + " user id " + userId);
	}

	public void showOffers() {
		Log.i("Tapjoy", appId + " show offers");
	}
}
