package unnamed;

import com.fenvalix.unityApp.communication.dto.Message;

/**
 * Interface that handles receiving a message.
 */
public interface MessageHandler {
    public void handle(Message message);
}
