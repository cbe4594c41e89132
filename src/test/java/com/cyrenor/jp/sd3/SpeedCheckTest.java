package com.cyrenor.jp.sd3;

import static org.junit.Assert.assertEquals;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.TimeCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;

import start.Host;

/** TimeCheck's speed check: ten net seconds of more than 70 frames raise error 800; 70 frames a second never do. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpeedCheckTest
{
	private GameMain g;
	private TimeCheck tc;
	private Method check;

	/** Seconds of the given number of frames each, their gaps in milliseconds adding up to 1000. */
	private void seconds(int seconds, int frames) throws Exception
	{
		for(int s = 0; s < seconds; s++)
			for(int i = 0; i < frames; i++)
				check.invoke(tc, (i + 1) * 1000 / frames - i * 1000 / frames);
	}

	/** The error code after a new TimeCheck sees the given seconds of 71 frames, then seconds of the given frame counts. */
	private int errorAfter(int fastSeconds, int... then) throws Exception
	{
		tc = new TimeCheck(g);
		GameMain.ERROR_CODE = -1;
		seconds(fastSeconds, 71);
		for(int frames : then)
			seconds(1, frames);
		return GameMain.ERROR_CODE;
	}

	@Test
	public void speedRule() throws Exception
	{
		g = new Host(null, null).g;
		check = TimeCheck.class.getDeclaredMethod("CheckSpeedHack", int.class);
		check.setAccessible(true);

		// Ten seconds of 71 frames raise error 800, not nine; a second of 60 frames takes a strike back.
		assertEquals(-1, errorAfter(9));
		assertEquals(800, errorAfter(10));
		assertEquals(-1, errorAfter(9, 60, 71));
		assertEquals(800, errorAfter(9, 60, 71, 71));
		// 70 frames a second is never too fast.
		assertEquals(-1, errorAfter(0, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70));
	}
}
