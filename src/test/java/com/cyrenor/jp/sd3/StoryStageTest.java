package com.cyrenor.jp.sd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landetix.sd3.GameMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.Host;

/** The story stage: from the map into the first stage, sending soldiers until it is won, and back to the map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoryStageTest
{
	@Test
	public void firstStageIsWonAndCleared() throws Exception
	{
		int[] gold = new int[1];
		playFirstStage("dana@example.com", () -> gold[0] = GameMain.mydata.Gold);
		assertEquals(1, GameMain.mydata.MaxStageClear[0]);
		assertTrue(GameMain.mydata.Gold > gold[0]);
	}

	/** A new player from the start to the menu (where atMenu runs), then through the first stage back to the map. */
	static Host playFirstStage(String account, Runnable atMenu) throws Exception
	{
		Host host = new Host(account, null);
		assertTrue(host.runUntil(() -> Host.titleState() == 7, 1500));
		host.frames(60);
		host.tap(640, 469);
		assertTrue(host.runUntil(() -> Host.titleState() == 9, 1200));
		host.tap(640, 360);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_MENU, 600));
		host.frames(60);
		atMenu.run();

		// The tutorial's talk, the battle button, the talk on the map, the first castle, start.
		for(float[] t : new float[][] { { 940, 445 }, { 1077, 644 }, { 940, 445 }, { 147, 330 }, { 1077, 647 } })
		{
			host.tap(t[0], t[1]);
			host.frames(120);
		}
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_GAME, 900));
		host.frames(780);
		for(int i = 0; i < 2; i++)
		{
			host.tap(940, 445);
			host.frames(60);
		}
		for(int i = 0; i < 12; i++)
		{
			host.tap(302, 648);
			host.frames(60);
		}
		host.frames(1500);
		host.tap(552, 516);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_MENU, 900));
		return host;
	}
}
