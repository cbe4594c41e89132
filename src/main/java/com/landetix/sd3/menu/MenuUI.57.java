/*
 * Turns JSON text stored in static string fields into ranking tables for guilds, PvP players, PvP
 * guilds with their members, and thief league players or guilds, clearing each string afterwards
 * so it is parsed only once. Each Insert method writes into preallocated entry arrays by index,
 * records a count, and sets a scroll array whose element 1 is the maximum scroll offset: row
 * height times rows minus visible height. The CheckButton variants hit-test an image rectangle
 * and, only while no button is held, call SetBut, which plays a sound, records the button and
 * calls ButtonBeforeAction. SetKingChange cycles NowKing through 0 to 3.
 */
package com.landetix.sd3.menu;

import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.Menu;
import com.landetix.sd3.TouchData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.pvp.PVPRankerData;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuUI {
	/**
	 * Set to -1 or 1 by SetKingChange, giving the direction of the change, and only when option 3
	 * is nonzero.
	 */
	private float KingChangeFrame;
	private int thiefRankerCount;
	/**
	 * Element 1 is the maximum scroll offset, count * 50 - 349; elements 0, 2 and 3 are reset to 0
	 * on each parse.
	 */
	private float[] thiefRankerScroll;

	/**
	 * Entries are filled in place by InsertGuildList and never allocated there, so the array must
	 * hold at least as many entries as the JSON array has.
	 */
	public static GuildList[] gList;
	/**
	 * Holds a copy of the player's own guild, refreshed each time a guild list is parsed.
	 */
	private static GuildList myList;

	// 길드 랭킹
	public static int gListCount;
	// 나의 길드 순위
	public static int MyGuildRanking;
	/**
	 * Always kept in the range 0 to 3 by SetKingChange.
	 */
	public static int NowKing;
	/**
	 * Holds the value NowKing had before the latest SetKingChange call.
	 */
	int NextKing; 

	/**
	 * Grade 0 to 5 derived from MyGuildRanking in InsertGuildList.
	 */
	private static int myGuildRankGrade;
	
	// PVP 랭커
	public static PVPRankerData[] pvpRanker;
	/**
	 * The slot at this index holds the player's own row, so pvpRanker needs one more entry than
	 * the server sends.
	 */
	public static int pvpRankerCount;

	public static PvpGuildRanker[] pvpRankerGuild;
	public static PvpGuildRanker[] pvpRankerGuildPrev;
	public static PvpGuildRanker[] pvpRankerGuildDetail;
	public static int pvpRankerGuildCount;
	/**
	 * Chooses whether InsertPVPGuildRanker fills pvpRankerGuild or pvpRankerGuildPrev.
	 */
	public static boolean pvpRankerGuildPrevCheck = false;
	public static int pvpRankerGuildCountPrev;
	public static int pvpRankerGuildDetailCount;

	/**
	 * Reset to 0 whenever a button is pressed.
	 */
	protected int butFrame;
	protected Menu menu;
	/**
	 * -1 means no button is held; the CheckButton methods ignore touches until it returns to -1.
	 */
	public int butNum;

	public boolean isShop;

	public static ImgStack MenuImg;

	/**
	 * These strings hold pending JSON text; null means there is nothing new to parse.
	 */
	public static String PVPRankingGuildStr = null;
	public static boolean PVPRankingGuildDetailMyGuild = false;
	public static boolean PVPRankingGuildDetailPopup = false;
	public static String PVPRankingGuildDetailStr = null;
	public static String PVPRankingStr = null;
	public static String GuildListStr = null;

	/**
	 * Chooses between the guild and player layouts when InsertThiefRanker parses thiefRankerStr.
	 */
	public static boolean thieRankerGuild = false;
	public static String thiefRankerStr = null;
	private ThiefLeagueRanker[] thiefRanker;
	private float[] gListScroll;
	private float[] pvpRankerScroll;
	private float[] pvpRankerGuildScroll;

	private void InsertGuildList() {
		if (GuildListStr != null) {
			try {
				JSONArray guild_list = new JSONArray(GuildListStr);

				// Rows are stored in array order, so gList[i] is the i-th guild sent.
				for (int i = 0; i < guild_list.length(); i++) {
					JSONObject json = guild_list.getJSONObject(i);
					gList[i].guildIdx = json.getLong(Messages.getString("MenuUI.973"));
					gList[i].guildName = json.getString(Messages.getString("MenuUI.974"));
					gList[i].memberCount = json.getInt(Messages.getString("MenuUI.975"));
					gList[i].memberMaxCount = json.getInt(Messages.getString("MenuUI.976"));
					gList[i].markNum = json.getInt(Messages.getString("MenuUI.977"));
					gList[i].joinTerm = json.getInt(Messages.getString("MenuUI.978"));
					gList[i].guildExp = json.getInt(Messages.getString("MenuUI.979"));
					gList[i].guildLevel = json.getInt(Messages.getString("MenuUI.980"));
					gList[i].guildMaster = json.getLong(Messages.getString("MenuUI.981"));
					gList[i].guildRaidMaster = json.getLong(Messages.getString("MenuUI.982"));
				}

				// Reached only if every row parsed; on a JSONException the old count remains while
				// some entries may already be overwritten.
				gListCount = guild_list.length();

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Cleared even after a failed parse, so the same string is not parsed again.
			GuildListStr = null;

			// me
			myList.guildIdx = GameMain.myGuild.guildIdx;
			myList.guildName = GameMain.myGuild.guildName;
			myList.memberCount = GameMain.myGuild.memberCount;
			myList.memberMaxCount = GameMain.myGuild.memberMaxCount;
			myList.markNum = GameMain.myGuild.markNum;
			myList.joinTerm = GameMain.myGuild.joinTerm;
			myList.guildExp = GameMain.myGuild.guildExp;
			myList.guildLevel = GameMain.myGuild.guildLevel;
			myList.guildMaster = GameMain.myGuild.guildMaster;
			myList.guildRaidMaster = GameMain.myGuild.guildRaidMaster;

			// Example: ranking 37 fails the first two tests and gives grade 2; ranking 0 or below
			// gives 0; above 500 the previous grade is kept.
			if (MyGuildRanking <= 1)
				myGuildRankGrade = 0;
			else if (MyGuildRanking <= 10)
				myGuildRankGrade = 1;
			else if (MyGuildRanking <= 50)
				myGuildRankGrade = 2;
			else if (MyGuildRanking <= 100)
				myGuildRankGrade = 3;
			else if (MyGuildRanking <= 300)
				myGuildRankGrade = 4;
			else if (MyGuildRanking <= 500)
				myGuildRankGrade = 5;

			gListScroll[0] = 0;
			// Rows are 61 px high and 427 px are visible; with 10 guilds the limit is 610 - 427 =
			// 183.
			gListScroll[1] = gListCount * 61 - 427;
			gListScroll[2] = gListScroll[3] = 0;
		}
	}
	
	private void InsertPVPRanker() {
		if (PVPRankingStr != null) {
			try {
				JSONArray rankers_array = new JSONArray(PVPRankingStr);

				for (int i = 0; i < rankers_array.length(); i++) {
					JSONObject json = rankers_array.getJSONObject(i);
					// The server rank is 1-based and becomes the array index, so rows are placed
					// by rank, not by arrival order.
					int rank = json.getInt(Messages.getString("MenuUI.983")) - 1;
					pvpRanker[rank].rank = rank + 1;
					pvpRanker[rank].tier = json.getInt(Messages.getString("MenuUI.984"));
					pvpRanker[rank].NickName = json.getString(Messages.getString("MenuUI.985"));
					// A nonempty guild name is wrapped between two message strings; an empty one
					// is replaced by a fixed message.
					if (json.getString(Messages.getString("MenuUI.986")).length() > 0)
						pvpRanker[rank].guildName = Messages.getString("MenuUI.987") + json.getString(Messages.getString("MenuUI.988")) + Messages.getString("MenuUI.989");
					else
						pvpRanker[rank].guildName = Messages.getString("MenuUI.990");
					pvpRanker[rank].rankPoint = json.getInt(Messages.getString("MenuUI.991"));
					pvpRanker[rank].userIdx = json.getLong(Messages.getString("MenuUI.992"));
					pvpRanker[rank].RankStr = pvpRanker[rank].rank + Messages.getString("MenuUI.993");
					pvpRanker[rank].RankPointStr = String.format(Messages.getString("MenuUI.994"),
							Utils.GetMoneyNumber(pvpRanker[rank].rankPoint));
				}

				// The player's own row goes in the slot right after the server rows.
				pvpRankerCount = rankers_array.length();

				// me
				pvpRanker[pvpRankerCount].rank = GameMain.mydata.pvp_rank;
				pvpRanker[pvpRankerCount].NickName = GameMain.mydata.NickName;
				pvpRanker[pvpRankerCount].tier = GameMain.mydata.pvp_tier;
				pvpRanker[pvpRankerCount].rankPoint = GameMain.mydata.pvp_rankpoint;
				pvpRanker[pvpRankerCount].userIdx = GameMain.mydata.userIdx;

				// A negative rank means the player is unranked and gets alternate text; likewise a
				// point total of zero or less.
				if (pvpRanker[pvpRankerCount].rank < 0)
					pvpRanker[pvpRankerCount].RankStr = Messages.getString("MenuUI.995");
				else
					pvpRanker[pvpRankerCount].RankStr = pvpRanker[pvpRankerCount].rank + Messages.getString("MenuUI.996");

				if (pvpRanker[pvpRankerCount].rankPoint <= 0)
					pvpRanker[pvpRankerCount].RankPointStr = Messages.getString("MenuUI.997");
				else
					pvpRanker[pvpRankerCount].RankPointStr = String.format(Messages.getString("MenuUI.998"),
							Utils.GetMoneyNumber(pvpRanker[pvpRankerCount].rankPoint));

				// Example with 45 rows: 45 * 61 = 2745, plus (45 / 20) * 20 = 40 from integer
				// division, minus 366 gives 2419; with 5 rows the result is negative and becomes
				// 0.
				pvpRankerScroll[1] = pvpRankerCount * 61;
				pvpRankerScroll[1] += (pvpRankerCount / 20) * 20;
				pvpRankerScroll[1] -= 366;
				if (pvpRankerScroll[1] < 0)
					pvpRankerScroll[1] = 0;

			} catch (JSONException e) {
				e.printStackTrace();
			}

			PVPRankingStr = null;
		}
	}

	private void InsertPVPGuildRanker() {
		if (PVPRankingGuildStr != null) {
			try {
				JSONArray rankers_array = new JSONArray(PVPRankingGuildStr);

				if (!pvpRankerGuildPrevCheck) {
					for (int i = 0; i < rankers_array.length(); i++) {
						JSONObject json = rankers_array.getJSONObject(i);
						// Rank comes from array position, unlike InsertPVPRanker, which reads a
						// rank field.
						pvpRankerGuild[i].rank = i + 1;
						pvpRankerGuild[i].guildName = json.getString(Messages.getString("MenuUI.999"));
						pvpRankerGuild[i].rankPoint = json.getInt(Messages.getString("MenuUI.1000"));
						pvpRankerGuild[i].guildIdx = json.getLong(Messages.getString("MenuUI.1001"));
					}

					pvpRankerGuildCount = rankers_array.length();
				} else {
					for (int i = 0; i < rankers_array.length(); i++) {
						JSONObject json = rankers_array.getJSONObject(i);
						pvpRankerGuildPrev[i].rank = i + 1;
						pvpRankerGuildPrev[i].guildName = json.getString(Messages.getString("MenuUI.1002"));
						pvpRankerGuildPrev[i].rankPoint = json.getInt(Messages.getString("MenuUI.1003"));
						pvpRankerGuildPrev[i].guildIdx = json.getLong(Messages.getString("MenuUI.1004"));
					}

					pvpRankerGuildCountPrev = rankers_array.length();

					// Popup 203 opens only after the alternate list is filled.
					menu.SetPopup(203);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Uses pvpRankerGuildCount in both branches; example 12 rows: 732 - 305 = 427.
			pvpRankerGuildScroll[1] = pvpRankerGuildCount * 61 - 305;
			if (pvpRankerGuildScroll[1] < 0)
				pvpRankerGuildScroll[1] = 0;

			PVPRankingGuildStr = null;
		}
	}
	
	public void InsertPVPGuildRankerDetail() {
		if (PVPRankingGuildDetailStr != null) {
			try {
				JSONArray rankers_array = new JSONArray(PVPRankingGuildDetailStr);

				for (int i = 0; i < rankers_array.length(); i++) {
					JSONObject json = rankers_array.getJSONObject(i);
					pvpRankerGuildDetail[i].rank = i + 1;
					pvpRankerGuildDetail[i].nickName = json.getString(Messages.getString("MenuUI.1005"));
					pvpRankerGuildDetail[i].rankPoint = json.getInt(Messages.getString("MenuUI.1006"));
				}

				pvpRankerGuildDetailCount = rankers_array.length();
				
				// When set, the player's own points and the guild total are recomputed from this
				// list, then the flag is cleared so this happens once per request.
				if (PVPRankingGuildDetailMyGuild)
				{
					GameMain.myGuild.myPvpGuildPoint = 0;
					GuildAction.myGuildPvpRankPoint = 0;
					
					for (int i = 0; i < pvpRankerGuildDetailCount; i++)
					{
						// Matched by nickname; if the player is absent, their points stay 0.
						if (pvpRankerGuildDetail[i].nickName.equals(GameMain.mydata.NickName))
							GameMain.myGuild.myPvpGuildPoint = pvpRankerGuildDetail[i].rankPoint;
						GuildAction.myGuildPvpRankPoint += pvpRankerGuildDetail[i].rankPoint;
					}
					
					PVPRankingGuildDetailMyGuild = false;
				}

				// Exchange sort into descending rankPoint. Whole objects are swapped, so the rank
				// set earlier stays with its entry: points [5, 9, 7] become [9, 7, 5] carrying
				// ranks 2, 3, 1.
				for (int i = 0; i < pvpRankerGuildDetailCount; i++) {
					for (int j = i + 1; j < pvpRankerGuildDetailCount; j++) {
						if (pvpRankerGuildDetail[j].rankPoint > pvpRankerGuildDetail[i].rankPoint) {
							PvpGuildRanker temp = pvpRankerGuildDetail[j];
							pvpRankerGuildDetail[j] = pvpRankerGuildDetail[i];
							pvpRankerGuildDetail[i] = temp;
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The popup opens even if parsing failed, showing whatever the array holds.
			if (PVPRankingGuildDetailPopup)
				menu.SetPopup(201);
			PVPRankingGuildDetailStr = null;
		}
	}

	/**
	 * Both layouts index rows by the 1-based server rank minus one and store the GetMoneyNumber
	 * result, not the raw integer, in rankPoint.
	 */
	private void InsertThiefRanker() {
		if (thiefRankerStr != null) {
			try {
				JSONArray rankers_array = new JSONArray(thiefRankerStr);

				if (!thieRankerGuild) {
					for (int i = 0; i < rankers_array.length(); i++) {
						JSONObject json = rankers_array.getJSONObject(i);
						int rank = json.getInt(Messages.getString("MenuUI.1007")) - 1;
						thiefRanker[rank].rank = rank + 1;
						thiefRanker[rank].nickName = json.getString(Messages.getString("MenuUI.1008"));
						thiefRanker[rank].guildName = json.getString(Messages.getString("MenuUI.1009"));
						thiefRanker[rank].rankPoint = Utils.GetMoneyNumber(json.getInt(Messages.getString("MenuUI.1010")));
					}
				}
				else
				{
					// The guild layout stores guildIdx instead of a nickname.
					for (int i = 0; i < rankers_array.length(); i++) {
						JSONObject json = rankers_array.getJSONObject(i);
						int rank = json.getInt(Messages.getString("MenuUI.1011")) - 1;
						thiefRanker[rank].rank = rank + 1;
						thiefRanker[rank].guildName = json.getString(Messages.getString("MenuUI.1012"));
						thiefRanker[rank].guildIdx = json.getLong(Messages.getString("MenuUI.1013"));
						thiefRanker[rank].rankPoint = Utils.GetMoneyNumber(json.getInt(Messages.getString("MenuUI.1014")));
					}
				}
				thiefRankerCount = rankers_array.length();

			} catch (JSONException e) {
				e.printStackTrace();
			}

			thiefRankerScroll[0] = 0;
			// Rows are 50 px high; 20 rows give 1000 - 349 = 651.
			thiefRankerScroll[1] = thiefRankerCount * 50 - 349;
			thiefRankerScroll[2] = thiefRankerScroll[3] = 0;

			thiefRankerStr = null;
		}
	}
	
	// 왕을 순서대로 바꿔줌 (0~3 순환)
	private void SetKingChange(int nextdat) {
		// Example stepping backward from 0: NextKing becomes 0 and NowKing wraps to 3; stepping
		// forward from 3 gives (3 + 1) % 4 = 0.
		NextKing = NowKing;
		
		if(nextdat < 0){
			if(--NowKing < 0)
				NowKing = 3;
			
			// The change animation direction is set only when option 3 is nonzero; otherwise the
			// king switches without it.
			if (GameMain.mydata.Opt[3] != 0)
				KingChangeFrame = -1;
		}else{
			NowKing = (NextKing + 1) % 4;

			if (GameMain.mydata.Opt[3] != 0)
				KingChangeFrame = 1;
		}
	}
	
	// 버튼인지 확인
	public void CheckButton(ImgStack menuimg, int num, float x, float y, int butnum, TouchData td) {
		// Because SetBut sets butNum, only the first matching check in a touch pass registers;
		// later checks are skipped.
		if (butNum == -1) {
			if (Utils.InRect(x, y, menuimg.si[num].wid, menuimg.si[num].hei, td.x, td.y)) {
				SetBut(butnum);
			}
		}
	}

	public void CheckButtonGap(ImgStack menuimg, int num, float x, float y, int butnum, TouchData td, float gap) {
		if (butNum == -1) {
			// Enlarges the hit area by gap on every side: a 100 x 40 image with gap 10 tests a 120
			// x 60 rectangle starting at (x - 10, y - 10).
			if (Utils.InRect(x - gap, y - gap, menuimg.si[num].wid + gap * 2,
					menuimg.si[num].hei + gap * 2, td.x, td.y)) {
				SetBut(butnum);
			}
		}
	}

	public void CheckButtonSize(ImgStack menuimg, int num, float x, float y, int butnum, TouchData td, float size) {
		if (butNum == -1) {
			// Scales the hit area from its top-left corner, so the origin stays at (x, y).
			if (Utils.InRect(x, y, menuimg.si[num].wid * size, menuimg.si[num].hei * size, td.x, td.y)) {
				SetBut(butnum);
			}
		}
	}

	public void SetBut(int num) {
		// Outside state 10, a button the tutorial rejects returns early with no sound, and butNum
		// stays unchanged.
		if ((GameMain.GameState != 10 && Menu.gMain.tutorial.TutorialButtonCheck(num) == true)) {
			return;
		}
		
		// 사운드
		if(GameMain.GameState != 30 && GameMain.GameState != 40
				&& GameMain.GameState != 50 && GameMain.GameState != 60
				&& GameMain.GameState != 70 && GameMain.GameState != 80) {
			
			// The listed states fall to the else branch and always play effect 12.
			switch(num) {
			case 13:
				// On the map screen, button 13 plays effect 5 only when enough trumpets are held
				// for the chosen stage; otherwise it is silent.
				if(menu.MenuState == 101 || menu.MapOpenState == 100) {
					if(GameMain.mydata.TrumpetCount >= MenuInfo.GetStage_Use_Trumpet(menu.map.MapChoice)) {
						Sound.PlayEffSnd(5);
					}
				} else {
					Sound.PlayEffSnd(4);
				}
				break;
			case 30:
			case 31:
			case 57:
			case 58:
			case 20002:
			case 20003:
				Sound.PlayEffSnd(1);
				break;
			case 32:
			case 33:
			case 34:
				if(menu.MenuState == 101 || menu.MapOpenState == 100) { 
					Sound.PlayEffSnd(4);
				} else {
					Sound.PlayEffSnd(2);
				}
				break;
			case 66:
			case 67:
			case 68:
				Sound.PlayEffSnd(3);
				break;
			case 1301:
				// The times are in milliseconds, so dividing by 60000 tests whether at least one
				// full minute has passed since TAX_TIME.
				if((GameMain.ServerTime - GameMain.TAX_TIME) / 60000 > 0) {
					Sound.PlayEffSnd(20);
				} else {
					Sound.PlayEffSnd(0);
				}
				break;
			case 1500:
				if(!isShop && (menu.MenuState == 101 || menu.MapOpenState == 100)) {
					Sound.PlayEffSnd(4);
				} else {
					Sound.PlayEffSnd(2);
				}
				break;
			case 20013:
			case 20054:
				Sound.PlayEffSnd(20);
				break;
			default:
				if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
					// The offset divided by 4 picks a clip index: num 290009 gives 2, and when r
					// is 2 the name is "s02".
					if (num >= 290000 && num < 300000) {
						int r = Utils.rand(3);
						String s;
						if(r == 2)
							s = String.format("s%02d", (num - 290000) / 4);
						else
							s = String.format(Messages.getString("MenuUI.888"), r, (num - 290000) / 4);
						Sound.PlayFlashEffect(s);
					} else if ((num >= 300000 && num < 305000) || (num >= 280000 && num < 290000)) {
						Sound.PlayEffSnd(20);
					} else {
						Sound.PlayEffSnd(0);
					}
				} else {
					if ((num >= 300000 && num < 305000) || (num >= 280000 && num < 290000)) {
						Sound.PlayEffSnd(20);
					} else {
						Sound.PlayEffSnd(0);
					}
				}
				break;
			}
		} else {
			Sound.PlayEffSnd(12);
		}

		// Set after the sound so every path above shares the same bookkeeping.
		butNum = num;
		butFrame = 0;

		// Called last, so it sees the new butNum with butFrame at 0.
		ButtonBeforeAction();
	}
	
	/**
	 * Checks run in order, and the first hit wins. The trumpet button is testable only below the
	 * trumpet maximum, except when MAIN_MENU_VER is 1.
	 */
	public void UpUIButtonCheck(TouchData td) {
		CheckButton(MenuImg, 18, 270, 3, 0, td);
		
		if (VER_CONFIG.MAINMENU_EVENT_OPEN) {
			CheckButton(MenuImg, 18, 470, 3, 1, td);
		}
		
		CheckButton(MenuImg, 18, 665, 3, 2, td);
		
		// 나팔
		if (VER_CONFIG.MAIN_MENU_VER == 1) {
			CheckButton(MenuImg, 18, 944, 3, 3, td);
		} else {
			if (GameMain.mydata.TrumpetCount < GameMain.mydata.TrumpetCount_Max)
				CheckButton(MenuImg, 18, 944, 3, 3, td);
		}
		
		// Button 5 uses image 20 at the top edge instead of image 18.
		CheckButton(MenuImg, 20, 1010, 0, 5, td);
	}
}
