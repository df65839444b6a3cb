package unnamed;

import android.content.Context;

/**
 * Binds the service to a Context and unbinds it later.
 */
public interface ServiceLifecycle
{
	void attach(Context context);
	void detach(Context context);
}
