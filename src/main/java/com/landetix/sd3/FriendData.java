/*
 * Holds one player's profile as shown in friend, ranking and guild lists: identity, guild, PvP
 * standing, three king lines of generals, soldiers and pets, and the derived power and display
 * names. SetMyData fills an instance from the local player's UserData and then calls
 * MakePowerPoint, which turns the slot and level arrays into power per line, a total, a formatted
 * total and list names fitted to a width. These methods read only rows 0 to 2 of the arrays kept
 * per king.
 */
package com.landetix.sd3;

public class FriendData {

	public  String InviteName;
	public  String KakaoID;
	public  String NickName;
	public  String ProfileURL;
	public  String pushID;
	public  long userIdx;

	public  int king1Get;
	public  int king2Get;
	public  int king3Get;

	public  String guildName;
	public  long guildIdx;


	public  long getInfoDelay = 0;
	public  boolean sendTrumpet;
	public  long nextSendTrumpetTime;
	public  long nextInviteTime;
	public  boolean KakaoMessageBlock;

	public  int[] KingLevel;
	public  int PowerTotal;
	public  int[] Power;

	//일반 영웅 슬롯
	public int[][] GeneralSlot;
	public int[][] GeneralLevel;
	public int[][] SoldierLevel;
	public int[] GeneralOverCount;
	public int[] superCount;

	//펫
	public int[][] PetSlot;	//펫이 장착된 슬롯번호
	public int[][] PetLevel;


	public String PowerStr;
	public int isPVP;
	public String ListName;

	public int marketType;

	public int pvp_tier;
	public String ListName_pvpTier;
	public String pvpRankPointStr;
	public int pvp_rankPoint;
	public String pvpRankStr;

	public int[] clearMaxStage;

	public boolean isRequested;
	public  boolean isFriend;
	public  boolean isQQ;

	public int KingChoice;

	public byte isTaxing;		//세금활성화상태인가
	public boolean isMe;
	public int[] KingPowerUpLevel;	//킹 파워업 레벨

	public boolean isSupported_Device;

	public boolean isInviteChoice; //길드 초대또는 거절 할 수 있는 상태인가?
	public long GuildInviteTime;

	public int WantTrumpet; //서로 보낼 수 있는가

	public FriendData()
	{
		GeneralSlot = new int[4][3];
		GeneralLevel = new int[4][3];
		SoldierLevel = new int[4][3];
		GeneralOverCount = new int[3];
		superCount = new int[3];
		PetSlot = new int[4][2];
		PetLevel = new int[4][2];
		Power = new int[3];

		KingLevel = new int[4];
		clearMaxStage = new int[4];
		KingLevel[0] = 1;
		KingLevel[2] = 0;
		KingLevel[1] = 0;


		// Only rows 0 to 2 get the empty markers. Row 3 of GeneralSlot and PetSlot keeps the
		// default 0.
		for(int i=0;i<3;i++)
		{
			for(int j=0;j<3;j++)
			{
				GeneralSlot[i][j] = -100;	//슬롯 없는 장군 번호임
				SoldierLevel[i][j] = 1;
			}
			PetSlot[i][0] = -1;
			PetSlot[i][1] = -1;
		}
		PowerTotal = 0;

		isTaxing = 0;
		isMe = false;

		KingPowerUpLevel = new int[4];

		GuildInviteTime = 0;
		isFriend = false;
		isRequested = false;
		isQQ = false;
	}


	/**
	 * The slot indexes in data.General_Slot point into data.gInven, and a negative index means the
	 * slot is empty. Overview and power come from the copied values, so this must run before the
	 * list shows the player.
	 */
	public static void SetMyData(FriendData fd, UserData data)
	{
		fd.userIdx = data.userIdx;
		fd.NickName = data.NickName;
		fd.pvp_tier = data.pvp_tier;
		fd.pvp_rankPoint = data.pvp_rankpoint;
		fd.KingChoice = data.KingChoice;

		for(int i = 0; i < 3; i++) {
			fd.KingLevel[i] = data.King_Level[i];
			for(int j = 0; j < 3; j++) {
				if(data.General_Slot[i][j] >= 0) {
					GeneralInven gi = data.gInven.get(data.General_Slot[i][j]);

					fd.GeneralSlot[i][j] = gi.Num;
					fd.GeneralLevel[i][j] = gi.Level;
					fd.SoldierLevel[i][j] = data.Soldier_Level[i][j];
					// Over-power and super counts are kept once per king line. Each filled slot
					// overwrites them, so the last filled slot in the row wins.
					fd.GeneralOverCount[i] = gi.overPowerCount;
					fd.superCount[i] = gi.superCount;
				}
				else
					fd.GeneralSlot[i][j] = -1;
			}

			for(int j = 0; j < 2; j++) {
				fd.PetSlot[i][j] = data.PetSlot[i][j];
				if(fd.PetSlot[i][j] >= 0) {
					// The pet level table is indexed by the pet number modulo 11, so pets 3 and 14
					// both read entry 3.
					fd.PetLevel[i][j] = data.PetLevel[i][j][fd.PetSlot[i][j] % 11];
				}
			}

			fd.clearMaxStage[i] = data.MaxStageClear[i];
			fd.KingPowerUpLevel[i] = data.KingPowerUp[i];

		}
		fd.isMe = true;

		FriendData.MakePowerPoint(fd);

	}

	/**
	 * Builds each line's power from soldiers, generals and pets, then scales it by king level.
	 * Example of one general: slot number 2005 gives Grade 3, and po goes 500, 1700, 3700, 6500.
	 * Level 11 adds 2000 to make 8500, and an over count of 2 adds 1700 for 10200.
	 */
	public static void MakePowerPoint(FriendData fd)
	{
		float PowerPoint = 0;
		int TotalKingLevel = fd.KingLevel[0] + fd.KingLevel[1] + fd.KingLevel[2];

		for(int i = 0; i < 3; i++) {
			PowerPoint = 0;
			//영웅세력
			if (fd.KingLevel[i] > 0) {
				//병사레벨
				for (int j = 0; j < 3; j++) {
					// A soldier's weight steps up by 60 every fifth level. Level 7 gives 7 * (190
					// + 60 * 1) = 1750.
					PowerPoint += fd.SoldierLevel[i][j] * (190 + 60 * (fd.SoldierLevel[i][j] / 5));
				}
				//장군포인트
				for (int j = 0; j < 3; j++) {
					if (fd.GeneralSlot[i][j] >= 0) {
						int Grade = fd.GeneralSlot[i][j] / 1000 + 1;
						int po = 500;
						int nujuk = 1200;
						for (int k = 0; k < Grade; k++) {
							po += nujuk;
							nujuk += 800;
						}
						po += (fd.GeneralLevel[i][j] - 1) * 200;
						po += po * fd.GeneralOverCount[i] / 10;
						PowerPoint += po;
					}
				}
				//펫포인트
				for (int j = 0; j < 2; j++) {
					if (fd.PetSlot[i][j] >= 0) {
						int Grade = GameMain.PData[j][fd.PetSlot[i][j] % 11].Grade;
						PowerPoint += fd.PetLevel[i][j] * (Grade * 200 + 300);
					}
				}
				// The second bonus applies to the value already raised by the first. With king
				// level 10 and a total of 20, 1000 becomes 1300 and then 1378.
				PowerPoint += 0.03f * fd.KingLevel[i] * PowerPoint;
				PowerPoint += 0.003f * TotalKingLevel * PowerPoint;
			}
			fd.Power[i] = (int)PowerPoint;


			// This is an int += float compound assignment, so the raised value is truncated back
			// to int.
			fd.Power[i] += fd.Power[i] * (0.03f * fd.KingPowerUpLevel[i]);//킹파워업레벨에 의해 증가된 파워 값 더함
		}

		fd.PowerTotal = fd.Power[0] + fd.Power[1] + fd.Power[2];

		// Integer division: a total of 12345 becomes 12345 + 1234 = 13579.
		if(fd.KingChoice == 1) fd.PowerTotal = fd.PowerTotal + (fd.PowerTotal / 10);

		fd.PowerStr = Utils.GetMoneyNumber(fd.PowerTotal);


		{
			// Names are fitted after the font size is set to 18. The player's own row is given 160
			// (130 for the tier list), and other players get 150 (120).
			FontManager.SetFontSize(18);
			if (fd.isMe) {
				if (VER_CONFIG.FRIEND_IS_ME_NICKNAME) {
					fd.ListName = FontManager.GetWidInStringEmoji(fd.NickName, 160, 0, "..");
				} else {
					fd.ListName = FontManager.GetWidInStringEmoji(GameMain.mydata.KaKaoNickName, 160, 0, "..");
				}
			} else {
				fd.ListName = FontManager.GetWidInStringEmoji(fd.NickName, 150, 0, "..");
			}

			if (fd.isMe) {
				if (VER_CONFIG.FRIEND_IS_ME_NICKNAME) {
					fd.ListName_pvpTier = FontManager.GetWidInStringEmoji(fd.NickName, 130, 0, "..");
				} else {
					fd.ListName_pvpTier = FontManager.GetWidInStringEmoji(GameMain.mydata.KaKaoNickName, 130, 0, "..");
				}
			} else {
				fd.ListName_pvpTier = FontManager.GetWidInStringEmoji(fd.NickName, 120, 0, "..");
			}
		}
	}
}
