package unnamed;

import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * Handle the deserialization of an object using a binary format.
 */
final class ObjectDeserializer implements Deserializer, ValueReader {

	private SerializerRegistry repository;

	private StreamFactory streamFactory;

	public ObjectDeserializer(SerializerRegistry repository, StreamFactory streamFactory) {
		this.repository = repository;
		this.streamFactory = streamFactory;
	}

	/**
	 * Read the object, skip the values of fields that were not identified by a
	 * tag.
	 */
	@Override
	public final <T> T deserialize(DataReader reader, Class<T> clazz) throws Exception {
		// Only fields declared on clazz itself are matched; inherited fields stay at defaults.
		Field fields[] = clazz.getDeclaredFields();
		// Needs a public no-argument constructor.
		T instance = clazz.newInstance();

		// Tag -1 ends the object, matching the end byte written by ObjectSerializer.
		for (int tag = reader.readByte(); tag != -1; tag = reader.readByte()) {
			boolean found = false;

			for (Field field : fields) {
				FieldTag annotation = field.getAnnotation(FieldTag.class);

				if (annotation != null && annotation.tag() == tag) {
					found = true;

					FieldInfo fieldInfo = new FieldInfo(field);
					byte serializerId = reader.readByte();
					FieldSerializer fieldSerializer = repository.getSerializer(serializerId);
					Object value = fieldSerializer.readValue(fieldInfo, reader);
					fieldInfo.setValue(instance, value);

					break;
				}
			}

			// Unknown tags are skipped by their serializer id so newer data still reads.
			if (!found) {
				byte serializerId = reader.readByte();
				repository.getSerializer(serializerId).skipValue(reader);
			}

		}

		return instance;
	}

	/**
	 * Check the protocol version and the type tag, then read the object.
	 */
	@Override
	public final <T> T deserialize(InputStream stream, Class<T> clazz) throws Exception {
		DataReader reader = this.streamFactory.createReader(stream);

		// Read protocol version
		byte protocolVersion = reader.readByte();
		// Only protocol version 2 is accepted.
		if (protocolVersion != 2)
			throw new ProtocolVersionException(protocolVersion);

		TypeTag typeTag = clazz.getAnnotation(TypeTag.class);

		if (typeTag == null)
			throw new IllegalArgumentException(clazz + StringDecoder.decode(109125778));

		// The type tag int must match the target class annotation.
		if (reader.readInt() != typeTag.value())
			throw new IllegalArgumentException(clazz
					+ StringDecoder.decode(491569504));

		return deserialize(reader, clazz);
	}

}
