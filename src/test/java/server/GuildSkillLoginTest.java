package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.game.GuildSkill;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A guild member's skill slots come with the login's guild chain (9904, 9951, 9930, 12010), and GuildSkill answers from them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuildSkillLoginTest
{
	private static final String L = "NR_LoginProcess.";

	@Test
	public void guildSkillSlotsArriveAtLogin() throws Exception
	{
		GameServer.start();
		GuildPages.Guild alpha = GuildTest.annsGuild(900311);
		// Dan joined Ann's guild, chose country 1 and reached member level 4; slot 0 holds local skill 1, slot 1 local 3 that waits a day.
		Pages.User u = new Pages.User(900312);
		u.acct.put(L + 33, "Dan").put(L + 21, 0x7fffffff);
		Pages.BY_TOKEN.put("dan", u);
		Pages.reply(GameServer.name("MakeQueue.512"), GuildTest.form("MakeQueue.513", "dan", "MakeQueue.515", Long.toString(alpha.idx), "MakeQueue.517", "0"));
		GuildPages.row(u).put(L + 166, 4).put(L + 198, 1);
		String g = "NR_GuildProcess.";
		GuildPages.SKILLS.put(u.idx, Pages.a(Pages.o(g + 254, 0, g + 255, 1, g + 256, Pages.time(-1)),
				Pages.o(g + 254, 1, g + 255, 3, g + 256, Pages.time(1))));

		GuildTest.logIn(u, "dan@example.com");
		assertTrue(GameMain.isLogined);
		assertEquals(alpha.idx, GameMain.myGuild.guildIdx);
		assertEquals(1, GuildSkill.countryNum);
		// Local 1 of country 1 is skill 21, at level 1 (member level 4 is 3 past it): the master data's second value.
		assertEquals(1, GuildSkill.mySkillSlot[0][1]);
		assertEquals(10, GuildSkill.Stat(21));
		assertEquals(5, GuildSkill.Stat(23));
		assertTrue(GuildSkill.mySkillTime[0] <= GameMain.ServerTime && GuildSkill.mySkillTime[1] > GameMain.ServerTime);
	}
}
