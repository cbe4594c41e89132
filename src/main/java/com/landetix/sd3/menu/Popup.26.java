package com.landetix.sd3.menu;

import android.opengl.GLES11;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.string.Messages;

public class Popup {
	ImgStack PVPEventImg = null;
	ImgStack BingoEventImg = null;
	ImgStack AttendEventImg = null;
	ImgStack ComebackEventImg = null;
	protected float PopSize,PopTargetSize;
	protected float PopAngle;
	protected Menu menu;
	protected ImageProcess im;
	protected FontManager fm;

	private void DrawBingoEvent(){
		float midx, midy;
		
		PopupBackBlack();
		
		// This centers the popup horizontally at its current scale. Vertically it is centered on
		// y=338.
		midx = (Menu.WIDTH - BingoEventImg.si[0].wid * PopSize)/2;
		midy = 338 - BingoEventImg.si[0].hei/2 * PopSize;

		im.DrawImgSSizeNotCenter(BingoEventImg, 0, midx, midy,PopSize);
		
		// Image index 13+n shows the count of completed lines. For example, 1 line gives image 14.
		if(GameMain.bgLineComplet > 0)im.DrawImgSSizeCenter(BingoEventImg, 13+GameMain.bgLineComplet, midx+214, midy+74, 1);
		
		int i;
		float sx,sy;
		
		// The bingo board is a 3x3 grid with a 90 px pitch. For example, cell 4 sits at column 1,
		// row 1, which is midx+171, midy+196.
		for(i=0;i<9;i++){
			sx = midx + 81 + (i%3) * 90; 
			sy = midy + 106 + (i/3) * 90;
			BingoData bgdat = GameMain.bgData[i];
			
			String str;
			
			if(bgdat.count < bgdat.targetCount){
				// kind packs a sheet number and a slot, 28 slots per sheet. For example, kind 30
				// gives sheet 1 and image (30-28)*6 = 12, since each slot spans 6 images.
				int index1= bgdat.kind / 28;
				int index2= (bgdat.kind - 28 * index1) * 6;
				im.DrawImgS(GameMain.GeneralIcon[index1], index2, sx+6,sy+6,74,74);
				fm.SetFont(2, 18, 0xFF, 105,105,0xFF);
				fm.SetStrokeColor(0, 0, 0,0xFF);
				str = ""+bgdat.count+Messages.getString("Popup.722")+bgdat.targetCount; //$NON-NLS-2$
				fm.DrawStr(str, sx+41.5f, sy+72, -1, 20);
			}else{
				if(bgdat.reward == 0){
					// Each claimable cell gets its own button id, 500200 to 500208. The line
					// reward uses 500210.
					menu.mUI.DrawButton(BingoEventImg, 1, sx, sy, (500200+i),0);
					// FocusMark reads btx, bty and btsize, which the DrawButton just above sets,
					// so it must follow that call.
					menu.mUI.FocusMark(menu.mUI.btx+52*menu.mUI.btsize, menu.mUI.bty-3*menu.mUI.btsize, menu.mUI.btsize);
				}else{
					im.DrawImgS(BingoEventImg, 2, sx, sy);
					
					int index1= bgdat.kind / 28;
					int index2= (bgdat.kind - 28 * index1) * 6;
					
					// Color and alpha are dimmed by the same factor to match the premultiplied
					// blend. The color must be reset to white afterwards, or the rest of the frame
					// is tinted.
					ImageProcess.SetGLColor(0.4f, 0.4f, 0.4f,0.4f);
					im.DrawImgS(GameMain.GeneralIcon[index1], index2, sx+6,sy+6,74,74);
					ImageProcess.SetGLColor(1, 1, 1, 1);
					
					fm.SetFont(2, 18, 0xFF, 0xFF,0xFF,0xFF);
					fm.SetStrokeColor(0, 0, 0,0xFF);
					fm.DrawStr(Messages.getString("Popup.723"), sx+41.5f, sy+43, -1, 20); //$NON-NLS-2$
				}
			}
		}
		// The line-reward panel shows only while fewer than 8 line rewards are claimed. This keeps
		// the reward image index bgLineReward+6 within 6 to 13.
		if(GameMain.bgLineReward < 8){
			fm.SetFont(2, 25, 0xFF, 0xFF,0xFF,0xFF);
			fm.SetStrokeColor(0x35, 0x20, 0x10,0xFF);
			String str = String.format(Messages.getString("Popup.724"), GameMain.bgLineReward+1); //$NON-NLS-1$
			fm.DrawStr(str, midx+866, midy+131, -2, 20);
			
			if(GameMain.bgLineComplet > GameMain.bgLineReward){
				// Blend (1,1) is GL_ONE/GL_ONE, which is additive, for the glow. It must be
				// restored to GL_ONE/GL_ONE_MINUS_SRC_ALPHA (0x0303) right after, or every later
				// draw in the frame stays additive.
				GLES11.glBlendFunc(1, 1);
				im.DrawImgSRotate(BingoEventImg, 5, midx+787, midy+147, BingoEventImg.si[5].wid/2, BingoEventImg.si[5].hei/2, PopAngle);
				GLES11.glBlendFunc(1, 0x0303);	
			}
			
			im.DrawImgS(BingoEventImg, GameMain.bgLineReward + 6, midx+812, midy+169);
			
			// The button is greyed while no completed line is left unclaimed. The reset below uses
			// the same test so the color is always restored.
			if(GameMain.bgLineComplet <= GameMain.bgLineReward)ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f,0.3f);
			menu.mUI.DrawButton(BingoEventImg, 4, midx+803, midy+297, 500210,0);
			if(GameMain.bgLineComplet <= GameMain.bgLineReward)ImageProcess.SetGLColor(1, 1, 1, 1);
		}
		
		if(GameMain.bgLineReward > 0){
			GLES11.glBlendFunc(1, 1);
			// One mark is drawn per claimed line, stacked 34 px apart.
			for(i=0;i<GameMain.bgLineReward;i++){
				sx = midx + 704;
				sy = midy + 103 + i * 34;
				im.DrawImgS(MenuUI.MenuImg, 188, sx, sy, 32, 32);
			}
			GLES11.glBlendFunc(1, 0x0303);	
		}
		
		menu.mUI.DrawButton(MenuUI.MenuImg, 78, midx-7, midy+386, 20050,0);
		
		
		
	}
	
	private void DrawAttendEvent(){
		String str;
		
		str = Messages.getString("Popup.725"); //$NON-NLS-1$
		PopupBackBlack();
		
		float midx = (Menu.WIDTH - AttendEventImg.si[0].wid * PopSize)/2;
		float midy = 360 - AttendEventImg.si[0].hei/2 * PopSize;

		im.DrawImgSSizeNotCenter(AttendEventImg, 0, midx, midy,PopSize);
		
		str = String.format(Messages.getString("Popup.726"), GameMain.mydata.AttendEventCount); //$NON-NLS-1$
		fm.SetFont(2, 25, 0xFF,0xFF,0xFF,0xFF);
		fm.SetStrokeColor(0, 0, 0,0xFF);
		fm.DrawStr(str, 600, 236, -1, 20);		
		
		menu.mUI.DrawButton(GameMain.CommonImg, 10, 476, 478, 20050,0);
		fm.SetFont(1, 37, 0xFF,0xFF,0xFF,0xFF);
		fm.SetStrokeColor(0, 0, 0,0xFF);
		// The label is centered on the button using the bounds that the preceding DrawButton
		// stored, so that call must come first.
		fm.DrawStrSize(Messages.getString("Popup.727"), menu.mUI.btx + menu.mUI.btw/2, menu.mUI.bty + menu.mUI.bth/2, 20,0,menu.mUI.btsize, menu.mUI.btsize); //$NON-NLS-1$
	}
	
	private void DrawComebackEvent(){
		String str;
		
		str = Messages.getString("Popup.728"); //$NON-NLS-1$
		PopupBackBlack();
		
		float midx = (Menu.WIDTH - ComebackEventImg.si[0].wid * PopSize)/2;
		float midy = 362 - ComebackEventImg.si[0].hei/2 * PopSize;

		im.DrawImgSSizeNotCenter(ComebackEventImg, 0, midx, midy,PopSize);
		
		menu.mUI.DrawButton(GameMain.CommonImg, 10, 476, 438, 20050,0);
		fm.SetFont(1, 37, 0xFF,0xFF,0xFF,0xFF);
		fm.SetStrokeColor(0, 0, 0,0xFF);
		
		fm.DrawStrSize(Messages.getString("Popup.729"), menu.mUI.btx + menu.mUI.btw/2, menu.mUI.bty + menu.mUI.bth/2, 20,0,menu.mUI.btsize, menu.mUI.btsize); //$NON-NLS-1$
	}
	
	private float SkillAngle;
	private void DrawCouponEventSuccess(){
		float f = PopSize/PopTargetSize;
		
		PopupBackBlack();
		
		float midx = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize)/2;
		float midy = 338 - GameMain.CommonImg.si[1].hei/2 * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, midx, midy,PopSize);
		
		GLES11.glBlendFunc(1, 1);
		ImageProcess.SetGLColor(0.4f, 0.4f, 0.4f,0.4f);
		// The same sprite is drawn twice under additive blending, so its dimmed 0.4 color adds up
		// to twice the brightness.
		im.DrawImgSRotateCenterSize(MenuUI.MenuImg,107,Menu.WIDTH/2,296,MenuUI.MenuImg.si[107].wid/2,MenuUI.MenuImg.si[107].hei/2,SkillAngle,0.82f);
		im.DrawImgSRotateCenterSize(MenuUI.MenuImg,107,Menu.WIDTH/2,296,MenuUI.MenuImg.si[107].wid/2,MenuUI.MenuImg.si[107].hei/2,SkillAngle,0.82f);
		ImageProcess.SetGLColor(1, 1, 1, 1);
		GLES11.glBlendFunc(1, 0x0303);
		// The rotation advances one unit per draw call, so its speed follows the frame rate. The
		// success and fail popups share this angle.
		SkillAngle += 1;
		
		fm.SetFont(1, 36, 0xFF,0xF6,0x00,0xFF);
		fm.SetStrokeColor(0, 0, 0,0xFF);
		fm.DrawStr(Messages.getString("Popup.730"), Menu.WIDTH/2, midy+55, -1, 20); //$NON-NLS-1$
		im.DrawImgS(menu.mUI.MunSangImg, 1, 540, 260);
		
		String str = Messages.getString("Popup.731"); //$NON-NLS-1$
		fm.SetFont(2, 22, 0xFF,0xF7,0xCF,0xFF);
		fm.SetStrokeColor(0, 0, 0,0xFF);
		fm.DrawStr(str, Menu.WIDTH/2, 375, -1, 20);
		
		menu.mUI.DrawButton(GameMain.CommonImg, 10, 476, 438, 20050,0);
		fm.SetFont(1, 40, 0xFF,0xFF,0xFF,0xFF);
		fm.SetStrokeColor(0, 0, 0,0xFF);
		fm.DrawStrSize(Messages.getString("Popup.732"), menu.mUI.btx + menu.mUI.btw/2, menu.mUI.bty + menu.mUI.bth/2, 20,-2,menu.mUI.btsize, menu.mUI.btsize); //$NON-NLS-1$	
	}
	
	private void DrawCouponEventFail(){
		float f = PopSize/PopTargetSize;
		
		PopupBackBlack();
		
		float midx = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize)/2;
		float midy = 338 - GameMain.CommonImg.si[1].hei/2 * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, midx, midy,PopSize);
		
		GLES11.glBlendFunc(1, 1);
		im.DrawImgSRotateCenterSize(Map.MapImg,25,Menu.WIDTH/2,300,Map.MapImg.si[25].wid/2,Map.MapImg.si[25].hei/2,SkillAngle,1.3f);
		GLES11.glBlendFunc(1, 0x0303);
		SkillAngle += 1;
		
		fm.SetFont(1, 36, 0xFF,0xF6,0x00,0xFF);
		fm.SetStrokeColor(0, 0, 0,0xFF);
		fm.DrawStr(Messages.getString("Popup.733"), Menu.WIDTH/2, midy+55, -1, 20); //$NON-NLS-1$
		im.DrawImgS(menu.mUI.MunSangImg, 2, Menu.WIDTH/2 - menu.mUI.MunSangImg.si[2].wid /2, 265);
		
		String str = Messages.getString("Popup.734"); //$NON-NLS-1$
		fm.SetFont(2, 25, 0xFF,0xF7,0xCF,0xFF);
		fm.SetStrokeColor(0, 0, 0,0xFF);
		fm.DrawStr(str, Menu.WIDTH/2, 400, -1, 20);
		
		menu.mUI.DrawButton(GameMain.CommonImg, 10, 476, 438, 20050,0);
		fm.SetFont(1, 40, 0xFF,0xFF,0xFF,0xFF);
		fm.SetStrokeColor(0, 0, 0,0xFF);
		fm.DrawStrSize(Messages.getString("Popup.735"), menu.mUI.btx + menu.mUI.btw/2, menu.mUI.bty + menu.mUI.bth/2, 20,-2,menu.mUI.btsize, menu.mUI.btsize); //$NON-NLS-1$		
	}
	
	private void DrawPVPEvent(){
		float f = PopSize/PopTargetSize;
		String str;
		int sk;
		
		PopupBackBlack();
		
		
		
		float midx = (Menu.WIDTH - PVPEventImg.si[0].wid * PopSize)/2;
		float midy = 338 - PVPEventImg.si[0].hei/2 * PopSize;
	
		im.DrawImgSSizeNotCenter(PVPEventImg, 0, midx, midy,PopSize);
		
		//리워드 확인된게 있으면 픽업!
		sk = PopupInfo.checkPVPEvent(GameMain.mydata.pvpEventCount[0],GameMain.mydata.pvpEventReward[0]);
		if(sk < 0){
			ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f,0.5f);
			im.DrawImgS(PVPEventImg, 6, (732+midx), (128+midy));
			ImageProcess.SetGLColor(1, 1, 1, 1);
			GLES11.glBlendFunc(1, 1);
			im.DrawImgS(PVPEventImg, 12, (814+midx), (128+midy));
			GLES11.glBlendFunc(1, 0x0303);
		}else{
			// sk%100 is the tier, 0 to 4, and picks the label. sk of 100 or more means the tier's
			// reward can be taken, and then it is drawn as a button.
			switch(sk%100){
				case  0 : str = Messages.getString("Popup.736"); break;
				case  1 : str = Messages.getString("Popup.737"); break;
				case  2 : str = Messages.getString("Popup.738"); break;
				case  3 : str = Messages.getString("Popup.739"); break;
				default : str = Messages.getString("Popup.740"); break;
			};
			if(sk >= 100){
				menu.mUI.DrawButton(PVPEventImg, 6, (732+midx), (128+midy), 21000,1);
				GLES11.glBlendFunc(1, 1);
				im.DrawImgSRotate(PVPEventImg, 13, (784+midx), (114+midy), PVPEventImg.si[13].wid/2, PVPEventImg.si[13].hei/2, this.PopAngle);
				GLES11.glBlendFunc(1, 0x0303);
				
				if(sk%100 < 2)im.DrawImgS(PVPEventImg, 14, (912+midx), (138+midy));
				else im.DrawImgS(PVPEventImg, 15, (912+midx), (138+midy));
				
				fm.SetFont(2, 25, 0xFF,0xFF,0xFF,0xFF);
				fm.DrawStr(str, 951+midx,200+midy, -2, 20);
			}else{
				// Here sk is below 100, so 7+sk selects the tier image directly, images 7 to 11.
				im.DrawImgS(PVPEventImg, 7+sk, (732+midx), (128+midy));
				ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f,0.3f);
				if(sk < 2)im.DrawImgS(PVPEventImg, 14, (912+midx), (138+midy));
				else im.DrawImgS(PVPEventImg, 15, (912+midx), (138+midy));
				fm.SetFont(2, 25, 0xFF,0xFF,0xFF,0xFF);
				fm.DrawStr(str, 951+midx,200+midy, -2, 20);
				ImageProcess.SetGLColor(1, 1, 1, 1);
			}
		}
		
		im.DrawImgS(PVPEventImg, 1, (42+midx), (128+midy));
		im.DrawImgS(PVPEventImg, 2, (62+midx), (135+midy));
		
		
		str = String.format(Messages.getString("Popup.741"), GameMain.mydata.pvpEventCount[0]); //$NON-NLS-1$
		fm.SetFont(2, 22, 0xFF,0xFF,0xFF,0xFF);
		fm.SetStrokeColor(0, 0, 0,0xFF);
		fm.DrawStr(str, 98+midx,201+midy, -1, 20);
		
		// The bar fills in proportion to count out of 200. For example, count 50 gives a quarter
		// of the sprite width. The multiply comes before the divide, and counts of 200 or more are
		// clamped to the full width.
		float w = PVPEventImg.si[4].wid*GameMain.mydata.pvpEventCount[0]/200;
		
		if(w > PVPEventImg.si[4].wid)w=PVPEventImg.si[4].wid;
		
		im.DrawImgS(PVPEventImg,4,145+midx,165+midy,0,0,w,PVPEventImg.si[4].hei);
		
		if(sk >= 0){
			switch(sk%100){
			case 0: im.DrawImgS(PVPEventImg, 18, 202+midx, 114+midy);break;
			case 1: im.DrawImgS(PVPEventImg, 19, 284+midx, 114+midy);break;
			case 2: im.DrawImgS(PVPEventImg, 20, 448+midx, 114+midy);break;
			case 3: im.DrawImgS(PVPEventImg, 21, 612+midx, 114+midy);break;
			case 4: im.DrawImgS(PVPEventImg, 22, 775+midx, 114+midy);break;
			}
		}
		
		
		//리워드 확인된게 있으면 픽업!****************
		sk = PopupInfo.checkPVPEvent(GameMain.mydata.pvpEventCount[1],GameMain.mydata.pvpEventReward[1]);
		
		// The second PVP row repeats the first with data index 1, shifted down 143 px. It uses
		// images 16/17 instead of 14/15.
		if(sk < 0){
			ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f,0.5f);
			im.DrawImgS(PVPEventImg, 6, (732+midx), (128+midy+143));
			ImageProcess.SetGLColor(1, 1, 1, 1);
			GLES11.glBlendFunc(1, 1);
			im.DrawImgS(PVPEventImg, 12, (814+midx), (128+midy+143));
			GLES11.glBlendFunc(1, 0x0303);
		}else{
			switch(sk%100){
				case  0 : str = Messages.getString("Popup.742"); break;
				case  1 : str = Messages.getString("Popup.743"); break;
				case  2 : str = Messages.getString("Popup.744"); break;
				case  3 : str = Messages.getString("Popup.745"); break;
				default : str = Messages.getString("Popup.746"); break;
			};
			if(sk >= 100){
				menu.mUI.DrawButton(PVPEventImg, 6, (732+midx), (128+midy+143), 21001,1);
				GLES11.glBlendFunc(1, 1);
				im.DrawImgSRotate(PVPEventImg, 13, (784+midx), (114+midy+143), PVPEventImg.si[13].wid/2, PVPEventImg.si[13].hei/2, this.PopAngle);
				GLES11.glBlendFunc(1, 0x0303);
				
				if(sk%100 < 2)im.DrawImgS(PVPEventImg, 16, (912+midx), (138+midy+143));
				else im.DrawImgS(PVPEventImg, 17, (912+midx), (138+midy+143));
				
				fm.SetFont(2, 25, 0xFF,0xFF,0xFF,0xFF);
				fm.DrawStr(str, 951+midx,200+midy+143, -2, 20);
			}else{
				im.DrawImgS(PVPEventImg, 7+sk, (732+midx), (128+midy+143));
				
				ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f,0.3f);
				
				if(sk < 2)im.DrawImgS(PVPEventImg, 16, (912+midx), (138+midy+143));
				else im.DrawImgS(PVPEventImg, 17, (912+midx), (138+midy+143));
				
				fm.SetFont(2, 25, 0xFF,0xFF,0xFF,0xFF);
				fm.DrawStr(str, 951+midx,200+midy+143, -2, 20);
				
				ImageProcess.SetGLColor(1, 1, 1, 1);
			}
			
		
		}
		im.DrawImgS(PVPEventImg, 1, (42+midx), (271+midy));
		im.DrawImgS(PVPEventImg, 3, (62+midx), (278+midy));
		
		str = String.format(Messages.getString("Popup.747"), GameMain.mydata.pvpEventCount[1]); //$NON-NLS-1$
		fm.SetFont(2, 22, 0xFF,0xFF,0xFF,0xFF);
		fm.SetStrokeColor(0, 0, 0,0xFF);
		fm.DrawStr(str, 98+midx,344+midy, -1, 20);
		
		w = PVPEventImg.si[5].wid*GameMain.mydata.pvpEventCount[1]/200;
		
		if(w > PVPEventImg.si[5].wid)w=PVPEventImg.si[5].wid;
		
		im.DrawImgS(PVPEventImg,5,145+midx,308+midy,0,0,w,PVPEventImg.si[5].hei);
		
		// sk now holds the result for the second row, because it was reassigned above.
		if(sk >= 0){
			switch(sk%100){
			case 0: im.DrawImgS(PVPEventImg, 18, 202+midx, 114+midy+143);break;
			case 1: im.DrawImgS(PVPEventImg, 19, 284+midx, 114+midy+143);break;
			case 2: im.DrawImgS(PVPEventImg, 20, 448+midx, 114+midy+143);break;
			case 3: im.DrawImgS(PVPEventImg, 21, 612+midx, 114+midy+143);break;
			case 4: im.DrawImgS(PVPEventImg, 22, 775+midx, 114+midy+143);break;
			}
		}
		menu.mUI.DrawButton(MenuUI.MenuImg, 78, midx-7, midy+386, 20050,0);
	}

}
