/*
 * Applies the server's replies to shop, gamble, upgrade, sell, inventory, slot and in-app purchase
 * requests to the client's state. Process picks one handler by the request's queue.State. Each
 * handler takes the first object of a JSON array stored under a key and reads a return code from
 * it. On code 1 (and on a few codes remapped to 1), it copies totals from the reply into the
 * shared UserData and sets static flags on GameMain, MenuUI, Popup and SubPopup for the menu code.
 * Every handler catches all exceptions and prints them, so a missing key ends the update early
 * instead of throwing. The Queue object supplies the request context the reply lacks, such as item
 * type, index, king number, general slot and cash type.
 */
package com.landetix.network;

import com.landetix.nativeengine.NativeUtils;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.TimeCheck;
import com.landetix.sd3.UserData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.menu.MenuString;
import com.landetix.sd3.menu.MenuUI;
import com.landetix.sd3.menu.PRICE;
import com.landetix.sd3.menu.Popup;
import com.landetix.sd3.menu.SubPopup;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance handles every item-related reply. It keeps no per-request state of its own;
 * everything it changes lives in ud or in static fields elsewhere.
 */
public class NR_ItemProcess
{
	/**
	 * Used only for the game screen's speed-up popup flag and for the in-app billing object in the
	 * purchase handlers.
	 */
	protected GameMain		gMain;
	/**
	 * Every handler writes server totals into this object.
	 */
	protected UserData		ud;
	
	public NR_ItemProcess(GameMain gmain)
	{	
		gMain = gmain;
		// Captured once at construction, so this holds whichever UserData GameMain.mydata pointed
		// to at that moment.
		ud = GameMain.mydata;
	}
	
	// Process Start
	public int	Process(JSONObject jsonObj, Queue queue)
	{
		// Stays -1 for any State value that no case below matches, so unknown requests report
		// failure.
		int retCode = -1;
		// Some handlers take only the reply and ignore the queue, because the reply alone carries
		// everything they update.
		switch(queue.State){
		case 115:							// 장군 다시하기
			retCode = RemakeGeneral(jsonObj, queue);
			break;
		case 50:							// 아이템 구매
			retCode = BuyItem(jsonObj, queue);	
			break;	
		case 60:							// 장군 뽑기 구매
			retCode = BuyGeneralGamble(jsonObj, queue);	
			break;
		case 70:							// 아이템 뽑기 구매
			retCode = BuyItemGamble(jsonObj, queue);	
			break;
		case 100:							// 장군 업그레이드
			retCode = UpgradeGeneral(jsonObj, queue);	
			break;
		case 110:							// 장군 오버파워
			retCode = OverPowerGeneral(jsonObj, queue);			
			break;
		case 113:							// 장군 슈퍼파워
			retCode = SuperPowerGeneral(jsonObj, queue);		
			break;
		case 13010:							// 소울 만들기
			retCode = MakeSuperStone(jsonObj);	
			break;	
		case 120:							// 펫 업그레이드
			retCode = UpgradePet(jsonObj, queue);
			break;
		case 10500:							// 펫 진화&진화초기화
			retCode = PetExEx(jsonObj, queue);
			break;
		case 130:							// 병사 업그레이드
			retCode = UpgradeSoldier(jsonObj, queue);
			break;
		case 140:							// 장군 팔기
			retCode = SellGeneral(jsonObj);	
			break;
		case 12019:							// 장군 팔기 올
			retCode = SellGeneralAll(jsonObj);	
			break;	
		case 145:							// 아이템 팔기
			retCode = SellItem(jsonObj);	
			break;	
		case 6000:							// 인벤 확장
			retCode = InvenUpgrade(jsonObj, queue);	
			break;	
		case 6100:							// 왕의 화살 업그레이드
			retCode = KingArrowUpgrade(jsonObj, queue);
			break;
		case 360:							// 왕 바꾸기
			retCode = ChangeKing(jsonObj, queue);	
			break;			
		case 7000:							// 장군 슬롯 개방
			retCode = GeneralSlotOpen(jsonObj, queue);
			break;
		case 7001:							// 장군 슬롯 업그레이드
			retCode = GeneralSlotUpgrade(jsonObj, queue);
			break;
		// PurchaseRequest and PurchaseConsume are protected rather than private, unlike the other
		// handlers.
		case 9000:							// 결제 요청
			retCode = PurchaseRequest(jsonObj, queue);
			break;		
		case 9010:							// 결제 소모
			retCode = PurchaseConsume(jsonObj);	
			break; 	
		case 9810:							// 알모으기
			retCode = GetDailyRuby(jsonObj);	
			break;
		case 9420:							// 보물 구매하기
			retCode = BuyCoinEventGamble(jsonObj);	
			break;	
		case 10800:							// 시즌 이벤트 뽑기
			retCode = SeasonEventGamble(jsonObj);	
			break;
		case 9700:							// 무료 뽑기
			retCode = FreeCoupon(jsonObj);	
			break;
		case 9701:							// 무료 아이템 뽑기쿠폰
			retCode = FreeItemCoupon(jsonObj);	
			break;	
		case 9592: 							// 황금쿠폰 사용하기
			retCode = UseGoldGamble(jsonObj);
			break;
		case 10000:							// 아이템 착용
			retCode = EquipItem(jsonObj, queue);
			break;	
		case 10100:							// 아이템 강화
			retCode = ItemUpgrade(jsonObj, queue);	
			break;	
		case 10200:							// 아이템 소환 퍼펙트
			retCode = ItemSum(jsonObj);
			break;
		case 10210:							// 아이템 소환 퍼펙트
			retCode = ItemReSum(jsonObj);
			break;
		case 10300:							// 아이템 도감 보상
			retCode = ItemDogamReward(jsonObj, queue);
			break;	
		}
		return retCode;
	}

	/** 아이템 구매 */	
	private int BuyItem(JSONObject jsonObj, Queue queue)
	{
		int retCode = -1;
		try {
			// Each reply nests its payload as element 0 of an array under a per-request key. A
			// missing key or a wrong type throws, the catch below handles it, and the method
			// returns -1.
			JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.0"))).getJSONObject(0));
			NET.DEBUG(Messages.getString("NR_ItemProcess.1"), json.toString());	
			// The code is read before any state changes. If a later field is missing, the
			// remaining updates are skipped but the method still returns this code.
			retCode = json.getInt(Messages.getString("NR_ItemProcess.2"));
			if(retCode == 1){
				// retCount is the new total of the bought resource, not the amount added. The
				// cases below derive the gain by subtracting the old total.
				int retCount = json.getInt(Messages.getString("NR_ItemProcess.3"));
				int retCash = json.getInt(Messages.getString("NR_ItemProcess.4"));			
				int retMileageReword = json.getInt(Messages.getString("NR_ItemProcess.5"));			// 적립금 돌려줌
				// Refreshed on every successful purchase, whatever itemType was bought.
				ud.NextTrumpetTime = (long)Utils.GetTime_Long(json.getString(Messages.getString("NR_ItemProcess.6"))) - 0L;			
				// The mileage field is optional. isNull is true both when the key is absent and
				// when it holds JSON null, so the old value is kept in either case.
				if(!json.isNull("useRubyMileage")){
					ud.use_ruby_mileage = json.getInt("useRubyMileage");
				}
				// itemType picks the resource to update. Types with no case here, such as 7 or 10,
				// still reach the shared cash update and re-encoding after the switch.
				switch(queue.itemType){
				case 1:
					// The gain shown in the popup excludes the mileage reward. For example, Gold
					// 1000, a new total of 1600 and a reward of 100 give GetCount 1600 - 1000 -
					// 100 = 500. This must run before ud.Gold is overwritten on the next line.
					GameMain.menu.subpop.GetCount = retCount - ud.Gold - retMileageReword;
					ud.Gold = retCount;
					GameMain.menu.subpop.Choice = queue.itemIdx;
					GameMain.menu.subpop.SetSub(6);
					ud.GoldMileage = json.getInt(Messages.getString("NR_ItemProcess.7"));
					// The popup is told which resource type paid out mileage, here 1, only when
					// the server returned a positive reward.
					if(retMileageReword > 0)
						GameMain.menu.subpop.MileageNum = queue.itemType;
					if(VER_CONFIG.ADBRIX)
					{
						GameMain.Platform.Adbrix.retention(Messages.getString("NR_ItemProcess.8"), GameMain.menu.subpop.GetCount + Messages.getString("NR_ItemProcess.9"));
						GameMain.Platform.Adbrix.retention(Messages.getString("NR_ItemProcess.10"), Messages.getString("NR_ItemProcess.11"));
					}
					break;
				case 2:
					// Same delta rule as gold, applied to Ruby. The subtraction has to come before
					// the assignment.
					GameMain.menu.subpop.GetCount = retCount - ud.Ruby - retMileageReword;
					ud.Ruby = retCount;
					GameMain.menu.subpop.Choice = queue.itemIdx;
					GameMain.menu.subpop.SetSub(7);
					ud.RubyMileage = json.getInt(Messages.getString("NR_ItemProcess.12"));
					if(retMileageReword > 0)
						GameMain.menu.subpop.MileageNum = queue.itemType;
					if(VER_CONFIG.ADBRIX)
					{
						GameMain.Platform.Adbrix.retention(Messages.getString("NR_ItemProcess.13"), GameMain.menu.subpop.GetCount + Messages.getString("NR_ItemProcess.14"));
					}
					break;
				case 3:
					// Same delta rule, applied to Candy.
					GameMain.menu.subpop.GetCount = retCount - ud.Candy - retMileageReword;
					ud.Candy = retCount;
					GameMain.menu.subpop.Choice = queue.itemIdx;
					GameMain.menu.subpop.SetSub(8);
					ud.CandyMileage = json.getInt(Messages.getString("NR_ItemProcess.15"));
					if(retMileageReword > 0)
						GameMain.menu.subpop.MileageNum = queue.itemType;
					if(VER_CONFIG.ADBRIX)
					{
						GameMain.Platform.Adbrix.retention(Messages.getString("NR_ItemProcess.16"), queue.itemIdx + Messages.getString("NR_ItemProcess.17"));
						GameMain.Platform.Adbrix.retention(Messages.getString("NR_ItemProcess.18"), Messages.getString("NR_ItemProcess.19"));
					}
					break;
				case 4:																			// 트럼펫 구매
					// Stores the server's total trumpet count directly; no gain is computed for
					// this type.
					ud.TrumpetCount = retCount;
					GameMain.menu.subpop.Choice = queue.itemIdx;
					GameMain.menu.subpop.SetSub(300);
					String name;
					// The label depends on the pack position within a group of four. For example,
					// itemIdx 6 gives 6 % 4 = 2, the third label.
					switch(queue.itemIdx % 4){
					case 0:
						name = Messages.getString("NR_ItemProcess.20");
						break;
					case 1:
						name = Messages.getString("NR_ItemProcess.21");
						break;
					case 2:
						name = Messages.getString("NR_ItemProcess.22");
						break;
					default:
						name = Messages.getString("NR_ItemProcess.23");
						break;
					}
					if(VER_CONFIG.ADBRIX)
					{
						GameMain.Platform.Adbrix.retention(Messages.getString("NR_ItemProcess.24"), name);
						GameMain.Platform.Adbrix.retention(Messages.getString("NR_ItemProcess.25"), Messages.getString("NR_ItemProcess.26"));
					}
					break;
				case 5:
					// Sets the level of the king at queue.kingNum to 1. No popup is opened for
					// this type.
					ud.King_Level[queue.kingNum] = 1;
					break;
				case 6:	// 특정 장군 구매
					// Only records which general was bought, through three GameMain statics. Other
					// code reads them later.
					GameMain.Buyed_General = true;
					GameMain.Go_KingNum = queue.kingNum;
					GameMain.Go_Idx = queue.itemIdx;
					break;
				case 8:
					// itemIdx packs two indices: the row is itemIdx / 11 and the column is itemIdx
					// % 11. For example, itemIdx 14 gives PetLevel[kingNum][1][3].
					ud.PetLevel[queue.kingNum][queue.itemIdx / 11][queue.itemIdx % 11] = 1; 
					// Stores 1000 minus the pet level just set, so a new pet at level 1 stores
					// 999.
					GameMain.mydata.PetLevelCheck[queue.itemIdx / 11][queue.itemIdx % 11] = 1000 - GameMain.mydata.PetLevel[queue.kingNum][queue.itemIdx / 11][queue.itemIdx % 11];
					GameMain.Close_Popup = true;
					// Row 0 and the other rows report different event labels. Each label ends with
					// the column number.
					if(queue.itemIdx / 11 == 0){	// 펫구매
						if(VER_CONFIG.ADBRIX)
						{
							GameMain.Platform.Adbrix.retention(Messages.getString("NR_ItemProcess.27"), Messages.getString("NR_ItemProcess.28") + (queue.itemIdx % 11));
						}
					}
					else{
						if(VER_CONFIG.ADBRIX)
						{
							GameMain.Platform.Adbrix.retention(Messages.getString("NR_ItemProcess.29"), Messages.getString("NR_ItemProcess.30") + (queue.itemIdx % 11));
						}
					}
					break;
				case 9: 																		// 레벨 부스터 구매
					// A level booster purchase replaces SkillCount with the server total. The
					// re-encode after the switch picks up this value.
					ud.SkillCount = retCount;
					GameMain.menu.subpop.Choice = queue.itemIdx;
					GameMain.menu.subpop.SetSub(9);
					switch(queue.itemIdx % 4){
					case 0:
						name = Messages.getString("NR_ItemProcess.31");
						break;
					case 1:
						name = Messages.getString("NR_ItemProcess.32");
						break;
					case 2:
						name = Messages.getString("NR_ItemProcess.33");
						break;
					default:
						name = Messages.getString("NR_ItemProcess.34");
						break;
					}
					if(VER_CONFIG.ADBRIX)
					{
						GameMain.Platform.Adbrix.retention(Messages.getString("NR_ItemProcess.35"), name);
						GameMain.Platform.Adbrix.retention(Messages.getString("NR_ItemProcess.36"), Messages.getString("NR_ItemProcess.37"));
					}
					break;
				case 11: 																		// 인게임 2배 구매 
					// Stores the new double-speed end time and resyncs the server clock. The same
					// reply field is parsed once as a long and once as a date string, and the
					// millisecond value is derived from that string.
					GameMain.AutoBotTime = (long)Utils.GetTime_Long(json.getString(Messages.getString("NR_ItemProcess.38")));
					GameMain.ServerTime = (long)Utils.GetTime_Long(json.getString(Messages.getString("NR_ItemProcess.39")));
					GameMain.ServerDateTimeString = Utils.ParseDateTimeString(json.getString(Messages.getString("NR_ItemProcess.39")));
					GameMain.ServercurrentTimeMillis  = Utils.ParseDateTimeStringMillis(GameMain.ServerDateTimeString);
					// Both the current and the last-used game speed are forced to 2, so a speed
					// restore still lands on double speed.
					Game.GameSpeed = 2;
					Game.LastGameSpeed = 2;
					gMain.game.CloseSpeedUpPopup = true;
					if(VER_CONFIG.ADBRIX)
					{
						// Packs where itemIdx % 4 is 0 are reported with the "AD" label, and all
						// others with "RUBY".
						if(queue.itemIdx %4 == 0){
							GameMain.Platform.Adbrix.retention("x2 ITEM", "AD");
						}
						else{
							GameMain.Platform.Adbrix.retention("x2 ITEM", "RUBY");
						}
					}
					break;		
				case 14:
				case 15:
					// Types 14 and 15 share this branch. Both booster end times are refreshed from
					// the reply, whichever one was bought.
					GameMain.GoldBoosterTime = (long)Utils.GetTime_Long(json.getString(Messages.getString("NR_ItemProcess.56")));
					GameMain.ExpBoosterTime = (long)Utils.GetTime_Long(json.getString(Messages.getString("NR_ItemProcess.57")));
					GameMain.ServerTime = (long)Utils.GetTime_Long(json.getString(Messages.getString("NR_ItemProcess.58")));
					GameMain.ServerDateTimeString = Utils.ParseDateTimeString(json.getString(Messages.getString("NR_ItemProcess.58")));
					GameMain.ServercurrentTimeMillis = Utils.ParseDateTimeStringMillis(GameMain.ServerDateTimeString);
					GameMain.menu.subpop.Choice = queue.itemIdx;
					GameMain.menu.subpop.SetSub(9);
					switch(queue.itemIdx % 4){
					case 0:
						name = Messages.getString("NR_ItemProcess.59");
						break;
					case 1:
						name = Messages.getString("NR_ItemProcess.60");
						break;
					case 2:
						name = Messages.getString("NR_ItemProcess.61");
						break;
					default:
						name = Messages.getString("NR_ItemProcess.62");
						break;
					}
					if(queue.itemType == 14)
					{
						if(VER_CONFIG.ADBRIX)
						{
						}
					}
					else
					{
						if(VER_CONFIG.ADBRIX)
						{
						}
					}
					break;
				case 29: 																		// pvp 트럼펫 구매
					// Same pattern as the trumpet case, using the PVP counter and sub popup 301.
					ud.PVPTrumpetCount = retCount;
					GameMain.menu.subpop.Choice = queue.itemIdx;
					GameMain.menu.subpop.SetSub(301);
					switch(queue.itemIdx % 4){
					case 0:
						name = Messages.getString("NR_ItemProcess.48");
						break;
					case 1:
						name = Messages.getString("NR_ItemProcess.49");
						break;
					case 2:
						name = Messages.getString("NR_ItemProcess.50");
						break;
					default:
						name = Messages.getString("NR_ItemProcess.51");
						break;
					}
					if(VER_CONFIG.ADBRIX)
					{}
					break;
				case 40:
					// Auto-restart purchases refresh their end time and the server clock the same
					// way the double-speed case does.
					GameMain.AutoRestartTime = (long)Utils.GetTime_Long(json.getString(Messages.getString("NR_ItemProcess.71")));
					GameMain.ServerTime = (long)Utils.GetTime_Long(json.getString(Messages.getString("NR_ItemProcess.72")));
					GameMain.ServerDateTimeString = Utils.ParseDateTimeString(json.getString(Messages.getString("NR_ItemProcess.72")));
					GameMain.ServercurrentTimeMillis = Utils.ParseDateTimeStringMillis(GameMain.ServerDateTimeString);
					GameMain.menu.subpop.Choice = queue.itemIdx;
					GameMain.menu.subpop.SetSub(9);
					switch(queue.itemIdx % 4){
					case 0:
						name = Messages.getString("NR_ItemProcess.73");
						break;
					case 1:
						name = Messages.getString("NR_ItemProcess.74");
						break;
					case 2:
						name = Messages.getString("NR_ItemProcess.75");
						break;
					default:
						name = Messages.getString("NR_ItemProcess.76");
						break;
					}
					if(VER_CONFIG.ADBRIX)
					{}
					break;					
				}
				// Runs for every itemType after the switch. It passes the currency type from the
				// request, and the cash value and code from the reply, to the shared helper.
				Net_ReceiveProcess.SetReturnCash(ud, queue.cashType, retCash, retCode);
				// Re-encodes king 0's level and power-up together with SkillCount. It must follow
				// the switch so that changes made by cases 5 and 9 are included.
				GameMain.KingEncodeData = NativeUtils.SetEncode3(ud.King_Level[0], ud.KingPowerUp[0], ud.SkillCount);
			}
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}
		
	/** 보물 구매하기 */	
	private int BuyCoinEventGamble(JSONObject jsonObj)
	{
		int retCode = -1;
		try {
			JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.330"))).getJSONObject(0));
			NET.DEBUG(Messages.getString("NR_ItemProcess.331"), json.toString());	
			retCode = json.getInt(Messages.getString("NR_ItemProcess.332"));			
			// Code -171 only shows a toast. It is then rewritten to 1, so the caller receives the
			// same code as a success.
			if(retCode == -171){
				Menu.InsertToast(Messages.getString("NR_ItemProcess.333"), 1);
				retCode = 1;
			}
			else if(retCode == 1){
				// Coin is replaced by the server total, not reduced locally.
				ud.Coin = json.getInt(Messages.getString("NR_ItemProcess.334"));
				String frontText = Messages.getString("NR_ItemProcess.335");
				// The chosen slot, 0 to 3, fills the placeholder in the toast format. Any other
				// index leaves the format string as it is.
				int idx = GameMain.menu.mUI.CoinEventBuyIdx; 
				switch(idx){
				case 0:
					frontText = String.format(frontText, Messages.getString("NR_ItemProcess.336"));
					break;
				case 1:
					frontText = String.format(frontText, Messages.getString("NR_ItemProcess.337"));
					break;
				case 2:
					frontText = String.format(frontText, Messages.getString("NR_ItemProcess.338"));
					break;
				case 3:
					frontText = String.format(frontText, Messages.getString("NR_ItemProcess.339"));
					break;
				}
				Menu.InsertToast(frontText, 2);
				// Asks the server to recheck the provider after every successful treasure
				// purchase.
				MainNetwork.BACK_CheckProvider();
			}			
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}
	
	/** 시즌 이벤트 뽑기 */	
	private int SeasonEventGamble(JSONObject jsonObj)
	{
		int retCode = -1;
		try {
			JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.314"))).getJSONObject(0));
			NET.DEBUG(Messages.getString("NR_ItemProcess.315"), json.toString());	
			retCode = json.getInt(Messages.getString("NR_ItemProcess.316"));			
			if(retCode == 1){
				// Only the remaining count, the reward type and the reward amount are stored. The
				// popup reads them later.
				ud.eventNowCount = json.getInt(Messages.getString("NR_ItemProcess.317"));			// 남은 장군뽑기 횟수
				SubPopup.seasonGambleType = json.getInt(Messages.getString("NR_ItemProcess.318"));	// 지급내용(type)
				SubPopup.seasonGambleAmount = json.getInt(Messages.getString("NR_ItemProcess.319"));	// 지급량(value)
				// The ready flag is raised last, so the popup never sees it before the reward type
				// and amount are in place.
				Popup.seasonGambleOk = true;
			}
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}
	
	/** 장군 뽑기 구매 */	
	private int BuyGeneralGamble(JSONObject jsonObj, Queue queue)
	{
			int retCode = -1;
			try {
				JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.81"))).getJSONObject(0));
				NET.DEBUG(Messages.getString("NR_ItemProcess.82"), json.toString());	
				retCode = json.getInt(Messages.getString("NR_ItemProcess.83"));
				
				// Any code other than -59 and 1 is returned unchanged and updates nothing.
				switch(retCode){
				case -59:
					// Code -59 shows a toast and is then reported as 1, the same code as a
					// success.
					Menu.InsertToast(Messages.getString("MenuUI.883"), 1);
					retCode = 1;
					break;
				case 1:
					if(!json.isNull("useRubyMileage")){
						ud.use_ruby_mileage = json.getInt("useRubyMileage");
					}
					JSONArray general_inven = (JSONArray) json.get(Messages.getString("NR_ItemProcess.84"));
					// The start index is the inventory size before the new generals are added. For
					// example, with 20 owned and 3 drawn, the animation covers indices 20, 21 and
					// 22.
					MenuUI.GeneralGambleStartNum = ud.gInven.size();
					MenuUI.GeneralGambleCount = general_inven.length();

					for(int i = 0 ; i < general_inven.length() ; i++){
						JSONObject inven = general_inven.getJSONObject(i);		

						// Every drawn general starts at level 1 with 0 experience, is not
						// equipped, and has all three equipment slots empty, marked -1.
						GeneralInven gi = new GeneralInven();
						gi.idx = inven.getInt(Messages.getString("NR_ItemProcess.85"));
						gi.Num = inven.getInt(Messages.getString("NR_ItemProcess.86")); 
						gi.Level = 1;
						gi.Exp = 0;
						gi.isUpgradeCheck = false;
						gi.isEquip = false;
						gi.equipItems[0] = -1;		// 착용장비													
						gi.equipItems[1] = -1;		// 착용장비													
						gi.equipItems[2] = -1;		// 착용장비	
						// The display string and encoding are built after all fields are set and
						// before the general joins the inventory.
						GeneralInven.SetStr(gi);
						GeneralInven.setGeneralEncode( gi );
						ud.gInven.add(gi);
						// Each drawn general number is passed to the collection check one at a
						// time, so duplicates in one draw are passed more than once.
						Net_ReceiveProcess.CheckDogam(gi.Num);
					}	

					// All three coupon counts are replaced from the reply, not only the one that
					// was used.
					ud.GambleCupon[0] = json.getInt(Messages.getString("NR_ItemProcess.87"));
					ud.GambleCupon[1] = json.getInt(Messages.getString("NR_ItemProcess.88"));
					ud.GambleCupon[2] = json.getInt(Messages.getString("NR_ItemProcess.89"));
					
					ud.Ruby = json.getInt(Messages.getString("NR_ItemProcess.90"));
					ud.Gold = json.getInt(Messages.getString("NR_ItemProcess.91"));
					MenuUI.GeneralGambleStart = true;

					MenuString.MakeGeneralShopText();
					// Mission 15 advances by the number of generals drawn in this reply.
					GameMain.CheckMission(15, general_inven.length()); 
					MainNetwork.SEND_Mission();
					
					MenuUI.GeneralGambleBoastCan = false;
					MenuUI.GeneralGambleFrame_fast = false;
					
					// Reset on every draw, so only type 3 with the coin event active leaves a
					// nonzero value.
					GameInfo.event_coin_gamble = 0;
					String adbrix = Messages.getString("NR_ItemProcess.92");
					// The label defaults to one string. Types 0 to 3 replace it, and type 3 also
					// runs the event side effects.
					switch(queue.itemType){
					case 0:
						adbrix = Messages.getString("NR_ItemProcess.93");
						break;
					case 1:
						adbrix = Messages.getString("NR_ItemProcess.94");
						break;
					case 2:
						adbrix = Messages.getString("NR_ItemProcess.95");			
						break;
					case 3:
						adbrix = Messages.getString("NR_ItemProcess.96");
						if(VER_CONFIG.ADBRIX)
						{
							GameMain.Platform.Adbrix.retention(Messages.getString("NR_ItemProcess.97"), Messages.getString("NR_ItemProcess.98"));
						}
						MenuUI.GeneralGambleBoastCan = true;
						if(GameMain.ABLE_COIN_EVENT){
							GameInfo.event_coin_gamble = json.getInt(Messages.getString("NR_ItemProcess.99"));
							// Coin is increased by the event amount rather than replaced by a
							// server total.
							ud.Coin += GameInfo.event_coin_gamble;
						}
						if(GameMain.ABLE_MUNSANG_EVENT){ 					// 문상 이벤트 관련
							GameInfo.event_myMunsang_state = json.getInt(Messages.getString("NR_ItemProcess.100"));
							System.err.println(Messages.getString("NR_ItemProcess.101")+GameInfo.event_myMunsang_state);
							// If the server reports state 0 while the event count is positive, the
							// client shows state 2 instead.
							if(GameInfo.event_myMunsang_state == 0 && GameInfo.event_munsang_count > 0)
								GameInfo.event_myMunsang_state = 2;
							MainNetwork.SEND_GiftVoucherCount();
						}
						break;
					}
					// With menu version 1, the reply also carries potion and bonus counters. The
					// old values are saved first so that changes can be detected.
					if(VER_CONFIG.MAIN_MENU_VER == 1){
						int precount = ud.generalBonusCount;
						int repotion = ud.potion;
						ud.potion = json.getInt("generalPosion");
						ud.generalBonusCount = json.getInt("gambleCount");
						// A potion change shows the gain in a toast. For example, going from 5 to
						// 8 shows 3.
						if(repotion != ud.potion){
							adbrix = String.format(Messages.getString("MenuAdd.1"), Integer.valueOf(ud.potion - repotion));
							Menu.InsertToast(adbrix, 0);
						}
						// The bonus fires only when the counter moves to exactly 4 from a
						// different value, so repeated replies that already say 4 do not trigger
						// it again.
						if(ud.generalBonusCount == 4 && precount != ud.generalBonusCount){
							MenuUI.Gamble_Bonus_State = 1;
							// Schedules a message refresh at the current server time plus 30000.
							MenuUI.MessageReflashTime = GameMain.ServerTime + 30000L;
							MainNetwork.BACK_CheckProvider();
						}
					}
					if(VER_CONFIG.ADBRIX)
					{
						GameMain.Platform.Adbrix.retention(Messages.getString("NR_ItemProcess.102"), adbrix);
					} 
					break;
				}
			}
			catch (Exception e) {System.err.println(e);}			
			return retCode;
	}
	
	/** 아이템 뽑기 구매 */
	private int BuyItemGamble(JSONObject jsonObj, Queue queue)
	{
		int retCode = -1;
		try {
			JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.103"))).getJSONObject(0));
			NET.DEBUG(Messages.getString("NR_ItemProcess.104"), json.toString());	
			retCode = json.getInt(Messages.getString("NR_ItemProcess.105"));
			if(retCode == 1){
				if(!json.isNull("useRubyMileage")){
					ud.use_ruby_mileage = json.getInt("useRubyMileage");
				}
				JSONArray items_array = (JSONArray) json.get(Messages.getString("NR_ItemProcess.106"));
				// Item draws reuse the general-gamble start and count fields for the reveal
				// animation. The start is the item inventory size before the append.
				MenuUI.GeneralGambleStartNum = ud.items.size();												// 여기는 변수명이 좀 안맞다.
				MenuUI.GeneralGambleCount = items_array.length();											// 여기도
				for(int i = 0 ; i < items_array.length() ; i++){
					JSONObject item = items_array.getJSONObject(i);				
					ItemInven iv = new ItemInven();
					iv.idx = item.getLong(Messages.getString("NR_ItemProcess.107"));
					iv.num = item.getInt(Messages.getString("NR_ItemProcess.108"));		// 인덱스
					iv.level = item.getInt(Messages.getString("NR_ItemProcess.109"));
					iv.stat[0][0] = item.getInt(Messages.getString("NR_ItemProcess.110"));
					iv.stat[0][1] = item.getInt(Messages.getString("NR_ItemProcess.111"));
					iv.stat[1][0] = item.getInt(Messages.getString("NR_ItemProcess.112"));
					iv.stat[1][1] = item.getInt(Messages.getString("NR_ItemProcess.113"));
					iv.stat[2][0] = item.getInt(Messages.getString("NR_ItemProcess.114"));
					iv.stat[2][1] = item.getInt(Messages.getString("NR_ItemProcess.115"));
					iv.stat[3][0] = item.getInt(Messages.getString("NR_ItemProcess.116"));
					iv.stat[3][1] = item.getInt(Messages.getString("NR_ItemProcess.117"));						
					iv.isLock = 0;
					// No is the catalogue index found from the item number. It is used right away
					// to mark that catalogue entry as obtained.
					iv.No = ItemInven.FindNo(iv.num);
					iv.isEquip = false;
					// Here the item is encoded before its display string is built, which is the
					// reverse of the general path above.
					ItemInven.setItemEncode( iv );
					ItemInven.SetStr(iv);
					ud.items.add(iv);
					GameMain.itemInfo[iv.No].isGeted = true;
				}				
				// Ruby, item points and both item coupon counts are replaced from the reply after
				// the loop.
				ud.Ruby = json.getInt(Messages.getString("NR_ItemProcess.118"));
				ud.itemPoint = json.getInt(Messages.getString("NR_ItemProcess.119"));
				ud.itemCoupon[0] = json.getInt(Messages.getString("NR_ItemProcess.120"));
				ud.itemCoupon[1] = json.getInt(Messages.getString("NR_ItemProcess.121"));	
				MenuUI.ItemGambleStart = true;
				
				// Recounts the collection once for the whole batch. ItemSum and ItemReSum do this
				// after each item instead.
				MenuUI.CheckItemDogam();
				if(VER_CONFIG.MAIN_MENU_VER == 1){
					int precount = ud.itemBonusCount;
					int repotion = ud.itemPotion;
					ud.itemPotion = json.getInt("itemPosion");
					ud.itemBonusCount = json.getInt("itemGambleCount");
					if(repotion != ud.itemPotion)
						Menu.InsertToast(String.format(Messages.getString("MenuAdd.2"), Integer.valueOf(ud.itemPotion - repotion)), 0);
					// Same exactly-4 rule as general draws, but it sets bonus state 2 to mark an
					// item gamble.
					if(ud.itemBonusCount == 4 && precount != ud.itemBonusCount){
						MenuUI.Gamble_Bonus_State = 2;
						MenuUI.MessageReflashTime = GameMain.ServerTime + 30000L;
						MainNetwork.BACK_CheckProvider();
					}
				}
			}						
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}
		
	/** 장군 업그레이드 */	
	private int UpgradeGeneral(JSONObject jsonObj, Queue queue)
	{
		int retCode = -1;
		try {
			JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.122"))).getJSONObject(0));
			NET.DEBUG(Messages.getString("NR_ItemProcess.123"), json.toString());	
			retCode = json.getInt(Messages.getString("NR_ItemProcess.124"));
			if(retCode == 1){
				if(!json.isNull("useRubyMileage")){
					ud.use_ruby_mileage = json.getInt("useRubyMileage");
				}
				// upgradeType 100 takes the promotion path. Every other value is a normal upgrade
				// whose type and experience gain go to the menu.
				int upgradeType = json.getInt(Messages.getString("NR_ItemProcess.125"));
				ud.Gold = json.getInt(Messages.getString("NR_ItemProcess.126"));
				ud.Ruby = json.getInt(Messages.getString("NR_ItemProcess.127"));
				
				// Promotion advances mission 17 by one. A normal upgrade advances mission 16 by
				// queue.itemIdx and daily mission 3 by one.
				if(upgradeType == 100){
					GameMain.GeneralPromotionGo = true;
					GameMain.CheckMission(17, 1);
					MainNetwork.SEND_Mission();	
					
					if(VER_CONFIG.ADBRIX)
					{
						GameMain.Platform.Adbrix.retention(Messages.getString("NR_ItemProcess.128"), queue.who + Messages.getString("NR_ItemProcess.129"));
					}
				}
				else{
					MenuUI.GeneralUpgradeType = upgradeType;
					// The experience gain from the reply is stored for the upgrade screen to
					// animate.
					MenuUI.GeneralUpgradeGetExp = json.getInt(Messages.getString("NR_ItemProcess.130"));;
					GameMain.GeneralUpgradeGo = true;
					GameMain.CheckMission(16, queue.itemIdx);
					MainNetwork.SEND_Mission();
					GameMain.CheckDailyMission(3, 1);						// 일일미션
					MainNetwork.SEND_DailyMission();		
					if(VER_CONFIG.MAIN_MENU_VER == 1){
						// The potion total is refreshed and the menu's per-upgrade potion counter
						// is cleared to 0.
						ud.potion = json.getInt("generalPosion");
						MenuUI.usePotionCount = 0;
					}
					if(VER_CONFIG.ADBRIX)
					{
						GameMain.Platform.Adbrix.retention(Messages.getString("NR_ItemProcess.131"), queue.who + Messages.getString("NR_ItemProcess.132"));
					}
					// Only Japanese builds count a normal general upgrade toward a Play Games
					// achievement.
					if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP)
					{									
						GameMain.Platform.playgame.Achievement_increment(GameMain.MainActivity.getString(BaseActivity.getResourceID("string.achievement")),1);
					}
				}
			}						
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}
	
	/** 장군 오버파워 */	
	private int OverPowerGeneral(JSONObject jsonObj, Queue queue)
	{
		int retCode = -1;
		try {
				JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.133"))).getJSONObject(0));
				NET.DEBUG(Messages.getString("NR_ItemProcess.134"), json.toString());	
				retCode = json.getInt(Messages.getString("NR_ItemProcess.135"));
				if(retCode == 1){
					// The over-power count, the three stat values and the current type all come
					// from the reply. The menu displays them when GeneralOverPowerGo is set.
					MenuUI.OverPowerCount = json.getInt(Messages.getString("NR_ItemProcess.136"));
					MenuUI.OverPowerAtt = json.getInt(Messages.getString("NR_ItemProcess.137"));
					MenuUI.OverPowerHP =  json.getInt(Messages.getString("NR_ItemProcess.138"));
					MenuUI.OverPowerSkill = json.getInt(Messages.getString("NR_ItemProcess.139"));
					MenuUI.OverPowerNowType = json.getInt(Messages.getString("NR_ItemProcess.140"));
					// At or above the maximum count, each of the three stat values is raised by
					// one after reading. For example, count 10 with a maximum of 10 and Att 4
					// shows 5.
					if(MenuUI.OverPowerCount >= GameMain.GENERAL_OVER_POWER_MAX){
						MenuUI.OverPowerAtt++;
						MenuUI.OverPowerHP++;
						MenuUI.OverPowerSkill++;
					}
					ud.Gold = json.getInt(Messages.getString("NR_ItemProcess.141"));
					ud.Ruby = json.getInt(Messages.getString("NR_ItemProcess.142"));
					
					GameMain.GeneralOverPowerGo = true;
					if(VER_CONFIG.ADBRIX)
					{
					}
				}						
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}
	
	/** 장군 슈퍼파워 */	
	private int SuperPowerGeneral(JSONObject jsonObj, Queue queue)
	{
		int retCode = -1;
		try {
			JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.145"))).getJSONObject(0));
			NET.DEBUG(Messages.getString("NR_ItemProcess.146"), json.toString());	
			retCode = json.getInt(Messages.getString("NR_ItemProcess.147"));
			if(retCode == 1){
				// Soul stones and gold are replaced from the reply. The super-power flag then
				// tells the menu to run its sequence.
				ud.SuperStone = json.getInt(Messages.getString("NR_ItemProcess.148"));
				ud.Gold = json.getInt(Messages.getString("NR_ItemProcess.149"));
				GameMain.GeneralSuperPowerGo = true;
				if(VER_CONFIG.ADBRIX)	{GameMain.Platform.Adbrix.retention(Messages.getString("NR_ItemProcess.150"), queue.who + Messages.getString("NR_ItemProcess.151"));}
			}						
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}

	/** 장군 다시하기 */		
	private int RemakeGeneral(JSONObject jsonObj, Queue queue)
	{
		int retCode = -1;
		try {
			JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.152"))).getJSONObject(0));
			NET.DEBUG(Messages.getString("NR_ItemProcess.153"), json.toString());	
			retCode = json.getInt(Messages.getString("NR_ItemProcess.154"));
			if(retCode == 1){
				// queue.who is the position of the general in gInven. An out-of-range index
				// throws, the catch handles it, and nothing is changed.
				GeneralInven gi = ud.gInven.get(queue.who);
				// The general keeps its slot and server idx but gets a new number. Level,
				// experience and all over-power and super counters are reset.
				gi.Num = json.getInt(Messages.getString("NR_ItemProcess.155"));
				gi.Level = 1;
				gi.Exp = 0;
				gi.overPowerSkill = 0;
				gi.overPowerHP = 0;
				gi.overPowerAtt = 0;
				gi.overPowerCount = 0;
				gi.superCount = 0; 
				// The display string and encoding are rebuilt after the reset, then the new number
				// is checked against the collection.
				GeneralInven.SetStr(gi);
				GeneralInven.setGeneralEncode( gi );
				Net_ReceiveProcess.CheckDogam(gi.Num);
				ud.Gold = json.getInt(Messages.getString("NR_ItemProcess.156"));
				// Setting the remake popup frame to -1 moves the remake animation on.
				Popup.GeneralRemakeFrame = -1;
				// The event label adds 3 to the general number's thousands part. For example, Num
				// 2005 gives 2 + 3 = 5.
				if(VER_CONFIG.ADBRIX)	{GameMain.Platform.Adbrix.retention(Messages.getString("NR_ItemProcess.157"), Messages.getString("NR_ItemProcess.158") + (gi.Num/1000 + 3));}
			}						
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;		
	}
	
	/** 펫 업그레이드 */	
	private int UpgradePet(JSONObject jsonObj, Queue queue)
	{
		int retCode = -1;
		try {
			JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.159"))).getJSONObject(0));
			NET.DEBUG(Messages.getString("NR_ItemProcess.160"), json.toString());	
			retCode = json.getInt(Messages.getString("NR_ItemProcess.161"));
			if(retCode == 1){
				int retCash = json.getInt(Messages.getString("NR_ItemProcess.162"));
				// The shared helper receives the request's currency type and the cash value from
				// the reply.
				Net_ReceiveProcess.SetReturnCash(ud, queue.cashType, retCash, retCode);
				// Resetting the frame to 0 restarts the pet upgrade animation.
				GameMain.menu.pop.PetUpgradeFrame = 0;				
				if(retCode == 1){
					// After the upgrade, push messages are sent to all users.
					TimeCheck.SendAllUserPush();	// 푸시메세지 보내자.
				}
			}						
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}
	
	/** 펫 진화&진화초기화 */
	private int PetExEx(JSONObject jsonObj, Queue queue)
	{
		int retCode = -1;
		try {
			JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.309"))).getJSONObject(0));
			NET.DEBUG(Messages.getString("NR_ItemProcess.310"), json.toString());	
			retCode = json.getInt(Messages.getString("NR_ItemProcess.311"));
			if(retCode == 1){
				// Candy is updated on every success, whether or not the evolution type changes.
				ud.Candy = json.getInt(Messages.getString("NR_ItemProcess.312"));
				// If the requested type differs from the stored one, the pet evolves or resets and
				// its level comes from the reply. Type 0 means a reset. If the type is the same,
				// only the popup frame restarts.
				if(ud.petExType[queue.itemIdx] != queue.itemType){
					ud.petExType[queue.itemIdx] = queue.itemType;
					ud.petExLevel[queue.itemIdx] = json.getInt(Messages.getString("NR_ItemProcess.313"));
					if(queue.itemType == 0){
						MenuUI.PetExResetSuccess = true;
					}
					else{
						MenuUI.PetExSuccess = true;
					}
					// Recomputes the pet evolution state after the type and level are stored.
					MenuUI.CheckPetEx();
				}
				else{
					GameMain.menu.pop.PetUpgradeFrame = 0;
				}
			}						
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}
	
	/** 병사 업그레이드 */	
	private int UpgradeSoldier(JSONObject jsonObj, Queue queue)
	{
		int retCode = -1;
		try {
			JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.163"))).getJSONObject(0));
			NET.DEBUG(Messages.getString("NR_ItemProcess.164"), json.toString());	
			retCode = json.getInt(Messages.getString("NR_ItemProcess.165"));
			// The cash field is read before the code is checked, so failure replies must carry it
			// too. If it is missing, the method returns the server code without the popup and
			// sound steps.
			int retCash = json.getInt(Messages.getString("NR_ItemProcess.166"));
			// Called with the raw server code, including failure codes. The helper decides what to
			// do with each code.
			Net_ReceiveProcess.SetReturnCash(ud, queue.cashType, retCash, retCode);
			if(retCode == 1){
				GameMain.menu.pop.isSuccessSoldierUpgrade = true;
				TimeCheck.SendAllUserPush();	// 푸시메세지 보내자.
				if(VER_CONFIG.ADBRIX)
				{
					GameMain.Platform.Adbrix.retention(Messages.getString("NR_ItemProcess.167") + queue.itemIdx, Messages.getString("NR_ItemProcess.168"));
				}
			}
			else if(retCode == -28){
				GameMain.menu.pop.isSuccessSoldierUpgrade = false;
				retCode = 1;
				if(VER_CONFIG.ADBRIX)
				{
					GameMain.Platform.Adbrix.retention(Messages.getString("NR_ItemProcess.169") + queue.itemIdx, Messages.getString("NR_ItemProcess.170"));
				}
			} 	
			// Runs for every code that reaches it, so the result popup and unit sound play on
			// success, on -28 and on other failures.
			GameMain.menu.pop.PopMode = 2;
			// The sound index is the chosen unit offset by 12.
			Sound.PlayEffSnd(GameMain.menu.mUI.ChoiceUnit + 12);
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}
	
	/** 장군 팔기 */
	private int SellGeneral(JSONObject jsonObj)
	{
		int retCode = -1;
		try {
			JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.171"))).getJSONObject(0));
			NET.DEBUG(Messages.getString("NR_ItemProcess.172"), json.toString());	
			retCode = json.getInt(Messages.getString("NR_ItemProcess.173"));
			if(retCode == 1){
				// Gold is replaced by the server total. GeneralSell tells the menu to remove the
				// sold general.
				ud.Gold = json.getInt(Messages.getString("NR_ItemProcess.174"));
				GameMain.GeneralSell = true;
			}						
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}
	
	/** 장군 팔기 올 */
	private int SellGeneralAll(JSONObject jsonObj)
	{
		int retCode = -1;
		try {
			JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.320"))).getJSONObject(0));
			NET.DEBUG(Messages.getString("NR_ItemProcess.321"), json.toString());	
			retCode = json.getInt(Messages.getString("NR_ItemProcess.322"));
			if(retCode == 1){
				// Same handling as a single sale: only the gold total and the sell flag change.
				ud.Gold = json.getInt(Messages.getString("NR_ItemProcess.323"));
				GameMain.GeneralSell = true;
			}						
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}
	
	/** 슈퍼장군에 필요한 소울 만들기 */
	private int MakeSuperStone(JSONObject jsonObj)
	{
		int retCode = -1;
		try {
			JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.324"))).getJSONObject(0));
			NET.DEBUG(Messages.getString("NR_ItemProcess.325"), json.toString());	
			retCode = json.getInt(Messages.getString("NR_ItemProcess.326"));
			
			// Code -165 shows a toast and returns 1 at once. Any other code except 1 returns
			// unchanged before anything is updated.
			if(retCode == -165)
			{
				Menu.InsertToast(Messages.getString("NR_ItemProcess.327"), 1);
				return 1;
			}
			else if(retCode != 1)
			{
				return retCode;
			}
			
			// 서버에서 최신 정보불러오기
			ud.SuperStone = json.getInt(Messages.getString("NR_ItemProcess.328"));
			// On success, both the soul stone count and the chip count are replaced with the
			// server's values.
			ud.SuperStoneChip = json.getInt(Messages.getString("NR_ItemProcess.329"));
	    
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;		
	}
	
	/** 아이템 팔기 */
	private int SellItem(JSONObject jsonObj)
	{
		int retCode = -1;
		try {
			JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.175"))).getJSONObject(0));
			NET.DEBUG(Messages.getString("NR_ItemProcess.176"), json.toString());	
			retCode = json.getInt(Messages.getString("NR_ItemProcess.177"));
			if(retCode == 1){
				// Gold is replaced by the server total. ItemSell tells the menu to remove the sold
				// item.
				ud.Gold = json.getInt(Messages.getString("NR_ItemProcess.178"));
				GameMain.ItemSell = true;
			}						
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}
	
	/** 인벤 확장 */
	private int InvenUpgrade(JSONObject jsonObj, Queue queue)
	{
		int retCode = -1;
		try {
			JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.179"))).getJSONObject(0));
			NET.DEBUG(Messages.getString("NR_ItemProcess.180"), json.toString());	
			retCode = json.getInt(Messages.getString("NR_ItemProcess.181"));
			if(retCode == 1){
				if(!json.isNull("useRubyMileage")){
					ud.use_ruby_mileage = json.getInt("useRubyMileage");
				}
				// queue.itemIdx chooses the inventory to enlarge: 0 for generals, 1 for items, 2
				// for relics. Any other index still updates Ruby and the achievement.
				if(queue.itemIdx == 0){
					ud.MaxInvenCount = json.getInt(Messages.getString("NR_ItemProcess.182"));
					Menu.InsertToast(Messages.getString("NR_ItemProcess.183"), 2);
					MenuUI.SetGeneralGo = true;
				}
				else if(queue.itemIdx == 1){
					ud.MaxItemInvenCount = json.getInt(Messages.getString("NR_ItemProcess.184"));
					Menu.InsertToast(Messages.getString("NR_ItemProcess.185"), 2);
					MenuUI.SetItemGo = true;
				}
				else if(queue.itemIdx == 2){
					ud.MaxRelicInvenCount = json.getInt(Messages.getString("NR_ItemProcess.186"));
					Menu.InsertToast(Messages.getString("NR_ItemProcess.187"), 2);
					MenuUI.SetRelicGo = true;
				}
				// Ruby is replaced after whichever capacity branch ran.
				ud.Ruby = json.getInt(Messages.getString("NR_ItemProcess.188"));
				if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP)
				{										
					GameMain.Platform.playgame.Achievement_increment(GameMain.MainActivity.getString(BaseActivity.getResourceID("string.achievement_3")),1);
				}
			}						
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}
	
	/** 왕의화살레벨업 */
	private int KingArrowUpgrade(JSONObject jsonObj, Queue queue)
	{
		int retCode = -1;
		try {
			JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.189"))).getJSONObject(0));
			NET.DEBUG(Messages.getString("NR_ItemProcess.190"), json.toString());	
			retCode = json.getInt(Messages.getString("NR_ItemProcess.191"));
			if(retCode == 1){
				if(!json.isNull("useRubyMileage")){
					ud.use_ruby_mileage = json.getInt("useRubyMileage");
				}
				// Ruby is replaced first, then the menu applies the arrow power-up locally and
				// push messages go out.
				ud.Ruby = json.getInt(Messages.getString("NR_ItemProcess.192"));
				MenuUI.SetKingArrowPowerUp();
				TimeCheck.SendAllUserPush();	// 푸시메세지 보내자.
				if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP)
				{										
					GameMain.Platform.playgame.Achievement_increment(GameMain.MainActivity.getString(BaseActivity.getResourceID("string.achievement_4")),1);
				}
			}						
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}
	
	/** 아이템 착용 */
	private int EquipItem(JSONObject jsonObj, Queue queue)
	{
		int retCode = -1;
		try {
			JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.250"))).getJSONObject(0));
			NET.DEBUG(Messages.getString("NR_ItemProcess.251"), json.toString());	
			retCode = json.getInt(Messages.getString("NR_ItemProcess.252"));
			if(retCode == 1){
				// Only the client's equip state changes, set from queue.itemIdx. The reply carries
				// no item data for this request.
				MenuUI.itemEquipState = queue.itemIdx;
			}						
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}
	
	/** 아이템 강화 */
	private int ItemUpgrade(JSONObject jsonObj, Queue queue)
	{
		int retCode = -1;
		try {
			JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.253"))).getJSONObject(0));
			NET.DEBUG(Messages.getString("NR_ItemProcess.254"), json.toString());	
			retCode = json.getInt(Messages.getString("NR_ItemProcess.255"));
			if(retCode == 1){
				// The upgraded item comes back as element 0 of a nested array inside the reply
				// object.
				JSONObject item = (JSONObject) (((JSONArray) json.get(Messages.getString("NR_ItemProcess.256"))).getJSONObject(0));
				// The upgrade screen's item object is overwritten in place, so everything holding
				// that reference sees the new level and stats without a lookup.
				ItemInven iv = MenuUI.imsiItemInven;
				iv.idx = item.getLong(Messages.getString("NR_ItemProcess.257"));
				iv.num = item.getInt(Messages.getString("NR_ItemProcess.258"));							// 아이템넘버
				iv.level = item.getInt(Messages.getString("NR_ItemProcess.259"));
				iv.stat[0][0] = item.getInt(Messages.getString("NR_ItemProcess.260"));
				iv.stat[0][1] = item.getInt(Messages.getString("NR_ItemProcess.261"));
				iv.stat[1][0] = item.getInt(Messages.getString("NR_ItemProcess.262"));
				iv.stat[1][1] = item.getInt(Messages.getString("NR_ItemProcess.263"));
				iv.stat[2][0] = item.getInt(Messages.getString("NR_ItemProcess.264"));
				iv.stat[2][1] = item.getInt(Messages.getString("NR_ItemProcess.265"));
				iv.stat[3][0] = item.getInt(Messages.getString("NR_ItemProcess.266"));
				iv.stat[3][1] = item.getInt(Messages.getString("NR_ItemProcess.267"));						
				// The encoding and display string are rebuilt after the stats change.
				ItemInven.setItemEncode( iv );
				ItemInven.SetStr(iv);
				ud.Gold = json.getInt(Messages.getString("NR_ItemProcess.268"));
				ud.Candy = json.getInt(Messages.getString("NR_ItemProcess.269"));
				if(VER_CONFIG.MAIN_MENU_VER == 1){
					ud.itemPotion = json.getInt("itemPosion");
					// Once potions run out, the bonus-ratio option is turned off so the next
					// upgrade does not assume one.
					if(ud.itemPotion <= 0)
						MenuUI.itemUpgradeBonusRatio = false;
				}
				MenuUI.ItemUpgradeEnd = true;
				if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP)
				{										
					GameMain.Platform.playgame.Achievement_increment(GameMain.MainActivity.getString(BaseActivity.getResourceID("string.achievement_5")),1);
				}
			}						
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}
	
	/** 아이템 소환 퍼펙트 */	
	private int ItemSum(JSONObject jsonObj)
	{
		int retCode = -1;
		try {
			JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.270"))).getJSONObject(0));
			NET.DEBUG(Messages.getString("NR_ItemProcess.271"), json.toString());	
			retCode = json.getInt(Messages.getString("NR_ItemProcess.272"));
			if(retCode == 1){
				// Each returned item is added as a new unlocked, unequipped entry and marked
				// obtained in the catalogue.
				JSONArray items_array = (JSONArray) json.get(Messages.getString("NR_ItemProcess.273"));
				for(int i = 0 ; i < items_array.length() ; i++){
					JSONObject item = items_array.getJSONObject(i);
					ItemInven iv = new ItemInven();
					iv.idx = item.getLong(Messages.getString("NR_ItemProcess.274"));
					iv.num = item.getInt(Messages.getString("NR_ItemProcess.275"));
					iv.level = item.getInt(Messages.getString("NR_ItemProcess.276"));
					iv.stat[0][0] = item.getInt(Messages.getString("NR_ItemProcess.277"));
					iv.stat[0][1] = item.getInt(Messages.getString("NR_ItemProcess.278"));
					iv.stat[1][0] = item.getInt(Messages.getString("NR_ItemProcess.279"));
					iv.stat[1][1] = item.getInt(Messages.getString("NR_ItemProcess.280"));
					iv.stat[2][0] = item.getInt(Messages.getString("NR_ItemProcess.281"));
					iv.stat[2][1] = item.getInt(Messages.getString("NR_ItemProcess.282"));
					iv.stat[3][0] = item.getInt(Messages.getString("NR_ItemProcess.283"));
					iv.stat[3][1] = item.getInt(Messages.getString("NR_ItemProcess.284"));				
					iv.isLock = 0;
					iv.No = ItemInven.FindNo(iv.num);
					iv.isEquip = false;
					ItemInven.setItemEncode( iv );
					ItemInven.SetStr(iv);
					ud.items.add(iv);			// 인벤에 추가
					GameMain.itemInfo[iv.No].isGeted = true;			// 인벤에 넣으면서 도감도 넣었다.
					// Runs inside the loop, so the category counts are recomputed after every
					// added item.
					MenuUI.CheckItemDogam();	// 카테고리별 카운트 하는거
				}	
				// Only gold is replaced. ItemReSum also replaces Ruby.
				ud.Gold = json.getInt(Messages.getString("NR_ItemProcess.285"));
				MenuUI.ItemSumEnd = true;
			}
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}
	
	/** 아이템 소환 퍼펙트 itemReSum */	
	private int ItemReSum(JSONObject jsonObj)
	{
		int retCode = -1;
		try {
			JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.286"))).getJSONObject(0));
			NET.DEBUG(Messages.getString("NR_ItemProcess.287"), json.toString());	
			retCode = json.getInt(Messages.getString("NR_ItemProcess.288"));
			if(retCode == 1){
				// Same item building as ItemSum. Afterwards, both gold and Ruby are replaced and a
				// different completion flag is raised.
				JSONArray items_array = (JSONArray) json.get(Messages.getString("NR_ItemProcess.289"));
				for(int i = 0 ; i < items_array.length() ; i++){
					JSONObject item = items_array.getJSONObject(i);
					ItemInven iv = new ItemInven();
					iv.idx = item.getLong(Messages.getString("NR_ItemProcess.290"));
					iv.num = item.getInt(Messages.getString("NR_ItemProcess.291"));
					iv.level = item.getInt(Messages.getString("NR_ItemProcess.292"));
					iv.stat[0][0] = item.getInt(Messages.getString("NR_ItemProcess.293"));
					iv.stat[0][1] = item.getInt(Messages.getString("NR_ItemProcess.294"));
					iv.stat[1][0] = item.getInt(Messages.getString("NR_ItemProcess.295"));
					iv.stat[1][1] = item.getInt(Messages.getString("NR_ItemProcess.296"));
					iv.stat[2][0] = item.getInt(Messages.getString("NR_ItemProcess.297"));
					iv.stat[2][1] = item.getInt(Messages.getString("NR_ItemProcess.298"));
					iv.stat[3][0] = item.getInt(Messages.getString("NR_ItemProcess.299"));
					iv.stat[3][1] = item.getInt(Messages.getString("NR_ItemProcess.300"));				
					iv.isLock = 0;
					iv.No = ItemInven.FindNo(iv.num);
					iv.isEquip = false;
					ItemInven.setItemEncode( iv );
					ItemInven.SetStr(iv);
					ud.items.add(iv);			// 인벤에 추가
					GameMain.itemInfo[iv.No].isGeted = true;			// 인벤에 넣으면서 도감도 넣었다.
					MenuUI.CheckItemDogam();	// 카테고리별 카운트 하는거
				}	
				ud.Gold = json.getInt(Messages.getString("NR_ItemProcess.301"));
				ud.Ruby = json.getInt(Messages.getString("NR_ItemProcess.302"));
				MenuUI.ItemReSumEnd = true;
			}
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}
	
	/** 아이템 도감 보상 */
	private int ItemDogamReward(JSONObject jsonObj, Queue queue)
	{
		int retCode = -1;
		try {
			JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.303"))).getJSONObject(0));
			NET.DEBUG(Messages.getString("NR_ItemProcess.304"), json.toString());	
			retCode = json.getInt(Messages.getString("NR_ItemProcess.305"));
			if(retCode == 1){
				ud.Ruby = json.getInt(Messages.getString("NR_ItemProcess.306"));
				Sound.PlayEffSnd(20);
				// queue.itemIdx holds an item number, mapped here to a catalogue index. A negative
				// result skips the reward flag and toast, but Ruby, the sound and the recount
				// still apply.
				int no = ItemInven.FindNo(queue.itemIdx);
				if(no >= 0){
					GameMain.itemInfo[no].reward = true;
					Menu.InsertToast(String.format(Messages.getString("NR_ItemProcess.308"), GameMain.itemInfo[no].Name), 3);
				}
				MenuUI.CheckItemDogam();
			}						
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}
	
	/** 인앱가능?결제	 */
	protected int PurchaseRequest(JSONObject jsonObj, Queue queue)
	{
		int retCode = -1;
		try {
			// Only Korean and Japanese builds read this reply. Other countries return -1 without
			// reading it.
			if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.KR ||
					BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP){
				JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.203"))).getJSONObject(0));
				NET.DEBUG(Messages.getString("NR_ItemProcess.204"), json.toString());	
				retCode = json.getInt(Messages.getString("NR_ItemProcess.205"));
				if(retCode == 1){
					String serverReceipt = json.getString(Messages.getString("NR_ItemProcess.206"));
					// The receipt from the server and the request's product id are passed to the
					// billing object to start the purchase.
					gMain.inApp.InAppBuy(queue.pid, serverReceipt); 			            			
				}						
			}
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}
	
	/** 결제완료	 */
	protected int PurchaseConsume(JSONObject jsonObj)
	{
		// The result depends on isSuccessed, not on one return code. Each product in the reply is
		// consumed on its own.
		boolean isSuccessed = false;
		boolean needPlusRubyMileage = false;
		// Snapshot of Ruby before any grant, used for the gain shown in a toast.
		int preRubyCount = ud.Ruby;
		try {
			// Unlike the other handlers, this payload is a single JSON object, not an array.
			JSONObject json = (JSONObject) (((JSONObject)jsonObj.get(Messages.getString("NR_ItemProcess.207"))));
			NET.DEBUG(Messages.getString("NR_ItemProcess.208"), json.toString());	
			ud.RubyMileage = json.getInt(Messages.getString("NR_ItemProcess.209"));
			ud.purchaseEventCheck = json.getInt(Messages.getString("NR_ItemProcess.210"));
			// A positive mileage value opens the mileage popup for type 2. It also plans to add
			// PRICE.MILEAGE_REWORD_RUBY after the first product's items.
			if(json.getInt(Messages.getString("NR_ItemProcess.211")) > 0){										// 적립금을 루비로 바꿔준다.
				GameMain.menu.subpop.MileageNum = 2;
				GameMain.menu.subpop.SetSub(-1);
				needPlusRubyMileage = true;
			}
			ud.LastPurchaseMonth = json.getInt(Messages.getString("NR_ItemProcess.212"));
			
			JSONArray	productArray = (JSONArray) json.get(Messages.getString("NR_ItemProcess.213"));		    
		    for(int i = 0 ; i < productArray.length(); i++){
		    	JSONObject	product = productArray.getJSONObject(i);
		    	long receiveIdx = product.getLong(Messages.getString("NR_ItemProcess.214"));
		    	String product_explan = product.getString(Messages.getString("NR_ItemProcess.215"));
				String purchaseToken = product.getString(Messages.getString("NR_ItemProcess.216"));
				JSONArray itemArray = (JSONArray) product.get(Messages.getString("NR_ItemProcess.217"));
				for(int j = 0 ; j < itemArray.length(); j++){
					JSONObject	item = itemArray.getJSONObject(j);
					int type = item.getInt(Messages.getString("NR_ItemProcess.218"));
					// For products whose description matches this key, the Ruby snapshot is
					// retaken at each Ruby item, so the toast shows only that product's gain.
					if(product_explan.equals(Messages.getString("NR_ItemProcess.219"))){
						if(type == 2)
						{
							preRubyCount = ud.Ruby;
						}
					}
					// A Ruby item in the product cancels the planned mileage top-up.
					if(type == 2){														// 적립금을 루비로 바꿔준다.
						needPlusRubyMileage = false;
					}
					// Items of type 0 grant nothing and are only checked for the product toast.
					if(type != 0){
						int remainCount = item.getInt(Messages.getString("NR_ItemProcess.220"));
						long remainTime = (long)Utils.GetTime_Long(item.getString(Messages.getString("NR_ItemProcess.221")));
						// Timed item types are credited with an end time and the rest with a
						// count. Both go through the same helper with code 1.
						if(Net_ReceiveProcess.isTimeCheckItem(type)){
							Net_ReceiveProcess.SetReturnCash(ud, type, remainTime, 1);		
							// Copies the end time into the matching GameMain timer. Types 11 and
							// 16 share the auto-bot timer, and other timed types update no timer
							// here.
							switch(type){
							case 40:
								GameMain.AutoRestartTime = remainTime;
								break;
							case 14:
								GameMain.GoldBoosterTime = remainTime;
								break;	
							case 15:
								GameMain.ExpBoosterTime = remainTime;
								break;	
							case 38:
								GameMain.PowerBoosterTime = remainTime;
								break;	
							case 11:
							case 16:
								GameMain.AutoBotTime = remainTime;
								break;	
							}
						}
						else{
							Net_ReceiveProcess.SetReturnCash(ud, type, remainCount, 1);		
						}
						// A monthly-event flag on an item shows a toast with the month number
						// saved above.
						int monthEvent = item.getInt(Messages.getString("NR_ItemProcess.222"));
						if(monthEvent == 1){
							Menu.InsertToast(String.format(Messages.getString("NR_ItemProcess.223"), Integer.valueOf(ud.LastPurchaseMonth)), 2);
						}						
					}
					// For products with this description, Ruby items report their gain. For
					// example, a snapshot of 100 and a current 400 shows 300. Other types report
					// only the item name.
					if(product_explan.equals(Messages.getString("NR_ItemProcess.224"))){
						if(type == 2){
							Menu.InsertToast(String.format(Messages.getString("NR_ItemProcess.226"), Messages.getString(NET.ITEM_NAME[type]), Integer.valueOf(ud.Ruby - preRubyCount)), 2);
						}
						else{
							Menu.InsertToast(String.format(Messages.getString("NR_ItemProcess.227"), Messages.getString(NET.ITEM_NAME[type])), 2);
						}
					}
				}
				// The flag is cleared after use and only set before the loop, so at most one
				// top-up is added for the whole reply.
				if(needPlusRubyMileage){														// 적립금을 루비로 바꿔준다.
					ud.Ruby += PRICE.MILEAGE_REWORD_RUBY;
					needPlusRubyMileage = false;
				}
				String pid = product.getString(Messages.getString("NR_ItemProcess.228"));
				// The month-cash and relay fields are read from the outer object, so each product
				// rewrites the same values.
				ud.monthCashTime = (long)Utils.GetTime_Long(json.getString(Messages.getString("NR_ItemProcess.229"))); 
				ud.monthCashTodayGet = json.getInt(Messages.getString("NR_ItemProcess.230"));
				ud.monthCashBig = json.getInt(Messages.getString("NR_ItemProcess.231"));
				ud.randomBox = json.getInt(Messages.getString("NR_ItemProcess.232"));
				ud.rellayPurchase = json.getInt(Messages.getString("NR_ItemProcess.233"));
				if(VER_CONFIG.ADBRIX){
					// Optional fields default to 0.0 and empty strings. A price that cannot be
					// parsed throws and stops the loop.
					Double price = 0.0;
					String serverReceipt = "";
					String order_id = "";
					if(!product.isNull("price"))
						price = Double.parseDouble(  product.getString("price")   );
					if(!product.isNull("serverReceipt"))
						serverReceipt = product.getString("serverReceipt");			
					if(!product.isNull("order_id"))
						order_id = product.getString("order_id");
					
					GameMain.Platform.Adbrix.buy(pid, price, order_id, serverReceipt);
					GameMain.Platform.Adbrix.retention(Messages.getString("NR_ItemProcess.234"), pid);
				}
				// The per-product code decides how the purchase is consumed: 1 means consume with
				// true, -73 means consume with false, and both count as success. Any other code
				// consumes with false without success.
				int retCode = product.getInt(Messages.getString("NR_ItemProcess.235"));
				// 제대로 사라졌던, 혹은 서버에서 있는 아이템이어서 사라져야하는것
				if(retCode == 1){
					gMain.inApp.InAppConsume(purchaseToken, receiveIdx, product_explan, true);
					isSuccessed = true;
				}
				// 서버에서 없는거라서 지우라고 한 아이템
				else if(retCode == -73){
					gMain.inApp.InAppConsume(purchaseToken, receiveIdx, product_explan, false);
					isSuccessed = true;
				}
				// 위처럼 다소비를 해야하는데 일단 여기선 다른 이유에 의해서 지워졌다.
				else{
					gMain.inApp.InAppConsume(purchaseToken, receiveIdx, product_explan, false);	
				}
		    } 
		}
		catch (Exception e) {System.err.println(e);}			
		// Runs even after an exception, so the message refresh and the provider check happen after
		// every consume reply.
		MenuUI.MessageReflashTime = GameMain.ServerTime + 30000L;
		MenuUI.MessageReflash = true;
		MainNetwork.BACK_CheckProvider();
		// Returns 1 if any product was consumed with code 1 or -73, even if a later product
		// failed.
		return isSuccessed ? 1 : -1;
	}
	
	/** 무료 뽑기 */
	private int FreeCoupon(JSONObject jsonObj)
	{
		int retCode = -1;
		try {
			JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.236"))).getJSONObject(0));
			NET.DEBUG(Messages.getString("NR_ItemProcess.237"), json.toString());	
			retCode = json.getInt(Messages.getString("NR_ItemProcess.238"));
			if(retCode == 1){
				// The alarm is set to fire 10000 before the next free time. For example, with
				// ServerTime 50000 and a next time of 110000, the delay is 50000.
				GameMain.nextFreeCouponTime = (long)Utils.GetTime_Long(json.getString(Messages.getString("NR_ItemProcess.239"))); 
				GameMain.setAlarm(1, GameMain.nextFreeCouponTime - GameMain.ServerTime - 10000L, Messages.getString("NR_ItemProcess.241"), true);
				// On success, the general gamble request is sent straight away with argument 2.
				MainNetwork.SEND_BuyGeneral(2);		// 여기서 바로 구매 눌러버린다.
			}						
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}
	
	/** 무료 아이템 뽑기쿠폰 */
	private int FreeItemCoupon(JSONObject jsonObj)
	{
		int retCode = -1;
		try {
			JSONObject json = (JSONObject) (((JSONArray) jsonObj.get("freeItemCoupon")).getJSONObject(0));
			NET.DEBUG("FREE_ITEM_COUPON", json.toString());	
			retCode = json.getInt("retCode");
			if(retCode == 1){
				// Same scheduling as the free general coupon, but it uses the item coupon time and
				// the menu's item message.
				GameMain.nextFreeItemCouponTime = (long)Utils.GetTime_Long(json.getString("freeItemCouponTime")); 
				GameMain.setAlarm(1, GameMain.nextFreeItemCouponTime - GameMain.ServerTime - 10000L, Messages.getString("MenuUI.1021"), true);
				// On success, the item gamble request is sent straight away with argument 1.
				MainNetwork.SEND_BuyItemGamble(1); 											// 여기서 바로 구매 눌러버린다.
			}						
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}
	
	/** 알모으기 */
	private int GetDailyRuby(JSONObject jsonObj)
	{
		int retCode = -1;
		try {
			JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.242"))).getJSONObject(0));
			NET.DEBUG(Messages.getString("NR_ItemProcess.243"), json.toString());	
			retCode = json.getInt(Messages.getString("NR_ItemProcess.244"));
			if(retCode == 1){
				// Ruby and the day's month-cash claim are replaced. Resetting the frame to 0
				// restarts the collect effect.
				ud.Ruby = json.getInt(Messages.getString("NR_ItemProcess.245"));				
				ud.monthCashTodayGet = json.getInt(Messages.getString("NR_ItemProcess.246"));
				MenuUI.DailyRubyEffectFrame = 0;
			}						
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}
	
	/** 황금쿠폰 사용하기 */
	private int UseGoldGamble(JSONObject jsonObj)
	{
		int retCode = -1;
		try {
			JSONObject json = (JSONObject) (((JSONArray) jsonObj.get("useGoldCoupon")).getJSONObject(0));	
			NET.DEBUG("UseGoldGamble", json.toString());	
			retCode = json.getInt("retCode"); 
			// Code -615 returns 1 right away without changing gold or coupons.
			if(retCode == -615){
				return 1;
			}
			else if(retCode == 1){
				int gold = ud.Gold;
				ud.Gold = json.getInt("remainGold");
				// The popup shows the gain, so the old gold is saved before it is replaced. For
				// example, 300 before and 800 after shows 500.
				Popup.GetGold = ud.Gold - gold;
				// The coupon id minus 74 gives the index into goldCoupon. For example, useCoupon
				// 75 updates goldCoupon[1].
				int couponAkind = json.getInt("useCoupon") - 74; 
				ud.goldCoupon[couponAkind] = json.getInt("remainCoupon"); 
				// The effect's start frame is the gamble kind times 200. For example, kind 2
				// starts at frame 400.
				Popup.frameGoldGambleFXG = Popup.GoldGambleAkind*200;
			}						
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}
	/** 왕 바꾸기 */
	private int ChangeKing(JSONObject jsonObj, Queue queue)
	{
		int retCode = -1;
		try {
			JSONObject json;
			json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.247"))).getJSONObject(0));
			NET.DEBUG(Messages.getString("NR_ItemProcess.248"), json.toString());	
			retCode = json.getInt(Messages.getString("NR_ItemProcess.249"));  	    	
			if(retCode == 1){
				// In menu state 10, the new king is only recorded for the menu. In any other
				// state, it becomes the user's chosen king directly.
				if(GameMain.menu.MenuState == 10)  
					MenuUI.ChangeKingIdx = queue.kingNum;
				else{
					ud.KingChoice = queue.kingNum;
				}
			}						
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}
	
	/** 장군 슬롯 개방 */
	private int GeneralSlotOpen(JSONObject jsonObj, Queue queue)
	{
		int retCode = -1;
		try {
			JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.193"))).getJSONObject(0));
			NET.DEBUG(Messages.getString("NR_ItemProcess.194"), json.toString());	
			retCode = json.getInt(Messages.getString("NR_ItemProcess.195"));
			if(retCode == 1){
				if(!json.isNull("useRubyMileage")){
					ud.use_ruby_mileage = json.getInt("useRubyMileage");
				}
				// Candy and Ruby are replaced before the slot is marked open.
				ud.Candy = json.getInt(Messages.getString("NR_ItemProcess.196"));
				ud.Ruby = json.getInt(Messages.getString("NR_ItemProcess.197"));
				ud.General_Slot[queue.kingNum][queue.itemIdx] = -1;		// 활성화를 뜻한다....
				// The slot details for that king are rebuilt after the slot value changes. The
				// toast then names the slot by queue.itemIdx.
				MenuString.MakeSlotDetail(queue.kingNum);
				Menu.InsertToast(String.format(Messages.getString("NR_ItemProcess.198"), Messages.getString(MenuString.SlotName[queue.itemIdx])), 0);
				// Rechecks which general slots can be opened now that this one is open.
				MenuUI.CheckGeneralSlotAble();
			}						
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}
	
	/** 장군 슬롯 업그레이드 */
	private int GeneralSlotUpgrade(JSONObject jsonObj, Queue queue)
	{
		int retCode = -1;
		try {
			JSONObject json = (JSONObject) (((JSONArray) jsonObj.get(Messages.getString("NR_ItemProcess.199"))).getJSONObject(0));
			NET.DEBUG(Messages.getString("NR_ItemProcess.200"), json.toString());	
			retCode = json.getInt(Messages.getString("NR_ItemProcess.201"));
			if(retCode == 1){
				// Only Candy comes from the reply. The popup is pointed at the request's king and
				// slot, and setting the slot frame to 0 restarts its animation.
				ud.Candy = json.getInt(Messages.getString("NR_ItemProcess.202"));
				GameMain.menu.pop.KingChoice = queue.kingNum;
				GameMain.menu.pop.Choice = queue.itemIdx;
				Popup.PopSlotFrame = 0;
			}						
		}
		catch (Exception e) {System.err.println(e);}			
		return retCode;
	}
}
