/*
 * Runs the menu's per-frame UI logic: it handles the social friend-list button codes, drives the
 * menu animations (chronicle chapter cards, pet stars, mileage counters, a slide-in banner, relic
 * upgrade and make effects) and fills or clears the upgrade and sell slots automatically. Static
 * flags such as RelicUpgrade, RelicMake, RelicDestroy and StartHistoryMode are each read once by
 * an action method, which clears the flag and starts the matching frame counter or step. Slot
 * arrays and their counts must stay paired with the isUpgradeCheck and isSell flags on the
 * inventory entries they point to.
 */
package com.landetix.sd3.menu;

import java.util.Calendar;

import com.landetix.image.FXGStack;
import com.landetix.image.ImgStack;
import com.landetix.network.MainNetwork;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.platform.country_kr.Band.BANDManager;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

public class MenuUI {
	public static float DisplayFriendlyPoint;	/** 친밀도 화면에 뿌릴때 사용 */
	public static float DisplayGoldMileage;		/** 마일리지 화면에 뿌릴때 사용 */
	public static float DisplayRubyMileage;		/** 마일리지 화면에 뿌릴때 사용 */
	public static float DisplayCandyMileage;		/** 마일리지 화면에 뿌릴때 사용 */
	
	public static boolean PowerUpgrade = false;	/** 무장 성장 액션 */
	public static boolean RelicUpgrade = false;	/** 장비 성장 액션 */
	public static boolean RelicMake = false;	/** 장비 제작 액션 */
	public static boolean RelicDestroy = false;	/** 장비 파괴 액션 */
	public static boolean StartHistoryMode = false;
	public static int usePotionCount;
	private int RelicMatTab;
	/**
	 * Copied into relicMaterial[RelicMatTab] only when the upgrade effect ends or the make effect
	 * reaches frame 93, so the shown material counts change at that moment rather than when the
	 * action starts.
	 */
	public static int[] SaveRelicMaterial;

	int GeneralInsertCount;
	public int GeneralSellCount;
	/**
	 * Holds the inventory indices (or GameMain.POTION_NUMBER) of the first GeneralInsertCount
	 * materials; InsertAutoGeneral never fills more than 10.
	 */
	int[] GeneralInsertSlot;
	/**
	 * Only the first GeneralSellCount entries are valid; InsertAutoGeneral stops adding at 20.
	 */
	public int[] GeneralSellSlot;

	private int GeneralInvenAngle;	/** 각도 */
	/**
	 * Index 0 bounces between 0 and 10 in steps of 0.5, and index 1 is the direction (0 rising, 1
	 * falling), so one sweep takes 20 frames.
	 */
	private float[] EquipFrame;	/** 장비 효과 */
	/**
	 * Index 1 is the projected experience after the inserted materials, which InsertAutoGeneral
	 * compares against the level cap.
	 */
	private float[] GeneralUpgradeDisplayExp; /** 오르는 경험치 게이지 */

	public int historyStartFrame;	/** 연대기 시작 프레임 */
	public int RelicUpgradeFrame;	/** 장비 강화 액션 프레임 */
	public int RelicMakeFrame;		/** 장비 제작 액션 프레임 */

	protected Menu menu;
	
	/**
	 * Eight rows of [x, y, angle, scale, age]; the angle grows 0.3 per frame, and a row is
	 * respawned when its age reaches 180.
	 */
	private float[][] PetStar;
	/**
	 * Index 0 is a scale pulsing between 1.0 and 1.05 at 0.002 per frame (25 frames each way), and
	 * index 1 is the direction.
	 */
	private float[] PetHungryFrame;

	InvenSortData[] GInven;	/** 무장 정렬 데이터 */
	InvenSortData RelicInven;	/** 장비 정렬 데이터 */

	public ImgStack HistoryChapterImg;
	FXGStack RelicUpgradeFXG;//유물
	FXGStack RelicMakeFXG;//유물

	/**
	 * Returns false for codes it does not know, but also for several codes it does act on (400007
	 * to 400009, 400110, 400111 and 400120 to 400122), so false does not by itself mean the press
	 * went unhandled.
	 */
	protected boolean BANDBut(int LastBut) {
		boolean ModuleResult = true;	
		switch( LastBut )
		{
		case 400000:		menu.SetPopup( -1 ); GameMain.bm.setSearchBoxShow(false); break;	/** 메뉴 - 찾기-팝업 - 닫기 */
		case 400001:		
		case 400002:		
		case 400003:		
			// Codes 400001 to 400003 select tabs 0 to 2; only tab 1 shows the search box, and it
			// requests recommendations only while the cached list is empty.
			int v = LastBut - 400001;
			menu.pop.PopTab = v; 
			if(menu.pop.PopTab==1)
			{
				GameMain.bm.setSearchBoxShow(true);
				if(BANDManager.recommendeFriendDat.size() <= 0)
					MainNetwork.BAND_BACK_GetRecommand();
			} else {
				GameMain.bm.setSearchBoxShow(false);
			}
			break;
		case 400004:	
			// An empty search string sends no request.
			if(BANDManager.searchStr.length() > 0)
				MainNetwork.BAND_SEND_FindFriend(BANDManager.searchStr); 
			break;
			
		case 400005: MainNetwork.BAND_BACK_GetRecommand(); break;
			
		case 400006:	menu.pop.SetBandSubTab(1); break;
		case 400007:	menu.pop.SetBandSubTab(2); ModuleResult = false; break;
		case 400008:	menu.pop.SetBandSubTab(3); ModuleResult = false; break;
		case 400009: 
			GameMain.fbmanager.InviteFriends();
			ModuleResult = false;
			break;
			
		case 400100:	menu.pop.SetBandSubTab(-1); break;
		case 400101:	
			menu.pop.SetBandSubTab(-1); 
			// menu.pop.Choice must be a valid index into KaKaoProcess.fdat; it is set by a press
			// in the 400500 range.
			MainNetwork.BAND_SEND_DeleteFriend(KaKaoProcess.fdat.get(menu.pop.Choice).userIdx); 
			break;
			
		case 400110:
			// Sub-tab 1 pages list 0, and every other sub-tab pages list 1.
			if(menu.pop.BandSubTab==1)
				GameMain.bm.getFriends_Pre(0);
			else
				GameMain.bm.getFriends_Pre(1);
			ModuleResult = false;
			break;
		case 400111:
			if(menu.pop.BandSubTab==1)
				GameMain.bm.getFriends_Next(0);
			else
				GameMain.bm.getFriends_Next(1);
			ModuleResult = false;
			break;
			
		case 400120:
			GameMain.fbmanager.Login();
			ModuleResult = false;
			break;
		case 400121:
			// The page stays within 0 to fb_maxPage[0], and friends are fetched again only when
			// the page actually changes.
			if(GameMain.bm.fb_nowPage[0]>0)
			{
				GameMain.bm.fb_nowPage[0]--;
				GameMain.fbmanager.GetAppFriend();
			}
			ModuleResult = false;
			break;
		case 400122:
			if(GameMain.bm.fb_nowPage[0]<GameMain.bm.fb_maxPage[0])
			{
				GameMain.bm.fb_nowPage[0]++;	
				GameMain.fbmanager.GetAppFriend();
			}
			ModuleResult = false;
			break;

		default :
			// Each range of 100 codes carries a list index, for example 400623 accepts the request
			// at requestMeFDat index 23; the break inside each if leaves the switch, so later
			// ranges are not tested.
			if(LastBut>=400500
					&& LastBut<400500+100 )
			{
				int index = LastBut-400500;
				menu.pop.Choice = index;
				menu.pop.SetBandSubTab(0);
				ModuleResult = true;
				break;
			}
		
	    	if(LastBut>=400600
	    			&& LastBut<400600+100 )
	    	{
	    		int index = LastBut-400600;
	    		MainNetwork.BAND_SEND_Request_OK(BANDManager.requestMeFDat.get(index).userIdx); 
	    		ModuleResult = true;
	    		break;
	    	}
			if(LastBut>=400700
					&& LastBut<400700+100 )
			{
				int index = LastBut-400700;
				MainNetwork.BAND_SEND_Request_NO(BANDManager.requestMeFDat.get(index).userIdx); 
				ModuleResult = true;
				break;
			}
			
			if(LastBut>=400800
					&& LastBut<400800+100 )
			{
				int index = LastBut-400800;
				MainNetwork.BAND_SEND_Request(1, Messages.getString("MenuUI.968"), BANDManager.recommendeFriendDat.get(index).userIdx); 
				ModuleResult = true;
				break;
			}

			if(LastBut>=400900
					&& LastBut<400900+100 )
			{
				int index = LastBut-400900;
				MainNetwork.BAND_SEND_Request(0, BANDManager.band_appDat.get(index).KakaoID, 0L);
				ModuleResult = true;
				break;
			}
			if(LastBut>=401000
					&& LastBut<401000+100 )
			{
				int index = LastBut-401000;
				MainNetwork.BAND_SEND_Request(1, Messages.getString("MenuUI.969"), BANDManager.fb_appDat.get(index).userIdx);
				ModuleResult = true;
				break;
			}
			if(LastBut>=401100
					&& LastBut<401100+100 )
			{
				int index = LastBut-401100;
				GameMain.bm.inviteBandFriends(index);
				ModuleResult = true;
				break;
			}

			// None of the ranges matched.
			ModuleResult = false;
		}
		return ModuleResult;
	}
	/**
	 * Always returns false here, so no module button is handled by this class.
	 */
	protected boolean ModuleBut(int LastBut) { 
		return false; 
	}

	float historyPosition_start,historyPosition_width;
	/**
	 * Lays out the seven chapter cards in a row starting at x 115 and spaced 140 apart (card 3
	 * sits at 115+3*140 = 535), with y 124, scale 1 and no extra width. It clears any closing card
	 * and opens the card for the current weekday, Monday being 0 and Sunday 6. CheckServerEvent is
	 * called before weekday is read.
	 */
	private void SetHistoryDay()
	{
		Menu.gMain.CheckServerEvent();
		historyCloseChapter = -1;
		historyPosition_start = 115f;
		historyPosition_width = 140;
		for( int i = 0 ; i < 7 ; i++ )
		{//TODO 7개 하드 코딩
			historyChapterdat[i][0] = historyPosition_start+i*historyPosition_width;
			historyChapterdat[i][1] = 124;
			historyChapterdat[i][2] = 1.0f;
			historyChapterdat[i][3] = 0.0f;
		}
		switch( Menu.gMain.weekday )
		{
		case Calendar.SUNDAY : historyOpenChapter = 6; break;
		case Calendar.MONDAY : historyOpenChapter = 0; break;
		case Calendar.TUESDAY : historyOpenChapter = 1; break;
		case Calendar.WEDNESDAY : historyOpenChapter = 2; break;
		case Calendar.THURSDAY : historyOpenChapter = 3; break;
		case Calendar.FRIDAY : historyOpenChapter = 4; break;
		case Calendar.SATURDAY : historyOpenChapter = 5; break;
		}
	}

	private void PetStarAction()
	{
		for( int i = 0 ; i < 8 ; i++ )
		{
			PetStar[i][2] += 0.3f;
			if( (PetStar[i][4] += 1.0f) >= 180.0f )
			{
				// A respawned star gets a new random position, angle and scale, and its age
				// restarts at 0.
				PetStar[i][0] = Utils.rand( 950 )+10;
				PetStar[i][1] = Utils.rand( 400 )+100;
				PetStar[i][2] = Utils.rand( 360 );
				PetStar[i][3] = 0.2f+Utils.rand( 81 )*0.01f;
				PetStar[i][4] = 0.0f;
			}
		}
		if( PetHungryFrame[1] == 0 )
		{
			PetHungryFrame[0] += 0.002f;
			if( PetHungryFrame[0] >= 1.05f ) PetHungryFrame[1] = 1.0f;
		} else {
			PetHungryFrame[0] -= 0.002f;
			if( PetHungryFrame[0] <= 1.0f ) PetHungryFrame[1] = 0.0f;
		}
	}
	/**
	 * Used only for a general with Num of 2000 or more while PowerUpgrade is set and at least one
	 * material is inserted. It tries material prefixes from the longest down. Each material adds
	 * (grade+1)*GENERAL_EXP_BY_GRADE, a potion using the target's grade, and the total is tripled.
	 * At the first prefix length i whose level stays under MaxLevel+superCount, it keeps i+1
	 * materials. Example: with 5 inserted, if i=3 is the first under the cap, Gap=1 and one slot
	 * is removed. If no prefix fits, Gap stays 0.
	 */
	private void CheckMaxLevel_PowerUpgrade()
	{
		if( GameMain.mydata.gInven.get( GInven[0].Choice).Num >= 2000 && PowerUpgrade && GeneralInsertCount > 0 )
		{
			GeneralInven gi = GameMain.mydata.gInven.get( GInven[0].Choice); 
			GeneralData gdat = GameMain.GData[gi.Num/1000][gi.Num%1000];
			// Experience per level for the target's grade, Num/1000.
			int MaxExp = (((gi.Num/1000)+1)*MenuInfo.GENERAL_EXP_BY_GRADE);
			int Gap = 0;
			System.err.println("----");
			for( int i = GeneralInsertCount ; i > 0 ; i-- )
			{
				int  exp = gi.Exp;
				for( int j = 0 ; j < i ; j++ )
				{
					if( GeneralInsertSlot[j] == GameMain.POTION_NUMBER )
					{
						exp += (((gi.Num/1000)+1)*MenuInfo.GENERAL_EXP_BY_GRADE);
					} else {
						exp += (((GameMain.mydata.gInven.get(GeneralInsertSlot[j]).Num/1000)+1)*MenuInfo.GENERAL_EXP_BY_GRADE);
					}
				}
				exp *= 3;
				int TargetLevel = gi.Level+(exp/MaxExp);
				if( TargetLevel < gdat.MaxLevel+gi.superCount )
				{
					Gap = GeneralInsertCount-(i+1);
					// Setting i to 0 ends the outer loop after the first fitting prefix.
					i = 0;
				}
			}
			// Each call passes the current last index, so materials are removed from the end.
			for( int i = 0 ; i < Gap ; i++ ) OutInsertGeneral( GeneralInsertCount-1 );
		}
	}

	/**
	 * Acts as a toggle for the current screen: if slots are already filled it empties them,
	 * otherwise it fills them.
	 */
	private void InsertAutoGeneral()
	{
		switch( menu.MenuState )
		{
		case 3:
		{
			if( GeneralInsertCount > 0 )
			{
				// The i-- in the argument cancels the i++, so index 0 is passed every time; the
				// loop ends only once GeneralInsertCount reaches 0.
				for( int i = 0 ; GeneralInsertCount > 0 ; i++ ) OutInsertGeneral( i-- );
			} else {
				GeneralInven gi = GameMain.mydata.gInven.get( GInven[0].Choice); 
				GeneralData gdat = GameMain.GData[gi.Num/1000][gi.Num%1000];
				int MaxExp = (((gi.Num/1000)+1)*MenuInfo.GENERAL_EXP_BY_GRADE);
				// Auto-fill starts only if the projected level is still under the cap.
				if( (int)(gi.Level+(GeneralUpgradeDisplayExp[1]/MaxExp)) < gdat.MaxLevel+gi.superCount )
				{
					for( int i = 0 ; i < GInven[1].Count ; i++ )
					{
						// Entries already flagged are skipped. The flag is set together with the
						// slot so that the two stay paired.
						if( !GameMain.mydata.gInven.get( GInven[1].Show[i]).isUpgradeCheck )
						{
							if( GeneralInsertCount >= 10 ) break;
							GeneralInsertSlot[GeneralInsertCount ] = GInven[1].Show[i];
							GameMain.mydata.gInven.get( GInven[1].Show[i]).isUpgradeCheck = true; 
							GeneralInsertCount++;

							// After each added material the projection is rebuilt from the current
							// Exp plus the MenuCheck gain plus the potions. Potions count three
							// times over for Num of 2000 or more with PowerUpgrade. The loop stops
							// as soon as the cap is reached, so the last material added may be the
							// one that reaches it.
							GeneralUpgradeDisplayExp[1] = GameMain.mydata.gInven.get( GInven[0].Choice).Exp+MenuCheck.GeneralExpUpPoint( GeneralInsertSlot, GeneralInsertCount, GameMain.mydata, GameMain.mydata.gInven.get( GInven[0].Choice).Num, PowerUpgrade );
							if( GameMain.mydata.gInven.get( GInven[0].Choice).Num >= 2000 && PowerUpgrade )
								GeneralUpgradeDisplayExp[1] += usePotionCount*((gi.Num/1000)+1)*MenuInfo.GENERAL_EXP_BY_GRADE*3;
							else
								GeneralUpgradeDisplayExp[1] += usePotionCount*((gi.Num/1000)+1)*MenuInfo.GENERAL_EXP_BY_GRADE;

							if( (int)(gi.Level+(GeneralUpgradeDisplayExp[1]/MaxExp)) >= gdat.MaxLevel+gi.superCount ) break;
						}
					}
				}
			}
			break;
		}
		case 11:
			// Fills the sell slots only while fewer than 20 are used and fewer than the number
			// shown; otherwise it clears them all. The money total is recomputed either way.
			if( GeneralSellCount < 20 && GeneralSellCount < GInven[8].Count )
			{
				for( int i = 0 ; i < GInven[8].Count ; i++ )
				{
					if( !GameMain.mydata.gInven.get( GInven[8].Show[i]).isSell && GeneralSellCount < 20 )
					{
						GeneralSellSlot[GeneralSellCount] = GInven[8].Show[i];
						GameMain.mydata.gInven.get( GInven[8].Show[i]).isSell = true;
						GeneralSellCount++;
					}
				}
				accSellGeneralMoney();
			} else {
				for( int i = 0 ; GeneralSellCount > 0 ; i++ ) OutInsertGeneral( i-- );
				accSellGeneralMoney();
			}
			break;
		}

	}

	private void MileageAction()
	{
		// Each displayed value is moved toward the stored total by MenuCheck once per call.
		DisplayFriendlyPoint = MenuCheck.FriendlyPointCheck(GameMain.mydata.FriendlyPoint, DisplayFriendlyPoint);
		DisplayGoldMileage = MenuCheck.MileageCheck( GameMain.mydata.GoldMileage, DisplayGoldMileage );
		DisplayRubyMileage = MenuCheck.MileageCheck( GameMain.mydata.RubyMileage, DisplayRubyMileage );
		DisplayCandyMileage = MenuCheck.MileageCheck( GameMain.mydata.CandyMileage, DisplayCandyMileage );
	}

	private int NoConD_State;	/** 오버액션 상태 */
	private float NoConD_X;		/** 오버 액션 X 좌표 */
	private int NoConD_Frame;	/** 오버 액션 프레임 */
	/**
	 * Runs a banner as a state machine: 0 wait, 1 slide in, 2 hold, 3 slide out, 4 done. It
	 * advances only while no popup, sub-popup or talk is open, so the animation pauses behind
	 * them. When both backgroundFightInfo counts are 0, state 0 goes straight to 4.
	 */
	private void NoConnectDefenseInfoAction()
	{
		if( NoConD_State <= 3 && menu.pop.PopupState == -1 && menu.subpop.SubState == -1 && Menu.gMain.talk.TalkNum < 0 )
		{
			switch( NoConD_State )
			{
			case 0://대기
				if( GameMain.mydata.backgroundFightInfo[0] > 0 || GameMain.mydata.backgroundFightInfo[1] > 0 )
				{
					NoConD_State = 1;
					NoConD_X = 0;
				} else {
					NoConD_State = 4;
				}
				break;
			case 1://입장
				// Moves 1/20 of the remaining gap toward the width of image 70 each frame, then
				// snaps once the gap is under 0.1.
				NoConD_X += (Map.MapImg.si[70].wid-NoConD_X)/20.0f;
				if( Map.MapImg.si[70].wid-NoConD_X < 0.1f )
				{
					NoConD_X = Map.MapImg.si[70].wid;
					NoConD_State = 2;
					NoConD_Frame = 0;
				}
				break;
			case 2://정지
				// Holds the banner for 600 frames.
				if( ++NoConD_Frame >= 600 )
				{
					NoConD_State = 3;
				}
				break;
				case 3://퇴장
					NoConD_X -= (NoConD_X)/20.0f;
					if( NoConD_X < 0.1f )
					{
						NoConD_State = 4;
						// Clearing both counts means the banner shows once per batch of results.
						GameMain.mydata.backgroundFightInfo[1] = GameMain.mydata.backgroundFightInfo[0] = 0;
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Each frame moves the closing card back to its rest state and the open card toward x 151, y
	 * 105, scale 1.35 and extra width 749, each by 1/6 of the gap. Example: an open card at x 535
	 * moves to 535-(535-151)/6 = 471. The closing card snaps to rest once its extra width drops
	 * below 1.
	 */
	private void ActionHistoryChoice()
	{
		int OPEN_FRAME = 6, CLOSE_FRAME = 6;
		if( historyCloseChapter >= 0 )
		{
			if( historyChapterdat[historyCloseChapter][3] > 0.0f ) historyChapterdat[historyCloseChapter][3] -= historyChapterdat[historyCloseChapter][3]/CLOSE_FRAME;
			if( historyChapterdat[historyCloseChapter][2] > 1.0f ) historyChapterdat[historyCloseChapter][2] -= (historyChapterdat[historyCloseChapter][2]-1.0f)/CLOSE_FRAME;
			if( historyChapterdat[historyCloseChapter][1] < 124.0f ) historyChapterdat[historyCloseChapter][1] -= (historyChapterdat[historyCloseChapter][1]-124.0f)/CLOSE_FRAME;
			if( historyChapterdat[historyCloseChapter][3] < 1.0f )
			{
				historyChapterdat[historyCloseChapter][3] = 0.0f;
				historyChapterdat[historyCloseChapter][2] = 1.0f;
				historyChapterdat[historyCloseChapter][1] = 124.0f;
				historyCloseChapter = -1;
			}
		}
		if( historyOpenChapter >= 0 )
		{
			if( historyChapterdat[historyOpenChapter][0] != 151 ) historyChapterdat[historyOpenChapter][0] -= (historyChapterdat[historyOpenChapter][0]-151)/OPEN_FRAME;
			if( historyChapterdat[historyOpenChapter][1] != 105 ) historyChapterdat[historyOpenChapter][1] -= (historyChapterdat[historyOpenChapter][1]-105)/OPEN_FRAME;
			if( historyChapterdat[historyOpenChapter][2] < 1.35f ) historyChapterdat[historyOpenChapter][2] -= (historyChapterdat[historyOpenChapter][2]-1.35f)/OPEN_FRAME;
			if( historyChapterdat[historyOpenChapter][3] < 749.0f ) historyChapterdat[historyOpenChapter][3] -= (historyChapterdat[historyOpenChapter][3]-749.0f)/OPEN_FRAME;
			// Only the open card is animated directly; the others are chained outward from it,
			// left and right, using its scale and each card's extra width.
			int i;
			for( i = historyOpenChapter-1 ; i >= 0 ; i-- )
				historyChapterdat[i][0] = historyChapterdat[i+1][0]-170+((HistoryChapterImg.si[0].wid*historyChapterdat[i+1][2]-HistoryChapterImg.si[0].wid)/2)-historyChapterdat[i][3];
			for( i = historyOpenChapter+1 ; i < 7 ; i++ )
				historyChapterdat[i][0] = historyChapterdat[i-1][0]+(historyPosition_width+historyChapterdat[i-1][3])-((HistoryChapterImg.si[0].wid*historyChapterdat[i-1][2]-HistoryChapterImg.si[0].wid)/2);
		} else {
			// With no open card, card 0 eases back to the start x and snaps when within 0.1, and
			// the rest are chained from it.
			if( historyChapterdat[0][0] != historyPosition_start )
			{
				historyChapterdat[0][0] -= (historyChapterdat[0][0]-historyPosition_start)/OPEN_FRAME;
				if( Math.abs((historyChapterdat[0][0]-historyPosition_start)) < 0.1f ) historyChapterdat[0][0] = historyPosition_start;
			}
			for( int i = 1 ; i < 7 ; i++ )
				historyChapterdat[i][0] = historyChapterdat[i-1][0]+(historyPosition_width+historyChapterdat[i-1][3])-((HistoryChapterImg.si[0].wid*historyChapterdat[i-1][2]-HistoryChapterImg.si[0].wid)/2);
		}
	}

	/** 세팅 액션 */
	private void ActionHistorySet()
	{
		MenuCheck.CheckScroll( GInven[9].scrollData );
		// While the start sequence runs, the six generals ease 1/15 of the way per frame toward
		// HistoryLoadingPos and scale 1.22. After 120 frames the counter becomes -1 and
		// Menu.HistoryStart is set.
		if( historyStartFrame >= 0 )
		{
			for( int i = 0 ; i < 6 ; i++ )
			{
				historyGPox[i][0] += (MenuInfo.HistoryLoadingPos[i][0]-historyGPox[i][0])/15.0f;
				historyGPox[i][1] += (MenuInfo.HistoryLoadingPos[i][1]-historyGPox[i][1])/15.0f;
				historyGPox[i][2] += (1.22f-historyGPox[i][2])/15.0f;
			}
			if( ++historyStartFrame >= 120 )
			{
				historyStartFrame = -1;
				Menu.HistoryStart = true;
			}
		} else {
			// Idle animation: the angle advances 5 degrees per frame and wraps at 360.
			GeneralInvenAngle = ((GeneralInvenAngle+5)%360);
			if( EquipFrame[1] == 0 )
			{
				EquipFrame[0] += 0.5f;
				if( EquipFrame[0] >= 10.0f ) EquipFrame[1] = 1.0f;
			} else {
				EquipFrame[0] -= 0.5f;
				if( EquipFrame[0] <= 0.0f ) EquipFrame[1] = 0.0f;
			}
		}
		if( StartHistoryMode )
		{
			// The flag is cleared before SetHistoryStart so that the start runs only once per
			// request.
			StartHistoryMode = false;
			Menu.chatOpenState = 0;
			SetHistoryStart();
		}
	}
	/** 세팅 액션 */
	private void ActionRelicSet()
	{
		MenuCheck.CheckScroll( RelicInven.scrollData );
		GeneralInvenAngle = ((GeneralInvenAngle+5)%360);
		if( EquipFrame[1] == 0 )
		{
			EquipFrame[0] += 0.5f;
			if( EquipFrame[0] >= 10.0f ) EquipFrame[1] = 1.0f;
		} else {
			EquipFrame[0] -= 0.5f;
			if( EquipFrame[0] <= 0.0f ) EquipFrame[1] = 0.0f;
		}

		// The relicSlot entries above the removed index are lowered by one so that they still
		// point at the same relics after remove shifts the list; the inventory is then rebuilt.
		if( RelicDestroy )
		{
			RelicDestroy = false;
			menu.SetPopup( -1 );
			for( int i = 0 ; i < 3 ; i++ )
				if( GameMain.mydata.relicSlot[i] > RelicInven.Choice ) GameMain.mydata.relicSlot[i]--;
			GameMain.mydata.relics.remove( RelicInven.Choice );
			SetRelicInven();
		}
	}

	/** 제작,강화 액션 */
	private void ActionRelicMaterial()
	{
		GeneralInvenAngle = ((GeneralInvenAngle+5)%360);
		// The upgrade effect takes priority over the make effect. Both play effect sound 9 at
		// frame 3.
		if( RelicUpgradeFrame >= 0 )
		{
			if( RelicUpgradeFrame == 3 ) Sound.PlayEffSnd(9);
			// The upgrade effect ends at frame fxgcount-1, returns to -1 and commits the saved
			// materials.
			if( ++RelicUpgradeFrame >= RelicUpgradeFXG.fxgcount-1 )
			{
				RelicUpgradeFrame = -1;
				for( int i = 0 ; i < MenuInfo.RELIC_GRADE_COUNT ; i++ )
					GameMain.mydata.relicMaterial[RelicMatTab][i] = SaveRelicMaterial[i];
			}
		} else if( RelicMakeFrame >= 0 )
		{
			if( RelicMakeFrame == 3 ) Sound.PlayEffSnd(9);
			else if( RelicMakeFrame == 93 ) 
			{
				for( int i = 0 ; i < MenuInfo.RELIC_GRADE_COUNT ; i++ )
					GameMain.mydata.relicMaterial[RelicMatTab][i] = SaveRelicMaterial[i];
			}
			// The make effect stops on its last frame and is never reset to -1 here.
			if( ++RelicMakeFrame >= RelicMakeFXG.fxgcount-1 ) RelicMakeFrame = RelicMakeFXG.fxgcount-1;
		}
		if( RelicUpgrade )
		{
			RelicUpgrade = false;
			// The counters start at 0 after the frame logic, so a new effect first advances on the
			// next call.
			RelicUpgradeFrame = 0;
		}
		if( RelicMake )
		{
			RelicMake = false;
			RelicMakeFrame = 0;
		}
	}

	/** 연대기 세팅용 데이터 */
	private float[][] historyChapterdat;	/** 연대기 전체 데이터 [i][0] : X좌표[i][1] : Y좌표 [i][2] : 크기 */
	/**
	 * Index of the expanded chapter card, or negative when none is open.
	 */
	private int historyOpenChapter;
	private int historyCloseChapter;

	/**
	 * Six rows of [x, y, scale] for the generals animated during the chronicle start.
	 */
	private float[][] historyGPox;	 /** 연대기 무장 배장 정지 위치 */

}
