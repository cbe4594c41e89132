/*
 * Turns the server's JSON into the client's static tables and limits, writing the results into
 * static fields of GameMain, PRICE, MenuInfo, GameInfo, GuildAction, RaidData, PVP and other
 * holders. SetGameServerAddress chooses the connect page and CDN address from a version check and
 * tells GameMain's channel handler which branch it took. SetMasterDB then runs a long chain of
 * private parsers in a fixed order. Each parser takes one array from the master object and returns
 * 1 on success or -1 on failure, and the chain stops at the first -1. Several parsers size their
 * tables from values stored by an earlier parser, so the call order has to be kept. A failed load
 * leaves every table parsed before the failure already replaced.
 */
package com.landetix.network;

import android.os.Message;

import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Game_History;
import com.landetix.sd3.GeneralDogam;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.KING_STAT_INFO;
import com.landetix.sd3.PVP;
import com.landetix.sd3.SERVER_EVENT;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.game.GuildSkill;
import com.landetix.sd3.game.PetInfo;
import com.landetix.sd3.game.gamedata.MISSION_DATA;
import com.landetix.sd3.game.gamedata.NDATA;
import com.landetix.sd3.menu.ItemInfo;
import com.landetix.sd3.menu.MenuInfo;
import com.landetix.sd3.menu.MenuString;
import com.landetix.sd3.menu.PRICE;
import com.landetix.sd3.pvp.LEAGE_INFO;
import com.landetix.sd3.pvp.TIER_INFO;
import com.landetix.sd3.raid.RaidData;
import com.landetix.sd3.war.WarRewardData;
import com.landetix.string.Messages;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Set_MasterDB {
	/**
	 * When true, SetMasterDB prints a marker line between groups of parsers, so the last marker
	 * printed shows where a failing load stopped.
	 */
	static boolean MODE_SEARCH_ERROR = false;

	/**
	 * Reads the first row of the server-address array and stores NET.ConnectPage and NET.CDN_URL.
	 * Returns 1 on success and -1 when a JSONException is thrown. If the exception comes partway
	 * through, the fields written before it keep their new values.
	 */
	static int SetGameServerAddress(JSONObject jObj){
		try {
			int rtn = 1;
			JSONArray jsonArray = (JSONArray) jObj.getJSONArray(Messages.getString("Set_MasterDB.0")); 
			// Only element 0 is used; any further rows in the array are ignored.
			JSONObject json = jsonArray.getJSONObject(0);			
			String add;
			int ver = json.getInt(Messages.getString("Set_MasterDB.1"));
			// A client whose VERSION_INT is at or above the server's version value takes this
			// branch and reads the first address key and "cdn_address". An older client takes the
			// else branch and reads the second address key and "cdn_address_live".
			if(GameMain.VERSION_INT >= ver) {
				add = json.getString(Messages.getString("Set_MasterDB.2"));
				// isNull is also true when the key is absent, so a missing CDN entry falls back to
				// the chosen address plus gMain.CDNString().
				if(!json.isNull("cdn_address")) NET.CDN_URL = json.getString("cdn_address");
				else NET.CDN_URL = add+BaseActivity.gMain.CDNString();
				
				if(GameMain.ChannelHandler != null) {
					Message msg = new Message();
					msg.what = 0;
					msg.arg1 = 0;
					// handleMessage is called directly rather than posted, so the handler runs at
					// once on this thread, before ConnectPage is set below. arg1 is 0 for this
					// branch and 1 for the other.
					GameMain.ChannelHandler.handleMessage(msg);
				}
			}
			else {
				// Same steps as the branch above, but with the second address key and the
				// "cdn_address_live" entry, and arg1 set to 1 in the message.
				add = json.getString(Messages.getString("Set_MasterDB.3"));
				if(!json.isNull("cdn_address_live")) NET.CDN_URL = json.getString("cdn_address_live");
				else NET.CDN_URL = add+BaseActivity.gMain.CDNString();
				
				if(GameMain.ChannelHandler != null) {
					Message msg = new Message();
					msg.what = 0;
					msg.arg1 = 1;
					GameMain.ChannelHandler.handleMessage(msg);
				}
			}
			// Both branches end with add holding the chosen address, so the connect page is always
			// that address followed by gMain.ConnString().
			NET.ConnectPage = add+BaseActivity.gMain.ConnString();

			return rtn;
		} catch (JSONException e) {
			System.err.println(e.toString());
			e.printStackTrace();
			return -1;
		}
	
	}
	
	
	
	/**
	 * Fills every static table from the master object. Each step fetches one named array and hands
	 * it to its parser, and the method returns -1 as soon as a parser does. A missing key, or a
	 * value that is not a JSONArray, throws from jObj.get or from the cast. The outer catch turns
	 * that into -1 as well, so a required table that is absent fails the whole load.
	 */
	static int SetMasterDB(JSONObject jObj){
		JSONArray jsonArray;
		try {
			if(MODE_SEARCH_ERROR) System.err.println(Messages.getString("Set_MasterDB.4"));
			// jObj.get throws JSONException for a missing key, and the cast throws
			// ClassCastException for a non-array value. Both are caught by the outer handler.
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.5"));
			if(SetKingExpInfo(jsonArray) == -1) return -1;
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.6"));
			if(SetKingSkillPriceInfo(jsonArray) == -1) return -1;
			if(MODE_SEARCH_ERROR) System.err.println(Messages.getString("Set_MasterDB.7"));
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.8"));
			if(SetGeneralUpgradeInfo(jsonArray) == -1) return -1;
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.9"));
			if(SetSoldierUpgradeInfo(jsonArray) == -1) return -1;
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.10"));
			if(SetPetUpgradeInfo(jsonArray) == -1) return -1;
			
			if(MODE_SEARCH_ERROR) System.err.println(Messages.getString("Set_MasterDB.11"));
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.12"));
			if(SetGameItemInfo(jsonArray) == -1) return -1;
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.13"));
			if(SetShopRubyPrice(jsonArray) == -1) return -1;
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.14"));
			if(SetShopGoldPrice(jsonArray) == -1) return -1;
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.15"));
			if(SetShopCandyPrice(jsonArray) == -1) return -1;
			if(MODE_SEARCH_ERROR) System.err.println(Messages.getString("Set_MasterDB.16"));
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.17"));
			if(SetShopItemPrice(jsonArray) == -1) return -1;
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.18"));
			if(SetMileageReward(jsonArray) == -1) return -1;
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.19"));
			if(SetMissionInfo(jsonArray) == -1) return -1;	
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.20"));
			if(SetDailyMissionInfo(jsonArray) == -1) return -1;	
			
			if(MODE_SEARCH_ERROR) System.err.println(Messages.getString("Set_MasterDB.21"));
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.22"));
			if(SetAttendInfo(jsonArray) == -1) return -1;	
			// These fixed marker strings print only in error-search mode, like the other markers.
			// They bracket the SetConfig call, which reads four arrays at once.
			if(MODE_SEARCH_ERROR) System.err.println("aaaaaaaaaaaaaaaaaaaaaaa");
			// The four arrays are fetched and cast before SetConfig runs. A missing one therefore
			// fails here through the outer catch, not inside SetConfig.
			if(SetConfig(
					(JSONArray) jObj.get(Messages.getString("Set_MasterDB.23")),
					(JSONArray) jObj.get(Messages.getString("Set_MasterDB.24")),			
					(JSONArray) jObj.get(Messages.getString("Set_MasterDB.25")),
					(JSONArray) jObj.get(Messages.getString("Set_MasterDB.26"))) == -1) return -1;	
			if(MODE_SEARCH_ERROR) System.err.println("bbbbbbbbbbbbbbbbbbbbbb");
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.27"));
			if(SetStageStaticInfo(jsonArray) == -1) return -1;	
			if(MODE_SEARCH_ERROR) System.err.println(Messages.getString("Set_MasterDB.28"));
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.29"));
			if(SetInventoryInfo(jsonArray) == -1) return -1;	
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.30"));
			if(SetNPCInfo(jsonArray) == -1) return -1;	
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.31"));
			if(SetKINGInfo(jsonArray) == -1) return -1;	
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.32"));
			if(SetGeneralGambleShopInfo(jsonArray) == -1) return -1;	
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.33"));
			if(SetKingArrowUpgradePriceInfo(jsonArray) == -1) return -1;
			
			if(MODE_SEARCH_ERROR) System.err.println(Messages.getString("Set_MasterDB.34"));
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.35"));
			if(SetGeneralDogamInfo(jsonArray) == -1) return -1;	
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.36"));
			if(SetGeneralSlotPrice(jsonArray) == -1) return -1;	
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.37"));
			if(SetGeneralSlotOpenTerms(jsonArray) == -1) return -1;	
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.38"));
			if(SetPVPSlotUpgradePrice(jsonArray) == -1) return -1;	
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.39"));
			if(SetPVPTierInfo(jsonArray) == -1) return -1;
			if(MODE_SEARCH_ERROR) System.err.println(Messages.getString("Set_MasterDB.40"));
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.41"));
			if(SetPVPLeagueInfo(jsonArray) == -1) return -1;	
			
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.42"));
			if(CheckServerState(jsonArray) == -1) return -1;	
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.43"));
			// Only the row whose type matches this build's market index changes the server and
			// minimum version values.
			if(CheckServerVersion(jsonArray) == -1) return -1;	
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.44"));
			if(GetServerEvent(jsonArray) == -1) return -1;	

			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.45"));
			if(GetFreeTime(jsonArray) == -1) return -1;	
			
			if(MODE_SEARCH_ERROR) System.err.println(Messages.getString("Set_MasterDB.46"));
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.47"));
			if(GetConfigOther(jsonArray) == -1) return -1;		
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.48"));
			if(GetConfigMonth(jsonArray) == -1) return -1;	
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.49"));
			if(GetConfigTrumpet(jsonArray) == -1) return -1;	
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.50"));
			if(GetConfigPVP(jsonArray) == -1) return -1;			
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.51"));
			// This step must stay ahead of GetOverPowerPrice, because that parser sizes its middle
			// dimension from GENERAL_OVER_POWER_MAX, which is stored here.
			if(GetConfigGeneralUpgrade(jsonArray) == -1) return -1;	
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.52"));
			if(GetOverPowerPrice(jsonArray) == -1) return -1;			
			if(MODE_SEARCH_ERROR) System.err.println(Messages.getString("Set_MasterDB.53"));
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.54"));
			if(GetGuildLevelInfo(jsonArray) == -1) return -1;	
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.55"));
			if(GetGuildUserLevelInfo(jsonArray) == -1) return -1;	
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.56"));
			if(GetGuildConfig(jsonArray) == -1) return -1;	
			if(MODE_SEARCH_ERROR) System.err.println(Messages.getString("Set_MasterDB.57"));
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.58"));
			if(GetKingStat(jsonArray) == -1) return -1;	

			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.59"));
			if(GetRaidSlotUpgradePrice(jsonArray) == -1) return -1;	
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.60"));
			// GetRaidConfig stores BOSS_COUNT and BOSS_MAX_LEVEL, and GetRaidBossInfo later sizes
			// its arrays and loop bound from them. GetRaidConfig must therefore run first.
			if(GetRaidConfig(jsonArray) == -1) return -1;	
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.61"));
			// SetItemInfo also builds GameMain.itemList, the per-group counts and heights, from
			// the item ids it has just read.
			if(SetItemInfo(jsonArray) == -1) return -1;	
			if(MODE_SEARCH_ERROR) System.err.println(Messages.getString("Set_MasterDB.62"));
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.63"));
			if(SetItemPrice(jsonArray) == -1) return -1;	
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.64"));
			if(SetItemGeneralBonusExplan(jsonArray) == -1) return -1;	
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.65"));
			if(SetPetExPrice(jsonArray) == -1) return -1;	
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.66"));
			if(SetGeneralRemakePrice(jsonArray) == -1) return -1;	
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.67"));
			if(SetGuildWar(jsonArray) == -1) return -1;

			if(MODE_SEARCH_ERROR) System.err.println(Messages.getString("Set_MasterDB.68"));
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.69"));
			if(SetGuildWar_PP_Reward(jsonArray) == -1) return -1;
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.70"));
			if(SetGuildWar_Gold_Reward(jsonArray) == -1) return -1;
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.71"));
			// This call relies on the raid counts stored by GetRaidConfig earlier in this chain.
			if(GetRaidBossInfo(jsonArray) == -1) return -1;	
			
			if(MODE_SEARCH_ERROR) System.err.println(Messages.getString("Set_MasterDB.72"));
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.73"));
			if(Set_Item_Price(jsonArray) == -1) return -1;
			
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.74"));
			if(Set_Guild_Skill(jsonArray) == -1) return -1;	
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.75"));
			if(Set_Guild_Dep_Skill_Price(jsonArray) == -1) return -1;	
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.76"));
			if(Set_Relic_Grade_Info(jsonArray) == -1) return -1;	
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.77"));
			// Set_Config_Relic stores the kind and grade counts that Set_Relic_Stat_Info uses as
			// array dimensions a few steps later. Moving the stat parser above this call would
			// size its table from stale or zero counts.
			if(Set_Config_Relic(jsonArray) == -1) return -1;	
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.78"));
			if(Set_History_Reward(jsonArray) == -1) return -1;	
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.79"));
			if(Set_Config_History(jsonArray) == -1) return -1;	
			if(MODE_SEARCH_ERROR) System.err.println(Messages.getString("Set_MasterDB.80"));
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.81"));
			if(Set_Relic_Stat_Info(jsonArray) == -1) return -1;	
			if(MODE_SEARCH_ERROR) System.err.println(Messages.getString("Set_MasterDB.82"));
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.83"));
			if(Set_History_Slot_Price(jsonArray) == -1) return -1;	
			
			if(MODE_SEARCH_ERROR) System.err.println(Messages.getString("Set_MasterDB.84"));
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.85"));
			if(GetSuperPowerPrice(jsonArray) == -1) return -1;
			
			if(MODE_SEARCH_ERROR) System.err.println(Messages.getString("Set_MasterDB.368"));
			jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.369"));
			if(GetWarGroupPointReward(jsonArray) == -1) return -1;
			
			if(MODE_SEARCH_ERROR) System.err.println(Messages.getString("Set_MasterDB.370"));
			
			
			
			// The event tables are read only when GameMain.EVENT_CONFIG is set. Their inner try
			// means a missing or non-array entry is logged and skipped instead of failing the
			// load.
			if(GameMain.EVENT_CONFIG) {
				try {
					jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.87"));
					// The parsers catch their own exceptions and return -1, so bad content inside
					// a present event table still ends the load with -1, unlike a missing key.
					if(SetConfigStageBonus(jsonArray) == -1) return -1;
					jsonArray = (JSONArray) jObj.get(Messages.getString("Set_MasterDB.88"));
					if(SetConfigEvent(jsonArray) == -1) return -1;
				} catch (Exception e) {
					// Reached on a lookup or cast failure. The load carries on without the event
					// values, which keep whatever they held before.
					System.err.println(Messages.getString("Set_MasterDB.89"));
					
				}
				
			}
			
			if(MODE_SEARCH_ERROR) System.err.println(Messages.getString("Set_MasterDB.90"));
			
			// The billing table is optional. isNull is true for an absent key, so the
			// product-price map is only rebuilt when the server sends one.
			if(!jObj.isNull("static_tbl_billing")) {
				jsonArray = (JSONArray) jObj.get("static_tbl_billing");
				if(GetPIDPiceInfo(jsonArray) == -1) return -1;
			}

			// Both tax tables are read only when the main-menu version is 1 and tax loading is
			// enabled, and each of them is also optional.
			if(VER_CONFIG.MAIN_MENU_VER == 1 && VER_CONFIG.GET_TAX) {
				if(!jObj.isNull("config_Tax")) {
					jsonArray = (JSONArray) jObj.get("config_Tax");
					if(GetTaxData(jsonArray) == -1) return -1;
				}
				if(!jObj.isNull("static_tbl_tax")) {
					jsonArray = (JSONArray) jObj.get("static_tbl_tax");
					if(SetTaxLevelUPRuby(jsonArray) == -1) return -1;
				}
			}

		} catch (Exception e) {
			// Any exception not caught inside a parser ends up here, including a missing required
			// key or a wrong type. Tables already stored by earlier steps keep their new contents.
			System.err.println(Messages.getString("Set_MasterDB.91"));
			return -1;
		}
		// Reached only when every required parser returned 1.
		return 1;
	}

	/**
	 * Copies four tax limits from the first row into GameMain. A missing field throws, the error
	 * is logged, and the method returns -1.
	 */
	private static int GetTaxData(JSONArray jsonArray) {
		try {
			JSONObject json = jsonArray.getJSONObject(0);
			GameMain.TAX_UPGRADE_MAX = json.getInt("tax_upgrade_max");
			GameMain.TAX_TIME_LIMIT = json.getInt("tax_time_limit");
			GameMain.TAX_DEFAULT = json.getInt("tax_default");
			GameMain.TAX_CHAPTER = json.getInt("tax_chapter");
			return 1;
		} catch (Exception e) {
			System.err.println("GetTaxData:"+e);
			return -1;
		}
	}

	private static int SetTaxLevelUPRuby(JSONArray jsonArray) {
		try {
			// One slot per row. The 1-based level becomes the index, so levels must run from 1 to
			// the row count. For example, with 10 rows a level of 11 throws and the method returns
			// -1.
			GameMain.TAX_LEVELUP_PAY = new int[jsonArray.length()];
			for(int i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int pos = json.getInt("level")-1;
				int data = json.getInt("use_ruby");
				GameMain.TAX_LEVELUP_PAY[pos] = data;
			}
			return 1;
		} catch (Exception e) {
			System.err.println("SetTaxLevelUPRuby:"+e);
			return -1;
		}
	}

	/**
	 * Converts one time string from the first row to a long with Utils.GetTime_Long and stores it
	 * as the gamble-coin event time.
	 */
	private static int SetConfigEvent(JSONArray jsonArray) {

		try {
			JSONObject json = jsonArray.getJSONObject(0);
			GameMain.GAMBLE_COIN_EVENT_TIME = Utils.GetTime_Long(json.getString(Messages.getString("Set_MasterDB.92")));
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Copies three event settings from the first row into GameInfo. Any missing field makes the
	 * method return -1 with nothing logged.
	 */
	private static int SetConfigStageBonus(JSONArray jsonArray) {

		try {
			JSONObject json = jsonArray.getJSONObject(0);
			GameInfo.Config_event_season = json.getInt(Messages.getString("Set_MasterDB.93"));
			GameInfo.Config_event_pvp = json.getInt(Messages.getString("Set_MasterDB.94"));
			GameInfo.Config_event_bingo = json.getInt(Messages.getString("Set_MasterDB.95"));
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Builds the king experience table with one entry per row. The level key is 1-based, so level
	 * 1 lands in slot 0, and a level above the row count throws and returns -1.
	 */
	private static int SetKingExpInfo(JSONArray jsonArray) {
		try {
			GameInfo.KingExp = new int[jsonArray.length()];
			for(int i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx = json.getInt(Messages.getString("Set_MasterDB.96"))-1;
				int exp = json.getInt(Messages.getString("Set_MasterDB.97"));
				GameInfo.KingExp[idx] = exp;
			}
			return 1;
		} catch (Exception e) {
			return -1;
		}
	
	}

	/**
	 * Row 0 of the price table takes the g value and row 1 takes the r value, each indexed by the
	 * 1-based key minus one. The table has as many columns as there are server rows.
	 */
	private static int SetKingSkillPriceInfo(JSONArray jsonArray) {
		int i;
		try {
			
			PRICE.Upgrade_King_Stat_Price = new int[2][jsonArray.length()];
			for(i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx = json.getInt(Messages.getString("Set_MasterDB.98"))-1;
				int g = json.getInt(Messages.getString("Set_MasterDB.99"));
				int r = json.getInt(Messages.getString("Set_MasterDB.100"));
				PRICE.Upgrade_King_Stat_Price[0][idx] = g;
				PRICE.Upgrade_King_Stat_Price[1][idx] = r;
			}
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}

	private static int SetGeneralUpgradeInfo(JSONArray jsonArray) {
		int i;
		try {
			
			PRICE.General_Upgrade_Info = new int[jsonArray.length()][5];
			for(i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				// This key is used as a 0-based index, so it must be below the row count. Each row
				// fills five columns in field order.
				int idx = json.getInt(Messages.getString("Set_MasterDB.101"));
				PRICE.General_Upgrade_Info[idx][0] = json.getInt(Messages.getString("Set_MasterDB.102"));
				PRICE.General_Upgrade_Info[idx][1] = json.getInt(Messages.getString("Set_MasterDB.103"));
				PRICE.General_Upgrade_Info[idx][2] = json.getInt(Messages.getString("Set_MasterDB.104"));
				PRICE.General_Upgrade_Info[idx][3] = json.getInt(Messages.getString("Set_MasterDB.105"));
				PRICE.General_Upgrade_Info[idx][4] = json.getInt(Messages.getString("Set_MasterDB.106"));
			}
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Prices are indexed directly by the unit number, so numbers must be 0-based and below the row
	 * count.
	 */
	private static int SetSoldierUpgradeInfo(JSONArray jsonArray) {
		try {
			PRICE.UnitUpgradePrice = new int[jsonArray.length()];
			for(int i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int no = json.getInt(Messages.getString("Set_MasterDB.107"));
				int price = json.getInt(Messages.getString("Set_MasterDB.108"));
				PRICE.UnitUpgradePrice[no] = price;
			}
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}

	private static int SetPetUpgradeInfo(JSONArray jsonArray) {
		// Parse errors are ignored; this table never fails the load
		try {
			
			// The table is a fixed 20 by 30 rather than sized from the data. Both keys are
			// 1-based, so a row with keys 1 and 1 writes slot [0][0].
			PetInfo.PetUpgradePrice = new int[20][30];
			for(int i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				// A key outside 1 to 20 or 1 to 30 throws. The loop then stops, leaving the
				// earlier rows stored and every later slot at 0.
				int idx1 = json.getInt(Messages.getString("Set_MasterDB.109"))-1;
				int idx2 = json.getInt(Messages.getString("Set_MasterDB.110"))-1;
				int data = json.getInt(Messages.getString("Set_MasterDB.111"));
				PetInfo.PetUpgradePrice[idx1][idx2] = data;
			}
		} catch (Exception e) {

		}
		return 1;
	}

	/**
	 * Only keys 0 and 1 are used, for the retry price and the general revival price. Rows with
	 * other keys are read and ignored. If a key repeats, the last row wins.
	 */
	private static int SetGameItemInfo(JSONArray jsonArray) {
		int i;
		try {
			for(i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx = json.getInt(Messages.getString("Set_MasterDB.112"));
				int val = json.getInt(Messages.getString("Set_MasterDB.113"));
				switch(idx) {
				case 0: PRICE.RETRY_PRICE	= val;	break;
				case 1: PRICE.GENERAL_REVIVAL_PRICE	= val;	break;
				}
			}
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Each row's key chooses the row of the price table, and the three values fill its columns in
	 * read order. Keys must be 0-based and below the row count.
	 */
	private static int SetShopRubyPrice(JSONArray jsonArray) {
		int i;
		try {
			PRICE.Shop_Ruby_Price = new int[jsonArray.length()][3];
			for(i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx = json.getInt(Messages.getString("Set_MasterDB.114"));
				int val1 = json.getInt(Messages.getString("Set_MasterDB.115"));
				int val2 = json.getInt(Messages.getString("Set_MasterDB.116"));
				int val3 = json.getInt(Messages.getString("Set_MasterDB.117"));
				PRICE.Shop_Ruby_Price[idx][0] = val1;
				PRICE.Shop_Ruby_Price[idx][1] = val2;
				PRICE.Shop_Ruby_Price[idx][2] = val3;
			}
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}

	private static int SetShopGoldPrice(JSONArray jsonArray) {
		int i;
		try {
			PRICE.Shop_Gold_Price = new int[jsonArray.length()][3];
			for(i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx = json.getInt(Messages.getString("Set_MasterDB.118"));
				int val1 = json.getInt(Messages.getString("Set_MasterDB.119"));
				int val2 = json.getInt(Messages.getString("Set_MasterDB.120"));
				int val3 = json.getInt(Messages.getString("Set_MasterDB.121"));
				PRICE.Shop_Gold_Price[idx][0] = val1;
				PRICE.Shop_Gold_Price[idx][1] = val2;
				PRICE.Shop_Gold_Price[idx][2] = val3;
			}
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}

	private static int SetShopCandyPrice(JSONArray jsonArray) {
		int i;
		try {
			// Four columns per key, as for the ruby and gold tables, except for the order of the
			// columns.
			PRICE.Shop_Candy_Price = new int[jsonArray.length()][4];
			for(i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx = json.getInt(Messages.getString("Set_MasterDB.122"));
				int val1 = json.getInt(Messages.getString("Set_MasterDB.123"));
				// The second field read goes into column 3, while the third and fourth fields go
				// into columns 1 and 2. Column order therefore differs from the read order.
				int val4 = json.getInt(Messages.getString("Set_MasterDB.124"));
				int val2 = json.getInt(Messages.getString("Set_MasterDB.125"));
				int val3 = json.getInt(Messages.getString("Set_MasterDB.126"));
				PRICE.Shop_Candy_Price[idx][0] = val1;
				PRICE.Shop_Candy_Price[idx][1] = val2;
				PRICE.Shop_Candy_Price[idx][2] = val3;
				PRICE.Shop_Candy_Price[idx][3] = val4;
			}
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * One price per 0-based item key, with the array sized to the row count.
	 */
	private static int SetShopItemPrice(JSONArray jsonArray) {
		int i;
		try {
			PRICE.Shop_Item_Price = new int[jsonArray.length()];
			for(i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx = json.getInt(Messages.getString("Set_MasterDB.127"));	
				int val2 = json.getInt(Messages.getString("Set_MasterDB.128"));
				PRICE.Shop_Item_Price[idx] = val2;
			}
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	/**
	 * Keys 1, 2 and 3 set the gold, ruby and candy mileage rewards. Any other key is ignored, and
	 * the method still returns 1.
	 */
	private static int SetMileageReward(JSONArray jsonArray) {
		int i;
		try {
			for(i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx = json.getInt(Messages.getString("Set_MasterDB.129"));	
				int val2 = json.getInt(Messages.getString("Set_MasterDB.130"));
				switch(idx) {
				case 1: PRICE.MILEAGE_REWORD_GOLD = val2;	break;
				case 2: PRICE.MILEAGE_REWORD_RUBY = val2;	break;
				case 3: PRICE.MILEAGE_REWORD_CANDY = val2;	break;
				}
			}
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	
	
	
	/**
	 * Groups the mission rows by their 1-based type. The first key chooses the MISSION_DATA entry,
	 * and the second chooses the level column inside it.
	 */
	private static int SetMissionInfo(JSONArray jsonArray) {
		try {
			// Five rows (levels) per mission type
			GameMain.MissionData = new MISSION_DATA[jsonArray.length()/5];
			// The sort array is given the same length as the mission table. It is left at zero for
			// later use.
			GameMain.MissionSort = new int[GameMain.MissionData.length];
			int i;
			for(i=0;i<jsonArray.length()/5;i++) {
				GameMain.MissionData[i] = new MISSION_DATA();
			}
			for(i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx1 = json.getInt(Messages.getString("Set_MasterDB.131"));	
				int idx2 = json.getInt(Messages.getString("Set_MasterDB.132"));
				// With 23 rows only four entries exist, because 23/5 = 4. A row of type 5 would
				// then read past the end, throw, and return -1.
				MISSION_DATA md = GameMain.MissionData[idx1-1];
				// The title, description and current count are overwritten by every row of the
				// same type, so the last such row in the array decides them.
				md.Title = json.getString(Messages.getString("Set_MasterDB.133"));
				md.type = idx1;
				md.Explan = json.getString(Messages.getString("Set_MasterDB.134"));
				md.target_count[idx2] = json.getInt(Messages.getString("Set_MasterDB.135"));
				md.reward_type[idx2] = json.getInt(Messages.getString("Set_MasterDB.136"));
				md.reward_count[idx2] = json.getInt(Messages.getString("Set_MasterDB.137"));
				md.NowCount = json.getInt(Messages.getString("Set_MasterDB.138"));
				// Every mission read here gets an end level of 5, matching the five rows expected
				// per type.
				md.endLevel = 5;
			}

			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	
	/**
	 * Daily missions have one row each. The 1-based key picks the entry, and only column 0 of the
	 * target and reward arrays is filled, with an end level of 1.
	 */
	private static int SetDailyMissionInfo(JSONArray jsonArray) {
		try {
			GameMain.DailyMissionData = new MISSION_DATA[jsonArray.length()];
			GameMain.DailyMissionSort = new int[GameMain.DailyMissionData.length];
			int i;
			for(i=0;i<jsonArray.length();i++) {
				GameMain.DailyMissionData[i] = new MISSION_DATA();
			}
			for(i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx1 = json.getInt(Messages.getString("Set_MasterDB.139"));		
				MISSION_DATA md = GameMain.DailyMissionData[idx1-1];
				md.Title = json.getString(Messages.getString("Set_MasterDB.140"));
				md.type = idx1;
				md.Explan = json.getString(Messages.getString("Set_MasterDB.141"));
				md.target_count[0] = json.getInt(Messages.getString("Set_MasterDB.142"));
				md.reward_type[0] = json.getInt(Messages.getString("Set_MasterDB.143"));
				md.reward_count[0] = json.getInt(Messages.getString("Set_MasterDB.144"));
				md.endLevel = 1;

			}
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	
	/**
	 * Attendance rewards, two values per day, are indexed by the 1-based day key minus one.
	 */
	private static int SetAttendInfo(JSONArray jsonArray) {
		int i;
		try {
			MenuInfo.AttendReward = new int[jsonArray.length()][2];
			for(i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx = json.getInt(Messages.getString("Set_MasterDB.145"))-1;
				MenuInfo.AttendReward[idx][0] = json.getInt(Messages.getString("Set_MasterDB.146"));		
				MenuInfo.AttendReward[idx][1] = json.getInt(Messages.getString("Set_MasterDB.147"));		
			}
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	
	/**
	 * Reads the first row of each of the four config arrays in a fixed order: invite limits,
	 * friend-point amounts, the general shop count and tax timings.
	 */
	private static int SetConfig(JSONArray config_invite,JSONArray config_Friend,JSONArray config_General_Shop,JSONArray config_Tax) {
		try {
			JSONObject json = config_invite.getJSONObject(0);
			MenuInfo.DAY_LIMIT_INVITE_COUNT = json.getInt(Messages.getString("Set_MasterDB.148"));
			MenuInfo.INVITE_NEXT_DELAY = json.getInt(Messages.getString("Set_MasterDB.149"));
			
			json = config_Friend.getJSONObject(0);
			
			MenuInfo.DAY_LIMIT_FRIENDLY_POINT = json.getInt(Messages.getString("Set_MasterDB.150"));
			MenuInfo.FRIEND_POINT_BY_ATTEND = json.getInt(Messages.getString("Set_MasterDB.151"));
			MenuInfo.FRIEND_POINT_BY_INVITE = json.getInt(Messages.getString("Set_MasterDB.152"));
			MenuInfo.FRIEND_POINT_BY_SEND_TRUMPET = json.getInt(Messages.getString("Set_MasterDB.153"));
			MenuInfo.FRIEND_POINT_BY_TAX = json.getInt(Messages.getString("Set_MasterDB.154"));
			// isNull(0) is true for an empty array or a null first element. In that case GDogam
			// and the shop count keep their previous values, and the tax row is still read.
			if(!config_General_Shop.isNull(0)) {
				json = config_General_Shop.getJSONObject(0);
				GameMain.totalGeneralShopCount = json.getInt(Messages.getString("Set_MasterDB.155"));
				GameMain.GDogam = new GeneralDogam[GameMain.totalGeneralShopCount];
				for(int i=0;i<GameMain.totalGeneralShopCount;i++) {
					GameMain.GDogam[i] = new GeneralDogam();
				}
			}
			json = config_Tax.getJSONObject(0);
			MenuInfo.TAX_GET_DELAY_TIME = json.getInt(Messages.getString("Set_MasterDB.156"));
			MenuInfo.TAX_GET_MINUS_TIME = json.getInt(Messages.getString("Set_MasterDB.157"));
			MenuInfo.TAX_COUNT_BY_KING = json.getInt(Messages.getString("Set_MasterDB.158"));
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	
	/**
	 * InitStage_Use_Trumpet gets the row count before any per-stage value is set. Each row then
	 * sets its stage's trumpet cost and its two drop values by the stage key.
	 */
	private static int SetStageStaticInfo(JSONArray jsonArray) {
		int i;
		try {
			
			MenuInfo.InitStage_Use_Trumpet(jsonArray.length());
			MenuInfo.Stage_Drop_General = new int[jsonArray.length()][2];
			for(i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx = json.getInt(Messages.getString("Set_MasterDB.159"));
				MenuInfo.SetStage_Use_Trumpet(idx, json.getInt(Messages.getString("Set_MasterDB.160")));	
				MenuInfo.Stage_Drop_General[idx][0] = json.getInt(Messages.getString("Set_MasterDB.161"));	
				MenuInfo.Stage_Drop_General[idx][1] = json.getInt(Messages.getString("Set_MasterDB.162"));	
			}
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	
	/**
	 * Copies the inventory upgrade prices and the slot counts from the first row into PRICE and
	 * MenuInfo.
	 */
	private static int SetInventoryInfo(JSONArray jsonArray) {
		try {
			JSONObject json = jsonArray.getJSONObject(0);
			PRICE.INVEN_UPGRADE_PRICE_DEFAULT = json.getInt(Messages.getString("Set_MasterDB.163"));
			PRICE.INVEN_UPGRADE_PRICE_PLUS = json.getInt(Messages.getString("Set_MasterDB.164"));
			MenuInfo.MAX_INVEN_COUNT = json.getInt(Messages.getString("Set_MasterDB.165"));
			MenuInfo.INVEN_UPGRADE_COUNT = json.getInt(Messages.getString("Set_MasterDB.166"));
			MenuInfo.INVEN_DEFAULT_COUNT = json.getInt(Messages.getString("Set_MasterDB.167"));
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	
	/**
	 * Reads the NPC limit from the first row.
	 */
	private static int SetNPCInfo(JSONArray jsonArray) {
		try {
			JSONObject json = jsonArray.getJSONObject(0);
			NDATA.MAX_NPC_COUNT = json.getInt(Messages.getString("Set_MasterDB.168"));
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	/**
	 * Reads the king, king-arrow and soldier level caps from the first row.
	 */
	private static int SetKINGInfo(JSONArray jsonArray) {
		try {
			JSONObject json = jsonArray.getJSONObject(0);
			GameMain.KING_MAX_LEVEL = json.getInt(Messages.getString("Set_MasterDB.169"));
			GameMain.KING_ARROW_MAX_LEVEL = json.getInt(Messages.getString("Set_MasterDB.170"));
			GameMain.SOLDIER_MAX_LEVEL = json.getInt(Messages.getString("Set_MasterDB.171"));
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}


	/**
	 * Rows are stored by their position in the array, not by a key. The shop price, grade and
	 * (when used) potion tables therefore keep the server's order.
	 */
	private static int SetGeneralGambleShopInfo(JSONArray jsonArray) {
		try {
			MenuInfo.GeneralShop_GradeInfo = new int[jsonArray.length()][2];
			// The potion table is allocated only for main-menu version 1, and the loop writes it
			// under the same condition, so it is never touched otherwise.
			if(VER_CONFIG.MAIN_MENU_VER == 1)
			MenuInfo.GeneralShop_PotionInfo = new int[jsonArray.length()][3];
			PRICE.General_Shop_Price = new int[jsonArray.length()][2];
			for(int i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				PRICE.General_Shop_Price[i][0] = json.getInt(Messages.getString("Set_MasterDB.172"));
				PRICE.General_Shop_Price[i][1] = json.getInt(Messages.getString("Set_MasterDB.173"));
				MenuInfo.GeneralShop_GradeInfo[i][0] = json.getInt(Messages.getString("Set_MasterDB.174"));
				MenuInfo.GeneralShop_GradeInfo[i][1] = json.getInt(Messages.getString("Set_MasterDB.175"));
				if(VER_CONFIG.MAIN_MENU_VER == 1) {
					MenuInfo.GeneralShop_PotionInfo[i][0] = json.getInt("type");
					MenuInfo.GeneralShop_PotionInfo[i][1] = json.getInt("amount");
					MenuInfo.GeneralShop_PotionInfo[i][2] = json.getInt("gamble_count");
				}
			}
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Arrow upgrade prices are indexed by a 0-based key, and the array is sized to the row count.
	 */
	private static int SetKingArrowUpgradePriceInfo(JSONArray jsonArray) {
		int i;
		try {
			
			PRICE.King_Arrow_Upgrade_Price = new int[jsonArray.length()];
			for(i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx = json.getInt(Messages.getString("Set_MasterDB.176"));
				PRICE.King_Arrow_Upgrade_Price[idx] = json.getInt(Messages.getString("Set_MasterDB.177"));
			}
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	
	/**
	 * Besides filling the three-column collection table, this finds the highest value in column 1
	 * and turns it into a grade count.
	 */
	private static int SetGeneralDogamInfo(JSONArray jsonArray) {
		int i;
		try { 
			MenuInfo.General_Dogam_Info = new int[jsonArray.length()][3];
			// The grade count is reset before scanning so that a value from an earlier load cannot
			// exceed the new maximum.
			GameMain.MAX_GENERAL_GRADE = 0;
			for(i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx = json.getInt(Messages.getString("Set_MasterDB.178"));
				MenuInfo.General_Dogam_Info[idx][0] = json.getInt(Messages.getString("Set_MasterDB.179"));
				MenuInfo.General_Dogam_Info[idx][1] = json.getInt(Messages.getString("Set_MasterDB.180"));
				MenuInfo.General_Dogam_Info[idx][2] = json.getInt(Messages.getString("Set_MasterDB.181"));
				if(MenuInfo.General_Dogam_Info[idx][1] > GameMain.MAX_GENERAL_GRADE) GameMain.MAX_GENERAL_GRADE = MenuInfo.General_Dogam_Info[idx][1];
			}
			// The count is one above the largest value seen. If the largest value is 6,
			// MAX_GENERAL_GRADE becomes 7, so grades 0 to 6 fit an array of that length.
			GameMain.MAX_GENERAL_GRADE++;
			// The star text is built only after the table and the grade count are both in place.
			MenuString.MakeDogamStarInfoText();	
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	/**
	 * Slot prices are indexed by the 1-based key minus one.
	 */
	private static int SetGeneralSlotPrice(JSONArray jsonArray) {
		int i;
		try {
			
			PRICE.GeneralSlot_UpgradePrice = new int[jsonArray.length()];
			for(i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx = json.getInt(Messages.getString("Set_MasterDB.182"))-1;
				PRICE.GeneralSlot_UpgradePrice[idx] = json.getInt(Messages.getString("Set_MasterDB.183"));
			}
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	/**
	 * Each row's 0-based key picks the row of the slot-open table, and the row gets three values.
	 */
	private static int SetGeneralSlotOpenTerms(JSONArray jsonArray) {
		int i;
		try {
			
			MenuInfo.GeneralSlotOpenTerms = new int[jsonArray.length()][3];
			for(i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx = json.getInt(Messages.getString("Set_MasterDB.184"));
				MenuInfo.GeneralSlotOpenTerms[idx][0] = json.getInt(Messages.getString("Set_MasterDB.185"));
				MenuInfo.GeneralSlotOpenTerms[idx][1] = json.getInt(Messages.getString("Set_MasterDB.186"));
				MenuInfo.GeneralSlotOpenTerms[idx][2] = json.getInt(Messages.getString("Set_MasterDB.187"));
			}
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	
	private static int SetPVPSlotUpgradePrice(JSONArray jsonArray) {
		int i;
		try {
			
			PRICE.PVP_Slot_Upgrade_Price = new int[jsonArray.length()];
			// The PVP slot cap is simply the number of price rows, so adding a row on the server
			// raises the cap.
			PVP.PVP_SLOT_MAX_LEVEL = jsonArray.length();
			for(i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx = json.getInt(Messages.getString("Set_MasterDB.188"));
				PRICE.PVP_Slot_Upgrade_Price[idx] = json.getInt(Messages.getString("Set_MasterDB.189"));
			}
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Two passes are needed. The first fills every tier by its key. The second builds display
	 * strings that read the previous tier, which may appear later in row order.
	 */
	private static int SetPVPTierInfo(JSONArray jsonArray) {
		int i;
		try {
			
			GameMain.TierInfo = new TIER_INFO[jsonArray.length()];
			for(i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx = json.getInt(Messages.getString("Set_MasterDB.190"));
				GameMain.TierInfo[idx] = new TIER_INFO();
				GameMain.TierInfo[idx].keepScore = json.getInt(Messages.getString("Set_MasterDB.191"));
				GameMain.TierInfo[idx].upScore = json.getInt(Messages.getString("Set_MasterDB.192"));
				GameMain.TierInfo[idx].winGold = json.getInt(Messages.getString("Set_MasterDB.193"));
				GameMain.TierInfo[idx].winCandy = json.getInt(Messages.getString("Set_MasterDB.194"));
				GameMain.TierInfo[idx].loseGold = json.getInt(Messages.getString("Set_MasterDB.195"));
				GameMain.TierInfo[idx].loseCandy = json.getInt(Messages.getString("Set_MasterDB.196"));
				GameMain.TierInfo[idx].weekRewardRuby = json.getInt(Messages.getString("Set_MasterDB.197"));
				GameMain.TierInfo[idx].Name = json.getString(Messages.getString("Set_MasterDB.198"));
			}
			// Every slot must have been filled in the first pass. A key gap leaves a null tier,
			// and touching it here throws and returns -1.
			for(i=0;i<GameMain.TierInfo.length;i++) {
				// Tier i shows the upScore of tier i-1 as its target. For example, if tier 0 has
				// upScore 1000, tier 1's text formats 1000 through Utils.GetMoneyNumber. Tier 0
				// gets a fixed string instead.
				if(i>0) GameMain.TierInfo[i].TargetPoint = String.format(Messages.getString("Set_MasterDB.199"), Utils.GetMoneyNumber(GameMain.TierInfo[i-1].upScore));
				else GameMain.TierInfo[i].TargetPoint = Messages.getString("Set_MasterDB.200");
				GameMain.TierInfo[i].RewardGold = String.format(Messages.getString("Set_MasterDB.201"), Utils.GetMoneyNumber(GameMain.TierInfo[i].winGold));
				GameMain.TierInfo[i].RewardCandy = String.format(Messages.getString("Set_MasterDB.202"), Utils.GetMoneyNumber(GameMain.TierInfo[i].winCandy));
			}
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	/**
	 * Fills the leagues by key, then builds their reward and point strings in a second pass. Every
	 * key from 0 to the row count minus one must therefore be present.
	 */
	private static int SetPVPLeagueInfo(JSONArray jsonArray) {
		int i;
		try {
			
			GameMain.LeagueInfo = new LEAGE_INFO[jsonArray.length()];
			for(i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx = json.getInt(Messages.getString("Set_MasterDB.203"));
				GameMain.LeagueInfo[idx] = new LEAGE_INFO();
				GameMain.LeagueInfo[idx].name = json.getString(Messages.getString("Set_MasterDB.204"));
				GameMain.LeagueInfo[idx].point = json.getInt(Messages.getString("Set_MasterDB.205"));
				GameMain.LeagueInfo[idx].reward = json.getInt(Messages.getString("Set_MasterDB.206"));
			}
			for(i=0;i<GameMain.LeagueInfo.length;i++) {
				GameMain.LeagueInfo[i].rewardString = Messages.getString("Set_MasterDB.207")+GameMain.LeagueInfo[i].reward;
				// A point of zero or less gets a fixed string instead of a formatted number.
				if(GameMain.LeagueInfo[i].point <= 0) GameMain.LeagueInfo[i].pointString = Messages.getString("Set_MasterDB.208");
				else
					GameMain.LeagueInfo[i].pointString= String.format(Messages.getString("Set_MasterDB.209"), Utils.GetMoneyNumber(GameMain.LeagueInfo[i].point));
			}
			
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	
	/**
	 * Stores the server state and a rough remaining-time text. The text comes from the end time
	 * minus the server's current time, both in the server's own clock.
	 */
	private static int CheckServerState(JSONArray jsonArray) {
		try {
			JSONObject json = jsonArray.getJSONObject(0);
			GameMain.SERVER_STATE = json.getInt(Messages.getString("Set_MasterDB.210"));
			long endTime = Utils.GetTime_Long(json.getString(Messages.getString("Set_MasterDB.211")));
			long nowTime = Utils.GetTime_Long(json.getString(Messages.getString("Set_MasterDB.212")));
			// Both times come from the same response, so the device clock plays no part in the
			// difference.
			GameMain.SERVER_CHECK_TIME = String.format(Messages.getString("Set_MasterDB.213"), Utils.GetTime_String_Rough(endTime - nowTime));
			// The message is optional. When it is absent, SERVER_CHECK_STRING keeps its previous
			// value.
			if(!json.isNull("mes"))
				GameMain.SERVER_CHECK_STRING = json.getString("mes");
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	
	/**
	 * Scans every row for the one whose type equals this build's market index. If none matches,
	 * the version fields are unchanged. If several match, the last one wins.
	 */
	private static int CheckServerVersion(JSONArray jsonArray) {
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int type_num = json.getInt(Messages.getString("Set_MasterDB.214"));
				if (type_num == NET.THIS_MARKET.INDEX()) {
					GameMain.VERSION_SERVER_INT = json.getInt(Messages.getString("Set_MasterDB.215"));
					GameMain.VERSION_MIN_INT = json.getInt(Messages.getString("Set_MasterDB.216"));
				}
			}
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	/**
	 * One SERVER_EVENT per row, in array order, each holding the action type, the goal, the
	 * weekday and an hour window.
	 */
	private static int GetServerEvent(JSONArray jsonArray) {
		try {
			GameMain.ServerEvent = new SERVER_EVENT[jsonArray.length()];
			for(int i=0;i<jsonArray.length();i++) {
				GameMain.ServerEvent[i] = new SERVER_EVENT();
				JSONObject json = jsonArray.getJSONObject(i);
				GameMain.ServerEvent[i].actionType = json.getInt(Messages.getString("Set_MasterDB.217"));
				GameMain.ServerEvent[i].goalValue = json.getInt(Messages.getString("Set_MasterDB.218"));
				GameMain.ServerEvent[i].weekDay = json.getInt(Messages.getString("Set_MasterDB.219"));
				GameMain.ServerEvent[i].startHour = json.getInt(Messages.getString("Set_MasterDB.220"));
				GameMain.ServerEvent[i].endHour = json.getInt(Messages.getString("Set_MasterDB.221"));
				
			}
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	
	private static int GetFreeTime(JSONArray jsonArray) {
		try {
			JSONObject json = jsonArray.getJSONObject(0);
			// The server gives minutes. Multiplying by 60 * 1000 gives milliseconds, so 30 becomes
			// 1,800,000.
			GameMain.freeMakeGap = json.getInt(Messages.getString("Set_MasterDB.222")) * 60 * 1000;
			if(VER_CONFIG.MAIN_MENU_VER == 1)
			GameMain.freeItemMakeGap = json.getInt("free_itemcoupon_make_time") * 60 * 1000;
			GameMain.GAMBLE_EVENT_TIME = Utils.GetTime_Long(json.getString(Messages.getString("Set_MasterDB.223")));
			GameMain.THIS_WEEK_GENERAL = json.getInt(Messages.getString("Set_MasterDB.224"));
			GameMain.GAMBLE_ITEM_EVENT_TIME = Utils.GetTime_Long(json.getString(Messages.getString("Set_MasterDB.225")));
			// The bonus item types and amounts are read only for main-menu version 1. Other
			// versions keep their previous values.
			if(VER_CONFIG.MAIN_MENU_VER == 1)
			{
				GameMain.GAMBLE_BONUS_ITEM = json.getInt("gamble_bonus_type");
				GameMain.GAMBLE_BONUS_COUNT = json.getInt("gamble_bonus_amount");
				GameMain.ITEM_GAMBLE_BONUS_ITEM = json.getInt("item_gamble_bonus_type");
				GameMain.ITEM_GAMBLE_BONUS_COUNT = json.getInt("item_gamble_bonus_amount");
			}
				
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	
	/**
	 * Reads a single daily count from the first row.
	 */
	private static int GetConfigOther(JSONArray jsonArray) {
		try {
			JSONObject json = jsonArray.getJSONObject(0);
			GameMain.ONE_DAY_THIEF_COUNT = json.getInt(Messages.getString("Set_MasterDB.226"));
			
			
			
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	
	/**
	 * Stores a date value and a fresh two-element count array from the first row.
	 */
	private static int GetConfigMonth(JSONArray jsonArray) {
		try {
			JSONObject json = jsonArray.getJSONObject(0);
			GameMain.DAILY_RUBY_DATE = json.getInt(Messages.getString("Set_MasterDB.227"));
			GameMain.DAILY_RUBY_COUNT = new int[2];
			GameMain.DAILY_RUBY_COUNT[0] = json.getInt(Messages.getString("Set_MasterDB.228"));
			GameMain.DAILY_RUBY_COUNT[1] = json.getInt(Messages.getString("Set_MasterDB.229"));
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	
	/**
	 * Reads the PVP trumpet cap.
	 */
	private static int GetConfigTrumpet(JSONArray jsonArray) {
		try {
			JSONObject json = jsonArray.getJSONObject(0);
			PVP.PVP_TRUMPET_MAX = json.getInt(Messages.getString("Set_MasterDB.230"));
			
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	
	/**
	 * Reads the PVP search-count cap.
	 */
	private static int GetConfigPVP(JSONArray jsonArray) {
		try {
			JSONObject json = jsonArray.getJSONObject(0);
			PVP.PVP_FIND_COUNT_MAX = json.getInt(Messages.getString("Set_MasterDB.231"));
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	
	/**
	 * Reads the over-power cap and the great-upgrade time. These are required, so a missing one
	 * returns -1.
	 */
	private static int GetConfigGeneralUpgrade(JSONArray jsonArray) {
		try {
			JSONObject json = jsonArray.getJSONObject(0);
			GameMain.GENERAL_OVER_POWER_MAX = json.getInt(Messages.getString("Set_MasterDB.232"));
			GameMain.GENERAL_GREAT_UPGRADE_TIME = Utils.GetTime_Long(json.getString(Messages.getString("Set_MasterDB.233")));
			// The super-power cap is optional. A missing field is logged, and the old value is
			// kept, without failing this parser.
			try {
				GameMain.GENERAL_SUPER_POWER_MAX = json.getInt(Messages.getString("Set_MasterDB.234"));
			} catch (Exception e) {
				System.err.println(Messages.getString("Set_MasterDB.235") + e);
			}
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	
	/**
	 * Prices are grouped by grade, then by count, with two values per pair. The middle dimension
	 * comes from GENERAL_OVER_POWER_MAX, stored by the earlier config step.
	 */
	private static int GetOverPowerPrice(JSONArray jsonArray) {
		try {
			PRICE.OVER_POWER_PRICE = new int[jsonArray.length()][GameMain.GENERAL_OVER_POWER_MAX][2];
			for(int i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				// Grades are shifted so that grade 3 becomes row 0 and grade 5 becomes row 2. A
				// count must be below the over-power cap, or the write throws and the method
				// returns -1.
				int grade = json.getInt(Messages.getString("Set_MasterDB.236"))-3;
				int count = json.getInt(Messages.getString("Set_MasterDB.237"));
				PRICE.OVER_POWER_PRICE[grade][count][0] = json.getInt(Messages.getString("Set_MasterDB.238"));
				PRICE.OVER_POWER_PRICE[grade][count][1] = json.getInt(Messages.getString("Set_MasterDB.239"));
			}
			
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	
	private static int GetSuperPowerPrice(JSONArray jsonArray) {
		try {
			// Unlike the over-power table, the count dimension here is a fixed 10, so counts 0 to
			// 9 are accepted.
			PRICE.SUPER_POWER_PRICE = new int[jsonArray.length()][10][2];
			for(int i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				// Grades are shifted by 8, so grade 8 maps to row 0 and grade 9 to row 1.
				int grade = json.getInt(Messages.getString("Set_MasterDB.240"))-8;
				int count = json.getInt(Messages.getString("Set_MasterDB.241"));
				PRICE.SUPER_POWER_PRICE[grade][count][0] = json.getInt(Messages.getString("Set_MasterDB.242"));
				PRICE.SUPER_POWER_PRICE[grade][count][1] = json.getInt(Messages.getString("Set_MasterDB.243"));
			}
			
			return 1;
		} catch (Exception e) {
			System.err.println(Messages.getString("Set_MasterDB.244") + e);
			return -1;
		}
	}
	
	/**
	 * Guild level rows are indexed by the 1-based level minus one, with six values each. A second
	 * table holds two derived values per level.
	 */
	private static int GetGuildLevelInfo(JSONArray jsonArray) {
		try {
			GuildAction.guildLevelInfo = new int[jsonArray.length()][6];
			GuildAction.guildRealLevelInfo = new int[jsonArray.length()][2];
			for(int i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx = json.getInt(Messages.getString("Set_MasterDB.245"))-1;
				GuildAction.guildLevelInfo[idx][0] = json.getInt(Messages.getString("Set_MasterDB.246"));
				GuildAction.guildLevelInfo[idx][1] = json.getInt(Messages.getString("Set_MasterDB.247"));
				GuildAction.guildLevelInfo[idx][2] = json.getInt(Messages.getString("Set_MasterDB.248"));
				GuildAction.guildLevelInfo[idx][3] = json.getInt(Messages.getString("Set_MasterDB.249"));
				GuildAction.guildLevelInfo[idx][4] = json.getInt(Messages.getString("Set_MasterDB.250"));
				GuildAction.guildLevelInfo[idx][5] = json.getInt(Messages.getString("Set_MasterDB.251"));
				// The derived pair is columns 3 and 4 plus fixed offsets. For example, 2000 and
				// 300 give 12000 and 5300.
				GuildAction.guildRealLevelInfo[idx][0] = GuildAction.guildLevelInfo[idx][3] + 10000;
				GuildAction.guildRealLevelInfo[idx][1] = GuildAction.guildLevelInfo[idx][4] + 5000;
				
			}
			
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	
	/**
	 * The maximum user level equals the row count. Each 1-based level fills its value and its name
	 * at index level minus one.
	 */
	private static int GetGuildUserLevelInfo(JSONArray jsonArray) {
		try {
			GuildAction.guildUserLevelInfo = new int[jsonArray.length()];
			GuildAction.guildUserLevelName = new String[jsonArray.length()];
			GuildAction.GUILD_MAX_USER_LEVEL = jsonArray.length();
			for(int i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int pos = json.getInt(Messages.getString("Set_MasterDB.252"))-1;
				GuildAction.guildUserLevelInfo[pos] = json.getInt(Messages.getString("Set_MasterDB.253"));
				GuildAction.guildUserLevelName[pos] = json.getString(Messages.getString("Set_MasterDB.254"));
				
			}
			
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	
	/**
	 * Copies the guild limits, the creation price and the skill change price from the first row.
	 */
	private static int GetGuildConfig(JSONArray jsonArray) {
		try {
			JSONObject json = jsonArray.getJSONObject(0);
			GuildAction.GUILD_MAKE_LEVEL_LIMIT = json.getInt(Messages.getString("Set_MasterDB.255"));
			PRICE.GUILD_MAKE_PRICE = json.getInt(Messages.getString("Set_MasterDB.256"));
			GuildAction.ONE_DAY_MAX_EXP = json.getInt(Messages.getString("Set_MasterDB.257"));
			GuildAction.GUILD_LIST_MAX_COUNT = json.getInt(Messages.getString("Set_MasterDB.258"));
			GuildAction.GUILD_MAX_LEVEL = json.getInt(Messages.getString("Set_MasterDB.259"));
			GuildSkill.SkillChangePrice = json.getInt(Messages.getString("Set_MasterDB.260"));
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * One KING_STAT_INFO per 0-based key. Keys must cover 0 to the row count minus one, or the
	 * write throws.
	 */
	private static int GetKingStat(JSONArray jsonArray) {
		try {
			GameMain.kingStat = new KING_STAT_INFO[jsonArray.length()];
			for(int i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx = json.getInt(Messages.getString("Set_MasterDB.261"));
				GameMain.kingStat[idx] = new KING_STAT_INFO();
				GameMain.kingStat[idx].att = json.getInt(Messages.getString("Set_MasterDB.262"));
				GameMain.kingStat[idx].pp = json.getInt(Messages.getString("Set_MasterDB.263"));
				GameMain.kingStat[idx].exp = json.getInt(Messages.getString("Set_MasterDB.264"));
				GameMain.kingStat[idx].gold = json.getInt(Messages.getString("Set_MasterDB.265"));
				GameMain.kingStat[idx].candy = json.getInt(Messages.getString("Set_MasterDB.266"));
				GameMain.kingStat[idx].price = json.getInt(Messages.getString("Set_MasterDB.267"));
				GameMain.kingStat[idx].Code = json.getString(Messages.getString("Set_MasterDB.268"));
			}
			return 1;
		} catch (Exception e) {
			System.err.println(e.toString());
			return -1;
		}
	}
	
	/**
	 * Boss and level both act as 0-based indices into tables sized by RaidData.BOSS_COUNT and
	 * BOSS_MAX_LEVEL.
	 */
	private static int GetRaidBossInfo(JSONArray jsonArray) {
		try {
			// All five tables are reallocated, so data from a previous load is dropped even where
			// the new array has fewer rows.
			RaidData.BOSS_TOTAL_HP = new int[RaidData.BOSS_COUNT][RaidData.BOSS_MAX_LEVEL];
			RaidData.BOSS_USE_TRUMPET = new int[RaidData.BOSS_COUNT][RaidData.BOSS_MAX_LEVEL];
			RaidData.BOSS_REWARD = new int[RaidData.BOSS_COUNT][RaidData.BOSS_MAX_LEVEL][5];
			RaidData.BOSS_ATT_LEVEL = new int[RaidData.BOSS_COUNT][RaidData.BOSS_MAX_LEVEL];
			RaidData.BOSS_ITEM_POINT = new int[RaidData.BOSS_COUNT][RaidData.BOSS_MAX_LEVEL];
			
			// The loop bound is the table capacity. With 3 bosses and 10 levels, at most 30 rows
			// are read, and any extras are ignored.
			for(int i=0;i<RaidData.BOSS_COUNT*RaidData.BOSS_MAX_LEVEL;i++) {
				// isNull is true past the end of the array, so a shorter array ends the loop early
				// and still succeeds. Unfilled slots stay 0.
				if(jsonArray.isNull(i)) return 1;
				JSONObject json = jsonArray.getJSONObject(i);
				int boss = json.getInt(Messages.getString("Set_MasterDB.269"));
				int level = json.getInt(Messages.getString("Set_MasterDB.270"));
				RaidData.BOSS_TOTAL_HP[boss][level] = json.getInt(Messages.getString("Set_MasterDB.271"));
				RaidData.BOSS_USE_TRUMPET[boss][level] = json.getInt(Messages.getString("Set_MasterDB.272"));
				RaidData.BOSS_REWARD[boss][level][0] = json.getInt(Messages.getString("Set_MasterDB.273"));
				RaidData.BOSS_REWARD[boss][level][1] = json.getInt(Messages.getString("Set_MasterDB.274"));
				RaidData.BOSS_REWARD[boss][level][2] = json.getInt(Messages.getString("Set_MasterDB.275"));
				RaidData.BOSS_REWARD[boss][level][3] = json.getInt(Messages.getString("Set_MasterDB.276"));
				RaidData.BOSS_REWARD[boss][level][4] = json.getInt(Messages.getString("Set_MasterDB.277"));
				RaidData.BOSS_ATT_LEVEL[boss][level] = json.getInt(Messages.getString("Set_MasterDB.278"));
				RaidData.BOSS_ITEM_POINT[boss][level] = json.getInt(Messages.getString("Set_MasterDB.279"));
			}
			
			
			return 1;
		} catch (Exception e) {
			System.err.println(e.toString());
			return -1;
		}
	}
	
	
	/**
	 * Raid slot prices are indexed by a 0-based key.
	 */
	private static int GetRaidSlotUpgradePrice(JSONArray jsonArray) {
		try {
			PRICE.RAID_SLOT_UPGRADE_PRICE = new int[jsonArray.length()];
			for(int i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx = json.getInt(Messages.getString("Set_MasterDB.280"));
				PRICE.RAID_SLOT_UPGRADE_PRICE[idx] = json.getInt(Messages.getString("Set_MasterDB.281"));
			}
			return 1;
		} catch (Exception e) {
			System.err.println(e.toString());
			return -1;
		}
	}
	
	/**
	 * Stores the raid slot cap, the boss level cap and the boss count. GetRaidBossInfo depends on
	 * the last two.
	 */
	private static int GetRaidConfig(JSONArray jsonArray) {
		try {
			JSONObject json = jsonArray.getJSONObject(0);
			RaidData.RAID_SLOT_MAX_LEVEL = json.getInt(Messages.getString("Set_MasterDB.282"));
			
			RaidData.BOSS_MAX_LEVEL = json.getInt(Messages.getString("Set_MasterDB.283"));
			RaidData.BOSS_COUNT = json.getInt(Messages.getString("Set_MasterDB.284"));
			
			return 1;
		} catch (Exception e) {
			System.err.println(e.toString());
			return -1;
		}
	}
	
	/**
	 * An empty array leaves the previous reward data in place. Otherwise a new array holds one
	 * entry per row, in order.
	 */
	private static int GetWarGroupPointReward(JSONArray jsonArray) {
		try {
			if(jsonArray.length() > 0) {
				GameMain.WAR_REWARD_DATA = new WarRewardData[jsonArray.length()];
				for(int i=0;i<jsonArray.length();i++) {
					JSONObject json = jsonArray.getJSONObject(i);
					GameMain.WAR_REWARD_DATA[i] = new WarRewardData();
					GameMain.WAR_REWARD_DATA[i].warGroupPointRewardIndex = json.getInt(Messages.getString("Set_MasterDB.371"));
					GameMain.WAR_REWARD_DATA[i].warGroupPointRewardType = json.getInt(Messages.getString("Set_MasterDB.372"));
					GameMain.WAR_REWARD_DATA[i].warGroupPointRewardAmount = json.getInt(Messages.getString("Set_MasterDB.373"));
				}
			}
			return 1;
		} catch (Exception e) {
			System.err.println(Messages.getString("Set_MasterDB.374") + e);
			return -1;
		}
	}
	
	private static int GetPIDPiceInfo(JSONArray jsonArray) {
		try {
			// An empty billing array does not clear the map, so product prices from an earlier
			// load remain.
			if(jsonArray.length() > 0) {
				if(PRICE.PIDToPrice == null) {
					PRICE.PIDToPrice = new HashMap<String, Integer>();
				}
				// A non-empty array replaces the whole map, so a product id the server drops does
				// not keep a stale price.
				PRICE.PIDToPrice.clear();
				for(int i = 0 ; i < jsonArray.length() ; i++) {
					JSONObject json = jsonArray.getJSONObject(i);
					final String pid = json.getString("pid");
					final int price = json.getInt("price");
					// If a product id repeats, put keeps the last row's price.
					PRICE.PIDToPrice.put(pid, price);
				}
			}
			return 1;
		} catch (Exception e) {
			System.err.println("GetPIDPiceInfo" + e);
			return -1;
		}
	}
	
	/**
	 * Reads every item by its 0-based number, then groups the items by idx / 1000. For each group
	 * it records an item count and a list height.
	 */
	private static int SetItemInfo(JSONArray jsonArray) {
		int maxidx = 0;
		try {
			GameMain.itemInfo = new ItemInfo[jsonArray.length()];
			
			for(int i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int no = json.getInt(Messages.getString("Set_MasterDB.285"));
				// Items are stored by their number, not their row position. Every number from 0 to
				// the row count minus one must appear, because the grouping loop below reads every
				// slot.
				GameMain.itemInfo[no] = new ItemInfo();
				GameMain.itemInfo[no].idx = json.getInt(Messages.getString("Set_MasterDB.286"));
				
				
				// The largest idx decides how many groups the list has.
				if(GameMain.itemInfo[no].idx > maxidx) maxidx = GameMain.itemInfo[no].idx;
				GameMain.itemInfo[no].Name = json.getString(Messages.getString("Set_MasterDB.287"));
				GameMain.itemInfo[no].g_bonus = json.getInt(Messages.getString("Set_MasterDB.288"));
				GameMain.itemInfo[no].stat[0] = json.getInt(Messages.getString("Set_MasterDB.289"));
				GameMain.itemInfo[no].stat[1] = json.getInt(Messages.getString("Set_MasterDB.290"));
				GameMain.itemInfo[no].opt[0][0] = json.getInt(Messages.getString("Set_MasterDB.291"));
				GameMain.itemInfo[no].opt[0][1] = json.getInt(Messages.getString("Set_MasterDB.292"));
				GameMain.itemInfo[no].opt[1][0] = json.getInt(Messages.getString("Set_MasterDB.293"));
				GameMain.itemInfo[no].opt[1][1] = json.getInt(Messages.getString("Set_MasterDB.294"));
				GameMain.itemInfo[no].opt[2][0] = json.getInt(Messages.getString("Set_MasterDB.295"));
				GameMain.itemInfo[no].opt[2][1] = json.getInt(Messages.getString("Set_MasterDB.296"));
				GameMain.itemInfo[no].opt[3][0] = json.getInt(Messages.getString("Set_MasterDB.297"));
				GameMain.itemInfo[no].opt[3][1] = json.getInt(Messages.getString("Set_MasterDB.298"));
				GameMain.itemInfo[no].opt[4][0] = json.getInt(Messages.getString("Set_MasterDB.299"));
				GameMain.itemInfo[no].opt[4][1] = json.getInt(Messages.getString("Set_MasterDB.300"));
			}
		} catch (Exception e) {
			// A parse failure returns before the list is built, so itemList keeps its old
			// contents.
			return -1;
		}
			
		// Item count and list height per group of 1000 item ids
		GameMain.itemList = new int[maxidx / 1000 + 1][2];
		Utils.SetArray(GameMain.itemList, 0);
		
		int nowpo = 0;
		// The loop walks items in number order and moves to the next group each time idx / 1000
		// changes. It therefore assumes the ids rise with the item number, with no group left
		// empty.
		for(int i=0;i<GameMain.itemInfo.length;i++) {
			if(nowpo != GameMain.itemInfo[i].idx / 1000) nowpo++;
			GameMain.itemList[nowpo][0]++;
		}
		
		for(int i=0;i<GameMain.itemList.length;i++) {
			// Items are laid out five per row at 110 per row, plus a partial row and a margin of
			// 4. For example, 12 items give 2*110, plus 110, plus 4, which is 334.
			GameMain.itemList[i][1] = GameMain.itemList[i][0] / 5 * 110;
			if(GameMain.itemList[i][0] % 5 != 0) {
				GameMain.itemList[i][1] += 110;
			}
			GameMain.itemList[i][1] +=4;
		}
		
		return 1;
	}	
	
	/**
	 * Four price values per 0-based item position, with the array sized to the row count.
	 */
	private static int SetItemPrice(JSONArray jsonArray) {
		try {
			PRICE.ITEM_PRICE = new int[jsonArray.length()][4];
			for(int i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int pos = json.getInt(Messages.getString("Set_MasterDB.301"));
				PRICE.ITEM_PRICE[pos][0] = json.getInt(Messages.getString("Set_MasterDB.302"));
				PRICE.ITEM_PRICE[pos][1] = json.getInt(Messages.getString("Set_MasterDB.303"));
				PRICE.ITEM_PRICE[pos][2] = json.getInt(Messages.getString("Set_MasterDB.304"));
				PRICE.ITEM_PRICE[pos][3] = json.getInt(Messages.getString("Set_MasterDB.305"));
			}
		} catch (Exception e) {
			return -1;
		}
		
		return 1;
	}
	
	/**
	 * Bonus descriptions are stored by a 0-based grade key.
	 */
	private static int SetItemGeneralBonusExplan(JSONArray jsonArray) {
		try {
			MenuInfo.ItemGeneralBonus = new String[jsonArray.length()];
			for(int i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int grade = json.getInt(Messages.getString("Set_MasterDB.306"));
				MenuInfo.ItemGeneralBonus[grade] = json.getString(Messages.getString("Set_MasterDB.307"));
			}
			
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	/**
	 * Two price values per 0-based key.
	 */
	private static int SetPetExPrice(JSONArray jsonArray) {
		try {
			PRICE.Pet_Ex_Price = new int[jsonArray.length()][2];
			for(int i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx = json.getInt(Messages.getString("Set_MasterDB.308"));
				PRICE.Pet_Ex_Price[idx][0] = json.getInt(Messages.getString("Set_MasterDB.309"));
				PRICE.Pet_Ex_Price[idx][1] = json.getInt(Messages.getString("Set_MasterDB.310"));
			}	
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	
	/**
	 * The key is read inline and used as the index, with one price per key.
	 */
	private static int SetGeneralRemakePrice(JSONArray jsonArray) {
		try {
			PRICE.GENERAL_REMAKE_PRICE = new int[jsonArray.length()];
			for(int i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				PRICE.GENERAL_REMAKE_PRICE[json.getInt(Messages.getString("Set_MasterDB.311"))] = json.getInt(Messages.getString("Set_MasterDB.312"));
			}
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	
	/**
	 * The castle HP is required. The daily attack count is optional.
	 */
	private static int SetGuildWar(JSONArray jsonArray) {
		try {
			JSONObject json = jsonArray.getJSONObject(0);
			GameMain.War_CastleDefaultHP = json.getInt(Messages.getString("Set_MasterDB.313"));
			
			try {
				GameMain.War_Day_Max_AttackCount = json.getInt(Messages.getString("Set_MasterDB.314"));
			} catch (Exception e) {
				// When the attack-count field is missing, the count falls back to 8 instead of
				// failing.
				GameMain.War_Day_Max_AttackCount = 8;
			}
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	
	/**
	 * Indices count down from 5. A key of 5 fills slot 0 and a key of 1 fills slot 4, so keys must
	 * stay between 6 minus the row count and 5.
	 */
	private static int SetGuildWar_PP_Reward(JSONArray jsonArray) {
		try {
			PRICE.War_PP_Reward = new int[jsonArray.length()];
			for(int i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx = 5-json.getInt(Messages.getString("Set_MasterDB.315"));
				PRICE.War_PP_Reward[idx] = json.getInt(Messages.getString("Set_MasterDB.316"));
			}	
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	/**
	 * Three gold reward values per 0-based key.
	 */
	private static int SetGuildWar_Gold_Reward(JSONArray jsonArray) {
		try {
			PRICE.War_Gold_Reward = new int[jsonArray.length()][3];
			for(int i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx = json.getInt(Messages.getString("Set_MasterDB.317"));
				PRICE.War_Gold_Reward[idx][0] = json.getInt(Messages.getString("Set_MasterDB.318"));
				PRICE.War_Gold_Reward[idx][1] = json.getInt(Messages.getString("Set_MasterDB.319"));
				PRICE.War_Gold_Reward[idx][2] = json.getInt(Messages.getString("Set_MasterDB.320"));
			}	
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	
	/**
	 * Stores the two values from the first row into a new two-element array.
	 */
	private static int Set_Item_Price(JSONArray jsonArray) {
		

		try {
			PRICE.Item_ReSum_Price = new int[2];
			JSONObject json = jsonArray.getJSONObject(0);
			PRICE.Item_ReSum_Price[0] = json.getInt(Messages.getString("Set_MasterDB.321"));
			PRICE.Item_ReSum_Price[1] = json.getInt(Messages.getString("Set_MasterDB.322"));
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	
	private static int Set_Guild_Skill(JSONArray jsonArray) {
		
		try {
			GuildSkill.skillStat = new int[60][5];
			Utils.SetArray(GuildSkill.skillStat, -1);
			for(int i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				// The first key times 20 plus the second gives the slot. Keys 2 and 7 give 47, so
				// the 60 rows hold first keys 0 to 2 with second keys 0 to 19.
				int idx = json.getInt(Messages.getString("Set_MasterDB.323"))*20 + json.getInt(Messages.getString("Set_MasterDB.324"));
				GuildSkill.skillStat[idx][0] = json.getInt(Messages.getString("Set_MasterDB.325"));
				GuildSkill.skillStat[idx][1] = json.getInt(Messages.getString("Set_MasterDB.326"));
				GuildSkill.skillStat[idx][2] = json.getInt(Messages.getString("Set_MasterDB.327"));
				GuildSkill.skillStat[idx][3] = json.getInt(Messages.getString("Set_MasterDB.328"));
				GuildSkill.skillStat[idx][4] = json.getInt(Messages.getString("Set_MasterDB.329"));
			}	
		} catch (Exception e) {
			System.err.println(Messages.getString("Set_MasterDB.330") + e);
			return -1;
		}
		return 1;
	}
	
	/**
	 * Department skill prices are indexed by a 0-based key.
	 */
	private static int Set_Guild_Dep_Skill_Price(JSONArray jsonArray) {
		try {
			GuildSkill.depSkillPrice = new int[jsonArray.length()];
			
			for(int i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx = json.getInt(Messages.getString("Set_MasterDB.331"));
				GuildSkill.depSkillPrice[idx] = json.getInt(Messages.getString("Set_MasterDB.332"));
			}	
		} catch (Exception e) {
			System.err.println(Messages.getString("Set_MasterDB.333") + e);
			return -1;
		}
		return 1;
	}
	/**
	 * Five grade values per 0-based key, with the table sized to the row count.
	 */
	private static int Set_Relic_Grade_Info(JSONArray jsonArray) {
		
		try {
			MenuInfo.RELIC_GRADE_INFO = new int[jsonArray.length()][5];
			for(int i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx = json.getInt(Messages.getString("Set_MasterDB.334"));
				MenuInfo.RELIC_GRADE_INFO[idx][0] = json.getInt(Messages.getString("Set_MasterDB.335"));
				MenuInfo.RELIC_GRADE_INFO[idx][1] = json.getInt(Messages.getString("Set_MasterDB.336"));
				MenuInfo.RELIC_GRADE_INFO[idx][2] = json.getInt(Messages.getString("Set_MasterDB.337"));
				MenuInfo.RELIC_GRADE_INFO[idx][3] = json.getInt(Messages.getString("Set_MasterDB.338"));
				MenuInfo.RELIC_GRADE_INFO[idx][4] = json.getInt(Messages.getString("Set_MasterDB.339"));
			}	
		} catch (Exception e) {
			System.err.println(Messages.getString("Set_MasterDB.340") + e);
			return -1;
		}
		return 1;
	}
	/**
	 * Stores the relic kind and grade counts, which Set_Relic_Stat_Info uses as dimensions. It
	 * also stores the upgrade and make costs.
	 */
	private static int Set_Config_Relic(JSONArray jsonArray) {
		
		try {
			JSONObject json = jsonArray.getJSONObject(0);
			MenuInfo.RELIC_KIND_COUNT = json.getInt(Messages.getString("Set_MasterDB.341"));
			MenuInfo.RELIC_GRADE_COUNT = json.getInt(Messages.getString("Set_MasterDB.342"));
			MenuInfo.RELIC_UPGRADE_NEED_COUNT = json.getInt(Messages.getString("Set_MasterDB.343"));
			MenuInfo.RELIC_MAKE_NEED_COUNT = json.getInt(Messages.getString("Set_MasterDB.344"));
			MenuInfo.SUPERSTONE_MAKE_COST = json.getInt(Messages.getString("Set_MasterDB.345"));
			return 1;
		} catch (Exception e) {
			System.err.println(Messages.getString("Set_MasterDB.346") + e);
			return -1;
		}
	}
	private static int Set_History_Reward(JSONArray jsonArray) {
		
		try {
			// The table is a fixed 35 rows of seven values, whatever the number of server rows.
			GameInfo.HistoryBonus = new byte[7*5][7];
			for(int i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx = json.getInt(Messages.getString("Set_MasterDB.347"));
				// The casts to byte keep only the low 8 bits, so any value above 127 wraps. For
				// example, 200 is stored as -56.
				GameInfo.HistoryBonus[idx][0] = (byte) json.getInt(Messages.getString("Set_MasterDB.348"));
				GameInfo.HistoryBonus[idx][1] = (byte) json.getInt(Messages.getString("Set_MasterDB.349"));
				GameInfo.HistoryBonus[idx][2] = (byte) json.getInt(Messages.getString("Set_MasterDB.350"));
				GameInfo.HistoryBonus[idx][3] = (byte) json.getInt(Messages.getString("Set_MasterDB.351"));
				GameInfo.HistoryBonus[idx][4] = (byte) json.getInt(Messages.getString("Set_MasterDB.352"));
				GameInfo.HistoryBonus[idx][5] = (byte) json.getInt(Messages.getString("Set_MasterDB.353"));
				GameInfo.HistoryBonus[idx][6] = (byte) json.getInt(Messages.getString("Set_MasterDB.354"));
			}	
		} catch (Exception e) {
			System.err.println(Messages.getString("Set_MasterDB.355") + e);
			return -1;
		}
		return 1;
	}
	private static int Set_Config_History(JSONArray jsonArray) {
		
		try {
			JSONObject json = jsonArray.getJSONObject(0);
			// Like the free-make gap, this time arrives in minutes and is kept in milliseconds.
			MenuInfo.HISTORY_TRUMPET_MAKE_TIME = json.getInt(Messages.getString("Set_MasterDB.356")) * 60 * 1000;
			GameInfo.HISTORY_SLOT_MAX_LEVEL = json.getInt(Messages.getString("Set_MasterDB.357"));
			MenuInfo.HISTORY_TRUMPET_MAX_COUNT = json.getInt("history_trumpet_max_defult");
			MenuInfo.HISTORY_MAX_DAY_COUNT = json.getInt(Messages.getString("Set_MasterDB.358"));
			Game_History.NEW_HistoryKillTarget = json.getInt("history_clear_count");
			return 1;
		} catch (Exception e) {
			System.err.println(Messages.getString("Set_MasterDB.359") + e);
			return -1;
		}
	}
	private static int Set_Relic_Stat_Info(JSONArray jsonArray) { 
		
		try {
			// The dimensions come from the kind and grade counts stored by Set_Config_Relic. A
			// kind or grade outside them throws and returns -1.
			MenuInfo.RELIC_STAT_INFO = new int[MenuInfo.RELIC_KIND_COUNT][MenuInfo.RELIC_GRADE_COUNT][2];
			for(int i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int jong = json.getInt(Messages.getString("Set_MasterDB.360"));
				int grade = json.getInt(Messages.getString("Set_MasterDB.361"));
				MenuInfo.RELIC_STAT_INFO[jong][grade][0] = json.getInt(Messages.getString("Set_MasterDB.362"));
				MenuInfo.RELIC_STAT_INFO[jong][grade][1] = json.getInt(Messages.getString("Set_MasterDB.363"));
			}	
		} catch (Exception e) {
			System.err.println(Messages.getString("Set_MasterDB.364") + e);
			return -1;
		}
		return 1;
	}
	
	/**
	 * History slot upgrade prices are indexed by a 0-based key, with the array sized to the row
	 * count.
	 */
	private static int Set_History_Slot_Price(JSONArray jsonArray) {
		
		try {
			
			PRICE.History_Slot_Upgrade_Price = new int[jsonArray.length()];
			for(int i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				int idx = json.getInt(Messages.getString("Set_MasterDB.365"));
				PRICE.History_Slot_Upgrade_Price[idx] = json.getInt(Messages.getString("Set_MasterDB.366"));
			}	
		} catch (Exception e) {
			System.err.println(Messages.getString("Set_MasterDB.367") + e);
			return -1;
		}
		return 1;
	}
}
