/*
 * Runs a modal sub-popup drawn over the menu: a dimmed screen, a panel that grows into place, then
 * text, icons and one or two buttons, all chosen by the integer SubState. SetSub picks the state,
 * resets the grow animation and may play a sound. On each tick SubAction eases SubSize toward
 * SubTargetSize; once it gets there it sets SubMode to 1, then advances SubFrame and spins
 * SubAngle. SubLoop calls the draw routine for the state. SubTouch hit-tests that state's buttons
 * only after SubMode leaves 0 and passes button ids to menu.mUI.
 */
package com.landetix.sd3.menu;

import android.opengl.GLES11;

import javax.microedition.khronos.opengles.GL10;

import com.landetix.image.ImageDraw;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.network.NET;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.TouchData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

/**
 * Keeps a Menu and uses its image processor and font manager, so every draw call here renders into
 * the same frame as the menu. SubState -1 means no popup. Any other value is a case label shared
 * by SetSub, SubLoop, SubAction and SubTouch. A new popup needs a matching label in each of those
 * switches, or it draws without growing or never accepts taps.
 */
public class SubPopup {
    int Sub_Ruby_Count;
    /**
     * Index given to UseRubyCheck. DrawUseRubyCheck uses it to pick a price-table entry, the
     * MapImg icon and the count shown under it.
     */
    int Sub_Ruby_Num;
    /**
     * Selects the layout branch in DrawUseRubyCheck. Only 13 and 14 draw a title, an icon and a
     * price. Any other value leaves the middle of the panel empty and the price text blank.
     */
    int Sub_Ruby_State;
    /**
     * Selector reused by several popups. It is the reward kind (1 to 3) in DrawGetedMileage, the
     * row of MenuInfo.AttendReward in DrawGetedAttend, and the icon and explanation row in
     * DrawBuyedItem. In DrawBuyedCandy the value 4 turns on the rotating glow. Within this class
     * SetSub writes it only when it turns a close into the mileage popup.
     */
    public int Choice;
    /**
     * Amount formatted into the text of DrawBuyedGold, DrawBuyedRuby and DrawBuyedCandy. SetSub
     * never clears it, so a caller that does not set it before SetSub(6), (7) or (8) shows the
     * value left by an earlier popup.
     */
    public int GetCount;
    /**
     * Image stack for state 240. SetSub creates it on first use and reuses the same object on
     * later opens; DeleteSubPopup releases its images.
     */
    ImgStack PopHelp;
    /**
     * Rotation handed to the glow drawing calls. SetSub resets it to 0 and SubAction adds 0.25 per
     * tick, wrapping at 360, so one full turn takes 1440 ticks.
     */
    protected float SubAngle;
    /**
     * Counts ticks once the grow animation has finished (SubMode 1). DrawSoldierLevelUpFail uses
     * it as a rotation value. Only SetSub resets it, and it is never wrapped.
     */
    protected float SubFrame;
    /**
     * Stays 0 while the panel grows, then becomes the GoMode given to SizeChangeSubPopup. In mode
     * 0 the draw routines show plain button images; in other modes they call DrawButton. SubTouch
     * ignores taps in mode 0 for the animated states, so those popups cannot be pressed during the
     * animation.
     */
    protected int SubMode;
    protected Menu menu;
    protected FontManager fm;
    /**
     * Current scale of the panel image, eased toward SubTargetSize. Inner elements are drawn at
     * SubSize / SubTargetSize, so they reach scale 1 exactly when the panel reaches its target.
     */
    protected float SubSize;
    /**
     * Scale the panel settles at: 1.0 for most states, 1.11 for state 0 and 1.1 for state 310. A
     * state that SetSub does not assign, such as 240, keeps whatever value the previous popup
     * left.
     */
    protected float SubTargetSize;
    protected ImageProcess im;
    /**
     * Active popup; -1 means none. Change it through SetSub so that the animation fields are reset
     * along with it.
     */
    public int SubState;
    /**
     * Static, so it can be filled without a SubPopup reference. DrawSeasonEventGamble passes it to
     * RewardItem as the item type, so it must match one of that switch's cases for an icon to
     * appear.
     */
    public static int seasonGambleType;
    /**
     * Amount that RewardItem formats for the season gamble popup (state 18); set it together with
     * seasonGambleType before SetSub(18).
     */
    public static int seasonGambleAmount;

    /**
     * Pending mileage reward kind; -1 means none. While it is 0 or more, the next SetSub(-1) made
     * outside GameState 30 opens state 11 with Choice set to it instead of closing. It is then
     * cleared back to -1.
     */
    public int MileageNum;

    /**
     * Takes the menu's renderers and starts with no popup and no pending mileage reward. PopHelp
     * stays null until state 240 is first set.
     */
    public SubPopup(Menu me) {
        menu = me;
        im = menu.im;
        fm = menu.fm;
        SubState = -1;
        MileageNum = -1;
    }

    public void LoadSubPopup() {
    }

    /**
     * Releases the help image stack only if state 240 was ever opened. PopHelp is not set back to
     * null here, so a later SetSub(240) finds it non-null and loads into the same ImgStack object
     * again.
     */
    public void DeleteSubPopup() {
        if (PopHelp != null)
            ImageLoader.DeleteImgStack(PopHelp);
    }

    /**
     * Every call resets SubSize, SubFrame, SubMode and SubAngle, so reopening the same state
     * replays its grow animation from the start. The switch then sets the target scale and maybe a
     * sound effect. SubMode still changes only on a later SubAction tick, because only
     * SizeChangeSubPopup moves it off 0.
     */
    public void SetSub(int ss) {
        // The mileage redirect is skipped while GameMain.GameState is 30. In that state a pending
        // MileageNum survives the close and waits for a later SetSub(-1).
        if (GameMain.GameState != 30) {

            // Example: MileageNum 2 and ss -1 become ss 11 with Choice 2, so closing shows the
            // mileage popup for reward kind 2 next. MileageNum goes back to -1, so the redirect
            // happens only once per pending reward.
            if (ss == -1 && MileageNum >= 0) {
                ss = 11;
                Choice = MileageNum;

                MileageNum = -1;
            }
        }


        SubState = ss;
        SubSize = 0;
        SubFrame = 0;
        SubMode = 0;
        // Cases that do not assign SubTargetSize reuse the previous value. That value matters only
        // if the state's draw routine reads SubSize.
        switch (SubState) {
            case -1:

                break;
            case 0:

                // State 0 grows slightly past 1.0. Its size ratio still ends at 1 while the panel
                // image itself ends 11 percent larger than its source.
                SubTargetSize = 1.11f;
                Sound.PlayEffSnd(21);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 12:
                Sound.PlayEffSnd(15);
                SubTargetSize = 1.0f;
                break;
            // Cases 6 through 11 carry no statements and fall through into the branch shared with
            // 15, 18, 20, 30, 300 and 301: one sound effect and a target of 1.0.
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:

            case 15:
            case 18:
            case 20:
            case 30:
            case 300:
            case 301:
                Sound.PlayEffSnd(21);

                SubTargetSize = 1.0f;
                break;
            case 16:
            case 17:
                SubTargetSize = 1.0f;
                break;
            // These states start at full size. The first SubAction tick finds SubSize already
            // within 0.001 of the target and sets SubMode to 1 with no visible growth.
            case 50:
            case 51:
            case 52:
            case 53:
                SubTargetSize = 1.0f;
                SubSize = 1.0f;
                break;

            case 21:
                SubTargetSize = 1.0f;
                break;
            case 22:
                SubTargetSize = 1.0f;
                break;
            case 40:
                SubTargetSize = 1.0f;
                break;
            case 41:
                SubTargetSize = 1.0f;
                break;
            case 42:
                SubTargetSize = 1.0f;
                break;

            case 100:

                SubTargetSize = 1.0f;
                Sound.PlayEffSnd(11);
                break;
            case 230:
                SubTargetSize = 1.0f;
                break;
            // The help image is requested through ImageLoader.LoadImgStack_By_CDN each time state
            // 240 is set. SubTargetSize is left alone because DrawHelp draws at a fixed scale of
            // 1.0.
            case 240:
                if (PopHelp == null)
                    PopHelp = new ImgStack();
                ImageLoader.LoadImgStack_By_CDN(PopHelp, "popup_help.ida");
                break;
            // States 310 and 311 also open at full size, and SubAction has no case for them, so
            // SubMode stays 0. Their draw and touch code therefore never checks SubMode.
            case 310:
                SubTargetSize = 1.1f;
                SubSize = 1.1f;
                break;
            case 311:
                SubTargetSize = 1.0f;
                SubSize = 1.0f;
                break;
            default:
                break;
        }
        SubAngle = 0;
        // With option Opt[3] equal to 0 the growth is skipped by starting at the target scale.
        // This check runs after the switch, so it applies to every state, including 240 and -1.
        if (GameMain.mydata.Opt[3] == 0)
            SubSize = SubTargetSize;

    }


    /**
     * Draws the icon for a reward type at its fixed spot inside the panel and returns the
     * formatted reward line. Drawing is a side effect, so callers call it where the icon belongs
     * in their draw order: after the additive glow and before the text. CommonImg icons sit at
     * offset 235,56 and most MenuImg and CouponImg icons at 233,70, all multiplied by size.
     */
    private String RewardItem(int ItemType, int ItemPrice, float xx, float yy, float size) {
        // Text returned unformatted, with no icon, for any type the switch does not handle.
        String RItem = Messages.getString("SubPopup.0");


        // Cases with one format argument show only the amount. Cases with two also insert the
        // localized name from NET.ITEM_NAME[ItemType], so for those types ItemType must be a valid
        // index into that array.
        switch (ItemType) {
            case 1:
                im.DrawImgSSizeNotCenter(GameMain.CommonImg, 38, xx + 235 * size, yy + 56 * size, size);
                RItem = String.format(Messages.getString("SubPopup.1"), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 2:
                im.DrawImgSSizeNotCenter(GameMain.CommonImg, 39, xx + 235 * size, yy + 56 * size, size);
                RItem = String.format(Messages.getString("SubPopup.3"), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 3:
                im.DrawImgSSizeNotCenter(GameMain.CommonImg, 57, xx + 235 * size, yy + 56 * size, size);
                RItem = String.format(Messages.getString("SubPopup.5"), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 4:
                im.DrawImgSSizeNotCenter(GameMain.CommonImg, 40, xx + 235 * size, yy + 56 * size, size);
                RItem = String.format(Messages.getString("SubPopup.7"), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 11:
                // From here the icon comes from MenuUI images. It is placed 2 units left of and 14
                // units below the CommonImg icons (233,70 against 235,56) before scaling.
                im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 233, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.36"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 14:
                im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 236, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.28"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 15:
                im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 235, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.30"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;

            case 19:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 0, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.9"), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 20:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 1, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.11"), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 29:
                im.DrawImgSSizeNotCenter(GameMain.CommonImg, 41, xx + 235 * size, yy + 56 * size, size);
                RItem = String.format(Messages.getString("SubPopup.13"), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 31:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 2, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.15"), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 32:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 4, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.17"), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 33:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 5, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.19"), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 38:
                im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 273, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.32"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 40:
                im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 275, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.34"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 44:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 7, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.22"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 45:
                im.DrawImgSSizeNotCenter(GameMain.CommonImg, 42, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.24"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 46:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 6, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.26"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 53:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 15, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.44"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 54:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 16, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.46"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 55:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 17, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.48"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 56:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 9, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.66"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 57:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 10, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.68"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;

            case 62:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 12, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.38"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 63:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 13, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.40"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 64:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 14, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.42"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 65:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 18, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.50"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 66:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 19, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.52"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 67:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 20, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.54"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 68:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 21, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.56"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 69:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 22, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.58"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 70:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 23, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.60"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 71:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 24, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.62"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 72:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 8, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.64"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 73:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 11, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.70"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 74:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 26, xx + 233 * size, yy + 70 * size, size);
                // Types 74, 75 and 76 reuse the SubPopup.26 format of type 46 and differ only in
                // the CouponImg frame drawn: 26, 27 and 28.
                RItem = String.format(Messages.getString("SubPopup.26"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 75:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 27, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.26"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 76:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 28, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.26"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;


            case 81:
                im.DrawImgSSizeNotCenter(GameMain.CommonImg, 43, xx + 235 * size, yy + 56 * size, size);
                RItem = String.format(Messages.getString("SubPopup.71"), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 82:
                im.DrawImgSSizeNotCenter(GameMain.CommonImg, 44, xx + 235 * size, yy + 56 * size, size);
                RItem = String.format(Messages.getString("SubPopup.74"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 84:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 25, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.76"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            // Type 111 shares the SubPopup.76 format with type 84. Type 112 below shares
            // SubPopup.71 with type 81, but takes its icon from CouponImg while using the
            // CommonImg offsets 235,56.
            case 111:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 29, xx + 233 * size, yy + 70 * size, size);
                RItem = String.format(Messages.getString("SubPopup.76"), Messages.getString(NET.ITEM_NAME[ItemType]), Utils.GetMoneyNumber(ItemPrice));
                break;
            case 112:
                im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 39, xx + 235 * size, yy + 56 * size, size);
                RItem = String.format(Messages.getString("SubPopup.71"), Utils.GetMoneyNumber(ItemPrice));
                break;
        }
        return RItem;
    }


    private void DrawGeneralBuyed() {


    }

    /**
     * Covers the whole Menu.WIDTH by Menu.HEIGHT area with black at 0.85 alpha. Each popup except
     * the help image calls it first, so the panel sits over a dimmed menu.
     */
    protected void SubPopupBackBlack() {
        im.SetColor(0, 0, 0, 0.85f);
        im.FillRect(0, 0, Menu.WIDTH, Menu.HEIGHT);
    }

    /**
     * State 12. Uses the two-button layout shared with states 1 to 5: a small icon, two message
     * lines, a left button with id 30000 and a right one with id 30017. SubTouch checks these same
     * ids and offsets for state 12.
     */
    private void DrawNotEnoughSuperStone() {
        // Ratio of current to target scale. It is 0 when the popup opens and exactly 1 once the
        // growth snaps. Example: at SubSize 0.36 with target 1.0, size is 0.36; state 0 with
        // target 1.11 and SubSize 0.555 gives 0.5.
        float size = SubSize / SubTargetSize;

        String fText;

        SubPopupBackBlack();

        // Top-left corner of the panel, chosen so that at the current scale the panel stays
        // centred horizontally and centred vertically on y 358. Example: a panel 600 wide at
        // SubSize 0.5 covers 300 units, so xx = (Menu.WIDTH - 300) / 2.
        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        // The panel image is scaled by SubSize while everything inside uses size. The two match
        // whenever the target is 1.0, as it is for this state.
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);

        // The offsets are multiplied by size so the icon grows with the panel. The extra 0.6
        // factor makes it smaller than in the purchase popups, which draw the same frames at
        // 235,56 at full content scale.
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 38, xx + 260 * size, yy + 66 * size, 0.6f * size);

        fm.SetFont(2, 25, 255, 247, 207, 255);
        fm.SetStrokeColor(57, 44, 30, 255);
        fText = Messages.getString("SubPopup.77");
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 180 * size, 20, -2, size, size);
        fm.SetStrokeColor(57, 44, 30, 255);
        fText = Messages.getString("SubPopup.78");
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 210 * size, 20, -2, size, size);


        fm.SetFont(1, 40, 255, 255, 255, 255);

        // In mode 0 the buttons are plain images and each label centre is computed by hand: xx
        // plus the scaled sum of half the button width and its left offset. Example: a button 200
        // wide at offset 41 with size 0.5 puts the label at xx + 70.5.
        if (SubMode == 0) {
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 41 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.79");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 41) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 304 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.80");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 304) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
        } else {
            // Once SubMode is nonzero, size is 1, so DrawButton gets unscaled offsets. Each label
            // reads menu.mUI.btx, bty, btw, bth and btsize right after its DrawButton call, so
            // keep every label directly after its own button to keep it centred there.
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 41, yy + 255, 30000, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.81");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
            // The right button's id 30017 matches the id SubTouch checks for state 12. If one
            // changes and not the other, the drawn button and the tappable one no longer agree.
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 304, yy + 255, 30017, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.82");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }

    }

    /**
     * State 1. Draws CommonImg frame 38 at reduced size, two message lines and buttons with ids
     * 30000 and 30010. SubTouch's case 1 checks the same offsets, 41,255 and 304,255.
     */
    private void DrawNotEnoughGold() {
        float size = SubSize / SubTargetSize;
        String fText;

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);

        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 38, xx + 260 * size, yy + 66 * size, 0.6f * size);


        fm.SetFont(2, 25, 255, 247, 207, 255);
        fm.SetStrokeColor(57, 44, 30, 255);
        fText = Messages.getString("SubPopup.83");
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 180 * size, 20, -2, size, size);
        fm.SetStrokeColor(57, 44, 30, 255);
        fText = Messages.getString("SubPopup.84");
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 210 * size, 20, -2, size, size);


        // Font 1 at 40 is set once and used by both button labels below; only the stroke colour is
        // set again before each label.
        fm.SetFont(1, 40, 255, 255, 255, 255);

        if (SubMode == 0) {
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 41 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.85");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 41) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 304 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.86");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 304) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
        } else {
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 41, yy + 255, 30000, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.87");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 304, yy + 255, 30010, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.88");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }

    }

    /**
     * State 2. Same layout as DrawNotEnoughGold but shows CommonImg frame 39, its own message keys
     * and right-button id 30011.
     */
    private void DrawNotEnoughRuby() {
        float size = SubSize / SubTargetSize;

        String fText;

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);


        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 39, xx + 260 * size, yy + 66 * size, 0.6f * size);

        fm.SetFont(2, 25, 255, 247, 207, 255);
        fm.SetStrokeColor(57, 44, 30, 255);
        fText = Messages.getString("SubPopup.89");
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 180 * size, 20, -2, size, size);
        fm.SetStrokeColor(57, 44, 30, 255);
        fText = Messages.getString("SubPopup.90");
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 210 * size, 20, -2, size, size);

        fm.SetFont(1, 40, 255, 255, 255, 255);

        if (SubMode == 0) {

            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 41 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.91");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 41) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 304 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.92");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 304) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
        } else {
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 41, yy + 255, 30000, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.93");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 304, yy + 255, 30011, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.94");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }

    }

    /**
     * State 3. Shows CommonImg frame 57 and right-button id 30012; otherwise the same two-button
     * layout as states 1 and 2.
     */
    private void DrawNotEnoughCandy() {
        float size = SubSize / SubTargetSize;

        String fText;

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);

        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 57, xx + 260 * size, yy + 66 * size, 0.6f * size);

        fm.SetFont(2, 25, 255, 247, 207, 255);
        fm.SetStrokeColor(57, 44, 30, 255);
        fText = Messages.getString("SubPopup.95");
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 180 * size, 20, -2, size, size);
        fm.SetStrokeColor(57, 44, 30, 255);
        fText = Messages.getString("SubPopup.96");
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 210 * size, 20, -2, size, size);


        fm.SetFont(1, 40, 255, 255, 255, 255);

        if (SubMode == 0) {
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 41 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.97");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 41) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 304 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.98");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 304) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
        } else {
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 41, yy + 255, 30000, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.99");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 304, yy + 255, 30012, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.100");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }


    }

    /**
     * State 4. Shows frame 40 and right-button id 30013, matching SubTouch's case 4.
     */
    private void DrawNotEnoughTrumpet() {
        float size = SubSize / SubTargetSize;

        String fText;

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);

        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 40, xx + 260 * size, yy + 66 * size, 0.6f * size);

        fm.SetFont(2, 25, 255, 247, 207, 255);
        fm.SetStrokeColor(57, 44, 30, 255);
        fText = Messages.getString("SubPopup.101");
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 180 * size, 20, -2, size, size);
        fm.SetStrokeColor(57, 44, 30, 255);
        fText = Messages.getString("SubPopup.102");
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 210 * size, 20, -2, size, size);

        fm.SetFont(1, 40, 255, 255, 255, 255);

        if (SubMode == 0) {
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 41 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.103");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 41) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 304 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.104");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 304) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
        } else {
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 41, yy + 255, 30000, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.105");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 304, yy + 255, 30013, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.106");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }


    }

    /**
     * State 5. Shows frame 41 and right-button id 30014, matching SubTouch's case 5.
     */
    private void DrawNotEnoughPVPTrumpet() {
        float size = SubSize / SubTargetSize;

        String fText;

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);


        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 41, xx + 260 * size, yy + 66 * size, 0.6f * size);


        fm.SetFont(2, 25, 255, 247, 207, 255);
        fm.SetStrokeColor(57, 44, 30, 255);
        fText = Messages.getString("SubPopup.107");
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 180 * size, 20, -2, size, size);
        fm.SetStrokeColor(57, 44, 30, 255);
        fText = Messages.getString("SubPopup.108");
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 210 * size, 20, -2, size, size);

        fm.SetFont(1, 40, 255, 255, 255, 255);

        if (SubMode == 0) {
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 41 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.109");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 41) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 304 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.110");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 304) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
        } else {
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 41, yy + 255, 30000, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.111");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 304, yy + 255, 30014, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.112");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }


    }


    /**
     * State 6. Draws one centred button at offset 172,255 with id 30000. SubTouch checks that
     * button in the case shared by states 6 to 11, 300 and 301. Frame 38 is drawn at full content
     * scale, and GetCount is the amount shown.
     */
    private void DrawBuyedGold() {
        float size = SubSize / SubTargetSize;

        String fText;

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);


        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 38, xx + 235 * size, yy + 56 * size, size);


        fm.SetFont(2, 25, 255, 247, 207, 255);
        fm.SetStrokeColor(57, 44, 30, 255);
        // GetCount passes through Utils.GetMoneyNumber before it goes into the SubPopup.113
        // format, at the horizontal centre 195 scaled units below the panel top.
        fText = String.format(Messages.getString("SubPopup.113"), Utils.GetMoneyNumber(GetCount));
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 195 * size, 20, -2, size, size);


        fm.SetFont(1, 40, 255, 255, 255, 255);

        if (SubMode == 0) {

            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 172 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.115");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 172) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
        } else {
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 172, yy + 255, 30000, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.116");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }


    }


    /**
     * State 7. Same single-button layout with frame 39 and the SubPopup.117 line built from
     * GetCount.
     */
    private void DrawBuyedRuby() {
        float size = SubSize / SubTargetSize;

        String fText;

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);

        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 39, xx + 235 * size, yy + 56 * size, size);


        fm.SetFont(2, 25, 255, 247, 207, 255);
        fm.SetStrokeColor(57, 44, 30, 255);
        fText = String.format(Messages.getString("SubPopup.117"), Utils.GetMoneyNumber(GetCount));
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 195 * size, 20, -2, size, size);

        fm.SetFont(1, 40, 255, 255, 255, 255);

        if (SubMode == 0) {
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 172 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.119");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 172) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
        } else {
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 172, yy + 255, 30000, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.120");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }

    }


    /**
     * State 8. Same single-button layout with frame 57. When Choice is 4, a rotating glow is also
     * drawn behind the icon.
     */
    private void DrawBuyedCandy() {
        float size = SubSize / SubTargetSize;

        String fText;

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);

        // Only Choice 4 gets the glow; other values show the icon alone. This is the only purchase
        // popup here that reads Choice for that purpose.
        if (Choice == 4) {
            // Additive blending (GL_ONE, GL_ONE) makes the glow brighten what lies beneath it. The
            // call two lines down restores GL_ONE with GL_ONE_MINUS_SRC_ALPHA. Without that
            // restore, every later draw in the frame would also be additive.
            GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
            // Half the image width and height are passed with SubAngle, so the glow turns at the
            // screen centre, 121 scaled units below the panel top, advancing 0.25 per tick.
            im.DrawImgSRotateCenterSize(GameMain.CommonImg, 16, Menu.WIDTH / 2, yy + 121 * size, GameMain.CommonImg.si[16].wid / 2, GameMain.CommonImg.si[16].hei / 2, SubAngle, size);
            GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        }

        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 57, xx + 235 * size, yy + 56 * size, size);


        fm.SetFont(2, 25, 255, 247, 207, 255);
        fm.SetStrokeColor(57, 44, 30, 255);
        fText = String.format(Messages.getString("SubPopup.121"), Utils.GetMoneyNumber(GetCount));
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 195 * size, 20, -2, size, size);

        fm.SetFont(1, 40, 255, 255, 255, 255);

        if (SubMode == 0) {

            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 172 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.123");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 172) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
        } else {
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 172, yy + 255, 30000, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.124");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }

    }


    /**
     * State 300. Reuses the candy popup's button labels SubPopup.123 and .124 and shows the fixed
     * MenuAdd.29 line instead of a formatted count.
     */
    private void DrawBuyedTrumpet() {
        float size = SubSize / SubTargetSize;

        String fText;

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);



        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 40, xx + 235 * size, yy + 56 * size, size);


        fm.SetFont(2, 25, 255, 247, 207, 255);
        fm.SetStrokeColor(57, 44, 30, 255);
        fText = Messages.getString("MenuAdd.29");
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 195 * size, 20, -2, size, size);


        fm.SetFont(1, 40, 255, 255, 255, 255);

        if (SubMode == 0) {

            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 172 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.123");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 172) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
        } else {
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 172, yy + 255, 30000, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.124");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }

    }

    /**
     * State 301. Same as the trumpet purchase popup with frame 41 and the fixed MenuAdd.30 line.
     */
    private void DrawBuyedPvpTrumpet() {
        float size = SubSize / SubTargetSize;

        String fText;

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);



        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 41, xx + 235 * size, yy + 56 * size, size);


        fm.SetFont(2, 25, 255, 247, 207, 255);
        fm.SetStrokeColor(57, 44, 30, 255);
        fText = Messages.getString("MenuAdd.30");
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 195 * size, 20, -2, size, size);


        fm.SetFont(1, 40, 255, 255, 255, 255);

        if (SubMode == 0) {

            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 172 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.123");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 172) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
        } else {
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 172, yy + 255, 30000, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.124");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }

    }


    /**
     * State 9. Draws the shop icon for Choice centred on the screen and builds a sentence from the
     * name in MenuInfo.Shop_Item_Explan_Bottom[Choice][0]. Choice must therefore be a valid index
     * for both that table and menu.mUI.ShopItemIcon.
     */
    private void DrawBuyedItem() {
        float size = SubSize / SubTargetSize;

        String fText;

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);

        // Horizontal centring subtracts the icon's scaled width from the screen width and halves
        // it, rather than using the panel's xx.
        im.DrawImgSSizeNotCenter(menu.mUI.ShopItemIcon, Choice, (Menu.WIDTH - menu.mUI.ShopItemIcon.si[Choice].wid * size) / 2, yy + 40 * size, size);

        fm.SetFont(2, 25, 255, 247, 207, 255);
        fm.SetStrokeColor(57, 44, 30, 255);

        // The name must not be empty. The next line takes its last character with substring(length
        // - 1, length), which throws StringIndexOutOfBoundsException on an empty string.
        fText = Messages.getString(MenuInfo.Shop_Item_Explan_Bottom[Choice][0]);
        // Utils.isJongSung on that last character picks SubPopup.125 or .126 as the first format.
        // The result is then wrapped again by SubPopup.127, so the line on screen is two formats
        // deep.
        if (Utils.isJongSung(fText.substring(fText.length() - 1, fText.length())))
            fText = String.format(Messages.getString("SubPopup.125"), fText);
        else
            fText = String.format(Messages.getString("SubPopup.126"), fText);
        fText = String.format(Messages.getString("SubPopup.127"), fText);
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 205 * size, 20, -2, size, size);


        fm.SetFont(1, 40, 255, 255, 255, 255);

        if (SubMode == 0) {
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 172 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.128");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 172) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
        } else {
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 172, yy + 255, 30000, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.129");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }

    }


    /**
     * State 11, usually reached through the MileageNum redirect in SetSub. Draws the glow, then
     * for Choice 1, 2 or 3 the matching icon and PRICE mileage amount. Any other Choice shows only
     * the glow and the SubPopup.130 default line.
     */
    private void DrawGetedMileage() {
        float size = SubSize / SubTargetSize;
        String fText = Messages.getString("SubPopup.130");

        SubPopupBackBlack();
        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);

        GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
        im.DrawImgSRotateCenterSize(GameMain.CommonImg, 16, Menu.WIDTH / 2, yy + 121 * size, GameMain.CommonImg.si[16].wid / 2, GameMain.CommonImg.si[16].hei / 2, SubAngle, size);
        GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

        switch (Choice) {
            case 1:
                im.DrawImgSSizeNotCenter(GameMain.CommonImg, 38, xx + 235 * size, yy + 56 * size, size);
                // The amounts are the fixed PRICE.MILEAGE_REWORD_* constants, not GetCount. Each
                // icon is drawn after the glow so it sits on top of it.
                fText = String.format(Messages.getString("SubPopup.131"), Utils.GetMoneyNumber(PRICE.MILEAGE_REWORD_GOLD));
                break;
            case 2:
                im.DrawImgSSizeNotCenter(GameMain.CommonImg, 39, xx + 235 * size, yy + 56 * size, size);
                fText = String.format(Messages.getString("SubPopup.133"), Utils.GetMoneyNumber(PRICE.MILEAGE_REWORD_RUBY));
                break;
            case 3:
                im.DrawImgSSizeNotCenter(GameMain.CommonImg, 57, xx + 235 * size, yy + 56 * size, size);
                fText = String.format(Messages.getString("SubPopup.135"), Utils.GetMoneyNumber(PRICE.MILEAGE_REWORD_CANDY));
                break;
        }


        fm.SetFont(2, 25, 255, 247, 207, 255);
        fm.SetStrokeColor(57, 44, 30, 255);
        // The heading goes at 195 scaled units and the reward line chosen above at 225, both at
        // the horizontal centre.
        String fText2 = Messages.getString("SubPopup.137");
        fm.DrawStrSize(fText2, Menu.WIDTH / 2, yy + 195 * size, 20, -2, size, size);
        fm.SetStrokeColor(57, 44, 30, 255);
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 225 * size, 20, -2, size, size);


        fm.SetFont(1, 40, 255, 255, 255, 255);

        if (SubMode == 0) {
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 172 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.138");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 172) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
        } else {
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 172, yy + 255, 30000, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.139");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }
    }


    /**
     * State 15. Choice selects a row of MenuInfo.AttendReward: column 0 is the reward type and
     * column 1 the amount. RewardItem draws the icon and returns the text, which is wrapped once
     * more in SubPopup.141. The single button uses id 30020, an id also used by state 18.
     */
    private void DrawGetedAttend() {
        float size = SubSize / SubTargetSize;
        String fText = Messages.getString("SubPopup.140");

        SubPopupBackBlack();
        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);

        GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
        im.DrawImgSRotateCenterSize(GameMain.CommonImg, 16, Menu.WIDTH / 2, yy + 121 * size, GameMain.CommonImg.si[16].wid / 2, GameMain.CommonImg.si[16].hei / 2, SubAngle, size);
        GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

        // RewardItem is called after the glow so that its icon lands on top. Its return value
        // becomes the second text line.
        fText = RewardItem(MenuInfo.AttendReward[Choice][0], MenuInfo.AttendReward[Choice][1], xx, yy, size);
        fText = String.format(Messages.getString("SubPopup.141"), fText);

        fm.SetFont(2, 25, 255, 247, 207, 255);
        fm.SetStrokeColor(57, 44, 30, 255);
        String fText2 = Messages.getString("SubPopup.142");
        fm.DrawStrSize(fText2, Menu.WIDTH / 2, yy + 195 * size, 20, -2, size, size);
        fm.SetStrokeColor(57, 44, 30, 255);
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 225 * size, 20, -2, size, size);


        fm.SetFont(1, 40, 255, 255, 255, 255);

        if (SubMode == 0) {
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 172 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.143");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 172) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
        } else {
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 172, yy + 255, 30020, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.144");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }
    }


    /**
     * State 20. Shows the first entry of PRICE.Shop_Ruby_Price with two buttons, ids 30000 and
     * 30016, which SubTouch checks at 41,255 and 304,255.
     */
    private void DrawBuyRuby0() {
        float size = SubSize / SubTargetSize;

        String fText;

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);

        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 39, xx + 260 * size, yy + 66 * size, 0.6f * size);

        fm.SetFont(2, 25, 255, 247, 207, 255);
        fm.SetStrokeColor(57, 44, 30, 255);
        fText = Messages.getString("SubPopup.145");
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 180 * size, 20, -2, size, size);
        fm.SetStrokeColor(57, 44, 30, 255);
        // The price passes through Utils.GetMoneyNumber before formatting, like the other currency
        // amounts in this class.
        fText = String.format(Messages.getString("SubPopup.146"), Utils.GetMoneyNumber(PRICE.Shop_Ruby_Price[0][0]));
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 210 * size, 20, -2, size, size);

        fm.SetFont(1, 40, 255, 255, 255, 255);

        if (SubMode == 0) {

            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 41 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.148");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 41) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 304 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.149");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 304) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
        } else {
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 41, yy + 255, 30000, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.150");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 304, yy + 255, 30016, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.151");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }

    }

    /**
     * State 100. Uses frame 0 of menu.pop.PopupImg as the panel, centred on y 338. The unit
     * animation is drawn from menu.pop.UnitFrame[0] and PopAniFrame[2]. The image behind it is
     * rotated by SubFrame, so it stays still during growth and then advances by one each tick.
     */
    private void DrawSoldierLevelUpFail() {
        float size = SubSize / SubTargetSize;

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (menu.pop.PopupImg.si[0].wid * SubSize)) / 2;
        float yy = 338 - (menu.pop.PopupImg.si[0].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(menu.pop.PopupImg, 0, xx, yy, SubSize);

        // Drawn at 2.5 times the content scale and rotated by SubFrame rather than SubAngle.
        im.DrawImgSRotateCenterSize(MenuUI.MenuImg, 87, Menu.WIDTH / 2, yy + 175 * size, MenuUI.MenuImg.si[87].wid / 2, MenuUI.MenuImg.si[87].hei / 2, SubFrame, 2.5f * size);

        // CheckImgNum is set before DrawShadowFXG, and ImageDraw.CheckX and CheckY are read
        // afterwards to place the talk box. These three steps must keep this order.
        ImageDraw.CheckImgNum = menu.pop.UnitFrame[0][9];
        menu.mUI.DrawShadowFXG(menu.mUI.SoldierFXG[menu.pop.UnitFrame[0][0]], Menu.WIDTH / 2, yy + 240 * size, menu.pop.UnitFrame[0][1], 1 * size, menu.pop.PopAniFrame[2] * size, true);


        im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 85, xx + 191 * size, yy + 294 * size, size);


        fm.SetFont(1, 42, 219, 75, 56, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("SubPopup.152"), xx + 231 * size, yy + 299 * size, 0, -4, size, size);
        fm.SetFont(2, 20, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("SubPopup.153"), xx + 392 * size, yy + 308 * size, 0, -2, size, size);

        // In mode 0 this fills menu.mUI's button geometry fields by hand from the scaled offsets.
        // That lets the shared label code after the branch centre on the button in both modes.
        if (SubMode == 0) {
            menu.mUI.btx = 382 * size + xx;
            menu.mUI.bty = 349 * size + yy;
            menu.mUI.btw = MenuUI.MenuImg.si[72].wid * size;
            menu.mUI.bth = MenuUI.MenuImg.si[72].hei * size;
            im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 72, menu.mUI.btx, menu.mUI.bty, size);
        } else {
            menu.mUI.DrawButton(MenuUI.MenuImg, 72, xx + 382, yy + 349, 30000, 0);
        }
        fm.SetFont(1, 37, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        // Label scale is btsize times size. After growth size is 1, so in mode 1 this equals
        // btsize.
        fm.DrawStrSize(Messages.getString("SubPopup.154"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, 0, menu.mUI.btsize * size, menu.mUI.btsize * size);


        // The talk box sits 35 scaled units below the checked point. Its text is row 1 of
        // MenuInfo.GeneralPromotionMent, indexed by MenuUI.UpgradeGeneralMent.
        menu.DrawTalkBox(12, ImageDraw.CheckX, (ImageDraw.CheckY + 35 * size), Messages.getString(MenuInfo.GeneralPromotionMent[1][MenuUI.UpgradeGeneralMent]), size);


    }

    /**
     * State 10. Go_RouletteType picks the icon and texts. Types 14, 15 and 16 also show a
     * remaining time: an end time minus GameMain.ServerTime. Type 4 shows a fixed label. Any other
     * type keeps ImgNum -1 and the default texts. The button uses id 20050, and the panel is
     * centred on y 338.
     */
    private void DrawRouletteReward() {
        float size = SubSize / SubTargetSize;

        String fText, fText2;
        String tempT;

        int ImgNum = -1;
        fText = Messages.getString("SubPopup.155");
        fText2 = Messages.getString("SubPopup.156");
        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 338 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);

        // An amount of 60 or more goes through SubPopup.157 after dividing by 60; a smaller one
        // goes through .158 as is. Example: 150 becomes 2 with the first format, and 45 stays 45
        // with the second.
        if (GameMain.Go_RouletteAmount >= 60)
            tempT = String.format(Messages.getString("SubPopup.157"), (int) (GameMain.Go_RouletteAmount / 60));
        else
            tempT = String.format(Messages.getString("SubPopup.158"), GameMain.Go_RouletteAmount);
        switch (GameMain.Go_RouletteType) {
            case 4:
                ImgNum = 3;
                fText = Messages.getString("SubPopup.159");
                fText2 = String.format(Messages.getString("SubPopup.160"), GameMain.Go_RouletteAmount);
                tempT = Messages.getString("SubPopup.162");
                break;
            case 14:
                ImgNum = 236;
                fText = Messages.getString("SubPopup.163");
                // fText2 takes the amount text before tempT is overwritten with the remaining
                // time, so these two lines must stay in this order in each booster case.
                fText2 = String.format(Messages.getString("SubPopup.164"), tempT);
                tempT = Utils.GetTime_String(GameMain.GoldBoosterTime - GameMain.ServerTime);
                break;
            case 15:
                ImgNum = 235;
                fText = Messages.getString("SubPopup.166");
                fText2 = String.format(Messages.getString("SubPopup.167"), tempT);
                tempT = Utils.GetTime_String(GameMain.ExpBoosterTime - GameMain.ServerTime);
                break;
            case 16:
                ImgNum = 233;
                fText = Messages.getString("SubPopup.169");
                fText2 = String.format(Messages.getString("SubPopup.170"), tempT);
                tempT = Utils.GetTime_String(GameMain.AutoBotTime - GameMain.ServerTime);
                break;
        }


        GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
        im.DrawImgSRotateCenterSize(GameMain.CommonImg, 16, Menu.WIDTH / 2, yy + 141 * size, GameMain.CommonImg.si[16].wid / 2, GameMain.CommonImg.si[16].hei / 2, SubAngle, size);
        GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // For any Go_RouletteType other than 4, 14, 15 or 16, ImgNum is still -1, so neither the
        // icon nor the label under it is drawn.
        if (ImgNum >= 0) {
            // tx centres the MenuImg icon within the panel's unscaled width. It is multiplied by
            // size when drawn, so the icon stays centred while the panel grows.
            float tx = (GameMain.CommonImg.si[1].wid - MenuUI.MenuImg.si[ImgNum].wid) / 2;
            im.DrawImgSSizeNotCenter(MenuUI.MenuImg, ImgNum, xx + tx * size, yy + 98 * size, size);

            // The small label under the icon is skipped when tempT is empty, as a time string may
            // be.
            if (tempT.length() > 0) {
                fm.SetFont(2, 14, 255, 255, 255, 255);
                fm.SetStrokeColor(0, 89, 103, 255);
                fm.DrawStrSize(tempT, xx + (MenuUI.MenuImg.si[ImgNum].wid / 2 + tx) * size, yy + 170 * size, 20, -1, size, size);
            }
        }

        fm.SetFont(1, 48, 234, 209, 44, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(fText, xx + 296 * size, yy + 55 * size, 20, -4, size, size);
        fm.SetFont(2, 20, 255, 247, 207, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(fText2, xx + 296 * size, yy + 239 * size, 20, -1, size, size);


        fm.SetFont(1, 40, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        if (SubMode == 0) {
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 170 * size, yy + 271 * size, size);
            fm.DrawStrSize(Messages.getString("SubPopup.172"), xx + 294 * size, yy + 304 * size, 20, -2, size, size);
        } else {
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 170, yy + 271, 20050, 0);
            fm.DrawStrSize(Messages.getString("SubPopup.173"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }



    }


    /**
     * State 21. Panel centred on y 338 with two buttons at offsets 44,271 and 299,271, ids 30000
     * and 30030. SubTouch's case 21 uses the same 338 centre and offsets. In mode 0 the label x
     * positions 168 and 423 are fixed rather than derived from the button width.
     */
    private void DrawLogout() {
        float size = SubSize / SubTargetSize;

        String fText = Messages.getString("SubPopup.174");

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 338 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);

        fm.SetFont(1, 40, 234, 209, 44, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fText = Messages.getString("SubPopup.175");
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 60 * size, 20, -4, size, size);

        fm.SetFont(2, 20, 255, 247, 207, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fText = Messages.getString("SubPopup.176");
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 164 * size, 20, -2, size, size);


        fm.SetFont(1, 40, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        if (SubMode == 0) {
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 44 * size, yy + 271 * size, size);
            fm.DrawStrSize(Messages.getString("SubPopup.177"), xx + 168 * size, yy + 304 * size, 20, -2, size, size);

            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 299 * size, yy + 271 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(Messages.getString("SubPopup.178"), xx + 423 * size, yy + 304 * size, 20, -2, size, size);
        } else {
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 44, yy + 271, 30000, 0);
            fm.DrawStrSize(Messages.getString("SubPopup.179"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);

            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 299, yy + 271, 30030, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(Messages.getString("SubPopup.180"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }



    }

    /**
     * State 22. Same frame as the logout popup, with id 30040 on the right button and an extra
     * body text between the title and the closing line.
     */
    private void DrawUnregister() {
        float size = SubSize / SubTargetSize;

        String fText = Messages.getString("SubPopup.181");

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 338 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);

        fm.SetFont(1, 40, 234, 209, 44, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fText = Messages.getString("SubPopup.182");
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 60 * size, 20, -4, size, size);

        fm.SetFont(2, 20, 255, 247, 207, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fText = Messages.getString("SubPopup.183");
        // DrawStrWidSize receives 480 as a width, unlike the other text calls here. The line after
        // it sits lower, at 240 scaled units.
        fm.DrawStrWidSize(fText, Menu.WIDTH / 2, yy + 130 * size, 20, -2, 480, size, size);

        fm.SetFont(2, 20, 255, 247, 207, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fText = Messages.getString("SubPopup.184");
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 240 * size, 20, -2, size, size);


        fm.SetFont(1, 40, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        if (SubMode == 0) {
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 44 * size, yy + 271 * size, size);
            fm.DrawStrSize(Messages.getString("SubPopup.185"), xx + 168 * size, yy + 304 * size, 20, -2, size, size);

            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 299 * size, yy + 271 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(Messages.getString("SubPopup.186"), xx + 423 * size, yy + 304 * size, 20, -2, size, size);
        } else {
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 44, yy + 271, 30000, 0);
            fm.DrawStrSize(Messages.getString("SubPopup.187"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);

            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 299, yy + 271, 30040, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(Messages.getString("SubPopup.188"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }



    }

    /**
     * State 16. Shows a MenuImg2 frame chosen from menu.pop.PetTab and menu.pop.Choice, with
     * buttons 30000 and 30100 that SubTouch checks at 41,255 and 304,255.
     */
    private void DrawPetExEx() {
        float size = SubSize / SubTargetSize;

        String fText;

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);

        fm.SetFont(1, 40, 234, 209, 44, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fText = Messages.getString("SubPopup.189");
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 60 * size, 20, -4, size, size);


        // Frame index is ((PetTab + 1) % 2 * 6) + 95 + Choice. PetTab 0 gives 101 + Choice and
        // PetTab 1 gives 95 + Choice, so the two tabs' frames start six apart.
        im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, ((menu.pop.PetTab + 1) % 2 * 6) + 95 + menu.pop.Choice, xx + 250 * size, yy + 96 * size, size);


        fm.SetFont(2, 25, 255, 247, 207, 255);
        fm.SetStrokeColor(57, 44, 30, 255);
        fText = Messages.getString("SubPopup.190");
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 210 * size, 20, -2, size, size);


        fm.SetFont(1, 40, 255, 255, 255, 255);

        if (SubMode == 0) {

            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 41 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.191");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 41) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 304 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.192");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 304) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
        } else {
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 41, yy + 255, 30000, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.193");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 304, yy + 255, 30100, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.194");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }


    }

    /**
     * State 17. Uses the same frame formula with GameMain.mydata.petExType[PetTab] - 1 in place of
     * Choice, and buttons 30000 and 30101.
     */
    private void DrawPetExReset() {
        float size = SubSize / SubTargetSize;

        String fText;

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);

        fm.SetFont(1, 40, 234, 209, 44, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fText = Messages.getString("SubPopup.195");
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 60 * size, 20, -4, size, size);

        // Example: PetTab 0 and petExType 3 give 6 + 95 + 2 = 103. A petExType of 0 would step
        // back one frame into the previous block.
        im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, ((menu.pop.PetTab + 1) % 2 * 6) + 95 + GameMain.mydata.petExType[menu.pop.PetTab] - 1, xx + 250 * size, yy + 96 * size, size);


        // The first body line uses a pure red fill (255, 0, 0), while the second uses the pale
        // 255, 247, 207 fill seen in the other popups.
        fm.SetFont(2, 23, 255, 0, 0, 255);
        fm.SetStrokeColor(57, 44, 30, 255);
        fText = Messages.getString("SubPopup.196");
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 200 * size, 20, -2, size, size);
        fm.SetFont(2, 23, 255, 247, 207, 255);
        fm.SetStrokeColor(57, 44, 30, 255);
        fText = Messages.getString("SubPopup.197");
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 230 * size, 20, -2, size, size);


        fm.SetFont(1, 40, 255, 255, 255, 255);

        if (SubMode == 0) {

            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 41 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.198");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 41) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 304 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.199");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 304) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
        } else {
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 41, yy + 255, 30000, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.200");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 304, yy + 255, 30101, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.201");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }


    }


    /**
     * State 18. Same layout as the attendance reward, but the type and amount come from the static
     * seasonGambleType and seasonGambleAmount. The button id 30020 is also used by state 15.
     */
    private void DrawSeasonEventGamble() {
        float size = SubSize / SubTargetSize;
        String fText = Messages.getString("SubPopup.202");

        SubPopupBackBlack();
        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);

        GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
        im.DrawImgSRotateCenterSize(GameMain.CommonImg, 16, Menu.WIDTH / 2, yy + 121 * size, GameMain.CommonImg.si[16].wid / 2, GameMain.CommonImg.si[16].hei / 2, SubAngle, size);
        GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

        // RewardItem draws its icon after the glow, and its returned text is wrapped in
        // SubPopup.203.
        fText = RewardItem(seasonGambleType, seasonGambleAmount, xx, yy, size);
        fText = String.format(Messages.getString("SubPopup.203"), fText);

        fm.SetFont(2, 25, 255, 247, 207, 255);
        fm.SetStrokeColor(57, 44, 30, 255);
        String fText2 = Messages.getString("SubPopup.204");
        fm.DrawStrSize(fText2, Menu.WIDTH / 2, yy + 195 * size, 20, -2, size, size);
        fm.SetStrokeColor(57, 44, 30, 255);
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 225 * size, 20, -2, size, size);


        fm.SetFont(1, 40, 255, 255, 255, 255);

        if (SubMode == 0) {
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 172 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.205");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 172) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
        } else {
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 172, yy + 255, 30020, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.206");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }
    }

    /**
     * State 41. Draws the entry at MenuUI.GeneralGambleStartNum in GameMain.mydata.gInven through
     * DrawGeneralIconButton at 0.75 of the content scale. The panel is centred on y 338, with one
     * button whose id is 20050.
     */
    private void DrawGeneralDecide() {
        float size = SubSize / SubTargetSize;

        String fText;

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 338 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);

        GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
        im.DrawImgSRotateCenterSize(GameMain.CommonImg, 16, Menu.WIDTH / 2, yy + 141 * size, GameMain.CommonImg.si[16].wid / 2, GameMain.CommonImg.si[16].hei / 2, SubAngle, size);
        GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);


        fm.SetFont(1, 48, 234, 209, 44, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fText = Messages.getString("SubPopup.207");
        fm.DrawStrSize(fText, xx + 296 * size, yy + 55 * size, 20, -4, size, size);

        GeneralInven gv = GameMain.mydata.gInven.get(MenuUI.GeneralGambleStartNum);
        menu.mUI.DrawGeneralIconButton(gv, xx + 243 * size, yy + 87 * size, 0.75f * size, -1, false, false, false, false, false, false, false);


        fm.SetFont(2, 20, 255, 247, 207, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fText = Messages.getString("SubPopup.208");
        fm.DrawStrSize(fText, xx + 296 * size, yy + 239 * size, 20, -1, size, size);


        fm.SetFont(1, 40, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        if (SubMode == 0) {
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 170 * size, yy + 271 * size, size);
            fm.DrawStrSize(Messages.getString("SubPopup.209"), xx + 294 * size, yy + 304 * size, 20, -2, size, size);
        } else {
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 170, yy + 271, 20050, 0);
            fm.DrawStrSize(Messages.getString("SubPopup.210"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }


    }

    /**
     * State 42. Same layout as DrawGeneralDecide, but reads GameMain.mydata.items at the same
     * MenuUI.GeneralGambleStartNum index and draws it with DrawItemIcon.
     */
    private void DrawItemDecide() {
        float size = SubSize / SubTargetSize;

        String fText;

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 338 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);

        GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
        im.DrawImgSRotateCenterSize(GameMain.CommonImg, 16, Menu.WIDTH / 2, yy + 141 * size, GameMain.CommonImg.si[16].wid / 2, GameMain.CommonImg.si[16].hei / 2, SubAngle, size);
        GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);


        fm.SetFont(1, 48, 234, 209, 44, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fText = Messages.getString("SubPopup.211");
        fm.DrawStrSize(fText, xx + 296 * size, yy + 55 * size, 20, -4, size, size);

        ItemInven iv = GameMain.mydata.items.get(MenuUI.GeneralGambleStartNum);
        menu.mUI.DrawItemIcon(iv, xx + 243 * size, yy + 87 * size, 0.75f * size, -1, false, false, false, false);


        fm.SetFont(2, 20, 255, 247, 207, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fText = Messages.getString("SubPopup.212");
        fm.DrawStrSize(fText, xx + 296 * size, yy + 239 * size, 20, -1, size, size);


        fm.SetFont(1, 40, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        if (SubMode == 0) {
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 170 * size, yy + 271 * size, size);
            fm.DrawStrSize(Messages.getString("SubPopup.213"), xx + 294 * size, yy + 304 * size, 20, -2, size, size);
        } else {
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 170, yy + 271, 20050, 0);
            fm.DrawStrSize(Messages.getString("SubPopup.214"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }


    }

    /**
     * State 30. Draws CoinEventImg frames 4 and 5 at the same centre, 5 over 4. Below them goes
     * the value of GameInfo.event_coin_gamble, then a message line and one button with id 30000.
     */
    private void DrawCoinEvent() {
        float size = SubSize / SubTargetSize;

        String fText;

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);

        im.DrawImgSSizeCenter(menu.mUI.CoinEventImg, 4, Menu.WIDTH / 2, yy + 140 * size, size);
        im.DrawImgSSizeCenter(menu.mUI.CoinEventImg, 5, Menu.WIDTH / 2, yy + 140 * size, size);

        fm.SetFont(1, 48, 234, 209, 44, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fText = Messages.getString("SubPopup.215");
        fm.DrawStrSize(fText, xx + 296 * size, yy + 55 * size, 20, -4, size, size);

        fm.SetFont(2, 28, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        // String.valueOf gives plain digits, unlike the other amounts in this class, which pass
        // through Utils.GetMoneyNumber.
        fText = String.valueOf(GameInfo.event_coin_gamble);
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 180 * size, 20, -2, size, size);

        fm.SetFont(2, 25, 255, 247, 207, 255);
        fm.SetStrokeColor(57, 44, 30, 255);
        fText = Messages.getString("SubPopup.216");
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 220 * size, 20, -2, size, size);
        fm.SetFont(1, 40, 255, 255, 255, 255);

        if (SubMode == 0) {
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 172 * size, yy + 255 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.217");
            fm.DrawStrSize(fText, xx + (GameMain.CommonImg.si[10].wid / 2 + 172) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 255) * size, 20, -2, size, size);
        } else {
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 172, yy + 255, 30000, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fText = Messages.getString("SubPopup.218");
            fm.DrawStrSize(fText, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }
    }

    /**
     * Eases SubSize by one fifth of the remaining gap per call, then snaps to the target and sets
     * SubMode to GoMode once within 0.001. From 0 toward 1.0 the values run 0.2, 0.36, 0.488 and
     * so on. The gap shrinks by 0.8 each tick, so reaching 1.0 takes 31 ticks and reaching 1.11
     * takes 32.
     */
    protected void SizeChangeSubPopup(int GoMode) {
        SubSize += (SubTargetSize - SubSize) / 5f;
        // The snap is needed because the eased value never lands on the target exactly. This is
        // the only place in the class where SubMode leaves 0.
        if (SubSize >= SubTargetSize - 0.001f) {
            SubSize = SubTargetSize;
            SubMode = GoMode;
        }
    }


    /**
     * Called every frame while no popup is shown, with the current state value. It is empty here
     * and protected, so a subclass can override it.
     */
    protected void OnStateNONE(int ps) {
    }

    /**
     * Draws the active popup for one frame. It does not touch SubSize, SubMode or SubAngle, so
     * SubAction must also run each tick for a popup to grow and accept taps. A state with no case
     * here draws nothing.
     */
    public void SubLoop() {
        switch (SubState) {
            case -1:
                OnStateNONE(SubState);
                break;

            case 0:
                DrawGeneralBuyed();
                break;

            case 1:
                DrawNotEnoughGold();
                break;
            case 2:
                DrawNotEnoughRuby();
                break;
            case 3:
                DrawNotEnoughCandy();
                break;
            case 4:
                DrawNotEnoughTrumpet();
                break;
            case 5:
                DrawNotEnoughPVPTrumpet();
                break;

            case 6:
                DrawBuyedGold();
                break;
            case 7:
                DrawBuyedRuby();
                break;
            case 8:
                DrawBuyedCandy();
                break;
            case 9:
                DrawBuyedItem();
                break;
            case 10:
                DrawRouletteReward();
                break;
            case 11:
                DrawGetedMileage();
                break;
            case 12:
                DrawNotEnoughSuperStone();
                break;
            case 15:
                DrawGetedAttend();
                break;
            case 16:
                DrawPetExEx();
                break;
            case 17:
                DrawPetExReset();
                break;
            case 18:
                DrawSeasonEventGamble();
                break;
            case 20:
                DrawBuyRuby0();
                break;
            case 21:
                DrawLogout();
                break;
            case 22:
                DrawUnregister();
                break;

            case 30:
                DrawCoinEvent();
                break;
            case 40:
                DrawUseRubyCheck();
                break;
            case 41:
                DrawGeneralDecide();
                break;
            case 42:
                DrawItemDecide();
                break;

            case 50:
                DrawBTUpBuyGold();
                break;
            case 51:
                DrawBTUpBuyCandy();
                break;
            case 52:
                DrawBTUpBuyTrumpet();
                break;
            case 53:
                DrawBTUpBuyPVPTrumpet();
                break;


            case 100:
                DrawSoldierLevelUpFail();
                break;
            case 230:
                DrawGetIllustration();
                break;

            case 240:
                DrawHelp();
                break;
            case 300:
                DrawBuyedTrumpet();
                break;

            case 301:
                DrawBuyedPvpTrumpet();
                break;
            case 310:
                DrawLevelUpTAX();
                break;
            case 311:
                DrawBuyGold();
                break;
            default:
                break;
        }
    }

    /**
     * Advances the animation by one tick. For the listed states, mode 0 runs the grow step and
     * mode 1 counts SubFrame. States 240, 310, 311 and unlisted states do neither. The glow angle
     * advances for every state, including -1.
     */
    public void SubAction() {

        switch (SubState) {

            case -1:
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 15:
            case 16:
            case 17:
            case 18:
            case 20:
            case 21:
            case 22:
            case 30:
            case 40:
            case 41:
            case 42:

            case 50:
            case 51:
            case 52:
            case 53:
            case 100:
            case 230:
            case 300:
            case 301:
                // Only modes 0 and 1 are handled. In this class SizeChangeSubPopup is called only
                // with 1, so SubMode goes no higher than 1 here.
                switch (SubMode) {
                    case 0:
                        SizeChangeSubPopup(1);
                        break;
                    case 1:
                        SubFrame++;

                        break;
                }

                break;


            default:
                break;
        }

        // A quarter unit per tick, with 360 subtracted on wrap to keep the angle between 0 and
        // 360.
        SubAngle += 0.25;
        if (SubAngle >= 360) SubAngle -= 360;

    }


    /**
     * Hit-tests the active popup's buttons, but only for touch events whose act is 0. For each
     * state it rebuilds the panel origin from SubSize, then checks button rectangles at unscaled
     * offsets, as the mode-1 drawing does. CheckButton gets an id for each button, and the ids are
     * paired with the draw routines' DrawButton ids case by case.
     */
    public void SubTouch(TouchData td) {
        if (td.act == 0) {
            switch (SubState) {

                case 0:
                    // Each state's checks run only after SubMode leaves 0, so taps during the grow
                    // animation do nothing.
                    if (SubMode > 0) {
                        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
                        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 76 + xx, 307 + yy, 30000, td);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 335 + xx, 307 + yy, 30001, td);
                    }
                    break;

                case 1:
                    if (SubMode > 0) {
                        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
                        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
                        // The offsets 41,255 and 304,255 match the not-enough popups. Only the
                        // right button's id differs between states 1 to 5: 30010 to 30014.
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 41 + xx, 255 + yy, 30000, td);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 304 + xx, 255 + yy, 30010, td);
                    }

                    break;
                case 2:
                    if (SubMode > 0) {
                        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
                        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 41 + xx, 255 + yy, 30000, td);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 304 + xx, 255 + yy, 30011, td);
                    }

                    break;
                case 3:
                    if (SubMode > 0) {
                        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
                        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 41 + xx, 255 + yy, 30000, td);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 304 + xx, 255 + yy, 30012, td);
                    }

                    break;
                case 4:
                    if (SubMode > 0) {
                        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
                        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 41 + xx, 255 + yy, 30000, td);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 304 + xx, 255 + yy, 30013, td);
                    }

                    break;
                case 5:
                    if (SubMode > 0) {
                        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
                        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 41 + xx, 255 + yy, 30000, td);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 304 + xx, 255 + yy, 30014, td);
                    }

                    break;

                case 50:
                    if (SubMode > 0) {
                        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
                        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
                        // The wide MenuImg 286 button and the MenuImg 78 button at xx - 20, just
                        // left of the panel edge, match the DrawBTUpBuy routines. States 50 to 53
                        // report 30051 to 30054 from the wide button and 30000 from the other.
                        menu.mUI.CheckButton(MenuUI.MenuImg, 286, 178 + xx, 288 + yy, 30051, td);
                        menu.mUI.CheckButton(MenuUI.MenuImg, 78, xx - 20, 310 + yy, 30000, td);
                    }
                    break;
                case 51:
                    if (SubMode > 0) {
                        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
                        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
                        menu.mUI.CheckButton(MenuUI.MenuImg, 286, 178 + xx, 288 + yy, 30052, td);
                        menu.mUI.CheckButton(MenuUI.MenuImg, 78, xx - 20, 310 + yy, 30000, td);
                    }
                    break;
                case 52:
                    if (SubMode > 0) {
                        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
                        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
                        menu.mUI.CheckButton(MenuUI.MenuImg, 286, 178 + xx, 288 + yy, 30053, td);
                        menu.mUI.CheckButton(MenuUI.MenuImg, 78, xx - 20, 310 + yy, 30000, td);
                    }
                    break;
                case 53:
                    if (SubMode > 0) {
                        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
                        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
                        menu.mUI.CheckButton(MenuUI.MenuImg, 286, 178 + xx, 288 + yy, 30054, td);
                        menu.mUI.CheckButton(MenuUI.MenuImg, 78, xx - 20, 310 + yy, 30000, td);
                    }
                    break;

                // The popups with a single centred button share one check at offset 172,255 with
                // id 30000.
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 300:
                case 301:
                    if (SubMode > 0) {
                        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
                        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 172 + xx, 255 + yy, 30000, td);
                    }

                    break;
                // State 12 uses the two-button offsets with right-button id 30017, as
                // DrawNotEnoughSuperStone draws it.
                case 12:
                    if (SubMode > 0) {
                        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
                        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 41 + xx, 255 + yy, 30000, td);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 304 + xx, 255 + yy, 30017, td);
                    }

                    break;

                // States 15 and 18 share id 30020, as their draw routines do.
                case 15:
                case 18:
                    if (SubMode > 0) {
                        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
                        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 172 + xx, 255 + yy, 30020, td);
                    }

                    break;
                // The pet popups 16 and 17 report 30100 and 30101 from the right button.
                case 16:
                    if (SubMode > 0) {
                        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
                        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 41 + xx, 255 + yy, 30000, td);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 304 + xx, 255 + yy, 30100, td);
                    }

                    break;
                case 17:
                    if (SubMode > 0) {
                        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
                        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 41 + xx, 255 + yy, 30000, td);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 304 + xx, 255 + yy, 30101, td);
                    }

                    break;
                // State 20 reports 30016 from its right button, matching DrawBuyRuby0.
                case 20:
                    if (SubMode > 0) {
                        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
                        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 41 + xx, 255 + yy, 30000, td);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 304 + xx, 255 + yy, 30016, td);
                    }

                    break;
                case 21:
                    if (SubMode > 0) {
                        // Logout and unregister are centred on y 338, like their draw routines.
                        // Using 358 here would move the hit boxes 20 units below the drawn
                        // buttons.
                        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
                        float yy = 338 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 44 + xx, 271 + yy, 30000, td);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 299 + xx, 271 + yy, 30030, td);
                    }

                    break;
                case 22:
                    if (SubMode > 0) {
                        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
                        float yy = 338 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 44 + xx, 271 + yy, 30000, td);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 299 + xx, 271 + yy, 30040, td);
                    }

                    break;
                // States 30, 41, 42 and 230 each check one button at offset 170,271 with id 30000.
                case 30:
                    if (SubMode > 0) {
                        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
                        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 170 + xx, 271 + yy, 30000, td);
                    }
                    break;
                case 40:
                    if (SubMode > 0) {
                        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
                        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 41 + xx, 255 + yy, 30000, td);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 304 + xx, 255 + yy, 30005, td);
                    }
                    break;
                case 41:
                    if (SubMode > 0) {
                        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
                        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 170 + xx, 271 + yy, 30000, td);
                    }
                    break;
                case 42:
                    if (SubMode > 0) {
                        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
                        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 170 + xx, 271 + yy, 30000, td);
                    }
                    break;

                case 100:
                    if (SubMode > 0) {
                        // State 100 takes its origin from frame 0 of menu.pop.PopupImg and centres
                        // on 338, as DrawSoldierLevelUpFail does.
                        float xx = (Menu.WIDTH - (menu.pop.PopupImg.si[0].wid * SubSize)) / 2;
                        float yy = 338 - (menu.pop.PopupImg.si[0].hei / 2 * SubSize);
                        menu.mUI.CheckButton(MenuUI.MenuImg, 72, 382 + xx, 349 + yy, 30000, td);
                    }
                    break;
                case 230:
                    if (SubMode > 0) {
                        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
                        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
                        menu.mUI.CheckButton(GameMain.CommonImg, 10, 170 + xx, 271 + yy, 30000, td);
                    }
                    break;
                case 240:
                    // For the help image, any tap inside the full Menu.WIDTH by Menu.HEIGHT
                    // rectangle hands 24013 to menu.mUI.SetBut. There is no SubMode check, because
                    // state 240 stays in mode 0.
                    if (Utils.InRect(0, 0, Menu.WIDTH, Menu.HEIGHT, td.x, td.y))
                        menu.mUI.SetBut(24013);
                    break;
                case 310:
                    // Uses SubSize like DrawLevelUpTAX, and needs no SubMode guard because
                    // state 310 never animates.
                    float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
                    float yy = 338 - (GameMain.CommonImg.si[1].hei * SubSize) / 2;
                    menu.mUI.CheckButton(GameMain.CommonImg, 10, 54 + xx, 293 + yy, 30000, td);
                    menu.mUI.CheckButton(GameMain.CommonImg, 10, 354 + xx, 293 + yy, 30045, td);
                    break;
                case 311:
                    // xx and yy here are the variables declared under case 310. They are in scope
                    // for the rest of the switch block, but 310's initialisers do not run when
                    // control jumps to 311, so both are assigned here first. The fixed 1.0 scale
                    // matches DrawBuyGold.
                    xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * 1.0f)) / 2;
                    yy = 338 - (GameMain.CommonImg.si[1].hei * 1.0f) / 2;
                    menu.mUI.CheckButton(GameMain.CommonImg, 10, 173 + xx, 278 + yy, 30000, td);
                    break;

            }
        }
    }


    /**
     * Stores which entry and which layout DrawUseRubyCheck should show, then opens state 40. The
     * fields are set before SetSub so they are ready by the first draw.
     */
    void UseRubyCheck(int num, int state) {
        Sub_Ruby_Num = num;
        Sub_Ruby_State = state;
        SetSub(40);
    }

    /**
     * State 40. The layout depends on Sub_Ruby_State (13 or 14) and on whether
     * BaseActivity.THIS_COUNTRY is JP; the JP branch moves the icon and count text to the other
     * side of the panel. The right button has id 30005 and shows the price next to CommonImg frame
     * 39.
     */
    void DrawUseRubyCheck() {
        float size = SubSize / SubTargetSize;

        String tempT;
        String fText = "";
        int value = 0;
        int price = 0;

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);


        switch (Sub_Ruby_State) {
            case 13:
                tempT = Messages.getString("MenuAdd.23");
                fm.SetFont(1, 40, 255, 255, 255, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStrSize(tempT, Menu.WIDTH / 2, yy + 62 * size, 20, -5, size, size);
                // price is read from PRICE.ITEM_GAMBLE_PRICE at Sub_Ruby_Num, so that index must
                // be valid there. value is 6 for num 0 and 1 for num 1 and is shown through
                // MenuAdd.24; any other num leaves value 0 and no MapImg icon.
                price = PRICE.ITEM_GAMBLE_PRICE[Sub_Ruby_Num];

                // JP places the MapImg icon at x 52, the MenuImg2 frames 147 and 151 at about x
                // 382 and the count text at 413. The other branch puts the icon near 333 to 345,
                // those frames at about 107 and the text at 134. Frame 153 stays at 275 in both.
                if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
                    switch (Sub_Ruby_Num) {
                        case 0:
                            value = 6;
                            im.DrawImgSSizeNotCenter(Map.MapImg, 193, xx + 52 * size, yy + 62 * size, size);
                            break;
                        case 1:
                            value = 1;
                            im.DrawImgSSizeNotCenter(Map.MapImg, 194, xx + 52 * size, yy + 63 * size, size);
                            break;
                    }

                    // fText holds the price as plain digits from Integer.toString. It is drawn
                    // later beside the right button's icon.
                    fText = Integer.toString(price);
                    im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 147, xx + 382 * size, yy + 88 * size, size);
                    im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 151, xx + 383 * size, yy + 85 * size, size);
                    im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 153, xx + 275 * size, yy + 146 * size, size);

                    fm.SetFont(2, 18, 255, 255, 255, 255);
                    fm.SetStrokeColor(0, 0, 0, 255);
                    tempT = String.format(Messages.getString("MenuAdd.24"), value);
                    fm.DrawStrSize(tempT, xx + 413 * size, yy + 230 * size, 0, -2, size, size);
                } else {
                    switch (Sub_Ruby_Num) {
                        case 0:
                            value = 6;
                            im.DrawImgSSizeNotCenter(Map.MapImg, 193, xx + 333 * size, yy + 62 * size, size);
                            break;
                        case 1:
                            value = 1;
                            im.DrawImgSSizeNotCenter(Map.MapImg, 194, xx + 345 * size, yy + 63 * size, size);
                            break;
                    }

                    fText = Integer.toString(price);
                    im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 147, xx + 107 * size, yy + 88 * size, size);
                    im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 151, xx + 108 * size, yy + 85 * size, size);
                    im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 153, xx + 275 * size, yy + 146 * size, size);

                    fm.SetFont(2, 18, 255, 255, 255, 255);
                    fm.SetStrokeColor(0, 0, 0, 255);
                    tempT = String.format(Messages.getString("MenuAdd.24"), value);
                    fm.DrawStrSize(tempT, xx + 134 * size, yy + 230 * size, 0, -2, size, size);
                }
                break;

            case 14:
                // Nums 0 and 1 read column 0 of PRICE.General_Shop_Price and higher nums read
                // column 1. Only nums 2 and 3 set value and an icon below, so num 0 or 1 in this
                // state shows value 0 and no MapImg icon.
                if (Sub_Ruby_Num == 0 || Sub_Ruby_Num == 1)
                    price = PRICE.General_Shop_Price[Sub_Ruby_Num][0];
                else
                    price = PRICE.General_Shop_Price[Sub_Ruby_Num][1];

                tempT = Messages.getString("MenuAdd.21");
                fm.SetFont(1, 40, 255, 255, 255, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStrSize(tempT, Menu.WIDTH / 2, yy + 62 * size, 20, -5, size, size);

                // Same mirroring as state 13, with MenuImg2 frame 146 in place of 151 and MapImg
                // frames 191 and 192 for the icon.
                if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
                    switch (Sub_Ruby_Num) {
                        case 2:
                            value = 1;
                            im.DrawImgSSizeNotCenter(Map.MapImg, 192, xx + 52 * size, yy + 50 * size, size);
                            break;
                        case 3:
                            value = 6;
                            im.DrawImgSSizeNotCenter(Map.MapImg, 191, xx + 52 * size, yy + 63 * size, size);
                            break;
                    }

                    fText = Integer.toString(price);
                    im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 147, xx + 382 * size, yy + 88 * size, size);
                    im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 146, xx + 383 * size, yy + 107 * size, size);
                    im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 153, xx + 275 * size, yy + 146 * size, size);

                    fm.SetFont(2, 18, 255, 255, 255, 255);
                    fm.SetStrokeColor(0, 0, 0, 255);
                    tempT = String.format(Messages.getString("MenuAdd.22"), value);
                    fm.DrawStrSize(tempT, xx + 411 * size, yy + 230 * size, 0, -2, size, size);
                } else {
                    switch (Sub_Ruby_Num) {
                        case 2:
                            value = 1;
                            im.DrawImgSSizeNotCenter(Map.MapImg, 192, xx + 350 * size, yy + 50 * size, size);
                            break;
                        case 3:
                            value = 6;
                            im.DrawImgSSizeNotCenter(Map.MapImg, 191, xx + 341 * size, yy + 63 * size, size);
                            break;
                    }

                    fText = Integer.toString(price);
                    im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 147, xx + 107 * size, yy + 88 * size, size);
                    im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 146, xx + 105 * size, yy + 107 * size, size);
                    im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 153, xx + 275 * size, yy + 146 * size, size);

                    fm.SetFont(2, 18, 255, 255, 255, 255);
                    fm.SetStrokeColor(0, 0, 0, 255);
                    tempT = String.format(Messages.getString("MenuAdd.22"), value);
                    fm.DrawStrSize(tempT, xx + 134 * size, yy + 230 * size, 0, -2, size, size);
                }
                break;

        }




        // The buttons are drawn after the switch for every Sub_Ruby_State. For an unknown state
        // fText is still empty, so the price spot stays blank.
        fm.SetFont(1, 32, 255, 255, 255, 255);
        if (SubMode == 0) {
            tempT = Messages.getString("SubPopup.148");
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 44 * size, yy + 268 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(tempT, xx + (GameMain.CommonImg.si[10].wid / 2 + 44) * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 268) * size, 20, -2, size, size);
            tempT = Messages.getString("SubPopup.149");
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 299 * size, yy + 268 * size, size);
            fm.SetStrokeColor(0, 0, 0, 255);
            // In mode 0 the right label sits at a fixed x of 372 instead of the button centre.
            // That leaves room for the frame 39 icon, drawn 35 by 40 at x 407, and for the price
            // at 469.
            fm.DrawStrSize(tempT, xx + 372 * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 268) * size, 20, -2, size, size);
            im.DrawImgS(GameMain.CommonImg, 39, xx + 407 * size, yy + 279 * size, 35 * size, 40 * size);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(fText, xx + 469 * size, yy + (GameMain.CommonImg.si[10].hei / 2 + 268) * size, 20, -2, size, size);
        } else {
            tempT = Messages.getString("SubPopup.148");
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 44, yy + 268, 30000, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(tempT, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
            tempT = Messages.getString("SubPopup.149");
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 299, yy + 268, 30005, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            // Mode 1 places the label, icon and price 73, 108 and 170 btsize-units from btx. These
            // are 372, 407 and 469 minus the button's left offset 299, so both modes line up.
            fm.DrawStrSize(tempT, menu.mUI.btx + 73 * menu.mUI.btsize, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
            im.DrawImgS(GameMain.CommonImg, 39, menu.mUI.btx + 108 * menu.mUI.btsize, menu.mUI.bty + 11 * menu.mUI.btsize, 35 * menu.mUI.btsize, 40 * menu.mUI.btsize);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(fText, menu.mUI.btx + 170 * menu.mUI.btsize, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }


    }

    /**
     * State 50. Opens at full size, so it becomes tappable after one tick. The amount shown is
     * (King_Level[0] - 1) * 2000 + 10000: level 1 gives 10000 and level 5 gives 18000. Its buttons
     * use ids 30051 and 30000.
     */
    void DrawBTUpBuyGold() {
        float size = SubSize / SubTargetSize;

        String fText;

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);


        fText = Messages.getString("MenuAdd.11");
        fm.SetFont(1, 56, 244, 159, 10, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 44 * size, 20, -5, size, size);

        // MenuImg frames 285, 2 and 217 are drawn through DrawImgS at explicit scaled widths and
        // heights, not at their own size.
        im.DrawImgS(MenuUI.MenuImg, 285, xx + 31 * size, yy + 86 * size, 531 * size, 157 * size);


        im.DrawImgS(MenuUI.MenuImg, 2, xx + 120 * size, yy + 110 * size, 71 * size, 81 * size);
        im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 80, xx + 243 * size, yy + 130 * size, size);
        im.DrawImgS(MenuUI.MenuImg, 217, xx + 319 * size, yy + 100 * size, 182 * size, 108 * size);

        fText = Messages.getString("MenuAdd.19");
        fm.SetFont(2, 30, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(fText, xx + 108 * size, yy + 204 * size, 0, -2, size, size);
        // The amount passes through Utils.GetMoneyNumber and the MenuAdd.28 format. King_Level[0]
        // must be set, or level 0 would give 8000.
        fText = String.format(Messages.getString("MenuAdd.28"), Utils.GetMoneyNumber((GameMain.mydata.King_Level[0] - 1) * 2000 + 10000));
        fm.SetFont(2, 36, 255, 255, 0, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(fText, xx + 332 * size, yy + 198 * size, 0, -2, size, size);

        fText = Messages.getString("MenuAdd.15");
        fm.SetFont(2, 18, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(fText, xx + 177 * size, yy + 258 * size, 0, -2, size, size);

        if (SubMode == 0) {
            im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 286, xx + 178 * size, yy + 288 * size, size);
            fText = Messages.getString("MenuAdd.25");
            fm.SetFont(1, 30, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(fText, xx + 339 * size, yy + 303 * size, 0, -2, size, size);
        } else {
            menu.mUI.DrawButton(MenuUI.MenuImg, 286, xx + 178, yy + 288, 30051, 0);
            fText = Messages.getString("MenuAdd.25");
            fm.SetFont(1, 30, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            // The mode-1 label sits 161 and 15 btsize-units from the button corner, the same point
            // as 339,303 minus the 178,288 offset used in mode 0.
            fm.DrawStrSize(fText, menu.mUI.btx + 161 * menu.mUI.btsize, menu.mUI.bty + 15 * menu.mUI.btsize, 0, -2, menu.mUI.btsize, menu.mUI.btsize);

            // The MenuImg 78 button is placed 20 units left of the panel edge and has no mode-0
            // image, so it shows only once the popup takes taps.
            menu.mUI.DrawButton(MenuUI.MenuImg, 78, xx - 20, yy + 310, 30000, 0);
        }


    }

    /**
     * State 51. Same layout with MenuImg frame 228, the MenuAdd.12 title and button id 30052.
     */
    void DrawBTUpBuyCandy() {
        float size = SubSize / SubTargetSize;

        String fText;

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);

        fText = Messages.getString("MenuAdd.12");
        fm.SetFont(1, 56, 244, 159, 10, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 44 * size, 20, -5, size, size);
        im.DrawImgS(MenuUI.MenuImg, 285, xx + 31 * size, yy + 86 * size, 531 * size, 157 * size);

        im.DrawImgS(MenuUI.MenuImg, 2, xx + 120 * size, yy + 110 * size, 71 * size, 81 * size);
        im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 80, xx + 243 * size, yy + 130 * size, size);
        im.DrawImgS(MenuUI.MenuImg, 228, xx + 319 * size, yy + 100 * size, 182 * size, 108 * size);


        fText = Messages.getString("MenuAdd.19");
        fm.SetFont(2, 30, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(fText, xx + 108 * size, yy + 204 * size, 0, -2, size, size);
        // The amount is (King_Level[0] - 1) * VER_CONFIG.CANDY_TRADE_VALUE + 1000, so level 1
        // shows 1000 whatever the trade value is.
        fText = String.format(Messages.getString("MenuAdd.28"), Utils.GetMoneyNumber((GameMain.mydata.King_Level[0] - 1) * VER_CONFIG.CANDY_TRADE_VALUE + 1000));
        fm.SetFont(2, 36, 255, 255, 0, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(fText, xx + 332 * size, yy + 198 * size, 0, -2, size, size);

        fText = Messages.getString("MenuAdd.16");
        fm.SetFont(2, 18, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(fText, xx + 177 * size, yy + 258 * size, 0, -2, size, size);

        if (SubMode == 0) {
            im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 286, xx + 178 * size, yy + 288 * size, size);
            fText = Messages.getString("MenuAdd.25");
            fm.SetFont(1, 30, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(fText, xx + 339 * size, yy + 303 * size, 0, -2, size, size);
        } else {
            menu.mUI.DrawButton(MenuUI.MenuImg, 286, xx + 178, yy + 288, 30052, 0);
            fText = Messages.getString("MenuAdd.25");
            fm.SetFont(1, 30, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(fText, menu.mUI.btx + 161 * menu.mUI.btsize, menu.mUI.bty + 15 * menu.mUI.btsize, 0, -2, menu.mUI.btsize, menu.mUI.btsize);

            menu.mUI.DrawButton(MenuUI.MenuImg, 78, xx - 20, yy + 310, 30000, 0);
        }

    }

    /**
     * State 52. Shows the fixed MenuAdd.27 text instead of a computed amount, MenuImg frame 283,
     * and button id 30053 with the MenuAdd.26 label.
     */
    void DrawBTUpBuyTrumpet() {
        float size = SubSize / SubTargetSize;

        String fText;

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);

        fText = Messages.getString("MenuAdd.13");
        fm.SetFont(1, 56, 244, 159, 10, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 44 * size, 20, -5, size, size);
        im.DrawImgS(MenuUI.MenuImg, 285, xx + 31 * size, yy + 86 * size, 531 * size, 157 * size);

        im.DrawImgS(MenuUI.MenuImg, 2, xx + 120 * size, yy + 110 * size, 71 * size, 81 * size);
        im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 80, xx + 243 * size, yy + 130 * size, size);
        im.DrawImgS(MenuUI.MenuImg, 283, xx + 319 * size, yy + 100 * size, 182 * size, 108 * size);


        fText = Messages.getString("MenuAdd.20");
        fm.SetFont(2, 30, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(fText, xx + 108 * size, yy + 204 * size, 0, -2, size, size);
        fText = Messages.getString("MenuAdd.27");
        fm.SetFont(2, 36, 255, 255, 0, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(fText, xx + 332 * size, yy + 198 * size, 0, -2, size, size);
        fText = Messages.getString("MenuAdd.17");
        fm.SetFont(2, 18, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(fText, xx + 177 * size, yy + 258 * size, 0, -2, size, size);

        if (SubMode == 0) {
            im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 286, xx + 178 * size, yy + 288 * size, size);
            fText = Messages.getString("MenuAdd.26");
            fm.SetFont(1, 30, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(fText, xx + 339 * size, yy + 303 * size, 0, -2, size, size);
        } else {
            menu.mUI.DrawButton(MenuUI.MenuImg, 286, xx + 178, yy + 288, 30053, 0);
            fText = Messages.getString("MenuAdd.26");
            fm.SetFont(1, 30, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(fText, menu.mUI.btx + 161 * menu.mUI.btsize, menu.mUI.bty + 15 * menu.mUI.btsize, 0, -2, menu.mUI.btsize, menu.mUI.btsize);
            menu.mUI.DrawButton(MenuUI.MenuImg, 78, xx - 20, yy + 310, 30000, 0);
        }

    }

    /**
     * State 53. Same as the trumpet version, with frame 284, the MenuAdd.14 title and button id
     * 30054.
     */
    void DrawBTUpBuyPVPTrumpet() {
        float size = SubSize / SubTargetSize;

        String fText;

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 358 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);

        fText = Messages.getString("MenuAdd.14");
        fm.SetFont(1, 56, 244, 159, 10, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(fText, Menu.WIDTH / 2, yy + 44 * size, 20, -5, size, size);

        im.DrawImgS(MenuUI.MenuImg, 285, xx + 31 * size, yy + 86 * size, 531 * size, 157 * size);

        im.DrawImgS(MenuUI.MenuImg, 2, xx + 120 * size, yy + 110 * size, 71 * size, 81 * size);
        im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 80, xx + 243 * size, yy + 130 * size, size);
        im.DrawImgS(MenuUI.MenuImg, 284, xx + 319 * size, yy + 100 * size, 182 * size, 108 * size);


        fText = Messages.getString("MenuAdd.20");
        fm.SetFont(2, 30, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(fText, xx + 108 * size, yy + 204 * size, 0, -2, size, size);
        fText = Messages.getString("MenuAdd.27");
        fm.SetFont(2, 36, 255, 255, 0, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(fText, xx + 332 * size, yy + 198 * size, 0, -2, size, size);
        fText = Messages.getString("MenuAdd.18");
        fm.SetFont(2, 18, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(fText, xx + 177 * size, yy + 258 * size, 0, -2, size, size);

        if (SubMode == 0) {
            im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 286, xx + 178 * size, yy + 288 * size, size);
            fText = Messages.getString("MenuAdd.26");
            fm.SetFont(1, 30, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(fText, xx + 339 * size, yy + 303 * size, 0, -2, size, size);
        } else {
            menu.mUI.DrawButton(MenuUI.MenuImg, 286, xx + 178, yy + 288, 30054, 0);
            fText = Messages.getString("MenuAdd.26");
            fm.SetFont(1, 30, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(fText, menu.mUI.btx + 161 * menu.mUI.btsize, menu.mUI.bty + 15 * menu.mUI.btsize, 0, -2, menu.mUI.btsize, menu.mUI.btsize);
            menu.mUI.DrawButton(MenuUI.MenuImg, 78, xx - 20, yy + 310, 30000, 0);
        }

    }


    /**
     * State 230. Rotates MapImg frame 91 by SubAngle at 1.2 times the content scale, under
     * additive blending, behind MenuImg_Global frame 6. The panel is centred on y 338 and the
     * button uses id 20050.
     */
    private void DrawGetIllustration() {
        float size = SubSize / SubTargetSize;

        String fText;

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        float yy = 338 - (GameMain.CommonImg.si[1].hei / 2 * SubSize);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);

        GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
        im.DrawImgSRotateCenterSize(Map.MapImg, 91, xx + 297 * size, yy + 173 * size, Map.MapImg.si[91].wid / 2, Map.MapImg.si[91].hei / 2, SubAngle, 1.2f * size);
        GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

        fm.SetFont(1, 48, 234, 209, 44, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fText = Messages.getString("MenuAdd.39");
        fm.DrawStrSize(fText, xx + 295 * size, yy + 57 * size, 20, -4, size, size);
        im.DrawImgSSizeNotCenter(menu.mUI.MenuImg_Global, 6, xx + 246 * size, yy + 118 * size, 1 * size);


        fm.SetFont(2, 20, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fText = Messages.getString("MenuAdd.40");
        fm.DrawStrSize(fText, xx + 297 * size, yy + 255 * size, 20, -1, size, size);


        fm.SetFont(1, 40, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        if (SubMode == 0) {
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, xx + 170 * size, yy + 271 * size, size);
            fm.DrawStrSize(Messages.getString("MenuAdd.41"), xx + 294 * size, yy + 304 * size, 20, -2, size, size);
        } else {
            menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 170, yy + 271, 20050, 0);
            fm.DrawStrSize(Messages.getString("MenuAdd.41"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }


    }

    /**
     * State 240. Draws frame 0 of PopHelp centred on the screen at scale 1.0, with no dimming and
     * no panel. PopHelp must already have been created by SetSub(240).
     */
    public void DrawHelp() {
        im.DrawImgSSizeCenter(PopHelp, 0, Menu.WIDTH / 2, Menu.HEIGHT / 2, 1.0f);
    }

    /**
     * State 311. Drawn at a fixed scale of 1.0 whatever SubSize is, always with a live DrawButton
     * whose id is 30000. SubTouch checks it at the same 173,278 offset. Popup.GoldGambleAkind 0, 1
     * or 2 picks the Messages key and the VER_CONFIG value passed to Messages.getInt.
     */
    public void DrawBuyGold() {


        String fText = "";
        String fText2 = "";

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * 1.0f)) / 2;
        float yy = 338 - (GameMain.CommonImg.si[1].hei * 1.0f / 2);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, 1);

        im.DrawImgS(menu.mUI.MenuImg_Global, 38, 203 + xx, 43 + yy);

        int GoldAmount;
        // Any other GoldGambleAkind leaves both fText and fText2 empty, so only the button
        // appears.
        switch (Popup.GoldGambleAkind) {
            case 0:
                GoldAmount = Messages.getInt("SAM_GOLD_COUNT_1", VER_CONFIG.BUY_TO_GET_GOLD_0);
                fText = String.format(Messages.getString("MenuAdd.67"), GoldAmount);
                // The second line shows Popup.GetGold minus the base amount. Example: GetGold 1200
                // with a base of 1000 shows 200.
                fText2 = String.format(Messages.getString("MenuAdd.80"), Popup.GetGold - GoldAmount);
                break;
            case 1:
                GoldAmount = Messages.getInt("SAM_GOLD_COUNT_2", VER_CONFIG.BUY_TO_GET_GOLD_1);
                fText = String.format(Messages.getString("MenuAdd.67"), GoldAmount);
                fText2 = String.format(Messages.getString("MenuAdd.80"), Popup.GetGold - GoldAmount);
                break;
            case 2:
                GoldAmount = Messages.getInt("SAM_GOLD_COUNT_3", VER_CONFIG.BUY_TO_GET_GOLD_2);
                fText = String.format(Messages.getString("MenuAdd.67"), GoldAmount);
                fText2 = String.format(Messages.getString("MenuAdd.80"), Popup.GetGold - GoldAmount);
                break;
        }

        fm.SetFont(1, 30, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(fText, xx + 296, yy + 208, -3, 20);

        fm.SetFont(1, 24, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(fText2, xx + 296, yy + 240, -3, 20);


        // The button is live from the first frame, because this state has no mode-0 branch and
        // SubTouch does not check SubMode for it.
        menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 173, yy + 278, 30000, 0);
        fm.SetFont(1, 34, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("MenuAdd.41"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);


    }

    /**
     * State 310. The panel scales with SubSize but every inner offset is unscaled. That works
     * because SetSub opens this state already at its 1.1 target. It shows the current and next
     * level and the cost, with buttons 30000 and 30045 that SubTouch checks at the same offsets.
     */
    public void DrawLevelUpTAX() {
        float size = SubSize / SubTargetSize;

        String fText;

        SubPopupBackBlack();

        float xx = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * SubSize)) / 2;
        // Unlike most popups here, the halving comes after multiplying by SubSize. SubTouch's case
        // 310 repeats that formula.
        float yy = (float) 338 - (GameMain.CommonImg.si[1].hei * SubSize / 2);
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, xx, yy, SubSize);

        fm.SetFont(1, 40, 235, 145, 48, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(Messages.getString("MenuAdd.60"), xx + 328, yy + 50, -3, 20);


        fm.SetFont(1, 24, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(Messages.getString("MenuAdd.61"), xx + 328, yy + 103, -2, 20);


        im.DrawImgS(menu.mUI.MenuImg_Global, 20, 228 + xx, 138 + yy);


        fm.SetFont(1, 30, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(Messages.getString("MenuAdd.57"), xx + 305, yy + 159, -2, 0);


        im.DrawImgS(menu.mUI.MenuImg_Global, 44, 313 + xx, 229 + yy);
        im.DrawImgS(menu.mUI.MenuImg_Global, 43, 157 + xx, 206 + yy);
        fText = "Lv." + GameMain.TAX_LEVEL;
        fm.SetFont(1, 22, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(fText, xx + 223, yy + 230, -2, 20);
        // The bonus is 10 percent per level: TAX_LEVEL 3 shows Lv.3 and +30%, and the next-level
        // column shows Lv.4 and +40%.
        fText = "+" + (10 * GameMain.TAX_LEVEL) + "%";
        fm.SetFont(1, 30, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(fText, xx + 223, yy + 260, -2, 20);


        im.DrawImgS(menu.mUI.MenuImg_Global, 43, 367 + xx, 206 + yy);
        fText = "Lv." + (GameMain.TAX_LEVEL + 1);
        fm.SetFont(1, 22, 93, 255, 249, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(fText, xx + 434, yy + 230, -2, 20);
        fText = "+" + ((GameMain.TAX_LEVEL + 1) * 10) + "%";
        fm.SetFont(1, 30, 93, 255, 249, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(fText, xx + 434, yy + 260, -2, 20);


        fm.SetFont(1, 40, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 54, yy + 293, 30000, 0);
        fm.DrawStrSize(Messages.getString("MenuAdd.63"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);

        menu.mUI.DrawButton(GameMain.CommonImg, 10, xx + 354, yy + 293, 30045, 0);
        fm.SetFont(1, 30, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        // The label, icon and cost sit 41, 102 and 172 btsize-units right of the button corner, so
        // they stay together if the button is scaled.
        fm.DrawStrSize(Messages.getString("Popup.360"), menu.mUI.btx + 41 * menu.mUI.btsize, menu.mUI.bty + 16 * menu.mUI.btsize, 0, -3, menu.mUI.btsize, menu.mUI.btsize);

        im.DrawImgS(menu.mUI.MenuImg_Global, 21, menu.mUI.btx + 102 * menu.mUI.btsize, menu.mUI.bty + 11 * menu.mUI.btsize, 35 * menu.mUI.btsize, 44 * menu.mUI.btsize);

        // The cost comes from GameMain.TAX_LEVELUP_PAY at the current level, so TAX_LEVEL must be
        // less than that array's length.
        fText = String.format("%d", GameMain.TAX_LEVELUP_PAY[GameMain.TAX_LEVEL]);
        fm.SetFont(1, 30, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(fText, menu.mUI.btx + 172 * menu.mUI.btsize, menu.mUI.bty + 33 * menu.mUI.btsize, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
    }


}
