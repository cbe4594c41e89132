package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.auth.FirebaseUser;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.PVP;
import com.landetix.sd3.menu.MenuUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Constructor;

import start.Host;

/**
 * PVP: a player sets a slot general, searches, finds another user's saved army, fights to the end, both ranks
 * change, and the replay of the match plays to the same end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PvpTest
{
	/** A user who has cleared the first 14 stages and played every tutorial before PVP's, with two generals. */
	static Pages.User prepared(long idx, String account, String name, int level) throws Exception
	{
		Pages.User u = new Pages.User(idx);
		u.acct.put("NR_LoginProcess.33", name);
		u.acct.put("NR_LoginProcess.21", 0x7fffffff & ~(1 << 11) & ~(1 << 15) & ~(1 << 17));
		for(int s = 0; s < 14; s++)
			u.stages.put(s, new int[] { 100, 0, 0 });
		u.addGeneral(1).put("NR_LoginProcess.91", level);
		u.addGeneral(2).put("NR_LoginProcess.91", level);
		Constructor<FirebaseUser> c = FirebaseUser.class.getDeclaredConstructor(String.class);
		c.setAccessible(true);
		Pages.BY_ID.put(c.newInstance(account).getUid(), u);
		return u;
	}

	@Test
	public void matchMovesBothRanksAndItsReplayEndsTheSame() throws Exception
	{
		GameServer.start();
		Pages.User a = prepared(900101, "pvp-a@example.com", "Ann", 1), b = prepared(900102, "pvp-b@example.com", "Bob", 30);
		a.pvpSlots.getJSONObject(0).put("NR_LoginProcess.156", a.table("NR_LoginProcess.87").getJSONObject(0).getLong("NR_LoginProcess.89"));
		Host host = new Host("pvp-b@example.com", null);
		assertTrue(host.runUntil(() -> Host.titleState() == 9, 1500));
		host.tap(640, 360);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_MENU, 600));
		host.frames(120);
		// The tutorial talk's OK, twice.
		for(int i = 0; i < 2; i++)
		{
			host.tap(940, 445);
			host.frames(120);
		}
		// The PVP button; in PVP, the first general of the list into the first slot, search, start.
		host.tap(50, 505);
		host.frames(240);
		for(float[] t : new float[][] { { 843, 220 }, { 133, 232 }, { 848, 550 } })
		{
			host.tap(t[0], t[1]);
			host.frames(120);
		}
		assertEquals(0, GameMain.mydata.pvp_slotNum[0][0]);
		assertEquals(a.idx, PVP.enemyIdx);
		host.tap(502, 555);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_PVP_RANK, 300));
		// Double speed; the fight runs by itself to its end and the result.
		host.frames(60);
		host.tap(56, 653);
		assertTrue(host.runUntil(() -> PVP.PVPState == PVP.PVP_RESULT, 2400));
		int b1 = GameMain.mydata.pvp_rankpoint, a1 = a.pvp.getInt("NR_LoginProcess.143");
		assertTrue(b1 != 1000);
		assertEquals(2000, a1 + b1);
		assertEquals(b1, b.pvp.getInt("NR_LoginProcess.143"));
		host.tap(542, 519);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_MENU, 300));

		// The rankers (tab 1) rank both by their points.
		host.tap(770, 148);
		host.frames(120);
		assertEquals(b1 > a1 ? 1 : 2, GameMain.mydata.pvp_rank);
		assertTrue(MenuUI.pvpRankerCount >= 2);

		// The replay list (tab 3): B watches the match again; the same seed and camps give the same end.
		int won = PVP.winMode;
		host.tap(1056, 148);
		host.frames(120);
		host.tap(1118, 225);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_PVP_RANK, 300));
		assertTrue(PVP.isReplay);
		host.frames(60);
		host.tap(56, 653);
		assertTrue(host.runUntil(() -> PVP.PVPState == PVP.PVP_RESULT, 2400));
		assertEquals(won, PVP.winMode);
		host.tap(542, 519);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_MENU, 300));
	}
}
