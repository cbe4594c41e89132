/*
 * Drives the menu screens one frame at a time: ActionUI advances animation counters, eases scroll
 * and slide positions, and turns one-shot flags into state changes. The state argument picks one
 * screen's block; the friend panel, background slide, shop or pet animation and the flag chains
 * then run on every call. Most static flags are set outside this method and are read and cleared
 * here, so each request is handled once. Inside each else-if chain only the first raised flag is
 * handled per call, and the rest wait for later frames. The method must be called once per frame,
 * because every timing is counted in calls.
 */
package com.landetix.sd3.menu;

import com.landetix.image.FXGStack;
import com.landetix.nativeengine.NativeUtils;
import com.landetix.network.MainNetwork;
import com.landetix.network.NET;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.PVP;
import com.landetix.sd3.TimeCheck;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.GuildSkill;
import com.landetix.sd3.game.UnitStat;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

/**
 * Holds per-screen animation counters, eased positions and static handoff flags. Negative counters
 * such as -1 or -2 mark an idle animation.
 */
public class MenuUI {
		
	/**
	 * Chooses the end-of-frame branch: the candy shop animation when true, the pet and king-arrow
	 * animations when false.
	 */
	public boolean			isShop;	

	/**
	 * SetGeneralGo through ItemReSumEnd are read by one else-if chain near the end of ActionUI, so
	 * at most one of them is handled per frame.
	 */
	public static boolean	SetGeneralGo = false;
	public static boolean	SetItemGo = false;
	public static boolean	SetRelicGo = false;
	public static boolean	ItemUpgradeEnd = false;
	public static boolean	ItemSumEnd = false;
	public static boolean	ItemReSumEnd = false;
	/**
	 * -2 means idle. ItemUpgradeEnd sets it to 0, state 30 advances it to 264, and it then returns
	 * to -2.
	 */
	public static int		ItemUpgradeAniFrame = -2;
	/**
	 * Remaining automatic upgrade repeats. After each decrement the result goes to
	 * ItemUpgradeSuccess[10 - (count + 1)]; starting from 10, the first finish writes index 0 and
	 * the last writes index 9.
	 */
	public int		ItemUpgradeAutoCount;
	/**
	 * Reason shown by popup 138: 1 repeats used up, 2 item level reached 5, 3 gold below the
	 * price, 4 candy below the price.
	 */
	public int      ItemUpgradeEndState;

	/**
	 * One entry per automatic attempt: true when the item level changed, false when it did not.
	 */
	public boolean[] 		ItemUpgradeSuccess;
	/**
	 * True reads the gold price column (1) and sends mode 0; false reads the candy column (3) and
	 * sends mode 1.
	 */
	public boolean			itemUpgradeWithGold;

	/**
	 * Shared by states 31 and 33. -1 is idle, and ItemSumEnd or ItemReSumEnd reset it to 0.
	 */
	public int				ItemSumAniFrame;
	FXGStack				ItemSumFXG;
	FXGStack				ItemReSumFXG;
	/**
	 * Holds the chosen item's data after an upgrade animation, for the level comparison and for
	 * copying back before the next automatic request.
	 */
	public static ItemInven	imsiItemInven;
	/**
	 * -1 means nothing pending. A value of 0 to 99 equips the chosen item into that slot; 100 or
	 * more clears slot value-100, so 102 clears slot 2.
	 */
	public static int		itemEquipState = -1;


	public static boolean	GeneralGambleStart;
	/**
	 * A value above 1 makes the gamble animation jump to the multi-result range starting at 238;
	 * otherwise it uses the single-result range starting at 190.
	 */
	public static int		GeneralGambleCount;

	/**
	 * Negative means idle. 0 to 189 is the shared intro, 190 to 237 the single result and 238 to
	 * 285 the multi result; both results hold on their last frame.
	 */
	public int GeneralGambleFrame;
	
	/**
	 * When true the gamble counter advances two steps per frame instead of one.
	 */
	public static boolean GeneralGambleFrame_fast = false;

	public static boolean	ItemGambleStart;
	public int				ItemGambleFrame;

	public static boolean	History_GambleStart;
	public static int		History_GambleGetCount;
	public int				History_GambleFrame;
	
	float dailyRubyAngle;
	/**
	 * -1 means idle; any value of 0 or more runs through DailyRubyFXG once and then returns to -1.
	 */
	public static int DailyRubyEffectFrame; 
	int dailyRubyFrame;
	FXGStack DailyRubyFXG;
	
	


	private float CloudX;
	private float GambleEffectAngle;
	private float GambleEffectSize;

	FXGStack GeneralShopFXG;
	private int GeneralShopButtonFrame;
	
	FXGStack KingArrowPowerUp;
	static int KingArrowPowerUpFrame;
	/**
	 * While true the upgrade animation plays once; otherwise KingArrowPowerUpFrame loops an idle
	 * cycle of 105 frames.
	 */
	public static boolean isArrowUpgrading;

	public static int NowKing;
	/**
	 * -1 means no change is pending; state 10 applies any other value to KingChoice and resets it
	 * to -1.
	 */
	public static int ChangeKingIdx = -1;

	private float[] KingSkillAngle;
	/**
	 * Signed slide. Positive values ease up to 500 and negative values down to -500, and the value
	 * then snaps back to 0.
	 */
	private float KingChangeFrame;
	protected float KingInfoX;

	private float InviteScrollY;
	private float Invite_Scroll_Target;
	private float FriendScrollY;
	private float Friend_Scroll_Target;
	private float DogamScrollY;
	private float Dogam_Scroll_Target;
	private float DogamAngle;

	private int FriendChoice;
	/**
	 * 0 slides the friend panel out toward 378, and 1 slides it back toward 0.
	 */
	private int FriendMoveState;
	private int FriendTab;
	public static boolean isWantSortFriendList;

	/**
	 * Rises toward Menu.HEIGHT while state 8 is shown and shrinks toward 0 after it is left.
	 */
	protected float BackGroundY;
	public float StateChangeX;
	protected float FriendMoveX;
	/**
	 * Updated only after BackGroundY or StateChangeX has settled, so it names the state whose exit
	 * slide has finished.
	 */
	public int LastState;

	protected int ShowUnitLevelFrame;

	/**
	 * Index 0 holds the shown entry or -1, and index 1 counts down the frames left before it is
	 * hidden.
	 */
	private int  SkillDetailInfo[];
	private float SkillAngle;

	private int GeneralInvenAngle;
	/**
	 * Index 0 swings between 0 and 10 in steps of 0.5 and index 1 holds the direction, so one full
	 * swing takes 40 frames.
	 */
	private float[] EquipFrame;
	/**
	 * Entries 7, 8 and 9 of GeneralFxgData[NowKing][3] are overwritten during the upgrade
	 * sequence, with 8 and 9 copied from the pairs 11/12, 1/2 or 3/4.
	 */
	int[][][] GeneralFxgData;

	private int UpgradeEndMentFrame;

	private int GeneralUpgradeDisplayLevel;
	/**
	 * Index 0 is the displayed cumulative exp, index 1 its target and index 2 the part inside the
	 * current level.
	 */
	private float[] GeneralUpgradeDisplayExp;
	/**
	 * Exp still waiting to be moved onto the general in upgrade mode 5; GeneralUpgradeGetExp_Geted
	 * counts how much has been moved so far.
	 */
	public static int GeneralUpgradeGetExp;
	public static int GeneralUpgradeGetExp_Geted;

	static FXGStack LevelUpFXG;
	/**
	 * Queue length for level-up effects. GeneralLevelUpFrame and GeneralLevelUpGap hold one entry
	 * per queued effect.
	 */
	private int GeneralLevelUpCount;
	private int[] GeneralLevelUpFrame;
	private float[] GeneralLevelUpGap;

	private float UpgradeGeneralX;
	private int UpgradeGeneralFrame;
	/**
	 * Step of the upgrade or promotion sequence for the current state; -1 is the idle rotation
	 * used in states 4, 5 and 12.
	 */
	public int UpgradeGeneralMode;
	private float UpgradeGeneralAngle;
	FXGStack[] TrainingFXG;

	private float GeneralPromotionMoveX;
	private float GeneralPromotionStarAngle;

	private float PetDownAlpha;
	public static boolean PetExSuccess = false;
	public static boolean PetExResetSuccess = false;

	/**
	 * 0 loops the idle animation over 177 frames. 1 plays through to frame 297, sends the purchase
	 * and becomes 2, and 2 holds at frame 297.
	 */
	public int BuyCandyMode;
	protected int ShopCandyFrame;
	private float ShopAngle;

	private int pvpTab;
	public static int pvpRankerCount;
	private int pvpRankerLoadingFrame;
	private int pvpSearchFrame;
	private float pvpTierBackAngle;
	public float pvploading_Frame;
	private int PVPOverPowerShowFrame;
	FXGStack PVPSearchFXG;
	FXGStack PVPSlotUpgradeFXG;
	public int PVPSlotUpgradeFrame;
	/**
	 * -1 means no slot upgrade. A value of 0 or more starts the animation on the next frame.
	 */
	public static int PVPSlotUpgradeNum;
	private float[] pvpRankerGuildScroll;
	private float[] pvpRankerScroll;
	private float[] pvpFriendRankingScroll;
	public static boolean GoPVPUserInfo = false;

	public int butNum;

	public static int guildTab;
	private static int GuildWarTab;
	private int cursorFrame;
	private static float[] memberListScroll;
	public static String guildMakeNameString;
	private static int choiceMark;
	private static int choiceJoinTerm;
	public static long KickUserIdx;
	public static boolean MakeGuildOk = false;
	public static boolean GuildOutOk = false;
	public static boolean GuildOutUnreg = false;
	public static boolean GuildKickOk = false;
	public static boolean RaidStartOk = false;
	public static boolean GoGuildSee = false;
	public static boolean GoGuildOptionChange = false;
	/**
	 * -100 means no change is pending.
	 */
	public static int GuildCountryChange = -100;

	FXGStack raidSlotFXG;
	public int RaidSlotUpgradeFrame;
	/**
	 * Follows the same protocol as PVPSlotUpgradeNum.
	 */
	public static int RaidSlotUpgradeNum;

	public static WarGroup wGroup;
	public static WarMatch findMatch;
	public static WarMatch myMatch;
	public static boolean War_Go_BattleField = false;
	/**
	 * Counts frames between repeated match requests on the guild war tab 1.
	 */
	private int WarFindMatchReScanDelay;
	private float WarAngle;

	
	/**
	 * Runs once per frame; every counter below is measured in calls, not in time.
	 */
	public void ActionUI(int state){
		int c, up;
		int i;
		CloudX += 0.5f;
		
		// Subtracting the width instead of setting the value to 0 keeps the part that went past
		// the edge, so the wrap has no jump.
		if(CloudX >= Menu.WIDTH)
			CloudX -= Menu.WIDTH;
		
		// These three calls run on every frame, whatever the state.
		MenuString.GetPVPSeasonString();
		MileageAction();
		UnitAction();
		
		GameMain.superFXGFrame++;
		// Cycles 0 to 88, a loop of 89 frames.
		if(GameMain.superFXGFrame >= 89)
			GameMain.superFXGFrame = 0;
		
		switch(state) {
		case 0:
			if(KingChangeFrame > 0) {
				// The step is a tenth of the distance still left, but at least 3: from 100 it
				// moves 40 to 140, while near 480 the step of 2 is raised to 3 so the slide ends.
				// At 500 or above it snaps to 0.
				float gap = ((500 - KingChangeFrame) / 10);
				if(gap < 3)	gap = 3;
				KingChangeFrame += gap;
				if(KingChangeFrame >= 500)	KingChangeFrame = 0;				
			} else if(KingChangeFrame < 0) {
				// Mirror of the positive case. The step is at most -3, so the slide always reaches
				// -500.
				float gap = ((-500 - KingChangeFrame) / 10);
				if(gap > -3)	gap = -3;
				KingChangeFrame += gap;
				if(KingChangeFrame <= -500)	KingChangeFrame = 0;
			}
			if(KingInfoX > 0) {
				// Shrinks by a factor of 1.1 each frame toward 0.
				KingInfoX /= 1.1f;
			}
			
			// GetTargetScroll returns the eased scroll value; both lists are moved toward their
			// targets every frame.
			FriendScrollY = MenuCheck.GetTargetScroll(FriendScrollY, Friend_Scroll_Target, 65, 6);
			InviteScrollY = MenuCheck.GetTargetScroll(InviteScrollY, Invite_Scroll_Target, 65, 5);
			
			// GeneralShopFXG must be loaded with a nonzero fxgcount, or the modulo throws
			// ArithmeticException.
			GeneralShopButtonFrame = (GeneralShopButtonFrame + 1) % GeneralShopFXG.fxgcount;

			NoConnectDefenseInfoAction();

			dailyRubyAngle = (dailyRubyAngle + 0.2f) % 360;
			dailyRubyFrame = (dailyRubyFrame + 1) % 40;
			if(DailyRubyEffectFrame >= 0){
				DailyRubyEffectFrame++;
				if(DailyRubyEffectFrame >= DailyRubyFXG.fxgcount)
					DailyRubyEffectFrame = -1;
			}

			// The flag is cleared after the switch to state 25, so the jump happens only once.
			if(GoGuildSee){
				menu.ChangeMenuState(25);
				guildTab = -1;
				ChangeGuildTab(2);
				GoGuildSee = false;
			}

			break;
		case 1:
			// Each skill angle shrinks by a factor of 1.05 and snaps to 0 at 0.1; from 10 it
			// reaches 0 after about 95 frames.
			for(i = 0;i < 3;i++){
				if(KingSkillAngle[i] > 0){
					KingSkillAngle[i] /= 1.05f;
					if(KingSkillAngle[i] <= 0.1f)
						KingSkillAngle[i] = 0;
				}
			}
			break;
		case 2:
			MenuCheck.CheckScroll(GInven[0].scrollData);
			
			// Integer steps of 5 degrees make one full turn every 72 frames.
			GeneralInvenAngle += 5;  if(GeneralInvenAngle >= 360)  GeneralInvenAngle -= 360;  
			
			if(EquipFrame[1] == 0){
				EquipFrame[0] += 0.5f;
				if(EquipFrame[0] >= 10)
					EquipFrame[1] = 1;
			}else{
				EquipFrame[0] -= 0.5f;
				if(EquipFrame[0] <= 0)
					EquipFrame[1] = 0;
			}
			break;
		case 3:{
			// Num / 1000 selects the GData row and Num % 1000 the entry inside it, so Num 2015
			// reads GData[2][15].
			GeneralInven gi = GameMain.mydata.gInven.get(GInven[0].Choice);
			GeneralData  gd = GameMain.GData[gi.Num / 1000][gi.Num % 1000];
			
			// Exp per level grows with that row: Num 2015 needs 3 × GENERAL_EXP_BY_GRADE per
			// level.
			int MaxExp = (gi.Num / 1000 + 1) * MenuInfo.GENERAL_EXP_BY_GRADE;
			
			MenuCheck.CheckScroll(GInven[1].scrollData);
			
			if(GeneralUpgradeDisplayExp[0] != GeneralUpgradeDisplayExp[1]){
				// Moves the shown exp by a fifteenth of the gap each frame and snaps to the target
				// once it is within 0.5.
				GeneralUpgradeDisplayExp[0] += (GeneralUpgradeDisplayExp[1] - GeneralUpgradeDisplayExp[0]) / 15;
				if(Math.abs(GeneralUpgradeDisplayExp[1] - GeneralUpgradeDisplayExp[0]) < 0.5f)  GeneralUpgradeDisplayExp[0] = GeneralUpgradeDisplayExp[1];
				GeneralUpgradeDisplayExp[2] = GeneralUpgradeDisplayExp[0] % MaxExp;
				// The shown level is the stored level plus the whole levels contained in the shown
				// exp, truncated. At MaxLevel + superCount it is capped and the in-level part is
				// shown as 0.
				GeneralUpgradeDisplayLevel = (int) (gi.Level + (GeneralUpgradeDisplayExp[0] / MaxExp)) ;
				if(GeneralUpgradeDisplayLevel >= gd.MaxLevel + gi.superCount){
					GeneralUpgradeDisplayLevel = gd.MaxLevel + gi.superCount;
					GeneralUpgradeDisplayExp[2] = 0;
				}
			}
			
			// When an effect reaches its last image, later entries shift down one place and the
			// queue shrinks.
			for(i = 0;i < GeneralLevelUpCount;i++){
				GeneralLevelUpFrame[i]++;
				if(GeneralLevelUpFrame[i] >= LevelUpFXG.fxgcount - 1){
					for(int j = 0;j < GeneralLevelUpCount - 1;j++){
						GeneralLevelUpFrame[j] = GeneralLevelUpFrame[j + 1];
						GeneralLevelUpGap[j] = GeneralLevelUpGap[j + 1];
					}
					GeneralLevelUpCount--;
				}
			}
			
			if(UpgradeEndMentFrame > 0)  UpgradeEndMentFrame--;
			
			// Sequence 0 → 1 → 2 → 3 → 4 → 5, ending in EndUpgradeGeneral.
			switch(UpgradeGeneralMode){
			case 0:
				// Moves 16 per frame in total, so it passes 400 on the 26th frame (16 × 26 = 416).
				UpgradeGeneralX += 8.0f;
				UpgradeGeneralX += 8.0f;
				if(UpgradeGeneralX > 400){
					UpgradeGeneralMode = 1;
					UpgradeGeneralX = 0;
					GeneralFxgData[NowKing][3][8] = GeneralFxgData[NowKing][3][11];	
					GeneralFxgData[NowKing][3][9] = GeneralFxgData[NowKing][3][12];
					GeneralFxgData[NowKing][3][7] = GeneralFxgData[NowKing][3][8];
				}
				break;
			case 1:
				c = 2;
				// Plays TrainingFXG[0] two images per frame, and setting i to c ends the loop once
				// the animation is over. The sound fires exactly at image 92 because the counter
				// is checked after every single step.
				for(i = 0;i < c;i++){
					if(++UpgradeGeneralFrame >= TrainingFXG[0].fxgcount){
						UpgradeGeneralMode = 2;
						UpgradeGeneralFrame = 0;
						i = c;
					}
					if(UpgradeGeneralFrame == 92)
						Sound.PlayEffSnd(1);
					if(UpgradeGeneralFrame >= 91)
						UpgradeGeneralX += (400 - UpgradeGeneralX) / 20;
				}
				break;
			case 2:
				// Two easing steps per frame, each a twentieth of the distance to 400; the value
				// snaps to 400 once it reaches 390.
				UpgradeGeneralX += (400 - UpgradeGeneralX) / 20;
				UpgradeGeneralX += (400 - UpgradeGeneralX) / 20;
				if(UpgradeGeneralX >= 390){
					UpgradeGeneralMode = 3;
					UpgradeGeneralX = 400;
					GeneralFxgData[NowKing][3][8] = GeneralFxgData[NowKing][3][1];	
					GeneralFxgData[NowKing][3][9] = GeneralFxgData[NowKing][3][2];
					GeneralFxgData[NowKing][3][7] = GeneralFxgData[NowKing][3][8];
				}
				break;
			case 3:
				// Easing against 410 instead of 400 gives a nonzero first step (2.5 from 400), so
				// the slide back toward 0 can start and then speeds up.
				UpgradeGeneralX -= (410 - UpgradeGeneralX) / 4;
				UpgradeGeneralX -= (410 - UpgradeGeneralX) / 4;
				if(UpgradeGeneralX <= 0){
					UpgradeGeneralMode = 4;
					Sound.PlayEffSnd(7);					
				}
				break;
			case 4:
				// Counts up twice per frame, so this wait lasts 50 frames.
				UpgradeGeneralFrame++;
				if(++UpgradeGeneralFrame >= 100){
					UpgradeGeneralMode = 5;
					UpgradeGeneralFrame = 0;
					Sound.PlayEffSnd(10);
					GeneralFxgData[NowKing][3][8] = GeneralFxgData[NowKing][3][3];
					GeneralFxgData[NowKing][3][9] = GeneralFxgData[NowKing][3][4];	
					GeneralFxgData[NowKing][3][7] = GeneralFxgData[NowKing][3][8];
				}
				break;
			case 5:
				c = 2;
				for(i = 0;i < c;i++){
					// Moves a fifteenth of the pending exp, at least 1 and at most 45, twice per
					// frame: 300 pending gives 20, 10 gives 1, and 1000 gives 66, which is capped
					// to 45.
					if(GeneralUpgradeGetExp > 0){
						if(GeneralUpgradeGetExp < 15)
							up = 1;
						else
							up = GeneralUpgradeGetExp / 15;
						if(up >= 45)  up = 45;
						gi.Exp += up;
						GeneralUpgradeGetExp -= up;
						GeneralUpgradeGetExp_Geted += up;
						// Extra exp carries over into the next level. At the level cap the pending
						// exp and the carry are dropped and the loop ends. Each level gained
						// queues one level-up effect.
						if(gi.Exp >= MaxExp){
							gi.Level += 1;
							gi.Exp -= MaxExp;
							if(gi.Level >= gd.MaxLevel + gi.superCount){
								GeneralUpgradeGetExp = 0;
								gi.Exp = 0;
								i = c;
							}
							GeneralLevelUpFrame[GeneralLevelUpCount] = 0;
							GeneralLevelUpGap[GeneralLevelUpCount] = 0;
							GeneralLevelUpCount++;
						}
					}else{
						// Once no exp is pending, 90 steps (45 frames) pass before the upgrade
						// ends. The end message starts at step 30 and lasts 90 frames.
						if(++UpgradeGeneralFrame >= 90){
							EndUpgradeGeneral();
							i = c;
						}
						if(UpgradeGeneralFrame == 30)
							UpgradeEndMentFrame = 90;
					}
				}
				break;
			}
			break;
			}
		case 4:
			MenuCheck.CheckScroll(GInven[2].scrollData);
			
			GeneralPromotionStarAngle += 0.2f;  if(GeneralPromotionStarAngle >= 360)  GeneralPromotionStarAngle -= 360;
			
			if(EquipFrame[1] == 0){
				EquipFrame[0] += 0.5f;
				if(EquipFrame[0] >= 10)
					EquipFrame[1] = 1;
			}else{
				EquipFrame[0] -= 0.5f;
				if(EquipFrame[0] <= 0)
					EquipFrame[1] = 0;
			}
			
			switch(UpgradeGeneralMode){
			// Idle: the general image keeps rotating while no promotion runs.
			case -1:
				UpgradeGeneralAngle += 0.5f;
				if(UpgradeGeneralAngle > 360)  UpgradeGeneralAngle -= 360;
				if(UpgradeEndMentFrame > 0)  UpgradeEndMentFrame--;
				break;
			case 0:
				if(UpgradeGeneralAngle != 0){
					// Turns the angle forward to 360 by a thirtieth of the gap, at least 1 per
					// frame, and then snaps it to 0; from 180 the first step is 6.
					if((360 - UpgradeGeneralAngle) / 30 > 1)  UpgradeGeneralAngle += (360 - UpgradeGeneralAngle) / 30;
					else UpgradeGeneralAngle += 1;
					if(UpgradeGeneralAngle >= 360) UpgradeGeneralAngle = 0;
				}
				if(GeneralPromotionMoveX < 680){
					// The inner expression equals GeneralPromotionMoveX, so the step is 1 + x/15,
					// capped at 18: 1 at 0, 11 at 150, and 18 from 255 on.
					float gap = 1 + (680 - (680 - GeneralPromotionMoveX)) / 15;
					if(gap >= 18)
						gap = 18;
					GeneralPromotionMoveX += gap;						
				}
				if(UpgradeGeneralX < Menu.WIDTH / 2 - 282){
					// Same shape as above: step 1 + x/25, capped at 12.
					float gap = 1 + (282 - (282 - UpgradeGeneralX)) / 25;
					if(gap >= 12)
						gap = 12;
					UpgradeGeneralX += gap;						
				}
				// The effect starts only after the rotation and both slides have finished.
				if(UpgradeGeneralAngle == 0 && GeneralPromotionMoveX >= 680 && UpgradeGeneralX >= 282){
					Sound.PlayEffSnd(9);
					UpgradeGeneralMode = 1;
					UpgradeGeneralFrame = 0;					
				}
				break;
			case 1:
				// At the end the frame steps back to fxgcount - 1, so the last image stays on
				// screen while the popup for the chosen general opens.
				if(++UpgradeGeneralFrame >= TrainingFXG[1].fxgcount){
					UpgradeGeneralMode = 2;
					UpgradeGeneralFrame--;
					EndPromotionGeneral();
					menu.pop.Choice = GInven[0].Choice;
					menu.SetPopup(0);					
				}
				break;
			}
			
			break;
		case 5:
			// Same sequence as state 4, but playing TrainingFXG[2], calling EndOverPowerGeneral
			// and opening popup 1.
			MenuCheck.CheckScroll(GInven[4].scrollData);
			
			GeneralPromotionStarAngle += 0.2f;  if(GeneralPromotionStarAngle >= 360)  GeneralPromotionStarAngle -= 360;
			
			if(EquipFrame[1] == 0){
				EquipFrame[0] += 0.5f;
				if(EquipFrame[0] >= 10)
					EquipFrame[1] = 1;
			}else{
				EquipFrame[0] -= 0.5f;
				if(EquipFrame[0] <= 0)
					EquipFrame[1] = 0;
			}
			
			switch(UpgradeGeneralMode){
			case -1:
				UpgradeGeneralAngle += 0.5f;
				if(UpgradeGeneralAngle > 360)  UpgradeGeneralAngle -= 360;
				if(UpgradeEndMentFrame > 0)  UpgradeEndMentFrame--;
				break;
			case 0:
				if(UpgradeGeneralAngle != 0){
					if((360 - UpgradeGeneralAngle) / 30 > 1)  UpgradeGeneralAngle += (360 - UpgradeGeneralAngle) / 30;
					else UpgradeGeneralAngle += 1;
					if(UpgradeGeneralAngle >= 360) UpgradeGeneralAngle = 0;
				}
				if(GeneralPromotionMoveX < 680){
					float gap = 1 + (680 - (680 - GeneralPromotionMoveX)) / 15;
					if(gap >= 18)
						gap = 18;
					GeneralPromotionMoveX += gap;						
				}
				if(UpgradeGeneralX < Menu.WIDTH / 2 - 282){
					float gap = 1 + (282 - (282 - UpgradeGeneralX)) / 25;
					if(gap >= 12)
						gap = 12;
					UpgradeGeneralX += gap;						
				}
				if(UpgradeGeneralAngle == 0 && GeneralPromotionMoveX >= 680 && UpgradeGeneralX >= 282){
					Sound.PlayEffSnd(9);
					UpgradeGeneralMode = 1;
					UpgradeGeneralFrame = 0;					
				}
				break;
			case 1:
				if(++UpgradeGeneralFrame >= TrainingFXG[2].fxgcount){
					UpgradeGeneralMode = 2;
					UpgradeGeneralFrame--;
					EndOverPowerGeneral();
					menu.pop.Choice = GInven[0].Choice;
					menu.SetPopup(1);					
				}
				break;
			}
			
			break;
		case 6:
			GeneralInvenAngle += 5;  if(GeneralInvenAngle >= 360)  GeneralInvenAngle -= 360;  
			DogamAngle = (DogamAngle + 0.2f) % 360;
			DogamScrollY = MenuCheck.GetTargetScroll(DogamScrollY, Dogam_Scroll_Target, 105, 5);
			break;
		case 7:
			// Single pull: 0 to 189, then a jump to 190 that holds at 237. Several pulls jump to
			// 238 instead and hold at 285. Sound 27 plays at frame 45 and sound 28 at the jump.
			if(GeneralGambleFrame >= 0) {
				if(GeneralGambleFrame < 190){
					if(GeneralGambleFrame_fast)  GeneralGambleFrame++;
					if(++GeneralGambleFrame >= 189){
						if(GeneralGambleCount > 1)
							GeneralGambleFrame = 238;
						else
							GeneralGambleFrame = 190;
						Sound.PlayEffSnd(28);
					}
					if(GeneralGambleFrame == 45)
						Sound.PlayEffSnd(27);
				}else if(GeneralGambleFrame >= 238){
					if(GeneralGambleFrame_fast)  GeneralGambleFrame++;
					if(++GeneralGambleFrame >= 285){
						GeneralGambleFrame = 285;
					}
				}else{
					if(GeneralGambleFrame_fast)  GeneralGambleFrame++;
					if(++GeneralGambleFrame >= 237){
						GeneralGambleFrame = 237;
					}
				}
			}else{				
				// While idle, a changed nextFreeCouponTime is taken over once: the free-coupon
				// animation restarts, the shop text is rebuilt and a toast is shown.
				if(GameMain.freeCouponTime != GameMain.nextFreeCouponTime){
					GameMain.freeCouponTime = GameMain.nextFreeCouponTime;
					freeAniFrame[3] = 0;
					MenuString.MakeGeneralShopText();
					Menu.InsertToast(Messages.getString("MenuUI.970"), 2); //$NON-NLS-1$
				}
			}
			
			GambleEffectAngle = (GambleEffectAngle + 0.2f) % 360;
			GambleEffectSize  = (GambleEffectSize  + 1) % 120;

			break;
		case 8:
			
			if(BackGroundY < Menu.HEIGHT){
				// Adds d - d/1.1, about 9% of the distance d left: with a height of 480 and Y at 0
				// the first step is about 43.6. It snaps to full height within 0.5.
				BackGroundY += (Menu.HEIGHT - BackGroundY) - (Menu.HEIGHT - BackGroundY) / 1.1f;
				if(Menu.HEIGHT - BackGroundY < 0.5f)		BackGroundY = Menu.HEIGHT;
			}
			
			GeneralInvenAngle += 5;  if(GeneralInvenAngle >= 360)  GeneralInvenAngle -= 360;  
			
			if(EquipFrame[1] == 0){
				EquipFrame[0] += 0.5f;
				if(EquipFrame[0] >= 10)
					EquipFrame[1] = 1;
			}else{
				EquipFrame[0] -= 0.5f;
				if(EquipFrame[0] <= 0)
					EquipFrame[1] = 0;
			}
			
			// Both branches close the sub popup and the popup. Only a successful operation then
			// opens popup 17.
			if(PetExSuccess){
				PetExSuccess = false;
				menu.subpop.SetSub(-1);
				menu.SetPopup(-1);
				menu.SetPopup(17);
			}else if(PetExResetSuccess){
				PetExResetSuccess = false;
				menu.subpop.SetSub(-1);
				menu.SetPopup(-1);
			}			
			break;
		case 9:
			GeneralInvenAngle += 5;  if(GeneralInvenAngle >= 360)  GeneralInvenAngle -= 360;  
			MenuCheck.CheckScroll(GInven[6].scrollData);
			MenuCheck.CheckScroll(itemInven[0].scrollData);
			if(itemEquipState >= 0){
				if(itemEquipState >= 100){
					itemEquipState -= 100;
					// When the slot holds an item idx, FindIdx turns it into a list position so
					// that item's equipped flag can be cleared; if the idx is not found, the slot
					// is still emptied.
					if(GameMain.mydata.gInven.get(GInven[6].Choice).equipItems[itemEquipState] >= 0){
						int no = ItemInven.FindIdx(GameMain.mydata, GameMain.mydata.gInven.get(GInven[6].Choice).equipItems[itemEquipState]);
						if(no >= 0)
							GameMain.mydata.items.get(no).isEquip = false;
					}
					GameMain.mydata.gInven.get(GInven[6].Choice).equipItems[itemEquipState] = -1;
				}else{
					// The slot stores the item's idx, not its list position, so the link survives
					// reordering of the item list.
					GameMain.mydata.gInven.get(GInven[6].Choice).equipItems[itemEquipState] = GameMain.mydata.items.get(itemInven[0].Choice).idx; 
					GameMain.mydata.items.get(itemInven[0].Choice).isEquip = true;
				}
				// Reset before the refresh, so a pending change is applied only once.
				itemEquipState = -1;
				ChoiceGeneral_In_ItemSet();
			}
			break;
		case 10:
			if(ChangeKingIdx >= 0){
				GameMain.mydata.KingChoice = ChangeKingIdx;
				ChangeKingIdx = -1;
				TimeCheck.SendAllUserPush();
			}			
			break;
		case 11:
			MenuCheck.CheckScroll(GInven[8].scrollData);
			break;
		case 12:
			// Same sequence as state 4 without the equip swing, playing TrainingFXG[3], calling
			// EndSuperPowerGeneral and opening popup 23.
			GeneralPromotionStarAngle += 0.2f;  if(GeneralPromotionStarAngle >= 360)  GeneralPromotionStarAngle -= 360;
			
			switch(UpgradeGeneralMode){
			case -1:
				UpgradeGeneralAngle += 0.5f;
				if(UpgradeGeneralAngle > 360)  UpgradeGeneralAngle -= 360;
				if(UpgradeEndMentFrame > 0)  UpgradeEndMentFrame--;
				break;
			case 0:
				if(UpgradeGeneralAngle != 0){
					if((360 - UpgradeGeneralAngle) / 30 > 1)  UpgradeGeneralAngle += (360 - UpgradeGeneralAngle) / 30;
					else UpgradeGeneralAngle += 1;
					if(UpgradeGeneralAngle >= 360) UpgradeGeneralAngle = 0;
				}
				if(GeneralPromotionMoveX < 680){
					float gap = 1 + (680 - (680 - GeneralPromotionMoveX)) / 15;
					if(gap >= 18)
						gap = 18;
					GeneralPromotionMoveX += gap;						
				}
				if(UpgradeGeneralX < Menu.WIDTH / 2 - 282){
					float gap = 1 + (282 - (282 - UpgradeGeneralX)) / 25;
					if(gap >= 12)
						gap = 12;
					UpgradeGeneralX += gap;						
				}
				if(UpgradeGeneralAngle == 0 && GeneralPromotionMoveX >= 680 && UpgradeGeneralX >= 282){
					Sound.PlayEffSnd(9);
					UpgradeGeneralMode = 1;
					UpgradeGeneralFrame = 0;					
				}
				break;
			case 1:
				if(++UpgradeGeneralFrame >= TrainingFXG[3].fxgcount){
					UpgradeGeneralMode = 2;
					UpgradeGeneralFrame--;
					EndSuperPowerGeneral();
					menu.pop.Choice = GInven[0].Choice;
					menu.SetPopup(23);					
				}
				break;
			}			
			break;

		case 15:
			// Same frame ranges as state 7 without the fast mode; the single or multi range is
			// chosen by GeneralGambleCount.
			if(ItemGambleFrame >= 0) {
				if(ItemGambleFrame < 190){
					if(++ItemGambleFrame >= 189){
						if(GeneralGambleCount > 1)
							ItemGambleFrame = 238;
						else
							ItemGambleFrame = 190;
						Sound.PlayEffSnd(28);
					}
					if(ItemGambleFrame == 45)
						Sound.PlayEffSnd(27);
					
				}else if(ItemGambleFrame >= 238){
					if(++ItemGambleFrame >= 285){
						ItemGambleFrame = 285;
					}
				}else{
					if(++ItemGambleFrame >= 237){
						ItemGambleFrame = 237;
					}
				}
			}else{
				if(GameMain.freeItemCouponTime != GameMain.nextFreeItemCouponTime){
					GameMain.freeItemCouponTime = GameMain.nextFreeItemCouponTime;
					freeAniFrame[3] = 0;
					Menu.InsertToast(Messages.getString("MenuUI.970"), 2); //$NON-NLS-1$
				}
			}
			break;
		case 20:
			switch(this.pvpTab){
			case 0:
				MenuCheck.CheckScroll(GInven[3].scrollData);
				
				// A slot number of 0 or more starts the animation on the next frame. The level is
				// raised at frame 30, which is passed only once, and the three slot levels are
				// encoded again. At the end both values return to -1.
				if(PVPSlotUpgradeFrame >= 0){
					if(PVPSlotUpgradeFrame == 30){
						GameMain.mydata.pvp_slotLevel[PVPSlotUpgradeNum]++;
						MenuString.MakePVPSetString();
						GameMain.PVPSlotEncodeData = NativeUtils.SetEncode3(GameMain.mydata.pvp_slotLevel[0], GameMain.mydata.pvp_slotLevel[1], GameMain.mydata.pvp_slotLevel[2]);
						}
					if(++PVPSlotUpgradeFrame >= PVPSlotUpgradeFXG.fxgcount){
						PVPSlotUpgradeNum = -1;
						PVPSlotUpgradeFrame = -1;
					}
				}else if(PVPSlotUpgradeNum >= 0)
					PVPSlotUpgradeFrame = 0;
				
				break;
			case 1:
				MenuCheck.CheckScroll(pvpRankerScroll);
				break;
			case 2:
				MenuCheck.CheckScroll(pvpFriendRankingScroll);
				break;
			case 3:
				MenuCheck.CheckScroll(PVP.replayListScroll);
				if(GameMain.isNewReplay) GameMain.isNewReplay = false;
				break;
			case 4:
				MenuCheck.CheckScroll(pvpRankerGuildScroll);
				break;
			}			
			
			
			if(PVPOverPowerShowFrame > 0)
				PVPOverPowerShowFrame--;
			// The loading animation runs only while no rankers are loaded.
			if(pvpRankerCount <= 0)
				pvpRankerLoadingFrame = (pvpRankerLoadingFrame + 1) % 180; 	
			GeneralInvenAngle += 5;                         if(GeneralInvenAngle >= 360) GeneralInvenAngle -= 360;  
			pvpTierBackAngle = (pvpTierBackAngle + 0.2f) % 360;
			
			if(EquipFrame[1] == 0){ EquipFrame[0] += 0.5f;	if(EquipFrame[0] >= 10) EquipFrame[1] = 1; }
			else                  { EquipFrame[0] -= 0.5f;	if(EquipFrame[0] <= 0) EquipFrame[1] = 0; }
			
			// A found match opens state 21 with an auto-start time of ServerTime + 15,500. A
			// revenge match uses 30,500 and the configured quick mode. Each flag is cleared when
			// it is handled.
			if(GameMain.pvpSearched){
				GameMain.pvpSearched = false;
				menu.ChangeMenuState(21);
				GameMain.PVPAutoStartTime = GameMain.ServerTime + (15 * 1000) + 500;
				GameMain.pvpSearchFrame = -1;
			}else if(GameMain.pvpRevengeFind){
				GameMain.pvpRevengeFind = false;
				pvploading_Frame = 0;
				Menu.gMain.pvp.isQuickMode = VER_CONFIG.IS_QUICK_PVPMODE;
				menu.ChangeMenuState(21);
				GameMain.PVPAutoStartTime = GameMain.ServerTime + (30 * 1000) + 500;
				GameMain.pvpSearchFrame = -1;
			}else if(GoPVPUserInfo){
				GoPVPUserInfo = false;
				MenuString.MakePVPUserInfoString();
				menu.ChangeMenuState(22);
			}
			break;
		case 21:
			Menu.chatOpenState = 0;
			pvpSearchFrame = (pvpSearchFrame + 1) % PVPSearchFXG.fxgcount;
			
			// Time over, found match, failed search and auto start are checked in that order.
			// Zeroing PVPAutoStartTime makes SetBut(268) fire only once, and only when butNum is
			// -1.
			if(GameMain.pvpTimeOver){
				GameMain.pvpTimeOver = false;
				Menu.InsertToast(Messages.getString("MenuUI.971"), 1); //$NON-NLS-1$
				SetBut(1500);
			}else if(GameMain.pvpSearched){
				GameMain.pvpSearched = false;
				GameMain.PVPAutoStartTime = GameMain.ServerTime + (15 * 1000) + 500;
				GameMain.pvpSearchFrame = -1;
			}else if(GameMain.pvpSearchedFail){
				GameMain.pvpSearchedFail = false;
				menu.ChangeMenuState(20);
				GameMain.PVPAutoStartTime = GameMain.ServerTime + (15 * 1000) + 500;
				GameMain.pvpSearchFrame = -1;
			}else if(GameMain.PVPAutoStartTime > 0 && GameMain.PVPAutoStartTime < GameMain.ServerTime && butNum == -1){
				GameMain.PVPAutoStartTime = 0;
				SetBut(268);
			}
			break;
		case 22:
			Menu.chatOpenState = 0;
			pvpSearchFrame = (pvpSearchFrame + 1) % PVPSearchFXG.fxgcount;
			break;
		case 25:
			cursorFrame = (cursorFrame + 1) % 60;
			MenuCheck.CheckScroll(gListScroll);
			MenuCheck.CheckScroll(memberListScroll);

			if(guildTab == 101){
				MenuCheck.CheckScroll(GInven[5].scrollData);
				MenuCheck.CheckScroll(raidScroll);
				MenuCheck.CheckScroll(raidChoiceScroll);

				GeneralInvenAngle += 5;  if(GeneralInvenAngle >= 360)  GeneralInvenAngle -= 360;  
				
				if(EquipFrame[1] == 0){
					EquipFrame[0] += 0.5f;
					if(EquipFrame[0] >= 10)
						EquipFrame[1] = 1;
				}else{
					EquipFrame[0] -= 0.5f;
					if(EquipFrame[0] <= 0)
						EquipFrame[1] = 0;
				}
			}else if(guildTab == 102){
				if(GuildWarTab == 0){
					MenuCheck.CheckScroll(tLinescrollData);
					// A pending position is applied once: index 2 is cleared and index 4 is set to
					// the position, capped at index 1, and the position is then reset to -1.
					if(wGroup.myGuildPosY >= 0){
						tLinescrollData[2] = 0;
						tLinescrollData[4] = wGroup.myGuildPosY;
						if(tLinescrollData[4] > tLinescrollData[1])  tLinescrollData[4] = tLinescrollData[1];
						wGroup.myGuildPosY = -1;
					}
					

					// Set by the WarAutoTabMove branch below when the group shown is the player's
					// own, so the switch to the battlefield tab happens on the next frame.
					if(War_Go_BattleField){
						War_Go_BattleField = false;
						bfscrollData[4] = bfscrollData[2] = 0;
						ChangeGuildWarTab(1);
					}
					
					if(WarAutoTabMove){
						WarAutoTabMove = false;
						// When another group is shown, the player's own group is requested instead
						// of switching tabs at once.
						if(wGroup.group_idx == GameMain.myGuild.warGroup){
							WarMatch.Copy(findMatch, myMatch);
							War_Go_BattleField = true;
						}else{
							MainNetwork.SEND_GuildWar_GetGroup(GameMain.myGuild.warGroup, -1);
							WarMatch.Copy(findMatch, myMatch);
						}
					}
				}else if(GuildWarTab == 1){
					MenuCheck.CheckScroll(bfscrollData);
					// While the shown match differs from the player's match and has matchState 1,
					// it is requested again every WAR_FIND_REFLASH_DELAY frames.
					if(!WarMatch.isSameMatch(myMatch, findMatch) && findMatch.matchState == 1){
						WarFindMatchReScanDelay++;
						if(WarFindMatchReScanDelay >= MenuInfo.WAR_FIND_REFLASH_DELAY){
							MainNetwork.BACK_GuildWar_GetMatch(findMatch.guildIdx[0], findMatch.roundOfCount, findMatch.actionCount, 1, false);
							WarFindMatchReScanDelay = 0;
						}
					}
					
					
					// The flag is not cleared here; tab 0 handles and clears it on the next frame.
					if(WarAutoTabMove)
						ChangeGuildWarTab(0);
					
				}else if(GuildWarTab == 2){
					MenuCheck.CheckScroll(GInven[7].scrollData);
					GeneralInvenAngle += 5;  if(GeneralInvenAngle >= 360)  GeneralInvenAngle -= 360;  
					
					if(EquipFrame[1] == 0){
						EquipFrame[0] += 0.5f;
						if(EquipFrame[0] >= 10)
							EquipFrame[1] = 1;
					}else{
						EquipFrame[0] -= 0.5f;
						if(EquipFrame[0] <= 0)
							EquipFrame[1] = 0;
					}
					if(WarAutoTabMove){
						WarAutoTabMove = false;
						WarMatch.Copy(findMatch, myMatch);
						ChangeGuildWarTab(1);
					}
				}
				WarAngle = (WarAngle + 0.5f) % 360;
			}
				
			// Same protocol as the PVP slot upgrade; only the raid slot level is raised, at frame
			// 30.
			if(RaidSlotUpgradeFrame >= 0){
				if(RaidSlotUpgradeFrame == 30){
					GameMain.mydata.raidSlotLevel[RaidSlotUpgradeNum]++;
				}
				if(++RaidSlotUpgradeFrame >= raidSlotFXG.fxgcount){
					RaidSlotUpgradeNum = -1;
					RaidSlotUpgradeFrame = -1;
				}
			}else if(RaidSlotUpgradeNum >= 0)
				RaidSlotUpgradeFrame = 0;
			
			if(guildTab == 150){
				choiceGuildSkill_Angle = (choiceGuildSkill_Angle + 0.1f) % 360;
				if(GuildCountryChange != -100) {
					menu.SetPopup(-1);
					GuildSkill.countryNum = GuildCountryChange;
					GuildCountryChange = -100;
					Menu.InsertToast(Messages.getString("MenuUI.972"), 0); //$NON-NLS-1$
				}
			}
			
			// A new guild starts at level 0 with the player as master and only member, then
			// switches to tab 100 with its chat history emptied and saved.
			if(MakeGuildOk){
				GuildData.GuildClearMember(GameMain.myGuild);
				GameMain.myGuild.guildName = guildMakeNameString;
				GameMain.myGuild.memberCount = 0;
				GameMain.myGuild.memberMaxCount = GuildAction.GUILD_DEFAULT_MEMBER_COUNT;
				GameMain.myGuild.markNum = choiceMark;
				GameMain.myGuild.joinTerm = choiceJoinTerm;
				GameMain.myGuild.guildExp = 0;
				GameMain.myGuild.guildLevel = 0;
				GameMain.myGuild.guildMaster = GameMain.mydata.userIdx;
				GameMain.myGuild.guildRaidMaster = 0;
				GuildData.InsertGuildMember(GameMain.myGuild, GameMain.mydata.userIdx, GameMain.myGuild.myExp, GameMain.myGuild.myLevel, GameMain.mydata.NickName, GameMain.mydata.pvp_tier, GameMain.GCM_RegID, NET.THIS_MARKET.INDEX(), GuildSkill.countryNum);
				GuildData.SortGuildMemberByExp(GameMain.myGuild);
				
				ChangeGuildTab(100);
				GuildAction.MakeGuildPushID();
				
				// start the new guild's chat empty
				GuildAction.guildChatCount = 0;
				GuildAction.saveAllGuildChat(GameMain.mContext);
				Menu.chatNoShowCount = 0;
				GuildAction.noConnectChatCount(GameMain.mContext, Menu.chatNoShowCount);
				
				MakeGuildOk = false;
			}else if(GuildOutOk){
				GuildAction.MakeGuildPushID();
				GuildAction.OutPushMake(KickUserIdx);
				ChangeGuildTab(0);
				GuildOutOk = false;
			}else if(GuildKickOk){
				GuildAction.MakeGuildPushID();
				GuildAction.KickPushMake(KickUserIdx);
				GuildKickOk = false;
			}else if(GoGuildSee){
				ChangeGuildTab(2);
				GoGuildSee = false;
			}else if(RaidStartOk){
				// Only cleared; no other work is done for this flag.
				RaidStartOk = false;
				
			}
			
			break;
		case 30:
			if(ItemUpgradeAniFrame >= 0) {
				// Advances 4 per frame, so the animation reaches 264 after 66 frames.
				ItemUpgradeAniFrame += 3;
				if(++ItemUpgradeAniFrame >= 264){
					// Read before the copy, so the level after the upgrade can be compared with
					// the level before it.
					int preLevel = GameMain.mydata.items.get(itemInven[0].Choice).level;   
					ItemUpgradeAniFrame = -2;
					
					ItemInven.Copy(imsiItemInven, GameMain.mydata.items.get(itemInven[0].Choice));
					MenuString.MakeItemString(itemInven[0].Choice, 0);
				

					if(ItemUpgradeAutoCount > 0){
						ItemUpgradeAutoCount--;
						if(imsiItemInven.level == preLevel){
							ItemUpgradeSuccess[(10 - (ItemUpgradeAutoCount + 1))] = false;							
						}else{
							ItemUpgradeSuccess[(10 - (ItemUpgradeAutoCount + 1))] = true;							
						}


						// Automatic upgrading stops at level 5, or when the next cost in the
						// chosen currency is more than the player has; costs come from
						// PRICE.ITEM_PRICE row num / 1000.
						if(GameMain.mydata.items.get(itemInven[0].Choice).level >= 5){
							ItemUpgradeEndState = 2;
							menu.SetPopup(138);
						}else if(GameMain.mydata.Gold < PRICE.ITEM_PRICE[GameMain.mydata.items.get(itemInven[0].Choice).num / 1000][1] && itemUpgradeWithGold){
							ItemUpgradeEndState = 3;
							menu.SetPopup(138);
						}else if(GameMain.mydata.Candy < PRICE.ITEM_PRICE[GameMain.mydata.items.get(itemInven[0].Choice).num / 1000][3] && !itemUpgradeWithGold){
							ItemUpgradeEndState = 4;
							menu.SetPopup(138);
						}else{
							// The next request goes out only while repeats remain; otherwise end
							// state 1 is shown.
							if(ItemUpgradeAutoCount > 0){
								ItemInven.Copy(GameMain.mydata.items.get(itemInven[0].Choice), imsiItemInven);
								if(itemUpgradeWithGold)
									MainNetwork.SEND_ItemUpgrade(GameMain.mydata.items.get(itemInven[0].Choice).idx, GameMain.mydata.items.get(itemInven[0].Choice).level, itemInven[0].Choice, 0);
								else
									MainNetwork.SEND_ItemUpgrade(GameMain.mydata.items.get(itemInven[0].Choice).idx, GameMain.mydata.items.get(itemInven[0].Choice).level, itemInven[0].Choice, 1);
							}else{
								ItemUpgradeEndState = 1;
								menu.SetPopup(138);
							}
						}
					}									
				}
			}	
			break;
		case 31:
			MenuCheck.CheckScroll(itemInven[1].scrollData);
			// The animation ends after ItemSumFXG.fxgcount frames and then calls EndItemSum once.
			if(ItemSumAniFrame >= 0){
				if(++ItemSumAniFrame >= ItemSumFXG.fxgcount){
					ItemSumAniFrame = -1;
					EndItemSum();
				}
			}			
			break;
		case 32:
			MenuCheck.CheckScroll(itemDogamScroll);
			GeneralInvenAngle += 5;  if(GeneralInvenAngle >= 360)  GeneralInvenAngle -= 360;  
			break;
		case 33:
			MenuCheck.CheckScroll(itemInven[2].scrollData);
			// Same protocol as state 31, using ItemReSumFXG and EndItemReSum.
			if(ItemSumAniFrame >= 0){
				if(++ItemSumAniFrame >= ItemReSumFXG.fxgcount){
					ItemSumAniFrame = -1;
					EndItemReSum();
				}
			}			
			break;
		case 40:
			MenuCheck.CheckScroll(thiefRankerScroll);
			break;
		case 50:
			ActionHistoryChoice();
			break;
			
		case 51:
			ActionHistorySet();
			break;
		case 55:
			ActionRelicSet();
			break;
		case 56:
			ActionRelicMaterial();
			break;
		case 57:
			// The start flag is consumed before the frame update, so SetRelicGamble runs once per
			// start.
			if(History_GambleStart){
				History_GambleStart = false;
				SetRelicGamble();
			}
			if(History_GambleFrame >= 0) {
				if(History_GambleFrame == 189){
					Sound.PlayEffSnd(28);
				}else if(History_GambleFrame == 45){
					Sound.PlayEffSnd(27);
				}
				
				// For the 16 frames from 189 to 204, each obtained result moves by its own step
				// stored in History_GamblePos[i][2].
				if(History_GambleFrame >= 189 && History_GambleFrame < 205) {
					for(i = 0;i < History_GambleGetCount;i++){						
						History_GamblePos[i][0] += History_GamblePos[i][2];
					}
				}
				if(++History_GambleFrame >= 237){
					History_GambleFrame = 237;
				}				
			}
			break;
		}

		//Friend 
		
		if(FriendMoveState == 1 && menu.MenuState != 0){
			FriendMoveState = 0;
			FriendChoice = -1;
			FriendTab = 0;
		}
		if(FriendMoveState == 0 && FriendMoveX < 378){
			// Outside state 0 the panel slides out fast (a third of the gap per frame); inside
			// state 0 it slides slowly (a tenth).
			if(menu.MenuState != 0)	FriendMoveX += (378 - FriendMoveX) / 3;
			else					FriendMoveX += (378 - FriendMoveX) / 10;
		}else if(FriendMoveState == 1 && FriendMoveX > 0)
			FriendMoveX -= FriendMoveX / 10;
		
		if(GoGuildOptionChange){
			GuildAction.MakeGuildPushID();
			GuildAction.OptionChangeMake(choiceMark, choiceJoinTerm, GameMain.myGuild.guildMaster, GameMain.myGuild.guildRaidMaster);
			GoGuildOptionChange = false;
		}
		
		// Once state 8 is left, the background slides back first. LastState changes only after
		// that slide settles, which keeps the pet star animation running until then.
		if(menu.MenuState != 8 && BackGroundY > 0){
			BackGroundY /= 1.1f;
			if(BackGroundY < 0.5f){
				BackGroundY = 0;
				LastState = menu.MenuState;
			}
		} else {
			if(StateChangeX > 0){
				StateChangeX /= 1.1f;
				if(StateChangeX <= 0.1f) {
					StateChangeX = 0;
					LastState = menu.MenuState;					
				}
			}
		}

		if(menu.MenuState == 8 || LastState == 8)
			PetStarAction();

		SkillAngle = (SkillAngle + 0.1f) % 360;
		// The pet layer fades in once the background is within 20 of full height and fades out
		// otherwise.
		if(BackGroundY >= Menu.HEIGHT - 20){
			if(PetDownAlpha < 1){
				PetDownAlpha += (1 - PetDownAlpha) / 30;
			}
		} else {
			if(PetDownAlpha > 0){
				PetDownAlpha /= 1.3f;
			}
		}

		if(isShop) {
			if(BuyCandyMode == 1){
				ShopCandyFrame++;
				// The purchase is sent exactly once, because the mode becomes 2 at frame 297 and
				// the counter is held there.
				if(ShopCandyFrame == 297){
					BuyCandyMode = 2;
					MainNetwork.SEND_BuyItem(3, -1, 4, 2);
				}
				if(ShopCandyFrame > 297)
					ShopCandyFrame = 297;
			}else if (BuyCandyMode == 0){
				ShopCandyFrame = (ShopCandyFrame + 1) % 177;
			}
			ShopAngle += 0.2f;
			if(ShopAngle > 360)
				ShopAngle -= 360;
			
			MenuCheck.CheckScroll(ShopInven.scrollData);
		} else {
			for(i = 0;i < 2;i++){
				// Each slot with a pet, marked by a value of 0 or more, loops between Frame[2][0]
				// and Frame[2][1] of that pet.
				if(GameMain.mydata.PetSlot[NowKing][i] >= 0){
					PetFrame[i]++;
					if(PetFrame[i] > GameMain.PData[i][GameMain.mydata.PetSlot[NowKing][i]].Frame[2][1]){
						PetFrame[i] = GameMain.PData[i][GameMain.mydata.PetSlot[NowKing][i]].Frame[2][0];
					}
				}
			}
			
			if(isArrowUpgrading) {
				KingArrowPowerUpFrame++;
				// When the upgrade animation ends, the power level is raised once, the arrow power
				// is recomputed and the king data is encoded again.
				if(KingArrowPowerUpFrame >= KingArrowPowerUp.fxgcount) {
					KingArrowPowerUpFrame = 0;
					GameMain.mydata.KingPowerUp[NowKing]++;
					UnitStat.SetKingArrowPower();
					isArrowUpgrading = false;
					GameMain.KingEncodeData = NativeUtils.SetEncode3(GameMain.mydata.King_Level[0], GameMain.mydata.KingPowerUp[0], GameMain.mydata.SkillCount);
				}
				if(KingArrowPowerUpFrame == 127){
					Sound.PlayEffSnd(16);
				}
			} else {
				KingArrowPowerUpFrame  = (KingArrowPowerUpFrame  + 1) % 105;
			}
		}
		
		if(isWantSortFriendList) {
			// The chosen friend is saved and cleared before sorting and then chosen again with
			// ChoiceFriend, so the selection is kept.
			int LastChoice = FriendChoice;
			SortFriendList();
			FriendChoice = -1;
			ChoiceFriend(LastChoice, 0);
			isWantSortFriendList = false;
		}
		
		// Only the first raised flag of this chain is handled per frame; the rest stay set for
		// later frames.
		if(GeneralGambleStart){
			GeneralGambleStart = false;
			GeneralGambleFrame = 0;
			Menu.chatOpenState = 0;
			SetGeneralInfo();
		}else if(ItemGambleStart){
			ItemGambleStart = false;
			ItemGambleFrame = 0;
			Menu.chatOpenState = 0;
			SetItemInfo();
		}else if(GameMain.GeneralUpgradeGo){
			GameMain.GeneralUpgradeGo = false;
			StartGeneralUpgrade();
		}else if(GameMain.GeneralPromotionGo){
			GameMain.GeneralPromotionGo = false;
			StartGeneralPromotion();
		}else if(GameMain.GeneralOverPowerGo){
			GameMain.GeneralOverPowerGo = false;
			StartGeneralOverPower();
		}else if(GameMain.GeneralSuperPowerGo){
			GameMain.GeneralSuperPowerGo = false;
			StartGeneralSuperPower();
		}else if(GameMain.GeneralSell){
			GameMain.GeneralSell = false;
			SellGeneral();
		}else if(GameMain.ItemSell){
			GameMain.ItemSell = false;
			SellItem();
		}else if(GuildOutUnreg){
			GuildAction.MakeGuildPushID();
			GuildAction.OutPushMake(KickUserIdx);
			GuildOutUnreg = false;
			GameMain.myGuild.guildIdx = 0;
			MainNetwork.SEND_GameUnregister();
		}

		// Independent of the chain above, so one flag from each chain can be handled on the same
		// frame.
		if(SetGeneralGo){
			SetGeneralGo = false;
			SetGeneralInfo();
		}else if(SetItemGo){
			SetItemGo = false;
			SetItemInfo();
		}else if(SetRelicGo){
			SetRelicGo = false;
			SetRelicInven();
		}else if(ItemUpgradeEnd){
			ItemUpgradeEnd = false;
			ItemUpgradeAniFrame = 0;
		}else if(ItemSumEnd){
			ItemSumEnd = false;
			ItemSumAniFrame = 0;
			Sound.PlayEffSnd(32);
		}else if(ItemReSumEnd){
			ItemReSumEnd = false;
			ItemSumAniFrame = 0;
			Sound.PlayEffSnd(32);
		}
		
		if(ShowUnitLevelFrame > 0)
			ShowUnitLevelFrame--;
		
		// Hides the detail entry when its countdown reaches 0.
		if(SkillDetailInfo[0] >= 0){
			if(--SkillDetailInfo[1] <= 0)
				SkillDetailInfo[0] = -1;
		}
		// These insert and rank-string steps run on every frame, whatever the state.
		InsertGuildList();
		
		InsertPVPRanker();
		InsertPVPGuildRanker();
		InsertPVPGuildRankerDetail();
		InsertThiefRanker();
		MenuString.CheckMyRankPointString();		
	}
}
