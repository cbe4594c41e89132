/*
 * Draws parts of the game menu: a dimmed thief-league panel with a scrollable ranking list, a PVP
 * opponent card, and a shop with five tabs. It also loads and frees image and effect stacks to
 * match a numeric menu state. All drawing goes through the shared im and fm handles and reads
 * global values from GameMain and GameMain.mydata. Each method sets the font and stroke before
 * every text draw. Text on a button is placed from btx, bty, bth and btsize right after the
 * matching DrawButton call, so that order must be kept.
 */
package com.landetix.sd3.menu;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.network.MainNetwork;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.string.Messages;

public class MenuUI {
	protected ImageProcess im;
	protected FontManager fm;
	
	/**
	 * Static, so every MenuUI instance draws from the same stack.
	 */
	public static ImgStack MenuImg;
	public ImgStack PVPTierImg;
	
	FXGStack PVPSearchFXG;
	/**
	 * Scale factor for text drawn over the last button. It is passed as both the x and y scale to
	 * DrawStrSize and FocusMark.
	 */
	public float btsize;
	public float btx, bty, bth;

	protected int ShopTab;

	private int pvpSearchFrame;
	public static String pvpShow_nickName;
	public static int pvpShow_tier;
	private ImgStack[] pvpShow_SoldierIcon;
	public static String pvpShow_rankPoint;
	/**
	 * One row per general slot, six in all. Element 0 is a general code: a negative value leaves
	 * the slot without item icons, and code / 1000 gives the grade.
	 */
	public static int[][] pvpShow_GeneralInfo;
	public static int[] pvpShow_GeneralOverCount;
	public static int[] pvpShow_GeneralSuperCount;
	
	/**
	 * Number of rows the ranking loop walks through. Rows are 50 px apart.
	 */
	private int thiefRankerCount;
	/**
	 * 0 draws solo rankers and swaps the tab button images; any other value draws guild rankers.
	 */
	private int thiefRankerTab;
	/**
	 * Index 0 is the scroll offset in pixels, and index 1 is the largest offset, used to place the
	 * scrollbar thumb.
	 */
	private float[] thiefRankerScroll;
	
	/**
	 * Static, so the raid image survives across instances; it is loaded together with
	 * GuildSkillIcon in state 25.
	 */
	public static ImgStack GuildRaidMob = null;

	ImgStack ItemMenuImg;
	public ImgStack MunSangImg;
	ImgStack GuildSkillIcon;
	public ImgStack HistoryInven;
	public ImgStack HistoryChapterImg;
	FXGStack makeSuperStoneFXG;
	ImgStack RelicUIImg;
	public ImgStack RelicMaterialImg;
	ImgStack RelicImg;
	FXGStack RelicGambleFXG;
	FXGStack RelicUpgradeFXG;
	FXGStack RelicMakeFXG;
	
	private void DrawThiefLeague() {
		im.SetColor(0f, 0f, 0f, 0.65f);
		// The fill runs 20 px past every edge so the dark overlay covers the whole screen.
		im.FillRect(-20, -20, Menu.WIDTH + 40, Menu.HEIGHT + 40);

		if (GameMain.THIEF_LEAGUE == 0) {
			im.DrawImgS(Map.MapImg, 130, 87, 67);
			
			im.DrawImgS(Map.MapImg, 141, 824, 238);
			im.DrawImgS(Map.MapImg, 155, 828, 159);
			
			DrawButton(Map.MapImg, 137, 741, 512, 495, 0);
			fm.SetFont(2, 35, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			// The subtraction runs before the string joins, so with 5 daily plays and 2 used this
			// reads "3", the separator, then "5".
			String str = GameMain.ONE_DAY_THIEF_COUNT
					- GameMain.mydata.todayThiefPlayCount + Messages.getString("MenuUI.758") + GameMain.ONE_DAY_THIEF_COUNT;
			fm.DrawStrSize(str, btx + 227f * btsize, bty
					+ bth / 2f, 20, -2, btsize, btsize);
			// The focus mark is shown only while plays remain today.
			if (GameMain.mydata.todayThiefPlayCount < GameMain.ONE_DAY_THIEF_COUNT)
				FocusMark(btx + 268f * btsize, bty - 7f * btsize,
						btsize);

			if (GameMain.mydata.todayThiefPlayCount >= GameMain.ONE_DAY_THIEF_COUNT) {
				// 모든 횟수를 다 소진했을 때
				fm.SetFont(2, 17, 237, 225, 187, 255);   
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(Messages.getString("MenuUI.759"), 902, 600, -1, 20);
			}
		} else {
			im.DrawImgS(Map.MapImg, 129, 87, 67);

			float yplus;
			if (GameMain.THIEF_LEAGUE == 1) {
				fm.SetFont(2, 20, 255, 247, 227, 255);    
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(Messages.getString("MenuUI.760"), 842, 162, -2, 20);
				yplus = 0;

				im.DrawImgS(Map.MapImg, 141, 994, 218);
				
			} else {
				im.DrawImgS(Map.MapImg, 156, 708, 129, 263, 96);
				fm.SetFont(2, 21, 255, 192, 0, 255);
				fm.DrawStr(Messages.getString("MenuUI.761"), 840, 146, -2, 20);
				fm.SetFont(2, 15, 255, 255, 255, 255);
				// At or below the limit the max level itself is shown; above it, the gap is shown,
				// e.g. max 60 and limit 50 gives 10.
				if(GameMain.KING_MAX_LEVEL<= GameMain.KING_LIMIT_LEVEL)
					fm.DrawStr(String.format(Messages.getString("MenuUI.762"), GameMain.KING_MAX_LEVEL), 840, 172, -1, 20);
				else{
					fm.DrawStr(String.format(Messages.getString("MenuUI.764"), GameMain.KING_MAX_LEVEL - GameMain.KING_LIMIT_LEVEL), 840, 172, -1, 20);
				}
				fm.DrawStr(Messages.getString("MenuUI.766"), 840, 191, -1, 20);
				fm.DrawStr(Messages.getString("MenuUI.767"), 840, 210, -1, 20);
				
				// Shifts the rank and best-point boxes down 35 px to leave room for the four extra
				// text lines above.
				yplus = 35;

				im.DrawImgS(Map.MapImg, 141, 994, 238);
				im.DrawImgS(Map.MapImg, 154, 1017, 176);
			}

			im.DrawImgS(Map.MapImg, 136, 664, 198 + yplus);
			fm.SetFont(2, 17, 237, 225, 187, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.768"), 842, 230 + yplus, -1, 20);   
			// A rank of 0 shows a message instead of a number, and that message depends on whether
			// any best point exists.
			if (GameMain.mydata.thiefMyRank == 0) {
				fm.SetFont(2, 20, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				if (GameMain.mydata.thiefBestPoint > 0) {
					fm.DrawStr(Messages.getString("MenuUI.769"),
							842, 275 + yplus, -2, 20);
				} else {
					fm.DrawStr(Messages.getString("MenuUI.770"),
							842, 275 + yplus, -2, 20);
				}
			} else {
				fm.SetFont(1, 60, 255, 255, 255, 255);   
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(Utils.GetMoneyNumber(GameMain.mydata.thiefMyRank),
						842, 275 + yplus, -6, 20);
			}
			im.DrawImgS(Map.MapImg, 136, 664, 341 + yplus); 
																		
			fm.SetFont(2, 17, 237, 225, 187, 255);    
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.771"), 842,
					371 + yplus, -1, 20);
			if (GameMain.mydata.thiefBestPoint == 0) {
				fm.SetFont(2, 20, 255, 255, 255, 255);   
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(Messages.getString("MenuUI.772"), 842,
						418 + yplus, -2, 20);
			} else {
				fm.SetFont(1, 80, 255, 255, 255, 255);   
				fm.SetStrokeColor(0, 0, 0, 255);
				fm
						.DrawStr(Utils.GetMoneyNumber(GameMain.mydata.thiefBestPoint),
								842, 418 + yplus, -9, 20);
			}

			if (GameMain.mydata.todayThiefPlayCount >= GameMain.ONE_DAY_THIEF_COUNT) {
				// 모든 횟수를 다사용했음.
				if (GameMain.THIEF_LEAGUE_END_TIME - GameMain.ServerTime < 300000L) {
					ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
				}
				DrawButton(Map.MapImg, 138, 681, 512, 495, 0);

				// The price is half the first king level, fixed at 15 in league 2, and at least 1.
				// For example, level 1 gives 0, which is raised to 1, and level 41 gives 20.
				int price = GameMain.mydata.King_Level[0] / 2;
				if (GameMain.THIEF_LEAGUE == 2)
					price = 15;
				if (price <= 0)	price = 1;
				fm.SetFont(1, 30, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(price + Messages.getString("MenuUI.773"),
						btx + 244f * btsize, bty + 34f * btsize, 20,
						-3, btsize, btsize);

				// Resets the GL color after the button and price, so later drawing is not left
				// grey.
				if (GameMain.THIEF_LEAGUE_END_TIME - GameMain.ServerTime < 300000L) {
					ImageProcess.SetGLColor(1, 1, 1, 1);
				}
			} else {
				DrawButton(Map.MapImg, 137, 681, 512, 495, 0);
				fm.SetFont(2, 35, 255, 255, 255, 255);    
				fm.SetStrokeColor(0, 0, 0, 255);
				String str = GameMain.ONE_DAY_THIEF_COUNT
						- GameMain.mydata.todayThiefPlayCount + Messages.getString("MenuUI.774") + GameMain.ONE_DAY_THIEF_COUNT;
				fm.DrawStrSize(str, btx + 227f * btsize, bty
						+ bth / 2f, 20, -2, btsize, btsize);
				FocusMark(btx + 268f * btsize, bty - 7f * btsize,
						btsize);
			}

			fm.SetFont(2, 17, 237, 225, 187, 255);    
			fm.SetStrokeColor(0, 0, 0, 255);
			String str = String.format(Messages.getString("MenuUI.775"), Utils.GetTime_String(GameMain.THIEF_LEAGUE_END_TIME
					- GameMain.ServerTime));
			fm.DrawStr(str, 842, 600, -1, 20);
		}
		fm.SetFont(2, 17, 181, 173, 155, 255);     
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.777"), 842, 92, -1, 20); 
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.778"), 842, 114, -1, 20);   

		DrawButton(Map.MapImg, 140, 1027, 98, 498, 0);
		if (thiefRankerTab == 0) {
			DrawButton(Map.MapImg, 131, 357, 89, 496, 0);
			DrawButton(Map.MapImg, 134, 499, 89, 497, 0);
		} else {
			DrawButton(Map.MapImg, 133, 357, 89, 496, 0);
			DrawButton(Map.MapImg, 132, 499, 89, 497, 0);
		}
		//랭킹구간
		float x = 106;
		// Rows start at the list top minus the scroll offset, so scrolling moves every row up by
		// the same amount.
		float y = 149-thiefRankerScroll[0];
		
		im.SetClip(106, 149, 537, 349);
		// Rows lying fully above the visible top only advance y, and the loop stops at the first
		// row starting at or below 498 (149 + 349). With an offset of 120, rows 0 and 1 sit at 29
		// and 79 and are skipped, and row 2 at 129 is drawn partly clipped.
		for(int i=0;i<thiefRankerCount;i++){
			if(y + 49 < 149f)
				y += 50;
			else if(y >= 498f)
				break;
			else{
				if (thiefRankerTab == 0) {
					DrawThiefRanker_Solo(i, x, y);
				} else {
					DrawThiefRanker_Guild(i, x, y);
				}
				y += 50;
			}
		}
		// The clip must be freed before the own-row and scrollbar draws, which lie outside it.
		im.FreeClip();
		
		if (thiefRankerTab == 0) {
			// Index -1 is drawn at y 499, just below the clipped list.
			DrawThiefRanker_Solo(-1, 106, 499);
		} else {
			DrawThiefRanker_Guild(-1, 106, 499);
		}
		
		// The scrollbar appears only past 7 rows, since 7 rows of 50 px fill the 349 px view.
		if(thiefRankerCount > 7){
			im.DrawImgS(MenuImg, 64, 650, 151, MenuImg.si[64].wid, 345f);
			// The thumb moves across the 345 px track minus its own height. For example, a 45 px
			// thumb with offset 150 of 300 lands at 151 + 300 * 0.5 = 301.
			y = 151 + (345 - MenuImg.si[65].hei) * thiefRankerScroll[0] / thiefRankerScroll[1];
			im.DrawImgS(MenuImg, 65, 650, y);
		}
		
		fm.SetFont(2, 16, 237, 225, 187, 255);    
		fm.DrawStr(Messages.getString("MenuUI.779"), 376, 590, -1, 20); 
		
		DrawButton(MenuImg, 52, 13, 550, 1500, 0);
	}

	public void DrawPVPUserInfo(){
		// pvpSearchFrame selects which frame of the search effect is drawn behind the card.
		im.DrawFXG(PVPSearchFXG, 0, 0, pvpSearchFrame);
		im.DrawImgS(PVPTierImg, pvpShow_tier, 455, 64, 111, 100);

		fm.SetFont(2, 25, 255, 255, 255, 255);
		fm.DrawStr(pvpShow_nickName, 580, 88, -1, 0);

		fm.SetFont(2, 20, 229, 191, 127, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(pvpShow_rankPoint, 580, 120, -1, 0);

		float x, y;
		// Three soldier icons sit 90 px apart, each with its level text 71 px below the icon's
		// top.
		for (int i = 0; i < 3; i++) {
			x = 452 + i * 90;
			y = 175;
			im.DrawImgS(pvpShow_SoldierIcon[i], 0, x, y, 88, 88);
			fm.SetFont(2, 16, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(MenuString.PVP_ENEMY_SOLDIER_LEVEL[i]
					, x + 44f, y + 71f, -1, 20);
		}

		// Six general slots sit 120 px apart starting at x 244.
		for (int i = 0; i < 6; i++) {
			x = 244 + i * 120;
			y = 277;
			DrawPvpGeneralIcon(pvpShow_GeneralInfo[i][0], i, x, y,
					pvpShow_GeneralOverCount[i], pvpShow_GeneralSuperCount[i]);

			if (pvpShow_GeneralInfo[i][0] >= 0) {
				int grade = pvpShow_GeneralInfo[i][0] / 1000;
				int count = 1;
				// A grade of 8 or more gives 3 item icons and a grade of 4 to 7 gives 2. For
				// example, code 8123 has grade 8 and gets 3 icons.
				if (grade >= 8)
					count = 3;
				else if (grade >= 4)
					count = 2;

				for (int j = 0; j < count; j++) {
					// The slot index is split into a pair and a side, so slot 5 becomes 2 and 1.
					// Icons stack 75 px apart at half scale.
					DrawItemIcon_PVP(i / 2, i % 2, j, x + 19f, 114 + y + j * 75, 0.5f, -1);
				}
			}
		}
		DrawButton(MenuImg, 78, 119, 550, 1500, 0);
	}

	public void DrawShop(){
		// The background starts 100 px left of the screen and is 200 px wider than it, so it
		// covers both edges.
		im.DrawImgS(MenuImg, 183, -100, 50, Menu.WIDTH+200, MenuImg.si[183].hei);

		// 위쪽 5개 버튼
		for (int i = 0; i < 5; i++) {
			float x = 65 + i * 163;
			float y = 68;
			// Tab images come in pairs and the selected tab uses the second one. For example, with
			// ShopTab 2 the third tab draws image 171.
			int imgnum = 166 + i * 2;
			if (i == ShopTab)
				imgnum++;
			DrawButton(MenuImg, imgnum, x, y, 150 + i, 4);
		}
		DrawButton(Map.MapImg, 89, 876, 52, 901, 0);
		// Tabs 1 and 2 share one ruby page, picked by index 0 or 1; any other ShopTab value draws
		// no page content.
		switch (ShopTab) {
		case 0:
			DrawShop_Gold();
			break;
		case 1:
		case 2:
			DrawShop_Ruby(ShopTab - 1);
			break;
		case 3:
			DrawShop_Candy();
			break;
		case 4:
			DrawShop_Item();
			break;
		}
		DrawButton(MenuImg, 78, 7, 559, 1500, 0);
	}


	/**
	 * Each stack is created and loaded only when its state is entered while it is still null, and
	 * deleted and nulled when another state is given. Repeated calls with the same state therefore
	 * never reload anything.
	 */
	private void CheckStateImg(int state) {
		if (state == 30) {
			if (ItemMenuImg == null) {
				ItemMenuImg = new ImgStack();
				ImageLoader.LoadImgStack(ItemMenuImg, BaseActivity.getResourceID("raw.item_menu"));
			}
		} else if (ItemMenuImg != null) {
			ImageLoader.DeleteImgStack(ItemMenuImg);
			ItemMenuImg = null;
		}

		// Both loading and freeing depend on ABLE_MUNSANG_EVENT, so a stack loaded earlier stays
		// loaded if the flag is off. The voucher count request is sent once per load.
		if (state == 7 && GameMain.ABLE_MUNSANG_EVENT) {
			if (MunSangImg == null) {
				MunSangImg = new ImgStack();
				ImageLoader.LoadImgStack_By_CDN(MunSangImg, Messages.getString("MenuUI.780"));
				MainNetwork.SEND_GiftVoucherCount();
			}
		} else if (MunSangImg != null && GameMain.ABLE_MUNSANG_EVENT) {
			ImageLoader.DeleteImgStack(MunSangImg);
			MunSangImg = null;
		}
		
		if (state == 25) {
			if (GuildSkillIcon == null) {
				GuildSkillIcon = new ImgStack();
				GameMain.CN_InsertLoading(GuildSkillIcon, Messages.getString("MenuUI.781"), true);
			}
			if(GuildRaidMob == null){
				GuildRaidMob = new ImgStack();
				GameMain.CN_InsertLoading(GuildRaidMob, Messages.getString("MenuUI.782"), true);
			}
		} else if (GuildSkillIcon != null) {
			ImageLoader.DeleteImgStack(GuildSkillIcon);
			GuildSkillIcon = null;
			ImageLoader.DeleteImgStack(GuildRaidMob);
			GuildRaidMob = null;
		}
		
		if (state == 51) {
			if (HistoryInven == null) {
				HistoryInven = new ImgStack();
				GameMain.CN_InsertLoading(HistoryInven, Messages.getString("MenuUI.783"), true);
			}
		} else if (HistoryInven != null) {
			ImageLoader.DeleteImgStack(HistoryInven);
			HistoryInven = null;
		}
		
		if (state == 50) { 
			if (HistoryChapterImg == null) {
				HistoryChapterImg = new ImgStack();
				GameMain.CN_InsertLoading(HistoryChapterImg, Messages.getString("MenuUI.784"), true);
			}
			if (makeSuperStoneFXG == null) {
				makeSuperStoneFXG = new FXGStack();
				ImageLoader.LoadFXGStack_By_CDN(makeSuperStoneFXG, Messages.getString("MenuUI.785"));
			}
		} else {
			if (HistoryChapterImg != null) {
				ImageLoader.DeleteImgStack(HistoryChapterImg);
				HistoryChapterImg = null;
			}
			if (makeSuperStoneFXG != null) {
				ImageLoader.DeleteFXG(makeSuperStoneFXG);
				makeSuperStoneFXG = null; // 메모리 관리
			}
		}
		
		// 유니크 아이템 관련 리소스 로드/제거
		if (state == 55 || state == 56 || state == 57 || state == 50) {
			if (RelicUIImg == null) {
				RelicUIImg = new ImgStack();
				GameMain.CN_InsertLoading(RelicUIImg, Messages.getString("MenuUI.786"), true);
			}
			if (RelicMaterialImg == null) {
				RelicMaterialImg = new ImgStack();
				GameMain.CN_InsertLoading(RelicMaterialImg, Messages.getString("MenuUI.787"), true);
			}
			if (RelicImg == null) {
				RelicImg = new ImgStack();
				GameMain.CN_InsertLoading(RelicImg, Messages.getString("MenuUI.788"), true);
			}
			// Effects are added per state but freed only in the else branch. Moving from 57 to 55
			// therefore keeps the gamble effect loaded.
			if(state == 57){
				if(RelicGambleFXG == null){
					RelicGambleFXG = new FXGStack();
					GameMain.CN_InsertLoading(RelicGambleFXG, Messages.getString("MenuUI.789"), true);
				}
			}
			if(state == 56){
				if(RelicUpgradeFXG == null){
					RelicUpgradeFXG = new FXGStack();
					GameMain.CN_InsertLoading(RelicUpgradeFXG, Messages.getString("MenuUI.790"), true);
				}
				if(RelicMakeFXG == null){
					RelicMakeFXG = new FXGStack();
					GameMain.CN_InsertLoading(RelicMakeFXG, Messages.getString("MenuUI.791"), true);
				}
			}
		} else {
			if (RelicUIImg != null) {
				ImageLoader.DeleteImgStack(RelicUIImg);
				RelicUIImg = null;
			}
			if (RelicMaterialImg != null) {
				ImageLoader.DeleteImgStack(RelicMaterialImg);
				RelicMaterialImg = null;
			}
			if (RelicImg != null) {
				ImageLoader.DeleteImgStack(RelicImg);
				RelicImg = null;
			}
			// In this branch the state is never 56 or 57, so these effects are always freed here.
			if(state != 57 && RelicGambleFXG != null){
				ImageLoader.DeleteFXG(RelicGambleFXG);
				RelicGambleFXG = null;
			}
			if(state != 56){
				if(RelicUpgradeFXG != null){
					ImageLoader.DeleteFXG(RelicUpgradeFXG);
					RelicUpgradeFXG = null;
				}
				if(RelicMakeFXG != null){
					ImageLoader.DeleteFXG(RelicMakeFXG);
					RelicMakeFXG = null;
				}
			}
		}
	}
}
