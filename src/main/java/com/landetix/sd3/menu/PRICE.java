/*
 * Holds game price data as public static fields shared by the menu code, with no methods. String
 * entries are keys of the form "PRICE.n" rather than amounts, and int fields and arrays hold
 * amounts. Several arrays and the map are only declared here, so they stay null until some code
 * assigns them. Fields without final can be reassigned at run time from any class.
 */
package com.landetix.sd3.menu;

import java.util.HashMap;

// ===============================================================
// 가격 정리
// ===============================================================

public class PRICE {
	/**
	 * Event_PID and SonGwonBuy_PID lack final, unlike KingSet_PID, so their keys can be replaced
	 * at run time.
	 */
	public static String Event_PID = "PRICE.0";
	public static final String KingSet_PID = "PRICE.1";
	public static String SonGwonBuy_PID = "PRICE.2";
	/**
	 * Six keys, indexed 0 to 5.
	 */
	public static final String Shop_PID[] = {
			"PRICE.3",
			"PRICE.4",
			"PRICE.5",
			"PRICE.6",
			"PRICE.7",
			"PRICE.8",
	};
	public static final String[] Shop_Gold_PID = {
		"PRICE.9",
		"PRICE.10", 
		"PRICE.11",
		"PRICE.12", 
		"PRICE.13", 
	 	"PRICE.14",
	};
	public static final String Rellay_PID[] = {
		"PRICE.15", 
		"PRICE.16",
		"PRICE.17",
		"PRICE.18",
		"PRICE.19",
		"PRICE.20",
		"PRICE.21",
		"PRICE.22",
		"PRICE.23",
		"PRICE.24",
	};
	public static final String Shop_PID_Double[] = { 
		"PRICE.25",
		"PRICE.26",
	};
	public static final String Shop_Gift_PID[] = { 
		"PRICE.27",
		"PRICE.28", 
		"PRICE.29",
		"PRICE.30", 
		"PRICE.31", 
	 	"PRICE.32",
	};
	public static final String King_Gift_PID[] = { 
		"PRICE.33",
		"PRICE.34", 
		"PRICE.35",
	};
	/**
	 * Key numbers do not follow field order: 36 and 37 belong to the two daily fields declared
	 * below.
	 */
	public static final String NewUserLevelUp_PID[] = { 
		"PRICE.38",
		"PRICE.39", 
		"PRICE.40",
	};
	public static final String DailyRuby_PID = "PRICE.36";
	public static final String DailyRandomBox_PID = "PRICE.37";
	public static String GAME_SPEED_UP_PRICE="PRICE.46";
	
	/**
	 * Declared without an initializer, so it reads as null until assigned.
	 */
	public static int[] GENERAL_REMAKE_PRICE;
	public static String[] GOLD_GAMBLE = {
		"PRICE.48",
		"PRICE.49",
		"PRICE.50"
	};
	public static int ITEM_GAMBLE_PRICE[] = {
		300,
		60,
		1000
	};
	/**
	 * Four rows of two ints; in each row exactly one column is nonzero, 3000 and 15000 in the
	 * first column, 30 and 150 in the second.
	 */
	public static int[][] General_Shop_Price = {
		{3000, 0},
		{15000, 0},
		{0, 30},
		{0, 150}
	};
	public static int Relic_Gamble_Price[]={
		150,
		50,
		3000
	};
	public static int[][] ITEM_PRICE;
	public static int[] Item_ReSum_Price;
	public static int ENCHANT_PRICE = 300;
	public static int RETRY_PRICE = 5;	//재시
	public static int GENERAL_REVIVAL_PRICE = 3;	//부활
	public static int MILEAGE_REWORD_GOLD = 50000;
	public static int MILEAGE_REWORD_RUBY = 100;
	public static int MILEAGE_REWORD_CANDY = 10000;
	public static int GAMBLE_PRICE = 300;
	/**
	 * MAX_MILEAGE is final, but the other amounts around it can be changed at run time.
	 */
	public static final int MAX_MILEAGE = 1000;
	public static int GUILD_MAKE_PRICE = 100000;
	public static int INVEN_UPGRADE_PRICE_DEFAULT = 10;
	public static int INVEN_UPGRADE_PRICE_PLUS = 5;
	public static int[] RAID_SLOT_UPGRADE_PRICE;
	public static int[] PVP_Slot_Upgrade_Price;
	public static int[] History_Slot_Upgrade_Price;
	public static int[] GeneralSlot_UpgradePrice;
	public static int[] War_PP_Reward;
	public static int[][] War_Gold_Reward;
	public static int[] King_Arrow_Upgrade_Price;
	public static int[][] Pet_Ex_Price;
	public static int[][][] OVER_POWER_PRICE;
	public static int[][][] SUPER_POWER_PRICE;
	public static int[][] Shop_Ruby_Price;
	public static int[][] Shop_Gold_Price;
	public static int[][] Shop_Candy_Price;
	public static int[] Shop_Item_Price;
	public static int[] UnitUpgradePrice;
	public static int[][] Upgrade_King_Stat_Price;
	public static int[][] General_Upgrade_Info;
	
	/**
	 * Null until assigned, so a lookup made before then throws NullPointerException.
	 */
	public static HashMap<String,Integer> PIDToPrice;
}
