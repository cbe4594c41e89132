package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.Game_Raid;
import com.landetix.sd3.game.GuildSkill;
import com.landetix.sd3.menu.MenuInfo;
import com.landetix.sd3.menu.PopupInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.Host;

/** Guild raid: a member attacks the boss Ann started until it falls; the boss's health at the server falls by the damage the client reports, the raid ends with its result, and Ann sees it */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RaidTest
{
	private static final String L = "NR_LoginProcess.", G = "NR_GuildProcess.";

	@Test
	public void memberAttacksTheRaidBoss() throws Exception
	{
		Pages.User bo = Prepared.user("bo@example.com", 900402, "Bo", 10);
		GuildPages.Guild alpha = GuildTest.annsGuild(900401);
		String ann = "ann900401";
		// Ann, the master, starts a raid on boss 0 at level 0 as her client would; Bo joins at member level 1, with general 0 (in place of a new user's starters).
		Pages.reply(GameServer.name("MakeQueue.540"), GuildTest.form("MakeQueue.541", ann, "MakeQueue.545", "0", "MakeQueue.547", "0"));
		Pages.BY_TOKEN.put("bo", bo);
		Pages.reply(GameServer.name("MakeQueue.512"), GuildTest.form("MakeQueue.513", "bo", "MakeQueue.515", Long.toString(alpha.idx), "MakeQueue.517", "0"));
		GuildPages.row(bo).put(L + 166, 1);
		bo.tables.remove(L + 87);
		long general = bo.addGeneral(0).getLong(L + 89);
		GuildTest.skillSlot(bo);
		// Candy for master data's first slot upgrade, rubies to buy out a wait of ten minutes.
		bo.acct.put(L + 13, 10).put(L + 12, 5);
		// A prepared boss with 200 health left, so that Bo's attack fells it.
		int hp = 200;
		RaidPages.RAIDS.get(alpha.idx).hp = hp;

		Host host = GuildTest.logIn(bo, "bo@example.com");
		GameMain.menu.ChangeMenuState(MenuInfo.MS_GUILD_MAIN);
		host.frames(60);
		// The raid tab (button 970); slot 0's upgrade (975, 9990); raid slot 0 (980) opens the general list, the first general, the slot again (9970).
		for(float[] t : new float[][] { { 870, 390 }, { 128, 240 }, { 330, 175 }, { 919, 95 }, { 330, 175 } })
		{
			host.tap(t[0], t[1]);
			host.frames(60);
		}
		assertEquals(general, GuildPages.row(bo).getLong(L + 170));
		assertEquals(1, GuildPages.row(bo).getInt(L + 179));
		assertEquals(0, bo.acct.getInt(L + 13));
		host.tap(700, 150);
		host.frames(60);
		// Back from the list (971), the attack (972): the attack start spends the boss's trumpet and the raid plays itself.
		host.tap(710, 445);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_RAID_MODE, 600));
		// The start spent one of the ten trumpets (they come back one a minute).
		assertEquals(10 - 1, bo.acct.getInt(L + 18));
		int start = host.frames;
		// Double speed (button 1009).
		host.frames(300);
		host.tap(1110, 25);
		// The guild skill box (50045) and its first skill (50050): the skill runs, and its use is reported (12050).
		host.frames(30);
		GuildTest.useFirstSkill(host);
		assertTrue(host.runUntil(() -> Game_Raid.isEnd, 6000));
		// The boss fell: the client reports its whole health as the damage.
		int damage = Game_Raid.endTotalDamage;
		assertEquals(hp, damage);
		assertEquals(hp - damage, RaidPages.raid(bo).hp);
		assertEquals(hp - damage, GameMain.myGuild.raid_bossHP);
		// The result page's OK (973) goes back to the guild screen, where the fallen boss ends the raid (9961) and its result shows (popup 83).
		host.frames(120);
		host.tap(540, 585);
		assertTrue(host.runUntil(() -> GameMain.menu.pop.PopupState == PopupInfo.PS_RAID_END, 900));
		assertEquals(0, GameMain.myGuild.raid_state);
		assertEquals(1, GameMain.myGuild.bossClearCount[0]);
		// The skill waits the master data's 30 minutes before it is usable again, at the server and at the client.
		assertTrue(GuildSkill.mySkillTime[0] > GameMain.ServerTime + 29 * 60000L);

		// Ann's raid info shows the boss's health and Bo's one attack with its damage.
		JSONObject info = new JSONObject(Pages.reply(GameServer.name("MakeQueue.534"), GuildTest.form("MakeQueue.535", ann)))
				.getJSONArray(GameServer.name(G + 61)).getJSONObject(0);
		assertEquals(hp - damage, info.getInt(GameServer.name(G + 67)));
		assertEquals(0, info.getInt(GameServer.name(G + 64)));
		assertEquals(0, new JSONObject(info.getString(GameServer.name(G + 81))).getInt("raid_bossHP"));
		JSONObject member = info.getJSONArray(GameServer.name(G + 70)).getJSONObject(0);
		assertEquals(bo.idx, member.getLong(GameServer.name(G + 71)));
		assertEquals(1, member.getInt(GameServer.name(G + 76)));
		assertEquals(damage, member.getInt(GameServer.name(G + 77)));
		// The next boss: Ann starts a new raid. Bo waits out his ten minutes (-112), or pays a ruby per two minutes left (9979) and attacks.
		Pages.reply(GameServer.name("MakeQueue.540"), GuildTest.form("MakeQueue.541", ann, "MakeQueue.545", "0", "MakeQueue.547", "0"));
		assertTrue(RaidPages.raid(bo).on);
		assertEquals(1, RaidPages.raid(bo).no);
		assertEquals(-112, attack());
		Pages.reply(GameServer.name("MakeQueue.566"), GuildTest.form("MakeQueue.567", "bo", "MakeQueue.569", "5"));
		assertEquals(0, bo.acct.getInt(L + 12));
		assertEquals(1, attack());
	}

	private static int attack() throws Exception
	{
		return new JSONObject(Pages.reply(GameServer.name("MakeQueue.572"), GuildTest.form("MakeQueue.573", "bo")))
				.getJSONArray(GameServer.name(G + 107)).getJSONObject(0).getInt(GameServer.name(G + 109));
	}
}
