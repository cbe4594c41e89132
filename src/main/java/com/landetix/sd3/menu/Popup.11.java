package com.landetix.sd3.menu;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.game.PetInfo;
import com.landetix.sd3.game.gamedata.PETData;
import com.landetix.string.Messages;

public class Popup {
	
	public int PopMode;
	protected float PopTargetSize;
	protected float PopSize;
	protected float PopAngle;
	
	protected int PopFrame;
	protected int PopFXGFrame;
	
	public int PetTab;
	public int PetNum;
	
	FXGStack IcnoFXG;
	
	///////////////////// petUpgrade popup //////////////////////////
	
	public int PetExMode;	// 0 : 일반업
	
	FXGStack PetUpgradeFXG = null;
	public int PetUpgradeFrame;
	
	
	/////////////////// 에니/비트 변수 ////////////////////
	float[] PopAniFrame = new float[4];

	
	protected Menu menu;
	protected ImageProcess im;
	protected ImgStack PopupImg;
	protected FontManager fm;
	
    private void DrawPetBuy() {
    	
    	// DSize is the pop scale relative to its target, so it reaches 1 when PopSize reaches
    	// PopTargetSize. For example, PopSize 0.6 with a target of 1.2 gives 0.5, and a 153 offset
    	// becomes 76.5.
    	float DSize = PopSize / PopTargetSize;
		float x,y;
		float sx,sy;
		
		PETData pd = GameMain.PData[PetTab][PetNum];
		
		PopupBackBlack();
		
		// 몹 상점 본팝업창
		x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		// This centers the popup vertically on y = 338 at the current PopSize.
		y = 338 - GameMain.CommonImg.si[1].hei / 2 * PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		
		// 몹 카드 그림자
		if ( PetTab == 0 ) {
        	sx = Menu.WIDTH / 2 - MenuUI.MenuImg.si[27].wid / 2 * menu.mUI.shadowFrame[1][0] * DSize;
            sy = y + 153 * DSize - MenuUI.MenuImg.si[27].hei / 2 * menu.mUI.shadowFrame[1][0] * DSize;
    		// The shadow and icon are tinted dark here. Both colors are reset to white right
    		// after, so later images and text draw untinted.
    		ImageProcess.SetGLMainColor(MenuInfo.CLOSE_UNIT_DARK, MenuInfo.CLOSE_UNIT_DARK, MenuInfo.CLOSE_UNIT_DARK, 1.0f);
    		ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
        	im.DrawImgSSizeNotCenter(MenuUI.MenuImg,27,
        			sx, sy, menu.mUI.shadowFrame[1][0] * DSize);
        	
        	im.DrawFXGScale(IcnoFXG, Menu.WIDTH / 2, y + 153 * DSize, DSize, PopFXGFrame);
        	ImageProcess.SetGLMainColor(1.0f, 1.0f, 1.0f, 1.0f);
    		ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
        } else {
        	// On this tab the shadow is shifted by the pet's LandPetXPos entry, while the icon
        	// stays at the fixed 195 offset.
        	sx = x + (285 + PetInfo.LandPetXPos[PetNum]) * DSize - MenuUI.MenuImg.si[27].wid / 2 * menu.mUI.shadowFrame[1][0] * DSize;
            sy = y + 153 * DSize - MenuUI.MenuImg.si[27].hei / 2 * menu.mUI.shadowFrame[1][0] * DSize;
    		ImageProcess.SetGLMainColor(MenuInfo.CLOSE_UNIT_DARK, MenuInfo.CLOSE_UNIT_DARK, MenuInfo.CLOSE_UNIT_DARK, 1.0f);
    		ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
        	im.DrawImgSSizeNotCenter(MenuUI.MenuImg,27,
        			sx, sy, menu.mUI.shadowFrame[1][0] * DSize);
    		
        	im.DrawFXGScale(IcnoFXG, x + 195 * DSize, y + 153 * DSize, DSize, PopFXGFrame);
        	ImageProcess.SetGLMainColor(1.0f, 1.0f, 1.0f, 1.0f);
    		ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
        }
		
		fm.SetFont(1,42,240,232,192,255);
		fm.SetStrokeColor(0,0,0,255);
		String str;
		
		str = Messages.getString("Popup.238");
		fm.DrawStrSize(str, Menu.WIDTH / 2, y + 202 * DSize, 20, -4, DSize, DSize);
		
		int grade;
		if ( PetTab == 0 ) {
			// Tab 0 reads price rows from Grade + 10 upward, and the other tab reads rows by Grade
			// directly. Both methods must use the same mapping.
			grade = pd.Grade + 10;
		} else {
			grade = pd.Grade;
		}
		
    	// With PopMode 0, plain images are drawn at scaled offsets. Otherwise real buttons are
    	// drawn at unscaled offsets, and their labels are placed from the btx, bty and btsize
    	// values that DrawButton leaves behind.
    	if ( PopMode == 0 ) {
    		im.DrawImgSSizeNotCenter(MenuUI.MenuImg,78, x - 7 * DSize, y + 298 * DSize, DSize);
    		im.DrawImgSSizeNotCenter(MenuUI.MenuImg,149, x + 189 * DSize, y + 243 * DSize, DSize);
    		
    		// 가격
    		str = PetInfo.PetUpgradePrice[grade][GameMain.mydata.PetLevel[MenuUI.NowKing][PetTab][PetNum]] + Messages.getString("Popup.239");
    		fm.SetFont(1,28,255,255,255,255);
    		fm.SetStrokeColor(0,0,0,255);
        	fm.DrawStrSize(str, x + 273 * DSize, y + 284 * DSize, 10, -3, DSize, DSize);
    	} else {
    		menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7, y + 298, 20050, 0);
    		
    		// Level 30 is the cap, so button 150 and a fixed label replace the priced upgrade
    		// button.
    		if ( GameMain.mydata.PetLevel[MenuUI.NowKing][PetTab][PetNum] >= 30 ) {
    			// 만랩
    			menu.mUI.DrawButton(MenuUI.MenuImg, 150, x + 595, y + 256, 20065, 0);
    			str = Messages.getString("Popup.240");
    			fm.SetFont(2,18,255,255,255,255);
    			fm.SetStrokeColor(0,0,0,255);
    			fm.DrawStrSize(str, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
    		} else {
    			// 업그레이드 하기 버튼
        		menu.mUI.DrawButton(MenuUI.MenuImg, 149, x + 189, y + 243, 20065, 0);
    			
        		str = PetInfo.PetUpgradePrice[grade][GameMain.mydata.PetLevel[MenuUI.NowKing][PetTab][PetNum]] + Messages.getString("Popup.241");
        		fm.SetFont(1,28,255,255,255,255);
        		fm.SetStrokeColor(0,0,0,255);
    	    	fm.DrawStrSize(str, menu.mUI.btx + 84 * menu.mUI.btsize, menu.mUI.bty + 41 * menu.mUI.btsize, 10, -3, menu.mUI.btsize, menu.mUI.btsize);
    		}
    	}
    	
    }

    private void DrawPetUpgrade() {
    	
    	// 팝업창
    	
    	float DSize = PopSize / PopTargetSize;
		float x,y;
		float x1;	
		float sx,sy;
		
		int lev = GameMain.mydata.PetLevel[MenuUI.NowKing][PetTab][PetNum];
		int price = 0;
		PETData pd = GameMain.PData[PetTab][PetNum];
		
		// 뒤에 블랙 백
		PopupBackBlack();
		x = (Menu.WIDTH - PopupImg.si[0].wid * PopSize) / 2;
		y = 338 - PopupImg.si[0].hei / 2 * PopSize;
		
		// 윗 팝업창
		im.DrawImgSSizeNotCenter(PopupImg,0, x, y, PopSize);
		
		// 이름
		String str;
		
		fm.SetFont(1,49,234,255,0,255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(pd.Name, x + 82 * DSize, y + 51 * DSize, 0, -4, DSize, DSize);
		
		// This is the name width at unscaled size plus a 10 px gap. It is multiplied by DSize
		// below, so the level text starts just after the name.
		x1 = FontManager.GetStrWidth_NoneCheck(pd.Name, -4) + 10;
		
		// 레브 표시
		if ( PetExMode > 0 ) {
			// + 표시
			 str = String.format(Messages.getString("Popup.242"), PetExMode);
			 fm.SetFont(2,18,0,255,255,255);
			 fm.SetStrokeColor(0,0,0,255);
			 fm.DrawStrSize(str, x + ( 82 + x1 ) * DSize, y + 55 * DSize, 0, -2, DSize, DSize);
			// From here on, lev holds the tab's extra level instead of the pet's own level. Every
			// later level check, info row and price lookup uses it.
			lev = GameMain.mydata.petExLevel[PetTab];
		}
		str = String.format(Messages.getString("Popup.244"), lev, 30);
		fm.SetFont(2,21,255,255,255,255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(str, x + ( 82 + x1 ) * DSize, y + 75 * DSize, 0, -2, DSize, DSize);
		
		// 현재 펫 정보
		DrawPetInfo(x + 60 * DSize, y + 119 * DSize, pd, lev, DSize, false);
		
		// The next-level row and its arrow appear only below the cap. The arrow bobs by half of
		// PopAniFrame[0].
		if ( lev < 30 ) {
			// 다음 레벨 펫 정보
			DrawPetInfo(x + 60 * DSize, y + 232 * DSize, pd, lev + 1, DSize, true);
			
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg,231, x + 111 * DSize, y + ( 201.5f + PopAniFrame[0] / 2 ) * DSize, DSize);
		}
		
		im.DrawImgSRotateCenterSize(MenuUI.MenuImg,97, x + 696 * DSize, y + 202 * DSize, MenuUI.MenuImg.si[97].wid / 2, MenuUI.MenuImg.si[97].hei / 2, PopAngle, DSize);
			
		if ( PetExMode > 0 ) {
			// (PetTab + 1) % 2 is 1 for tab 0 and 0 for tab 1. With type 1, tab 0 draws image 101
			// and tab 1 draws image 95, so the type must be at least 1.
			im.DrawImgS(MenuUI.MenuImg2, 95 + ( (PetTab + 1) % 2 ) * 6 + GameMain.mydata.petExType[PetTab] - 1, x + 680 * DSize, y + 50 * DSize, 59 * DSize, 60 * DSize);
		}
				
		// 몹 카드 그림자
		if ( PetTab == 0 ) {
        	sx = x + 695 * DSize - MenuUI.MenuImg.si[27].wid / 2 * menu.mUI.shadowFrame[1][0] * DSize;
            sy = y + 221 * DSize - MenuUI.MenuImg.si[27].hei / 2 * menu.mUI.shadowFrame[1][0] * DSize;
        	im.DrawImgSSizeNotCenter(MenuUI.MenuImg,27,
        			sx, sy, menu.mUI.shadowFrame[1][0] * DSize);
        	
        	im.DrawFXGScale(IcnoFXG, x + 695 * DSize, y + 221 * DSize, DSize, PopFXGFrame);
        	
        	// A negative PetUpgradeFrame means no upgrade effect is playing. This effect and the
        	// level-up one are placed with unscaled offsets.
        	if ( PetUpgradeFrame >= 0 ) {
            	im.DrawFXG(PetUpgradeFXG, 695 + x, sy - 30, PetUpgradeFrame);
        	}
        	
        	if ( PopFrame > 0 ) {
        		im.DrawFXGScale(MenuUI.LevelUpFXG, 695 + x + PetInfo.LandPetXPos[PetNum], y + 100, DSize, PopFrame);
        	}
        	
        } else {
        	sx = x + ( 690 + PetInfo.LandPetXPos[PetNum] ) * DSize - MenuUI.MenuImg.si[27].wid / 2 * menu.mUI.shadowFrame[1][0] * DSize;
            sy = y + 221 * DSize - MenuUI.MenuImg.si[27].hei / 2 * menu.mUI.shadowFrame[1][0] * DSize;
        	im.DrawImgSSizeNotCenter(MenuUI.MenuImg,27,
        			sx, sy, menu.mUI.shadowFrame[1][0] * DSize);
        	
        	im.DrawFXGScale(IcnoFXG, x + 600 * DSize, y + 221 * DSize, DSize, PopFXGFrame);
        	
        	if ( PetUpgradeFrame >= 0 ) {
            	im.DrawFXG(PetUpgradeFXG, 695 + x, sy - 30, PetUpgradeFrame);
        	}
        	
        	if ( PopFrame > 0 ) {
        		im.DrawFXGScale(MenuUI.LevelUpFXG, 695 + x + PetInfo.LandPetXPos[PetNum], y + 100, DSize, PopFrame);
        	}
        }
		
		int grade;
		if (PetTab == 0) {
			grade = pd.Grade + 10;
		} else {
			grade = pd.Grade;
		}
    		
		
		// 급업 비용
		if ( PetExMode == 0 ) {
			if ( lev < 30 ) {
				str = String.format(Messages.getString("Popup.246"), PetInfo.PetUpgradePrice[grade][lev]);
			} else {
				str = Messages.getString("Popup.248");
			}
		} else {
			if ( lev < 30 ) {
				// The extra price is indexed by the extra level and by PetExMode - 1. Tab 1 pays
				// half, with integer division, so 7 becomes 3.
				price = PRICE.Pet_Ex_Price[GameMain.mydata.petExLevel[PetTab]][PetExMode - 1];
				if ( PetTab == 1 ) {
					price /= 2;
				}
				// price stays 0 whenever this branch is skipped, and later price labels still read
				// it.
				str = Messages.getString("Popup.249") + price + Messages.getString("Popup.250");
			} else {
				str = Messages.getString("Popup.251");
			}
		}
		fm.SetFont(2,20,240,232,192,255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(str, x + 700 * DSize, y + 234 * DSize, 20, 0, DSize, DSize);
		
		if ( PopMode == 0 ) {
    		im.DrawImgSSizeNotCenter(MenuUI.MenuImg,78, x - 7 * DSize, y + 347 * DSize, DSize);
    		
    		im.DrawImgSSizeNotCenter(MenuUI.MenuImg,149, x + 595 * DSize, y + 256 * DSize, DSize);
    		
    		if ( PetExMode == 0 ) {
    			str = PetInfo.PetUpgradePrice[grade][lev] + Messages.getString("Popup.252");
    		} else {
    			str = price + Messages.getString("Popup.253");
    		}
    		
			fm.SetFont(1,28,255,255,255,255);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(str, x + 679 * DSize, y + 297 * DSize, 10, -3, DSize, DSize);
        } else {
    		menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7, y + 347, 20050, 0);
    		
    		if ( lev >= 30 ) {
    			// 만렙
    			menu.mUI.DrawButton(MenuUI.MenuImg, 150, x + 595, y + 256, 20065, 0);
    			str = Messages.getString("Popup.254");
    			fm.SetFont(2,18,255,255,255,255);
    			fm.SetStrokeColor(0,0,0,255);
    			fm.DrawStrSize(str, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
    		} else {
        		// 업그레이드 하기 버튼
        		menu.mUI.DrawButton(MenuUI.MenuImg, 149, x + 595, y + 256, 20065, 0);
        		
        		if ( PetExMode == 0 ) {
        			str = PetInfo.PetUpgradePrice[grade][lev] + Messages.getString("Popup.255");
        		} else {
        			str = price + Messages.getString("Popup.256");
        		}
        		
        		fm.SetFont(1,28,255,255,255,255);
        		fm.SetStrokeColor(0,0,0,255);
    	    	fm.DrawStrSize(str, menu.mUI.btx + 84 * menu.mUI.btsize, menu.mUI.bty + 41 * menu.mUI.btsize, 10, -3, menu.mUI.btsize, menu.mUI.btsize);
        	}
    	}
		
    }

}
