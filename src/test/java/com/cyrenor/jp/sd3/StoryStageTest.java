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
		Host host = new Host("dana@example.com", null);
		Play.toMenu(host);
		int gold = GameMain.mydata.Gold;

		Play.intoFirstStage(host);
		for(int i = 0; i < 12; i++)
		{
			host.tap(302, 648);
			host.frames(60);
		}
		host.frames(1500);
		host.tap(552, 516);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_MENU, 900));
		assertEquals(1, GameMain.mydata.MaxStageClear[0]);
		assertTrue(GameMain.mydata.Gold > gold);
	}
}
