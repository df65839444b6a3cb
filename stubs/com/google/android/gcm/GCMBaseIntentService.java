package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Stand-in for the GCM client library's intent service, which is not part of this code. It reads
 * what GCM broadcast: a pushed message goes to a(Context, Intent); a registration answer to
 * a(String) for an error, b(String) for a new registration id, or c(String) with the id that an
 * unregistration dropped.
 */
public abstract class GCMBaseIntentService extends IntentService {

	private static final String REGISTRATION_ID = "registration_id";

	protected GCMBaseIntentService() {
		super("GCMBaseIntentService");
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		String action = intent.getAction();
		if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
			a(this, intent);
		} else if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
			SharedPreferences preferences = getSharedPreferences("gcm", Context.MODE_PRIVATE);
			String registrationId = intent.getStringExtra(REGISTRATION_ID);
			// Every error is passed on at once; the GCM library first retries
			// SERVICE_NOT_AVAILABLE with backoff.
			if (intent.getStringExtra("error") != null) {
				a(intent.getStringExtra("error"));
			} else if (intent.getStringExtra("unregistered") != null) {
				String dropped = preferences.getString(REGISTRATION_ID, null);
				preferences.edit().remove(REGISTRATION_ID).commit();
				c(dropped);
			} else if (registrationId != null) {
				preferences.edit().putString(REGISTRATION_ID, registrationId).commit();
				b(registrationId);
			}
		}
	}

	protected abstract void a(Context context, Intent intent);

	protected abstract void a(String errorId);

	protected abstract void b(String registrationId);

	protected abstract void c(String registrationId);
}
