// Part of the stand-in game server: history mode and relics (requests 12100-12250, 13010). A history
// stage is cleared for the day once a run reaches the master-data kill count; a clear gives the stage's
// master-data bonus (relic materials and super stone chips or rubies). Relic materials are gambled for
// rubies, coupons or item points, upgraded to the next grade, and made into relics set in three slots.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

final class HistoryPages {
	private static final String H = "NR_HistoryRelicProcess.", L = "NR_LoginProcess.", S = "Set_MasterDB.";
	/** Relic gamble prices as the client's PRICE.Relic_Gamble_Price holds them: rubies, rubies, item points. */
	private static final int[] GAMBLE_PRICE = { 150, 50, 3000 };
	private static final Random RANDOM = new Random();

	/** A user's history day: the day and, per stage of the chapter, the best kill count. */
	static final class Day {
		LocalDate day = LocalDate.now();
		final int[] kills = new int[5];
	}

	private static final Map<Long, Day> DAYS = new HashMap<>();
	private static long nextRelic = 1;

	static void init() {
		Pages.page("MakeQueue.943", "12100", false, HistoryPages::setGeneral);
		Pages.page("MakeQueue.951", "12110", false, HistoryPages::start);
		Pages.page("MakeQueue.957", "12120", false, HistoryPages::end);
		Pages.page("MakeQueue.965", "12130", false, HistoryPages::chapterReward);
		Pages.page("MakeQueue.1007", "12250", false, HistoryPages::slotUpgrade);
		Pages.page("MakeQueue.1058", "13010", false, HistoryPages::superStone);
		Pages.page("MakeQueue.971", "12200", false, HistoryPages::gamble);
		Pages.page("MakeQueue.977", "12210", false, HistoryPages::upgrade);
		Pages.page("MakeQueue.985", "12211", false, HistoryPages::make);
		Pages.page("MakeQueue.993", "12220", false, HistoryPages::setRelic);
		Pages.page("MakeQueue.1001", "12230", false, HistoryPages::destroy);
	}

	private static JSONObject reply(String table, String result, Pages.Req r, Object... kv) throws JSONException {
		return Pages.o(H + table, Pages.a(Pages.o(kv).put(H + result, r.result)));
	}

	private static int i(Pages.Req r, String key) {
		return Integer.parseInt(r.f(key));
	}

	private static int add(JSONObject row, String key, int n) throws JSONException {
		row.put(key, row.getInt(key) + n);
		return row.getInt(key);
	}

	static Day day(Pages.User u) throws JSONException {
		Day d = DAYS.computeIfAbsent(u.idx, k -> new Day());
		if (!d.day.equals(LocalDate.now())) {
			DAYS.put(u.idx, d = new Day());
			u.tables.remove("tbl_user_history_stage");
		}
		return d;
	}

	/** History trumpets come back one each master-data period after the next time, up to the master-data maximum. */
	static void refill(Pages.User u) throws JSONException {
		long period = Pages.master(S + 79, S + 356, null, 60) * 60000L, now = System.currentTimeMillis();
		long next = LocalDateTime.parse(u.item.getString("historyTrumpetNextTime"), Pages.TIME).atZone(ZoneId.systemDefault())
				.toInstant().toEpochMilli();
		int count = u.item.getInt("historyTrumpetCount"), max = Pages.master(S + 79, "history_trumpet_max_defult", null, 5);
		for (; count < max && next <= now; next += period)
			count++;
		u.item.put("historyTrumpetCount", count).put("historyTrumpetNextTime", time(count < max ? next : now));
	}

	private static String time(long millis) {
		return Pages.TIME.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()));
	}

	/** Request 12100: a general of the user's (its idx), or -1, into a history slot (king row fields 72-83). */
	private static Object setGeneral(Pages.Req r) throws JSONException {
		long general = Long.parseLong(r.f("MakeQueue.948"));
		boolean owned = general == -1;
		JSONArray gs = r.user.table(L + 87);
		for (int k = 0; k < gs.length(); k++)
			owned |= gs.getJSONObject(k).getLong(L + 89) == general;
		if (owned)
			r.user.king.put(L + (72 + i(r, "MakeQueue.946")), general);
		else
			r.result = -1;
		return reply(0, 2, r);
	}

	private static JSONObject reply(int table, int result, Pages.Req r, Object... kv) throws JSONException {
		return reply(Integer.toString(table), Integer.toString(result), r, kv);
	}

	/** Request 12110: a run spends a history trumpet; with none left the answer is -4. */
	private static Object start(Pages.Req r) throws JSONException {
		refill(r.user);
		int left = r.user.item.getInt("historyTrumpetCount");
		if (left <= 0)
			r.result = -4;
		else if (left-- == Pages.master(S + 79, "history_trumpet_max_defult", null, 5))
			r.user.item.put("historyTrumpetNextTime", time(System.currentTimeMillis() + Pages.master(S + 79, S + 356, null, 60) * 60000L));
		r.user.item.put("historyTrumpetCount", left);
		return reply(3, 5, r, "remainHistoryTrumpet", left, "nextHistoryTrumpetTime",
				r.user.item.get("historyTrumpetNextTime"));
	}

	/**
	 * Request 12120: keeps the best kill count of the stage today; the first run that reaches the
	 * master-data kill count clears it and gives the stage's bonus: relic materials (kind, grade, a
	 * count in the bonus range) and the bonus item (2 rubies, 82 super stone chips) in its range.
	 */
	private static Object end(Pages.Req r) throws JSONException {
		int stage = i(r, "MakeQueue.960"), kills = Integer.parseInt(r.form.get("clear_count"));
		Day d = day(r.user);
		int target = Pages.master(S + 79, "history_clear_count", null, 300);
		boolean clears = d.kills[stage % 5] < target && kills >= target;
		d.kills[stage % 5] = Math.max(d.kills[stage % 5], kills);
		JSONArray rows = r.user.table("tbl_user_history_stage"), relics = Pages.a();
		for (int k = rows.length() - 1; k >= 0; k--)
			if (rows.getJSONObject(k).getInt("stageIdx") == stage % 5)
				rows.remove(k);
		rows.put(Pages.o("stageIdx", stage % 5, "clear_count", d.kills[stage % 5], "is_clear", d.kills[stage % 5] >= target ? 1 : 0));
		int item = 0, total = 0;
		JSONObject bonus = row(S + 78, S + 347, stage);
		if (clears && bonus != null) {
			int n = between(bonus.getInt(S + 350), bonus.getInt(S + 351));
			JSONObject m = material(r.user, bonus.getInt(S + 348), bonus.getInt(S + 349));
			relics.put(Pages.o(H + 13, bonus.getInt(S + 348), H + 14, n, H + 15, add(m, L + 257, n)));
			item = bonus.getInt(S + 352);
			n = between(bonus.getInt(S + 353), bonus.getInt(S + 354));
			total = item == 2 ? add(r.user.acct, L + 12, n) : item == 82 ? add(r.user.acct, L + 17, n) : 0;
		}
		return reply(6, 8, r, H + 11, r.user.seed, H + 12, relics, H + 16, item, H + 17, total, "clear_count", d.kills[stage % 5]);
	}

	/** Request 12130: a chapter's reward once (the rubies of its last stage's bonus); a second ask gets -157. */
	private static Object chapterReward(Pages.Req r) throws JSONException {
		int chapter = i(r, "MakeQueue.968"), ruby = 0;
		JSONArray taken = r.user.table(L + 252);
		for (int k = 0; k < taken.length(); k++)
			if (taken.getJSONObject(k).getInt(L + 253) == chapter)
				r.result = -157;
		JSONObject bonus = row(S + 78, S + 347, chapter * 5 + 4);
		if (r.result.equals(1) && bonus != null && bonus.getInt(S + 352) == 2) {
			ruby = bonus.getInt(S + 354);
			add(r.user.acct, L + 12, ruby);
			taken.put(Pages.o(L + 253, chapter));
		}
		return reply(18, 20, r, H + 22, ruby, H + 23, r.user.acct.get(L + 12));
	}

	/** Request 12250: a history slot's next level for the master-data price in candy, up to the master-data maximum. */
	private static Object slotUpgrade(Pages.Req r) throws JSONException {
		String key = L + (84 + i(r, "MakeQueue.1010"));
		int level = r.user.king.getInt(key);
		JSONObject price = row(S + 83, S + 365, level);
		if (price == null || level >= Pages.master(S + 79, S + 357, null, 3) || r.user.acct.getInt(L + 13) < price.getInt(S + 366))
			r.result = -1;
		else {
			add(r.user.acct, L + 13, -price.getInt(S + 366));
			r.user.king.put(key, level + 1);
		}
		return reply(72, 74, r, H + 75, r.user.acct.get(L + 13), H + 76, r.user.king.get(key));
	}

	/** Request 13010: super stone chips into super stones, the master-data number of chips each; -165 without enough. */
	private static Object superStone(Pages.Req r) throws JSONException {
		int cost = Pages.master(S + 77, S + 345, null, 100), chips = r.user.acct.getInt(L + 17);
		if (chips < cost)
			r.result = -165;
		else {
			add(r.user.acct, L + 16, chips / cost);
			r.user.acct.put(L + 17, chips % cost);
		}
		return Pages.o("NR_ItemProcess.324", Pages.a(Pages.o("NR_ItemProcess.326", r.result, "NR_ItemProcess.328",
				r.user.acct.get(L + 16), "NR_ItemProcess.329", r.user.acct.get(L + 17))));
	}

	/**
	 * Request 12200: gamble 0 (rubies, or a relic coupon when the rubies are short) and 1 (rubies) draw
	 * as many grade-0 materials of a random kind as their price is the single price; gamble 2 (item
	 * points) draws one. Without enough the answer is -1 and nothing changes.
	 */
	private static Object gamble(Pages.Req r) throws JSONException {
		int g = i(r, "MakeQueue.974");
		JSONObject acct = r.user.acct, item = r.user.item;
		String currency = g == 2 ? L + 225 : L + 12;
		JSONObject wallet = g == 2 ? item : acct;
		JSONArray rows = Pages.a();
		if (wallet.getInt(currency) >= GAMBLE_PRICE[g])
			add(wallet, currency, -GAMBLE_PRICE[g]);
		else if (g == 0 && item.getInt(L + 235) > 0)
			add(item, L + 235, -1);
		else
			r.result = -1;
		for (int n = g == 2 || !r.result.equals(1) ? 1 : GAMBLE_PRICE[g] / GAMBLE_PRICE[1]; r.result.equals(1) && n > 0; n--) {
			int kind = RANDOM.nextInt(Pages.master(S + 77, S + 341, null, 2));
			rows.put(Pages.o(H + 30, kind, H + 31, 0, H + 32, 1, H + 33, add(material(r.user, kind, 0), L + 257, 1)));
		}
		return reply(26, 28, r, H + 29, rows, H + 34, acct.get(L + 12), H + 35, item.get(L + 225), H + 36, item.get(L + 235));
	}

	/** Request 12210: the master-data count of one grade's materials and its gold into one of the next grade. */
	private static Object upgrade(Pages.Req r) throws JSONException {
		int kind = i(r, "MakeQueue.980"), grade = i(r, "MakeQueue.982");
		JSONObject from = material(r.user, kind, grade), info = row(S + 76, S + 334, grade);
		int need = Pages.master(S + 77, S + 343, null, 3);
		if (info == null || grade + 1 >= Pages.master(S + 77, S + 342, null, 3) || from.getInt(L + 257) < need
				|| r.user.acct.getInt(L + 11) < info.getInt(S + 335))
			r.result = -124;
		else {
			add(from, L + 257, -need);
			add(material(r.user, kind, grade + 1), L + 257, 1);
			add(r.user.acct, L + 11, -info.getInt(S + 335));
		}
		return reply(37, 39, r, H + 40, from.get(L + 257), H + 41, material(r.user, kind, grade + 1).get(L + 257),
				H + 42, r.user.acct.get(L + 11));
	}

	/** Request 12211: the master-data count of materials and gold into a relic with the kind and grade's master-data stat. */
	private static Object make(Pages.Req r) throws JSONException {
		int kind = i(r, "MakeQueue.988"), grade = i(r, "MakeQueue.990");
		JSONObject from = material(r.user, kind, grade), info = row(S + 76, S + 334, grade);
		int need = Pages.master(S + 77, S + 344, null, 5);
		if (info == null || from.getInt(L + 257) < need || r.user.acct.getInt(L + 11) < info.getInt(S + 336))
			r.result = -59;
		JSONObject relic = Pages.o(L + 259, nextRelic, L + 260, kind, L + 261, grade, L + 262, 0, L + 263, -1, L + 264, 0, L + 265, -1, L + 266, 0);
		if (r.result.equals(1)) {
			JSONArray stats = GameServer.master.optJSONArray(S + 81);
			for (int k = 0; stats != null && k < stats.length(); k++)
				if (stats.getJSONObject(k).getInt(S + 360) == kind && stats.getJSONObject(k).getInt(S + 361) == grade)
					relic.put(L + 262, stats.getJSONObject(k).getInt(S + 363));
			nextRelic++;
			add(from, L + 257, -need);
			add(r.user.acct, L + 11, -info.getInt(S + 336));
			r.user.table(L + 258).put(relic);
		}
		JSONObject out = Pages.o(H + 55, from.get(L + 257), H + 56, r.user.acct.get(L + 11));
		for (int k = 0; k < 8; k++)
			out.put(H + (47 + k), relic.get(L + (259 + k)));
		return Pages.o(H + 43, Pages.a(out.put(H + 45, r.result)));
	}

	/** Request 12220: one of the user's relics (its idx), or -1, into a relic slot (king row fields 69-71). */
	private static Object setRelic(Pages.Req r) throws JSONException {
		long relic = Long.parseLong(r.f("MakeQueue.998"));
		if (relic == -1 || relic(r.user, relic) >= 0)
			r.user.king.put(L + (69 + i(r, "MakeQueue.996")), relic);
		else
			r.result = -1;
		return reply(57, 59, r);
	}

	/** Request 12230: a relic is taken apart for its grade's master-data gold (or rubies when it gives no gold). */
	private static Object destroy(Pages.Req r) throws JSONException {
		long idx = Long.parseLong(r.f("MakeQueue.1004"));
		int at = relic(r.user, idx), gold = 0, ruby = 0;
		if (at < 0)
			r.result = -1;
		else {
			JSONObject info = row(S + 76, S + 334, r.user.table(L + 258).getJSONObject(at).getInt(L + 261));
			gold = info == null ? 0 : info.getInt(S + 338);
			ruby = gold > 0 || info == null ? 0 : info.getInt(S + 339);
			r.user.table(L + 258).remove(at);
			add(r.user.acct, L + 11, gold);
			add(r.user.acct, L + 12, ruby);
			for (int s = 69; s <= 71; s++)
				if (r.user.king.getLong(L + s) == idx)
					r.user.king.put(L + s, -1);
		}
		return reply(61, 63, r, H + 64, gold, H + 65, ruby, H + 66, r.user.acct.get(L + 11), H + 67, r.user.acct.get(L + 12));
	}

	private static int relic(Pages.User u, long idx) throws JSONException {
		JSONArray rs = u.table(L + 258);
		for (int k = 0; k < rs.length(); k++)
			if (rs.getJSONObject(k).getLong(L + 259) == idx)
				return k;
		return -1;
	}

	/** The user's material row of the kind and grade (login table 254), made on first use. */
	static JSONObject material(Pages.User u, int kind, int grade) throws JSONException {
		JSONArray ms = u.table(L + 254);
		for (int k = 0; k < ms.length(); k++)
			if (ms.getJSONObject(k).getInt(L + 255) == kind && ms.getJSONObject(k).getInt(L + 256) == grade)
				return ms.getJSONObject(k);
		JSONObject m = Pages.o(L + 255, kind, L + 256, grade, L + 257, 0);
		ms.put(m);
		return m;
	}

	/** The master-data row of the table whose field holds the value, or null. */
	private static JSONObject row(String table, String field, int value) throws JSONException {
		return Pages.row(GameServer.master.getJSONArray(table), field, value);
	}

	private static int between(int min, int max) {
		return min + RANDOM.nextInt(Math.max(1, max - min + 1));
	}
}
