/*
 * Holds pet tuning constants and tables of message keys that are resolved through Messages. It
 * also provides helpers that read GameMain.mydata. isCanBuy applies the pet unlock chain.
 * GetPetStatStr and GetPetExStr build description text. GetPetStat turns the skills of the
 * equipped pets into a stat value. Every skill effect counts one step per three pet levels.
 */
package com.landetix.sd3.game;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.game.gamedata.PETData;
import com.landetix.string.Messages;

public class PetInfo {
	public static final int	// SetStat
	ATYPE_ATTACK = 0,
	ATYPE_RANGE =  1,
	ATYPE_FOOD = 2,
	ATYPE_HEAL = 3;
	
	public static int[][] PetUpgradePrice;

	public static final float MOVE_MAX_SPEED = 8f;
	public static final int PET_MAX_LEVEL = 30;
	public static final int PET_UPGRADE_ABLE_LEVEL = 10;
	
	public static final String[] AttTypeExplan = {
		"PetInfo.0", "PetInfo.1", "PetInfo.2", "PetInfo.3"
	};

	public static final String[] SkillTypeExplan = {
		"PetInfo.4", "PetInfo.5", "PetInfo.6", "PetInfo.7", "PetInfo.8", "PetInfo.9",
		"PetInfo.10", "PetInfo.11", "PetInfo.12", "PetInfo.13", "PetInfo.14", "PetInfo.15",
		"PetInfo.16", "PetInfo.17", "PetInfo.18", "PetInfo.19", "PetInfo.20", "PetInfo.42"
	};
	
	public static final float[] LandPetXPos =
	{
		-0, -0, -0, 2, 4, 4, 2, -15, 3, 4, 4
	};
	public static final int X_SMALLEST = 260;
	public static final int Y_AIR = 165;
	
 	private static final String[] PetEx_Explan = {
			"PetInfo.30", "PetInfo.31", "PetInfo.32", "PetInfo.33", "PetInfo.34", "PetInfo.35",
			"PetInfo.36", "PetInfo.37", "PetInfo.38", "PetInfo.39", "PetInfo.40", "PetInfo.41"
	};

 	/**
 	 * Column 0 is multiplied by the level in GetPetExStr; a positive column 1 appends the
 	 * PetInfo.29 text.
 	 */
 	public static final int[][] PetEx_Stat = {
			{4,1}, {4,0}, {30,0}, {5,1}, {3,1}, {4,1},
			{2,1}, {1,1}, {2,1}, {2,1}, {1,1}, {1,1}
	};

 	public static final int 
	PS_STAY = 0,
	PS_ACTION = 1,
	PS_BACKMOVE = 2;
 	
 	public static final boolean isCanBuy(int KingNum, int Tab, int Num)
 	{
 		// Pet 0 is always open; each other pet needs an earlier pet in the same tab at
 		// PET_UPGRADE_ABLE_LEVEL, and pet 10 needs pets 6 through 9. Any other Num returns false.
 		switch(Num) {
 		case 0: 
 			return true;
 		case 1:
 		case 2:
 		case 3:
 		case 4:
 			if (GameMain.mydata.PetLevel[KingNum][Tab][Num-1] >= PetInfo.PET_UPGRADE_ABLE_LEVEL)
 				return true;
 			break;
 		case 5:
 			if (GameMain.mydata.PetLevel[KingNum][Tab][3] >= PetInfo.PET_UPGRADE_ABLE_LEVEL)
 				return true;
 			break;
 		case 6:
 		case 7:
 			if (GameMain.mydata.PetLevel[KingNum][Tab][4] >= PetInfo.PET_UPGRADE_ABLE_LEVEL)
 				return true;
 			break;
 		case 8:
 		case 9:
 			if (GameMain.mydata.PetLevel[KingNum][Tab][5] >= PetInfo.PET_UPGRADE_ABLE_LEVEL)
 				return true;
 			break;
 		case 10:
 			if (GameMain.mydata.PetLevel[KingNum][Tab][6] >= PetInfo.PET_UPGRADE_ABLE_LEVEL
 				&& GameMain.mydata.PetLevel[KingNum][Tab][7] >= PetInfo.PET_UPGRADE_ABLE_LEVEL
 				&& GameMain.mydata.PetLevel[KingNum][Tab][8] >= PetInfo.PET_UPGRADE_ABLE_LEVEL
 				&& GameMain.mydata.PetLevel[KingNum][Tab][9] >= PetInfo.PET_UPGRADE_ABLE_LEVEL)
 				return true;
 			break;
 		}
 		return false;
 	}
 	
 	public static final String GetPetStatStr(int SkillKind, int SkillDat0, int SkillDat1, int Level)
 	{
 		String str = "";
 		
 		// Effects start at level 3, so lower levels show no text.
 		if (Level<3) return "";
 		
 		str = Messages.getString(SkillTypeExplan[SkillKind]) + Messages.getString("PetInfo.21");
 		
 		// Levels count in steps of three; e.g. level 7 with SkillDat0 5 shows 10.
 		Level /= 3;
 		
 		switch (SkillKind) {
 		case 9:
 			str = String.format(Messages.getString("PetInfo.23"), str, (SkillDat0*Level));
 			break;
 		case 10:
 			str = String.format(Messages.getString("PetInfo.25"), str, (SkillDat0*Level)); 
 			break;
 		case 15:
 			str = str + (SkillDat0*Level);
 			break;
 		case 0:
 		case 1:
 		case 2:
 		case 3:
 		case 4:
 		case 5:
 		case 6:
 		case 7:
 		case 8:
 		case 11:
 		case 12:
 		case 13:
 		case 14:
 		case 16:
 		case 17:
 			str = str + (SkillDat0*Level) + Messages.getString("PetInfo.22");
 			break;
 		}
 		
 		
 		return str;
 	}

 	public static final String GetPetExStr(int tab, int type, int line, int level)
 	{
 		String str = Messages.getString("PetInfo.27");
 		int stype = -1, slev = 0;

 		if (line == 0) {
 			switch (type) {
 			case 1:
 				stype = 0;
 				slev = level;
 				break;
 			case 2:
 			case 3:
				stype = 0;
 				slev = 10;
 				break;
 			case 4:
				stype = 3;
				slev = level;
 				break;
 			case 5:
 			case 6:
				stype = 3;
 				slev = 10;
 				break;
 			}
 		} else {
 			if (type == 2 || type == 3 || type == 5 || type == 6) {
 				stype = type-1;
 				slev = level;
 			}
 		}
 		
 		// Tab 1 uses the second six entries of both tables.
 		if (tab==1 && stype>=0) {
 			stype += 6;
 		}
 		// An unmatched type leaves stype at -1 and returns the PetInfo.27 text.
 		if (stype >= 0) {
 			str = Messages.getString(PetEx_Explan[stype]) + Messages.getString("PetInfo.28") + (PetEx_Stat[stype][0]*slev);
 			if (PetEx_Stat[stype][1] > 0)
 				str = str + Messages.getString("PetInfo.29");	
 		}
 		return str;
 	}
 	
 	public static final float GetPetStat(int KingNum, int Kind, float Data)
 	{
		// By default slots 0 and 1 are scanned.
		int Level, sp=0, ep=2;
 		float ret = 0;
 		
 		// Kind 9 checks only the slot given in Data
 		if (Kind == 9) {
 			sp = (int)Data;
 			ep = sp+1;
 		}
 		
		for (int i=sp;i<ep;i++) {
 			// A negative slot value is skipped.
 			if (GameMain.mydata.PetSlot[KingNum][i] >= 0) {
 				PETData pd = GameMain.PData[i][GameMain.mydata.PetSlot[KingNum][i]];
 				// Level counts steps of three; e.g. pet level 7 gives 2.
 				Level = (GameMain.mydata.PetLevel[KingNum][i][GameMain.mydata.PetSlot[KingNum][i]])/3;
 				if (Level >0) {
  					for (int j=0;j<2;j++) {
  						if (pd.Skill[j][0] == Kind) {
  							switch (Kind) {
  							case 0:
  							case 1:
  							case 2:
  							case 3:
  							case 4:
  							case 7:
  							case 11:
  							case 13:
  							case 16:
  								// Percent kinds raise Data; e.g. Data 100, skill value 4, Level 2
  								// gives 108.
  								ret = Data + (pd.Skill[j][1]*Level*Data) / 100;
  								break;
  							case 5:
  							case 6:
 							case 8:
 							case 9:
 							case 10:
 							case 12:
 							case 14:
 							case 15:
  							case 17:
  								// Flat kinds ignore Data and return the skill value times Level.
  								ret = pd.Skill[j][1]*Level;
  								break;
  							}
  						}
  					}
 				}
 			}
 		}
 		
 		// ret is overwritten, not summed, so the last matching skill in scan order decides; with
 		// no match it is 0.
 		return ret;
 	}
}
