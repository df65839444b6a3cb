/*
 * Robolectric tests of the billing path from Unity's messages to the Market and back. A
 * product-details message connects the app to GameServerStandIn, and a product-id message starts a
 * purchase. Market broadcasts go through MarketBillingBroadcastReceiver into
 * GooglePlayMessageHandlerService. Market replies come from StandInMarket or from a test's own
 * IMarketBillingService registered for binding. The tests check how often Unity got a payload and
 * what the Market logged. Every test gets a server that is started before it and stopped after it.
 */
package com.fenvalix.unityApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.android.vending.billing.IMarketBillingService;
import com.android.vending.billing.StandInMarket;
import com.fenvalix.inAppAndroid.googlePlay.GooglePlayMessageHandlerService;
import com.fenvalix.inAppAndroid.googlePlay.MarketBillingBroadcastReceiver;
import com.fenvalix.inAppAndroid.googlePlay.commons.ResponseCode;
import com.fenvalix.unityApp.communication.dto.BillingStatus;
import com.fenvalix.unityApp.communication.dto.ErrorModule;
import com.fenvalix.unityApp.communication.dto.ErrorResponse;
import com.fenvalix.unityApp.communication.dto.ProductIdMessage;
import com.fenvalix.unityApp.communication.dto.PurchaseList;
import com.fenvalix.unityApp.communication.dto.PurchaseRecord;

import gameserver.GameServerStandIn;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class BillingTest extends AppHarness {

	/**
	 * The server's clock is fixed at this instant, so the sub.month record it sends back carries
	 * exactly NOW.
	 */
	private static final long NOW = 1_700_000_000_000L;

	private final GameServerStandIn server = new GameServerStandIn("client", "secret",
			Clock.fixed(Instant.ofEpochMilli(NOW), ZoneOffset.UTC), "sub.month");
	private final Application app = RuntimeEnvironment.getApplication();
	private String url;

	@Before
	public void startServer() throws Exception {
		url = server.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private UnityAppActivity launchWith(IBinder market) throws Exception {
		// Binding to the Market component now yields the given binder. This must come before the
		// details message, which already starts the bind.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.android.vending", "Market"), market);
		UnityAppActivity activity = launch();
		send(details(url, "client", "secret"));
		// Idling delivers the queued connection, so the Market is bound before a test buys.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static void buy(String productId) throws Exception {
		ProductIdMessage message = new ProductIdMessage();
		message.productId = productId;
		send(message);
	}

	/** Delivers a Market broadcast and runs the service it starts, as Android would. */
	private void broadcast(Intent intent) {
		// Clearing first makes getNextStartedService return the service this broadcast started
		// rather than an earlier one.
		shadowOf(app).clearStartedServices();
		new MarketBillingBroadcastReceiver().onReceive(app, intent);
		// Flags 0 and start id 1 match a first, ordinary start command.
		Robolectric.buildService(GooglePlayMessageHandlerService.class, shadowOf(app).getNextStartedService())
				.create().startCommand(0, 1);
	}

	private static PurchaseList purchases(PurchaseRecord... records) {
		return new PurchaseList(Arrays.asList(records));
	}

	@Test
	public void billingIsReadyOnceTheMarketAnswers() throws Exception {
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.android.vending", "Market"), new StandInMarket(app));
		launch();
		send(details(url, "client", "secret"));
		// Bought before the looper has run, the connection is not yet delivered, and Unity gets
		// exactly one ErrorResponse with the text of key -1991739553.
		buy("gem");
		assertEquals(1, unityGot(new ErrorResponse(ErrorModule.UNKNOWN, StringDecoder.decode(-1991739553))));
		// Idling delivers the connection, and the Market's answer reports billing as available
		// once.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, unityGot(new BillingStatus(true)));
	}

	@Test
	public void withoutAMarketBillingIsUnavailable() throws Exception {
		// With no binder registered, Unity hears that billing is unavailable, but only after the
		// looper has run.
		launch();
		send(details(url, "client", "secret"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, unityGot(new BillingStatus(false)));

		// Now bindService itself fails for the Market action, so the second details message
		// reports unavailability without any looper run, bringing the count to two.
		shadowOf(app).declareActionUnbindable("com.android.vending.billing.MarketBillingService.BIND");
		send(details(url, "client", "secret"));
		assertEquals(2, unityGot(new BillingStatus(false)));
	}

	@Test
	public void purchaseOpensTheMarketAndReportsACancel() throws Exception {
		UnityAppActivity activity = launchWith(new StandInMarket(app));
		buy("gem");
		assertTrue(logged("Market", "BILLING_REQUEST=REQUEST_PURCHASE"));
		assertTrue(logged("Market", "ITEM_ID=gem"));
		// Opening StandInMarket's PURCHASE_INTENT starts an activity whose action and ITEM_ID
		// extra show it came from this purchase.
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.android.vending.billing.PURCHASE", opened.getAction());
		assertEquals("gem", opened.getStringExtra("ITEM_ID"));

		// A broadcast carrying RESULT_USER_CANCELED ends as a one-record PurchaseList for gem,
		// which Unity receives once.
		broadcast(new Intent(StringDecoder.decode(-1761107432)).putExtra(StringDecoder.decode(172490958), 1L)
				.putExtra(StringDecoder.decode(33612669), ResponseCode.RESULT_USER_CANCELED.value));
		assertEquals(1, unityGot(purchases(new PurchaseRecord("gem"))));
	}

	@Test
	public void aPurchaseTheMarketCannotTakeFails() throws Exception {
		// Each SKU takes a different failure path. broken throws RemoteException, so its callback
		// hears onServiceDisconnected. gone gets RESULT_ITEM_UNAVAILABLE under the key
		// PurchaseFlow reads its code from. gem gets a valid reply whose intent cannot be started.
		UnityAppActivity activity = launchWith(new IMarketBillingService.Stub() {
			@Override
			public Bundle sendBillingRequest(Bundle request) throws RemoteException {
				if ("broken".equals(request.getString("ITEM_ID"))) {
					throw new RemoteException();
				}
				Bundle response = new StandInMarket(app).sendBillingRequest(request);
				if ("gone".equals(request.getString("ITEM_ID"))) {
					response.putInt(StringDecoder.decode(-1953709473), ResponseCode.RESULT_ITEM_UNAVAILABLE.value);
				}
				return response;
			}
		});
		buy("broken");
		buy("gone");
		// Set only before gem, so the first two purchases fail at the Market call and at the reply
		// code instead.
		shadowOf(activity).setThrowIntentSenderException(true);
		buy("gem");
		// Each of the three failures reaches Unity as a one-record PurchaseList for its own SKU.
		assertEquals(1, unityGot(purchases(new PurchaseRecord("broken"))));
		assertEquals(1, unityGot(purchases(new PurchaseRecord("gone"))));
		assertEquals(1, unityGot(purchases(new PurchaseRecord("gem"))));
	}

	@Test
	public void aNotificationGetsARequestIdFromTheServerForTheMarket() throws Exception {
		launchWith(new StandInMarket(app));
		// This broadcast sends the app to the game server before anything reaches the Market, so
		// the checks wait on another thread's work.
		Intent notify = new Intent(StringDecoder.decode(457736217)).putExtra(StringDecoder.decode(93282969), "notify-1");
		broadcast(notify);
		// The Market's log must show notify-1 as a one-element bracketed list; await keeps the
		// looper running until it does.
		await(() -> logged("Market", StringDecoder.decode(30206039) + "=[notify-1]"));
		assertTrue(logged("Market", "BILLING_REQUEST=" + StringDecoder.decode(424250632)));
		assertTrue(logged("Market", StringDecoder.decode(223308714) + "=1"));

		// After the wrong secret the server refuses, and the same broadcast reaches Unity as one
		// record with a null product id.
		send(details(url, "client", "wrong"));
		shadowOf(Looper.getMainLooper()).idle();
		broadcast(notify);
		await(() -> unityGot(purchases(new PurchaseRecord(null))) == 1);
	}

	@Test
	public void purchasedItemsReachUnityAndTheirTokensGoBackInOneRequest() throws Exception {
		launchWith(new StandInMarket(app));
		String key = StringDecoder.decode(411680448);
		String token = StringDecoder.decode(80140529);
		// Two purchases in one array, sub.month and gem, each with its own token n-1 or n-2 under
		// the same two keys.
		String json = new JSONObject().put(StringDecoder.decode(37976656), new JSONArray()
				.put(new JSONObject().put(key, "sub.month").put(token, "n-1"))
				.put(new JSONObject().put(key, "gem").put(token, "n-2"))).toString();
		Intent changed = new Intent(StringDecoder.decode(-2041830711)).putExtra(StringDecoder.decode(-1664531576), json)
				.putExtra(StringDecoder.decode(-1857510392), "signature");
		broadcast(changed);
		// sub.month carries NOW from the fixed-clock server, while gem has no time.
		await(() -> unityGot(purchases(new PurchaseRecord("sub.month", NOW), new PurchaseRecord("gem"))) == 1);
		// Both tokens go back to the Market in a single request, in the order of the purchases.
		await(() -> logged("Market", StringDecoder.decode(30206039) + "=[n-1, n-2]"));
		assertTrue(logged("Market", "BILLING_REQUEST=" + StringDecoder.decode(529345334)));

		// With the wrong secret the item lookup fails, and Unity gets one record built from the
		// text of key 118254438.
		send(details(url, "client", "wrong"));
		shadowOf(Looper.getMainLooper()).idle();
		broadcast(changed);
		await(() -> unityGot(purchases(new PurchaseRecord(StringDecoder.decode(118254438)))) == 1);
	}
}
