/*
 * Holds a one-time purchased product, made up of its id and developer payload, and exposes them
 * through PurchaseItem.
 */
package unnamed;

public final class InAppItem implements PurchaseItem
{
	public final String productId, developerPayload;

	public InAppItem(String productId, String developerPayload)
	{
		this.productId = productId;
		this.developerPayload = developerPayload;
	}

	@Override
	public final boolean isSubscription()
	{
		// This value is fixed; SubscriptionItem is the variant that returns true.
		return false;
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
		// Text pieces come from StringDecoder with productId and developerPayload placed
		// between them.
		return StringDecoder.decode(-2088760587) + productId + StringDecoder.decode(436496955) + developerPayload + StringDecoder.decode(38512841);
	}
}
