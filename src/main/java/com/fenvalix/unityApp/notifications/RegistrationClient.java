package com.fenvalix.unityApp.notifications;

import unnamed.CallbackRegistry;
import unnamed.HttpGetTask;
import unnamed.ResponseCallback;
import unnamed.ResultCallback;
import unnamed.StringDecoder;
import unnamed.TaskResultListener;

/**
 * Builds registration GET URLs; note the constructor stores host as appId and path as endpoint.
 */
public final class RegistrationClient implements CallbackRegistry {

	private String endpoint;
	private String appId;
	private String senderId;

	public RegistrationClient(String host, String senderId, String path) {
		this.appId = host;
		this.senderId = senderId;
		this.endpoint = path;
	}

	@Override
	public final void registerListener(String deviceId, ResultCallback listener) {
		// The same shape as the overload below except for the second path segment; deviceId is
		// appended last.
		String url = appId + StringDecoder.decode(-1780603360) + StringDecoder.decode(173679989) + StringDecoder.decode(-1711236288) + senderId + StringDecoder.decode(-1811318525)
				+ endpoint + StringDecoder.decode(-2082519664) + deviceId;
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
	public final void registerListener(String deviceId, TaskResultListener listener) {
		String url = appId + StringDecoder.decode(-1780603360) + StringDecoder.decode(-1982724478) + StringDecoder.decode(-1711236288) + senderId + StringDecoder.decode(-1811318525 ) + endpoint + StringDecoder.decode(-2082519664) + deviceId;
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
}
