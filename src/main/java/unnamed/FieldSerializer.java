/*
 * Reads, skips or writes one field's value against a data stream.
 */
package unnamed;

public interface FieldSerializer {
	Object readValue(FieldInfo field, DataReader reader) throws Exception;

	void skipValue(DataReader reader) throws Exception;

	void writeValue(FieldInfo field, DataWriter writer, Object value) throws Exception;
}
