package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.Host;

/**
 * Past the first map page: a player with seven stages cleared wins the seventh again and, back on the map,
 * chooses and starts the eighth castle, the first of the map's second page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EighthStageTest
{
	@Test
	public void eighthCastleAfterTheSeventh() throws Exception
	{
		String L = "NR_LoginProcess.";
		Pages.User u = Prepared.user("hana@example.com", 900311, "Hana", 7);
		// Both NPCs met on the way (a waiting one would hold the map at its path).
		for(int npc = 0; npc < 2; npc++)
			u.npcs.put("0/" + npc, new JSONObject().put(L + 113, 0).put(L + 114, npc).put(L + 115, 3).put(L + 116, 0).put(L + 117, 0));
		Host host = Prepared.menu("hana@example.com");
		// The battle button: the map opens on the eighth castle (the second page's first), the seventh left of it.
		host.tap(1077, 644);
		host.frames(120);
		start(host, 384, 330, 6);
		Game game = host.g.game;
		// The first soldier button a second apart until the result page.
		for(int i = 0; i < 60 && game.gUI.C_Mode < 11; i++)
		{
			host.tap(302, 648);
			host.frames(60);
		}
		assertTrue(game.gUI.C_Mode >= 11);
		// The result's OK (right of the replay, the stage won before) goes back to the map, on the seventh castle; the eighth right of it, start.
		host.frames(60);
		host.tap(680, 516);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_MENU, 900));
		host.frames(120);
		start(host, 896, 330, 7);
		host.frames(120);
	}

	/** The castle at the tap chosen on the map and its stage started (the map's start button). */
	private static void start(Host host, float x, float y, int stage)
	{
		host.tap(x, y);
		host.frames(120);
		host.tap(1077, 647);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_GAME, 900));
		assertEquals(stage, Game.NowStage);
	}
}
