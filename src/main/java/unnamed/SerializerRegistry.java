/*
 * Maps value classes to field serializers and gives every serializer a byte id, stored in two
 * maps, so a stream can name a serializer by id and turn that id back into the serializer. The
 * eight scalar serializers take ids 0 to 7 and are also found by class; the default, list and enum
 * serializers are reached by id or through the checks in serializerFor.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SerializerRegistry {
	private FieldSerializer enumSerializer;
	private DefaultObjectSerializer defaultSerializer;
	private ListSerializer listSerializer;

	private Map<Class<?>, FieldSerializer> serializersByType;

	private Map<Byte, FieldSerializer> serializersById;
	private Map<FieldSerializer, Byte> idsBySerializer;

	public SerializerRegistry() {
		enumSerializer = new EnumSerializer();
		serializersByType = new HashMap<>();

		serializersById = new HashMap<>();
		idsBySerializer = new HashMap<>();

		register(BooleanSerializer.valueType, new BooleanSerializer(), (byte)0);
		register(FloatSerializer.valueType, new FloatSerializer(), (byte)1);
		register(DoubleSerializer.valueType, new DoubleSerializer(), (byte)2);
		register(ByteSerializer.valueType, new ByteSerializer(), (byte)3);
		register(ShortSerializer.valueType, new ShortSerializer(), (byte)4);
		register(IntegerSerializer.valueType, new IntegerSerializer(), (byte)5);
		register(LongSerializer.valueType, new LongSerializer(), (byte)6);
		register(StringSerializer.valueType, new StringSerializer(), (byte)7);

		defaultSerializer = new DefaultObjectSerializer();
		// The list serializer is built on this same default instance, so the value reader and
		// writer set later on the registry reach it too.
		listSerializer = new ListSerializer(defaultSerializer);

		registerId(defaultSerializer, (byte)-1);
		registerId(enumSerializer, (byte)-3);
		registerId(listSerializer, (byte)-2);
	}

	private void register(final Class<?> type, final FieldSerializer objectSerializer, final byte id) {
		serializersByType.put(type, objectSerializer);
		registerId(objectSerializer, id);
	}

	private void registerId(final FieldSerializer objectSerializer, final byte id) {
		serializersById.put(id, objectSerializer);
		idsBySerializer.put(objectSerializer, id);
	}

	public final int getId(final FieldSerializer serializer) {
		// A serializer that was never registered yields null here, and unboxing that null throws
		// NullPointerException.
		return idsBySerializer.get(serializer);
	}

	public final FieldSerializer getSerializer(final byte type) {
		// Returns null for an id with no registered serializer.
		return serializersById.get(type);
	}

	public final FieldSerializer serializerFor(final Class<?> type) {
		final FieldSerializer primitiveSerializer;
		// Lists are checked before the exact-class lookup, so any List implementation, e.g.
		// ArrayList, takes the list serializer; a primitive class such as int.class is not a key
		// and falls through to the default.
		if(List.class.isAssignableFrom(type)) {
			primitiveSerializer = listSerializer;
		}
		else if(type.isEnum()) {
			primitiveSerializer = enumSerializer;
		}
		else {
			primitiveSerializer = serializersByType.get(type);
			if(primitiveSerializer == null) {
				return defaultSerializer;
			}
		}
		return primitiveSerializer;
	}

	public final void setValueDeserializer(final ValueReader deserializer) {
		defaultSerializer.setValueDeserializer(deserializer);
	}

	public final void setValueSerializer(final ValueWriter serializer) {
		defaultSerializer.setValueSerializer(serializer);
	}
}
