/*
 * Forwards three message types to the Tapjoy SDK. Credentials start a connection with their key
 * and value, a reference message sets the user id on the connected instance, and an EmptyResponse
 * opens the offers screen. Other message types get no reply. The last two use the instance created
 * by the connect call, so credentials must arrive first.
 */
package unnamed;

import android.app.Activity;

import com.fenvalix.unityApp.communication.dto.CredentialsMessage;
import com.fenvalix.unityApp.communication.dto.EmptyResponse;
import com.fenvalix.unityApp.communication.dto.Message;
import com.fenvalix.unityApp.communication.dto.ReferenceMessage;
import com.tapjoy.TapjoyConnect;

public final class TapjoyHandler implements MessageHandler {
    private MessageSender sender;
    private Activity activity;

    public TapjoyHandler(Activity activity, MessageSender sender) {
        this.sender = sender;
        this.activity = activity;
    }

    @Override
    public final void handle(Message message) {
        if (message instanceof CredentialsMessage) {
            CredentialsMessage credentials = (CredentialsMessage) message;
            TapjoyConnect.requestTapjoyConnect(this.activity, credentials.key, credentials.value);
        } else if (message instanceof ReferenceMessage) {
            ReferenceMessage referenceMessage = (ReferenceMessage) message;
            TapjoyConnect.getTapjoyConnectInstance().setUserID(referenceMessage.reference);
        } else if (message instanceof EmptyResponse) {
            TapjoyConnect.getTapjoyConnectInstance().showOffers();
        }
    }
}
