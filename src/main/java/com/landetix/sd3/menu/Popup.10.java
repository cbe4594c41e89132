package com.landetix.sd3.menu;

import android.opengl.GLES11;

import javax.microedition.khronos.opengles.GL10;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.game.GuildSkill;
import com.landetix.string.Messages;

public class Popup {
	public int PopMode;
	
	protected Menu menu;

	FXGStack PopupEffectFXG;

	public static int PopReplaceReward;

	protected float PopSize;
	protected float PopTargetSize;
	protected int PopEffectFrame;
	protected float PopAngle;

	ImgStack RellayImg = null;

	protected ImageProcess im;
	protected FontManager fm;
	
	public int reword_type;

	public int reword_count;
	public int reword_choice;
	ImgStack IconImg;
	
	public int showGuildSkillDetailFrame;
	
	private void DrawQuestReword() {
		// DSize is the popup's current size relative to its final size, so offsets written for the
		// full-size layout scale with it; for example, PopSize 0.6 with PopTargetSize 1.2 gives
		// 0.5, so the offset 184 becomes 92.
		float DSize = PopSize / PopTargetSize;
		
		String str = Messages.getString("Popup.178");
		String str2 = Messages.getString("Popup.179");
		
		PopupBackBlack();
		float PopX = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		float PopY = 338.0F - GameMain.CommonImg.si[1].hei / 2 * PopSize;
		
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, PopX, PopY, PopSize);
		
		// Type 5 uses its own wide layout and ignores PopReplaceReward; every other type shares
		// the centred layout below.
		if(reword_type == 5) {
			// Sprite 16 is drawn with additive blending. The normal blend must be restored right
			// after, or every later draw in the frame would also add.
			GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
			im.DrawImgSRotateCenterSize(GameMain.CommonImg, 16, PopX + 184 * DSize, PopY + 232 * DSize, GameMain.CommonImg.si[16].wid / 2, GameMain.CommonImg.si[16].hei / 2, PopAngle, DSize * 1.3f);
			GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
	
			im.DrawImgSSizeNotCenterDir(IconImg, 0, PopX + (229 - IconImg.si[0].cx) * DSize, PopY + (371 - IconImg.si[0].cy) * DSize, DSize);
			
			//draw title
			str = String.format(Messages.getString("STR_MENUPOP073"),GameMain.KData[reword_count].Name);		
			
			// The format string is chosen by Utils.isJongSung on the last character of the name.
			// An empty Name would make substring throw here.
			if(Utils.isJongSung(GameMain.KData[reword_count].Name.substring(GameMain.KData[reword_count].Name.length() - 1, GameMain.KData[reword_count].Name.length()))) {
				str = String.format(Messages.getString("Popup.180"), str);
			} else {
				str = String.format(Messages.getString("Popup.181"), str);
			}
						
			str = String.format(Messages.getString("Popup.182"), str);
			
			fm.SetFont(1, 59, 255, 213, 67, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(str, PopX + 372 * DSize, PopY + 53 * DSize, 0, -4, DSize, DSize);
			
			fm.SetFont(2, 21, 255, 247, 207, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
						
			str2 = String.format(Messages.getString("Popup.183"),GameMain.KData[reword_count].Name);		
						
			if(Utils.isJongSung(GameMain.KData[reword_count].Name.substring(GameMain.KData[reword_count].Name.length() - 1, GameMain.KData[reword_count].Name.length()))) {
				str2 = String.format(Messages.getString("Popup.184"), str2);
			} else {
				str2 += Messages.getString("Popup.185");
			}
			
			str2 = String.format(Messages.getString("Popup.186"), GameMain.KData[reword_count].Name);		
						
			if(Utils.isJongSung(GameMain.KData[reword_count].Name.substring(GameMain.KData[reword_count].Name.length() - 1, GameMain.KData[reword_count].Name.length()))) {
				str2 = String.format(Messages.getString("Popup.187"), str2);
			} else {
				str2 = String.format(Messages.getString("Popup.188"), str2);
			}
			
			str2 = String.format(Messages.getString("Popup.189"), str2);
			
			fm.SetLinegap(29);				
			fm.DrawStrSize(str2, PopX + 374 * DSize, PopY + 147 * DSize, 40, -1, DSize, DSize);			
			
			fm.SetLinegap(0);	
			
			
			// The burst effect starts only once the popup has grown to 80% of its final size and
			// PopEffectFrame is non-negative.
			if(DSize >= 0.8f && PopEffectFrame >= 0) {						
				im.DrawFXG(PopupEffectFXG, 184 + PopX, 232 + PopY, PopEffectFrame);																
			}
			
			fm.SetFont(1, 40, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);	
												
			// With PopMode 0 the button is drawn as a plain image at the scaled size. Otherwise
			// mUI.DrawButton runs first, because the label is centred on the btx, bty, btw, bth
			// and btsize values it leaves in mUI.
			if(PopMode == 0) {													
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, PopX + 377 * DSize, PopY + 345 * DSize, DSize);
				fm.DrawStrSize(Messages.getString("Popup.190"), PopX + 501*DSize, PopY + 378 * DSize, 20, -2, DSize, DSize);
			} else {		
				menu.mUI.DrawButton(GameMain.CommonImg, 10, PopX + 377, PopY + 345, 20050, 0);		
				fm.DrawStrSize(Messages.getString("Popup.191"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
			}	
		} else {
			GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
			im.DrawImgSRotateCenterSize(GameMain.CommonImg, 16, Menu.WIDTH / 2, PopY + 141 * DSize, GameMain.CommonImg.si[16].wid / 2, GameMain.CommonImg.si[16].hei / 2, PopAngle, DSize);
			GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			
			// A positive PopReplaceReward takes priority over reword_type in this layout.
			if(PopReplaceReward > 0) {
				str = Messages.getString("Popup.192");
				str2 = Messages.getString("Popup.193");
				
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 38, Menu.WIDTH / 2 - GameMain.CommonImg.si[38].wid / 2 * DSize, PopY + (144 - GameMain.CommonImg.si[38].hei / 2) * DSize, DSize);
				fm.SetFont(1, 34, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(Messages.getString("Popup.194") + PopReplaceReward, Menu.WIDTH / 2, PopY + 210 * DSize, 20, -4, DSize, DSize);
			} else {
				// Types with no case here keep the Popup.178 and Popup.179 texts set at the top of
				// the method.
				switch(reword_type) {
					case 1:
						str = Messages.getString("Popup.195");
						
						str2 = Messages.getString("Popup.196");
						
						im.DrawImgSSizeNotCenter(GameMain.CommonImg, 38, Menu.WIDTH / 2 - GameMain.CommonImg.si[38].wid / 2 * DSize, PopY + (144 - GameMain.CommonImg.si[38].hei / 2) * DSize, DSize);
						fm.SetFont(1, 34, 255, 255, 255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStrSize(Messages.getString("Popup.197") + reword_count, Menu.WIDTH / 2, PopY + 210 * DSize, 20, -4, DSize, DSize);	
						break;
						
					case 2:		
						str = Messages.getString("Popup.198");
						
						str2 = Messages.getString("Popup.199");								
						
						im.DrawImgSSizeNotCenter(GameMain.CommonImg, 39, Menu.WIDTH / 2 - GameMain.CommonImg.si[39].wid / 2 * DSize, PopY + (144 - GameMain.CommonImg.si[39].hei / 2) * DSize, DSize);
						fm.SetFont(1, 34, 255, 255, 255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStrSize(Messages.getString("Popup.200") + reword_count, Menu.WIDTH / 2, PopY + 210 * DSize, 20, -4, DSize, DSize);
						break;
					case 3:		
						str = Messages.getString("Popup.214");
						
						str2 = Messages.getString("Popup.215");								
						
						im.DrawImgSSizeNotCenter(GameMain.CommonImg, 57, Menu.WIDTH / 2 - GameMain.CommonImg.si[57].wid / 2 * DSize, PopY + (144 - GameMain.CommonImg.si[57].hei / 2) * DSize, DSize);
						fm.SetFont(1, 34, 255, 255, 255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStrSize(Messages.getString("Popup.216") + reword_count, Menu.WIDTH / 2, PopY + 210 * DSize, 20, -4, DSize, DSize);
						break;
					case 6:
						// reword_count packs two indices as major * 1000 + minor. For example,
						// 2015 reads GData[2][15].
						if(GameMain.GData[reword_count / 1000][reword_count % 1000].NameType == 0) {
							str = String.format(Messages.getString("Popup.201"),GameMain.GData[reword_count / 1000][reword_count % 1000].Name); 																	
							str2 = String.format(Messages.getString("Popup.202"),GameMain.GData[reword_count / 1000][reword_count % 1000].Name);
						} else {
							str = String.format(Messages.getString("Popup.203"),GameMain.GData[reword_count / 1000][reword_count % 1000].Name); 									
							str2 = String.format(Messages.getString("Popup.205"),GameMain.GData[reword_count / 1000][reword_count % 1000].Name);
						}

						if(Utils.isJongSung(GameMain.GData[reword_count / 1000][reword_count % 1000].Name)) {
							str2 = String.format(Messages.getString("Popup.206"), str2);
						} else {
							str2 = String.format(Messages.getString("Popup.207"), str2);
						}
												
						str2 = String.format(Messages.getString("Popup.208"), str2);
						
						// The icon comes from the inventory entry at reword_choice, not from
						// reword_count.
						menu.mUI.DrawGeneralIconButton(GameMain.mydata.gInven.get(reword_choice), PopX + 234 * DSize, PopY + 86 * DSize, 0.83f*DSize, -1, false, false, false, false, false, false, false);
						
						break;
					case 8:
						// Here reword_count packs the indices as row * 11 + column. For example,
						// 25 reads PData[2][3] and draws IconImg frame 3, sized from frame 0.
						str = String.format(Messages.getString("Popup.209"),GameMain.PData[reword_count / 11][reword_count % 11].Name); 									
						str2 = Messages.getString("Popup.210");
																
						im.DrawImgSSizeNotCenter(IconImg, reword_count % 11, Menu.WIDTH / 2 - IconImg.si[0].wid / 2 * DSize, PopY + (144 - IconImg.si[0].hei / 2) * DSize, DSize);
						break;							
					case 10:
						str = Messages.getString("Popup.211");
						// A count of exactly 1 gets its own message.
						if(reword_count == 1)
							str2 = Messages.getString("Popup.212");
						else
							str2 = Messages.getString("Popup.213");
						
						im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 73, Menu.WIDTH / 2 - MenuUI.MenuImg.si[73].wid / 2 * DSize, PopY + (144 - MenuUI.MenuImg.si[73].hei / 2) * DSize, DSize);
						break;
					case 19:
						str = Messages.getString("Popup.217");
						str2 = Messages.getString("Popup.218");
						
						im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 0, Menu.WIDTH / 2 - MenuUI.CouponImg.si[0].wid / 2 * DSize, PopY + (144 - MenuUI.CouponImg.si[0].hei / 2) * DSize, DSize);
						fm.SetFont(1, 34, 255, 255, 255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStrSize(Messages.getString("Popup.219") + reword_count, Menu.WIDTH / 2, PopY + 210 * DSize, 20, -4, DSize, DSize);							
						break;       
					case 20:
						str = Messages.getString("Popup.220");
						str2 = Messages.getString("Popup.221");
						
						im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 1, Menu.WIDTH / 2 - MenuUI.CouponImg.si[1].wid / 2 * DSize, PopY + (144 - MenuUI.CouponImg.si[1].hei / 2) * DSize, DSize);
						fm.SetFont(1, 34, 255, 255, 255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStrSize(Messages.getString("Popup.222") + reword_count, Menu.WIDTH / 2, PopY + 210 * DSize, 20, -4, DSize, DSize);							
						break; 
					case 31:
						str = Messages.getString("Popup.223");
						str2 = Messages.getString("Popup.224");
						
						im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 2, Menu.WIDTH / 2 - MenuUI.CouponImg.si[2].wid / 2 * DSize, PopY + (144 - MenuUI.CouponImg.si[2].hei / 2) * DSize, DSize);
						fm.SetFont(1, 34, 255, 255, 255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStrSize(Messages.getString("Popup.225") + reword_count, Menu.WIDTH / 2, PopY + 210 * DSize, 20, -4, DSize, DSize);							
						break;
				}
			}
			fm.SetFont(1, 49, 255, 246, 0, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
								
			fm.DrawStrSize(str, Menu.WIDTH / 2, PopY + 55 * DSize, 20, -4, DSize, DSize);
	
			fm.SetFont(2, 20, 255, 247, 207, 255);
			fm.SetStrokeColor(0, 0, 0, 255);								
			fm.DrawStrSize(str2, Menu.WIDTH / 2, PopY + 245 * DSize, 20, -1, DSize, DSize);							
			
			if(DSize >= 0.8f && PopEffectFrame >= 0) {
				im.DrawFXG(PopupEffectFXG, Menu.WIDTH / 2, PopY + 144, PopEffectFrame);
			}
			
			fm.SetFont(1, 40, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);	
			if(PopMode == 0) {					
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, PopX + 170 * DSize, PopY + 271 * DSize, DSize);
				fm.DrawStrSize(Messages.getString("Popup.226"), PopX + 294*DSize, PopY + 304 * DSize, 20, -2, DSize, DSize);
			} else {
				menu.mUI.DrawButton(GameMain.CommonImg, 10, PopX + 170, PopY + 271, 20050, 0);					
				fm.DrawStrSize(Messages.getString("Popup.227"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
			}
		}
	}
	
	/**
	 * Slots below rellayPurchase draw frame 21. The slot equal to it is the live button, with id
	 * 20830 + no and a pulsing overlay. Slots above it draw frame size + 1.
	 */
	private void DrawRellayButton(float x, float y, int no, int size) {

		if (GameMain.mydata.rellayPurchase > no) {
			im.DrawImgS(RellayImg, 21, x, y);
		} else if (GameMain.mydata.rellayPurchase == no) {
			
			menu.mUI.DrawButton(RellayImg, size, x, y, 20830 + no, 1);

			float Pcol;

			// pulse the highlight between 0.5 and 1.0 as PopAngle cycles over [0, 2)
			if (PopAngle < 1)
				Pcol = 0.5f + PopAngle / 2;
			else
				Pcol = 0.5f + (2.0f - PopAngle) / 2;

			ImageProcess.SetGLColor(Pcol, Pcol, Pcol, Pcol);
			im.DrawImgS(RellayImg, 22, x - 8, y - 89);
			ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);

			// PopAngle is shared with the glow rotation in DrawQuestReword. Stepping it by 0.01
			// and wrapping at 2 gives one pulse cycle every 200 calls.
			PopAngle = (PopAngle + 0.01f) % 2;
		} else {
			im.DrawImgS(RellayImg, size + 1, x, y);
		}
	}

	private void DrawGuildSkillDetail(int skCnt, float x, float y, int posX) {
		// The panel fades in over the first 30 frames. For example, frame 15 gives col 0.5. The
		// closing block uses the same <= 30 test to restore full colour, so the two conditions
		// must stay identical.
		if (showGuildSkillDetailFrame <= 30) {
			float col = 1.0f * showGuildSkillDetailFrame / 30;
			ImageProcess.SetGLMainColor(col, col, col, col);
			ImageProcess.SetGLColor(1.0F, 1.0F, 1.0F, 1.0F);
		}

		im.SetColor(0.0f, 0.0f, 0.0f, 0.7f);
		im.FillRect(x, y, 318, 193);

		String temp = Messages.getString(GuildSkill.SkillName[posX]) + Messages.getString("Popup.228")
				+ (GuildSkill.nextSkillLevel[skCnt][0] + 1);
		fm.SetFont(2, 25, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(temp, x + 12, y + 19, -2, 0);
		temp = GuildSkill.GetMySkillStr(posX, GuildSkill.nextSkillLevel[skCnt][0]);
		fm.SetFont(2, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrWid(temp, x + 10, y + 56, -1, 0, 310);

		// Only values 0 to 2 set a colour and label. Any other value redraws the GetMySkillStr
		// text from the line above in the previous font.
		switch (GuildSkill.skillInfo[posX][1]) {
		case 0:
			fm.SetFont(2, 16, 255, 255, 255, 255);
			temp = Messages.getString("Popup.229");
			break;
		case 1:
			fm.SetFont(2, 16, 208, 82, 211, 255);
			temp = Messages.getString("Popup.230");
			break;
		case 2:
			fm.SetFont(2, 16, 248, 181, 33, 255);
			temp = Messages.getString("Popup.231");
			break;
		}
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(temp, x + 303, y + 12, -1, 10);

		// skillStat[posX][0] is multiplied by 60 * 1000 before formatting. For example, 90 becomes
		// 5,400,000.
		temp = String.format(Messages.getString("Popup.232"), Utils.GetTime_String(GuildSkill.skillStat[posX][0] * 60 * 1000));

		fm.SetFont(2, 15, 232, 212, 147, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(temp, x + 303, y + 33, -1, 10);

		fm.SetFont(2, 25, 255, 101, 101, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// A negative nextSkillLevel[skCnt][1] shows the Popup.233 message instead of the
		// requirement. Otherwise that value indexes guildUserLevelInfo and is shown plus 1.
		if (GuildSkill.nextSkillLevel[skCnt][1] < 0) {
			fm.DrawStr(Messages.getString("Popup.233"), x + 12, y + 151, -2, 0);
		} else {
			temp = Messages.getString(GuildSkill.SkillName[posX]) + Messages.getString("Popup.234")
					+ (GuildSkill.nextSkillLevel[skCnt][0] + 2);
			fm.DrawStr(temp, x + 12, y + 154, -2, 0);
			temp = Messages.getString("Popup.235") + (GuildSkill.nextSkillLevel[skCnt][1] + 1)
					+ Messages.getString("Popup.236")
					+ Utils.GetMoneyNumber(GuildAction.guildUserLevelInfo[GuildSkill.nextSkillLevel[skCnt][1]])
					+ Messages.getString("Popup.237");

			fm.SetFont(2, 20, 255, 101, 101, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(temp, x + 312, y + 159, -2, 10);
		}

		if (showGuildSkillDetailFrame <= 30) {
			ImageProcess.SetGLMainColor(1.0F, 1.0F, 1.0F, 1.0F);
			ImageProcess.SetGLColor(1.0F, 1.0F, 1.0F, 1.0F);
		}
	}

	private void DrawNewOpenGeneral() {
	}

}
