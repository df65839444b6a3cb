/*
 * Reads an object of the requested type from an input stream.
 */
package unnamed;

import java.io.InputStream;

public interface Deserializer
{
	<T> T deserialize(InputStream stream, Class<T> type) throws Exception;
}
