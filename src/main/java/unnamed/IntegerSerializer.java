/*
 * Moves a field value as an int in both directions; skipping performs the same read, keeping the
 * stream aligned for the following field.
 */
package unnamed;

import java.io.IOException;

public final class IntegerSerializer implements FieldSerializer {
	public static final Class<?> valueType = Integer.class;

	@Override
	public final Object readValue(final FieldInfo fieldInfo, final DataReader reader) throws IOException {
		return reader.readInt();
	}

	@Override
	public final void skipValue(final DataReader reader) throws IOException {
		reader.readInt();
	}

	@Override
	public final void writeValue(final FieldInfo fieldInfo, final DataWriter writer, final Object object) throws IOException {
		writer.writeInt((int)object);
	}
}
