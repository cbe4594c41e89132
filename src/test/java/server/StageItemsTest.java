package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.Host;

/**
 * A stage's paid items: a fallen general revived (USE_GAME_ITEM 1, 3 rubies), the speed-up bought (BUY_ITEM 11,
 * 30 rubies), the king's skill, whose use is reported at the stage's end (USE_GAME_ITEM 2), and the replay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StageItemsTest
{
	@Test
	public void paidItemsKingsSkillAndReplay() throws Exception
	{
		String L = "NR_LoginProcess.";
		Pages.User u = Prepared.user("gina@example.com", 900301, "Gina", 1);
		u.acct.put(L + 12, 33).put(L + 24, 1);
		u.king.put(L + 60, u.table(L + 87).getJSONObject(0).get(L + 89));
		Host host = Prepared.menu("gina@example.com");
		// The battle button, the first castle, start.
		for(float[] t : new float[][] { { 1077, 644 }, { 147, 330 }, { 1077, 647 } })
		{
			host.tap(t[0], t[1]);
			host.frames(120);
		}
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_GAME, 900));
		Game game = host.g.game;
		// The general's button, once there is food enough; the general falls.
		for(int i = 0; i < 40 && game.GeneralPos[0] < 0; i++)
		{
			host.tap(786, 639);
			host.frames(30);
		}
		game.uProc.DamageUnitByPet(game.GeneralPos[0], 1e9f, 0, 0, 0);
		assertTrue(host.runUntil(() -> game.GeneralPos[0] == -100, 300));

		// Its button asks to revive it (50007).
		host.tap(786, 639);
		host.frames(60);
		host.tap(743, 480);
		assertTrue(host.runUntil(() -> game.GeneralPos[0] >= 0, 300));
		assertEquals(30, GameMain.mydata.Ruby);
		assertEquals(30, u.acct.getInt(L + 12));

		// The speed button opens the speed-up shop; its ruby button (50009) buys double speed.
		host.tap(61, 388);
		host.frames(60);
		host.tap(750, 479);
		assertTrue(host.runUntil(() -> GameMain.mydata.Ruby == 0, 300));
		assertEquals(2, Game.GameSpeed);
		assertEquals(0, u.acct.getInt(L + 12));

		// The king's skill spends its one use; soldiers win the stage, and its end reports the use.
		host.tap(61, 291);
		host.frames(60);
		assertEquals(0, GameMain.mydata.SkillCount);
		for(int i = 0; i < 12; i++)
		{
			host.tap(302, 648);
			host.frames(60);
		}
		assertTrue(host.runUntil(() -> game.gUI.C_Mode >= 11 && Game.useItemCount == 0, 1500));
		assertEquals(0, u.acct.getInt(L + 24));

		// The stage was won before: the result page's replay (50003) starts it again (request 201).
		host.frames(60);
		host.tap(440, 515);
		assertTrue(host.runUntil(() -> game.gUI.C_Mode < 5, 600));
		assertEquals(u.acct.getInt(L + 18), GameMain.mydata.TrumpetCount);
	}
}
