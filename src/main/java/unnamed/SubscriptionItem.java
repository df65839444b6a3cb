/*
 * Holds a purchased subscription: product id, developer payload and purchase time. The purchase
 * time exists only in this type and is shown in toString.
 */
package unnamed;

public final class SubscriptionItem implements PurchaseItem
{
	public final String productId, developerPayload;
	public final long purchaseTime;

	public SubscriptionItem(String productId, String developerPayload, long purchaseTime)
	{
		this.productId = productId;
		this.developerPayload = developerPayload;
		this.purchaseTime = purchaseTime;
	}

	@Override
	public final boolean isSubscription()
	{
		return true;
	}

	@Override
    public final String getProductId()
    {
	    return productId;
    }

	@Override
    public final String getDeveloperPayload()
    {
		return developerPayload;
    }

	@Override
	public final String toString()
	{
		// Shares the payload-separator and closing pieces with InAppItem.toString, uses its own
		// leading and time pieces, and places purchaseTime between the id and the payload.
		return StringDecoder.decode(-1698559335) + productId + StringDecoder.decode(-1958066117) + purchaseTime + StringDecoder.decode(436496955) + developerPayload + StringDecoder.decode(38512841);
	}
}
