/*
 * Implements ReceiptVerifier by calling the server at baseUrl with the client id and secret given
 * at construction. verify sends a GET and passes the reply to a VerifyCallback. fetchItems POSTs
 * the purchases JSON and the receipt as form parameters and passes the reply to a
 * ProductListCallback. Results reach the caller only through the listeners.
 */
package com.fenvalix.unityApp.inappPurchase;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.HttpGetTask;
import unnamed.HttpPostTask;
import unnamed.ProductListListener;
import unnamed.ReceiptVerifier;
import unnamed.StringDecoder;
import unnamed.VerifyListener;

public final class BillingVerifier implements ReceiptVerifier {

	private String baseUrl;
	private String clientId;
	private String clientSecret;

	public BillingVerifier(String baseUrl, String clientId, String clientSecret) {
		this.baseUrl = baseUrl;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
	}

	@Override
	public final void verify(VerifyListener listener) {
		// The URL is baseUrl, then two decoded fragments, clientId, a third fragment and
		// clientSecret. RegistrationClient builds its credential part from the same decoded
		// fragments.
		String url = baseUrl + StringDecoder.decode(-2142749551) + StringDecoder.decode(-1711236288) + clientId + StringDecoder.decode(-1811318525) + clientSecret;
		HttpGetTask.start(url, new VerifyCallback(listener));
	}

	@Override
	public final void fetchItems(String purchasesJson, String receipt, ProductListListener listener) {
		// There are four form parameters in a fixed order: client id, client secret, purchases
		// JSON and receipt, each under a decoded name.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(StringDecoder.decode(-1979080765), clientId));
		params.add(new BasicNameValuePair(StringDecoder.decode(-2004459584), clientSecret));
		params.add(new BasicNameValuePair(StringDecoder.decode(-2033411680), purchasesJson));
		params.add(new BasicNameValuePair(StringDecoder.decode(-1970595199), receipt));
		String url = baseUrl + StringDecoder.decode(-2071070415);
		// purchasesJson is passed on so the callback can look up each returned item's token in it.
		HttpPostTask.start(url, params, new ProductListCallback(listener, purchasesJson));
	}
}
