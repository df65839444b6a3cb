/*
 * Reports whether an operation succeeded or failed, without any detail.
 */
package unnamed;

public interface ResultCallback
{
	void onSuccess();
	void onFailure();
}
