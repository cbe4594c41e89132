package com.cyrenor.jp.sd3;

import static org.junit.Assert.assertTrue;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.menu.MenuInfo;

import start.Host;

/** The taps that take a new player from the start to the menu, and from there into the first stage past its two talks. */
final class NewPlayer
{
	static void toMenu(Host host)
	{
		toMenu(host, () -> {});
	}

	/** As above, with atTitle run once the player is logged in, before the title goes on to the menu. */
	static void toMenu(Host host, Runnable atTitle)
	{
		assertTrue(host.runUntil(() -> Host.titleState() == MenuInfo.TITLE_SET_NICKNAME, 1500));
		host.frames(60);
		host.tap(640, 469);
		assertTrue(host.runUntil(() -> Host.titleState() == MenuInfo.TITLE_STAY_TOUCH, 1200));
		atTitle.run();
		host.tap(640, 360);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_MENU, 600));
		host.frames(60);
	}

	/** The tutorial's talk, the battle button, the talk on the map, the first castle, start; then the stage's talks. */
	static void intoFirstStage(Host host)
	{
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

	/** Into the first stage, the first soldier sent a dozen times until it is won, and the result page's OK back to the map. */
	static void winFirstStage(Host host)
	{
		intoFirstStage(host);
		for(int i = 0; i < 12; i++)
		{
			host.tap(302, 648);
			host.frames(60);
		}
		host.frames(1500);
		host.tap(552, 516);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_MENU, 900));
	}
}
