package unnamed;

import com.fenvalix.inAppAndroid.InAppPurchaseServiceListener.PurchaseFailReason;

/**
 * What a session state reads from and reports to the session that owns it.
 */
public interface SessionContext
{
	ReceiptVerifier getStore();
	BillingService getService();
	String getProductId();
	void setState(SessionState state);
	void onPurchaseFailed(PurchaseFailReason reason);
}
