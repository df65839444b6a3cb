package unnamed;

import android.os.Bundle;

/**
 * Sends one request to the Market billing service; the answer goes to the callback.
 */
public interface BillingService
{
	/**
	 * In BillingServiceImpl the callback gets exactly one call: onResponse or
	 * onServiceDisconnected.
	 */
	void sendRequest(String method, Bundle params, ServiceCallback callback);
}
