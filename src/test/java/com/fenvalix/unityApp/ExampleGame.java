/*
 * Runs a scripted session against UnityAppActivity, with StandInMarket bound and a
 * GameServerStandIn on the system clock. In turn it sends a log entry, a Nop, product details, a
 * purchase of gem.pack, a KeyValueMessage, an EmptyRequest and a CredentialsMessage. After each
 * one, play prints the message class, advances the main looper one second and prints the new log
 * lines. Each line sent to Unity is labelled with the payload class read from its encoded bytes.
 * Nothing is asserted; the output is meant to be read.
 */
package com.fenvalix.unityApp;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import com.android.vending.billing.StandInMarket;
import com.fenvalix.unityApp.communication.dto.CredentialsMessage;
import com.fenvalix.unityApp.communication.dto.EmptyRequest;
import com.fenvalix.unityApp.communication.dto.Envelope;
import com.fenvalix.unityApp.communication.dto.KeyValueMessage;
import com.fenvalix.unityApp.communication.dto.LogEntry;
import com.fenvalix.unityApp.communication.dto.Message;
import com.fenvalix.unityApp.communication.dto.Nop;
import com.fenvalix.unityApp.communication.dto.ProductIdMessage;
import com.fenvalix.unityApp.communication.dto.SystemLogLevel;

import gameserver.GameServerStandIn;

import java.time.Clock;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import unnamed.Base64Codec;
import unnamed.ElementClasses;

/**
 * Example: plays Unity's part. It starts UnityAppActivity, with the stand-in Market bound and the
 * stand-in game server running, sends the game's messages through UnityAppActivity.onMessage and
 * prints what comes back through UnitySendMessage. Run: mvn -q test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame extends AppHarness {

	/**
	 * Index of the first log line not yet printed. It is kept across calls so every line prints
	 * once, under the message that caused it.
	 */
	private int printed;

	@Test
	public void play() throws Exception {
		GameServerStandIn server = new GameServerStandIn("game-client", "game-secret", Clock.systemUTC());
		String url = server.start();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "Market"), new StandInMarket(RuntimeEnvironment.getApplication()));
		launch();

		LogEntry log = new LogEntry();
		log.level = SystemLogLevel.LOG_LEVEL_INFO;
		log.tag = "game";
		log.message = "level 1 loaded";
		play(log);
		play(new Nop());
		// The details carry the same client id and secret the server was built with, so later
		// messages that reach the server are accepted.
		play(details(url, "game-client", "game-secret"));
		ProductIdMessage buy = new ProductIdMessage();
		buy.productId = "gem.pack";
		play(buy);
		KeyValueMessage ads = new KeyValueMessage();
		ads.key = "ad-app";
		ads.value = "ad-signature";
		play(ads);
		play(new EmptyRequest());
		CredentialsMessage offers = new CredentialsMessage();
		offers.key = "offer-app";
		offers.value = "offer-key";
		play(offers);
		// The server is stopped only after the last message, since any of them may reach it.
		server.stop();
	}

	private void play(Message message) throws Exception {
		System.out.println("Unity sends " + message.getClass().getSimpleName());
		send(message);
		// Advancing a full second lets main-thread work that this message delayed run before its
		// log lines are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; printed < logs.size(); printed++) {
			ShadowLog.LogItem item = logs.get(printed);
			if (item.tag.equals("Unity")) {
				// Takes the Base64 text between the first '(' and the last character, which the
				// app's Unity lines end with as ')'.
				String text = item.msg.substring(item.msg.indexOf('(') + 1, item.msg.length() - 1);
				// The byte after the version, type tag, field tag and serializer id picks the class.
				Class<?> payload = Envelope.class.getField("payload").getAnnotation(ElementClasses.class)
						.classes()[Base64Codec.decode(text)[7]];
				System.out.println("  Unity gets " + payload.getSimpleName() + ": " + item.msg);
			} else if (item.tag.matches("game|Market|ChartBoost|Tapjoy")) {
				System.out.println("  " + item.tag + " log: " + item.msg);
			}
		}
	}
}
