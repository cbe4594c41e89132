/*
 * Draws four general-management screens of the menu: the overpower screen, the collection (dogam)
 * list, the general shop and the sell screen. Each draw method lays a translucent dark backdrop,
 * then panels, icons and text through the shared ImageProcess and FontManager, and draws the
 * shared Back button last so it sits on top. Layout reads offset fields (GeneralPromotionMoveX,
 * UpgradeGeneralX), scroll state (DogamScrollY, DogamScrollMaxY) and selection state
 * (GeneralPromotionChoice, UpgradeGeneralMode, the sell slots). Of these, the draw methods change
 * only Enable_HelpText.
 */
package com.landetix.sd3.menu;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.GameInfo;
import com.landetix.string.Messages;

public class MenuUI {

	// Basic
	public static ImgStack	MenuImg;
	
	/**
	 * Second sprite sheet, used here for the shop's potion panel and potion image.
	 */
	static ImgStack	MenuImg2;
	
	public ImgStack CoinEventImg;
	
	public ImgStack MenuImg_Global;
	
	protected ImageProcess im;

	protected FontManager fm;
	
	/**
	 * Scale factor applied to offsets measured from btx and bty, so content placed on a button
	 * follows its size.
	 */
	public float btsize;
	
	// Dogam
	private int DogamChoice;
	/**
	 * Lower end of DogamScrollY; the scroll bar maps the ratio DogamScrollY / DogamScrollMaxY onto
	 * the track.
	 */
	private float DogamScrollMaxY;
	private float DogamScrollY;

	/**
	 * Inventory index of the chosen partner general; a negative value means none is chosen and a
	 * hint is drawn instead.
	 */
	private int GeneralPromotionChoice;

	/**
	 * Horizontal offset added to every element of the overpower screen's right-hand panel.
	 */
	private float GeneralPromotionMoveX;

	/**
	 * Per-panel inventory sort data; slot 0 gives the selected general, 4 the overpower candidates
	 * and 8 the sell candidates.
	 */
	InvenSortData[] GInven;

	public int GeneralSellCount;
	/**
	 * Inventory indices of the generals queued for sale; only the first GeneralSellCount entries
	 * are drawn.
	 */
	public int[] GeneralSellSlot;
	public int totalSellMoney;
	
	/**
	 * -1 draws a marker over the chosen partner or the candidate hint box; 0 or more draws the
	 * selection prompt image.
	 */
	public int UpgradeGeneralMode;
	private float UpgradeGeneralX;

	public float	btx;
	public float	bty;

	public ImgStack MunSangImg;
	
	public boolean Enable_HelpText;
	
	/**
	 * Start time in milliseconds of the help-text window checked in DrawGeneralShop.
	 */
	public long helpTextDisplayTime;

	private void DrawGeneralOverPower(int GeneralNum) 
	{
		// 배경
		im.SetColor(0.0f, 0.0f, 0.0f, 0.7f);
		// A 0.7-alpha dim over the whole screen, then a further 0.3 layer from x = 522 + offset to
		// the right edge darkens the inventory side more.
		im.FillRect( 0, 0, Menu.WIDTH, Menu.HEIGHT );
		im.SetColor(0, 0, 0, 0.3f);
		im.FillRect(522 + GeneralPromotionMoveX, 0, Menu.WIDTH - (522 + GeneralPromotionMoveX), Menu.HEIGHT);
		
		im.FillRect(522 + GeneralPromotionMoveX, 0, 269, Menu.HEIGHT);
		
		// 장수 창
		DrawGeneralInfo_By_Overpower(GeneralNum);
		
		GeneralInven	gi;
		gi	= GameMain.mydata.gInven.get(GeneralNum);
		
		// 합치기 창
		DrawGeneralInven(4, GeneralPromotionMoveX);
	
		
		// Num of 10000 or more shows a text message in place of the confirm button and price.
		if ( gi.Num >= 10000 )
		{
			fm.SetFont(2, 19, 255, 200, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.566"), 992, 595, -2, 20);
		}
		else
		{
			// 결정버튼
			im.DrawImgS(Map.MapImg, 104, 791 + GeneralPromotionMoveX, 548);
			DrawButton(Map.MapImg, 105, 1025 + GeneralPromotionMoveX, 571, 114, 0);
			
			fm.SetFont(1, 29, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			
			// Row is the thousands digit of Num minus 3 (Num 5200 gives row 2), column is the
			// overpower count so far, and entry 1 is the price.
			int price = PRICE.OVER_POWER_PRICE[gi.Num / 1000 - 3][gi.overPowerCount][1];
			
			String str = Utils.GetMoneyNumber(price);
			
			// Width is a 40-unit coin icon plus the text, centred on an 80-unit midpoint: text 60
			// wide gives w = 100 and x1 = btx + 30 * btsize, with the text 40 * btsize further
			// right.
			float w = 40 + FontManager.GetStrWidth_NoneCheck(str, -2);
			float x1 = btx + (80 - w / 2) * btsize;
			
			im.DrawImgS(MenuImg, 2, x1, bty + 11 * btsize, 40 * btsize, 46 * btsize );
			x1 +=  40 * btsize;
			fm.DrawStrSize(str, x1, bty + 19 * btsize, 0, -2, btsize, btsize);			
		}
		
		
		/// FX
		float alp = DrawGeneralOverPowerFXGs();
		/// FX
		
		//======== 오버파워 접기 내용
		if ( alp > 0 )
		{
			// Tints the folded overpower panel by the FX alpha; the reset below keeps later draws
			// such as Back at full colour.
			if ( alp != 1 ) ImageProcess.SetGLColor(alp, alp, alp, alp);
			
			String str;
			float h = 321;
			
			
			// 능력치
			if ( gi.overPowerCount > 0 ) // 오버 파워를 한번이라도 한 장수.....
			{
				fm.SetFont(2, 15, 255, 217, 65, 255); 
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(Messages.getString("MenuUI.567"), 70 + UpgradeGeneralX, h, -1, 20);
				im.DrawImgS(Map.MapImg, 106, 10 + UpgradeGeneralX, 322);
				
				h = 347;
				if ( gi.overPowerAtt > 0 )
				{
					str = Messages.getString(MenuInfo.OverPowerStatSimple[0])+Messages.getString("MenuUI.568")+ GameInfo.GeneralOverPowerPoint[0] * gi.overPowerAtt + Messages.getString("MenuUI.569");
					fm.SetFont(2, 15, 255, 255, 255, 255); 
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(str, 70 + UpgradeGeneralX, h, -2, 20);
					h += 18;
				}
				if ( gi.overPowerHP > 0 )
				{
					str = Messages.getString(MenuInfo.OverPowerStatSimple[1])+Messages.getString("MenuUI.570")+ GameInfo.GeneralOverPowerPoint[1] * gi.overPowerHP + Messages.getString("MenuUI.571");
					fm.SetFont(2, 15, 255, 255, 255, 255); 
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(str, 70 + UpgradeGeneralX, h, -2, 20);
					h += 18;
				}
				if ( gi.overPowerSkill > 0 )
				{
					str = Messages.getString(MenuInfo.OverPowerStatSimple[2])+Messages.getString("MenuUI.572")+ GameInfo.GeneralOverPowerPoint[2] * gi.overPowerSkill + Messages.getString("MenuUI.573");
					fm.SetFont(2, 15, 255, 255, 255, 255); 
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(str, 70 + UpgradeGeneralX, h, -2, 20);
					h += 18;
				}
			}
			
			// 선택한 장수
			im.DrawImgS(MenuImg, 135, 121 + UpgradeGeneralX, 425);
			// The left slot always shows the general chosen in inventory panel 0.
			DrawGeneralIconButton(GameMain.mydata.gInven.get(GInven[0].Choice), 127 + UpgradeGeneralX, 433, 1.0f, -1, false, false, false, false, false, false, false);
			
			// 추천 장수 ================
			im.DrawImgS(MenuImg, 135, 285 + UpgradeGeneralX, 425);
			if ( GeneralPromotionChoice >= 0 )
			{
				DrawGeneralIconButton(GameMain.mydata.gInven.get(GeneralPromotionChoice), 291 + UpgradeGeneralX, 433, 1.0f, 105, false, false, false, false, false, false, false);
				if ( UpgradeGeneralMode == -1 )
				{
					im.DrawImgS(MenuImg, 77, 400 + UpgradeGeneralX, 429);
				}
			}
			else
			{
				// 선택창 안내
				if ( UpgradeGeneralMode >= 0 )
				{
					im.DrawImgS(Map.MapImg, 107, 285 + UpgradeGeneralX + 12, 437);
				}
				else
				{
					// 여기에 안내 메시지 박스 출력
					if ( GInven[4].Count > 0 )
					{
						im.DrawImgS(MenuImg, 83, 260+ UpgradeGeneralX, 488, 213, 35);
						fm.SetFont(2, 17, 255, 255, 255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStr(Messages.getString("MenuUI.574"), 366 + UpgradeGeneralX, 507, -1, 20);
					}
					else // 합칠 장수가 없을 때의 안내
					{
						fm.SetFont(2, 18, 255, 255, 255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStr(Messages.getString("MenuUI.575"), 979 + GeneralPromotionMoveX, 230, -2, 20);
						
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStr(Messages.getString("MenuUI.576"), 979 + GeneralPromotionMoveX, 250, -2, 20);
						
						fm.SetFont(2, 18, 255, 61, 61, 255); 
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStr(Messages.getString("MenuUI.577"), 979 + GeneralPromotionMoveX, 270, -2, 20);
								
						// 배경
						im.DrawImgS(MenuImg, 83, 803 + GeneralPromotionMoveX, 316, 373, 35);
						// 레벨 UP에 따른 변화량
						str = String.format(Messages.getString("MenuUI.578"), gi.Num/1000+1, gi.NameStr);
						fm.SetFont(2,17, 241, 229, 201, 255); 
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStr(str, 989 + GeneralPromotionMoveX, 335, -1, 20);
						
						im.DrawImgS(MenuImg, 83, 803 + GeneralPromotionMoveX, 350, 373, 35);
						str = Messages.getString("MenuUI.580");
						fm.SetFont(2, 17, 255, 255, 255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStr(str, 989 + GeneralPromotionMoveX, 369, -1, 20);
					}
				}
			}
			
			if ( alp != 1 ) ImageProcess.SetGLColor(1, 1, 1, 1);
		}
		
		// Back
		DrawButton(MenuImg, 52, 13, 550, 1500, 0);
	}

	private void DrawGeneralDogam() {
		int i;
		float x, y;

		// 배경
		im.SetColor(0, 0, 0, 0.7f);
		// The fill runs 10 pixels past each side of the screen.
		im.FillRect(-10, 0, Menu.WIDTH + 20, Menu.HEIGHT);
		
		// 선택된 장수 정보
		if (DogamChoice >= 0)
			DrawGeneralDogamGeneralInfo();
		
		// 도감 클리어 문구
		fm.SetFont(2, 20, 172, 206, 91, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(MenuString.DOGAM_CLEAR_TEXT, 872, 67, 0, 20);

		// 도감 리스트
		im.SetClip(575, 81, 592, 524);
		for (i = 0; i < GameMain.totalGeneralShopCount; i++) {
			x = 575;
			// Rows are 105 tall; a row is skipped if it ends at or above 81 or starts at or below
			// 605 (81 + 524). With DogamScrollY 210, row 2 lands at 81 and row 0 at -129 is
			// skipped.
			y = 81 + i * 105 - DogamScrollY;
			if ((y + 105 <= 81) || (y >= 605))
				continue;
			DrawGeneralDogamBox(x, y, i);
		}
		im.FreeClip();

		// 스크롤 바
		im.DrawImgS(MenuImg, 64, 1175, 151);
		// Thumb travel is the track height minus the thumb height; the clamp keeps the thumb
		// inside the track if the scroll value leaves its range.
		y = 151 + ((float) (MenuImg.si[64].hei - MenuImg.si[65].hei)
			           * DogamScrollY / DogamScrollMaxY);
		if (y < 151)
			y = 151;
		else if (y > (MenuImg.si[64].hei - MenuImg.si[65].hei + 151))
			y = (MenuImg.si[64].hei - MenuImg.si[65].hei + 151);
		im.DrawImgS(MenuImg, 65, 1175, y);

		// Back
		DrawButton(MenuImg, 52, 13, 550, 1500, 0);
	}

	private void DrawGeneralShop() 
	{
		int i;
		float x, y;

		// Boxes sit at x = 890, 599, 308 and 17 for i = 3..0, drawn right to left so a box on the
		// left is drawn over its right neighbour.
		for (i = 3; i >= 0; i--) 
		{
			x = 890 - i * 291;
			y = 108;
			if (VER_CONFIG.MAIN_MENU_VER == 1)
				DrawGeneralShopBox_CN(x, y, i);
			else
				DrawGeneralShopBox(x, y, i);
		}
		FreeInGeneralShop();
		// The coin panel needs both the event flag and a loaded CoinEventImg.
		if( GameMain.ABLE_COIN_EVENT && CoinEventImg != null )
		{
			im.DrawImgS(CoinEventImg, 1, 10, 55);
			DrawButton(CoinEventImg, 2, 679, 553, 903, 0);
			
			im.DrawImgS(CoinEventImg, 3, 822, 548);
			
			// 장수 코인수
			fm.SetFont(2, 25, 255, 204, 0, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			String str = String.valueOf(GameMain.mydata.Coin);
			fm.DrawStr(str, 864, 605, -2, 20);
		}
		
		if ( GameMain.ABLE_MUNSANG_EVENT )
		{
			DrawButton(MunSangImg, 1, 641, 554, 902, 0);
			
			fm.SetFont(2, 18, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			String str = Messages.getString("MenuUI.581");
			fm.DrawStr(str, 794, 579, -2, 20);
			
			fm.SetFont(2, 25, 0, 255, 175, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			str = String.format(Messages.getString("MenuUI.582"), GameInfo.event_munsang_count);
			fm.DrawStr(str, 794, 605, -2, 20);
			
			fm.SetFont(2, 18, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			str = Messages.getString("MenuUI.583");
			fm.DrawStr(str, 887, 579, -2, 20);
			
			fm.SetFont(2, 25, 255, 216, 0, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			str = String.format(Messages.getString("MenuUI.584"), GameInfo.event_myMunsang_count);
			fm.DrawStr(str, 887, 605, -2, 20);
		}
		

		// 전역 Back & 포션개수 & URL Button
		if (VER_CONFIG.MAIN_MENU_VER == 1) 
		{
			// Shown only when the message bundle's flag is set, defaulting to
			// VER_CONFIG.URL_LINK_BTN.
			if ( Messages.getBoolean("URL_LINK_BTN", VER_CONFIG.URL_LINK_BTN) )
				DrawButton(MenuImg_Global, 46, 887, 48, 2200, 0);

			DrawButton(MenuImg, 56, 975, 47, 81, 0);
			
			im.DrawImgS(MenuImg2, 137, 1001, 564);


			// 포션 회복
			im.DrawImgS(MenuImg2, 146, 1001, 561, 89, 62);

			// 포션 갯수
			fm.SetFont(2, 24, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Utils.GetMoneyNumber(GameMain.mydata.potion),
					1126, 595, -2, 20);
			
			// 도움말은 5초 동안만 표시
			long displaytime = System.currentTimeMillis() - helpTextDisplayTime;
			
			// The help image shows only while 0 < elapsed < 5000 ms; otherwise the flag is cleared
			// so it stays hidden until enabled again, and a start time in the future also clears
			// it.
			if ( Enable_HelpText && displaytime > 0 && displaytime < 5000 )
			{
				im.DrawImgS(MenuImg_Global, 41, 873, 474);
			}
			else
			{
				Enable_HelpText = false;
			}
			
			
		} 
		else 
		{
			DrawButton(MenuImg, 56, 978, 555, 81, 0);
		}
		
		// 새 도감 보상 표시
		if( GameMain.isNewDogamReward ) 
		{
			// Placed relative to btx, bty and btsize, read right after the button drawn in either
			// branch above.
			FocusMark(btx + 161 * btsize, bty - 2 * btsize, btsize);
		}

		// Back : 메뉴 버튼을 대신
		DrawButton(MenuImg, 52, 13, 550, 1500, 0);
	}

	private void DrawGeneralSell() {
		int i;
		float x;

		// 배경
		im.SetColor(0, 0, 0, 0.7f);
		im.FillRect(0, 0, Menu.WIDTH, Menu.HEIGHT);
		im.SetColor(0, 0, 0, 0.3f);
		im.FillRect(791, 0, Menu.WIDTH - 791, Menu.HEIGHT);

		// 장수창
		DrawGeneralInven(8, 0);

		// 재료 설명
		im.DrawImgS(Map.MapImg, 171, 391, 105);
		// 재료창
		im.DrawImgS(Map.MapImg, 172, 267, 92);
		// 팔죠 아이콘! :)
		im.DrawImgSDir(MenuImg, 219, 263, 227);

		// Items
		im.DrawImgS(MenuImg, 218, 207, 296);

		// Items 개수 창
		im.DrawImgS( MenuImg, 217, 307, 317);

		// 최대 판매 가격
		im.DrawImgS(Map.MapImg, 167, 161, 407);

		// 판매버튼
		DrawButton(Map.MapImg, 173, 477, 515, 128, 0);
		
		// 판매 장수수 Start
		fm.SetFont(2, 22, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		String str = String.format(Messages.getString("MenuUI.585"), GeneralSellCount);
		fm.DrawStr(str, 203, 523, -2, 0);
		
		// 판매 금액
		fm.SetFont(2, 22, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = String.format(Messages.getString("MenuUI.586"), totalSellMoney);
		fm.DrawStr(str, 203, 553, -2, 0);
		// 판매 End
		
		// 내용
		fm.SetFont(2, 20, 224, 210, 162, 255);
		str = Messages.getString("MenuUI.587");
		fm.DrawStr(str, 309, 599, -2, 0);

		// 판매 창
		for (i = 0; i < GeneralSellCount; i++) {
			// Up to five icons sit 98 apart; with more, they spread over 392 pixels, so 9 icons
			// step 49 and the last still ends at 559. A count of 1 takes the first branch, so the
			// divisor is never zero.
			if ( GeneralSellCount <= 5 ) x = 167 + 98 * i;
			else x = 167 + 392f / (GeneralSellCount-1) * i;
			
			DrawGeneralIconButton(GameMain.mydata.gInven.get(GeneralSellSlot[i]), x, 414, 0.62f, -1, false, false, false, false, false, false, false);
		}

		// 판매할 장수가 없으면 버튼을 어둡게
		if (GInven[8].Count <= 0)
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
		DrawButton(MenuImg_Global, 0, 710, 464, 118, 0);
		if (GInven[8].Count <= 0)
			ImageProcess.SetGLColor(1, 1, 1, 1);

		// Back
		DrawButton(MenuImg, 52, 13, 550, 1500, 0);
	}
}
