package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Creates the primitive readers and writers the serializers work on.
 */
public interface StreamFactory {
	DataReader createReader(InputStream stream);

	DataWriter createWriter(OutputStream stream);
}
