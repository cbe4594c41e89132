/*
 * Static helpers for the menus: they copy animation frame ranges of generals and soldiers into
 * caller-owned arrays, compute soldier stats, ease scroll positions and counters toward targets,
 * and pick NPC data by MenuUI.NowKing. They also swap effect images by power level and derive food
 * and price values. General ids encode grade as id/1000 and index as id%1000 into GameMain.GData.
 * The scroll and counter helpers move a fraction of the remaining distance per call, so repeated
 * calls ease toward the target.
 */
package com.landetix.sd3.menu;

import com.landetix.image.ImageDraw;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FriendData;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.UserData;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.game.UnitStat;
import com.landetix.sd3.game.gamedata.NPCData;
import com.landetix.sd3.game.gamedata.NPCInfo;

public class MenuCheck {
	public static int[] GetWarGradeBuff = {0,0,0,150,120,90,70,50,30,20,10};
	
	public static int GetGeneralFDANum(int who)
	{
		// Splits the encoded id, e.g. 2005 reads GData[2][5].
		return GameMain.GData[who/1000][who%1000].FDANum;
	}
	
	static int GetGeneralGradeNum(int who)
	{
		return 0;
	}

	/**
	 * Fills dat[slot][member] for a friend's 4×3 grid, needing at least 7 entries per cell;
	 * general cells with a negative slot are left untouched. For generals [1..3] hold the walk
	 * start and [4] the walk end; for soldiers [1,2] hold the skill range instead.
	 */
	static void GetMenuFriendFXGData(int[][][] dat,boolean isGeneral,FriendData fd) {
		GeneralData gdat;
		for(int i=0;i<4;i++)
		{
			
			for(int s=0;s<3;s++)
			{
				if(isGeneral)
				{	
					if(fd.GeneralSlot[i][s] >=0 )
					{
						gdat = GameMain.GData[fd.GeneralSlot[i][s]/1000][fd.GeneralSlot[i][s] % 1000];
						dat[i][s][0] = gdat.FDANum;
						dat[i][s][1] = gdat.WalkStartFrame;//기본서 있을때
						dat[i][s][2] = gdat.WalkStartFrame;
						dat[i][s][3] = gdat.WalkStartFrame;//이동
						dat[i][s][4] = gdat.WalkEndFrame;//이동
						dat[i][s][5] = gdat.AttStartFrame;//공격
						dat[i][s][6] = gdat.AttEndFrame;//공격
					}
				}
				else
				{
					// Soldier kind comes from the column s and that cell's level.
					gdat = GameMain.SData[UnitStat.KIND(s, fd.SoldierLevel[i][s])];
					dat[i][s][0] = gdat.FDANum;
					dat[i][s][1] = gdat.SkillStartFrame;
					dat[i][s][2] = gdat.SkillEndFrame;
					
					dat[i][s][3] = gdat.WalkStartFrame;//이동
					dat[i][s][4] = gdat.WalkEndFrame;//이동
					dat[i][s][5] = gdat.AttStartFrame;//공격
					dat[i][s][6] = gdat.AttEndFrame;//공격
				}
			}
		}
	}
	
	/**
	 * Same layout as the friend variant, but general slots are inventory indices and general cells
	 * also fill [10] head image, [11,12] die range and [13,14] skill range, so cells need 15
	 * entries.
	 */
	public static void GetMenuUnitFXGData(int[][][] dat,boolean isGeneral,UserData ud)
	{
		GeneralData gdat;
		GeneralInven gi;
		for(int i=0;i<4;i++)
		{
			
			for(int s=0;s<3;s++)
			{
				if(isGeneral)
				{	
					if(ud.General_Slot[i][s] >=0 )
					{
						// The slot stores an index into gInven; the encoded general id is gi.Num.
						gi = GameMain.mydata.gInven.get(ud.General_Slot[i][s]); 
						gdat = GameMain.GData[gi.Num /1000][gi.Num % 1000];
						dat[i][s][0] = gdat.FDANum;
						dat[i][s][1] = gdat.WalkStartFrame;//기본서 있을때
						dat[i][s][2] = gdat.WalkStartFrame;
						dat[i][s][3] = gdat.WalkStartFrame;//이동
						dat[i][s][4] = gdat.WalkEndFrame;//이동
						dat[i][s][5] = gdat.AttStartFrame;//공격
						dat[i][s][6] = gdat.AttEndFrame;//공격
						
						dat[i][s][10] = gdat.HeadImgNum;
						
						dat[i][s][11] = gdat.DieStartFrame;
						dat[i][s][12] = gdat.DieEndFrame;
						
						dat[i][s][13] = gdat.SkillStartFrame;
						dat[i][s][14] = gdat.SkillEndFrame;
					}
				}
				else
				{
					gdat = GameMain.SData[UnitStat.KIND(s, ud.Soldier_Level[i][s])];
					dat[i][s][0] = gdat.FDANum;
					dat[i][s][1] = gdat.SkillStartFrame;
					dat[i][s][2] = gdat.SkillEndFrame;
					
					dat[i][s][3] = gdat.WalkStartFrame;//이동
					dat[i][s][4] = gdat.WalkEndFrame;//이동
					dat[i][s][5] = gdat.AttStartFrame;//공격
					dat[i][s][6] = gdat.AttEndFrame;//공격
				}
			}
		}
	}
	
	/**
	 * Fills dat[0] FDA number, dat[1] and dat[2] the start frame, dat[3] the end frame and dat[4]
	 * the head image; any type other than 0 or 1 selects the skill range.
	 */
	public static void GetGeneralFrame(int[] dat,int gGrade,int gNum,int type)
	{
//		type
		// 0 = walk 1 = die 2 = skill
		GeneralData gdat = GameMain.GData[gGrade][gNum];;
		dat[0] = gdat.FDANum;
		if(type == 0)
		{
			dat[1] = dat[2] = gdat.WalkStartFrame;//기본서 있을때
			dat[3] = gdat.WalkEndFrame;//이동
		}
		else if(type == 1)
		{
			dat[1] = dat[2] = gdat.DieStartFrame;
			dat[3] = gdat.DieEndFrame;
		}
		else
		{
			dat[1] = dat[2] = gdat.SkillStartFrame;
			dat[3] = gdat.SkillEndFrame;
		}
		 
		dat[4] = gdat.HeadImgNum;
	}
	
	/**
	 * Each cell gets [0] food, [1] attack and [2] HP for that soldier kind and level, truncated to
	 * int.
	 */
	public static void GetMenuSoldierInfo(int[][][] dat,UserData ud)
	{
	//0 = 식량 1 = 공격력 2 = 체력 
		for(int i=0;i<4;i++)
		{
			
			for(int s=0;s<3;s++)
			{
				int kind = UnitStat.KIND(s,ud.Soldier_Level[i][s]);
				dat[i][s][0] = GameMain.SData[kind].Food;
				
				dat[i][s][1] = (int) UnitStat.ATT(0,kind,ud.Soldier_Level[i][s],false);
				
				dat[i][s][2] = (int) UnitStat.HP(0, kind, ud.Soldier_Level[i][s], false,false);
			}
		}
	}
	
	/**
	 * A limit of zero or less means nothing to scroll, so momentum is cleared and [4] follows the
	 * current position. Otherwise a nonzero target wins, then momentum, then easing toward [4],
	 * and the result is clamped to [0, limit].
	 */
	public static void CheckScroll(float[] dat)
	{
		//[0] = 현재 [1] = 제한 [2] = 프리 [3] = 타겟 [4] = y
		if(dat[1] <= 0)
		{
			dat[2] = 0;
			dat[4] = dat[0];
			return;
		}

		// A target of 0 reads as no target; moving 1/10 of the gap per call, current 0 toward 50
		// goes 5, 9.5, ... and snaps within 0.1.
		if(dat[3]  != 0)
		{
			dat[0] += (dat[3] - dat[0]) / 10f; 
			if(Math.abs(dat[0] - dat[3]) <= 0.1f)
			{
				dat[0] = dat[3];
				dat[3] = 0;
			}
			dat[4] = dat[0];
		}
		else
		{
			if(dat[2] != 0)
			{
				dat[0] += dat[2];
				// Momentum decays by a factor of 1.5 per call, e.g. 30, 20, 13.3.
				dat[2] /= 1.5f;
				dat[4] = dat[0];
			}
			else
			{
				if(dat[4] != dat[0])
				{
					dat[0] += (dat[4] - dat[0]) / 10f;
					if(Math.abs(dat[0] - dat[4]) <= 0.1f)
					{
						dat[4] = dat[0];
					}
				}
			}
		}
			
		// Hitting either bound cancels momentum and target so motion stops at the edge.
		if(dat[0] < 0)
		{
			dat[0] = 0;
			dat[2] = 0;
			dat[3] = 0;
			dat[4] = dat[0];
		}
		else if(dat[0] > dat[1])
		{
			dat[0] = dat[1];
			dat[2] = 0;
			dat[3] = 0;
			dat[4] = dat[0];
		}
	}
	
	/**
	 * dat[1] is a page point clamped to [-maxpo, 0]; the pixel goal is point*gap, e.g. gap 100 and
	 * point -2 give -200, and from 0 the first step is -20.
	 */
	public static void CheckScroll(int[] dat,int gap,int maxpo)//[0] = 현재 x [1] = 현재 point
	{
		if(dat[1] > 0)
			dat[1] = 0;
		if(dat[1] < -maxpo)
			dat[1] = -maxpo;
		
		int wpo = dat[1] * gap;
		if(dat[0] != wpo)
		{
			int movegap = (wpo - dat[0]) / 10;
			// Integer division gives 0 when under 10 pixels away, so a ±1 step is forced to still
			// arrive.
			if(Math.abs(movegap) < 1)
			{
				if(dat[0] < wpo) movegap = 1;
				else if(dat[0] > wpo) movegap = -1;
			}
			dat[0] += movegap;
			if(Math.abs(wpo - dat[0]) < 1)
			{
				dat[0] = wpo;
			}
		}
	}
	
	public static void GetGeneralUpgradePrice(int[] price,int KingNum,int GeneralNum,UserData ud)
	{
		
	}
	
	/**
	 * Each non-potion entry adds (grade + 1) * GENERAL_EXP_BY_GRADE, e.g. grades 0 and 2 add 4
	 * units. The total triples when powerUp is set and canPower reaches 2000 (menu version 1) or
	 * 4000 (any other version).
	 */
	static int GeneralExpUpPoint(int[] nums,int count,UserData ud,int canPower,boolean powerUp)
	{
		int ret = 0;
		GeneralInven gi;
		for(int i=0;i<count;i++)
		{
			if(nums[i] != GameMain.POTION_NUMBER)
			{
				gi = ud.gInven.get(nums[i]);
				int gradePoint = ((gi.Num /1000) + 1) * MenuInfo.GENERAL_EXP_BY_GRADE;
				ret += gradePoint;
			}
		}
		
		if(VER_CONFIG.MAIN_MENU_VER == 1)
		{
			if(canPower >= 2000 && powerUp == true)
				ret *= 3;
		}
		else
		{
			if(canPower >= 4000 && powerUp == true)
				ret *= 3;
		}
		return ret;
	}
	
	public static int GetNPCNextState(int who,int num)
	{
		int ret = 1;
		switch(MenuUI.NowKing)
		{
		case 0:
			if(num+1 >= GameMain.NData0[who].datcount)
			ret = 0;
			break;
		case 1:
			if(num+1 >= GameMain.NData1[who].datcount)
			ret = 0;
			break;
		default:
			if(num+1 >= GameMain.NData2[who].datcount)
			ret = 0;
			break;
		}
		return ret;
	}
	
	public static NPCInfo GetNPCInfo(int who,int num)
	{
		NPCInfo info = null;
		switch(MenuUI.NowKing)
		{
		case 0:
			if(num >= GameMain.NData0[who].datcount)
			{
				info = null;
				GameMain.mydata.npc[MenuUI.NowKing][who].State = 0;
			}
			else
			info = GameMain.NData0[who].dat[num];
			break;
		case 1:
			if(num >= GameMain.NData1[who].datcount)
			{
				GameMain.mydata.npc[MenuUI.NowKing][who].State = 0;
				info = null;
			}
			else
			info = GameMain.NData1[who].dat[num];
			break;
		default:
			if(num >= GameMain.NData2[who].datcount)
			{
				GameMain.mydata.npc[MenuUI.NowKing][who].State = 0;
				info = null;
			}
			else
			info = GameMain.NData2[who].dat[num];
			break;
		}
		return info;
	}
	
	public static NPCData GetNPCData(int who)
	{
		NPCData data = null;
		switch(MenuUI.NowKing)
		{
		case 0:
			data = GameMain.NData0[who];
			break;
		case 1:
			data = GameMain.NData1[who];
			break;
		default:
			data = GameMain.NData2[who];
			break;
		}
		return data;
	}
	
	/**
	 * The shown value wraps at 1000: if it is ahead, real is treated as real+1000. For example,
	 * real 5 and display 990 give a 15 gap, so it steps +1 to 991. Gaps under 1 snap, gaps up to
	 * 40 step by 1 and larger gaps move 1/40.
	 */
	static float MileageCheck(int realMileage,float displayMileage)//마일리지 체크
	{
		if(realMileage != displayMileage)
		{
			if(displayMileage > realMileage) realMileage += 1000;
			if((realMileage - displayMileage) < 1)
				displayMileage = realMileage;
			else if(displayMileage + 40 >= realMileage)
				displayMileage += 1;
			else
				displayMileage += (realMileage - displayMileage) / 40;
			
			if(displayMileage >= 1000)
				displayMileage -= 1000;
		}
		
		return displayMileage;
	}
	static float FriendlyPointCheck(int realPoint,float displayPoint)//친구 포인트 체크
	{
		int rp = realPoint;
		// No wrap here: a shown value above the real one drops to it at once, then steps as in
		// MileageCheck.
		if(displayPoint > rp)
		{
			displayPoint = rp;
		}
		if(rp != displayPoint)
		{
			if((realPoint - displayPoint) < 1)
				displayPoint = realPoint;
			else if(displayPoint + 40 >= rp)
				displayPoint += 1;
			else
				displayPoint += (realPoint - displayPoint) / 40;
		}
		
		return displayPoint;
	}
	
	public static float GetTargetScroll(float scPoint,float Target,float gap,int scrollMovePower)
	{
		// Target is an index scaled by gap; e.g. from 0 to index 3 with gap 100 and power 10 moves
		// 30. Within power it moves 1 per call, and it never overshoots.
		Target = Target*gap;
		if(scPoint > Target)//Y값이 크면 차이를 빼서 크면
		{
			if(scPoint - Target > scrollMovePower)
				scPoint -= (scPoint - Target)/scrollMovePower;
			else
				scPoint -= 1;
			
			if(scPoint <= Target)
				scPoint = Target;
		}
		else if(scPoint < Target)
		{
			if(Target - scPoint > scrollMovePower)
				scPoint += (Target - scPoint)/scrollMovePower;
			else
				scPoint += 1;
			
			if(scPoint >= Target)
				scPoint = Target;
		}
		return scPoint;
	}
	
	public static float GetTargetScrollTarget(float targetPoint,int checkCount,int maxCount,boolean isRelease)
	{
		// While dragging, the target may range from -(checkCount-1) to maxCount-1. On release it
		// rounds up only above .5 and is clamped to [0, maxCount-checkCount], e.g. 2.7 becomes 3
		// and maxCount 10 with checkCount 4 caps at 6.
		if(isRelease == false)
		{
			if(targetPoint < -(checkCount-1))
			{
				targetPoint = -(checkCount-1);
			}
			else if(targetPoint >= (maxCount-1))
			{
				targetPoint = (maxCount-1);
			}
		}
		else
		{
			if(targetPoint - (int)targetPoint > 0.5f)
				targetPoint = (int)targetPoint+1;
			else
				targetPoint = (int)targetPoint;
			
			if(targetPoint < 0) 
			{
				targetPoint = 0;
				
			}
			else if(targetPoint >= (maxCount-checkCount))
				targetPoint = (maxCount-checkCount);
		}
		return targetPoint;
	}
	
	public static void SetKingArrowPowerImgaeChange(int mode, int powerLevel, ImgStack stack)
	{
		// Power level 0 or less changes nothing; each mode pairs a first argument with an image
		// number stepping by 3 or 5 per level, e.g. mode 1 at level 2 gives 3→7 and 6→5.
		if(powerLevel > 0)
		{
			ImageDraw.SetFXGChangeStack(stack);
			int imgnum;
			switch(mode)
			{
			case 0: //3샷
				imgnum = (powerLevel-1) * 3 + 2;
				ImageDraw.SetFXGChange(8, imgnum);
				break;
			case 1: //대쉬
				imgnum = (powerLevel-1) * 5 + 2;
				ImageDraw.SetFXGChange(3, imgnum);
				imgnum = (powerLevel-1) * 5 ;
				ImageDraw.SetFXGChange(6, imgnum);
				break;
			case 2: //379샷
				imgnum = (powerLevel-1) * 5 + 1 ;
				ImageDraw.SetFXGChange(8, imgnum);
				imgnum = (powerLevel-1) * 5 + 3 ;
				ImageDraw.SetFXGChange(9, imgnum);
				break;
			case 3: //대방어
				imgnum = (powerLevel-1) * 5 + 4 ;
				ImageDraw.SetFXGChange(3, imgnum);
				imgnum = (powerLevel-1) * 5 ;
				ImageDraw.SetFXGChange(6, imgnum);
				break;
			case 4: //방어
				imgnum = (powerLevel-1) * 3 + 1 ;
				ImageDraw.SetFXGChange(0, imgnum);
				imgnum = (powerLevel-1) * 3 ;
				ImageDraw.SetFXGChange(2, imgnum);
				break;					
			}
		}
	}
	
	public static int GetWarMaxFood()
	{
		// 25 food per king level over 1000, e.g. level 4 gives 1100.
		return 1000 + ((GameMain.mydata.King_Level[0]) * 25);
	}
	
	/**
	 * Looks up the entry for grade num/1000 and subtracts 10000.
	 */
	public static int GetWarGeneralPrice(int num){return GameInfo.GRADE_WAR_MY[num/1000]-10000;};
}
