package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landetix.sd3.GameMain;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.Host;

/** Relics: history's materials made into a relic, the rest upgraded to the next grade, the relic set in a slot. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RelicTest
{
	@Test
	public void relicIsMadeUpgradedAndSet() throws Exception
	{
		Pages.User u = Prepared.user("ren@example.com", 900202, "Ren", 28);
		u.acct.put("NR_LoginProcess.11", 1000);
		HistoryPages.material(u, 0, 0).put("NR_LoginProcess.257", 8);
		Host host = new Host("ren@example.com", null);
		assertTrue(host.runUntil(() -> Host.titleState() == 9, 1500));
		host.tap(640, 360);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_MENU, 600));
		host.frames(120);
		// The relic button, the materials, make (five of kind 0, grade 0), its result's OK, upgrade (three), back, the first slot.
		for(float[] t : new float[][] { { 927, 664 }, { 730, 474 }, { 765, 568 }, { 600, 540 }, { 387, 568 }, { 48, 570 }, { 523, 96 } })
		{
			host.tap(t[0], t[1]);
			host.frames(t[0] == 765 ? 200 : 120);
		}
		JSONObject relic = u.table("NR_LoginProcess.258").getJSONObject(0);
		assertEquals(1, GameMain.mydata.relics.size());
		assertEquals(relic.getLong("NR_LoginProcess.259"), GameMain.mydata.relics.get(0).idx);
		assertEquals(0, GameMain.mydata.relicSlot[0]);
		assertEquals(relic.getLong("NR_LoginProcess.259"), u.king.getLong("NR_LoginProcess.69"));
		assertEquals(0, GameMain.mydata.relicMaterial[0][0]);
		assertEquals(1, GameMain.mydata.relicMaterial[0][1]);
		// Make costs grade 0's 3 gold and upgrade its 10 (master data).
		assertEquals(987, GameMain.mydata.Gold);
		assertEquals(987, u.acct.getInt("NR_LoginProcess.11"));
	}
}
