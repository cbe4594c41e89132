/*
 * Routes each server reply to the code that applies it: Receive parses the reply text as JSON and
 * picks a handler by the request's State number. The handler is one of the NR_* processors, a
 * helper in this class or a short inline step. Every path returns an int result, and -1 stays in
 * place when the state is unknown or parsing or handling throws. The processors are fields shared
 * with subclasses, and the base constructor sets only nrBand, so a subclass must assign the others
 * before Receive reaches them. The static helpers apply currency results, classify item numbers
 * and update collection progress in shared game state.
 */
package com.landetix.network;

import android.content.SharedPreferences;

import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Game_Raid;
import com.landetix.sd3.Game_War;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralDogam;
import com.landetix.sd3.Menu;
import com.landetix.sd3.UserData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.menu.MenuString;
import com.landetix.sd3.menu.Popup;
import com.landetix.string.Messages;

import org.json.JSONArray;
import org.json.JSONObject;

public class Net_ReceiveProcess {

	/**
	 * Left null here; a subclass constructor assigns this and the processors below, except nrBand.
	 */
	protected NR_LoginProcess nrLogin = null;
	protected NR_FriendProcess nrFriend = null;
	protected NR_ItemProcess nrItem = null;
	protected NR_GameProcess nrGame = null;
	protected NR_MenuAndMapProcess nrMenuMap = null;
	protected NR_PVPProcess nrPvp = null;
	protected NR_GuildProcess nrGuild = null;
	/**
	 * Created only when VER_CONFIG.INGAME_FRIEND is on; otherwise it stays null.
	 */
	protected NR_BandProcess nrBand= null;
	
	protected NR_HistoryRelicProcess nrHistory = null;
	/**
	 * Not reached from Receive in this class; only a subclass routes states to it.
	 */
	protected NR_EventPageProcess nrEventPage = null;
	
	protected GameMain 	gMain;
	protected UserData ud;
	
	public Net_ReceiveProcess(GameMain gmain)
	{
		gMain = gmain;
		// Reads GameMain.mydata once, so a later replacement of that static is not seen through
		// ud.
		ud = GameMain.mydata;

		if(VER_CONFIG.INGAME_FRIEND){
			nrBand = new NR_BandProcess(gmain);
		}
		
	}
	
	/**
	 * Synchronized, so replies handled through one instance are applied one at a time. A JSON
	 * parse error or any exception from a handler, including a call on a processor field that is
	 * still null, is caught and printed and leaves -1 as the result. A state with no case also
	 * returns -1.
	 */
	public synchronized int Receive(Queue qd, String str)
	{
		int ret = -1;
		NET.DEBUG(Messages.getString("Net_ReceiveProcess.0"), str); //$NON-NLS-1$
		try
		{
			JSONObject json = new JSONObject(str);
			
			// State 0 stores the game server address and queues the master DB request only when
			// that step returns 1.
			switch(qd.State)
			{
			// ====================== 게임 시작 ========================//
			case 0:                ret = Set_MasterDB.SetGameServerAddress(json); if(ret == 1) MainNetwork.SEND_GetMasterDB(); break;
			case 1:                  
				
				// This result may be replaced below: the maintenance and version branches force
				// ret to 1 and report through SetError instead.
				ret = Set_MasterDB.SetMasterDB(json);
				
				SharedPreferences pref = BaseActivity.getActivity().getSharedPreferences("servermode.pref", 0);
				// When true, NONE_CHECK from the servermode.pref preferences skips the server
				// state check, as NET.NoCheckServerState also does; the preference defaults to
				// false.
				boolean none_check = pref.getBoolean("NONE_CHECK", false);
				
				// Server state is checked first, so a nonzero state reports error 1000 even when
				// the version is also too low.
				if((GameMain.SERVER_STATE != 0) && (none_check == false) && (NET.NoCheckServerState == false))
				{
					ret = 1;
					GameMain.SetError(1000);			// 서버 보수중
				}
				//앱 최소 버전이 마스터에서 내려온 버전보다 작으면 업데이트를 요청한다.
				else if(GameMain.VERSION_INT >= GameMain.VERSION_MIN_INT)
				{
					// Only a successful master DB load with an allowed version sets GoTitle; a
					// failed load is reported with the same 1100 error as a low version.
					if(ret == 1) GameMain.GoTitle = true;
					else 
					{
						ret = 1;
						GameMain.SetError(1100);		// 사용자 버전 낮음
					}
				}
				else
				{
					ret = 1;
					GameMain.SetError(1100);			// 사용자 버전 낮음
				}
				break;
			case 10: 
			case 15: 
			// All three states go to the login processor, which receives the whole queue entry as
			// well as the JSON.
			case 8000:          ret = nrLogin.Process(json, qd); break;
			
			case 20: 
			case 21: 
			case 30: 
			case 31:
			case 40:
			case 600: 
			case 700: 
			case 710: 
			case 800: 
			case 900: 
			case 910:  
			case 920:	ret = nrFriend.Process(json, qd); break;
			
			case 50:
			case 60:
			case 70:
			case 100:
			case 110:
			case 113:
			case 115:
			case 120:
			case 130:
			case 140:
			case 145:
			case 360:
			case 6000:
			case 6100:
			case 7000:
			case 7001:
			case 9000:
			case 9010:
			case 9420:
			case 9592:
			case 9700:
			case 9701:
			case 9810:
			case 10000:
			case 10100:
			case 10200:
			case 10210:
			case 10300:
			case 10500:
			case 10800:
			case 12019:
			case 13010:				ret = nrItem.Process(json, qd); break;
			
			case 200:
			case 201:
			case 210:
			case 211:
			case 500:
			case 9800:
			case 9801:
			case 10600:
			case 10610:
			case 10620:
			case 10700:	  				ret = nrGame.Process(json, qd); break;
			
			case 300:
			case 310:
			case 320:
			case 330:
			case 350:
			case 5000:
			case 5100:
			case 6200:
			case 9400:
			case 9410:
			case 9590:
			case 9591:
			case 12260:
			case 12261:
			case 14000:
			case 15000:		ret = nrMenuMap.Process(json, qd); break;
			
			// ====================== PVP ========================//	
			case 9350:
			case 9351:
			case 9360:
			case 9370:
			case 9371:
			case 9372:
			case 9373:
			case 9380:
			case 9390:
			case 9500:
			case 9510:
			case 9520:
			case 9530:
			case 9540:
			case 9550:
			case 9560:
			case 9570:
			case 9580:
			case 13000:	ret = nrPvp.Process(json, qd); break;

			// ====================== 길드 ========================//	
			case 9391:
			case 9900:
			case 9901:
			case 9902:
			case 9903:
			case 9904:
			case 9905:
			case 9906:
			case 9910:
			case 9920:	
			case 9930:
			case 9950:
			case 9951:
			case 9960:
			case 9961:
			case 9970:
			case 9979:
			case 9980:
			case 9981:
			case 9982:
			case 9984:
			case 9990:
			case 11000:
			case 11010:
			case 11011:
			case 11020:
			case 11030:
			case 11031:
			case 11032:
			case 11040:
			case 12000:
			case 12005:
			case 12010:
			case 12020:
			case 12030:
			case 12050:
			case 12060:
			case 50100:				ret = nrGuild.Process(json, qd); break;
			
			// ====================== 우편 ========================//		
			case 9600: 	ret = 1; MainNetwork.SEND_GetPresentList(); break;
			// Sets one of two flags depending on whether the game is in state 30; nothing is
			// requested here.
			case 9610 :
				ret = 1;    
				if(GameMain.GameState == 30) 
					GameMain.WantGetPresentList = true;
				else
					GameMain.GetPresentList = true;
				break;
			
			// ====================== 레이드 / 전쟁 ping ========================//
			case 9983:
				// Stores the current GameMain.ServerTime as the last raid ping time; the reply
				// body is not read.
				Game_Raid.PingNetworkCheckTime = GameMain.ServerTime;
				ret = 1; break;
			case 11035:
				Game_War.PingNetworkCheckTime = GameMain.ServerTime;
				ret = 1; break;
			case 11036:
				ret = 1; break;
			
			// ====================== 가이드 북  ========================//
			case 12100:
			case 12110:
			case 12120:
			case 12130:
			case 12200:
			case 12210:
			case 12211:
			case 12220:
			case 12230:
			case 12250:					ret = nrHistory.Process(json, qd); break;
			
			case 20000:
			case 21000:
			// These states are acknowledged with 1 without reading the reply.
			case 22000:						ret = 1; break;
				
			// ====================== ping  ========================//
			case 30000:						ret = CheckPing(json); break;
			
			case 50000:					
				ret = 1; break;
				
			// ====================== 밴드  ========================//
			case 100000:
			case 100010:
			case 100020:
			case 100021:
			case 100030:
			case 100040:
			case 100050:
			case 100060:
			case 100070:
				// Relies on nrBand, which exists only when VER_CONFIG.INGAME_FRIEND was on at
				// construction; otherwise this returns -1.
				ret = nrBand.Process(json, qd); break;
			}

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return ret;
	}
	
	
	/**
	 * Writes a returned currency amount into the user data only when ret is 1, -24 or -28; other
	 * results and unlisted cashtype values change nothing. The long amount is cast to int, so
	 * values outside int range wrap. Types 30, 36 and 47 ignore the amount and set a flag to 1.
	 */
	static void SetReturnCash(UserData _ud, int cashtype, long cash, int ret)
	{
		if(ret == 1 || ret == -24 || ret == -28)
		{
			switch(cashtype)
			{
			// GetGold is taken as the difference before Gold is overwritten, e.g. Gold 500 and
			// cash 800 give GetGold 300; a lower amount gives a negative value.
			case 1:{ Popup.GetGold = (int) cash - _ud.Gold; _ud.Gold = (int) cash; } break;
			case 2:{ _ud.Ruby = (int) cash; } break;
			case 3:{ _ud.Candy = (int) cash; } break;
			case 4:{ _ud.TrumpetCount = (int) cash; } break;
			case 9:{ _ud.SkillCount = (int) cash; } break;
			case 17:{ _ud.FriendlyPoint = (int) cash; } break;
			// Each gamble coupon update rebuilds the general shop text so it reflects the new
			// count.
			case 19:{ _ud.GambleCupon[0] = (int) cash; MenuString.MakeGeneralShopText(); } break;
			case 20:{ _ud.GambleCupon[1] = (int) cash; MenuString.MakeGeneralShopText(); } break;
			case 31:{ _ud.GambleCupon[2] = (int) cash; MenuString.MakeGeneralShopText(); } break;
			case 32:{ _ud.itemCoupon[0] = (int) cash; } break;
			case 33:{ _ud.itemCoupon[1] = (int) cash; } break;
			case 34:{ _ud.itemPoint = (int) cash; } break;
			case 29:{ _ud.PVPTrumpetCount = (int) cash; } break;
			case 44:{ _ud.relicCoupon = (int) cash; } break;
			case 46:{ _ud.relicCoupon2 = (int) cash; } break;
			case 30:{ _ud.king1Get = 1; } break;
			case 36:{ _ud.king2Get = 1; } break;
			case 74:{ _ud.goldCoupon[0] = (int) cash; } break;
			case 75:{ _ud.goldCoupon[1] = (int) cash; } break;
			case 76:{ _ud.goldCoupon[2] = (int) cash; } break;
			case 81:{ _ud.SuperStone = (int) cash; } break;
			case 82:{ _ud.SuperStoneChip = (int) cash; } break;
			case 47:{ _ud.king3Get = 1; } break;
			case 84:{ _ud.SweepEnemy = (int)cash; }break;
			case 111:{ _ud.potion = (int)cash; } break;
			case 112:{ _ud.itemPotion = (int)cash; } break;
			}
		}
	}
	
	/**
	 * Returns true only for the listed item numbers and false for any other; 30, 36 and 47 among
	 * them are the types SetReturnCash records as flags.
	 */
	static boolean isTimeCheckItem(int cashNum)
	{
		boolean ret = false;
		
		switch(cashNum)
		{
		case 11:
		case 14:
		case 15:
		case 16:
		case 30:
		case 36:
		case 38:
		case 47:
			ret = true;
			
			break;
		}
	
		return ret;
	}
	
	/**
	 * The thousands of the number give the GData group and the remainder gives the index, e.g.
	 * 2015 reads GData[2][15] and GDogam[15]. GDogam is indexed by the remainder alone, so numbers
	 * with the same remainder share one collection entry. The method returns early once
	 * rewardCheck is 1. Otherwise it marks the general's FDANum slot and ends by calling
	 * GameMain.CheckGeneralDogam.
	 */
	public static void CheckDogam(int _n)
	{
		boolean check = true;
		GeneralDogam gDogam = GameMain.GDogam[_n % 1000];
		
		// 체크 완료된 경우 끝냄
		if(gDogam.rewardCheck == 1)
			return;
	
		// 체크 할 내용이 남았나 확인
		// 체크할게 남았으면 : false
		// 다 했으면 : true
		for(int i = 0; i < 4; i++)
		{
			// check stays true only if all four slots were already non-negative before this call
			// marks its slot.
			if(gDogam.geted[i] < 0)
				check = false;
		}
		
		// 히어로 받아오기
		GeneralData gData = GameMain.GData[(_n / 1000)][_n % 1000];

		// 도감 아이콘 갱신
		gDogam.geted[gData.FDANum] = 1;
		
		// 모든 체크가 완료되었나 확인
		if(check == false)
		{
			// 직전까지는 체크가 덜 된 상황에서 방금 체크가 마지막이면 알림
			if(gDogam.geted[0] >= 1 &&
				gDogam.geted[1] >= 1 &&
				gDogam.geted[2] >= 1 &&
				gDogam.geted[3] >= 1)
			{
				// The toast appears only on the call that completes the set, e.g. slots {1, 1, -1,
				// 1} with FDANum 2 become all 1. NameType values other than 0 and 1 show no toast.
				if(gData.NameType == 0)
				{
					Menu.InsertToast(Messages.getString("Net_ReceiveProcess.1") + gData.Name + Messages.getString("Net_ReceiveProcess.2"), 0); //$NON-NLS-1$ //$NON-NLS-2$
				}
				else if(gData.NameType == 1)
				{
					Menu.InsertToast(Messages.getString("Net_ReceiveProcess.3") + gData.Name + Messages.getString("Net_ReceiveProcess.4"), 0); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		
		GameMain.CheckGeneralDogam();
	}
	
	/**
	 * Reads the first element of an array in the reply and returns its result code. On 1 it
	 * refreshes three server time values in this order, because the millisecond value is parsed
	 * from the date string stored just before. A nonzero mode builds the maintenance wait text
	 * from checkTime minus serverTime and raises error 1000.
	 */
	private int CheckPing(JSONObject json)
	{
		int ret = -1;

		try
		{
			JSONArray jAry  = (JSONArray) json.get(Messages.getString("Net_ReceiveProcess.5")); //$NON-NLS-1$
			JSONObject js = jAry.getJSONObject(0);
			NET.DEBUG(Messages.getString("Net_ReceiveProcess.6"), js.toString()); //$NON-NLS-1$
			
			ret = js.getInt(Messages.getString("Net_ReceiveProcess.7")); //$NON-NLS-1$
			
			if(ret == 1)
			{
				GameMain.ServerTime = Utils.GetTime_Long(js.getString(Messages.getString("Net_ReceiveProcess.8"))); //$NON-NLS-1$
				GameMain.ServerDateTimeString = Utils.ParseDateTimeString(js.getString(Messages.getString("Net_ReceiveProcess.8"))); //$NON-NLS-1$
				GameMain.ServercurrentTimeMillis = Utils.ParseDateTimeStringMillis(GameMain.ServerDateTimeString);
				
				int mode = js.getInt(Messages.getString("Net_ReceiveProcess.9")); //$NON-NLS-1$
				if(mode != 0)
				{
					long checkTime = Utils.GetTime_Long(js.getString(Messages.getString("Net_ReceiveProcess.10"))); //$NON-NLS-1$
					long serverTime = Utils.GetTime_Long(js.getString(Messages.getString("Net_ReceiveProcess.11"))); //$NON-NLS-1$
					GameMain.SERVER_CHECK_TIME = Messages.getString("Net_ReceiveProcess.12") + Utils.GetTime_String_Rough(checkTime - serverTime); //$NON-NLS-1$
					GameMain.SetError(1000); 		// 서버 보수중
				}
			}
		}
		catch(Exception e)
		{
			// ret keeps whatever was read before the exception, so a reply that fails after the
			// result code still returns that code with the earlier updates applied.
			System.err.println(e);
		}
		return ret;
	}

}
