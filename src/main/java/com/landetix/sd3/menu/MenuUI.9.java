/*
 * Draws the main menu's bottom bar once per call: the bar background, then the guild, mission,
 * shop, formation, general-list, collection, pet and transfer buttons, then a pressed-state
 * highlight for the open menu, then the map or game-start button. The layout depends on
 * VER_CONFIG.MAIN_MENU_VER (0 or 1) and, for version 1, on whether the country is JP. What it
 * shows comes from GameMain state, the owning Menu's MenuState and MapOpenState, and static flags
 * other code sets. Locked buttons are drawn through the shared global GL color, so each dim must
 * be followed by a restore before the next draw.
 */
package com.landetix.sd3.menu;
import android.opengl.GLES11;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.GuildSkill;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.string.Messages;

public class MenuUI
{
	/**
	 * Shared sprite stack for the menu, indexed by sprite number; its si[n].wid and si[n].hei size
	 * the highlight and focus-mark offsets below.
	 */
	public static ImgStack MenuImg;
	protected Menu menu;
	/**
	 * Only entries 0 to 2 are read; if any is true, the formation button gets a focus mark.
	 */
	public boolean isAbleSoldier[];
	/**
	 * Two flags, either of which puts a focus mark on the pet button, both when closed and when
	 * pressed.
	 */
	private static boolean isPetFocus[] = new boolean[2];
	public static boolean isAbleGeneralSlot;
	
	public static boolean itemDogamGet;
	/**
	 * Animation counter for the version-0 shop glow; the brightness math below expects it to run
	 * from 0 up to 400.
	 */
	public int shopButFrame;
	/**
	 * Button placement values read right after DrawButton calls, so marks line up with the button
	 * drawn just before; btsize scales every offset added to them.
	 */
	public float btx;
	public float bty;
	public float btw;
	public float btsize;
	
	
	public static int guildTab;
	public static boolean isNewMission;
	public static boolean isNewDailyMission;
	
	protected FontManager fm;
	protected ImageProcess im;
	/**
	 * Read only once the player has a guild (guildIdx nonzero) and the raid clause has passed,
	 * because the && chain stops early.
	 */
	public static WarMatch myMatch;
	
	
	
	/**
	 * Drawing order matters: the bar goes first, so buttons appear over it, and
	 * DrawHistoryStartAnimation goes last, so it appears over everything.
	 */
	private void DrawDownUI()
	{
		//하단바
		int sizeX = 40;
		float offsetX = 0;
		// Sprite 28 at (0,617) is the bar background that all later buttons sit on.
		im.DrawImgS(MenuImg, 28, 0, 617);
		
		// Below the guild-creation level the guild button is drawn at 0.3 color, which makes it
		// look disabled; the restore happens at the next level check.
		if(GameMain.mydata.King_Level[0] < GuildAction.GUILD_MAKE_LEVEL_LIMIT)
		{
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
		}
		
		//길드
		if(VER_CONFIG.MAIN_MENU_VER==0)	//구버전 메뉴 유지
		{
			offsetX = 97;
			DrawButton(MenuImg, 265, 21, 627, 36,0);		// 길드 버튼
		}
		else if(VER_CONFIG.MAIN_MENU_VER==1)	//신버전 일본 메뉴
		{
			if( BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP )
			{
				if( VER_CONFIG.MAIN_MENU_GUILD )
				{
					// Focus-mark x sits near the right edge of sprite 265 drawn at x 143; for
					// example, width 100 and btsize 1 give 137+100-40 = 197.
					offsetX = 137 + MenuImg.si[265].wid*btsize - sizeX;
					DrawButton(MenuImg, 265, 143, 627, 36,0);		// 길드 버튼
				}
			}
			else
			{
				offsetX = 137 + MenuImg.si[265].wid*btsize - sizeX;
				DrawButton(MenuImg, 265, 143, 627, 36,0);		// 길드 버튼
			}
		}
		
		
		// The color is restored before the hint text, so the locked-guild message is drawn at full
		// color.
		if(GameMain.mydata.King_Level[0] < GuildAction.GUILD_MAKE_LEVEL_LIMIT)
		{
			ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
			fm.SetFont(2, 13, 0xff, 0xff, 0xff, 0xff);
			fm.SetStrokeColor(0, 0, 0, 255);
			String text = Messages.getString("STR_MENUUI_M009");
			fm.DrawStr(text, 74, 700, 20, -1);
		}
		else if(
				BaseActivity.THIS_COUNTRY != BaseActivity.COUNTRY.JP	//일본이 아니거나
						||
						(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP					//일본이며
								&&																	//
								VER_CONFIG.MAIN_MENU_VER==1											//일본 UI 1 이며
								&&																	//
								VER_CONFIG.MAIN_MENU_GUILD)											//일본 UI1 에서 길드버튼이 노출되었을 때
		)
		{
			// When this whole test passes, the guild button is marked only for missing war
			// mercenaries or an unclaimed continent. When it fails, the else branch always marks
			// it: for example, with no guild (guildIdx 0), when the clause excluding the master
			// and raid master fails, or when a war attack is ready to use.
			if(GameMain.myGuild.guildIdx != 0 
					&& (GameMain.myGuild.raid_state != 0 || (GameMain.myGuild.guildMaster != GameMain.mydata.userIdx && GameMain.myGuild.guildRaidMaster != GameMain.mydata.userIdx) || GameMain.myGuild.raid_time >= GameMain.ServerTime)
					&&
					!(GameMain.myGuild.raid_state == 1 && GameMain.mydata.raidCanTime < GameMain.ServerTime)
					&& 
					!(myMatch.myLinePersent < 10000
							&&
							myMatch.myAttackCount>0
							&&
							myMatch.roundOfCount==GameMain.War_RoundOfCount 
							&& 
							myMatch.matchState == 1
							&&
							GameMain.myGuild.warJoin == 1
							&&
							GameMain.mydata.WarAttackDelayTime <= GameMain.ServerTime
					)
			)

			{
				//포커스 연출
				if( myMatch.roundOfCount==GameMain.War_RoundOfCount && myMatch.matchState != 1 
						&& GameMain.myGuild.warJoin == 1
						&& (GameMain.mydata.warSlot[0]<0 || GameMain.mydata.warSlot[1]<0 || GameMain.mydata.warSlot[2]<0) )
				{
					//용병을 없음 전쟁 할수 없습니다.
					FocusMark(offsetX, bty+ 7*btsize, btsize);
				}
				else if( GameMain.myGuild.guildIdx > 0 && VER_CONFIG.COUNTRY_MOD && GuildSkill.countryNum<0 )
				{
					//대륙을 제패하세요.
					FocusMark(offsetX, bty+ 7*btsize, btsize);
					
				}
			
			
				
			}
			else
			{
				// Reached when the player has no guild, or raid or war action is possible, so the
				// mark prompts a visit.
				FocusMark(offsetX, bty+ 7*btsize, btsize);
			}
		}
		
		
		
		
		//임무
		if(VER_CONFIG.MAIN_MENU_VER==0)	//구버전 메뉴 유지
		{
			// The mission button exists only in version 0; in version 1 its new-mission mark moves
			// to the shop-area button drawn later.
			DrawButton(MenuImg, 16, 126, 634, 35,0);		// 임무 창
			if(isNewMission || isNewDailyMission)
			{
				FocusMark(btx+ 66*btsize, bty, btsize);
			}
		}
		else if(VER_CONFIG.MAIN_MENU_VER==1)	//신버전 일본 메뉴
		{
		
		}
		
		
		
		
		//상점
		if(VER_CONFIG.MAIN_MENU_VER==0)	//구버전 메뉴 유지
		{
			// Version 0 shop: the button is drawn once normally, then again with additive blending
			// at a pulsing strength to make it glow.
			int sx = 219;
			int sy = 624;
			DrawButton(MenuImg, 19, sx, sy, 4,0);			// 상점 창
			float param;

			
			
			// The strength is a triangle wave: frame 100 gives 0.4, frame 200 peaks at 0.8, and
			// frame 300 falls back to 0.4.
			if(shopButFrame < 200)
				param = shopButFrame *0.004f;
			else
				param = (400-shopButFrame)*0.004f;
			
			// GL_ONE,GL_ONE adds the second copy onto the first; the blend must be set back below,
			// or every later sprite would also be added.
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
			ImageProcess.SetGLColor(param,param,param,param);
			DrawButton(MenuImg, 19, sx, sy, 4,0);
			ImageProcess.SetGLColor(1, 1, 1, 1);
			// Restores the premultiplied-alpha blend the other draws depend on.
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		}
		else if(VER_CONFIG.MAIN_MENU_VER==1)	//신버전 일본 메뉴
		{
			// For JP with no guild button, this slot holds the event button at x 15 and moves
			// sprite 38 to x 143; otherwise sprite 38 sits at x 17.
			if( BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP && (!VER_CONFIG.MAIN_MENU_GUILD))		//일본and길드버튼없는 신버전
			{
				// The event button stays dimmed until tutorial bit 5 is set, with the same test
				// restoring the color after it.
				if(!Utils.GetIntBit(GameMain.mydata.Tutorial, 5))ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
				if(VER_CONFIG.MAINMENU_EVENT_OPEN)
				{
					// The event popup's Process runs every frame this button is drawn, and its
					// IsHighLight flag decides the mark.
					DrawButton(MenuImg, 19, 15,622, 4,0);
					
					//이벤트 그룹 팝업 루틴
					GameMain.EventGPop.Process();
					//하이라이트 표시
					if(EventGroupPopup.IsHighLight)
					{
						FocusMark(btx+ 80*btsize, bty+ 28*btsize, btsize);
					}
				}
				if(!Utils.GetIntBit(GameMain.mydata.Tutorial, 5))ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
				
				DrawButton(MenuImg, 38,143,626, 12,0);
				
				//알림 갯수
				if(KaKaoProcess.mdatcount>0)
				{
					// Badge sprite 8 and the count text show only while KaKaoProcess.mdatcount is
					// positive, placed from btx/bty of sprite 38.
					im.DrawImgSSizeNotCenter(MenuImg, 8, (btx+5*btsize),(bty-3*btsize),btsize);
	
					String temptxt = KaKaoProcess.mdatcount+Messages.getString("MenuUI.495");
					fm.SetFont(2, 16, 0xff, 0xff, 0xff, 0xff);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStrSize(temptxt, btx+33*btsize, bty+16*btsize, 20, -1,btsize,btsize);
					
				}
				
				//임무
				if(isNewMission || isNewDailyMission)
				{
					// The mission mark goes 30 scaled units in from the right edge of the last
					// drawn button.
					FocusMark(btx+btw-30*btsize, bty+7*btsize, btsize);
				}
			}
			else
			{
				
				DrawButton(MenuImg, 38,17,626, 12,0);
				
				//알림 갯수
				if(KaKaoProcess.mdatcount>0)
				{
					im.DrawImgSSizeNotCenter(MenuImg, 8, (btx+5*btsize),(bty-3*btsize),btsize);
	
					String temptxt = KaKaoProcess.mdatcount+Messages.getString("MenuUI.495");
					fm.SetFont(2, 16, 0xff, 0xff, 0xff, 0xff);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStrSize(temptxt, btx+33*btsize, bty+16*btsize, 20, -1,btsize,btsize);
					
				}
				
				//임무
				if(isNewMission || isNewDailyMission)
				{
					FocusMark(btx+btw-30*btsize, bty+7*btsize, btsize);
				}
			}
		}
		
		
		
		
		//부대편성
		if ( (menu.MenuState!=1
				&& menu.MenuState!=10)
				|| menu.MapOpenState == 100)
		{
			// Formation is dimmed below king level 2.
			if(GameMain.mydata.King_Level[0] < 2)ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
			if(VER_CONFIG.MAIN_MENU_VER==0)	//구버전 메뉴 유지
			{
				DrawButton(MenuImg, 4, 332, 644, 32, 4);
				// Version 0 puts the mark at 111+btx and version 1 at the button's right edge
				// minus 40; both are then multiplied by btsize in the FocusMark call.
				offsetX = 111;
				offsetX += btx;
				offsetX += 0;
				bty -= 0;
			}
			else if(VER_CONFIG.MAIN_MENU_VER==1)	//신버전 일본 메뉴
			{
				DrawButton(MenuImg, 4, 277, 644, 32, 4);
				offsetX = btx + btw - sizeX;
				offsetX += 0;
				bty += 0;
			}
			if(GameMain.mydata.King_Level[0] < 2)ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
			//포커스 연출
			if(isAbleSoldier[0] || isAbleSoldier[1] || isAbleSoldier[2])
			{
				FocusMark(offsetX*btsize, bty-8*btsize, btsize);
			}
		}
		
		//장수목록.
		if ( (menu.MenuState!=2
				&& menu.MenuState!=3
				&& menu.MenuState!=4
				&& menu.MenuState!=6
				&& menu.MenuState!=7
				&& menu.MenuState!=5)
				|| menu.MapOpenState == 100)
		{
			// The general list is dimmed until tutorial bit 5 is set, and its focus mark is also
			// gated on that bit.
			if(!Utils.GetIntBit(GameMain.mydata.Tutorial, 5))ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
			if(VER_CONFIG.MAIN_MENU_VER==0)	//구버전 메뉴 유지
			{
				DrawButton(MenuImg, 5, 473, 644, 33,4);
				offsetX = 111;
				offsetX += btx;
				offsetX += 0;
				bty -= 0;
			}
			else if(VER_CONFIG.MAIN_MENU_VER==1)	//신버전 일본 메뉴
			{
				DrawButton(MenuImg, 5, 417, 644, 33,4);
				offsetX = btx+btw - sizeX;
				offsetX += 0;
				bty += 0;
			}
		
			if(!Utils.GetIntBit(GameMain.mydata.Tutorial, 5))ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
			
			//포커스 연출
			if(Utils.GetIntBit(GameMain.mydata.Tutorial, 5))
			{
				// The mark shows for a new collection reward, any gamble coupon, an open general
				// slot, or once freeCouponTime has passed.
				if(GameMain.isNewDogamReward || GameMain.mydata.GambleCupon[0]>0 || GameMain.mydata.GambleCupon[1]>0 || isAbleGeneralSlot || GameMain.freeCouponTime < GameMain.ServerTime)
				{
					FocusMark(offsetX*btsize, bty-8*btsize, btsize);
				}
			}
		}
		
		//도감.
		if ( (menu.MenuState!=9 
				&& menu.MenuState!=15
				&& menu.MenuState!=32)
				|| menu.MapOpenState == 100)
		{
			// The collection button uses tutorial bit 7 for both dimming and its mark.
			if(!Utils.GetIntBit(GameMain.mydata.Tutorial, 7))ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);

			if(VER_CONFIG.MAIN_MENU_VER==0)	//구버전 메뉴 유지
			{
				DrawButton(MenuImg, 6, 614, 644, 28,4);
				offsetX = 111;
				offsetX += btx;
				offsetX += 0;
				bty -= 0;
			}
			if(VER_CONFIG.MAIN_MENU_VER==1)	//신버전 일본 메뉴
			{
				DrawButton(MenuImg, 6, 557, 644, 28,4);
				offsetX = btx+btw - sizeX;
				offsetX += 0;
				bty += 0;
			}
			if(!Utils.GetIntBit(GameMain.mydata.Tutorial, 7))ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
			
			//포커스 연출
			if(Utils.GetIntBit(GameMain.mydata.Tutorial, 7))
			{
				// Marked at 1000 or more item points, on any item coupon, when itemDogamGet is
				// set, or once the free item coupon time has passed.
				if(GameMain.mydata.itemPoint >= 1000 || GameMain.mydata.itemCoupon[0]>0 || GameMain.mydata.itemCoupon[1]>0 || itemDogamGet || GameMain.freeItemCouponTime < GameMain.ServerTime)
				{
					FocusMark(offsetX*btsize, bty-8*btsize, btsize);
				}
			}
		}
		
		
		//펫
		if ( menu.MenuState!=8 
				|| menu.MapOpenState == 100)
		{
			// The pet button is dimmed until tutorial bit 9 is set; its mark depends only on
			// isPetFocus.
			if(!Utils.GetIntBit(GameMain.mydata.Tutorial, 9))ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);

			if(VER_CONFIG.MAIN_MENU_VER==0)	//구버전 메뉴 유지
			{
				DrawButton(MenuImg, 30, 755, 644, 34,4);			// 펫 창
				offsetX = 111;
				offsetX += btx;
				offsetX += 0;
				bty -= 0;
			}
			else if(VER_CONFIG.MAIN_MENU_VER==1)	//신버전 일본 메뉴
			{
				DrawButton(MenuImg, 30, 697, 644, 34,4);			// 펫 창
				offsetX = btx+btw - sizeX;
				offsetX += 0;
				bty += 0;
			}
			if(!Utils.GetIntBit(GameMain.mydata.Tutorial, 9))ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
			
			//포커스 연출
			if(isPetFocus[0] || isPetFocus[1])
			{
				FocusMark(offsetX*btsize, bty-8*btsize, btsize);
			}
		}
		
		//장수 이적.
		if(VER_CONFIG.MAIN_MENU_VER==1)	//신버전 일본 메뉴
		{
			// The transfer button exists only in version 1 and is dimmed until tutorial bit 17 is
			// set.
			if(Utils.GetIntBit(GameMain.mydata.Tutorial, 17))
			{
				DrawButton(MenuImg, 282, 837, 644, 1235,4);			// 버튼
			}
			else
			{
				ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
				DrawButton(MenuImg, 282, 837, 644, 1235,4);			// 버튼
				ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
			}
		}
		
		
		//눌러진 버튼 효과.
		if ( (menu.MenuState==1 || menu.MenuState==10) && menu.MapOpenState != 100 )
		{
			if(VER_CONFIG.MAIN_MENU_VER==0)	//구버전 메뉴 유지
			{
				// The sprite is drawn at 1.22 scale, then drawn again at 0.7 alpha on top to
				// strengthen it.
				im.DrawImgSSize(MenuImg, 4, 332, 644,1.22f);
				ImageProcess.SetGLColor(1.0f,1.0f,1.0f,0.7f);
				im.DrawImgSSize(MenuImg, 4, 332, 644,1.22f);
				ImageProcess.SetGLColor(1.0f,1.0f,1.0f,1.0f);
			}
			else if(VER_CONFIG.MAIN_MENU_VER==1)	//신버전 일본 메뉴
			{
				im.DrawImgSSize(MenuImg, 4, 277, 644,1.22f);
				ImageProcess.SetGLColor(1.0f,1.0f,1.0f,0.7f);
				im.DrawImgSSize(MenuImg, 4, 277, 644,1.22f);
				ImageProcess.SetGLColor(1.0f,1.0f,1.0f,1.0f);
			}
			//포커스 연출
			if(isAbleSoldier[0] || isAbleSoldier[1] || isAbleSoldier[2])
			{
				if(VER_CONFIG.MAIN_MENU_VER==0)	//구버전 메뉴 유지
				{
					// The mark repeats the closed-state offsets at 1.22 scale, with 135.42 =
					// 111×1.22 and 9.76 = 8×1.22. The width term re-centers the scaled sprite: for
					// example, width 100 gives 332+(100-122)/2+135.42 = 456.42.
					FocusMark(332 + (MenuImg.si[4].wid - MenuImg.si[4].wid * 1.22f) / 2 + (135.42f), 644 + (MenuImg.si[4].hei - MenuImg.si[4].hei * 1.22f) / 2 - (9.76f), 1.22f);
				}
				else if(VER_CONFIG.MAIN_MENU_VER==1)	//신버전 일본 메뉴
				{
					FocusMark(277 + (MenuImg.si[4].wid - MenuImg.si[4].wid * 1.22f) / 2 + (135.42f), 644 + (MenuImg.si[4].hei - MenuImg.si[4].hei * 1.22f) / 2 - (9.76f), 1.22f);
				}
			}
		}
		else if ( ( menu.MenuState==2
				|| menu.MenuState==3
				|| menu.MenuState==4
				|| menu.MenuState==6
				|| menu.MenuState==7
				|| menu.MenuState==5 )
				&& menu.MapOpenState != 100)
		{
			if(VER_CONFIG.MAIN_MENU_VER==0)	//구버전 메뉴 유지
			{
				im.DrawImgSSize(MenuImg, 5, 473, 644,1.22f);
				ImageProcess.SetGLColor(1.0f,1.0f,1.0f,0.7f);
				im.DrawImgSSize(MenuImg, 5, 473, 644,1.22f);
				ImageProcess.SetGLColor(1.0f,1.0f,1.0f,1.0f);
			}
			else if(VER_CONFIG.MAIN_MENU_VER==1)	//신버전 일본 메뉴
			{
				im.DrawImgSSize(MenuImg, 5, 417, 644,1.22f);
				ImageProcess.SetGLColor(1.0f,1.0f,1.0f,0.7f);
				im.DrawImgSSize(MenuImg, 5, 417, 644,1.22f);
				ImageProcess.SetGLColor(1.0f,1.0f,1.0f,1.0f);
			}
			
			//포커스 연출
			if(Utils.GetIntBit(GameMain.mydata.Tutorial, 5))
			{
				// Same reward conditions as the closed general-list button, so the mark stays
				// visible while that menu is open.
				if(GameMain.isNewDogamReward || GameMain.mydata.GambleCupon[0]>0 || GameMain.mydata.GambleCupon[1]>0 || isAbleGeneralSlot || GameMain.freeCouponTime < GameMain.ServerTime)
				{
					if(VER_CONFIG.MAIN_MENU_VER==0)	//구버전 메뉴 유지
					{
						FocusMark(473 + (MenuImg.si[5].wid - MenuImg.si[5].wid * 1.22f) / 2 + (135.42f), 644 + (MenuImg.si[5].hei - MenuImg.si[5].hei * 1.22f) / 2 - (9.76f), 1.22f);
					}
					else if(VER_CONFIG.MAIN_MENU_VER==1)	//신버전 일본 메뉴
					{
						FocusMark(417 + (MenuImg.si[5].wid - MenuImg.si[5].wid * 1.22f) / 2 + (135.42f), 644 + (MenuImg.si[5].hei - MenuImg.si[5].hei * 1.22f) / 2 - (9.76f), 1.22f);
					}
				}
			}
		}
		else if ( ( menu.MenuState==9 
				|| menu.MenuState==15
				|| menu.MenuState==32 )
				&& menu.MapOpenState != 100)
		{
			if(VER_CONFIG.MAIN_MENU_VER==0)	//구버전 메뉴 유지
			{
				im.DrawImgSSize(MenuImg, 6, 614, 644,1.22f);
				ImageProcess.SetGLColor(1.0f,1.0f,1.0f,0.7f);
				im.DrawImgSSize(MenuImg, 6, 614, 644,1.22f);
				ImageProcess.SetGLColor(1.0f,1.0f,1.0f,1.0f);
			}
			else if(VER_CONFIG.MAIN_MENU_VER==1)	//신버전 일본 메뉴
			{
				im.DrawImgSSize(MenuImg, 6, 557, 644,1.22f);
				ImageProcess.SetGLColor(1.0f,1.0f,1.0f,0.7f);
				im.DrawImgSSize(MenuImg, 6, 557, 644,1.22f);
				ImageProcess.SetGLColor(1.0f,1.0f,1.0f,1.0f);
			}
			
			//포커스 연출
			if(Utils.GetIntBit(GameMain.mydata.Tutorial, 7))
			{
				// Same conditions as the closed collection button.
				if(GameMain.mydata.itemPoint >= 1000 || GameMain.mydata.itemCoupon[0]>0 || GameMain.mydata.itemCoupon[1]>0 || itemDogamGet || GameMain.freeItemCouponTime < GameMain.ServerTime)
				{
					if(VER_CONFIG.MAIN_MENU_VER==0)	//구버전 메뉴 유지
					{
						FocusMark(614 + (MenuImg.si[6].wid - MenuImg.si[6].wid * 1.22f) / 2 + (135.42f), 644 + (MenuImg.si[6].hei - MenuImg.si[6].hei * 1.22f) / 2 - (9.76f), 1.22f);
					}
					else if(VER_CONFIG.MAIN_MENU_VER==1)	//신버전 일본 메뉴
					{
						FocusMark(557 + (MenuImg.si[6].wid - MenuImg.si[6].wid * 1.22f) / 2 + (135.42f), 644 + (MenuImg.si[6].hei - MenuImg.si[6].hei * 1.22f) / 2 - (9.76f), 1.22f);
					}
				}
			}
		}
		else if ( menu.MenuState==8 && menu.MapOpenState != 100)
		{
			if(VER_CONFIG.MAIN_MENU_VER==0)	//구버전 메뉴 유지
			{
				im.DrawImgSSize(MenuImg, 30, 755, 644,1.22f);
				ImageProcess.SetGLColor(1.0f,1.0f,1.0f,0.7f);
				im.DrawImgSSize(MenuImg, 30, 755, 644,1.22f);
				ImageProcess.SetGLColor(1.0f,1.0f,1.0f,1.0f);
			}
			else if(VER_CONFIG.MAIN_MENU_VER==1)	//신버전 일본 메뉴
			{
				im.DrawImgSSize(MenuImg, 30, 697, 644,1.22f);
				ImageProcess.SetGLColor(1.0f,1.0f,1.0f,0.7f);
				im.DrawImgSSize(MenuImg, 30, 697, 644,1.22f);
				ImageProcess.SetGLColor(1.0f,1.0f,1.0f,1.0f);
			}
			
			//포커스 연출
			if(isPetFocus[0] || isPetFocus[1])
			{
				if(VER_CONFIG.MAIN_MENU_VER==0)	//구버전 메뉴 유지
				{
					FocusMark(755 + (MenuImg.si[5].wid - MenuImg.si[5].wid * 1.22f) / 2 + (135.42f), 644 + (MenuImg.si[5].hei - MenuImg.si[5].hei * 1.22f) / 2 - (9.76f), 1.22f);
				}
				else if(VER_CONFIG.MAIN_MENU_VER==1)	//신버전 일본 메뉴
				{
					FocusMark(697 + (MenuImg.si[5].wid - MenuImg.si[5].wid * 1.22f) / 2 + (135.42f), 644 + (MenuImg.si[5].hei - MenuImg.si[5].hei * 1.22f) / 2 - (9.76f), 1.22f);
				}
			}
		}else if(VER_CONFIG.MAIN_MENU_VER==1 && menu.MenuState==55 && menu.MapOpenState != 100){
			// The transfer highlight applies only in version 1 with MenuState 55.
			im.DrawImgSSize(MenuImg, 282, 837, 644,1.22f);
			ImageProcess.SetGLColor(1.0f,1.0f,1.0f,0.7f);
			im.DrawImgSSize(MenuImg, 282, 837, 644,1.22f);
			ImageProcess.SetGLColor(1.0f,1.0f,1.0f,1.0f);
		}

		// In map selection (101) the choose button is dimmed while MapChoice is negative; the
		// trumpet effect plays only once a map is chosen.
		if(menu.MenuState == 101){//맵 선택 버튼
			if(menu.map.MapChoice<0) ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
			if(VER_CONFIG.MAIN_MENU_VER==0)	//구버전 메뉴 유지
			{
				DrawButton(Map.MapImg, 42, 905, 627, 13,1);			// 맵선택
			}
			else if(VER_CONFIG.MAIN_MENU_VER==1)	//신버전 일본 메뉴
			{
				DrawButton(Map.MapImg, 42, 978, 627, 13,1);			// 맵선택
			}
			if(menu.map.MapChoice<0) ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
			else DrawGameStartTrumpetFXG(0);
		
		}else if(menu.MapOpenState == 100){	//게임 시작 카드모양
			// Opening animation (MapOpenState 100), driven by MapPageX over 0 to 1274. Above 637,
			// the menu icon slides from +110 up to 0; at 1274, plus is 110-110×637/637 = 0.
			if(menu.map.MapPageX>637){
				float plus = (110-110*(menu.map.MapPageX-637)/(1274-637));
				if(VER_CONFIG.MAIN_MENU_VER==0)	//구버전 메뉴 유지
				{
					DrawButton(MenuImg, 9, 905, 627+plus, 13,4);			// 맵선택
				}
				else if(VER_CONFIG.MAIN_MENU_VER==1)	//신버전 일본 메뉴
				{
					DrawButton(MenuImg, 9, 978, 624+plus, 13,4);			// 맵선택
				}
			}else{
				// At or below 637, the map-choose button drops by 200×MapPageX/637, clamped at 0
				// for negative values; for example, 318.5 gives 100.
				float plus = (200*(menu.map.MapPageX)/(1274-637));
				if(plus<0) plus = 0;
				if(menu.map.MapChoice<0) ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
				if(VER_CONFIG.MAIN_MENU_VER==0)	//구버전 메뉴 유지
				{
					DrawButton(Map.MapImg, 42, 905, 627+plus, 13,1);			// 맵선택
				}
				else if(VER_CONFIG.MAIN_MENU_VER==1)	//신버전 일본 메뉴
				{
					DrawButton(Map.MapImg, 42, 978, 627+plus, 13,1);			// 맵선택
				}
				if(menu.map.MapChoice<0) ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
				else DrawGameStartTrumpetFXG(plus);
				
				
			}
		}else if(menu.MapOpenState == 102){	//게임 시작 닫힘 애니
			// Closing animation (MapOpenState 102) runs the opposite way: above 637 the choose
			// button's offset grows toward 200 as MapPageX falls toward 637.
			if(menu.map.MapPageX>637){
				float plus = (200-200*(menu.map.MapPageX-637)/(1274-637));
				if(menu.map.MapChoice<0) ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
				if(VER_CONFIG.MAIN_MENU_VER==0)	//구버전 메뉴 유지
				{
					im.DrawImgS(Map.MapImg, 42, 905, 627+plus);
				}
				else if(VER_CONFIG.MAIN_MENU_VER==1)	//신버전 일본 메뉴
				{
					im.DrawImgS(Map.MapImg, 42, 978, 627+plus);
				}
				if(menu.map.MapChoice<0) ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
				else DrawGameStartTrumpetFXG(plus);
			}else{
				// At or below 637, the menu icon sits 110×MapPageX/637 lower, reaching 0 at
				// MapPageX 0.
				float plus = (110*(menu.map.MapPageX)/(1274-637));
				if(plus<0) plus = 0;
				if(VER_CONFIG.MAIN_MENU_VER==0)	//구버전 메뉴 유지
				{
					DrawButton(MenuImg, 9, 905, 627+plus, 13,4);			// 맵선택
				}
				else if(VER_CONFIG.MAIN_MENU_VER==1)	//신버전 일본 메뉴
				{
					DrawButton(MenuImg, 9, 978, 624+plus, 13,4);			// 맵선택
					
					//세금 수령 연출
					if( VER_CONFIG.GET_TAX )
					{
						// Whole 60000-unit steps between ServerTime and TAX_TIME; a gap of 90000
						// gives 1, which is enough to show the tax mark.
						int TimeInt = (int)((GameMain.ServerTime-GameMain.TAX_TIME)/(60000L));
						if(TimeInt>=1)
								menu.mUI.FocusMark(menu.mUI.btx+183*menu.mUI.btsize, menu.mUI.bty+2*menu.mUI.btsize, 1);		
					}
				
				}
			}
		}else{		// 맵 아이콘.
			// In the default state the map icon is dimmed while MenuState is 20, 50 or 51, or 25
			// with guildTab 101; the same test restores the color after the draw.
			if(menu.MenuState==20 || (menu.MenuState==25 && guildTab==101) || menu.MenuState==50 || menu.MenuState==51) ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
			if(VER_CONFIG.MAIN_MENU_VER==0)	//구버전 메뉴 유지
			{
				DrawButton(MenuImg, 9, 905, 627, 13,4);			// 맵선택
			}
			else if(VER_CONFIG.MAIN_MENU_VER==1)	//신버전 일본 메뉴
			{
				DrawButton(MenuImg, 9, 978, 624, 13,4);			// 맵선택
				
				//세금 수령 연출
				if( VER_CONFIG.GET_TAX )
				{
					int TimeInt = (int)((GameMain.ServerTime-GameMain.TAX_TIME)/(60000L));
					if(TimeInt>=1)
							menu.mUI.FocusMark(menu.mUI.btx+183*menu.mUI.btsize, menu.mUI.bty+2*menu.mUI.btsize, 1);		
				}
				
			}
			if(menu.MenuState==20 || (menu.MenuState==25 && guildTab==101) || menu.MenuState==50 || menu.MenuState==51) ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
		}

		// Passing false, last in the frame, so its output covers the bar.
		DrawHistoryStartAnimation(false);
	}

	
	
}
