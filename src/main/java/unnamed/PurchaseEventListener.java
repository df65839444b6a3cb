package unnamed;

/**
 * Reports the outcome of registering or unregistering for notifications.
 */
public interface PurchaseEventListener
{
	void onConnected();
	void onDisconnected();
	void onFinished();
	void onError();
}
