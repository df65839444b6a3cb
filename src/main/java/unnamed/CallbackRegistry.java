package unnamed;

/**
 * Two overloads register either callback type under the same id string.
 */
public interface CallbackRegistry
{
	void registerListener(String callbackId, ResultCallback listener);

	void registerListener(String callbackId, TaskResultListener listener);
}
