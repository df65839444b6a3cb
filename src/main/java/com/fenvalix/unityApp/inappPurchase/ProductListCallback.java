/*
 * Turns the server's reply to fetchItems into PurchaseItem objects for a ProductListListener. A
 * header value is read from the reply bytes first. A non-null value is passed on as the failure
 * text; otherwise the rest of the stream is deserialized as a RecordList. Each record's name is
 * matched against the purchases JSON kept from the request to find its token. Any exception while
 * reading ends in one fixed failure message.
 */
package com.fenvalix.unityApp.inappPurchase;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.HeaderReader;
import unnamed.InAppItem;
import unnamed.PurchaseItem;
import unnamed.ProductListListener;
import unnamed.Record;
import unnamed.RecordList;
import unnamed.ResponseCallback;
import unnamed.SerializerProvider;
import unnamed.StringDecoder;
import unnamed.SubscriptionItem;

final class ProductListCallback implements ResponseCallback {

	private ProductListListener listener;
	private String rawJson;

	public ProductListCallback(ProductListListener listener, String rawJson) {
		this.listener = listener;
		this.rawJson = rawJson;
	}

	/**
	 * If rawJson is malformed, the ReceiptParser constructor throws IOException, which onSuccess
	 * reports as its generic failure. findToken gives null for a name not in the JSON, so an item
	 * can carry a null token.
	 */
	private List<PurchaseItem> parseItems(SerializerProvider serializerProvider, ByteArrayInputStream stream) throws Exception {
		ReceiptParser parser = new ReceiptParser(rawJson);
		RecordList list = serializerProvider.getDeserializer().deserialize(stream, RecordList.class);
		List<PurchaseItem> purchaseItems = new ArrayList<PurchaseItem>();
		for (Record item : list.items) {
			String token = parser.findToken(item.name);
			// Enabled records become SubscriptionItem with the record's timestamp, and the rest
			// become InAppItem without one. For example, records (a, enabled) and (b, disabled)
			// give [SubscriptionItem a, InAppItem b].
			if (item.enabled) {
				SubscriptionItem p = new SubscriptionItem(item.name, token, item.timestamp);
				purchaseItems.add(p);
			} else {
				InAppItem p = new InAppItem(item.name, token);
				purchaseItems.add(p);
			}
		}
		return purchaseItems;
	}

	@Override
	public final void onFailure(Exception e) {
		// The exception is dropped, and every transport failure reports the same decoded message.
		listener.onFailure(StringDecoder.decode(-1693599698));
	}

	@Override
	public final void onSuccess(byte[] response) {
		SerializerProvider serializerProvider = new SerializerProvider();
		try {
			// Both steps read this one stream, so the header must be read first; the record list
			// is deserialized from whatever follows it.
			ByteArrayInputStream stream = new ByteArrayInputStream(response);
			// a non-null header value means the server answered with an error
			String error = HeaderReader.readValue(stream);
			if (error != null) {
				listener.onFailure(error);
			} else {
				List<PurchaseItem> purchaseItems = parseItems(serializerProvider, stream);
				listener.onSuccess(purchaseItems);
			}
		} catch (Exception e) {
			// A failing header read, a failing deserialization and malformed rawJson all end here
			// with the same message.
			listener.onFailure(StringDecoder.decode(-1794811186));
		}
	}
}
