/*
 * Contract for starting purchases, restoring earlier ones and receiving results through a
 * listener.
 */
package com.fenvalix.inAppAndroid;

public interface InAppPurchaseController {
	void setListener(InAppPurchaseServiceListener listener);
	void purchase(String sku);
	void restorePurchases();
}
