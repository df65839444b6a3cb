package unnamed;

/**
 * Tells the game's server that the device was registered with GCM, or unregistered.
 */
public interface CallbackRegistry
{
	void register(String deviceId, ResultCallback listener);

	void unregister(String deviceId, TaskResultListener listener);
}
