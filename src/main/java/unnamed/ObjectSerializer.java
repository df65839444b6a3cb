package unnamed;

import java.io.OutputStream;
import java.lang.reflect.Field;

/**
 * Handle the serialization of an object to a binary format.
 */
final class ObjectSerializer implements Serializer, ValueWriter {

	private SerializerRegistry repository;

	private StreamFactory streamFactory;

	public ObjectSerializer(SerializerRegistry repository, StreamFactory streamFactory) {
		this.repository = repository;
		this.streamFactory = streamFactory;
	}

	/**
	 * Reflective serialization of an object.
	 */
	@Override
	public final void serialize(Object object, DataWriter writer) throws Exception {
		// Only declared, tagged fields of the runtime class are written.
		Field[] fields = object.getClass().getDeclaredFields();

		for (Field field : fields) {
			FieldTag annotation = field.getAnnotation(FieldTag.class);

			if (annotation != null) {
				FieldInfo fieldInfo = new FieldInfo(field);
				Object value = fieldInfo.getValue(object);

				// Null values are not written
				if (value != null) {
					// Writes tag, serializer id and value; the reader expects this exact order.
					writer.writeByte(annotation.tag());
					Class<? extends Object> type = value.getClass();
					// The serializer is chosen by the runtime value class, not the field type.
					FieldSerializer fieldSerializer = repository.serializerFor(type);
					byte serializerId = (byte) repository.getId(fieldSerializer);
					writer.writeByte(serializerId);
					fieldSerializer.writeValue(fieldInfo, writer, value);
				}
			}
		}

		writer.writeByte(-1); // Signal the end of the object
	}

	/**
	 * Write an object into an output stream and inclue the type tag and the
	 * protocol version.
	 */
	@Override
	public final void write(Object object, OutputStream stream) throws Exception {
		TypeTag typeTag = object.getClass().getAnnotation(TypeTag.class);

		if (typeTag == null)
			throw new IllegalArgumentException(StringDecoder.decode(58860016));

		DataWriter writer = streamFactory.createWriter(stream);

		// Protocol version 2, then the type tag, must precede the fields.
		writer.writeByte(2);
		writer.writeInt(typeTag.value());
		serialize(object, writer);
	}
}
