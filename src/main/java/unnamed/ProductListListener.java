package unnamed;

import java.util.List;

/**
 * Answer to ReceiptVerifier.fetchItems: the purchased items, or an error message.
 */
public interface ProductListListener
{
	void onSuccess(List<PurchaseItem> items);
	void onFailure(String message);
}
