/*
 * These Robolectric tests drive UnityAppActivity through helpers inherited from AppHarness. launch
 * starts the activity and send delivers one message object to it. Each test then checks one of
 * three things: the content layout, the Android log captured by ShadowLog, or how many times a
 * given reply reached Unity (the count from unityGot). The offline ad and offer SDKs and the Unity
 * player leave their traces as log lines, so several tests check logged text instead of behaviour.
 */
package com.fenvalix.unityApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenvalix.unityApp.communication.dto.CredentialsMessage;
import com.fenvalix.unityApp.communication.dto.EmptyRequest;
import com.fenvalix.unityApp.communication.dto.EmptyResponse;
import com.fenvalix.unityApp.communication.dto.ErrorModule;
import com.fenvalix.unityApp.communication.dto.ErrorResponse;
import com.fenvalix.unityApp.communication.dto.KeyValueMessage;
import com.fenvalix.unityApp.communication.dto.LogEntry;
import com.fenvalix.unityApp.communication.dto.Nop;
import com.fenvalix.unityApp.communication.dto.ProductIdMessage;
import com.fenvalix.unityApp.communication.dto.ReferenceMessage;
import com.fenvalix.unityApp.communication.dto.SystemLogLevel;
import com.fenvalix.unityApp.communication.dto.TokenPayload;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import unnamed.ImageOverlay;
import unnamed.StringDecoder;
import unnamed.UnityMessageSender;

@RunWith(RobolectricTestRunner.class)
public class UnityAppActivityTest extends AppHarness {

	@Test
	public void startsFullScreenWithThePlayerAndTheSplashOverIt() {
		UnityAppActivity activity = launch();
		FrameLayout layout = activity.getContentLayout();
		// Index 0 must be the player's focused view and index 1 the splash ImageView, so the
		// splash draws over the player.
		assertEquals(2, layout.getChildCount());
		assertTrue(layout.getChildAt(0).hasFocus());
		assertNotNull(((ImageView) layout.getChildAt(1)).getDrawable());
		// FLAG_FULLSCREEN is one bit of the window flags, so it is masked out and tested for
		// nonzero.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}

	@Test
	public void answersAnUnhandledTypeWithAnErrorAndCatchesText() throws Exception {
		launch();
		// No handler takes a product id before the billing setup registers one.
		ProductIdMessage buy = new ProductIdMessage();
		buy.productId = "gem";
		send(buy);
		// Exactly one ErrorResponse with module UNKNOWN must have reached Unity for the product id
		// that nothing handled.
		assertEquals(1, unityGot(new ErrorResponse(ErrorModule.UNKNOWN, StringDecoder.decode(-1723148998))));

		// onMessage is static and takes raw text. The test passes only if this call returns
		// without throwing and leaves one log line under the tag Unity.
		UnityAppActivity.onMessage("not a message");
		assertEquals(1, ShadowLog.getLogsForTag("Unity").size());
	}

	@Test
	public void nopFadesTheSplashOutAndRemovesIt() throws Exception {
		UnityAppActivity activity = launch();
		send(new Nop());
		// Advancing the main looper's clock by one second lets the fade-out finish. await then
		// waits until only the player is left in the layout.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		await(() -> activity.getContentLayout().getChildCount() == 1);
	}

	/** An activity whose resources are the system's, so the splash asset cannot be opened. */
	public static class NoAssetsActivity extends Activity {
		@Override
		public Resources getResources() {
			return Resources.getSystem();
		}
	}

	@Test
	public void nopRemovesASplashWhoseImageCouldNotBeLoaded() throws Exception {
		// setup() takes the activity through create, start and resume before the overlay is built
		// on it.
		Activity activity = Robolectric.buildActivity(NoAssetsActivity.class).setup().get();
		FrameLayout container = new FrameLayout(activity);
		// The overlay is built directly, with a fresh sender and a bare container and no Unity
		// activity, so only its own handling of Nop is tested.
		ImageOverlay overlay = new ImageOverlay(new UnityMessageSender(), container, activity);
		overlay.show();
		overlay.handle(new Nop());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The container must end up empty even though the splash image failed to load.
		await(() -> container.getChildCount() == 0);
	}

	@Test
	public void logEntryGoesToTheAndroidLogAtItsLevel() throws Exception {
		launch();
		LogEntry entry = new LogEntry();
		entry.level = SystemLogLevel.LOG_LEVEL_WARN;
		entry.timestamp = 42;
		entry.tag = "game";
		entry.message = "low memory";
		send(entry);
		ShadowLog.LogItem item = ShadowLog.getLogsForTag("game").get(0);
		assertEquals(Log.WARN, item.type);
		// The logged text is the timestamp, then the decoded text between the two parts, then the
		// message. The WARN level maps to Log.WARN.
		assertEquals("42" + StringDecoder.decode(-1685579266) + "low memory", item.msg);
	}

	@Test
	public void chartBoostHasNothingCachedOffline() throws Exception {
		launch();
		KeyValueMessage setup = new KeyValueMessage();
		setup.key = "app-id";
		setup.value = "app-signature";
		// These two steps run in order: the key and value first, then the empty request. Each of
		// the two TokenPayloads must then reach Unity exactly once.
		send(setup);
		send(new EmptyRequest());
		assertEquals(1, unityGot(new TokenPayload(StringDecoder.decode(189789322))));
		assertEquals(1, unityGot(new TokenPayload(StringDecoder.decode(-1689946377))));
	}

	@Test
	public void tapjoyConnectsSetsTheUserAndShowsOffers() throws Exception {
		launch();
		CredentialsMessage credentials = new CredentialsMessage();
		credentials.key = "tj-app";
		credentials.value = "tj-secret";
		send(credentials);
		ReferenceMessage user = new ReferenceMessage();
		user.reference = "player-7";
		send(user);
		// The three messages go in order: credentials, then user reference, then the empty
		// response. The checks below match the "connect", "user id" and "show offers" lines that
		// the offline Tapjoy class logs.
		send(new EmptyResponse());
		assertTrue(logged("Tapjoy", "connect tj-app"));
		assertTrue(logged("Tapjoy", "tj-app user id player-7"));
		assertTrue(logged("Tapjoy", "tj-app show offers"));
	}
}
