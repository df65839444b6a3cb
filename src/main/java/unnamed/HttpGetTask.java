/*
 * Runs an HTTP GET on a new thread and hands the response body to a callback. start builds the
 * task and launches its thread. run executes the request, turns any status other than 200 into an
 * exception, and reads the whole body into a byte array for onSuccess. Exceptions go to onFailure
 * on the same worker thread, and the client's connection manager is shut down in every case.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Performs an Http Get on a background thread.
 * 
 */
public final class HttpGetTask implements Runnable {
	private String url;
	private ResponseCallback callback;

	private HttpGetTask(String url, ResponseCallback callback) {
		this.url = url;
		this.callback = callback;
	}

	public static void start(String url, ResponseCallback callback) {
		HttpGetTask task = new HttpGetTask(url, callback);

		new Thread(task).start();
	}

	@Override
	public void run() {
		HttpClient client = new DefaultHttpClient();

		try {
			HttpGet get = new HttpGet(url);
			HttpResponse response = client.execute(get);
			int code = response.getStatusLine().getStatusCode();

			// A non-200 status is thrown so it takes the same onFailure path as network errors.
			if (code != HttpStatus.SC_OK)
				throw new HttpResponseException(code,
						StringDecoder.decode(-1941211491));

			HttpEntity entity = response.getEntity();
			byte[] buffer = readBytes(entity);
			callback.onSuccess(buffer);

		} catch (Exception e) {
			callback.onFailure(e);
		} finally {
			// Runs after success or failure and releases the client's connections.
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Copies the body one byte at a time until read returns -1 at end of stream; an empty body
	 * yields an empty array.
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
