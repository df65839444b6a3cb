/*
 * Creates the serializer and deserializer lazily over one shared registry and stream factory, and
 * hands each to the registry the first time it is built.
 */
package unnamed;

public final class SerializerProvider {

    private SerializerRegistry repository = new SerializerRegistry();

    private StreamFactory streamFactory = new DefaultStreamFactory();

    private ObjectSerializer serializer;

    private ObjectDeserializer deserializer;

    /**
     * Built on the first call; later calls return the same instance.
     */
    public final Serializer getSerializer() {
        if (this.serializer == null) {
            this.serializer = new ObjectSerializer(this.repository, this.streamFactory);
            this.repository.setValueSerializer(this.serializer);
        }
        return this.serializer;
    }

    public final Deserializer getDeserializer() {
        if (this.deserializer == null) {
            this.deserializer = new ObjectDeserializer(this.repository, this.streamFactory);
            this.repository.setValueDeserializer(this.deserializer);
        }
        return this.deserializer;
    }
}
