/*
 * Looks up purchase tokens by product id in a JSON object that holds an array of entries under a
 * decoded key.
 */
package com.fenvalix.unityApp.inappPurchase;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ReceiptParser {

	private JSONObject json;

	private JSONArray items = null;
	private int count = 0;

	/**
	 * Malformed JSON becomes an IOException with a fixed message. If the key is missing or not an
	 * array, items stays null and count stays 0, so every lookup returns null.
	 */
	public ReceiptParser(String json) throws IOException {
		try {
			this.json = new JSONObject(json);
			items = this.json.optJSONArray(StringDecoder.decode(37976656));
			if (items != null) {
				count = items.length();
			}
		} catch (JSONException e) {
			throw new IOException(StringDecoder.decode(168000451));
		}
	}

	public final String findToken(String sku) {
		try {
			// Linear scan that returns the token of the first entry whose id equals sku, or null
			// if none matches. A non-object element, or an entry lacking either field, ends the
			// whole search with null.
			for (int i = 0; i < count; i++) {
				JSONObject entry = items.getJSONObject(i);
				String token = entry.getString(StringDecoder.decode(80140529));
				String id = entry.getString(StringDecoder.decode(411680448));
				if (sku.equals(id)) {
					return token;
				}
			}
			return null;
		} catch (JSONException e) {
			return null;
		}
	}
}
