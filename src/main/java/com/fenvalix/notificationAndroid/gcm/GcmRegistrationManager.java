/*
 * Links GCM registration to the game's server. attach asks GCM to register under the sender id and
 * detach asks it to unregister. The GCM results then arrive on onRegistered, onUnregistered or
 * onError, and the first two pass the id to the CallbackRegistry. Each server answer becomes
 * PurchaseEventListener calls. The shared static instance means a manager must be constructed
 * before any result is handled through getInstance.
 */
package com.fenvalix.notificationAndroid.gcm;

import android.app.Activity;
import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

import unnamed.CallbackRegistry;
import unnamed.PurchaseEventListener;
import unnamed.ResultCallback;
import unnamed.ServiceLifecycle;
import unnamed.TaskResultListener;

/**
 * Registers the device with GCM and tells the game's server about the registration id; the GCM
 * service reaches the latest instance through getInstance.
 */
public final class GcmRegistrationManager implements ServiceLifecycle {

	/**
	 * Overwritten by every constructor, so only the newest manager is reachable; it stays null
	 * until one has been built.
	 */
	private static GcmRegistrationManager instance;

	private CallbackRegistry client;
	private String senderId;
	private PurchaseEventListener listener;

	public GcmRegistrationManager(Activity activity, CallbackRegistry client, String senderId, PurchaseEventListener listener) {
		this.client = client;
		this.senderId = senderId;
		this.listener = listener;
		instance = this;
	}

	public static GcmRegistrationManager getInstance() {
		return instance;
	}

	@Override
	public final void attach(Context context) {
		GCMRegistrar.register(context, senderId);
	}

	@Override
	public final void detach(Context context) {
		GCMRegistrar.unregister(context);
	}

	public final void onRegistered(String id) {
		// On success the listener gets onConnected and then onFinished, in that order; a failure
		// gives only onError.
		client.register(id, new ResultCallback() {
			@Override
			public final void onSuccess() {
				listener.onConnected();
				listener.onFinished();
			}

			@Override
			public final void onFailure() {
				listener.onError();
			}
		});
	}

	public final void onUnregistered(String id) {
		// A successful unregistration maps to onDisconnected alone, and a failure shares the same
		// onError as registration.
		client.unregister(id, new TaskResultListener() {
			@Override
			public final void onSuccess() {
				listener.onDisconnected();
			}

			@Override
			public final void onFailure() {
				listener.onError();
			}
		});
	}

	public final void onError() {
		listener.onError();
	}
}
