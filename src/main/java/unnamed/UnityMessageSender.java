/*
 * Delivers payloads to Unity. Each payload is wrapped in an Envelope, serialized to bytes,
 * Base64-encoded and passed to UnityPlayer.UnitySendMessage. If that fails, an ErrorResponse
 * naming the payload's class is sent the same way instead, and a failure of that second send is
 * only printed.
 */
package unnamed;

import com.fenvalix.unityApp.communication.dto.Envelope;
import com.fenvalix.unityApp.communication.dto.ErrorModule;
import com.fenvalix.unityApp.communication.dto.ErrorResponse;
import com.fenvalix.unityApp.communication.dto.Payload;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;

public final class UnityMessageSender implements MessageSender {
    @Override
    public final void send(Payload payload) {
        Envelope envelope = new Envelope(payload);
        try {
            sendResponse(envelope);
        } catch (Exception e) {
            ErrorResponse errorResponse = new ErrorResponse(ErrorModule.UNKNOWN, StringDecoder.decode(251745182) + payload.getClass());
            Envelope error = new Envelope(errorResponse);

            try {
                sendResponse(error);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Serializes the envelope and sends it to Unity.
     */
    private static void sendResponse(Envelope envelope) throws Exception {
        // A new provider on each call, so no serializer state is shared between sends.
        Serializer serializer = new SerializerProvider().getSerializer();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        serializer.write(envelope, stream);
        byte[] responseData = stream.toByteArray();
        String response = Base64Codec.encode(responseData);
        // The Base64 text is the message argument; the target object and method names come from
        // decoded strings.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(462255293), StringDecoder.decode(96571823), response);
    }
}
