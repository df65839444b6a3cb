/*
 * GCM intent service that turns an incoming message into a status-bar notification and relays
 * registration outcomes to GcmRegistrationManager. Settings come from a private shared-preferences
 * file: an icon resource id, an application name used as the title, and the class name of the
 * activity the notification opens. The three one-string overrides call the manager singleton's
 * error, registered and unregistered methods, and do nothing when getInstance returns null.
 */
package com.fenvalix.notificationAndroid.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gcm.GCMBaseIntentService;

import unnamed.StringDecoder;

public class GCMReceiverService extends GCMBaseIntentService {
	@Override
	protected final void a(final Context context, final Intent intent) {
		final String message = intent
				.getStringExtra(StringDecoder.decode(-2054948927));
		SharedPreferences settings = context.getSharedPreferences(
				StringDecoder.decode(252253335), Context.MODE_PRIVATE);
		final int icon = settings.getInt(StringDecoder.decode(432862343), -1);
		final String applicationName = settings.getString(
				StringDecoder.decode(126179093), null);
		final String activityName = settings.getString(
				StringDecoder.decode(360838837), null);
		// -1 is the default returned when no icon was stored; such a message throws instead of
		// posting a notification.
		if (icon == -1) {
			throw new IllegalArgumentException(
					StringDecoder.decode(-1744693323));
		}
		final long when = System.currentTimeMillis();
		final NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(StringDecoder.decode(-1836133290));
		final Notification n = new Notification(icon, message, when);
		Class<?> cl = null;
		// A null or unknown activity name fails here and is rethrown as IllegalArgumentException
		// with the cause attached.
		try {
			cl = Class.forName(activityName);
		} catch (final Exception ex) {
			throw new IllegalArgumentException(
					StringDecoder.decode(-1802555129), ex);
		}
		final Intent notificationIntent = new Intent(context, cl);
		// These flags bring an existing instance of the activity to the front instead of stacking
		// a new one on top.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		final PendingIntent contentIntent = PendingIntent.getActivity(context,
				0, notificationIntent, 0);
		n.setLatestEventInfo(context, applicationName, message, contentIntent);
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		// The fixed id 0 means each new message replaces the previous notification rather than
		// adding another.
		notificationManager.notify(0, n);
	}

	@Override
	protected final void a(final String id) {
		final GcmRegistrationManager registry = GcmRegistrationManager
				.getInstance();
		if (registry != null) {
			registry.onError();
		}
	}

	@Override
	protected final void b(final String id) {
		final GcmRegistrationManager registry = GcmRegistrationManager
				.getInstance();
		if (registry != null) {
			registry.onRegistered(id);
		}
	}

	@Override
	protected final void c(final String id) {
		final GcmRegistrationManager registry = GcmRegistrationManager
				.getInstance();
		if (registry != null) {
			registry.onUnregistered(id);
		}
	}
}
