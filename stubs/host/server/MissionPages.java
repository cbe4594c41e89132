// Part of the stand-in game server (see Pages): missions, daily missions and attendance, mission
// rewards, bingo, the daily ruby of the monthly pass, the PVP event reward, coupon codes and NPC quests.
// Counts and rewards come from the user's record and master data (missions Set_MasterDB.19, daily
// missions .20, attendance .22); the rest of a user's state here lives in RECS, by user idx.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static server.Pages.a;
import static server.Pages.o;
import static server.Pages.time;

final class MissionPages {
	private static final String L = "NR_LoginProcess.", M = "NR_MenuAndMapProcess.", S = "Set_MasterDB.", I = "NR_ItemProcess.",
			P = "NR_PVPProcess.";
	/** The client's item types (NET.ITEM_*) that rewards here give. */
	private static final int ITEM_GOLD = 1, ITEM_RUBY = 2, ITEM_TRUMPET = 4;
	/** Client result codes (NET.RC_*): reward already taken, coupon used, no such coupon, event already rewarded. */
	static final int REWARDED = -63, USED_COUPON = -87, NO_COUPON = -88, REWARDED_USER = -89;
	/** The daily mission whose count is the other daily rewards taken (VER_CONFIG.DAILY_END_INDEX + 1). */
	static final int DAILY_END = 8;
	/** Bingo (master data has no table for it): the ruby of a cell and of a line. */
	static final int BINGO_CELL = 5, BINGO_LINE = 30;
	/** Coupon codes the stand-in knows: code to {coupon event (1-based), reward type, amount}. */
	static final Map<String, int[]> COUPONS = Map.of("SD3START", new int[] { 1, ITEM_RUBY, 50 });
	/** The monthly pass's ruby of the day (master data has no row for it). */
	static final int MONTH_RUBY = 10;

	/** A user's state on these pages. */
	static final class Rec {
		LocalDate day, rubyDay;
		int attend, bingoLines;
		/** The monthly pass's end (the purchase job sets it); none until bought. */
		LocalDateTime passUntil = LocalDateTime.MIN;
		final Set<Integer> dailyTaken = new HashSet<>(), bingoCells = new HashSet<>(), pvpEvent = new HashSet<>();
		final Set<String> coupons = new HashSet<>();
	}

	static final Map<Long, Rec> RECS = new HashMap<>();

	static Rec rec(Pages.User u) {
		return RECS.computeIfAbsent(u.idx, k -> new Rec());
	}

	static void init() {
		Pages.page("MakeQueue.179", "310", false, MissionPages::missions);
		Pages.page("MakeQueue.186", "320/350", false, MissionPages::dailyMissions);
		Pages.page("MakeQueue.193", "330", false, MissionPages::missionReward);
		Pages.page("MakeQueue.1013", "12260", false, r -> o(M + 132, a(bingo(r.user))));
		Pages.page("MakeQueue.1017", "12261", false, MissionPages::bingoReward);
		Pages.page("MakeQueue.467", "9810", false, MissionPages::dailyRuby);
		Pages.page("MakeQueue.937", "13000", false, MissionPages::pvpEventReward);
		Pages.page("MakeQueue.442", "9400", false, MissionPages::coupon);
		Pages.page("MakeQueue.161", "300", false, MissionPages::updateQuest);
	}

	/**
	 * Request 310: the posted mission counts (type, level, added count), if the native digest posted with
	 * them matches, are added to the record, up to the last level; a type's level is the number of its
	 * master-data targets the count has reached. Answers the posted types' level, count and reward level.
	 */
	private static Object missions(Pages.Req r) throws JSONException {
		JSONArray sent = new JSONArray(r.f("MakeQueue.182")), rows = a();
		if (!digest(r.user, sent, true).equals(r.f("MakeQueue.183")))
			return o(M + 13, a(o(M + 15, r.result = -1)));
		for (int i = 0; i < sent.length(); i++) {
			JSONObject m = sent.getJSONObject(i);
			int type = m.getInt(GameServer.name("MakeQueue.4"));
			int[] v = r.user.missions.computeIfAbsent(type, k -> new int[3]);
			if (v[0] < 5)
				v[1] += Math.max(0, m.getInt(GameServer.name("MakeQueue.6")));
			while (v[0] < 5 && v[1] >= step(S + 19, type, v[0], S + 135))
				v[0]++;
			rows.put(o(M + 17, type, M + 18, v[0], M + 21, v[0], M + 22, v[1], M + 23, v[2]));
		}
		return o(M + 13, a(o(M + 15, 1)), M + 16, rows);
	}

	/**
	 * Requests 320 and 350: the first of the day (a day change) counts the attendance day, gives its
	 * master-data reward and starts the daily missions anew; then the posted daily counts are added as
	 * for 310. Answers every daily mission row and the day's values.
	 */
	private static Object dailyMissions(Pages.Req r) throws JSONException {
		Pages.User u = r.user;
		Rec c = rec(u);
		JSONArray sent = new JSONArray(r.f("MakeQueue.189"));
		if (!digest(u, sent, false).equals(r.f("MakeQueue.190")))
			return o(M + 24, a(o(M + 26, r.result = -1)));
		int dayChange = LocalDate.now().equals(c.day) ? 0 : 1;
		if (dayChange == 1) {
			c.day = LocalDate.now();
			int days = Math.max(1, table(S + 22).length());
			c.attend = c.attend % days + 1;
			give(u, step(S + 22, c.attend, -1, S + 146), step(S + 22, c.attend, -1, S + 147));
			u.daily.clear();
			c.dailyTaken.clear();
		}
		for (int i = 0; i < sent.length(); i++) {
			JSONObject m = sent.getJSONObject(i);
			int type = m.getInt(GameServer.name("MakeQueue.4"));
			if (type != DAILY_END && !c.dailyTaken.contains(type))
				u.daily.merge(type, Math.max(0, m.getInt(GameServer.name("MakeQueue.6"))), Integer::sum);
		}
		JSONArray rows = a();
		for (int type = 1; type <= table(S + 20).length(); type++) {
			int count = type == DAILY_END ? c.dailyTaken.size() : u.daily.getOrDefault(type, 0), level = dailyLevel(u, type);
			rows.put(o(M + 29, type, M + 30, level, M + 33, level, M + 34, count, M + 35, c.dailyTaken.contains(type) ? 1 : 0));
		}
		LocalDateTime now = LocalDateTime.now();
		long untilTomorrow = Duration.between(now, now.toLocalDate().plusDays(1).atStartOfDay()).toMillis();
		boolean pass = c.passUntil.isAfter(now);
		return o(M + 24, a(o(M + 26, 1)), M + 27, rows, M + 36, a(WarPages.state(u, ThiefPages.league(u, o(M + 37, dayChange, M + 38, untilTomorrow, M + 39, c.attend, M + 40, 0,
				M + 41, u.acct.get(L + 27), M + 42, u.seed, M + 43, 0, M + 44, pass ? c.passUntil.format(Pages.TIME) : time(0),
				M + 45, pass && now.toLocalDate().equals(c.rubyDay) ? 1 : 0, M + 46, 0, M + 47, 0, M + 48, u.acct.get(L + 25), M + 49, u.acct.get(L + 26),
				M + 50, 0, M + 51, 0, M + 52, 0, M + 56, 0, M + 57, time(0), M + 58, 0, M + 59, 0, M + 60, 0, M + 61, 0, M + 62, 0,
				M + 63, 0, M + 64, 0, M + 65, 0, M + 66, 0, M + 67, -1, M + 68, 0), M), M)));
	}

	/** A daily mission's level: 1 once its count reaches its master-data target (the last one counts the rewards taken). */
	static int dailyLevel(Pages.User u, int type) {
		int count = type == DAILY_END ? rec(u).dailyTaken.size() : u.daily.getOrDefault(type, 0);
		return count >= step(S + 20, type, -1, S + 142) ? 1 : 0;
	}

	/**
	 * Request 330: the reward of the posted mission's next level (type 0) or of the posted daily mission
	 * (type 1), once each, when reached; a reward already taken (or not yet reached) answers -63, with the
	 * totals, as the client reads them.
	 */
	private static Object missionReward(Pages.Req r) throws JSONException {
		Pages.User u = r.user;
		Rec c = rec(u);
		int daily = Integer.parseInt(r.f("MakeQueue.196")), type = Integer.parseInt(r.f("MakeQueue.198")), level;
		if (daily == 0) {
			int[] v = u.missions.computeIfAbsent(type, k -> new int[3]);
			r.result = v[2] < v[0] ? 1 : REWARDED;
			if (r.result.equals(1))
				give(u, step(S + 19, type, v[2], S + 136), step(S + 19, type, v[2]++, S + 137));
			level = v[2];
		} else {
			r.result = dailyLevel(u, type) == 1 && !c.dailyTaken.contains(type) ? 1 : REWARDED;
			if (r.result.equals(1)) {
				give(u, step(S + 20, type, -1, S + 143), step(S + 20, type, -1, S + 144));
				c.dailyTaken.add(type);
			}
			level = c.dailyTaken.contains(type) ? 1 : 0;
		}
		return o(M + 69, a(o(M + 71, r.result, M + 72, u.acct.get(L + 11), M + 73, u.acct.get(L + 12), M + 74, u.acct.get(L + 13),
				M + 75, u.acct.get(L + 16), M + 77, level, M + 81, u.acct.get(L + 18), M + 82, u.acct.get(L + 20), M + 83, level,
				M + 86, dailyLevel(u, DAILY_END))));
	}

	/**
	 * The bingo board (request 12260's row): nine cells, each a general of master data's collection (S+35)
	 * in turn, to be held once in the first row, twice in the second, three times in the third; cell
	 * rewards taken and line rewards taken from the record.
	 */
	static JSONObject bingo(Pages.User u) throws JSONException {
		JSONArray cells = a();
		for (int i = 0; i < 9; i++)
			cells.put(o(M + 136, i, M + 137, kind(i), M + 138, 1 + i / 3, M + 139, held(u, kind(i)), M + 140, rec(u).bingoCells.contains(i) ? 1 : 0));
		return o(M + 134, 1, M + 135, cells, M + 141, rec(u).bingoLines);
	}

	private static int kind(int cell) {
		JSONArray d = table(S + 35);
		return d.length() == 0 ? cell : d.optJSONObject(cell % d.length()).optInt(S + 178);
	}

	private static int held(Pages.User u, int num) throws JSONException {
		int n = 0;
		JSONArray g = u.table(L + 87);
		for (int i = 0; i < g.length(); i++)
			n += g.getJSONObject(i).getInt(L + 90) == num ? 1 : 0;
		return n;
	}

	/** Request 12261: a done cell's ruby (type 0) or a completed line's (type 1), once each, as a present in the mailbox. */
	private static Object bingoReward(Pages.Req r) throws JSONException {
		Pages.User u = r.user;
		Rec c = rec(u);
		int cell = Integer.parseInt(r.f("MakeQueue.1022"));
		boolean line = Integer.parseInt(r.f("MakeQueue.1020")) == 1;
		boolean[] done = new boolean[9];
		for (int i = 0; i < 9; i++)
			done[i] = held(u, kind(i)) >= 1 + i / 3;
		if (line ? lines(done) > c.bingoLines : cell >= 0 && cell < 9 && done[cell] && c.bingoCells.add(cell)) {
			if (line)
				c.bingoLines++;
			FriendPages.present(u, 0, ITEM_RUBY, line ? BINGO_LINE : BINGO_CELL, "");
		} else
			r.result = REWARDED_USER;
		return o(M + 142, a(o(M + 144, r.result, M + 146, c.bingoLines)));
	}

	/** Completed lines of a 3x3 board in row-major order: rows, columns and both diagonals. */
	static int lines(boolean[] b) {
		int n = 0;
		for (int i = 0; i < 3; i++)
			n += (b[3 * i] && b[3 * i + 1] && b[3 * i + 2] ? 1 : 0) + (b[i] && b[i + 3] && b[i + 6] ? 1 : 0);
		return n + (b[0] && b[4] && b[8] ? 1 : 0) + (b[2] && b[4] && b[6] ? 1 : 0);
	}

	/** Request 9810: the monthly pass's ruby of the day, once a day while the pass lasts. */
	private static Object dailyRuby(Pages.Req r) throws JSONException {
		Rec c = rec(r.user);
		boolean ok = c.passUntil.isAfter(LocalDateTime.now()) && !LocalDate.now().equals(c.rubyDay);
		if (ok) {
			c.rubyDay = LocalDate.now();
			give(r.user, ITEM_RUBY, MONTH_RUBY);
		} else
			r.result = REWARDED_USER;
		return o(I + 242, a(o(I + 244, r.result, I + 245, r.user.acct.get(L + 12), I + 246, ok || c.rubyDay != null ? 1 : 0)));
	}

	/** Request 13000: marks the posted PVP event reward taken, once (what it gives is not in master data, so nothing is added). */
	private static Object pvpEventReward(Pages.Req r) throws JSONException {
		Rec c = rec(r.user);
		if (!c.pvpEvent.add(Integer.parseInt(r.f("MakeQueue.940"))))
			r.result = REWARDED_USER;
		return o(P + 163, a(o(P + 165, r.result, P + 166, c.pvpEvent.contains(0) ? 1 : 0, P + 167, c.pvpEvent.contains(1) ? 1 : 0)));
	}

	/** Request 9400: a known code gives its reward, as a present in the mailbox, once per user (-87 after), an unknown code answers -88. */
	private static Object coupon(Pages.Req r) throws JSONException {
		String code = r.f("MakeQueue.445").trim().toUpperCase();
		int[] cp = COUPONS.get(code);
		if (cp == null)
			r.result = NO_COUPON;
		else if (!rec(r.user).coupons.add(code))
			r.result = USED_COUPON;
		else
			FriendPages.present(r.user, 0, cp[1], cp[2], code);
		return o(M + 118, a(o(M + 120, r.result, M + 121, cp == null ? 1 : cp[0])));
	}

	/**
	 * Request 300: keeps the posted quest state as the NPC's row (mode, NPC, state, quest, count; the count
	 * then follows the action log). A posted reward (the quest it is for, else -1) is given once: when the
	 * NPC's row holds that quest under way (state 3) with its count at the quest's term, or waiting to be met
	 * (state 1) for a quest with no term; the reward is the quest's in the CDN's NPC data. Another reward
	 * answers -63 and keeps the row.
	 */
	private static Object updateQuest(Pages.Req r) throws JSONException {
		Pages.User u = r.user;
		int mode = Integer.parseInt(r.f("MakeQueue.164")), npc = Integer.parseInt(r.f("MakeQueue.166")), taken = Integer.parseInt(r.f("MakeQueue.174"));
		// A new player's NPCs wait to be met (state 1) at their first quest (UserData).
		JSONObject row = u.npcs.getOrDefault(mode + "/" + npc, o(L + 115, 1, L + 116, 0, L + 117, 0));
		int[] q = taken < 0 ? null : quest(mode, npc, taken);
		int state = row.getInt(L + 115);
		if (taken >= 0 && (q == null || row.getInt(L + 116) != taken || !(state == 3 && row.getInt(L + 117) >= q[0] || state == 1 && q[3] < 0)))
			return o(M + 1, a(o(M + 3, r.result = REWARDED)));
		u.npcs.put(mode + "/" + npc, o(L + 113, mode, L + 114, npc, L + 115, Integer.parseInt(r.f("MakeQueue.170")),
				L + 116, Integer.parseInt(r.f("MakeQueue.168")), L + 117, Integer.parseInt(r.f("MakeQueue.172"))));
		int type = q == null ? 0 : q[1], count = q == null ? 0 : q[2], general = 0;
		give(u, type, count);
		if (type == 6)
			general = u.addGeneral(count).getInt(L + 89);
		else if (type == 8)
			u.table(L + 118).put(o(L + 120, mode, L + 121, count, L + 122, 1));
		return o(M + 1, a(o(M + 3, 1, M + 4, type, M + 5, count, M + 6, cashKey(type) == null ? 0 : u.acct.get(cashKey(type)),
				M + 7, u.seed, M + 8, 0, M + 9, general)));
	}

	/**
	 * A quest of the CDN's NPC data (npcN.smd for the mode, as LoadScpritData.LoadNPCData reads it): its term
	 * count, reward type, reward count and term type (below 0: none, the reward comes on meeting); null if there is none.
	 */
	static int[] quest(int mode, int npc, int num) throws JSONException {
		ByteBuffer b;
		try {
			b = ByteBuffer.wrap(Files.readAllBytes(GameServer.file("stubs/cdn/files/npc" + Math.min(mode, 2) + ".smd").toPath()));
		} catch (IOException e) {
			return null;
		}
		b.order(ByteOrder.LITTLE_ENDIAN);
		int pos = 4;
		for (int i = 0; i <= npc && i < b.getInt(0); i++) {
			int n = b.getInt(pos);
			pos += 4;
			for (int j = 0; j < n; j++) {
				// FDA number, path, quest stage and name; then ten ints (thumbnail, talks, term, reward); then two texts.
				pos += 16 + b.getInt(pos + 12);
				int at = pos;
				pos += 40;
				pos += 4 + b.getInt(pos);
				pos += 4 + b.getInt(pos);
				if (i == npc && j == num)
					return new int[] { b.getInt(at + 24), b.getInt(at + 28), b.getInt(at + 36), b.getInt(at + 16) };
			}
		}
		return null;
	}

	/**
	 * Adds a reward of the client's item type (gold, ruby, candy, trumpets) to the account row and returns the new
	 * total; other types are not kept (the amount is returned).
	 */
	static int give(Pages.User u, int type, int amount) throws JSONException {
		String key = cashKey(type);
		if (key != null)
			u.acct.put(key, amount = u.acct.getInt(key) + amount);
		return amount;
	}

	/** The account row's key of the client's item type (gold, ruby, candy, trumpets; ShopPages' cash types), or null. */
	static String cashKey(int type) {
		return type >= ITEM_GOLD && type <= ITEM_TRUMPET ? ShopPages.cashKey(type) : null;
	}

	static JSONArray table(String key) {
		JSONArray t = GameServer.master == null ? null : GameServer.master.optJSONArray(key);
		return t == null ? new JSONArray() : t;
	}

	/**
	 * A field of the master-data row whose first field (mission type, attendance day) is the given value
	 * and, for slot 0 or more, whose level field (Set_MasterDB.132) is the slot; if none, 0 (a
	 * mission target: never reached).
	 */
	static int step(String key, int value, int slot, String field) {
		JSONArray t = table(key);
		String first = key.equals(S + 19) ? S + 131 : key.equals(S + 20) ? S + 139 : S + 145;
		for (int i = 0; i < t.length(); i++) {
			JSONObject row = t.optJSONObject(i);
			if (row.optInt(first) == value && (slot < 0 || row.optInt(S + 132) == slot))
				return row.optInt(field);
		}
		return field.equals(S + 135) ? Integer.MAX_VALUE : 0;
	}

	/**
	 * The digest the client's native library posts with 310 and 320 (src/main/jni/NativeUtils.c):
	 * FNV-1a over each row's marker (1 mission, 2 daily) and values, mixed with the user's seed.
	 */
	static String digest(Pages.User u, JSONArray sent, boolean mission) throws JSONException {
		int d = FNV;
		for (int i = 0; i < sent.length(); i++) {
			JSONObject m = sent.getJSONObject(i);
			d = mix(mix(d, mission ? 1 : 2), m.getInt(GameServer.name("MakeQueue.4")));
			if (mission)
				d = mix(d, m.getInt(GameServer.name("MakeQueue.5")));
			d = mix(d, m.getInt(GameServer.name("MakeQueue.6")));
		}
		int seed = FNV;
		for (byte b : u.seed.getBytes(StandardCharsets.UTF_8))
			seed = (seed ^ (b & 0xff)) * 16777619;
		return Integer.toString(Integer.remainderUnsigned(mix(d, seed), 0x7fffffff) + 1);
	}

	private static final int FNV = (int) 2166136261L;

	private static int mix(int h, int v) {
		for (int i = 0; i < 4; i++, v >>>= 8)
			h = (h ^ (v & 0xff)) * 16777619;
		return h;
	}
}
