package unnamed;

/**
 * Answer to ReceiptVerifier.verify: a request id, or a failure.
 */
public interface VerifyListener
{
	void onSuccess(long requestId);
	void onFailure();
}
