// Part of the stand-in game server (see Pages): friends, friend requests, trumpets and the mailbox.
// Friends are two-way links between the users the server holds; a request waits until the other
// user accepts or refuses it; a trumpet sent to a friend becomes a present in the friend's mailbox.
package server;

import static server.Pages.a;
import static server.Pages.o;
import static server.Pages.time;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

final class FriendPages {
	private static final String L = "NR_LoginProcess.", F = "NR_FriendProcess.", B = "NR_BandProcess.", M = "NR_MenuAndMapProcess.",
			S = "Set_MasterDB.";
	/** Present type and count of a trumpet sent by a friend (the type SetReturnCash gives the trumpet count). */
	private static final int TRUMPET = 4;
	/** Friends and the requests waiting for each user (user idx to requester idxs), in the order made. */
	private static final Map<Long, Set<Long>> FRIENDS = new HashMap<>(), REQUESTS = new HashMap<>();
	/** Each user's mailbox by present idx; when each user may next send a trumpet to each friend. */
	private static final Map<Long, Map<Long, JSONObject>> MAIL = new HashMap<>();
	private static final Map<String, String> NEXT_TRUMPET = new HashMap<>();
	private static long nextPresent = 1;

	static void init() {
		Pages.page("MakeQueue.40", "20", false, FriendPages::friends);
		Pages.page("MakeQueue.49", "30/31", false, FriendPages::presents);
		Pages.page("MakeQueue.53", "40", false, r -> o(F + 103, a(), F + 110, a(o(F + 111, 1, F + 112, 0, F + 113, 0))));
		Pages.page("MakeQueue.213", "700", false, r -> trumpets(r, F + 144, F + 146, Arrays.asList(Long.parseLong(r.f("MakeQueue.219")))));
		Pages.page("MakeQueue.224", "710", false, r -> trumpets(r, F + 157, F + 159, new ArrayList<>(set(FRIENDS, r.user.idx))));
		Pages.page("MakeQueue.232", "800", false, FriendPages::take);
		Pages.page("MakeQueue.785", "14000", false, r -> o(M + 128, a(o(M + 130, 1,
				M + 131, mail(r.user).size() != Integer.parseInt(r.f("MakeQueue.788")) ? 1 : 0))));
		Pages.page("MakeQueue.266", "5100", false, FriendPages::roulette);
		Pages.page("MakeQueue.823", "100000", false, r -> o(B + 0, a(o(B + 2, 1, B + 3, rows(set(REQUESTS, r.user.idx), B + 4, B + 5, B + 6, B + 7)))));
		Pages.page("MakeQueue.876", "100060", false, FriendPages::sentRequests);
		Pages.page("MakeQueue.848", "100030", false, r -> found(r, B + 28, B + 29, B + 30, null, "MakeQueue.851"));
		Pages.page("MakeQueue.856", "100040", false, r -> found(r, B + 36, B + 37, B + 38, r.f("MakeQueue.859"), "MakeQueue.860"));
		Pages.page("MakeQueue.862", "100050", false, FriendPages::request);
		Pages.page("MakeQueue.833", "100020", false, r -> answer(r, Long.parseLong(r.f("MakeQueue.836")), true));
		Pages.page("MakeQueue.839", "100021", false, r -> answer(r, Long.parseLong(r.f("MakeQueue.842")), false));
		Pages.page("MakeQueue.827", "100010", false, r -> {
			long other = Long.parseLong(r.f("MakeQueue.830"));
			r.result = set(FRIENDS, r.user.idx).remove(other) && set(FRIENDS, other).remove(r.user.idx) ? 1 : -1;
			return o(B + 8, a(o(B + 10, r.result)));
		});
	}

	private static Set<Long> set(Map<Long, Set<Long>> m, long idx) {
		return m.computeIfAbsent(idx, k -> new LinkedHashSet<>());
	}

	private static Map<Long, JSONObject> mail(Pages.User u) {
		return MAIL.computeIfAbsent(u.idx, k -> new LinkedHashMap<>());
	}

	private static Pages.User user(long idx) {
		return Pages.BY_TOKEN.get(Long.toString(idx));
	}

	/** Rows of the given users: idx, nickname, PVP tier and king level under the given keys. */
	private static JSONArray rows(Iterable<Long> idxs, String idx, String nick, String tier, String level) throws JSONException {
		JSONArray rows = a();
		for (long i : idxs) {
			Pages.User u = user(i);
			rows.put(o(idx, i, nick, u.acct.get(L + 33), tier, u.pvp.get(L + 144), level, u.king.get(L + 54)));
		}
		return rows;
	}

	/** Request 20: the user's friends with their guilds, kings, generals and when the user may next send each a trumpet. */
	private static Object friends(Pages.Req r) throws JSONException {
		JSONArray rows = a();
		for (long i : set(FRIENDS, r.user.idx)) {
			Pages.User u = user(i);
			JSONObject k = u.king;
			int[] general = new int[6];
			for (int s = 0; s < 3; s++) {
				general[s] = k.getInt(L + (60 + s));
				JSONArray gs = u.table(L + 87);
				for (int g = 0; general[s] >= 0 && g < gs.length(); g++)
					if (gs.getJSONObject(g).getInt(L + 89) == k.getInt(L + (60 + s))) {
						general[s] = gs.getJSONObject(g).getInt(L + 90);
						general[s + 3] = gs.getJSONObject(g).getInt(L + 91);
					}
			}
			GuildPages.Guild guild = GuildPages.guildOf(u);
			int cleared = 0;
			for (int[] best : u.stages.values())
				cleared += best[0] > 0 ? 1 : 0;
			JSONObject king = o(F + 65, k.get(L + 53), F + 66, k.get(L + 54), F + 67, cleared, F + 68, k.get(L + 57), F + 69, k.get(L + 58),
					F + 70, k.get(L + 59), F + 83, k.get(L + 66), F + 84, k.get(L + 67), F + 85, 0, F + 86, 0, F + 87, k.get(L + 68));
			for (int s = 0; s < 3; s++)
				king.put(F + (71 + s), general[s]).put(F + (74 + s), general[s + 3]).put(F + (77 + s), 0).put(F + (80 + s), 0);
			rows.put(o(F + 48, Long.toString(i), F + 49, u.acct.get(L + 33), F + 50, i, F + 51, u.acct.get(L + 23),
					F + 52, NEXT_TRUMPET.getOrDefault(r.user.idx + "/" + i, time(0)), F + 53, k.get(L + 53), F + 54, u.acct.get(L + 8),
					F + 55, u.acct.get(L + 9), F + 56, u.acct.get(L + 10), F + 57, u.pvp.get(L + 144), F + 58, u.pvp.get(L + 143), F + 13, 1,
					F + 59, guild == null ? 0 : guild.idx, F + 60, guild == null ? "" : guild.name, F + 61, 0,
					F + 62, Objects.toString(u.pushId, ""), F + 63, 0, F + 64, a(king)));
		}
		return o(F + 46, rows);
	}

	/** Requests 30 and 31: the presents in the user's mailbox. */
	private static Object presents(Pages.Req r) throws JSONException {
		return o(F + 91, new JSONArray(mail(r.user).values()), F + 99, o(F + 100, 1));
	}

	/**
	 * Requests 700 and 710: a trumpet to each of the given friends whose time has come becomes a present
	 * in the friend's mailbox; the sender earns the friendly points of master data, up to the day's limit.
	 */
	private static Object trumpets(Pages.Req r, String table, String result, List<Long> to) throws JSONException {
		Pages.User u = r.user;
		String next = time(1);
		StringBuilder sent = new StringBuilder();
		for (long i : to) {
			String key = u.idx + "/" + i;
			if (!set(FRIENDS, u.idx).contains(i) || NEXT_TRUMPET.getOrDefault(key, "").compareTo(time(0)) > 0)
				continue;
			NEXT_TRUMPET.put(key, next);
			present(user(i), u.idx, TRUMPET, 1, r.f("MakeQueue.222") == null ? r.f("MakeQueue.230") : r.f("MakeQueue.222"));
			int limit = Pages.master(S + 24, S + 150, null, 100), today = u.acct.getInt(L + 26);
			int add = Math.min(Pages.master(S + 24, S + 153, null, 1), limit - today);
			u.acct.put(L + 25, u.acct.getInt(L + 25) + add).put(L + 26, today + add);
			sent.append(sent.length() > 0 ? GameServer.name(F + 168) : "").append(i);
		}
		r.result = sent.length() > 0 ? 1 : to.stream().anyMatch(set(FRIENDS, u.idx)::contains) ? -91 : -1;
		return o(table, a(o(result, r.result, F + 150, u.acct.get(L + 25), F + 151, u.acct.get(L + 26), F + 153, next,
				F + 163, u.acct.get(L + 25), F + 164, u.acct.get(L + 26), F + 166, next, F + 167, sent.toString())));
	}

	/** A present of the type and count from the sender (0: the game) into the user's mailbox, kept a week. */
	static void present(Pages.User to, long from, int type, int count, String message) throws JSONException {
		long p = nextPresent++;
		mail(to).put(p, o(F + 93, p, F + 94, from, F + 95, type, F + 96, count, F + 97, message, F + 98, time(7)));
	}

	/** Request 800: takes the posted presents out of the mailbox; gold, rubies, candy and trumpets add to the user's. */
	private static Object take(Pages.Req r) throws JSONException {
		JSONArray posted = new JSONArray(r.f("MakeQueue.244")), rows = a();
		for (int i = 0; i < posted.length(); i++) {
			JSONObject one = posted.getJSONObject(i);
			JSONObject p = mail(r.user).remove(Long.parseLong(one.getString(one.keys().next())));
			if (p == null) {
				rows.put(o(F + 175, -1));
				continue;
			}
			int type = p.getInt(F + 95), count = p.getInt(F + 96), amount = MissionPages.give(r.user, type, count);
			rows.put(o(F + 175, 1, F + 176, p.get(F + 93), F + 177, type, F + 178, count, F + 179, amount));
		}
		JSONObject a = r.user.acct;
		return o(F + 173, rows, F + 201, o(F + 202, a.get(L + 42), F + 203, a.get(L + 41), F + 204, a.get(L + 20)));
	}

	/**
	 * Request 5100: a spin costs 100 friendly points and stops on one of the wheel's 12 segments, which
	 * give in turn trumpets, then minutes of gold booster, exp booster and auto bot; each round of four gives more.
	 */
	private static Object roulette(Pages.Req r) throws JSONException {
		JSONObject a = r.user.acct;
		if (a.getInt(L + 25) < 100)
			return o(M + 101, a(o(M + 103, r.result = -1)));
		int segment = (int) (Math.random() * 12), type = new int[] { TRUMPET, 14, 15, 16 }[segment % 4];
		int amount = type == TRUMPET ? 1 + segment / 4 : 30 * (1 + segment / 4);
		a.put(L + 25, a.getInt(L + 25) - 100);
		if (type == TRUMPET)
			a.put(L + 18, a.getInt(L + 18) + amount);
		else {
			String key = L + (type == 14 ? 42 : type == 15 ? 41 : 39);
			String from = a.getString(key).compareTo(time(0)) > 0 ? a.getString(key) : time(0);
			a.put(key, java.time.LocalDateTime.parse(from, Pages.TIME).plusMinutes(amount).format(Pages.TIME));
		}
		return o(M + 101, a(o(M + 103, 1, M + 104, segment, M + 105, type, M + 106, amount, M + 107, a.get(L + 25), M + 108, a.get(L + 18),
				M + 109, a.get(L + 20), M + 110, a.get(L + 42), M + 111, a.get(L + 41), M + 112, a.get(L + 39))));
	}

	/** Request 100060: the users this user has asked and who have not answered yet. */
	private static Object sentRequests(Pages.Req r) throws JSONException {
		JSONArray rows = a();
		for (Map.Entry<Long, Set<Long>> e : REQUESTS.entrySet())
			if (e.getValue().contains(r.user.idx))
				rows.put(o(B + 61, "", B + 62, e.getKey()));
		return o(B + 57, a(o(B + 58, 1, B + 59, rows)));
	}

	/**
	 * Requests 100030 and 100040: users other than the posted ones (the user, friends and users already
	 * asked) and not yet friends; with a nickname, those whose nickname holds it. None found answers -10
	 * for recommendations, the client's "no friend", and -1 for a search, its "no list".
	 */
	private static Object found(Pages.Req r, String table, String result, String list, String nick, String exclude) throws JSONException {
		Set<Long> skip = new LinkedHashSet<>(set(FRIENDS, r.user.idx));
		skip.add(r.user.idx);
		for (String s : r.f(exclude).split(GameServer.name("MakeQueue.854")))
			if (!s.isEmpty())
				skip.add(Long.parseLong(s));
		List<Long> idxs = new ArrayList<>();
		for (Pages.User u : Pages.BY_ID.values())
			if (!skip.contains(u.idx) && (nick == null || u.acct.getString(L + 33).toLowerCase().contains(nick.toLowerCase())) && idxs.size() < 20)
				idxs.add(u.idx);
		r.result = !idxs.isEmpty() ? 1 : nick == null ? -10 : -1;
		return o(table, a(o(result, r.result, list, rows(idxs, B + (nick == null ? 32 : 40), B + (nick == null ? 35 : 43),
				B + (nick == null ? 33 : 41), B + (nick == null ? 34 : 42)))));
	}

	/** Request 100050: asks the posted user to be a friend; the request waits for the answer. */
	private static Object request(Pages.Req r) throws JSONException {
		long other = Long.parseLong(r.f("MakeQueue.868"));
		Pages.User u = user(other);
		r.result = u == null || other == r.user.idx ? -205 : set(FRIENDS, r.user.idx).contains(other) ? -202
				: !set(REQUESTS, other).add(r.user.idx) ? -201 : 1;
		return o(B + 45, a(o(B + 47, r.result, B + 53, other, B + 54, u == null ? "" : Objects.toString(u.pushId, ""))));
	}

	/** Requests 100020 and 100021: accepts (the two become friends) or refuses a waiting request; either ends it. */
	private static Object answer(Pages.Req r, long from, boolean accept) throws JSONException {
		boolean waiting = set(REQUESTS, r.user.idx).remove(from);
		r.result = waiting ? 1 : -204;
		if (!accept)
			return o(B + 21, a(o(B + 23, r.result, "friendIdx", from, B + 25, Objects.toString(user(from).pushId, ""))));
		if (waiting) {
			set(FRIENDS, r.user.idx).add(from);
			set(FRIENDS, from).add(r.user.idx);
		}
		return o(B + 13, a(o(B + 15, r.result)));
	}
}
