package com.landetix.sd3.menu;

import com.landetix.image.ImageProcess;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.raid.RaidData;
import com.landetix.string.Messages;

/**
 * Draws modal popups over the menu. PopMode 0 draws buttons as plain images scaled with the popup;
 * any other value draws them as buttons through menu.mUI. Choice is a guild member index in the
 * guild popups and a boss index in DrawRaidStart.
 */
public class Popup {
	public int PopMode, Choice;
	
	protected float PopSize, PopTargetSize;

	protected Menu menu;
	protected ImageProcess im;
	protected FontManager fm;
	
	private void DrawGuildPassMaster() {
		// Offsets below are scaled by the popup's current size relative to its target size, so
		// they grow with the popup; PopSize 0.5 with PopTargetSize 1.0 puts an offset of 100 at
		// 50.
		float DSize = PopSize/PopTargetSize;
		float x, y;
		
		PopupBackBlack();

		// Centers the background image horizontally at its current scale and vertically around y =
		// 338.
		x = (Menu.WIDTH-GameMain.CommonImg.si[1].wid*PopSize)/2;
		y = 338-GameMain.CommonImg.si[1].hei/2*PopSize;
		
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		fm.SetFont(1, 49, 255, 246, 0, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.436"), Menu.WIDTH/2, y+55*DSize, 20, -4, DSize, DSize); //$NON-NLS-1$
		
		fm.SetFont(2, 20, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        // Choice must be a valid index into myGuild.member.
        fm.DrawStrSize(Messages.getString("Popup.437")+GameMain.myGuild.member[Choice].nickName+Messages.getString("Popup.438"), Menu.WIDTH/2, y+135*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$ //$NON-NLS-2$

		fm.SetFont(2, 20, 255, 247, 207, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.439"), Menu.WIDTH/2, y+181*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$
		
		fm.SetFont(1, 40, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        
		if (PopMode == 0) {
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+44*DSize, y+271*DSize, DSize);
	        fm.DrawStrSize(Messages.getString("Popup.440"), x+168*DSize, y+304*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+299*DSize, y+271*DSize, DSize);
	        fm.SetStrokeColor(0, 0, 0, 255);
	        fm.DrawStrSize(Messages.getString("Popup.441"), x+423*DSize, y+304*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$
	        
		} else {
			// These offsets are not multiplied by DSize, so they match the PopMode 0 layout only
			// when DSize is 1.
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+44, y+271, 20050, 0);
	        // Reads btx, bty, btw, bth and btsize set by the DrawButton call just above, so each
	        // label must follow its own button.
	        fm.DrawStrSize(Messages.getString("Popup.442"), menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize); //$NON-NLS-1$

			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+299, y+271, 20068, 0);
	        fm.SetStrokeColor(0, 0, 0, 255);
	        fm.DrawStrSize(Messages.getString("Popup.443"), menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize); //$NON-NLS-1$
	        
		}		
	}
	
	private void DrawGuildRaidMaster() {
		float DSize = PopSize/PopTargetSize;
		float x, y;
		
		PopupBackBlack();

		x = (Menu.WIDTH-GameMain.CommonImg.si[1].wid*PopSize)/2;
		y = 338-GameMain.CommonImg.si[1].hei/2*PopSize;
		
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		fm.SetFont(1, 49, 255, 246, 0, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        // The title, body text and right button label all depend on whether the chosen member is
        // already the raid master; the same test is repeated at each of those places.
        if (GameMain.myGuild.guildRaidMaster == GameMain.myGuild.member[Choice].userIdx) {
            fm.DrawStrSize(Messages.getString("Popup.444"), Menu.WIDTH/2, y+55*DSize, 20, -4, DSize, DSize); //$NON-NLS-1$
        } else {
            fm.DrawStrSize(Messages.getString("Popup.445"), Menu.WIDTH/2, y+55*DSize, 20, -4, DSize, DSize); //$NON-NLS-1$
        }
		
		fm.SetFont(2, 20, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.446")+GameMain.myGuild.member[Choice].nickName+Messages.getString("Popup.447"), Menu.WIDTH/2, y+135*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$ //$NON-NLS-2$

		fm.SetFont(2, 20, 255, 247, 207, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        if (GameMain.myGuild.guildRaidMaster == GameMain.myGuild.member[Choice].userIdx) {
            fm.DrawStrSize(Messages.getString("Popup.448"), Menu.WIDTH/2, y+181*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$
        } else {
            // The member who is not yet raid master gets an extra line at y+206.
            fm.DrawStrSize(Messages.getString("Popup.449"), Menu.WIDTH/2, y+181*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(Messages.getString("Popup.450"), Menu.WIDTH/2, y+206*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$
        }
		
		fm.SetFont(1, 40, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        
		if (PopMode == 0) {
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+44*DSize, y+271*DSize, DSize);
	        fm.DrawStrSize(Messages.getString("Popup.451"), x+168*DSize, y+304*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+299*DSize, y+271*DSize, DSize);
	        fm.SetStrokeColor(0, 0, 0, 255);
	        if (GameMain.myGuild.guildRaidMaster == GameMain.myGuild.member[Choice].userIdx) {
	            fm.DrawStrSize(Messages.getString("Popup.452"), x+423*DSize, y+304*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$
	        } else {
	            fm.DrawStrSize(Messages.getString("Popup.453"), x+423*DSize, y+304*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$
	        }
		} else {
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+44, y+271, 20050, 0);
	        fm.DrawStrSize(Messages.getString("Popup.454"), menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize); //$NON-NLS-1$

			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+299, y+271, 20071, 0);
	        fm.SetStrokeColor(0, 0, 0, 255);
	        if (GameMain.myGuild.guildRaidMaster == GameMain.myGuild.member[Choice].userIdx) {
	            fm.DrawStrSize(Messages.getString("Popup.455"), menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize); //$NON-NLS-1$
	        } else {
	            fm.DrawStrSize(Messages.getString("Popup.456"), menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize); //$NON-NLS-1$
	        }
	        
		}		
	}

	private void DrawRaidStart() {
		float DSize = PopSize/PopTargetSize;
		float x, y;
		
		PopupBackBlack();

		x = (Menu.WIDTH-GameMain.CommonImg.si[1].wid*PopSize)/2;
		y = 338-GameMain.CommonImg.si[1].hei/2*PopSize;
		
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		String str;

		// Boss_Pos holds a per-boss offset for the boss image, which is drawn at 0.73 of the popup
		// scale.
		im.DrawImgSSizeNotCenterDir(MenuUI.GuildRaidMob, Choice, x+PopupInfo.Boss_Pos[Choice][0]*DSize, y+PopupInfo.Boss_Pos[Choice][1]*DSize, 0.73f*DSize);
		im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, Choice+100, x+54*DSize, y+180*DSize, DSize);
		
		float x1, y1;
		boolean isCant;
		
		if (PopMode == 0) {
			for (int i = 0; i < 5; i++) {
				x1 = x+250*DSize;
				// Rows start at 27 and are spaced 50 apart, so the five rows sit at 27, 77, 127,
				// 177 and 227 before scaling.
				y1 = y+(27+(i*50))*DSize;
				
				// Levels not yet unlocked are drawn dimmed
				isCant = false;
				// Level i (0 to 4) is open once bossClearCount[Choice] >= i, so a count of 2 opens
				// levels 1 to 3. Every boss after the first also needs the previous boss's count
				// to be at least 5.
				if (Choice == 0 && GameMain.myGuild.bossClearCount[Choice] >= i || Choice > 0 && GameMain.myGuild.bossClearCount[Choice] >= i && GameMain.myGuild.bossClearCount[Choice-1] >= 5) {
				} else {
					// This dim color stays in effect for everything drawn in the row until it is
					// reset below.
					ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 0.2f);
					isCant = true;
				}
				im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, 65, x1, y1, DSize, DSize);
		        fm.SetFont(2, 17, 255, 255, 255, 255);
		        fm.SetStrokeColor(0, 0, 0, 255);
		        // Levels are labelled 1 to 5, one more than the loop index.
		        str = Messages.getString(RaidData.BOSS_NAME[Choice])+Messages.getString("Popup.457")+(i+1); //$NON-NLS-1$
		        fm.DrawStrSize(str, x1+46*DSize, y1+15*DSize, 0, -2, DSize, DSize);
		        
		        im.DrawImgS(MenuUI.GuildMenuImg, 23, x1+158*DSize, y1+9*DSize, 28*DSize, 30*DSize);
		        
		        fm.SetFont(2, 15, 255, 255, 255, 255);
		        fm.SetStrokeColor(0, 0, 0, 255);
		        if (isCant) {
		        	str = Messages.getString("Popup.458"); //$NON-NLS-1$
		        } else {
		        	// The reward amount is shown only for open levels.
		        	str = Messages.getString("Popup.459")+Utils.GetMoneyNumber(RaidData.BOSS_REWARD[Choice][i][4]); //$NON-NLS-1$
		        }
		        fm.DrawStrSize(str, x1+245*DSize, y1+16*DSize, 10, -1, DSize, DSize);
		        
		        if (isCant) {
		        	// Restores full color so the next row and the later buttons are not drawn
		        	// dimmed.
		        	ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
				}
			}
			
		} else {
			for (int i = 0; i < 5; i++) {
				x1 = x+250;
				y1 = y+(27+(i*50));
				
				isCant = false;
				if (Choice == 0 && GameMain.myGuild.bossClearCount[Choice] >= i || Choice > 0 && GameMain.myGuild.bossClearCount[Choice] >= i && GameMain.myGuild.bossClearCount[Choice-1] >= 5) {
				} else {
					ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 0.2f);
					isCant = true;
				}
				// Each level row is its own button, with ids 20500 to 20504.
				menu.mUI.DrawButton(MenuUI.GuildMenuImg, 65, x1, y1, i+20500, 0);
		        fm.SetFont(2, 17, 255, 255, 255, 255);
		        fm.SetStrokeColor(0, 0, 0, 255);
		        str = Messages.getString(RaidData.BOSS_NAME[Choice])+Messages.getString("Popup.460")+(i+1); //$NON-NLS-1$
		        // Row contents are placed from the button's own position and scale, not from x1,
		        // y1 and DSize.
		        fm.DrawStrSize(str, menu.mUI.btx+46*menu.mUI.btsize, menu.mUI.bty+15*menu.mUI.btsize, 0, -2, menu.mUI.btsize, menu.mUI.btsize);
		        
		        im.DrawImgS(MenuUI.GuildMenuImg, 23, menu.mUI.btx+158*menu.mUI.btsize, menu.mUI.bty+9*menu.mUI.btsize, 28*menu.mUI.btsize, 30*menu.mUI.btsize);
		        
		        fm.SetFont(2, 15, 255, 255, 255, 255);
		        fm.SetStrokeColor(0, 0, 0, 255);
		        if (isCant) {
		        	str = Messages.getString("Popup.461"); //$NON-NLS-1$
		        } else {
		        	str = Messages.getString("Popup.462")+Utils.GetMoneyNumber(RaidData.BOSS_REWARD[Choice][i][4]); //$NON-NLS-1$
		        }
		        fm.DrawStrSize(str, menu.mUI.btx+245*menu.mUI.btsize, menu.mUI.bty+16*menu.mUI.btsize, 10, -1, menu.mUI.btsize, menu.mUI.btsize);
		        
		        if (isCant) {
		        	ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
				}
			}			
		}
		
		fm.SetFont(1, 40, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        
		if (PopMode == 0) {
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+173*DSize, y+280*DSize, DSize);
	        fm.DrawStrSize(Messages.getString("Popup.463"), x+297*DSize, y+313*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$
	        
		} else {
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+173, y+280, 20050, 0);
	        fm.DrawStrSize(Messages.getString("Popup.464"), menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize); //$NON-NLS-1$
	        
		}
		
	}
	
	private void DrawRaidAttackDrop() {
		float DSize = PopSize/PopTargetSize;
		float x, y;
		
		PopupBackBlack();

		x = (Menu.WIDTH-GameMain.CommonImg.si[1].wid*PopSize)/2;
		y = 338-GameMain.CommonImg.si[1].hei/2*PopSize;
		
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		fm.SetFont(1, 49, 255, 246, 0, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.465"), Menu.WIDTH/2, y+55*DSize, 20, -4, DSize, DSize); //$NON-NLS-1$

		fm.SetFont(2, 20, 255, 247, 207, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.466"), Menu.WIDTH/2, y+170*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$

		fm.SetFont(1, 40, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        
		if (PopMode == 0) {
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+44*DSize, y+271*DSize, DSize);
	        fm.DrawStrSize(Messages.getString("Popup.467"), x+168*DSize, y+304*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+299*DSize, y+271*DSize, DSize);
	        fm.SetStrokeColor(0, 0, 0, 255);
	        fm.DrawStrSize(Messages.getString("Popup.468"), x+423*DSize, y+304*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$
		} else {
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+44, y+271, 20050, 0);
	        fm.DrawStrSize(Messages.getString("Popup.469"), menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize); //$NON-NLS-1$

			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+299, y+271, 20070, 0);
	        fm.SetStrokeColor(0, 0, 0, 255);
	        fm.DrawStrSize(Messages.getString("Popup.470"), menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize); //$NON-NLS-1$
		}		
	}

}
