/*
 * Draws general cards and related icons for the menus. It handles an owned general's card with its
 * portrait, grade mark, name, upgrade overlays and status badges, a bare card from separate group
 * and entry numbers, skill and passive icons with their levels, and empty inventory slots. Every
 * draw finds its image the same way: the draw whose butKind equals the butNum field gets a scale
 * factor from MBT.GetSize(butFrame, ...), and the scaled image is centred in its unscaled
 * footprint. The static image stacks and GameMain tables are only read here, so they must be
 * filled before any draw runs.
 */
package com.landetix.sd3.menu;

import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.BaseActivity.COUNTRY;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralInven;
import com.landetix.string.Messages;

public class MenuUI {
	/**
	 * Button kind that gets the highlight scaling; each draw compares its butKind argument with
	 * this value, and only the match is scaled by MBT.GetSize.
	 */
	public int butNum;

	/**
	 * Static image stacks shared by every instance and only read in this class, always at fixed
	 * frame indices such as 66 and 151 in GuildMenuImg or 130, 131 and 279 in MenuImg.
	 */
	public static ImgStack GuildMenuImg;
	public static ImgStack MenuImg;	
	static ImgStack MenuImg2;	
	/**
	 * Overwritten by DrawGeneralIconButton and DrawGeneralIconButtonInDogam with the scale they
	 * last used, highlight included; the skill icon and empty slot draws never change it.
	 */
	public float btsize;
	/**
	 * Frame counter passed to MBT.GetSize; nothing in this class changes it.
	 */
	protected int butFrame;

	protected ImageProcess im;
	protected FontManager fm;

    /**
     * Draws one owned general as a card. Each bCheck flag opens the matching status flags of gi to
     * the tint and badge logic, while bInsertColor decides only whether flagged cards are dimmed.
     * The overlays are drawn in a fixed order, so later images land on top.
     */
    public void DrawGeneralIconButton(GeneralInven gi, float x, float y, float size, int butKind, boolean bCheckEquip, boolean bInsertColor, boolean bCheckInsert, boolean bCheckPVP, boolean bCheckRaid, boolean bCheckWar, boolean bCheckHistory){
        // gi.Num packs a group and an entry: for example 2035 gives GData[2][35], strNum 2, idaNum
        // 35 / 28 = 1 and frame (35 - 28) * 6 + FDANum = 42 + FDANum.
        GeneralData gdat = GameMain.GData[gi.Num / 1000][gi.Num % 1000];
        int idaNum = (gi.Num % 1000) / 28;
        int strNum = gi.Num / 1000;
        // This local shadows the butNum field, which is why the highlight test below has to name
        // this.butNum.
        int butNum = (gi.Num % 1000 - idaNum * 28) * 6 + gdat.FDANum;

        float ssize;
        // Only the highlighted kind is scaled, and the factor depends on butFrame; every other
        // card uses the size it was given.
        if(butKind == this.butNum){
            ssize = size * MBT.GetSize(butFrame, 0.02f);
        }
        else{
            ssize = size;
        }

        float ww = GameMain.GeneralIcon[idaNum].si[butNum].wid * ssize;
        float hh = GameMain.GeneralIcon[idaNum].si[butNum].hei * ssize;
        // Centres the scaled portrait in the unscaled footprint: with width 100, size 1 and ssize
        // 1.04, ww is 104 and xx = x - 2, so the card grows evenly on both sides.
        float xx = x + (GameMain.GeneralIcon[idaNum].si[butNum].wid * size - ww) / 2;
        float yy = y + (GameMain.GeneralIcon[idaNum].si[butNum].hei * size - hh) / 2;

        // The same flag test appears three times, with tints of 0.2, 0.4 and then 0.5, so the
        // portrait is darkest and the later layers get lighter; the tint lasts until the reset to
        // white further down.
        if(((bCheckEquip && gi.isEquip) || (bCheckInsert && gi.isUpgradeCheck) || (bCheckPVP && gi.isPVPEquip) || (bCheckRaid && gi.isRaidEquip) || (bCheckWar && gi.isWarEquip) || (bCheckHistory && gi.isHistoryEquip) || (bCheckInsert && gi.isSell)) && bInsertColor){
            ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 0.2f);
        }
        im.DrawImgS(GameMain.GeneralIcon[idaNum], butNum, xx, yy, ww, hh);

        if(((bCheckEquip && gi.isEquip) || (bCheckInsert && gi.isUpgradeCheck) || (bCheckPVP && gi.isPVPEquip) || (bCheckRaid && gi.isRaidEquip) || (bCheckWar && gi.isWarEquip) || (bCheckHistory && gi.isHistoryEquip) || (bCheckInsert && gi.isSell)) && bInsertColor){
            ImageProcess.SetGLColor(0.4f, 0.4f, 0.4f, 0.4f);
        }
        // The grade mark frame is the group number strNum. It is placed relative to the already
        // scaled corner, so it follows the highlight.
        im.DrawImgSSizeNotCenter(GameMain.GradeMark, strNum, xx + 2 * ssize, yy + 4 * ssize, 0.82f * ssize, 0.82f * ssize);

        if(((bCheckEquip && gi.isEquip) || (bCheckInsert && gi.isUpgradeCheck) || (bCheckPVP && gi.isPVPEquip) || (bCheckRaid && gi.isRaidEquip) || (bCheckWar && gi.isWarEquip) || (bCheckHistory && gi.isHistoryEquip) || (bCheckInsert && gi.isSell)) && bInsertColor){
            ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f, 0.5f);
        }
        // GetGeneralUpgradeButtonState chooses the overlay: 2, 3, 5 and 6 draw one image at the
        // lower spot, 4 stacks two images at different heights, and any other value draws nothing.
        if(bCheckEquip){
            //각성이미지//
            switch(GetGeneralUpgradeButtonState(gi)){
                case 2:
                    im.DrawImgSSizeNotCenter(MenuImg2, 7, xx + 10.688f / 2 * ssize, yy + 149.63199f / 2 * ssize, ssize / 0.7f);
                    break;
                case 3: 		//미니맵
                    im.DrawImgSSizeNotCenter(Map.MapImg, 97, xx + 10.688f / 2 * ssize, yy + 149.63199f / 2 * ssize, ssize / 0.7f);
                    break;
                case 4:			//둘다
                    im.DrawImgSSizeNotCenter(MenuImg2, 132, xx + 10.688f / 2 * ssize, yy + 88.175995f / 2 * ssize, ssize / 0.7f);
                    im.DrawImgSSizeNotCenter(MenuImg2, 116, xx + 10.688f / 2 * ssize, yy + 149.63199f / 2 * ssize, ssize / 0.7f);
                    break;
                case 5:			//각성
                    im.DrawImgSSizeNotCenter(MenuImg2, 116, xx + 10.688f / 2 * ssize, yy + 149.63199f / 2 * ssize, ssize / 0.7f);
                    break;
                case 6:			//초월
                    im.DrawImgSSizeNotCenter(MenuImg2, 132, xx + 10.688f / 2 * ssize, yy + 149.63199f / 2 * ssize, ssize / 0.7f);
                    break;

            }
        }


        if(gdat.NameType == 0){
            //각성/초월이미지//
            if(gi.superCount > 0){
                im.DrawImgSSizeNotCenter(GameMain.CommonImg, gi.superCount + 80, xx - 3 * ssize, yy + 70 * ssize, ssize * 0.5f, ssize * 0.5f);
            }
            else if(gi.overPowerCount > 0){
                im.DrawImgSSizeNotCenter(GameMain.CommonImg, gi.overPowerCount + 65, xx + 3 * ssize, yy + 70 * ssize, ssize * 0.5f, ssize * 0.5f);
            }

            // The name is drawn in white with a black stroke, centred near x 72 of the card; the
            // other NameType branch moves it to 76 to make room for an extra mark.
            fm.SetFont(2, 50 / 2, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(gi.NameStr, xx + 72 * ssize, yy + 123 * ssize, 20, -2, ssize, ssize);
        }
        else{
            //각성/초월이미지//
            if(gi.superCount > 0){
                im.DrawImgSSizeNotCenter(GameMain.CommonImg, gi.superCount + 80, xx - 3 * ssize, yy + 70 * ssize, ssize * 0.5f, ssize * 0.5f);
            }
            else if(gi.overPowerCount > 0){
                im.DrawImgSSizeNotCenter(GameMain.CommonImg, gi.overPowerCount + 65, xx + 3 * ssize, yy + 64 * ssize, ssize * 0.5f, ssize * 0.5f);
            }

            fm.SetFont(2, 50 / 2, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(gi.NameStr, xx + 76 * ssize, yy + 123 * ssize, 20, -2, ssize, ssize);

            // Half the unscaled name width sets the mark just left of the centred name: a name 40
            // wide gives width 20, so the mark sits at xx + 59 * ssize.
            float width = FontManager.GetStrWidth_NoneCheck(gi.NameStr, -2.0f) / 2;
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 71, xx + (79 - width) * ssize, yy + 105 * ssize, ssize * 0.7f, ssize * 0.7f);
        }

        // The lock mark comes before the colour reset, so it shares the dimming tint when that
        // tint is active.
        if(bCheckEquip && gi.isLock == 1){
            im.DrawImgSSizeNotCenter(MenuImg, 131, xx + 85 * ssize, yy + 1 * ssize, ssize);
        }
        // Both branches reset the colour to white, so the badges below are never dimmed whatever
        // tint was set above.
        if(((bCheckEquip || bCheckPVP || bCheckRaid || bCheckWar || bCheckHistory) && gi.isEquip) || (bCheckInsert && gi.isUpgradeCheck) || (bCheckInsert && gi.isSell)){
            ImageProcess.SetGLColor(1, 1, 1, 1);
            im.DrawImgSSizeNotCenter(MenuImg, 279, xx + 96 * ssize, yy + 9 * ssize, ssize);
        }
        else{
            ImageProcess.SetGLColor(1, 1, 1, 1);
        }

        // The PVP badge moves down one 21-unit step when the isEquip badge already occupies y 9.
        if((bCheckEquip || bCheckPVP || bCheckRaid || bCheckWar || bCheckHistory) && gi.isPVPEquip){
            if(gi.isEquip){
                im.DrawImgSSizeNotCenter(MenuImg, 73, xx + 96 * ssize, yy + 30 * ssize, ssize);
            }
            else{
                im.DrawImgSSizeNotCenter(MenuImg, 73, xx + 96 * ssize, yy + 9 * ssize, ssize);
            }
        }
        // Each badge stacks below those before it: with isEquip and isPVPEquip both set, ty = 9 +
        // 21 + 21 = 51. The later war and history badges add one step for each earlier flag in the
        // same way.
        if((bCheckEquip || bCheckPVP || bCheckRaid || bCheckWar || bCheckHistory) && gi.isRaidEquip){
            float ty = 9;
            if(gi.isEquip){
                ty += 21;
            }
            if(gi.isPVPEquip){
                ty += 21;
            }
            im.DrawImgSSizeNotCenter(GuildMenuImg, 66, xx + 96 * ssize, yy + ty * ssize, ssize);
        }
        if((bCheckEquip || bCheckPVP || bCheckRaid || bCheckWar || bCheckHistory) && gi.isWarEquip){
            float ty = 9;
            if(gi.isEquip){
                ty += 21;
            }
            if(gi.isPVPEquip){
                ty += 21;
            }
            if(gi.isRaidEquip){
                ty += 21;
            }
            im.DrawImgSSizeNotCenter(GuildMenuImg, 151, xx + 96 * ssize, yy + ty * ssize, ssize);
        }
        if((bCheckEquip || bCheckPVP || bCheckRaid || bCheckWar || bCheckHistory) && gi.isHistoryEquip){
            float ty = 9;
            if(gi.isEquip){
                ty += 21;
            }
            if(gi.isPVPEquip){
                ty += 21;
            }
            if(gi.isRaidEquip){
                ty += 21;
            }
            if(gi.isWarEquip){
                ty += 21;
            }

            im.DrawImgSSizeNotCenter(MenuImg, 278, xx + 96 * ssize, yy + ty * ssize, ssize);
        }

        // Stores the scale actually used, highlight included, for the caller to read.
        this.btsize = ssize;
    }

    /**
     * Draws only the portrait and grade mark, taking the group and entry as separate arguments
     * rather than packed into one number, with no tint, name or badges.
     */
    public void DrawGeneralIconButtonInDogam(int strNum, int genNum, float x, float y, int butKind, float size){
        GeneralData gdat = GameMain.GData[strNum][genNum];
        // Uses the same atlas split as the owned card: entry 35 gives sheet 1 and frame 42 +
        // FDANum.
        int idaNum = genNum / 28;
        int butNum = (genNum - idaNum * 28) * 6 + gdat.FDANum;

        float ssize;
        if(butKind == this.butNum){
            ssize = size * MBT.GetSize(butFrame, 0.02f);
        }
        else{
            ssize = size;
        }

        float ww = GameMain.GeneralIcon[idaNum].si[butNum].wid * ssize;
        float hh = GameMain.GeneralIcon[idaNum].si[butNum].hei * ssize;
        float xx = x + (GameMain.GeneralIcon[idaNum].si[butNum].wid * size - ww) / 2;
        float yy = y + (GameMain.GeneralIcon[idaNum].si[butNum].hei * size - hh) / 2;

        im.DrawImgS(GameMain.GeneralIcon[idaNum], butNum, xx, yy, ww, hh);
        im.DrawImgSSizeNotCenter(GameMain.GradeMark, strNum, xx + 2 * ssize, yy + 4 * ssize, 0.82f * ssize, 0.82f * ssize);


        this.btsize = ssize;
    }

    /**
     * Draws the skill icon (idxNum 0) or the passive icon (idxNum 1) of a general, along with its
     * level or a locked panel. It does not write btsize.
     */
    private void DrawGeneralSkillIcon(int strNum, int genNum, float x, float y, float size, int idxNum, int butKind, int superCount){

        GeneralData gdat = GameMain.GData[strNum][genNum];
        int idaNum = (genNum % 1000) / 28;
        // The two icons sit at offsets 4 and 5 in each entry's block of six frames: entry 3 with
        // idxNum 1 gives frame 3 * 6 + 5 = 23 on sheet 0.
        int imgNum = (genNum % 1000 - idaNum * 28) * 6 + 4 + idxNum;

        float ssize;
        if(butKind == this.butNum){
            ssize = size * MBT.GetSize(butFrame, 0.02f);
        }
        else{
            ssize = size;
        }

        float ww = GameMain.GeneralIcon[idaNum].si[imgNum].wid * ssize;
        float hh = GameMain.GeneralIcon[idaNum].si[imgNum].hei * ssize;
        float xx = x + (GameMain.GeneralIcon[idaNum].si[imgNum].wid * size - ww) / 2;
        float yy = y + (GameMain.GeneralIcon[idaNum].si[imgNum].hei * size - hh) / 2;

        // Text and the lock panel use a scale 1.47 times the icon scale, so they grow with the
        // highlight together with the icon.
        float uisizex = ssize * 1.47f;
        // Only idxNum 0 and 1 are handled; any other value computes the sizes but draws nothing.
        switch(idxNum){
            case 0:
            {
                // Level 0 means the icon is drawn greyed at half brightness. The colour is set
                // back to white at once so the panel and text are not greyed as well.
                if(gdat.SkillLevel == 0){
                    ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f, 1.0f);
                    im.DrawImgS(GameMain.GeneralIcon[idaNum], imgNum, xx, yy, ww, hh);
                    ImageProcess.SetGLColor(1, 1, 1, 1);
                    im.DrawImgSSizeNotCenter(MenuImg, 136, xx - 7 * uisizex, yy + 1 * ssize, uisizex);

                    // Outside JP an extra line with the general's name formatted in comes first,
                    // and the JP text uses a larger font for the single line it shows.
                    if(BaseActivity.THIS_COUNTRY != COUNTRY.JP){
                        String levelnumstr = String.format(Messages.getString("MenuUI.146"), gdat.Name);
                        fm.SetFont(2, 28 / 2, 144, 233, 228, 255);
                        fm.SetStrokeColor(0, 0, 0, 255);
                        fm.DrawStrSize(levelnumstr, xx + 52 * uisizex, yy + 57 * uisizex, 20, -2, uisizex, uisizex);
                    }

                    String levelstr = Messages.getString("MenuUI.147");
                    if(BaseActivity.THIS_COUNTRY == COUNTRY.JP){
                        fm.SetFont(2, 36 / 2, 255, 255, 255, 255);
                    }
                    else{
                        fm.SetFont(2, 28 / 2, 255, 255, 255, 255);
                    }
                    fm.SetStrokeColor(0, 0, 0, 255);
                    fm.DrawStrSize(levelstr, xx + 52 * uisizex, yy + 72 * uisizex, 20, -2, uisizex, uisizex);

                }
                else{
                    im.DrawImgS(GameMain.GeneralIcon[idaNum], imgNum, xx, yy, ww, hh);
                    fm.SetFont(2, 48 / 2, 255, 255, 255, 255);
                    fm.SetStrokeColor(0, 0, 0, 255);

                    // superCount adds to the level with halves rounded up: 4 adds 0, 5 to 14 add
                    // 1, and 15 adds 2.
                    String levelstr = Messages.getString("MenuUI.148") + (gdat.SkillLevel + (superCount + 5) / 10);
                    fm.DrawStrSize(levelstr, xx + 2 * uisizex, yy + 3 * uisizex, 0, -2, uisizex, uisizex);

                }

            }
            break;
            case 1:
            {
                if(gdat.PassiveLevel == 0){
                    ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f, 1.0f);
                    im.DrawImgS(GameMain.GeneralIcon[idaNum], imgNum, xx, yy, ww, hh);
                    ImageProcess.SetGLColor(1, 1, 1, 1);
                    im.DrawImgSSizeNotCenter(MenuImg, 136, xx - 7 * uisizex, yy + 1 * ssize, uisizex);

                    if(BaseActivity.THIS_COUNTRY != COUNTRY.JP){
                        String levelnumstr = String.format(Messages.getString("MenuUI.149"), gdat.Name);
                        fm.SetFont(2, 28 / 2, 144, 233, 228, 255);
                        fm.SetStrokeColor(0, 0, 0, 255);
                        fm.DrawStrSize(levelnumstr, xx + 52 * uisizex, yy + 57 * uisizex, 20, -2, uisizex, uisizex);
                    }

                    String levelstr = Messages.getString("MenuUI.150");
                    if(BaseActivity.THIS_COUNTRY == COUNTRY.JP){
                        fm.SetFont(2, 36 / 2, 255, 255, 255, 255);
                    }
                    else{
                        fm.SetFont(2, 28 / 2, 255, 255, 255, 255);
                    }
                    fm.SetStrokeColor(0, 0, 0, 255);
                    fm.DrawStrSize(levelstr, xx + 52 * uisizex, yy + 72 * uisizex, 20, -2, uisizex, uisizex);

                }
                else{
                    im.DrawImgS(GameMain.GeneralIcon[idaNum], imgNum, xx, yy, ww, hh);
                    fm.SetFont(2, 48 / 2, 255, 255, 255, 255);
                    fm.SetStrokeColor(0, 0, 0, 255);

                    // Unlike the skill level this one truncates, so a superCount of 5 adds nothing
                    // and a superCount of 10 adds 1.
                    String levelstr = Messages.getString("MenuUI.151") + (gdat.PassiveLevel + superCount / 10);
                    fm.DrawStrSize(levelstr, xx + 2 * uisizex, yy + 3 * uisizex, 0, -2, uisizex, uisizex);

                }
            }
            break;
        }



    }

    /**
     * Has the same layout and level formulas as DrawGeneralSkillIcon, but it uses a larger level
     * font and other message keys, and its locked text differs between KR and the other countries.
     */
    private void DrawGeneralSkillIconSuperCount(int strNum, int genNum, float x, float y, float size, int idxNum, int butKind, int superCount){
        GeneralData gdat = GameMain.GData[strNum][genNum];
        int idaNum = (genNum % 1000) / 28;
        int imgNum = (genNum % 1000 - idaNum * 28) * 6 + 4 + idxNum;

        float ssize;
        if(butKind == this.butNum){
            ssize = size * MBT.GetSize(butFrame, 0.02f);
        }
        else{
            ssize = size;
        }

        float ww = GameMain.GeneralIcon[idaNum].si[imgNum].wid * ssize;
        float hh = GameMain.GeneralIcon[idaNum].si[imgNum].hei * ssize;
        float xx = x + (GameMain.GeneralIcon[idaNum].si[imgNum].wid * size - ww) / 2;
        float yy = y + (GameMain.GeneralIcon[idaNum].si[imgNum].hei * size - hh) / 2;

        float uisizex = ssize * 1.47f;
        switch(idxNum){
            case 0:
            {
                if(gdat.SkillLevel == 0){
                    ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f, 1.0f);
                    im.DrawImgS(GameMain.GeneralIcon[idaNum], imgNum, xx, yy, ww, hh);
                    ImageProcess.SetGLColor(1, 1, 1, 1);
                    im.DrawImgSSizeNotCenter(MenuImg, 136, xx - 7 * uisizex, yy + 1 * ssize, uisizex);

                    String skillNameStr = gdat.Name + Messages.getString("MenuUI.152");
                    // KR uses the smaller 28/2 font with spacing -2; the other countries use 32/2
                    // with spacing 0, and JP again leaves out the name line.
                    if(BaseActivity.THIS_COUNTRY == COUNTRY.KR){
                        fm.SetFont(2, 28 / 2, 144, 233, 228, 255);
                        fm.SetStrokeColor(0, 0, 0, 255);
                        fm.DrawStrSize(skillNameStr, xx + 52 * uisizex, yy + 57 * uisizex, 20, -2, uisizex, uisizex);
                        String levelstr = Messages.getString("MenuUI.153");
                        fm.SetFont(2, 28 / 2, 255, 255, 255, 255);
                        fm.SetStrokeColor(0, 0, 0, 255);
                        fm.DrawStrSize(levelstr, xx + 52 * uisizex, yy + 72 * uisizex, 20, -2, uisizex, uisizex);
                    }
                    else{
                        if(BaseActivity.THIS_COUNTRY != COUNTRY.JP){
                            fm.SetFont(2, 32 / 2, 144, 233, 228, 255);
                            fm.SetStrokeColor(0, 0, 0, 255);
                            fm.DrawStrSize(skillNameStr, xx + 52 * uisizex, yy + 57 * uisizex, 20, 0, uisizex, uisizex);
                        }

                        String levelstr = Messages.getString("MenuUI.153");
                        fm.SetFont(2, 32 / 2, 255, 255, 255, 255);
                        fm.SetStrokeColor(0, 0, 0, 255);
                        fm.DrawStrSize(levelstr, xx + 52 * uisizex, yy + 72 * uisizex, 20, 0, uisizex, uisizex);
                    }
                }
                else{
                    im.DrawImgS(GameMain.GeneralIcon[idaNum], imgNum, xx, yy, ww, hh);
                    fm.SetFont(2, 56 / 2, 255, 255, 255, 255);
                    fm.SetStrokeColor(0, 0, 0, 255);

                    // The same rounding as the other skill icon: SkillLevel 3 with superCount 15
                    // shows 3 + 20 / 10 = 5.
                    String levelstr = Messages.getString("MenuUI.154") + (gdat.SkillLevel + (superCount + 5) / 10);
                    fm.DrawStrSize(levelstr, xx + 2 * uisizex, yy + 3 * uisizex, 0, -2, uisizex, uisizex);

                }
            }
            break;
            case 1:
            {
                if(gdat.PassiveLevel == 0){
                    ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f, 1.0f);
                    im.DrawImgS(GameMain.GeneralIcon[idaNum], imgNum, xx, yy, ww, hh);
                    ImageProcess.SetGLColor(1, 1, 1, 1);
                    im.DrawImgSSizeNotCenter(MenuImg, 136, xx - 7 * uisizex, yy + 1 * ssize, uisizex);

                    String skillNameStr = gdat.Name + Messages.getString("MenuUI.155");
                    if(BaseActivity.THIS_COUNTRY == COUNTRY.KR){
                        fm.SetFont(2, 28 / 2, 144, 233, 228, 255);
                        fm.SetStrokeColor(0, 0, 0, 255);
                        fm.DrawStrSize(skillNameStr, xx + 52 * uisizex, yy + 57 * uisizex, 20, -2, uisizex, uisizex);
                        String levelstr = Messages.getString("MenuUI.156");
                        fm.SetFont(2, 28 / 2, 255, 255, 255, 255);
                        fm.SetStrokeColor(0, 0, 0, 255);
                        fm.DrawStrSize(levelstr, xx + 52 * uisizex, yy + 72 * uisizex, 20, -2, uisizex, uisizex);
                    }
                    else{
                        if(BaseActivity.THIS_COUNTRY != COUNTRY.JP){
                            fm.SetFont(2, 32 / 2, 144, 233, 228, 255);
                            fm.SetStrokeColor(0, 0, 0, 255);
                            fm.DrawStrSize(skillNameStr, xx + 52 * uisizex, yy + 57 * uisizex, 20, 0, uisizex, uisizex);
                        }

                        String levelstr = Messages.getString("MenuUI.156");
                        fm.SetFont(2, 32 / 2, 255, 255, 255, 255);
                        fm.SetStrokeColor(0, 0, 0, 255);
                        fm.DrawStrSize(levelstr, xx + 52 * uisizex, yy + 72 * uisizex, 20, 0, uisizex, uisizex);
                    }
                }
                else{
                    im.DrawImgS(GameMain.GeneralIcon[idaNum], imgNum, xx, yy, ww, hh);
                    fm.SetFont(2, 56 / 2, 255, 255, 255, 255);
                    fm.SetStrokeColor(0, 0, 0, 255);

                    // Passive levels truncate here too: PassiveLevel 2 with superCount 19 shows 2
                    // + 1 = 3.
                    String levelstr = Messages.getString("MenuUI.157") + (gdat.PassiveLevel + superCount / 10);
                    fm.DrawStrSize(levelstr, xx + 2 * uisizex, yy + 3 * uisizex, 0, -2, uisizex, uisizex);
                }
            }
            break;
        }
    }

    /**
     * Draws one empty inventory card slot at x, y, and the frame it uses depends on whether num is
     * under the inventory limit.
     */
    private void DrawGeneralEmptySlot(float x, float y, int num, int butKind){
        float ssize = 0.75f * MBT.GetSize(butFrame, 0.020f);
        float ssize2 = 1f;
        // Only the highlighted slot is scaled, by the smaller 0.015 step; every other slot keeps
        // factor 1.
        if(butKind == butNum){
            ssize2 = MBT.GetSize(butFrame, 0.015f);
        }

        float w = MenuImg.si[130].wid * ssize2;
        float h = MenuImg.si[130].hei * ssize2;
        // Centres the scaled slot in the unscaled frame-130 footprint, so the frame-131 image is
        // placed using frame 130's size.
        float xx = x + (MenuImg.si[130].wid - w) / 2;
        float yy = y + (MenuImg.si[130].hei - h) / 2;

        // slots past the inventory limit use the locked card image
        if(num < GameMain.mydata.MaxInvenCount){
            // With MaxInvenCount 30, num 29 draws frame 130 and num 30 draws frame 131.
            im.DrawImgS(MenuImg, 130, xx, yy, w, h);
        }
        else{
            im.DrawImgS(MenuImg, 131, xx, yy, w, h);
        }
    }
}
