package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.auth.FirebaseUser;
import com.landetix.sd3.GameMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Constructor;

import start.Host;

/** The thief mode: a run from the menu to its end, its points in the league beside another user's, and the league reward once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThiefTest
{
	@Test
	public void thiefRunRanksInTheLeagueAndTakesItsRewardOnce() throws Exception
	{
		GameServer.start();
		Pages.User rival = new Pages.User(900001);
		rival.acct.put("NR_LoginProcess.33", "Rival");
		ThiefPages.thief(rival).best = 5;
		Pages.BY_ID.put("rival", rival);
		// A user who has cleared the first 21 stages and played every tutorial before the thief's (bit 15) and history's (17).
		Pages.User u = new Pages.User(900002);
		u.acct.put("NR_LoginProcess.33", "Erin").put("NR_LoginProcess.21", 0x7fffffff & ~(1 << 15) & ~(1 << 17));
		for(int s = 0; s < 21; s++)
			u.stages.put(s, new int[] { 100, 0, 0 });
		Constructor<FirebaseUser> signedIn = FirebaseUser.class.getDeclaredConstructor(String.class);
		signedIn.setAccessible(true);
		Pages.BY_ID.put(signedIn.newInstance("erin@example.com").getUid(), u);

		Host host = new Host("erin@example.com", null);
		assertTrue(host.runUntil(() -> Host.titleState() == 9, 1500));
		host.tap(640, 360);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_MENU, 600));
		host.frames(120);
		// The thief tutorial's talk, the thief button, start.
		for(float[] t : new float[][] { { 940, 445 }, { 940, 445 }, { 168, 505 }, { 760, 532 } })
		{
			host.tap(t[0], t[1]);
			host.frames(120);
		}
		assertTrue(host.runUntil(() -> GameMain.GameState == 50, 600));
		// The king's arrows at the thieves until the time is up, then the result page's OK.
		for(int i = 0; i < 66; i++)
		{
			host.tap(500 + 10 * i, 300 + (i % 5) * 40);
			host.frames(60);
		}
		assertTrue(host.runUntil(() -> host.g.thief.isResult, 900));
		host.frames(120);
		host.tap(1092, 637);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_MENU, 900));
		host.frames(120);
		int points = (int) host.g.thief.ui.showMoney[1];
		assertTrue(points > 5);
		assertEquals(points, ThiefPages.thief(u).best);
		assertEquals(1, GameMain.mydata.thiefMyRank);
		assertEquals(points, GameMain.mydata.thiefBestPoint);

		// The league ends; at the client's next daily refresh it asks for the reward, which is given once.
		ThiefPages.leagueEnd = System.currentTimeMillis();
		GameMain.DailyMissionNextTime = 0;
		assertTrue(host.runUntil(() -> ThiefPages.thief(u).rewarded && GameMain.mydata.thiefRewardCheck == 0, 900));
		host.frames(300);
		assertEquals(0, GameMain.mydata.thiefRewardCheck);
	}
}
