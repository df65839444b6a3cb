/*
 * Writes an object field as a one-byte type tag followed by a body from the injected ValueWriter,
 * and reads it back by turning the tag into a class that the injected ValueReader then
 * deserializes. Both must be set through the setters before any read, write or skip, since every
 * path calls one of them.
 */
package unnamed;

import java.io.IOException;

final class DefaultObjectSerializer implements FieldSerializer {
	/**
	 * Matches by exact class identity, so an instance of a subclass of a listed type is not found
	 * and the result stays -1.
	 */
	private static int indexOf(final Class<?>[] possibleTypes, final Class<?> valueType) {
		int typeIndex = -1;
		for(int i = 0; i < possibleTypes.length; i += 1) {
			if(possibleTypes[i] == valueType) {
				typeIndex = i;
				break;
			}
		}
		return typeIndex;
	}

	private ValueWriter valueSerializer;
	private ValueReader valueDeserializer;

	private void skipObject(final DataReader reader) throws Exception {
		valueDeserializer.deserialize(reader, Object.class);
	}

	@Override
	public final Object readValue(final FieldInfo fieldInfo, final DataReader reader) throws Exception {
		// -1 marks a value of the declared field type, otherwise an index into the possible types
		final byte typeIndex = reader.readByte();
		final Class<?> actualType;
		if(typeIndex == -1) {
			actualType = fieldInfo.getType();
		}
		else {
			final Class<?>[] possibleTypes = fieldInfo.getElementClasses();
			// A tag past the end of the list, e.g. 5 with two possible types, still has its body
			// consumed so the next field lines up, and the field reads as null.
			if(possibleTypes.length <= typeIndex) {
				skipObject(reader);
				return null;
			}

			actualType = possibleTypes[typeIndex];
		}
		return valueDeserializer.deserialize(reader, actualType);
	}

	@Override
	public final void skipValue(final DataReader reader) throws Exception {
		// The tag is read only to move past it; the body is then consumed as a plain Object.
		reader.readByte();
		skipObject(reader);
	}

	@Override
	public final void writeValue(final FieldInfo fieldInfo, final DataWriter writer, final Object value) throws Exception {
		final Class<?>[] possibleTypes = fieldInfo.getElementClasses();
		final int typeIndex;
		if(possibleTypes == null) {
			final Class<?> fieldType = fieldInfo.getType();
			// Only the exact declared class passes here, so a subclass instance is rejected.
			if(value.getClass() != fieldType) {
				throw new IOException(StringDecoder.decode(-2134358528) + fieldInfo.getName());
			}

			typeIndex = -1;
		}
		else {
			// With possible types {A, B} and a B value the index is 1, which becomes the written
			// tag.
			typeIndex = indexOf(possibleTypes, value.getClass());
			if(typeIndex == -1) {
				throw new IOException(StringDecoder.decode(-2134538623) + fieldInfo.getName());
			}
		}

		writer.writeByte((byte)typeIndex);
		valueSerializer.serialize(value, writer);
	}

	public final void setValueDeserializer(final ValueReader valueDeserializer) {
		this.valueDeserializer = valueDeserializer;
	}

	public final void setValueSerializer(final ValueWriter valueSerializer) {
		this.valueSerializer = valueSerializer;
	}
}
