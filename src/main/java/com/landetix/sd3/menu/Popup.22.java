package com.landetix.sd3.menu;
import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.string.Messages;

@SuppressWarnings("ALL")
public class Popup {

    //파일 선언부
    protected ImgStack PopupImg;

    protected Menu menu;
    protected ImageProcess im;

    //팝업창변수
    protected FontManager fm;
    public int Choice;
    public int PopMode;

    ImgStack ThiefLeagueReward = null;

    private float[] groupScroll;
    protected float PopSize;
    protected float PopTargetSize;

    private void DrawThiefLeagueRewardInfo() {
        // Offsets below are in pixels of the panel at PopTargetSize. DSize rescales them to the
        // current PopSize. With PopSize 0.5 and a target of 1.0, an offset of 356 lands 178 from
        // x.
        final float DSize = PopSize / PopTargetSize;

        PopupBackBlack();

        float x = (Menu.WIDTH - PopupImg.si[0].wid * PopSize) / 2;
        // The panel is centred horizontally, and vertically around screen row 338.
        float y = 338 - (PopupImg.si[0].hei / 2) * PopSize;
        im.DrawImgSSizeNotCenter(PopupImg, 0, x, y, PopSize);
        fm.SetFont(2, 30, 234, 209, 44, 0xff);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.602"), x + 356 * DSize, y + 42 * DSize,
                20, -3, DSize, DSize);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.603"), x + 790 * DSize, y + 42 * DSize,
                20, -3, DSize, DSize);

        for (int i = 0; i < 6; i++) {
            // This is a 2-column by 3-row grid, with i / 3 as the column and i % 3 as the row. For
            // i = 4 the offset is (372, 179).
            float sx = x + ((i / 3) * 275 + 97) * DSize;
            float sy = y + ((i % 3) * 109 + 70) * DSize;
            im.DrawImgSSizeNotCenter(ThiefLeagueReward, i, sx, sy, DSize);
        }

        float sx = x + 677 * DSize;
        for (int i = 0; i < 5; i++) {
            float sy = y + (i * 66 + 70) * DSize;
            // The second column holds images 6 to 10.
            im.DrawImgSSizeNotCenter(ThiefLeagueReward, i + 6, sx, sy, DSize);
        }

        fm.SetFont(2, 17, 255, 255, 255, 0xff);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.604"), Menu.WIDTH / 2, y + 413 * DSize,
                20, -1, DSize, DSize);

        // 확인버튼
        if (PopMode == 0) {
            im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x - 7 * DSize, y + 386 * DSize, DSize);
        } else {
            menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7, y + 386, 20050, 0);
        }
    }

    // 시즌별 이벤트 팝업
    ImgStack EventImg = null;
    private void DrawSeasonEvent() {
        String str;
        final float DSize = PopSize / PopTargetSize;

        PopupBackBlack();

        float x = (Menu.WIDTH - EventImg.si[0].wid * PopSize) / 2;
        float y = 338 - (EventImg.si[0].hei / 2) * PopSize;
        im.DrawImgSSizeNotCenter(EventImg, 0, x, y, PopSize);

        // 이벤트 진행 수
        fm.SetFont(2, 26, 0xff, 0xff, 0xff, 0xff);
        fm.SetStrokeColor(0, 0, 0, 255);
        str = GameMain.mydata.eventNowCount + Messages.getString("Popup.605");
        fm.DrawStrSize(str, x + 190 * DSize, y + 69 * DSize,
                20, -2, DSize, DSize);

        // 이벤트 진행도
        float h = ((float) EventImg.si[3].hei * GameMain.mydata.eventTotalCount / 200f);
        if (h > EventImg.si[3].hei) {
            h = EventImg.si[3].hei;
        }
        // Only the bottom h rows of the source are drawn, moved down by sy, so the bar grows
        // upward from its base.
        float sy = EventImg.si[3].hei - h;
        im.DrawImgS(EventImg, 3, x + 885 * DSize, y + (147 + sy) * DSize,
                0, sy, EventImg.si[3].wid, h, EventImg.si[3].wid * DSize, h * DSize);
        // The marker and its label sit at the next goal still ahead: 50, 100 or 200. A count of 70
        // puts the marker at the 100/200 height.
        if (GameMain.mydata.eventTotalCount < 50) {
            h = EventImg.si[3].hei * 50 / 200f;
            sy = EventImg.si[3].hei - h;
            im.DrawImgSSizeNotCenter(EventImg, 4, x + 885 * DSize, y + (121 + sy) * DSize, DSize);
            fm.SetFont(2, 16, 0xff, 0xff, 0xff, 0xff);
            fm.SetStrokeColor(0, 0, 0, 255);
            str = Messages.getString("Popup.606");
            fm.DrawStrSize(str, x + 950 * DSize, y + (121 + sy + 47) * DSize,
                    20, -2, DSize, DSize);
        } else if (GameMain.mydata.eventTotalCount < 100) {
            h = EventImg.si[3].hei * 100 / 200f;
            sy = EventImg.si[3].hei - h;
            im.DrawImgSSizeNotCenter(EventImg, 4, x + 885 * DSize, y + (121 + sy) * DSize, DSize);
            fm.SetFont(2, 16, 0xff, 0xff, 0xff, 0xff);
            fm.SetStrokeColor(0, 0, 0, 255);
            str = Messages.getString("Popup.607");
            fm.DrawStrSize(str, x + 950 * DSize, y + (121 + sy + 47) * DSize,
                    20, -2, DSize, DSize);
        } else if (GameMain.mydata.eventTotalCount < 200) {
            h = EventImg.si[3].hei * 200 / 200f;
            sy = EventImg.si[3].hei - h;
            im.DrawImgSSizeNotCenter(EventImg, 4, x + 885 * DSize, y + (121 + sy) * DSize, DSize);
            fm.SetFont(2, 16, 0xff, 0xff, 0xff, 0xff);
            fm.SetStrokeColor(0, 0, 0, 255);
            str = Messages.getString("Popup.608");
            fm.DrawStrSize(str, x + 950 * DSize, y + (121 + sy + 47) * DSize,
                    20, -2, DSize, DSize);
        } else {
            // Additive blending makes the completion glow brighten what lies under it. The next
            // line restores the premultiplied-alpha blend; without that, every later draw would
            // also be additive.
            GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
            im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 188, x + 855 * DSize, y + 42 * DSize, DSize);
            GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
        }

        // 이벤트 진행상태
        fm.SetFont(2, 16, 0xff, 0xff, 0xff, 0xff);
        fm.SetStrokeColor(35, 12, 0, 255);
        // At 200 or more the text is fixed and carries no count.
        if (GameMain.mydata.eventTotalCount < 50) {
            str = GameMain.mydata.eventTotalCount + Messages.getString("Popup.609");
        } else if (GameMain.mydata.eventTotalCount < 100) {
            str = GameMain.mydata.eventTotalCount + Messages.getString("Popup.610");
        } else if (GameMain.mydata.eventTotalCount < 200) {
            str = GameMain.mydata.eventTotalCount + Messages.getString("Popup.611");
        } else {
            str = Messages.getString("Popup.612");
        }
        fm.DrawStrSize(str, x + 898 * DSize, y + 405 * DSize,
                20, -2, DSize, DSize);

        // 확인버튼
        if (PopMode == 0) {
            im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x - 7 * DSize, y + 386 * DSize, DSize);
            im.DrawImgSSizeNotCenter(EventImg, 1, x + 246 * DSize, y + 272 * DSize, DSize);
            im.DrawImgSSizeNotCenter(EventImg, 2, x + 649 * DSize, y + 272 * DSize, DSize);
        } else {
            menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7, y + 386, 20050, 0);
            menu.mUI.DrawButton(EventImg, 1, x + 246, y + 272, 20600, 0);
            menu.mUI.DrawButton(EventImg, 2, x + 649, y + 272, 20601, 0);
        }
    }

    //장수회수
    FXGStack General_Remake_Effect = null;
    /**
     * -100 marks the effect as idle, which shows the base text and the price button. Any value of
     * 0 or more is the frame drawn at the bottom. Values from -99 to -1 show neither the price
     * button nor the effect.
     */
    public static int GeneralRemakeFrame = -100;

    protected float PopAngle;
    private void DrawGeneralRemake() {
        String str;
        final float DSize = PopSize / PopTargetSize;
        // Choice must be a valid index into gInven.
        final GeneralInven gi = GameMain.mydata.gInven.get(Choice);

        PopupBackBlack();

        float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
        float y = 338 - (GameMain.CommonImg.si[1].hei / 2) * PopSize;
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

        // 도형
        im.DrawImgSRotateCenterSize(MenuUI.MenuImg, 97, x + 357 * DSize, y + 226 * DSize,
                MenuUI.MenuImg.si[97].wid / 2, MenuUI.MenuImg.si[97].hei / 2, PopAngle, DSize);

        // 장수이펙트
        im.DrawFXGDirScale(menu.mUI.GeneralFXG[0][3], Menu.WIDTH / 2, y + 300 * DSize, 0.65f * DSize, menu.mUI.GeneralFxgData[0][3][7]);

        fm.SetFont(1, 44, 255, 195, 59, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.613"), Menu.WIDTH / 2, y + 51 * DSize,
                20, -4, DSize, DSize);

        fm.SetFont(2, 19, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        if (GeneralRemakeFrame == -100) {
            // Num / 1000 is the tier, and it also indexes GENERAL_REMAKE_PRICE below. Num 3012
            // gives tier 3 and shows 5 here, or 7 in the other text. PRICE needs an entry for
            // every tier that can occur.
            str = String.format(Messages.getString("Popup.614"), gi.Num / 1000 + 2);
        } else {
            str = String.format(Messages.getString("Popup.615"), gi.Num / 1000 + 4);
        }
        fm.DrawStrSize(str, Menu.WIDTH / 2, y + 102 * DSize,
                20, -2, DSize, DSize);
        fm.SetFont(2, 19, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        str = Messages.getString("Popup.616");
        fm.DrawStrSize(str, Menu.WIDTH / 2, y + 122 * DSize,
                20, -2, DSize, DSize);
        int price = PRICE.GENERAL_REMAKE_PRICE[gi.Num / 1000];
        str = Utils.GetMoneyNumber(price);

        // 비용
        fm.SetFont(1, 30, 0xff, 0xff, 0xff, 0xff);
        fm.SetStrokeColor(0, 0, 0, 255);
        if (PopMode == 0) {
            im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x - 7 * DSize, y + 392 * DSize, DSize);
            im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 118, x + 230 * DSize, y + 339 * DSize, DSize);

            // The 42-wide coin, a 6 gap and the text are centred as one group on offset 395. The
            // text then starts 48 (42 + 6) after the coin.
            float x1 = x + (395 - (42 + FontManager.GetStrWidth(str, -1) + 6) / 2) * DSize;
            im.DrawImgS(GameMain.CommonImg, 38, x1, y + 347 * DSize, 42 * DSize, 43 * DSize);
            x1 += 48 * DSize;
            fm.DrawStrSize(str, x1, y + 353 * DSize,
                    0, -2, DSize, DSize);
        } else {
            menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7, y + 392, 20050, 0);
            if (GeneralRemakeFrame == -100) {
                menu.mUI.DrawButton(MenuUI.MenuImg2, 118, x + 230, y + 339, 20700, 0);
                float w = 42 + FontManager.GetStrWidth(str, -1) + 6;
                // btx, bty and btsize are read right after the DrawButton call above, so this cost
                // label follows that button's position and scale. Keep the two calls together. The
                // icon and text are centred on offset 165 of the button.
                float x1 = menu.mUI.btx + (165 - w / 2) * menu.mUI.btsize;
                im.DrawImgS(GameMain.CommonImg, 38, x1, menu.mUI.bty + 8 * menu.mUI.btsize, 42 * menu.mUI.btsize, 43 * menu.mUI.btsize);
                x1 += 48 * menu.mUI.btsize;
                fm.DrawStrSize(str, x1, menu.mUI.bty + 14 * menu.mUI.btsize,
                        0, -2, menu.mUI.btsize, menu.mUI.btsize);
            }
        }

        if (GeneralRemakeFrame >= 0) {
            im.DrawFXG(General_Remake_Effect, 0, 0, GeneralRemakeFrame);
        }
    }

    private void DrawGeneralRemakeNew() {
        String str;
        final float DSize = PopSize / PopTargetSize;
        GeneralInven gi = GameMain.mydata.gInven.get(Choice);

        PopupBackBlack();

        float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
        float y = 338 - (GameMain.CommonImg.si[1].hei / 2) * PopSize;
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

        // 도형
        im.DrawImgSRotateCenterSize(MenuUI.MenuImg, 97, x + 357 * DSize, y + 226 * DSize,
                MenuUI.MenuImg.si[97].wid / 2, MenuUI.MenuImg.si[97].hei / 2, PopAngle, DSize);

        fm.SetFont(1, 44, 255, 195, 59, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.778"), Menu.WIDTH / 2, y + 51 * DSize,
                20, -4, DSize, DSize);

        fm.SetFont(2, 19, 255, 251, 184, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        str = Messages.getString("Popup.779");
        fm.DrawStrSize(str, Menu.WIDTH / 2, y + 85 * DSize,
                20, -2, DSize, DSize);

        fm.SetFont(2, 19, 255, 251, 184, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        str = Messages.getString("Popup.780");
        fm.DrawStrSize(str, Menu.WIDTH / 2, y + 107 * DSize,
                20, -2, DSize, DSize);

        int price = PRICE.GENERAL_REMAKE_PRICE[gi.Num / 1000];
        str = Utils.GetMoneyNumber(price);

        // 비용
        fm.SetFont(1, 30, 0xff, 0xff, 0xff, 0xff);
        fm.SetStrokeColor(0, 0, 0, 255);
        if (PopMode == 0) {
            im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x - 7 * DSize, y + 392 * DSize, DSize);
            im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 118, x + 230 * DSize, y + 339 * DSize, DSize);

            float x1 = x + (395 - (42 + FontManager.GetStrWidth(str, -1) + 6) / 2) * DSize;
            im.DrawImgS(GameMain.CommonImg, 38, x1, y + 347 * DSize, 42 * DSize, 43 * DSize);
            x1 += 48 * DSize;
            fm.DrawStrSize(str, x1, y + 353 * DSize,
                    0, -2, DSize, DSize);

            im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, 216, x + 59 * DSize, y + 100 * DSize, DSize);
            im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, 217, x + 412 * DSize, y + 100 * DSize, DSize);
            im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, 218, x + 59 * DSize, y + 100 * DSize, 3 * DSize);
        } else {
            menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7, y + 392, 20050, 0);
            menu.mUI.DrawButton(MenuUI.GuildMenuImg, 216, x + 59, y + 100, 20701, 0);
            menu.mUI.DrawButton(MenuUI.GuildMenuImg, 217, x + 412, y + 100, 20702, 0);

            float cx = x;
            // GeneralRemakeChoice 0 or 1 moves the selection marker to the matching option. Any
            // other value leaves it at x.
            switch (MenuUI.GeneralRemakeChoice) {
                case 0:
                    cx += 59;
                    break;
                case 1:
                    cx += 412;
                    break;
                default:
                    break;
            }
            im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, 218, cx * DSize, y + 100 * DSize, 3 * DSize);

            if (GeneralRemakeFrame == -100) {
                menu.mUI.DrawButton(MenuUI.MenuImg2, 118, x + 230, y + 339, 20703, 0);
                float w = 42 + FontManager.GetStrWidth(str, -1) + 6;
                float x1 = menu.mUI.btx + (165 - w / 2) * menu.mUI.btsize;
                im.DrawImgS(GameMain.CommonImg, 38, x1, menu.mUI.bty + 8 * menu.mUI.btsize, 42 * menu.mUI.btsize, 43 * menu.mUI.btsize);
                x1 += 48 * menu.mUI.btsize;
                fm.DrawStrSize(str, x1, menu.mUI.bty + 14 * menu.mUI.btsize,
                        0, -2, menu.mUI.btsize, menu.mUI.btsize);
            }
        }

        if (GeneralRemakeFrame >= 0) {
            im.DrawFXG(General_Remake_Effect, 0, 0, GeneralRemakeFrame);
        }
    }

    //매일이벤트
    ImgStack DailyImg = null;

    private void DrawDailyRandomBox() {
        // This popup uses fixed, unscaled coordinates.
        float x = 242;
        float y = 179;

        PopupBackBlack();
        im.DrawImgS(DailyImg, 0, x, y);

        // 버튼
        menu.mUI.DrawButton(DailyImg, 1, x + 506, y + 290, 20310, 0); //랜덤상자 정보
        menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 22, y + 326, 20050, 0); //확인버튼
    }

    //길드_괴수_그룹찾기
    ImgStack WarFindGroup = null;

    private void DrawGuildWarFindGroup() {
        PopupBackBlack();

        // 배경
        float x = (Menu.WIDTH - PopupImg.si[0].wid) / 2;
        float y = 338 - (PopupImg.si[0].hei / 2);
        im.DrawImgS(PopupImg, 0, x, y);

        // 제목
        im.DrawImgS(WarFindGroup, 3, 429 + x, 18 + y);

        // 조직 리스트
        im.SetClip((int) x + 37, (int) y + 79, 910, 300);
        fm.isUseSave = true;
        for (int i = 0; i < 20; i++) {
            // For i = 9 this gives column 1 and row 2, so x1 is 272 and y1 is 217 minus the
            // scroll.
            float x1 = 45 + (i % 4) * 227;
            float y1 = 87 + (i / 4) * 65 - groupScroll[0];
            // 클립 영역 밖의 항목은 그리지 않음
            if (y1 - 8 > 347 + 32) continue;
            if (y1 + 76 + 8 < 79) continue;

            // Each group gets its own button id, from 363000 to 363019.
            menu.mUI.DrawButton(WarFindGroup, 0, x + x1, y + y1, 363000 + i, 1);
            fm.SetFont(1, 33, 0xff, 0xff, 0xff, 0xff);
            fm.SetStrokeColor(0, 0, 0, 255);
            String str = String.format(Messages.getString("Popup.617"), i + 1);
            fm.DrawStrSize(str, menu.mUI.btx + menu.mUI.btw / 2.0F, menu.mUI.bty + menu.mUI.bth / 2.0F,
                    20, -4, menu.mUI.btsize, menu.mUI.btsize);

            // A guildIdx above 0 means the player is in a guild, and only then is their group
            // marked.
            if (GameMain.myGuild.guildIdx > 0 && GameMain.myGuild.warGroup == i) {
                im.DrawImgSSizeNotCenter(WarFindGroup, 1,
                        menu.mUI.btx + 17 * menu.mUI.btsize,
                        menu.mUI.bty + 8 * menu.mUI.btsize, menu.mUI.btsize);
            }

            // 선택함
            if (Choice == i) {
                // This uses the same additive switch as the season event glow. It must be undone
                // before the loop continues, or the next tiles would draw additively.
                GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
                im.DrawImgSSizeNotCenter(WarFindGroup, 2, menu.mUI.btx - 8 * menu.mUI.btsize,
                        menu.mUI.bty - 8 * menu.mUI.btsize, 2 * menu.mUI.btsize);
                GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
            }
        }
        // isUseSave is only on while the list loop draws.
        fm.isUseSave = false;
        im.FreeClip();

        // 스크롤
        if (groupScroll[1] > 0) {
            im.DrawImgS(MenuUI.MenuImg, 64, x + 968, y + 92, MenuUI.MenuImg.si[64].wid, 284);
            float y1 = 92 + y + ((284 - MenuUI.MenuImg.si[65].hei) * groupScroll[0] / groupScroll[1]);
            im.DrawImgS(MenuUI.MenuImg, 65, 968 + x, y1);
        }

        // 설명
        fm.SetFont(2, 21, 255, 230, 0, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        // Choice is 0-based, so it is shown plus one.
        String str = String.format(Messages.getString("Popup.619"), Choice + 1);
        fm.DrawStr(str, 810 + x, 40 + y, -2, 20);
        fm.SetFont(2, 21, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        // Each group covers 32 slots, so Choice 2 shows 65 to 96.
        str = String.format(Messages.getString("Popup.621"), Choice * 32 + 1, Choice * 32 + 32);
        fm.DrawStr(str, 810 + x, 66 + y, -2, 20);

        // 버튼
        menu.mUI.DrawButton(WarFindGroup, 4, x + 762, y + 381, 20800, 0); //그룹보기
        menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7, y + 386, 20050, 0); //확인
    }


}
