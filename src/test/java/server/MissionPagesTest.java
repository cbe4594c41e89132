/*
 * Checks the mission, attendance, bingo, coupon, ruby-use and NPC-quest pages by posting forms
 * straight to Pages.reply and reading reply rows and the user record. Each test makes its own user
 * and registers it by session, so tests share no progress. The post helper adds the session to
 * every form, and missions builds count rows and signs them with MissionPages.digest unless a
 * digest is given.
 */
package server;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** The stand-in server's mission rules: counts, levels, the native digest, rewards once, attendance once a day. */
public class MissionPagesTest
{
	/**
	 * Prefix of the reply's array and field keys; a number is appended, as M + 16.
	 */
	private static final String M = "NR_MenuAndMapProcess.";
	/**
	 * Each user() takes the next idx, so every test gets a record of its own.
	 */
	private static long next = 900001;

	@BeforeClass
	public static void names()
	{
		// Loads the string table and master data in this class loader (a Robolectric test may have started the server in another).
		System.clearProperty("server.started");
		GameServer.start();
	}

	private static Pages.User user() throws Exception
	{
		Pages.User u = new Pages.User(next++);
		u.session = "s" + u.idx;
		u.seed = "4711";
		// Registered under its session, which post sends as lastLogin so the page finds this
		// record.
		Pages.BY_TOKEN.put(u.session, u);
		return u;
	}

	private static JSONObject post(Pages.User u, String page, String... kv) throws Exception
	{
		Map<String, String> form = new HashMap<>();
		form.put("lastLogin", u.session);
		// Fields come as key, value pairs; an odd count throws at kv[i + 1].
		for (int i = 0; i < kv.length; i += 2)
			form.put(kv[i], kv[i + 1]);
		return new JSONObject(Pages.reply(page, form));
	}

	/** Posts mission counts {type, level, added} as MISSION_SET does, with the given digest (null: the right one). */
	private static JSONObject missions(Pages.User u, String digest, int[]... rows) throws Exception
	{
		JSONArray sent = new JSONArray();
		for (int[] r : rows)
			sent.put(new JSONObject().put("MakeQueue.4", r[0]).put("MakeQueue.5", r[1]).put("MakeQueue.6", r[2]));
		// With no digest given, it is computed from the same rows sent, so it always matches; the
		// true flag is the one used for mission counts.
		return post(u, "MakeQueue.179", "MakeQueue.182", sent.toString(), "MakeQueue.183",
				digest == null ? MissionPages.digest(u, sent, true) : digest);
	}

	@Test
	public void levelsFollowTheTargetsAndStopAtTheLast() throws Exception
	{
		Pages.User u = user();
		// Six counted for type 10 at level 0: the reply's row shows level 1 and count 6.
		JSONObject row = missions(u, null, new int[] { 10, 0, 6 }).getJSONArray(M + 16).getJSONObject(0);
		assertEquals(1, row.getInt(M + 21));
		assertEquals(6, row.getInt(M + 22));
		missions(u, null, new int[] { 10, 1, 100 });
		// After 6 and 100 the count is 106; the 7 sent at level 5 leaves it at 106 and the level
		// at 5.
		row = missions(u, null, new int[] { 10, 5, 7 }).getJSONArray(M + 16).getJSONObject(0);
		assertEquals(5, row.getInt(M + 21));
		assertEquals(106, row.getInt(M + 22));
	}

	@Test
	public void aCountWhoseDigestDoesNotMatchIsNotCounted() throws Exception
	{
		Pages.User u = user();
		JSONArray sent = new JSONArray().put(new JSONObject().put("MakeQueue.4", 10).put("MakeQueue.5", 0).put("MakeQueue.6", 1));
		// The digest signs a count of 1 but the row sends 5, so the row's result is -1 and no
		// mission record for type 10 is made.
		JSONObject reply = missions(u, MissionPages.digest(u, sent, true), new int[] { 10, 0, 5 });
		assertEquals(-1, reply.getJSONArray(M + 13).getJSONObject(0).getInt(M + 15));
		assertEquals(null, u.missions.get(10));
	}

	@Test
	public void aRewardIsGivenOnceAndOnlyWhenReached() throws Exception
	{
		Pages.User u = user();
		missions(u, null, new int[] { 10, 0, 5 });
		int gold = u.acct.getInt("NR_LoginProcess.11");
		String[] take = { "MakeQueue.196", "0", "MakeQueue.198", "10" };
		// Count 5 reaches the first target: result 1, and gold rises by that step's reward from
		// master data.
		assertEquals(1, post(u, "MakeQueue.193", take).getJSONArray(M + 69).getJSONObject(0).getInt(M + 71));
		assertEquals(gold + MissionPages.step("Set_MasterDB.19", 10, 0, "Set_MasterDB.137"), u.acct.getInt("NR_LoginProcess.11"));
		JSONObject again = post(u, "MakeQueue.193", take).getJSONArray(M + 69).getJSONObject(0);
		assertEquals(MissionPages.REWARDED, again.getInt(M + 71));
		// A second take answers REWARDED with the account's gold, which the first take already
		// raised.
		assertEquals(u.acct.getInt("NR_LoginProcess.11"), again.getInt(M + 72));
		// Type 11 was never counted, and it answers REWARDED as well.
		assertEquals(MissionPages.REWARDED, post(u, "MakeQueue.193", "MakeQueue.196", "0", "MakeQueue.198", "11")
				.getJSONArray(M + 69).getJSONObject(0).getInt(M + 71));
	}

	@Test
	public void theAttendanceDayIsCountedOnceADay() throws Exception
	{
		Pages.User u = user();
		// An empty action list, signed with the false flag used for this page.
		String[] none = { "MakeQueue.189", "[]", "MakeQueue.190", MissionPages.digest(u, new JSONArray(), false) };
		// Expected gold, taken before the first post: the current gold plus day 1's attendance
		// reward.
		int gold = u.acct.getInt("NR_LoginProcess.11") + MissionPages.step("Set_MasterDB.22", 1, -1, "Set_MasterDB.147");
		JSONObject day = post(u, "MakeQueue.186", none).getJSONArray(M + 36).getJSONObject(0);
		assertEquals(gold, u.acct.getInt("NR_LoginProcess.11"));
		assertEquals(1, day.getInt(M + 37));
		// First post of the day: field 37 is 1 (counted now) and the day count is 1.
		assertEquals(1, day.getInt(M + 39));
		day = post(u, "MakeQueue.186", none).getJSONArray(M + 36).getJSONObject(0);
		// Same day again: field 37 is 0, the day count stays 1 and no gold is added.
		assertEquals(0, day.getInt(M + 37));
		assertEquals(1, day.getInt(M + 39));
		assertEquals(gold, u.acct.getInt("NR_LoginProcess.11"));
	}

	@Test
	public void aBingoLineIsRewardedOnceWhenItsCellsAreHeld() throws Exception
	{
		Pages.User u = user();
		// Without a new user's starter generals: the line's cells are generals 0-2.
		u.tables.remove("NR_LoginProcess.87");
		String[] line = { "MakeQueue.1020", "1", "MakeQueue.1022", "0" };
		u.addGeneral(0);
		u.addGeneral(1);
		// Only two of the line's three cells are held, so the line is refused.
		assertEquals(MissionPages.REWARDED_USER, post(u, "MakeQueue.1017", line).getJSONArray(M + 142).getJSONObject(0).getInt(M + 144));
		u.addGeneral(2);
		assertEquals(1, post(u, "MakeQueue.1017", line).getJSONArray(M + 142).getJSONObject(0).getInt(M + 144));
		// The line's rubies wait in the mailbox, as the client fetches them after a bingo reward.
		JSONArray mail = post(u, "MakeQueue.49").getJSONArray("NR_FriendProcess.91");
		assertEquals(1, mail.length());
		assertEquals(MissionPages.BINGO_LINE, mail.getJSONObject(0).getInt("NR_FriendProcess.96"));
		// The line was rewarded already, so the same refusal code comes back.
		assertEquals(MissionPages.REWARDED_USER, post(u, "MakeQueue.1017", line).getJSONArray(M + 142).getJSONObject(0).getInt(M + 144));
	}

	@Test
	public void aKnownCouponIsUsedOnceAndAnUnknownOneRefused() throws Exception
	{
		Pages.User u = user();
		// Whichever code the map iterates first; any known code serves.
		String known = MissionPages.COUPONS.keySet().iterator().next();
		assertEquals(1, post(u, "MakeQueue.442", "MakeQueue.445", known).getJSONArray(M + 118).getJSONObject(0).getInt(M + 120));
		// Its rubies come as a present, added when taken from the mailbox.
		JSONObject present = post(u, "MakeQueue.49").getJSONArray("NR_FriendProcess.91").getJSONObject(0);
		// No rubies yet: the coupon only puts a present in the mailbox.
		assertEquals(0, u.acct.getInt("NR_LoginProcess.12"));
		// Taking the present by its key credits the coupon's rubies, element 2 of its entry.
		post(u, "MakeQueue.232", "MakeQueue.244", "[{\"k\":\"" + present.get("NR_FriendProcess.93") + "\"}]");
		assertEquals(MissionPages.COUPONS.get(known)[2], u.acct.getInt("NR_LoginProcess.12"));
		assertEquals(MissionPages.USED_COUPON, post(u, "MakeQueue.442", "MakeQueue.445", known).getJSONArray(M + 118).getJSONObject(0).getInt(M + 120));
		assertEquals(MissionPages.NO_COUPON, post(u, "MakeQueue.442", "MakeQueue.445", "NOPE").getJSONArray(M + 118).getJSONObject(0).getInt(M + 120));
	}

	@Test
	public void aRubyUseRewardIsGivenOnceTheRubiesSpentReachItsTarget() throws Exception
	{
		Pages.User u = user();
		String[] take = { "idx", "0" };
		// Nothing spent yet, so the first reward is refused as short.
		assertEquals(ShopPages.SHORT, post(u, "event_use_ruby_reward.php", take).getJSONArray("use_ruby_reward").getJSONObject(0).getInt("retCode"));
		// 10 rubies for the first gold row (master data), as the top bar's gold shop buys it.
		u.acct.put("NR_LoginProcess.12", EventPages.USE_RUBY[0]);
		post(u, "MakeQueue.57", "MakeQueue.62", "2", "MakeQueue.64", "1", "MakeQueue.66", "0");
		JSONObject got = post(u, "event_use_ruby_reward.php", take).getJSONArray("use_ruby_reward").getJSONObject(0);
		assertEquals(1, got.getInt("retCode"));
		// The purchase left a fifth of the target in rubies, which the reply and the account both
		// show.
		assertEquals(EventPages.USE_RUBY[0] / 5, got.getInt("remainAmount"));
		// Reward 0 of nine is marked taken.
		assertEquals("1,0,0,0,0,0,0,0,0", got.getString("use_ruby_reward"));
		assertEquals(MissionPages.REWARDED_USER, post(u, "event_use_ruby_reward.php", take).getJSONArray("use_ruby_reward").getJSONObject(0).getInt("retCode"));
		// The refused second take leaves the rubies where the purchase left them.
		assertEquals(EventPages.USE_RUBY[0] / 5, u.acct.getInt("NR_LoginProcess.12"));
	}

	/** Posts UPDATE_QUEST for NPC 0 of mode 0: the quest, its new state and the reward taken (-1: none); answers the result. */
	private static int quest(Pages.User u, int num, int state, int reward) throws Exception
	{
		// Mode, NPC and field 172 are all 0; the quest's result code is read from M + 3.
		return post(u, "MakeQueue.161", "MakeQueue.164", "0", "MakeQueue.166", "0", "MakeQueue.168", "" + num, "MakeQueue.170", "" + state,
				"MakeQueue.172", "0", "MakeQueue.174", "" + reward).getJSONArray(M + 1).getJSONObject(0).getInt(M + 3);
	}

	@Test
	public void anNpcQuestsRewardIsGivenOnceItsCountReachesTheTerm() throws Exception
	{
		Pages.User u = user();
		// The quest's master row: q[0] is the count it needs, q[2] the gold it gives.
		int[] q = MissionPages.quest(0, 0, 0);
		assertEquals(1, quest(u, 0, 3, -1));
		// Taking reward 0 before the count is reached answers REWARDED, as a taken reward does.
		assertEquals(MissionPages.REWARDED, quest(u, 0, 0, 0));
		// The stage the quest asks for is won: the client's action log carries the count (type 4: mode, NPC, count).
		JSONArray log = new JSONArray().put(new JSONObject().put("MakeQueue.0", 4).put("MakeQueue.1", 0).put("MakeQueue.2", 0).put("MakeQueue.3", q[0]));
		post(u, "MakeQueue.780", "MakeQueue.783", log.toString());
		int gold = u.acct.getInt("NR_LoginProcess.11");
		// The logged count reached q[0], so the reward is given and gold rises by q[2].
		assertEquals(1, quest(u, 0, 0, 0));
		assertEquals(gold + q[2], u.acct.getInt("NR_LoginProcess.11"));
		assertEquals(MissionPages.REWARDED, quest(u, 0, 0, 0));
		// A repeat take is refused and leaves gold unchanged.
		assertEquals(gold + q[2], u.acct.getInt("NR_LoginProcess.11"));
	}
}
