// Part of the stand-in game server: guild raids (requests 9950-9990) and the guild skills used in battle
// (12050). The server holds each guild's raid: the boss (type and level) its master or raid master starts,
// its health, which falls by the damage each member's attack reports, and each member's attack count and
// damage. A member's raid slots, slot levels and next attack time live in their guild row (the login
// reply's table L+162), so they return at login.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class RaidPages {
	private static final String G = "NR_GuildProcess.", L = "NR_LoginProcess.", S = "Set_MasterDB.";
	/** Minutes a member waits after an attack before the next (popup 90 sells the wait at a ruby per two minutes). */
	private static final int ATTACK_WAIT = 10;

	static final class Raid {
		int no, type, level, hp;
		String until = Pages.time(0), last = "";
		boolean on;
		/** Per member: attack count, total damage, attacking now (1). */
		final Map<Long, int[]> members = new LinkedHashMap<>();
		final int[] clears = new int[8];
	}

	static final Map<Long, Raid> RAIDS = new HashMap<>();

	static void init() {
		Pages.page("MakeQueue.534", "9950/9951", false, RaidPages::info);
		Pages.page("MakeQueue.540", "9960", false, RaidPages::start);
		Pages.page("MakeQueue.550", "9961", false, RaidPages::end);
		Pages.page("MakeQueue.558", "9970", false, r -> {
			JSONObject row = GuildPages.row(r.user);
			row.put(L + (170 + Integer.parseInt(r.f("MakeQueue.561"))), Long.parseLong(r.f("MakeQueue.563")));
			return Pages.o(G + 97, Pages.a(Pages.o(G + 99, 1)));
		});
		Pages.page("MakeQueue.566", "9979", false, RaidPages::buyTime);
		Pages.page("MakeQueue.572", "9980", false, RaidPages::attackStart);
		Pages.page("MakeQueue.578", "9981", false, RaidPages::attackEnd);
		Pages.page("MakeQueue.588", "9982", false, r -> {
			Raid raid = raid(r.user);
			if (raid != null)
				member(raid, r.user)[2] = 0;
			return Pages.o(G + 124, Pages.a(Pages.o(G + 126, 1)));
		});
		Pages.page("MakeQueue.654", "9983", false, r -> Pages.o());
		Pages.page("MakeQueue.666", "9984", false, r -> {
			JSONArray list = Pages.a();
			Raid raid = raid(r.user);
			for (Map.Entry<Long, int[]> e : raid == null ? new HashMap<Long, int[]>().entrySet() : raid.members.entrySet())
				if (e.getValue()[2] == 1)
					list.put(Pages.o(G + 135, e.getKey()));
			return Pages.o(G + 132, Pages.a(Pages.o(G + 134, list)));
		});
		Pages.page("MakeQueue.592", "9990", false, RaidPages::slotUpgrade);
		Pages.page("MakeQueue.920", "12050", false, RaidPages::useSkill);
	}

	/** The raid of the user's guild (made, with no boss, at the first ask), or null without a guild. */
	static Raid raid(Pages.User u) {
		GuildPages.Guild g = GuildPages.guildOf(u);
		return g == null ? null : RAIDS.computeIfAbsent(g.idx, k -> new Raid());
	}

	private static int[] member(Raid raid, Pages.User u) {
		return raid.members.computeIfAbsent(u.idx, k -> new int[3]);
	}

	/** The master-data row of the boss type and level (table Set_MasterDB.71), or an empty row. */
	static JSONObject boss(int type, int level) {
		JSONArray t = GameServer.master.optJSONArray(S + 71);
		for (int i = 0; t != null && i < t.length(); i++) {
			JSONObject row = t.optJSONObject(i);
			if (row.optInt(S + 269) == type && row.optInt(S + 270) == level)
				return row;
		}
		return new JSONObject();
	}

	private static boolean over(Raid raid) {
		return raid.hp <= 0 || LocalDateTime.parse(raid.until, Pages.TIME).isBefore(LocalDateTime.now());
	}

	/** Requests 9950 and 9951: the guild's raid, its members' attacks, the clears per boss and the last raid's result. */
	private static Object info(Pages.Req r) throws JSONException {
		Raid raid = raid(r.user);
		if (raid == null)
			raid = new Raid();
		JSONArray members = Pages.a(), clears = Pages.a();
		for (Map.Entry<Long, int[]> e : raid.members.entrySet())
			members.put(Pages.o(G + 71, e.getKey(), G + 75, e.getValue()[2], G + 76, e.getValue()[0], G + 77, e.getValue()[1]));
		for (int t = 0; t < raid.clears.length; t++)
			if (raid.clears[t] > 0)
				clears.put(Pages.o(G + 79, t, G + 80, raid.clears[t]));
		return Pages.o(G + 61, Pages.a(Pages.o(G + 63, 1, G + 64, raid.on ? 1 : 0, G + 65, raid.type, G + 66, raid.level,
				G + 67, raid.hp, G + 68, raid.no, G + 69, raid.until, G + 70, members, G + 78, clears, G + 81, raid.last)));
	}

	/** Request 9960: the master or raid master starts a raid on the posted boss and level, at its master-data health, for a day. */
	private static Object start(Pages.Req r) throws JSONException {
		GuildPages.Guild g = GuildPages.guildOf(r.user);
		Raid raid = raid(r.user);
		if (g == null || (g.master != r.user.idx && g.raidMaster != r.user.idx) || raid.on)
			return Pages.o(G + 82, Pages.a(Pages.o(G + 84, r.result = -1)));
		raid.type = Integer.parseInt(r.f("MakeQueue.545"));
		raid.level = Integer.parseInt(r.f("MakeQueue.547"));
		raid.hp = boss(raid.type, raid.level).optInt(S + 271);
		raid.until = Pages.time(1);
		raid.on = true;
		raid.members.clear();
		return Pages.o(G + 82, Pages.a(Pages.o(G + 84, 1, G + 85, raid.until)));
	}

	/**
	 * Request 9980: a member attacks for the boss's master-data trumpets (refilled first, as a stage start
	 * does), once their wait is over; the reply
	 * gives the boss's health now. A raid that is over gets -111, a member still waiting -112.
	 */
	private static Object attackStart(Pages.Req r) throws JSONException {
		StagePages.refill(r.user);
		Raid raid = raid(r.user);
		JSONObject row = GuildPages.row(r.user);
		int cost = raid == null ? 0 : boss(raid.type, raid.level).optInt(S + 272), left = r.user.acct.getInt(L + 18);
		if (raid == null || !raid.on || over(raid))
			r.result = -111;
		else if (LocalDateTime.parse(row.getString(L + 182), Pages.TIME).isAfter(LocalDateTime.now()))
			r.result = -112;
		else if (left < cost)
			r.result = -1;
		if (!r.result.equals(1))
			return Pages.o(G + 107, Pages.a(Pages.o(G + 109, r.result)));
		r.user.acct.put(L + 18, left - cost);
		member(raid, r.user)[2] = 1;
		row.put(L + 182, LocalDateTime.now().plusMinutes(ATTACK_WAIT).format(Pages.TIME));
		return Pages.o(G + 107, Pages.a(Pages.o(G + 109, 1, G + 112, raid.hp, G + 113, left - cost, G + 114, r.user.acct.get(L + 20),
				G + 115, row.get(L + 182))));
	}

	/** Request 9981: the boss loses the damage the attack reports; the reply gives its health and the member's count and total. */
	private static Object attackEnd(Pages.Req r) throws JSONException {
		Raid raid = raid(r.user);
		if (raid == null || !raid.on || member(raid, r.user)[2] != 1)
			return Pages.o(G + 117, Pages.a(Pages.o(G + 119, r.result = -110)));
		int damage = Integer.parseInt(r.f("MakeQueue.583"));
		int[] m = member(raid, r.user);
		m[0]++;
		m[1] += damage;
		m[2] = 0;
		raid.hp = Math.max(0, raid.hp - damage);
		return Pages.o(G + 117, Pages.a(Pages.o(G + 119, 1, G + 121, raid.hp, G + 122, m[0], G + 123, m[1])));
	}

	/**
	 * Request 9961: a raid whose boss fell or whose day is over ends; a fallen boss counts a clear of its type.
	 * The result (boss, health left, members by damage) is kept as the last raid's. A running raid gets -113,
	 * none -120 (the client asks the raid info again).
	 */
	private static Object end(Pages.Req r) throws JSONException {
		GuildPages.Guild g = GuildPages.guildOf(r.user);
		Raid raid = raid(r.user);
		if (raid == null || !raid.on)
			return Pages.o(G + 86, Pages.a(Pages.o(G + 88, r.result = -120)));
		if (!over(raid))
			return Pages.o(G + 86, Pages.a(Pages.o(G + 88, r.result = -113)));
		int total = boss(raid.type, raid.level).optInt(S + 271, 1);
		if (raid.hp <= 0)
			raid.clears[raid.type]++;
		JSONArray list = Pages.a(), clears = Pages.a();
		raid.members.entrySet().stream().sorted((a, b) -> b.getValue()[1] - a.getValue()[1]).forEach(e -> {
			Pages.User u = Pages.BY_TOKEN.get(Long.toString(e.getKey()));
			list.put(new JSONObject(Map.of("userIdx", e.getKey(), "userNickName", u == null ? "" : u.acct.optString(L + 33),
					"userAttackCount", e.getValue()[0], "userDamage", e.getValue()[1])));
		});
		for (int t = 0; t < raid.clears.length; t++)
			clears.put(Pages.o(G + 92, t, G + 93, raid.clears[t]));
		raid.last = new JSONObject(Map.of("raid_bossType", raid.type, "raid_bossLevel", raid.level, "raid_bossHP", raid.hp,
				"bonusPersent", 0, "memberList", list, GameServer.name(G + 96), 100 * (total - raid.hp) / total)).toString();
		raid.on = false;
		raid.no++;
		return Pages.o(G + 86, Pages.a(Pages.o(G + 88, 1, G + 89, g.exp, G + 90, g.level, G + 91, clears, G + 94, raid.no,
				G + 95, raid.last)));
	}

	/** Request 9979: the member pays the posted rubies (a ruby per two minutes left) to attack again now. */
	private static Object buyTime(Pages.Req r) throws JSONException {
		int price = Integer.parseInt(r.f("MakeQueue.569")), ruby = r.user.acct.getInt(L + 12);
		if (ruby < price)
			return Pages.o(G + 100, Pages.a(Pages.o(G + 102, r.result = -1)));
		r.user.acct.put(L + 12, ruby - price);
		String now = Pages.time(0);
		GuildPages.row(r.user).put(L + 182, now);
		return Pages.o(G + 100, Pages.a(Pages.o(G + 102, 1, G + 103, now, G + 104, now, G + 106, ruby - price)));
	}

	/**
	 * Request 12050, a guild skill used in a raid or war: the slot's skill waits its master-data minutes
	 * (table Set_MasterDB.74 by country and local skill) before it is usable again; an empty slot gets -1.
	 */
	private static Object useSkill(Pages.Req r) throws JSONException {
		int slot = Integer.parseInt(r.f("MakeQueue.923")), country = GuildPages.row(r.user).getInt(L + 198);
		JSONArray slots = GuildPages.SKILLS.computeIfAbsent(r.user.idx, k -> Pages.a()), changed = Pages.a();
		JSONArray t = GameServer.master.optJSONArray(S + 74);
		for (int i = 0; i < slots.length(); i++) {
			JSONObject s = slots.getJSONObject(i);
			for (int k = 0; s.getInt(G + 254) == slot && k < t.length(); k++)
				if (t.getJSONObject(k).getInt(S + 323) == country && t.getJSONObject(k).getInt(S + 324) == s.getInt(G + 255)) {
					s.put(G + 256, LocalDateTime.now().plusMinutes(t.getJSONObject(k).getInt(S + 325)).format(Pages.TIME));
					changed.put(Pages.o(G + 278, slot, G + 279, s.get(G + 255), G + 280, s.get(G + 256)));
				}
		}
		r.result = changed.length() == 0 ? -1 : 1;
		return Pages.o(G + 274, Pages.a(Pages.o(G + 276, r.result, G + 277, changed)));
	}

	/** Request 9990: a raid slot goes up a level for the master-data candy of its level; too little candy gets -116. */
	private static Object slotUpgrade(Pages.Req r) throws JSONException {
		JSONObject row = GuildPages.row(r.user);
		String slot = L + (179 + Integer.parseInt(r.f("MakeQueue.595")));
		int level = row.getInt(slot), price = Pages.master(S + 59, S + 281, S + 280, level, Integer.MAX_VALUE);
		int candy = r.user.acct.getInt(L + 13);
		if (candy < price)
			return Pages.o(G + 127, Pages.a(Pages.o(G + 129, r.result = -116)));
		row.put(slot, level + 1);
		r.user.acct.put(L + 13, candy - price);
		return Pages.o(G + 127, Pages.a(Pages.o(G + 129, 1, G + 131, candy - price)));
	}
}
