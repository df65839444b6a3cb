package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles binary serialization of a {@link List} field
 */
final class ListSerializer implements FieldSerializer {
	private DefaultObjectSerializer defaultSerializer;

	public ListSerializer(DefaultObjectSerializer defaultSerializer) {
		this.defaultSerializer = defaultSerializer;
	}

	/**
	 * Read an integer to get the list size and then read the matching number of elements.
	 */
	@Override
	public Object readValue(FieldInfo field, DataReader reader) throws Exception {
		// The size int comes first; a negative size is rejected.
		int size = reader.readInt();

		if (size < 0)
			throw new IOException("Invalid list size: " + size);

		List<Object> list = new ArrayList<Object>();

		for (int index = 0; index < size; index++) {
			Object object = defaultSerializer.readValue(field, reader);
			list.add(object);
		}

		return list;
	}

	/**
	 * Skip the entire list. An integer is read to get that size and then the matching number of elements are skipped.
	 */
	@Override
	public void skipValue(DataReader reader) throws Exception {
		// Negative sizes skip nothing here, unlike readValue.
		int size = reader.readInt();

		for (int index = 0; index < size; index++) {
			defaultSerializer.skipValue(reader);
		}
	}

	/**
	 * Write the list size and then write every elements of the list.
	 */
	@Override
	public void writeValue(FieldInfo field, DataWriter writer, Object value)
			throws Exception {
		@SuppressWarnings("unchecked")
		List<Object> list = (List<Object>) value;

		// The size is written before the element classes check, so a failure leaves the size
		// already in the stream.
		writer.writeInt(list.size());

		// The field must declare its element classes
		Class<?>[] elementClasses = field.getElementClasses();

		if (elementClasses == null)
			throw new IOException(StringDecoder.decode(-1941019184) + field.getName());

		// Elements share the list field info, so its element classes guide each write.
		for (Object element : list) {
			defaultSerializer.writeValue(field, writer, element);
		}
	}

}
