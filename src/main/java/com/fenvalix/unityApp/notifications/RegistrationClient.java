/*
 * Implements CallbackRegistry with two GET requests whose URLs differ only in one decoded segment.
 * Each request reports to its listener without inspecting the response bytes, so success means the
 * HTTP task completed without failure.
 */
package com.fenvalix.unityApp.notifications;

import unnamed.CallbackRegistry;
import unnamed.HttpGetTask;
import unnamed.ResponseCallback;
import unnamed.ResultCallback;
import unnamed.StringDecoder;
import unnamed.TaskResultListener;

/**
 * Registers and unregisters the device with the game's server by GET requests under baseUrl.
 */
public final class RegistrationClient implements CallbackRegistry {

	/**
	 * The client id and secret are written into the URL of every request.
	 */
	private String clientSecret;
	private String baseUrl;
	private String clientId;

	public RegistrationClient(String baseUrl, String clientId, String clientSecret) {
		this.baseUrl = baseUrl;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
	}

	@Override
	public final void register(String deviceId, ResultCallback listener) {
		// The same shape as unregister below except for the second path segment; deviceId is
		// appended last.
		String url = baseUrl + StringDecoder.decode(-1780603360) + StringDecoder.decode(173679989) + StringDecoder.decode(-1711236288) + clientId + StringDecoder.decode(-1811318525)
				+ clientSecret + StringDecoder.decode(-2082519664) + deviceId;
		// Unlike the billing callbacks, this does not read a header value from the reply, so no
		// server-side error text is detected.
		HttpGetTask.start(url, new ResponseCallback() {
			@Override
			public final void onFailure(Exception e) {
				listener.onFailure();
			}
			
			@Override
			public final void onSuccess(byte[] response) {
				listener.onSuccess();
			}
		});
	}
	
	@Override
	public final void unregister(String deviceId, TaskResultListener listener) {
		String url = baseUrl + StringDecoder.decode(-1780603360) + StringDecoder.decode(-1982724478) + StringDecoder.decode(-1711236288) + clientId + StringDecoder.decode(-1811318525 ) + clientSecret + StringDecoder.decode(-2082519664) + deviceId;
		HttpGetTask.start(url, new ResponseCallback() {
			@Override
			public final void onFailure(Exception e) {
				// As in register, the exception is dropped and the listener gets no details.
				listener.onFailure();
			}
			
			@Override
			public final void onSuccess(byte[] response) {
				listener.onSuccess();
			}
		});
	}
}
