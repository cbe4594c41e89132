package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

/** The PVP pages' rules: the stake and tier, a match's end for both users, their replays and one revenge, the trumpets' refill. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class PvpRulesTest
{
	private static final String L = "NR_LoginProcess.", P = "NR_PVPProcess.";

	@Before
	public void server()
	{
		GameServer.start();
	}

	/** A request to the page by the user (its session), with the fields given as Messages keys and values; the reply's first row. */
	static JSONObject call(String page, Pages.User u, String reply, String... kv) throws Exception
	{
		Map<String, String> form = new HashMap<>();
		form.put(GameServer.name("MakeQueue.335"), u.session);
		for(int i = 0; i < kv.length; i += 2)
			form.put(GameServer.name(kv[i]), kv[i + 1]);
		return new JSONObject(Pages.reply(GameServer.name(page), form)).getJSONArray(GameServer.name(reply)).getJSONObject(0);
	}

	/** A user logged in as login leaves one: known by session and by idx. */
	static Pages.User user(long idx, int points) throws Exception
	{
		Pages.User u = new Pages.User(idx);
		u.session = "s" + idx;
		u.acct.put(L + 33, "u" + idx);
		u.pvp.put(L + 143, points);
		Pages.BY_ID.put("rules" + idx, u);
		Pages.BY_TOKEN.put(u.session, u);
		Pages.BY_TOKEN.put(Long.toString(idx), u);
		return u;
	}

	@Test
	public void stakeGrowsWithTheOpponentsLeadWithinBoundsAndTiersFollowMasterData()
	{
		assertEquals(20, PvpPages.stake(1000, 1000));
		assertEquals(24, PvpPages.stake(1000, 1100));
		assertEquals(40, PvpPages.stake(0, 5000));
		assertEquals(5, PvpPages.stake(5000, 0));
		assertEquals(0, PvpPages.tier(99));
		assertEquals(1, PvpPages.tier(100));
		assertEquals(2, PvpPages.tier(1000));
	}

	@Test
	public void aWinMovesBothRanksAndEachSeesTheReplayFromItsSideWithOneRevenge() throws Exception
	{
		Pages.User a = user(800001, 5100), b = user(800002, 5000);
		a.pvpSlots.getJSONObject(0).put(L + 156, a.addGeneral(1).getLong(L + 89));
		// B cannot put A's general in a slot, nor end a match it did not start.
		assertEquals(-1, call("MakeQueue.320", b, P + 0, "MakeQueue.323", "0", "MakeQueue.325", "0", "MakeQueue.327",
				Long.toString(a.table(L + 87).getJSONObject(0).getLong(L + 89))).getInt(n(2)));
		assertEquals(-1, call("MakeQueue.347", b, P + 57, "MakeQueue.350", "800001", "MakeQueue.352", "0").getInt(n(59)));

		JSONObject found = call("MakeQueue.330", b, P + 3, "MakeQueue.333", "0");
		assertEquals(800001, found.getLong(n(6)));
		assertEquals(24, found.getInt(n(12)));
		assertEquals(1, call("MakeQueue.336", b, P + 54, "MakeQueue.339", "800001", "MakeQueue.341", "{}").getInt(n(56)));
		JSONObject end = call("MakeQueue.347", b, P + 57, "MakeQueue.350", "800001", "MakeQueue.352", "0", "MakeQueue.354", "mine",
				"MakeQueue.355", "theirs", "MakeQueue.358", "1,2,3");
		assertEquals(24, end.getInt(n(61)));
		assertEquals(5024, b.pvp.getInt(L + 143));
		assertEquals(5076, a.pvp.getInt(L + 143));
		assertEquals(2, end.getInt(n(60)));

		JSONArray mine = call("MakeQueue.389", b, P + 86, "MakeQueue.392", "").getJSONArray(n(91));
		JSONArray theirs = call("MakeQueue.389", a, P + 86, "MakeQueue.392", "").getJSONArray(n(91));
		assertEquals("800001 0 24 mine theirs 1,2,3", row(mine.getJSONObject(0)));
		assertEquals("800001 1 -24 mine theirs 1,2,3", row(theirs.getJSONObject(0)));

		String time = theirs.getJSONObject(0).getString(n(98));
		assertEquals(800002, call("MakeQueue.427", a, P + 3, "MakeQueue.432", time).getLong(n(6)));
		assertEquals(-1, call("MakeQueue.427", a, P + 3, "MakeQueue.432", time).getInt(n(5)));
	}

	@Test
	public void spentTrumpetsComeBackOneAMakeTimeUpToTheMaximum() throws Exception
	{
		Pages.User u = user(800003, 1000);
		LocalDateTime now = LocalDateTime.now();
		// Master data: 5 PVP trumpets at most, one made a minute. Two and a half minutes past the next time: three back.
		u.pvp.put(L + 150, 0).put(L + 151, now.minusSeconds(150).format(Pages.TIME));
		JSONObject check = call("MakeQueue.250", u, "NR_FriendProcess.214");
		assertEquals(3, check.getInt(GameServer.name("NR_FriendProcess.217")));
		assertTrue(check.getString(GameServer.name("NR_FriendProcess.218")).compareTo(now.format(Pages.TIME)) > 0);
		// A day past: full, not more; a search spends one, which comes back a minute later.
		u.pvp.put(L + 151, now.minusDays(1).format(Pages.TIME));
		assertEquals(5, call("MakeQueue.250", u, "NR_FriendProcess.214").getInt(GameServer.name("NR_FriendProcess.217")));
		call("MakeQueue.330", u, P + 3, "MakeQueue.333", "0");
		assertEquals(4, u.pvp.getInt(L + 150));
		assertTrue(Math.abs(Duration.between(now.plusMinutes(1), LocalDateTime.parse(u.pvp.getString(L + 151), Pages.TIME)).getSeconds()) < 5);
	}

	/** The name the client reads an NR_PVPProcess field under. */
	static String n(int k)
	{
		return GameServer.name(P + k);
	}

	/** A replay row's enemy, result, points, camps and seed. */
	private static String row(JSONObject r) throws Exception
	{
		String s = "";
		for(int k = 92; k <= 97; k++)
			s += (k > 92 ? " " : "") + r.get(n(k));
		return s;
	}
}
