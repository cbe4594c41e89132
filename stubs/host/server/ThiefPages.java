// Part of the stand-in game server: the thief mode and its league (requests 9800, 9801, 10600-10700).
// One league runs from the server's start until leagueEnd (the end of that day); a run's gold is its
// points, and a user's best points in the league rank them among the users the server holds. Once the
// league is over, a user who scored takes its reward once.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ThiefPages {
	private static final String G = "NR_GameProcess.", L = "NR_LoginProcess.", S = "Set_MasterDB.";

	/** A user's thief record: runs today (and the day they count for), best league points, reward taken. */
	static final class Thief {
		int today, best;
		LocalDate day = LocalDate.now();
		boolean rewarded;
	}

	/** The league's end in epoch milliseconds. */
	static long leagueEnd = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	private static final Map<Long, Thief> THIEVES = new HashMap<>();

	static void init() {
		Pages.page("MakeQueue.455", "9800", false, ThiefPages::start);
		Pages.page("MakeQueue.459", "9801", false, ThiefPages::end);
		Pages.page("MakeQueue.748", "10600", false, ThiefPages::soloRanker);
		Pages.page("MakeQueue.752", "10610", false, r -> Pages.o(G + 129, Pages.a(Pages.o(G + 131, 1, G + 132, Pages.a(), G + 133, 0, G + 134, 0))));
		Pages.page("MakeQueue.758", "10620", false, r -> Pages.o(G + 135, Pages.a(Pages.o(G + 137, 1, G + 138, Pages.a()))));
		Pages.page("MakeQueue.764", "10700", false, ThiefPages::reward);
	}

	static Thief thief(Pages.User u) {
		Thief t = THIEVES.computeIfAbsent(u.idx, k -> new Thief());
		if (!t.day.equals(LocalDate.now())) {
			t.day = LocalDate.now();
			t.today = 0;
		}
		return t;
	}

	static boolean leagueRuns() {
		return System.currentTimeMillis() < leagueEnd;
	}

	/** The league fields of the login reply: league on or off, and the day before its end (the client adds a day). */
	static void login(JSONObject row) throws JSONException {
		row.put(L + 48, leagueRuns() ? 1 : 0).put(L + 49, java.time.Instant.ofEpochMilli(leagueEnd).atZone(ZoneId.systemDefault())
				.toLocalDate().minusDays(1) + " 00:00:00");
	}

	/**
	 * The league fields of the daily-mission reply (todayThiefPlayCount, best points, reward check, league, time
	 * left); while the league runs, the client's next refresh comes at its end at the latest.
	 */
	static JSONObject league(Pages.User u, JSONObject row, String m) throws JSONException {
		Thief t = thief(u);
		if (leagueRuns())
			row.put(m + 38, Math.min(row.getLong(m + 38), leagueEnd - System.currentTimeMillis()));
		return row.put(m + 43, t.today).put(m + 50, t.best).put(m + 51, !leagueRuns() && t.best > 0 && !t.rewarded ? 1 : 0)
				.put(m + 52, leagueRuns() ? 1 : 0).put(m + 53, Math.max(0, leagueEnd - System.currentTimeMillis()));
	}

	/** Request 9800: free runs up to the master-data count a day; past it, in a running league, half the king's level in rubies (at least 1). */
	private static Object start(Pages.Req r) throws JSONException {
		Thief t = thief(r.user);
		int ruby = r.user.acct.getInt(L + 12);
		if (t.today >= Pages.master(S + 47, S + 226, null, 3)) {
			int price = Math.max(1, r.user.king.getInt(L + 54) / 2);
			if (!leagueRuns() || ruby < price)
				r.result = -1;
			else
				r.user.acct.put(L + 12, ruby -= price);
		}
		if (r.result.equals(1))
			t.today++;
		return Pages.o(G + 112, Pages.a(Pages.o(G + 114, r.result, G + 115, t.today, G + 116, r.user.seed, G + 117, ruby)));
	}

	/** Request 9801: the run's gold is added to the user's gold and, in a running league, counts as points (the best run is kept). */
	private static Object end(Pages.Req r) throws JSONException {
		int gold = Integer.parseInt(r.f("MakeQueue.462"));
		Thief t = thief(r.user);
		if (leagueRuns())
			t.best = Math.max(t.best, gold);
		r.user.acct.put(L + 11, r.user.acct.getInt(L + 11) + gold);
		return Pages.o(G + 118, Pages.a(Pages.o(G + 120, 1, G + 121, r.user.acct.get(L + 11), G + 122, r.user.item.get(L + 225))));
	}

	/** Request 10600: the users with league points, best first (rank, nickname, guild, points), and the asking user's rank and points. */
	private static Object soloRanker(Pages.Req r) throws JSONException {
		List<Pages.User> users = new ArrayList<>();
		for (Pages.User u : new java.util.HashSet<>(Pages.BY_ID.values()))
			if (thief(u).best > 0)
				users.add(u);
		users.sort((a, b) -> thief(b).best - thief(a).best);
		JSONArray rows = Pages.a();
		int mine = 0;
		for (int i = 0; i < users.size(); i++) {
			Pages.User u = users.get(i);
			rows.put(Pages.o("MenuUI.1007", i + 1, "MenuUI.1008", u.acct.get(L + 33), "MenuUI.1009", "", "MenuUI.1010", thief(u).best));
			if (u == r.user)
				mine = i + 1;
		}
		return Pages.o(G + 123, Pages.a(Pages.o(G + 125, 1, G + 126, rows, G + 127, mine, G + 128, thief(r.user).best)));
	}

	/** Request 10700: once the league is over, a user who scored gets its reward once (a present); a second ask gets none. */
	private static Object reward(Pages.Req r) throws JSONException {
		Thief t = thief(r.user);
		int given = !leagueRuns() && t.best > 0 && !t.rewarded ? 1 : 0;
		t.rewarded |= given == 1;
		String now = Pages.time(0);
		return Pages.o(G + 139, Pages.a(Pages.o(G + 141, 1, G + 142, given, G + 144, 0, G + 145, 0, G + 146, 0,
				G + 147, now, G + 148, now, G + 149, now)));
	}
}
