package unnamed;

import com.fenvalix.unityApp.communication.dto.ErrorModule;
import com.fenvalix.unityApp.communication.dto.ErrorResponse;
import com.fenvalix.unityApp.communication.dto.Message;
import com.fenvalix.unityApp.communication.dto.MessageWrapper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Dispatch incoming messages to the handler that has been registered for it
 */
public class MessageRouter implements HandlerRegistry, MessageReceiver {

    private Map<Class<? extends Message>, MessageHandler> handlers = new HashMap<Class<? extends Message>, MessageHandler>();
    private MessageSender sender;

    public MessageRouter(MessageSender sender) {
        this.sender = sender;
    }

    /**
     * Register a handler to a request type
     *
     * @param clazz Request type
     * @param handler Handler to be executed for the given request type
     */
    @Override
    public final void register(Class<? extends Message> clazz, MessageHandler handler) {
        // Registering a class again replaces its earlier handler.
        handlers.put(clazz, handler);
    }

    /**
     * Receive a request from the outside.
     */
    @Override
    public final void receive(String message) throws Exception {
        // The string is Base64 of a serialized MessageWrapper; decode or format failures propagate
        // to the caller.
        byte[] data = Base64Codec.decode(message);
        SerializerProvider serializerProvider = new SerializerProvider();
        InputStream inputStream = new ByteArrayInputStream(data);
        Deserializer deserializer = serializerProvider.getDeserializer();
        MessageWrapper messageWrapper = deserializer.deserialize(inputStream, MessageWrapper.class);

        MessageHandler handler = handlers.get(messageWrapper.content.getClass());
        // Unregistered message types are answered with an error response instead of throwing.
        if (handler == null) {
            sender.send(new ErrorResponse(ErrorModule.UNKNOWN, StringDecoder.decode(-1723148998)));
        } else {
            handler.handle(messageWrapper.content);
        }
    }
}
