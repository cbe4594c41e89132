package com.landetix.sd3.menu;

import android.opengl.GLES11;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.string.Messages;

/**
 * Draws the modal popups over the menu. Every drawer scales its layout by PopSize against
 * PopTargetSize and switches between plain images and live buttons on PopMode.
 */
public class Popup 
{
	/**
	 * Choice is the index into GameMain.mydata.items that the item popups read, so it must be
	 * valid before they draw.
	 */
	public int PopMode, Choice;
	protected Menu menu;
	
	protected ImageProcess im;
	protected FontManager fm;
	protected ImgStack PopupImg;
	ImgStack BuyPopupImg = null; // 구매팝업
	ImgStack GuildTierMark = null; // 길드시즌리워드 마크
	/**
	 * PopAngle rotates the glow sprites. PopSize divided by PopTargetSize gives the scale every
	 * drawer uses for its offsets.
	 */
	protected float PopSize, PopTargetSize, PopAngle;
	
	private void DrawBuySonGwon() 
	{
		// DSize is 1 when PopSize equals PopTargetSize. A zero PopTargetSize gives a float
		// Infinity or NaN here, not an exception.
		float DSize = PopSize / (float)PopTargetSize;
		PopupBackBlack();
		// Centres the panel horizontally. The vertical centre is fixed at 338, so y moves up by
		// half the scaled height.
		float x = (Menu.WIDTH - (float) (BuyPopupImg.si[0].wid * PopSize)) / 2;
		float y = 338 - (float) (BuyPopupImg.si[0].hei / 2) * PopSize;
		im.DrawImgSSizeNotCenter(BuyPopupImg, 0, x, y, PopSize);		
		// Only the PopMode 0 branch scales offsets by DSize. The button branch adds unscaled
		// offsets, so both line up only when DSize is 1.
		if (PopMode == 0) {
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x - 7.0f * DSize, y + 436.0f * DSize, DSize);
			im.DrawImgSSizeNotCenter(BuyPopupImg, 1, x + 92.0f * DSize, y + 331.0f * DSize, DSize);
		} else {
			// The last two arguments go to DrawButton unchanged; keep them paired with the image
			// they were set for.
			menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7.f, y + 436.0f, 20050, 0);
			menu.mUI.DrawButton(BuyPopupImg, 1, x + 92.0f, y + 331.0f, 20064, 0);
		}
	}
	
	private void DrawGuildSeasonReward()
	{
		float DSize = PopSize / (float)PopTargetSize;
		float drawSize = 2.76f * DSize;
		PopupBackBlack();
		float x = (Menu.WIDTH - (float) (GameMain.CommonImg.si[1].wid * PopSize)) / 2;
		float y = 338 - (float) (GameMain.CommonImg.si[1].hei / 2) * PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		
        // 반짝거림 이펙트
		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
        ImageProcess.SetGLColor(0.8f, 0.8f, 0.8f, 0.8f);
        im.DrawImgSRotateCenterSize(MenuUI.MenuImg2, 43, x + 297.0f * DSize, y + 145.0f * DSize,
        		MenuUI.MenuImg2.si[43].wid / 2, MenuUI.MenuImg2.si[43].hei / 2, PopAngle, drawSize);
        // Colour and blend must be reset right after the glow, or every later draw in the frame
        // stays tinted and additive.
        ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
        GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		
		fm.SetFont(1, 45, 255, 195, 59, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.518"), x + 296.0f * DSize, y + 51.0f * DSize, 20, -4, DSize, DSize);
		im.DrawImgSSizeNotCenter(GuildTierMark, GameMain.GuildSeasonLastGuildRank - 1, x + 232.0f * DSize, y + 91.0f * DSize, DSize);
		fm.SetFont(2, 20, 255, 238, 171, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// The rank is 1-based: rank 1 reads entry 0 of GuildSeasonRankStr and GuildTierMark.
		if (GameMain.GuildSeasonLastGuildRank > 0) {
			String str = Messages.getString(PopupInfo.GuildSeasonRankStr[GameMain.GuildSeasonLastGuildRank - 1]);
			fm.DrawStrSize(str, x + 296.0f * DSize, y + 219.0f * DSize, 20, -2, DSize, DSize);
		}
		
		String str = String.format(Messages.getString("Popup.519"), GameMain.GuildSeasonReward);
		// Centres the 40-wide coin icon plus the text around offset 296. A 160-wide string gives
		// (40 + 160) / 2 = 100, so the icon starts at x + 196 * DSize.
		float x1 = x + (296.0f - (40.0f + FontManager.GetStrWidth(str, -2.0f)) / 2.0f)* DSize;
		im.DrawImgS(GameMain.CommonImg, 39, x1, y + 229.0f * DSize, 40.0f * DSize, 40.0f * DSize);
		x1 += 40.0f * DSize;		
		fm.SetFont(2, 20, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, x1, y + 241.0f * DSize, 0, -2, DSize, DSize);
		
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		if (PopMode == 0)
		{
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + 170.0f * DSize, y + 271.0f * DSize, DSize);
			fm.DrawStrSize(Messages.getString("Popup.521"), x + 294.0f * DSize, y + 304.0f * DSize, 20, -2, DSize, DSize);	
		}
		else 
		{
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 170.0f, y + 271.0f, 20025, 0);
			// The label is centred on the rectangle DrawButton just left in menu.mUI, so it must
			// stay directly after the button it labels.
			fm.DrawStrSize(Messages.getString("Popup.522"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f,
					20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
		
	}
	
	private void DrawRaidTimeReset()
	{
		float DSize = PopSize / (float)PopTargetSize;
		PopupBackBlack();
		float x = (Menu.WIDTH - (float) (GameMain.CommonImg.si[1].wid * PopSize)) / 2;
		float y = 338 - (float) (GameMain.CommonImg.si[1].hei / 2) * PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		
		fm.SetFont(1, 45, 255, 195, 59, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.523"), x + 296.0f * DSize, y + 61.0f * DSize, 20, -4, DSize, DSize);
				
		String str = Messages.getString("Popup.524");
		fm.SetFont(2, 20, 255, 247, 207, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, Menu.WIDTH / 2, y + 130.0f * DSize, 20, -2, DSize, DSize);
		
		str = String.format(Messages.getString("Popup.525"), Utils.GetTime_String(GameMain.mydata.raidCanTime - GameMain.ServerTime));
		fm.SetFont(2, 22, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, Menu.WIDTH / 2, y + 175.0f * DSize, 20, -2, DSize, DSize);
		
		fm.SetFont(1, 28, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		int price = 0;
		// A time already passed leaves price 0, which the floor below lifts to 1.
		if (GameMain.mydata.raidCanTime <= GameMain.ServerTime)
			price = 0;
		else
			price = (int) ((GameMain.mydata.raidCanTime - GameMain.ServerTime) / 60000);
		
		// half the remaining minutes, rounded up, at least 1
		price = (price + 1) / 2;
		if (price < 1) price = 1;
		str = price + Messages.getString("Popup.526");
		float w = 40.0f + FontManager.GetStrWidth_NoneCheck(str, -2.0f);
		float x1 = (Menu.WIDTH - w * DSize) / 2.0f;
		im.DrawImgS(GameMain.CommonImg, 39, x1, y + 210.0f * DSize, 40.0f * DSize, 40.0f * DSize);
		// The text starts 38 past the icon, while the width above reserves 40 for it.
		x1 += 38.0f * DSize;
		fm.DrawStrSize(str, x1, y + 217.0f * DSize, 0, -2, DSize, DSize);
		
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		if (PopMode == 0)
		{			
			fm.SetFont(1, 40, 255, 255, 255, 255);
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + 46.0f * DSize, y + 269.0f * DSize, DSize);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.527"), x + 170.0f * DSize, y + 302.0f * DSize, 20, -2, DSize, DSize);	
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + 300.0f * DSize, y + 269.0f * DSize, DSize);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.528"), x + 424.0f * DSize, y + 302.0f * DSize, 20, -2, DSize, DSize);	
		}
		else 
		{
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 46.0f, y + 269.0f, 20050, 0);	
			fm.SetStrokeColor(0, 0, 0, 255);
			// This reads the rectangle from the first DrawButton. The second call replaces it, so
			// this order matters.
			fm.DrawStrSize(Messages.getString("Popup.529"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f,
					20, -2, menu.mUI.btsize, menu.mUI.btsize);
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 300.0f, y + 269.0f, 20072, 0);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.530"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f,
					20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
		
	}
	
	private void DrawItemSell()
	{
		float DSize = PopSize / (float)PopTargetSize;
		String str = Messages.getString("Popup.531");
		// Choice must index an existing item; get throws if it is out of range.
		ItemInven iv = GameMain.mydata.items.get(Choice);
		
		PopupBackBlack();
		float x = (Menu.WIDTH - (float) (GameMain.CommonImg.si[1].wid * PopSize)) / 2;
		float y = 338 - (float) (GameMain.CommonImg.si[1].hei / 2) * PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		
		menu.mUI.DrawItemIcon(iv, x + 234.0f * DSize, y + 86.0f * DSize, 0.75f * DSize, -1, false, false, false, false);
		
		fm.SetFont(1, 49, 255, 246, 0, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.532"), Menu.WIDTH / 2, y + 55.0f * DSize, 20, -4, DSize, DSize);
		
		fm.SetFont(1, 29, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// The price row is picked by the thousands of iv.num. num 3045 reads row 3, column 0.
		str = Messages.getString("Popup.533") + PRICE.ITEM_PRICE[iv.num / 1000][0];
		// The reserved 37 is the width of the coin icon drawn beside the text.
		float w = 37.0f + FontManager.GetStrWidth_NoneCheck(str, -1.0f);
		float x1 = (Menu.WIDTH - w * DSize) / 2.0f;
		im.DrawImgS(MenuUI.MenuImg, 1, x1, y + 220.0f * DSize, 37.0f * DSize, 39.0f * DSize);
		x1 += 37.0f * DSize;
		fm.DrawStrSize(str, x1, y + 224.0f * DSize, 0, -1, DSize, DSize);
		
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		if (PopMode == 0)
		{	
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + 44.0f * DSize, y + 271.0f * DSize, DSize);
			fm.DrawStrSize(Messages.getString("Popup.534"), x + 168.0f * DSize, y + 304.0f * DSize, 20, -2, DSize, DSize);		
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + 299.0f * DSize, y + 271.0f * DSize, DSize);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.535"), x + 423.0f * DSize, y + 304.0f * DSize, 20, -2, DSize, DSize);			
		}
		else
		{	
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 44.0f, y + 271.0f, 20050, 0);
			fm.DrawStrSize(Messages.getString("Popup.536"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f,
					20, -2, menu.mUI.btsize, menu.mUI.btsize);
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 299.0f, y + 271.0f, 20073, 0);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.537"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f,
					20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}
	
	private void DrawItemSum() {
		float DSize = PopSize / (float)PopTargetSize;
		ItemInven iv = GameMain.mydata.items.get(Choice);
		
		PopupBackBlack();
		float x = (Menu.WIDTH - (float) (GameMain.CommonImg.si[1].wid * PopSize)) / 2;
		float y = 338 - (float) (GameMain.CommonImg.si[1].hei / 2) * PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		
		// Additive blend for the rotating glow behind the item icon. It is restored right after.
		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
		im.DrawImgSRotateCenterSize(MenuUI.MenuImg, 86, x + 180.0f * DSize, y + 166.0f * DSize,
				MenuUI.MenuImg.si[86].wid / 2, MenuUI.MenuImg.si[86].hei / 2, PopAngle, 1.35f * DSize);
		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
				
		menu.mUI.DrawItemIcon(iv, x + 105.0f * DSize, y + 92.0f * DSize, DSize, -1, false, false, false, false);
		
		fm.SetFont(1, 45, 255, 195, 59, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.538"), x + 296.0f * DSize, y + 51.0f * DSize, 20, -4, DSize, DSize);
		
		String str;
		fm.SetFont(2, 20, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// stat[0] is always shown. Slots 1 to 3 show only when their type is not negative.
		str = MenuInfo.getItemStat(iv.stat[0][0], iv.stat[0][1]);
		fm.DrawStrSize(str, x + 324.0f * DSize, y + 124.0f * (float)DSize, 40, -1, DSize, DSize);
		
		for (int i = 0; i < 3; i++)
		{
			if (iv.stat[i+1][0] >= 0) {
				str = MenuInfo.getItemStat(iv.stat[i+1][0], iv.stat[i+1][1]);
				fm.SetFont(2, 16, 234, 255, 0, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				// Extra stat rows sit 19 apart at offsets 149, 168 and 187.
				fm.DrawStrSize(str, x + 334.0f * DSize, y + (149.0f + i * 19) * (float)DSize, 40, -1, DSize, DSize);
			}
		}
    	
    	if (GameMain.itemInfo[iv.No].g_bonus > 0)
    	{	
    		// The GData row is g_bonus / 6. g_bonus 26 reads GData[4][26].
    		int gnum = GameMain.itemInfo[iv.No].g_bonus / 6;

    		GeneralData gdat = GameMain.GData[gnum][GameMain.itemInfo[iv.No].g_bonus];
    		
    		// 적용장군 이름
    		if (gdat.NameType == 1)
    			str = String.format(Messages.getString("Popup.539"), gdat.Name);
    		else
    			str = String.format(Messages.getString("Popup.542"), gdat.Name);
    		
    		fm.SetFont(2, 16, 236, 88, 241, 255);
    		fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(str, x + 334.0f * DSize, y + 212.0f * (float)DSize, 40, -1, DSize, DSize);
    		
    		// 추가보너스 설명
    		str = MenuInfo.ItemGeneralBonus[GameMain.itemInfo[iv.No].g_bonus - 24];
    		// No SetFont here, so the 16-size colour set above carries over.
    		fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(str, x + 334.0f * DSize, y + 232.0f * (float)DSize, 40, -1, DSize, DSize);
    	}
    	
		fm.SetFont(2, 20, 255, 247, 207, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.543"), x + 295.0f * DSize, y + 258.0f * (float)DSize, 20, -1, DSize, DSize);

    	
		// button
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		if (PopMode == 0)
		{
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + 170.0f * DSize, y + 271.0f * DSize, DSize);
			fm.DrawStrSize(Messages.getString("Popup.544"), x + 294.0f * DSize, y + 304.0f * DSize, 20, -2, DSize, DSize);	
		}
		else 
		{
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 170.0f, y + 271.0f, 20050, 0);
			fm.DrawStrSize(Messages.getString("Popup.545"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f,
					20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}

	private void DrawPvpGuildRecent()
	{
		float DSize = PopSize / (float)PopTargetSize;
		// With no previous rankers the popup closes itself before drawing and shows a toast
		// instead.
		if (MenuUI.pvpRankerGuildCountPrev == 0)
		{
			Menu.InsertToast(Messages.getString("Popup.546"), 1);
			menu.SetPopup(-1);
			return;
		}
		PopupBackBlack();
		float x = (Menu.WIDTH - (float) (PopupImg.si[0].wid * PopSize)) / 2.0F;
	    float y = 338.0F - (float) (PopupImg.si[0].hei / 2) * PopSize;
	    im.DrawImgSSizeNotCenter(PopupImg, 0, x, y, PopSize);
	    
	    // title
	    im.DrawImgSSizeNotCenter(MenuUI.Pvpguild, 3, x + 98.0f*DSize, y + 34.0f*DSize, DSize);
	    fm.SetFont(2, 36, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
	    fm.DrawStrSize(Messages.getString("Popup.547"), x + 278.0f*DSize, y + 65.0f*DSize, 20, -1, DSize, DSize);
	    
	    // 1,2,3등
	    im.DrawImgSSizeNotCenter(MenuUI.Pvpguild, 0, x + 42.0f*DSize, y + 135.0f*DSize, DSize);
	    fm.SetFont(2, 24, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
	    // The podium reads entries 0 to 2 and the board reads 3 to 9. The array must hold at least
	    // 10 entries whenever the count is non-zero.
	    fm.DrawStrSize(MenuUI.pvpRankerGuildPrev[0].guildName, x + 111.0f*DSize, y + 307.0f*DSize, 20, -1, DSize, DSize);
	    fm.SetFont(2, 24, 73, 207, 219, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Utils.GetMoneyNumber(MenuUI.pvpRankerGuildPrev[0].rankPoint), x + 111.0f*DSize, y + 344.0f*DSize, 20, -1, DSize, DSize);
	    im.DrawImgSSizeNotCenter(MenuUI.Pvpguild, 1, x + 206.0f*DSize, y + 135.0f*DSize, DSize);
	    fm.SetFont(2, 24, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
	    fm.DrawStrSize(MenuUI.pvpRankerGuildPrev[1].guildName, x + 278.0f*DSize, y + 307.0f*DSize, 20, -1, DSize, DSize);   
	    fm.SetFont(2, 24, 73, 207, 219, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Utils.GetMoneyNumber(MenuUI.pvpRankerGuildPrev[1].rankPoint), x + 278.0f*DSize, y + 344.0f*DSize, 20, -1, DSize, DSize);
	    im.DrawImgSSizeNotCenter(MenuUI.Pvpguild, 2, x+ 373.0f*DSize, y + 135.0f*DSize, DSize);	    
	    fm.SetFont(2, 24, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
	    fm.DrawStrSize(MenuUI.pvpRankerGuildPrev[2].guildName, x + 445.0f*DSize, y + 307.0f*DSize, 20, -1, DSize, DSize);
	    fm.SetFont(2, 24, 73, 207, 219, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Utils.GetMoneyNumber(MenuUI.pvpRankerGuildPrev[2].rankPoint), x + 445.0f*DSize, y + 344.0f*DSize, 20, -1, DSize, DSize);
	    
	    // right board
	    im.DrawImgSSizeNotCenter(MenuUI.Pvpguild, 4, x + 540.0f*DSize, y + 32.0f*DSize, DSize);
	    int info_x = 582;
	    int info_y = 68;
	    int rankindex = 3;
	    String str = Messages.getString("Popup.548");
	    String rankedGuildString = Utils.GetMoneyNumber(1111111);
	    for (int i = 0; i < 7; i++)
	    {
	    	fm.SetFont(2, 24, 254, 223, 18, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
	    	// Board rows are 47 apart from offset 68, so the seventh row lands at 6 * 47 + 68 =
	    	// 350.
	    	fm.DrawStrSize(MenuUI.pvpRankerGuildPrev[rankindex + i].rank + Messages.getString("Popup.549"), x + (float)info_x*DSize, y+ (float)(i*47 + info_y)*DSize, 0, -1, DSize, DSize);	    	
	    	fm.SetFont(2, 24, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
	    	fm.DrawStrSize(MenuUI.pvpRankerGuildPrev[rankindex + i].guildName, x + (float)658*DSize, y+ (float)(i*47 + info_y)*DSize, 0, -1, DSize, DSize);	    	
	    	fm.SetFont(2, 24, 98, 242, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
	    	fm.DrawStrSize(Utils.GetMoneyNumber(MenuUI.pvpRankerGuildPrev[rankindex + i].rankPoint), x + 907.0f*DSize, y + (float)(i*47 + info_y)*DSize, 10, -1, DSize, DSize);	    	
	    }
	    
	    // button
	    if (PopMode == 0) {
	    	// This popup has a single close button, at offset 392 instead of 436 as in
	    	// DrawBuySonGwon.
	    	im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x - 7.0f * DSize, y + 392.0f * DSize, DSize);
	    } else {	    	
	    	menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7.f, y + 392.0f, 20050, 0);	    	
	    }	    
	 }


}
