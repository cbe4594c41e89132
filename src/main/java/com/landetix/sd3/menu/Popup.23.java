package com.landetix.sd3.menu;

import android.opengl.GLES11;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.string.Messages;

public class Popup{
	
	protected Menu menu;
	
	protected ImgStack PopupImg;
	protected ImageProcess im;
	protected FontManager fm;
	
	protected float PopTargetSize;
	protected float PopSize;

	public int PopMode;

    public int Choice = 0;
   

	ImgStack WarLineInfo = null;
	private void DrawGuildWarLineInfo()
	{
		PopupBackBlack();
		WarMatch wm;
		// Show our own match when the searched match is the same one; otherwise show the searched
		// match.
		if(WarMatch.isSameMatch(MenuUI.myMatch, MenuUI.findMatch))
			wm = MenuUI.myMatch;
		else
			wm = MenuUI.findMatch;
		
		String str;
		final float wdSize = 1024;		
		float x = (Menu.WIDTH-PopupImg.si[0].wid)/2;
		float y = 338 -PopupImg.si[0].hei/2;
		im.DrawImgS(PopupImg, 0, x, y);
		im.DrawImgS(WarLineInfo, Choice+5, x+455, y+21);
		
		fm.SetFont(2, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = String.format(Messages.getString("Popup.623"),wm.guildRank[0],wm.guildName[0]);
		fm.DrawStr(str, x+152, y+62, -2, 20);

		fm.SetFont(2, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = String.format(Messages.getString("Popup.624"),wm.lineAttackCount[0] [Choice]);
		fm.DrawStr(str, x+152, y+91, -2, 20);
		
		fm.SetFont(2, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = String.format(Messages.getString("Popup.626"),wm.lineAttackDamage[0][Choice]);
		fm.DrawStr(str, x+152, y+114, -2, 20);
		
		fm.SetFont(2, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = String.format(Messages.getString("Popup.627"),wm.guildRank[1],wm.guildName[1]);
		fm.DrawStr(str, x+873, y+62, -2, 20);
		fm.SetFont(2, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = String.format(Messages.getString("Popup.628"),wm.lineAttackCount[1][Choice]);
		fm.DrawStr(str, x+873, y+91, -2, 20);	
		fm.SetFont(2, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = String.format(Messages.getString("Popup.630"),wm.lineAttackDamage[1][Choice]);
		fm.DrawStr(str, x+873, y+114, -2, 20);

		im.DrawImgS(WarLineInfo, 0, x+246, y+103);
		// HP bar width is HP over twice War_CastleDefaultHP, so a line at exactly the default HP
		// fills half the bar.
		float w = WarLineInfo.si[1].wid * ((float)wm.HP[Choice]/(GameMain.War_CastleDefaultHP * 2));
		im.DrawImgS(WarLineInfo,1,x+252,y+109,0,0,w,WarLineInfo.si[1].hei,w,WarLineInfo.si[1].hei);
		if(wm.linePersent[Choice][1] < 10000)
		{
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
			// While matchState is 1 the glow scale gets a fresh random offset every frame, so it
			// flickers; otherwise it stays fixed.
			if(wm.matchState == 1)
				im.DrawImgSSizeCenter(WarLineInfo, 14, x+252+w, y+117, 0.7f + Utils.rand(15)*0.01f, 1.1f + Utils.rand(30) * 0.01f);
			else
				im.DrawImgSSizeCenter(WarLineInfo, 14, x+252+w, y+117, 0.7f, 1.1f);
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		}

		// Only linePersent values 0 and 1 have a marker (images 12 and 13) and a stroke colour: 1
		// is blue, 0 is red. Any other value shows the fallback message instead.
		if(wm.linePersent[Choice][0] < 2)
		{			
			// Centre the marker on the bar tip using the width of image 13.
			float x2 = x+252+w - WarLineInfo.si[13].wid/2;
			im.DrawImgS(WarLineInfo, 12 + wm.linePersent[Choice][0], x2, y+77);				
				
			fm.SetFont(2, 13, 255, 255, 255, 255);				
			if(wm.linePersent[Choice][0] == 1)
				fm.SetStrokeColor(3, 0, 116, 255);
			else
				fm.SetStrokeColor(151, 20, 0, 255);			
			str = WarMatch.GetPersentStr(wm.linePersent[Choice][1]) + Messages.getString("Popup.631");
			fm.DrawStr(str, x2+WarLineInfo.si[13].wid/2+1,y+92, -1, 20);			

			fm.SetFont(2, 16, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			// At exactly 10000 a fixed message replaces the formatted percentage.
			if(wm.linePersent[Choice][1] == 10000) {
				if(wm.linePersent[Choice][0] == 1)
					str = Messages.getString("Popup.632");
				else
					str = Messages.getString("Popup.633");			
			} else if(wm.linePersent[Choice][0] == 1){
				str = String.format(Messages.getString("Popup.634"),str);									
			}
			else
			{
				str = String.format(Messages.getString("Popup.636"),str);				
			}
					
			fm.DrawStr(str, x+wdSize/2, y+407, -2,20);
		}
		else
		{
			fm.SetFont(2, 16, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			str = Messages.getString("Popup.638");
			fm.DrawStr(str, x+wdSize/2, y+407, -2,20);
		}


		fm.SetFont(2, 15, 243, 224, 166, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// Header x positions match the per-user columns below: 131/276/420 on the left,
		// 599/744/889 on the right.
		fm.DrawStr(Messages.getString("Popup.639"), x+420, y+154, -1, 20);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.640"), x+276, y+154, -1, 20);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.641"), x+131, y+154, -1, 20);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.642"), x+599, y+154, -1, 20);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.643"), x+744, y+154, -1, 20);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.644"), x+889, y+154, -1, 20);
		
		// Five user slots per side. Slots whose isInsert is false are skipped, so their rows stay
		// empty.
		for(int i = 0; i < 5; i++){

			WarMatchUser wmu = wm.user[0][Choice][i];
			if(wmu.isInsert)
			{
				float x2 = x+67;
				float y2 = y+165 + i*45;
				im.DrawImgS(WarLineInfo, 2, x2, y2);
				// Scaled to this line's highest attack, so the top attacker's bar is full width.
				w = WarLineInfo.si[4].wid * ((float)wmu.totalDamage/wm.lineAttackMax[0][Choice]);
				im.DrawImgS(WarLineInfo,4,x2+5,y2+5,0,0,w,WarLineInfo.si[4].hei,w,WarLineInfo.si[4].hei);
				fm.SetFont(2, 20, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(wmu.totalDamage+Messages.getString("Popup.645"), x+420, y2+23, -2, 20);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(wmu.attackCount+Messages.getString("Popup.646"), x+276, y2+23, -2, 20);
				fm.SetFont(2, 15, 243, 244, 166, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(wmu.nickName+Messages.getString("Popup.647"), x+131, y2+23, -2, 20);
				im.DrawImgS(menu.mUI.PVPTierImg, wmu.tier, x2-34, y2+3, 38, 33);
			}
			wmu = wm.user[1][Choice][i];
			if(wmu.isInsert)
			{
				float x2 = x+534;
				float y2 = y+165 + i*45;
				im.DrawImgS(WarLineInfo, 2, x2, y2);
				w = WarLineInfo.si[3].wid * ((float)wmu.totalDamage/wm.lineAttackMax[1][Choice]);
				// The right-side bar is cropped from its left edge and shifted by the same amount,
				// so it fills toward the left.
				im.DrawImgS(WarLineInfo,3,x2+5+(WarLineInfo.si[3].wid-w),y2+5,WarLineInfo.si[3].wid-w,0,w,WarLineInfo.si[3].hei,w,WarLineInfo.si[3].hei);
				fm.SetFont(2, 20, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(wmu.totalDamage+Messages.getString("Popup.648"), x+599, y2+23, -2, 20);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(wmu.attackCount+Messages.getString("Popup.649"), x+744, y2+23, -2, 20);
				fm.SetFont(2, 15, 243, 244, 166, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(wmu.nickName+Messages.getString("Popup.650"), x+889, y2+23, -2, 20);
				im.DrawImgS(menu.mUI.PVPTierImg, wmu.tier, x2+WarLineInfo.si[2].wid-3, y2+3, 38, 33);
			}
		}
		
		menu.mUI.DrawButton(MenuUI.MenuImg,  0, x-64, y+201, 20810, 2);
		menu.mUI.DrawButton(MenuUI.MenuImg, 61, x+983, y+210, 20811, 3);
		//btn_OK
		menu.mUI.DrawButton(MenuUI.MenuImg, 78, x-7, y+386, 20050, 0);
	}

	private void DrawWarAttackDrop()
	{
		// DSize is the current popup scale relative to its final size. It is applied to every
		// offset while the popup grows.
		float DSize = PopSize / PopTargetSize;
		PopupBackBlack();
		float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2.0f;
		float y = 338.0f - GameMain.CommonImg.si[1].hei/2*PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		fm.SetFont(1, 49, 255, 246, 0, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.651"), Menu.WIDTH/2, y+55*DSize, 20, -4, DSize, DSize);
		fm.SetFont(2, 20, 255, 247, 207, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.652"), Menu.WIDTH/2, y+170*DSize, 20, -2, DSize, DSize);
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// Mode 0 draws plain images that are not buttons. Other modes draw real buttons at
		// unscaled offsets.
		if(PopMode == 0) {

			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+44*DSize, y+271*DSize, DSize);
			fm.DrawStrSize(Messages.getString("Popup.653"), x+168*DSize, y+304*DSize, 20, -2, DSize, DSize);
			
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+299*DSize, y+271*DSize, DSize);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.654"), x+423*DSize, y+304*DSize, 20, -2, DSize, DSize);

		}
		else
		{
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+44, y+271, 20050, 0);
			// Text is centred on btx/bty/btw/bth from the DrawButton call just before, so it must
			// come after that call.
			fm.DrawStrSize(Messages.getString("Popup.655"), menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+299, y+271, 20074, 0);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.656"), menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
			
		}
	}
	

}
