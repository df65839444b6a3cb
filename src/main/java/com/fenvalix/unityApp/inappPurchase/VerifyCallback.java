/*
 * Handles the server's reply to BillingVerifier.verify. It reads a header value and treats a
 * non-null one as failure. Otherwise it deserializes a LongPayload from the rest of the stream and
 * passes its value to the VerifyListener. Every failure path calls the same argument-less
 * onFailure, so the listener can't tell the causes apart.
 */
package com.fenvalix.unityApp.inappPurchase;

import java.io.ByteArrayInputStream;

import unnamed.HeaderReader;
import unnamed.LongPayload;
import unnamed.ResponseCallback;
import unnamed.SerializerProvider;
import unnamed.VerifyListener;

final class VerifyCallback implements ResponseCallback {

	private VerifyListener listener;

	public VerifyCallback(VerifyListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onFailure(Exception e) {
		listener.onFailure();
	}

	@Override
	public final void onSuccess(byte[] response) {
		SerializerProvider serializerProvider = new SerializerProvider();
		try {
			ByteArrayInputStream stream = new ByteArrayInputStream(response);
			// a non-null header value means the server answered with an error
			String error = HeaderReader.readValue(stream);
			if (error != null) {
				listener.onFailure();
			} else {
				// The header read has already consumed its part of the stream, so deserialization
				// starts right after it.
				LongPayload result = serializerProvider.getDeserializer().deserialize(stream, LongPayload.class);
				listener.onSuccess(result.value);
			}
		} catch (Exception e) {
			// Any exception from the header read or the deserializer is reported the same way as a
			// server error.
			listener.onFailure();
		}
	}
}
