/*
 * Turns taps on the menu screens into selection state: choosing generals and items, building the
 * upgrade, promotion, sell and combine slot lists, sorting lists, picking friends to invite,
 * browsing the Dogam, opening or levelling slots, and handling notice popups and PVP slots. Most
 * handlers branch on menu.MenuState and keep their state in the shared GInven and itemInven sort
 * records, the insert-slot arrays and their counters. The preview experience, the sell total and
 * the passive text are rebuilt after each change. Actions that change owned data go out through
 * MainNetwork.SEND_* calls and are not applied here.
 */
package com.landetix.sd3.menu;

import android.content.Intent;
import android.net.Uri;
import com.landetix.network.MainNetwork;
import com.landetix.sd3.FriendData;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.string.Messages;
import java.util.Calendar;

public class MenuUI {

	protected Menu menu;
	/**
	 * Per-screen selection and sort records for general lists; the code reads index 0
	 * (info/upgrade target), 3 (PVP), 5 and 7 (guild tabs), 6 (item-equip screen) and 9 (state
	 * 51), and SortingGeneral also uses 1, 2 and 8.
	 */
	InvenSortData[] GInven;
	/**
	 * Entry 0 is reset to -1 whenever the info-screen choice changes, so detail shown for one
	 * general does not carry over to another.
	 */
	private int[] SkillDetailInfo;
	public int GeneralSellCount;
	/**
	 * Holds up to 20 gInven indices packed from position 0; only the first GeneralSellCount
	 * entries are valid.
	 */
	public int[] GeneralSellSlot;
	/**
	 * Record 0 serves state 9, 1 serves state 31 and 2 serves state 33; Show maps a displayed row
	 * to an index in mydata.items.
	 */
	InvenSortData[] itemInven;
    public static int guildTab;
    /**
     * First index into King_Level, General_Slot and General_Slot_Level.
     */
    public static int NowKing;




    /**
     * num is a gInven index, or GameMain.POTION_NUMBER for a potion in state 3; what a tap means
     * depends entirely on MenuState.
     */
    private void ChoiceGeneralInven(int num){
		switch (menu.MenuState){
		case 2: 
			if (GInven[0].Choice != num) {
				SkillDetailInfo[0] = -1;
			}
			GInven[0].Choice = num;
			// A negative Choice means nothing is selected, so no image is loaded.
			if (GInven[0].Choice >= 0)
				GeneralSoloImgSet (GameMain.mydata.gInven.get (GInven[0].Choice).Num, 3);
			break;
		case 3: 
        {
            GeneralInven gi = GameMain.mydata.gInven.get(GInven[0].Choice);
            // Material is only accepted while the previewed level is below MaxLevel + superCount;
            // GData is indexed by Num/1000 then Num%1000, e.g. Num 2015 reads GData[2][15].
            if (GeneralUpgradeDisplayLevel != GameMain.GData[gi.Num / 1000][gi.Num % 1000].MaxLevel + gi.superCount) {
                if (num == GameMain.POTION_NUMBER){
                    if (GameMain.mydata.gInven.get(GInven[0].Choice).Level < GameMain.GData[gi.Num / 1000][gi.Num % 1000].MaxLevel + gi.superCount) {
                        // usePotionCount never rises past the number of potions owned.
                        if (GameMain.mydata.potion > usePotionCount) {
                            usePotionCount++;
                        }
                        if (GeneralInsertCount < 10) {
                            GeneralInsertSlot[GeneralInsertCount] = num;
                            GeneralInsertCount++;
                            // Preview exp is rebuilt from scratch each time: current Exp plus
                            // GeneralExpUpPoint over every filled slot, then the potion bonus on
                            // top.
                            GeneralUpgradeDisplayExp[1] = (GameMain.mydata.gInven.get(GInven[0].Choice).Exp + (MenuCheck.GeneralExpUpPoint(GeneralInsertSlot, GeneralInsertCount
                                    , GameMain.mydata, GameMain.mydata.gInven.get(GInven[0].Choice).Num, PowerUpgrade)));
                            // Potion bonus example: usePotionCount 2 on Num 2015 gives 2 * (2+1) *
                            // GENERAL_EXP_BY_GRADE, tripled when PowerUpgrade is set and Num is at
                            // least 2000.
                            if (GameMain.mydata.gInven.get(GInven[0].Choice).Num >= 2000 && PowerUpgrade == true) {
                                GeneralUpgradeDisplayExp[1] += (float) (usePotionCount * ((gi.Num / 1000) + 1) * MenuInfo.GENERAL_EXP_BY_GRADE * 3);
                            } else {
                                GeneralUpgradeDisplayExp[1] += (float) (usePotionCount * ((gi.Num / 1000) + 1) * MenuInfo.GENERAL_EXP_BY_GRADE);
                            }
                        }
                    }
                } else {
                    if (GameMain.mydata.gInven.get(GInven[0].Choice).Level >= GameMain.GData[gi.Num / 1000][gi.Num % 1000].MaxLevel + gi.superCount) {
                        Menu.InsertToast(Messages.getString("MenuUI.811"), 1);
                    } else {
                        // isUpgradeCheck marks a general already placed in a slot, so a second tap
                        // on it takes it back out.
                        if (GameMain.mydata.gInven.get(num).isUpgradeCheck == false) {
                            if (GeneralInsertCount < 10) {
                                GeneralInsertSlot[GeneralInsertCount] = num;
                                GameMain.mydata.gInven.get(num).isUpgradeCheck = true;
                                GeneralInsertCount++;

                                GeneralUpgradeDisplayExp[1] = (GameMain.mydata.gInven.get(GInven[0].Choice).Exp + (MenuCheck.GeneralExpUpPoint(GeneralInsertSlot, GeneralInsertCount
                                        , GameMain.mydata, GameMain.mydata.gInven.get(GInven[0].Choice).Num, PowerUpgrade)));
                                if (GameMain.mydata.gInven.get(GInven[0].Choice).Num >= 2000 && PowerUpgrade == true) {
                                    GeneralUpgradeDisplayExp[1] += (float) (usePotionCount * ((gi.Num / 1000) + 1) * MenuInfo.GENERAL_EXP_BY_GRADE * 3);
                                } else {
                                    GeneralUpgradeDisplayExp[1] += (float) (usePotionCount * ((gi.Num / 1000) + 1) * MenuInfo.GENERAL_EXP_BY_GRADE);
                                }
                            }
                        } else {
                            // OutInsertGeneral needs the slot position rather than the gInven
                            // index, so it is looked up here.
                            for (int i = 0; i < GeneralInsertCount; i++) {
                                if (GeneralInsertSlot[i] == num) {
                                    OutInsertGeneral(i);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
			break;
        }
        case 4: 
		case 5:
            // Promotion holds a single material: the first tap sets it, tapping the same general
            // clears it, and tapping any other general is ignored.
            if (GeneralPromotionChoice == -1) {
                GeneralPromotionChoice = num;
                GameMain.mydata.gInven.get(num).isUpgradeCheck = true;
            } else {
                if (GeneralPromotionChoice == num) {
                    OutInsertGeneral(0);
                }
            }
			break;
		case 9: 
			// Reloads the image only when the selection actually changes.
			if (GInven[6].Choice != num) {
				GInven[6].Choice = num;
				GeneralSoloImgSet (GameMain.mydata.gInven.get (GInven[6].Choice).Num, 5);
			}
			break;
		case 11: 
			// Sell toggling mirrors the upgrade slots but allows 20 entries; the sell total is
			// recomputed after each add or remove.
			if (!GameMain.mydata.gInven.get(num).isSell) {
				if (GeneralSellCount < 20) {
					GeneralSellSlot[GeneralSellCount] = num;
					GameMain.mydata.gInven.get(num).isSell = true;
					GeneralSellCount++;
					accSellGeneralMoney ();
				}
			} else {
				for (int i = 0; i < GeneralSellCount; i++) {
					if (GeneralSellSlot[i] == num) {
						OutInsertGeneral(i);
						accSellGeneralMoney ();
						break;
					}
				}
			}
			break;
        case 20:
            GInven[3].Choice = num;
            // Restarts PVPOverPowerShowFrame at 300 whenever a PVP general is chosen.
            PVPOverPowerShowFrame = 300;
            break;
        case 25:
            switch (guildTab){
                case 101:
                    GInven[5].Choice = num;
                    break;
                case 102:
                    GInven[7].Choice = num;
                    break;
            }
            break;
        case 51:
            GInven[9].Choice = num;
            break;
		default:
			break;
		}
	}

    /**
     * num is a displayed row; Show converts it to the real index in mydata.items.
     */
    private void ChoiceItemInven(int num){
		switch (menu.MenuState){
		case 9: 
			// Rows at or past Count are empty and ignored.
			if (num < itemInven[0].Count) {
				itemInven[0].Choice = itemInven[0].Show[num];
                MenuString.MakeItemString(itemInven[0].Choice, 0);
				ItemInven iv = GameMain.mydata.items.get (itemInven[0].Choice);
				// For an equipped item, the general wearing it is selected and its list is
				// scrolled to it, keeping both panels in step.
				if (iv.isEquip) {
					int no = GeneralInven.FindItemEquip (GameMain.mydata, iv.idx);

					if (no >= 0) {
						if (GInven[6].Choice != no) {
							GInven[6].Choice = no;
							GeneralSoloImgSet (GameMain.mydata.gInven.get (GInven[6].Choice).Num, 5);
						}
						FindGeneralSlot (6, no);
					}
				}
			}
			break;
		case 31:
        {
            ItemInven iv = GameMain.mydata.items.get(itemInven[1].Show[num]);
            // isSumCheck holds the item's slot position or -1; an item in slot 0 is not removed by
            // a tap because only positions above 0 are cleared.
            if (iv.isSumCheck >= 0) {
                if (iv.isSumCheck > 0) {
                    ItemInsertSlot[iv.isSumCheck] = -1;
                    ItemInsertCount--;
                    iv.isSumCheck = -1;
                }
            } else {
                for (int i = 0; i < 5; i++) {
                    if (ItemInsertSlot[i] == -1) {
                        ItemInsertSlot[i] = itemInven[1].Show[num];
                        iv.isSumCheck = i;
                        ItemInsertCount++;
                        // Setting i to 5 ends the loop after the first free slot is filled.
                        i = 5;
                    }
                }
            }
            break;
        }
        case 33:
        {
            ItemInven iv = GameMain.mydata.items.get(itemInven[2].Show[num]);
            if (iv.isSumCheck >= 0) {
                if (iv.isSumCheck > 0) {
                    ItemInsertSlot[iv.isSumCheck] = -1;
                    ItemInsertCount--;
                    iv.isSumCheck = -1;
                }
            } else {
                // This screen uses only slot 1 for the chosen item.
                if (ItemInsertSlot[1] == -1) {
                    ItemInsertSlot[1] = itemInven[2].Show[num];
                    iv.isSumCheck = 1;
                    ItemInsertCount++;
                    MenuString.MakeItemString(itemInven[2].Show[num], 1);
                }
            }
            break;
        }
		default:
			break;
		}
	}

    private void ChoiceRelicInven(int num){
		RelicInven.Choice  = num;
	}


    /**
     * num is a slot position in states 3 and 11 and is ignored in states 4 and 5.
     */
    private void OutInsertGeneral(int num){
		switch (menu.MenuState){
		case 3: 
			if (num < GeneralInsertCount || num == GameMain.POTION_NUMBER) {
				// A potion entry only lowers usePotionCount; a general entry has its
				// isUpgradeCheck flag cleared so it can be chosen again.
				if (GeneralInsertSlot[num] != GameMain.POTION_NUMBER) {
					GameMain.mydata.gInven.get (GeneralInsertSlot[num]).isUpgradeCheck = false;
				} else {
					if (usePotionCount > 0) {
						usePotionCount--;
					}
				}
				// Shifts later entries left over the 10-slot array, e.g. with 3 entries removing
				// position 1 copies 2 into 1 and the count drops to 2.
				for (int i = num; i < 9; i++) {
					GeneralInsertSlot[i] = GeneralInsertSlot[i + 1];
				}
				GeneralInsertCount--;
				GeneralUpgradeDisplayExp[1] = (GameMain.mydata.gInven.get (GInven[0].Choice).Exp + (MenuCheck.GeneralExpUpPoint (GeneralInsertSlot, GeneralInsertCount
					, GameMain.mydata, GameMain.mydata.gInven.get (GInven[0].Choice).Num, PowerUpgrade)));

				// The potion bonus is added back only when MAIN_MENU_VER is 1.
				if (VER_CONFIG.MAIN_MENU_VER == 1) {
					if (GameMain.mydata.gInven.get (GInven[0].Choice).Num >= 2000 && PowerUpgrade == true) {
						GeneralUpgradeDisplayExp[1] += (float)(usePotionCount * ((GameMain.mydata.gInven.get (GInven[0].Choice).Num / 1000) + 1) * MenuInfo.GENERAL_EXP_BY_GRADE * 3);
					} else {
						GeneralUpgradeDisplayExp[1] += (float)(usePotionCount * ((GameMain.mydata.gInven.get (GInven[0].Choice).Num / 1000) + 1) * MenuInfo.GENERAL_EXP_BY_GRADE);
					}
				}
			}
			break;
		case 4: 
		case 5:
            if (GeneralPromotionChoice >= 0) {
                GameMain.mydata.gInven.get(GeneralPromotionChoice).isUpgradeCheck = false;
                GeneralPromotionChoice = -1;
            }
            break;
		case 11: 
			if (num < GeneralSellCount) {
				GameMain.mydata.gInven.get (GeneralSellSlot[num]).isSell = false;
				// Same left shift as above, over the 20 sell slots.
				for (int i = num; i < 20 - 1; i++) {
					GeneralSellSlot[i] = GeneralSellSlot[i + 1];
				}
				GeneralSellCount--;
			}
			break;
		default:
			break;
		}
	}

    /**
     * num is an equipment slot of the general selected in GInven[6]. A filled slot selects the
     * item it holds. For an empty slot, slot 1 needs Num of at least 4000 and slot 2 needs at
     * least 8000, so Num 5012 can use slot 1 but not slot 2.
     */
    private void InsertItem(int num){
		GeneralInven gi = GameMain.mydata.gInven.get (GInven[6].Choice);

		if (gi.equipItems[num] >= 0) {
            int no = ItemInven.FindIdx(GameMain.mydata, gi.equipItems[num]);
            if (itemInven[0].Choice != no){
                itemInven[0].Choice = no;
                MenuString.MakeItemString(itemInven[0].Choice, 0);
            }
            FindItemSlot(0, no);
		} else {
			if (num == 1 && gi.Num < 4000) {
				Menu.InsertToast(Messages.getString("MenuUI.812"), 1);
			} else if (num == 2 && gi.Num < 8000) {
				Menu.InsertToast(Messages.getString("MenuUI.813"), 1);
			} else {
				if (itemInven[0].Choice >= 0) {
					ItemInven iv = GameMain.mydata.items.get (itemInven[0].Choice);
					if (iv.isEquip) {
						Menu.InsertToast(Messages.getString("MenuUI.814"), 0);
					} else {
						 // Equipping is requested from the server; local item state is not changed
						 // here.
						 MainNetwork.SEND_ItemEquip (gi.idx, iv.idx, num);
					}
				}
			}
		}
	}

    private void OutInsertItem(int num){
		// Position 0 is never cleared here, matching the tap handling in state 31.
		if (num > 0) {
			GameMain.mydata.items.get (ItemInsertSlot[num]).isSumCheck = -1;
			ItemInsertSlot[num] = -1;
			ItemInsertCount--;
		}
	}

    private void UnEquipItem(int num){
		GeneralInven gi = GameMain.mydata.gInven.get (GInven[6].Choice);
		// 아이템 해제 부분
		 MainNetwork.SEND_ItemEquip (gi.idx, -1L, num + 100);
		
	}

    /**
     * Tapping the current sort type flips its SortType_Detail between 0 and 1; tapping another
     * type switches to it and keeps that type's stored direction. The matching list is then
     * rebuilt.
     */
    private void SortingItem(int num){
        int invenNum = 0;
        switch (menu.MenuState) {
            case 9:
                invenNum = 0;
                break;
            case 31:
                invenNum = 1;
                break;
            case 33:
                invenNum = 2;
                break;
        }
		if (itemInven[invenNum].SortType != num) {
			itemInven[invenNum].SortType = num;
		} else {
			itemInven[invenNum].SortType_Detail[itemInven[invenNum].SortType] = (itemInven[invenNum].SortType_Detail[itemInven[invenNum].SortType] + 1) % 2;
		}
		switch (menu.MenuState) {
            case 9:
                SetItemInfo();
                break;
            case 31:
                SetItem_In_Sum();
                break;
            case 33:
                SetItem_In_ReSum();
                break;
        }
	}

    /**
     * Same toggle rule as SortingItem, applied to the general list of the current state.
     */
    private void SortingGeneral(int num){
        int invenNum = 0;
        switch (menu.MenuState) {
            case 2:
                invenNum = 0;
                break;
            case 3:
                invenNum = 1;
                break;
            case 4:
                invenNum = 2;
                break;
            case 5:
                invenNum = 3;
                break;
            case 9:
                invenNum = 6;
                break;
            case 11:
                invenNum = 8;
                break;
        }
		if (GInven[invenNum].SortType != num) {
			GInven[invenNum].SortType = num;
		} else {
			GInven[invenNum].SortType_Detail[GInven[invenNum].SortType] = (GInven[invenNum].SortType_Detail[GInven[invenNum].SortType] + 1) % 2;
		}
		switch (menu.MenuState) {
            case 2:
                SetGeneralInfo();
                break;
            case 3:
                SetGeneralUpgradeInven(GInven[0].Choice);
                break;
            case 4:
                SetGeneralPromotionInven(GInven[0].Choice);
                break;
            case 9:
                SetItemPage();
                break;
            case 11:
                SetGeneralSellInven();
                // Rebuilding the list empties the sell slots and zeroes the total.
                for (int i = 0; i < 20; i++) {
                    GeneralSellSlot[i] = -1;
                }
                GeneralSellCount = 0;
                accSellGeneralMoney();
                break;
        }
	}

    /**
     * Only friends on a supported device who have not blocked messages can be toggled. A new pick
     * also needs nextInviteTime to have passed and room under the daily limit, e.g. a limit of 20
     * with 15 sent today allows 5 picks.
     */
    private void CheckInviteBox(int num){
		FriendData fd = KaKaoProcess.idat.get (num);
		if (fd.isSupported_Device == true && fd.KakaoMessageBlock == false) {
			InviteChoice = num;
			if (fd.isInviteChoice) {
				fd.isInviteChoice = false;
				Invite_Count--;
			} else {
				if (fd.nextInviteTime < GameMain.ServerTime) {
					if (Invite_Count < MenuInfo.DAY_LIMIT_INVITE_COUNT - GameMain.mydata.TodayInviteCount) {
						fd.isInviteChoice = true;
						Invite_Count++;
					} else {
						Menu.InsertToast (Messages.getString("MenuUI.815"), 1);
					}
				}
			}
		}
	}

    /**
     * num packs a general column and a grade offset: with num 14 the column is 3 and the grade is
     * General_Dogam_Info[3][0] + 2, so generalNum is 3 + grade * 1000.
     */
    private void ChoiceDogam(int num){
		if (DogamChoice != num){
			DogamChoice = num;
			int generalNum = (num/4) + ((MenuInfo.General_Dogam_Info [num/4][0]+(num%4))*1000);
			GeneralSoloImgSet (generalNum , 4);

			int Gnum = (DogamChoice/4);
			int grade = MenuInfo.General_Dogam_Info[DogamChoice/4][0] + DogamChoice%4;

			GeneralData gdat = GameMain.GData[grade][Gnum];
			// Placeholders in SkillExplan[1] are replaced with the passive values; the second
			// value is only filled in when PassiveValue1 is positive.
			PassiveExplan = Utils.ChangeString(gdat.SkillExplan[1], Messages.getString("MenuUI.816"), gdat.PassiveValue + Messages.getString("MenuUI.817"));
			if ( gdat.PassiveValue1>0 ){
				PassiveExplan = Utils.ChangeString(PassiveExplan, Messages.getString("MenuUI.818"), gdat.PassiveValue1 + Messages.getString("MenuUI.819"));
			}

            MenuString.MakeDogamChoiceGeneral(num);
        }
	}

    /**
     * Builds the passive text for the upgrade-screen general; only a superCount of exactly 10 adds
     * the PassivePlus bonuses to the base values.
     */
    private void MakePassive(){
		int PassivePlus = 0;
		int PassivePlus1 = 0;
		int buffValue = 0;
		GeneralInven gi = GameMain.mydata.gInven.get (GInven[0].Choice);
		GeneralData gdat = GameMain.GData[gi.Num/1000][gi.Num%1000];
		
		switch(gi.superCount){
			case 10: 
				PassivePlus = gdat.PassivePlus[0]; PassivePlus1 = gdat.PassivePlus[1]; 
				break;
			default: 
				break;
		}
		buffValue = gdat.PassiveValue + PassivePlus;
		
		PassiveExplan = Utils.ChangeString(gdat.SkillExplan[1], Messages.getString("MenuUI.820"), buffValue + Messages.getString("MenuUI.821"));
		
		if ( gdat.PassiveValue1>0 ){
			buffValue = gdat.PassiveValue1 + PassivePlus1;
			PassiveExplan = Utils.ChangeString(PassiveExplan, Messages.getString("MenuUI.822"), buffValue + Messages.getString("MenuUI.823"));
		}
	}

    /**
     * Dogam index is column * 4 + FDANum. The scroll target starts two rows above that column and
     * is then clamped by GetTargetScrollTarget using 5 and the shop general count.
     */
    private void ChoiceInvenGotoDogam(){
		GeneralInven gi = GameMain.mydata.gInven.get (GInven[0].Choice);
		GeneralData gdat = GameMain.GData[gi.Num/1000][gi.Num%1000];
		ChoiceDogam(((gi.Num%1000)*4 + gdat.FDANum));
		
		Dogam_Scroll_Target = (gi.Num%1000) - 2;
		
		Dogam_Scroll_Target = MenuCheck.GetTargetScrollTarget(Dogam_Scroll_Target, 5, GameMain.totalGeneralShopCount, true);
	}

    private void ChoiceGeneralSlotUpgrade(int num){
		// -100 marks a locked slot. When the king level meets requirement [0], the cost is Candy
		// from [1]; otherwise it is Ruby from [2]. A shortfall opens sub-popup 3 or 2.
		if ( GameMain.mydata.General_Slot[NowKing][num] == -100 ){ //잠긴 정예 슬롯 해금
			if ( GameMain.mydata.King_Level [NowKing] >= MenuInfo.GeneralSlotOpenTerms [num][0] ){
				if ( GameMain.mydata.Candy < MenuInfo.GeneralSlotOpenTerms [num][1] ){
					menu.subpop.SetSub(3);
				}else{
					MainNetwork.SEND_OpenGeneralSlot (NowKing, num);
					
				}
			}else{
				if ( GameMain.mydata.Ruby < MenuInfo.GeneralSlotOpenTerms [num][2] ){
					menu.subpop.SetSub(2);
				}else{
					MainNetwork.SEND_OpenGeneralSlot (NowKing, num);
				}
			}
		}else{ // 정예 슬롯 레벨업
			// Slot level is capped at 30, and the next level needs King_Level / 3 above the
			// current level, e.g. level 4 needs king level 15, since 15/3 = 5.
			if (GameMain.mydata.General_Slot_Level [NowKing][num] >= 30){
				Menu.InsertToast(Messages.getString("MenuUI.824"), 0);
			}else {
				if (GameMain.mydata.King_Level [NowKing] / 3 > GameMain.mydata.General_Slot_Level[NowKing][num]) {
					if (GameMain.mydata.Candy < PRICE.GeneralSlot_UpgradePrice[GameMain.mydata.General_Slot_Level[NowKing][num]]) {
						menu.subpop.SetSub(3);
					} else {
						MainNetwork.SEND_UpgradeGeneralSlot (NowKing, num);
					}
				}else {
					// The toast shows the required king level (level+1)*3, and
					// GetLastNum_NextString chooses between two message formats.
					if (Utils.GetLastNum_NextString((GameMain.mydata.General_Slot_Level [NowKing][num]+1) * 3)) {
						Menu.InsertToast(String.format(Messages.getString("MenuUI.825"), Messages.getString(Popup.KingName[0]), ((GameMain.mydata.General_Slot_Level [NowKing][num]+1) * 3)), 1);
					} else {
						Menu.InsertToast(String.format(Messages.getString("MenuUI.827"), Messages.getString(Popup.KingName[0]), ((GameMain.mydata.General_Slot_Level [NowKing][num]+1) * 3)), 1);
					}
				}
			}
		}
	}

    /**
     * With NoToday set, the current day of the month is stored for this popup as a byte in popOpt
     * and saved.
     */
    public void CloseNoticePopup(){
		EventPopup.Delete (GameMain.EPop [Menu.NoticeNum]);
		menu.SetPopup (-1);
		if (menu.pop.NoToday == true){
			GameMain.popOpt [menu.pop.Choice] = (byte) Calendar.getInstance ().get (Calendar.DATE);
			GameMain.SavePopOption ();
		}
	}

    protected void ChoiceNoticeButton(int num){
		EventPopup epop;
		// Popup state 53 carries its own EventPopup; other states index GameMain.EPop by the
		// popup's Choice.
		if (menu.pop.PopupState == 53){
			epop = menu.pop.ePop;
		}else {
			epop = GameMain.EPop [menu.pop.Choice];
		}
		switch (epop.butActionType[num]){
			// Type 0 sends a purchase request; type 1 opens butAction as a URI in an ACTION_VIEW
			// activity.
			case 0: MainNetwork.SEND_PurchaseRequest (epop.butAction[num], GameMain.mydata.userIdx); break;
            //사이트 주소 이동
            case 1: Uri uri = Uri.parse(epop.butAction[num]);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
                GameMain.MainActivity.startActivity(intent); 
                break;
			default: break;
		}
	}

    /**
     * When set, potion preview exp is tripled for generals with Num of at least 2000.
     */
    public static boolean PowerUpgrade = false;
    private int PVPOverPowerShowFrame;
    public static int usePotionCount;

    int GeneralInsertCount;
    int ItemInsertCount;
    /**
     * Ten entries of gInven indices or POTION_NUMBER, valid up to GeneralInsertCount.
     */
    int[] GeneralInsertSlot;
    /**
     * -1 marks an empty position; state 31 scans five positions.
     */
    int[] ItemInsertSlot;
    InvenSortData RelicInven;
    /**
     * -1 means no promotion material is held.
     */
    private int GeneralPromotionChoice;

    private int InviteChoice;
    public static int Invite_Count;

    private int DogamChoice;

    private float Dogam_Scroll_Target;

    private int GeneralUpgradeDisplayLevel;
    private float[] GeneralUpgradeDisplayExp;

    private String PassiveExplan;


    /**
     * num packs a PVP slot and a position: num/2 is the slot and num%2 is the position, so num 5
     * is slot 2, position 1. A slot whose level is 0 ignores taps.
     */
    private void ChoicePVPGeneralSlot(int num){
        if(GameMain.mydata.pvp_slotLevel[num/2] > 0){
            if(GameMain.mydata.pvp_slotNum[num/2][num%2] < 0){
                // An empty position asks the server to place the chosen general, unless that
                // general is already in a PVP slot.
                if( GInven[3].Choice >= 0 && !GameMain.mydata.gInven.get(GInven[3].Choice).isPVPEquip){
                    MainNetwork.SEND_PVP_Slot_GeneralSet(num/2, num%2, GInven[3].Choice, GameMain.mydata.gInven.get(GInven[3].Choice).idx);
                }
            }else{
                // An occupied position selects its general, scrolls the list to it and restarts
                // the frame counter.
                GInven[3].Choice = GameMain.mydata.pvp_slotNum[num/2][num%2];
                FindGeneralSlot(3, GInven[3].Choice);
                PVPOverPowerShowFrame = 300;
            }
        }
    }
}
