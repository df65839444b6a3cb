package com.chartboost.sdk;

import android.view.View;

/**
 * Stand-in for the ChartBoost ad SDK's delegate: requests and displays are allowed by default and
 * the events do nothing.
 */
public class ChartBoostDelegate {

	public boolean shouldRequestInterstitial() {
		return true;
	}

	public boolean shouldDisplayInterstitial(View interstitialView) {
		return true;
	}

	public void didCloseInterstitial(View interstitialView) {
	}

	public void didClickInterstitial(View interstitialView) {
	}

	public void didFailToLoadInterstitial() {
	}

	public void didDismissInterstitial(View interstitialView) {
	}
}
