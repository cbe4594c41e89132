package com.cyrenor.jp.sd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.UserData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import start.Host;

/** Options: the sound turned off in the stage's options, the game quit with the back key, and the sound still off as the next start reads it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OptionsTest
{
	@Rule
	public TemporaryFolder device = new TemporaryFolder();

	@Test
	public void soundOffOutlastsTheQuit() throws Exception
	{
		Host host = new Host("erin@example.com", device.getRoot());
		assertEquals(100, GameMain.mydata.Opt[0]);
		NewPlayer.toMenu(host);
		NewPlayer.intoFirstStage(host);

		// Back opens the stage's options; the sound knob dragged to the left end, then the options' close (it saves).
		host.back();
		host.frames(30);
		host.drag(645, 238, 600, 238);
		assertEquals(0, GameMain.mydata.Opt[0]);
		host.tap(814, 488);
		host.frames(30);
		// Back opens the options again, back once more asks to quit, OK quits.
		host.back();
		host.frames(30);
		host.back();
		host.frames(30);
		assertTrue(host.dialog(AlertDialog.BUTTON_POSITIVE));
		assertTrue(host.runUntil(() -> host.activity.isFinishing(), 120));
		host.save();
		assertTrue(new File(device.getRoot(), "files/option.dat").isFile());

		// The next start (a new process, which one test cannot make) reads the options as onSurfaceCreated does.
		GameMain.mydata = new UserData();
		GameMain.LoadOption();
		assertEquals(0, GameMain.mydata.Opt[0]);
	}
}
