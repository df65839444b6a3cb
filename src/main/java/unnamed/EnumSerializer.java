package unnamed;

import java.io.IOException;

/**
 * Handles binary serialization of an {@link Enum} field
 */
final class EnumSerializer implements FieldSerializer {

	/**
	 * Read the next byte as the enum ordinal and return the matching enum
	 * constant.
	 */
	@Override
	public Object readValue(FieldInfo field, DataReader reader) throws IOException {
		Object[] values = field.getType().getEnumConstants();
		// One byte per ordinal, so enums over 127 constants wrap on write and fail this check on
		// read.
		int ordinal = reader.readByte();

		if (ordinal < 0 || ordinal >= values.length)
			throw new IOException("Invalid enum ordinal: " + ordinal);

		return values[ordinal];
	}

	/**
	 * Skip an enum field in the binary data
	 */
	@Override
	public void skipValue(DataReader reader) throws IOException {
		reader.readByte();
	}

	/**
	 * Write an enum value in the binary data
	 */
	@Override
	public void writeValue(FieldInfo field, DataWriter writer, Object value)
			throws IOException {
		int ordinal = ((Enum<?>) value).ordinal();
		// Cast to byte keeps only the low 8 bits of the ordinal.
		writer.writeByte((byte) ordinal);
	}

}
