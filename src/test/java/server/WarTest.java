package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.Game_War;
import com.landetix.sd3.game.GuildSkill;
import com.landetix.sd3.menu.MenuInfo;
import com.landetix.sd3.menu.MenuUI;
import com.landetix.sd3.menu.Popup;
import com.landetix.sd3.menu.PopupInfo;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.sd3.war.WarUI;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.Host;

/**
 * Guild war: Bo of guild Beta attacks Ann's guild Alpha on his line, using a guild skill; the line's balance moves by the damage
 * reported, and Alpha's match shows it. After the round Beta has won: Bo's menu shows the result and takes the reward, and so does Ann.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WarTest
{
	private static final String L = "NR_LoginProcess.";

	@Test
	public void memberAttacksInTheGuildWar() throws Exception
	{
		Pages.User bo = Prepared.user("bo@example.com", 900502, "Bo", 10);
		// Ann's guild Alpha comes first in the war's group; Bo makes guild Beta, the second, so it meets Alpha.
		GuildPages.Guild alpha = GuildTest.annsGuild(900501);
		// Beta, with the master-data gold; country 1, local skill 1 in guild skill slot 0, general 0 in war slot 0.
		bo.acct.put(L + 11, 5000);
		Pages.BY_TOKEN.put("bo", bo);
		Pages.reply(GameServer.name("MakeQueue.471"), GuildTest.form("MakeQueue.472", "bo", "MakeQueue.474", "Beta", "MakeQueue.475", "2", "MakeQueue.477", "0"));
		GuildTest.skillSlot(bo);
		GuildPages.row(bo).put(L + 185, bo.addGeneral(0).getLong(L + 89));

		Host host = GuildTest.logIn(bo, "bo@example.com");
		GameMain.menu.ChangeMenuState(MenuInfo.MS_GUILD_MAIN);
		host.frames(60);
		// The war tab's hidden button (969) runs ChangeGuildTab(102); the client then polls its match.
		MenuUI.ChangeGuildTab(MenuUI.GUILD_TAB_WAR);
		assertTrue(host.runUntil(() -> MenuUI.myMatch.roundOfCount == WarPages.ROUND, 900));
		// My battlefield (1094), the attack on my line (1110).
		host.tap(100, 235);
		host.frames(60);
		host.tap(600, 445);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_WAR_MODE, 600));
		// The guild skill box (50025) and its first skill (50030).
		host.frames(300);
		GuildTest.useFirstSkill(host);
		// The unit cards (x 170 + 175 per card) whenever they are ready.
		for(int k = 0; k < 30; k++)
			for(int i = 0; i < 6; i++)
			{
				host.tap(170 + 175 * i, 590);
				host.frames(10);
			}
		assertTrue(host.runUntil(() -> Game_War.EndCheckStay == 3, 9000));

		// Beta is camp 1: its damage lowers line 0's balance from master data's castle health, as Alpha's match shows.
		int damage = (int) WarUI.myRealDamage;
		assertTrue(damage > 0);
		JSONObject match = new JSONObject(Pages.reply(GameServer.name("MakeQueue.605"), GuildTest.form("MakeQueue.606",
				Long.toString(alpha.idx), "MakeQueue.608", Integer.toString(WarPages.ROUND), "MakeQueue.610", "-1"))).getJSONArray(GameServer.name("NR_GuildProcess.162")).getJSONObject(0);
		assertEquals(10000 - damage, match.getInt(GameServer.name("NR_GuildProcess.175")));
		assertTrue(GuildSkill.mySkillTime[0] > GameMain.ServerTime + 29 * 60000L);

		// The result's OK (50021) goes back to the guild screen. The round ends, and the day changes: the client's daily check (320).
		host.tap(540, 566);
		WarPages.roundEnd = Pages.time(-1);
		GameMain.DailyMissionNextTime = 0;
		// Bo's menu shows the match's result (popup 103): Beta, camp 1, has won; the client reports it seen (11036).
		assertTrue(host.runUntil(() -> GameMain.menu.pop.PopupState == PopupInfo.PS_WAR_RESULT, 900));
		assertEquals(1, Popup.resultMatch.whoWin);
		assertTrue(host.runUntil(() -> WarPages.RESULTS.containsKey(bo.idx), 60));
		// The reward (11040) is a present of master data's row for one win (200 gold) in Bo's mailbox; the next ask gets -147.
		assertTrue(host.runUntil(() -> GameMain.War_GetReward == 0, 600));
		assertEquals(1, KaKaoProcess.mdat.size());
		assertEquals(200, KaKaoProcess.mdat.get(0).count);

		// Ann's reward for Alpha's no win: 100 gold in her mailbox, which she takes (800).
		String ann = "ann900501", f = "NR_FriendProcess.";
		assertEquals(1, new JSONObject(Pages.reply(GameServer.name("MakeQueue.678"), GuildTest.form("MakeQueue.679", ann)))
				.getJSONArray(GameServer.name("NR_GuildProcess.232")).getJSONObject(0).getInt(GameServer.name("NR_GuildProcess.234")));
		JSONObject present = new JSONObject(Pages.reply(GameServer.name("MakeQueue.49"), GuildTest.form("MakeQueue.50", ann)))
				.getJSONArray(GameServer.name(f + 91)).getJSONObject(0);
		assertEquals(100, present.getInt(GameServer.name(f + 96)));
		Pages.User a = Pages.BY_TOKEN.get(ann);
		int gold = a.acct.getInt(L + 11);
		JSONArray taken = new JSONArray().put(new JSONObject().put(GameServer.name("MakeQueue.234"), Long.toString(present.getLong(GameServer.name(f + 93)))));
		Pages.reply(GameServer.name("MakeQueue.232"), GuildTest.form("MakeQueue.242", ann, "MakeQueue.244", taken.toString()));
		assertEquals(gold + 100, a.acct.getInt(L + 11));
	}
}
