package unnamed;

/**
 * Reports connection changes, completion and errors of a purchase.
 */
public interface PurchaseEventListener
{
	void onConnected();
	void onDisconnected();
	void onFinished();
	void onError();
}
