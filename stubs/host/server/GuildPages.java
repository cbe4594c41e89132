// Part of the stand-in game server: guilds (requests 9391, 9900-9930, 12000, 12010, 50100). The server
// holds the guilds and their members; a member's guild row (the login reply's table L+162) lives in the
// user's record, so it returns at the next login. Chat lines, invites and the members' news (join, out,
// kick, option change) are the clients' own pushes (request 50000, PushPages) to the push ids this
// server hands out in the member lists. Guild raids (and the raid info a make, join or login asks for)
// are RaidPages'.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GuildPages {
	private static final String G = "NR_GuildProcess.", L = "NR_LoginProcess.", S = "Set_MasterDB.", U = "MenuUI.";
	/** The member count a new guild starts with, as the client sets it (GuildAction.GUILD_DEFAULT_MEMBER_COUNT). */
	static final int MEMBER_MAX = 10;

	static final class Guild {
		final long idx;
		String name;
		int mark, joinTerm, exp, level;
		long master, raidMaster;
		final List<Pages.User> members = new ArrayList<>();

		Guild(long idx) {
			this.idx = idx;
		}
	}

	static final Map<Long, Guild> GUILDS = new LinkedHashMap<>();
	/** A user's guild skill slots as request 12010 answers them (slot, local skill, usable again from). */
	static final Map<Long, JSONArray> SKILLS = new HashMap<>();
	private static long nextGuild = 1;

	static void init() {
		Pages.page("MakeQueue.471", "9900", false, GuildPages::make);
		Pages.page("MakeQueue.480", "9901/9902", false, GuildPages::out);
		Pages.page("MakeQueue.488", "9903", false, GuildPages::kick);
		Pages.page("MakeQueue.496", "9904/9905", false, GuildPages::info);
		Pages.page("MakeQueue.520", "9906", false, GuildPages::option);
		Pages.page("MakeQueue.502", "9910", false, GuildPages::find);
		Pages.page("MakeQueue.512", "9920", false, GuildPages::join);
		Pages.page("MakeQueue.648", "9930", false, r -> {
			Guild g = guildOf(r.user);
			return Pages.o(G + 52, Pages.a(Pages.o(G + 54, g == null ? -1 : 1, G + 55, g == null ? 0 : g.master)));
		});
		Pages.page("MakeQueue.438", "9391", false, r -> Pages.o(G + 136, Pages.a(Pages.o(G + 138, 1, G + 139, 0, G + 140, 0,
				G + 141, row(r.user) == null ? 0 : row(r.user).getInt(L + 166)))));
		Pages.page("MakeQueue.820", "50100", false, r -> {
			Guild g = GUILDS.get(Long.parseLong(r.f("MakeQueue.821")));
			if (g == null)
				return Pages.o(G + 236, Pages.a(Pages.o(G + 238, -1)));
			return Pages.o(G + 236, Pages.a(Pages.o(G + 238, 1, G + 239, g.members.size(), G + 240, MEMBER_MAX, G + 241, g.exp,
					G + 242, g.level)));
		});
		Pages.page("MakeQueue.894", "12000", false, r -> {
			JSONObject row = row(r.user);
			if (row != null)
				row.put(L + 198, Integer.parseInt(r.f("MakeQueue.897")));
			return Pages.o(G + 243, Pages.a(Pages.o(G + 245, row == null ? -1 : 1)));
		});
		Pages.page("MakeQueue.904", "12010", false, r -> Pages.o(G + 250, Pages.a(Pages.o(G + 252, 1, G + 253,
				SKILLS.computeIfAbsent(r.user.idx, k -> Pages.a())))));
	}

	/** The user's guild row of the login reply, or null without a guild. */
	static JSONObject row(Pages.User u) {
		JSONArray t = u.table(L + 162);
		return t.length() == 0 ? null : t.optJSONObject(0);
	}

	static Guild guildOf(Pages.User u) {
		JSONObject row = row(u);
		return row == null ? null : GUILDS.get(row.optLong(L + 164));
	}

	/** Adds the user to the guild with a new member's row: level 0, no exp, no raid or war generals set, no country. */
	private static void enter(Guild g, Pages.User u) throws JSONException {
		String now = Pages.time(0);
		JSONObject row = Pages.o(L + 164, g.idx, L + 165, 0, L + 166, 0, L + 167, 0, L + 168, now, L + 169, 0, L + 182, now,
				L + 183, ThiefPages.thief(u).best, L + 184, 0, L + 197, now, L + 198, -1, L + 199, 0, L + 200, 0, L + 201, 0);
		for (int k = 170; k <= 181; k++)
			row.put(L + k, k <= 178 ? -1 : 0);
		for (int k = 185; k <= 196; k++)
			row.put(L + k, -1);
		u.table(L + 162).put(row);
		g.members.add(u);
	}

	/** Takes the user out of their guild; the next member becomes master, and a guild left empty is gone. */
	private static void leave(Guild g, Pages.User u) {
		g.members.remove(u);
		u.table(L + 162).remove(0);
		if (g.raidMaster == u.idx)
			g.raidMaster = 0;
		if (g.members.isEmpty())
			GUILDS.remove(g.idx);
		else if (g.master == u.idx)
			g.master = g.members.get(0).idx;
	}

	/** Request 9900: a user in no guild makes one for the master-data price in gold; a name in use gets -83, too little gold -84. */
	private static Object make(Pages.Req r) throws JSONException {
		String name = r.f("MakeQueue.474");
		int gold = r.user.acct.getInt(L + 11), price = Pages.master(S + 56, S + 256, null, 100000);
		for (Guild g : GUILDS.values())
			if (g.name.equals(name))
				r.result = -83;
		if (gold < price)
			r.result = -84;
		if (guildOf(r.user) != null)
			r.result = -1;
		if (!r.result.equals(1))
			return Pages.o(G + 0, Pages.a(Pages.o(G + 2, r.result)));
		Guild g = new Guild(nextGuild++);
		g.name = name;
		g.mark = Integer.parseInt(r.f("MakeQueue.475"));
		g.joinTerm = Integer.parseInt(r.f("MakeQueue.477"));
		g.master = r.user.idx;
		GUILDS.put(g.idx, g);
		enter(g, r.user);
		r.user.acct.put(L + 11, gold - price);
		return Pages.o(G + 0, Pages.a(Pages.o(G + 2, 1, G + 5, gold - price, G + 6, g.idx)));
	}

	/** Requests 9901 and 9902: the user leaves; the reply names the guild's master after it (the client's out push carries it). */
	private static Object out(Pages.Req r) throws JSONException {
		Guild g = guildOf(r.user);
		if (g == null)
			return Pages.o(G + 8, Pages.a(Pages.o(G + 10, r.result = -1)));
		leave(g, r.user);
		return Pages.o(G + 8, Pages.a(Pages.o(G + 10, 1, G + 11, g.members.isEmpty() ? 0 : g.master)));
	}

	/** Request 9903: the master puts a member out. */
	private static Object kick(Pages.Req r) throws JSONException {
		Guild g = guildOf(r.user);
		long who = Long.parseLong(r.f("MakeQueue.493"));
		Pages.User m = null;
		for (Pages.User u : g == null ? new ArrayList<Pages.User>() : g.members)
			if (u.idx == who && u != r.user)
				m = u;
		if (m == null || g.master != r.user.idx)
			r.result = -1;
		else
			leave(g, m);
		return Pages.o(G + 12, Pages.a(Pages.o(G + 14, r.result)));
	}

	/** Requests 9904 and 9905: a guild and its members, each with the push id of their device. */
	private static Object info(Pages.Req r) throws JSONException {
		Guild g = GUILDS.get(Long.parseLong(r.f("MakeQueue.499")));
		if (g == null)
			return Pages.o(G + 15, Pages.a(Pages.o(G + 17, r.result = -1)));
		JSONArray members = Pages.a();
		for (Pages.User u : g.members) {
			JSONObject row = row(u);
			members.put(Pages.o(G + 29, u.idx, G + 30, u.pushId == null ? "" : u.pushId, G + 31, u.acct.get(L + 33),
					G + 32, row.get(L + 165), G + 33, row.get(L + 166), G + 34, u.pvp.get(L + 144), G + 35, 0, G + 36, row.get(L + 198)));
		}
		return Pages.o(G + 15, Pages.a(Pages.o(G + 17, 1, "guildCount", GUILDS.size(), G + 18, WarPages.place(g) < 0 ? -1 : 0, G + 19, WarPages.wins(g), G + 20, g.name,
				G + 21, MEMBER_MAX, G + 22, g.mark, G + 23, g.joinTerm, G + 24, g.exp, G + 25, g.level, G + 26, g.master,
				G + 27, g.raidMaster, G + 28, members)));
	}

	/** Request 9906: the master sets the mark, the join term (0 open, 1 closed), the master and the raid master. */
	private static Object option(Pages.Req r) throws JSONException {
		Guild g = guildOf(r.user);
		if (g == null || g.master != r.user.idx || g.idx != Long.parseLong(r.f("MakeQueue.523")))
			return Pages.o(G + 57, Pages.a(Pages.o(G + 59, r.result = -1)));
		g.mark = Integer.parseInt(r.f("MakeQueue.525"));
		g.joinTerm = Integer.parseInt(r.f("MakeQueue.527"));
		g.master = Long.parseLong(r.f("MakeQueue.529"));
		g.raidMaster = Long.parseLong(r.f("MakeQueue.531"));
		return Pages.o(G + 57, Pages.a(Pages.o(G + 59, 1)));
	}

	/**
	 * Request 9910: term 1 finds guilds whose name holds the posted text, 0 lists the guilds, 2 ranks them
	 * (exp, then age); at most the master-data count. The reply also gives the user's own guild's rank and counts.
	 */
	private static Object find(Pages.Req r) throws JSONException {
		List<Guild> all = new ArrayList<>(GUILDS.values());
		all.sort((a, b) -> a.exp != b.exp ? b.exp - a.exp : Long.compare(a.idx, b.idx));
		Guild mine = guildOf(r.user);
		String term = r.f("MakeQueue.505"), name = r.f("MakeQueue.507");
		JSONArray list = Pages.a();
		for (Guild g : all)
			if (list.length() < Pages.master(S + 56, S + 258, null, 20) && (!"1".equals(term) || g.name.contains(name)))
				list.put(Pages.o(U + 973, g.idx, U + 974, g.name, U + 975, g.members.size(), U + 976, MEMBER_MAX, U + 977, g.mark,
						U + 978, g.joinTerm, U + 979, g.exp, U + 980, g.level, U + 981, g.master, U + 982, g.raidMaster));
		return Pages.o(G + 37, Pages.a(Pages.o(G + 39, 1, G + 40, list, G + 41, all.indexOf(mine) + 1,
				G + 42, mine == null ? 0 : mine.members.size(), G + 43, MEMBER_MAX, G + 44, mine == null ? 0 : mine.exp,
				G + 45, mine == null ? 0 : mine.level)));
	}

	/**
	 * Request 9920: a user in no guild joins a guild with room that is open or invited them (join type 1, from an
	 * invite's join button); a full guild gets -101, a closed one -102, a missing one -103.
	 */
	private static Object join(Pages.Req r) throws JSONException {
		Guild g = GUILDS.get(Long.parseLong(r.f("MakeQueue.515")));
		boolean closed = g != null && g.joinTerm != 0 && !"1".equals(r.f("MakeQueue.517"));
		r.result = guildOf(r.user) != null ? -1 : g == null ? -103 : g.members.size() >= MEMBER_MAX ? -101 : closed ? -102 : 1;
		if (r.result.equals(1))
			enter(g, r.user);
		return Pages.o(G + 46, Pages.a(Pages.o(G + 48, r.result)));
	}
}
