package com.cyrenor.jp.sd3;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.landetix.network.MainNetwork;
import com.landetix.sd3.GameMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.Host;

/** Deleting the account from the options: the stand-in removes the user, so the account's next login makes a new one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountDeletionTest
{
	@Test
	public void deletedAccountLogsInAsNewUser() throws Exception
	{
		Host host = new Host("ivy@example.com", null);
		NewPlayer.toMenu(host);
		// The tutorial lets the options open once a stage has started: into the first stage and out by its options' menu button.
		NewPlayer.intoFirstStage(host);
		host.back();
		host.frames(30);
		host.tap(543, 488);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_MENU, 600));
		host.frames(30);

		// Options, delete the account, confirm: the reply ends in the "account deleted" error.
		long idx = GameMain.mydata.userIdx;
		host.tap(1110, 20);
		host.frames(60);
		host.tap(1035, 424);
		host.frames(60);
		host.tap(813, 490);
		assertTrue(host.runUntil(() -> GameMain.ERROR_CODE == -600, 300));

		// The next start is a new process, which one test cannot make: the login it sends for the account is sent here.
		MainNetwork.SEND_GameLogin();
		assertTrue(host.runUntil(() -> GameMain.mydata.userIdx != idx, 300));
		assertNotEquals(0, GameMain.mydata.userIdx);
		assertTrue(host.dialog(AlertDialog.BUTTON_POSITIVE));
		assertTrue(host.runUntil(() -> host.activity.isFinishing(), 120));
	}
}
