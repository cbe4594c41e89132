/*
 * Draws three guild menu screens: a guild creation form, a detail page for either the player's own
 * guild or another guild, and a raid boss choice page. Each method is a per-frame draw routine
 * that reads guild and player state from GameMain and draws sprites from the static ImgStack
 * sheets and localized strings at fixed screen coordinates. Buttons go through DrawButton with an
 * integer id. The btx, bty, btw, bth and btsize fields are then read as the place and scale of
 * that button, so badges and overlays sit relative to it. Every SetClip is matched by FreeClip
 * before drawing continues.
 */
package com.landetix.sd3.menu;

import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.raid.RaidData;
import com.landetix.string.Messages;

public class MenuUI {
    public static ImgStack MenuImg = null;

    public static ImgStack GuildMenuImg = null;

    public static ImgStack GuildMarkImg = null;

    public static ImgStack GuildRaidMob = null;

    /**
     * choiceMark is the index, 0 to 9, of the mark that gets a highlight frame on the creation
     * form; choiceJoinTerm picks which frame pair the two join-term buttons use.
     */
    private static int choiceMark = 0;
    private static int choiceJoinTerm = 0;
    /**
     * Only element 0 is read, as the vertical pixel offset of the member list.
     */
    private static float[] memberListScroll;

    /**
     * Read when the own-guild page is drawn, to decide the war button badge, so it must be set
     * before that page is shown.
     */
    public static WarMatch myMatch;

    public ImgStack MenuImg_Global = null;

    /**
     * Read right after DrawButton as the origin, width, height and scale of that button; several
     * branches assign btx and bty by hand when no button was drawn, so the offsets that follow
     * still land in the same place.
     */
    public float btx;
    public float bty;
    public float btw;
    public float bth;
    public float btsize;

    protected ImageProcess im;
    protected FontManager   fm;

    /**
     * Only element 0 is read, as the horizontal pixel offset of the boss cards when there are more
     * than six bosses.
     */
    private float[] raidChoiceScroll;


    private void DrawMakeGuild(){
        fm.SetFont(2, 19, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(Messages.getString("MenuUI.300"), Menu.WIDTH / 2, 133, -1, 20);

        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(Messages.getString("MenuUI.301"), Menu.WIDTH/2, 218, -1, 20);


        im.DrawImgS(Map.MapImg, 114, 423, 154);

        float x, y;
        for(int i=0; i<10; ++i){
            // Marks form a 5-column, 2-row grid; for i = 7, x = 2*80+408 = 568 and y = 1*81+243 =
            // 324.
            x = (i % 5) * 80 + 408;
            y = (i / 5) * 81 + 243;
            DrawButton(GuildMarkImg, i, x, y, i + 920, 0);
            if(i == choiceMark){
                // Uses the btx and bty just left by DrawButton, shifted 3 and 4 scaled pixels
                // up-left, so this must stay after that call.
                im.DrawImgSSizeNotCenter(GuildMenuImg, 32,	btx - 3*btsize , bty - 4*btsize, btsize);
            }
        }
        // Both buttons keep ids 940 and 941; only their sprite frames swap, 33/36 when
        // choiceJoinTerm is 0 and 34/35 otherwise.
        if(choiceJoinTerm == 0){
            DrawButton(GuildMenuImg, 33, 493, 416, 940, 0);
            DrawButton(GuildMenuImg, 36, 607, 416, 941, 0);
        }else{
            DrawButton(GuildMenuImg, 34, 493, 416, 940, 0);
            DrawButton(GuildMenuImg, 35, 607, 416, 941, 0);
        }

        fm.SetFont(2, 16, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(Messages.getString("MenuUI.302"), Menu.WIDTH/2, 489, -1, 20);

        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(Messages.getString("MenuUI.303"), Menu.WIDTH/2, 511, -1, 20);

        DrawButton(GuildMenuImg, 37, 449, 535, 945, 0);
    }


    /**
     * isMyGuild picks GameMain.myGuild or GameMain.otherGuild; edit buttons, war, raid and the
     * daily exp panel are drawn only for the player's own guild, and the join button only for the
     * other guild.
     */
    private void DrawGuild_GeneralList(boolean isMyGuild){
        GuildData gd;
        if(isMyGuild) {
            gd = GameMain.myGuild;
        }else{
            gd = GameMain.otherGuild;
        }

        //マーク
        im.DrawImgS(GuildMarkImg, gd.markNum, 97, 49);
        fm.SetFont(2, 33, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        // guildLevel is stored from 0, so every level shown adds 1.
        String str = (gd.guildLevel + 1) + Messages.getString("MenuUI.304");
        fm.DrawStr(str, 129, 108, -3, 20);

        //ギルド名
        fm.SetFont(2, 22, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(gd.guildName, 176, 86, -1, 40);

        //人数
        str = String.format(Messages.getString("MenuUI.305"), gd.memberCount, gd.memberMaxCount);
        fm.SetFont(2, 18, 243, 224, 166, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(str, 174, 114, -2, 40);


        //ギルドレベル
        str = String.format(Messages.getString("MenuUI.307"), gd.guildLevel+1);
        fm.SetFont(2, 19, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(str, 142, 154, -1, 40);
        // Shows current exp against the cumulative threshold guildLevelInfo[guildLevel][0] for the
        // next level.
        str = gd.guildExp + Messages.getString("MenuUI.308") + GuildAction.guildLevelInfo[gd.guildLevel][0];
        fm.SetFont(2, 16, 255, 247, 195, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(str, 472, 154, -1, 50);
        if(isMyGuild) {
            DrawButton(GuildMenuImg, 17, 297, 90, 960, 0);
        }
        im.DrawImgS(GuildMenuImg, 15, 95, 155);
        int gap;
        int exp;
        // The bar shows progress within the current level only; with thresholds 100 and 250, level
        // 1 and 175 exp, gap is 150 and exp is 75, so the bar is half width.
        if(gd.guildLevel <= 0){
            gap = GuildAction.guildLevelInfo[0][0];
            exp = gd.guildExp;
        }else{
            gap = GuildAction.guildLevelInfo[gd.guildLevel][0] - GuildAction.guildLevelInfo[gd.guildLevel-1][0];
            exp = gd.guildExp - GuildAction.guildLevelInfo[gd.guildLevel-1][0];
        }
        float w = GuildMenuImg.si[16].wid * exp / gap;
        im.DrawImgS(GuildMenuImg, 16, 105, 162, 0, 0, w, (float) GuildMenuImg.si[16].hei);

        im.DrawImgS(GuildMenuImg, 14, 480, 114, 320, 75);
        fm.SetFont(2, 15, 255, 198, 0, 255);
        str = String.format(Messages.getString("MenuUI.309"), gd.guildLevel + 1);
        fm.DrawStr(str, 638, 127, -1, 20);

        // Four buff lines in a 2x2 grid, indexes 0 to 3, all for the current guild level.
        DrawGuildBuff(0, gd.guildLevel, 571, 152);
        DrawGuildBuff(1, gd.guildLevel, 703, 152);
        DrawGuildBuff(2, gd.guildLevel, 571, 172);
        DrawGuildBuff(3, gd.guildLevel, 703, 172);


        if(isMyGuild) {
            DrawButton(MenuImg, 37, 757, 108, 961, 0);
        }

        //戦争
        if(isMyGuild) {

            // A negative GUILD_COUNT selects the side layout with skill box, war and raid buttons;
            // otherwise the guild count panel further down takes that space.
            if(VER_CONFIG.GUILD_COUNT < 0){
                DrawGuild_Main_GuildSkillBox(791, 144);
            }

            // The dim colour tints the war button when war is off and is reset to white right
            // after.
            if(VER_CONFIG.GUILD_WAR_IS_ON == false){
                ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 0.4f);
            }
            if(VER_CONFIG.GUILD_WAR_IS_ON && VER_CONFIG.GUILD_COUNT < 0){
                DrawButton(GuildMenuImg, 187, 791, 365, 969, 1);
            }else{
                btx = 791;
                bty = 365;
            }
            ImageProcess.SetGLColor(1, 1, 1, 1);
            if(VER_CONFIG.GUILD_WAR_IS_ON==false && VER_CONFIG.GUILD_COUNT < 0){
                im.DrawImgSSizeCenter(	GuildMenuImg, 219,	btx + btw / 2, bty + bth / 2, 0.8f * btsize);
            }

            // The badge appears when the player can attack now (line under 10000, attacks left,
            // current round, matchState 1, guild joined, delay passed) or when the current round
            // is not in state 1, the guild joined and any of the three war slots is still
            // negative.
            if(myMatch.myLinePersent < 10000 && myMatch.myAttackCount>0 && myMatch.roundOfCount==GameMain.War_RoundOfCount && myMatch.matchState==1 && GameMain.myGuild.warJoin==1 && GameMain.mydata.WarAttackDelayTime <= GameMain.ServerTime){
                FocusMark(btx + 346 * btsize, bty - 13 * btsize, btsize);
            }else if(myMatch.roundOfCount==GameMain.War_RoundOfCount && myMatch.matchState!=1 && GameMain.myGuild.warJoin==1 && (GameMain.mydata.warSlot[0] < 0 || GameMain.mydata.warSlot[1]<0 || GameMain.mydata.warSlot[2]<0)){
                FocusMark(btx + 346 * btsize, bty - 13 * btsize, btsize);
            }

            if(VER_CONFIG.GUILD_COUNT < 0) {
                DrawButton(GuildMenuImg, 188, 791, 484, 970, 1);

                // Raid badge: in state 0 only the guild master or raid master is prompted once
                // raid_time has passed; in state 1 every member is prompted once their own
                // raidCanTime has passed.
                if ((GameMain.myGuild.raid_state == 0 && (GameMain.myGuild.guildMaster == GameMain.mydata.userIdx || GameMain.myGuild.guildRaidMaster == GameMain.mydata.userIdx) && GameMain.myGuild.raid_time < GameMain.ServerTime)
                        || (GameMain.myGuild.raid_state == 1 && GameMain.mydata.raidCanTime < GameMain.ServerTime)) {
                    FocusMark(btx + 346 * btsize, bty - 13 * btsize, btsize);
                }
            }else{
                btx = 791;
                bty = 484;
            }
        }else{
            // The join button is dimmed if the player already has a guild, the guild's joinTerm is
            // 1, or the king level is under the limit; the same test restores white afterwards,
            // and the message below shows the level reason first, then membership, then joinTerm.
            if(GameMain.myGuild.guildIdx > 0 || gd.joinTerm==1 || GameMain.mydata.King_Level[0] < GuildAction.GUILD_MAKE_LEVEL_LIMIT) {
                ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
            }
            DrawButton(GuildMenuImg, 42, 826, 196, 957, 0);
            if(GameMain.myGuild.guildIdx > 0 || gd.joinTerm==1 || GameMain.mydata.King_Level[0] < GuildAction.GUILD_MAKE_LEVEL_LIMIT) {
                ImageProcess.SetGLColor(1, 1, 1, 1);
            }
            if(GameMain.mydata.King_Level[0] < GuildAction.GUILD_MAKE_LEVEL_LIMIT){
                fm.SetFont(2, 16, 231, 215, 184, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStr(String.format(Messages.getString("MenuUI.310"), GuildAction.GUILD_MAKE_LEVEL_LIMIT), 948, 280, -1, 20);
            }else if(GameMain.myGuild.guildIdx > 0){
                fm.SetFont(2, 16, 231, 215, 184, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStr(Messages.getString("MenuUI.312"), 948, 280, -1, 20);
            }else if(gd.joinTerm==1){
                fm.SetFont(2, 16, 231, 215, 184, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStr(Messages.getString("MenuUI.313"), 948, 280, -1, 20);
            }
        }

        //メンバー一覧
        im.SetClip(90, 194, 671, 366);

        float x, y;
        for(int i=0; i<gd.memberCount; ++i) {
            x = 90;
            // Rows are 61 pixels high; with scroll 100, row 1 has y = 61+194-100 = 155 and is
            // drawn partly clipped because its bottom, 216, is below 194.
            y = (i * 61) + 194 - memberListScroll[0];

            if((y+61) < 194){
                continue;
            }else if(y > 560){
                break;
            }

            // showNum maps the display position to the member index, so the list order comes from
            // that array while i is still passed along.
            DrawGuild_MemberBox(gd, gd.showNum[i], x, y, i);
        }
        im.FreeClip();

        if(isMyGuild) {
            im.DrawImgS(GuildMenuImg, 23, 158, 566, 50, 56);
            fm.SetFont(2, 14, 204, 185, 152, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(Messages.getString("MenuUI.314"), 222, 581, -1, 0);


            im.DrawImgS(GuildMenuImg, 21, 542, 588);
            // The daily bar width is the sprite width scaled by todayGetExp over ONE_DAY_MAX_EXP.
            float w1 = GuildMenuImg.si[22].wid * gd.todayGetExp / GuildAction.ONE_DAY_MAX_EXP;
            im.DrawImgS(GuildMenuImg, 22, 552, 595, 0, 0, w1, (float) GuildMenuImg.si[22].hei);

            fm.SetFont(2, 14, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(Messages.getString("MenuUI.315"), 623, 582, -1, 20);

            str = gd.todayGetExp + Messages.getString("MenuUI.316") + GuildAction.ONE_DAY_MAX_EXP;
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(str, 623, 607, -1, 20);


            DrawButton(GuildMenuImg, 25, 707, 566, 963, 0);




            if(Menu.lastRaid.raid_bossType < 0) {
                ImageProcess.SetGLColor(1, 1, 1, 1);
            }

            // The guild count panel shows only when war is off and GUILD_COUNT is zero or more,
            // the opposite of the side layout above.
            if(VER_CONFIG.GUILD_WAR_IS_ON==false && VER_CONFIG.GUILD_COUNT >= 0){
                im.DrawImgSSizeNotCenter(	GuildMenuImg, 225,	791, 188, 1.0f);

                DrawButton(GuildMenuImg, 226, 791, 374, 970, 1);

                if ((GameMain.myGuild.raid_state == 0 && (GameMain.myGuild.guildMaster == GameMain.mydata.userIdx || GameMain.myGuild.guildRaidMaster == GameMain.mydata.userIdx) && GameMain.myGuild.raid_time < GameMain.ServerTime)
                        || (GameMain.myGuild.raid_state == 1 && GameMain.mydata.raidCanTime < GameMain.ServerTime)) {
                    // The badge uses btx and bty from the raid button drawn just above, with
                    // slightly different offsets from the side layout.
                    FocusMark(btx + 350 * btsize, bty - 10 * btsize, btsize);
                }

                im.DrawImgS(GuildMenuImg, 227, 821, 234);

                // The ratio is capped at 1; with 30 guilds and a target of 40 it is 0.75, so 75%
                // shows and the bar fills three quarters.
                float value = Math.min((float) GuildData.guildCount / VER_CONFIG.GUILD_COUNT, 1.0f);
                int persent = (int)(100.0f * value);
                im.DrawImgS(GuildMenuImg, 228, 821, 234, 0, 0, value * (float) GuildMenuImg.si[228].wid, 1.0f * (float) GuildMenuImg.si[228].hei);

                fm.SetFont(2, 16, 255, 255, 255, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStr(persent + "%", GuildMenuImg.si[228].wid/2 + 821, 251, -1, 20);

                // The headline switches once the target count is reached.
                if(value < 1.0f){
                    str = Messages.getString("MenuAdd.65");
                }else{
                    str = Messages.getString("MenuAdd.66");
                }
                fm.SetFont(2, 20, 253, 178, 48, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStr(str, 985, 226, -1, 20);
            }

        }
    }

    /**
     * Repeats the mark, name and member count header of the detail page, then lays out one button
     * per raid boss and the raid cooldown line.
     */
    private void DrawGuild_RaidChoice(){
        GuildData gd = GameMain.myGuild;

        //マーク
        im.DrawImgS(GuildMarkImg, gd.markNum, 97, 49);
        fm.SetFont(2, 33, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        String str = (gd.guildLevel + 1) + Messages.getString("MenuUI.317");
        fm.DrawStr(str, 129, 108, -3, 20);

        //ギルド名
        fm.SetFont(2, 22, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(gd.guildName, 176, 86, -1, 40);

        //人数
        str = String.format(Messages.getString("MenuUI.318"), gd.memberCount, gd.memberMaxCount);
        fm.SetFont(2, 18, 243, 224, 166, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(str, 174, 114, -1, 40);



        // With three or fewer bosses a single row is used, so an extra panel and note fill the
        // space under it.
        if(RaidData.BOSS_COUNT <= 3){
            im.DrawImgS(MenuImg_Global,	7, 436, 146);

            str = Messages.getString("MenuAdd.6");
            fm.SetFont(2, 20, 213, 192, 167, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(str, 625, 551, -1, 20);
        }

        float x, y;
        im.SetClip(20, 0, Menu.WIDTH-40, Menu.HEIGHT);
        // Up to three bosses sit in one row pushed down 125 pixels, up to six in a 3-column grid,
        // and more fill two rows column by column, scrolled sideways; with eight bosses, i = 4
        // gives x = 795 - scroll and y = 121.
        for(int i=0; i<RaidData.BOSS_COUNT; ++i){
            if(RaidData.BOSS_COUNT <= 3){
                x = (i % 3) * 330 + 135;
                y = (i / 3) * 250 + 121 + 125;
            }else if(RaidData.BOSS_COUNT <= 6){
                x = (i % 3) * 330 + 135;
                y = (i / 3) * 250 + 121;
            }else{
                x = (i / 2) * 330 + 135 - raidChoiceScroll[0];
                y = (i % 2) * 250 + 121;
            }



            // A boss after the first is tinted dark until the boss before it has been cleared at
            // least five times; the same test resets the colour after the card, so bossClearCount
            // needs at least BOSS_COUNT-1 entries.
            if(i != 0 && GameMain.myGuild.bossClearCount[i-1] < 5){
                ImageProcess.SetGLColor(0, 0, 0, 0.8f);
            }
            DrawButton(GuildMenuImg, 68, x, y, i+1000, 1);


            // Boss art, name sprite and level text are all placed from the card's btx and bty and
            // scaled by btsize, so they follow the card when it scrolls.
            im.DrawImgSSizeNotCenterDir(GuildRaidMob, i,
                    btx + MenuInfo.RAID_BOSS_CHOICE_POS[i][0]*btsize,
                    bty + MenuInfo.RAID_BOSS_CHOICE_POS[i][1]*btsize,
                    btsize * 0.73f);

            im.DrawImgSSizeNotCenter(GuildMenuImg, i+100,	btx + 74*btsize , bty + 126*btsize,	 btsize);


            if(VER_CONFIG.MAIN_MENU_VER != 1) {
                // BOSS_ATT_LEVEL[i][0] is used as an index into guildUserLevelName.
                str = String.format(Messages.getString("MenuUI.320"), GuildAction.guildUserLevelName[RaidData.BOSS_ATT_LEVEL[i][0]]);
                fm.SetFont(2, 15, 180, 255, 0, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStrSize(str, 		btx + 153*btsize , bty + 210*btsize,	20, -1,  btsize, btsize);
            }


            if(i != 0 && GameMain.myGuild.bossClearCount[i-1] < 5){
                ImageProcess.SetGLColor(1, 1, 1, 1);
            }
        }
        im.FreeClip();



        //残り時間など
        if(GameMain.myGuild.raid_state == 0) {
            fm.SetFont(2, 16, 213, 192, 167, 255);
            fm.SetStrokeColor(0, 0, 0, 255);

            if(GameMain.myGuild.raid_time > GameMain.ServerTime) {
                str = String.format(Messages.getString("MenuUI.322"), Utils.GetTime_String(GameMain.myGuild.raid_time - GameMain.ServerTime));
            }else{
                str = Messages.getString("MenuUI.323");
            }
            fm.DrawStr(str, 200, 613, -1, 0);
        }
    }

}
