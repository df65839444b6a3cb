/*
 * Peeks at a stream by decoding it as a TextPayload and returning its value, then rewinds the
 * stream so the caller can read it from the start.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class HeaderReader {

    public static String readValue(InputStream stream) {
        // Marks with the largest read limit so reset can rewind however far the decoder read;
        // returns null if decoding fails.
        stream.mark(Integer.MAX_VALUE);

        SerializerProvider serializerProvider = new SerializerProvider();
        String result = null;

        try {
            Deserializer deserializer = serializerProvider.getDeserializer();
            TextPayload payload = deserializer.deserialize(stream, TextPayload.class);
            result = payload.value;
        } catch (Exception e) {
            // Unreadable data is ignored
        }

        try {
            stream.reset();
        } catch (IOException e) {
            // A failed reset is ignored
        }

        return result;
    }
}
