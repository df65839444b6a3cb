/*
 * Drives notification registration from a first-launch dialog and the activity's options menu. The
 * registration state is saved in the activity's preferences and restored on construction, with
 * FIRST_LAUNCH as the default. The constructor also saves the app icon, app name and activity
 * class name in a named preferences file, then creates a GcmRegistrationManager that reports back
 * to this object. Only on first launch does a dialog offer to register. Registration callbacks
 * update the saved state, and that state decides which of the two menu items is visible.
 */
package com.fenvalix.unityApp.notifications;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.fenvalix.notificationAndroid.gcm.GcmRegistrationManager;
import com.fenvalix.unityApp.MenuPopupListener;
import com.fenvalix.unityApp.StringTables;

import java.util.Locale;

import unnamed.PurchaseEventListener;
import unnamed.ServiceLifecycle;
import unnamed.StringDecoder;

public final class NotificationMenuController implements PurchaseEventListener, MenuPopupListener {

	/**
	 * This mirrors the value saved under a decoded preference key; change it only through setState
	 * so the two stay equal.
	 */
	private NotificationRegistrationState state;
	private MenuItem unregisterItem;
	private MenuItem registerItem;
	private ServiceLifecycle registration;
	private Activity activity;
	/**
	 * Label table chosen by device language: 0 and 1 are the dialog's positive and negative
	 * buttons, 2 is its message, 3 the register item and 4 the unregister item.
	 */
	private String[] labels;

	public NotificationMenuController(Activity activity, String baseUrl, String clientId, String clientSecret) {
		this.activity = activity;
		String stored = activity.getPreferences(Activity.MODE_PRIVATE).getString(StringDecoder.decode(454246450), NotificationRegistrationState.FIRST_LAUNCH.name());
		// valueOf throws IllegalArgumentException if the saved name is not a constant, so renaming
		// a constant breaks state already saved on devices.
		state = NotificationRegistrationState.valueOf(stored);
		Locale locale = Locale.getDefault();
		// getISO3Language returns a three-letter code. A match with the decoded code selects the
		// primary table; any other language selects the secondary one.
		if (locale.getISO3Language().equals(StringDecoder.decode(517743122))) {
			labels = StringTables.primary;
		} else {
			labels = StringTables.secondary;
		}
		RegistrationClient client = new RegistrationClient(baseUrl, clientId, clientSecret);
		int iconId = activity.getApplication().getApplicationInfo().icon;
		int labelId = activity.getApplication().getApplicationInfo().labelRes;
		String appName = activity.getResources().getString(labelId);
		Class<?> activityClass = this.activity.getClass();
		String className = activityClass.getName();
		// Icon id, app name and activity class name go into a separate named preferences file.
		// commit writes them synchronously before the registration manager is created.
		SharedPreferences.Editor editor = this.activity.getSharedPreferences(StringDecoder.decode(252253335), Activity.MODE_PRIVATE).edit();
		editor.putInt(StringDecoder.decode(432862343), iconId);
		editor.putString(StringDecoder.decode(126179093), appName);
		editor.putString(StringDecoder.decode(360838837), className);
		editor.commit();
		registration = new GcmRegistrationManager(this.activity, client, StringDecoder.decode(110633776), this);
		// Only FIRST_LAUNCH acts here; in REGISTERED and UNREGISTERED, registration is left to the
		// menu items.
		switch (state) {
		case FIRST_LAUNCH:
			// runOnUiThread posts the dialog to the UI thread, or runs it at once if already
			// there. setCancelable(false) means the dialog can only be closed by one of its two
			// buttons.
			this.activity.runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setMessage(labels[2]).setCancelable(false).setPositiveButton(labels[0], new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface dialog, int id) {
							// State stays FIRST_LAUNCH until onConnected or onError changes it, so
							// if neither arrives the dialog shows again on the next launch.
							registration.attach(activity);
							dialog.cancel();
						}
					}).setNegativeButton(labels[1], new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface dialog, int id) {
							// Declining saves UNREGISTERED, so later launches skip the dialog.
							setState(NotificationRegistrationState.UNREGISTERED);
							dialog.cancel();
						}
					});
					AlertDialog alert = builder.create();
					alert.show();
				}
			});
			break;
		}
	}

	/**
	 * Updates the field and the saved preference together; commit writes synchronously.
	 */
	private void setState(NotificationRegistrationState state) {
		this.state = state;
		SharedPreferences preferences = activity.getPreferences(Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(StringDecoder.decode(454246450), this.state.name());
		editor.commit();
	}

	/**
	 * Posts the toast to the UI thread so this can be called from any thread.
	 */
	private void showToast(final String message) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * addMenuItems must run first, since both items are set there. Exactly one item is visible:
	 * register for FIRST_LAUNCH and UNREGISTERED, unregister for REGISTERED.
	 */
	private void updateMenuVisibility() {
		registerItem.setVisible(state != NotificationRegistrationState.REGISTERED);
		unregisterItem.setVisible(state == NotificationRegistrationState.REGISTERED);
	}

	@Override
	public final void onConnected() {
		setState(NotificationRegistrationState.REGISTERED);
	}

	@Override
	public final void addMenuItems(Menu menu) {
		// Both click listeners return false, so the click is not marked as consumed and normal
		// menu handling goes on.
		unregisterItem = menu.add(labels[4]);
		unregisterItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public final boolean onMenuItemClick(MenuItem item) {
				registration.detach(activity);
				return false;
			}
		});
		registerItem = menu.add(labels[3]);
		registerItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public final boolean onMenuItemClick(MenuItem item) {
				registration.attach(activity);
				return false;
			}
		});
		updateMenuVisibility();
	}

	@Override
	public final void onDisconnected() {
		// The menu shows the new state only when visibility is recomputed, in onPrepareMenu or
		// addMenuItems.
		setState(NotificationRegistrationState.UNREGISTERED);
		showToast(StringDecoder.decode(127132545));
	}

	@Override
	public final void onError() {
		// An error saves UNREGISTERED whatever the previous state was, and shows no toast.
		setState(NotificationRegistrationState.UNREGISTERED);
	}

	@Override
	public final void onFinished() {
		// Only shows a toast; the state is changed only by onConnected, onDisconnected, onError
		// and the dialog's decline button.
		showToast(StringDecoder.decode(-2132899967));
	}

	@Override
	public final void onPrepareMenu() {
		updateMenuVisibility();
	}
}
