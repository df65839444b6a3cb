package unnamed;

import com.fenvalix.inAppAndroid.googlePlay.commons.ResponseCode;

/**
 * Takes the Market's broadcasts once GooglePlayMessageHandlerService has read them.
 */
public interface PurchaseHandler
{
	void verifyPurchase(String code);
	void consume(String purchasesJson, String receipt);
	void onResponseCode(ResponseCode responseCode);
}
