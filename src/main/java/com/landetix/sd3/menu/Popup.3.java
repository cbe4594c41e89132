package com.landetix.sd3.menu;
import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.Menu;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.game.PetInfo;
import com.landetix.sd3.game.UnitStat;
import com.landetix.sd3.game.gamedata.MISSION_DATA;
import com.landetix.sd3.game.gamedata.PETData;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.string.Messages;

public class Popup
{
	ImgStack AttendBoard = null;
	FXGStack AttendMark = null;

    private int RouletteState;
    private float RouletteMovePower;
    
    private int RouletteLastTarget;
    public static int RouletteNowTarget;
    
    /**
     * Spins from the last target to the new one on a 12-slot wheel, adding six full turns.
     * Example: last 10, target 3 gives -7, wrapped to 5, plus 72 is 77 slots, so the move power is
     * 2310.
     */
    public void RouletteSet(int target)
    {
    	RouletteNowTarget = target;

    	int GoPoint = RouletteNowTarget - RouletteLastTarget;
    	if(GoPoint<0)GoPoint += 12;
    	GoPoint += 12*6; 
    	
    	RouletteMovePower = GoPoint*30;
    	PinAngle = 0;
    	
	    RouletteState = 1;
    }
    
    
    public int PetTab;
    public int PetExMode;
    
    private float PinAngle;
	
	float[] PopAniFrame = new float[4];
	public int PopFrame;
	private float[] MarkFrame = new float[2];
	protected float PopAngle, PopAngle1;
	
	int[][] UnitFrame;
	private int UpPerSent;
	private int KingNum;

	/**
	 * Drops every collected present from the shared list, then clamps the scroll so the box never
	 * scrolls past its last rows.
	 */
	private void CheckPresentDelete()
	{
		for(int i=0;i<KaKaoProcess.mdatcount;i++)
		{
			if(KaKaoProcess.mdat.get(i).isGeted)
			{
				// Removing shifts later entries down, so the count is refreshed and i is stepped
				// back. Otherwise the entry that moves into slot i would be skipped.
				KaKaoProcess.mdat.remove(i);
				KaKaoProcess.mdatcount = KaKaoProcess.mdat.size();
				
				// Two presents per row, so this rounds up. Example: 5 presents make 3 rows.
				KaKaoProcess.mdatScrollCount = KaKaoProcess.mdatcount/2;
				if(KaKaoProcess.mdatcount%2==1)KaKaoProcess.mdatScrollCount++;
				i--;
				
				// With the list empty, the scroll resets to 0 and the method returns at once.
				if(KaKaoProcess.mdatcount <= 0)
				{
					{
					
					if(KaKaoProcess.mdatScrollCount<3)
						MBox_Scroll_Target=0;
					else
					{
						// Three rows fit on screen. Example: 7 rows allow a top row of at most 4.
						if(MBox_Scroll_Target > KaKaoProcess.mdatScrollCount-3)MBox_Scroll_Target = KaKaoProcess.mdatScrollCount-3;
					}
					// Each row is 118 units tall.
					MBoxScrollY = MBox_Scroll_Target*118;
					}
	
					return;
				}
			}
		}
		

		if(KaKaoProcess.mdatScrollCount<3)
			MBox_Scroll_Target=0;
		else
		{
			if(MBox_Scroll_Target > KaKaoProcess.mdatScrollCount-3)MBox_Scroll_Target = KaKaoProcess.mdatScrollCount-3;
		}
		MBoxScrollY = MBox_Scroll_Target*118;
		
	}

	
    private float MBoxScrollY;
    private float MBox_Scroll_Target;
	
	   protected Menu menu;

	   protected ImageProcess im;

	   protected FontManager fm;
	   
    /**
     * Only types 5 and 8 replace the icon. Any other type keeps the previous IconImg.
     */
    public void SetReword(int num, int type, int count)
    {
    	reword_choice = num;
    	reword_type = type;
    	reword_count = count;
    	
    	if(reword_type == 5)
    	{
        	IconImg = new ImgStack();
        	GameMain.CN_InsertLoading(IconImg, String.format (Messages.getString("Popup.44"), count), true); //$NON-NLS-1$
    	}
    	else if(reword_type == 8)
    	{
    		// Pet icons come from consecutive resources after pet_icon0, one for every 11 counts.
    		// Example: a count of 25 uses offset 2.
    		IconImg = im.LoadImgStack( BaseActivity.getResourceID("raw.pet_icon0")+reword_count/11);    		
    	}
    }
    
    ImgStack IconImg;
    
    public int reword_type, reword_count, reword_choice;
	
	public void SetUnitUpgrade()
	{

		GetUnitFrame(menu.mUI.ChoiceUnit);
		
		PopAniFrame[2] = 1.0f;
		PopAniFrame[3] = 0.0f;
		
		PopAngle = PopAngle1 = 0.0f;
		MarkFrame[0] = 1.0f; MarkFrame[1] = 0.0f;
		
		// Gap is soldier level minus king level. A negative gap gives 100, and any gap of 9 or
		// more uses entry 9, so the table needs at least 10 entries.
		int gap = GameMain.mydata.Soldier_Level[KingNum][menu.mUI.ChoiceUnit] - GameMain.mydata.King_Level[KingNum];
		
		if(gap < 0)
			UpPerSent =100;
		else if(gap > 8)
			UpPerSent = MenuInfo.SoldierLevelGapPersent[9];
		else 
			UpPerSent = MenuInfo.SoldierLevelGapPersent[gap];
	}

	/**
	 * Rows 0 to 5 hold walk animations for the current level and the next five. Row 6 holds the
	 * attack animation at the current level.
	 */
	private void GetUnitFrame(int ThisPlaceNum)
	{
		int nowLevel = GameMain.mydata.Soldier_Level[KingNum][ThisPlaceNum];
		int kind;
		for(int i=0;i<6;i++)
		{
			// Levels past the maximum are marked with -1 in column 0 and their other columns are
			// left as they were.
			if(nowLevel <= GameMain.SOLDIER_MAX_LEVEL)
			{
				kind = UnitStat.KIND(ThisPlaceNum, nowLevel);
				UnitFrame[i][ 0 ] = GameMain.SData[kind].FDANum;
				UnitFrame[i][ 1 ] = GameMain.SData[kind].WalkStartFrame;
				// Column 2 is the running frame, so it starts at the first frame.
				UnitFrame[i][ 2 ] = UnitFrame[i][1];
				UnitFrame[i][ 3 ] = GameMain.SData[kind].WalkEndFrame;
				UnitFrame[i][ 4 ] = kind;
				UnitFrame[i][ 5 ] = nowLevel;
				UnitFrame[i][9] = GameMain.SData[kind].HeadImgNum;
			}
			else
			{
				UnitFrame[i][ 0 ] = -1;
			}
			
			nowLevel++;
		}
		
		int nowLevel2 = GameMain.mydata.Soldier_Level[KingNum][ThisPlaceNum];
		
		int[][][] SDataAttFrame = GameMain.SDataAttFrame;

		kind = UnitStat.KIND(ThisPlaceNum, nowLevel2);
		UnitFrame[6][ 0 ] = GameMain.SData[kind].FDANum;
		UnitFrame[6][ 1 ] = GameMain.SData[kind].AttStartFrame;
		UnitFrame[6][ 2 ] = UnitFrame[6][1];
		UnitFrame[6][ 3 ] = GameMain.SData[kind].AttEndFrame;
		UnitFrame[6][ 4 ] = kind;
		UnitFrame[6][ 5 ] = nowLevel2;

		if(ThisPlaceNum == 1)
		{
			UnitFrame[6][6] = GameMain.SData[kind].ShotFrame[0];
			UnitFrame[6][7] = GameMain.SData[kind].ShotFrame[1];
			UnitFrame[6][8] = GameMain.SData[kind].ShotFrame[2];
		}
		else
		{
			// Columns 6 to 8 hold up to three attack frames. A fourth would land in column 9 and
			// be overwritten by the head image below.
			UnitFrame[6][8] = UnitFrame[6][7] = UnitFrame[6][6] = -1;
			int count = GameMain.SDataAttFrameCount[kind];

			for(int i=0;i<count;i++)
			{
				UnitFrame[6][i+6] = SDataAttFrame[kind][i][0];
			}
		}
		UnitFrame[6][9] = GameMain.SData[kind].HeadImgNum;
	}

	private void DrawUnitStat(int ThisUnitKind, int Level, float mx, float my, float size, int odd, int passive)
	{
		GeneralData gdat = GameMain.SData[ThisUnitKind];
		String UnitKindStr = Messages.getString("Popup.45"); //$NON-NLS-1$
		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 113, mx, my, size);

		// Only 0 (white) and 1 (yellow) are handled. Any other value keeps the default text and
		// the previous font.
		switch(odd)
		{
		case 0:
			fm.SetFont(1, 28, 255, 255, 255, 255);
			UnitKindStr =String.format (Messages.getString("Popup.46"), Level); //$NON-NLS-1$
			break;
		case 1:
			fm.SetFont(1, 28, 255, 255, 0, 255);
			UnitKindStr =String.format (Messages.getString("Popup.47"), Level); //$NON-NLS-1$
			break;
		}
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(UnitKindStr, mx+29*size, my+8*size, 0, -2, size, size);
		
		fm.SetFont(2, 19, 240, 232, 192, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		UnitKindStr = String.format(Messages.getString("Popup.48"), (int)UnitStat.ATT(0,ThisUnitKind, Level, false)); //$NON-NLS-1$
		fm.DrawStrSize(UnitKindStr, mx+30*size, my+39*size, 0, -1, size, size);
		
		fm.SetFontColor(240, 232, 192, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		UnitKindStr = String.format(Messages.getString("Popup.49"), (int)UnitStat.HP(0,ThisUnitKind, Level, false, false)); //$NON-NLS-1$
		fm.DrawStrSize(UnitKindStr, mx+30*size, my+60*size, 0, -1, size, size);
		
		fm.SetFontColor(240, 232, 192, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		UnitKindStr = String.format(Messages.getString("Popup.50"), GameMain.SData[ThisUnitKind].Food); //$NON-NLS-1$
		fm.DrawStrSize(UnitKindStr, mx+30*size, my+81*size, 0, -1, size, size);

		
		// The passive line is drawn only when the unit has a positive passive value.
		if(gdat.Passive[0] > 0)
		{
			fm.SetFont(2, 16, 29, 223, 166, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			switch(passive)
			{
			case 0:
				UnitKindStr = String.format(Messages.getString("Popup.51"), gdat.Passive[0]); //$NON-NLS-1$
				break;
			case 1:
				UnitKindStr = String.format(Messages.getString("Popup.53"), gdat.Passive[0]); //$NON-NLS-1$
				break;
			default:
				UnitKindStr = String.format(Messages.getString("Popup.55"), gdat.Passive[0]); //$NON-NLS-1$
				break;
			
			}
			fm.DrawStrSize(UnitKindStr, mx+30*size, my+102*size, 0, -1, size, size);
		}
		
	}
    


	private String GetKingSubStat(int num, int level)
	{
		String str = Messages.getString("Popup.57"); //$NON-NLS-1$
		// The bonus grows linearly. Example: 2 per level at level 5 shows 10.
		str = Messages.getString(PopupInfo.KingStatSubName[num])+Messages.getString("Popup.58")+(GameInfo.KingStatPersent[num]*level)+Messages.getString("Popup.59"); //$NON-NLS-1$ //$NON-NLS-2$
		return str;
	}

	private void DrawPetInfo(float x, float y, PETData pd, int Level, float DSize, boolean IsNextlevel)
	{
		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 98, x, y, DSize);
		String str;

		if(IsNextlevel == false)
		{
			fm.SetFont(1, 25, 255, 255, 255, 255);
			str = String.format(Messages.getString("Popup.61"), Level); //$NON-NLS-1$
		}
		else
		{
			fm.SetFont(1, 25, 255, 255, 0, 255);
			str = String.format(Messages.getString("Popup.60"), Level); //$NON-NLS-1$
		}
		
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, x+25*DSize, y+35*DSize, 0, -3, DSize, DSize);

		if(PetExMode == 0)
		{
			fm.SetFont(2, 17, 240, 232, 192, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			// Attack is base plus step per level above 1. Example: base 10, step 2, level 5 gives
			// 18.
			str = Messages.getString(PetInfo.AttTypeExplan[pd.AttInfo[0]])+Messages.getString("Popup.62")+(pd.AttInfo[1]+(Level-1)*pd.AttInfo[2]); //$NON-NLS-1$
			fm.DrawStrSize(str, x+150*DSize, y+17*DSize, 0, -1, DSize, DSize);
			for(int i=0;i<2;i++)
			{
				if(pd.Skill[i][0] >= 0)
				{
					fm.SetStrokeColor(0, 0, 0, 255);
					str = PetInfo.GetPetStatStr(pd.Skill[i][0], pd.Skill[i][1], pd.Skill[i][2], Level-1);
					fm.DrawStrSize(str, x+150*DSize, y+(37+20*i)*DSize, 0, -1, DSize, DSize);
				}
			}
		}
		else
		{
			// Each extra mode adds 30 levels, and the skills are shown at level 30.
			int lv = Level+(PetExMode*30);
			{
				fm.SetFont(2, 14, 240, 232, 192, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				str = Messages.getString(PetInfo.AttTypeExplan[pd.AttInfo[0]])+Messages.getString("Popup.63")+(pd.AttInfo[1]+(lv-1)*pd.AttInfo[2]); //$NON-NLS-1$
				fm.DrawStrSize(str, x+150*DSize, y+10*DSize, 0, -1, DSize, DSize);
			}
			
			
			for(int i=0;i<2;i++)
			{
				if(pd.Skill[i][0] >= 0)
				{
					fm.SetStrokeColor(0, 0, 0, 255);
					str = PetInfo.GetPetStatStr(pd.Skill[i][0], pd.Skill[i][1], pd.Skill[i][2], 30-1);
					fm.DrawStrSize(str, x+150*DSize, y+(26+16*i)*DSize, 0, -1, DSize, DSize);
				}
			}

			fm.SetFont(2, 14, 0, 255, 255, 255);
			for(int i=0;i<2;i++)
			{
				str = PetInfo.GetPetExStr(PetTab, GameMain.mydata.petExType[PetTab], i, Level);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(str, x+150*DSize, y+(58+16*i)*DSize, 0, -1, DSize, DSize);

			}
		}
	}

	private void DrawGuildBuffStat(int num, int guildLevel, float sx, float sy, float x, float y, float size, int mode)
	{
		// Column 0 is skipped, so buff num is read from column num+1, and zero-valued buffs are
		// not drawn.
		if(GuildAction.guildLevelInfo[guildLevel][num+1] > 0)
		{
			// Mode 1 highlights buffs that rose since the previous guild level. That comparison
			// reads guildLevel-1, so mode 1 needs a guildLevel of 1 or more.
			if( 
				(mode == 1) && (
					(GuildAction.guildLevelInfo[guildLevel][num+1] > GuildAction.guildLevelInfo
							[guildLevel-1][num+1])))	
			{
				fm.SetFont(2, 18, 210, 255, 0, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
			}
			else 
				fm.SetFont(2, 18, 216, 213, 209, 255);
			
			String str = Messages.getString(GuildAction.GuildBuffName[num])+(GuildAction.guildLevelInfo[guildLevel][num+1]);
			fm.DrawStrSize(str, sx+x*size, sy+y*size, 20, -1, size, size);
		}
	}
	private void DrawMission(MISSION_DATA  md, int Count,  float mx, float my, float ax, float ay, float size)
	{
		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 13, mx+ax*size, my+ay*size, size);
		fm.SetFont(2, 22, 145, 41, 0, 255);
		fm.DrawStrSize(md.TitleText, mx+(36+ax)*size, my+(34+ay)*size, 40, -1, size, size);


		fm.SetFont(2, 18, 0,0,0, 255);
		fm.DrawStrSize(md.Explan, mx+(36+ax)*size, my+(57+ay)*size, 40, -1, size, size);
		
		float barlen;
		
		if(md.rewardLevel < md.endLevel)
		{
			// The bar grows with progress toward the current reward target and is capped at full
			// width. Once every reward is taken, it is drawn full.
			barlen = MenuUI.MenuImg.si[15].wid*md.NowCount/md.target_count[md.rewardLevel];
			if(barlen >= MenuUI.MenuImg.si[15].wid) barlen=MenuUI.MenuImg.si[15].wid;
		}
		else
			barlen = MenuUI.MenuImg.si[15].wid;

		im.DrawImgS(MenuUI.MenuImg, 15, mx+(40+ax)*size, my+(81+ay)*size, 0, 0, barlen, MenuUI.MenuImg.si[15].hei, barlen*size, MenuUI.MenuImg.si[15].hei*size);
		
		fm.SetFont(2, md.CountSize+1, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(md.CountText, mx+(232+ax)*size, my+(98+ay)*size, 40, 0, size, size);
		
	
		// A reward is ready when the claimed level trails the reached level. The button id is
		// 280000 plus the mission index.
		if(md.rewardLevel <md. nowLevel)
		{
			menu.mUI.DrawButtonSize(MenuUI.MenuImg, 14, mx+(369+ax)*size, my+(11+ay)*size, 280000+Count, 1, size);
			// GL_ONE, GL_ONE gives additive blending for the rotating glow. The next call restores
			// GL_ONE, GL_ONE_MINUS_SRC_ALPHA for normal drawing.
			GLES11.glBlendFunc(1, 1);
			im.DrawImgSRotateCenterSize(MenuUI.MenuImg, 134, menu.mUI.btx+50*size*menu.mUI.btsize, menu.mUI.bty+42*size*menu.mUI.btsize, PopAngle, menu.mUI.btsize*size);
			GLES11.glBlendFunc(1, 771);

			// Reward types not listed here draw no icon.
			switch(md.reward_type[md.rewardLevel])
			{
			case 1:
				im.DrawImgS(GameMain.CommonImg, 38, menu.mUI.btx+26*size*menu.mUI.btsize, menu.mUI.bty+12*size*menu.mUI.btsize, 51*size*menu.mUI.btsize, 52*size*menu.mUI.btsize);
				break;
			case 2:
				im.DrawImgS(GameMain.CommonImg, 39, menu.mUI.btx+29*size*menu.mUI.btsize, menu.mUI.bty+15*size*menu.mUI.btsize, 52*size*menu.mUI.btsize, 50*size*menu.mUI.btsize);
				break;
			case 3:
				im.DrawImgS(GameMain.CommonImg, 57, menu.mUI.btx+29*size*menu.mUI.btsize, menu.mUI.bty+15*size*menu.mUI.btsize, 52*size*menu.mUI.btsize, 50*size*menu.mUI.btsize);
				break;
			case 4:
				im.DrawImgS(GameMain.CommonImg, 40, menu.mUI.btx+29*size*menu.mUI.btsize, menu.mUI.bty+15*size*menu.mUI.btsize, 52*size*menu.mUI.btsize, 44*size*menu.mUI.btsize);
				break;
			case 81:
				im.DrawImgS(GameMain.CommonImg, 43, menu.mUI.btx+29*size*menu.mUI.btsize, menu.mUI.bty+15*size*menu.mUI.btsize, 52*size*menu.mUI.btsize, 44*size*menu.mUI.btsize);
				break;
			case 82:
				im.DrawImgS(GameMain.CommonImg, 44, menu.mUI.btx+29*size*menu.mUI.btsize, menu.mUI.bty+15*size*menu.mUI.btsize, 52*size*menu.mUI.btsize, 44*size*menu.mUI.btsize);
				break;
			}
			
			fm.SetFont(2, 22, 255,255,255,255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(md.RewardText, menu.mUI.btx+50*size*menu.mUI.btsize, menu.mUI.bty+60*size*menu.mUI.btsize, 20, -1, size*menu.mUI.btsize, size*menu.mUI.btsize);
		}
		else if(md.rewardLevel >= md.endLevel)
		{
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 188, mx+(374+ax)*size, my+(7+ay)*size, size);
		}
		else
		{
			switch(md.reward_type[md.rewardLevel])
			{
			case 1:
				im.DrawImgS(GameMain.CommonImg, 38, mx+(394+ax)*size, my+(14+ay)*size, 51*size, 52*size);
				break;
			case 2:
				im.DrawImgS(GameMain.CommonImg, 39, mx+(397+ax)*size, my+(17+ay)*size, 52*size, 50*size);
				break;
			case 3:
				im.DrawImgS(GameMain.CommonImg, 57, mx+(397+ax)*size, my+(17+ay)*size, 52*size, 50*size);
				break;
			case 4:
				im.DrawImgS(GameMain.CommonImg, 40, mx+(397+ax)*size, my+(17+ay)*size, 52*size, 44*size);
				break;
			case 81:
				im.DrawImgS(GameMain.CommonImg, 43, mx+(394+ax)*size, my+(14+ay)*size, 51*size, 52*size);
				break;
			case 82:
				im.DrawImgS(GameMain.CommonImg, 44, mx+(394+ax)*size, my+(14+ay)*size, 51*size, 52*size);
				break;
			}
			fm.SetFont(2, 22, 255,255,255,255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(md.RewardText, mx+(418+ax)*size, my+(62+ay)*size, 20, -1, size, size);
			fm.SetFont(2, 16, 255,233, 145, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.64"), mx+(418+ax)*size, my+(84+ay)*size, 20, 0, size, size); //$NON-NLS-1$
		}
	}

	private void DrawAttend(float mx, float my, float x, float y, float size)
	{
		im.DrawImgSSizeNotCenter(AttendBoard, 0, mx+x*size, my+y*size, size);
		float nx, ny;

		for(int i=0;i<GameMain.mydata.AttendCount;i++)
		{
			// Seven stamps per row, spaced 138 by 77. Example: day 9 sits in column 2 of row 1.
			nx = mx+(2+x+((i%7)*138))*size;
			ny = my+(2+y+((i/7)*77))*size;
			// The current page's stamp animates with PopFrame. The others show the final frame.
			if(GameMain.GoAttendPage == i)
				im.DrawFXGScale(AttendMark, nx, ny, size, PopFrame);
			else
				im.DrawFXGScale(AttendMark, nx, ny, size, AttendMark.fxgcount-1);
		}
	}
}
