/*
 * Builds the display strings for a battle: the stage label, the PVP point text, the food button
 * labels and the quest line. It also keeps a growable-by-reset table of general names that hands
 * out indices. Each Set/Make*String reset replaces GENERAL_NAME with an empty array, which drops
 * every index issued before it. MakeQuestString also writes the quest panel width into
 * GameUI.MissionPosX.
 */
package com.landetix.sd3.game;

import com.landetix.sd3.FontManager;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.PVP;
import com.landetix.sd3.game.gamedata.NPC;
import com.landetix.sd3.game.gamedata.NPCInfo;
import com.landetix.sd3.menu.TalkPlay;
import com.landetix.string.Messages;

public class GameString {
	public static String QUEST_STRING;
	public static boolean QUEST_CLEAR;

	static String STAGE_NUMBER_TEXT;
	public static String PVP_GET_POINT_STRING;
	public static String[] GENERAL_NAME;

	private static int GENERAL_NAME_COUNT;
	static String [] BUTTON_USE_FOOD = new String[3];

	public static void MakeStageNumber(){
		// Stage is zero-based here, so NowStage 0 shows as 1.
		STAGE_NUMBER_TEXT = Messages.getString("GameString.0")+(Game.NowStage+1);
		GENERAL_NAME_COUNT = 0;
		GENERAL_NAME = null;
		GENERAL_NAME = new String[500];
	}

	public static void SetRaidString(){
		GENERAL_NAME_COUNT = 0;
		GENERAL_NAME = null;
		GENERAL_NAME = new String[500];
	}

	public static void SetPVPString(){
	    GENERAL_NAME_COUNT = 0;
	    GENERAL_NAME = null;
	    // PVP gets 100 slots, not 500.
	    GENERAL_NAME = new String[100];

		if(Menu.PVPFriendStart == false) {
			// Negative points format as (p+40, p): p = -15 gives 25 and -15. Otherwise the values
			// are (p, p-40): p = 15 gives 15 and -25.
			if(PVP.getRankPoint < 0){
				PVP_GET_POINT_STRING = String.format(Messages.getString("GameString.1"), PVP.getRankPoint+40, PVP.getRankPoint);
			}else{
				PVP_GET_POINT_STRING = String.format(Messages.getString("GameString.4"), PVP.getRankPoint,PVP.getRankPoint-40);
			}
		}else
			PVP_GET_POINT_STRING = Messages.getString("GameString.7");
	}

	public static void SetHistoryString(){
		GENERAL_NAME_COUNT = 0;
		GENERAL_NAME = null;
		GENERAL_NAME = new String[500];
	}

	/**
	 * dat must have at least three entries.
	 */
	static void MakeButtonFoodText(int dat[]){
		BUTTON_USE_FOOD[0] = dat[0]+Messages.getString("GameString.8");
		BUTTON_USE_FOOD[1] = dat[1]+Messages.getString("GameString.9");
		BUTTON_USE_FOOD[2] = dat[2]+Messages.getString("GameString.10");
	}

	public static void MakeQuestString(NPCInfo nInfo, NPC npc){
		// Resets the text, width and clear flag first, so a null nInfo or npc leaves the default
		// text with width 0.
		GameString.QUEST_STRING = Messages.getString("GameString.11");
		GameUI.MissionPosX[1][1] = 0.0f;
		GameString.QUEST_CLEAR = false;
		if(nInfo == null || npc == null)
			return;

		int count = npc.SaveCount;

		// Clamps the shown count: SaveCount 7 with term_count 5 shows 5 of 5 and sets QUEST_CLEAR.
		if(count >= nInfo.term_count) {
			count = nInfo.term_count;
			GameString.QUEST_CLEAR = true;
		}

		switch (nInfo.term_type) {
			case 0: // 그 스테이지 클리어
				GameString.QUEST_STRING = String.format(Messages.getString("GameString.12"),nInfo.questStage + 1,count,nInfo.term_count);
				break;
			case 1: // 특정 유닛 *마리 잡기
				// term_kind packs two indices: 2015 reads GData[2][15]. NameType picks between two
				// format strings.
				if(GameMain.GData[nInfo.term_kind / 1000][nInfo.term_kind % 1000].NameType == 0)
					GameString.QUEST_STRING = String.format(Messages.getString("GameString.14"),GameMain.GData[nInfo.term_kind/1000][nInfo.term_kind%1000].Name, count,nInfo.term_count);
				else
					GameString.QUEST_STRING = String.format(Messages.getString("GameString.16"),GameMain.GData[nInfo.term_kind/1000][nInfo.term_kind%1000].Name, count,nInfo.term_count);
				break;
			case 2: // 특정 병과 *마리 잡기
				// The first format argument is the default text set above.
				GameString.QUEST_STRING = String.format(Messages.getString("GameString.19"), GameString.QUEST_STRING,Messages.getString(TalkPlay.SoldierName[nInfo.term_kind]),count,nInfo.term_count);
				break;
		}

		FontManager.SetFontface(2);
		FontManager.SetFontSize(19);
		// An unknown term_type keeps the default text but is still measured here.
		GameUI.MissionPosX[1][1] =FontManager.GetStrWidth(GameString.QUEST_STRING,-2.0f)+35.0f;
	}

	/**
	 * Stores name in the next free slot and returns that slot's index. Calls must stay within the
	 * capacity of the last reset, and GENERAL_NAME is null before any reset.
	 */
	public static int MakeGeneralName(String name){
		GENERAL_NAME[GENERAL_NAME_COUNT] = name;
		GENERAL_NAME_COUNT++;
		return GENERAL_NAME_COUNT-1;
	}
}
