package com.cyrenor.jp.sd3;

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

import java.lang.reflect.Field;
import java.util.Map;

import start.Host;

/** The story stage lost: the second stage's gate falls, and the lose page's retry buys the gate back with rubies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StageLoseTest
{
	/** The signed-in user's record in the stand-in server: its account row (set here as a purchase would). */
	static JSONObject account() throws Exception
	{
		Field f = Class.forName("server.Pages").getDeclaredField("BY_TOKEN");
		f.setAccessible(true);
		Object user = ((Map<?, ?>) f.get(null)).get(Long.toString(GameMain.mydata.userIdx));
		f = user.getClass().getDeclaredField("acct");
		f.setAccessible(true);
		return (JSONObject) f.get(user);
	}

	@Test
	public void lostStageIsRetried() throws Exception
	{
		Host host = new Host("erin@example.com", null);
		NewPlayer.toMenu(host);
		account().put("NR_LoginProcess.12", 20);
		// The first stage is won (it cannot be lost: its gate takes no damage).
		NewPlayer.winFirstStage(host);
		assertEquals(20, GameMain.mydata.Ruby);

		// The map's talk, the second castle, start, the stage's talk; then no soldier is sent.
		host.frames(120);
		for(float[] t : new float[][] { { 940, 445 }, { 270, 470 }, { 1077, 647 } })
		{
			host.tap(t[0], t[1]);
			host.frames(120);
		}
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_GAME, 900));
		host.frames(780);
		host.tap(940, 445);
		host.frames(60);
		Game game = host.g.game;
		assertTrue(host.runUntil(() -> game.gUI.C_Mode >= 5, 3000));
		assertEquals(1, game.CheckMode);

		// The lose page's retry (50002): USE_GAME_ITEM 0 for 5 rubies; the gate stands again, and the
		// retry's knock-back clears the last wave, so the stage is won and reported (STAGE_END).
		host.tap(446, 525);
		assertTrue(host.runUntil(() -> GameMain.mydata.Ruby == 15, 300));
		assertEquals(game.gUI.GateHP[1], game.gUI.GateHP[0], 0);
		assertEquals(15, account().getInt("NR_LoginProcess.12"));
		assertTrue(host.runUntil(() -> GameMain.mydata.MaxStageClear[0] == 2, 900));
	}
}
