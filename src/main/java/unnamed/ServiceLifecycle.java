package unnamed;

import android.content.Context;

/**
 * Registers for notifications from a Context and unregisters later.
 */
public interface ServiceLifecycle
{
	void attach(Context context);
	void detach(Context context);
}
