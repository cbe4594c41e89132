// Part of the stand-in server: pushes. Request 50000 (SEND_SERVER_PUSH, sent by PushSend) passes a
// message to the posted device tokens. The server also plays the push service: it keeps each device's
// messages until the device (the host's start.Push, as the phone's push connection) fetches them from
// /push/<token>; a token that no device has fetched for is no device, and its messages are dropped.
package server;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class PushPages {
	static final String PATH = "/push/";
	/** Messages not yet fetched, by device token. */
	private static final Map<String, JSONArray> WAITING = new HashMap<>();

	static void init() {
		Pages.page("MakeQueue.816", "50000", true, PushPages::serverPush);
	}

	/**
	 * Request 50000: the posted Android push ids (MakeQueue.817, PushSend's JSON, or PushSend.9 when
	 * there are none) each get the message; the iOS list (MakeQueue.818) has no device here. Each of
	 * PushSend's four senders names the same fields (message, type, message object, a flag, data, ids)
	 * under six keys of its own, from PushSend.3, .12, .21 or .28 on.
	 */
	private static Object serverPush(Pages.Req r) throws JSONException {
		String google = r.f("MakeQueue.817");
		JSONObject g = google == null || !google.startsWith("{") ? new JSONObject() : new JSONObject(google);
		for (int k : new int[] { 3, 12, 21, 28 }) {
			JSONArray ids = g.optJSONArray(name(k + 5));
			if (ids == null)
				continue;
			JSONObject m = g.getJSONObject(name(k + 4)).getJSONObject(name(k + 2));
			for (int i = 0; i < ids.length(); i++)
				send(ids.getString(i), m.getInt(name(k + 1)), m.optString(name(k)));
			break;
		}
		return Pages.o();
	}

	private static String name(int pushSend) {
		return GameServer.name("PushSend." + pushSend);
	}

	/** A message to a user's running client (the device of the push id it last sent), for pages that push. */
	static void push(Pages.User to, int type, String message) throws JSONException {
		send(to.pushId, type, message);
	}

	/** Queues the data message the client's messaging services read: "msg", a JSON text of "type" and "message". */
	static void send(String token, int type, String message) throws JSONException {
		String msg = Pages.o("type", type, "message", message).toString();
		synchronized (WAITING) {
			JSONArray w = WAITING.get(token);
			GameServer.log("push: " + msg + (w == null ? " to no device, dropped: " : " to device ") + token);
			if (w != null)
				w.put(Pages.o("msg", msg));
		}
	}

	/** GET /push/<token>: the device's waiting messages as a JSON array of data objects, then none. */
	static void fetch(HttpExchange x) throws IOException {
		String token = x.getRequestURI().getPath().substring(PATH.length());
		JSONArray w;
		synchronized (WAITING) {
			w = WAITING.put(token, new JSONArray());
		}
		if (w == null)
			GameServer.log("push: device " + token + " connected");
		byte[] body = (w == null ? "[]" : w.toString()).getBytes(StandardCharsets.UTF_8);
		x.sendResponseHeaders(200, body.length);
		try (OutputStream o = x.getResponseBody()) {
			o.write(body);
		}
	}
}
