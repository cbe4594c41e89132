package com.landetix.sd3.menu;

import android.opengl.GLES11;
import com.landetix.image.ImageProcess;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.UnitStat;
import com.landetix.string.Messages;

/**
 * Draws modal popups scaled by PopSize, the current size on the way to PopTargetSize. Every method
 * here assumes the popup image and font state are left as the previous draw set them.
 */
public class Popup {
	/**
	 * Frame of the slot-upgrade effect. Any negative value hides it. It is static, so all Popup
	 * instances share one effect state.
	 */
	public static int PopSlotFrame = 0;
	
	protected Menu menu;
	protected ImageProcess im;
	protected FontManager fm;

	protected float PopSize, PopTargetSize;
	public int PopMode;	
	public int Choice;
	public int KingChoice;
	
	protected float PopAngle;

	private void DrawInvenUpgrade(){
		int i;
		String str;
		float w;
		float x, y, x1;
		// Scale of the popup relative to its final size, so offsets and text grow with the pop-in.
		// A zero PopTargetSize gives Infinity or NaN rather than an exception.
		float DSize = (float)PopSize / PopTargetSize;

		PopupBackBlack();	
		x = (Menu.WIDTH - GameMain.CommonImg.si[ 1 ].wid * PopSize) / 2;
		y = 338 - (GameMain.CommonImg.si[ 1 ].hei / 2 * PopSize);
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, (float)PopSize);

		str = Messages.getString("Popup.330");
		fm.SetFont(1, 49, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(str, Menu.WIDTH / 2, y + (98 * DSize), 20, -5, DSize, DSize);
		
		if (Choice == 0){
			str = String.format(Messages.getString("Popup.331"), GameMain.mydata.MaxInvenCount, GameMain.mydata.MaxInvenCount + MenuInfo.INVEN_UPGRADE_COUNT);
		}else if (Choice == 1){
			str = GameMain.mydata.MaxItemInvenCount + Messages.getString("Popup.333") +  (GameMain.mydata.MaxItemInvenCount + MenuInfo.INVEN_UPGRADE_COUNT) +Messages.getString("Popup.334");
		}else if (Choice == 2){
			str = GameMain.mydata.MaxRelicInvenCount + Messages.getString("Popup.335") +  (GameMain.mydata.MaxRelicInvenCount + MenuInfo.INVEN_UPGRADE_COUNT) +Messages.getString("Popup.336");
		}
		fm.SetFont(1, 24, 255, 247, 207, 255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(str, Menu.WIDTH / 2, y + (162 * DSize), 20, 0, DSize, DSize);

		//가격
		
		fm.SetFont(1, 28, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		
		if (Choice == 0){
			// Number of upgrades already bought, using integer division. For example, default + 2
			// × INVEN_UPGRADE_COUNT gives 2, so the price is DEFAULT + 2 × PLUS.
			i = (GameMain.mydata.MaxInvenCount - MenuInfo.INVEN_DEFAULT_COUNT) / MenuInfo.INVEN_UPGRADE_COUNT; 	
		}else if (Choice == 1){
			i = (GameMain.mydata.MaxItemInvenCount - MenuInfo.INVEN_DEFAULT_COUNT)  / MenuInfo.INVEN_UPGRADE_COUNT;
		}else{
			i = (GameMain.mydata.MaxRelicInvenCount - MenuInfo.INVEN_DEFAULT_COUNT)  / MenuInfo.INVEN_UPGRADE_COUNT;	
		}
		
		i = PRICE.INVEN_UPGRADE_PRICE_DEFAULT + (i * PRICE.INVEN_UPGRADE_PRICE_PLUS);
		str = i + Messages.getString("Popup.337");
		
		// Width is measured with the same -2 letter spacing used to draw it, so the coin icon plus
		// the text stay centred.
		w = 40 + FontManager.GetStrWidth_NoneCheck(str, -2);
		x1 = (Menu.WIDTH - w * DSize) / 2;
		im.DrawImgS(GameMain.CommonImg, 39, x1, y + (192 * DSize), 40 * DSize, 40 * DSize);
		x1 += (38 * DSize);
		fm.DrawStrSize(str, x1, y + (199 * DSize), 0, -2, DSize, DSize);
		
		
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		// In PopMode 0 the buttons are drawn as plain images without DrawButton. Outside mode 0
		// the button offsets are not multiplied by DSize.
		if (PopMode == 0){
			fm.SetFont(1, 40, 255, 255, 255, 255);
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + (46 * DSize), y + (269 * DSize), (float)DSize);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.338"), x + (170 * DSize), y + (302 * DSize), 20, -2, DSize, DSize);
			
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + (300 * DSize), y + (269 * DSize), (float)DSize);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.339"), x + (424 * DSize), y + (302 * DSize), 20, -2, DSize, DSize);
		}else{
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 46, y + 269, 20050, 0);
			fm.SetStrokeColor(0,0,0,255);
			// btx, bty, btw, bth and btsize come from the DrawButton call just before. Each label
			// must be drawn right after its own button.
			fm.DrawStrSize(Messages.getString("Popup.338"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f , 20, -2, menu.mUI.btsize, menu.mUI.btsize);
			
	
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 300, y + 269, 20059, 0);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.339"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f , 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}
	
	

	
	private void DrawGeneralSlotUpgrade(){
		int i;
		float w ,w1, x1;
		float x, y;
		x = 215;
		y = 156;
		float alp, size;
		
		PopupBackBlack();
		for (i = 0 ; i < 3; ++i){
			im.DrawImgS(MenuUI.MenuImg, 254, x, y);	
			// Highlights the slot when it is open and its level is below King_Level / 3, or when
			// it is closed (-100) and the king meets its open level. For example, king level 10
			// allows slot levels up to 2.
			if (GameMain.mydata.General_Slot[ MenuUI.NowKing ][ i] != -100 && GameMain.mydata.King_Level[ MenuUI.NowKing ] / 3 > GameMain.mydata.General_Slot_Level[ MenuUI.NowKing  ][ i]
					|| GameMain.mydata.General_Slot[ MenuUI.NowKing ][ i] == -100 && GameMain.mydata.King_Level[ MenuUI.NowKing ] >= MenuInfo.GeneralSlotOpenTerms[ i][0]){
				im.DrawImgS(MenuUI.MenuImg, 253, 38 + x, 23 + y, 156, 156);	
			}
			im.DrawImgS(MenuUI.MenuImg, 250 + i, 41 + x, 27 + y);	
			
			if (GameMain.mydata.General_Slot[ MenuUI.NowKing][i] == -100){
				im.DrawImgS(MenuUI.MenuImg, 261, 48 + x, 51 + y);	
				
				if (GameMain.mydata.King_Level[ MenuUI.NowKing ] >= MenuInfo.GeneralSlotOpenTerms[ i][0]){
					// One glow pulse while PopAngle is in 0..180. Alpha rises to 1 at 90 and falls
					// back to 0 at 180, while scale grows from 1 to 1.25.
					if (PopAngle < 180){
						if (PopAngle < 90){
							alp = (float)(1 * PopAngle) / (float)90;
						}else{
							alp = (float)(1 * (180 - PopAngle)) / (float)90;	
						}
						size = ((float)(1 * PopAngle) / (float)180) / (float)4;
						// Additive blending (GL_ONE, GL_ONE), so alpha is applied to every colour
						// channel.
						GLES11.glBlendFunc(1, 1);	
						ImageProcess.SetGLColor( alp, alp, alp, alp );
						im.DrawImgSSizeCenter(MenuUI.MenuImg, 261, 117.5f + x, 111 + y, 1 + size);
						ImageProcess.SetGLColor( 1, 1, 1, 1 );
						// Restores GL_ONE, GL_ONE_MINUS_SRC_ALPHA. Skipping this would leave every
						// later draw additive.
						GLES11.glBlendFunc(1, 0x0303);
					}
				}else{
					fm.SetFont(2, 16, 228, 255, 0, 255);
					fm.SetStrokeColor(0,0,0,255);
					// Line gap is state on fm and is reset to 0 right after drawing.
					fm.SetLinegap(-1);
					fm.DrawStr(MenuString.GENERAL_SLOT_OPEN_TERMS[ i],  41 + x + 75, 27 + y + 85, -1, 20);
					fm.SetLinegap(0);
				}
				
				
			}	

			
			
			
			//큰 타이틀
			fm.SetFont(2, 20, 255, 255, 255, 255);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStr(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][0], x + 118,  204 + y, -1, 20);
			
			//작은 타이틀
			fm.SetFont(2, 18, 255, 255, 255, 255);
			fm.SetStrokeColor(0,0,0,255);	
			if (GameMain.mydata.General_Slot[ MenuUI.NowKing][i] != -100){
				if (GameMain.mydata.General_Slot_Level[ MenuUI.NowKing][i] < 30){
					w1 = FontManager.GetStrWidth(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][2], -1);
					// Total width is both strings plus 20 px, which is 5 before the icon and 15
					// after it.
					w = w1 + 20 + FontManager.GetStrWidth(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][3], -1);
					x1 = 118 + x - (w / 2);
					fm.DrawStr(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][2], x1, 254 + y, -1, 40);
					x1 += 5 + w1;
					im.DrawImgS(MenuUI.MenuImg, 138, x1, 237 + y);
					x1 += 15;
					fm.SetFont(2, 18, 204, 255, 0, 255);
					fm.SetStrokeColor(0,0,0,255);	
					fm.DrawStr(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][3], x1, 254 + y, -1, 40);	
				}else{
					fm.DrawStr(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][1], x + 120,  247 + y, -1, 20);
				}
				
			}else{
				fm.DrawStr(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][1], x + 120,  247 + y, -1, 20);
			}
			
			
			fm.SetFont(1, 29, 255, 255, 255, 255);
			fm.SetStrokeColor(0,0,0,255);
			if (GameMain.mydata.General_Slot[ MenuUI.NowKing][i] == -100){
				if (GameMain.mydata.King_Level[ MenuUI.NowKing ] >= MenuInfo.GeneralSlotOpenTerms[ i][0]){
					menu.mUI.DrawButton(MenuUI.MenuImg, 255, x + 31, y + 267, i + 20200, 0);
					// 42 px for the icon, the text, and 6 px of padding, centred inside the button
					// at btsize.
					w = 42 + FontManager.GetStrWidth(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][4], -2) + 6;
					x1 = menu.mUI.btx + ((menu.mUI.btw / 2.0f) - ((w * menu.mUI.btsize) / 2));
					im.DrawImgS(GameMain.CommonImg, 57,  x1, menu.mUI.bty + (9 * menu.mUI.btsize), 42 * menu.mUI.btsize, 40 * menu.mUI.btsize);
					x1 += 42 * menu.mUI.btsize;
					fm.DrawStrSize(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][4], x1, menu.mUI.bty + (16 * menu.mUI.btsize), 0, -2, menu.mUI.btsize, menu.mUI.btsize);
				}else{
					menu.mUI.DrawButton(MenuUI.MenuImg, 257, x + 31, y + 267, i + 20200, 0);	
					w = 42 + FontManager.GetStrWidth(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][4], -2) + 6;
					x1 = menu.mUI.btx + ((menu.mUI.btw / 2.0f) - ((w * menu.mUI.btsize) / 2));
					im.DrawImgS(GameMain.CommonImg, 39,  x1, menu.mUI.bty + (9 * menu.mUI.btsize), 42 * menu.mUI.btsize, 40 * menu.mUI.btsize);
					x1 += 42 * menu.mUI.btsize;
					fm.DrawStrSize(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][4], x1, menu.mUI.bty + (16 * menu.mUI.btsize), 0, -2, menu.mUI.btsize, menu.mUI.btsize);
				}
			}else{
				// Slot level 30 is the cap, shown by a different button with no price.
				if (GameMain.mydata.General_Slot_Level[ MenuUI.NowKing][i] >= 30){
					menu.mUI.DrawButton(MenuUI.MenuImg, 276, x + 31, y + 267, i + 20200, 0);	
				}else{
					// Same rule as the highlight: upgrading needs King_Level / 3 above the slot
					// level.
					if (GameMain.mydata.King_Level[ MenuUI.NowKing ] / 3 > GameMain.mydata.General_Slot_Level[ MenuUI.NowKing][i]){ 
						menu.mUI.DrawButton(MenuUI.MenuImg, 255, x + 31, y + 267, i + 20200, 0);	
						w = 42 + FontManager.GetStrWidth(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][4], -2) + 6;
						x1 = menu.mUI.btx + ((menu.mUI.btw / 2.0f) - ((w * menu.mUI.btsize) / 2));
						im.DrawImgS(GameMain.CommonImg, 57,  x1, menu.mUI.bty + (9 * menu.mUI.btsize), 42 * menu.mUI.btsize, 40 * menu.mUI.btsize);
						x1 += 42 * menu.mUI.btsize;
						fm.DrawStrSize(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][4], x1, menu.mUI.bty + (16 * menu.mUI.btsize), 0, -2, menu.mUI.btsize, menu.mUI.btsize);
					}else{
						menu.mUI.DrawButton(MenuUI.MenuImg, 256, x + 31, y + 267, i + 20200, 0);	
						fm.SetFont(2, 16, 255, 234, 0, 255);
						fm.SetStrokeColor(0,0,0,255);
						x1 = menu.mUI.btx + (menu.mUI.btw / 2.0f);
						fm.SetLinegap(-1);
						fm.DrawStrSize(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][4],  x1, menu.mUI.bty + (19 * menu.mUI.btsize), 20, -1, menu.mUI.btsize, menu.mUI.btsize );
						fm.SetLinegap(0);
					}
					
				}
			}

			// Slots are laid out 260 px apart, starting at x = 215.
			x += 260;
		}
		
		if (PopSlotFrame >= 0)
		{
			// x was moved during the loop, so the effect position is recomputed from Choice.
			x = Choice * 260 + 215;
			im.DrawFXG(menu.mUI.GeneralSlotUpgrade, 115 + x, 105 + y, PopSlotFrame);
		}
		
		// Shares button id 20050 with the first button of the other popups.
		menu.mUI.DrawButton(MenuUI.MenuImg, 78, 208, 522, 20050, 0);
	}	
	
	
	
	
	private void DrawKingArrowUpgrade(){
		String str, str1;
		float w;
		float x, y, x1;
		float DSize = (float)PopSize / PopTargetSize;

		PopupBackBlack();	
		x = (Menu.WIDTH - GameMain.CommonImg.si[ 1 ].wid * PopSize) / 2;
		y = 338 - (GameMain.CommonImg.si[ 1 ].hei / 2 * PopSize);
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, (float)PopSize);

		str = Messages.getString("Popup.342");
		fm.SetFont(1, 49, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(str, Menu.WIDTH / 2, y + (88 * DSize), 20, -5, DSize, DSize);
		
		// Each power-up level is shown as 5. For example, level 3 reads 15 → 20.
		str = String.format(Messages.getString("Popup.343"), GameMain.mydata.KingPowerUp[ KingChoice ] * 5, (GameMain.mydata.KingPowerUp[ KingChoice ] + 1) * 5);
		fm.SetFont(1, 26, 255, 247, 207, 255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(str, Menu.WIDTH / 2, y + (146 * DSize), 20, -1, DSize, DSize);
		
		fm.SetFont(1, 26, 255, 247, 207, 255);
		fm.SetStrokeColor(0,0,0,255);
		str1 = String.format(Messages.getString("Popup.345"), UnitStat.KingCri / 100, UnitStat.KingNextCri / 100);
		if (UnitStat.KingNextCriLevel > 0){
			// A different suffix is used when the next upgrade reaches the level that unlocks the
			// next critical value.
			if (UnitStat.KingNextCriLevel - 1 == GameMain.mydata.KingPowerUp[ KingChoice ]){
				str1 += Messages.getString("Popup.348")+ UnitStat.KingNextCriLevel +Messages.getString("Popup.349");
			}else{
				str1 += Messages.getString("Popup.350")+ UnitStat.KingNextCriLevel +Messages.getString("Popup.351");
			}
		}
		fm.DrawStrSize(str1, Menu.WIDTH / 2, y + (174 * DSize), 20, -1, DSize, DSize);
		
		// The raid line is hidden only for JP when MAIN_MENU_GUILD is off.
		if( BaseActivity.THIS_COUNTRY != BaseActivity.COUNTRY.JP  || VER_CONFIG.MAIN_MENU_GUILD  ){
			fm.SetFont(1, 26, 255, 247, 207, 255);
			fm.SetStrokeColor(0,0,0,255);
			str1 = String.format(Messages.getString("Popup.352"), UnitStat.KingRaid / 100, UnitStat.KingNextRaid / 100);
			if (UnitStat.KingNextRaidLevel > 0){
				if (UnitStat.KingNextRaidLevel - 1 == GameMain.mydata.KingPowerUp[ KingChoice ]){
					str1 += Messages.getString("Popup.355")+ UnitStat.KingNextRaidLevel +Messages.getString("Popup.356");
				}else{
					str1 += Messages.getString("Popup.357")+ UnitStat.KingNextRaidLevel +Messages.getString("Popup.358");
				}
			}
			fm.DrawStrSize(str1, Menu.WIDTH / 2, y + (200 * DSize), 20, -1, DSize, DSize  );	
		}
		fm.SetFont(1, 28, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		// Price is indexed by the current power-up level, so the table needs an entry for every
		// level that can be bought.
		str1 = Utils.GetMoneyNumber(PRICE.King_Arrow_Upgrade_Price[ GameMain.mydata.KingPowerUp[ KingChoice ] ]);
		
		// Measured at -1 spacing to match the DrawStrSize call below.
		w = 40 + FontManager.GetStrWidth(str1, -1);
		x1 = (Menu.WIDTH - w * DSize) / 2;
		im.DrawImgS(GameMain.CommonImg, 39, x1, y + (220 * DSize), 40 * DSize, 40 * DSize);
		x1 += (38 * DSize);
		fm.DrawStrSize(str1, x1, y + (227 * DSize), 0, -1, DSize, DSize);
		
		
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		if (PopMode == 0){
			fm.SetFont(1, 40, 255, 255, 255, 255);
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + (46 * DSize), y + (269 * DSize), (float)DSize);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.359"), x + (170 * DSize), y + (302 * DSize), 20, -2, DSize, DSize);
			
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + (300 * DSize), y + (269 * DSize), (float)DSize);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.360"), x + (424 * DSize), y + (302 * DSize), 20, -2, DSize, DSize);
		}else{
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 46, y + 269, 20050, 0);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.361"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f , 20, -2, menu.mUI.btsize, menu.mUI.btsize);
			
	
			// Id 20060 is distinct from the 20059 used by the inventory popup, which keeps the two
			// confirm actions separate.
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 300, y + 269, 20060, 0);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.362"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f , 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}
}
