package com.landetix.sd3.menu;

import com.landetix.image.FXGStack;
import com.landetix.nativeengine.NativeUtils;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

public class Popup {
	public static boolean seasonGambleOk = false;
	/**
	 * Any value below -1 leaves the remake animation in states 210 and 22 idle. Setting it to -1
	 * starts it, and its first tick plays the sound.
	 */
	public static int 	GeneralRemakeFrame = -100;

	public static int 	PopSlotFrame = 0;
	
	public static boolean SortMission = false;
	public static int PresentsFrame = 0;
	public static boolean PresentsGetting = false;
	
	private float MissionScrollY = 0, Mission_Scroll_Target = 0;
	private float DayMissionScrollY = 0, DayMission_Scroll_Target = 0;
	private int UpPerSent = 0;
	private int KingNum = 0;
	private int RouletteState = 0;
	
	protected ScrollPanel scrollPanel;
	private float tRankerScrollY = 0;
	private float tRanker_Scroll_Target = 0;
	private float MBoxScrollY = 0;
	private float MBox_Scroll_Target = 0;
	private float PreRaidScrollY = 0;
	private float PreRaid_Scroll_Target = 0;
	private float GiftScrollY = 0, Gift_Scroll_Target = 0;
	private float GuildInviteScrollY = 0, GuildInvite_Scroll_Target = 0;
	private float GradeScrollY = 0, Grade_Scroll_Target = 0;
	protected float myFriendScrollY = 0, myFriend_Scroll_Target = 0;
	private float searchFriendScrollY = 0;
	public float invite_Scroll_Target = 0;
	public float searchFriend_Scroll_Target = 0;
	private float pvpGuild_ScrollY = 0;
	public float pvpGuild_Scroll_Target = 0;
	private float inviteScrollY = 0;
	private float FriendRequistScrollY = 0, FriendRequist_Scroll_Target = 0;
	
	public boolean isSuccessSoldierUpgrade;
	protected int PopFXGFrame = 0;

	protected float PopAngle = 0;
	protected float PopAngle1 = 0;
	public int Choice;
	public int KingChoice;
	public int PetNum = 0;
	public int PetUpgradeFrame;
	public int PetExMode = 0;
	public int PetTab;
	public int BandSubTab = -1;
	

	public int showGuildSkillDetailFrame = 0;
	
	FXGStack PopupEffectFXG = null;
	public int PopupState = 0;
	public int PopTab = 0;
	
	public int PopFrame = 0;
	FXGStack ChapterClearFXG = null;
	FXGStack AttendMark      = null;
	public int PopMode = 0;

	FXGStack General_Promotion_Effect = null;
	FXGStack General_Overpower_Effect = null;
	FXGStack General_Superpower_Effect = null;
	FXGStack PetUpgradeFXG = null;
	FXGStack General_Remake_Effect = null;
	FXGStack TaxFXG = null;

	private float[] EffRan = new float[4];

	float[] PopAniFrame    = new float[4];

	private float[] MarkFrame = new float[2];

	int[][] UnitFrame;
	protected int PopEffectFrame = 0;
	protected float PopSize = 0;
	protected float PopTargetSize = 0;

	protected boolean[] OptChoice;
	protected float[] OptSize;
	private float[] pvpGuild_ScrollY_Help;
	
	private float[] groupScroll;
	private float[] warhelpScroll;

	protected Menu menu;

	public void PopupAction() {
		// The scroll panel updates for every state, before the state's own step.
		scrollPanel.Action(PopupState);
		
		switch (PopupState) {

		case 0: {
			switch(PopMode) {
			case 0:
				// States 0, 1, 2 and 23 work the same way. Mode 0 plays the whole effect once,
				// then mode 1 loops frames 37 to fxgcount-1. Example: with 60 frames, frames
				// 37..59 repeat.
				if(++PopFrame > General_Promotion_Effect.fxgcount - 1)
				{
					PopMode = 1;
					PopFrame = 37;
				}
				break;
			case 1:
				if (++PopFrame > General_Promotion_Effect.fxgcount - 1)
				{
					PopFrame = 37;
				}
				break;
			}
		}
		break;	

		case 1: {
			switch(PopMode) {
			case 0:
				if(++PopFrame > General_Overpower_Effect.fxgcount - 1)
				{
					PopMode = 1;
					PopFrame = 37;
				}
				break;
			case 1:
				if (++PopFrame > General_Overpower_Effect.fxgcount - 1)
				{
					PopFrame = 37;
				}
				break;
			}
		}
		break;
		
		case 2: {
			switch(PopMode) {
			case 0:
				if(++PopFrame > General_Remake_Effect.fxgcount - 1)
				{
					PopMode = 1;
					PopFrame = 37;
				}
				break;
			case 1:
				if (++PopFrame > General_Remake_Effect.fxgcount - 1)
				{
					PopFrame = 37;
				}
				break;
			}
		}
		break;
		case 3: {

			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			case 2:
				// Runs the step twice per tick, so the unit animation and PopFrame advance at
				// double speed. UnitFrame[6][1] is the current frame, [2] the loop start, [3] the
				// loop end, and a hit on frame [6], [7] or [8] restarts the shake.
				for (int i=0; i<2; i++) {
					++PopFrame;
					if (UnitFrame[6][1] == UnitFrame[6][6] || UnitFrame[6][1] == UnitFrame[6][7] || UnitFrame[6][1] == UnitFrame[6][8])
					{
						// The shake sets PopAngle1 to 5, which then decays by 0.5 per step, so it
						// fades out over 10 steps. The random offsets are 0..9, the angle is
						// 0..359 and the scale is 0.80..1.19.
						PopAngle1 = 5;
						EffRan[0] = Utils.rand(10);
						EffRan[1] = Utils.rand(10);
						EffRan[2] = Utils.rand(360);
						EffRan[3] = 0.8f + 0.01f * Utils.rand(40);
					}				
					else
					{
						if (PopAngle1 > 0) PopAngle1 -= 0.5f;
					}
					++UnitFrame[6][1];
					if (UnitFrame[6][1] >= UnitFrame[6][3]) {
						UnitFrame[6][1] = UnitFrame[6][2];
						// The result is decided only when PopFrame has reached 120 and the unit
						// loop has just wrapped. Because of the double step, that takes at least
						// 60 ticks.
						if(PopFrame >= 120)
						{
							if(isSuccessSoldierUpgrade)
							{
								Sound.PlayEffSnd(10);
								PopMode = 3;					
							}
							else
							{
								PopAngle1 = 0;
								PopMode = 1;	

								menu.subpop.SetSub(100);
							}

							// Resets the frame so mode 3 plays the level-up effect from its first
							// frame.
							PopFrame = 0;
						}
					}
				}
				break;
			case 3:
				if (PopAngle1 > 0) PopAngle1 -= 0.5f;
				++PopFrame;
				if (PopFrame >= MenuUI.LevelUpFXG.fxgcount) {
					PopMode      = 1;
					PopFrame     = 0;
					// The soldier level is raised only after the level-up effect ends, and before
					// SetSoldierInfo and GetUnitFrame, so both read the new level.
					++GameMain.mydata.Soldier_Level[KingNum][menu.mUI.ChoiceUnit];
					menu.mUI.SetSoldierInfo();
					GetUnitFrame(menu.mUI.ChoiceUnit);
					// A level gap below 0 gives 100, and a gap above 8 is capped at index 9, so
					// SoldierLevelGapPersent needs at least 10 entries. Example: soldier 12 and
					// king 5 give gap 7, which reads entry 7.
					int gap = GameMain.mydata.Soldier_Level[KingNum][menu.mUI.ChoiceUnit] - GameMain.mydata.King_Level[KingNum];
					if(gap < 0)
						this.UpPerSent = 100;
					else if(gap > 8)
						this.UpPerSent = MenuInfo.SoldierLevelGapPersent[9];
					else
						this.UpPerSent = MenuInfo.SoldierLevelGapPersent[gap];
					// Recomputed after each level change, but only from the three row-0 entries,
					// whatever KingNum is.
					GameMain.SoldierEncodeData = NativeUtils.SetEncode3(GameMain.mydata.Soldier_Level[0][0], GameMain.mydata.Soldier_Level[0][1], GameMain.mydata.Soldier_Level[0][2]);
				}
				break;
			}

			UnitAct();

			// Ping-pong between 0 and 10 in steps of 0.5, 20 ticks each way. PopAniFrame[1] holds
			// the direction.
			if (PopAniFrame[1] == 0) {
				PopAniFrame[0] += 0.5f;
				if (PopAniFrame[0] >= 10) {
					PopAniFrame[1] = 1;
				}
			} else {
				PopAniFrame[0] -= 0.5f;
				if (PopAniFrame[0] <= 0) {
					PopAniFrame[1] = 0;
				}
			}

			PopAngle += 0.25f;
			if (PopAngle >= 360) {
				PopAngle -= 360;
			}
			// Pulses the mark scale between 1.0 and 1.1 in steps of 0.01, about 10 ticks each way.
			if (MarkFrame[1] == 0) {
				MarkFrame[0] += 0.01f;
				if (MarkFrame[0] >= 1.1f) {
					MarkFrame[1] = 1;
				}
			} else {
				MarkFrame[0] -= 0.01f;
				if (MarkFrame[0] <= 1) {
					MarkFrame[1] = 0;
				}
			}
		}
		break;
		case 6: {

			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				for (int i = 0; i < 2; i++) {
					// Each option eases toward 1.4 when chosen and back to 1 when not, in steps of
					// 0.04, about 10 ticks for the full range.
					if (OptChoice[i] && OptSize[i] < 1.4f) {
						OptSize[i] += 0.04f;
					} else if (!OptChoice[i] && OptSize[i] > 1) {
						OptSize[i] -= 0.04f;
					}
				}
				break;
			}
		}
		break;
		case 7: {
			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				for (int i = 0; i < 2; i++) {
					if (OptChoice[i] && OptSize[i] < 1.4f) {
						OptSize[i] += 0.04f;
					} else if (!OptChoice[i] && OptSize[i] > 1) {
						OptSize[i] -= 0.04f;
					}
				}
				break;
			}
		}
		break;
		case 8:
		case 32:
		case 52:
		case 86: {

			switch (PopMode) {
			case 0:
				// PopSize is 0 only on the first grow-in tick, so the sound plays once. State 8
				// shares this case but stays silent.
				if (PopSize == 0 && PopupState != 8)
				{
					Sound.PlayEffSnd(21);
				}
				SizeChangePopup(1);
				break;
			}
			PopAngle += 0.25f;
			if (PopAngle >= 360) {
				PopAngle -= 360;
			}
		}
		break;
		case 9: {
			switch (PopMode) {
			case 0:

				if (++PopFrame >= ChapterClearFXG.fxgcount - 1) {
					PopMode = 1;
				}
				break;
			case 1:
				break;
			}
		}
		break;
		case 10: {
			switch (PopMode) {
			case 0:
				if (PopSize == 0 && PopupState != 8)
				{
					Sound.PlayEffSnd(21);
				}
				SizeChangePopup(1);
				break;
			case 1:
				break;
			}
			PopAngle += 0.25f;
			if (PopAngle >= 360)
				PopAngle -= 360;
		}
		break;
		case 11: {
			switch (PopMode) {
			case 0:
				if (PopSize == 0 && PopupState != 8)
				{
					Sound.PlayEffSnd(21);
				}
				SizeChangePopup(1);
				break;
			}
			PopAngle += 0.25f;
			if (PopAngle >= 360)
				PopAngle -= 360;
		}
		break;
		case 12: {
			switch (PopMode) {
			case 0:
				if (PopSize == 0 && PopupState != 8)
				{
					Sound.PlayEffSnd(21);
				}
				SizeChangePopup(1);
				break;
			case 1:
				break;
			}
			PopAngle += 0.25f;
			if (PopAngle >= 360)
				PopAngle -= 360;
		}
		break;
		case 13: {
			switch (PopMode) {
			case 0:
				if (PopSize == 0 && PopupState != 8)
				{
					Sound.PlayEffSnd(21);
				}
				SizeChangePopup(1);
				break;
			case 1:
				break;
			}
			PopAngle += 0.25f;
			if (PopAngle >= 360)
				PopAngle -= 360;
		}
		break;
		case 14: {

			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				break;
			}
			// Frame[2] holds the loop range [start, end) of the pet animation.
			if (++PopFXGFrame >= GameMain.PData[PetTab][PetNum].Frame[2][1]) {
				PopFXGFrame = GameMain.PData[PetTab][PetNum].Frame[2][0];
			}
		}
		break;
		case 15: {

			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				// PetUpgradeFrame counts frames while it is 0 or more, and -1 means idle. Setting
				// PopFrame to 1 afterwards starts the level-up overlay below, which stops itself
				// at 0.
				if (PetUpgradeFrame >= 0) {
					if(PetUpgradeFrame == 0) Sound.PlayEffSnd(17);
					if (++PetUpgradeFrame >= PetUpgradeFXG.fxgcount) {
						PetUpgradeFrame = -1;
						PopFrame = 1;
						if(PetExMode == 0) {
							++GameMain.mydata.PetLevel[MenuUI.NowKing][PetTab][PetNum];
							// PetLevelCheck is kept equal to 1000 minus the pet level and moves
							// with every increment. Example: level 7 gives 993.
							GameMain.mydata.PetLevelCheck[PetTab][PetNum] = 1000
									- GameMain.mydata.PetLevel[MenuUI.NowKing][PetTab][PetNum];
						}
						else ++GameMain.mydata.petExLevel[PetTab];
						MenuUI.CheckPetEx();
						menu.mUI.PetSet();
						Sound.PlayEffSnd(10);
					}
				}
				break;
			}

			if (PopAniFrame[1] == 0) {
				PopAniFrame[0] += .5f;
				if (PopAniFrame[0] >= 10) {
					PopAniFrame[1] = 1;
				}
			} else {
				PopAniFrame[0] -= .5f;
				if (PopAniFrame[0] <= 0) {
					PopAniFrame[1] = 0;
				}
			}

			PopAngle += 0.25f;
			if (PopAngle >= 360) {
				PopAngle -= 360;
			}

			if (++PopFXGFrame >= GameMain.PData[PetTab][PetNum].Frame[2][1]) {
				PopFXGFrame = GameMain.PData[PetTab][PetNum].Frame[2][0];
			}

			// PopFrame 0 means no overlay. Any positive value plays the level-up overlay once.
			if (PopFrame > 0)
			{
				if(++PopFrame >= MenuUI.LevelUpFXG.fxgcount) {
					PopFrame = 0;
				}
			}
		}
		break;
		case 16: {
			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			}
			// This state spins 20 times faster than the usual 0.25 per tick.
			PopAngle += 5.f;
			if (PopAngle >= 360) {
				PopAngle -= 360;
			}
		}
		break;
		case 17: {

			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				break;
			}
			if (++PopFXGFrame >= GameMain.PData[PetTab][PetNum].Frame[2][1]) {
				PopFXGFrame = GameMain.PData[PetTab][PetNum].Frame[2][0];
			}
			PopAngle += 0.25f;
			if (PopAngle >= 360) {
				PopAngle -= 360;
			}
		}
		break;
		case 18: {
			switch (PopMode) {
			case 0:

				SizeChangePopup(1);
				break;
			case 1:
				switch (PopTab) {
				case 0: {
					// A page of 0 or more is pending. When the mark animation ends, sub popup 15
					// opens on that page, NextAttendPage moves up, and -1 marks no next page, so
					// two queued pages are shown one after the other.
					if (GameMain.GoAttendPage >= 0) {
						if (++PopFrame >= AttendMark.fxgcount) {
							menu.subpop.SetSub(15);
							menu.subpop.Choice = GameMain.GoAttendPage;
							PopFrame = 0;

							GameMain.GoAttendPage = GameMain.NextAttendPage;
							GameMain.NextAttendPage = -1;
						}
					}
				}
				break;
				case 1: {
					PopAngle = (PopAngle + 0.2f) % 360;
					DayMissionScrollY = MenuCheck.GetTargetScroll(DayMissionScrollY, DayMission_Scroll_Target, 107.0f, 5);
					// SortMission is a one-shot request. The list is sorted once and the flag is
					// cleared.
					if (SortMission) {
						SortMissionData(GameMain.DailyMissionData, GameMain.DailyMissionSort,
								GameMain.DailyMissionData.length);
						SortMission = false;
					}
				}
				break;
				case 2: {
					PopAngle = (PopAngle + 0.2f) % 360;
					MissionScrollY = MenuCheck
							.GetTargetScroll(MissionScrollY, Mission_Scroll_Target, 107.0f, 5);
					if (SortMission) {
						SortMissionData(GameMain.MissionData, GameMain.MissionSort,
								GameMain.MissionData.length);
						SortMission = false;
					}
				}
				break;
				case 3: {
					PopAngle = (PopAngle + 0.2f) % 360;

					// RouletteState 1 means the roulette is spinning. Otherwise a pending index
					// starts it and is reset to -1, so it starts only once.
					if(RouletteState == 1)
					{
						RouletteAction();
					}
					else if(GameMain.Go_RouletteIdx >= 0)
					{
						RouletteSet(GameMain.Go_RouletteIdx);
						GameMain.Go_RouletteIdx = -1;
					}
				}
				break;
				case 4: {
					MBoxScrollY = MenuCheck.GetTargetScroll(MBoxScrollY, MBox_Scroll_Target, 118.0f, 5);
					// PresentsFrame counts up from 1. Past 30 it is held at 30 while
					// PresentsGetting is true, and once that clears the delete check runs and the
					// counter goes back to 0.
					if (PresentsFrame > 0) {
						++PresentsFrame;
						if (PresentsFrame > 30) {
							if (PresentsGetting) {

								PresentsFrame = 30;
							} else {

								CheckPresentDelete();
								PresentsFrame = 0;
							}
						}
					}
				}
				break;
				}
			}
		}
		break;
		case 5:
		case 19: {
			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		case 21: {

			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		case 210: {
			
			switch(PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				// -1 is the first tick, which plays the sound. When the effect ends, the popup
				// switches to state 2 to show the remake result.
				if(GeneralRemakeFrame >= -1) {
					if(GeneralRemakeFrame == -1) {
						Sound.PlayEffSnd(9);
					}
					
					if(++GeneralRemakeFrame >= General_Remake_Effect.fxgcount)
					{
						SetPopup(2);
					}
				}
				break;
			}

			PopAngle += 0.25f;
			if (PopAngle >= 360)
				PopAngle -= 360;
		}
		break;
		case 22: {
			
			switch(PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				if(GeneralRemakeFrame >= -1) {
					if(GeneralRemakeFrame == -1) {
						Sound.PlayEffSnd(9);
					}
					
					if(++GeneralRemakeFrame >= General_Remake_Effect.fxgcount)
					{
						SetPopup(2);
					}
				}
				break;
			}
			
			PopAngle += 0.25f;
			if (PopAngle >= 360)
				PopAngle -= 360;
		}
		break;
		case 23: {
			switch(PopMode) {
			case 0:
				if(++PopFrame > General_Superpower_Effect.fxgcount - 1)
				{
					PopMode = 1;
					PopFrame = 37;
				}
				break;
			case 1:
				if (++PopFrame > General_Superpower_Effect.fxgcount - 1)
				{
					PopFrame = 37;
				}
				break;
			}
		}
		break;
		case 26: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
			}
		}
		break;
		case 27: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
			}
		}
		break;
		case 28: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
			}
		}
		break;
		case 29: {
			// This state wraps its angle at 240, not 360.
			PopAngle = (PopAngle + 1) % 240;
			// PopSlotFrame counts while it is 0 or more, and -1 means idle. Unlike the pet
			// upgrade, the sound plays on frame 1. When the animation ends, the slot level rises,
			// a toast is shown and the encoded slot data is rebuilt from row 0.
			if (PopSlotFrame >= 0) {
				if(PopSlotFrame == 1) Sound.PlayEffSnd(29);
				if (++PopSlotFrame >= menu.mUI.GeneralSlotUpgrade.fxgcount) {
					PopSlotFrame = -1;
					++GameMain.mydata.General_Slot_Level[KingChoice][Choice];
					MenuString.MakeSlotDetail(KingChoice);
					Menu.InsertToast( String.format( Messages.getString("Popup.769"), Messages.getString(MenuString.SlotName[Choice])), 0);
					GameMain.GeneralSlotEncodeData = NativeUtils.SetEncode3(GameMain.mydata.General_Slot_Level[0][0], GameMain.mydata.General_Slot_Level[0][1], GameMain.mydata.General_Slot_Level[0][2]);
				}
			}
		}
		break;
		case 30:
		case 31: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
			}
		}
		break;
		
		case 33:{
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
			}
			break;
			
		}
		case 34:
		case 35: {
			GiftScrollY = MenuCheck.GetTargetScroll(GiftScrollY, Gift_Scroll_Target, 65.0f, 5);
			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			
			}
		}
		break;
		case 55: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
				break;
			}
		}
		break;
		case 56: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
				break;
			}
		}
		break;
		
		case 57:
		{
			GuildInviteScrollY = MenuCheck.GetTargetScroll(GuildInviteScrollY, GuildInvite_Scroll_Target, 65.0f, 5);
			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		case 58: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
				break;
			}
		}
		break;
		
		case 59: {
			GradeScrollY = MenuCheck.GetTargetScroll(GradeScrollY, Grade_Scroll_Target, 62.0f, 5);
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
			}
		}
		break;
		case 60: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
				break;
			}
		}
		break;
		case 61: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
				break;
			}
		}
		break;
		case 70:
		{
			switch (PopMode) {
			case 0:
				if (PopSize == 0 && PopupState != 8)
				{
					Sound.PlayEffSnd(21);
				}
				SizeChangePopup(1);
				break;
			case 1:
				
			}
			PopAngle += 0.25f;
			if (PopAngle >= 360)
				PopAngle -= 360;
		}
		break;
		case 75: {
			switch(PopMode)
			{
			case 0:
				// This state skips the grow-in and goes straight to mode 1.
				PopMode = 1;
				break;
			case 1:
				
				break;
			}
			
			// Loops the tax effect forever, so TaxFXG must have at least one frame.
			PopFrame = (PopFrame+1) % TaxFXG.fxgcount;
		}
		break;
		case 76: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				break;
			}
		}
		break;
		case 80: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
				break;
			}
		}
		break;
		case 81: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
				break;
			}
		}
		break;
		
		case 82: {
			
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
				break;
			}
		}
		break;
		
		case 83:{
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
				break;
			}
		}
		break;
		case 84: {
			
			PreRaidScrollY = MenuCheck.GetTargetScroll(PreRaidScrollY, PreRaid_Scroll_Target, 53.0f, 5);
			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			}		
		}
		break;
		case 85: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
				break;
			}
		}
		break;
		case  90: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				break;
			}
		}
		break;
		
		case 91:{
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		
		case  92:
		{
			switch (PopMode) {
			case 0:
				if (PopSize == 0 && PopupState != 8)
				{
					Sound.PlayEffSnd(21);
				}
				SizeChangePopup(1);
				break;
			}
			PopAngle += 0.25f;
			if (PopAngle >= 360)
				PopAngle -= 360;
		}
		break;
		case 93: {
			tRankerScrollY = MenuCheck.GetTargetScroll(tRankerScrollY, tRanker_Scroll_Target, 60.0f, 5);
			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			}
			InsertTRanker();
		}
		break;
		case 94:{
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		case 95:{
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				// This flag is consumed once. It opens sub popup 18 and is then cleared.
				if(seasonGambleOk) {
					seasonGambleOk = false;
					menu.subpop.SetSub(18);
				}
				break;
			}
		}
		break;
		case 100: {
			MenuCheck.CheckScroll(groupScroll);
		}
		break;
		case 102:
		{
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
			}
		}
		break;
		
		
		case 104: {
			
			MenuCheck.CheckScroll(warhelpScroll);
		}
		break;
		case 105: {
			

			MenuCheck.CheckScroll(warhelpScroll);
		}
		break;
		case 115: {
			if(Choice >= 0)
			{
				--showGuildSkillDetailFrame;
				// Counts down while a skill is chosen. At 0 the detail is hidden by setting Choice
				// to -1.
				if(showGuildSkillDetailFrame <= 0) Choice = -1;
			}
		}
		break;
		
		case 120:
		{
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			}
			PopAngle = (PopAngle + 0.25f) % 360;
		}
		break;
		case 125: {
			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		case 130:
		case 135: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		case 137: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		case 140:
		{
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			}
			PopAngle = (PopAngle + 0.25f) % 360;
		}
		break;

		case 155:
		case 156: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		case 190: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		case 191: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		case 200: 	
		{
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				switch(PopTab) {
				case 0: {
					FriendRequistScrollY = MenuCheck.GetTargetScroll(FriendRequistScrollY, FriendRequist_Scroll_Target, 66.0f, 5);
					myFriendScrollY = MenuCheck.GetTargetScroll(myFriendScrollY, myFriend_Scroll_Target, 66.0f, 5);
				}
				break;
				case 1: {
					searchFriendScrollY = MenuCheck.GetTargetScroll(searchFriendScrollY, searchFriend_Scroll_Target, 66.0f, 5);
				}
				break;
				}
				switch(BandSubTab) {
				case 1:
				case 2:
				case 3:
				case 4:
					inviteScrollY = MenuCheck.GetTargetScroll(inviteScrollY, invite_Scroll_Target, 66.0f, 5);
					// PopFrame cycles 0..119 while band sub-tab 1 to 4 is open.
					PopFrame = (PopFrame+1)%120;
					break;
				}
				
				break;
			}
		}
		break;
		case 201: {
			pvpGuild_ScrollY = MenuCheck.GetTargetScroll(pvpGuild_ScrollY, pvpGuild_Scroll_Target, 60.0f, 5);

			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			}		
			menu.mUI.InsertPVPGuildRankerDetail();
		}
		break;
		// Falls through to 203/204 so this state also gets the grow-in.
		case 205:
			MenuCheck.CheckScroll(pvpGuild_ScrollY_Help);
		case 203:
		case 204: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		case 206:
		{
			PopAngle += 0.25f;
			if (PopAngle >= 360)
				PopAngle -= 360;
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		case 223:
		{
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		}
		// The popup's own effect plays once, starting when the popup reaches 80% of its target
		// size. With a target of 1.0 it starts at 0.8. -1 marks it as finished.
		if (PopupEffectFXG != null && PopSize >= PopTargetSize * 0.8f) {
			if (PopEffectFrame >= 0) {
				if (++PopEffectFrame >= PopupEffectFXG.fxgcount) {
					PopEffectFrame = -1;
				}
			}
		}
	}
	
}
