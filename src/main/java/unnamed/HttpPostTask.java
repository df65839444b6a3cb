/*
 * Sends an HTTP POST of form-encoded name/value pairs on a new thread and delivers the response
 * body through a callback. start creates the task and launches its thread. run encodes params as
 * the request entity, executes the request, rejects any status other than 200, and buffers the
 * body into a byte array for onSuccess. Exceptions from encoding, the request or the status check
 * all go to onFailure. The client's connection manager is shut down in the finally block whatever
 * the outcome.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public final class HttpPostTask implements Runnable {
    private String url;
    private List<NameValuePair> params;
    private ResponseCallback callback;

    private HttpPostTask(String url, List<NameValuePair> values, ResponseCallback callback) {
        this.url = url;
        this.params = values;
        this.callback = callback;
    }

    public static void start(String url, List<NameValuePair> params, ResponseCallback callback) {
        HttpPostTask task = new HttpPostTask(url, params, callback);
        new Thread(task).start();
    }

    @Override
    public final void run() {
        HttpClient client = new DefaultHttpClient();

        try {
            HttpPost post = new HttpPost(this.url);
            // UrlEncodedFormEntity encodes the pairs as application/x-www-form-urlencoded; for
            // example, a=1 and b="x y" become a=1&b=x+y.
            post.setEntity(new UrlEncodedFormEntity(this.params));
            HttpResponse response = client.execute(post);
            int code = response.getStatusLine().getStatusCode();
            // Any non-200 status becomes an HttpResponseException so it reaches onFailure like a
            // network error.
            if (code != HttpStatus.SC_OK) {
                throw new HttpResponseException(code, StringDecoder.decode(-1941211491));
            }

            HttpEntity entity = response.getEntity();
            byte[] buffer = readBytes(entity);
            this.callback.onSuccess(buffer);
        } catch (Exception e) {
            this.callback.onFailure(e);
        } finally {
            // Runs on both success and failure and frees the client's connections.
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * Reads the content one byte at a time until read returns -1, so an empty body gives an empty
     * array.
     */
    private static byte[] readBytes(HttpEntity entity) throws IOException {
        InputStream is = entity.getContent();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int data = is.read();

        while (data >= 0) {
            os.write(data);
            data = is.read();
        }

        byte[] buffer = os.toByteArray();
        return buffer;
    }
}
