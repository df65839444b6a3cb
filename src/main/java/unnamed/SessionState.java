package unnamed;

/**
 * One step of a BillingSession.
 */
public interface SessionState
{
	void onEnter();
	void start();
}
