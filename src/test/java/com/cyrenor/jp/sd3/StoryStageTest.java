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
		NewPlayer.toMenu(host);
		int gold = GameMain.mydata.Gold;
		NewPlayer.winFirstStage(host);
		assertEquals(1, GameMain.mydata.MaxStageClear[0]);
		assertTrue(GameMain.mydata.Gold > gold);
	}
}
