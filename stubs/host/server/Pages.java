// Stand-in for the game server's pages: one reply per request kind, shaped as the client's handler
// (Net_ReceiveProcess and the NR_*Process classes) reads it, written with Messages keys as JSON names.
// Keeps each user's record in memory, by the id the client logs in with (open_id, the signed-in uid).
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

final class Pages {
	private static final String L = "NR_LoginProcess.", F = "NR_FriendProcess.", M = "NR_MenuAndMapProcess.",
			B = "NR_BandProcess.", S = "Set_MasterDB.", G = "NR_GameProcess.";
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	/** One request: its form (names as sent), the user it carries, and the state and result the log shows. */
	static final class Req {
		final Map<String, String> form;
		String state;
		User user;
		Object result = 1;

		Req(Map<String, String> form) {
			this.form = form;
		}

		String f(String key) {
			return form.get(GameServer.name(key));
		}
	}

	interface Page {
		/** A JSONObject in Messages keys, a finished reply string, or null for a reply the client takes as an error. */
		Object reply(Req r) throws JSONException;
	}

	/** A user's record: the account, king, PVP and item rows of the login reply, and the daily mission counts. */
	static final class User {
		final long idx;
		String session, seed, pushId;
		final JSONObject acct = new JSONObject(), king = new JSONObject(), pvp = new JSONObject(), item = new JSONObject();
		final JSONArray pvpSlots = new JSONArray();
		final Map<Integer, Integer> daily = new TreeMap<>();
		/** Stage index to best points per mode; mission type to level, count, reward level; NPC quest rows by mode and NPC. */
		final Map<Integer, int[]> stages = new TreeMap<>(), missions = new TreeMap<>();
		final Map<String, JSONObject> npcs = new TreeMap<>();
		/** Login reply tables (by Messages key) that the jobs' pages fill; one that no page fills is sent empty. */
		final Map<String, JSONArray> tables = new HashMap<>();

		JSONArray table(String key) {
			return tables.computeIfAbsent(key, k -> new JSONArray());
		}

		/** A new general of the master-data number, level 1, in the login reply's general rows (and the collection's); its idx is the next free one. */
		JSONObject addGeneral(int num) throws JSONException {
			JSONObject g = o(L + 89, nextRow++, L + 90, num, L + 91, 1, L + 92, 0, L + 93, 0, L + 94, 0, L + 95, 0, L + 96, 0,
					L + 97, 0, L + 98, -1, L + 99, -1, L + 100, -1, L + 101, 0);
			table(L + 87).put(g);
			GeneralPages.gained(this, num);
			return g;
		}

		/** A new item of the master-data number, level 1, with its stats as {kind, value} rows, in the login reply's item rows (and the collection's). */
		JSONObject addItem(int num, int[][] stat) throws JSONException {
			JSONObject it = o(L + 204, nextRow++, L + 205, num, L + 206, 1, L + 215, 0);
			for (int i = 0; i < 4; i++)
				it.put(L + (207 + 2 * i), stat[i][0]).put(L + (208 + 2 * i), stat[i][1]);
			table(L + 202).put(it);
			if (row(table(L + 237), L + 239, num) == null)
				table(L + 237).put(o(L + 239, num, L + 240, 0));
			return it;
		}

		/** Plain starting values, the ones UserData.SetMyData gives a new player; maxima come from master data. */
		User(long idx) throws JSONException {
			this.idx = idx;
			String now = time(0);
			int[][] ints = { { 7, 0 }, { 8, 0 }, { 9, 0 }, { 10, 0 }, { 11, 100 }, { 12, 0 }, { 13, 0 }, { 14, 0 }, { 15, 0 },
					{ 16, 0 }, { 17, 0 }, { 21, 0 }, { 23, 0 }, { 24, 0 }, { 25, 0 }, { 26, 0 }, { 27, 0 },
					{ 28, 1 }, { 29, 0 }, { 30, 0 }, { 31, 24 }, { 32, -1 }, { 34, 0 }, { 35, 0 }, { 36, 0 }, { 37, 0 }, { 38, 0 },
					{ 45, 0 }, { 48, 0 } };
			for (int[] kv : ints)
				acct.put(L + kv[0], kv[1]);
			for (int k : new int[] { 20, 22, 39, 40, 41, 42, 43, 44, 46, 47, 49 })
				acct.put(L + k, now);
			acct.put(L + 18, master("config_Stage", "trumpet_max", null, 10)).put(L + 19, acct.get(L + 18));
			acct.put(L + 33, "").put("king1_time", now).put("king2_time", now).put("king3_time", now).put("tax_time", now)
					.put("tax_level", 0).put("freeItemCouponTime", now);
			// King 0: level 1 with the level-1 experience of master data, soldiers 1, first general slot
			// open and empty (-1), the others locked (-100), no pets, relics or history generals.
			king.put(L + 53, 0).put(L + 54, 1).put(L + 55, 0).put(L + 56, master(S + 5, S + 97, S + 96, 0));
			for (int k = 57; k <= 86; k++)
				king.put(L + k, k <= 59 || k == 63 ? 1 : k == 61 || k == 62 ? -100 : k == 64 || k == 65 || k == 68 || k >= 84 ? 0 : -1);
			// PVP: a season that ends in a week and is not over, so the menu asks no season reward.
			pvp.put(L + 143, 1000).put(L + 144, PvpPages.tier(1000)).put(L + 145, 0).put(L + 146, 0).put(L + 147, time(7)).put(L + 148, 0)
					.put(L + 149, 0).put(L + 150, master(S + 49, S + 230, null, 5)).put(L + 151, now).put("pvpInitTime", time(7));
			for (int i = 0; i < 3; i++)
				pvpSlots.put(o(L + 154, i, L + 155, i == 0 ? 1 : 0, L + 156, -1, L + 157, -1));
			for (int k = 223; k <= 232; k++)
				item.put(L + k, k == 226 ? 24 : 0);
			item.put("historyTrumpetCount", master(S + 79, "history_trumpet_max_defult", null, 8)).put("historyTrumpetNextTime", now)
					.put(L + 235, 0).put(L + 236, 24).put("item_potion", 0).put("general_potion", 0).put("gamble_count", 0)
					.put("item_gamble_count", 0);
			GeneralPages.starter(this);
		}
	}

	/** Replies by page key; several request kinds may share a page. */
	private static final Map<String, Page> PAGES = new HashMap<>();
	/** Pages that answer without a logged-in user. */
	private static final Map<String, Boolean> OPEN = new HashMap<>();
	/** Page name as sent to its key. */
	private static final Map<String, String> BY_NAME = new HashMap<>();
	private static final Map<String, String> STATE = new HashMap<>();
	static final Map<String, User> BY_ID = new HashMap<>(), BY_TOKEN = new HashMap<>();
	private static final Random RANDOM = new Random();
	private static long nextIdx = 100001;
	/** The next general or item idx, unique over all users. */
	private static int nextRow = 1;

	static void page(String key, String state, boolean open, Page p) {
		PAGES.put(key, p);
		STATE.put(key, state);
		OPEN.put(key, open);
		BY_NAME.put(GameServer.name(key) == null ? key : GameServer.name(key), key);
	}

	static void init() {
		page("MakeQueue.7", "0", true, r -> o(S + 0, a(o(S + 1, 0, S + 2, GameServer.ADDRESS, S + 3, GameServer.ADDRESS,
				"cdn_address", GameServer.ADDRESS + GameServer.name("NET.12")))));
		page("MakeQueue.10", "1", true, r -> GameServer.master());
		page("MakeQueue.13", "10", true, Pages::login);
		page("MakeQueue.27", "15", false, r -> {
			r.user.acct.put(L + 33, r.f("MakeQueue.30"));
			return o(L + 268, a(o(L + 269, 1, "serverTime", time(0))));
		});
		page("MakeQueue.447", "9600/9610", false, r -> o());
		page("MakeQueue.250", "910", false, r -> {
			PvpPages.refill(r.user);
			return o(F + 214, a(o(F + 216, 1, F + 217, r.user.pvp.get(L + 150), F + 218, r.user.pvp.get(L + 151))));
		});
		page("MakeQueue.254", "920", false, r -> {
			HistoryPages.refill(r.user);
			return o(F + 219, a(o(F + 221, 1, F + 222, r.user.item.get("historyTrumpetCount"),
					F + 223, r.user.item.get("historyTrumpetNextTime"))));
		});
		page("MakeQueue.798", "21000", false, r -> o());
		page("MakeQueue.807", "22000", false, r -> {
			r.user.pushId = r.f("MakeQueue.810");
			return o();
		});
		page("MakeQueue.780", "15000", false, Pages::actions);
		page("MakeQueue.129", "200/201", false, Pages::stageStart);
		page("MakeQueue.143", "210", false, Pages::stageEnd);
		page("MakeQueue.258", "5000", false, Pages::stageRank);
		ThiefPages.init();
		HistoryPages.init();
		page("MakeQueue.812", "30000", false, AccountPages::ping);
		PushPages.init();
		ShopPages.init();
		FriendPages.init();
		GuildPages.init();
		AccountPages.init();
		StagePages.init();
		PvpPages.init();
		MissionPages.init();
		BillingPages.init();
		AdPages.init();
		GeneralPages.init();
		RaidPages.init();
		WarPages.init();
		EventPages.init();
	}

	/** The reply body for a request to the named page, or null (an empty body, which the client counts as -1). */
	static synchronized String reply(String pageName, Map<String, String> form) throws JSONException {
		Req r = new Req(form);
		String key = BY_NAME.get(pageName);
		// The session names the user; a form without one (request 14000) names them by idx. A form may also
		// carry another user's idx (a friend's), and the client's form is a HashMap, in no set order.
		for (String v : form.values())
			if (BY_TOKEN.containsKey(v) && (r.user == null || v.equals(BY_TOKEN.get(v).session)))
				r.user = BY_TOKEN.get(v);
		if (key == null || (r.user == null && !OPEN.get(key))) {
			Map<String, String> fields = new TreeMap<>();
			for (Map.Entry<String, String> e : form.entrySet())
				fields.put(GameServer.key(e.getKey()), e.getValue());
			GameServer.log((key == null ? "unknown request " : "request from no logged-in user ") + GameServer.key(pageName) + " " + fields);
			return null;
		}
		r.state = STATE.get(key);
		Object reply = PAGES.get(key).reply(r);
		if (reply == null)
			r.result = "error";
		GameServer.log(r.state + " " + key + " user=" + (r.user == null ? "-" : r.user.idx) + " result=" + r.result);
		return reply instanceof JSONObject ? GameServer.out(reply).toString() : (String) reply;
	}

	/** Request 10: a new id gets 2 and a new record, a known one 1 and its record; each login gets a new LastLoginID. */
	private static Object login(Req r) throws JSONException {
		String id = r.form.get("open_id");
		User u = BY_ID.get(id);
		r.result = u == null ? 2 : 1;
		if (u == null)
			BY_ID.put(id, u = new User(nextIdx++));
		u.session = Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
		u.seed = Integer.toString(1 + RANDOM.nextInt(999999));
		u.pushId = r.f("MakeQueue.16");
		BY_TOKEN.put(u.session, u);
		BY_TOKEN.put(Long.toString(u.idx), u);
		r.user = u;
		JSONObject row = new JSONObject(u.acct.toString());
		row.put(L + 2, r.result).put(L + 3, u.idx).put(L + 4, u.seed).put(L + 5, u.session).put(L + 6, time(0)).put("cbt_reward", 0);
		ThiefPages.login(row);
		JSONArray daily = a();
		for (Map.Entry<Integer, Integer> e : u.daily.entrySet())
			daily.put(o(L + 137, e.getKey(), L + 138, 0, L + 139, e.getValue(), L + 140, 0));
		JSONArray stages = a(), missions = a();
		for (Map.Entry<Integer, int[]> e : u.stages.entrySet())
			stages.put(o(L + 125, e.getKey(), L + 126, e.getValue()[0], L + 127, e.getValue()[1], L + 128, e.getValue()[2]));
		for (Map.Entry<Integer, int[]> e : u.missions.entrySet())
			missions.put(o(L + 131, e.getKey(), L + 132, e.getValue()[0], L + 133, e.getValue()[1], L + 134, e.getValue()[2]));
		return o(L + 0, a(row), L + 51, a(u.king), L + 87, u.table(L + 87), L + 102, u.table(L + 102), L + 111, new JSONArray(u.npcs.values()), L + 118, u.table(L + 118), L + 123, stages,
				L + 129, missions, L + 135, daily, L + 141, a(u.pvp), L + 152, u.pvpSlots, L + 158, u.table(L + 158), L + 162, u.table(L + 162), L + 202, u.table(L + 202),
				L + 221, a(u.item), L + 237, u.table(L + 237), "tbl_user_gamble_coupon",
				a(o("gold_coupon_normal", 0, "gold_coupon_premium", 0, "gold_coupon_special", 0)), L + 241, u.table(L + 241), L + 250, u.table(L + 250),
				L + 252, u.table(L + 252), "tbl_user_history_stage", u.table("tbl_user_history_stage"), L + 254, u.table(L + 254), L + 258, u.table(L + 258), "tbl_user_event", u.table("tbl_user_event"));
	}

	/**
	 * Requests 200 and 201 (one page; the reply carries both handlers' rows): spends the stage's trumpets
	 * (master data, doubled per hard-mode step as the client counts them) from those made up to now
	 * (StagePages.refill) and answers no auto bot or restart.
	 */
	private static Object stageStart(Req r) throws JSONException {
		StagePages.refill(r.user);
		int stage = Integer.parseInt(r.f("MakeQueue.132")), left = r.user.acct.getInt(L + 18);
		int cost = master(S + 27, S + 160, S + 159, stage % 10000, 1) << stage / 10000;
		if (left < cost)
			r.result = -1;
		else
			r.user.acct.put(L + 18, left -= cost);
		JSONObject row = o(G + 2, r.result, G + 3, left, G + 4, r.user.acct.get(L + 20), G + 5, 0, G + 6, 0);
		return o(G + 0, a(row), G + 9, a(o(G + 11, r.result, G + 12, left, G + 13, row.get(G + 4), G + 14, 0, G + 15, 0)));
	}

	/**
	 * Request 210: keeps the posted points as the stage's best, adds the posted candy, and on a win (points
	 * above 0) plain rewards of 10 exp and 100 gold per stage number; the king levels up by the master-data table.
	 */
	private static Object stageEnd(Req r) throws JSONException {
		User u = r.user;
		int stage = Integer.parseInt(r.f("MakeQueue.146")), points = Integer.parseInt(r.f("MakeQueue.150"));
		int[] best = u.stages.computeIfAbsent(stage % 10000, k -> new int[3]);
		best[stage / 10000] = Math.max(best[stage / 10000], points);
		int exp = points > 0 ? 10 * (stage % 10000 + 1) : 0, gold = points > 0 ? 100 * (stage % 10000 + 1) : 0;
		int level = u.king.getInt(L + 54), have = u.king.getInt(L + 55) + exp, need = u.king.getInt(L + 56);
		while (have >= need && master(S + 5, S + 97, S + 96, level + 1, 0) > 0) {
			have -= need;
			need = master(S + 5, S + 97, S + 96, ++level, 0);
		}
		u.king.put(L + 54, level).put(L + 55, have).put(L + 56, need);
		u.acct.put(L + 11, u.acct.getInt(L + 11) + gold).put(L + 13, u.acct.getInt(L + 13) + Integer.parseInt(r.f("MakeQueue.152")));
		JSONObject row = o(G + 20, 1, G + 21, exp, G + 22, gold, G + 23, 0, G + 24, level, G + 25, have, G + 26, need,
				"retTaxTime", u.acct.get("tax_time"), G + 27, u.acct.get(L + 11), G + 28, u.acct.get(L + 13), G + 29, u.acct.get(L + 12),
				G + 30, u.acct.get(L + 18), G + 31, u.acct.get(L + 19), G + 32, u.acct.get(L + 20), G + 33, 0, G + 34, 0);
		for (int k = 35; k <= 47; k++)
			row.put(G + k, 0);
		row.put(G + 38, u.acct.get(L + 24));
		return o(G + 18, a(row.put(G + 54, u.seed).put(G + 55, 0).put(G + 59, -1)));
	}

	/** Request 5000: the user is the only ranker of the stage, with the best points of the posted mode, once cleared. */
	private static Object stageRank(Req r) throws JSONException {
		int[] best = r.user.stages.get(Integer.parseInt(r.f("MakeQueue.261")));
		int points = best == null ? 0 : best[Integer.parseInt(r.f("MakeQueue.263"))];
		JSONArray high = a(), near = a();
		if (points > 0) {
			high.put(o(M + 92, 1, M + 93, r.user.idx, M + 94, points));
			near.put(o(M + 98, 1, M + 99, r.user.idx, M + 100, points));
		}
		return o(M + 90, high, M + 95, near);
	}

	/**
	 * Request 15000, the action log (MainNetwork.INSERT_ACTION rows: type, king, slot, value): a type 3 row
	 * carries the tutorial bits, kept in the record; a type 4 row an NPC quest's count (king/mode, NPC, count), kept
	 * in the NPC's row (MissionPages' request 300); the other types (formation changes, locks) go to GeneralPages.
	 */
	private static Object actions(Req r) throws JSONException {
		JSONArray rows = new JSONArray(r.f("MakeQueue.783"));
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			JSONObject npc = r.user.npcs.get(row.get(GameServer.name("MakeQueue.1")) + "/" + row.get(GameServer.name("MakeQueue.2")));
			if (row.getInt(GameServer.name("MakeQueue.0")) == 3)
				r.user.acct.put(L + 21, row.getInt(GameServer.name("MakeQueue.3")));
			else if (row.getInt(GameServer.name("MakeQueue.0")) == 4 && npc != null)
				npc.put(L + 117, row.getInt(GameServer.name("MakeQueue.3")));
			else
				GeneralPages.action(r.user, row.getInt(GameServer.name("MakeQueue.0")), row.getInt(GameServer.name("MakeQueue.1")),
						row.getLong(GameServer.name("MakeQueue.2")), row.getLong(GameServer.name("MakeQueue.3")));
		}
		return o(M + 10, a(o(M + 12, 1)));
	}

	/** A number from master data: the field of the first row of the table (of the first row whose match field is 1), else d. */
	static int master(String table, String field, String match, int d) {
		return master(table, field, match, 1, d);
	}

	/** The field of the first row of the table whose match field (if any) is the given value, else d. */
	static int master(String table, String field, String match, int value, int d) {
		JSONArray t = GameServer.master == null ? null : GameServer.master.optJSONArray(table);
		for (int i = 0; t != null && i < t.length(); i++) {
			JSONObject row = t.optJSONObject(i);
			if (row != null && (match == null || row.optInt(match) == value))
				return row.optInt(field, d);
		}
		return d;
	}

	/** The row of the table whose field holds the value, or null. */
	static JSONObject row(JSONArray t, String field, long value) throws JSONException {
		for (int i = 0; i < t.length(); i++)
			if (t.getJSONObject(i).getLong(field) == value)
				return t.getJSONObject(i);
		return null;
	}

	/** Now plus the given days, as the client parses times. */
	static String time(int days) {
		return LocalDateTime.now().plusDays(days).format(TIME);
	}

	static JSONObject o(Object... kv) throws JSONException {
		JSONObject j = new JSONObject();
		for (int i = 0; i < kv.length; i += 2)
			j.put((String) kv[i], kv[i + 1]);
		return j;
	}

	static JSONArray a(Object... items) {
		JSONArray j = new JSONArray();
		for (Object i : items)
			j.put(i);
		return j;
	}
}
