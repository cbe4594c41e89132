package com.landetix.sd3.menu;

import android.opengl.GLES11;
import com.landetix.image.ImageProcess;
import com.landetix.network.MainNetwork;
import com.landetix.network.NET;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.FriendData;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.Menu;
import com.landetix.sd3.MessageData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.string.Messages;

public class Popup {
	
	protected ImageProcess im;
	protected FontManager fm;
	
	protected Menu menu;
		
	protected float PopAngle;
	
	public int Choice;
	
	private int RouletteState;
	private int RouletteFrame;
	
	private float RouletteAngle, PinAngle;
	
	
	/**
	 * 친구 캡슐 메시지
	 * */
	private void DrawMessageBox(int mnum, float x, float y, float sx, float sy, float sz){
		// sx and sy are offsets in unscaled units and are scaled together with the layout by sz.
		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 196, x+sx*sz, y+sy*sz, sz);
		
		MessageData tmpData = KaKaoProcess.mdat.get(mnum);
		
		// 프로필 사진
		GeneralData gdat = null;
		// A negative friendIdx means no linked friend, so the default picture is shown.
		if(tmpData.friendIdx < 0){ // SNS 기본 사진
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 197, x+(32+sx)*sz, y+(23+sy)*sz, sz);
		}
		else{
			String profileURL;
			if (tmpData.FriendFDataNum >= 0) {
				profileURL = KaKaoProcess.fdat.get(tmpData.FriendFDataNum).ProfileURL;
			} else {
				// Without an fdat entry, the URL comes from the message table. If the result is
				// empty, the default picture is drawn below.
				profileURL = Messages.getString("Popup.65");
			}
			
			// In in-game friend mode the chosen KingChoice image is drawn instead of the URL, so
			// profileURL is only used in the other branch.
			if (VER_CONFIG.INGAME_FRIEND) {
				if (tmpData.FriendFDataNum > 0) {
					if (KaKaoProcess.fdat.get(tmpData.FriendFDataNum) != null) {
						GameMain.kp.DrawProfileImage(
								x+(32+sx)*sz,
								y+(23+sy)*sz,
								MenuUI.MenuImg.si[197].wid*sz,
								MenuUI.MenuImg.si[197].hei*sz,
								KaKaoProcess.fdat.get(tmpData.FriendFDataNum).KingChoice
								);
					} else {
						im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 197, x+(32+sx)*sz, y+(23+sy)*sz, sz);
					}
				} else {
					im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 197, x+(32+sx)*sz, y+(23+sy)*sz, sz);
				}
			} else {
				if(!profileURL.isEmpty()){
					GameMain.kp.DrawProfileImage(x+(32+sx)*sz, y+(23+sy)*sz, MenuUI.MenuImg.si[197].wid*sz, MenuUI.MenuImg.si[197].hei*sz, profileURL);
				}
				else{
					im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 197, x+(32+sx)*sz, y+(23+sy)*sz, sz);
				}
			}
			
		}
		
		// 메시지
		fm.SetFont(2, 18, 73, 61, 36, 255);
		fm.DrawStrWidSize(tmpData.message, x+(109+sx)*sz, y+(23+sy)*sz, 0, -1, 210, sz, sz);
		
		fm.SetFont(2, 16, 0, 0, 0, 255);
		String str = String.format(Messages.getString("Popup.66"), Utils.GetTime_String(tmpData.DeleteTime));
		fm.DrawStrSize(str, x+(109+sx)*sz, y+(68+sy)*sz, 0, -1, sz, sz);
		
		// Types with no case here draw no icon but still get the default count label below.
		switch(tmpData.type){
			case 1:
				im.DrawImgS(MenuUI.MenuImg, 1, x+(353+sx)*sz, y+(25+sy)*sz, 42*sz, 43*sz);
				break;
				
			case 2:
				im.DrawImgS(MenuUI.MenuImg, 2, x+(356+sx)*sz, y+(22+sy)*sz, 46*sz, 49*sz);
				break;
				
			case 3:
				im.DrawImgS(GameMain.CommonImg, 57, x+(352+sx)*sz, y+(25+sy)*sz, 51*sz, 48*sz);
				break;
				
			case 4:
				im.DrawImgS(MenuUI.MenuImg, 3, x+(350+sx)*sz, y+(23+sy)*sz, 51*sz, 38*sz);
				break;
				
			case 6:
				// itemIdx packs two indexes: itemIdx/1000 picks the GData row and itemIdx%1000 the
				// entry in it. For example, 2035 gives row 2, entry 35.
				gdat = GameMain.GData[tmpData.itemIdx/1000][tmpData.itemIdx%1000];
				// Each GeneralIcon sheet covers 28 entries. For example, entry 35 falls on sheet
				// 1.
				int idaNum = (tmpData.itemIdx%1000)/28;
				// Each entry owns 6 consecutive icons, offset by FDANum. For example, entry 35 is
				// slot 7 on sheet 1, so the icon is 42+FDANum.
				int iconNum = ((tmpData.itemIdx%1000)-idaNum*28)*6+gdat.FDANum;
				im.DrawImgS(GameMain.GeneralIcon[idaNum], iconNum, x+(346+sx)*sz, y+(22+sy)*sz, 58*sz, 58*sz);
				break;
				
			case 11:
				im.DrawImgS(MenuUI.MenuImg, 233, x+(346+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 14:
				im.DrawImgS(MenuUI.MenuImg, 236, x+(346+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 15:
				im.DrawImgS(MenuUI.MenuImg, 235, x+(346+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 17:
				im.DrawImgS(MenuUI.MenuImg, 187, x+(350+sx)*sz, y+(23+sy)*sz, 48*sz, 48*sz);
				break;
				
			case 18:
				im.DrawImgS(MenuUI.MenuImg, 43, x+(350+sx)*sz, y+(23+sy)*sz, 48*sz, 48*sz);
				break;
				
			case 19:
				im.DrawImgS(MenuUI.CouponImg, 0, x+(348+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 20:
				im.DrawImgS(MenuUI.CouponImg, 1, x+(346+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 29:
				im.DrawImgS(GameMain.CommonImg, 41, x+(352+sx)*sz, y+(25+sy)*sz, 51*sz, 48*sz);
				break;
				
			case 31:
				im.DrawImgS(MenuUI.CouponImg, 2, x+(346+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 32:
				im.DrawImgS(MenuUI.CouponImg, 4, x+(346+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 33:
				im.DrawImgS(MenuUI.CouponImg, 5, x+(346+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 34:
				im.DrawImgS(MenuUI.CouponImg, 3, x+(346+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 38:
				im.DrawImgS(MenuUI.MenuImg, 273, x+(346+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 40:
				im.DrawImgS(MenuUI.MenuImg, 275, x+(346+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 44:
				im.DrawImgS(MenuUI.CouponImg, 7, x+(348+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 45:
				im.DrawImgS(GameMain.CommonImg, 42, x+(355+sx)*sz, y+(21+sy)*sz, 46*sz, 52*sz);
				break;
				
			case 46:
				im.DrawImgS(MenuUI.CouponImg, 6, x+(348+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 53:
				im.DrawImgS(MenuUI.CouponImg, 15, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 54:
				im.DrawImgS(MenuUI.CouponImg, 16, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 55:
				im.DrawImgS(MenuUI.CouponImg, 17, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 56:
				im.DrawImgS(MenuUI.CouponImg, 9, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 57:
				im.DrawImgS(MenuUI.CouponImg, 10, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 62:
				im.DrawImgS(MenuUI.CouponImg, 12, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 63:
				im.DrawImgS(MenuUI.CouponImg, 13, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 64:
				im.DrawImgS(MenuUI.CouponImg, 14, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 65:
				im.DrawImgS(MenuUI.CouponImg, 18, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 66:
				im.DrawImgS(MenuUI.CouponImg, 19, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 67:
				im.DrawImgS(MenuUI.CouponImg, 20, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 68:
				im.DrawImgS(MenuUI.CouponImg, 21, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 69:
				im.DrawImgS(MenuUI.CouponImg, 22, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 70:
				im.DrawImgS(MenuUI.CouponImg, 23, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 71:
				im.DrawImgS(MenuUI.CouponImg, 24, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 72:
				im.DrawImgS(MenuUI.CouponImg, 8, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 73:
				im.DrawImgS(MenuUI.CouponImg, 11, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 74:
				im.DrawImgS(MenuUI.CouponImg, 26, x+(348+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 75:
				im.DrawImgS(MenuUI.CouponImg, 27, x+(348+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 76:
				im.DrawImgS(MenuUI.CouponImg, 28, x+(348+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 81:
				im.DrawImgS(GameMain.CommonImg, 43, x+(352+sx)*sz, y+(20+sy)*sz, 46*sz, 46*sz);
				break;
				
			case 82:
				im.DrawImgS(GameMain.CommonImg, 44, x+(352+sx)*sz, y+(20+sy)*sz, 46*sz, 46*sz);
				break;
				
			case 84:
				im.DrawImgS(MenuUI.CouponImg, 25, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 111:
				im.DrawImgS(MenuUI.CouponImg, 29, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 112:
				im.DrawImgS(MenuUI.CouponImg, 30, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
		}
		
		switch(tmpData.type){
			case 6:
				fm.SetFont(2, 18, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				
				// gdat is only assigned in the type 6 branch of the switch above.
				if(gdat != null){
					// Java adds itemIdx/1000 and 1 as integers before joining the text, so 2035
					// shows as "3" followed by the label.
					str = tmpData.itemIdx/1000+1+Messages.getString("MenuAdd.45")+gdat.Name;
				}
				else{
					str = tmpData.itemIdx/1000+1+Messages.getString("MenuAdd.45");
				}
				break;
				
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 62:
			case 63:
			case 64:
			case 65:
			case 66:
			case 67:
			case 68:
			case 69:
			case 70:
			case 71:
			case 72:
			case 73:
				fm.SetFont(2, 15, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				// NET.ITEM_NAME is indexed directly by the message type.
				str = Messages.getString(NET.ITEM_NAME[tmpData.type]);
				break;
				
			default:
				fm.SetFont(2, 18, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				str = Messages.getString("Popup.67")+Utils.GetMoneyNumber(tmpData.count);
				break;
		}
		
		fm.DrawStrSize(str, x+(374+sx)*sz, y+(82+sy)*sz, 20, -1, sz, sz);
		
	}
	
	/**
	 * 친구 포인트 룰렛
	 */
	private void DrawRoulette(float x, float y, float sz){
		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 99, x+145*sz, y+94*sz, sz);
		String str = Messages.getString("Popup.68");
		fm.SetFont(1, 32, 0, 0, 0, 255);
		fm.DrawStrSize(str, x+318*sz, y+164*sz, 20, -4, sz, sz);
		
		fm.SetFont(2, 20, 73, 61, 36, 255);
		str = String.format(Messages.getString("Popup.69"), MenuInfo.FRIEND_POINT_BY_ATTEND);
		fm.DrawStrSize(str, x+195*sz, y+222*sz, 40, 0, sz, sz);
		str = String.format(Messages.getString("Popup.71"), MenuInfo.FRIEND_POINT_BY_INVITE);
		fm.DrawStrSize(str, x+195*sz, y+254*sz, 40, 0, sz, sz);
		str = String.format(Messages.getString("Popup.73"), MenuInfo.FRIEND_POINT_BY_SEND_TRUMPET);
		fm.DrawStrSize(str, x+195*sz, y+286*sz, 40, 0, sz, sz);
		str = String.format(Messages.getString("Popup.75"), MenuInfo.FRIEND_POINT_BY_PVP);
		fm.DrawStrSize(str, x+195*sz, y+318*sz, 40, 0, sz, sz);
		str = String.format(Messages.getString("Popup.79"), MenuInfo.DAY_LIMIT_FRIENDLY_POINT);
		fm.DrawStrSize(str, x+195*sz, y+380*sz, 40, -1, sz, sz);
		str = Messages.getString("MenuAdd.37");
		fm.DrawStrSize(str, x+195*sz, y+412*sz, 40, -1, sz, sz);
		
		// The clip keeps the rotating wheel inside its window; FreeClip must follow before
		// anything else is drawn.
		im.SetClip((int)(x+580*sz), (int)(y+107*sz), (int)(500*sz), (int)(380*sz));
		im.DrawImgSRotateCenterSize(MenuUI.MenuImg2, 0, x+830*sz, y+357*sz, MenuUI.MenuImg2.si[0].wid/2, MenuUI.MenuImg2.si[0].hei/2, -RouletteAngle, sz);
		im.FreeClip();
		
		im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 2, x+568*sz, y+432*sz, sz);
		
		if(GameMain.mydata.FriendlyPoint >= 100){
			// Additive blending makes the two glow copies brighten the wheel. The next call must
			// restore the normal blend, or every later draw this frame would be additive.
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE); // 알파 블랜딩 바꾸기
			// The two copies spin in opposite directions off the same PopAngle.
			im.DrawImgSRotateCenterSize(MenuUI.MenuImg2, 5, x+827*sz, y+355*sz, 360-PopAngle, sz);
			im.DrawImgSRotateCenterSize(MenuUI.MenuImg2, 5, x+827*sz, y+355*sz, PopAngle, sz);
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA); // 알파 블랜딩 다시 바꾸기
		}
		
		menu.mUI.DrawButtonSize(MenuUI.MenuImg2, 4, x+771*sz, y+299*sz, 220010, 1, sz);
		
		fm.SetFont(2, 22, 240, 255, 0, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// Each 100 friendly points is one spin, so 350 points shows 3.
		str = String.format(Messages.getString("Popup.77"), GameMain.mydata.FriendlyPoint/100);
		// The label is placed from the button rectangle that DrawButtonSize just stored in mUI, so
		// this must stay after that call.
		fm.DrawStrSize(str, menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f+26*menu.mUI.btsize, 20, -1, menu.mUI.btsize, menu.mUI.btsize);
		
		if(RouletteState == 2){
			// The fade runs over 30 frames. For example, frame 15 gives alpha 0.5.
			float alp = 1.0f*RouletteFrame/30.0f;
			// All four channels get the same value because the active blend expects colors already
			// multiplied by alpha.
			ImageProcess.SetGLColor(alp, alp, alp, alp);
			im.DrawImgS(MenuUI.MenuImg2, 3, 761+x, 125+y);
			RouletteFrame--;
			// When the countdown ends, the state returns to idle, sub popup 10 opens, and mission
			// 19 is reported once.
			if(RouletteFrame <= 0){
				RouletteState = 0;
				menu.subpop.SetSub(10);
				
				GameMain.CheckMission(19, 1);
				MainNetwork.SEND_Mission();
			}
			// Resets the tint so later draws are not faded.
			ImageProcess.SetGLColor(1, 1, 1, 1);
		}
		
		im.DrawImgSRotateCenterSize(MenuUI.MenuImg2, 1, x+826*sz, y+88*sz, 15, 12, PinAngle, sz);
		
		// The point counters are hidden while the state is 1.
		if(RouletteState != 1){
			str = String.format(Messages.getString("Popup.78"), GameMain.mydata.FriendlyPoint_Today);
			fm.SetFont(2, 22, 245, 255, 179, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(str, x+829*sz, y+457*sz, 20, -1, sz, sz);
			str = String.format(Messages.getString("MenuAdd.38"), (int)MenuUI.DisplayFriendlyPoint);
			fm.SetFont(2, 22, 245, 255, 179, 255);
			fm.DrawStrSize(str, x+829*sz, y+481*sz, 20, -1, sz, sz);
		}
	}
	
	
	
	/**
	 * 기부 가능 친구 리스트와 기부왕 관련 친구 리스트
	 */
	private void DrawGiftFriendBox(int num, float x, float y, float sz, boolean check){
		FriendData tmpFDat = KaKaoProcess.fdat.get(num);
		
		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 94, x, y, sz);
		
		if (VER_CONFIG.INGAME_FRIEND) {
			GameMain.kp.DrawProfileImage(x+17*sz, y+5*sz, 55*sz, 55*sz, tmpFDat.KingChoice);
		} else {
			GameMain.kp.DrawProfileImage(x+17*sz, y+5*sz, 55*sz, 55*sz, tmpFDat.ProfileURL);
		}
		
		
		fm.SetFont(2, 18, 0, 0, 0, 255);
		fm.DrawStrSize(tmpFDat.ListName, x+87*sz, y+25*sz, 0, -1, sz, sz);
		
		// Choice 0 to 2 selects which of king1Get to king3Get dims the row. This condition must
		// match the one that resets the color below, or the tint leaks into later draws.
		if(check && ((Choice == 0 && tmpFDat.king1Get == 1) || (Choice == 1 && tmpFDat.king2Get == 1) || (Choice == 2 && tmpFDat.king3Get == 1))){
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
		}
		
		// Below full size only the image is drawn and no button is registered, so the row cannot
		// be tapped.
		if(sz < 1){
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 6, x+223*sz, y+10*sz, sz);
		}
		else{
			if(check){
				// In check mode the button id is 315000 plus the fdat index, against 310000
				// otherwise, so touch handling can tell the two lists apart. At full size the
				// position is not scaled.
				menu.mUI.DrawButton(MenuUI.MenuImg2, 6, x+223, y+10, 315000+num, 0);
			}
			else{
				menu.mUI.DrawButton(MenuUI.MenuImg2, 6, x+223, y+10, 310000+num, 0);
			}
		}
		
		if(check && ((Choice == 0 && tmpFDat.king1Get == 1) || (Choice == 1 && tmpFDat.king2Get == 1) || (Choice == 2 && tmpFDat.king3Get == 1))){
			ImageProcess.SetGLColor(1, 1, 1, 1);
		}
	}
}
