// Part of the stand-in server: PVP. An opponent is another user's saved army (the generals the user set
// in PVP slots, with their items); a match's end (request 9530) moves both users' rank points, keeps
// what it sent (both camps and the random seed) as a replay in both users' lists, from each one's side,
// and pushes the news to the defender.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static server.Pages.a;
import static server.Pages.o;

final class PvpPages {
	private static final String L = "NR_LoginProcess.", P = "NR_PVPProcess.", S = "Set_MasterDB.", M = "NR_MenuAndMapProcess.";
	/** Each user's replays, oldest first; a row also names its attacker (not a field the client reads). */
	private static final Map<Long, List<JSONObject>> REPLAYS = new HashMap<>();
	/** The opponent each user found last (search, revenge or friend search, -1 none), and its searches again since a new search. */
	private static final Map<Long, Long> FOUND = new HashMap<>();
	private static final Map<Long, Integer> FINDS = new HashMap<>();
	/** The season end that GET_PVP_TIME (which carries no user) answers: one season for the server. */
	private static final String SEASON_END = Pages.time(7);
	/** Search reply slot fields from NR_PVPProcess.20 on, and the friend search's from .183 on, in one order. */
	private static final int[] SLOT = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 },
			FRIEND_SLOT = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 13, 14, 15, 11 };

	static void init() {
		Pages.page("MakeQueue.320", "9500", false, PvpPages::slotSet);
		Pages.page("MakeQueue.394", "9360", false, PvpPages::slotUpgrade);
		Pages.page("MakeQueue.330", "9510", false, PvpPages::search);
		Pages.page("MakeQueue.427", "9550", false, PvpPages::revenge);
		Pages.page("MakeQueue.1034", "9560", false, r -> found(r, user(r.f("MakeQueue.1039")), 169));
		Pages.page("MakeQueue.336", "9520", false, PvpPages::start);
		Pages.page("MakeQueue.1025", "9520", false, PvpPages::start);
		Pages.page("MakeQueue.347", "9530", false, PvpPages::end);
		Pages.page("MakeQueue.366", "9540", false, PvpPages::drop);
		Pages.page("MakeQueue.1042", "9570", false, PvpPages::friendEnd);
		Pages.page("MakeQueue.389", "9350", false, PvpPages::replays);
		Pages.page("MakeQueue.402", "9370", false, PvpPages::rankers);
		Pages.page("MakeQueue.421", "9380", false, PvpPages::userInfo);
		Pages.page("MakeQueue.434", "9390", false, PvpPages::seasonReward);
		// No guilds here: the guild ranking is empty (null), the member list null, the guild reward -173 (none).
		Pages.page("MakeQueue.408", "9371", false, r -> o(P + 109, a(o(P + 111, 1, P + 112, JSONObject.NULL))));
		Pages.page("MakeQueue.414", "9372", false, r -> o(P + 115, a(o(P + 117, JSONObject.NULL))));
		Pages.page("MakeQueue.417", "9373", false, r -> o(P + 120, a(o(P + 122, -173))));
		Pages.page("getServerTime.php", "9580", true, r -> o("serverTime", a(o("retCode", 1, "pvpInitTime", SEASON_END))));
	}

	/** The tier of the rank points: the last master-data tier whose keep score they reach. */
	static int tier(int points) {
		JSONArray t = GameServer.master.optJSONArray(S + 39);
		int tier = 0;
		for (int i = 0; t != null && i < t.length(); i++)
			if (points >= t.optJSONObject(i).optInt(S + 191))
				tier = Math.max(tier, t.optJSONObject(i).optInt(S + 190));
		return tier;
	}

	/** The points a win over an opponent brings, and a loss to them costs: 20, one more per 25 they are above, within 5 to 40. */
	static int stake(int mine, int theirs) {
		return Math.max(5, Math.min(40, 20 + (theirs - mine) / 25));
	}

	/** Adds the change to the user's rank points (not below 0) and sets the tier; returns the change made. */
	static int addPoints(Pages.User u, int change) throws JSONException {
		int old = u.pvp.getInt(L + 143), now = Math.max(0, old + change);
		u.pvp.put(L + 143, now).put(L + 144, tier(now));
		return now - old;
	}

	/** PVP trumpets come back as stage trumpets do (master data has no make time of their own), up to the master-data maximum. */
	static void refill(Pages.User u) throws JSONException {
		StagePages.refill(u.pvp, L + 150, Pages.master(S + 49, S + 230, null, 5), L + 151);
	}

	private static Pages.User user(String idx) {
		for (Pages.User u : Pages.BY_ID.values())
			if (Long.toString(u.idx).equals(idx))
				return u;
		return null;
	}

	/** The general row of the idx in the user's generals, or null. */
	private static JSONObject general(Pages.User u, long idx) throws JSONException {
		JSONArray g = u.table(L + 87);
		for (int i = 0; i < g.length(); i++)
			if (g.getJSONObject(i).getLong(L + 89) == idx)
				return g.getJSONObject(i);
		return null;
	}

	private static boolean hasArmy(Pages.User u) throws JSONException {
		for (int i = 0; i < u.pvpSlots.length(); i++)
			if (u.pvpSlots.getJSONObject(i).getLong(L + 156) >= 0 || u.pvpSlots.getJSONObject(i).getLong(L + 157) >= 0)
				return true;
		return false;
	}

	/** Request 9500: puts the general (by its idx; -1 takes it out) in the slot's place; a general not the user's is refused. */
	private static Object slotSet(Pages.Req r) throws JSONException {
		long idx = Long.parseLong(r.f("MakeQueue.327"));
		JSONObject slot = r.user.pvpSlots.getJSONObject(Integer.parseInt(r.f("MakeQueue.323")));
		if (idx >= 0 && (general(r.user, idx) == null || slot.getInt(L + 155) <= 0))
			r.result = -1;
		else
			slot.put(L + (156 + Integer.parseInt(r.f("MakeQueue.325"))), idx);
		return o(P + 0, a(o(P + 2, r.result)));
	}

	/** Request 9360: the slot's next level for the master-data candy price of its level. */
	private static Object slotUpgrade(Pages.Req r) throws JSONException {
		JSONObject slot = r.user.pvpSlots.getJSONObject(Integer.parseInt(r.f("MakeQueue.397")));
		int level = slot.getInt(L + 155), price = Pages.master(S + 38, S + 189, S + 188, level, -1), candy = r.user.acct.getInt(L + 13);
		if (price < 0 || candy < price)
			r.result = -1;
		else {
			slot.put(L + 155, level + 1);
			r.user.acct.put(L + 13, candy -= price);
		}
		return o(P + 100, a(o(P + 102, r.result, P + 103, candy)));
	}

	/**
	 * Request 9510: a new search (type 0) spends a PVP trumpet (of those made up to now), a search again
	 * (type 1) counts toward the master-data find limit; the opponent is the other user with an army whose
	 * rank points are nearest, or, when none has one, the nearest other user: the PVP tutorial lets a new
	 * player set no general before its first search and match, so the first two players have no army.
	 */
	private static Object search(Pages.Req r) throws JSONException {
		Pages.User me = r.user, best = null;
		refill(me);
		boolean again = "1".equals(r.f("MakeQueue.333"));
		long last = FOUND.getOrDefault(me.idx, -1L);
		int trumpets = me.pvp.getInt(L + 150), points = me.pvp.getInt(L + 143), finds = again ? FINDS.getOrDefault(me.idx, 0) : 0;
		if (again ? finds >= Pages.master(S + 50, S + 231, null, 10) : trumpets <= 0)
			return o(P + 3, a(o(P + 5, r.result = -1)));
		for (Pages.User u : new HashSet<>(Pages.BY_ID.values()))
			if (u != me && !(again && u.idx == last) && (best == null || hasArmy(u) && !hasArmy(best) || hasArmy(u) == hasArmy(best)
					&& Math.abs(u.pvp.getInt(L + 143) - points) < Math.abs(best.pvp.getInt(L + 143) - points)))
				best = u;
		FINDS.put(me.idx, again ? finds + 1 : 0);
		if (!again)
			me.pvp.put(L + 150, trumpets - 1);
		return found(r, best, 3);
	}

	/** Request 9550: the attacker of the user's replay of the posted time, if that was a loss not yet revenged; spends a trumpet. */
	private static Object revenge(Pages.Req r) throws JSONException {
		refill(r.user);
		int trumpets = r.user.pvp.getInt(L + 150);
		for (JSONObject row : REPLAYS.getOrDefault(r.user.idx, new ArrayList<>()))
			if (row.getString(P + 98).equals(r.f("MakeQueue.432")) && row.getLong(P + 92) == r.user.idx && row.getInt(P + 93) == 1
					&& row.getInt(P + 99) == 0 && trumpets > 0) {
				row.put(P + 99, 1);
				r.user.pvp.put(L + 150, trumpets - 1);
				return found(r, user(row.getString("attacker")), 3);
			}
		return o(P + 3, a(o(P + 5, r.result = -1)));
	}

	/**
	 * The search reply (NR_PVPProcess.3 on, or the friend search's .169 on): the opponent's name, rank, the
	 * points a win brings, soldier levels, each slot's generals and their items; enemy idx -1 when none.
	 */
	private static Object found(Pages.Req r, Pages.User e, int k) throws JSONException {
		boolean friend = k == 169;
		JSONObject row = o(P + (k + 2), 1, P + (k + 3), e == null ? -1 : e.idx);
		FOUND.put(r.user.idx, e == null ? -1 : e.idx);
		if (e == null)
			return o(P + k, a(row));
		row.put(P + (k + 5), e.acct.getString(L + 33)).put(P + (k + 6), "").put(P + (k + 7), e.pvp.get(L + 143))
				.put(P + (k + 8), e.pvp.get(L + 144)).put(P + (k + 9), stake(r.user.pvp.getInt(L + 143), e.pvp.getInt(L + 143)));
		for (int i = 0; i < 3; i++)
			row.put(P + (k + 10 + i), e.king.get(L + (57 + i)));
		if (!friend)
			row.put(P + 16, r.user.pvp.get(L + 150)).put(P + 17, r.user.pvp.get(L + 151)).put(P + 18, FINDS.getOrDefault(r.user.idx, 0));
		JSONArray slots = a(), items = a();
		army(e, friend ? FRIEND_SLOT : SLOT, friend ? 183 : 20, slots, items, friend ? 200 : 37);
		return o(P + k, a(row.put(P + (friend ? 182 : 19), slots).put(P + (friend ? 199 : 36), items)));
	}

	/**
	 * The user's PVP slots as reply rows (field keys from base on, in the given order of: slot, level, the two
	 * general numbers, levels, over-power count, attack, HP, skill of the first, the super counts, the same four
	 * of the second), and each set general's items (slot, place, item place, number, level, four stats).
	 */
	private static void army(Pages.User u, int[] order, int base, JSONArray slots, JSONArray items, int itemBase)
			throws JSONException {
		for (int s = 0; s < u.pvpSlots.length(); s++) {
			JSONObject slot = u.pvpSlots.getJSONObject(s);
			JSONObject[] g = new JSONObject[2];
			for (int p = 0; p < 2; p++)
				g[p] = general(u, slot.getLong(L + (156 + p)));
			Object[] v = { s, slot.get(L + 155), num(g[0], 90), num(g[1], 90), num(g[0], 91), num(g[1], 91), num(g[0], 94),
					num(g[0], 95), num(g[0], 96), num(g[0], 97), num(g[0], 101), num(g[1], 101), num(g[1], 94), num(g[1], 95),
					num(g[1], 96), num(g[1], 97) };
			JSONObject row = new JSONObject();
			for (int i = 0; i < order.length; i++)
				row.put(P + (base + i), v[order[i]]);
			slots.put(row);
			for (int p = 0; p < 2; p++)
				for (int i = 0; g[p] != null && i < 3; i++) {
					JSONObject it = item(u, g[p].getLong(L + (98 + i)));
					if (it == null)
						continue;
					JSONObject irow = o(P + itemBase, s, P + (itemBase + 1), p, P + (itemBase + 2), i,
							P + (itemBase + 3), it.get(L + 205), P + (itemBase + 4), it.get(L + 206));
					for (int j = 0; j < 8; j++)
						irow.put(P + (itemBase + 5 + j), it.get(L + (207 + j)));
					items.put(irow);
				}
		}
	}

	/** A general's field, or for no general -1 for its number and 0 for the others. */
	private static Object num(JSONObject g, int field) throws JSONException {
		return g == null ? field == 90 ? -1 : 0 : g.get(L + field);
	}

	private static JSONObject item(Pages.User u, long idx) throws JSONException {
		JSONArray t = u.table(L + 202);
		for (int i = 0; idx >= 0 && i < t.length(); i++)
			if (t.getJSONObject(i).getLong(L + 204) == idx)
				return t.getJSONObject(i);
		return null;
	}

	/** Requests 9520 (match and friend match): starts against the opponent found; a match is kept as the last one until it ends. */
	private static Object start(Pages.Req r) throws JSONException {
		long f = FOUND.getOrDefault(r.user.idx, -1L);
		boolean friend = r.f("MakeQueue.341") == null;
		if (f < 0 || f != Long.parseLong(r.f(friend ? "MakeQueue.1028" : "MakeQueue.339")))
			r.result = -1;
		else if (!friend)
			r.user.tables.put(L + 158, a(o(L + 160, f, L + 161, r.f("MakeQueue.341"))));
		return o(P + 54, a(o(P + 56, r.result)));
	}

	/**
	 * Request 9530: the posted result (win mode 0 the attacker won, 1 lost) moves both users' rank points by
	 * the stake, pays the attacker's tier reward (master data, win or loss), counts the play, and keeps the
	 * match (camps and seed as sent) as a replay for both, each seeing the result and points from its side.
	 */
	private static Object end(Pages.Req r) throws JSONException {
		Pages.User me = r.user, e = user(r.f("MakeQueue.350"));
		Long f = FOUND.remove(me.idx);
		int win = Integer.parseInt(r.f("MakeQueue.352"));
		if (e == null || f == null || f != e.idx || win < 0 || win > 1)
			return o(P + 57, a(o(P + 59, r.result = -1)));
		me.tables.remove(L + 158);
		int mine = me.pvp.getInt(L + 143), theirs = e.pvp.getInt(L + 143);
		int change = win == 0 ? stake(mine, theirs) : -stake(theirs, mine);
		int got = addPoints(me, change), lost = addPoints(e, -change);
		int tier = me.pvp.getInt(L + 144);
		int gold = Pages.master(S + 39, S + (win == 0 ? 193 : 195), S + 190, tier, 0), candy = Pages.master(S + 39, S + (win == 0 ? 194 : 196), S + 190, tier, 0);
		me.acct.put(L + 11, me.acct.getInt(L + 11) + gold).put(L + 13, me.acct.getInt(L + 13) + candy);
		me.pvp.put(L + (145 + win), me.pvp.getInt(L + (145 + win)) + 1).put(L + 149, me.pvp.getInt(L + 149) + 1);
		e.pvp.put(L + (146 - win), e.pvp.getInt(L + (146 - win)) + 1);
		String time = Pages.time(0);
		replay(me, e.idx, win, got, r, time);
		replay(e, e.idx, 1 - win, lost, r, time).put("attacker", Long.toString(me.idx));
		// The defender hears of it (push type 5, as Background reads it: the attacker's result, name, the
		// replay's time, the attacker, the points and the defender) and fetches the replay.
		PushPages.push(e, 5, win + "&" + me.acct.getString(L + 33) + "&" + time + "&" + me.idx + "&" + got + "&" + e.idx);
		// No guild (NR_PVPProcess.72 null) and no PVP event: the guild values stay 0.
		return o(P + 57, a(o(P + 59, 1, P + 60, tier, P + 61, got, P + 62, gold, P + 63, candy, P + 64, time, P + 65, me.pvp.get(L + 149),
				P + 66, me.pvp.get(L + 143), P + 67, 0, P + 68, 0, P + 69, 0, P + 70, 0, P + 71, 0, P + 72, JSONObject.NULL, P + 74, 0, P + 75, 0)));
	}

	private static JSONObject replay(Pages.User owner, long enemy, int win, int points, Pages.Req r, String time) throws JSONException {
		JSONObject row = o(P + 92, enemy, P + 93, win, P + 94, points, P + 95, r.f("MakeQueue.354"), P + 96, r.f("MakeQueue.355"),
				P + 97, r.f("MakeQueue.358"), P + 98, time, P + 99, 0);
		REPLAYS.computeIfAbsent(owner.idx, k -> new ArrayList<>()).add(row);
		return row;
	}

	/** Request 9540: a match left unfinished (the last match at login) is lost: the points go to the opponent, no reward. */
	private static Object drop(Pages.Req r) throws JSONException {
		Pages.User me = r.user, e = user(r.f("MakeQueue.369"));
		me.tables.remove(L + 158);
		if (e == null)
			return o(P + 76, a(o(P + 78, r.result = -1)));
		int change = -stake(e.pvp.getInt(L + 143), me.pvp.getInt(L + 143));
		int got = addPoints(me, change);
		addPoints(e, -got);
		return o(P + 76, a(o(P + 78, 1, P + 79, me.pvp.get(L + 144), P + 80, got, P + 81, 0, P + 82, 0, P + 83, Pages.time(0),
				P + 84, me.pvp.get(L + 143))));
	}

	/**
	 * Request 9570: a friend match moves no rank; it brings the friendship points of an attendance (master
	 * data), within the day's limit.
	 */
	private static Object friendEnd(Pages.Req r) throws JSONException {
		FOUND.remove(r.user.idx);
		int today = r.user.acct.getInt(L + 26), add = Math.max(0, Math.min(Pages.master(S + 24, S + 151, null, 0),
				Pages.master(S + 24, S + 150, null, 0) - today));
		r.user.acct.put(L + 25, r.user.acct.getInt(L + 25) + add).put(L + 26, today + add);
		return o(P + 213, a(o(P + 215, 1, P + 216, r.user.acct.get(L + 25), P + 217, r.user.acct.get(L + 26))));
	}

	/** Requests 9350 and 9351 (at login): the user's rank and replays. */
	private static Object replays(Pages.Req r) throws JSONException {
		if (GameServer.name(M + 0).equals(r.f("MakeQueue.392")))
			r.state = "9351";
		JSONArray rows = new JSONArray(REPLAYS.getOrDefault(r.user.idx, new ArrayList<>()));
		return o(P + 86, a(o(P + 88, 1, P + 89, r.user.pvp.get(L + 143), P + 90, r.user.pvp.get(L + 144), P + 91, rows)));
	}

	/** Request 9370: the user's rank (1 on) and the top 100 rankers, highest rank points first. */
	private static Object rankers(Pages.Req r) throws JSONException {
		List<Pages.User> all = new ArrayList<>(new HashSet<>(Pages.BY_ID.values()));
		all.sort((x, y) -> Integer.compare(y.pvp.optInt(L + 143), x.pvp.optInt(L + 143)));
		JSONArray top = a();
		for (int i = 0; i < Math.min(100, all.size()); i++) {
			Pages.User u = all.get(i);
			top.put(o("MenuUI.983", i + 1, "MenuUI.984", u.pvp.get(L + 144), "MenuUI.985", u.acct.get(L + 33), "MenuUI.986", "",
					"MenuUI.988", "", "MenuUI.991", u.pvp.get(L + 143), "MenuUI.992", u.idx));
		}
		return o(P + 104, a(o(P + 106, 1, P + 107, all.indexOf(r.user) + 1, P + 108, top)));
	}

	/** Request 9380: another user's soldiers, PVP slots and their generals' items. */
	private static Object userInfo(Pages.Req r) throws JSONException {
		Pages.User u = user(r.f("MakeQueue.424"));
		if (u == null)
			return o(P + 125, a(o(P + 127, r.result = -1)));
		JSONArray slots = a(), items = a();
		army(u, new int[] { 0, 2, 3, 4, 5, 6, 12, 10, 11 }, 132, slots, items, 143);
		return o(P + 125, a(o(P + 127, 1, P + 128, u.king.get(L + 57), P + 129, u.king.get(L + 58), P + 130, u.king.get(L + 59),
				P + 131, slots, P + 142, items)));
	}

	/** Request 9390: when the user's season has ended, the tier's master-data rubies and a new week's season. */
	private static Object seasonReward(Pages.Req r) throws JSONException {
		JSONObject pvp = r.user.pvp;
		int reward = 0, tier = pvp.getInt(L + 144);
		if (pvp.getString(L + 147).compareTo(Pages.time(0)) <= 0 || pvp.getInt(L + 148) == 1) {
			reward = Pages.master(S + 39, S + 197, S + 190, tier, 0);
			r.user.acct.put(L + 12, r.user.acct.getInt(L + 12) + reward);
			pvp.put(L + 147, Pages.time(7)).put(L + 148, 0).put(L + 149, 0);
		}
		return o(P + 156, a(o(P + 158, pvp.get(L + 147), P + 159, pvp.get(L + 149), P + 160, 1, P + 161, reward, P + 162, tier)));
	}
}
