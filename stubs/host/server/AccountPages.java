// Part of the stand-in game server: deleting the account (request 8000) and the ping (30000), which
// tells of maintenance while the flag file target/maintenance exists (touch it to raise the flag, delete
// it to lower it); the maintenance then ends an hour after the file was made.
package server;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

final class AccountPages {
	private static final String L = "NR_LoginProcess.", R = "Net_ReceiveProcess.";

	static void init() {
		Pages.page("MakeQueue.776", "8000", false, AccountPages::unregister);
	}

	/** Request 8000: the user is removed, so the next login with the account's id makes a new user. */
	private static Object unregister(Pages.Req r) throws JSONException {
		Pages.BY_ID.values().remove(r.user);
		Pages.BY_TOKEN.values().removeIf(u -> u == r.user);
		return Pages.o(L + 274, Pages.a(Pages.o(L + 275, 1)));
	}

	/** Request 30000: the server time, and mode 1 with the maintenance's end while the flag is raised. */
	static Object ping(Pages.Req r) throws JSONException {
		JSONObject row = Pages.o(R + 7, 1, R + 8, Pages.time(0), R + 9, 0);
		File flag = GameServer.file("target/maintenance");
		if (flag.exists()) {
			LocalDateTime end = LocalDateTime.ofInstant(Instant.ofEpochMilli(flag.lastModified()), ZoneId.systemDefault()).plusHours(1);
			row.put(R + 9, 1).put(R + 10, end.format(Pages.TIME)).put(R + 11, Pages.time(0));
			r.result = "maintenance";
		}
		return Pages.o(R + 5, Pages.a(row));
	}
}
