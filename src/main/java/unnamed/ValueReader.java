/*
 * Reads one value of the requested class from a data reader.
 */
package unnamed;

public interface ValueReader {
	<T> T deserialize(DataReader reader, Class<T> valueClass) throws Exception;
}
