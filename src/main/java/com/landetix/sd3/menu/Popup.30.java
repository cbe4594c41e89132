package com.landetix.sd3.menu;

import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.Menu;
import com.landetix.sd3.TouchData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.game.GuildSkill;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

/**
 * Routes one touch to the popup that is currently open. PopupState picks the layout, and each
 * CheckButton call tests one hit area against the touch and tags it with a button id.
 */
public class Popup {
	public static int PopSlotFrame;
	public static int PresentsFrame;
	public static boolean PresentsGetting;
	public int Choice;
	private boolean DayMissionScrollOK;
	/**
	 * Each list keeps a flag saying a drag began inside it, plus a scroll target in row units that
	 * only the drag branch of PopupTouch moves.
	 */
	private float DayMission_Scroll_Target;
	private boolean GiftScrollOK;
	private float Gift_Scroll_Target;
	private boolean GradeScrollOK;
	private float Grade_Scroll_Target;
	private boolean GuildInviteScrollOK;
	private float GuildInvite_Scroll_Target;
	private int KingNum;
	private boolean MBoxScrollOK;
	private float MBox_Scroll_Target;
	private boolean MissionScrollOK;
	private float Mission_Scroll_Target;
	/**
	 * Full travel of a volume slider knob in pixels. It must be nonzero, because knob offsets are
	 * divided by it to get a 0–100 volume.
	 */
	protected float OptScrollMax;
	public int PetTab;
	public int PetUpgradeFrame;
	private int PopCheckCount;
	public int PopFrame;
	public int PopMode;
	protected float PopSize;
	protected ImgStack PopupImg;
	private boolean PreRaidScrollOK;
	private float PreRaid_Scroll_Target;
	protected int PressChoice;
	private int RouletteState;
	public EventPopup ePop;
	private boolean groupScrollOK;
	private boolean pvpGuild_ScrollOK;
	public float pvpGuild_Scroll_Target;
	public int reword_type;
	protected ScrollPanel scrollPanel;
	public int showGuildSkillDetailFrame;
	private boolean tRankerScrollOK;
	private float tRanker_Scroll_Target;
	private boolean warhelpScrollOK;
	ImgStack GameLoseImg = null;
	ImgStack DailyImg = null;
	ImgStack BuyPopupImg = null;
	ImgStack EventImg = null;
	ImgStack WarFindGroup = null;
	ImgStack WarResult = null;
	ImgStack WarHelp = null;
	ImgStack RellayImg = null;
	ImgStack NewUserLevelUpImg = null;
	ImgStack PVPEventImg = null;
	ImgStack BingoEventImg = null;
	protected boolean[] OptChoice;
	protected float[] OptScroll;
	private float[] pvpGuild_ScrollY_Help;
	private float[] groupScroll;
	private float[] warhelpScroll;
	protected Menu menu;
	public int PopupState;
	public int PopTab;
	public int tRankerCount;

	/**
	 * Touch handling for the guild skill overview. It runs on every touch event, not just presses,
	 * but only reacts to act 0.
	 */
	private void AllSkillTouch(TouchData td){
		// Centres the scaled popup image horizontally and around screen row 338. The same formula
		// is repeated in PopupTouch so hit areas line up with what is drawn.
		float x = (Menu.WIDTH - PopupImg.si[0].wid*PopSize)/2;
		float y = 338 - PopupImg.si[0].hei/2*PopSize;
		
		if(td.act == 0){
			menu.mUI.CheckButton(MenuUI.MenuImg,78,x-50,383+y,20050,td);
			
			// Ten icons in two rows of five, 160 px apart horizontally and 170 px vertically. For
			// example, i = 7 is column 2, row 1, at (x+515, y+229).
			for(int i=0;i<10;i++){
				float sx = x+195+i%5*160;
				float sy = y+59+i/5*170;
				
				// An icon only gets a button while nextSkillLevel[i][0] is non-negative. Button
				// ids are 500050 + i.
				if(GuildSkill.nextSkillLevel[i][0] >= 0)
					menu.mUI.CheckButtonSize(menu.mUI.GuildSkillIcon,0,sx+11,sy+13,500050+i,td,0.75f);
			}
			
			// A press that hits no button while a skill is chosen caps showGuildSkillDetailFrame
			// at 30.
			if(menu.mUI.butNum == -1 && Choice >= 0){
				if(showGuildSkillDetailFrame > 30) showGuildSkillDetailFrame = 30;
			}
		}
	}
	
	/**
	 * Entry point for popup touches. Presses (act 0) register buttons and start list drags. All
	 * other events move sliders or lists, and confirm list rows on release.
	 */
	public void PopupTouch(TouchData td){
		float	x,y;
		
		// The scroll panel gets every touch, even while the animation guard below blocks the rest.
		scrollPanel.Touch(PopupState,td);
		
		// touches are ignored while a roulette, present or slot/pet animation is running
		if(RouletteState == 0 && GameMain.Go_RouletteIdx < 0 && PresentsFrame <= 0 && PresentsGetting == false
				&& PopSlotFrame < 0 && PetUpgradeFrame < 0){
			// State 115 has its own handler and skips both switch statements.
			if(PopupState == 115)
				AllSkillTouch(td);
			else{
				// Buttons are only registered on a press. In most states they are only registered
				// when PopMode is 1; states without that check take presses in any mode.
				if (td.act == 0) {
					switch(PopupState) {
					case 0:
						if(PopMode == 1)
							menu.mUI.CheckButton(GameMain.CommonImg,10,476,482,20000,td);
						break;
					case 1:
					case 2:
					case 23:
						if(PopMode == 1)
							menu.mUI.CheckButton(GameMain.CommonImg,10,476,482,20008,td);
						break;
					case 3:		// Soldier upgrade
						if(PopMode == 1){
							x = (Menu.WIDTH - PopupImg.si[0].wid*PopSize)/2;
							y = 338 - PopupImg.si[0].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,0,x+20	,180 +y ,20080,td);
							menu.mUI.CheckButton(MenuUI.MenuImg,61,x+900,180 +y ,20081,td);
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-5,386+y,20006,td);
							// The upgrade button is hidden once this unit reaches
							// SOLDIER_MAX_LEVEL.
							if(GameMain.mydata.Soldier_Level[ KingNum ][ menu.mUI.ChoiceUnit ] < GameMain.SOLDIER_MAX_LEVEL ){
								menu.mUI.CheckButton(MenuUI.MenuImg,114,x+648,305+y ,20007,td);
							}
						}
						break;
					case 5:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(Menu.gMain.game.gUI.UIImg[1],59,x+37	,268 +y ,50008,td);
							menu.mUI.CheckButton(Menu.gMain.game.gUI.UIImg[1],60,x+307,268 +y ,50009,td);
							
							// The button with id 50006 exists only when SHOW_AD is set.
							if(VER_CONFIG.SHOW_AD)
								menu.mUI.CheckButton(Menu.gMain.game.gUI.UIImg[1],61,x-70	,310 +y ,50006,td);
						}
						break;
					case 6: // options
						if(PopMode == 1){
							x = (Menu.WIDTH - PopupImg.si[0].wid*PopSize)/2;
							y = 338 - PopupImg.si[0].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,60,x+799	,17 +y ,20021,td);
							
							// Options layout differs by country. The JP layout adds four more
							// buttons (ids 20034–20037) and moves 20023 and 20017.
							if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
								menu.mUI.CheckButton(GameMain.CommonImg,64,x+794	,80 +y ,20023,td);
								menu.mUI.CheckButton(GameMain.CommonImg,19,x+708,	80 +y,20017,td);
								
								menu.mUI.CheckButton(GameMain.CommonImg,96,x+454	,138 +y ,20034,td);
								menu.mUI.CheckButton(GameMain.CommonImg,97,x+563,	138 +y,20035,td);
								
								menu.mUI.CheckButton(GameMain.CommonImg,98,x+672	,138 +y ,20036,td);
								menu.mUI.CheckButton(GameMain.CommonImg,99,x+781,	138 +y,20037,td);
								
								menu.mUI.CheckButton(GameMain.CommonImg,101,x+689,	267 +y,20027,td);
								menu.mUI.CheckButton(GameMain.CommonImg,102,x+802	,259 +y ,20026,td);
							} else {
								menu.mUI.CheckButton(GameMain.CommonImg,64,x+731,	83 +y,20023,td);
								menu.mUI.CheckButton(GameMain.CommonImg,19,x+731,	123 +y,20017,td);
							}
							
							// The button with id 20018 appears only when OPTION_GAMEOUT (from
							// Messages, default from VER_CONFIG) is true. Its position depends on
							// the JP layout.
							if( Messages.getBoolean("OPTION_GAMEOUT", VER_CONFIG.OPTION_GAMEOUT)){	
								if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
									menu.mUI.CheckButton(GameMain.CommonImg,20,x+762	,280 +y ,20018,td);
								} else 
									menu.mUI.CheckButton(GameMain.CommonImg,20,x+461	,176 +y ,20018,td);
							}
							if( BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.KR){
								menu.mUI.CheckButton(GameMain.CommonImg,8,x+583,	176 +y,20020,td);
							}
							
							if( VER_CONFIG.OPTION_LOGOUT){	
								menu.mUI.CheckButton(GameMain.CommonImg,26,x+460,	244 +y,20019,td);
							}
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7  ,338 +y ,20014,td);
							
							// volume slider knobs
							if(Utils.InRect(214+OptScroll[0]+x-5,48+y-5,GameMain.CommonImg.si[3].wid+10,GameMain.CommonImg.si[3].hei+10,td.x,td.y)){
								OptChoice[0] = true;
							}else
							if(Utils.InRect(214+OptScroll[1]+x-5,104+y-5,GameMain.CommonImg.si[5].wid+10,GameMain.CommonImg.si[5].hei+10,td.x,td.y)){
								OptChoice[1] = true;
							}
							
							// Three rows of two buttons each, 105 px apart. Ids are 20015+i,
							// 20030+i and 20032+i. Image frames are 47/49 for the first and third
							// rows and 51/53 for the second.
							for(int i=0;i<2;i++)
								menu.mUI.CheckButton(GameMain.CommonImg,47+i*2,x+217+i*105	,158 +y ,20015+i,td);
							for(int i=0;i<2;i++)
								menu.mUI.CheckButton(GameMain.CommonImg,51+i*2,x+217+i*105	,212 +y ,20030+i,td);
							for(int i=0;i<2;i++)
								menu.mUI.CheckButton(GameMain.CommonImg,47+i*2,x+217+i*105	,268 +y ,20032+i,td);
						}
						break;
					case 7:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							
							// Knob hit boxes are the knob image grown by 5 px on every side.
							// Because of the else-if, a press can grab at most one knob, and the
							// first slider wins where the boxes overlap.
							if(Utils.InRect(234+OptScroll[0]+x-5,43+y-5,GameMain.CommonImg.si[3].wid+10,GameMain.CommonImg.si[3].hei+10,td.x,td.y)){
								OptChoice[0] = true;
							}else
							if(Utils.InRect(234+OptScroll[1]+x-5,103+y-5,GameMain.CommonImg.si[5].wid+10,GameMain.CommonImg.si[5].hei+10,td.x,td.y)){
								OptChoice[1] = true;
							} 
							
							for(int i=0;i<2;i++)
								menu.mUI.CheckButton(GameMain.CommonImg,51+i*2,x+239+i*105	,165 +y ,20030+i,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+46,	269 +y,50004,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+300,	269 +y,50005,td);
						}
						break;
					case 8:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+46,	269 +y,50006,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+300,	269 +y,50007,td);
						}
						break;
					case 9:
						if(PopMode == 1)
							menu.mUI.CheckButton(GameMain.CommonImg,10,471,480,20040,td);
						break;
					case 11:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+170,271+y,20052,td);
						}
						break;
					case 12:
					case 32:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							// When reword_type is 5, the button with id 20050 is moved by (207,
							// 74).
							if (reword_type == 5)
								menu.mUI.CheckButton(GameMain.CommonImg, 10, x + 170 + 207, 271 + 74 + y, 20050, td);
							else
								menu.mUI.CheckButton(GameMain.CommonImg, 10, x + 170, 271 + y, 20050, td);
						}
						break;
					case 13:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+44,	271 +y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+299,271+y ,20051,td);
						}
						break;
					case 14:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,298+y,20050,td);
							menu.mUI.CheckButton(MenuUI.MenuImg,149,x+189,243 +y,20065,td);
						}
						break;
					case 15:
						if(PopMode == 1){
							x = (Menu.WIDTH - PopupImg.si[0].wid*PopSize)/2;
							y = 338 - PopupImg.si[0].hei/2*PopSize;
							
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,347+y,20050,td);
							menu.mUI.CheckButton(MenuUI.MenuImg,149,x+595,256 +y,20065,td);
						}
						break;
					case 16:
						if(PopMode == 1){
							x = (Menu.WIDTH - PopupImg.si[0].wid*PopSize)/2;
							y = 338 - PopupImg.si[0].hei/2*PopSize;
							
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,347+y,20050,td);
							
							// Each pet tab uses its own block of six image frames, starting at 95
							// + PetTab*6. For example, PetTab 2 and i = 3 use frame 110. Ids are
							// 20130 + i.
							for(int i=0;i<6;i++)
								menu.mUI.CheckButton(MenuUI.MenuImg2,95+PetTab * 6+i,x+PopupInfo.PetEx_ButPos[i][0],PopupInfo.PetEx_ButPos[i][1]+y ,20130+i,td);
							
							menu.mUI.CheckButton(MenuUI.MenuImg,150,x+501,256 +y,20140,td);
							menu.mUI.CheckButton(MenuUI.MenuImg,271,x+741,256 +y,20141,td);
						}
						break;
					case 17:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							
							menu.mUI.CheckButton(GameMain.CommonImg,10	,x+173,258 +y,20050,td);
						}
						break;
					case 18: // missions
						if(PopMode == 1){
							// On tab 0, presses are dropped while PopFrame is still positive. The
							// return also skips BANDTouch at the end of this method.
							if( PopTab == 0 && PopFrame > 0 ){
								return;
							}
							x = (Menu.WIDTH - PopupImg.si[0].wid*PopSize)/2;
							y = 338 - PopupImg.si[0].hei/2*PopSize;
							
							// Five tab buttons 190 px apart, ids 20100 + i.
							for(int i=0;i<5;i++)
								menu.mUI.CheckButton(MenuUI.MenuImg,156,x+96+i*190	,27 +y ,20100+i,td);
							
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,469+y,20050,td);
							switch(PopTab){
							case 1 : // Daily missions
								// Remembers which reward row was pressed. The row only fires on
								// release if the finger is still over the same row.
								PressChoice = ChoiceDailyMissionReward(x,y,td.x,td.y);
								// Dragging the mission list starts only when the press is inside
								// the 963×318 list area and no button took it.
								if(menu.mUI.butNum == -1 && td.x >= x+99 && td.x <= x+99+963 && td.y >= y+114 && td.y <= y+114+318)
									DayMissionScrollOK = true;
								else
									DayMissionScrollOK = false;
								break;
							case 2 :
								PressChoice = ChoiceMissionReward(x,y,td.x,td.y);
								if(menu.mUI.butNum == -1 && td.x >= x+99 && td.x <= x+99+963 && td.y >= y+114 && td.y <= y+114+318)
									MissionScrollOK = true;
								else
									MissionScrollOK = false;
								break;
							case 3 :
								menu.mUI.CheckButton(MenuUI.MenuImg2,4,x+771,299+y,220010,td);
								break;
							case 4 :
								menu.mUI.CheckButton(MenuUI.MenuImg,200,x+146,435+y,220000,td);
								menu.mUI.CheckButton(MenuUI.MenuImg,199,x+897,437+y,220001,td);
								PressChoice = GetchoiceMBox(x,y,td.x,td.y);
								MBoxScrollOK = false;
								// The mail box list only scrolls when mdatScrollCount is above 3.
								// That is the same 3 passed to GetTargetScrollTarget for this
								// list.
								if(menu.mUI.butNum == -1 && KaKaoProcess.mdatScrollCount > 3 && td.x >= x+122   && td.x <= x+122+923   && td.y >= y+89   && td.y <= y+89+352   ){
									MBoxScrollOK = true;
								}
								break;
							default:
								break;
							}
						}
						break;
					case 19:
						if(PopMode == 1){
							// Centres a row of PopCheckCount buttons with 19 px gaps. For example,
							// 3 buttons of width 200 span 3*200 + 2*19 = 638, scaled by PopSize
							// before centring.
							x = (Menu.WIDTH - (PopCheckCount*GameLoseImg.si[0].wid+(PopCheckCount-1)*19 ) *PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							// The close button must be checked before the loop, because the loop
							// moves x forward.
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x,412	+y ,20050,td);
							
							for(int i=0;i<PopCheckCount;i++){
								menu.mUI.CheckButton(GameLoseImg,3,66	+x ,325 +y,20110+i,td);
								// Each button steps right by one image width plus the 19 px gap.
								x += GameLoseImg.si[0].wid+19;
							}
						}
						break;
					case 20:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+170,	271 +y,20054,td);
						}
						break;
					case 21:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+44,	271 +y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+299,271+y ,20120,td);
						}
						break;
					case 22:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,392	+y ,20050,td);
							menu.mUI.CheckButton(MenuUI.MenuImg2,118,x+230,339+y ,20700,td);
						}
						break;
					case 26:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+44,	271 +y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+299,271+y ,20057,td);
						}
						break;
					case 27:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+46,269+y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+300,269 +y,20058,td);
						}	
						break;
					case 28:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+46,269+y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+300,	269+y,20059,td);
						}	
						break;
					case 29:
						x=215;
						y=156;
						
						// Three buttons 260 px apart at fixed screen positions, ids 20200 + i.
						// This state has no PopMode check.
						for(int i=0 ;i<3 ;i++){
							menu.mUI.CheckButton(MenuUI.MenuImg,257,x+31,267	+y ,20200+i,td);
							
							x += 260;
						}
						
						menu.mUI.CheckButton(MenuUI.MenuImg,78,208,522,20050,td);
						break;
					case 30:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+46,269+y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+300,269 +y,20060,td);
						} 
						break;
					case 31:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+46,269+y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+300,269 +y,20061,td);
						}
						break;
					case 33:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+170,	271 +y,20062,td);
						}
						break;	
					case 34: // gift friend list
					case 35:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,392	+y ,20050,td);
							PressChoice = GetchoiceGiftFriend(x,y,td.x,td.y);
							GiftScrollOK = false;
							// The friend list scrolls only when fdatcount - 1 is above 5. That is
							// the same limit of 5 passed to GetTargetScrollTarget on drag.
							if(menu.mUI.butNum == -1 && KaKaoProcess.fdatcount -1 > 5 && td.x >= x+255   && td.x <= x+255+365   && td.y >= y+49   && td.y <= y+49+325   ){
								GiftScrollOK = true;
							}
						}
						break;	
					case 49:
						x = 114;
						y = 75;
						
						// Buttons come from the banner data. Button i uses image frame i+1, and
						// Choice must be a valid index into EBannerPop.
						for(int i=0;i<GameMain.EBannerPop[Choice].butCount;i++){
							menu.mUI.CheckButton(GameMain.EBannerPop[Choice].img,i+1,x+GameMain.EBannerPop[Choice].butXY[i][0],y+GameMain.EBannerPop[Choice].butXY[i][1],20210+i,td);
						}
						menu.mUI.CheckButton(MenuUI.MenuImg,11,x + 697,503+y ,20078,td);
						break;
					case 50:
						x = 114;
						y = 75;
						
						// States 50 and 53 both use ids starting at 20251, so the handler cannot
						// tell them apart by id alone.
						for(int i=0;i<GameMain.EPop[Choice].butCount;i++){
							menu.mUI.CheckButton(GameMain.EPop[Choice].img,i+1,x+GameMain.EPop[Choice].butXY[i][0],y+GameMain.EPop[Choice].butXY[i][1],20251+i,td);
						}
						menu.mUI.CheckButton(MenuUI.MenuImg,21,x + 58,511+y ,20250,td);
						menu.mUI.CheckButton(MenuUI.MenuImg,11,x + 697,503+y ,20063,td);
						break;
					case 52:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+170,	271 +y,20022,td);
						}
						break;
					case 53:
						x = 114;
						y = 75;
						for(int i=0;i<ePop.butCount;i++){
							menu.mUI.CheckButton(ePop.img,i+1,x+ePop.butXY[i][0],y+ePop.butXY[i][1],20251+i,td);
						}
						menu.mUI.CheckButton(MenuUI.MenuImg,11,x + 697,503+y ,20050,td);
						break;
					case 54:
						menu.mUI.CheckButton(DailyImg,1,575,509,20300,td);
						menu.mUI.CheckButton(MenuUI.MenuImg,78,127,581,20050,td);
						break;
					case 55:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+44,	271 +y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+299,271+y ,20066,td);
						}	
						break;
					case 56:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+44,	271 +y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+299,271+y ,20067,td);
						}	
						break;
					case 57: // guild invite friend list
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7, 392 +y,  20050,td);
							
							PressChoice = GetchoiceGuildInviteFriend(x,y,td.x,td.y);
							GuildInviteScrollOK = false;
							if(menu.mUI.butNum == -1 && KaKaoProcess.fdatcount -1 > 5 && td.x >= x+284   && td.x <= x+284+365   && td.y >= y+31   && td.y <= y+31+325   ){
								GuildInviteScrollOK = true;
							}
						}
						break;
					case 58:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7, 392 +y,  20050,td);
						}
						break;
					case 59: // guild grade list
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7, 392 +y,  20050,td);
							GradeScrollOK = false;
							if(menu.mUI.butNum == -1 && td.x >= x+60   && td.x <= x+60+585   && td.y >= y+63   && td.y <= y+63+309   ){
								GradeScrollOK = true;
							}
						}
						break;
					case 60:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+44,	271 +y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+299,271+y ,20068,td);
						}
						break;
					case 61:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+44,	271 +y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+299,271+y ,20071,td);
						}
						break;
					case 70:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+170,	271 +y,20024,td);
						}
						break;
					case 75:
						menu.mUI.CheckButton(menu.mUI.MenuImg_Global,14,376,542,1302,td);
						menu.mUI.CheckButton(menu.mUI.MenuImg_Global,15,726,542,1301,td);
						menu.mUI.CheckButton(menu.mUI.MenuImg_Global,45,13,550,20050,td);
						break;		
					case 76:
						if(Messages.getBoolean("URL_LINK_BTN", VER_CONFIG.URL_LINK_BTN))
							menu.mUI.CheckButton(menu.mUI.MenuImg_Global,46,930,94	,2200,td);
						
						for(int i=0;i<3;i++){
							menu.mUI.CheckButton(menu.mUI.MenuImg_Global,31,232+277*i,502,1304+i,td);
						}
						
						menu.mUI.CheckButton(MenuUI.MenuImg,78,96,512,20050,td);
						break;
					case 80:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							
							for(int i=0;i<5;i++){
								float xp = x+250;
								float yp = y+27+i*50;
								menu.mUI.CheckButton(MenuUI.GuildMenuImg,65,xp,yp,20500+i,td);
							}
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+173,280+y,20050,td);
						}
						break;
					case 81:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+44,	271 +y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+299,271+y ,20070,td);
						}
						break;
					case 82:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,298+y,20050,td);
						}
						break;
					case 83:
						menu.mUI.CheckButton(GameMain.CommonImg,10,630,496,20050,td);
						break;
					case 84: // last raid members
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,392	+y ,20050,td);
							PreRaidScrollOK = false;
							if(menu.mUI.butNum == -1 && Menu.lastRaid.memberCount > 5 && td.x >= x+38   && td.x <= x+38+604   && td.y >= y+112   && td.y <= y+112+267   ){
								PreRaidScrollOK = true;
							}
						}
						break;
					case 85:
						if(PopMode == 1){
							x = (Menu.WIDTH - BuyPopupImg.si[0].wid*PopSize)/2;
							y = 338 - BuyPopupImg.si[0].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,436+y,20050,td);
							menu.mUI.CheckButton(BuyPopupImg,1,x+92,331+y,20064,td);
						}
						break;
					case 86:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+170,	271 +y,20025,td);
						}
						break;	
					case 90:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+46,269+y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+300,269+y,20072,td);
						}
						break;
					case 91:	
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+44,271+y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+299,271+y,20073,td);
						}	
						break;
					case 92:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+170,271+y,20050,td);
						}
						break;
					case 93: // ranker list
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,392	+y ,20050,td);
							tRankerScrollOK = false;
							if(menu.mUI.butNum == -1 && tRankerCount > 5 && td.x >= x+83   && td.x <= x+83+521   && td.y >= y+85   && td.y <= y+85+301   ){
								tRankerScrollOK = true;
							}
						}
						break;
					case 94:
						if(PopMode == 1){
							x = (Menu.WIDTH - PopupImg.si[0].wid*PopSize)/2;
							y = 338 - PopupImg.si[0].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-5				,386+y,20050,td);
						}
						break;
					case 95:
						if(PopMode == 1){
							x = (Menu.WIDTH - EventImg.si[0].wid*PopSize)/2;
							y = 338 - EventImg.si[0].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-5,386+y,20050,td);
							menu.mUI.CheckButton(EventImg,1,x+246,272+y,20600,td);
							menu.mUI.CheckButton(EventImg,2,x+649,272+y,20601,td);
						}
						break;
					case 96:
						menu.mUI.CheckButton(DailyImg,1,748,469,20310,td);
						menu.mUI.CheckButton(MenuUI.MenuImg,78,220,505,20050,td);
						break;
					case 100: // war group list
						// This popup is centred without PopSize. The drag branch uses the same
						// unscaled formula, so row hit tests agree between press and release.
						x = (Menu.WIDTH - PopupImg.si[0].wid)/2;
						y = 338 - PopupImg.si[0].hei/2;
						menu.mUI.CheckButton(MenuUI.MenuImg,78,x-5,386+y,20050,td);
						menu.mUI.CheckButton(WarFindGroup,4,x+762,381+y,20800,td);
						
						groupScrollOK = false;
						// PressChoice is only updated when the press lands in the list. A press
						// elsewhere keeps the old value.
						if(menu.mUI.butNum == -1 && td.x >= x+37 && td.x <= x+37+910   && td.y >= y+79   && td.y <= y+79+300){
							groupScrollOK = true;
							PressChoice = ChoiceWarGroup(x,y,td.x,td.y);
						}
						break;
					case 101:
						x = (Menu.WIDTH - PopupImg.si[0].wid)/2;
						y = 338 - PopupImg.si[0].hei/2;
						menu.mUI.CheckButton(MenuUI.MenuImg,0,x-64,201+y,20810,td);
						menu.mUI.CheckButton(MenuUI.MenuImg,61,x+983,210+y,20811,td);
						menu.mUI.CheckButton(MenuUI.MenuImg,78,x-5,386+y,20050,td);
						break;
					case 102:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+44,271+y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+299,271+y,20074,td);
						}
						break;
					case 103:
						menu.mUI.CheckButton(WarResult,18,475,585,20050,td);
						break;
					case 104: // war help
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						
						menu.mUI.CheckButton(WarHelp,1,x+584,34	+y ,20820,td);
						menu.mUI.CheckButton(MenuUI.MenuImg,78,x-55, 408 +y,20050,td);
						
						warhelpScrollOK = false;
						if(menu.mUI.butNum == -1 && td.x >= x+40 && td.x <= x+40+666 && td.y >= y+80   && td.y <= y+80+340   ){
							warhelpScrollOK= true;
						}
						break;
					case 105:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						
						// Same list area as state 104, but without the button with id 20820.
						menu.mUI.CheckButton(MenuUI.MenuImg,78,x-55, 408 +y,20050,td);
						
						warhelpScrollOK = false;
						if(menu.mUI.butNum == -1 && td.x >= x+40 && td.x <= x+40+666 && td.y >= y+80   && td.y <= y+80+340   ){
							warhelpScrollOK= true;
						}
						break;
					case 110: // only the button of the current purchase step is active
						menu.mUI.CheckButton(MenuUI.MenuImg,78,127,581,20050,td);
						if(GameMain.mydata.rellayPurchase == 0)
							menu.mUI.CheckButton(RellayImg,1,174,316,20830,td);
						else if(GameMain.mydata.rellayPurchase == 1)
							menu.mUI.CheckButton(RellayImg,1,174,506,20831,td);
						else if(GameMain.mydata.rellayPurchase == 2)
							menu.mUI.CheckButton(RellayImg,3,356,506,20832,td);
						else if(GameMain.mydata.rellayPurchase == 3)
							menu.mUI.CheckButton(RellayImg,3,356,316,20833,td);
						else if(GameMain.mydata.rellayPurchase == 4)
							menu.mUI.CheckButton(RellayImg,5,538,316,20834,td);
						else if(GameMain.mydata.rellayPurchase == 5)
							menu.mUI.CheckButton(RellayImg,5,538,506,20835,td);
						else if(GameMain.mydata.rellayPurchase == 6)
							menu.mUI.CheckButton(RellayImg,7,720,506,20836,td);
						else if(GameMain.mydata.rellayPurchase == 7)
							menu.mUI.CheckButton(RellayImg,7,720,316,20837,td);
						else if(GameMain.mydata.rellayPurchase == 8)
							menu.mUI.CheckButton(RellayImg,8,902,316,20838,td);
						else if(GameMain.mydata.rellayPurchase == 9)
							menu.mUI.CheckButton(RellayImg,9,902,506,20839,td);
						break;
					case 111:
						menu.mUI.CheckButton(NewUserLevelUpImg,1,495,431,20900,td);
						menu.mUI.CheckButton(MenuUI.MenuImg,78,200,509,20050,td);
						break;
					case 116:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						menu.mUI.CheckButton(GameMain.CommonImg,10,x+46,269+y,20050,td);
						menu.mUI.CheckButton(GameMain.CommonImg,10,x+300,269+y,500100,td);
						break;
					case 117:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						menu.mUI.CheckButton(GameMain.CommonImg,10,x+46,269+y,20050,td);
						menu.mUI.CheckButton(GameMain.CommonImg,10,x+300,269+y,500101,td);
						break;
					case 118:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						menu.mUI.CheckButton(GameMain.CommonImg,10,x+46,269+y,20050,td);
						menu.mUI.CheckButton(GameMain.CommonImg,10,x+300,269+y,500110,td);
						break;
					case 120:
						if(PopMode == 1) {
							x = (Menu.WIDTH - PVPEventImg.si[0].wid*PopSize)/2;
							y = 338 - PVPEventImg.si[0].hei/2*PopSize;	
							// A reward button appears for each of the two PVP event rows only when
							// checkPVPEvent returns 100 or more. The second row is 143 px lower.
							if(PopupInfo.checkPVPEvent(GameMain.mydata.pvpEventCount[0],GameMain.mydata.pvpEventReward[0]) >= 100)
								menu.mUI.CheckButton(PVPEventImg,6,x+732,128 +y ,21000,td);
							
							if(PopupInfo.checkPVPEvent(GameMain.mydata.pvpEventCount[1],GameMain.mydata.pvpEventReward[1]) >= 100)
								menu.mUI.CheckButton(PVPEventImg,6,x+732,128 +y+143 ,21001,td);
							
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-5,386+y,20050,td);
						}
						break;
					case 125:
						// The close button is only offered while trumpets are short of the stage
						// cost, or while no sweep enemies are left and no sweep delay is pending.
						if(PopMode == 1 && (GameMain.mydata.TrumpetCount < MenuInfo.GetStage_Use_Trumpet(menu.map.MapChoice) || (Map.SweepEnemyCount == 0 && Map.bSweepEnemyDelay == false))){
							// This popup is drawn 1.2 times larger than PopSize, so it is centred
							// with the extra factor.
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize*1.2f)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize*1.2f;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,392	+ y,20050,td);
						}
						break;
					case 130:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+46,269+y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+300,269+y,20069,td);
						}
						break;
					case 131:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						menu.mUI.CheckButton(GameMain.CommonImg,10,x+46,269+y,20050,td);
						menu.mUI.CheckButton(GameMain.CommonImg,10,x+300,269+y,500120,td);
						break;
					case 135:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+44,271+y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+299,271+y,20075,td);
						}
						break;
					case 136: // history slots
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						// Three history slots 180 px apart. An upgrade button appears only below
						// HISTORY_SLOT_MAX_LEVEL, with ids 21010 + i.
						for(int i=0;i<3;i++){
							if(GameMain.mydata.historySlotLevel[i] < GameInfo.HISTORY_SLOT_MAX_LEVEL)
								menu.mUI.CheckButton(menu.mUI.HistoryInven,4,29+x+i*180,208+y,21010+i,td);
						}
						menu.mUI.CheckButton(GameMain.CommonImg,10,x+170,268+y,20050,td);
						break;
					case 137:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						menu.mUI.CheckButton(GameMain.CommonImg,10,x+170,271+y,20076,td);
						break;
					case 138:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						menu.mUI.CheckButton(GameMain.CommonImg,10,x+170,271+y,20077,td);
						break;
					case 140: // bingo event
						x = (Menu.WIDTH - BingoEventImg.si[0].wid*PopSize)/2;
						y = 338 - BingoEventImg.si[0].hei/2*PopSize;
						// 3×3 bingo grid of 90 px cells. For example, i = 5 is column 2, row 1, at
						// (x+261, y+196).
						for(int i=0;i<9;i++){
							float sx = 81+x+i%3*90;
							float sy = 106+y+i/3*90;
							BingoData bgdat = GameMain.bgData[i];
							// A cell can be claimed once its count reaches the target and its
							// reward is still 0.
							if(bgdat.count >= bgdat.targetCount && bgdat.reward == 0)
								menu.mUI.CheckButton(BingoEventImg,1,sx,sy,500200+i,td);
						}
						// The line reward button shows while fewer than 8 line rewards were taken
						// and more lines are complete than rewarded.
						if(GameMain.bgLineReward < 8 && GameMain.bgLineComplet > GameMain.bgLineReward)
							menu.mUI.CheckButton(BingoEventImg,4,x+803,297+y,500210,td);
						menu.mUI.CheckButton(MenuUI.MenuImg,78,x-5,386+y,20050,td);
						break;
					case 150:
						menu.mUI.CheckButton(GameMain.CommonImg,10,476,	478 ,20050,td);
						break;
					case 151:
						menu.mUI.CheckButton(GameMain.CommonImg,10,476,438 ,20050,td);
						break;
					case 155:
					case 156:
						if(PopMode == 1)
							menu.mUI.CheckButton(GameMain.CommonImg,10,476,	438 ,20050,td);
						break;
					case 160: // coin event
						// Four buttons 210 px apart, using image frames 10 down to 7 from left to
						// right.
						x = (Menu.WIDTH - menu.mUI.CoinEventImg.si[6].wid*PopSize)/2;
						y = 338 - menu.mUI.CoinEventImg.si[6].hei/2*PopSize;
						menu.mUI.CheckButton(menu.mUI.CoinEventImg,10,x+76,270+y,20260,td);
						menu.mUI.CheckButton(menu.mUI.CoinEventImg,9,x+286,270+y,20261,td);
						menu.mUI.CheckButton(menu.mUI.CoinEventImg,8,x+496,270+y,20262,td);
						menu.mUI.CheckButton(menu.mUI.CoinEventImg,7,x+706,270+y,20263,td);
						
						menu.mUI.CheckButton(GameMain.CommonImg,10,x+342,393+y,20050,td);
						break;
					case 190:
					case 191: 
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+170,	271 +y,20050,td);
						}
						break;
					case 201: // guild rank detail list
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,392	+y ,20050,td);
							
							pvpGuild_ScrollOK = false;
							if(menu.mUI.butNum == -1 && MenuUI.pvpRankerGuildDetailCount  > 5 && td.x >= x+83   && td.x <= x+83+521   && td.y >= y+85   && td.y <= y+85+301   ){
								pvpGuild_ScrollOK= true;
							}
						}
						break;
					case 203:
						if(PopMode == 1){
							x = (Menu.WIDTH - PopupImg.si[0].wid*PopSize)/2;
							y = 338 - PopupImg.si[0].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,392	+y ,20050,td);
						}
						break;
					case 204:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,392	+y ,20050,td);
						}
						break;
					case 205:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,392	+y ,20050,td);
							int cx = (int)x + 49;
							int cy = (int)y + 81;
							int w = 517;
							int h = 307;
							pvpGuild_ScrollOK = false;
							if(menu.mUI.butNum == -1 && td.x >= cx && td.x <= cx+w && td.y >= cy && td.y <= cy+h){
								pvpGuild_ScrollOK = true;
							}
						}
						break;
					case 206:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+170,271+y,372000,td);
						}
						break;
					case 210:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,392	+y ,20050,td);
							menu.mUI.CheckButton(MenuUI.GuildMenuImg,216,x+59	,100 +y ,20701,td);
							menu.mUI.CheckButton(MenuUI.GuildMenuImg,217,x+412	,100 +y ,20702,td);
							menu.mUI.CheckButton(MenuUI.MenuImg2,118,x+230,339+y ,20703,td);
						}
						break;
					case 223:
						if(PopMode == 1){
							// Fixed 1.2 scale, with PopSize ignored for this state.
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*1.2f)/2;
							y = 338 - GameMain.CommonImg.si[1].hei*1.2f/2;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+232,340+y,19000,td);
						}
						break;
					default:
						break;
					}
				} else {
					// drag / release handling
					switch (PopupState){
					case 6:
					case 7: // volume sliders
						for(int i=0;i<2;i++){
							if(OptChoice[i]){
								// The old percentage is kept so the volume is only pushed when the
								// integer value actually changes.
								int lastVol = (int)(100*OptScroll[i]/OptScrollMax);
								// Moves the knob by the horizontal drag distance, then clamps it
								// to 0..OptScrollMax.
								OptScroll[i] -= td.lastx - td.x;
								if(OptScroll[i] < 0)
									OptScroll[i] = 0;
								else if(OptScroll[i] > OptScrollMax)
									OptScroll[i] = OptScrollMax;
								// Knob offset as a percentage. For example, OptScrollMax 200 and
								// an offset of 130 give 65.
								GameMain.mydata.Opt[i] = (int)(100*OptScroll[i]/OptScrollMax);
								// Both channels are set together whenever either slider's
								// percentage changes.
								if(GameMain.mydata.Opt[i] != lastVol)
									Sound.SetVolume(GameMain.mydata.Opt[0],GameMain.mydata.Opt[1]);
							}
						}
						// Releasing the effect slider plays a sample effect, choosing a different
						// sound in game states 30 and 50. Both knobs are then let go.
						if(td.ReleaseCheck){
							if(OptChoice[1]){
								if(GameMain.GameState != 30 && GameMain.GameState != 50)
									Sound.PlayEffSnd(0);
								else
									Sound.PlayEffSnd(12);
							}
							OptChoice[0] = OptChoice[1] = false;
						}
						break;
					case 18:
						// Recomputed with the press-time formula, so row hit tests match the ones
						// made on press.
						x = (Menu.WIDTH - PopupImg.si[0].wid*PopSize)/2;
						y = 338 - PopupImg.si[0].hei/2*PopSize;
						switch(PopTab){
						case 1:
							// The release is checked before the movement test below. A release
							// still confirms the row if the finger ends on the row it pressed.
							if(td.ReleaseCheck){
								if(PressChoice >= 0 && PressChoice == ChoiceDailyMissionReward(x,y,td.x,td.y))
									menu.mUI.SetBut(280000 + PressChoice);
								PressChoice = -1;
							}
							if(DayMissionScrollOK){
								// Moving more than 3 px cancels the pending row press, so the
								// gesture becomes a scroll.
								if(Math.abs(td.lasty - td.y) > 3) PressChoice = -1;
								// Vertical drag in pixels becomes scroll rows: every 50 px counts
								// as one. For example, dragging up 100 px adds 2.0.
								if(PressChoice == -1) DayMission_Scroll_Target += (td.lasty - td.y)/50.0f;
								if(menu.mUI.butNum == -1 && td.x >= x+99 && td.x <= x+99+963 && td.y >= y+114 && td.y <= y+114+318){
									// The item count is half the mission count, rounded down by
									// integer division. For example, 10 missions pass 5.
									DayMission_Scroll_Target = MenuCheck.GetTargetScrollTarget(DayMission_Scroll_Target,3,VER_CONFIG.DAILY_MISSION_COUNT/2,td.ReleaseCheck);
								}else{
									// Leaving the list ends the drag and settles the target as if
									// the finger had been released.
									DayMissionScrollOK = false;
									DayMission_Scroll_Target = MenuCheck.GetTargetScrollTarget(DayMission_Scroll_Target,3,VER_CONFIG.DAILY_MISSION_COUNT/2,true);
								}
							}
							break;
						case 2:
							if(td.ReleaseCheck){
								if(PressChoice >= 0 && PressChoice == ChoiceMissionReward(x,y,td.x,td.y))
									menu.mUI.SetBut(280000 + PressChoice);
								PressChoice = -1;
							}
							if(MissionScrollOK){
								if(Math.abs(td.lasty - td.y) > 3) PressChoice = -1;
								if(PressChoice == -1) Mission_Scroll_Target += (td.lasty - td.y)/50.0f;
								if(menu.mUI.butNum == -1 && td.x >= x+99 && td.x <= x+99+963 && td.y >= y+114 && td.y <= y+114+318){
									Mission_Scroll_Target = MenuCheck.GetTargetScrollTarget(Mission_Scroll_Target,3,GameMain.MissionData.length/2,td.ReleaseCheck);
								}else{
									MissionScrollOK = false;
									Mission_Scroll_Target = MenuCheck.GetTargetScrollTarget(Mission_Scroll_Target,3,GameMain.MissionData.length/2,true);
								}
							}
							break;
						case 4:
							if(td.ReleaseCheck){
								if(PressChoice >= 0 && PressChoice == GetchoiceMBox(x,y,td.x,td.y))
									menu.mUI.SetBut(200000 + PressChoice);
								PressChoice = -1;
							}
							if(MBoxScrollOK){
								if(Math.abs(td.lasty - td.y) > 3) PressChoice = -1;
								if(PressChoice == -1) MBox_Scroll_Target += (td.lasty - td.y)/50.0f;
								if(KaKaoProcess.mdatScrollCount > 3 && td.x >= x+122 && td.x <= x+122+923 && td.y >= y+89 && td.y <= y+89+352){
									MBox_Scroll_Target = MenuCheck.GetTargetScrollTarget(MBox_Scroll_Target,3,KaKaoProcess.mdatScrollCount,td.ReleaseCheck);
								}else{
									MBoxScrollOK = false;
									MBox_Scroll_Target = MenuCheck.GetTargetScrollTarget(MBox_Scroll_Target,3,KaKaoProcess.mdatScrollCount,true);
								}
							}
							break;
						default:
							break;
						}
						break;
					case 34:
					case 35:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						if(td.ReleaseCheck){
							if(PressChoice >= 0 && PressChoice == GetchoiceGiftFriend(x,y,td.x,td.y)){
								// The same list gives different ids by state: 315000 + row for 35,
								// 310000 + row for 34.
								if(PopupState == 35)
									menu.mUI.SetBut(315000 + PressChoice);
								else
									menu.mUI.SetBut(310000 + PressChoice);
							}
							PressChoice = -1;
						}
						if(GiftScrollOK){
							// Friend lists use a 5 px movement threshold, where the mission tabs
							// use 3 px.
							if(Math.abs(td.lasty - td.y) > 5) PressChoice = -1;
							if(PressChoice == -1) Gift_Scroll_Target += (td.lasty - td.y)/50.0f;
							if(KaKaoProcess.fdatcount -1 > 5 && td.x >= x+255   && td.x <= x+255+365   && td.y >= y+49   && td.y <= y+49+325   ){
								Gift_Scroll_Target = MenuCheck.GetTargetScrollTarget(Gift_Scroll_Target,5,KaKaoProcess.fdatcount-1,td.ReleaseCheck);
							}else{
								GiftScrollOK = false;
								Gift_Scroll_Target = MenuCheck.GetTargetScrollTarget(Gift_Scroll_Target,5,KaKaoProcess.fdatcount-1,true);
							}
						}
						break;
					case 57:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						if(td.ReleaseCheck){
							if(PressChoice >= 0 && PressChoice == GetchoiceGuildInviteFriend(x,y,td.x,td.y))
								menu.mUI.SetBut(320000 + PressChoice);
							PressChoice = -1;
						}
						if(GuildInviteScrollOK){
							if(Math.abs(td.lasty - td.y) > 5) PressChoice = -1;
							if(PressChoice == -1) GuildInvite_Scroll_Target += (td.lasty - td.y)/50.0f;
							if(KaKaoProcess.fdatcount -1 > 5 && td.x >= x+284   && td.x <= x+284+365   && td.y >= y+31   && td.y <= y+31+325   ){
								GuildInvite_Scroll_Target = MenuCheck.GetTargetScrollTarget(GuildInvite_Scroll_Target,5,KaKaoProcess.fdatcount-1,td.ReleaseCheck);
							}else{
								GuildInviteScrollOK = false;
								GuildInvite_Scroll_Target = MenuCheck.GetTargetScrollTarget(GuildInvite_Scroll_Target,5,KaKaoProcess.fdatcount-1,true);
							}
						}
						break;
					case 59:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						if(GradeScrollOK){
							// These lists keep no row press, so every move while dragging scrolls.
							Grade_Scroll_Target += (td.lasty - td.y)/50.0f;
							if(td.x >= x+60   && td.x <= x+60+585   && td.y >= y+63   && td.y <= y+63+309   ){
								Grade_Scroll_Target = MenuCheck.GetTargetScrollTarget(Grade_Scroll_Target,5,GuildAction.GUILD_MAX_USER_LEVEL,td.ReleaseCheck);
							}else{
								GradeScrollOK = false;
								Grade_Scroll_Target = MenuCheck.GetTargetScrollTarget(Grade_Scroll_Target,5,GuildAction.GUILD_MAX_USER_LEVEL,true);
							}
						}
						break;
					case 84:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						if(PreRaidScrollOK){
							PreRaid_Scroll_Target += (td.lasty - td.y)/50.0f;
							// The area that keeps a drag going runs from y to y+432, taller than
							// the area that starts one.
							if(td.x >= x+38   && td.x <= x+38+604   && td.y >= y   && td.y <= y+432   ){
								PreRaid_Scroll_Target = MenuCheck.GetTargetScrollTarget(PreRaid_Scroll_Target,5,Menu.lastRaid.memberCount,td.ReleaseCheck);
							}else{
								PreRaidScrollOK = false;
								PreRaid_Scroll_Target = MenuCheck.GetTargetScrollTarget(PreRaid_Scroll_Target,5,Menu.lastRaid.memberCount,true);
							}
						}
						break;
					case 93:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						if(tRankerScrollOK){
							tRanker_Scroll_Target += (td.lasty - td.y)/50.0f;
							if(td.x >= x+83   && td.x <= x+83+521   && td.y >= y+85   && td.y <= y+85+301   ){
								tRanker_Scroll_Target = MenuCheck.GetTargetScrollTarget(tRanker_Scroll_Target,5,tRankerCount,td.ReleaseCheck);
							}else{
								tRankerScrollOK = false;
								tRanker_Scroll_Target = MenuCheck.GetTargetScrollTarget(tRanker_Scroll_Target,5,tRankerCount,true);
							}
						}
						break;
					case 100:
						// Must match the unscaled centring used on press.
						x = (Menu.WIDTH - PopupImg.si[0].wid)/2;
						y = 338 - PopupImg.si[0].hei/2;
						if(groupScrollOK) {
							if(td.ReleaseCheck) {
								if(PressChoice >= 0 && PressChoice == ChoiceWarGroup(x,y,td.x,td.y))
									menu.mUI.SetBut(363000 + PressChoice);
								PressChoice = -1;
							}
							// From 2 px of movement the pending row press is dropped. Scroll
							// offset then follows half the drag distance, and index 3 is reset on
							// each move.
							if(Math.abs(td.lasty - td.y) >= 2) PressChoice = -1;
							if(PressChoice == -1) {
								groupScroll[2] += (td.lasty - td.y) / 2f;
								groupScroll[3] = 0;
							}
						}
						break;
					case 104:
					case 105:
						if(warhelpScrollOK){
							if(Math.abs(td.lasty - td.y) >= 2) PressChoice = -1;
							if(PressChoice == -1) {
								warhelpScroll[2] += (td.lasty - td.y) / 2f;
								warhelpScroll[3] = 0;
							}
						}
						break;
					case 201:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						if(pvpGuild_ScrollOK){
							pvpGuild_Scroll_Target += (td.lasty - td.y)/50.0f;
							if(td.x >= x+83   && td.x <= x+83+521   && td.y >= y+85   && td.y <= y+85+301   ){
								pvpGuild_Scroll_Target = MenuCheck.GetTargetScrollTarget(pvpGuild_Scroll_Target,5,MenuUI.pvpRankerGuildDetailCount,td.ReleaseCheck);
							}else{
								pvpGuild_ScrollOK = false;
								pvpGuild_Scroll_Target = MenuCheck.GetTargetScrollTarget(pvpGuild_Scroll_Target,5,MenuUI.pvpRankerGuildDetailCount,true);
							}
						}
						break;
					case 205:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						int cx = (int)x + 49;
						int cy = (int)y + 81;
						if(pvpGuild_ScrollOK){
							if(Math.abs(td.lasty - td.y) >= 2) PressChoice = -1;
							if(PressChoice == -1) {
								pvpGuild_ScrollY_Help[2] += (td.lasty - td.y) / 2f;
								pvpGuild_ScrollY_Help[3] = 0;
							}
						}
						break;
					default:
						break;
					}
				}
				
				// Runs after every popup touch when INGAME_FRIEND is set, except when the
				// animation guard blocks input or state 18 returns early.
				if(VER_CONFIG.INGAME_FRIEND)
					BANDTouch(td);
			}
		}
	}
}
