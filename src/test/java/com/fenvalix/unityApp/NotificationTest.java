/*
 * Robolectric tests of push-notification registration. Before each test the server starts, the
 * activity launches and product details are sent, which on a first launch shows a dialog asking
 * whether to register. The tests drive the app through answers to that dialog, GCM intents passed
 * through GCMCustomBroadcastReceiver into GCMReceiverService, and the options menu. They then read
 * back the state saved in the activity's preferences, the server's device list and the latest
 * toast.
 */
package com.fenvalix.unityApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;

import com.fenvalix.notificationAndroid.gcm.GCMCustomBroadcastReceiver;
import com.fenvalix.notificationAndroid.gcm.GCMReceiverService;

import gameserver.GameServerStandIn;

import java.time.Clock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest extends AppHarness {

	private final GameServerStandIn server = new GameServerStandIn("client", "secret", Clock.systemUTC());
	private final Application app = RuntimeEnvironment.getApplication();
	private UnityAppActivity activity;
	private String url;

	@Before
	public void start() throws Exception {
		url = server.start();
		activity = launch();
		send(details(url, "client", "secret"));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Clicks a button of the most recent dialog, then runs the main looper so the work its click
	 * handler posted finishes.
	 */
	private void answer(int button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String state() {
		// Null until a state has been saved; otherwise a NotificationRegistrationState name such
		// as REGISTERED.
		return activity.getPreferences(0).getString(StringDecoder.decode(454246450), null);
	}

	/** Delivers what GCM broadcasts and runs the service it starts, as Android would. */
	private void gcm(Intent intent) {
		shadowOf(app).clearStartedServices();
		new GCMCustomBroadcastReceiver().onReceive(app, intent);
		// handleIntent runs the service's work on the test thread, so it is done when this
		// returns.
		Robolectric.buildIntentService(GCMReceiverService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
	}

	private static Intent registration(String extra, String value) {
		return new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra(extra, value);
	}

	/** Opens the options menu with the menu key and hands back the menu the activity filled. */
	private Menu openMenu() {
		// A one-element array lets the anonymous listener hand out the menu it is given.
		Menu[] opened = new Menu[1];
		activity.addMenuPopupListener(new MenuPopupListener() {
			@Override
			public void addMenuItems(Menu menu) {
				opened[0] = menu;
			}

			@Override
			public void onPrepareMenu() {
			}
		});
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		shadowOf(Looper.getMainLooper()).idle();
		return opened[0];
	}

	@Test
	public void declinedOnFirstLaunchIsNotAskedAgain() throws Exception {
		// Declining stores UNREGISTERED, and a relaunch that keeps those preferences shows no
		// dialog.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("UNREGISTERED", state());

		// reset forgets the first dialog, so the null check below sees only what the second launch
		// showed.
		ShadowAlertDialog.reset();
		activity = launch();
		send(details(url, "client", "secret"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void registersWithGcmAndTheServerThenUnregisters() throws Exception {
		// Clearing first makes the next started service the REGISTER request caused by the
		// positive answer.
		shadowOf(app).clearStartedServices();
		answer(DialogInterface.BUTTON_POSITIVE);
		Intent request = shadowOf(app).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", request.getAction());
		assertEquals(StringDecoder.decode(110633776), request.getStringExtra("sender"));

		// A registration_id leads to REGISTERED, the device on the server and a toast, and each is
		// reached off the test thread, hence the waits.
		gcm(registration("registration_id", "device-1"));
		await(() -> "REGISTERED".equals(state()));
		assertTrue(server.devices().contains("device-1"));
		await(() -> StringDecoder.decode(-2132899967).equals(ShadowToast.getTextOfLatestToast()));
		Menu menu = openMenu();
		assertEquals(2, menu.size());
		// Only the unregister item, labels[4], shows.
		assertFalse(menu.getItem(1).isVisible());
		assertTrue(menu.getItem(0).isVisible());

		shadowOf(app).clearStartedServices();
		// Both items have id 0; the first is the unregister item.
		menu.performIdentifierAction(0, 0);
		assertEquals("com.google.android.c2dm.intent.UNREGISTER", shadowOf(app).getNextStartedService().getAction());
		// GCM reports the unregistration with the package name as extra, after which the server
		// drops the device.
		gcm(registration("unregistered", app.getPackageName()));
		await(() -> "UNREGISTERED".equals(state()));
		assertTrue(server.devices().isEmpty());
		await(() -> StringDecoder.decode(127132545).equals(ShadowToast.getTextOfLatestToast()));
		// Preparing the same menu again swaps visibility once unregistered: item 1 shows and item
		// 0 hides.
		activity.onPrepareOptionsMenu(menu);
		assertTrue(menu.getItem(1).isVisible());
		assertFalse(menu.getItem(0).isVisible());
	}

	@Test
	public void aGcmErrorOrARefusingServerLeavesItUnregistered() throws Exception {
		answer(DialogInterface.BUTTON_POSITIVE);
		// A GCM error extra gives UNREGISTERED straight away, with no wait needed.
		gcm(registration("error", "SERVICE_NOT_AVAILABLE"));
		assertEquals("UNREGISTERED", state());

		// Clearing the preferences and sending the wrong secret sets up the second case: GCM
		// succeeds but the server refuses, so the state still ends UNREGISTERED and no device is
		// stored.
		activity.getPreferences(0).edit().clear().commit();
		send(details(url, "client", "wrong"));
		gcm(registration("registration_id", "device-2"));
		await(() -> "UNREGISTERED".equals(state()));
		assertTrue(server.devices().isEmpty());
	}

	@Test
	public void aPushedMessageIsBuiltFromTheStoredAppInfo() throws Exception {
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra(StringDecoder.decode(-2054948927), "news");
		// The notification manager is fetched by a hidden name, which the stand-in lookup cannot
		// give: the push gets that far with the stored icon, label and activity.
		assertTrue(assertThrows(NullPointerException.class, () -> gcm(push)).getMessage().contains("notificationManager"));

		// Clearing the preferences under key 252253335 removes the stored app info, and the same
		// push then throws IllegalArgumentException instead.
		app.getSharedPreferences(StringDecoder.decode(252253335), 0).edit().clear().commit();
		assertThrows(IllegalArgumentException.class, () -> gcm(push));
	}
}
