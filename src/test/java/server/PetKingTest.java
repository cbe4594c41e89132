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

/** Pets and kings: a pet bought with candy and upgraded; a second king (bought, here given in the record) chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PetKingTest
{
	private static final String L = "NR_LoginProcess.";

	@Test
	public void petBoughtAndUpgradedAndKingChanged() throws Exception
	{
		// Past stage 10 (the pets' tutorial), king level 2 (the king's menu), 300 candy, king 1 owned for a week.
		Pages.User u = Prepared.user("pia@example.com", 900301, "Pia", 10);
		u.acct.put(L + 13, 300).put(L + 8, 1).put("king1_time", Pages.time(7));
		u.king.put(L + 54, 2);
		Host host = Prepared.menu("pia@example.com");
		// Pets, the first pet's buy and its OK, upgrade and its OK, close; king, kings, king 1.
		for(float[] t : new float[][] { { 776, 664 }, { 660, 560 }, { 620, 455 }, { 660, 560 }, { 845, 398 }, { 200, 490 },
				{ 330, 664 }, { 404, 130 }, { 760, 497 } })
		{
			host.tap(t[0], t[1]);
			host.frames(120);
		}
		// Master data's candy: 100 to buy a grade-0 pet, 200 for its level 2.
		assertEquals(2, GameMain.mydata.PetLevel[0][1][0]);
		assertEquals(2, u.table(L + 118).getJSONObject(0).getInt(L + 122));
		assertEquals(0, GameMain.mydata.Candy);
		assertEquals(0, u.acct.getInt(L + 13));
		assertTrue(host.runUntil(() -> GameMain.mydata.KingChoice == 1, 300));
		assertEquals(1, u.acct.getInt(L + 7));
	}
}
