/*
 * Common view of a purchased product, whether one-time or subscription.
 */
package unnamed;

public interface PurchaseItem
{
	boolean isSubscription();
	String getProductId();
	String getDeveloperPayload();
}
