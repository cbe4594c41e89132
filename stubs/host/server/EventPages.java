// Part of the stand-in game server (see Pages): the event popup's rewards (popup 221; requests 200000-200002).
// Rubies spent (ShopPages.pay) and rubies bought (BillingPages) add up as the ruby-use and billing mileage, whose
// targets each give their reward once; the growth package's rewards need the package (no product sells it here)
// and the king's level. Master data has no event tables: the targets are below, and the event page's CDN data
// (stubs/cdn/files/d_event_page*) shows the same ones. A user's state is the login reply's tbl_user_event row.
package server;

import org.json.JSONException;
import org.json.JSONObject;

import static server.Pages.a;
import static server.Pages.o;

final class EventPages {
	private static final String L = "NR_LoginProcess.";
	/** Mileage targets (rubies spent, rubies bought); a reward is a fifth of its target in rubies. */
	static final int[] USE_RUBY = { 10, 50, 100, 300, 500, 1000, 2000, 3000, 5000 }, BILLING = { 100, 300, 500, 1000, 2000, 3000, 5000, 10000, 20000 };
	/** King levels of the growth package's rewards and bonus rewards, each GROWTH_RUBY rubies. */
	static final int[] GROWTH = { 25, 27, 29, 31, 33, 35 }, GROWTH_BONUS = { 40, 42, 44, 46, 48, 50 };
	static final int GROWTH_RUBY = 100;

	static void init() {
		Pages.page("event_use_ruby_reward.php", "200000", false, r -> mileage(r, "use_ruby", USE_RUBY));
		Pages.page("event_billing_reward.php", "200001", false, r -> mileage(r, "billing", BILLING));
		Pages.page("event_growth_reward.php", "200002", false, EventPages::growth);
	}

	/** The user's event row (tbl_user_event at login), made with no mileage and nothing taken. */
	static JSONObject row(Pages.User u) throws JSONException {
		if (u.table("tbl_user_event").length() == 0)
			u.table("tbl_user_event").put(o("use_ruby_mileage", 0, "use_ruby_reward", none(USE_RUBY), "billing_mileage", 0,
					"billing_reward", none(BILLING), "growth_package", 0, "growth_reward", none(GROWTH), "growth_bonus_reward", none(GROWTH_BONUS)));
		return u.table("tbl_user_event").getJSONObject(0);
	}

	private static String none(int[] targets) {
		return String.join(",", java.util.Collections.nCopies(targets.length, "0"));
	}

	/** Adds rubies to the ruby-use ("use_ruby") or billing ("billing") mileage. */
	static void add(Pages.User u, String event, int rubies) throws JSONException {
		JSONObject e = row(u);
		e.put(event + "_mileage", e.getInt(event + "_mileage") + rubies);
	}

	/** Requests 200000 and 200001: the posted reward of the event once its mileage reaches the target, once. */
	private static Object mileage(Pages.Req r, String event, int[] targets) throws JSONException {
		JSONObject e = row(r.user);
		int i = Integer.parseInt(r.f("idx")), have = e.getInt(event + "_mileage");
		JSONObject reply = reply(r, take(r, e, event + "_reward", targets, i, have) ? targets[i] / 5 : 0);
		return o(event + "_reward", a(reply.put("remain_mileage", have).put(event + "_reward", e.get(event + "_reward"))));
	}

	/** Request 200002: the posted growth reward (or bonus reward) once the package is bought and the king reaches its level, once. */
	private static Object growth(Pages.Req r) throws JSONException {
		JSONObject e = row(r.user);
		boolean bonus = "1".equals(r.f("isBonus"));
		int level = e.getInt("growth_package") == 1 ? r.user.king.getInt(L + 54) : 0;
		boolean ok = take(r, e, bonus ? "growth_bonus_reward" : "growth_reward", bonus ? GROWTH_BONUS : GROWTH, Integer.parseInt(r.f("idx")), level);
		return o("growth_reward", a(reply(r, ok ? GROWTH_RUBY : 0).put("growth_reward", e.get("growth_reward"))
				.put("growth_bonus_reward", e.get("growth_bonus_reward"))));
	}

	/** Marks reward i of the list taken when have reaches its target; else the result is -89 (taken) or ShopPages.SHORT (not reached). */
	private static boolean take(Pages.Req r, JSONObject e, String list, int[] targets, int i, int have) throws JSONException {
		String[] taken = e.getString(list).split(",");
		boolean in = i >= 0 && i < targets.length;
		if (in && taken[i].equals("1"))
			r.result = MissionPages.REWARDED_USER;
		else if (!in || have < targets[i])
			r.result = ShopPages.SHORT;
		else {
			taken[i] = "1";
			e.put(list, String.join(",", taken));
		}
		return r.result.equals(1);
	}

	/** Gives the rubies; the reply's result and ruby fields (type 2: the client sets its rubies to remainAmount). */
	private static JSONObject reply(Pages.Req r, int rubies) throws JSONException {
		MissionPages.give(r.user, 2, rubies);
		return o("retCode", r.result, "type", 2, "amount", rubies, "remainAmount", r.user.acct.get(L + 12));
	}
}
