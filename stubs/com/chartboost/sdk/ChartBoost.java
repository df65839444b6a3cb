package com.chartboost.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ChartBoost ad SDK, offline: there is no ad network, so nothing is ever cached
 * and a cache request that the delegate allows ends in didFailToLoadInterstitial.
 */
public final class ChartBoost {

	private static ChartBoost shared;

	private String appId;
	private ChartBoostDelegate delegate = new ChartBoostDelegate();

	private ChartBoost() {
	}

	public static synchronized ChartBoost getSharedChartBoost(Context context) {
		if (shared == null) {
			shared = new ChartBoost();
		}
		return shared;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppSignature(String appSignature) {
	}

	public void install() {
		Log.i("ChartBoost", "install " + appId + " (offline)");
	}

	public void setConnectionTimeout(int milliseconds) {
	}

	public void setDelegate(ChartBoostDelegate delegate) {
		this.delegate = delegate;
	}

	public void cacheInterstitial() {
		if (delegate.shouldRequestInterstitial()) {
			delegate.didFailToLoadInterstitial();
		}
	}

	/**
	 * Always false here; the SDK reports whether an interstitial was cached.
	 */
	public boolean hasCachedInterstitial() {
		return false;
	}

	public void showInterstitial() {
		Log.i("ChartBoost", "no interstitial to show (offline)");
	}
}
