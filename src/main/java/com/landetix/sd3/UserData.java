/*
 * Holds one player's account and game state as public fields, created by the constructor and
 * filled with starting values by SetMyData. The constructor must run first, because SetMyData
 * writes into the arrays and NPC objects it allocates. SetMyData also pushes encoded copies of
 * some levels into static fields on GameMain and resets static guild-skill state in GuildSkill, so
 * calling it affects shared state outside this object. SaveBuff and LoadBuff store and restore
 * only the 20-entry Opt array, as a fixed 80-byte block whose size SaveSize reports.
 */
package com.landetix.sd3;

import com.landetix.nativeengine.NativeUtils;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.game.GuildSkill;
import com.landetix.sd3.game.gamedata.NPC;

import java.util.ArrayList;

public class UserData
{
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// 계정정보 저장용
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public int						ReViewCheck ;
	public String					LastLoginID ;
	public long						LastLoginTime ;

	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// 유저 데이타 저장용
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public long						userIdx ; 			// 유저번호
	/**
	 * Starts at -1 from the constructor, and SetMyData leaves it unchanged.
	 */
	public long						NextTrumpetTime ;
	public long						PVPNextTrumpetTime ;
	public long						HistoryNextTrumpetTime ;
	public long						PVPSeasonTime ;
	public long						WarAttackDelayTime ;
	public int						TrumpetCount, WantTrumpet ;
	public int						TrumpetCount_Max ;
	public int						PVPTrumpetCount ;
	public int						HistoryTrumpetCount ;
	public int						Gold ;
	public int						Ruby ;
	public int						Candy ;
	public int						Coin ;
	public int						SuperStone ;
	public int						SuperStoneChip ;
	public int						SweepEnemy ;
	public int						potion ;
	public int						itemPotion ;
	public int						itemPoint ;
	public int						randomBox ;
	public int						generalBonusCount ;				// 장군 보너스 아이템 사용횟수
	public int						itemBonusCount ;				// 아이템 보너스 아이템 사용횟수
	public int						FriendlyPoint ;
	public int						FriendlyPoint_Today ;
	public int						TodayInviteCount ;
	public int						TotalInviteCount ;
	public int						ClearCount ;
	/**
	 * Sized 4x2 by the constructor; SetMyData fills only rows 0 to 2, setting column 0 to 0 and
	 * column 1 to GameInfo.KingExp[0].
	 */
	public int[][]					King_Exp ;
	public int[][]					King_Stat_Level;
	/**
	 * Index 0 starts at 1 and the other two start at 0 after SetMyData.
	 */
	public int[]					King_Level			= new int[3];
	public int						KingType ;
	public int[]					MaxStageClear 		= new int[3];
	public int[]					ClearChapter 		= new int[3];
	public int[]					ChapterClearPersent ;
	public int[][]					StageClearPoint ;
	public byte[][]					SubMissionClear ;
	public int[]					SubMissionClearCount ;
	/**
	 * Sized 4x3; SetMyData gives every row -1 in column 0 and -100 in columns 1 and 2.
	 */
	public int[][]					General_Slot ;
	public int[][]					General_Slot_Level ;
	public int[][]					Soldier_Level;
	public int						KingChoice, king1Get, king2Get, king3Get ;
	public int						SkillCount ;
	/**
	 * The length 20 is also hard-coded in SaveSize, SaveBuff and LoadBuff, so all four must change
	 * together.
	 */
	public int[]					Opt       			= new int[20] ;
	public int						Tutorial ;
	/**
	 * Filled by the constructor with 4x50 NPC instances, which SetMyData then dereferences without
	 * null checks.
	 */
	public NPC[][]					npc ;
	public int						AttendCount ;
	public int						AttendEventCount ;					// 출첵이벤트 진행중인가
	public int						NowDay, NowMonth ;
	public int						purchaseEventCheck ;
	public int[]					GambleCupon ;
	byte							KakaoMessage ;
	public int[]					KingPowerUp ;
	public String					KakaoID, KaKaoNickName, NickName, ProfileURL ;
	public int[][]					PetSlot ;
	public int[][][]				PetLevel ;
	public int[][]					PetLevelCheck ;
	public int[]					pvp_slotLevel ;
	public int[][]					pvp_slotNum ;
	public int						pvp_rank ;
	public int						pvp_rankpoint ;
	public int						pvp_tier ;
	public int						pvp_weekPlayCount ;
	public int[]					pvp_record ;//첫번째는 오늘, 두번째는 어제
	public int[]					backgroundFightInfo ;
	public boolean					KakaoMessageBlock;
	public int						billing_mileage ;
	public int[]					billing_reward ;
	public int						CandyMileage ;
	public int						GoldMileage ;
	public int						RubyMileage ;
	public int						use_ruby_mileage ;
	public int[]					use_ruby_reward ;
	public int[]					growth_reward ;
	public int						growth_package ;
	public int[] 					growth_bonus_reward ;
	public int						userGrade ;
	public int[]					level_package_reward ;
	public int						AppMode ;
	public int[]					user_package_reward ;
	public int						monthCashBig;
	public int						monthCashTodayGet ;
	public long						monthCashTime ;
	public int[]					event_ruby ;
	public int						LastPurchaseMonth ;
	public int						rellayPurchase ;
	/**
	 * gInven, items and relics start as empty lists in the constructor and are not cleared by
	 * SetMyData.
	 */
	public ArrayList<GeneralInven>	gInven ;
	public int						MaxInvenCount ;
	public int[]					raidSlot ;
	public int[]					raidSlotLevel ;
	public long 					raidCanTime ;
	public ArrayList<ItemInven>  	items ;
	public int[]					itemCoupon ;
	public int[]					goldCoupon ;
	public int						MaxItemInvenCount ;
	public int[]					petExType ;
	public int[]					petExLevel ;
	public int						thiefBestPoint ;
	public int						thiefMyRank ;
	public int						thiefRewardCheck ;
	public int 						eventTotalCount ; // 매일매일 경험치.
	public int 						eventNowCount ;
	public int 						todayThiefPlayCount ;
	public int[] 					warSlot ;
	public int[]					pvpEventCount ;
	public int[]					pvpEventReward ;
	public int[]					historyGeneralSlot ;
	public boolean[]				historyStageClear ;
	public boolean[]				historyReward ;
	public int 						todayTaxCount ;
	public int						cbt_reward ;
	

	public int[]					relicSlot ;
	public ArrayList<Relic> 		relics ;
	public int 						MaxRelicInvenCount ;
	public int[][] 					relicMaterial ;
	public int 						relicCoupon ;
	public int 						relicCoupon2 ;
	public int[]					historySlotLevel ;
	public int[][] 					HistoryClearInfo ;

	/**
	 * Four bytes per int times the 20 Opt entries gives 80. Buffers passed to SaveBuff or LoadBuff
	 * need at least this many bytes.
	 */
	public static int SaveSize()
	{
		int defaultSize	= 0;
		defaultSize		+= 4 * 20;
		return defaultSize;
	}

	/**
	 * Writes Opt[0] through Opt[19] in order from offset 0. The return value of Utils.Int_Byte
	 * becomes the offset for the next entry.
	 */
	public static void SaveBuff( byte[] buff, UserData dData )
	{
		int CurIdx = 0;

		for( int i=0; i < 20; i++)
		{
			CurIdx	= Utils.Int_Byte( buff, dData.Opt[i], CurIdx);
		}
	}
	/**
	 * Reads the same layout SaveBuff writes, moving the offset by 4 per entry, so entry i comes
	 * from bytes 4*i to 4*i+3.
	 */
	public static void LoadBuff( byte[] buff, UserData dData )
	{
		int CurIdx = 0;

		for( int i=0; i < 20; i++)
		{
			dData.Opt[i]	= Utils.getInt( buff, CurIdx );						CurIdx	+= 4;
		}
	}

	/**
	 * Only allocates arrays and sets a few Opt defaults; game starting values come from SetMyData.
	 */
	public UserData()
	{
		King_Exp = new int[4][2] ;
		King_Stat_Level = new int[4][2] ;
		General_Slot = new int[4][3] ;
		General_Slot_Level = new int[4][3] ;
		Soldier_Level = new int[4][3] ;
		// Opt slots not set here, such as 5, 7 to 9 and 12 to 19, keep Java's default of 0.
		Opt[0] = 100 ;		
		Opt[1] = 100 ;		
		Opt[2] = 0 ; // 0 = 첫접속, 1 = 이메일 로그인, 2 = 페이스북로그인
		Opt[3] = 1 ; // 0 = 오토OFF, 1 = 오토ON
		Opt[4] = 0 ; // 0 = 푸쉬OFF, 1 = 푸쉬ON
		Opt[6] = 0 ;
		Opt[10] = 0 ; // 메일체크용
		Opt[11] = 0 ; // 데일리미션 리셋용
		
		npc = new NPC[4][50] ;
		for( int i=0; i < 4; i++ )
		{
			for( int j=0; j < 50; j++ )
				npc[i][j] = new NPC() ;
		}
		PetSlot = new int[4][2] ;
		// Pet levels are stored as 4 rows x 2 slots x 11 entries, matching the 4 rows of PetSlot.
		PetLevel = new int[4][2][11] ;
		PetLevelCheck = new int[2][11] ;
		NextTrumpetTime = -1 ;
		gInven 		= new ArrayList<GeneralInven>() ;
		items		= new ArrayList<ItemInven>() ;
		relics		= new ArrayList<Relic>() ;

		GambleCupon = new int[3] ;
		KingPowerUp = new int[4] ;
		pvp_slotLevel = new int[3] ;
		pvp_slotNum = new int[3][2] ;
		pvp_record = new int[2];
		backgroundFightInfo = new int[3];
		raidSlot	 = new int[9] ;
		raidSlotLevel = new int[3] ;
		itemCoupon = new int[2] ;
		goldCoupon = new int[3] ;
		petExType = new int[2] ;
		petExLevel = new int[2] ;
		warSlot	 = new int[12] ;
		pvpEventCount = new int[2] ;
		pvpEventReward = new int[2] ;
		// Resets static GuildSkill data, so constructing any UserData clears these two entries for
		// the whole process.
		GuildSkill.myDepSkillLevel[0] = GuildSkill.myDepSkillLevel[1] = 0 ;
		historyGeneralSlot = new int[12] ;
		historyStageClear = new boolean[35] ;
		historyReward = new boolean[7] ;
		relicSlot = new int[3] ;
		relicMaterial = new int[10][10] ;
		historySlotLevel = new int[3] ;
		HistoryClearInfo = new int[5][2] ;
		cbt_reward = 0 ;
	}
	/**
	 * Needs the arrays allocated by the constructor. Most row loops here cover rows 0 to 2 only,
	 * so row 3 of those tables keeps whatever the constructor left.
	 */
	public void SetMyData()
	{
		userIdx = 0 ;
		NickName = "" ;
		TrumpetCount = 10 ;
		TrumpetCount_Max = 10 ;
		PVPTrumpetCount = 5 ;
		HistoryTrumpetCount = 0 ;
		todayTaxCount = 0 ;
		Gold = 100 ;
		Ruby = 0 ;
		Candy = 0 ;
		SweepEnemy = 0 ;
		potion = 0 ;
		itemPotion = 0 ;
		generalBonusCount = 0 ;
		itemBonusCount = 0 ;
		FriendlyPoint = 0 ;
		FriendlyPoint_Today = 0 ;
		KingChoice = 0 ;
		king1Get = 0 ;
		king2Get = 0 ;
		king3Get = 0 ;
		KingType = 0 ;
		King_Level[0] = 1 ;
		King_Level[1] = 0 ;
		King_Level[2] = 0 ;
		King_Exp[0][0] = 0 ;
		// Column 1 of each of the first three rows takes the first entry of GameInfo.KingExp,
		// while column 0 is zeroed.
		King_Exp[0][1] = GameInfo.KingExp[0] ;
		King_Exp[1][0] = 0 ;
		King_Exp[1][1] = GameInfo.KingExp[0] ;
		King_Exp[2][0] = 0 ;
		King_Exp[2][1] = GameInfo.KingExp[0] ;
		General_Slot[0][0] = -1 ;
		General_Slot[0][1] = -100 ;
		General_Slot[0][2] = -100 ;
		General_Slot[1][0] = -1 ;
		General_Slot[1][1] = -100 ;
		General_Slot[1][2] = -100 ;
		General_Slot[2][0] = -1 ;
		General_Slot[2][1] = -100 ;
		General_Slot[2][2] = -100 ;
		General_Slot[3][0] = -1 ;
		General_Slot[3][1] = -100 ;
		General_Slot[3][2] = -100 ;
		for( int i=0; i < 3; i++ )
		{
			Soldier_Level[i][0] = 1 ;
			Soldier_Level[i][1] = 1 ;
			Soldier_Level[i][2] = 1 ;
		}
		for( int i=0; i < 2; i++ )
		{
			King_Stat_Level[0][i] = 0 ;
			King_Stat_Level[1][i] = 0 ;
			King_Stat_Level[2][i] = 0 ;
		}
		SkillCount = 0 ;
		Tutorial = 0 ;
		for( int i=0; i < 3; i++ )
		{
			// Uses npc[i].length, which is 50 from the constructor, so every NPC in rows 0 to 2 is
			// reset.
			for( int j=0; j < npc[i].length; j++ )
			{
				npc[i][j].State = 1 ;
				npc[i][j].NowNum = 0 ;
				npc[i][j].SaveCount = 0 ;
			}
		}
		for( int i=0; i < 3; i++ )
		{
			PetSlot[i][0] = PetSlot[i][1] = -1 ;
		}
		for( int i=0; i < 3; i++ )
		{
			for( int j=0; j < 2; j++ )
			{
				for( int k=0; k < 11; k++ )
				{
					PetLevel[i][j][k] = 0 ;
				}
			}
		}
		for( int i=0; i < 2; i++ )
		{
			for( int j=0; j < 11; j++ )
			{
				// Every PetLevelCheck entry starts at 1000, unlike PetLevel, which starts at 0.
				PetLevelCheck[i][j] = 1000 ;
			}
		}
		GambleCupon[0] = 1 ;
		GambleCupon[1] = 0 ;
		GambleCupon[2] = 0 ;
		itemCoupon[0] = 0 ;
		itemCoupon[1] = 0 ;
		goldCoupon[0] = 0 ;
		goldCoupon[1] = 0 ;
		goldCoupon[2] = 0 ;
		itemPoint = 0 ;
		// The general, item and relic inventories each start with a capacity of 24.
		MaxInvenCount = 24 ;
		MaxItemInvenCount = 24 ;
		MaxRelicInvenCount = 24;
		LastPurchaseMonth = -1 ;
		NowMonth = 0 ;
		// A new player starts with 1000 PVP rank points and tier 15.
		pvp_rankpoint = 1000;
		pvp_tier = 15;
		pvp_slotLevel[0] = 1;
		pvp_slotLevel[2] = pvp_slotLevel[1] = 0;
		
		pvp_slotNum[0][0] = pvp_slotNum[0][1] = -1;
		pvp_slotNum[1][0] = pvp_slotNum[1][1] = -1;
		pvp_slotNum[2][0] = pvp_slotNum[2][1] = -1;
		
		pvp_record[0] = pvp_record[1] = 0;
		backgroundFightInfo[0] = backgroundFightInfo[1] = backgroundFightInfo[2] = 0 ;

		// Only row 0 of General_Slot_Level is set here, to (1, 0, 0), which feeds the encoded
		// value below.
		General_Slot_Level[0][0] = 1 ;
		General_Slot_Level[0][1] = 0 ;
		General_Slot_Level[0][2] = 0 ;
		KingPowerUp[2] = KingPowerUp[1] = KingPowerUp[0] = 0;

		// The encoded copies are built from the values assigned above, so these calls must come
		// after them. With the values above, the inputs are soldier (1,1,1), general slot level
		// (1,0,0), pvp slot level (1,0,0) and king (1,0,0).
		GameMain.SoldierEncodeData = NativeUtils.SetEncode3( Soldier_Level[0][0], Soldier_Level[0][1], Soldier_Level[0][2] );
		GameMain.GeneralSlotEncodeData = NativeUtils.SetEncode3( General_Slot_Level[0][0], General_Slot_Level[0][1], General_Slot_Level[0][2] );
		GameMain.PVPSlotEncodeData = NativeUtils.SetEncode3(pvp_slotLevel[0], pvp_slotLevel[1], pvp_slotLevel[2]);
		GameMain.KingEncodeData = NativeUtils.SetEncode3( King_Level[0],KingPowerUp[0],SkillCount  ) ;		
		// Sets the static GameMain field, not this object's PVPSeasonTime field, which stays as it
		// was.
		GameMain.PVPSeasonTime = 1 ;
		todayThiefPlayCount = 0 ;
		
		purchaseEventCheck = 0 ;
		
		monthCashTime = 0 ;
		monthCashTodayGet = 0 ;
		monthCashBig = 0 ;

		// All 9 raid slots are set to -1, and the 3 raid slot levels to 0.
		for(int i = 0 ; i < raidSlot.length ;i++)
			raidSlot[i] = -1 ;
		
		for(int i = 0 ; i < raidSlotLevel.length ;i++)
			raidSlotLevel[i] = 0 ;
	
		raidCanTime = 0 ;
	
		petExType[0] = 0 ;
		petExType[1] = 0 ;
	
		thiefMyRank = 0 ;
		thiefBestPoint = 0 ;
		thiefRewardCheck = 0 ;
	
		eventTotalCount = 0 ;
		eventNowCount = 0 ;
			
		// All 12 war slots are set to -1.
		for(int i = 0 ; i < warSlot.length ; i++)
			warSlot[i] = -1 ;
		
		WarAttackDelayTime = 0 ;
		
		rellayPurchase = 0 ;
	
		// Country and the five skill slots are cleared before CheckMySkillLevel runs, so that
		// check sees the reset slots.
		GuildSkill.countryNum = -1 ;
		for(int i = 0 ; i < 5 ;i++)
			GuildSkill.mySkillSlot[i][0] = -1 ;
		GuildSkill.CheckMySkillLevel() ;
	
		pvpEventCount[0] = 0 ;
		pvpEventCount[1] = 0 ;
	
		pvpEventReward[0] = 0 ;
		pvpEventReward[1] = 0 ;
	
		for(int i = 0 ; i < historyGeneralSlot.length ;i++)
			historyGeneralSlot[i] = -1 ;
	
		// Utils.SetArray fills both the boolean history arrays and the 10x10 relicMaterial table
		// with the given value.
		Utils.SetArray( historyStageClear , false );
        Utils.SetArray( historyReward, false );

		Utils.SetArray( relicMaterial , 0 );
		relicCoupon = 0 ;
		relicCoupon2 = 0 ;
	
		// The three relic slots start at -1 and the three history slot levels at 0.
		relicSlot[0] = relicSlot[1] = relicSlot[2] = -1 ;
	
		historySlotLevel[0] = historySlotLevel[1] = historySlotLevel[2] = 0 ;
	}
}
