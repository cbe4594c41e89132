/*
 * Draws two guild-war menu screens with ImageProcess and FontManager: a tournament bracket panel
 * and a battlefield view of one match. Both read shared war state from GameMain (War_State,
 * War_Time, ServerTime, round counts, myGuild) and the static WarMatch/WarGroup objects. Each
 * screen keeps a two-element scroll array (offset, maximum) that shifts its content and places a
 * scrollbar thumb. The battlefield sets a clip rectangle and mirrors its vertical bounds in
 * checkClipY, so rows outside it are skipped; the clip is freed before the frame and header are
 * drawn. Glow effects switch to additive blending and always restore standard alpha blending right
 * after.
 */
package com.landetix.sd3.menu;

import android.opengl.GLES11;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Utils;
import com.landetix.string.Messages;

public class MenuUI {
    /**
     * Drawn by the battlefield when WarMatch.isSameMatch reports it equal to findMatch; its
     * myAttackCount always supplies the attack-count text, even when findMatch is shown.
     */
    public static WarMatch myMatch;//我的對戰
    /**
     * Drawn by the battlefield whenever it is not the same match as myMatch.
     */
    public static WarMatch findMatch;//查詢的對戰
    /**
     * group_idx is zero-based: it is shown plus one, compared with myGuild.warGroup, and indexes
     * WAR_REWARD_DATA.
     */
    public static WarGroup wGroup;
    public static ImgStack MenuImg;

    public static ImgStack GuildMenuImg;
    /**
     * [0] is the top and [1] the bottom of the battlefield clip in screen y; both are set before
     * any row is tested against them.
     */
    private int checkClipY[];
    /**
     * btx, bty and btsize are read right after DrawButton to place FocusMark next to the attack
     * button, scaled by btsize.
     */
    public float btx;
    public float bty;
    public float btsize;
    protected ImageProcess im;
    protected FontManager fm;

	/**
	 * [0] is the current scroll offset and [1] the maximum; the scrollbar is drawn only when the
	 * maximum is above zero.
	 */
	private float[] tLinescrollData;
    /**
     * Same layout as tLinescrollData; [0] is also subtracted from every battlefield row's y.
     */
    private float[] bfscrollData;
    static ImgStack CouponImg;

    private void DrawGuild_War_Tournament(){

        float linew=985;
        float lineh=428;
        float lineX=167;
        float lineY=164;
        float pointy;
        float pointx;
        String str = Messages.getString("MenuUI.370");
        float buttonX;
        float buttonY;
        float barX;
        float barY;
        // The backing panel sits 3 px left of and 3 px below the bracket origin.
        im.DrawImgS(GuildMenuImg, 110, lineX-3, lineY+3, linew, lineh);
        // The offset is negated so the bracket moves up as the scroll offset grows.
        TournamentLine(-tLinescrollData[0]);

        // Thumb y = 193 + (383 - thumb height) * offset / max; with a 40 px thumb and offset 50 of
        // max 100 it lands at 193 + 343 * 0.5 = 364.5. The max > 0 test also keeps the division
        // from using zero.
        if(tLinescrollData[1]>0) {
            barX=1168;
            barY=193;

            im.DrawImgS(MenuImg, 64, barX, barY, MenuImg.si[64].wid, 383);
            barY += (383 - MenuImg.si[65].hei) * tLinescrollData[0] / tLinescrollData[1];
            im.DrawImgS(MenuImg, 65, barX, barY);
        }
        im.DrawImgS(GuildMenuImg, 123, lineX+381, lineY-36);

        String round;
        // Counts of 2 or fewer use a fixed label; larger counts are formatted into the message.
        if(GameMain.War_RoundOfCount<=2) {
            round = Messages.getString("MenuUI.371");
        }else{
            round = String.format(Messages.getString("MenuUI.372"), GameMain.War_RoundOfCount);
        }

        // War_State 0, 1 and 2 each choose a colour and message; any other value keeps the
        // MenuUI.370 text loaded at the top, drawn in whatever font was set last.
        if (GameMain.War_State == 0) {
            fm.SetFont(2, 39, 255, 188, 72, 255);
            str =  String.format(Messages.getString("MenuUI.373"), round);
        } else if (GameMain.War_State == 1) {
            fm.SetFont(2, 39, 72, 253, 255, 255);
            str =  String.format(Messages.getString("MenuUI.374"), round);
        } else if (GameMain.War_State == 2) {
            fm.SetFont(2, 39, 255, 72, 72, 255);
            str =  String.format(Messages.getString("MenuUI.375"), round);
        }
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(str, lineX+490, lineY+12, -4,20);




        fm.SetFont(2, 20, 243, 224, 166, 255);
        fm.SetStrokeColor(0, 0, 0, 255);

        // Once War_Time has passed ServerTime a fixed message replaces the countdown, so a
        // negative time is never formatted.
        if(GameMain.War_Time<GameMain.ServerTime)
            str=Messages.getString("MenuUI.376");
        else
            str=String.format(Messages.getString("MenuUI.377"), Utils.GetTime_String(GameMain.War_Time-GameMain.ServerTime));

        fm.DrawStr(str, lineX+492, lineY+74, -2,20);

        str=String.format(Messages.getString("MenuUI.378"), wGroup.group_idx+1);

        // The group holding the player's own guild is drawn larger and in yellow.
        if(wGroup.group_idx==GameMain.myGuild.warGroup) {
            fm.SetFont(1, 36, 253, 230, 14, 255);

        }else{
            fm.SetFont(1, 26, 255, 255, 255, 255);
        }
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(str, 1024, lineY -1, -3,50);

        buttonX=lineX+868;
        buttonY=lineY-39;
        DrawButton(GuildMenuImg, 122,buttonX,buttonY,1050,0);
        DrawButton(GuildMenuImg, 121,lineX+35,lineY-30,1051,0);

        str=Messages.getString("MenuUI.1015");
        pointx=235;
        pointy=604;
        fm.SetFont(2, 20, 223, 214, 159, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(str, pointx, pointy, -2,0);


        im.DrawImgS(GameMain.CommonImg, 39, pointx+82, pointy-8, 35, 38);
        str=Messages.getString("MenuUI.1016");
        pointx=350;

        fm.SetFont(2, 20, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(str, pointx, pointy, -2,0);


        str=Messages.getString("MenuUI.380");
        fm.SetFont(2, 20, 223, 214, 159, 255);
        fm.SetStrokeColor(0, 0, 0, 255);

        // pointx advances in place: 350 becomes 466 for this label, then 550 for the coupon icon,
        // so the amount lands at 613 and the note at 834.
        fm.DrawStr(str, pointx+=116, pointy, -2,0);

        im.DrawImgS(CouponImg, 25, pointx+=84, pointy-12, 58, 42);
        fm.SetFont(2, 20, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        // group_idx must be a valid index into WAR_REWARD_DATA.
        str= String.format(Messages.getString("MenuUI.381"), GameMain.WAR_REWARD_DATA[wGroup.group_idx].warGroupPointRewardAmount);
        fm.DrawStr(str, pointx+63, pointy, -2,0);

        fm.SetFont(2, 17, 223, 214, 159, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(Messages.getString("MenuUI.382"), pointx+284, pointy+1, -2,0);
    }

    private void DrawGuild_War_BattleField(){
        WarMatch wm;//要畫的對戰
        // Only when the viewed match matches the player's own is myMatch drawn, which also selects
        // the group label at the end.
        boolean isMyRealMatch = WarMatch.isSameMatch(myMatch,findMatch);//只有工會跟myMatch一樣時才是真的

        if(isMyRealMatch) {
            wm = myMatch;
        }else{
            wm = findMatch;
        }


        float linew=962;
        float lineh=430;
        float pointx;

        float linex=167;//邊界
        float liney=190;

        float w;
        String str;

        // The clip and checkClipY must describe the same rectangle (y 190 to 620), since row
        // visibility is tested against checkClipY.
        im.SetClip(167, 190, 962, 430);
        checkClipY[0]=190;
        checkClipY[1]=checkClipY[0]+430;

        float bagh;
        float nowy;

        // The tile is drawn at twice its height, so one repeat spans 2*hei-2 screen px; nowy is
        // how far into that repeat the scroll sits, halved to get source rows. With hei 100 and
        // offset 250: period 198, nowy 52, source starts at row 26, 74 rows drawn 148 tall, then
        // rows 0..26 fill the next 52 px at liney+146.
        bagh=GuildMenuImg.si[153].hei*2-2;//要畫的高度
        nowy=bfscrollData[0]%bagh;//div 要切成二份
        bagh=GuildMenuImg.si[153].hei-nowy/2;//切完只剩一半


        im.DrawImgS(GuildMenuImg, 153, linex, liney, 0, nowy / 2, GuildMenuImg.si[153].wid, bagh, linew,bagh*2);

        // With nowy at 0 the first piece already covers the whole repeat, so no wrap piece is
        // needed.
        if(nowy!=0){
            im.DrawImgS(GuildMenuImg, 153, linex, liney + bagh * 2 - 2, 0, 0, GuildMenuImg.si[153].wid, nowy / 2, linew, nowy);
        }


        // Seven lines spaced 280 px apart; side 0 is drawn at x 282 and side 1 at x 740.
        for(int i=0;i<7;i++) {
            float pointy=280*i+256-bfscrollData[0];

            WarCastleAndUser(wm, 282, pointy, 0,i);

            WarCastleAndUser(wm, 740, pointy, 1,i);
        }

        // A finished match is dimmed with a half-grey overlay placed before the per-row markers
        // and buttons, so those stay bright.
        if(wm.matchState==2)//分出勝負 變暗色
        {
            ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f, 0.5f);
            im.DrawImgS(GameMain.CommonImg, 15, linex,liney , linew, lineh);
            ImageProcess.SetGLColor(1, 1, 1, 1);
        }


        for(int i=0;i<7;i++) {

            // -100 marks that the HP bar width has not been computed for this row yet.
            w=-100;
            pointx=linex+440;
            float pointy=303+280*i-bfscrollData[0];

            if(CheckClipY(pointy, GuildMenuImg,165))
                im.DrawImgS(GuildMenuImg,i + 165,pointx, pointy);

            pointx=604;
            pointy=359+280*i-bfscrollData[0];
            // Each line gets its own button id, 1103 to 1109.
            if(CheckClipY(pointy, GuildMenuImg,158))
                DrawButton(GuildMenuImg,158,pointx,pointy,1103 + i,0);

            if(wm.matchState>0){

                float x=483;
                float y1=261 + 280 *i-bfscrollData[0];
                if(CheckClipY(y1,GuildMenuImg,175)) {//城血窗
                    im.DrawImgS(GuildMenuImg,175,x-6,y1);//血條體
                    // Width is HP over twice War_CastleDefaultHP, so a castle at exactly the
                    // default HP fills half the bar.
                    w=GuildMenuImg.si[176].wid*((float)wm.HP[i]/(GameMain.War_CastleDefaultHP*2));//剩餘血量
                    im.DrawImgS(GuildMenuImg, 176, x, y1 + 5, 0, 0, w, GuildMenuImg.si[176].hei, w, GuildMenuImg.si[176].hei);//血量
                    // The glow at the bar's end shows only while linePersent[i][1] is below 10000;
                    // it flickers with random scale only while the match is running (state 1).
                    if(wm.linePersent[i][1]<10000) {
                        GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
                        if(wm.matchState==1)
                            im.DrawImgSSizeCenter(GuildMenuImg, 183, x + w, y1 + 12, 0.7f + (float) Utils.rand(15) * 0.01f, 1.1f + (float) Utils.rand(30) * 0.01f);//血量光
                        else
                            im.DrawImgSSizeCenter(GuildMenuImg, 183, x + w, y1 + 12, 0.7f, 1.1f);//血量光
                        GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
                    }
                }

                // linePersent[i][0] of 0 or 1 picks marker image 177 or 178 and the stroke colour;
                // the marker is centred on the end of the HP bar.
                if(wm.linePersent[i][0]<2)
                {
                    float y2=235 + 280 *i-bfscrollData[0];
                    if(CheckClipY(y2, GuildMenuImg,177)) {
                        // The bar may have been clipped away above, leaving w unset, so it is
                        // computed here for the marker position.
                        if(w==-100)//尚未算出血量寬度
                            w = GuildMenuImg.si[176].wid * ((float) wm.HP[i] / (GameMain.War_CastleDefaultHP * 2));//剩餘血量
                        im.DrawImgS(GuildMenuImg, wm.linePersent[i][0] + 177, x + w - GuildMenuImg.si[177].wid / 2, y2);

                        str=WarMatch.GetPersentStr(wm.linePersent[i][1])+Messages.getString("MenuUI.383");
                        fm.SetFont(2, 13, 255, 255, 255, 255);
                        if(wm.linePersent[i][0]==1)
                            fm.SetStrokeColor(3,0,116,255);
                        else
                            fm.SetStrokeColor(151,20,0,255);

                        fm.DrawStr(str, x + w + 1, y2+15, -1,20);

                    }
                }
                if(wm.myLine==i) {//自己
                    float y=429 + 280 *i-bfscrollData[0];

                    // The attack controls appear only on the player's own line while the match
                    // runs, the guild has joined, and that line is below 10000.
                    if(wm.matchState==1&&GameMain.myGuild.warJoin==1&&wm.linePersent[i][1]<10000)//攻打
                    {

                        if(GameMain.mydata.WarAttackDelayTime>GameMain.ServerTime){//攻擊延遲中
                            // A manual test that allows the text to start up to 20 px below the
                            // clip's bottom edge.
                            if(y>=checkClipY[0]&&y-20<=checkClipY[1]) {//在裁切範圍內
                                fm.SetFont(2, 15, 255, 255, 255, 255);
                                fm.SetStrokeColor(0, 0, 0, 255);
                                str = String.format(Messages.getString("MenuUI.384"), Utils.GetTime_String(GameMain.mydata.WarAttackDelayTime - GameMain.ServerTime));
                                fm.DrawStr(str, 648 , y-10, -1,20);
                            }
                        }else{//畫剩餘可以攻擊的次數

                            if(myMatch.myAttackCount<=0)
                                str=Messages.getString("MenuUI.385");
                            else
                                str= String.format(Messages.getString("MenuUI.386"), myMatch.myAttackCount);
                            fm.SetFont(2, 15, 255, 255, 255, 255);
                            fm.SetStrokeColor(0, 0, 0, 255);
                            fm.DrawStr(str, 648 , y+65, -1,20);

                        }


                        if(CheckClipY(y,GuildMenuImg,172)) {//攻打

                            //暗色出不可攻擊的
                            if (GameMain.mydata.WarAttackDelayTime>GameMain.ServerTime|| myMatch.myAttackCount<=0)
                                ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
                            DrawButton(GuildMenuImg, 172, 536, y, 1110, 0);
                            if(!(GameMain.mydata.WarAttackDelayTime>GameMain.ServerTime|| myMatch.myAttackCount<=0))
                                FocusMark(btx + 185 * btsize, bty - 10 * btsize, btsize);
                            else
                                ImageProcess.SetGLColor(1, 1, 1, 1);
                        }

                    }
                }


            }
        }


        // The clip is freed first so the frame, header and scrollbar drawn next are not cut.
        im.FreeClip();

        im.DrawImgS(GuildMenuImg, 154, linex-6, liney + 402, 974, 42);

        im.DrawImgS(GuildMenuImg, 155, linex-27, liney-65);

        if(wm.matchState>0){ //最上WHP
            im.DrawImgS(GuildMenuImg, 173, linex + 28, liney - 56);//血條體

            fm.SetFont(2, 15, 243, 224, 166, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            str=String.format(Messages.getString("MenuUI.387"),wm.guildRank[0],wm.guildName[0]);
            fm.DrawStr(str,  linex + 170, liney - 3,-1,20);

            fm.SetFont(2, 15, 243, 224, 166, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            str=String.format(Messages.getString("MenuUI.388"),wm.guildRank[1],wm.guildName[1]);
            fm.DrawStr(str,  linex + 791, liney - 3,-1,20);

            // The total bar is scaled by 14 times the default HP, twice the per-castle scale
            // across seven lines.
            w=GuildMenuImg.si[174].wid*((float)wm.totalHP/(GameMain.War_CastleDefaultHP*14));//剩餘血量
            im.DrawImgS(GuildMenuImg, 174,linex+28+6,liney-52,0,0,w,GuildMenuImg.si[174].hei,w,GuildMenuImg.si[174].hei);//血量
            // Same glow rule as the per-line bars, using totalPersent[1] and larger scales.
            if(wm.totalPersent[1]<10000) {
                GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
                if(wm.matchState==1)
                    im.DrawImgSSizeCenter(GuildMenuImg, 183, linex + 34 + w, liney - 33, 1+(float)Utils.rand(15)*0.01f,3f+(float)Utils.rand(90)*0.01f);//血量光
                else
                    im.DrawImgSSizeCenter(GuildMenuImg, 183, linex + 34 + w, liney - 33, 1f,3f);//血量光
                GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
            }

        }

        // State 0 shows both guild names, ranks and a countdown; 1 shows the running banner; 2
        // shows the finished banner and the result images.
        switch(wm.matchState){
            case 0:
                im.DrawImgS(GuildMenuImg, 156, linex+401, liney-60);
                fm.SetFont(2, 19, 255, 255, 255, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStr(wm.guildName[0],  linex + 117, liney - 42,-2,0);

                str=String.format(Messages.getString("MenuUI.389"),wm.guildRank[0]);
                fm.SetFont(2, 19, 192, 255, 0, 255);
                fm.SetStrokeColor(0, 0, 0, 255);

                fm.DrawStr(str,  linex + 316, liney - 42,-2,10);

                fm.SetFont(2, 19, 255, 255, 255, 255);
                fm.SetStrokeColor(0, 0, 0, 255);

                fm.DrawStr(wm.guildName[1],  linex + 646, liney - 42,-2,0);
                str=String.format(Messages.getString("MenuUI.390"),wm.guildRank[1]);
                fm.SetFont(2,19,192,255,0,255);
                fm.SetStrokeColor(0, 0, 0, 255);

                fm.DrawStr(str,  linex + 845, liney - 42,-2,10);

                if(GameMain.War_Time<GameMain.ServerTime)
                    str=Messages.getString("MenuUI.391");
                else
                    str=String.format(Messages.getString("MenuUI.392"), Utils.GetTime_String(GameMain.War_Time-GameMain.ServerTime));

                fm.SetFont(2, 18, 255, 255, 255, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStr(str, 648, 206,-1,20);

                break;
            case 1:
                im.DrawImgS(GuildMenuImg,179,linex+17,liney+16);

                if(GameMain.War_Time<GameMain.ServerTime)
                    str=Messages.getString("MenuUI.394");
                else
                    str=String.format(Messages.getString("MenuUI.395"), Utils.GetTime_String(GameMain.War_Time-GameMain.ServerTime));

                fm.SetFont(2, 18, 255, 255, 255, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStr(str, 648, 206,-1,20);


                break;


            case 2://結束

                im.DrawImgS(GuildMenuImg,180,linex+17,liney+16);

                if(GameMain.War_Time<GameMain.ServerTime)
                    str=Messages.getString("MenuUI.397");
                else
                    str=String.format(Messages.getString("MenuUI.398"), Utils.GetTime_String(GameMain.War_Time-GameMain.ServerTime));

                fm.SetFont(2, 18, 255, 255, 255, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStr(str, 648, 206,-1,20);


            	GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);

                // whoWin 0 puts image 181 on the left side and 182 on the right; any other value
                // swaps them.
                if(wm.whoWin==0) {
                    im.DrawImgS(GuildMenuImg, 181, 421, 141);
                    im.DrawImgS(GuildMenuImg, 182, 787, 141);
                }else{
                    im.DrawImgS(GuildMenuImg, 182, 421, 141);
                    im.DrawImgS(GuildMenuImg, 181, 787, 141);
                }
            	GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
                break;
        }

        // The group number shown is the player's own group for their real match, otherwise the
        // viewed group.
        if(isMyRealMatch)
            str=String.format(Messages.getString("MenuUI.400"),GameMain.myGuild.warGroup+1);
        else
            str=String.format(Messages.getString("MenuUI.402"),wGroup.group_idx+1);

        fm.SetFont(1,35,202,255,76,255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(str, 1100, 206,-4,10);
        fm.SetFont(2, 24, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        if(wm.roundOfCount<=2)
            str=Messages.getString("MenuUI.404");
        else
            str=String.format(Messages.getString("MenuUI.405"), wm.roundOfCount);

        fm.DrawStr(str, 1100,242,-3,10);
        // Only rounds above 2 also show the match number, counted from one.
        if(wm.roundOfCount>2) {
            str=Messages.getString("MenuUI.406")+(wm.matchCount+1);
            fm.SetFont(1, 20, 255, 255, 0, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(str, 1100,268,-2,10);
        }



        // Same thumb formula as the tournament bar, placed at x 1147 and starting at y 206.
        if(bfscrollData[1]>0){

            float barX=1147;
            float barY=206;

            im.DrawImgS(MenuImg, 64, barX, barY, MenuImg.si[64].wid, 383);
            barY += (383 - MenuImg.si[65].hei) * bfscrollData[0] / bfscrollData[1];
            im.DrawImgS(MenuImg, 65, barX, barY);

        }


        // Called last in each frame with whichever match was drawn.
        WarMatch.PlayUser(wm);

    }








}
