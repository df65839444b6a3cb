package unnamed;

import android.os.Bundle;

/**
 * Answer of the Market billing service to one request, or the loss of the service.
 */
public interface ServiceCallback
{
	void onResponse(Bundle response);
	/**
	 * Called instead of onResponse when the request could not reach the service.
	 */
	void onServiceDisconnected();
}
