/*
 * Base for the Robolectric tests. launch builds and sets up UnityAppActivity, and send wraps a
 * Message in a MessageWrapper and feeds its serialized text to onMessage. unityGot and logged then
 * search ShadowLog for what the app wrote. serialized wraps a Payload in an Envelope before
 * encoding it, so tests compare Unity's text byte for byte. await gives background threads time by
 * polling and draining the main looper.
 */
package com.fenvalix.unityApp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvalix.unityApp.communication.dto.Envelope;
import com.fenvalix.unityApp.communication.dto.Message;
import com.fenvalix.unityApp.communication.dto.MessageWrapper;
import com.fenvalix.unityApp.communication.dto.Payload;
import com.fenvalix.unityApp.communication.dto.ProductDetails;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import unnamed.Base64Codec;
import unnamed.SerializerProvider;

/**
 * Plays Unity's part: starts the activity, sends messages through onMessage and reads what
 * UnitySendMessage got.
 */
public abstract class AppHarness {

	protected UnityAppActivity launch() {
		return Robolectric.buildActivity(UnityAppActivity.class).setup().get();
	}

	protected static void send(Message content) throws Exception {
		MessageWrapper wrapper = new MessageWrapper();
		wrapper.content = content;
		UnityAppActivity.onMessage(serialized(wrapper));
	}

	protected static ProductDetails details(String baseUrl, String clientId, String clientSecret) {
		ProductDetails details = new ProductDetails();
		details.baseUrl = baseUrl;
		details.clientId = clientId;
		details.clientSecret = clientSecret;
		return details;
	}

	/** The text Unity gets for this payload. */
	protected static String serialized(Object object) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new SerializerProvider().getSerializer().write(object instanceof Payload ? new Envelope((Payload) object) : object, out);
		return Base64Codec.encode(out.toByteArray());
	}

	protected static int unityGot(Payload payload) throws Exception {
		// The parentheses anchor the match to the end of a Unity line, so text that only ends with
		// this encoding does not count.
		String text = "(" + serialized(payload) + ")";
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			count += item.msg.endsWith(text) ? 1 : 0;
		}
		return count;
	}

	protected static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** Waits for work of other threads, running what they post to the main thread. */
	protected static void await(Callable<Boolean> condition) throws Exception {
		// Tries up to 500 times, 20 ms apart, which is about ten seconds, before the final
		// assertion fails.
		for (int i = 0; i < 500 && !condition.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.call());
	}
}
