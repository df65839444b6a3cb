package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Binary readers and writers over the given streams, without buffering.
 */
public final class DefaultStreamFactory implements StreamFactory {

	@Override
	public final DataReader createReader(InputStream stream) {
		// No buffer is added, so each write reaches the stream at once and no flush is needed.
		return new DataReader(stream);
	}

	@Override
	public final DataWriter createWriter(OutputStream stream) {
		return new DataWriter(stream);
	}
}
