/*
 * Callbacks through which the in-app purchase code reports a failed purchase with its reason, an
 * updated list of purchased items, and whether billing is available.
 */
package com.fenvalix.inAppAndroid;

import java.util.List;

import unnamed.PurchaseItem;

/**
 * What the in-app purchase service reports back.
 */
public interface InAppPurchaseServiceListener {
	enum PurchaseFailReason {
		CANCELLED, GAME_SERVER_ERROR, MARKET_REQUEST_FAILED
	}

	void onPurchaseFailed(String itemId, PurchaseFailReason reason);

	void onPurchasesUpdated(List<PurchaseItem> items);

	void onBillingAvailabilityChanged(boolean isAvailable);
}
