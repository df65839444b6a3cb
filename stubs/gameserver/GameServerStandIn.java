package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.LongPayload;
import unnamed.Record;
import unnamed.RecordList;
import unnamed.SerializerProvider;
import unnamed.StringDecoder;
import unnamed.TextPayload;

/**
 * Stand-in for the game's billing and notification server, which is not part of this code. It
 * serves the URLs that BillingVerifier and RegistrationClient build, on an ephemeral loopback
 * port, for one client id and secret: request ids for purchase requests, the records of posted
 * purchases (subscriptions it was told of are enabled with its clock's time), and the
 * registration ids of devices. Purchase signatures are not checked.
 */
public final class GameServerStandIn implements HttpHandler {

	private final String clientId;
	private final String clientSecret;
	private final Clock clock;
	private final List<String> subscriptions;
	private final AtomicLong lastRequestId = new AtomicLong();
	private final Set<String> devices = ConcurrentHashMap.newKeySet();
	private HttpServer server;

	public GameServerStandIn(String clientId, String clientSecret, Clock clock, String... subscriptions) {
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.clock = clock;
		this.subscriptions = Arrays.asList(subscriptions);
	}

	/**
	 * Starts the server and returns the base URL to give the app.
	 */
	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * The registration ids of the devices registered now.
	 */
	public Set<String> devices() {
		return devices;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String call = exchange.getRequestURI().toString().substring(1);
			String credentials = StringDecoder.decode(-1711236288) + clientId + StringDecoder.decode(-1811318525) + clientSecret;
			String register = StringDecoder.decode(-1780603360) + StringDecoder.decode(173679989);
			String unregister = StringDecoder.decode(-1780603360) + StringDecoder.decode(-1982724478);
			if (call.equals(StringDecoder.decode(-2142749551) + credentials)) {
				LongPayload payload = new LongPayload();
				payload.value = lastRequestId.incrementAndGet();
				answer(exchange, payload);
			} else if (call.startsWith(StringDecoder.decode(-2142749551))) {
				answer(exchange, error("unknown client"));
			} else if (call.equals(StringDecoder.decode(-2071070415))) {
				answer(exchange, purchases(form(exchange)));
			} else if (call.startsWith(register) || call.startsWith(unregister)) {
				boolean registering = call.startsWith(register);
				String expected = (registering ? register : unregister) + credentials + StringDecoder.decode(-2082519664);
				if (!call.startsWith(expected)) {
					exchange.sendResponseHeaders(403, -1);
					return;
				}
				String id = call.substring(expected.length());
				if (registering) {
					devices.add(id);
				} else {
					devices.remove(id);
				}
				exchange.sendResponseHeaders(200, -1);
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
		} catch (Exception e) {
			exchange.sendResponseHeaders(500, -1);
		} finally {
			exchange.close();
		}
	}

	private Object purchases(Map<String, String> form) throws Exception {
		if (!clientId.equals(form.get(StringDecoder.decode(-1979080765)))
				|| !clientSecret.equals(form.get(StringDecoder.decode(-2004459584)))) {
			return error("unknown client");
		}
		JSONArray orders = new JSONObject(form.get(StringDecoder.decode(-2033411680)))
				.getJSONArray(StringDecoder.decode(37976656));
		RecordList list = new RecordList();
		list.items = new ArrayList<Record>();
		for (int i = 0; i < orders.length(); i++) {
			Record record = new Record();
			record.name = orders.getJSONObject(i).getString(StringDecoder.decode(411680448));
			if (subscriptions.contains(record.name)) {
				record.enabled = true;
				record.timestamp = clock.millis();
			}
			list.items.add(record);
		}
		return list;
	}

	private static TextPayload error(String message) {
		TextPayload payload = new TextPayload();
		payload.value = message;
		return payload;
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] keyValue = pair.split("=", 2);
			if (keyValue.length == 2) {
				form.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8"));
			}
		}
		return form;
	}

	private static void answer(HttpExchange exchange, Object payload) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		new SerializerProvider().getSerializer().write(payload, body);
		exchange.sendResponseHeaders(200, body.size());
		try (OutputStream out = exchange.getResponseBody()) {
			body.writeTo(out);
		}
	}
}
