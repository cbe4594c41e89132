package com.cyrenor.jp.sd3;

import static org.junit.Assert.assertTrue;

import com.landetix.sd3.GameMain;

import start.Host;

/** The taps the job tests share: a new player from the start to the main menu, and on into the first story stage. */
final class Play
{
	/** The name box's OK, then on from the title to the main menu. */
	static void toMenu(Host host)
	{
		assertTrue(host.runUntil(() -> Host.titleState() == 7, 1500));
		host.frames(60);
		host.tap(640, 469);
		assertTrue(host.runUntil(() -> Host.titleState() == 9, 1200));
		host.tap(640, 360);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_MENU, 600));
		host.frames(60);
	}

	/** From the menu into the first stage, past its two talks. */
	static void intoFirstStage(Host host)
	{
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
	}
}
