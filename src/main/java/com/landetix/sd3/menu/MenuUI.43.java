/*
 * Draws two menu screens from the player data in GameMain.mydata: a history screen, where generals
 * from the inventory fill twelve slots in three columns, and a relic screen, where relics fill
 * three slots beside the king. Both screens follow the same order: the slot area first, then a
 * clipped three-column inventory grid driven by an InvenSortData (Show, ShowCount, Choice,
 * scrollData, scrollGap, hei), then a scrollbar, then detail text and buttons. Each tappable
 * element is drawn with a numeric id made of a base plus an index. The chosen item is drawn last,
 * enlarged, with a highlight rotated by GeneralInvenAngle under additive blending, and the normal
 * blend is set again straight after.
 */
package com.landetix.sd3.menu;
import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Relic;
import com.landetix.sd3.Utils;
import com.landetix.sd3.game.GameInfo;
import com.landetix.string.Messages;

public class MenuUI {

	FXGStack[] KingFXG;
	public ImgStack HistoryInven;
	ImgStack RelicImg;
	public float[][] shadowFrame;
	/**
	 * Position, size and scale fields that several draws read right after a DrawButton or
	 * DrawButtonSize call, so their values at that moment decide where equip markers, slot icons
	 * and inventory text appear.
	 */
	public float btx, bty, btw, bth, btsize;

	protected FontManager fm;
	protected ImageProcess im;
	InvenSortData[] GInven;
	ImgStack[] GeneralIcon;
	InvenSortData RelicInven;
	/**
	 * While negative, every history slot is drawn; otherwise the slots listed in
	 * HistoryGameGeneral are skipped.
	 */
	public int historyStartFrame;
	/**
	 * Indices 0 to 5 are compared against slot indices 0 to 11.
	 */
	public int[] HistoryGameGeneral;

	/**
	 * Rotation angle of the highlight drawn over the chosen general or relic on both screens.
	 */
	private int GeneralInvenAngle;

	public static ImgStack MenuImg;
	static ImgStack MenuImg2;
	ImgStack RelicUIImg;
	/**
	 * Index into KingFrame and KingPowerUp for the king shown on the relic screen.
	 */
	static public int NowKing;
	private int[] KingFrame;
	/**
	 * EquipFrame[0], scaled by 0.8, is added to the y of the equip marker over an empty slot.
	 */
	private float[] EquipFrame;

	ImgStack KingArrowPowerStack;

	// Draws the history screen: three slot columns, the general inventory and the trumpet counter.
	private void DrawHistorySet()
	{
		int i;
		// Column i holds slots i*4 to i*4+3, so column 1 holds slots 4 to 7, and each column sits
		// 180 pixels to the right of the previous one.
		for(i=0;i<3;i++){
			float x1 = 102+(180*i), y1 = 67.f;
			im.DrawImgS(HistoryInven, i, x1, y1);

			for(int j=0;j<4;j++){
				int slotIdx = i*4+j;
				float x = x1+27, y = 21+y1+(94*j);
				// slots of generals already in the running history game are not drawn
				if(historyStartFrame<0 || slotIdx!=HistoryGameGeneral[0] && slotIdx!=HistoryGameGeneral[1]
						&& slotIdx!=HistoryGameGeneral[2] && slotIdx!=HistoryGameGeneral[3]
						&& slotIdx!=HistoryGameGeneral[4] && slotIdx!=HistoryGameGeneral[5]){
					// Slot button id is 1150+slotIdx, giving 1150 to 1161. The marker and icon
					// below are placed from btx/bty/btsize rather than from x and y.
					DrawButtonSize(MenuImg2, 35, x, y, slotIdx+1150, 0, 0.82f);
					// A negative entry means the slot is empty. The dimmed marker appears only
					// while a general is chosen that is not yet history-equipped.
					if(GameMain.mydata.historyGeneralSlot[slotIdx]<0){
						if (GInven[9].Choice >= 0&&!GameMain.mydata.gInven.get(GInven[9].Choice).isHistoryEquip) {
							ImageProcess.SetGLColor(0.7f, 0.7f, 0.7f, 0.7f);
							im.DrawImgS(MenuImg, 75, btx, bty-1*btsize,btw,bth);
							ImageProcess.SetGLColor(1.f, 1.f, 1.f, 1.f);
							im.DrawImgSSizeNotCenter(MenuImg, 76, x+17, (y-35)+EquipFrame[0]*0.8f, 0.8f);
						}
					}else{
						// A non-negative entry is an index into gInven.
						DrawGeneralIconButton(GameMain.mydata.gInven.get(GameMain.mydata.historyGeneralSlot[slotIdx]),
								btx+5*btsize, bty+5*btsize, 0.57f*btsize, -1, false, false, false,
								false, false, false, false);
						// Second button of a filled slot, id 1170+slotIdx, placed to the right of
						// the icon.
						DrawButtonSize(MenuImg, 77, x+60, y-7, slotIdx+1170, 0, 0.8f);
						if(GInven[9].Choice==GameMain.mydata.historyGeneralSlot[slotIdx]){
							// Additive blending makes the glow brighten what lies under it. It
							// must be set back to ONE, ONE_MINUS_SRC_ALPHA straight after, or
							// every later draw would also be additive.
							GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
							im.DrawImgSRotateCenterSize(GameMain.CommonImg, 14, x+5+(GeneralIcon[0].si[0].wid*0.57f/2),
									y+5+(GeneralIcon[0].si[0].hei*0.57f/2),
									GameMain.CommonImg.si[14].wid / 2,
									GameMain.CommonImg.si[14].hei / 2, GeneralInvenAngle, 0.82f*btsize*0.8f);
							GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
						}
					}
				}
			}

			float x = 98+(180*i), y = 493.f;
			im.DrawImgS(HistoryInven, 3, x, y);
			String str = String.format(Messages.getString("MenuUI.659"),
					Messages.getString(MenuInfo.HistorySlotName[i]));
			fm.SetFont(2, 18, MenuInfo.HistorySlotColor[i][0], MenuInfo.HistorySlotColor[i][1],
					MenuInfo.HistorySlotColor[i][2], 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(str, x+56, y+21, -1, 20);

			// Below the maximum level the current level is printed in white. At the maximum, a
			// fixed string is printed in a different colour instead.
			if(GameMain.mydata.historySlotLevel[i] < GameInfo.HISTORY_SLOT_MAX_LEVEL){
				str = Messages.getString("MenuUI.660") + GameMain.mydata.historySlotLevel[i];
				fm.SetFont(2, 14, 255, 255, 255, 255);
			}else{
				str = Messages.getString("MenuUI.661");
				fm.SetFont(2, 14, 240, 0, 255, 255);
			}
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(str, x+122, y+21, -1, 20);

			// The slot bonus is the per-level stat times the slot level; for example, a stat of 2
			// at level 3 shows 6.
			str = Messages.getString(MenuInfo.HistorySlotStatName[i]) + Messages.getString("MenuUI.662")
					+ MenuInfo.HistorySlotStat[i] * GameMain.mydata.historySlotLevel[i]
					+ Messages.getString("MenuUI.663");
			fm.SetFont(2, 15, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(str, x+78, y+42, -1, 20);
		}

		DrawButton(HistoryInven, 6, 245, 562, 1146, 1);
		fm.SetFont(2, 16, 232, 212, 147, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.664"), 568.f, 585.f, -1, 20);

		im.SetColor(0.f, 0.f, 0.f, 0.6f);
		// The second rectangle overlaps the left 162 pixels of the first, so that strip is
		// darkened twice, to a coverage of 1 - 0.4*0.4 = 0.84.
		im.FillRect(676.f, 64.f, 524.f, 461.f);
		im.FillRect(676.f, 64.f, 162.f, 461.f);

		// The clip stops rows scrolled past the grid band from drawing over the rest of the
		// screen.
		im.SetClip(818, 67, Menu.WIDTH - 818, GInven[9].hei + 3);
		// -999 means the chosen general is not among the visible cells, so no enlarged icon is
		// drawn.
		float px = -999, py = -999;
		for (i = 0; i < GInven[9].ShowCount; i++) {
			// Three cells per row. For example, i=4 lands in column 1, row 1, and every row is
			// shifted up by the scroll offset scrollData[0].
			float x = 838 + (i % 3) * GInven[9].scrollGap,
					y = 71 + (i / 3) * GInven[9].scrollGap - GInven[9].scrollData[0];
			// Cells lying wholly above or below the visible band are skipped, using 113 as the
			// cell height.
			if (y + 113 <= 71 || y >= 71 + GInven[9].hei)
				continue;

			// The chosen cell is only recorded here and drawn after the loop, so it lands on top
			// of its neighbours at the larger scale.
			if (GInven[9].Choice==GInven[9].Show[i]) {
				px = x-10;
				py = y-10;
			}else{
				DrawGeneralIconButton(GameMain.mydata.gInven.get(GInven[9].Show[i]), x, y, 0.75f,
						GInven[9].Show[i]+10000, false, true, false, false, false, false, true);
			}
		}
		if (px != -999&&py!=-999) {
			DrawGeneralIconButton(GameMain.mydata.gInven.get(GInven[9].Choice), px, py, 0.9f, GInven[9].Choice+10000,
					false, false, false, false, false, false, true);
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
			im.DrawImgSRotateCenterSize(GameMain.CommonImg, 14, px+GeneralIcon[0].si[0].wid*0.9f/2,
					py+GeneralIcon[0].si[0].hei*0.9f/2,
					GameMain.CommonImg.si[14].wid / 2,
					GameMain.CommonImg.si[14].hei / 2, GeneralInvenAngle, 0.95f);
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		}
		im.FreeClip();
		// scrollData[1] is the maximum scroll; without it no bar is drawn. The thumb offset is
		// (318-len)*scroll/max, so with len 50 and scroll 100 of 200 it is 134, and at full scroll
		// the thumb touches the track bottom.
		if (GInven[9].scrollData[1] > 0) {
			im.DrawImgS(MenuImg, 64, 1173, 80,
					MenuImg.si[64].wid, (318));
			float len = MenuImg.si[65].hei;
			float gap = (318 - len)
					* GInven[9].scrollData[0]
					/ GInven[9].scrollData[1];
			im.DrawImgS(MenuImg, 65,
					1173, 80 + gap);
		}

		// Shows the details of the chosen general, drawn with an offset of -65.
		DrawGuild_RaidSet_GeneralInfo(GInven[9].Choice, -65, false);

		im.DrawImgS(GameMain.CommonImg, 42, 689, 545, 39, 49);
		String str = GameMain.mydata.HistoryTrumpetCount + Messages.getString("MenuUI.665")
				+ MenuInfo.HISTORY_TRUMPET_MAX_COUNT;
		fm.SetFont(2, 24, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 731.f, 559.f, -1, 0);
		// time left until the next trumpet while the count is not full
		if(GameMain.mydata.HistoryTrumpetCount < MenuInfo.HISTORY_TRUMPET_MAX_COUNT){
			fm.SetFont(2, 16, 232, 212, 147, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			// Once the next trumpet time has passed, the wait shows as (00:00) instead of a
			// negative time.
			if(GameMain.mydata.HistoryNextTrumpetTime - GameMain.ServerTime > 0L){
				str = "(" + Utils.GetTime_String_Simple(GameMain.mydata.HistoryNextTrumpetTime - GameMain.ServerTime) + ")";
			}else{
				str = "(00:00)";
			}
			fm.DrawStr(str, 739.f, 602.f, -1, 20);
		}

		DrawButton(HistoryInven, 5, 810, 532, 1147, 1);
		DrawButton(MenuImg, 52, 13, 550, 1500, 0);
	}

	// Draws the relic screen: the king, the three relic slots, the relic inventory and the selected relic.
	private void DrawRelicSet()
	{
		// Sets the arrow power image to match NowKing's power-up level before the king is drawn.
		MenuCheck.SetKingArrowPowerImgaeChange(0,GameMain.mydata.KingPowerUp[NowKing], KingArrowPowerStack);
		DrawShadowFXG(KingFXG[GameMain.mydata.KingChoice], 246, 680-296 , KingFrame[NowKing], 1.0f, shadowFrame[0][0] *2, false);
		for(int i=0;i<3;i++){
			float x = 394, y = 68+(125*i);
			im.DrawImgS(RelicUIImg, 32+i, x, y);
			
			DrawButton(RelicUIImg, 28, x+49, y+8, 1260+i, 0);
			if(GameMain.mydata.relicSlot[i]<0){
				// kind/2 maps each pair of relic kinds to one slot: kinds 0 and 1 go to slot 0, 2
				// and 3 to slot 1, and 4 and 5 to slot 2. Only an unequipped chosen relic of a
				// matching kind shows the marker.
				if (RelicInven.Choice >= 0&&GameMain.mydata.relics.get(RelicInven.Choice).isEquip == false&&GameMain.mydata.relics.get(RelicInven.Choice).kind/2==i) {
					ImageProcess.SetGLColor(0.7f, 0.7f, 0.7f, 0.7f);
					im.DrawImgS(MenuImg, 75, btx, bty-1*btsize,btw,bth);
					ImageProcess.SetGLColor(1.f, 1.f, 1.f, 1.f);
					im.DrawImgSSizeNotCenter(MenuImg, 76, x+49+17, (y-35)+EquipFrame[0]*0.8f, 0.8f);
				}
			}else{
				Relic re = GameMain.mydata.relics.get(GameMain.mydata.relicSlot[i]);
				DrawRelicIcon(btx, bty, btsize, re.kind, re.grade, -1);
				DrawButtonSize(MenuImg, 77, x+49+60, y+8-7, 1265+i, 0, 0.8f);
				if(RelicInven.Choice==GameMain.mydata.relicSlot[i]){
					GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
					im.DrawImgSRotateCenterSize(GameMain.CommonImg, 14, x+49+(5)+(GeneralIcon[0].si[0].wid*0.57f/2),
							y+8+(6)+(GeneralIcon[0].si[0].hei*0.57f/2),
							GameMain.CommonImg.si[14].wid / 2,
							GameMain.CommonImg.si[14].hei / 2, GeneralInvenAngle, 0.82f*btsize*0.8f);
					GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
				}
				
				fm.SetFont(2, 16, 255, 255, 255, 255);
				// Stats are stored in hundredths and printed as stat/100 and stat%100; for
				// example, 1234 prints as 12 and 34.
				String str = Messages.getString(MenuInfo.RelicStatName[re.kind])+ String.format(Messages.getString("MenuUI.666"), re.stat/100, re.stat%100); //$NON-NLS-1$
				fm.DrawStr(str, x+165, y+24, -1, 0);
				
				fm.SetFont(2, 15, 234, 255, 0, 255);
				for(int j=0;j<2;j++){
					// A negative option index means the relic has no option in that position.
					if(re.opt[j]>=0){
						str = Messages.getString(MenuInfo.RelicOptName[re.opt[j]])+ String.format(Messages.getString("MenuUI.667"), re.opt_stat[j]/100, re.opt_stat[j]%100); //$NON-NLS-1$
						fm.DrawStr(str, x+165, y+24+22+(20*j), -1, 0);
					}
				}
			}
		}
		
		im.SetColor(0.f, 0.f, 0.f, 0.6f);
		im.FillRect(823.f, 0.f, Menu.WIDTH - 823, Menu.HEIGHT);
		
		im.SetClip(823, 100, Menu.WIDTH - 823, RelicInven.hei + 3);
		float tX = -999, tY = -999;
		for (int i = 0; i < RelicInven.ShowCount; i++) {
			float x = 822 + 20 + (i % 3) * RelicInven.scrollGap, 
					y = 100 + 9 + (i / 3) * RelicInven.scrollGap - RelicInven.scrollData[0];
			// Same culling as the history grid, with a top edge of 109 and a cell height of 102.
			if (y + 102 <= 109 || y >= 109 + RelicInven.hei)
				continue;
			
			if (RelicInven.Choice==RelicInven.Show[i]) {
				tX = x-5.1f;
				tY = y-5.1f;
			}else{
				// Equipped relics are tinted at 0.2 and the colour is reset right after, so later
				// icons are not tinted.
				if(GameMain.mydata.relics.get(RelicInven.Show[i]).isEquip){
					ImageProcess.SetGLColor(.2f, .2f, .2f, .2f);
				}

				DrawRelicIcon(x, y, 1.f, GameMain.mydata.relics.get(RelicInven.Show[i]).kind, 
						GameMain.mydata.relics.get(RelicInven.Show[i]).grade, RelicInven.Show[i]+15000);

				if(GameMain.mydata.relics.get(RelicInven.Show[i]).isEquip){
					ImageProcess.SetGLColor(1.f, 1.f, 1.f, 1.f);
				}
			}
		}
		// The chosen relic is drawn last, at 1.1 scale and shifted by 5.1 pixels to stay centred,
		// with the rotating highlight.
		if (tX != -999&&tY!=-999) {
			
			DrawRelicIcon(tX, tY, 1.1f, GameMain.mydata.relics.get(RelicInven.Choice).kind, 
					GameMain.mydata.relics.get(RelicInven.Choice).grade, RelicInven.Choice+15000);
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
			im.DrawImgSRotateCenterSize(GameMain.CommonImg, 14, tX+RelicImg.si[0].wid*1.1f/2,
					tY+RelicImg.si[0].hei*1.1f/2,
					GameMain.CommonImg.si[14].wid / 2,
					GameMain.CommonImg.si[14].hei / 2, GeneralInvenAngle, 0.85f);
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		}
		im.FreeClip();
		// The thumb uses the same formula as the history scrollbar, on a 383-pixel track.
		if (RelicInven.scrollData[1] > 0) {
			im.DrawImgS(MenuImg, 64, 1164, 127,
					MenuImg.si[64].wid, (383));
			float len = MenuImg.si[65].hei;
			float gap = (383 - len)
					* RelicInven.scrollData[0]
					/ RelicInven.scrollData[1];
			im.DrawImgS(MenuImg, 65,
					1164, 127 + gap);
		}
			DrawButton(MenuImg, 62, 831, 550, 80, 1);
			
			fm.SetFont(2, 17, 255, 215, 57, 255);
			
			fm.SetStrokeColor(0, 0, 0, 255);
			
			String str;
			// At the inventory cap only the cap text and the count are shown. Below the cap, the
			// upgrade offer, the count and the price are shown.
			if(GameMain.mydata.MaxRelicInvenCount >= MenuInfo.MAX_INVEN_COUNT){
				str = Messages.getString("MenuUI.668");
				fm.DrawStrSize(str, btx + (btw / 2) * btsize,
						bty + (20 * btsize), 20, -2, btsize,btsize);
				
				// The count turns red when the relics already fill the current capacity.
				if(GameMain.mydata.relics.size() >= GameMain.mydata.MaxRelicInvenCount){
					fm.SetFont(2, 14, 255, 0, 0, 255);
				}else{
					fm.SetFont(2, 14, 255, 255, 255, 255);
				}
				fm.SetStrokeColor(0, 0, 0, 255);
				str = Messages.getString("MenuUI.669") + GameMain.mydata.relics.size() + Messages.getString("MenuUI.670") + GameMain.mydata.MaxRelicInvenCount + Messages.getString("MenuUI.671"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				fm.DrawStrSize(str, btx + (btw / 2) * btsize,
						bty + (38 * btsize), 20, 0, btsize,btsize);
			}else{
				String str1 = String.format(Messages.getString("MenuUI.672"), MenuInfo.INVEN_UPGRADE_COUNT); //$NON-NLS-1$
				fm.DrawStrSize(str1, btx + (102 * btsize),
						bty + (20 * btsize), 20, -2, btsize,btsize);
				
				if(GameMain.mydata.relics.size() >= GameMain.mydata.MaxRelicInvenCount){
					fm.SetFont(2, 14, 255, 0, 0, 255);
				}else{
					fm.SetFont(2, 14, 255, 255, 255, 255);
				}
				fm.SetStrokeColor(0, 0, 0, 255);
				str1 = Messages.getString("MenuUI.674") + GameMain.mydata.relics.size() + Messages.getString("MenuUI.675") + GameMain.mydata.MaxRelicInvenCount + Messages.getString("MenuUI.676"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				fm.DrawStrSize(str1, btx + (102 * btsize),
						bty + (38 * btsize), 20, 0, btsize,btsize);
				
				im.DrawImgS(GameMain.CommonImg, 39, btx + (207 * btsize),
						bty + (8 * btsize), 42*btsize,40*btsize);
				
				// upgrade price grows with the number of upgrades already bought
				int time = (GameMain.mydata.MaxRelicInvenCount -  MenuInfo.INVEN_DEFAULT_COUNT) / MenuInfo.INVEN_UPGRADE_COUNT;
				str1 = Utils.GetMoneyNumber(
						PRICE.INVEN_UPGRADE_PRICE_DEFAULT
						+PRICE.INVEN_UPGRADE_PRICE_PLUS*time);
				fm.SetFont(1, 28, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(str1, btx + (246 * btsize), bty + (16 * btsize), 0, -3 , btsize,btsize);
			}
			
			im.DrawImgS(RelicUIImg, 29, 143, 441);
			// details of the selected relic
			if (RelicInven.Choice >= 0) {
				Relic re = GameMain.mydata.relics.get(RelicInven.Choice);
				DrawRelicIcon(191, 441+37, 1.f, re.kind, re.grade, -1);
				fm.SetFont(2, 16, MenuInfo.RelicKindColor[re.kind/2][0], MenuInfo.RelicKindColor[re.kind/2][1], MenuInfo.RelicKindColor[re.kind/2][2], 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(Messages.getString(MenuInfo.RelicKindName[re.kind/2]), 239, 441+148, -1, 20);
				// The equip button is dimmed to 0.3 for a relic that is already equipped, then the
				// colour is reset.
				if(re.isEquip){
					ImageProcess.SetGLColor(.3f, .3f, .3f, .3f);
				}
				DrawButton(RelicUIImg, 30, 495, 441+116, 1247, 0);
				if(re.isEquip){
					ImageProcess.SetGLColor(1.f, 1.f, 1.f, 1.f);
				}
				
				fm.SetFont(2, 20, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				str = String.format(Messages.getString("MenuUI.677"), Messages.getString(MenuInfo.RelicStatName[re.kind]),
						re.stat/100, re.stat%100); //$NON-NLS-1$
				fm.DrawStr(str, 191+117, 441+40
						, -2, 0);
				
				for(int j=0;j<2;j++){
					if(re.opt[j]>=0){
						fm.SetFont(2, 16, 234, 255, 0, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						str = String.format(Messages.getString("MenuUI.678"), Messages.getString(MenuInfo.RelicOptName[re.opt[j]]),
								re.opt_stat[j]/100, re.opt_stat[j]%100); //$NON-NLS-1$
						fm.DrawStr(str, 191+117
							, 511+(18*j), -1, 0);
					}
				}
			}
			
			fm.SetFont(2, 18, 232, 212, 147, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(
					Messages.getString("MenuUI.679"), 860, 100-27, -2, 0); //$NON-NLS-1$

			DrawButton(RelicUIImg, 31, 441+196, 454, 1246, 1);

		DrawButton(MenuImg, 52, 13, 550, 1500, 0);
		
	}
}
