package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.Game_History;
import com.landetix.sd3.menu.MenuInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.Host;

/** History mode: today's chapter, generals set into its slots, a run to its end, the stage cleared for the day and its bonus. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryTest
{
	@Test
	public void historyStageIsPlayedAndClearedForTheDay() throws Exception
	{
		// 28 stages cleared and every tutorial played but history's (17), which the game plays on entering the menu.
		Pages.User u = Prepared.user("hana@example.com", 900201, "Hana", 28, 17);
		for(int g = 0; g < 12; g++)
			u.addGeneral(g % 3);
		Host host = Prepared.menu("hana@example.com");
		host.frames(60);
		// The tutorial's talk, the history button, today's chapter's first stage.
		for(float[] t : new float[][] { { 940, 445 }, { 300, 515 }, { 618, 440 } })
		{
			host.tap(t[0], t[1]);
			host.frames(120);
		}
		// Each of the twelve generals from the list into its slot; with six set, start is refused.
		for(int i = 0; i < 12; i++)
		{
			if(i == 6)
			{
				host.tap(915, 552);
				host.frames(60);
				assertEquals(5, GameMain.mydata.HistoryTrumpetCount);
			}
			host.tap((838 + 24 + (i % 3) * 110) / 0.9375f, 95 + (i / 3) * 110);
			host.frames(30);
			host.tap(166 + 192 * (i / 4), 104 + 94 * (i % 4));
			host.frames(60);
			assertTrue(GameMain.mydata.historyGeneralSlot[i] >= 0);
		}
		host.tap(915, 552);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_HISTORY_MODE, 600));
		assertEquals(4, GameMain.mydata.HistoryTrumpetCount);
		assertTrue(host.runUntil(() -> Game_History.EndCheckMode == 3, 3600));
		assertEquals(1, GameMain.mydata.HistoryClearInfo[0][1]);
		assertEquals(10, HistoryPages.day(u).kills[0]);
		assertTrue(GameMain.mydata.SuperStoneChip > 0 || GameMain.mydata.relicMaterial[0][0] > 0);
		assertEquals(u.acct.getInt("NR_LoginProcess.17"), GameMain.mydata.SuperStoneChip);

		// The win page's OK goes back to the chapters.
		host.frames(60);
		host.tap(558, 505);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_MENU && GameMain.menu.MenuState == MenuInfo.MS_HISTORY_CHOICE, 600));
	}
}
