package unnamed;

/**
 * The game's billing server: request ids for purchase requests and the items of a purchase.
 */
public interface ReceiptVerifier
{
	void verify(VerifyListener listener);
	void fetchItems(String purchasesJson, String receipt, ProductListListener listener);
}
