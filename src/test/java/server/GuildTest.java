package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.game.GuildSkill;
import com.landetix.sd3.menu.MenuInfo;
import com.landetix.sd3.menu.MenuUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

import start.Host;

/** Guilds: a user makes a guild through the guild screen, leaves it, finds another user's guild and joins it */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuildTest
{
	private static final String L = "NR_LoginProcess.";

	@Test
	public void userMakesAGuildThenJoinsAnother() throws Exception
	{
		GameServer.start();
		GuildPages.Guild alpha = annsGuild(900301);

		// Cara: king level 10 (the level a guild asks) and gold for the master-data price, every tutorial played.
		Pages.User u = new Pages.User(900302);
		u.acct.put(L + 33, "Cara").put(L + 11, 5000).put(L + 21, 0x7fffffff);
		u.king.put(L + 54, 10);
		Host host = logIn(u, "cara@example.com");

		// The JP menu hides the guild button (36); its code opens the guild screen.
		GameMain.menu.ChangeMenuState(MenuInfo.MS_GUILD_MAIN);
		host.frames(60);
		// The make tab, the name, make.
		host.tap(140, 500);
		host.frames(30);
		host.type("Beta");
		host.tap(500, 560);
		assertTrue(host.runUntil(() -> GameMain.myGuild.guildIdx > 0 && MenuUI.guildTab == MenuUI.GUILD_TAB_MAIN, 300));
		assertEquals("Beta", GuildPages.guildOf(u).name);
		assertEquals(5000 - 1000, GameMain.mydata.Gold);

		// Leave it: the options tab, leave, the popup's OK; the screen goes back to the guild list.
		for(float[] t : new float[][] { { 1131, 75 }, { 638, 560 }, { 800, 490 } })
		{
			host.frames(60);
			host.tap(t[0], t[1]);
		}
		assertTrue(host.runUntil(() -> GameMain.myGuild.guildIdx <= 0 && MenuUI.guildTab == MenuUI.GUILD_TAB_NEWUSER && MenuUI.gListCount == 1, 300));
		assertEquals(null, GuildPages.guildOf(u));

		// Ann's guild in the list, its see button, join; after the join the screen shows the guild's tab with both members.
		host.frames(120);
		host.tap(1090, 200);
		assertTrue(host.runUntil(() -> MenuUI.guildTab == 2, 300));
		host.frames(120);
		host.tap(900, 215);
		assertTrue(host.runUntil(() -> GameMain.myGuild.guildIdx == alpha.idx && MenuUI.guildTab == MenuUI.GUILD_TAB_MAIN, 300));
		assertEquals(2, GameMain.myGuild.memberCount);
		assertEquals("Alpha", GameMain.myGuild.guildName);
		assertTrue(alpha.members.contains(u));
	}

	/** Ann's guild Alpha, made through the make page as her client would (a second running client is impossible here). */
	static GuildPages.Guild annsGuild(long idx) throws Exception
	{
		Pages.User ann = new Pages.User(idx);
		ann.acct.put(L + 33, "Ann").put(L + 11, 5000);
		Pages.BY_TOKEN.put("ann" + idx, ann);
		Pages.reply(GameServer.name("MakeQueue.471"), form("MakeQueue.472", "ann" + idx, "MakeQueue.474", "Alpha", "MakeQueue.475", "2", "MakeQueue.477", "0"));
		return GuildPages.guildOf(ann);
	}

	static Map<String, String> form(String... kv)
	{
		Map<String, String> form = new HashMap<>();
		for(int i = 0; i < kv.length; i += 2)
			form.put(GameServer.name(kv[i]), kv[i + 1]);
		return form;
	}

	/** Signs the prepared user in on a new device and goes from the title to the main menu. */
	static Host logIn(Pages.User u, String account) throws Exception
	{
		Prepared.register(u, account);
		return Prepared.menu(account);
	}

	/** Country 1 for the member, with local skill 1 (usable in raids and wars) in guild skill slot 0. */
	static void skillSlot(Pages.User u) throws Exception
	{
		GuildPages.row(u).put(L + 198, 1);
		String g = "NR_GuildProcess.";
		GuildPages.SKILLS.put(u.idx, Pages.a(Pages.o(g + 254, 0, g + 255, 1, g + 256, Pages.time(-1))));
	}

	/** In a raid or a war: the guild skill box (50045 or 50025) and its first skill (50050 or 50030) start the skill. */
	static void useFirstSkill(Host host)
	{
		host.tap(40, 620);
		host.frames(30);
		host.tap(40, 525);
		host.frames(30);
		assertEquals(1, GuildSkill.usedCount);
	}
}
