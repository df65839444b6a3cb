package unnamed;

import com.fenvalix.unityApp.communication.dto.Message;

/**
 * Register the handler that will take care of the given request type
 */
public interface HandlerRegistry {
    public void register(Class<? extends Message> clazz, MessageHandler handler);
}
