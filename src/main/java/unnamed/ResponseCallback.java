package unnamed;

/**
 * Callback that handles the message received after a successful request
 */
public interface ResponseCallback {
    public void onSuccess(byte[] data);

    public void onFailure(Exception e);
}
