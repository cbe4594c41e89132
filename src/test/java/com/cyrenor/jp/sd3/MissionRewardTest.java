package com.cyrenor.jp.sd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landetix.network.MainNetwork;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.game.gamedata.MISSION_DATA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.Host;

/** A mission that the first stage completes (the server counts it), and its reward taken once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MissionRewardTest
{
	@Test
	public void theStagesMissionRewardIsTakenOnce() throws Exception
	{
		Host host = new Host("mona@example.com", null);
		NewPlayer.toMenu(host);
		NewPlayer.winFirstStage(host);

		// The server's answer to the stage's mission counts raised a mission to its first level.
		int done = -1;
		for(int i = 0; i < GameMain.MissionData.length; i++)
			if(GameMain.MissionData[i].nowLevel > GameMain.MissionData[i].rewardLevel)
				done = i;
		assertTrue(done >= 0);
		MISSION_DATA md = GameMain.MissionData[done];
		int gold = GameMain.mydata.Gold;

		// What the mission popup's reward button (280000 + index) sends; taken once, the second take is answered -63.
		MainNetwork.SEND_MissionReward(0, done);
		assertTrue(host.runUntil(() -> md.rewardLevel == 1, 300));
		assertEquals(gold + md.reward_count[0], GameMain.mydata.Gold);
		MainNetwork.SEND_MissionReward(0, done);
		host.frames(120);
		assertEquals(1, md.rewardLevel);
		assertEquals(gold + md.reward_count[0], GameMain.mydata.Gold);
	}
}
