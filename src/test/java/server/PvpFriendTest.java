package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.PVP;
import com.landetix.sd3.pvp.PVPUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.Host;

/**
 * A friend battle through the program: two users made friends at the stand-in (Bob's request, Ann's answer), Ann
 * fights Bob from the friends tab to the end; the end brings friendly points and moves no rank.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PvpFriendTest
{
	private static final String L = "NR_LoginProcess.", B = "NR_BandProcess.";

	@Test
	public void aFriendBattleRunsToItsEndAndMovesNoRank() throws Exception
	{
		GameServer.start();
		Pages.User ann = PvpTest.prepared(900201, "friend-a@example.com", "Ann"), bob = PvpTest.prepared(900202, "friend-b@example.com", "Bob");
		for(Pages.User u : new Pages.User[] { ann, bob })
		{
			u.pvpSlots.getJSONObject(0).put(L + 156, u.table(L + 87).getJSONObject(0).getLong(L + 89));
			u.session = "s" + u.idx;
			Pages.BY_TOKEN.put(u.session, u);
			Pages.BY_TOKEN.put(Long.toString(u.idx), u);
		}
		PvpRulesTest.call("MakeQueue.862", bob, B + 45, "MakeQueue.868", Long.toString(ann.idx));
		assertEquals(1, PvpRulesTest.call("MakeQueue.833", ann, B + 13, "MakeQueue.836", Long.toString(bob.idx)).getInt(GameServer.name(B + 15)));
		int friendly = ann.acct.getInt(L + 25);

		Host host = Prepared.menu("friend-a@example.com");
		host.frames(60);
		// The tutorial talk's OK, twice; the PVP button; the friends tab; the first friend's fight button.
		for(float[] t : new float[][] { { 940, 445 }, { 940, 445 }, { 50, 505 }, { 913, 148 }, { 1013, 221 } })
		{
			host.tap(t[0], t[1]);
			host.frames(120);
		}
		assertTrue(Menu.PVPFriendStart);
		assertEquals(bob.idx, PVP.enemyIdx);
		PvpTest.fight(host);
		assertTrue(PVPUI.pvpFriendPoint);
		assertTrue(ann.acct.getInt(L + 25) > friendly);
		assertEquals(1000, ann.pvp.getInt(L + 143));
		assertEquals(1000, bob.pvp.getInt(L + 143));
		host.tap(542, 519);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_MENU, 300));
	}
}
