/*
 * Writes one whole value to a data writer.
 */
package unnamed;

public interface ValueWriter {
	void serialize(Object value, DataWriter writer) throws Exception;
}
