/*
 * Runs the on-screen side of the history battle mode: it loads and frees the mode's image stacks,
 * draws unit HP bars, the scrolling background, the bottom slot panel, the special-skill gauge,
 * the kill progress bar and the win and lose pages, and advances their animations each frame.
 * LoadHistoryUI must run before any draw or action method, because they all index UIImg,
 * BackgroundImg and the other stacks it creates. SetUI resets the counters that ActionHistoryUI
 * then advances once per frame and the Draw methods read. State is shared with the game object
 * (slotPo, slotCool, SpecialSkill, myGeneral) and with gUI (MuSSang gauge, effect and kill-effect
 * lists). Touches map to button ids 50080 to 50110 through mUI.CheckButton, and the same ids are
 * used when drawing.
 */
package com.landetix.sd3.game;

import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Game_History;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.TouchData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.menu.MenuUI;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

public class HistoryUI {
	Game_History game;
	ImageProcess im;
	FontManager fm;
	MenuUI mUI;
	GameUI gUI;
	private int WIDTH, HEIGHT;
	
	ImgStack UIImg, OptStrImg, BackgroundImg;
	ImgStack SoldierLevelImg, GradeMark;
	FXGStack FlagFXG;
	
	private String[] ChapterName = {
		Messages.getString("HISTORY_CHAPTER.0"), //$NON-NLS-1$
		Messages.getString("HISTORY_CHAPTER.1"), //$NON-NLS-1$
		Messages.getString("HISTORY_CHAPTER.2"), //$NON-NLS-1$
		Messages.getString("HISTORY_CHAPTER.3"), //$NON-NLS-1$
		Messages.getString("HISTORY_CHAPTER.4"), //$NON-NLS-1$
		Messages.getString("HISTORY_CHAPTER.5"), //$NON-NLS-1$
		Messages.getString("HISTORY_CHAPTER.6") //$NON-NLS-1$
	};
	
	/**
	 * Length of the slot swap cooldown in frames, 540. slotCool counts up to this value in
	 * ActionHistoryUI, and a manual swap is refused until it is reached.
	 */
	public static final int SLOT_CHANGE_COOL_DELAY = 9 * 60;
	/**
	 * Both counters are -1 while idle. ActionHistoryUI sets them to 0 when the skill gauge fills
	 * and counts them up to 10 and 130, after which they return to -1.
	 */
	private int SkillUseFrame, SkillChangeFrame;
	
	/**
	 * Only copies references, so game.gMain.game.gUI and GameMain.menu must already exist.
	 * generalHP holds [slot][current, max] for the three slots.
	 */
	public HistoryUI(Game_History gAme){
		game = gAme;
		
		im = game.im;
		fm = game.fm;
		mUI = GameMain.menu.mUI;
		gUI = game.gMain.game.gUI;
		WIDTH = game.WIDTH;
		HEIGHT = game.HEIGHT;
		
		generalHP = new float[3][2];
		slotCompletFrame = new float[2];
		backX = new float[4];
		SlotDamageFrame = new int[3];
	}
	
	/**
	 * slotCompletFrame[0] is the pulse direction (0 fades down) and [1] is the pulse alpha.
	 * MuSSang[1] is the gauge maximum, [0] the collected amount and [2] the displayed amount that
	 * eases toward [0].
	 */
	public void SetUI(){
		slotCompletFrame[0] = 0;
		slotCompletFrame[1] = 1;
		backX[0] = backX[1] = backX[2] = backX[3] = 0;
		gageW = 0;
		
		GameString.SetHistoryString();
		
		PlayFrame = 0;
		flagFrame = 0;
		
		gUI.killeffectcount = gUI.effectcount = gUI.itemcount = 0;
		gUI.MuSSangState = 0;
		gUI.MuSSang[0] = gUI.MuSSang[2] = 0;
		gUI.MuSSang[1] = 10000;
		gUI.MuSSangDodge = 0;
		
		SkillChangeFrame = -1;
		SkillUseFrame = -1;
	}
	
	/**
	 * Each stack is queued for loading rather than loaded here. GradeMark lives on GameMain and is
	 * created only when it is null, so it is shared and reused across sessions.
	 */
	public void LoadHistoryUI(){
		UIImg = new ImgStack();
		GameMain.CN_InsertLoading(UIImg, Messages.getString("HistoryUI.0"), false); //$NON-NLS-1$
		
		SoldierLevelImg = new ImgStack();
		GameMain.InsertLoadingCDN(SoldierLevelImg, Messages.getString("HistoryUI.1")); //$NON-NLS-1$
		
		gUI.HealEffect = new FXGStack();
		GameMain.InsertLoading(gUI.HealEffect, BaseActivity.getResourceID("raw.heal")); //$NON-NLS-1$
		
		OptStrImg = new ImgStack();
		GameMain.InsertLoading(OptStrImg, BaseActivity.getResourceID("raw.optstring")); //$NON-NLS-1$
		
		if(GameMain.GradeMark == null){
			GameMain.GradeMark = new ImgStack();
			GameMain.InsertLoadingCDN(GameMain.GradeMark, Messages.getString("HistoryUI.2")); //$NON-NLS-1$
		}
		GradeMark = GameMain.GradeMark;
		
		gUI.NumberWhiteSmallImg = new ImgStack();
		GameMain.InsertLoading(gUI.NumberWhiteSmallImg, BaseActivity.getResourceID("raw.white_small_num")); //$NON-NLS-1$
		
		// Picks one of four background sets from the chapter. For example, stage 23 gives chapter
		// 4, and 4 % 4 selects set 0.
		String str = String.format(Messages.getString("HistoryUI.3"), (Game_History.NowStage / 5) % 4); //$NON-NLS-1$
		BackgroundImg = new ImgStack();
		GameMain.CN_InsertLoading(BackgroundImg, str, false);
		
		mUI.RelicMaterialImg = new ImgStack();
		GameMain.CN_InsertLoading(mUI.RelicMaterialImg, Messages.getString("HistoryUI.4"), false); //$NON-NLS-1$
		mUI.ItemGradeMark = new ImgStack();
		GameMain.InsertLoading(mUI.ItemGradeMark, BaseActivity.getResourceID("raw.item_grade")); //$NON-NLS-1$
		
		FlagFXG = new FXGStack();
		GameMain.CN_InsertLoading(FlagFXG, Messages.getString("HistoryUI.5"), false); //$NON-NLS-1$
		
		mUI.HistoryChapterImg = new ImgStack();
		GameMain.CN_InsertLoading(mUI.HistoryChapterImg, Messages.getString("HistoryUI.6"), false); //$NON-NLS-1$
	}
	/**
	 * Frees every stack LoadHistoryUI created except GradeMark, which stays on GameMain for reuse.
	 * Fields are nulled so that a later load starts fresh.
	 */
	public void DeleteHistoryUI(){
		ImageLoader.DeleteImgStack(UIImg);
		UIImg = null;
		ImageLoader.DeleteImgStack(SoldierLevelImg);
		SoldierLevelImg = null;
		ImageLoader.DeleteFXG(gUI.HealEffect);
		gUI.HealEffect = null;
		ImageLoader.DeleteImgStack(OptStrImg);
		OptStrImg = null;
		ImageLoader.DeleteImgStack(gUI.NumberWhiteSmallImg);
		gUI.NumberWhiteSmallImg = null;
		ImageLoader.DeleteImgStack(BackgroundImg);
		BackgroundImg = null;
		ImageLoader.DeleteImgStack(mUI.RelicMaterialImg);
		mUI.RelicMaterialImg = null;
		ImageLoader.DeleteImgStack(mUI.ItemGradeMark);
		mUI.ItemGradeMark = null;
		ImageLoader.DeleteFXG(FlagFXG);
		FlagFXG = null;
		ImageLoader.DeleteImgStack(mUI.HistoryChapterImg);
		mUI.HistoryChapterImg = null;
	}
	
	//========================================================//
	// 이미지 처리 & 기본 설정값 처리
	//========================================================//
	public int PlayFrame;
	//유닛의 HP를 그린다.
	public void DrawUnitHP(UnitData ud){
		// -999 in hp_pos marks a unit with no bar position; states 3 and 4 are also skipped.
		if(ud.hp_pos[0] == -999 || ud.state == 3 || ud.state == 4) return;
		if(ud.hp_displayTime <= 0) return;
		
		// Fades the bar out over the last 20 ticks: alpha = time * 0.05, so 10 ticks left gives
		// 0.5. Color is restored at the end of the method.
		if(ud.hp_displayTime < 20){
			float alp = ud.hp_displayTime * 0.05f;
			ImageProcess.SetGLColor(alp, alp, alp, alp);
		}
		
		float x, y, w;
		if(ud.isGeneral){
			x = ud.hp_pos[0] - UIImg.si[20].wid / 2;
			y = ud.hp_pos[1] - UIImg.si[20].hei / 2;
			// Fill is proportional to HP; for example, 30 of 120 HP draws a quarter of image 21
			// (or 22 for enemies).
			w = UIImg.si[21].wid * ud.hp[0] / ud.hp[1];
			im.DrawImgS(UIImg, 20, x, y);
			if(ud.isEnemy)
				im.DrawImgS(UIImg, 22, x, y,
					0, 0, w, UIImg.si[22].hei);
			else
				im.DrawImgS(UIImg, 21, x, y,
					0, 0, w, UIImg.si[21].hei);
			
			//필살기 표시를 한다
			if(ud.unitStar >= 1){
				// The skill bar sits 11 px under the HP bar and fills as (1 - cool / max). When
				// the cooldown is 0, the full bar is drawn again with additive blending 1 px
				// larger as a glow, then normal blending is restored.
				y += 11f;
				im.DrawImgS(UIImg, 20, x, y);
				if(ud.skillCool[0] > 0){
					w = UIImg.si[23].wid * (1 - ud.skillCool[0] / ud.skillCool[1]);
					im.DrawImgS(UIImg, 23, x, y,
						0, 0, w, UIImg.si[23].hei);
				} else {
					w = UIImg.si[23].wid;
					im.DrawImgS(UIImg, 23, x, y);
					GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
					im.DrawImgS(UIImg, 23, x - 1, y - 1, w + 2, UIImg.si[23].hei + 2);
					GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
				}
			}
			
			//이름을 그려준다.
			fm.SetFont(2, 20, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			w = FontManager.GetStrWidth_NoneCheck(GameString.GENERAL_NAME[ud.general_name_num], -2);
			// Centers the star (40 px) plus both name parts on the unit. Half of the total width
			// is taken left of hp_pos[0]; then x advances past the star and the first part.
			x = ud.hp_pos[0] - (40 + w + FontManager.GetStrWidth_NoneCheck(GameString.GENERAL_NAME[ud.general_name_num + 1], -2)) / 2f;
			//별 그려준다
			im.DrawImgSSizeNotCenter(GradeMark, ud.unitStar, x, ud.hp_pos[1] - 42, 0.55f);
			
			x += 40;
			fm.DrawStr(GameString.GENERAL_NAME[ud.general_name_num], x, ud.hp_pos[1] - 32, -2, 0);
			x += w;
			
			fm.SetFont(2, 20, 255, 222, 13, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(GameString.GENERAL_NAME[ud.general_name_num + 1], x, ud.hp_pos[1] - 32, -2, 0);
			
			// 특수상태가 있으면 그려준다.
			if(ud.SuperPower > 0){
				// SuperPower takes precedence over OverPower. Icon index is the value plus 80 or
				// 65, drawn at 0.4 scale, so half the base icon's width times 0.4 centers it.
				x = ud.hp_pos[0] - GameMain.CommonImg.si[80].wid / 2 * 0.4f;
				y = ud.hp_pos[1] - 65;
				im.DrawImgSSizeNotCenter(GameMain.CommonImg,
					ud.SuperPower + 80, x, y, 0.4f, 0.4f);
			} else if(ud.OverPower > 0){
				x = ud.hp_pos[0] - GameMain.CommonImg.si[65].wid / 2 * 0.4f;
				y = ud.hp_pos[1] - 65;
				im.DrawImgSSizeNotCenter(GameMain.CommonImg,
					ud.OverPower + 65, x, y, 0.4f, 0.4f);
			}
			
			// 옵션 효과를 그려준다.
			for(int i = 0; i < ud.optStrCount; i++){
				// optStr[i][1] is the label's age, and the label rises 0.8 px per tick. Up to age
				// 40 it shrinks from 1.3 to 1.0 scale; past 40 it fades with alpha (60 - age) /
				// 20, so age 50 gives 0.5.
				x = ud.hp_pos[0] - OptStrImg.si[ud.optStr[i][0]].wid / 2;
				y = ud.hp_pos[1] - 30 - ud.optStr[i][1] * 0.8f;
				
				float size;
				if(ud.optStr[i][1] > 40){
					float alp = 1.0f * (60 - ud.optStr[i][1]) / 20;
					ImageProcess.SetGLColor(alp, alp, alp, alp);
					size = 1;
				} else 
					size = 1.3f - 0.3f * ud.optStr[i][1] / 40.0f;
					
				im.DrawImgSSize(OptStrImg, ud.optStr[i][0], x, y, size);
				
				if(ud.optStr[i][1] > 40)
					ImageProcess.SetGLColor(1,1,1,1);
			}
		} else {
			// Soldier bar: the level badge uses frame level - 1, and the fill starts 24 px in from
			// the frame.
			x = ud.hp_pos[0] - UIImg.si[17].wid / 2;
			y = ud.hp_pos[1] - UIImg.si[17].hei / 2;
			w = UIImg.si[19].wid * ud.hp[0] / ud.hp[1];
			im.DrawImgS(UIImg, 17, x, y);
			im.DrawImgS(SoldierLevelImg, ud.level - 1, 3 + x, 3 + y);
			
			if(ud.isEnemy)
				im.DrawImgS(UIImg, 19, x + 24, y + 6,
					0, 0, w, UIImg.si[19].hei);
			else
				im.DrawImgS(UIImg, 18, x + 24, y + 6,
					0, 0, w, UIImg.si[18].hei);
		}
		
		//특수 버프 그린다.
		if(ud.buffType == 2)
			im.DrawFXG(gUI.HealEffect, ud.x, GameInfo.GAME_UI_LINE_Y + ud.y, ud.buffFrame);
		
		if(ud.hp_displayTime < 20)
			ImageProcess.SetGLColor(1,1,1,1);
	}
	
	private float[][] generalHP;
	private float[] slotCompletFrame;
	private float gageW;
	private int flagFrame;
	private float[] backX;
	public int[] SlotDamageFrame;
	/**
	 * Each layer is drawn twice, the copy WIDTH - 1 to the right, so it tiles while backX scrolls
	 * and wraps in ActionHistoryUI. The 1 px overlap hides the seam. Layers 1 and 2 sit on
	 * GAME_UI_LINE_Y.
	 */
	private void DrawBackground(){
		im.DrawImgS(BackgroundImg, 0, backX[0], 0);
		im.DrawImgS(BackgroundImg, 0, backX[0] + WIDTH - 1, 0);
		
		im.DrawImgS(BackgroundImg, 1, backX[1], GameInfo.GAME_UI_LINE_Y - BackgroundImg.si[1].hei);
		im.DrawImgS(BackgroundImg, 1, backX[1] + WIDTH - 1, GameInfo.GAME_UI_LINE_Y - BackgroundImg.si[1].hei);
		
		im.DrawImgS(BackgroundImg, 2, backX[2], GameInfo.GAME_UI_LINE_Y - BackgroundImg.si[2].hei);
		im.DrawImgS(BackgroundImg, 2, backX[2] + WIDTH - 1, GameInfo.GAME_UI_LINE_Y - BackgroundImg.si[2].hei);
	}
	
	//배경을 그린다.
	public void DrawHistoryUI(){
		DrawBackground();
	}
	
	//버튼을 그려준다.
	private void DrawDownButtons(){
		// Fills generalHP for the three slots each time the panel is drawn, before the large icons
		// read it.
		game.uProc.GetPlayerGeneralHP_HistoryMode(generalHP);
		int imgnum;
		float x, x1, y, y1, w;
		y = 528;
		// Three slots, 340 px apart. Each slot owns two inventory entries, i*2 and i*2+1, and
		// slotPo picks which one is drawn as the small icon.
		for(int i = 0; i < 3; i++){
			// 왼쪽 부분 HP게이지를 그린다.
			im.DrawImgS(UIImg, 5 + i, 158 + i * 340, 499);
			x = 89 + i * 340;
			mUI.DrawButton(UIImg, 8 + i, x, y, 50080 + i, 1);
			
			// The large left icon is the entry that slotPo does not point at. For example, slot 1
			// with slotPo 0 gives entry 3 here and entry 2 for the small icon.
			int po = i * 2 + (game.slotPo[i] + 1) % 2;
			GeneralInven gi = Game_History.myHystoryInven[po];
			// Offsets use mUI.btx, bty and btsize as left by the DrawButton call above, so the
			// icons follow that button's drawn position and scale.
			x1 = mUI.btx + 52 * mUI.btsize;
			y1 = mUI.bty + 46 * mUI.btsize;
			if(gi == null){
				ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f, 0.5f); //회색 표시를 해준다. 배경만 비친다.
				im.DrawImgS(UIImg, 27, x1, y1, 102 * mUI.btsize, 100 * mUI.btsize);
				ImageProcess.SetGLColor(1,1,1,1);
			} else {
				// gi.Num packs the grade as Num / 1000 and the index as Num % 1000. Icons are
				// grouped 28 per sheet with 6 frames each. For example, Num 2059 gives grade 2,
				// sheet 2, frame (59 - 56) * 6 + FDANum.
				GeneralData gdat = GameMain.GData[gi.Num / 1000][gi.Num % 1000];
				
				int idaNum = (gi.Num % 1000) / 28, gradeNum = gi.Num / 1000;
				imgnum = ((gi.Num % 1000) - idaNum * 28) * 6 + gdat.FDANum;
				
				if(generalHP[i][0] <= 0)
					ImageProcess.SetGLColor(0.5f, 0.2f, 0.2f, 1.0f);
				im.DrawImgS(GameMain.GeneralIcon[idaNum], imgnum, x1, y1, 102 * mUI.btsize, 100 * mUI.btsize);
				im.DrawImgSSizeNotCenter(GameMain.GradeMark, gradeNum, x1 + 2 * mUI.btsize, y1 + 4 * mUI.btsize,
						0.5f * mUI.btsize, 0.5f * mUI.btsize);
				if(generalHP[i][0] <= 0)
					ImageProcess.SetGLColor(1,1,1,1);
				// HP를 표시해준다.
				w = UIImg.si[11].wid * generalHP[i][0] / generalHP[i][1];
				// Negative HP would give a negative width, so it is clamped to 0.
				if(w < 0) w = 0;
				im.DrawImgS(UIImg, 11, mUI.btx + 120 * mUI.btsize, mUI.bty + 47 * mUI.btsize,
						0, 0, w, UIImg.si[11].hei, w * mUI.btsize, UIImg.si[11].hei * mUI.btsize);
			}
			
			// 눈에 보이는 유닛을 그려준다.
			boolean isCanChange = false;
			
			// This is the entry ButtonCheck inserts on the next swap; swapping is offered only
			// while it is alive.
			po = i * 2 + game.slotPo[i];
			gi = Game_History.myHystoryInven[po];
			x1 = mUI.btx + 209 * mUI.btsize;
			y1 = mUI.bty + 69 * mUI.btsize;
			if(gi == null){
				ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f, 0.5f); //회색 표시를 해준다. 배경만 비친다.
				im.DrawImgS(UIImg, 27, x1, y1, 76 * mUI.btsize, 76 * mUI.btsize);
				ImageProcess.SetGLColor(1,1,1,1);
			} else {
				
				
				UnitData ud = game.myGeneral[po];
				GeneralData gdat = GameMain.GData[gi.Num / 1000][gi.Num % 1000];
				
				int idaNum = (gi.Num % 1000) / 28, gradeNum = gi.Num / 1000;
				imgnum = ((gi.Num % 1000) - idaNum * 28) * 6 + gdat.FDANum;
				
				if(ud.hp[0] <= 0)
					ImageProcess.SetGLColor(0.5f, 0.2f, 0.2f, 1.0f);
				im.DrawImgS(GameMain.GeneralIcon[idaNum], imgnum, x1, y1, 76 * mUI.btsize, 76 * mUI.btsize);
				im.DrawImgSSizeNotCenter(GameMain.GradeMark, gradeNum, x1 + 1.52f * mUI.btsize, y1 + 3.04f * mUI.btsize,
						0.38f * mUI.btsize, 0.38f * mUI.btsize);
				if(ud.hp[0] <= 0)
					ImageProcess.SetGLColor(1,1,1,1);
				// HP를 표시해준다.
				w = UIImg.si[12].wid * ud.hp[0] / ud.hp[1];
				if(w < 0) w = 0;
				// The bar drains toward its right end: the source rectangle starts at wid - w, and
				// the draw position shifts by the same amount so the right edge stays fixed.
				im.DrawImgS(UIImg, 12, mUI.btx + (134 + (UIImg.si[12].wid - w)) * mUI.btsize, mUI.bty + 126 * mUI.btsize,
						UIImg.si[12].wid - w, 0, w, UIImg.si[12].hei, w * mUI.btsize, UIImg.si[12].hei * mUI.btsize);
				
				if(ud.hp[0] > 0)
					isCanChange = true;
			}
			
			//교대 가능 상태이면 그려준다.
			if(isCanChange){
				// While cooling, the bar fills as slotCool / 540, so 270 frames draws half. Once
				// full, the ready image is drawn with an additive glow pulsing at
				// slotCompletFrame[1].
				if(game.slotCool[i] < SLOT_CHANGE_COOL_DELAY){
					w = UIImg.si[13].wid * game.slotCool[i] / SLOT_CHANGE_COOL_DELAY;
					im.DrawImgS(UIImg, 13, mUI.btx + 39 * mUI.btsize, mUI.bty + 152 * mUI.btsize,
							0, 0, w, UIImg.si[13].hei, w * mUI.btsize, UIImg.si[13].hei * mUI.btsize);
				} else {
					im.DrawImgS(UIImg, 14, mUI.btx + 39 * mUI.btsize, mUI.bty + 152 * mUI.btsize,
							UIImg.si[14].wid * mUI.btsize, UIImg.si[14].hei * mUI.btsize);
					
					//변경 가능함을 표시해줌
					GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
					ImageProcess.SetGLColor(slotCompletFrame[1], slotCompletFrame[1],
							slotCompletFrame[1], slotCompletFrame[1]);
					im.DrawImgS(UIImg, 15, mUI.btx + 32 * mUI.btsize, mUI.bty + 144 * mUI.btsize,
							UIImg.si[15].wid * mUI.btsize, UIImg.si[15].hei * mUI.btsize);
					ImageProcess.SetGLColor(1,1,1,1);
					GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
				}
			}
			
			// Damage flash alpha is 0.03 per remaining frame, so 20 gives 0.6. The counter is
			// decremented here, so it lasts as many frames as the panel is drawn.
			if(SlotDamageFrame[i] > 0){
				float alp = SlotDamageFrame[i] * 0.03f;
				ImageProcess.SetGLColor(alp, alp, alp, alp);
				im.DrawImgSSizeNotCenter(UIImg, 36, x, y, 2);
				ImageProcess.SetGLColor(1,1,1,1);
				SlotDamageFrame[i]--;
			}
		}
	}
	
	public void DrawDownUI(){
		String[] ss = {
			Messages.getString("HistoryUI.7"), //$NON-NLS-1$
			Messages.getString("HistoryUI.8"), //$NON-NLS-1$
			Messages.getString("HistoryUI.9"), //$NON-NLS-1$
			Messages.getString("HistoryUI.10"), //$NON-NLS-1$
			Messages.getString("HistoryUI.11") //$NON-NLS-1$
		};
		
		// Strip 34 scrolls at full speed with backX[3] and is drawn at double width. The second
		// copy sits WIDTH - 1 to the right, as in DrawBackground.
		im.DrawImgS(UIImg, 34, backX[3], GameInfo.GAME_UI_LINE_Y - UIImg.si[34].hei,
			UIImg.si[34].wid * 2,
			UIImg.si[34].hei);
		im.DrawImgS(UIImg, 34, backX[3] + WIDTH - 1, GameInfo.GAME_UI_LINE_Y - UIImg.si[34].hei,
			UIImg.si[34].wid * 2,
			UIImg.si[34].hei);
		//하단 UI를 그려준다.
		im.DrawImgS(UIImg, 0, -50, GameInfo.GAME_UI_LINE_Y, WIDTH + 100, HEIGHT - GameInfo.GAME_UI_LINE_Y + 100);
		DrawDownButtons();
		
		// 필살기 게이지 그린다.
		im.DrawImgS(UIImg, 45, 17, 23);
		// The gauge image depends on the current skill. Width is MuSSang[2] / MuSSang[1] and is
		// clamped to the image, so 2500 of 10000 draws a quarter.
		int imgnum = game.SpecialSkill[0] + 46;
		float w = UIImg.si[imgnum].wid * gUI.MuSSang[2] / gUI.MuSSang[1];
		if(w > UIImg.si[imgnum].wid) w = UIImg.si[imgnum].wid;
		im.DrawImgS(UIImg, imgnum, 83, 28, 0, 0, w, UIImg.si[imgnum].hei);
		// MuSSangDodge is set to 1 when an item is collected and loses 0.1 per frame in
		// ActionHistoryUI, giving a short additive flash.
		if(gUI.MuSSangDodge > 0){ // 끝에 닿았을때 회피하듯 그려준다.
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
			float alp = gUI.MuSSangDodge;
			ImageProcess.SetGLColor(alp, alp, alp, alp);
			im.DrawImgS(UIImg, imgnum, 83, 28,
					0, 0, w, UIImg.si[imgnum].hei);
			ImageProcess.SetGLColor(1, 1, 1, 1);
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		}
		
		//스페셜 스킬 아이콘 그려줌
		if(SkillChangeFrame < 0){ // 일반
			im.DrawImgS(UIImg, 37 + game.SpecialSkill[0] * 2, 16, 18);
			for(int i = 2; i >= 0; i--)
				im.DrawImgS(UIImg, 37 + game.SpecialSkill[i + 1] * 2,
						i * 30 + 97, 53, 34, 34);
		} else { // 스킬 변경된 경우
			// Over 10 frames the used skill (now at SpecialSkill[3]) slides up 10 px per frame.
			// The new current skill grows from the 34 px queue slot at (97, 53), moving 8.1 and
			// 3.5 px per frame, so at frame 10 it reaches (16, 18), the main icon spot.
			im.DrawImgS(UIImg, 37 + game.SpecialSkill[3] * 2, 16, 18 - SkillChangeFrame * 10);
			float xm, ym;
			xm = 8.1f * SkillChangeFrame;
			ym = 3.5f * SkillChangeFrame;
			w = (UIImg.si[37].wid - 34) / 10f * SkillChangeFrame;
			im.DrawImgS(UIImg, 37 + game.SpecialSkill[0] * 2,
					97 - xm, 53 - ym,
					34 + w, 34 + w);
			// The remaining two queue icons slide left 3 px per frame, covering the 30 px from 127
			// to 97 in 10 frames.
			xm = 3f * SkillChangeFrame;
			for(int i = 1; i >= 0; i--)
				im.DrawImgS(UIImg, 37 + game.SpecialSkill[i + 1] * 2,
						i * 30 + 127 - xm, 53, 34, 33);
		}
		
		// 챕터 이름과 처치 수를 그려준다.
		im.DrawImgS(UIImg, 55, 719, 23);
		fm.SetFont(2, 20, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// There are seven chapter names, so NowStage / 5 must stay within 0 to 6.
		String str = ChapterName[Game_History.NowStage / 5];
		fm.DrawStr(str, 1138, 29, -2, 20);
		
		str = String.format("%d/%d", Game_History.NEW_HistoryKillCount, Game_History.NEW_HistoryKillTarget); //$NON-NLS-1$
		
		fm.SetFont(2, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 1138, 51, -1, 20);
		
		// 진행바를 그려준다.
		im.DrawImgS(UIImg, 56, 730 + gageW, 28,
				gageW, 0, UIImg.si[56].wid - gageW, UIImg.si[56].hei);
		im.DrawFXG(FlagFXG, 730 + gageW - 4, 49, flagFrame);
		
		//시작 글자 애니메이션
		if(PlayFrame < 100){
			float size;
			if(PlayFrame < 15)
				size = 1.2f * PlayFrame / 15;
			else if(PlayFrame < 18)
				size = 1.2f - 0.2f * (PlayFrame - 15) / 3;
			else
				size = 1;
			
			if(PlayFrame > 70){
				float alp = 1 - 1.0f * (PlayFrame - 70) / 30;
				ImageProcess.SetGLColor(alp, alp, alp, alp);
			}
			
			im.DrawImgSSizeCenter(UIImg, 35, WIDTH/2, 205, size);
			
			if(PlayFrame > 70)
				ImageProcess.SetGLColor(1,1,1,1);
		}
		
		// 필살기 공격했을 때의 이미지
		if(SkillUseFrame >= 0){
			// Uses SpecialSkill[3] because the queue has already rotated, leaving the used skill
			// there. Frames 0 to 4 slide in 2 px per frame with alpha rising 0.2 per frame; frames
			// 121 to 129 slide left while alpha falls 0.1 per frame.
			imgnum = game.SpecialSkill[3] + 57;
			float xm = (WIDTH - UIImg.si[imgnum].wid) / 2;
			float alp = 1;
			
			if(SkillUseFrame < 5){ // 나타난다.
				xm += (5 - SkillUseFrame) * 2;
				alp = SkillUseFrame * 0.2f;
			} else if(SkillUseFrame > 120){ // 사라진다.
				xm -= (SkillUseFrame - 120) * 2;
				alp = (130 - SkillUseFrame) * 0.1f;
			}
			
			ImageProcess.SetGLColor(alp, alp, alp, alp);
			im.DrawImgS(UIImg, imgnum, xm, 80);
			ImageProcess.SetGLColor(1, 1, 1, 1);
		}
		
		if(VER_CONFIG.GAMEHISTORY_AUTO_CHANGE)
			mUI.DrawButton(UIImg, 68 - Game_History.isAutoHistory, 11, 540, 50110, 0);
		if(VER_CONFIG.GAMEHISTORY_SPEED)
			mUI.DrawButton(UIImg, 65 + Game_History.HistorySpeed, 11, 624, 50100, 0);
		// Button ids 50110, 50100 and 50090 match those checked in HistoryTouch.
		mUI.DrawButton(UIImg, 16, 1104, 624, 50090, 0);
	}
	
	//이펙트를 그려준다.
	private void DrawEffect(int num){
		// Only type 0 is drawn, rotated and scaled with additive blending. Other types draw
		// nothing.
		EffectData ed = gUI.edat[num];
		switch(ed.type){
		case 0:
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
			im.DrawImgSRotateCenterSize(UIImg, ed.imgnum, ed.x, ed.y,
					ed.angle, ed.size);
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
			break;
		}
	}
	
	public void DrawEffects(){
		for(int i = 0; i < gUI.effectcount; i++){
			DrawEffect(i);
		}
	}
	
	//아이템 이펙트를 그려준다.
	private void DrawItemEffects(){
		for(int i = 0; i < gUI.itemcount; i++){
			EffectData ed = gUI.itemdat[i];
			
			// Item effects are drawn only when option 3 is above 0. Alpha rises from 0.1 at frame
			// 0 to 0.6 at frame 50, then falls back along the 100-frame cycle.
			if(GameMain.mydata.Opt[3] > 0){
				GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
				float alp;
				if(ed.frame < 50)
					alp = 0.1f + ed.frame * 0.01f;
				else
					alp = 0.1f + (100 - ed.frame) * 0.01f;
				ImageProcess.SetGLColor(alp, alp, alp, alp);
				im.DrawImgSSize(UIImg, 51 + ed.FoodType, ed.x, ed.y, ed.size * 1.2f);
				ImageProcess.SetGLColor(1,1,1,1);
				GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
			}
		}
	}
	
	public void DrawUpLayerUI(){
		DrawItemEffects();
		for(int i = 0; i < gUI.killeffectcount; i++)
			gUI.DrawKillEffect(i);
	}
	
	// 클리어 했을 때의 그림들을 그려준다.
	public void DrawWinPage(){
		im.DrawImgS(UIImg, 28, -10, -1, WIDTH + 20, HEIGHT + 20);
		im.DrawImgS(UIImg, 29, 411, 155);
		
		// One extra tile is added for the reward item when any was earned. Tiles are 110 px apart
		// and centered; for example, 3 tiles span 220 px and start at WIDTH / 2 - 110.
		int count = Game_History.GetMaterialCount;
		if(Game_History.GetHistoryItemCount > 0) count += 1;
		float w = (count - 1) * 110;
		float x = WIDTH / 2 - w / 2;
		for(int i = 0; i < count; i++){
			if(i < Game_History.GetMaterialCount)
				mUI.DrawRelicMaterialIcon(x - 51, 325, 1, Game_History.GetMaterial[i][0],
					0, Game_History.GetMaterial[i][1], -1);
			else
				mUI.DrawHistoryRewardItem(Game_History.GetHistoryItemNum, x - 51, 325,
					1, Game_History.GetHistoryItemCount);
			x += 110;
		}
		mUI.DrawButton(UIImg, 33, 475, 485, 50085, 1);
	}
	
	public void DrawLosePage(){
		im.DrawImgS(UIImg, 30, -10, -1, WIDTH + 20, HEIGHT + 20);
		im.DrawImgS(UIImg, 31, 411, 135);
		im.DrawImgS(UIImg, 63, 327, 285);
		String str = "" + Game_History.NEW_NowKillCount;
		fm.SetFont(2, 60, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 455, 389, -6, 20);
		
		im.DrawImgS(UIImg, 64, 617, 285);
		// Shows the kills still needed, computed as target minus kill count.
		str = "" + (Game_History.NEW_HistoryKillTarget - Game_History.NEW_HistoryKillCount);
		
		fm.SetFont(2, 60, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 744, 389, -6, 20);
		
		
		mUI.DrawButton(UIImg, 33, 475, 485, 50085, 1);
	}
	
	//=====================================================================//
	// 동작 처리
	//=====================================================================//
	//아이템 이펙트를 처리해준다.
	public void ActionItemEffects(){
		// Items fly along their heading in degrees (x by sin, y by -cos). Speed grows 0.05 per
		// frame up to 10, and the heading turns 4 degrees per frame toward angle_target.
		int i;
		for(i = 0; i < gUI.itemcount; i++){
			EffectData ed = gUI.itemdat[i];
			float power = ed.angle_power;
			if(ed.angle_power < 10)
				ed.angle_power += 0.05f;
			
			ed.x += (float)(Math.sin(ed.angle * Math.PI / 180.0)) * power;
			ed.y -= (float)(Math.cos(ed.angle * Math.PI / 180.0)) * power;
			ed.frame = (ed.frame + 1) % 100;
			
			if((int)ed.angle < (int)ed.angle_target){
				ed.angle += 4;
				if(ed.angle >= ed.angle_target) ed.angle = ed.angle_target;
			} else if((int)ed.angle > (int)ed.angle_target){
				ed.angle -= 4;
				if(ed.angle <= ed.angle_target) ed.angle = ed.angle_target;
			} else {
				// When the heading reaches the target, a new target is aimed at (55, 57) with a
				// 630 degree offset taken mod 360. While ran is positive, a random jitter is added
				// and ran drops by 100 per retarget.
				ed.angle_target = (630 + Utils.GetAngleFloat(55, 57, ed.x, ed.y)) % 360;
				if(ed.ran > 0){
					if(Utils.rand(100) < 50)
						ed.angle_target += Utils.rand(ed.ran);
					else
						ed.angle_target -= Utils.rand(ed.ran);
					ed.ran -= 100;
				} else { // 목표로 부터 정한다.
					// With no jitter left, the item speeds up to 15. It is collected when it is
					// within angle_power * 1.8 of (55, 57): imgnum is added to the gauge, capped
					// at the maximum. i is stepped back after deletion so index i is checked
					// again.
					if(ed.angle_power < 15)
						ed.angle_power += 0.1f;
					if(Utils.GetLengthFloat(55, 57, ed.x, ed.y) < ed.angle_power * 1.8f){
						//도달했다면 아이템을 얻는다.
						gUI.MuSSang[0] += ed.imgnum;
						gUI.MuSSangDodge = 1;
						if(gUI.MuSSang[0] > gUI.MuSSang[1])
							gUI.MuSSang[0] = gUI.MuSSang[1];
						gUI.DeleteItemEffect(i);
						i--;
					}
				}
			}
		}
	}
	
	public void ActionHistoryUI(){
		int po;
		ActionItemEffects();
		
		// The displayed gauge eases by a tenth of the gap each frame and snaps when within 1. For
		// example, a jump from 0 to 5000 shows 500 after the first frame.
		if(gUI.MuSSang[2] < gUI.MuSSang[0]){
			gUI.MuSSang[2] += (gUI.MuSSang[0] - gUI.MuSSang[2]) / 10;
			
			if(gUI.MuSSang[2] > gUI.MuSSang[0] - 1)
				gUI.MuSSang[2] = gUI.MuSSang[0];
			
			// A full gauge fires the current skill's buff and rotates the four-entry queue left,
			// putting the used skill into [3]. It then starts both the change and the banner
			// animations.
			if(gUI.MuSSang[2] >= gUI.MuSSang[1]){
				gUI.MuSSang[2] = gUI.MuSSang[0] = 0;
				Sound.PlayEffSnd(11);
				game.uProc.SetBuff_HistoryMode(game.SpecialSkill[0]);
				// 스킬을 변경한다.
				int swp = game.SpecialSkill[0];
				for(int i = 0; i < 3; i++)
					game.SpecialSkill[i] = game.SpecialSkill[i + 1];
				game.SpecialSkill[3] = swp;
				SkillChangeFrame = 0;
				SkillUseFrame = 0;
			}
		}
		
		if(gUI.MuSSangDodge > 0)
			gUI.MuSSangDodge -= 0.1f;
		
		if(SkillChangeFrame >= 0){
			if(++SkillChangeFrame >= 10)
				SkillChangeFrame = -1;
		}
		
		if(SkillUseFrame >= 0){
			if(++SkillUseFrame >= 130)
				SkillUseFrame = -1;
		}
		
		// slotCool counts to the cooldown. The entry slotPo points at regains hp[1] / 7200 per
		// frame while alive, so a full refill takes 7200 frames; a dead entry is not revived.
		for(int i = 0; i < 3; i++){
			if(game.slotCool[i] < SLOT_CHANGE_COOL_DELAY)
				game.slotCool[i]++;
			
			po = i * 2 + game.slotPo[i];
			
			if(Game_History.myHystoryInven[po] != null){
				if(game.myGeneral[po].hp[0] > 0){
					game.myGeneral[po].hp[0] += game.myGeneral[po].hp[1] / 7200f;
					if(game.myGeneral[po].hp[0] >= game.myGeneral[po].hp[1])
						game.myGeneral[po].hp[0] = game.myGeneral[po].hp[1];
				}
			}
		}
		
		// 슬롯 변경 이미지 움직임
		if(slotCompletFrame[0] == 0){
			slotCompletFrame[1] -= 0.01f;
			if(slotCompletFrame[1] < 0.3f)
				slotCompletFrame[0] = 1;
		} else {
			slotCompletFrame[1] += 0.01f;
			if(slotCompletFrame[1] >= 1)
				slotCompletFrame[0] = 0;
		}
		
		// 스테이지 진행바 이동
		float f = (float)UIImg.si[56].wid * Game_History.NEW_HistoryKillCount;
		float w = f / Game_History.NEW_HistoryKillTarget;
		if(w > UIImg.si[56].wid)
			w = UIImg.si[56].wid;
		if(gageW < w){
			float power = (w - gageW) / 20f;
			gageW += power;
			
			if(w - gageW < 0.1f)
				gageW = w;
		}
		
		// 적 처치 이펙트 이미지 움직임
		int i;
		// LastKENum is reset before the kill effects are stepped. Finished effects are deleted and
		// i is stepped back to recheck the index.
		gUI.LastKENum = -1;
		for(i = 0; i < gUI.killeffectcount; i++){
			if(gUI.ActionKillEffect(i)){
				gUI.DeleteKillEffect(i);
				i--;
			}
		}
		// Parallax speeds: the UI strip moves at full wave speed, then half, a third and a fifth
		// for the far layers. Each offset wraps by WIDTH - 1, matching the tile spacing used when
		// drawing.
		backX[3] -= WaveControl.historyWaveSpeed;
		backX[2] -= WaveControl.historyWaveSpeed / 2f;
		backX[1] -= WaveControl.historyWaveSpeed / 3f;
		backX[0] -= WaveControl.historyWaveSpeed / 5f;
		if(backX[0] < -WIDTH - 1) backX[0] += WIDTH - 1;
		if(backX[1] < -WIDTH - 1) backX[1] += WIDTH - 1;
		if(backX[2] < -WIDTH - 1) backX[2] += WIDTH - 1;
		if(backX[3] < -WIDTH - 1) backX[3] += WIDTH - 1;
		
		// 시작할 때 첫 장수를 차례로 투입한다.
		if(PlayFrame == 0) {
			game.InsertFirstGeneral(0);
			Sound.PlayEffSnd(3);
		}
		else if(PlayFrame == 20) game.InsertFirstGeneral(1);
		else if(PlayFrame == 40) game.InsertFirstGeneral(2);
		
		PlayFrame++;
		// Needs FlagFXG loaded; a zero frame count would divide by zero.
		flagFrame = (flagFrame + 1) % FlagFXG.fxgcount;
	}
	
	//슬롯 변경을 시도할 때 동작하는 부분 - 바로 조건검사를 하고 넣는다.
	public void ButtonCheck(int num, boolean useButton){
		// nextNum is the entry drawn as the small icon. After a successful insertion slotPo flips,
		// so the other entry becomes the next candidate.
		int nextNum = num * 2 + game.slotPo[num];
		
		if(Game_History.myHystoryInven[nextNum] == null){
			// 비어있는 경우에는 터치를 입력받은 경우에만 경고문을 표시.
			if(useButton)
				Menu.InsertToast(Messages.getString("HistoryUI.13"), 1); //$NON-NLS-1$
		} else {
			// 이미 죽었을 경우 - 교대하지 못하도록 하고 출력 메세지를 한다.
			if(game.myGeneral[nextNum].hp[0] <= 0){
				if(useButton)
					Menu.InsertToast(Messages.getString("HistoryUI.14"), 1); //$NON-NLS-1$
			} else {
				// 쿨타임 안된 경우
				if(useButton && game.slotCool[num] < SLOT_CHANGE_COOL_DELAY){
					Menu.InsertToast(Messages.getString("HistoryUI.15"), 1);
				} else {
					// The cooldown restarts only when the entry being replaced is reported as
					// changed out.
					if(useButton && game.uProc.ChangeInUnit_HistoryMode((num * 2) +
							(game.slotPo[num] + 1) % 2))
						game.slotCool[num] = 0;
					game.uProc.InsertUnit_In_HistoryMode(0, 0, false, true, nextNum, false);
					
					game.slotPo[num] = (game.slotPo[num] + 1) % 2;
				}
			}
		}
	}
	
	public void HistoryTouch(TouchData td){
		// Only touch-down events are handled. EndCheckMode 0 is the running game; modes 3 and 12
		// check only the confirm button that the win and lose pages draw at (475, 485).
		if(td.act == 0){ //TOUCH_DOWN
			if(Game_History.EndCheckMode == 0){ //게임이 진행 중일 때에만 입력 받을 수 있음.
				float x, y;
				y = 528;
				for(int i = 0; i < 3; i++){
					x = 89 + i * 340;
					mUI.CheckButton(UIImg, 8, x, y, 50080 + i, td);
				}
				
				if(VER_CONFIG.GAMEHISTORY_AUTO_CHANGE)
					mUI.CheckButton(UIImg, 66 + Game_History.isAutoHistory, 11, 540, 50110, td);
				if(VER_CONFIG.GAMEHISTORY_SPEED)
					mUI.CheckButton(UIImg, 64 + Game_History.HistorySpeed, 11, 624, 50100, td);
				mUI.CheckButton(UIImg, 16, 1104, 624, 50090, td);
			} else if(Game_History.EndCheckMode == 3 || Game_History.EndCheckMode == 12){
				mUI.CheckButton(UIImg, 33, 475, 485, 50085, td);
			}
		}
	}
}
