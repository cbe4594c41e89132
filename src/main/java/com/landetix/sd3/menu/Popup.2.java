package com.landetix.sd3.menu;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.game.UnitStat;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

/**
 * Holds the state of the popup on screen and the images and effects it uses. Assets are loaded on
 * demand when a popup opens and are all released when the popup is closed with -1.
 */
public class Popup {
    protected ImageProcess im;
    protected FontManager fm;
    public int PopupState;
    protected Menu menu;
    public static int GeneralRemakeFrame = -100;
    public int Choice;
    public int PetNum;
    public int PetTab;
    public int PopTab;
    public int reword_type;
    FXGStack IcnoFXG;
    ImgStack IconImg, EventImg;
    FXGStack ChapterClearFXG = null;
    ImgStack AttendBoard = null;
    FXGStack AttendMark = null;
    FXGStack General_Promotion_Effect = null;
    FXGStack General_Overpower_Effect = null;
    FXGStack General_Superpower_Effect = null;
    FXGStack PetUpgradeFXG = null;
    ImgStack GameLoseImg = null;
    FXGStack General_Remake_Effect = null;
    ImgStack DailyImg = null;
    ImgStack BuyPopupImg = null;
    ImgStack GuildTierMark = null;
    ImgStack WarFindGroup = null;
    ImgStack WarLineInfo = null;
    ImgStack WarResult = null;
    ImgStack WarHelp = null;
    ImgStack pvpHelp = null;
    ImgStack RellayImg = null;
    ImgStack NewUserLevelUpImg = null;
    ImgStack ThiefLeagueReward = null;
    protected ImgStack BandFriendImg = null;
    ImgStack PVPEventImg = null;
    ImgStack PopBossMob = null;
    ImgStack BingoEventImg = null;
    ImgStack AttendEventImg = null;
    ImgStack ComebackEventImg = null;
    FXGStack[] GoldGambleFXG;
    FXGStack TaxFXG = null;
    protected float PopSize, PopTargetSize, PopAngle, PopAngle1;
    public boolean NoToday;
    public int PopFrame, PopMode;
    protected int PopEffectFrame;
    public static int PresentsFrame, frameGoldGambleFXG = -1;
    public static boolean PresentsGetting;
    private int KingNum, PopCheckCount;
    protected int PopFXGFrame;
    protected float OptScrollMax;
    protected float[] OptScroll, OptSize;
    protected boolean[] OptChoice;
    public int BandSubTab = -1;
    protected int PressChoice;
    public boolean[] PetExBut;
    private boolean[] PetExAlpha;
    private float PinAngle;
    private String PopMent;
    private int RouletteState;
    private float FriendRequistScrollY, FriendRequist_Scroll_Target;
    protected float myFriendScrollY, myFriend_Scroll_Target;
    private boolean FriendRequistScrollOK;
    protected boolean myFriendScrollOK;
    private float searchFriendScrollY;
    public float searchFriend_Scroll_Target;
    private boolean searchFriendScrollOK;
    private float Gift_Scroll_Target, GiftScrollY;
    private float GuildInvite_Scroll_Target, GuildInviteScrollY;
    private float tRanker_Scroll_Target, tRankerScrollY;
    private float PreRaid_Scroll_Target, PreRaidScrollY;
    private float Grade_Scroll_Target, GradeScrollY;
    private float Mission_Scroll_Target, MissionScrollY;
    private float MBox_Scroll_Target, MBoxScrollY;
    private float DayMission_Scroll_Target, DayMissionScrollY;
    private float pvpGuild_ScrollY;
    private float[] pvpGuild_ScrollY_Help;
    public float pvpGuild_Scroll_Target;
    private float[] groupScroll;
    private float[] warhelpScroll;
    public int PetUpgradeFrame;
    public int showGuildSkillDetailFrame;
    private float[] showGuildSkillDetailAlpha;

    /**
     * Opens popup ps, or closes the current one when ps is -1. PopSize starts at 0 so the popup
     * grows toward PopTargetSize. Cases that also set PopSize skip that growth.
     */
    public void SetPopup(int ps) {
        // The current king and the chat state are captured or reset on every call, closing
        // included.
        KingNum = MenuUI.NowKing;
        PopupState = ps;
        PopSize = 0;
        PetUpgradeFrame = -1;
        Menu.chatOpenState = 0;

        // hide the guild find views while a popup is open, show them again when it closes
        if (ps != -1) {
            if (menu.MenuState == 25 && (MenuUI.guildTab == 0 || MenuUI.guildTab == 104)) {
                Menu.gMain.setGuildFindVisible(false, true);
            } else if (menu.MenuState == 25 && MenuUI.guildTab == 1) {
                Menu.gMain.setGuildFindVisible(false, false);
            }
        } else {
            if (menu.MenuState == 25 && (MenuUI.guildTab == 0 || MenuUI.guildTab == 104)) {
                Menu.gMain.setGuildFindVisible(true, true);
            } else if (menu.MenuState == 25 && MenuUI.guildTab == 1) {
                Menu.gMain.setGuildFindVisible(true, false);
            }
        }

        switch (PopupState) {
            // Every asset is released and its field set to null. This is what lets the null checks
            // in the cases below load them again next time. GoldGambleFXG must already be
            // allocated, because its three elements are indexed here.
            case -1:
                ImageLoader.DeleteImgStack(IconImg);
                IconImg = null;
                ImageLoader.DeleteFXG(IcnoFXG);
                IcnoFXG = null;
                ImageLoader.DeleteFXG(AttendMark);
                AttendMark = null;
                ImageLoader.DeleteImgStack(AttendBoard);
                AttendBoard = null;
                ImageLoader.DeleteImgStack(GameLoseImg);
                GameLoseImg = null;
                ImageLoader.DeleteFXG(ChapterClearFXG);
                ChapterClearFXG = null;
                ImageLoader.DeleteImgStack(DailyImg);
                DailyImg = null;
                ImageLoader.DeleteFXG(General_Promotion_Effect);
                General_Promotion_Effect = null;
                ImageLoader.DeleteFXG(General_Overpower_Effect);
                General_Overpower_Effect = null;
                ImageLoader.DeleteFXG(General_Superpower_Effect);
                General_Superpower_Effect = null;
                ImageLoader.DeleteFXG(General_Remake_Effect);
                General_Remake_Effect = null;
                ImageLoader.DeleteFXG(PetUpgradeFXG);
                PetUpgradeFXG = null;
                if (BuyPopupImg != null) {
                    ImageLoader.DeleteImgStack(BuyPopupImg);
                    BuyPopupImg = null;
                }
                if (GuildTierMark != null) {
                    ImageLoader.DeleteImgStack(GuildTierMark);
                    GuildTierMark = null;
                }
                if (EventImg != null) {
                    ImageLoader.DeleteImgStack(EventImg);
                    EventImg = null;
                }
                ImageLoader.DeleteImgStack(WarFindGroup);
                WarFindGroup = null;
                ImageLoader.DeleteImgStack(WarLineInfo);
                WarLineInfo = null;
                ImageLoader.DeleteImgStack(ThiefLeagueReward);
                ThiefLeagueReward = null;
                ImageLoader.DeleteImgStack(WarResult);
                WarResult = null;
                ImageLoader.DeleteImgStack(WarHelp);
                WarHelp = null;
                ImageLoader.DeleteImgStack(pvpHelp);
                pvpHelp = null;
                ImageLoader.DeleteImgStack(RellayImg);
                RellayImg = null;
                ImageLoader.DeleteImgStack(NewUserLevelUpImg);
                NewUserLevelUpImg = null;
                ImageLoader.DeleteImgStack(BandFriendImg);
                BandFriendImg = null;
                ImageLoader.DeleteImgStack(PVPEventImg);
                PVPEventImg = null;
                ImageLoader.DeleteImgStack(PopBossMob);
                PopBossMob = null;
                if (AttendEventImg != null) {
                    ImageLoader.DeleteImgStack(AttendEventImg);
                    AttendEventImg = null;
                }
                if (ComebackEventImg != null) {
                    ImageLoader.DeleteImgStack(ComebackEventImg);
                    ComebackEventImg = null;
                }
                ImageLoader.DeleteFXG(GoldGambleFXG[0]);
                GoldGambleFXG[0] = null;
                ImageLoader.DeleteFXG(GoldGambleFXG[1]);
                GoldGambleFXG[1] = null;
                ImageLoader.DeleteFXG(GoldGambleFXG[2]);
                GoldGambleFXG[2] = null;
                if (TaxFXG != null) {
                    ImageLoader.DeleteFXG(TaxFXG);
                    TaxFXG = null;
                }
                // Runs only after all popup assets have been released.
                OnStateNONE(ps);
                break;

            case 0://일러스트 승급 연출
                if (General_Promotion_Effect == null) {
                    General_Promotion_Effect = new FXGStack();
                    ImageLoader.LoadFXGStack(General_Promotion_Effect, BaseActivity.getResourceID("raw.general_promotion_effect"));
                }
                Sound.PlayEffSnd(23);
                break;
            case 1://일러스트 초각 연출
                if (General_Overpower_Effect == null) {
                    General_Overpower_Effect = new FXGStack();
                    ImageLoader.LoadFXGStack(General_Overpower_Effect, BaseActivity.getResourceID("raw.general_overpower_effect"));
                }
                Sound.PlayEffSnd(23);
                break;
            case 2://일러스트 리메이크 연출
                // Unlike the other effects, this one is deleted and reloaded every time, so each
                // remake starts from a fresh effect.
                ImageLoader.DeleteFXG(General_Remake_Effect);
                General_Remake_Effect = new FXGStack();
                ImageLoader.LoadFXGStack(General_Remake_Effect, BaseActivity.getResourceID("raw.general_remake_effect"));
                Sound.PlayEffSnd(23);
                menu.mUI.GeneralSoloImgSet(GameMain.mydata.gInven.get(Choice).Num, 3);
                // Choice must be a valid index into gInven. Every equipped item is flagged as
                // unequipped in the item list, and then all three slots are cleared.
                GeneralInven gi = GameMain.mydata.gInven.get(Choice);//유닛 탈착 풀기
                for (int i = 0; i < 3; i++) {
                    if (gi.equipItems[i] >= 0) {
                        // A slot whose item is not found (negative index) is skipped, but the slot
                        // is still cleared below.
                        int no = ItemInven.FindIdx(GameMain.mydata, gi.equipItems[i]);
                        if (no >= 0) GameMain.mydata.items.get(no).isEquip = false;
                    }
                }
                gi.equipItems[2] = gi.equipItems[1] = gi.equipItems[0] = -1;
                break;
            case 3:
                PopTargetSize = 1;
                SetUnitUpgrade();
                break;

            case 5:
                PopTargetSize = 1;
                break;
            case 6:
                PopTargetSize = 0.89f;
                // The slider travel is the track width minus the knob width, plus 6. The stored
                // options are percentages, so with a travel of 266, Opt 50 places the knob at 133.
                OptScrollMax = GameMain.CommonImg.si[0].wid - GameMain.CommonImg.si[3].wid + 6;
                OptScroll[0] = OptScrollMax * GameMain.mydata.Opt[0] / 100;
                OptScroll[1] = OptScrollMax * GameMain.mydata.Opt[1] / 100;
                OptSize[0] = OptSize[1] = 1;
                OptChoice[0] = OptChoice[1] = false;
                break;

            case 7:
                PopTargetSize = 1;
                OptScrollMax = GameMain.CommonImg.si[0].wid - GameMain.CommonImg.si[3].wid + 6;
                OptScroll[0] = OptScrollMax * GameMain.mydata.Opt[0] / 100;
                OptScroll[1] = OptScrollMax * GameMain.mydata.Opt[1] / 100;
                OptSize[0] = OptSize[1] = 1;
                OptChoice[0] = OptChoice[1] = false;
                break;
            case 8:
            case 10:
                PopTargetSize = 1;
                break;
            case 9:
                if (ChapterClearFXG == null) {
                    ChapterClearFXG = new FXGStack();
                    ImageLoader.LoadFXGStack(ChapterClearFXG, BaseActivity.getResourceID("raw.chapterclear"));
                }
                Sound.PlayEffSnd(19);
                break;
            case 11:
                PopTargetSize = 1;
                IconImg = new ImgStack();
                // KingChoice 0 to 2 is formatted into the image name, and 3 uses the fixed value
                // 20. Any other value leaves IconImg allocated but with nothing queued.
                switch (GameMain.mydata.KingChoice) {
                    case 0:
                    case 1:
                    case 2:
                        GameMain.CN_InsertLoading(IconImg, String.format(Messages.getString("Popup.18"), GameMain.mydata.KingChoice), true);
                        break;
                    case 3:
                        GameMain.CN_InsertLoading(IconImg, String.format(Messages.getString("Popup.19"), 20), true);
                        break;
                }
                Sound.PlayEffSnd(21);
                break;
            case 12:
                // Reward type 5 uses a larger popup.
                if (reword_type == 5)
                    PopTargetSize = 1.3f;
                else PopTargetSize = 1.0f;
                break;
            case 14:
                PopTargetSize = 1;
                if (PetTab == 0)
                    IcnoFXG = im.LoadFXGStack(BaseActivity.getResourceID("raw.pet000") + PetNum);
                else IcnoFXG = im.LoadFXGStack(BaseActivity.getResourceID("raw.pet100") + PetNum);
                // The effect starts at the pet's first frame listed in Frame[2].
                PopFXGFrame = GameMain.PData[PetTab][PetNum].Frame[2][0];
                break;
            case 15:
                PopTargetSize = 0.9f;
                if (PetTab == 0)
                    IcnoFXG = im.LoadFXGStack(BaseActivity.getResourceID("raw.pet000") + PetNum);
                else IcnoFXG = im.LoadFXGStack(BaseActivity.getResourceID("raw.pet100") + PetNum);
                if (PetUpgradeFXG == null) {
                    PetUpgradeFXG = new FXGStack();
                    ImageLoader.LoadFXGStack(PetUpgradeFXG, BaseActivity.getResourceID("raw.petupgrade"));
                }
                PopFXGFrame = GameMain.PData[PetTab][PetNum].Frame[2][0];
                break;
            case 16:
                PopTargetSize = 0.9f;
                // First every option is dimmed and disabled, then the current petExType undims its
                // own path. Types 0, 1 and 4 also enable buttons, and types 1 and 4 do so only
                // from pet level 10.
                Utils.SetArray(PetExAlpha, true);
                Utils.SetArray(PetExBut, false);
                if (GameMain.mydata.petExType[PetTab] == 0) {
                    PetExAlpha[0] = PetExAlpha[3] = false;
                    PetExBut[0] = PetExBut[3] = true;
                } else if (GameMain.mydata.petExType[PetTab] == 1) {
                    PetExAlpha[0] = false;
                    if (GameMain.mydata.petExLevel[PetTab] >= 10) {
                        PetExAlpha[1] = PetExAlpha[2] = false;
                        PetExBut[1] = PetExBut[2] = true;
                    }
                } else if (GameMain.mydata.petExType[PetTab] == 2) {
                    PetExAlpha[0] = PetExAlpha[1] = false;
                } else if (GameMain.mydata.petExType[PetTab] == 3) {
                    PetExAlpha[0] = PetExAlpha[2] = false;
                } else if (GameMain.mydata.petExType[PetTab] == 4) {
                    PetExAlpha[3] = false;
                    if (GameMain.mydata.petExLevel[PetTab] >= 10) {
                        PetExAlpha[4] = PetExAlpha[5] = false;
                        PetExBut[4] = PetExBut[5] = true;
                    }
                } else if (GameMain.mydata.petExType[PetTab] == 5) {
                    PetExAlpha[3] = PetExAlpha[4] = false;
                } else if (GameMain.mydata.petExType[PetTab] == 6) {
                    PetExAlpha[3] = PetExAlpha[5] = false;
                }
                // The selection follows the current type minus one, clamped at 0. Type 0 and type
                // 1 both select 0, and type 3 selects 2.
                Choice = GameMain.mydata.petExType[PetTab] - 1;
                if (Choice < 0) Choice = 0;
                break;
            case 17:
                PopTargetSize = 1;
                if (PetTab == 0)
                    IcnoFXG = im.LoadFXGStack(BaseActivity.getResourceID("raw.pet000") + PetNum);
                else IcnoFXG = im.LoadFXGStack(BaseActivity.getResourceID("raw.pet100") + PetNum);
                PopFXGFrame = GameMain.PData[PetTab][PetNum].Frame[2][0];
                Sound.PlayEffSnd(8);
                break;

            case 18:
                PopTargetSize = 1.15f;
                // Each scroll target is truncated to a whole row, and the pixel offset is rows
                // times row height (107 for missions, 118 for boxes). A target of 2.6 becomes 2,
                // which is 214 px.
                DayMission_Scroll_Target = (int) DayMission_Scroll_Target;
                DayMissionScrollY = DayMission_Scroll_Target * 107;
                Mission_Scroll_Target = (int) Mission_Scroll_Target;
                MissionScrollY = Mission_Scroll_Target * 107;
                MBox_Scroll_Target = (int) MBox_Scroll_Target;
                MBoxScrollY = MBox_Scroll_Target * 118;

                // These are static, so the present animation state is shared with every other user
                // of this class.
                PresentsGetting = false;
                PresentsFrame = RouletteState = 0;

                PinAngle = 0;

                if (AttendMark == null) {
                    AttendMark = new FXGStack();
                    ImageLoader.LoadFXGStack(AttendMark, BaseActivity.getResourceID("raw.attendmark"));
                }
                if (AttendBoard == null) {
                    AttendBoard = new ImgStack();
                    ImageLoader.LoadImgStack_By_CDN(AttendBoard, Messages.getString("Popup.20"));
                }
                // The mission lists are re-sorted every time this popup opens.
                SortMissionData(GameMain.DailyMissionData, GameMain.DailyMissionSort, GameMain.DailyMissionData.length);
                SortMissionData(GameMain.MissionData, GameMain.MissionSort, GameMain.MissionData.length);
                break;

            case 19://캠페인 죽음
                PopTargetSize = 1;
                if (GameMain.mydata.Tutorial >= 12) {
                    // The number of checks grows with tutorial progress: steps 12 to 79 give 1, 80
                    // to 119 give 2, and 120 or more give 3.
                    if (GameMain.mydata.Tutorial < 80) PopCheckCount = 1;
                    else if (GameMain.mydata.Tutorial < 120) PopCheckCount = 2;
                    else PopCheckCount = 3;

                    if (GameLoseImg == null) {
                        GameLoseImg = new ImgStack();
                        GameMain.CN_InsertLoading(GameLoseImg, Messages.getString("Popup.21"), true);
                    }
                } else return;
                break;

            case 20:
                PopAngle = 0;
                Sound.PlayEffSnd(21);
                break;
            case 21://pvp 초대
                PopTargetSize = 1;
                // A negative Choice means the invited friend is taken from the first entry marked
                // isInviteChoice. If none is marked, PopMent keeps its previous text.
                if (Choice < 0) {
                    for (int i = 0; i < KaKaoProcess.idatcount; i++)
                        if (KaKaoProcess.idat.get(i).isInviteChoice) {
                            // With more than one invite, the message names the first friend and
                            // counts the rest as Invite_Count - 1. For example, 4 invites give the
                            // name plus 3.
                            if (MenuUI.Invite_Count > 1)
                                PopMent = String.format(Messages.getString("Popup.24"), FontManager.GetLenInString(KaKaoProcess.idat.get(i).NickName, 10, Messages.getString("Popup.23")), MenuUI.Invite_Count - 1);
                            else
                                PopMent = String.format(Messages.getString("Popup.28"), FontManager.GetLenInString(KaKaoProcess.idat.get(i).NickName, 10, Messages.getString("Popup.27")));
                            // Setting i to the count ends the loop after the first marked friend.
                            i = KaKaoProcess.idatcount;
                        }
                } else {
                    // Here Choice must be a valid index into idat. Nicknames are cut to 10 by
                    // GetLenInString.
                    PopMent = String.format(Messages.getString("Popup.31"), FontManager.GetLenInString(KaKaoProcess.idat.get(Choice).NickName, 10, Messages.getString("Popup.30")));
                }
                break;
            case 210:
                // Popup 210 is popup 22 with the remake choice reset to 0.
                MenuUI.GeneralRemakeChoice = 0;
                // falls through
            case 22:
                PopTargetSize = 1.2f;
                // Resets the shared static frame to its initial value of -100.
                GeneralRemakeFrame = -100;
                // The field is shared with popup 2. If it is already loaded, whatever it holds is
                // kept and not reloaded.
                if (General_Remake_Effect == null) {
                    General_Remake_Effect = new FXGStack();
                    ImageLoader.LoadFXGStack(General_Remake_Effect, BaseActivity.getResourceID("raw.general_ramake"));
                }
                break;

            case 23:
                if (General_Superpower_Effect == null) {
                    General_Superpower_Effect = new FXGStack();
                    ImageLoader.LoadFXGStack(General_Superpower_Effect, BaseActivity.getResourceID("raw.general_super_effect"));
                }
                Sound.PlayEffSnd(23);
                break;
            case 26:
                PopTargetSize = 1;
                break;
            case 27:
            case 28:
                PopTargetSize = 1;
                break;
            case 29:
            case 81:
            case 102:
            case 135:
                PopTargetSize = 1;
                // PopSize is set to full size, so these popups appear at once, with the angle
                // reset.
                PopSize = 1;
                PopAngle = 0;
                break;

            case 30:
                UnitStat.SetKingArrowNextLevel();
                PopTargetSize = 1;
                break;

            case 31:
            case 32:
            case 60:
            case 61:
            case 130:
                PopTargetSize = 1;
                break;

            case 33:
                // Shows the first queued send error, so SendMessageError must hold at least one
                // entry.
                PopMent = KaKaoProcess.SendMessageError.get(0);
                PopTargetSize = 1;
                break;
            case 35:
            case 34:
                PopTargetSize = 1.2f;
                // Gift rows are 65 px tall. The target is truncated to a whole row before the
                // offset is computed.
                Gift_Scroll_Target = (int) Gift_Scroll_Target;
                GiftScrollY = Gift_Scroll_Target * 65;
                PresentsGetting = false;
                PresentsFrame = 0;
                break;
            case 50:
            case 49:
                PopTargetSize = 1;
                PopSize = 1;
                // The "not today" tick is cleared each time these popups open.
                NoToday = false;
                break;
            case 52:
                PopTargetSize = 1;
                break;
            case 53:
                PopTargetSize = 1;
                PopSize = 1;
                break;
            case 54://DailyBonus
                if (DailyImg == null) {
                    DailyImg = new ImgStack();
                    ImageLoader.LoadImgStack_By_CDN(DailyImg, "dailyruby.ida");
                }
                PopTargetSize = 1;
                PopSize = 1;
                break;
            case 55:
            case 56:
                PopTargetSize = 1;
                break;
            case 57://guild invite
                PopTargetSize = 1.2f;
                GuildInvite_Scroll_Target = (int) GuildInvite_Scroll_Target;
                GuildInviteScrollY = GuildInvite_Scroll_Target * 65;
                break;
            case 58:
                PopTargetSize = 1.2f;
                break;
            case 59://grade
                PopTargetSize = 1.2f;
                Grade_Scroll_Target = (int) Grade_Scroll_Target;
                GradeScrollY = Grade_Scroll_Target * 62;
                break;


            case 70:
                PopTargetSize = 1;
                break;
            case 75://TAX
                PopTargetSize = 1;
                PopFrame = 0;
                // A new effect is loaded each time this popup opens, and it is released on close.
                TaxFXG = new FXGStack();
                ImageLoader.LoadFXGStack(TaxFXG, BaseActivity.getResourceID("raw.jingsu"));
                // Whole seconds within the current minute since the tax time. For example, 125,000
                // ms elapsed gives 125 s, and 125 % 60 leaves 5.
                int sec = (int) (GameMain.ServerTime - GameMain.TAX_TIME) / 1000 % 60;
                // Both angles start at the same point on the gauge, in proportion to the seconds
                // elapsed. Multiplying by the width before dividing by 60 keeps the result from
                // truncating to zero when the operands are integers. With width 120 and 30 s the
                // angle is 60.
                PopAngle = PopAngle1 = menu.mUI.MenuImg_Global.si[10].wid * sec / 60;
                break;

            case 76://Gold Gamble
                PopTargetSize = 1;
                GoldGambleFXG[0] = new FXGStack();
                GoldGambleFXG[1] = new FXGStack();
                GoldGambleFXG[2] = new FXGStack();
                ImageLoader.LoadFXGStack(GoldGambleFXG[0], BaseActivity.getResourceID("raw.gold_gamble_00"));
                ImageLoader.LoadFXGStack(GoldGambleFXG[1], BaseActivity.getResourceID("raw.gold_gamble_01"));
                ImageLoader.LoadFXGStack(GoldGambleFXG[2], BaseActivity.getResourceID("raw.gold_gamble_02"));
                // The static -1 marks that no gamble effect frame has started yet.
                frameGoldGambleFXG = -1;
                break;

            case 80:
            case 82:
            case 90:
            case 91:
            case 92:
                PopTargetSize = 1;
                break;
            case 83:
                PopTargetSize = 1;
                PopSize = 1;
                PopAngle = 0;
                if (PopBossMob == null) {
                    PopBossMob = new ImgStack();
                    GameMain.CN_InsertLoading(PopBossMob, Messages.getString("Popup.32"), true);
                }
                break;

            case 84://Pre raid
                PopTargetSize = 1.2f;
                PreRaid_Scroll_Target = (int) PreRaid_Scroll_Target;
                PreRaidScrollY = PreRaid_Scroll_Target * 65;
                break;
            case 85://BUY POPUP
                if (BuyPopupImg == null) {
                    BuyPopupImg = new ImgStack();
                    ImageLoader.LoadImgStack(BuyPopupImg, BaseActivity.getResourceID("raw.buypopup"));
                }
                PopTargetSize = 1;
                break;
            case 86://guild tier mark
                if (GuildTierMark == null) {
                    GuildTierMark = new ImgStack();
                    ImageLoader.LoadImgStack(GuildTierMark, BaseActivity.getResourceID("raw.guild_tier_mark"));
                }
                PopTargetSize = 1;
                break;
            case 93:
                PopTargetSize = 1.2f;
                tRankerScrollY = tRanker_Scroll_Target = 0;
                break;
            case 94://도둑 리그 보상
                PopTargetSize = 1;
                if (ThiefLeagueReward == null) {
                    ThiefLeagueReward = new ImgStack();
                    ImageLoader.LoadImgStack(ThiefLeagueReward, BaseActivity.getResourceID("raw.thiefleaguereward"));
                }
                break;
            case 95:
                PopTargetSize = 1;
                if (EventImg == null) {
                    EventImg = new ImgStack();
                    ImageLoader.LoadImgStack_By_CDN(EventImg, Messages.getString("Popup.33"));
                }
                break;
            case 96://Daily Box
                if (DailyImg == null) {
                    DailyImg = new ImgStack();
                    ImageLoader.LoadImgStack_By_CDN(DailyImg, "dailybox.ida");
                }
                PopTargetSize = 1;
                PopSize = 1;
                break;

            case 100:
                PopTargetSize = 1;
                PopSize = 1;
                if (WarFindGroup == null) {
                    WarFindGroup = new ImgStack();
                    ImageLoader.LoadImgStack(WarFindGroup, BaseActivity.getResourceID("raw.warfindgroup"));
                }
                groupScroll[0] = 0;
                groupScroll[1] = 28;
                groupScroll[2] = 0;

                // Pre-renders the 20 numbered group labels in the same font and stroke, so they
                // are ready when the popup draws.
                for (int i = 0; i < 20; i++) {
                    fm.SetFont(1, 33, 255, 255, 255, 255);
                    fm.SetStrokeColor(0, 0, 0, 255);
                    fm.SaveText(String.format(Messages.getString("Popup.34"), i + 1), -4);
                }
                break;
            case 101://라인 정보
                PopTargetSize = 1;
                PopSize = 1;
                if (WarLineInfo == null) {
                    WarLineInfo = new ImgStack();
                    ImageLoader.LoadImgStack(WarLineInfo, BaseActivity.getResourceID("raw.warlineinfo"));
                }
                break;
            case 103://war result
                PopTargetSize = 1;
                PopSize = 1;
                if (WarResult == null) {
                    WarResult = new ImgStack();
                    ImageLoader.LoadImgStack(WarResult, BaseActivity.getResourceID("raw.warresultpop"));
                }
                break;
            case 104://war help
                PopTargetSize = 1.3f;
                PopSize = 1.3f;
                if (WarHelp == null) {
                    WarHelp = new ImgStack();
                    ImageLoader.LoadImgStack(WarHelp, BaseActivity.getResourceID("raw.warhelp"));
                }
                warhelpScroll[0] = 0;
                // The scroll range is the help image height minus the 340 px visible area (376 -
                // 36), plus 5. An image 1000 px tall gives 665. si[0] is read right after loading.
                warhelpScroll[1] = (WarHelp.si[0].hei - (376 - 36) + 5);
                warhelpScroll[2] = 0;
                break;
            case 105://pvp help
                PopTargetSize = 1.3f;
                PopSize = 1.3f;
                if (pvpHelp == null) {
                    pvpHelp = new ImgStack();
                    ImageLoader.LoadImgStack(pvpHelp, BaseActivity.getResourceID("raw.pvphelp"));
                }
                warhelpScroll[0] = 0;
                // Uses the same range formula as the war help, applied to the pvp help image.
                warhelpScroll[1] = (pvpHelp.si[0].hei - (376 - 36) + 5);
                warhelpScroll[2] = 0;
                break;
            case 110:
                PopTargetSize = 1;
                PopSize = 1;
                if (RellayImg == null) {
                    RellayImg = new ImgStack();
                    ImageLoader.LoadImgStack_By_CDN(RellayImg, Messages.getString("Popup.36"));
                }
                break;
            case 111://new user levelup
                PopTargetSize = 1;
                PopSize = 1;
                if (NewUserLevelUpImg == null) {
                    NewUserLevelUpImg = new ImgStack();
                    if (Choice == 0) ImageLoader.LoadImgStack_By_CDN(NewUserLevelUpImg, Messages.getString("Popup.37"));
                    else if (Choice == 1) ImageLoader.LoadImgStack_By_CDN(NewUserLevelUpImg, Messages.getString("Popup.38"));
                    else ImageLoader.LoadImgStack_By_CDN(NewUserLevelUpImg, Messages.getString("Popup.39"));
                }
                break;
            case 115://길드 스킬 detail show
                PopTargetSize = 1;
                PopSize = 1;
                // No skill is selected, and all ten detail alphas start fully opaque.
                Choice = -1;
                showGuildSkillDetailFrame = 0;
                showGuildSkillDetailAlpha[0] = showGuildSkillDetailAlpha[1] = showGuildSkillDetailAlpha[2] =
                        showGuildSkillDetailAlpha[3] = showGuildSkillDetailAlpha[4] = showGuildSkillDetailAlpha[5] =
                                showGuildSkillDetailAlpha[6] = showGuildSkillDetailAlpha[7] = showGuildSkillDetailAlpha[8] =
                                        showGuildSkillDetailAlpha[9] = 1f;
                break;
            case 116:
            case 117:
                PopTargetSize = 1;
                PopSize = 1;
                break;
            case 118:
            case 131:
                PopTargetSize = 1;
                PopSize = 1;
                break;
            case 136:
                PopTargetSize = 1;
                PopSize = 1;
                break;
            case 120://PVP EVENT
                PopTargetSize = 1;
                PopSize = 1;
                if (PVPEventImg == null) {
                    PVPEventImg = new ImgStack();
                    ImageLoader.LoadImgStack_By_CDN(PVPEventImg, Messages.getString("Popup.40"));
                }
                break;
            case 125:
                // Opening this popup resets the sweep popup counter and shows the level of the
                // current king type.
                Map.SweepPupupCount = 0;
                Menu.gMain.game.DisplayLevel = GameMain.mydata.King_Level[GameMain.mydata.KingType];
                PopTargetSize = 1;
                break;
            case 137:
                PopTargetSize = 1;
                break;
            case 138:
                PopTargetSize = 1;
                PopSize = 1;
                break;

            case 140:
                PopTargetSize = 1;
                PopSize = 1;
                if (BingoEventImg == null) {
                    BingoEventImg = new ImgStack();
                    ImageLoader.LoadImgStack_By_CDN(BingoEventImg, Messages.getString("Popup.41"));
                }
                break;

            case 150:
                PopTargetSize = 1;
                PopSize = 1;
                if (AttendEventImg == null) {
                    AttendEventImg = new ImgStack();
                    ImageLoader.LoadImgStack_By_CDN(AttendEventImg, Messages.getString("Popup.42"));
                }
                break;

            case 151:
                PopTargetSize = 1;
                PopSize = 1;

                if (ComebackEventImg == null) {
                    ComebackEventImg = new ImgStack();
                    ImageLoader.LoadImgStack_By_CDN(ComebackEventImg, Messages.getString("Popup.43"));
                }
                break;

            case 155:
            case 156:
                PopTargetSize = 1;
                PopSize = 1;
                break;

            case 160:
                PopTargetSize = 1;
                PopSize = 1;
                break;

            case 190:
            case 191:
                PopTargetSize = 1;
                PopSize = 1;
                break;

            case 200:
                PopTargetSize = 1;
                PopSize = 1;

                PopTab = 0;

                myFriendScrollY = 0;
                myFriend_Scroll_Target = 0;
                myFriendScrollOK = false;

                FriendRequistScrollY = 0;
                FriendRequist_Scroll_Target = 0;
                // The friend tab and all three friend lists start at the top, with scrolling
                // disarmed.
                FriendRequistScrollOK = false;

                searchFriendScrollY = 0;
                searchFriend_Scroll_Target = 0;
                searchFriendScrollOK = false;

                if (BandFriendImg == null) {
                    BandFriendImg = new ImgStack();
                    ImageLoader.LoadImgStack(BandFriendImg, BaseActivity.getResourceID("raw.bndfriend"));
                }

                // -1 means no Band sub tab is selected.
                BandSubTab = -1;

                break;
            case 201:
            case 204:
                PopTargetSize = 1.2f;
                pvpGuild_Scroll_Target = 0;
                pvpGuild_ScrollY = 0;
                break;
            case 203:
            case 206:
                PopTargetSize = 1f;
                break;
            case 205:
                PopTargetSize = 1.2f;
                pvpGuild_ScrollY_Help[0] = 0;
                pvpGuild_ScrollY_Help[1] = 72 + 61 + 70;
                if (pvpGuild_ScrollY_Help[1] < 0) pvpGuild_ScrollY_Help[1] = 0;
                break;
            case 223:
                PopTargetSize = 1;
                break;
            default:
                break;
        }

        // This runs after the switch so it sees the target size each case chose. When Opt[3] is 0
        // the popup appears at full target size with no grow-in.
        if (GameMain.mydata.Opt[3] == 0) PopSize = PopTargetSize;
        // These counters are reset for every popup, so anything a case stored in them above is
        // overwritten here.
        PopFrame = PopMode = PopEffectFrame = 0;
        PressChoice = -1;
    }

}
