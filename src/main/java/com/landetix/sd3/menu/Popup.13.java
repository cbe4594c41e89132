package com.landetix.sd3.menu;

import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.gamedata.MISSION_DATA;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.string.Messages;

public class Popup {

	protected ImgStack PopupImg;
	private String PopMent;
	private int	PopCheckCount;
	protected float PopSize,PopTargetSize;
	ImgStack GameLoseImg=null;

	public int PopMode;
	private float MissionScrollY,DayMissionScrollY;
	public int Choice;
	public static boolean General_Decide,Item_Decide;
	private float MBoxScrollY;
	public int PopTab;
	
	protected Menu menu;
	protected ImageProcess im;
	protected FontManager fm;
	
	private void DrawGetTax() {
	}
	
	private void DrawMissionInfo() {
		// DSize is 1 once PopSize reaches PopTargetSize. Mode 0 positions everything by DSize,
		// while mode 1 uses unscaled offsets and real buttons with hit ids.
		float DSize=PopSize/PopTargetSize;
		PopupBackBlack();
		
		// The popup is centred horizontally on the screen and vertically on y=338, scaled by
		// PopSize.
		float sx=(Menu.WIDTH-PopupImg.si[0].wid*PopSize)/2;
		float sy=338.0f-(PopupImg.si[0].hei/2)*PopSize;
		im.DrawImgSSizeNotCenter(PopupImg, 0,sx,sy,PopSize);
		// Each tab uses two consecutive images (156+i*2), and the selected tab takes the second
		// one.
		if(PopMode==0){
			for(int i=0;i<5;i++){
				int num=156+i*2;
				if(PopTab==i)num++;
				im.DrawImgSSizeNotCenter(MenuUI.MenuImg, num, sx+ (i*190+96)*DSize, sy+27*DSize, DSize);
			}
		}else{
			for(int i=0;i<5;i++){
				int num=156+i*2;
				if(PopTab==i)num++;
				menu.mUI.DrawButton(MenuUI.MenuImg, num, sx+(i*190+96), sy+27,20100+i,4);
			}
		}
		if(MenuUI.isNewDailyMission)menu.mUI.FocusMark(sx+430*DSize,sy+20*DSize,DSize);
        if(MenuUI.isNewMission)menu.mUI.FocusMark(sx+620*DSize,sy+20*DSize,DSize);
        
		if(GameMain.mydata.FriendlyPoint>=100){
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 8, sx+805*DSize,sy+20*DSize,DSize);
			// Integer division: 250 points shows as 2.
			String str=GameMain.mydata.FriendlyPoint/100+Messages.getString("Popup.268"); //$NON-NLS-1$
			fm.SetFont(2, 16, 0xff, 0xff, 0xff,0xff);
			fm.SetStrokeColor(0, 0, 0, 0xff);
			fm.DrawStrSize(str, sx+833*DSize, sy+39*DSize, 20,-1,DSize,DSize);
		}
		
		if(KaKaoProcess.mdatcount>0){
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 8, sx+995*DSize, sy+20*DSize, DSize);
			String str = KaKaoProcess.mdatcount+Messages.getString("Popup.269"); //$NON-NLS-1$
			fm.SetFont(2, 16, 0xff, 0xff, 0xff,0xff);
			fm.SetStrokeColor(0, 0, 0, 0xff);
			fm.DrawStrSize(str, sx+1023*DSize, sy+39*DSize, 20,-1,DSize,DSize);
		}
		
		String str;
		switch(PopTab){ 
		case 0://출석체크
			DrawAttend(sx, sy, 104, 120, DSize);

			fm.SetFont(2, 20, 255, 247, 207,0xff);
			fm.SetStrokeColor(0, 0, 0, 0xff);
			
			str=String.format(Messages.getString("Popup.270"),Utils.GetTime_String(GameMain.DailyMissionNextTime)); //$NON-NLS-1$
			
			fm.DrawStrSize(str, sx+1061*DSize, sy+463*DSize, 50,0,DSize,DSize);
			
			break;
		case 1://일일미션
			// The visible list area is 318 tall, from y=114 to y=432. The row test below uses the
			// same bounds.
			if(PopMode==1)im.SetClip((int)sx+99, (int)sy+114, 963, 318);
			// count advances for every enabled type, visible or not, so the grid stays compact and
			// disabled types leave no gap.
			int count=0;
			for(int i=0;i<GameMain.DailyMissionData.length;i++){
				// This assumes MISSION_DATA.TYPE has at least as many values as DailyMissionData
				// has entries, in the same order.
				if(!MISSION_DATA.TYPE.values()[i].ENABLE())continue;
				float dx=(count%2)*485+99;
				float dy=(count/2)*107+114-DayMissionScrollY;
				if(dy+107>114&&dy<432){
					DrawMission(GameMain.DailyMissionData[i],count, sx, sy,dx,dy,DSize);
					count++;
				}else{
					count++;
				}
			}
			if(PopMode==1)im.FreeClip();
			im.DrawImgS(MenuUI.MenuImg, 64, sx+1076*DSize, sy+120*DSize, MenuUI.MenuImg.si[64].wid*DSize, 307*DSize);
			// This maps the scroll offset onto a 248-pixel thumb track. For example, with 10
			// missions the range is (10-6)*53=212, so a scroll of 106 puts the thumb at 124.
			float Scroll=((248*DayMissionScrollY)/((VER_CONFIG.DAILY_MISSION_COUNT-6)*53));
			if(Scroll<0)Scroll=0;
			if(Scroll>248)Scroll=248;
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 65, sx+1076*DSize, sy+(120+Scroll)*DSize, DSize);
			
			fm.SetFont(2, 20, 255, 247, 207,0xff);
			fm.SetStrokeColor(0, 0, 0, 0xff);
			
			str=String.format(Messages.getString("Popup.272"),Utils.GetTime_String(GameMain.DailyMissionNextTime)); //$NON-NLS-1$
			
			fm.DrawStrSize(str, sx+1061*DSize, sy+463*DSize, 50,0,DSize,DSize);
			
			break;
		case 2://일반미션
			if(PopMode==1)im.SetClip((int)sx+99, (int)sy+114, 963, 318);
			// Row i is drawn at grid position i, but the data comes from MissionSort[i], so
			// sorting changes only which mission fills each slot.
			for(int i=0;i<GameMain.MissionData.length;i++){
				float dx=(i%2)*485+99;
				float dy=(i/2)*107+114-MissionScrollY;
				if(PopMode==0)dx-=1;
				if(dy+107>114&&dy<432)
					DrawMission(GameMain.MissionData[GameMain.MissionSort[i]],GameMain.MissionSort[i], sx, sy,dx,dy,DSize);
			}
			if(PopMode==1)im.FreeClip();
			im.DrawImgS(MenuUI.MenuImg, 64, sx+1076*DSize, sy+120*DSize, MenuUI.MenuImg.si[64].wid*DSize, 307*DSize);
			Scroll=(float)((248*MissionScrollY)/((GameMain.MissionData.length-6)*53));
			if(Scroll<0)Scroll=0;
			if(Scroll>248)Scroll=248;
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 65, sx+1076*DSize, sy+(120+Scroll)*DSize, DSize);
			
			fm.SetFont(2, 20, 255, 247, 207,0xff);
			fm.SetStrokeColor(0, 0, 0, 0xff);
			fm.DrawStrSize(MenuUI.MissionClearPersent, sx+1061*DSize, sy+463*DSize, 50,0,DSize,DSize);
			
			break;
		case 3://룰렛 				
			DrawRoulette(sx,sy,DSize);
			break;
		case 4://메시지함
			if(PopMode==1)im.SetClip((int)sx+122, (int)sy+89, 923, 352);
			// Messages use a 2-column grid with 118-pixel rows, clipped to y 89..440.
			for(int i=0;i<KaKaoProcess.mdatcount;i++){
				float dx=(i%2)*473+122;
				if(PopMode==1)dx+=.5f;
				float dy=(i/2)*118+89-MBoxScrollY;
				if(dy+118>89&&dy<440)
					DrawMessageBox(i, sx, sy,dx,dy,DSize);
			}
			// Fewer than 6 messages are padded with dimmed empty slots so that three full rows
			// always show.
			if(KaKaoProcess.mdatcount<6){
				for(int i=KaKaoProcess.mdatcount;i<6;i++){
					float dx=(i%2)*473+122;
					if(PopMode==1)dx+=.5f;
					float dy=(i/2)*118+89-MBoxScrollY;
					ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 0.2f);
					im.DrawImgSSizeNotCenter(MenuUI.MenuImg,196,sx+dx*DSize,sy+dy*DSize,DSize,DSize);
					// The colour is restored right after each placeholder, so later draws are not
					// tinted.
					ImageProcess.SetGLColor(1,1,1,1);
				}
			}
			if(PopMode==1)im.FreeClip();
			// The scrollbar appears only when there are more than 3 rows to scroll. The thumb
			// travels 339 minus its own height.
			if(KaKaoProcess.mdatScrollCount>3){
				im.DrawImgS(MenuUI.MenuImg, 64, sx+1057*DSize, sy+90*DSize, MenuUI.MenuImg.si[64].wid*DSize, 339*DSize);
				Scroll=((float)((339- MenuUI.MenuImg.si[65].hei)*MBoxScrollY)/((KaKaoProcess.mdatScrollCount-3)*118));
				if(Scroll<0)Scroll=0;
				if(Scroll>339- MenuUI.MenuImg.si[65].hei)Scroll=339- MenuUI.MenuImg.si[65].hei;
				im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 65, sx+1057*DSize, sy+(90+Scroll)*DSize, DSize);
			}
			if(PopMode==0)im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 200, sx+146*DSize, sy+435*DSize, DSize);
			else menu.mUI.DrawButton(MenuUI.MenuImg, 200, sx+146, sy+435,220000,0);
			
			if(PopMode==0){

				// The refresh button is dimmed while MessageReflashTime is still ahead of server
				// time. The same test restores the colour, so dim and reset stay paired.
				if(MenuUI.MessageReflashTime>GameMain.ServerTime)ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
				
				im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 199, sx+877*DSize, sy+437*DSize, DSize);
				
				if(MenuUI.MessageReflashTime>GameMain.ServerTime)ImageProcess.SetGLColor(1,1,1,1);
				
				im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 201, sx+892*DSize, sy+447*DSize, DSize);
				
				fm.SetFont(2, 20, 224, 183, 41,0xff);
				str=KaKaoProcess.mdatcount+Messages.getString("Popup.274")+"100";
				fm.DrawStrSize(str, sx+943*DSize, sy+463*DSize, 20, 0, DSize, DSize);
			}else{
				
				if(MenuUI.MessageReflashTime>GameMain.ServerTime)ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
				menu.mUI.DrawButton(MenuUI.MenuImg, 199, sx+877, sy+437,220001,1);
				if(MenuUI.MessageReflashTime>GameMain.ServerTime)ImageProcess.SetGLColor(1,1,1,1);
				// btx, bty and btsize describe the button drawn just before, so this must come
				// right after DrawButton.
				im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 201, menu.mUI.btx+15*menu.mUI.btsize, menu.mUI.bty+10*menu.mUI.btsize, menu.mUI.btsize);
				
				fm.SetFont(2, 20, 224, 183, 41,0xff);
				str=KaKaoProcess.mdatcount+Messages.getString("Popup.275")+"100";
				fm.DrawStrSize(str, menu.mUI.btx+66*menu.mUI.btsize, menu.mUI.bty+26*menu.mUI.btsize, 20, 0, menu.mUI.btsize, menu.mUI.btsize);
			}
			
			fm.SetFont(2, 20, 224, 210, 162,0xff);
			str=String.format(Messages.getString("Popup.276"),100);//$NON-NLS-1$
			fm.DrawStrSize(str, sx+349*DSize, sy+451*DSize, 0, -1, DSize, DSize);

			// These static flags are cleared before opening the sub popup, so each one opens it
			// once.
			if(General_Decide){
				General_Decide=false;
				menu.subpop.SetSub(41);
			}else if(Item_Decide){
				Item_Decide=false;
				menu.subpop.SetSub(42);
			}
			
			break;
		}
		if(PopMode==0)im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, sx-7*DSize, sy+469*DSize, DSize);
		else menu.mUI.DrawButton(MenuUI.MenuImg, 78, sx-7, sy+469,20050,0);
	}

	private void DrawMorePower() {
		float DSize=PopSize/PopTargetSize;
		int Num 		= PopCheckCount;
		float pw		= GameLoseImg.si[0].wid;
		float space		= 19;
		
		// Total width of the panels plus the gaps between them. For example, 3 panels 300 wide
		// give 900+2*19=938.
		float wid	= (Num*pw)+((Num-1)*space);
		PopupBackBlack();
		float sx=(Menu.WIDTH-wid*(PopSize))/2;
		float sy=338.0f-(GameMain.CommonImg.si[1].hei/2)*PopSize;
		if(PopMode==0)im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, sx, sy+412*DSize, DSize);
		else menu.mUI.DrawButton(MenuUI.MenuImg, 78, sx, sy+412,20050,0);
		for(int i=0;i<PopCheckCount;i++){
			im.DrawImgSSizeNotCenter(GameLoseImg, i, sx,sy,PopSize);
			if(PopMode==0){
				im.DrawImgSSizeNotCenter(GameLoseImg, 3, sx+(66*DSize), sy+325*DSize,DSize);
			}else{
				// Each panel's button gets its own hit id, 20110+i.
				menu.mUI.DrawButton(GameLoseImg, 3, sx+66, sy+325,20110+i,0);
			}
			// The next panel starts one panel width plus one gap to the right, scaled by PopSize.
			sx+=(GameLoseImg.si[0].wid+space)*PopSize;
		}
	}
	private void DrawSendInvite() {
		float DSize=PopSize/PopTargetSize;
		String str;
		Messages.getString("Popup.278"); //$NON-NLS-1$
		PopupBackBlack();
		float sx=(Menu.WIDTH-GameMain.CommonImg.si[1].wid*(PopSize))/2;
		float sy=338.0f-(GameMain.CommonImg.si[1].hei/2)*PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, sx,sy,PopSize);
		
		fm.SetFont(1, 40, 0xea, 0xd1, 0x2c,0xff);	
		fm.SetStrokeColor(0, 0, 0, 0xff);
		str=Messages.getString("Popup.279");
		fm.DrawStrSize(str,Menu.WIDTH/2,sy+60*DSize,20,-4,DSize,DSize);

		fm.SetFont(2, 20, 255, 247, 207,0xff);	
		fm.SetStrokeColor(0, 0, 0, 0xff);
		fm.DrawStrSize(PopMent,Menu.WIDTH/2,sy+140*DSize,20,-2,DSize,DSize);

		fm.SetStrokeColor(0, 0, 0, 0xff);	
		str=Messages.getString("Popup.280");
		fm.DrawStrSize(str,Menu.WIDTH/2,sy+164*DSize,20,-2,DSize,DSize);
		
		fm.SetStrokeColor(0, 0, 0, 0xff);		
		// A negative Choice shows the total points for Invite_Count invites. Otherwise it shows
		// the points for a single invite.
		if(Choice<0){
			str=String.format(Messages.getString("Popup.281"),MenuInfo.FRIEND_POINT_BY_INVITE*MenuUI.Invite_Count,MenuUI.Invite_Count);//$NON-NLS-1$
		}else{
			str=String.format(Messages.getString("Popup.284"),(MenuInfo.FRIEND_POINT_BY_INVITE));//$NON-NLS-1$
		}
		fm.DrawStrSize(str,Menu.WIDTH/2,sy+188*DSize,20,-2,DSize,DSize);

		fm.SetFont(1, 40, 255, 255, 255,0xff);
		fm.SetStrokeColor(0, 0, 0, 0xff);
		
	    if(PopMode==0){
	    	im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, sx+44*DSize, sy+271*DSize, DSize);
          	str=Messages.getString("Popup.286");//$NON-NLS-1$
          	fm.DrawStrSize(str,sx+168*DSize,sy+304*DSize,20,-2,DSize,DSize);
	    	im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, sx+299*DSize, sy+271*DSize, DSize);
			fm.SetStrokeColor(0, 0, 0, 0xff);	
          	str=Messages.getString("Popup.287");//$NON-NLS-1$
          	fm.DrawStrSize(str,sx+423*DSize,sy+304*DSize,20,-2,DSize,DSize);
	    }else{
	    	menu.mUI.DrawButton(GameMain.CommonImg, 10, sx+44,sy+271,20050,0);
	    	str=Messages.getString("Popup.288");//$NON-NLS-1$
          	// The label is centred on the button that was just drawn, read from btx, btw, bty and
          	// bth.
          	fm.DrawStrSize(str,menu.mUI.btx + menu.mUI.btw/2.0f, menu.mUI.bty + menu.mUI.bth/2.0f,20,-2,menu.mUI.btsize,menu.mUI.btsize);
          	
          	menu.mUI.DrawButton(GameMain.CommonImg, 10, sx+299,sy+271,20120,0);
			fm.SetStrokeColor(0, 0, 0, 0xff);	
          	str=Messages.getString("Popup.289");//$NON-NLS-1$
          	fm.DrawStrSize(str,menu.mUI.btx + menu.mUI.btw/2.0f, menu.mUI.bty + menu.mUI.bth/2.0f,20,-2,menu.mUI.btsize,menu.mUI.btsize);
	    }
	}
	
	private void DrawSendErrorMessage() {
		float DSize=PopSize/PopTargetSize;
		PopupBackBlack();
		float sx=(Menu.WIDTH-GameMain.CommonImg.si[1].wid*(PopSize))/2;
		float sy=338.0f-(GameMain.CommonImg.si[1].hei/2)*PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, sx,sy,PopSize);
		
		fm.SetFont(2, 20, 255, 247, 207,0xff);	
		fm.SetStrokeColor(0, 0, 0, 0xff);		    
		 	
    	fm.DrawStrSize(PopMent,Menu.WIDTH/2,sy+140*DSize,20,-2,DSize,DSize);
    	
        fm.SetFont(1, 40, 255, 255, 255,0xff);	
        fm.SetStrokeColor(0, 0, 0, 0xff);	
	    if(PopMode==0){
	    	im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, sx+170*DSize, sy+271*DSize, DSize);
          	String str=Messages.getString("Popup.290");//$NON-NLS-1$
          	fm.DrawStrSize(str,sx+294*DSize,sy+304*DSize,20,-2,DSize,DSize);
	    }else{
	    	menu.mUI.DrawButton(GameMain.CommonImg, 10, sx+170,sy+271,20062,0);
          	String str=Messages.getString("Popup.291");//$NON-NLS-1$
          	fm.DrawStrSize(str,menu.mUI.btx + menu.mUI.btw/2.0f, menu.mUI.bty + menu.mUI.bth/2.0f,20,-2,menu.mUI.btsize,menu.mUI.btsize);
	    }
	}
}
