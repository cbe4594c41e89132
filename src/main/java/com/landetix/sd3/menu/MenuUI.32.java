/*
 * Draws parts of the menu screens with ImageProcess for images and FontManager for text: the guild
 * options panel, rows of the thief league rankings for players and guilds, and the chapter detail
 * panel of history mode. Drawing is immediate, so every method must run inside the frame's render
 * pass. Several methods call DrawButton or DrawButtonSize and then read btx, bty, btw, bth and
 * btsize at once to place highlights and labels on that button. Selection state such as
 * choiceMark, choiceJoinTerm, HistoryChoiceStage and the chapter indexes is kept in fields that
 * the drawing only reads.
 */
package com.landetix.sd3.menu;

import android.opengl.GLES11;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.network.NET;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Game_History;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.GameInfo;
import com.landetix.string.Messages;

public class MenuUI {
	public static ImgStack MenuImg = null;
	public static ImgStack GuildMenuImg = null;
	public static ImgStack GuildMarkImg = null;
	
	/**
	 * Position, width, height and scale of the last button drawn; callers read them straight after
	 * a DrawButton call, so another draw in between would move the overlay.
	 */
	public float btx, bty, btw, bth, btsize;
	protected ImageProcess im;
	protected FontManager fm;

	/**
	 * Builds the panel from top to bottom: guild header, a 5x2 grid of mark buttons, two join-term
	 * buttons, a confirm button, then a clipped, scrolled member list. It takes every value from
	 * GameMain.myGuild and GameMain.mydata.
	 */
	private void DrawGuild_Option() {
		im.DrawImgS(GuildMarkImg, GameMain.myGuild.markNum, 97, 49);
		fm.SetFont(2, 33, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// guildLevel is stored from zero, so a stored 0 is shown as 1.
		String str = (GameMain.myGuild.guildLevel + 1) + Messages.getString("MenuUI.450"); //$NON-NLS-1$
		fm.DrawStr(str, 129, 108, -3, 20);

		fm.SetFont(2, 22, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(GameMain.myGuild.guildName, 176, 86, -1, 40);
		
		str = String.format(Messages.getString("MenuUI.451"), GameMain.myGuild.memberCount, GameMain.myGuild.memberMaxCount); //$NON-NLS-1$ 
		fm.SetFont(2, 18, 243, 224, 166, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 174, 114, -1, 40);
		
		fm.SetFont(2, 18, 243, 224, 166, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.453"), 347, 137, -1, 20); //$NON-NLS-1$
		
		fm.SetFont(2, 18, 243, 224, 166, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.454"), 174, 343, -1, 0); //$NON-NLS-1$
		
		if(GameMain.myGuild.guildMaster!=GameMain.mydata.userIdx){
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
		}
		
		for(int i=0;i<10;i++){
			// Five columns 80 px apart and rows 81 px apart, so i=7 lands at x=156+2*80=316,
			// y=164+1*81=245.
			float x = 156 + (i%5)*80;
			float y = 164 + (i/5)*81;
			
			DrawButton(GuildMarkImg, i, x, y, 920+i, 0);
			
			// Draws the selection frame over the chosen mark, offset from the button's origin by
			// btsize so it keeps its place on scaled buttons.
			if(i==choiceMark){
				im.DrawImgSSizeNotCenter(GuildMenuImg, 32, btx-3*btsize, bty-4*btsize, btsize);
			}
		}
		
		// choiceJoinTerm 0 and non-zero pick different images for the same two button ids, so one
		// of the pair always looks selected.
		if(choiceJoinTerm==0){
			DrawButton(GuildMenuImg, 33, 286, 329, 940, 0);
			DrawButton(GuildMenuImg, 36, 399, 329, 941, 0);
		}else{
			DrawButton(GuildMenuImg, 34, 286, 329, 940, 0);
			DrawButton(GuildMenuImg, 35, 399, 329, 941, 0);
		}
		
		DrawButton(GuildMenuImg, 38, 224, 390, 958, 0);
		
		if(GameMain.myGuild.guildMaster!=GameMain.mydata.userIdx){
			ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
		}
		
		
		fm.SetFont(2, 18, 243, 224, 166, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.455"), 828, 137, -1, 20); //$NON-NLS-1$

		{			
			// The clip window runs from y=161 to 527, 366 px high, with rows 61 px tall shifted up
			// by memberListScroll[0].
			im.SetClip(575, 161, 521, 366);
			
			float x = 575;
			for(int i=0;i<GameMain.myGuild.memberCount;i++){
				float y = 161 + (i*61) -  memberListScroll[0];
				
				// A row lying wholly above the window is skipped. The first row starting at or
				// below the bottom edge ends the loop, because later rows are lower still. With a
				// scroll of 100, row 0 sits at y=61 and is skipped, and row 1 at y=122 is drawn
				// partly clipped.
				if(y+61<161)continue;
				if(y>=527)break;
				
				DrawGuild_MemberBox_Option(i, x, y);
			}
			
			// The clip must be freed before the button below is drawn, or that button would be cut
			// off.
			im.FreeClip();
		}
		
		DrawButton(GuildMenuImg, 40, 589, 549, 959, 0);
		fm.SetFont(2, 16, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.456"), 722, 570, -1, 0); //$NON-NLS-1$
	}
	
	/**
	 * Shared by all instances, so the mark and join-term selections stay the same across MenuUI
	 * objects.
	 */
	private static int choiceMark=0, choiceJoinTerm=0;
	private static float[] memberListScroll;


	private ThiefLeagueRanker[] thiefRanker;

	
	/**
	 * Draws one row of the solo ranking. A negative num draws the player's own row from
	 * GameMain.mydata; any other num indexes thiefRanker.
	 */
	private void DrawThiefRanker_Solo(int num, float x, float y){
		int rank;
		String nickName, guildName, rankPoint;
		int fontsize = 24;
		
		if(num<0){ // me
			rank = GameMain.mydata.thiefMyRank;
			nickName = GameMain.mydata.NickName;
			if(GameMain.myGuild.guildName.length()>0)
				guildName = Messages.getString("MenuUI.457") + GameMain.myGuild.guildName + Messages.getString("MenuUI.458"); //$NON-NLS-1$ //$NON-NLS-2$
			else
				guildName = Messages.getString("MenuUI.459"); //$NON-NLS-1$
			
			rankPoint = Utils.GetMoneyNumber(GameMain.mydata.thiefBestPoint);
			
			im.DrawImgSSizeNotCenter(GuildMenuImg, 20, x, y, 0.8f);
		}else{
			rank = thiefRanker[num].rank;
			nickName = thiefRanker[num].nickName;
			if(thiefRanker[num].guildName.length()>0)
				guildName = Messages.getString("MenuUI.460") + thiefRanker[num].guildName + Messages.getString("MenuUI.461"); //$NON-NLS-1$ //$NON-NLS-2$
			else
				guildName = Messages.getString("MenuUI.462"); //$NON-NLS-1$
			
			rankPoint = thiefRanker[num].rankPoint;
			
			if(GameMain.THIEF_LEAGUE>0)
				im.DrawImgSSizeNotCenter(GuildMenuImg, 18, x, y, 0.8f);
			else
				im.DrawImgS(Map.MapImg, 135, x, y);
		}
		
		// larger rank numbers get a smaller font
		if(rank>=100000)
			fontsize = 20;
		else if(rank>=10000)
			fontsize = 22;
		
		// A rank of zero or less is shown as an unranked message instead of a number. Which of two
		// messages appears depends on whether the player's thiefBestPoint is above zero.
		if(rank<=0){
			fm.SetFont(2, 18, 254, 223, 18, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			if(GameMain.mydata.thiefBestPoint>0)
				fm.DrawStr(Messages.getString("MenuUI.463"), x+55, 25+y, -2, 20);  //$NON-NLS-1$
			else
				fm.DrawStr(Messages.getString("MenuUI.464"), x+55, 25+y, -2, 20);  //$NON-NLS-1$
		}else{
			fm.SetFont(2, fontsize, 254, 223, 18, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(""+rank + Messages.getString("MenuUI.465"), x+55, y+25, -2, 20); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		fm.SetFont(2, 17, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(nickName, x+93, y+15, -1, 0);
		
		
		fm.SetFont(2, 13, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(guildName, x+302, y+24, -1, 20);
		
		fm.SetFont(2, 23, 98, 242, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(rankPoint, x+505, y+13, -2, 10);
	}
	
	/**
	 * Guild version of the ranking row. Its layout matches the solo row, but it has no nickname
	 * column and ends with a button per row.
	 */
	private void DrawThiefRanker_Guild(int num, float x, float y){
		int rank;
		String guildName, rankPoint;
		int fontsize = 24;
		if(num<0){ // me
			// With no guild, guildIdx is zero or less. The own row then shows one message and
			// returns before any rank or point text is drawn.
			if(GameMain.myGuild.guildIdx<=0){
				im.DrawImgSSizeNotCenter(GuildMenuImg, 20, x, y, 0.8f);
				fm.SetFont(2, 17, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(Messages.getString("MenuUI.466"), x+268, 24+y, -1, 20); //$NON-NLS-1$
				return;
			}
			rank = GuildAction.myGuildThiefRank;
			guildName = GameMain.myGuild.guildName;
			rankPoint = Utils.GetMoneyNumber(GuildAction.myGuildRankThiefPoint);
			
			im.DrawImgSSizeNotCenter(GuildMenuImg, 20, x, y, 0.8f);
		}else{
			rank = thiefRanker[num].rank;
			guildName = thiefRanker[num].guildName;
			rankPoint = thiefRanker[num].rankPoint;
			
			if(GameMain.THIEF_LEAGUE>0)
				im.DrawImgSSizeNotCenter(GuildMenuImg, 18, x, y, 0.8f);
			else
				im.DrawImgS(Map.MapImg, 135, x, y);
		}
		
		// larger rank numbers get a smaller font
		if(rank>=100000)
			fontsize = 20;
		else if(rank>=10000)
			fontsize = 22;
		
		if(rank<=0){
			fm.SetFont(2, 18, 254, 223, 18, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			if(GameMain.mydata.thiefBestPoint>0)
				fm.DrawStr(Messages.getString("MenuUI.467"), x+55, 25+y, -2, 20);  //$NON-NLS-1$
			else
				fm.DrawStr(Messages.getString("MenuUI.468"), x+55, 25+y, -2, 20);  //$NON-NLS-1$
		}else{
			fm.SetFont(2, fontsize, 254, 223, 18, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(""+rank + Messages.getString("MenuUI.469"), x+55, 25+y, -2, 20); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		fm.SetFont(2, 17, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(guildName, x+93, y+15, -1, 0);
		
		fm.SetFont(2, 23, 98, 242, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(rankPoint, x+505, y+13, -2, 10);
		
		// The button id encodes the row, 361999 for the own row and 362000+num for listed rows, so
		// a press can be mapped back to a ranker entry.
		if(num<0)
			DrawButton(Map.MapImg, 139, x+242, y+12, 361999, 0);
		else
			DrawButton(Map.MapImg, 139, x+242, y+12, 362000+num, 0);
	}
	
	/*
	 *  History mode
	 */
	public ImgStack HistoryChapterImg = null;
	private int HistoryChoiceStage;
	private int historyOpenChapter, historyCloseChapter;
	private int historyCloseChapter_Choice;
	private float[][] historyChapterdat; // x, y, scale, slide offset
	String[] HistoryExplan;

	/**
	 * Reads one HistoryBonus row. Column 0 and column 4 each turn on one reward kind when they are
	 * zero or more: relic material with columns 1 to 3, and super stone chips with columns 5 and
	 * 6. With both present they sit side by side at 441 and 561 (times size); with only one
	 * present it is centered at 502.
	 */
	private void DrawHistoryRewardBox(int num, float x, float y, float size){
		if(GameInfo.HistoryBonus[num][0]>=0 && GameInfo.HistoryBonus[num][4]>=0){
			DrawRelicMaterialIcon2Num(x+441*size, y+82*size, 0.9f*size, GameInfo.HistoryBonus[num][0], GameInfo.HistoryBonus[num][1], GameInfo.HistoryBonus[num][2], GameInfo.HistoryBonus[num][3]);
			DrawSuperStoneChip2Num(GameInfo.HistoryBonus[num][4], x+561*size, y+82*size, size, GameInfo.HistoryBonus[num][5], GameInfo.HistoryBonus[num][6]);
		}else if(GameInfo.HistoryBonus[num][0]>=0){
			DrawRelicMaterialIcon2Num(x+502*size, y+82*size, 0.9f*size, GameInfo.HistoryBonus[num][0], GameInfo.HistoryBonus[num][1], GameInfo.HistoryBonus[num][2], GameInfo.HistoryBonus[num][3]);
		}else if(GameInfo.HistoryBonus[num][4]>=0){
			DrawSuperStoneChip2Num(GameInfo.HistoryBonus[num][4], x+502*size, y+82*size, size, GameInfo.HistoryBonus[num][5], GameInfo.HistoryBonus[num][6]);
		}
	}
	
	/**
	 * Only itemNum 2 draws an icon image, but every item still gets its name from NET.ITEM_NAME.
	 */
	public void DrawHistoryRewardIcon(int itemNum, float x, float y, float size, int count, int count2){
		switch(itemNum){
			case 2:
				im.DrawImgS(GameMain.CommonImg, 39, x, y, 92*size, 92*size);
				break;
		}

		fm.SetFont(2, 15, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString(NET.ITEM_NAME[itemNum]), x+(92*size/2), y+ 92*size - 18*size, 20, -1, 0.9f*size, 0.9f*size);
		
		size = size*0.9f; // count text is drawn slightly smaller
		
		// A negative count skips the amount text, so callers can show the icon and name alone.
		// Otherwise the text reads as a range such as "3~5".
		if(count>=0){
			fm.SetFont(2, 24, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			
			String str;
			
			str = count+"~"+count2;
			
			fm.DrawStrSize(str, x + 96*size, y+ 11*size, 10, -2, size, size);
		}
	}
	
	/**
	 * Draws the detail panel that slides out beside one chapter. It stays hidden until the slide
	 * offset in historyChapterdat[num][3] is above zero.
	 */
	private void DrawHistoryChapter_Detail(int num){
		if(historyChapterdat[num][3]<=0)return;
	
		float x, y, size;
		// The panel sits past the chapter card's right edge (115*scale) and starts 749 px to the
		// left of it, moving right as the offset grows. Its scale is 0.35 below the card's, so a
		// card at 1.0 gives a panel at 0.65.
		x = historyChapterdat[num][0] + (115 * historyChapterdat[num][2]) - 749 + historyChapterdat[num][3];
		size = historyChapterdat[num][2]-0.35f;
		y = historyChapterdat[num][1] + (15 * size);
		
		// The clip begins at the card's right edge, so the panel is hidden until it has slid out
		// from behind the card.
		im.SetClip(((int)(historyChapterdat[num][0]+(115 * historyChapterdat[num][2]))), 120, 729, 399);
		
		im.DrawImgS(HistoryChapterImg, 15, x, y, HistoryChapterImg.si[15].wid*size, HistoryChapterImg.si[15].hei*size);
		
		// The old mode takes a story line per chapter and stage from MenuInfo.HistoryStory. The
		// new mode uses one HistoryExplan text per chapter in the open or closing chapter, and the
		// default message elsewhere.
		if(GameMain.NEW_HISTORY==false){
			if(num==historyOpenChapter && HistoryChoiceStage>=0){
				fm.SetFont(1, 24, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrWidSize(Messages.getString(MenuInfo.HistoryStory[num][HistoryChoiceStage]), x + (60*size), y + 40*size, 0, -3, 420, size, size);
			}else if(num==historyCloseChapter && historyCloseChapter_Choice>=0){
				fm.SetFont(1, 24, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrWidSize(Messages.getString(MenuInfo.HistoryStory[num][historyCloseChapter_Choice]), x + (60*size), y + 40*size, 0, -3, 420, size, size);
			}
		}else{
			String str = Messages.getString("MenuUI.470"); //$NON-NLS-1$
			if(num==historyOpenChapter && HistoryChoiceStage>=0){
				str = HistoryExplan[num];
			}else if(num==historyCloseChapter && historyCloseChapter_Choice>=0){
				str = HistoryExplan[num];
			}
			
			if(str.length()>0){
				fm.SetFont(1, 24, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrWidSize(str, x + (60*size), y + 69*size, 0, -3, 380, size, size);
			}
		}
		
		
		im.DrawImgSSizeNotCenter(HistoryChapterImg, 20, x + 424*size, y + 31*size, size);
		
		fm.SetFont(1, 30, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		
		String str = Messages.getString("MenuUI.479"); //$NON-NLS-1$
		fm.DrawStrSize(str, x + 546*size, y + 48*size, 20, -3, size, size);
		
		String[] strLevel = new String[5];
		strLevel[0] = Messages.getString("MenuUI.480"); //$NON-NLS-1$
		strLevel[1] = Messages.getString("MenuUI.481"); //$NON-NLS-1$
		strLevel[2] = Messages.getString("MenuUI.482"); //$NON-NLS-1$
		strLevel[3] = Messages.getString("MenuUI.483"); //$NON-NLS-1$
		strLevel[4] = Messages.getString("MenuUI.484");	 //$NON-NLS-1$
		
		
		int i = 0;
		{
			float xplus = 0;
			float xgap = 0;
			// Spreads the difficulty buttons to fill the row when there are fewer levels. With 3
			// levels, button i sits at x + (99 + i*191)*size.
			if(VER_CONFIG.HISTORY_MODE_LEVEL==3){ xplus = 70; xgap = 60;}
			else if(VER_CONFIG.HISTORY_MODE_LEVEL==4){ xplus = 40; xgap = 20; }
		
			for(i=0;i<VER_CONFIG.HISTORY_MODE_LEVEL;i++){ // difficulty
				int i1 = num*5 + i;
				float x1 = x + (29+xplus + (i*(131+xgap)))*size;
				str = strLevel[i];
				
				fm.SetFont(1, 34, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				
				// Each chapter maps to one weekday value, (num+1)%7+1, so num=0 gives 2 and num=6
				// gives 1. Buttons are dimmed when the value is not Menu.gMain.weekday or when
				// that level's HistoryClearInfo[i][1] is 1.
				if(((num+1)%7 + 1)!=Menu.gMain.weekday || GameMain.mydata.HistoryClearInfo[i][1]==1)
					ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
				
				if(((num+1)%7 + 1)==Menu.gMain.weekday){
					// When a level is not finished but has kills, the button shows its name plus a
					// progress line of kills over Game_History.NEW_HistoryKillTarget, such as
					// "4/10".
					if(GameMain.mydata.HistoryClearInfo[i][1]==0 && GameMain.mydata.HistoryClearInfo[i][0]>0){
						DrawButtonSize(HistoryChapterImg, 17, x1, y+204*size, 1140+i, 1, size);
						
						fm.SetFont(1, 30, 255, 255, 255, 255);				
						fm.SetStrokeColor(0, 0, 0, 255);				
						fm.DrawStrSize(str, btx + (btw/2), bty + (bth/4) + 10*btsize, 20, -3, btsize*size, btsize*size);
						
						str = GameMain.mydata.HistoryClearInfo[i][0]+"/"+Game_History.NEW_HistoryKillTarget; //$NON-NLS-1$
						fm.SetFont(1, 20, 255, 255, 255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStrSize(str, btx + (btw/2), bty + (bth/4)*3, 20, -3, btsize*size, btsize*size);
					}else{
						DrawButtonSize(HistoryChapterImg, 16, x1, y+204*size, 1140+i, 1, size);
				
						fm.DrawStrSize(str, btx + (btw/2), bty + (bth/2), 20, -3, btsize*size, btsize*size);
					}
					if(HistoryChoiceStage==i){
						// Additive blending makes the selection glow brighten the button. The
						// standard blend is set back right after so later images blend normally.
						GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
						im.DrawImgSSizeNotCenter(HistoryChapterImg, 18, btx-1*btsize*size, bty-2*btsize*size, btsize*size);
						GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
					}
				}else{
					im.DrawImgSSizeNotCenter(HistoryChapterImg, 16, x1, y+204*size, size);
					fm.DrawStrSize(str, x1 + (HistoryChapterImg.si[16].wid/2)*size, y+(HistoryChapterImg.si[16].hei/2+204)*size, 20, -3, size, size);
				}	
				
				// A level finished on today's chapter gets a full-color additive stamp over its
				// button. On other days only the dimming color is reset.
				if(((num+1)%7 + 1)==Menu.gMain.weekday && GameMain.mydata.HistoryClearInfo[i][1]==1){
					ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
					GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
					im.DrawImgSSizeCenter(MenuImg, 188, btx + (btw/2)*size, bty + (bth/2)*size, btsize*size);
					GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
				}else if(((num+1)%7 + 1)!=Menu.gMain.weekday)
					ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
			}	
			
			if(num==historyOpenChapter){
				if(((num+1)%7 + 1)!=Menu.gMain.weekday || GameMain.mydata.HistoryClearInfo[i][1]==1)
					ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
				DrawButtonSize(HistoryChapterImg, 19, x + 226*size, y + 300*size, 1145, 1, size);
			
				if(((num+1)%7 + 1)!=Menu.gMain.weekday || GameMain.mydata.HistoryClearInfo[i][1]==1)
					ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
				// Reward rows are numbered chapter*5 + level, so each chapter holds five rows
				// whatever HISTORY_MODE_LEVEL is.
				DrawHistoryRewardBox(historyOpenChapter*5 + HistoryChoiceStage, x, y, size);
			}else{				
				if(((num+1)%7 + 1)!=Menu.gMain.weekday || GameMain.mydata.HistoryClearInfo[i][1]==1)
					ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
				im.DrawImgSSizeNotCenter(HistoryChapterImg, 19, x + 226*size, y + 300*size, size);
				
				if(((num+1)%7 + 1)!=Menu.gMain.weekday || GameMain.mydata.HistoryClearInfo[i][1]==1)
					ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
				// A closing chapter keeps showing the rewards of its last chosen level while it
				// slides shut, and nothing is drawn when historyCloseChapter is negative.
				if(historyCloseChapter>=0)
					DrawHistoryRewardBox(historyCloseChapter*5 + historyCloseChapter_Choice, x, y, size);
			} 
		}	
	
		im.FreeClip();
	}

}
