/*
 * Turns game actions into requests for the game server by placing them on one of three shared
 * static queues. The main queue carries most requests the player waits on, the background queue
 * carries refreshes, checks and pings, and the action queue takes timed actions through
 * INSERT_ACTION. Most static methods only pick a queue and pass their arguments to the matching
 * MakeQueue builder, which assembles the request. Some skip sending unless a list has been
 * fetched, the player is in a guild or a counter has changed. The constructor must run before any
 * static method, because it creates the queues and the product list those methods use.
 */
package com.landetix.network;

import com.landetix.sd3.FriendData;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.TimeCheck;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.gamedata.MISSION_DATA;
import com.landetix.sd3.menu.MenuUI;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.string.Messages;

import java.util.ArrayList;

public class MainNetwork {

	/**
	 * Copies the connect page from the GameMain into NET.ConnectPage; it reads the field that the
	 * constructor assigns first, which is why the constructor calls it last.
	 */
	private void CheckBANDAddress() {
		NET.ConnectPage = g.ConnectPage(false);
	}

	/**
	 * Queue for requests the player waits on; isShowNetworkLoading checks only this one, and the
	 * constructor replaces it each time a MainNetwork is built.
	 */
	public static QueueManager main_queue;
	/**
	 * Queue for timed actions, filled only through INSERT_ACTION in this class.
	 */
	static QueueManager action_queue;
	/**
	 * Queue for requests with no waiting screen: refreshes, periodic checks, pings and reward
	 * polls.
	 */
	static QueueManager background_queue;

	/**
	 * One shared buffer of four slots, holding action type, king index, slot index and item index
	 * in that order; each INSERT_ACTION call overwrites all four before handing it to the action
	 * queue.
	 */
	static long[] ActionData = new long[4];

	GameMain g;
	int QueueCount;
	protected NetCom main_com;
	protected NetCom action_com;
	protected NetCom background_com;

	protected Net_ReceiveProcess nReceive; // 수신 패킷 처리

	/**
	 * Starts at -1 in the constructor; nothing else in this class writes it.
	 */
	static int NetState;

	/**
	 * True only when the main queue has at least one request (qdcount above 0) and its insert gap
	 * is 3000 or more; a gap of 2999 gives false, and an empty queue gives false at any gap.
	 */
	public static boolean isShowNetworkLoading(){
		if(main_queue.qdcount > 0 && main_queue.GetInsertQueueGap() >= 3000){
			return true;
		}
		return false;
	}

	/**
	 * Every construction builds fresh queues and a fresh product list, so a second instance drops
	 * any requests still waiting in the old static queues.
	 */
	public MainNetwork(GameMain g) {
		this.g = g;

		main_queue = new QueueManager();
		// Main, action and background queues are set up with 3, 20 and 30; only the action queue
		// also gets SetAction, which lets it take the packed data and delay that INSERT_ACTION
		// passes.
		main_queue.SetQueueManager(3);
		action_queue = new QueueManager();
		action_queue.SetQueueManager(20);
		action_queue.SetAction(20);
		background_queue = new QueueManager();
		background_queue.SetQueueManager(30);
		NetState = -1;
		products = new ArrayList<Product>();
		CheckBANDAddress();
	}

	/**
	 * The int arguments widen to long when stored, so ActionData can hold slotIdx and idx at full
	 * long range; Delay goes to the queue unchanged.
	 */
	public static void INSERT_ACTION(int ActionType, int kingIdx, long slotIdx, long idx,
			int Delay) {
		ActionData[0] = ActionType;
		ActionData[1] = kingIdx;
		ActionData[2] = slotIdx;
		ActionData[3] = idx;

		action_queue.InsertAction(ActionData, Delay);

	}

	/**
	 * Purchase entries collected between CLEAR_PRODUCTS calls; entries keep the order they were
	 * added, and duplicates are kept.
	 */
	static ArrayList<Product> products;

	public static void CLEAR_PRODUCTS() {
		products.clear();
	}

	/**
	 * Each call appends a new Product holding the purchase data and its signature, with no check
	 * for an entry already present.
	 */
	public static void INSERT_PRODUCTS(String purchaseData, String dataSignature) {
		Product pd = new Product();
		pd.purchaseData = purchaseData;
		pd.dataSignature = dataSignature;
		products.add(pd);

	}

	/**
	 * Returns the purchase data in insertion order; an empty list gives a zero-length array, and
	 * the signatures are not included.
	 */
	public static String[] purchaseData() {
		String[] strarray = new String[products.size()];
		for (int i = 0; i < products.size(); i++) {
			strarray[i] = products.get(i).purchaseData;
		}
		return strarray;
	}

	/**
	 * These three flags gate background refreshes: BACK_GetFriendList (non-BAND mode),
	 * BACK_GetPresentList and the 9350 branch of SEND_PVP_GetReplay return without sending while
	 * the matching flag is false; this class never sets them to true.
	 */
	public static boolean getedPresentsList = false;
	public static boolean getedFriendsList = false;
	public static boolean getedReplayList = false;

	//////////////////////////////

	public static int PingTime = 1000 * 60 * 2;

	/********************************************
	 ****************** MAIN **********************/
	public static void SEND_GetGameServerAddress() {
		MakeQueue.GET_GAMESERVER_ADDRESS(main_queue);
	}

	public static void SEND_GetMasterDB() {
		MakeQueue.GET_MASTER_DB(main_queue);
	}

	/**
	 * getLoginType is read three times, so the ID, the access token and the numeric type all come
	 * from the same login type, provided it does not change between calls.
	 */
	public static void SEND_GameLogin() {

		int loginType;

        loginType = GameMain.Platform.getLoginType().INDEX();
		MakeQueue.LOGIN(main_queue, GameMain.Platform.getID(GameMain.Platform.getLoginType()),
                GameMain.Platform.getAccessToken(GameMain.Platform.getLoginType()), loginType);
	}

	public static void SEND_SetNickName(String NickName) {
		MakeQueue.SET_NICK_NAME(main_queue, NickName);
	}

	public static void SEND_GetFriendsList() {
		// VER_CONFIG.INGAME_FRIEND chooses the BAND friend list request; otherwise the regular
		// friend list request is sent.
		if (VER_CONFIG.INGAME_FRIEND) {

			MakeQueue.GET_FRIENDS_LIST_BAND(main_queue);
		} else {
			MakeQueue.GET_FRIENDS_LIST(main_queue);
		}

	}

	/**
	 * In BAND mode friendID is ignored and the whole list is refreshed in the background.
	 * Otherwise it sends nothing until the friend list has been fetched, the friend is found, and
	 * the friend's getInfoDelay is not past the server time; with getInfoDelay 100 and ServerTime
	 * 90 nothing is queued, while 90 against 100 is queued.
	 */
	public static void BACK_GetFriendList(String friendID) {
		if (VER_CONFIG.INGAME_FRIEND) {

			MakeQueue.GET_FRIENDS_LIST_BAND(background_queue);
		} else {
			if (getedFriendsList == false)
				return;
			FriendData fd = KaKaoProcess.getFriendsData(friendID);

			if (null == fd || fd.getInfoDelay > GameMain.ServerTime)
				return;

			MakeQueue.GET_FRIENDS_LIST_BACK(background_queue, friendID);
		}

	}

	public static void SEND_GetPresentList() {
		// 30 marks the foreground present list request; BACK_GetPresentList sends the same request
		// with 31 on the background queue.
		MakeQueue.GET_PRESENT_LIST(main_queue, 30);
	}

	public static void BACK_GetPresentList() {
		if (getedPresentsList == false)
			return;

		MakeQueue.GET_PRESENT_LIST(background_queue, 31);
	}

	public static void SEND_GetInviteList() {
		MakeQueue.GET_INVITE_LIST(main_queue);
	}

	public static void SEND_BuyGeneral(int gamble_idx) {
		MakeQueue.BUY_GENERAL_GAMBLE(main_queue, gamble_idx);
	}

	public static void SEND_BuyPet(int KingNum, int PetIdx) {
		MakeQueue.BUY_ITEM(main_queue, 8, KingNum, PetIdx, 3);
	}

	/**
	 * GeneralIdx is a position in the local inventory; the request carries that general's server
	 * idx and Num % 1000, so a Num of 2015 sends 15.
	 */
	public static void SEND_UpgradeGeneral(int GeneralIdx, int[] UseIdxs,  int cashType) {
		MakeQueue.UPGRADE_GENERAL(main_queue, GameMain.mydata.gInven.get(GeneralIdx).idx, UseIdxs, GameMain.mydata.gInven.get(GeneralIdx).Num % 1000,cashType );
	}

    public static void SEND_OverPowerGeneral(int GeneralIdx, int useIdx) {
		// A negative useIdx means no material general, so 0 is sent in place of a server idx;
		// otherwise useIdx is looked up in the inventory like GeneralIdx.
		if ( useIdx < 0 ){
			MakeQueue.OVER_POWER_GENERAL(main_queue, GameMain.mydata.gInven.get(GeneralIdx).idx, 0 , GeneralIdx );

		}else{
			MakeQueue.OVER_POWER_GENERAL(main_queue, GameMain.mydata.gInven.get(GeneralIdx).idx, GameMain.mydata.gInven.get(useIdx).idx , GeneralIdx);
		}
    }
	public static void SEND_RemakeGeneral(long generalIdx,int invenIdx) {
		MakeQueue.REMAKE_GENERAL(main_queue, generalIdx, invenIdx);
	}
	
	public static void SEND_RemakeGeneralNew(long generalIdx,int invenIdx,int Choice) {
		MakeQueue.REMAKE_GENERAL_NEW(main_queue, generalIdx,invenIdx,Choice);
	}

	public static void SEND_SellGeneral(long GeneralIdx) {
		MakeQueue.SELL_GENERAL(main_queue, GeneralIdx);
	}

	public static void SEND_UpgradePet(int KingNum, int PetIdx) {


		// PetIdx splits into row PetIdx / 11 and column PetIdx % 11, and the item index is grade *
		// 30 plus the pet's current level; PetIdx 13 is row 1, column 2, so grade 2 at level 4
		// gives 64.
		int itemIdx = GameMain.PData[PetIdx / 11][PetIdx % 11].Grade * 30 + GameMain.mydata.PetLevel[KingNum][PetIdx / 11][PetIdx % 11];

		// Pets in the first row (PetIdx 0 to 10) are shifted by 210: PetIdx 5 with grade 1 at
		// level 3 gives 33 + 210 = 243.
		if (PetIdx < 11)
			itemIdx = itemIdx + 210;

		MakeQueue.UPGRADE_PET(main_queue, PetIdx, KingNum, itemIdx, 3);
	}

	public static void SEND_UpgradeSoldier(int KingNum, int SoldierIdx) {
		// Sends the soldier's stored level minus one, so a soldier at level 1 sends 0.
		MakeQueue.UPGRADE_SOLDIER(main_queue, SoldierIdx, KingNum, GameMain.mydata.Soldier_Level[KingNum][SoldierIdx] - 1);
	}

	public static void SEND_BuyItem(int itemType, int KingNum, int itemIdx, int cashType) {
		MakeQueue.BUY_ITEM(main_queue, itemType, KingNum, itemIdx, cashType);
	}

	public static void SEND_StageStart(int stageNum, int kingNum) {
		// 200 marks a normal start; SEND_StageStartRetry sends the same request with 201.
		MakeQueue.STAGE_START(main_queue, stageNum, kingNum, 200);
	}
	
	public static void SEND_StageStartRetry(int stageNum, int kingNum) {
		MakeQueue.STAGE_START(main_queue, stageNum, kingNum, 201);
	}
	

	public static void SEND_StageEnd(int stageNum, int kingNum, int playPoint, int getCandy, boolean[] subMissionClear) {
		MakeQueue.STAGE_END(main_queue, stageNum, kingNum, playPoint, getCandy, subMissionClear);
	}

	public static void SEND_UpdateQuest(int kingNum, int npcNum, int questNum, int questState, int questCount, int isReword, int TalkNum) {
		MakeQueue.UPDATE_QUEST(main_queue, kingNum, npcNum, questNum, questState, questCount, isReword, TalkNum);
	}

	/**
	 * Queues the mission update only if at least one entry has NowPlus above 0; an empty
	 * MissionData array sends nothing.
	 */
	public static void SEND_Mission() {
		boolean CanSend = false;
		for (int i = 0; i < GameMain.MissionData.length; i++)
			if (GameMain.MissionData[i].NowPlus > 0) {
				CanSend = true;
				break;
			}

		if (CanSend == false)
			return;

		MakeQueue.MISSION_SET(background_queue);
	}

	public static void SEND_DailyMission() {
		boolean CanSend = false;
		for (int i = 0; i < GameMain.DailyMissionData.length; i++)
		{
			// Only daily mission types whose TYPE entry at the same index is enabled count, so
			// TYPE.values() needs at least as many entries as DailyMissionData.
			if (MISSION_DATA.TYPE.values()[i].ENABLE())
			{
				if (GameMain.DailyMissionData[i].NowPlus > 0) {
					CanSend = true;
					break;
				}
			}
		}

		if (CanSend == false)
			return;

		MakeQueue.DAILY_MISSION_SET(background_queue, 320);
	}

	public static void SEND_MissionReward(int type, int idx) {
		// For type 1 the idx is turned into a reward number by MISSION_DATA.GET_REWARD_NUM before
		// sending; other types send idx as given.
		if (type == 1) {
			MakeQueue.MISSION_REWARD(main_queue, type,  MISSION_DATA.GET_REWARD_NUM(idx));
		} else{
			MakeQueue.MISSION_REWARD(main_queue, type, idx);
		}
	}

	// 로그인 했을때 일일미션 체크
	public static void SEND_DailyMission_Check_Login() {
		// The login check goes on the main queue with 350, while SEND_DailyMission_Check and
		// SEND_DailyMission send the same request in the background with 320.
		MakeQueue.DAILY_MISSION_SET(main_queue, 350);
	}

	// 일일미션 체크
	public static void SEND_DailyMission_Check() {
		MakeQueue.DAILY_MISSION_SET(background_queue, 320);
	}

	/**
	 * Identical request on two queues; the caller decides whether to wait on it (main) or not
	 * (background).
	 */
	public static void SEND_useGameItem_Now(int itemIdx) {
		MakeQueue.USE_GAME_ITEM(main_queue, itemIdx);
	}
	public static void SEND_useGameItem_Background(int itemIdx) {
		MakeQueue.USE_GAME_ITEM(background_queue, itemIdx);
	}

	public static void SEND_Invite() {
		MakeQueue.INVITE(main_queue);
	}
	
	public static void SEND_SendTrumpet(int friendNum) {
		MakeQueue.SEND_TRUMPET(main_queue, friendNum);
	}
	
	public static void SEND_SendTrumpetAll() {
		MakeQueue.SEND_TRUMPET_ALL(main_queue);
	}

	public static void SEND_GetPresent(int presentNum) {
		MakeQueue.GET_PRESENT(main_queue, presentNum);
	}

	public static void BACK_Trumpetcheck() {
		MakeQueue.TRUMPET_CHECK(background_queue);
	}

	public static void BACK_PVPTrumpetcheck() {
		MakeQueue.PVP_TRUMPET_CHECK(background_queue);
		
	}
	public static void BACK_HistoryTrumpetcheck() {
		MakeQueue.HISTORY_TRUMPET_CHECK(background_queue);
	}

	/**
	 * Despite the SEND_ prefix, stage ranks are fetched on the background queue.
	 */
	public static void SEND_GetStageRank(int stageNum) {
		MakeQueue.GET_STAGE_RANK(background_queue, stageNum);
	}

	public static void SEND_Roulette() {
		MakeQueue.GET_ROULETTE(main_queue);
	}

	public static void SEND_Inven_Upgrade(int num) {
		MakeQueue.INVEN_UPGRADE(main_queue, num);
	}

	public static void SEND_KingArrow_Upgrade(int KingNum) {
		MakeQueue.KINGARROW_UPGRADE(main_queue, KingNum);
	}

	public static void SEND_DogamReward(int idx) {
		MakeQueue.DOGAM_REWARD(main_queue, idx);
	}

	public static void SEND_OpenGeneralSlot(int kingIdx, int slotIdx) {
		MakeQueue.OPEN_GENERAL_SLOT(main_queue, kingIdx, slotIdx);
	}

	public static void SEND_UpgradeGeneralSlot(int kingIdx, int slotIdx) {
		MakeQueue.UPGRADE_GENERAL_SLOT(main_queue, kingIdx, slotIdx);
	}

	/** PVP관련 */
	public static void SEND_PVP_Slot_GeneralSet(int slotIdx, int generalIdx, int gameinvenIdx, long serverIdx) {
		MakeQueue.PVP_SLOT_GENERAL_SET(main_queue, slotIdx, generalIdx, gameinvenIdx, serverIdx);
	}
	public static void SEND_PVP_Search(int findType) { MakeQueue.PVP_SEARCH(main_queue, findType); }
	/**
	 * Clears GameMain.PVPAutoStartTime right after queuing the start request.
	 */
	public static void SEND_PVP_Start(long enemyIdx) { MakeQueue.PVP_START(main_queue, enemyIdx); GameMain.PVPAutoStartTime = 0;}
	public static void SEND_PVP_End() {MakeQueue.PVP_END(main_queue);	}
	public static void SEND_PVP_DropGame() { MakeQueue.PVP_DROPGAME(main_queue); }
	
	public static void SEND_PVP_GetReplay(String replayTime, int state) {
		// State 9350 is the background replay fetch and needs the replay list fetched first; every
		// other state goes to the main queue with no check.
		if(state == 9350) //백그라운드
		{
			if (getedReplayList == false)
				return;
			
			MakeQueue.PVP_GET_REPLAY(background_queue, replayTime, state);
		}else
		{
			MakeQueue.PVP_GET_REPLAY(main_queue, replayTime, state);
		}
			
	}
	
	public static void SEND_PVP_Slot_Upgrade(int slotIdx){ MakeQueue.PVP_SLOT_UPGRADE(main_queue, slotIdx); }

	public static void BACK_PVP_Get_Ranker(int needHighRanker) {
		MakeQueue.PVP_GET_RANKER(background_queue, needHighRanker);
	}

	public static void BACK_PVP_Get_RankerGuild(int type) {
		// A guildIdx of zero or below means no guild, so nothing is sent; the guild reward and
		// refresh calls further down use the same check.
		if (GameMain.myGuild.guildIdx <= 0)
			return;
		MakeQueue.PVP_GET_RANKER_GUILD(background_queue, type);
	}
	
	public static void BACK_PVP_Get_RankerGuild_Member(long guildidx) {
		if (GameMain.myGuild.guildIdx <= 0)
			return;
		// Despite the BACK_ prefix, this request goes on the main queue.
		MakeQueue.PVP_GET_RANKER_GUILD_MEMBER(main_queue, guildidx);
	}

	public static void BACK_PVP_GUILD_RANK_REWARD() {
		// A PVP_REWARD value of 0 stops the guild rank reward request before the guild check.
		Integer flag = Messages.getInt("PVP_REWARD", 1);
		if(flag == 0) return;
		if (GameMain.myGuild.guildIdx <= 0)
			return;
		MakeQueue.PVP_GUILD_RANK_REWARD(background_queue);
	}
 
	public static void SEND_PVP_Get_UserInfo(long idx){ MakeQueue.PVP_GET_USERINFO(main_queue, idx); }
	public static void SEND_PVP_Revenge(String replayTime, int replayNum) { MakeQueue.PVP_REVENGE(main_queue, replayTime, replayNum); }
	public static void BACK_PVP_SEASON_REWARD() { MakeQueue.PVP_SEASON_REWARD(background_queue);}
	public static void BACK_GUILD_SEASON_REWARD() { MakeQueue.GUILD_SEASON_REWARD(background_queue);}
	
	public static void SEND_EventCoupon(String code){ MakeQueue.EVENT_COUPON(main_queue, code); }

	public static void SEND_GameUnregister() {
		// A player in a guild is sent GUILD_OUT with 9902 and 1 in place of UNREGISTER;
		// SEND_GuildOut sends GUILD_OUT with 9901 and 0.
		if(GameMain.myGuild.guildIdx > 0)
			MakeQueue.GUILD_OUT(main_queue, 9902, 1);
		else
			MakeQueue.UNREGISTER(main_queue);
	}

	public static void SEND_PurchaseRequest(String PID, long receiveIdx) {
		MakeQueue.PURCHASE_REQUEST(main_queue, PID, receiveIdx);
	}

	public static void SEND_PurchaseConsume() {
		MakeQueue.PURCHASE_CONSUME(main_queue);
	}

	/**
	 * Both provider checks use the background queue and differ only in the code, 9600 here and
	 * 9610 in BACK_CheckProvider.
	 */
	public static void SEND_CheckProvider() {
		MakeQueue.CHECK_PROVIDER(background_queue, 9600);
	}

	public static void BACK_CheckProvider() {
		MakeQueue.CHECK_PROVIDER(background_queue, 9610);
	}

	public static void SEND_FreeCoupon() {
		MakeQueue.FREE_COUPON(main_queue);
	}

	public static void SEND_ThiefStart() {
		MakeQueue.THIEF_START(main_queue);
	}

	public static void SEND_ThiefEnd(int getGold) {
		MakeQueue.THIEF_END(main_queue, getGold);
	}

	public static void SEND_GetDailyRuby() {
		MakeQueue.GET_DAILY_RUBY(main_queue);
	}

	public static void SEND_GuildMake(String guildName, int markNum, int joinTerm) {
		MakeQueue.GUILD_MAKE(main_queue, guildName, markNum, joinTerm);
	}

	public static void SEND_GuildOut() { //길드나가기
		MakeQueue.GUILD_OUT(main_queue, 9901, 0);
	}

	public static void SEND_GuildKick(long kickUserIdx) {
		MakeQueue.GUILD_KICK(main_queue, kickUserIdx);
	}

	public static void SEND_Guild_Info_Login() {
		// A guildIdx of exactly 0 marks login as finished at once with no request; any other
		// value, including a negative one, queues a guild info request with 9904.
		if(GameMain.myGuild.guildIdx == 0) {
			GameMain.isLogined = true;
		} else {
			MakeQueue.GUILD_INFO(main_queue, 9904, GameMain.myGuild.guildIdx, 0);
		}
	}

	public static void SEND_Guild_Info(long guildIdx, int type) {
		// 9905 marks a guild info request made outside login, with the caller's guild and type.
		MakeQueue.GUILD_INFO(main_queue, 9905, guildIdx, type);
	}

	public static void SEND_GetGuildList(int findTerm, String findGuildName) {
		// Guild search goes on the background queue although it is a SEND_ method.
		MakeQueue.GUILD_FIND(background_queue, findTerm, findGuildName);
	}

	public static void SEND_GuildJoin(long guildIdx, int joinType) {
		MakeQueue.GUILD_JOIN(main_queue, guildIdx, joinType);
	}

	public static void SEND_GuildOptionChange(long guildIdx, int markNum, int joinTerm, long guildMaster, long guildRaidMaster) {
		MakeQueue.GUILD_OPTION_CHANGE(main_queue, guildIdx, markNum, joinTerm, guildMaster, guildRaidMaster);
	}

	public static void SEND_GuildRaidInfoGet(int state) {
		MakeQueue.GUILD_RAID_INFO_GET(main_queue, state);
	}

	public static void SEND_GuildRaidStart(int type, int level) {
		MakeQueue.GUILD_RAID_START(main_queue, type, level);
	}
	
	public static void BACK_GuildRaidEnd() {
		MakeQueue.GUILD_RAID_END(background_queue);
	}

	public static void SEND_GuildRaidGeneralSet(int slotIdx, int idx, long generalIdx) {
		MakeQueue.GUILD_RAID_GENERAL_SET(main_queue, slotIdx, idx, generalIdx);
	}

	public static void SEND_GuildRaid_AttackTimeSet(int count) {
		MakeQueue.GUILD_RAID_ATTACK_TIME_SET(main_queue, count);
	}
	
	public static void SEND_GuildRaid_AttackStart() {
		MakeQueue.GUILD_RAID_ATTACK_START(main_queue);
	}
	
	public static void SEND_GuildRaid_AttackEnd(int damage) {
		MakeQueue.GUILD_RAID_ATTACK_END(main_queue, damage);
	}
	
	public static void SEND_GuildRaid_AttackDrop() {
		MakeQueue.GUILD_RAID_ATTACK_DROP(main_queue);
	}
	
	public static void SEND_GuildRaid_SlouUpgrade(int slotIdx) {
		MakeQueue.GUILD_RAID_SLOT_UPGRADE(main_queue, slotIdx);
	}
	
	public static void SEND_GuildWar_GetGroup(int groupIdx, int clientWarState) { //화면에 직접 표시될 그룹리스트 정보
		// The last two flags select a foreground group list (true, false); the BACK_ versions send
		// false, false for a background refresh and false, true when only the message is needed.
		MakeQueue.GUILD_WAR_GET_GROUP(main_queue, groupIdx, clientWarState, true, false);
	}
	
	public static void BACK_GuildWar_GetGroup(int groupIdx, int clientWarState) { //백그라운드로 가져오는 액션
		MakeQueue.GUILD_WAR_GET_GROUP(background_queue, groupIdx, clientWarState, false, false);
	}
	
	public static void BACK_GuildWar_GetGroup_Ment(int groupIdx, int clientWarState) { //멘트만 뽑을때 사용하는 액션
		MakeQueue.GUILD_WAR_GET_GROUP(background_queue, groupIdx, clientWarState, false, true);
	}
	
	public static void SEND_GuildWar_GetMatch(long guildIdx, int roundOfCount, int clientActionCount, int isMyMatch, boolean moveBattleField) {
		// Match requests use 11010; when isMyMatch is 0, TimeCheck.GuildWarCheckTime is reset to 0
		// after queuing.
		MakeQueue.GUILD_WAR_GET_MATCH(main_queue, guildIdx, roundOfCount, clientActionCount, isMyMatch, moveBattleField,11010);
		if(isMyMatch == 0)
			TimeCheck.GuildWarCheckTime = 0;
	}
	
	public static void BACK_GuildWar_GetMatch(long guildIdx, int roundOfCount, int clientActionCount, int isMyMatch, boolean moveBattleField) {
		MakeQueue.GUILD_WAR_GET_MATCH(background_queue, guildIdx, roundOfCount, clientActionCount, isMyMatch, moveBattleField,11010);
		if(isMyMatch == 0)
			TimeCheck.GuildWarCheckTime = 0;
	}
	
	public static void SEND_GuildWar_GetMatch_EndGame() {
		// Takes round and action counts from MenuUI.myMatch and sends 11011, and resets
		// GuildWarCheckTime whatever the match.
		MakeQueue.GUILD_WAR_GET_MATCH(main_queue, GameMain.myGuild.guildIdx, MenuUI.myMatch.roundOfCount, MenuUI.myMatch.actionCount, 0, false, 11011);
		TimeCheck.GuildWarCheckTime = 0;
	}
	
	public static void SEND_GuildWar_GeneralSet(int slotIdx, int idx, long invenIdx) {
		MakeQueue.GUILD_WAR_SET_GENERAL(main_queue, slotIdx, idx, invenIdx);
	}
	
	public static void SEND_GuildWar_AttackStart() {
		MakeQueue.GUILD_WAR_ATTACK_START(main_queue);
	}
	
	public static void SEND_GuildWar_AttackEnd() {
		MakeQueue.GUILD_WAR_ATTACK_END(main_queue);
	}
	
	public static void SEND_GuildWar_AttackDrop(int mode) {
		// Mode 0 goes on the main queue and any other mode on the background queue; the mode value
		// is passed on in both cases.
		if(mode == 0)
			MakeQueue.GUILD_WAR_ATTACK_DROP(main_queue, mode);
		else
			MakeQueue.GUILD_WAR_ATTACK_DROP(background_queue, mode);
	}
	
	public static void SEND_Guild_MasterCheck() {
		MakeQueue.GUILD_MASTER_CHECK(main_queue);
	}
	
	public static void BACK_GuildRaidInfoGet() {
		// The background raid info fetch always sends 9950; SEND_GuildRaidInfoGet passes the
		// caller's state on the main queue.
		MakeQueue.GUILD_RAID_INFO_GET(background_queue, 9950);
	}

	public static void BACK_GuildRaid_Attack_Ping() {
		MakeQueue.GUILD_RAID_ATTACK_PING(background_queue);
	}
	
	public static void BACK_GuildWar_Attack_Ping() {
		MakeQueue.GUILD_WAR_ATTACK_PING(background_queue);
	}
	
	public static void BACK_GuildRaid_AttackerList() {
		MakeQueue.GUILD_RAID_GET_ATTACKER(background_queue);
	}

	public static void BACK_GuildWar_ResultSet() {
		MakeQueue.GUILD_WAR_SET_RESULT(background_queue);
	}
	
	public static void BACK_GuildWar_GetReward() {
		MakeQueue.GUILD_WAR_GET_REWARD(background_queue);
	}
	
	public static void SEND_BuyItemGamble(int gamble_idx) {
		MakeQueue.BUY_ITEM_GAMBLE(main_queue, gamble_idx);
	}

	public static void SEND_SellItem(long itemIdx) {
		MakeQueue.SELL_ITEM(main_queue, itemIdx);
	}

	public static void SEND_ItemEquip(long generalIdx, long itemIdx, int equipNum) {
		MakeQueue.EQUIP_ITEM(main_queue, generalIdx, itemIdx, equipNum);
	}

	public static void SEND_ItemUpgrade(long idx, int currentLevel, int nowIdx,  int cashType) {
		// ItemUpgradeAniFrame is set to -1 before the request is queued.
		MenuUI.ItemUpgradeAniFrame = -1;
		MakeQueue.ITEM_UPGRADE(main_queue, idx, currentLevel, nowIdx,cashType);
	}

	public static void SEND_ItemSum(String idxs)
	{
		MakeQueue.ITEM_SUM(main_queue,idxs);
	}
	public static void SEND_ItemReSum(int remakeType, long idx0, long idx1)
	{
		MakeQueue.ITEM_RESUM(main_queue, remakeType, idx0, idx1);
	}

	public static void SEND_GetItemDogamReward(int num)
	{
		MakeQueue.ITEM_DOGAM_REWARD(main_queue, num);
	}

	public static void SEND_PetEx(int idx,int type)
	{
		MakeQueue.PET_EX_EX(main_queue ,idx, type);
	}
	
	public static void SEND_ThiefLeague_Get_SoloRanker() {
		MakeQueue.THIEF_LEAGUE_SOLO_RANKER(main_queue);
	}
	public static void SEND_ThiefLeague_Get_GuildRanker() {
		MakeQueue.THIEF_LEAGUE_GUILD_RANKER(main_queue);
	}
	public static void SEND_ThiefLeague_Get_GuildMember(long guildIdx) {
		MakeQueue.THIEF_LEAGUE_GUILD_MEMBER(main_queue, guildIdx);
	}
	public static void BACK_ThiefLeague_Get_Reward() {
		MakeQueue.THIEF_LEAGUE_REWARD(background_queue);
	}

	public static void SEND_ChangeKing(int kingIdx)
	{
		MakeQueue.KING_CHANGE(main_queue, kingIdx);
	}
	public static void SEND_SeasonGamble(int gambleIdx)
	{
		MakeQueue.SEASON_EVENT_GAMBLE(main_queue, gambleIdx);
	}
	
	////////////////////////////////////////////
	////////////////////////////////////////////
	////////////////////////////////////////////
	/**************** BACK GROUND ***************************/
	/** 받은 프레젠트 개수 */
	public static void BACK_PRESENT_COUNT_CHECK() {
		// Nothing is sent until a user index above 0 exists.
		if (GameMain.mydata.userIdx <= 0)
			return;
		MakeQueue.SEND_PRESENT_COUNT(background_queue);
	}

	public static void BACK_Push_To_GuildInvite(String message, String ID) {
		MakeQueue.SEND_PUSH_TO_GUILD(background_queue, message, ID);
	}

	public static void BACK_Push_ID_Check() {
		// Sends 100 with an empty ID, then sets TimeCheck.PushCheckWaitTime to 10000.
		MakeQueue.SEND_PUSH_ID_CHECK(background_queue, 100, "");
		TimeCheck.PushCheckWaitTime = 10000;
	}

	public static void BACK_SetNewPushID(String ID) {
		// NeedSendPushID is cleared when the request is queued, not when the server answers.
		GameMain.NeedSendPushID = false;
		MakeQueue.SEND_SET_NEW_PUSHID(background_queue, ID);
	}

	public static void BACK_PING() {
		MakeQueue.SEND_PING(background_queue);
	}

	public static void BACK_SERVER_PUSH(String googleStr,String deviceToken,String message ) {
		MakeQueue.SEND_SERVER_PUSH(background_queue,googleStr, deviceToken, message);
	}
	public static void BACK_SERVER_PUSH_XG(String title,String googledeviceToken,String iosdeviceToken ,String message ) {
		MakeQueue.SEND_SERVER_PUSH_XG(background_queue, title,googledeviceToken, iosdeviceToken,  message );
	}
	public static void BACK_Guild_Info_Reflash() {
		// Skipped for players with no guild, as in the other guild background calls.
		if(GameMain.myGuild.guildIdx <= 0) return;
		MakeQueue.SEND_GUILD_INFO_REFLASHH(background_queue);
	}
	
	/**
	 * BAND request lists and recommendations refresh in the background; deletes, answers,
	 * searches, requests and invites go on the main queue.
	 */
	public static void BAND_BACK_GetRequestMe()
	{
		MakeQueue.SEND_BAND_GET_REQUEST_ME(background_queue);
	}
	
	public static void BAND_SEND_DeleteFriend(long userIdx)
	{
		MakeQueue.SEND_BAND_DELETE_FRIEND(main_queue, userIdx);
	}
	
	public static void BAND_SEND_Request_OK(long userIdx)
	{
		MakeQueue.SEND_BAND_REQUEST_OK(main_queue, userIdx);
	}
	
	public static void BAND_SEND_Request_NO(long userIdx)
	{
		MakeQueue.SEND_BAND_REQUEST_NO(main_queue, userIdx);
	}
	
	public static void BAND_BACK_GetRecommand()
	{
		MakeQueue.SEND_BAND_GET_RECOMMEND(background_queue);
	}
	
	public static void BAND_SEND_FindFriend(String nickName)
	{
		MakeQueue.SEND_BAND_FIND_FRIEND(main_queue, nickName);
	}
	
	public static void BAND_SEND_Request(int friendType, String friendID, long userIdx)
	{
		MakeQueue.SEND_BAND_REQUEST(main_queue, friendType, friendID, userIdx);
	}
	
	public static void BAND_BACK_MySendRequestList()
	{
		MakeQueue.SEND_BAND_GET_MY_SEND_REQUEST(background_queue);
	}
	
	
	
	public static void BAND_SEND_Invite(String kakaoId)
	{
		MakeQueue.SEND_BAND_INVITE(main_queue, kakaoId);
	}

	public static void BAND_SEND_FBInGameCheck()
	{
		MakeQueue.SEND_BAND_FB_INGAME_CHECK(main_queue);
	}
	
	
	public static void SEND_GuildSkill_ChoiceCountry(int choiceCountry)
	{
		MakeQueue.SEND_GUILDSKILL_CHOICE_COUNTRY(main_queue, choiceCountry);
	}
	
	public static void SEND_GuildSkill_ChangeCountry()
	{
		MakeQueue.SEND_GUILDSKILL_CHANGE_COUNTRY(main_queue);
	}
	
	public static void SEND_GuildSkill_GetGuildSkill(int choiceCountry)
	{
		MakeQueue.SEND_GUILDSKILL_GET_SKILL(main_queue, choiceCountry);
	}
	
	public static void SEND_GuildSkill_ChangeGuildSkill(int slotIdx)
	{
		MakeQueue.SEND_GUILDSKILL_CHANGE_SKILL(main_queue, slotIdx);
	}
	
	public static void SEND_GuildSkill_MakeGuildSkill(int slotIdx)
	{
		MakeQueue.SEND_GUILDSKILL_MAKE_SKILL(main_queue, slotIdx);
	}
	
	public static void SEND_GuildSkill_UseGuildSkill(int slotIdx)
	{
		// Unlike the other guild skill calls, using a skill goes on the background queue.
		MakeQueue.SEND_GUILDSKILL_USE_SKILL(background_queue, slotIdx);
	}
	
	public static void SEND_GuildSkill_DepUpgrade(int skillIdx)
	{
		MakeQueue.SEND_GUILDSKILL_DEPSKILL_UPGRADE(main_queue, skillIdx);
	}	
	
	public static void SEND_SellGeneralAll(String data) {
		MakeQueue.SEND_SELL_GENERAL_ALL(main_queue, data);
	}

	public static void SEND_PVPEventReward(int rewardIdx)
	{
		MakeQueue.SEND_PVP_EVENT_REWARD(main_queue, rewardIdx);
	}
	
	public static void SEND_History_GeneralSet(int slotIdx, int idx, long generalIdx)
	{
		MakeQueue.HISTORY_SET_GENERAL(main_queue, slotIdx, idx ,generalIdx);
	}
	public static void SEND_History_StartGame(int stageIdx)
	{
		MakeQueue.HISTORY_START_GAME(main_queue, stageIdx);
	}
	public static void SEND_History_EndGame(int stageIdx, int clearCount)
	{
		MakeQueue.HISTORY_END_GAME(main_queue, stageIdx, clearCount);
	}
	
	public static void SEND_History_Chapter_Reward(int chapterIdx)
	{
		MakeQueue.HISTORY_CHAPTER_REWARD(main_queue, chapterIdx);
	}
	
	public static void SEND_Relic_Gamble(int gambleIdx)
	{
		MakeQueue.RELIC_GAMBLE(main_queue, gambleIdx);
	}
	
	public static void SEND_Relic_Upgrade(int kind,int grade)
	{
		MakeQueue.RELIC_UPGRADE(main_queue, kind,grade);
	}
	
	public static void SEND_Relic_Make(int kind,int grade)
	{
		MakeQueue.RELIC_MAKE(main_queue, kind,grade);
	}
	
	public static void SEND_Relic_Set(int slotIdx, int who, long relicIdx)
	{
		MakeQueue.RELIC_SET(main_queue, slotIdx, who, relicIdx);
	}
	
	public static void SEND_Relic_Destroy(long relicIdx)
	{
		MakeQueue.RELIC_DESTROY(main_queue, relicIdx);
	}
	
	public static void SEND_History_Slot_Upgrade(int slotIdx)
	{
		MakeQueue.HISTORY_SLOT_UPGRADE(main_queue, slotIdx);
	}

	public static void SEND_Bingo_getInfo()
	{
		MakeQueue.BINGO_GET_INFO(main_queue);
	}
	public static void SEND_Bingo_Reward(int type, int rewardIdx)
	{
		MakeQueue.BINGO_REWARD(main_queue, type, rewardIdx);
	}

	
	/**
	 * Resets PVPAutoStartTime to 0 like SEND_PVP_Start, for a match against a friend.
	 */
	public static void SEND_PVP_StartFriend(long enemyIdx) { MakeQueue.PVP_START_FRIEND(main_queue, enemyIdx); GameMain.PVPAutoStartTime = 0;}
	public static void SEND_PVP_SearchFriend(long friendIdx) {MakeQueue.PVP_SEARCH_FRIEND(main_queue, friendIdx); }
	public static void SEND_PVP_Friend_End() {MakeQueue.PVP_FRIEND_END(main_queue);	}
	
	/** 상품권 개수 확인 */
	public static void SEND_GiftVoucherCount() {
		// The voucher count goes on the background queue like the other count checks.
		MakeQueue.SEND_GIFTVOUCHER_COUNT(background_queue);
	}

	public static void SEND_SuperPowerGeneral(int GeneralIdx) {
		// Sends the general's server idx together with its inventory position.
		MakeQueue.SUPER_POWER_GENERAL(main_queue, GameMain.mydata.gInven.get(GeneralIdx).idx ,GeneralIdx );
	}
	public static void SEND_MakeSuperStone() {MakeQueue.MAKE_SUPER_STONE(main_queue);}
	public static void SEND_COINEVENT_COUNT() {
		// Like the voucher count, the coin event count is polled in the background.
		MakeQueue.SEND_COINEVENT_COUNT(background_queue);
	}
	//코인보물 이벤트
	public static void SEND_BuyCoinEvent(int coin_idx) {
		MakeQueue.BUY_COIN_EVENT(main_queue, coin_idx);
	}
	
	public static void SEND_UseSweepEnemy(int stageNum, int kingNum, boolean[] subMissionClear) {
		// Passes the same stage, king and sub-mission flags as SEND_StageEnd, with no play point
		// or candy values.
		MakeQueue.USE_SWEEP_ENEMY(main_queue, stageNum, kingNum, subMissionClear);
	}
	
	public static void SEND_FreeItemCoupon() {MakeQueue.FREE_ITEM_COUPON(main_queue);}
	public static void SEND_GetPVPTime() {MakeQueue.GET_PVP_TIME(main_queue);}
	public static void SEND_GetTAX() {MakeQueue.GET_TAX(main_queue);}
	public static void SEND_UpgradeTAX() {MakeQueue.UPGRADE_TAX(main_queue);}
	
	public static void SEND_USE_GOLD_COUPON(int idx) {MakeQueue.USE_GOLD_COUPON(main_queue, idx);}

}
