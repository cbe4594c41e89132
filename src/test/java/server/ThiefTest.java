package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landetix.sd3.GameMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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
		// 21 stages cleared and every tutorial played but the thief's (15) and history's (17); a rival with league points.
		Pages.User u = Prepared.user("erin@example.com", 900002, "Erin", 21, 15, 17);
		ThiefPages.thief(Prepared.user("rival@example.com", 900001, "Rival", 0)).best = 5;

		Host host = Prepared.menu("erin@example.com");
		host.frames(60);
		// The thief tutorial's talk, the thief button, start.
		for(float[] t : new float[][] { { 940, 445 }, { 940, 445 }, { 168, 505 }, { 760, 532 } })
		{
			host.tap(t[0], t[1]);
			host.frames(120);
		}
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_THIEF_MODE, 600));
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
