package unnamed;

/**
 * Outcome of a task that reports only success or failure.
 */
public interface TaskResultListener
{
	void onSuccess();
	void onFailure();
}
