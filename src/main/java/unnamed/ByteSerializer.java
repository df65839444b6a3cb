/*
 * Moves a field value as a single byte in both directions; skipValue makes the same read as
 * readValue, so the stream stays in step for whatever field follows.
 */
package unnamed;

import java.io.IOException;

public final class ByteSerializer implements FieldSerializer {
	public static final Class<?> valueType = Byte.class;

	@Override
	public final Object readValue(final FieldInfo fieldInfo, final DataReader reader) throws IOException {
		return reader.readByte();
	}

	@Override
	public final void skipValue(final DataReader reader) throws IOException {
		reader.readByte();
	}

	@Override
	public final void writeValue(final FieldInfo fieldInfo, final DataWriter writer, final Object object) throws IOException {
		writer.writeByte((byte)object);
	}
}
