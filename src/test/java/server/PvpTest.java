package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.PvpRulesTest.n;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.PVP;
import com.landetix.sd3.menu.MenuUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import org.json.JSONObject;


import start.Host;

/**
 * PVP through the program: the player sets a slot general (the same general in a second place is refused by the
 * code), searches, finds another user's saved army, fights to the end, and both ranks change; the rankers list both. Then the other user (its client's requests sent to the
 * pages here) attacks the player, whose device hears of it by push: the player sees the defence in the replays,
 * watches it and takes revenge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PvpTest
{
	private static final String L = "NR_LoginProcess.", P = "NR_PVPProcess.";

	/** A user who has cleared the first 14 stages and played every tutorial before PVP's, with two generals. */
	static Pages.User prepared(long idx, String account, String name) throws Exception
	{
		Pages.User u = new Pages.User(idx);
		u.acct.put(L + 33, name);
		u.acct.put(L + 21, 0x7fffffff & ~(1 << 11) & ~(1 << 15) & ~(1 << 17));
		for(int s = 0; s < 14; s++)
			u.stages.put(s, new int[] { 100, 0, 0 });
		// Two generals of its own, in place of a new user's starters.
		u.tables.remove(L + 87);
		u.addGeneral(1);
		u.addGeneral(2);
		Prepared.register(u, account);
		return u;
	}

	/** Starts the match found and plays it at double speed, to its result. */
	static void fight(Host host)
	{
		host.tap(502, 555);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_PVP_RANK, 300));
		host.frames(60);
		host.tap(56, 653);
		assertTrue(host.runUntil(() -> PVP.PVPState == PVP.PVP_RESULT, 2400));
	}

	@Test
	public void matchMovesBothRanksThenADefenceIsWatchedAndRevenged() throws Exception
	{
		GameServer.start();
		Pages.User ann = prepared(900101, "pvp-a@example.com", "Ann"), bob = prepared(900102, "pvp-b@example.com", "Bob");
		bob.pvpSlots.getJSONObject(0).put(L + 156, bob.table(L + 87).getJSONObject(0).getLong(L + 89));
		Host host = Prepared.menu("pvp-a@example.com");
		host.frames(60);
		// The tutorial talk's OK, twice; the PVP button; the first general of the list into the first slot, and again
		// into the slot's second place, which the code refuses (a general in a PVP slot already); search.
		for(float[] t : new float[][] { { 940, 445 }, { 940, 445 }, { 50, 505 }, { 843, 220 }, { 133, 232 }, { 258, 232 }, { 848, 550 } })
		{
			host.tap(t[0], t[1]);
			host.frames(120);
		}
		assertEquals(0, GameMain.mydata.pvp_slotNum[0][0]);
		assertEquals(-1, GameMain.mydata.pvp_slotNum[0][1]);
		assertEquals(-1, ann.pvpSlots.getJSONObject(0).getLong(L + 157));
		assertEquals(bob.idx, PVP.enemyIdx);
		fight(host);
		int a1 = GameMain.mydata.pvp_rankpoint, b1 = bob.pvp.getInt(L + 143);
		assertTrue(a1 != 1000);
		assertEquals(2000, a1 + b1);
		assertEquals(a1, ann.pvp.getInt(L + 143));
		host.tap(542, 519);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_MENU, 300));

		// The rankers (tab 1) rank both by their points.
		host.tap(770, 148);
		host.frames(120);
		assertEquals(a1 > b1 ? 1 : 2, GameMain.mydata.pvp_rank);
		assertTrue(MenuUI.pvpRankerCount >= 2);

		// Bob's client attacks Ann with the two armies and the seed of that match, and wins.
		JSONObject sent = PvpRulesTest.call("MakeQueue.389", ann, P + 86, "MakeQueue.392", "").getJSONArray(n(91)).getJSONObject(0);
		bob.session = "bob";
		Pages.BY_TOKEN.put(bob.session, bob);
		assertEquals(ann.idx, PvpRulesTest.call("MakeQueue.330", bob, P + 3, "MakeQueue.333", "0").getLong(n(6)));
		PvpRulesTest.call("MakeQueue.336", bob, P + 54, "MakeQueue.339", Long.toString(ann.idx), "MakeQueue.341", "{}");
		PvpRulesTest.call("MakeQueue.347", bob, P + 57, "MakeQueue.350", Long.toString(ann.idx), "MakeQueue.352", "0",
				"MakeQueue.354", sent.getString(n(96)), "MakeQueue.355", sent.getString(n(95)), "MakeQueue.358", sent.getString(n(97)));
		assertTrue(host.runUntil(() -> PVP.replayCount == 2, 300));

		// The replays (tab 3): Ann watches the defence (newest first) and leaves it; then takes revenge: Bob found again, the match starts.
		host.tap(1056, 148);
		host.frames(120);
		host.tap(1118, 225);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_PVP_RANK, 300));
		assertTrue(PVP.isReplay && PVP.isDefence);
		host.frames(300);
		host.tap(1202, 653);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_MENU, 300));
		host.tap(1056, 148);
		host.frames(120);
		host.tap(959, 225);
		host.frames(120);
		assertTrue(GameMain.pvpIsRevenge);
		assertEquals(bob.idx, PVP.enemyIdx);
		host.tap(502, 555);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_PVP_RANK, 300));
		assertFalse(PVP.isReplay);
	}
}
