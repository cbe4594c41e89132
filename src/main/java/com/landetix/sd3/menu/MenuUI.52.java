/*
 * Handles menu actions for guild screens, guild war brackets, raid boss entry, PVP profile views,
 * thief league rankings and general selling, mostly by checking local state, showing a toast on
 * failure and otherwise sending a MainNetwork request. ChangeGuildTab resets per-tab state and
 * fires any list or bracket request only when the tab really changes, then records the new tab in
 * guildTab. Guild war screens share wGroup, findMatch and myMatch: ChoiceWarInfo loads a chosen
 * bracket slot into findMatch, and ChangeGuildWarTab and MoveMyBattleField compare it with myMatch
 * to pick tab behavior. Most state is static, so it outlives any single instance.
 */
package com.landetix.sd3.menu;

import com.landetix.network.MainNetwork;
import com.landetix.sd3.FriendData;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.Menu;
import com.landetix.sd3.PVP;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.sd3.pvp.PVPRankerData;
import com.landetix.sd3.pvp.ReplayData;
import com.landetix.sd3.raid.RaidData;
import com.landetix.string.Messages;

/**
 * Menu handlers for PVP user info, guild creation, invitations, guild tabs,
 * raid boss selection, thief league rankings and guild war matches.
 */
public class MenuUI {
    /**
     * Number of friends picked for invitation; InviteListReSt clears it together with every
     * isInviteChoice flag.
     */
    public static int Invite_Count;
    
    //현황 팝업창 정보 로직 
    public static WarGroup wGroup;
    public static WarMatch findMatch;
    public static WarMatch myMatch;
    
    /**
     * SetMemberScroll writes entries 0 to 3, with entry 1 holding the scroll limit.
     */
    private static float[] memberListScroll;

    private static int LastGuildTab;
    private static int RaidStayTab;
    private static int RaidReadyTab;

    public static int gListCount;
	private static int choiceMark;
	private static int choiceJoinTerm;
	public static int guildTab;

	public static String guildMakeNameString;
	public static String guildFindString;
	public static boolean GoPVPUserInfo = false;

	protected Menu menu;
	
	InvenSortData[] GInven;
	private static int myGuildRankGrade;
	private static int GuildWarTab;
	
	/**
	 * The limit is memberCount * 61 - 366, e.g. 10 members give 610 - 366 = 244, 6 members give 0,
	 * and fewer members give a negative limit.
	 */
	public static void SetMemberScroll(GuildData gd){
		memberListScroll[0] = 0; //길이초기화
		memberListScroll[1] = gd.memberCount * 61 - 366;
		memberListScroll[2] = memberListScroll[3] = 0; //스크롤 값 초기화
	}
	//길드메인에서 사용되는 탭 리셋
    public static void ChangeGuildTab(int tabNum) {
        // Choosing the tab already shown does nothing, so list and bracket requests are not
        // resent.
        if (guildTab != tabNum) {
            switch (tabNum) {
                case 0:{
                    MainNetwork.SEND_GetGuildList(0, Messages.getString("MenuUI.835"));
                    Menu.gMain.setGuildFindVisible(true, true);
                    break;
                }
                case 1:{
                    choiceMark = 0;
                    choiceJoinTerm = 0;
					guildMakeNameString = Messages.getString("MenuUI.836");
                    Menu.gMain.setGuildFindVisible(true, false);
                    break;
                }
                case 2:{
                    // Stores the tab being left; this works because guildTab is overwritten only
                    // after the switch.
                    LastGuildTab = guildTab; //이미 두번 누를경우 블럭처리됨
                    SetMemberScroll(GameMain.otherGuild);
                    Menu.gMain.setGuildFindVisible(false, true);
                    break;
                }
                case 100:{
                    SetMemberScroll(GameMain.myGuild);
                    Menu.gMain.setGuildFindVisible(false, true);
                	
                    // Warns only when my match is in the current round, its matchState is not 1,
                    // the guild has applied (warJoin 1) and at least one of the three war slots is
                    // negative.
                    if(myMatch.roundOfCount==GameMain.War_RoundOfCount
                    		&& myMatch.matchState!=1
                			&& GameMain.myGuild.warJoin==1 //길드전 참여를 신청한경우  
                			&& (GameMain.mydata.warSlot[0]<0||GameMain.mydata.warSlot[1]<0||GameMain.mydata.warSlot[2]<0)	//슬롯3개중 하나라도 비어있으면,
                			){
                    	Menu.InsertToast(Messages.getString("MenuUI.837"),0);
                    }
                	
                    break;
                }
                case 101:{
                    RaidStayTab = 0;
                    RaidReadyTab = 0;
                    break;
                }
                case 102:{
                	GuildWarTab = 0;
                	//자신의 길드정보로 대진표를 교체 (본선)
                	if(wGroup.group_idx<0){
                		// group_idx below zero means no bracket is loaded; group 0 is asked for
                		// when the guild's own group is unknown, else the guild's warGroup.
                		if(GameMain.myGuild.warGroup<0){
                			MainNetwork.BACK_GuildWar_GetGroup(0, -1); //그룹에서 내 길드 찾는 상태
                		}else MainNetwork.BACK_GuildWar_GetGroup( GameMain.myGuild.warGroup, -1); //얻어진 길드정보를 이용하는 상태
                	}
                	break;
                }
                case 103:{
                    MainNetwork.SEND_GetGuildList(2, Messages.getString("MenuUI.838"));
                    Menu.gMain.setGuildFindVisible(false, true);
                    break;
                }
                case 104: {
                	guildFindString = Messages.getString("MenuUI.839");
                	gListCount = 0;
                	myGuildRankGrade = -1;
                    Menu.gMain.setGuildFindVisible(true, true);
                    break;
                }
                case 105:{
                    SetMemberScroll(GameMain.myGuild);
                    choiceMark = GameMain.myGuild.markNum;
                    choiceJoinTerm = GameMain.myGuild.joinTerm;
                    Menu.gMain.setGuildFindVisible(false, true);
                    break;
                }
            }

            // Set after the switch so each case can still read the previous tab.
            guildTab = tabNum;
        }
    }
	
	private void InviteListReSt(){
		for (int m = 0; m < KaKaoProcess.idatcount; m++) {
			KaKaoProcess.idat.get(m).isInviteChoice = false;
		}
		Invite_Count = 0;
	}
	/* 친구에게 길드초대를 보냄에있어 사용자의 레벨조건을 살펴봄  */
	private void GuildInvite(int num){
    		// num indexes KaKaoProcess.fdat; a null entry returns silently, otherwise checks run
    		// in order: level, invite cooldown, existing guild.
    		FriendData fd = KaKaoProcess.fdat.get(num);
    		if (fd == null) return;
			
			if (fd.KingLevel[0] <GuildAction.GUILD_MAKE_LEVEL_LIMIT) {
				Menu.InsertToast(Messages.getString("MenuUI.840"),0);
			} else if (GameMain.ServerTime < fd.GuildInviteTime) {
				Menu.InsertToast(Messages.getString("MenuUI.841"),0);
			}else if(fd.guildIdx>0){
				Menu.InsertToast(Messages.getString("MenuUI.842"),0);
			} else {
				//초대요청 정보 푸시로 보냄
				if(VER_CONFIG.IsPushType==VER_CONFIG.PUSH_ENUM.GOOGLE){
					// The second argument is pushID for Google push or when PUSH_SEND_PUSUID is
					// set, otherwise userIdx as a decimal string.
					GuildAction.InviteMake(fd.KakaoID, fd.pushID);
				}else if(VER_CONFIG.PUSH_SEND_PUSUID){
					GuildAction.InviteMake(fd.KakaoID, fd.pushID);
				}else GuildAction.InviteMake(fd.KakaoID, new Long(fd.userIdx).toString());
				
				// Adds 60 * 1000 = 60000 to ServerTime; until ServerTime reaches it, the cooldown
				// branch blocks another invite.
				fd.GuildInviteTime = GameMain.ServerTime + 60 * 1000;
			}
    }
	/**
	 * type 0 reads pvpRanker[num], type 1 reads fdat entry num, type 2 reads PVP.replay[num];
	 * other values only clear the arrays, which reset counts to 0 and info to -1 first.
	 */
	private void ShowPVPUserInfoSet(int type,int num){
		
		Utils.SetArray(pvpShow_GeneralOverCount, 0);
		Utils.SetArray(pvpShow_GeneralSuperCount, 0);
    	Utils.SetArray(pvpShow_GeneralInfo, -1);
    	Utils.SetArray(pvpShow_ItemInfo, -1);
		
    	switch(type){
    	case 0:
    		//클라이언트 ( 기본 데이터 설정 )
    		pvpShow_tier = MenuUI.pvpRanker[num].tier;
    		pvpShow_nickName = MenuUI.pvpRanker[num].NickName;
    		pvpShow_rankPoint = String.format(Messages.getString("MenuUI.829"), Utils.GetMoneyNumber(MenuUI.pvpRanker[num].rankPoint));
    		//액션 ( 서버요청 )
    		MainNetwork.SEND_PVP_Get_UserInfo( pvpRanker[num].userIdx );
    		break;
    	case 1:
    		//클라이언트 ( 기본 데이터 설정 )
    		pvpShow_tier = KaKaoProcess.fdat.get(num).pvp_tier;
    		pvpShow_nickName = KaKaoProcess.fdat.get(num).NickName;
    		pvpShow_rankPoint = String.format(Messages.getString("MenuUI.830"), Utils.GetMoneyNumber(KaKaoProcess.fdat.get(num).pvp_rankPoint));
    		//액션 ( 서버요청 )
    		MainNetwork.SEND_PVP_Get_UserInfo( KaKaoProcess.fdat.get(num).userIdx );
    		break;
    	case 2:
    		// Replays fill the profile locally and only raise GoPVPUserInfo; no server request is
    		// sent.
    		ReplayData.SetReplayUserInfo(PVP.replay[num]);
    		GoPVPUserInfo = true;
    		break;
    	}
	}
	private void GuildMakeCheck(){
        // Gold is checked before level, so a player short on both sees the sub popup rather than
        // the level toast.
        if (GameMain.mydata.Gold < PRICE.GUILD_MAKE_PRICE) {  //pop set
        	menu.subpop.SetSub(1);
        } else if (GameMain.mydata.King_Level[0] < GuildAction.GUILD_MAKE_LEVEL_LIMIT){
        	Menu.InsertToast(String.format(Messages.getString("MenuUI.831"),GuildAction.GUILD_MAKE_LEVEL_LIMIT),1);
        } else {  //request server
        	// The name comes from the text box at request time; an empty name or one rejected by
        	// CantName.checkCanMake only toasts.
        	guildMakeNameString = Menu.gMain.GuildBox.getText().toString(); //중요
			
			if(guildMakeNameString.length()>0){		
				if (CantName.checkCanMake(guildMakeNameString)) {
					MainNetwork.SEND_GuildMake(guildMakeNameString,choiceMark,choiceJoinTerm);
				}else{
					Menu.InsertToast(Messages.getString("MenuUI.833"),1);
				}
			}else{
				Menu.InsertToast(Messages.getString("MenuUI.834"),1);
			}
			// Runs whether or not the make request was sent.
			Menu.gMain.SetTextGuildBox();
		}
	}
	
	/**
	 * num packs chat index times 10 plus a button code, e.g. 32 deletes chat 3 and saves; codes
	 * other than 1 and 2 do nothing.
	 */
	private void ChoiceGuildChatButtons(int num){
		int chatNum = num/10;
		int code = num%10;
		
		switch(code){
		case 1: //가입하기 버튼 클릭
			MainNetwork.SEND_GuildJoin(GuildAction.gChat[chatNum].guildIdx,1);
			break;
		case 2:
			GuildAction.deleteGuildChat(chatNum);
			GuildAction.saveAllGuildChat(GameMain.mContext);
			break;
		}
	}
	
	private void MainFriendGuildButton(){
		// A negative FriendChoice means no friend is selected; FriendList maps the choice to an
		// fdat index.
		if(FriendChoice>=0){
    		FriendData fd = KaKaoProcess.fdat.get(FriendList[FriendChoice]);
    		// A friend in a guild gets that guild's info; otherwise the same level and cooldown
    		// rules as GuildInvite apply before inviting.
    		if(fd.guildIdx>0){
    			MainNetwork.SEND_Guild_Info(fd.guildIdx,1);
    		}else{
    			if (fd.KingLevel[0] <GuildAction.GUILD_MAKE_LEVEL_LIMIT) {
    				Menu.InsertToast(Messages.getString("MenuUI.843"),0);
    			} else if (GameMain.ServerTime < fd.GuildInviteTime) {
    				Menu.InsertToast(Messages.getString("MenuUI.844"),0);
    			} else {
    				//초대요청 정보 푸시로 보냄
    				if(VER_CONFIG.IsPushType==VER_CONFIG.PUSH_ENUM.GOOGLE){
    					GuildAction.InviteMake(fd.KakaoID, fd.pushID);
    				}else if(VER_CONFIG.PUSH_SEND_PUSUID){
    					GuildAction.InviteMake(fd.KakaoID, fd.pushID);
    				}else GuildAction.InviteMake(fd.KakaoID, new Long(fd.userIdx).toString());
    				
    				fd.GuildInviteTime = GameMain.ServerTime + 60 * 1000;
    			}
    		}
		}
	}
	private void SelectRaidBoss(int num){
		
		// num is type * 100 + level, e.g. 205 checks BOSS_ATT_LEVEL[2][5] against the guild's
		// myLevel before opening popup 80.
		int type = num/100;
		int level = num%100;
		
		//길드 레벨이 보스 진입 레벨보다 낮으면 입장 불가
		if(GameMain.myGuild.myLevel<RaidData.BOSS_ATT_LEVEL[type][level]){
			Menu.InsertToast(Messages.getString("MenuUI.845"),1);
			return;
		}
		
		menu.pop.Choice = type;
		menu.pop.level = level;
		menu.SetPopup(80); //보스 선택
	}
	
	public void ChoiceThiefRankerTab(int num){
		thiefRankerTab = num;
		// The count is cleared before the request; tab 0 asks for solo rankers and any other value
		// for guild rankers.
		thiefRankerCount = 0;
		if(thiefRankerTab==0){
			MainNetwork.SEND_ThiefLeague_Get_SoloRanker();
		}else{
			MainNetwork.SEND_ThiefLeague_Get_GuildRanker();
		}
	}
	
	protected boolean ButtonBeforeModuleAction(int LastBut){
		// Always false here; protected so a subclass can override it.
		return false;
	}
	
	private void MoveMyBattleField(){
		if(GameMain.myGuild.warGroup<0){
			Menu.InsertToast(Messages.getString("MenuUI.846"),0);
		} else {
			// Dropping to tab 0 before calling ChangeGuildWarTab(1) gets past its same-tab return,
			// so the scroll is repositioned on the current match.
			if(WarMatch.isSameMatch(findMatch, myMatch) && GuildWarTab==1 ){
				GuildWarTab = 0; //메인으로 강제 리셋
				ChangeGuildWarTab(1);
			}else WarAutoTabMove = true; //32강 조회를 선택하면 메인으로와서 자동이동까지 진행
		}
	}
	
	//현황팝업 길드정보 선택시
	private void ChoiceWarInfo(int num){
		int roundOfCount;
		// Slots 0-15 are the round of 32, 16-23 of 16, 24-27 of 8, 28-29 of 4 and 30 on of 2; e.g.
		// slot 25 gives 8.
		if(num<16) roundOfCount = 32;
		else if(num<24) roundOfCount = 16;
		else if(num<28) roundOfCount = 8;
		else if(num<30) roundOfCount = 4;
		else roundOfCount = 2;
		
		long guildIdx = WarGroup.GetWinGuildIdx(wGroup,roundOfCount,num);
		// findMatch is reset to defaults before the request, so tab 1 stays blocked until a reply
		// sets roundOfCount.
		WarMatch.SetNew(findMatch); //기본값으로 교체
		MainNetwork.SEND_GuildWar_GetMatch(guildIdx,roundOfCount,-1,1,true);
		WarFindMatchReScanDelay = -60;
	}
	
	
	private void ChangeGuildWarTab(int num){
		// Tab 1 needs a loaded match, shown by roundOfCount above zero.
		if(num==1&& findMatch.roundOfCount<=0){
			Menu.InsertToast(Messages.getString("MenuUI.847"),0);
		}else{ //같은 탭 체크
			if(GuildWarTab==num) return;
			// Only warns; the tab still switches when my guild has a group but has not joined and
			// findMatch is my match.
			if(num==1&&GameMain.myGuild.warGroup>=0 
			&& GameMain.myGuild.warJoin==0
			&& WarMatch.isSameMatch(myMatch, findMatch)){
				Menu.InsertToast(Messages.getString("MenuUI.848"), 0);
			}
			GuildWarTab = num;
			
			if(findMatch.myLine>=0){
				bfscrollData[0+2] = 0;
				// Scrolls to my line, e.g. myLine 3 gives 3 * 280 - 20 = 820.
				bfscrollData[2+2]= findMatch.myLine * 280 -20;
			}
		}
	}
	
	private boolean SellGeneralCheck(){
		// No selection returns false silently; otherwise the first matching rule shows its toast
		// and blocks the sale.
		if(GInven[0].Choice<0){
			return false;
		}else if(GameMain.mydata.gInven.get(GInven[0].Choice).isEquip){
			Menu.InsertToast(Messages.getString("MenuUI.849"),1);
			return false;
		}else if(GameMain.mydata.gInven.get(GInven[0].Choice).isPVPEquip){
			Menu.InsertToast(Messages.getString("MenuUI.850"),1);
			return false;
		}else if(GameMain.mydata.gInven.get(GInven[0].Choice).isRaidEquip){
			Menu.InsertToast(Messages.getString("MenuUI.851"),1);
			return false;
		}else if(GameMain.mydata.gInven.get(GInven[0].Choice).isWarEquip){
			Menu.InsertToast(Messages.getString("MenuUI.852"),1);
			return false;
		}else if(GameMain.mydata.gInven.get(GInven[0].Choice).isHistoryEquip){
			Menu.InsertToast(Messages.getString("MenuUI.853"),1);
			return false;
		}else if(GameMain.mydata.gInven.get(GInven[0].Choice).isLock==1){
			Menu.InsertToast(Messages.getString("MenuUI.854"),1);
			return false;
		}
		return true;
	}
	
	
	/**
	 * These pvpShow fields hold the profile being shown; ShowPVPUserInfoSet clears them and fills
	 * the basic fields.
	 */
	public static int[] pvpShow_GeneralOverCount;
	public static int[] pvpShow_GeneralSuperCount;
	public static int[][] pvpShow_GeneralInfo;
	public static int[][][][] pvpShow_ItemInfo;
	public static int pvpShow_tier;
	public static String pvpShow_nickName;
	public static String pvpShow_rankPoint;
	
	private int thiefRankerTab;
	
	
	public static PVPRankerData[] pvpRanker;
	private int thiefRankerCount;
	
	
	/**
	 * ChangeGuildWarTab writes entries 2 and 4 of this array.
	 */
	private float[] bfscrollData;
	private int WarFindMatchReScanDelay;
	private int FriendChoice;
	private int[] FriendList;
	private boolean WarAutoTabMove;
}
