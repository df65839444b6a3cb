/*
 * Reads and writes a field value as one boolean through the data reader and writer; skipping reads
 * that boolean and throws it away.
 */
package unnamed;

import java.io.IOException;

public final class BooleanSerializer implements FieldSerializer {
	public static final Class<?> valueType = Boolean.class;

	@Override
	public final Object readValue(final FieldInfo fieldInfo, final DataReader reader) throws IOException {
		return reader.readBoolean();
	}

	@Override
	public final void skipValue(final DataReader reader) throws IOException {
		reader.readBoolean();
	}

	@Override
	public final void writeValue(final FieldInfo fieldInfo, final DataWriter writer, final Object object) throws IOException {
		// The unboxing cast throws ClassCastException for a non-Boolean value and
		// NullPointerException for null.
		writer.writeBoolean((boolean)object);
	}
}
