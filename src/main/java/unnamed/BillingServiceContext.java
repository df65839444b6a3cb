/*
 * Wraps the Android calls that billing code needs, so any host object can supply them: starting
 * and binding a service, launching an IntentSender and reading the package name.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;

public interface BillingServiceContext
{
	void startService(Class<? extends Service> serviceClass);
	boolean bindService(Intent intent, ServiceConnection serviceConnection, int flags);
	void startIntentSender(IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException;
	String getPackageName();
}
