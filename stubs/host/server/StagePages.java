// Part of the stand-in game server (see Pages): the story stage's in-stage items (request 500) and the
// trumpets, spent at stage start (Pages.stageStart) and made again over time (request 900; PVP's the same way).
package server;

import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDateTime;

final class StagePages {
	private static final String L = "NR_LoginProcess.", G = "NR_GameProcess.", F = "NR_FriendProcess.", C = "config_Stage";

	static void init() {
		Pages.page("MakeQueue.201", "500", false, StagePages::useItem);
		Pages.page("MakeQueue.246", "900", false, StagePages::trumpetCheck);
	}

	/**
	 * Request 500: item 0, the retry after a loss, and item 1, a general's revival, each cost their
	 * master-data price in rubies (cash type 2); item 2 spends one of the king's skill uses (cash type 9).
	 * Too few rubies or uses answer -1 and change nothing.
	 */
	private static Object useItem(Pages.Req r) throws JSONException {
		int item = Integer.parseInt(r.f("MakeQueue.204"));
		String field = item == 2 ? L + 24 : L + 12;
		int cost = item == 2 ? 1 : Pages.master(C, item == 0 ? "retry_price" : "general_revival_price", null, 1);
		int have = r.user.acct.getInt(field);
		if (have < cost)
			r.result = -1;
		else
			r.user.acct.put(field, have -= cost);
		return Pages.o(G + 105, Pages.a(Pages.o(G + 107, r.result, G + 108, item == 2 ? 9 : 2, G + 109, have)));
	}

	/** Request 900: the trumpets made up to now, the maximum and the next trumpet's time. */
	private static Object trumpetCheck(Pages.Req r) throws JSONException {
		refill(r.user);
		return Pages.o(F + 208, Pages.a(Pages.o(F + 210, 1, F + 211, r.user.acct.get(L + 18), F + 212, r.user.acct.get(L + 19),
				F + 213, r.user.acct.get(L + 20))));
	}

	/** The user's stage trumpets, up to the user's maximum (below). */
	static void refill(Pages.User u) throws JSONException {
		refill(u.acct, L + 18, u.acct.getInt(L + 19), L + 20);
	}

	/**
	 * Adds to the row's count one trumpet for each master-data make time (minutes) passed since its
	 * next-trumpet time, up to the maximum; a full row's next time stays one make time ahead, so the first
	 * one spent comes back one make time after it is spent.
	 */
	static void refill(JSONObject row, String count, int max, String nextTime) throws JSONException {
		long minutes = Pages.master(C, "trumpet_make_time", null, 10);
		int n = row.getInt(count);
		LocalDateTime now = LocalDateTime.now(), next = LocalDateTime.parse(row.getString(nextTime), Pages.TIME);
		for (; n < max && !next.isAfter(now); n++)
			next = next.plusMinutes(minutes);
		row.put(count, n).put(nextTime, (n < max ? next : now.plusMinutes(minutes)).format(Pages.TIME));
	}
}
