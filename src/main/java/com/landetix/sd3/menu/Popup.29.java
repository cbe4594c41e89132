package com.landetix.sd3.menu;

import com.landetix.image.ImgStack;
import com.landetix.sd3.FriendData;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.TouchData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.gamedata.MISSION_DATA;
import com.landetix.sd3.platform.country_kr.Band.BANDManager;
import com.landetix.sd3.platform.country_kr.Band.FBManager;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.string.Messages;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Popup {
	
	
	public static String tRankerStr= null;
	public ThiefLeagueRanker tRanker[];
	public int tRankerCount;
	
	private boolean FriendRequistScrollOK;
	private float FriendRequistScrollY;
	private float FriendRequist_Scroll_Target;
	// 팝업창 그림
	protected ImgStack PopupImg;
	
	ImgStack WarFindGroup = null;
	protected ImgStack BandFriendImg = null;
	
	public int BandSubTab = -1;
	protected float PopSize;
	public int PopupState;
	public int PopTab;
	//---내친구팝업
	protected float myFriendScrollY;
	protected boolean myFriendScrollOK;
	protected int PressChoice;
	protected float myFriend_Scroll_Target;
	//---친구초대팝업 호스트탭
	public float invite_Scroll_Target;
	private float inviteScrollY;
	private boolean inviteScrollOK;
	//---친구찾기
	private float searchFriendScrollY;
	private boolean searchFriendScrollOK;
	public float searchFriend_Scroll_Target;
	
	private float GiftScrollY;
	private float GuildInviteScrollY;
	
	private float DayMissionScrollY;
	
	private float MissionScrollY;
	
	private float MBoxScrollY;
	
	private float[] groupScroll;
	
	protected Menu menu;
	
	/**
	 * Fills tRanker from the JSON array in tRankerStr, using each entry's 1-based rank as its
	 * slot. For example, rank 3 goes to tRanker[2].
	 */
	private void InsertTRanker() {
		if(Popup.tRankerStr != null){
			try {
				JSONArray RankerJ = new JSONArray(tRankerStr);
				for(int i = 0; i < RankerJ.length(); i++){
					JSONObject one = RankerJ.getJSONObject(i);
					int tTRanker = one.getInt(Messages.getString("Popup.770")) - 1;
					this.tRanker[tTRanker].rank =  tTRanker + 1;
					this.tRanker[tTRanker].nickName = one.getString(Messages.getString("Popup.771"));
					this.tRanker[tTRanker].rankPoint = Utils.GetMoneyNumber(one.getInt(Messages.getString("Popup.772")));
				}
				// Counts entries received, not the highest rank seen.
				this.tRankerCount = RankerJ.length();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Cleared even when parsing failed, so each string is parsed at most once.
			Popup.tRankerStr = null;
		}
	}

	/**
	 * Returns -1 while a menu button is held, so a list cell never fires together with a button.
	 */
	private int GetchoiceMBox(float X,float Y,float tx,float ty){

		if(menu.mUI.butNum != -1)return -1;
		
		for(int i  = 0 ; i < KaKaoProcess.mdatcount; i++){
			// Two columns 473 apart and rows 118 tall. For example, i = 3 gives x 595 and y 207
			// minus the scroll.
			float cspx = 122 + ((i%2)*473);
			float cspy = 89 + ((i/2)*118) -MBoxScrollY;
			// Skips cells wholly outside the visible band 89..440.
			if(cspy + 118 < 89 || cspy > 440)continue;
			if(Utils.InRect(X+cspx,Y+cspy,MenuUI.MenuImg.si[196].wid,MenuUI.MenuImg.si[196].hei, tx, ty)){
				return i;
			}
		}
		return -1;
	}

	private int GetchoiceGiftFriend(float X,float Y,float tx,float ty){

		if(menu.mUI.butNum != -1)return -1;
		
		for(int i  = 0 ; i < KaKaoProcess.fdatcount - 1; i++){
			float cspx = 255;
			float cspy = 49 + i*65 -GiftScrollY;
			if(cspy + 65 <= 49)continue;
			// Rows are ordered by y, so once a row starts below the window, none of the later rows
			// can be visible.
			if(cspy >= 374)break;
			// The hit area is the button at +223, +10 inside the row, not the whole row.
			if(Utils.InRect(X+cspx + 223,Y+cspy + 10,MenuUI.MenuImg2.si[6].wid,MenuUI.MenuImg2.si[6].hei, tx, ty)){
				return i;
			}
		}
		return -1;
	}

	private int GetchoiceGuildInviteFriend(float X,float Y,float tx,float ty){
		

		if(menu.mUI.butNum != -1)return -1;
		
		for(int i  = 0 ; i < KaKaoProcess.fdatcount-1; i++){
			float cspx = 284;
			float cspy = 31 + i*65 -GuildInviteScrollY;
			if(cspy + 65 <= 31)continue;
			if(cspy >= 356)break;
			if(Utils.InRect(X+cspx + 223,Y+cspy + 10,MenuUI.GuildMenuImg.si[43].wid,MenuUI.GuildMenuImg.si[43].hei, tx, ty)){
				return i;
			}
		}
		return -1;
	}
	private int ChoiceDailyMissionReward(float X,float Y,float tx,float ty){
		if(menu.mUI.butNum != -1)return -1;

		int count = 0;
		// DailyMissionData is walked in step with MISSION_DATA.TYPE.values(), so both must share
		// order and length. Disabled types take no slot, and the return is the slot among enabled
		// ones, not the array index.
		for(int i = 0 ; i < GameMain.DailyMissionData.length ; i++){
			if(MISSION_DATA.TYPE.values()[i].ENABLE()){
				MISSION_DATA md = GameMain.DailyMissionData[i];

				float cspx = 99 + ((count%2)*485);
				float cspy = 114 + ((count/2)*107)-DayMissionScrollY;
				if(md.rewardLevel < md.nowLevel){
					if(Utils.InRect(X+cspx+369,Y+cspy+11,MenuUI.MenuImg.si[14].wid,MenuUI.MenuImg.si[14].hei, tx, ty)){
						return count;
					}
				}
				// Counts every enabled mission, claimable or not, so slots line up with the
				// two-column grid.
				++count;
			}
		}
		return -1;
	}
	private int ChoiceMissionReward(float X,float Y,float tx,float ty){
		if(menu.mUI.butNum != -1)return -1;

		for(int i = 0 ; i < GameMain.MissionData.length ; i++){
			// Walks in display order through MissionSort and returns the underlying mission index,
			// unlike the daily list, which returns a slot.
			MISSION_DATA md = GameMain.MissionData[GameMain.MissionSort[i]];

			float cspx = 99 + ((i%2)*485);
			float cspy = 114 + ((i/2)*107)-MissionScrollY;
			
			if(md.rewardLevel < md.nowLevel){
				if(Utils.InRect(X+cspx+369,Y+cspy+11,MenuUI.MenuImg.si[14].wid,MenuUI.MenuImg.si[14].hei, tx, ty)){
					return GameMain.MissionSort[i];
				}
			}
		}
		return -1;
	}
	private int ChoiceWarGroup(float X,float Y,float tx,float ty){
		for(int i = 0 ; i < 20 ; i++){
			// A fixed 20 slots in four columns 227 apart. Cells are culled with an 8-pixel margin
			// around the 79..379 band.
			float cspx = 45 + ((i%4)*227);
			float cspy = 87 + ((i/4)*65)-groupScroll[0];
			if(cspy-8 > 379)continue;
			if(cspy+76+8 < 79)continue;
			if(Utils.InRect(X+cspx,Y+cspy,WarFindGroup.si[0].wid,WarFindGroup.si[0].hei, tx, ty)){
				return i;
			}
		}
		return -1;
	}
	protected int BAND_ChoiceMyFriendBar(float X,float Y,float tx,float ty){
		
		for(int j = 0 ; j < KaKaoProcess.fdatcount - 1 ; j++){
			float cspx = X + 461;
			float cspy = Y + 133 + (j*66) - myFriendScrollY;
			float height= 264;
			if(cspy + MenuUI.MenuImg.si[77].hei < Y + 133)continue;
			if(cspy > Y + 133+height)continue;
			
			
			
			if(Utils.InRect(cspx,cspy,MenuUI.MenuImg.si[77].wid,MenuUI.MenuImg.si[77].hei, tx, ty)){
				// Ids run 400500+j, with requests at 400600/400700+j, so the ranges stay distinct
				// only while j stays under 100.
				return 400500+j;
			}
		}
		
		return -1;
	}
	
	
	/**
	 * Each request row has two buttons, at +244 and +301, returning 400600+j and 400700+j
	 * respectively.
	 */
	private int BAND_ChoiceFriendRequestOK(float X,float Y,float tx,float ty){
		
		float initY = 14;
		int count = BANDManager.requestMeFDat.size();
		float height = 264;
		
		
		for(int j = 0 ; j < count  ; j++){
			float cspx = X + 588;
			float cspy = initY + 124 + Y + (j*66) - FriendRequistScrollY;
			if(cspy + BandFriendImg.si[7].hei < initY + 124 + Y)continue;
			if(cspy > initY + 124 + Y+height)continue;
			
			if(Utils.InRect(244+cspx,cspy,BandFriendImg.si[7].wid,BandFriendImg.si[7].hei, tx, ty))
				return 400600+j;
			
			if(Utils.InRect(301+cspx,cspy,BandFriendImg.si[8].wid,BandFriendImg.si[8].hei, tx, ty))
				return 400700+j;
		}
		
		return -1;
	}
	private int BAND_ChoiceRecommendFriend(float X,float Y,float tx,float ty){
		
		for(int j = 0 ; j < BANDManager.recommendeFriendDat.size() ; j++){
			float cspx = 408;
			float cspy = 150 + (j*66)-searchFriendScrollY;
			if(cspy + BandFriendImg.si[9].hei < 150)continue;
			if(cspy > 150+264)continue;
			
			if(Utils.InRect(X+cspx,Y+cspy+9,BandFriendImg.si[9].wid,BandFriendImg.si[9].hei, tx, ty)){
				// Entries already friends or already requested return -1, so no further request id
				// is produced.
				if(BANDManager.recommendeFriendDat != null && (BANDManager.recommendeFriendDat.get(j).isFriend || BANDManager.recommendeFriendDat.get(j).isRequested)){
					return -1;
				}
				
				return 400800+j;
			}
		}
		
		return -1;
	}
	
	private int BAND_ChoiceRequestAndInvite(float X,float Y,float tx,float ty){
		
		ArrayList<FriendData> checkArray = null;
		int count = 0;
		int butSt = 0;
		int snsType = 0;//0: invite list, 1: app user list
		// The sub-tab picks both the list and the id base. Sub-tabs 0 and 4 have no list here.
		switch(BandSubTab){
		case 3:
			checkArray = BANDManager.band_inviteDat;
			count = BANDManager.band_inviteDat.size();
			butSt = 401100;
			snsType = 0;
			break;
		case 1:
			checkArray = BANDManager.band_appDat;
			count = BANDManager.band_appDat.size();
			butSt = 400900;
			snsType = 1;
			break;
		case 2:
			checkArray = BANDManager.fb_appDat;
			count = BANDManager.fb_appDat.size();
			butSt = 401000;
			snsType = 1;
			break;
		default : return -1;
		}
		float initY = 90;
		
		float height = 264;
		
		for(int j = 0 ; j < count  ; j++){
			float cspx = X + 250 + 290;
			float cspy = initY + Y + (j*66) - inviteScrollY;
			if(cspy + BandFriendImg.si[13].hei < initY + Y)continue;
			if(cspy > initY  + Y+height)continue;
			
			if(Utils.InRect(cspx,cspy,BandFriendImg.si[13].wid,BandFriendImg.si[13].hei, tx, ty)){
				if(snsType == 0){
					// Invite entries stay blocked until nextInviteTime has passed the server time.
					if(checkArray != null && checkArray.get(j).nextInviteTime >= GameMain.ServerTime){
						return -1;
					}
				}else if(snsType == 1){
					if(checkArray != null && (checkArray.get(j).isFriend || checkArray.get(j).isRequested)){
						return -1;
					}
				}
				return butSt+j;
			}
			
		}
		
		return -1;
	}
	
	private void BANDSubTabTouch(TouchData td){
		switch(BandSubTab){
		
		case 0:
			// The plain sub-tab centres the common popup frame and offers two buttons, 400100 and
			// 400101.
			float bandStartX = (Menu.WIDTH-GameMain.CommonImg.si[1].wid)/2;
			float bandInitY = 358-GameMain.CommonImg.si[1].hei/2;
			
			 if(td.act == 0){
				 
				menu.mUI.CheckButton(GameMain.CommonImg, 10, bandStartX +41, bandInitY+255, 400100, td);
				menu.mUI.CheckButton(GameMain.CommonImg, 10, bandStartX +304, bandInitY+255, 400101, td);
			}
			break;
		case 1://band app
		case 2://fb app
		case 3://band invite
		case 4://daum app
			// List sub-tabs lay out against the common frame scaled by 1.2.
			float startX = (Menu.WIDTH-GameMain.CommonImg.si[1].wid*1.2f)/2;
			float InitY = 338-GameMain.CommonImg.si[1].hei/2*1.2f;
			if(td.act == 0 ){
				menu.mUI.CheckButton(MenuUI.MenuImg, 78, startX -10, InitY+380, 400100, td);
				switch(BandSubTab){
				case 1://band app
					if(GameMain.bm.band_nowPage[0] > 0)
						menu.mUI.CheckButton(BandFriendImg, 19, startX +248, InitY+361, 400110, td);
					if(GameMain.bm.band_nowPage[0] < GameMain.bm.band_maxPage[0])
						menu.mUI.CheckButton(BandFriendImg, 20, startX +537, InitY+361, 400111, td);
					break;
				case 2://fb app
					// FB state 0 shows only the connect button. Paging appears in state 4.
					if(FBManager.FBState == 0){
						menu.mUI.CheckButton(BandFriendImg, 16, startX +127, InitY+216, 400120, td);
					}else if(FBManager.FBState == 4 ){
						if(GameMain.bm.fb_nowPage[0] > 0)
							menu.mUI.CheckButton(BandFriendImg, 19, startX +248, InitY+361, 400121, td);
						if(GameMain.bm.fb_nowPage[0] < GameMain.bm.fb_maxPage[0])
							menu.mUI.CheckButton(BandFriendImg, 20, startX +537, InitY+361, 400122, td);
					}
					break;
				case 3://band invite
					if(GameMain.bm.band_nowPage[1] > 0)
						menu.mUI.CheckButton(BandFriendImg, 19, startX +248, InitY+361, 400110, td);
					if(GameMain.bm.band_nowPage[1] < GameMain.bm.band_maxPage[1])
						menu.mUI.CheckButton(BandFriendImg, 20, startX +537, InitY+361, 400111, td);
				
					break;
				}
				
				
				// Press records which invite row is under the finger; the release branch fires it
				// only if the same row is still under the finger, so a drag that ends on another
				// row does nothing.
				PressChoice = BAND_ChoiceRequestAndInvite(startX, InitY, td.x, td.y);
				
				// Scrolling is armed only when no button took the press and the touch lies inside
				// the 365x264 list area at (230, 90) from the popup origin.
				inviteScrollOK = false;
				if(menu.mUI.butNum != -1)break;
				
				if(td.x >= startX +230 && td.x <= startX +230 + 365){
					if(td.y >= InitY +90 && td.y <= InitY +90 + 264){
						inviteScrollOK = true;
					}
				}
				

			}else{
				
				if(inviteScrollOK){
					if(td.ReleaseCheck){
						if(PressChoice >= 0)
							if(PressChoice == BAND_ChoiceRequestAndInvite(startX, InitY, td.x, td.y)){
								menu.mUI.SetBut(PressChoice);
							}
						PressChoice = -1;
					}
					
					if(Math.abs(td.lasty-td.y) > 3)invite_Scroll_Target += (td.lasty-td.y)/40.f;
					
					int count = 4;
					switch(BandSubTab){
					case 1:
						count = BANDManager.band_appDat.size();
						break;
					case 3:
						count = BANDManager.band_inviteDat.size();
						break;
					}
					
					// The floor of 4 matches the four visible rows, so short lists never scroll.
					// Tabs 2 and 4 keep the default of 4 and so never scroll.
					if(count < 4)count = 4;
					
					
					if(td.x >= startX +230 && td.x <= startX +230 + 365){
						if(td.y >= InitY +90 && td.y <= InitY +90 + 264){
							invite_Scroll_Target = MenuCheck.GetTargetScrollTarget(invite_Scroll_Target, 4, count, td.ReleaseCheck);
						}else {
							inviteScrollOK = false;
							invite_Scroll_Target = MenuCheck.GetTargetScrollTarget(invite_Scroll_Target, 4, count, true);
						}
					}else{
						
						inviteScrollOK = false;
						invite_Scroll_Target = MenuCheck.GetTargetScrollTarget(invite_Scroll_Target, 4, count, true);
					}
					
				}
			}
			break;
		}
	}
	protected void BANDTouch(TouchData td){
		if(BandSubTab >= 0){
			BANDSubTabTouch(td);
		}else{
			float StartX = 0;
			switch(PopupState){
			case 200:// 친구 호스트
				
				StartX = (Menu.WIDTH-PopupImg.si[0].wid*PopSize)/2;
				float InitY = 338-PopupImg.si[0].hei/2*PopSize;
				
				if(td.act == 0){
					
					
					// Tab buttons use frames 1, 3 and 5 with ids 400001+i. The third tab is left
					// out when the invite tab is disabled.
					int addScroll = 3;
					if(!VER_CONFIG.FRIEND_INVITE_TAB_USE)addScroll = 2;
					
					for(int i = 0 ; i < addScroll ; i++){
						menu.mUI.CheckButton(BandFriendImg, 1+(i*2), 70 + StartX+i*190, 27 + InitY, 400001+i, td);
					}
					
					menu.mUI.CheckButton(MenuUI.MenuImg, 78, StartX -50, 383 + InitY, 400000, td);
				}
				switch(PopTab){
				case 0://친구
					if(td.act == 0){
						
						myFriendScrollOK = false;
						
						if(menu.mUI.butNum == -1){
							// The friend list spans x 43..523 and the request list x 588..953, so
							// one press arms at most one of them. Both share PressChoice.
							if(td.x >= StartX +43 && td.x <= StartX +43 + 480){
								if(td.y >= InitY +124 && td.y <= InitY +124 + 264){
									myFriendScrollOK = true;
								
									PressChoice = BAND_ChoiceMyFriendBar(StartX,InitY,td.x, td.y);
								}
							}
						}
						
						FriendRequistScrollOK = false;
						if(menu.mUI.butNum != -1)break;
						if(td.x >= StartX +588 && td.x <= StartX +588 + 365){
							if(td.y >= InitY +124 && td.y <= InitY +124 + 264){
								FriendRequistScrollOK = true;
								PressChoice = BAND_ChoiceFriendRequestOK(StartX,InitY,td.x, td.y);
							}
						}
						
					
					}else{
						float gap = Math.abs(td.lasty-td.y);
						
						if(myFriendScrollOK){
							if(td.ReleaseCheck){
								
								if(PressChoice >= 0){
									if(PressChoice == BAND_ChoiceMyFriendBar(StartX,InitY,td.x, td.y)){
										menu.mUI.SetBut(PressChoice);
									}
								}
								PressChoice = -1;
							}
							
							// Drag deltas over 3 pixels move the scroll target by the delta/50.
							// The search list uses /30 and the invite lists /40.
							if(gap > 3)myFriend_Scroll_Target += (td.lasty-td.y)/50.f;
							// fdatcount - 1 matches the row count used by BAND_ChoiceMyFriendBar.
							int count = KaKaoProcess.fdatcount - 1;
							if(count < 4)count = 4;
							if(td.x >= StartX +43 && td.x <= StartX +43 + 480){
								if(td.y >= InitY +124 && td.y <= InitY +124 + 264){
									myFriend_Scroll_Target = MenuCheck.GetTargetScrollTarget(myFriend_Scroll_Target, 4, count, td.ReleaseCheck);
								}else {
									myFriendScrollOK = false;
									myFriend_Scroll_Target = MenuCheck.GetTargetScrollTarget(myFriend_Scroll_Target, 4, count, true);
								}
							}else{
								myFriendScrollOK = false;
								myFriend_Scroll_Target = MenuCheck.GetTargetScrollTarget(myFriend_Scroll_Target, 4, count, true);
							}
							
							
						}
						
						
						if(FriendRequistScrollOK){
							if(td.ReleaseCheck){
								

								if(PressChoice >= 0){
									if(PressChoice == BAND_ChoiceFriendRequestOK(StartX,InitY,td.x, td.y)){
										menu.mUI.SetBut(PressChoice);
									}
								}
							
								PressChoice = -1;
								
								
							}
							
							if(gap > 3)FriendRequist_Scroll_Target += (td.lasty-td.y)/50.f;
							int count = BANDManager.requestMeFDat.size();
							if(count < 4)count = 4;
							if(td.x >= StartX +588 && td.x <= StartX +588 + 365){
								if(td.y >= InitY +124 && td.y <= InitY +124 + 264){
									FriendRequist_Scroll_Target = MenuCheck.GetTargetScrollTarget(FriendRequist_Scroll_Target, 4, count, td.ReleaseCheck);
								}else{
									FriendRequistScrollOK = false;
									FriendRequist_Scroll_Target = MenuCheck.GetTargetScrollTarget(FriendRequist_Scroll_Target, 4, count, true);
								}
							}else{
								FriendRequistScrollOK = false;
								FriendRequist_Scroll_Target = MenuCheck.GetTargetScrollTarget(FriendRequist_Scroll_Target, 4, count, true);
							}
							
						}
					}
					break;
				case 1://친구추가
					
					if(td.act == 0){
						menu.mUI.CheckButton(MenuUI.GuildMenuImg, 28, 458+StartX, 96+InitY, 400004, td);
						menu.mUI.CheckButton(BandFriendImg, 17, 27+StartX, 184+InitY, 400005, td);
						
						if(VER_CONFIG.FRIEND_BAND_REQ_USE)
							menu.mUI.CheckButton(BandFriendImg, 10, 654+StartX, 200+InitY, 400006, td);
						if(VER_CONFIG.FRIEND_FB_REQ_USE)
							menu.mUI.CheckButton(BandFriendImg, 11, 654+StartX, 310+InitY, 400007, td);
					
						
						PressChoice = BAND_ChoiceRecommendFriend(StartX, InitY, td.x, td.y);
						
						searchFriendScrollOK = false;
						if(menu.mUI.butNum != -1)break;
						if(td.x >= StartX +120 && td.x <= StartX +120 + 365){
							if(td.y >= InitY +150 && td.y <= InitY +150 + 264){
								searchFriendScrollOK = true;
							}
						}
						
					}else{
						
						if(searchFriendScrollOK){
							if(td.ReleaseCheck){
								
								if(PressChoice >= 0)
									if(PressChoice == BAND_ChoiceRecommendFriend(StartX, InitY, td.x, td.y)){
										menu.mUI.SetBut(PressChoice);
									}
								PressChoice = -1;
							}
							
							
							if(Math.abs(td.lasty-td.y) > 3)searchFriend_Scroll_Target += (td.lasty-td.y)/30.f;
							
							int count = BANDManager.recommendeFriendDat.size();
							if(count < 4)count = 4;
							if(td.x >= StartX +120 && td.x <= StartX +120 + 365){
								if(td.y >= InitY +150 && td.y <= InitY +150 + 264){
									searchFriend_Scroll_Target = MenuCheck.GetTargetScrollTarget(searchFriend_Scroll_Target, 4, count, td.ReleaseCheck);
								}else{
									searchFriendScrollOK = false;
									searchFriend_Scroll_Target = MenuCheck.GetTargetScrollTarget(searchFriend_Scroll_Target, 4, count, true);
								}
							}else{
								searchFriendScrollOK = false;
								searchFriend_Scroll_Target = MenuCheck.GetTargetScrollTarget(searchFriend_Scroll_Target, 4, count, true);
							}
						}
						
					}
					break;
				case 2://친구초대
					// Keeps the disabled invite tab inert, matching the two tab buttons created
					// above.
					if(!VER_CONFIG.FRIEND_INVITE_TAB_USE)break;
					if(td.act == 0){
						menu.mUI.CheckButton(BandFriendImg, 10, 654+StartX, 200+InitY, 400008, td);
						menu.mUI.CheckButton(BandFriendImg, 11, 654+StartX, 310+InitY, 400009, td);
						
					}
					break;
				}
				break;
			}
		}
	}
	
	
	
	
	
}
