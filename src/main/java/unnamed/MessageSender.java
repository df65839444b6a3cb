package unnamed;

import com.fenvalix.unityApp.communication.dto.Payload;

/**
 * Interface to send a payload
 */
public interface MessageSender {
    public void send(Payload payload);
}
