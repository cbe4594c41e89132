/*
 * Touch handling for several menu screens: the main menu with its sliding friend and invite panel,
 * king setup, and the general setup, upgrade, promotion and over-power screens. On a first touch
 * (act 0) each handler tests a set of image buttons, each with a numeric id, whose positions and
 * presence depend on menu version, country, tutorial bits and event flags. The main menu keeps
 * state from touch-down to release: PressChoice remembers which list row or row button was
 * pressed, and the scroll flags decide whether later drag events move the list. The general
 * screens then pass every touch to GeneralInvenTouch with a mode number: 0 setup, 1 upgrade, 2
 * promotion, 4 over-power.
 */
package com.landetix.sd3.menu;

import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.TouchData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.sound.Sound;

public class MenuUI
{
    public static ImgStack MenuImg;
    static ImgStack MenuImg2;
	public ImgStack MenuImg_Global;
	public static ImgStack GuildMenuImg;
	public ImgStack justOneImg;
	
	/**
	 * Potions already committed on the upgrade screen; the element button appears only while
	 * potion minus this count is above zero.
	 */
	public static int usePotionCount = 0;
	public int butNum;
    /**
     * Row index into General_Slot when the general slots are drawn.
     */
    public static int NowKing = 0;

    /**
     * Vertical slide of the menu background; many y positions add it, and the main menu ignores
     * all touches while it exceeds 100.
     */
    protected float BackGroundY = 0;

    /**
     * Horizontal slide of the friend panel. Above 300 the main-menu buttons are live; otherwise
     * the friend list is, and panel x positions add this offset.
     */
    protected float FriendMoveX = 0;
    private float NoConD_X      = 0;
    private int NoConD_State    = 0;
    private int FriendMoveState = 0;
    private int PressChoice;    // -1: 프렌드 탭의 아무것도 안누른상태
    // 120000~159999 : 프렌드탭 선물 받기
    // 160000~179999 : 프렌드탭 초대리스트
    // 180000 : 프렌드탭 한번에 초대
	
	private float mainFriendGuildX    = 0;
	
    /**
     * Toggled between 0 and 600 by tapping the area left of the friend panel.
     */
    protected int ShowUnitLevelFrame    = 0;

	/**
	 * 0 shows the friend list, 1 the invite list; selects both the buttons tested and the list
	 * whose scroll target moves.
	 */
	private int FriendTab = 0;
	/**
	 * Negative selects the settings, collection and event buttons; otherwise only the guild button
	 * at mainFriendGuildX is tested.
	 */
	private int FriendChoice;
	private boolean FriendScrollOK = false;
	private boolean InviteScrollOK = false;
	
	protected float KingInfoX           = 0;
	int GeneralInsertCount              = 0;
	private int GeneralPromotionChoice;

	InvenSortData[] GInven;
	
	/**
	 * Row offsets for the two lists: drags move them and MenuCheck.GetTargetScrollTarget clamps
	 * them.
	 */
	private float Friend_Scroll_Target = 0;
	private float Invite_Scroll_Target = 0;
	
	private int ShowFriendCount    = 0;
	
	/**
	 * Element 1 is read as the pending experience when predicting the level reached on the upgrade
	 * screen.
	 */
	private float[] GeneralUpgradeDisplayExp;
	
	protected void MainMenuTouch(TouchData td)
	{
	    if(BackGroundY > 100)
        {
            return;
        }
	    
		if(td.act == 0)			//첫 터치
		{

			// The stamina push slides in with NoConD_X; subtracting the image width puts its right
			// edge at NoConD_X.
			if(NoConD_State == 1 || NoConD_State == 2)
			{
				float x = NoConD_X - Map.MapImg.si[70].wid;
				float y = 154 + BackGroundY;
				CheckButton(Map.MapImg,70,x,y,39,td);	// 스테미나 부족 푸쉬
			}
			CheckButton(MenuImg2, 107+FriendMoveState, FriendMoveX + 773, BackGroundY + 178, 27, td);//프렌드 리스트 등장
			
			// Cleared on every touch-down so a press or scroll from the previous gesture cannot
			// fire on this one.
			PressChoice = -1;
			FriendScrollOK = false;
            InviteScrollOK = false;
            
			if(FriendMoveX > 300)			//이니셜 메인메뉴 (스테이지)
			{
				float x, y;
				
				if (VER_CONFIG.MAIN_MENU_VER == 1)
				{
				    // Event button: outside JP, or in JP only with MAIN_MENU_GUILD, and always
				    // only when MAINMENU_EVENT_OPEN is set.
				    if ((BaseActivity.THIS_COUNTRY != BaseActivity.COUNTRY.JP || VER_CONFIG.MAIN_MENU_GUILD) && 
				        VER_CONFIG.MAINMENU_EVENT_OPEN)
				    {
	                    CheckButton(MenuImg, 19, 15, 390, 4, td);
				    }
				}
				else
				{
                    CheckButtonGap(MenuImg, 38, 213, 63, 12, td, -3);
				}
				
				
				if (VER_CONFIG.MAIN_MENU_VER == 1)
                {
				    CheckButton(Map.MapImg, 88, 0, 55, 900, td);
                }
				else
				{
				    CheckButton(Map.MapImg, 88, 71, 59, 900, td);
				}

				// 황금
				if (VER_CONFIG.MAIN_MENU_VER == 1 && VER_CONFIG.ABLE_BUY_GOLD)
                {
                    CheckButton(MenuImg_Global, 39, 1022, 274+BackGroundY, 1303, td);
                }
				
				// Tutorial bits 11, 15 and 17 each unlock one bottom button; a clear bit means
				// that button never takes touches.
				if (Utils.GetIntBit(GameMain.mydata.Tutorial, 11))
                {
                    CheckButton(Map.MapImg, 69, 21, 489+BackGroundY, 91, td);
                }
				if (Utils.GetIntBit(GameMain.mydata.Tutorial, 15))
                {
                    CheckButton(Map.MapImg, 81, 136, 485, 90, td);
                }
				
				if (Utils.GetIntBit(GameMain.mydata.Tutorial, 17))
                {
                    CheckButton(Map.MapImg, 181, 250, 495+BackGroundY, 93, td);
                }
				
				// PvP sits at x 20 and bingo follows it; with both shown bingo moves to 110,
				// otherwise bingo uses 20.
				float eventX = 20;
				// Season 1 always shows the event button; season 2 shows it only once
				// eventNowCount is above 1.
				if (GameInfo.Config_event_season == 1 || (GameInfo.Config_event_season == 2 && GameMain.mydata.eventNowCount > 1))
				{
					if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.CN)
                    {
					    CheckButtonSize(GameMain.tw_Main, 0, 130, 412, 25, td, 1.0f);
                    }
					else
					{
					    CheckButtonSize(GameMain.tw_Main, 0, 10, 416, 25, td, 0.85f);
					}
				}
				if (GameInfo.Config_event_pvp == 1)
				{
					CheckButtonSize(MenuImg2, 12, eventX, 340, 26, td, 0.85f);
					eventX += 90;
				}
				
				if (GameInfo.Config_event_bingo == 1)
				{
					CheckButtonSize(MenuImg2, 13, eventX, 340, 21, td, 0.85f);
				}
				
				if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.KR)
                {
				    CheckButtonSize(MenuImg2, 115, 20, 416, 24, td, 0.85f);
                }

				if (VER_CONFIG.MAIN_MENU_VER != 1 && GameMain.mydata.randomBox == 0)
                {
                    CheckButton(MenuImg, 274, 1012, 213, 23, td);
                }

				if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP)
	            {
				    PressBanner(td);
	            }
				
				// PressChoice was set to -1 above, so these shortcuts are tested unless the JP
				// banner check changed it.
				if(PressChoice < 0)
				{
				    if (VER_CONFIG.MAIN_MENU_VER == 1)
				    {
				        // Version 1 only sets x and tests no shortcut buttons.
				        x = 108 + 18;
				    }
				    else
				    {
				        // Older layout uses a grid 60.9 apart: top row at 897.9 and 958.8 (x moves
				        // before its first use), bottom row at 837, 897.9 and 958.8.
				        x = 837;
    				    y = 54;
    					x += 60.9f;
    					CheckButtonSize(MenuImg, 235, x, y, 43, td, 0.7f);
    					x += 60.9f;
    					CheckButtonSize(MenuImg, 236, x, y, 44, td, 0.7f);
    					x = 837;
    					y = 54+60.9f;
    					CheckButtonSize(MenuImg, 233, x, y, 41, td, 0.7f);
    					x += 60.9f;
    					CheckButtonSize(MenuImg, 275, x, y, 45, td, 0.7f);
    					x += 60.9f;
    					CheckButtonSize(MenuImg, 234, x, y, 42, td, 0.7f);
				    }
				}
				
				if (VER_CONFIG.MAIN_MENU_VER == 1)
                {
				    CheckButton(Map.MapImg, 190, 1066, 50+BackGroundY, 910, td);
                }
				else if(GameMain.mydata.monthCashTime < GameMain.ServerTime)
				{
					CheckButton(Map.MapImg, 90, 1027, 47 + BackGroundY, 910, td);
				}
				else if(GameMain.mydata.monthCashTodayGet == 0)
				{
					if(GameMain.mydata.monthCashBig == 0)
						CheckButton(Map.MapImg, 92, 1034, 64 + BackGroundY, 910, td);
					else
						CheckButton(Map.MapImg, 94, 1035, 50 + BackGroundY, 910, td);
				}
				else
					CheckButton(Map.MapImg, 96, 1038, 68 + BackGroundY, 910, td);
			}
			else							//프랜드 리스트 (이니셜 프렌드)
			{
				// Without INGAME_FRIEND, tab images swap (172/173, 174/175) so the active tab
				// looks different.
				if (VER_CONFIG.INGAME_FRIEND)
				{
					CheckButton(MenuImg, 173, FriendMoveX + 840, 78, 37, td);					// 친구 버튼
					
					CheckButton(GameMain.CommonImg, 75, 1041, 82, 38, td);
					
				}
				else
				{
					if (FriendTab == 0)
					{
						CheckButton(MenuImg, 173, FriendMoveX + 840, 78, 37, td);					// 친구 버튼
						CheckButton(MenuImg, 174, FriendMoveX + 1015, 85, 38, td);					// 초대 버튼
					}
					else
					{
						CheckButton(MenuImg, 172, FriendMoveX + 840, 85, 37, td);					// 친구 버튼
						CheckButton(MenuImg, 175, FriendMoveX + 994, 78, 38, td);					// 초대 버튼
					}
				}
				// 선물 / 초대 버튼
				CheckButton(MenuImg, 277, FriendMoveX + 830, 547, 9, td);
				CheckButton(MenuImg, 40, FriendMoveX + 968, 547, 10, td);
				
				// 스크롤 위해 어딘가 터치했을때
				if (FriendTab == 0)
				{
					// Dragging can scroll only inside the list area (x from 822 + FriendMoveX, y
					// 137 to 527), with at least 6 friends or 5 invites and no button claimed.
					if	(ShowFriendCount >= 6 && butNum == -1 &&
							 td.x >= 822 + FriendMoveX && td.y >= 137 && td.y <= 527)
						FriendScrollOK = true;
				}
				else if (FriendTab == 1)
				{
					if	(KaKaoProcess.idatcount >= 5 && butNum == -1 &&
							 td.x >= 822 + FriendMoveX && td.y >= 137 && td.y <= 527)
						InviteScrollOK = true;
				}
				CheckButton(MenuImg, 78, 13, 550, 1500, td);
			}
		
			// Runs whatever the panel position. Case 0 drops the FriendScrollOK set above and
			// recomputes it with a fixed x of 830; count above 5 matches at least 6.
			switch (FriendTab)
			{
				case 0:
				
					FriendScrollOK = false;
					if(FriendChoice < 0)
					{
						if(Utils.GetIntBit(GameMain.mydata.Tutorial, 5) && FriendMoveX >= 300)		//설정 벨런스 버튼
							CheckButton(MenuImg,10, 1018, 468+BackGroundY, 92, td);

						if(Utils.GetIntBit(GameMain.mydata.Tutorial, 7) && FriendMoveX >= 300) 	//도감버튼
							CheckButton(MenuImg,268, 877, 485+BackGroundY, 460, td);		//도감


						if (VER_CONFIG.EVENT_BUTTON && GameMain.mydata.purchaseEventCheck == 0 && FriendMoveX > 300)
						{
						    // Subtracting the image height puts the event image's bottom at y 595.
						    float y = 595 - justOneImg.si[0].hei;
						    
						    if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP)
                            {
                                CheckButton(justOneImg, 0, 526, BackGroundY+y+KingInfoX, 5001, td);
                            }
							else
							{
								CheckButton(justOneImg, 1, 755,  y + 9, 5000, td);
							}
						}

					}
					else
					{
						CheckButton(GuildMenuImg, 41, mainFriendGuildX, 574, 40, td);		
					}
					
					if (butNum == -1)
					{
						// A row button index is stored as is and a row box index gets 120000
						// added. For example, the box on row 3 gives 120003, which keeps the two
						// kinds apart at release.
						PressChoice = GetchoiceFriendSendTrumpet(td.x, td.y);
						if (PressChoice < 0)
						{
							PressChoice = GetchoiceFriendBox(td.x, td.y);
							if (PressChoice >= 0)
								PressChoice += 120000;
						}

						if (ShowFriendCount > 5 && td.x >= 830 && td.y >= 137 && td.y <= 527)
							FriendScrollOK = true;
					}
					break;
				case 1:
				
					InviteScrollOK = false;

					// Id 180000 is the invite-all value listed for PressChoice.
					CheckButton(MenuImg,249,831,464,180000,td);//전체초대

					if (butNum == -1)
					{
						// Same encoding for invites: a button index as is, a box index plus
						// 160000.
						PressChoice = GetChoiceInviteButton(td.x, td.y);
						if (PressChoice < 0)
						{
							PressChoice = GetchoiceInviteBox(td.x, td.y);

							if (PressChoice >= 0)
								PressChoice += 160000;
						}

						if (KaKaoProcess.idatcount > 5 && td.x >= 830 && td.y >= 137 && td.y <= 527)
							InviteScrollOK = true;
					}
					break;
			}
		
			// An unclaimed tap left of the panel edge (820 + FriendMoveX), between y 50 and 630,
			// toggles the level frame on or off.
			if (butNum == -1 && td.x <= 820 + FriendMoveX &&
				td.y >= 50 && td.y <= 630)
			{
				
				if (ShowUnitLevelFrame  > 0)
				{
					ShowUnitLevelFrame = 0;
				}
				else
				{
					ShowUnitLevelFrame = 600;
				}
			}
			
		}
		else				//터치 업
		{
			// Fires only if the target pressed on touch-down is still under the finger. For
			// example, a send button pressed on row 2 (PressChoice 2) and released there gives
			// SetBut(80002); a box on row 2 (120002) gives SetBut(120002).
			if (td.ReleaseCheck)
			{
				switch (FriendTab)
				{
					case 0:
						if (PressChoice >= 0)
						{
							if (PressChoice == GetchoiceFriendSendTrumpet(td.x, td.y))
								SetBut(80000 + PressChoice);
							else if (PressChoice == GetchoiceFriendBox(td.x, td.y) + 120000)
								SetBut(PressChoice);
						}
						break;
					case 1:
						// Invite buttons are offset by 140000 on release; invite boxes keep their
						// stored 160000 offset.
						if (PressChoice >= 0)
						{
							if (PressChoice == GetChoiceInviteButton(td.x, td.y))
								SetBut(140000 + PressChoice);
							else if (PressChoice == GetchoiceInviteBox(td.x,td.y)+160000)
								SetBut(PressChoice);
						}
						break;
				}
				
				if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP)
                {
				    UpBanner(td);
                }
			}
			
			if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP)
            {
				MoveBanner(td);
            }
			
			switch (FriendTab)
			{
				case 0:
					if (FriendScrollOK)
					{
						// More than 5 px of vertical motion turns a pending press into a scroll.
						// Each 40 px of drag moves one unit: dragging up 80 px (lasty - y = 80)
						// adds 2.
						if (Math.abs(td.lasty - td.y) > 5)
							PressChoice = -1;
						if (PressChoice == -1)
							Friend_Scroll_Target += (td.lasty - td.y)/40.0f;
						// While still inside the list, the target is clamped using the real
						// release flag; leaving the area ends scrolling and clamps as if released.
						if (ShowFriendCount >= 6 && butNum == -1 &&
								td.x >= 830 && td.y >= 137 && td.y <= 527)
						{
							Friend_Scroll_Target = MenuCheck.GetTargetScrollTarget(Friend_Scroll_Target, 6, ShowFriendCount, td.ReleaseCheck);
						}
						else
						{
							FriendScrollOK = false;
							Friend_Scroll_Target = MenuCheck.GetTargetScrollTarget(Friend_Scroll_Target, 6, ShowFriendCount, true);
						}
					}
					break;
				case 1:
					if (InviteScrollOK)
					{
						if (Math.abs(td.lasty - td.y) > 5)
							PressChoice = -1;
						if (PressChoice == -1)
							Invite_Scroll_Target += (td.lasty - td.y)/40.0f;
						if (KaKaoProcess.idatcount >= 5 && butNum == -1 &&
								td.x >= 830 && td.y >= 137 && td.y <= 527)
						{
							// The invite list is clamped with 5 visible rows, the friend list with
							// 6.
							Invite_Scroll_Target = MenuCheck.GetTargetScrollTarget(Invite_Scroll_Target, 5, KaKaoProcess.idatcount, td.ReleaseCheck);
						}
						else
						{
							InviteScrollOK = false;
							Invite_Scroll_Target = MenuCheck.GetTargetScrollTarget(Invite_Scroll_Target, 5, KaKaoProcess.idatcount, true);
						}
					}
					break;
			}
		}
	}

	/**
	 * On touch-down, tests the king screen buttons; in JP, taps on two areas of the portrait also
	 * play a random voice line.
	 */
	private void KingSetTouch(TouchData td)
	{
		String str = "";
		if (td.act == 0)
		{
			CheckButton(MenuImg, 47, 13, 550, 1500, td);

			// Tutorial is compared as a number here, while the main menu tests its bits.
			if (VER_CONFIG.MAIN_MENU_VER == 0)
			{
				CheckButton(MenuImg2, 124, 192, 352, 53, td);//클래스리스트

				if (GameMain.mydata.Tutorial >= 90 && GameMain.mydata.ClearCount >= 35)
				{
					CheckButton(MenuImg2, 123, 347, 110, 1235, td);//업그레이드
				}
			}
			else if (VER_CONFIG.MAIN_MENU_VER == 1)
            {
			    CheckButton(MenuImg2, 60, 347, 110, 53, td);
            }
			
			CheckButton(MenuImg, 54, 832, 326, 59, td);//대륙 선택 버튼

			float x,y;
			// The level-skill button appears only after the current king's level passes
			// KING_LIMIT_LEVEL.
			if (GameMain.mydata.King_Level[GameMain.mydata.KingType] > GameMain.KING_LIMIT_LEVEL)
            {
                CheckButton(MenuImg2, 129, 839, 88, 320, td); // 레벨스킬
            }
			
			// Three buttons 313 apart, at x 190, 503 and 816, with images 48 to 50 and ids 50 to
			// 52.
			for (int i = 0; i < 3; i++)
			{
				x = 150 + i * 313;
				y = 408;
				CheckButton(MenuImg,48+i,x+40, y+125, 50+i, td);
			}
				
			//일본 터치사운드
			if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP && butNum == -1)
			{
				// The first area is tested first, so the overlap at x 287 to 333 plays the "01"
				// set. KingChoice 0 gives a first digit of 1, and the region picks 01 or 00 as the
				// middle part.
				if(td.x >= 287 && td.x < 415 && td.y >= 273 && td.y <= 372)
				{
					switch(GameMain.mydata.KingChoice)
					{
					case 0:
						str = String.format("%d01_%02d",(GameMain.mydata.KingChoice+1),Utils.rand(4)+1);
						break;
					case 1:
						str = String.format("%d01_%02d",(GameMain.mydata.KingChoice+1),Utils.rand(4)+1);
						break;
        			}
			
					Sound.PlayFlashEffect(str);
				}
				else if(td.x >= 200 && td.x < 334 && td.y >= 132 && td.y <= 364)
				{
					switch(GameMain.mydata.KingChoice)
					{
					case 0:
						str = String.format("%d00_%02d",(GameMain.mydata.KingChoice+1),Utils.rand(5)+1);
						break;
					case 1:
						str = String.format("%d00_%02d",(GameMain.mydata.KingChoice+1),Utils.rand(5)+1);
						break;
					}
					
					Sound.PlayFlashEffect(str);
				}
			}
		}
	}
	
	/**
	 * Tests the slot, equip and shop buttons on touch-down, then passes every touch to the
	 * inventory in mode 0.
	 */
	private void GeneralSetTouch(TouchData td)
	{
		if (td.act == 0)
		{
			float x,y;
			for(int i = 0; i < 3; i++)
			{
				// Slots sit at x 100, 250 and 400. The remove button (ids 69 to 71) shows only
				// when General_Slot holds a value of 0 or more; the slot buttons use ids 66 to 68.
				x = 100 + i * 150;
				y = 360;
				if(GameMain.mydata.General_Slot[NowKing][i] >= 0)
				CheckButton(MenuImg, 77, x+109, y-4, 69+i, td);
				CheckButton(MenuImg, 250+i, x, y, 66+i, td);				
			}

			CheckButton(Map.MapImg, 88, 10, 54, 900, td);

			// The upgrade buttons need a selected general; GetGeneralUpgradeButtonState picks
			// which ones appear, and state 4 shows both the transcend button and the 5 to 9 list.
			if (GInven[0].Choice >= 0)
			{
				CheckButton(MenuImg, 37, 758, 100, 82, td);

				CheckButton(MenuImg2, 8, 638, 562, 64, td);//0~5강리스트
				CheckButton(MenuImg, 239, 709, 562, 65, td);//풀업
				
				switch (GetGeneralUpgradeButtonState(GameMain.mydata.gInven.get(GInven[0].Choice)))
				{
				case 1:
					CheckButton(MenuImg, 67, 637, 500, 63, td);//강화
					break;
				case 2:
					CheckButton(MenuImg, 68, 637, 500, 63, td);//강화	
					break;
				case 3:
					CheckButton(Map.MapImg, 99, 637, 500, 63, td);//강화
					break;
				case 4:
					CheckButton(MenuImg2, 117, 637, 500, 63, td);//초월
					CheckButton(MenuImg2, 140, 709, 500, 330, td);//5~9강 리스트
					break;
				case 5:
					CheckButton(MenuImg2, 117, 637, 500, 63, td);//초월
					break;
				case 6:
					CheckButton(MenuImg2, 140, 709, 500, 330, td);//5~9강 리스트
					break;
				}
				
			}

			CheckButtonSize(MenuImg, 56, 473,54,81,td,0.7f);		//장착

			CheckButton(MenuImg, 260, 508, 527, 94, td);			//돌림판

			CheckButton(MenuImg, 128, 187, 495, 92, td);			//배치

			if (VER_CONFIG.GENERAL_CHOWALL_IS_ON)
			{
				CheckButton(MenuImg2, 139, 988, 570, 78, td);//장신구
				CheckButton(MenuImg, 18, 930, 579, 901, td); //백화점


			}
			else
			{
				if (VER_CONFIG.MAIN_MENU_VER == 1)
                {
	                CheckButton(MenuImg2, 139, 988, 570, 78, td);//장신구
                }
				else
                {
					CheckButton(MenuImg, 62, 808, 570, 78, td);  //공용가챠
                }
                
			}
			CheckButton(MenuImg, 47, 13, 550, 1500, td);
		}


		// Runs for every touch action, not only touch-down, so the inventory also sees moves and
		// releases.
		GeneralInvenTouch(0,td);
	}
	
    /**
     * Needs GInven[0].Choice to index a gInven entry, since version 1 reads it without a check.
     */
    private void GeneralUpgradeTouch(TouchData td)
	{
		if (td.act == 0)
		{
		    CheckButton(Map.MapImg, 88, 10, 54, 900, td);

			int addX = 0;
			
			if (VER_CONFIG.MAIN_MENU_VER == 1)
			{
				// Version 1 moves the bottom buttons 46 px left.
				addX = -46;
				GeneralInven gi = GameMain.mydata.gInven.get(GInven[0].Choice);
			    if (GameMain.mydata.potion - usePotionCount > 0)
			    {
	                // Experience per level grows with Num / 1000. For example, with Num 2015 and
	                // Level 10, pending experience of 2.5 times MaxExp gives TargetLevel 12. The
	                // element button appears only if that stays below MaxLevel plus superCount
	                // from GData[2][15].
	                float MaxExp = (gi.Num / 1000 + 1) * MenuInfo.GENERAL_EXP_BY_GRADE;
	                int TargetLevel = (int)(gi.Level + GeneralUpgradeDisplayExp[1] / MaxExp);
	                
	                if (TargetLevel < GameMain.GData[gi.Num / 1000][gi.Num % 1000].MaxLevel + gi.superCount)
	                {
	                    CheckButton(MenuImg_Global, 1, 710, 387, 117, td);    // 원소판
	                }
			    }
				if (GInven[1].Count > 0)
				{
					CheckButton(MenuImg_Global, 0, 710, 464, 118, td);//전체 up
				}

				CheckButton(Map.MapImg, 167, 173, 435, 109, td);//장비 버튼
			}

			if (GeneralInsertCount > 0)
			{
				CheckButton(MenuImg, 81, addX + 285, 546, 110, td);//장착
			}
			CheckButton(MenuImg, 243, addX + 595, 546, 111, td);//강화 레벨 up

			CheckButton(MenuImg, 47, 13, 550, 1500, td);
		}

		GeneralInvenTouch(1,td);
	}
	
	/**
	 * Two icon buttons (ids 47 and 48) always show; the confirm and transcend buttons need
	 * GeneralPromotionChoice of 0 or more. Every touch then goes to the inventory in mode 2.
	 */
	private void GeneralPromotionTouch(TouchData td)
	{
		if (td.act == 0)
		{
			if (GeneralPromotionChoice >= 0)
				CheckButton(MenuImg, 135, 285, 425, 105, td);//확정
			
			CheckButtonSize(GameMain.GeneralIcon[0], 0, 547, 399, 47, td, 0.68f);
			CheckButtonSize(GameMain.GeneralIcon[0], 0, 662, 399, 48, td, 0.68f);
			CheckButton(MenuImg, 47, 13, 550, 1500, td);

			if (GeneralPromotionChoice >= 0)
				CheckButton(MenuImg, 82, 532, 518, 112, td);//초월

		}

		GeneralInvenTouch(2,td);
	}
	
	/**
	 * Like promotion but uses id 113 and mode 4. The shard button shows only when the selected
	 * general's Num is below 10000, which needs GInven[0].Choice to index a gInven entry.
	 */
	private void GeneralOverPowerTouch(TouchData td)
	{
		if (td.act == 0)
		{
			if (GeneralPromotionChoice >= 0)
				CheckButton(MenuImg, 135, 285, 425, 105, td);//확정

			CheckButton(MenuImg, 47, 13, 550, 1500, td);

			if (GeneralPromotionChoice >= 0)
				CheckButton(MenuImg, 82, 532, 518, 113, td);//초월
			
			if (GameMain.mydata.gInven.get(GInven[0].Choice).Num < 10000)
                CheckButton(Map.MapImg, 105, 1025, 571, 114, td);//조각
		}

		GeneralInvenTouch(4,td);
	}
	
}
