/*
 * Moves a field value as a long in both directions; skipping performs the same read, keeping the
 * stream aligned for the following field.
 */
package unnamed;

import java.io.IOException;

public final class LongSerializer implements FieldSerializer {
	public static final Class<?> valueType = Long.class;

	@Override
	public final Object readValue(final FieldInfo fieldInfo, final DataReader reader) throws IOException {
		return reader.readLong();
	}

	@Override
	public final void skipValue(final DataReader reader) throws IOException {
		reader.readLong();
	}

	@Override
	public final void writeValue(final FieldInfo fieldInfo, final DataWriter writer, final Object object) throws IOException {
		writer.writeLong((long)object);
	}
}
