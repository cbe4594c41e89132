/*
 * Draws pieces of the game's menu screens through the shared ImageProcess im and FontManager fm: a
 * fading intro for the history mode with six general slots, sprites with shadows, stat text lines
 * for kings and soldiers, pet icons, and the gold and ruby shop pages. Nothing is returned except
 * the stat strings; each method reads player state from GameMain.mydata and draws right away. The
 * static MenuImg, DisplayRubyMileage and NowKing are shared with the rest of the menu code. The
 * shop loops read btx, bty, btw, bth and btsize right after each DrawButton call to centre the
 * price label on that button.
 */
package com.landetix.sd3.menu;

import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.KingStat;
import com.landetix.sd3.game.PetInfo;
import com.landetix.sd3.game.UnitStat;
import com.landetix.string.Messages;

public class MenuUI {
   public static ImgStack MenuImg;
   static ImgStack MenuImg2;
   public static float DisplayRubyMileage;
   public static int NowKing;

   public float btx, bty, btw, bth, btsize;
   public int historyStartFrame;
   public int[] HistoryGameGeneral;
   private float[][] historyGPox;
   private int GeneralInvenAngle;
   protected ImageProcess im;
   protected FontManager fm;
   private int[] PetChoice;
   ImgStack[] PetIcon;

   private float[] PetHungryFrame;
   private int[][][] SoldierInfo;

   /**
    * historyStartFrame below zero hides the whole animation unless alwaysDraw is set. alwaysDraw
    * also skips both fades and draws everything at full alpha.
    */
   public void DrawHistoryStartAnimation(boolean alwaysDraw) {
      float alp;

      if (historyStartFrame >= 0 || alwaysDraw == true) {
         // The background alpha is frame/50, so frame 25 gives 0.5 and frame 50 onward gives 1.
         if (historyStartFrame < 50 && alwaysDraw == false) // fade in
            alp = 1.0f * historyStartFrame / 50;
         else
            alp = 1.0f;
         // All four channels are set to alp, so colour and transparency fade together.
         ImageProcess.SetGLColor(alp, alp, alp, alp);
         im.DrawImgS(Menu.gMain.LoadingImg, 4, -20, -20, Menu.WIDTH + 40, Menu.HEIGHT + 40); // offset : 20
         im.DrawImgS(Menu.gMain.LoadingImg, 3, 248, 190, 388, 225);
         im.DrawImgS(Menu.gMain.LoadingImg, 3, 541, 139, 254, 148);
         im.DrawImgS(Menu.gMain.LoadingImg, 3, 466, 366, 211, 122);
         im.DrawImgS(Menu.gMain.LoadingImg, 3, 651, 230, 307, 178);
         // The colour is reset to white so the text and icons below are not tinted by the fade.
         ImageProcess.SetGLColor(1, 1, 1, 1);

         if (historyStartFrame > 30 || alwaysDraw == true) { // text
            // The text fade starts 30 frames later: frame 55 gives (55-30)/50 = 0.5, and frame 80
            // onward gives full alpha.
            if (historyStartFrame < 80 && alwaysDraw == false) // fade in
               alp = 1.0f * (historyStartFrame - 30) / 50;
            else
               alp = 1.0f;
            ImageProcess.SetGLColor(alp, alp, alp, alp);
            im.DrawImgS(Menu.gMain.LoadingImg, 5, 333, 217);
            im.DrawImgS(Menu.gMain.LoadingImg, 6, 513, 217);
            im.DrawImgS(Menu.gMain.LoadingImg, 7, 693, 217);
            fm.SetFont(1, 50, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(Messages.getString("MenuUI.42"), 600, 178, -5, 20); //$NON-NLS-1$
            ImageProcess.SetGLColor(1, 1, 1, 1);
         }

         // General Animation
         for (int i = 0; i < 6; i++) {
            // Each historyGPox row holds x, y and a scale in index 2. The frame size, the icon
            // offset (5 or 2 px) and the icon size are all multiplied by that scale.
            float x = historyGPox[i][0];
            float y = historyGPox[i][1];
            im.DrawImgSSizeNotCenter(Menu.gMain.LoadingImg, 9, x, y, 0.82f * historyGPox[i][2]);
            // HistoryGameGeneral[i] chooses an entry of historyGeneralSlot. A negative entry means
            // an empty slot and draws image 8. Otherwise the entry indexes gInven for the general
            // icon.
            if (GameMain.mydata.historyGeneralSlot[HistoryGameGeneral[i]] >= 0)
               DrawGeneralIconButton(GameMain.mydata.gInven.get(GameMain.mydata.historyGeneralSlot[HistoryGameGeneral[i]]),
                     x + 5 * historyGPox[i][2], y + 5 * historyGPox[i][2], 0.57f * historyGPox[i][2], -1, false, false, false, false, false,
                     false, false);
            else {
               im.DrawImgSSizeNotCenter(Menu.gMain.LoadingImg, 8, x + 2 * historyGPox[i][2], y + 2 * historyGPox[i][2], 0.82f * historyGPox[i][2]);
            }
         }
      }
   }

   public void DrawShadowFXG(FXGStack fxg, float x, float y, int frame,
         float fxgsize, float shadowsize, boolean dir) {
      // The shadow is placed using half of image 27's unscaled size and then drawn at twice
      // shadowsize.
      float sx = x - MenuImg.si[27].wid / 2;
      float sy = y - MenuImg.si[27].hei / 2;
      im.DrawImgSSize(MenuImg, 27, sx, sy, 2 * shadowsize); // shadow
      // dir chooses between the directional and the plain scaled FXG draw, both centred on (x, y).
      if (dir)
         im.DrawFXGDirScale(fxg, x, y, fxgsize, frame);
      else
         im.DrawFXGScale(fxg, x, y, fxgsize, frame);
   }

   public void DrawGeneralUpgradeInfo(int GeneralNum, int Level, float x, float y, int type, float size) {
   }

   /**
    * Builds one line of king stat text; num 0, 1, 2 and 10 each pick a line, and any other num
    * returns the default message. For ATT the bonus is the pet stat (truncated to int) plus 5 per
    * KingPowerUp: pet 10 with 2 power-ups appends 20. A bonus is appended only when it is above
    * zero.
    */
   private String GetKingStat(int KingNum, int num) {
      String str = Messages.getString("MenuUI.43"); //$NON-NLS-1$
      int plus;
      switch (num) {
         case 0: // ATT
            str = String.format(Messages.getString("MenuUI.44"), KingStat.ATT(KingNum, GameMain.mydata.King_Level[KingNum])); //$NON-NLS-1$
            plus = (int) PetInfo.GetPetStat(GameMain.mydata.KingType, 13, 0);
            plus += GameMain.mydata.KingPowerUp[KingNum] * 5;
            if (plus > 0)
               str += Messages.getString("MenuUI.45") + plus; //$NON-NLS-1$

            // Only when KingChoice is 1 is kingStat[1].att appended as a further bonus.
            if (GameMain.mydata.KingChoice == 1)
               str += Messages.getString("MenuUI.46") + GameMain.kingStat[GameMain.mydata.KingChoice].att; //$NON-NLS-1$
            break;

         case 1: // FOOD
            str = String.format(Messages.getString("MenuUI.47"), KingStat.FOOD(KingNum, GameMain.mydata.King_Level[KingNum])); //$NON-NLS-1$
            plus = (int) PetInfo.GetPetStat(GameMain.mydata.KingType, 15, 0);
            if (plus > 0)
               str += Messages.getString("MenuUI.48") + plus; //$NON-NLS-1$
            break;

         case 2: // GateHP
            str = String.format(Messages.getString("MenuUI.49"), KingStat.GATEHP(KingNum, GameMain.mydata.King_Level[KingNum])); //$NON-NLS-1$
            plus = (int) PetInfo.GetPetStat(GameMain.mydata.KingType, 7, 0);
            if (plus > 0)
               str += Messages.getString("MenuUI.50") + plus; //$NON-NLS-1$
            break;

         case 10:
            str = Messages.getString("MenuUI.51"); //$NON-NLS-1$
            break;
      }
      return str;
   }

   /**
    * Only num 0 has a case, and it formats text only when that king's att is above zero. Every
    * other input returns the default message.
    */
   private String GetKingBonusStat(int KingNum, int num) {
      String str = Messages.getString("MenuUI.52"); //$NON-NLS-1$
      switch (num) {
         case 0:
            if (GameMain.kingStat[KingNum].att > 0)
               str = String.format(Messages.getString("MenuUI.53"), Messages.getString(Popup.KingName[KingNum]), GameMain.kingStat[KingNum].att); //$NON-NLS-1$
            break;
      }
      return str;
   }

   private String GetSoldierStat(int KingNum, int num, int line) {
      String str = Messages.getString("MenuUI.54"); //$NON-NLS-1$

      switch (line) {
         case 0:
            str = String.format(Messages.getString("MenuUI.55"), SoldierInfo[KingNum][num][1]); //$NON-NLS-1$
            break;
         case 1:
            str = String.format(Messages.getString("MenuUI.56"), SoldierInfo[KingNum][num][2]); //$NON-NLS-1$
            break;
         case 2:
            str = String.format(Messages.getString("MenuUI.57"), SoldierInfo[KingNum][num][0]); //$NON-NLS-1$
            break;

         case 3:
            str = Messages.getString("MenuUI.58"); //$NON-NLS-1$
            switch (num) {
               case 0:
                  str = String.format(Messages.getString("MenuUI.59"), str); //$NON-NLS-1$
                  break;
               case 1:
                  str = String.format(Messages.getString("MenuUI.60"), str); //$NON-NLS-1$
                  break;
               case 2:
                  str = String.format(Messages.getString("MenuUI.61"), str); //$NON-NLS-1$
                  break;
            }
            break;
         case 4: // passive
            // The unit kind comes from the soldier type and its level for this king, so the
            // passive value follows the upgrade level. Types 2 and up share one format, and no
            // passive text is made when Passive[0] is zero or less.
            int kind = UnitStat.KIND(num, GameMain.mydata.Soldier_Level[KingNum][num]);
            GeneralData gdat = GameMain.SData[kind];
            if (gdat.Passive[0] > 0) {
               switch (num) {
                  case 0:
                     str = String.format(Messages.getString("MenuUI.62"), gdat.Passive[0]); //$NON-NLS-1$
                     break;
                  case 1:
                     str = String.format(Messages.getString("MenuUI.64"), gdat.Passive[0]); //$NON-NLS-1$
                     break;
                  default:
                     str = String.format(Messages.getString("MenuUI.66"), gdat.Passive[0]); //$NON-NLS-1$
                     break;
               }
            }
            break;
      }
      return str;
   }

   /**
    * PetLevel is read with NowKing, while KingNum is used only for the isCanBuy check. py shifts
    * every y position up by the same amount.
    */
   private void DrawPetStar(int KingNum, int tab, int num, float py) {
      float size, x, y;

      // Pets at level 30 or more get a glow of image 147 at 3.5 times size, centred on the star
      // position.
      if (GameMain.mydata.PetLevel[NowKing][tab][num] >= 30) {
         size = 3.5f;
         float w = MenuImg.si[147].wid * size;
         float h = MenuImg.si[147].hei * size;
         x = MenuInfo.PetStarPos[tab][num][0] - w / 2;
         y = MenuInfo.PetStarPos[tab][num][1] - h / 2 - py;
         // GL_ONE, GL_ONE makes the glow additive. The next call restores GL_ONE,
         // GL_ONE_MINUS_SRC_ALPHA, which the rest of the drawing expects.
         GLES11.glBlendFunc(1, 1);
         im.DrawImgS(MenuImg, 147, x, y, w, h);
         GLES11.glBlendFunc(1, 771);
      }

      // The chosen pet is drawn at full size and the others at 0.9. The icon's centre point is
      // scaled by the same factor so the icon stays centred on its star position.
      if (num == PetChoice[tab]) size = 1;
      else size = 0.9f;

      x = MenuInfo.PetStarPos[tab][num][0] - PetIcon[tab].si[num].cx * size;
      y = MenuInfo.PetStarPos[tab][num][1] - PetIcon[tab].si[num].cy * size;

      // Pets past the open count for their tab return here, before the icon or any text is drawn.
      if (tab == 1 && num >= VER_CONFIG.PET_GROUND_OPEN_COUNT) return;
      if (tab == 0 && num >= VER_CONFIG.PET_AIR_OPEN_COUNT) return;

      // Unowned pets (level zero or less) are darkened; the colour is reset right after the button
      // is drawn.
      if (GameMain.mydata.PetLevel[NowKing][tab][num] <= 0)
         ImageProcess.SetGLColor(MenuInfo.CLOSE_UNIT_DARK, MenuInfo.CLOSE_UNIT_DARK, MenuInfo.CLOSE_UNIT_DARK, 1);

      int IconType = 4;
      // The button id is num + 130, so each pet slot has its own id.
      DrawButtonSize(PetIcon[tab], num, x, y - py, num + 130, IconType, size);

      if (GameMain.mydata.PetLevel[NowKing][tab][num] <= 0) {
         ImageProcess.SetGLColor(1, 1, 1, 1);
         if (PetInfo.isCanBuy(KingNum, tab, num) == true) {
            // The badge position moves by the extra size that PetHungryFrame[0] adds. With scale
            // 1.2 and width 50, hx = x + 63 + 10.
            float hx = 63 + x + (MenuImg.si[232].wid * PetHungryFrame[0] - MenuImg.si[232].wid);
            float hy = y -16 - py - (MenuImg.si[232].hei * PetHungryFrame[0] - MenuImg.si[232].hei);
            im.DrawImgSSizeNotCenter(MenuImg, 232, hx, hy, PetHungryFrame[0]);
         }
      }

      // The chosen pet gets a ring turned by GeneralInvenAngle, drawn additively at 0.82 scale.
      if (num == PetChoice[tab]) {
         GLES11.glBlendFunc(1, 1);
         im.DrawImgSRotateCenterSize(GameMain.CommonImg, 14, MenuInfo.PetStarPos[tab][num][0],
               MenuInfo.PetStarPos[tab][num][1] - py, GameMain.CommonImg.si[14].wid / 2, GameMain.CommonImg.si[14].hei / 2, GeneralInvenAngle, 0.82f);
         GLES11.glBlendFunc(1, 771);
      }

      if (GameMain.mydata.PetLevel[NowKing][tab][num] > 0) {
         String str;
         // Level 30 or more shows a fixed message in a cyan colour. Lower levels show a prefix
         // followed by the level number.
         if (GameMain.mydata.PetLevel[NowKing][tab][num] >= 30) {
            fm.SetFont(1, 25, 0, 255, 252, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            str = Messages.getString("MenuUI.68"); //$NON-NLS-1$
         } else {
            fm.SetFont(1, 25, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            str = Messages.getString("MenuUI.69") + GameMain.mydata.PetLevel[NowKing][tab][num]; //$NON-NLS-1$
         }
         fm.DrawStr(str, MenuInfo.PetStarPos[tab][num][0], MenuInfo.PetStarPos[tab][num][1] + 42 - py, -2, 20); // level
      } else {
         // Slot 10 shows an extra gold label while it is not owned.
         if (num == 10) {
            fm.SetFont(1, 30, 255, 198, 0, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            String str = Messages.getString("MenuUI.70"); //$NON-NLS-1$
            fm.DrawStr(str, MenuInfo.PetStarPos[tab][num][0], MenuInfo.PetStarPos[tab][num][1] + 45 - py, -2, 20);
         }
      }

      // The badge image index is 95 + ((tab+1)%2)*6 + petExType - 1. Tab 0 with type 2 gives 95 +
      // 6 + 1 = 102, and tab 1 with type 2 gives 96.
      if (num == 10 && GameMain.mydata.petExType[tab] > 0) {
         im.DrawImgS(MenuImg2, 95 + (tab + 1) % 2 * 6 + GameMain.mydata.petExType[tab] - 1, x + 42, y - 42 - py, 49, 50);
      }
   }

   //  ==========================================================shop
   private void DrawShop_Gold() {
      // Six boxes sit 156 px apart starting at x = 132, so box 5 is at 912. Each row of
      // Shop_Gold_Price gives the amount [0], the second text line [2] and the button price [1].
      float x, y;
      String str;
      for (int i = 0; i < 6; i++) {
         x = i * 156 + 132;
         y = 145;
         im.DrawImgS(MenuImg, 35, x, y); // box
         im.DrawImgS(MenuImg, i + 215, MenuInfo.Shop_Gold_Pos[i][0] + x,
               MenuInfo.Shop_Gold_Pos[i][1] + y); // icon
         im.DrawImgS(MenuImg, i + 208, x, 154 + y); // bar
         fm.SetFont(2, 20, 64, 47, 27, 255);
         str = String.format(Messages.getString("MenuUI.71"), Utils//$NON-NLS-1$
               .GetMoneyNumber(PRICE.Shop_Gold_Price[i][0]));
         fm.DrawStr(str, 78 + x, 226 + y, -2, 20);
         fm.SetFont(2, 18, 64, 47, 27, 255);
         str = String.format(Messages.getString("MenuUI.73"), PRICE.Shop_Gold_Price[i][2]); //$NON-NLS-1$
         fm.DrawStr(str, 78 + x, 250 + y, -1, 20);
         // Button ids run from 160 to 165. The label right after it is centred on the box that the
         // btx, bty, btw and bth fields hold after this call.
         DrawButton(MenuImg, 96, x + 9, y + 271, i + 160, 0);
         fm.SetFont(1, 30, 255, 255, 255, 255);
         fm.SetStrokeColor(0, 0, 0, 255);
         str = Utils.GetMoneyNumber(PRICE.Shop_Gold_Price[i][1]) + Messages.getString("MenuUI.75"); //$NON-NLS-1$
         fm.DrawStrSize(str, btx + btw / 2, bty + bth / 2, 20, -3, btsize, btsize);
      }

      fm.SetFont(1, 34, 255, 255, 255, 255);
      fm.SetStrokeColor(0, 0, 0, 255);
      str = Messages.getString("MenuUI.76"); //$NON-NLS-1$
      fm.DrawStr(str, 182, 529, -3, 0);

      // A dark brown track 572×16 is filled first. Image 143 is then drawn cropped to mileage/1000
      // of its width, so a mileage of 250 fills a quarter of it.
      im.SetColor(0.2509804f, 0.18431373f, 0.105882354f, 1);
      im.FillRect(351, 529, 572, 16);

      float w = MenuImg.si[143].wid * DisplayRubyMileage / 1000;
      im.DrawImgS(MenuImg, 143, 351, 529, 0, 0, w, MenuImg.si[143].hei);


      fm.SetFont(2, 18, 220, 202, 153, 255);
      fm.SetStrokeColor(0, 0, 0, 255);
      str = String.format(Messages.getString("MenuUI.77"), //$NON-NLS-1$
            Utils.GetMoneyNumber(PRICE.MILEAGE_REWORD_RUBY));
      fm.DrawStr(str, 349, 549, -1, 0);

      fm.SetFont(2, 17, 255, 255, 255, 255);
      fm.SetStrokeColor(0, 0, 0, 255);
      // The counter reads the current mileage, a separator and the 1000 cap, all run through
      // GetMoneyNumber.
      str = Utils.GetMoneyNumber((int) DisplayRubyMileage)
            + Messages.getString("MenuUI.79") //$NON-NLS-1$
            + Utils.GetMoneyNumber(1000);
      fm.DrawStr(str, 925, 548, -2, 10);

      // The reward icon at the bar's right end, with the MILEAGE_REWORD_RUBY amount written under
      // it.
      im.DrawImgS(MenuImg, 181, 933, 497);

      str = Utils.GetMoneyNumber(PRICE.MILEAGE_REWORD_RUBY);
      fm.SetFont(1, 25, 255, 255, 255, 255);
      fm.SetStrokeColor(0, 0, 0, 255);
      fm.DrawStr(str, 985, 561, -2, 20);
   }

   /**
    * Same layout, mileage bar and button ids (160–165) as the gold shop, but it reads
    * Shop_Ruby_Price and uses icons 221–226.
    */
   private void DrawShop_Ruby(int type) {
      float x, y;
      String str;
      for (int i = 0; i < 6; i++) {
         x = i * 156 + 132;
         y = 145;
         im.DrawImgS(MenuImg, 35, x, y); // box
         im.DrawImgS(MenuImg, i + 221, MenuInfo.Shop_Ruby_Pos[i][0] + x, MenuInfo.Shop_Ruby_Pos[i][1] + y); // icon

         // first purchase of the month shows double amount
         if (type == 0 && (i == 3 || i == 4) && GameMain.mydata.LastPurchaseMonth != GameMain.mydata.NowMonth) {
            im.DrawImgS(MenuImg, 60, x, 9 + y);
            fm.SetFont(2, 20, 151, 0, 224, 255);
            str = String.format(Messages.getString("MenuUI.80"), //$NON-NLS-1$
                  Utils.GetMoneyNumber(PRICE.Shop_Ruby_Price[i][0] * 2));
            fm.DrawStr(str, 78 + x, 226 + y, -1, 20);
         } else {
            im.DrawImgS(MenuImg, i + 208, x, 154 + y); // bar
            fm.SetFont(2, 20, 64, 47, 27, 255);
            str = String.format(Messages.getString("MenuUI.82"), //$NON-NLS-1$
                  Utils.GetMoneyNumber(PRICE.Shop_Ruby_Price[i][0]));

            fm.DrawStr(str, 78 + x, 226 + y, -1, 20);
         }

         fm.SetFont(2, 18, 64, 47, 27, 255);
         str = String.format(Messages.getString("MenuUI.84"), //$NON-NLS-1$
               PRICE.Shop_Ruby_Price[i][2]);
         fm.DrawStr(str, 78 + x, 250 + y, -1, 20);
         DrawButton(MenuImg, 96, x + 9, y + 271, i + 160, 0);
         fm.SetFont(1, 30, 255, 255, 255, 255);
         fm.SetStrokeColor(0, 0, 0, 255);
         str = Utils.GetMoneyNumber(PRICE.Shop_Ruby_Price[i][1])
               + Messages.getString("MenuUI.86"); //$NON-NLS-1$
         fm.DrawStrSize(str, btx + btw / 2, bty + bth / 2, 20, -3, btsize, btsize);
      }

      fm.SetFont(1, 34, 255, 255, 255, 255);
      fm.SetStrokeColor(0, 0, 0, 255);
      str = Messages.getString("MenuUI.87"); //$NON-NLS-1$
      fm.DrawStr(str, 182, 529, -3, 0);

      im.SetColor(0.2509804f, 0.18431373f, 0.105882354f, 1);
      im.FillRect(351, 529, 572, 16);

      float w = MenuImg.si[143].wid * DisplayRubyMileage / 1000;
        im.DrawImgS(MenuImg, 143, 351, 529, 0, 0, w, MenuImg.si[143].hei);


      fm.SetFont(2, 18, 220, 202, 153, 255);
      fm.SetStrokeColor(0, 0, 0, 255);
      str = String.format(Messages.getString("MenuUI.88"), //$NON-NLS-1$
            Utils.GetMoneyNumber(PRICE.MILEAGE_REWORD_RUBY));
      fm.DrawStr(str, 349, 549, -1, 0);

      fm.SetFont(2, 17, 255, 255, 255, 255);
      fm.SetStrokeColor(0, 0, 0, 255);
      str = Utils.GetMoneyNumber((int) DisplayRubyMileage)
            + Messages.getString("MenuUI.90") //$NON-NLS-1$
            + Utils.GetMoneyNumber(1000);
      fm.DrawStr(str, 925, 548, -2, 10);

      im.DrawImgS(MenuImg, 181, 933, 497);
      str = Utils.GetMoneyNumber(PRICE.MILEAGE_REWORD_RUBY);
      fm.SetFont(1, 25, 255, 255, 255, 255);
      fm.SetStrokeColor(0, 0, 0, 255);

      fm.DrawStr(str, 985, 561, -2, 20);

      // Only type 0 draws the extra small note under the boxes, the same type that enables the
      // doubled display.
      if (type == 0) {
         fm.SetFont(2, 14, 188, 165, 125, 255);
         fm.DrawStr(Messages.getString("MenuUI.91"), 146, 499, -1, 0); //$NON-NLS-1$
      }
   }
}
