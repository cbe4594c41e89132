/*
 * Runs the siege screen of a war match: it draws the background, castle, king and gate, the row of
 * six unit cards, the food, mussang and wood gauges, the timer and the effects, and it advances
 * all of them once per frame. The constructor allocates the arrays, LoadingWarUI registers the
 * images, and WarUISet and SetCard reset per-battle state. After that, ActionWarUI updates state
 * each frame, while DrawWarUI, DrawEffects, DrawUpLayerUI and DrawDownUI render it, and WarUITouch
 * turns taps into card or skill use. FOOD, Wood and MuSSang share one layout: [0] is the real
 * amount, [1] the cap and [2] a displayed amount that eases toward [0]. Food, wood, time, damage
 * and card prices each have a paired check value that is recomputed after every legitimate change
 * and compared before the next one.
 */
package com.landetix.sd3.war;

import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Game_War;
import com.landetix.sd3.Menu;
import com.landetix.sd3.PVP;
import com.landetix.sd3.TouchData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.game.EffectData;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.game.GameString;
import com.landetix.sd3.game.GameUI;
import com.landetix.sd3.game.GuildSkill;
import com.landetix.sd3.game.UnitData;
import com.landetix.sd3.game.UnitStat;
import com.landetix.sd3.menu.MenuCheck;
import com.landetix.sd3.menu.MenuInfo;
import com.landetix.sd3.menu.MenuUI;
import com.landetix.sd3.menu.WarMatch;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

public class WarUI {
	GameUI gUI;
	ImageProcess imageProcess;
	FontManager fontManager;
	/**
	 * Image stacks owned by this screen; LoadingWarUI creates them and DeleteWarUI releases them,
	 * so no draw call may run outside that window.
	 */
	ImgStack UIImg, BackImg,KingArrowPowerStack,SoldierIcon[],SkillIcon;
	public ImgStack GateImg;
	FXGStack KingFXG,GuildSkill27;
	private int WIDTH;
	int KingState;
	/**
	 * CastleX starts at 286 in WarUISet and decays to 0 in ActionWarUI, sliding the castle, king
	 * and gate in from the right. The two Dodge values are flash intensities that start at 1 when
	 * a pickup lands and drop by 0.1 per frame.
	 */
	private float BackMoveX,BackCloudX,CastleX,MuSSangTargetX,MuSSangTargetY,MuSSangDodge,WoodDodge;
	private int[] BackAlpha=new int[2];
	private float[] BackCloudAlpha=new float[2];
	private float GateRanX,GateRanY;//문 떨릴때
	private float NextGeneralMovePower;
	/**
	 * Per enemy-general slot: [0] is the current progress and [1] the threshold at which that
	 * general enters the field.
	 */
	private float [][]NextGeneralGage=new float[7][2];
	/**
	 * [0] real amount, [1] cap (10000 after WarUISet), [2] displayed amount used by DrawMuSSang;
	 * reaching the cap on the display triggers a payoff in ActionWarUI.
	 */
	public float MuSSang[],Wood[];
	private float skillBoxY;
	/**
	 * [0] current food, [1] cap, [2] displayed food that lags behind [0], [3] amount added every
	 * battle frame by ActionFood; none of these are set in WarUISet.
	 */
	public float FOOD[]=new float[4];
	/**
	 * Fade-in alpha per slot, 0 to 1; the slot's gauge only starts filling once this reaches 1.
	 */
	public float NextEnemyGeneralState[]=new float[7];
	/**
	 * Indices into Game_War.enemyGeneral chosen by SetNextEnemyGeneral. GateDamageFrame counts
	 * down each frame; above 10 the gate shakes, and any positive value tints the gate overlay.
	 */
	public int NextEnemyGeneral[]=new int[7],GateDamageFrame;
	int KingFrame,KingFrame_start,KingFrame_end;
	float[] KingXMove;
	/**
	 * Check values mirroring FOOD[0], myRealDamage, TimeData[0] and card prices as a constant
	 * minus the integer value; a mismatch before a change raises error 700 and sends the game back
	 * to the menu.
	 */
	public int FOOD_ENCODE,DamageEncode,TimeEncode,NextEnemyGeneralCount;
	private int WoodEncode;
	int KingFireCount,KingFireNowNum;
	public float NextGeneralPlus,KingMuSSang,KingArrowMoveXPower;
	float KingArrowAngle,KingArrowTargetX;
	private boolean ThieAllet;
	final int WOOD_ENCODE=4789221,MAX_SYSTEM_EFFECT=20;
	public final int MAX_ENEMY_GENERAL=7;

	Game_War game_war;
	/**
	 * Shuffled deck of ten card numbers drawn in order by SetCardState: values below 3 are soldier
	 * types, values from 3 to 11 are general slots (myGeneral[value-3]).
	 */
	private int[] myUnitRandom = new int[10];
	private int myUnitPo,gateImgNum;
	private int SystemEffectCount;
	/**
	 * Rows of "not enough food" popups: [0] card slot, [1] age in frames; at most 10 rows are
	 * kept.
	 */
	private int[][] NotEnoughFood =new int [10][2];
	private int nefCount;
	public static final int DAMAGE_ENCODE=523192226;
	/**
	 * Displayed damage, eased toward the static myRealDamage that other code raises.
	 */
	private float myTotalDamage;
	public static float myRealDamage;
	public boolean skillBoxOpen;
	/**
	 * TimeData[0] is the remaining battle time in milliseconds, read by DrawTimer and reduced by
	 * ActionTimerAndDamage and TimerMinus.
	 */
	public float TimeData[];
	CardData[] card;
	/**
	 * Up to MAX_SYSTEM_EFFECT rows of banner animations: [0] type, [1] phase or hold counter, [2]
	 * position or progress.
	 */
	private float[][] SystemEffect;
	public static boolean DefInfo;
	
	/**
	 * Takes the renderer, font manager, game UI and screen width from the Game_War that owns it,
	 * so that object must already have them set.
	 */
	public WarUI(Game_War gWar){
		game_war=gWar;
		imageProcess=game_war.im;
		fontManager=game_war.fm;
		gUI=game_war.gMain.game.gUI;
		WIDTH=game_war.WIDTH;
		MuSSang=new float[4];
		Wood=new float[4];
		KingXMove=new float[2];
		card=new CardData[6];
		for(int i=0;i<6;i++){
			card[i]=new CardData();
		}
		TimeData=new float[2];
		SystemEffect=new float [MAX_SYSTEM_EFFECT][3];
		NotEnoughFood=new int [10][2];
	}
	
	/**
	 * Resets per-battle state and must run before the first ActionWarUI. Each Encode field is
	 * rebuilt right after its value is reset, so the first check compares matching values.
	 */
	public void WarUISet(){
		MuSSang[0]=MuSSang[2]=0;
		MuSSang[1]=10000;
		MuSSangDodge=0;
		Wood[0]=Wood[2]=0;
		Wood[1]=10000;
		WoodDodge=0;
		WoodEncode=WOOD_ENCODE-(int)Wood[0];
		BackAlpha[0]=BackAlpha[1]=0;
		BackMoveX=0;
		BackCloudX=0;
		BackCloudAlpha[0]=0.5f;
		BackCloudAlpha[1] =0;
		CastleX=286;
		GateRanY=GateRanX=0;
		GateDamageFrame=0;
		// State 2 is the king's idle loop; ActionKing moves him to aiming once a friendly unit
		// exists.
		SetKingState(2);
		
		gUI.effectcount=0;
		gUI.killeffectcount=0;
		gUI.itemcount=0;
		
		// Two enemy-general slots start visible; the 0..5 gauge marker in DrawDownUI is positioned
		// from this count.
		NextEnemyGeneralCount=2;
		NextGeneralMovePower=1;
		myTotalDamage=0;
		myRealDamage=0;
		DamageEncode=DAMAGE_ENCODE-(int)myRealDamage;
		SetMyRandomUnit();
		SystemEffectCount=0;
		ThieAllet=true;
		nefCount=0;
		skillBoxOpen=false;
		skillBoxY=0;
		// -1 means no bomb animation is playing; UseGuildSkill sets it to 0 to start one.
		GuildSkill_BombFrame=-1;
		Use_GuildSkillFrame=0;
		GuildSkillAngle=0;
		DefInfo=false;
	}
	
	/**
	 * Builds a ten-card deck: six soldier entries from rand(3) and four general entries from
	 * rand(9)+3, so general values start at 3. It then swaps each position i with
	 * (i+1+rand(9))%10, an offset that keeps the partner away from i as long as rand(9) stays
	 * below 9. myUnitPo restarts at 0, and SetCardState rebuilds the deck after ten draws.
	 */
	private void SetMyRandomUnit(){  //random unit setting
		for(int i=0;i<6;i++) myUnitRandom[i]=Utils.rand(3);
		for(int i=0;i<4;i++) myUnitRandom[i+6]=Utils.rand(9)+3;
		for(int i=0;i<10;i++){
			int ran =(i+1+Utils.rand(9))%10;
			int temp=myUnitRandom[ran];
			myUnitRandom[ran]=myUnitRandom[i];
			myUnitRandom[i]=temp;
		}
		myUnitPo=0;
	}
	
	/**
	 * Every card starts waiting with a staggered timer of 240, 225, … 165. Since waiting ends at
	 * frame 240, card 0 becomes ready on the next update and card 5 after 75 frames.
	 */
	public void SetCard(){
		for(int i=0;i<6;i++) card[i].card_num=0;
		for(int i=0;i<6;i++) SetCardState(i, 2, 240-i*15); 
	}
	
	/**
	 * Picks a random enemy general among ENEMY_DEFENCE_USER_COUNT*3 entries. The threshold comes
	 * from GRADE_WAR indexed by Num/1000, or is rand(200)+200 when the entry is empty (Num<0).
	 * param sets the starting fill fraction: 0 starts the gauge empty, 0.5 halfway.
	 */
	public void SetNextEnemyGeneral(int num,float param){
		NextEnemyGeneral[num]=Utils.rand(Game_War.ENEMY_DEFENCE_USER_COUNT*3);
		if(Game_War.enemyGeneral[NextEnemyGeneral[num]].Num<0)  //if empty
			NextGeneralGage[num][1]=Utils.rand(200)+200;
		else NextGeneralGage[num][1]=GameInfo.GRADE_WAR[Game_War.enemyGeneral[NextEnemyGeneral[num]].Num/1000];
		NextGeneralGage[num][0]=NextGeneralGage[num][1]*param;
	}
	
	/**
	 * Registers each image stack with GameMain's loading calls. The soldier icons depend on
	 * game_war.SoldierLevel[0], so those levels must be set before this runs.
	 */
	public void LoadingWarUI(){
		UIImg=new ImgStack();
		GameMain.InsertLoading(UIImg,BaseActivity.getResourceID("raw.warui"));
		BackImg=new ImgStack();
		GameMain.InsertLoading(BackImg,BaseActivity.getResourceID("raw.warbg"));
		KingArrowPowerStack=new ImgStack();
		GameMain.CN_InsertLoading(KingArrowPowerStack, Messages.getString("WarUI.0"), false);
		KingFXG=new FXGStack();
		GameMain.InsertLoading(KingFXG,BaseActivity.getResourceID("raw.king00"));
		GateImg=new ImgStack();
		GameMain.InsertLoading(GateImg,BaseActivity.getResourceID("raw.wargate"));
		gUI.HealEffect=new FXGStack();
		GameMain.InsertLoading(gUI.HealEffect,BaseActivity.getResourceID("raw.heal"));
		gUI.KingArrowEffect=new FXGStack();
		GameMain.InsertLoading(gUI.KingArrowEffect,BaseActivity.getResourceID("raw.kingarroweffect"));
		gUI.NumberWhiteSmallImg=new ImgStack();
		GameMain.InsertLoading(gUI.NumberWhiteSmallImg,BaseActivity.getResourceID("raw.white_small_num"));
		gUI.SoldierLevelImg=new ImgStack();
		GameMain.InsertLoadingCDN(gUI.SoldierLevelImg, Messages.getString("WarUI.1"));
		// GradeMark lives on GameMain and is created once for all screens, which is why
		// DeleteWarUI does not release it.
		if(GameMain.GradeMark==null) {
			GameMain.GradeMark=new ImgStack();
			GameMain.InsertLoadingCDN(GameMain.GradeMark, Messages.getString("WarUI.2"));
		}
		gUI.GradeMark=GameMain.GradeMark;
		gUI.OptStrImg=new ImgStack();
		GameMain.InsertLoading(gUI.OptStrImg,BaseActivity.getResourceID("raw.optstring"));
		
		gUI.NumberWhiteMidImg=new ImgStack();
		GameMain.InsertLoading(gUI.NumberWhiteMidImg,BaseActivity.getResourceID("raw.white_mid_num"));
		
		SoldierIcon=new ImgStack[3];
		for(int i=0;i<3;i++){
			int kind=UnitStat.KIND(i, game_war.SoldierLevel[0][i]);
			kind=GameMain.SData[kind].FDANum;
			SoldierIcon[i]=new ImgStack();
			GameMain.CN_InsertLoading(SoldierIcon[i], String.format(Messages.getString("WarUI.3"), kind),false);
		}
		
		gUI.TimeNumber=new ImgStack();
		GameMain.InsertLoading(gUI.TimeNumber,BaseActivity.getResourceID("raw.time_number"));
		
		SkillIcon=new ImgStack();
		GameMain.CN_InsertLoading(SkillIcon, Messages.getString("WarUI.4"),false);
		
		GuildSkill27=new FXGStack();
		GameMain.InsertLoadingCDN(GuildSkill27, Messages.getString("WarUI.5"));
		
		gateImgNum=0;
	}
	
	/**
	 * Releases every stack created in LoadingWarUI except the shared GradeMark. SoldierIcon is
	 * nulled, so LoadingWarUI must run again before any card is drawn.
	 */
	public void DeleteWarUI(){
		ImageLoader.DeleteImgStack(UIImg);
		ImageLoader.DeleteImgStack(BackImg);
		ImageLoader.DeleteImgStack(KingArrowPowerStack);
		ImageLoader.DeleteFXG(KingFXG);
		ImageLoader.DeleteImgStack(GateImg);
		ImageLoader.DeleteFXG(gUI.HealEffect);
		ImageLoader.DeleteFXG(gUI.KingArrowEffect);
		ImageLoader.DeleteImgStack(gUI.NumberWhiteSmallImg);
		ImageLoader.DeleteImgStack(gUI.SoldierLevelImg);
		ImageLoader.DeleteImgStack(gUI.OptStrImg);
		ImageLoader.DeleteImgStack(gUI.NumberWhiteMidImg);
		for(int i=0;i<3;i++) ImageLoader.DeleteImgStack(SoldierIcon[i]);
		SoldierIcon=null;
		ImageLoader.DeleteImgStack(gUI.TimeNumber);
		ImageLoader.DeleteImgStack(SkillIcon);
		ImageLoader.DeleteFXG(GuildSkill27);
	}
	
	/**
	 * Every state change resets size, frame and yMove first. State 1 starts the icon rising, state
	 * 2 takes param as the waiting timer, and state 3 draws the next deck card and prices it.
	 * Example: a soldier at level 5 costs 5*3+40 = 55. An empty general slot gets a random price
	 * of 200 to 399.
	 */
	public void SetCardState(int num,int state,int param){
		CardData cd=card[num];
		cd.State=state;
		cd.size=1;
		cd.frame=0;
		cd.yMove=0;
		switch(state){
		case 0: //nothing
			break;
		case 1: //use to Graveyard
			cd.yMove=1;
			break;
		case 2: //waiting
			cd.frame=param;
			break;
		case 3:  //go battle
			cd.card_num=myUnitRandom[myUnitPo];
			myUnitPo++;
			// Ten draws exhaust the deck, so a fresh shuffle is dealt before the next draw reads
			// myUnitRandom[0].
			if(myUnitPo>=10)SetMyRandomUnit();
			if(cd.card_num<3) cd.price=game_war.SoldierLevel[0][cd.card_num]*3+40;
			else if(cd.card_num<12) {
				if(Game_War.myGeneral[cd.card_num-3].Num<0) cd.price=Utils.rand(200)+200;
				else cd.price=MenuCheck.GetWarGeneralPrice( Game_War.myGeneral[cd.card_num-3].Num );
			}
			// Mirrors the price so that UseCard can detect a price changed outside this method.
			cd.Encode=99987654-cd.price;
			cd.useFood=cd.price+Messages.getString("WarUI.6");
			break;
		}
	}
	
	/**
	 * Clears to near-black, then draws the background and the castle group; the effects and UI
	 * layers are drawn by separate public calls.
	 */
	public void DrawWarUI(){
		GLES11.glClearColor(0.05f, 0.05f, 0.05f, 1);  //배경그리기
		GLES11.glClear(GLES11.GL_COLOR_BUFFER_BIT);
		imageProcess.DrawImgS(BackImg, 0, 0, 0);
		DrawKingAndCastle();
	}
	
	/**
	 * Every castle part is offset by CastleX while it slides in and by GateRanX/GateRanY while the
	 * gate shakes, so the pieces move together.
	 */
	private void DrawKingAndCastle(){
		imageProcess.DrawImgSDir(UIImg, 1, WIDTH-UIImg.si[1].wid+CastleX-GateRanX, 0+25+GateRanY);
		MenuCheck.SetKingArrowPowerImgaeChange(1, Game_War.KingPowerMax, KingArrowPowerStack);
		imageProcess.DrawFXGDir(KingFXG, WIDTH-100-KingXMove[0]+CastleX, 222+23, KingFrame);
		imageProcess.DrawImgSDir(GateImg, gateImgNum, WIDTH-GateImg.si[gateImgNum].wid-116-GateRanX+CastleX, 345+GateRanY);
		// Gate hit overlay: alpha is GateDamageFrame*0.05, so 20 gives full strength and 10 gives
		// 0.5, fading as the counter drops.
		if(GateDamageFrame>0){
			float alp=GateDamageFrame*0.05f;
			ImageProcess.SetGLColor(alp, alp, alp, alp);
			imageProcess.DrawImgSDir(UIImg, 3, WIDTH-GateImg.si[gateImgNum].wid-116-GateRanX+CastleX, 345+GateRanY);
			ImageProcess.SetGLColor(1, 1, 1, 1);
		}
		imageProcess.DrawImgSDir(UIImg, 0, WIDTH-UIImg.si[0].wid+CastleX-GateRanX, 207+GateRanY);
		// Guild skill 22's emblem turns 0.5 degrees per draw call, so its speed follows the draw
		// rate, not ActionWarUI.
		if(GuildSkill.countryNum>=0&&GuildSkill.GetSkillStat(22)>0){
			imageProcess.DrawImgSRotateCenterSize(UIImg, 66, 1116, 137, UIImg.si[66].wid/2, UIImg.si[66].hei/2, GuildSkillAngle, 2);
			GuildSkillAngle+=0.5f;
		}
	}
	
	public void InsertEffect(int type,float x,float y,float angle,int imgnum){
		gUI.InsertEffect(type, x, y, angle, imgnum);
	}
	public void InsertKillEffect(int type,float x,float y,int dat){
		gUI.InsertKillEffect(type, x, y, dat);
	}
	public void InsertItemEffect(int type,float x,float y,int dat,int FoodType){
		gUI.InsertItemEffect(type, x, y, dat, FoodType);
	}
	
	/**
	 * Draws one entry of gUI.edat by type. Type 0 uses additive blending, type 1 fades after frame
	 * 30, type 2 is an arrow image clipped above the UI line, and type 3 plays the king arrow FXG.
	 */
	private void DrawEffect(int num){
		EffectData ed=gUI.edat[num];
		switch(ed.type){
		case 0:
			GLES11.glBlendFunc(GLES11.GL_ONE,GLES11.GL_ONE);
			imageProcess.DrawImgSRotateCenterSize(UIImg, ed.imgnum, ed.x, ed.y, ed.angle, ed.size);
			// Restores the one-minus-source-alpha blend that the other draws expect.
			GLES11.glBlendFunc(GLES11.GL_ONE,GLES11.GL_ONE_MINUS_SRC_ALPHA);
			break;
		case 1:
			float alp=1;
			// Fades 0.05 per frame after frame 30: frame 40 gives 0.5 and frame 50 gives 0.
			if(ed.frame>30) alp=1-(ed.frame-30)*0.05f;
			ImageProcess.SetGLColor(alp, alp, alp, alp);
			imageProcess.DrawImgSRotateCenterSize(UIImg, ed.imgnum, ed.x, ed.y, UIImg.si[ed.imgnum].wid/2, UIImg.si[ed.imgnum].hei/2, ed.angle, ed.size);
			if(alp<1) ImageProcess.SetGLColor(1, 1, 1, 1);
			break;
		case 2:
			imageProcess.SetClip(0, 0, WIDTH, GameInfo.GAME_UI_LINE_Y);
			alp=1;
			// Fades 0.02 per frame after frame 50, so frame 75 draws at half strength.
			if(ed.frame>50) alp=1-(ed.frame-50)*0.02f;
			if(alp<1) ImageProcess.SetGLColor(alp, alp, alp, alp);
			int inum;
			// imgnum 0 uses the current arrow level image, 4 uses image 4, and any other value
			// uses the next level's image.
			if(ed.imgnum==0) inum=game_war.gMain.game.aProc.arrowLevel;
			else if(ed.imgnum==4) inum=4;
			else inum=game_war.gMain.game.aProc.arrowLevel+1;
			float x=ed.x-game_war.gMain.game.aProc.ArrowFireImg.si[inum].cx;
			float y=ed.y-game_war.gMain.game.aProc.ArrowFireImg.si[inum].cy;
			imageProcess.DrawImgSRotate(game_war.gMain.game.aProc.ArrowFireImg, inum, x, y,game_war.gMain.game.aProc.ArrowFireImg.si[inum].cx,game_war.gMain.game.aProc.ArrowFireImg.si[inum].cy, ed.angle+180);
			if(alp<1) ImageProcess.SetGLColor(1, 1, 1, 1);
			imageProcess.FreeClip();
			break;
		case 3:
			imageProcess.DrawFXGRotate(gUI.KingArrowEffect, ed.x, ed.y, ed.frame, ed.angle);
			break;
		}
	}
	
	/**
	 * Types 0 to 2 are food pickups (image 37) and 10 to 12 are wood pickups (image 38); in both,
	 * the final stage scales alpha by size. Type 3 is a mussang orb drawn only when option 3 is
	 * on.
	 */
	private void DrawItemEffect(int num){
		EffectData ed=gUI.itemdat[num];
		switch(ed.type){
		case 0://move
		case 1://stay
			float x=ed.x;
			float y=ed.y;
			imageProcess.DrawImgS(UIImg, 37, x-UIImg.si[37].wid/2, y-UIImg.si[37].hei/2);
			break;
		case 2://erase
			ImageProcess.SetGLColor(ed.size, ed.size, ed.size, ed.size);
			x=ed.x;
			y=ed.y;
			imageProcess.DrawImgS(UIImg, 37, x-UIImg.si[37].wid/2, y-UIImg.si[37].hei/2);
			ImageProcess.SetGLColor(1, 1, 1, 1);
			break;
		case 10:
		case 11:
			x=ed.x;
			y=ed.y;
			imageProcess.DrawImgS(UIImg, 38, x-UIImg.si[38].wid/2, y-UIImg.si[38].hei/2);
			break;
		case 12:
			ImageProcess.SetGLColor(ed.size, ed.size, ed.size, ed.size);
			x=ed.x;
			y=ed.y;
			imageProcess.DrawImgS(UIImg, 38, x-UIImg.si[38].wid/2, y-UIImg.si[38].hei/2);
			ImageProcess.SetGLColor(1, 1, 1, 1);
			break;
		case 3://mussang
			if(GameMain.mydata.Opt[3]>0){
				float alp;
				GLES11.glBlendFunc(GLES11.GL_ONE,GLES11.GL_ONE);
				// Triangle pulse over the 100-frame cycle: frame 0 gives 0.1, frame 50 peaks at
				// 0.6, and frame 99 is back at 0.11.
				if(ed.frame<50) alp=0.1f+ed.frame*0.01f;
				else alp=0.1f+(100-ed.frame)*0.01f;
				ImageProcess.SetGLColor(alp, alp, alp, alp);
				imageProcess.DrawImgSSize(UIImg, 24, ed.x, ed.y,ed.size);
				ImageProcess.SetGLColor(1, 1, 1, 1);
				GLES11.glBlendFunc(GLES11.GL_ONE,GLES11.GL_ONE_MINUS_SRC_ALPHA);
			}
			break;
		}
	}
	
	public void DrawEffects(){
		for(int i=0;i<gUI.effectcount;i++) DrawEffect(i);
	}
	
//	if true then delete it
	private boolean ActionItemEffect(int num){
		EffectData ed=gUI.itemdat[num];
		switch(ed.type){
		case 0:
			ed.x+=ed.x_move;
			ed.y+=ed.y_move;
			// Gravity of one unit per frame; the landing test is made only while falling, so a
			// pickup thrown upward passes through the line.
			ed.y_move+=1;
			if(ed.y_move>0)
				if(ed.y>=GameInfo.GAME_UI_LINE_Y-30){
					ed.y=GameInfo.GAME_UI_LINE_Y-30;
					ed.type=1;
					ed.frame=0;
				}
			break;
		case 1:
			// Bobs 0.2 up for 15 frames and 0.2 down for 15, ending at the start height after 30
			// frames.
			if(ed.frame%30<15) ed.y-=0.2f;
			else ed.y+=0.2f;
			ed.frame++;
			if(ed.frame>=30){
				ed.type=2;
				// The heading starts 40 degrees away from the line to the food gauge point
				// (92,520), which makes the flight curve.
				ed.angle=Utils.GetAngleFloat(92, 520, ed.x, ed.y)-40;
				ed.frame=0;
			}
			break;
		case 2:
			// Speed grows with frame/2 up to 20 while the 40-degree offset shrinks by one per
			// frame, so the path straightens as it speeds up.
			float power=ed.frame/2;
			if(power>20)power=20;
			ed.x-=(float)Math.cos(ed.angle*Math.PI/180)*power;
			ed.y-=(float)Math.sin(ed.angle*Math.PI/180)*power;
			float angle=Utils.GetAngleFloat(92, 520, ed.x, ed.y);
			if(ed.frame<40){
				ed.angle=angle+40-ed.frame;
				ed.frame++;
			}
			power=Utils.GetLengthFloat(92, 520, ed.x, ed.y);
			// Shrinks over the last 100 units: at distance 70 the size is 0.5, reaching 0 at
			// distance 20.
			if(power<120) ed.size=(power-20)*0.01f;
			if(power<=20){
				// Compares the food check value before adding, then rebuilds it after the capped
				// add.
				if(FOOD_ENCODE!=1312475-(int)FOOD[0]){
					GameMain.SetError(700);
					Game_War.GoMenu=true;
				}
				FOOD[0]+=ed.imgnum;
				Sound.PlayEffSnd(17);
				if(FOOD[0]>FOOD[1]) FOOD[0]=FOOD[1];
				FOOD_ENCODE=1312475-(int)FOOD[0];
				return true;
			}
			break;
		case 10:
			ed.x+=ed.x_move;
			ed.y+=ed.y_move;
			ed.y_move+=1;
			if(ed.y_move>0)
				if(ed.y>=GameInfo.GAME_UI_LINE_Y-30){
					ed.y=GameInfo.GAME_UI_LINE_Y-30;
					ed.type=11;
					ed.frame=0;
				}
			break;
		case 11:
			if(ed.frame%30<15) ed.y-=0.2f;
			else ed.y+=0.2f;
			ed.frame++;
			if(ed.frame>=30){
				ed.type=12;
				// Same flight as food, but the target is the wood gauge point (290,40).
				ed.angle=Utils.GetAngleFloat(290, 40, ed.x, ed.y)-40;
				ed.frame=0;
			}
			break;
		case 12:
			power=ed.frame/2;
			if(power>20)power=20;
			ed.x-=(float)Math.cos(ed.angle*Math.PI/180)*power;
			ed.y-=(float)Math.sin(ed.angle*Math.PI/180)*power;
			angle=Utils.GetAngleFloat(290, 40, ed.x, ed.y);
			if(ed.frame<40){
				ed.angle=angle+40-ed.frame;
				ed.frame++;
			}
			power=Utils.GetLengthFloat(290, 40, ed.x, ed.y);
			if(power<120) ed.size=(power-20)*0.01f;
			if(power<=20){
				if(WoodEncode!=WOOD_ENCODE-(int)Wood[0]){
					GameMain.SetError(700);
					Game_War.GoMenu=true;
				}
				// Lands on the wood total, starts the bar flash and rebuilds WoodEncode after the
				// cap.
				Wood[0]+=ed.imgnum;
				WoodDodge=1;
				if(Wood[0]>Wood[1]) Wood[0]=Wood[1];
				WoodEncode=WOOD_ENCODE-(int)Wood[0];
				return true;
			}
			break;
		case 3://mussang
			// Speed grows 0.05 per frame up to 10. The heading turns 4 degrees per frame toward
			// angle_target and snaps to it on overshoot.
			power=ed.angle_power;
			if(ed.angle_power<10) ed.angle_power+=0.05f;
			ed.x+=(float)Math.sin(ed.angle*Math.PI/180)*power;
			ed.y-=(float)Math.cos(ed.angle*Math.PI/180)*power;
			ed.frame=(ed.frame+1)%100;
			if( (int)ed.angle < (int)ed.angle_target ){
				ed.angle+=4;
				if(ed.angle>=ed.angle_target) ed.angle=ed.angle_target;
			}else if ( (int)ed.angle > (int)ed.angle_target ){
				ed.angle-=4;
				if(ed.angle<=ed.angle_target) ed.angle=ed.angle_target;
			}else{
				// Once the heading matches, a new target angle toward the bar end is taken,
				// normalized into 0 to 359 by adding 630 and taking %360.
				ed.angle_target=(630+Utils.GetAngleFloat(MuSSangTargetX, MuSSangTargetY, ed.x, ed.y))%360;
				// ran adds a random wobble to each retarget and drops by 100 each time; once it is
				// not positive, the orb accelerates up to 15 and can be collected.
				if(ed.ran>0){
					if(Utils.rand(100)<50) ed.angle_target+=Utils.rand(ed.ran);
					else ed.angle_target-=Utils.rand(ed.ran);
					ed.ran-=100;
				}else{
					if(ed.angle_power<15) ed.angle_power+=0.1f;
					// Capture radius grows with speed: at 10 the orb is collected within 18 units
					// of the bar end.
					if(Utils.GetLengthFloat(MuSSangTargetX, MuSSangTargetY, ed.x, ed.y)<ed.angle_power*1.8f){
						MuSSang[0]+=ed.imgnum;
						MuSSangDodge=1;
						if(MuSSang[0]>MuSSang[1]) MuSSang[0]=MuSSang[1];
						return true;
					}
				}
			}
			break;
		}
		return false;
	}
	/**
	 * Requests past MAX_SYSTEM_EFFECT are dropped silently.
	 */
	public void InsertSystemEffect(int num){
		if(SystemEffectCount<MAX_SYSTEM_EFFECT){
			SystemEffect[SystemEffectCount][0]=num;			//type
			SystemEffect[SystemEffectCount][1]=0;				//frame
			SystemEffect[SystemEffectCount][2]=0;				//now position (counter)
			SystemEffectCount++;
		}
	}
	/**
	 * Shifts every later row down one place, overwriting row num, so the loop in ActionWarUI must
	 * step i back after a deletion.
	 */
	private void DeleteSystemEffect(int num){
		for(int i=num;i<MAX_SYSTEM_EFFECT-1;i++){
			SystemEffect[i][0]=SystemEffect[i+1][0];
			SystemEffect[i][1]=SystemEffect[i+1][1];
			SystemEffect[i][2]=SystemEffect[i+1][2];
		}
		SystemEffectCount--;
	}
	/**
	 * Draws the mussang and wood bars with widths proportional to the displayed amount, clamped to
	 * the image width.
	 */
	private void DrawMuSSang(){  //Mussang and wood
		imageProcess.DrawImgS(UIImg, 25, 858, 5);
		float w=UIImg.si[26].wid*MuSSang[2]/MuSSang[1];
		if(w>UIImg.si[26].wid) w=UIImg.si[26].wid;
		imageProcess.DrawImgS(UIImg, 26, 956, 21, 0, 0, w, UIImg.si[26].hei);
		if(MuSSangDodge>0){
			GLES11.glBlendFunc(GLES11.GL_ONE,GLES11.GL_ONE);
			float alp=MuSSangDodge;
			ImageProcess.SetGLColor(alp, alp, alp, alp);
			imageProcess.DrawImgS(UIImg, 26, 956, 21, 0, 0, w, UIImg.si[26].hei);
		    ImageProcess.SetGLColor(1, 1, 1, 1);
		    GLES11.glBlendFunc(GLES11.GL_ONE,GLES11.GL_ONE_MINUS_SRC_ALPHA);
		}
		// The orb target is refreshed here each draw, so mussang orbs aim at the current end of
		// the bar, as of the last draw.
		MuSSangTargetX=956+w;
		MuSSangTargetY=21;
		imageProcess.DrawImgS(UIImg, 39, 21, 2);
		w=UIImg.si[40].wid*Wood[2]/Wood[1];
		if(w>UIImg.si[40].wid) w=UIImg.si[40].wid;
		imageProcess.DrawImgS(UIImg, 40, 29, 21, 0, 0, w, UIImg.si[26].hei);
		if(WoodDodge>0){
			GLES11.glBlendFunc(GLES11.GL_ONE,GLES11.GL_ONE);
			float alp=WoodDodge;
			ImageProcess.SetGLColor(alp, alp, alp, alp);
			imageProcess.DrawImgS(UIImg, 40, 29, 21, 0, 0, w, UIImg.si[26].hei);
		    ImageProcess.SetGLColor(1, 1, 1, 1);
		    GLES11.glBlendFunc(GLES11.GL_ONE,GLES11.GL_ONE_MINUS_SRC_ALPHA);
		}
	}
	
	/**
	 * Nothing is drawn for units with hp_pos[0] of -999, units in state 3 or 4, or units whose
	 * display time has run out. In its last 20 frames the whole overlay fades: 10 frames left
	 * gives alpha 0.5. Generals get an HP bar, a cooldown bar, their grade and name, a power mark
	 * and floating option texts. Soldiers get a level icon and a bar.
	 */
	public void DrawUnitHP(UnitData ud){
		if(ud.hp_pos[0]==-999||ud.state==3||ud.state==4||ud.hp_displayTime<=0) return ;
		float x,y,w,alp;
		if(ud.hp_displayTime<20){
			alp=0.05f*ud.hp_displayTime;
			ImageProcess.SetGLColor(alp, alp, alp, alp);
		}
		if(ud.isGeneral){
			x=ud.hp_pos[0]-UIImg.si[20].wid/2;
			y=ud.hp_pos[1]-UIImg.si[20].hei/2;
			w=UIImg.si[20].wid*ud.hp[0]/ud.hp[1];
			imageProcess.DrawImgS(UIImg, 20, x, y);
			if(ud.isEnemy)	imageProcess.DrawImgS(UIImg, 22, x, y, 0, 0, w, UIImg.si[22].hei);
			else			imageProcess.DrawImgS(UIImg, 21, x, y, 0, 0, w, UIImg.si[21].hei);
			if(ud.unitStar>=1){
				y+=11;
				imageProcess.DrawImgS(UIImg, 20, x, y);
				if(ud.skillCool[0]>0){
					// Fill is the elapsed part of the cooldown: with 3 of 12 left, 75% of the bar
					// shows.
					w=UIImg.si[23].wid*(1-(ud.skillCool[0]/ud.skillCool[1]));
					imageProcess.DrawImgS(UIImg, 23, x, y, 0, 0, w, UIImg.si[23].hei);
				}else{
					w=UIImg.si[23].wid;
					imageProcess.DrawImgS(UIImg, 23, x, y);
					// A ready skill gets an extra additive copy one pixel larger on each side as a
					// glow.
					GLES11.glBlendFunc(GLES11.GL_ONE,GLES11.GL_ONE);
					imageProcess.DrawImgS(UIImg, 23, x-1, y-1, w+2, UIImg.si[23].hei+2);
					GLES11.glBlendFunc(GLES11.GL_ONE,GLES11.GL_ONE_MINUS_SRC_ALPHA);
				}
				if(ud.isEnemy&&GuildSkill.GetSkillStat(47)>0){
					imageProcess.DrawImgS(UIImg, 67, UIImg.si[20].wid/2+x-UIImg.si[67].wid/2, UIImg.si[20].hei/2+y-UIImg.si[67].hei/2-3);
				}
			}
			fontManager.SetFont(2, 20, 255, 255, 255, 255);
			fontManager.SetStrokeColor(0, 0, 0, 255);
			float width1=FontManager.GetStrWidth_NoneCheck(GameString.GENERAL_NAME[ud.general_name_num], -2);
			float width2=FontManager.GetStrWidth_NoneCheck(GameString.GENERAL_NAME[ud.general_name_num+1], -2);
			// The name is drawn in two parts and centered as a whole: 40 units for the grade mark
			// plus both text widths.
			x=ud.hp_pos[0]-(40+width1+width2)/2;
			imageProcess.DrawImgSSizeNotCenter(gUI.GradeMark, ud.unitStar, x, ud.hp_pos[1]-42, 0.55f);
			x+=40;
			fontManager.DrawStr(GameString.GENERAL_NAME[ud.general_name_num], x, ud.hp_pos[1]-32, -2,0);
			x+=width1;
			fontManager.SetFont(2, 20, 255, 222, 13, 255);
			fontManager.SetStrokeColor(0, 0, 0, 255);
			fontManager.DrawStr(GameString.GENERAL_NAME[ud.general_name_num+1], x, ud.hp_pos[1]-32, -2,0);
			
			// SuperPower takes priority; the OverPower mark shows only when there is no
			// SuperPower.
			if(ud.SuperPower>0){
				x=ud.hp_pos[0]-GameMain.CommonImg.si[80].wid/2*0.4f;
				y=ud.hp_pos[1]-65;
				imageProcess.DrawImgSSizeNotCenter(GameMain.CommonImg, ud.SuperPower+80, x, y, 0.4f, 0.4f);
			}else if(ud.OverPower>0){
				x=ud.hp_pos[0]-GameMain.CommonImg.si[65].wid/2*0.4f;
				y=ud.hp_pos[1]-65;
				imageProcess.DrawImgSSizeNotCenter(GameMain.CommonImg, ud.OverPower+65, x, y, 0.4f, 0.4f);
			}
			
			float size;
			for(int i=0;i<ud.optStrCount;i++){
				x=ud.hp_pos[0]-gUI.OptStrImg.si[ud.optStr[i][0]].wid/2;
				// Each option text rises 0.8 units per counter step. Up to 40 it shrinks from 1.3
				// to 1.0 (20 gives 1.15); from 40 to 60 it fades from 1 to 0.
				y=ud.hp_pos[1]-30-ud.optStr[i][1]*0.8f;
				if(ud.optStr[i][1]>40){
					alp=1;
					alp*=(60-ud.optStr[i][1])/20.f;
					ImageProcess.SetGLColor(alp, alp, alp, alp);
					size=1;
				}else size=1.3f-0.3f*ud.optStr[i][1]/40.f;
				imageProcess.DrawImgSSize(gUI.OptStrImg, ud.optStr[i][0], x, y, size);
				if(ud.optStr[i][1]>40) ImageProcess.SetGLColor(1, 1, 1, 1);
			}
		}else{
			x=ud.hp_pos[0]-UIImg.si[17].wid/2;
			y=ud.hp_pos[1]-UIImg.si[17].hei/2;
			w=UIImg.si[18].wid*ud.hp[0]/ud.hp[1];
			imageProcess.DrawImgS(UIImg, 17, x, y);
			imageProcess.DrawImgS(gUI.SoldierLevelImg, ud.level-1, 3+x, 3+y);
			if(ud.isEnemy)	imageProcess.DrawImgS(UIImg, 19, x+24, y+6, 0, 0, w, UIImg.si[19].hei);
			else			imageProcess.DrawImgS(UIImg, 18, x+24, y+6, 0, 0, w, UIImg.si[18].hei);
		}
		if(ud.buffType==2) imageProcess.DrawFXG(gUI.HealEffect, ud.x, GameInfo.GAME_UI_LINE_Y+ud.y, ud.buffFrame);
		if(ud.hp_displayTime<20) ImageProcess.SetGLColor(1, 1, 1, 1);
	}
	
	/**
	 * Each upcoming enemy general slides up the right edge as its gauge fills. gap spans from the
	 * UI line to one icon height above the top, so a full gauge puts the icon just off-screen;
	 * half full puts it at the UI line minus gap/2.
	 */
	private void DrawNextEnemyGeneralIcon(){
		float alp ,y,gap=GameInfo.GAME_UI_LINE_Y+UIImg.si[2].hei;
		for(int i=0;i<NextEnemyGeneralCount;i++){
			y=GameInfo.GAME_UI_LINE_Y-(NextGeneralGage[i][0]*gap/NextGeneralGage[i][1]);
			if(NextEnemyGeneralState[i]<1){
				alp=NextEnemyGeneralState[i];
				ImageProcess.SetGLColor(alp, alp, alp, alp);
			}
			imageProcess.DrawImgS(UIImg, 2, 1118, y);
			if(Game_War.enemyGeneral[NextEnemyGeneral[i]].Num<0) imageProcess.DrawImgS(UIImg, 36, 1125, 7+y, 57, 56);
			else {
				GeneralInWar gw=Game_War.enemyGeneral[NextEnemyGeneral[i]];
				// Num%1000 selects the portrait: /28 picks the icon sheet, and within it
				// (Num%1000%28)*6 plus FDANum gives the frame; Num/1000 is the grade.
				int imgnum=gw.Num%1000/28;
				int imgidx=gw.Num%1000%28*6+GameMain.GData[gw.Num/1000][gw.Num%1000].FDANum; 
				imageProcess.DrawImgS(GameMain.GeneralIcon[imgnum], imgidx, 1125, 7+y, 57, 56);
				imageProcess.DrawImgSSizeNotCenter(GameMain.GradeMark, gw.Num/1000, 1126, y+8, 0.25f, 0.25f);
			}
			if(NextEnemyGeneralState[i]<1) ImageProcess.SetGLColor(1, 1, 1, 1);
		}
	}
	
	/**
	 * Draws the remaining time as digits centered on the screen, for example 83450 ms as 1:23.45.
	 * Leading fields are dropped as time falls, and w is the width of the digits that remain.
	 * Under 10 s the timer turns red and pulses.
	 */
	private void DrawTimer(){
		float x=WIDTH/2,y=20,size=0.8f,w;
		if(TimeData[0]>=10*60*1000) w=346;
		else if(TimeData[0]>=1*60*1000) w=293;
		else if(TimeData[0]>=10*1000) w=226;
		else{
			w=173;
			ImageProcess.SetGLColor(1, 0, 0, 1);
			// At 5500 ms the size is 1 + 500/2*0.001 + 4.5*0.05 = 1.475, growing as time runs out
			// and pulsing every second.
			size=1+(TimeData[0]%1000)/2*0.001f+(10-TimeData[0]/1000)*0.05f;
		}
		x-=w*size/2;
		int num;
		if(TimeData[0]>=10*60*1000){
			num=(int)(TimeData[0]/(10*60*1000));
			imageProcess.DrawImgSSizeNotCenter(gUI.TimeNumber, num, x, y, size);
			x+=53*size;
		}
		if(TimeData[0]>=1*60*1000){
			// The cast applies to the remainder before the division, so each field is an integer
			// digit: 83450 % 600000 / 60000 gives 1.
			num=(int)(TimeData[0]%(10*60*1000))/(1*60*1000);
			imageProcess.DrawImgSSizeNotCenter(gUI.TimeNumber, num, x, y, size);
			x+=57*size;
			imageProcess.DrawImgSSizeNotCenter(gUI.TimeNumber, 10, x, y, size);	//:
			x+=10*size;
		}
		if(TimeData[0]>=10*1000){
			num=(int)(TimeData[0]%(1*60*1000))/(10*1000);
			imageProcess.DrawImgSSizeNotCenter(gUI.TimeNumber, num, x, y, size);
			x+=53*size;
		}
		num=(int)(TimeData[0]%(10*1000))/(1000);
		imageProcess.DrawImgSSizeNotCenter(gUI.TimeNumber, num, x, y, size);
		x+=57*size;
		imageProcess.DrawImgSSizeNotCenter(gUI.TimeNumber, 11, x, y, size);	// 소수점
		x+=10*size;
		num=(int)(TimeData[0]%(1000))/(100);
		imageProcess.DrawImgSSizeNotCenter(gUI.TimeNumber, num, x, y, size);
		x+=57*size;
		num=(int)(TimeData[0]%(100))/(10);
		imageProcess.DrawImgSSizeNotCenter(gUI.TimeNumber, num, x, y, size);
		if(TimeData[0]<10*1000) ImageProcess.SetGLColor(1, 1, 1, 1);
	}
	
	/**
	 * Draws kill effects, enemy general icons, the gauges and the timer above the battlefield.
	 */
	public void DrawUpLayerUI(){
		float alp;
		for(int i=0;i<gUI.killeffectcount;i++) gUI.DrawKillEffect(i);
		DrawNextEnemyGeneralIcon();		
		DrawMuSSang();
		if(game_war.WarState==0){
			// During the intro the timer is invisible until frame 90, then fades in by frame 120;
			// frame 105 draws it at half strength.
			if(game_war.WarStateFrame<90) alp=1;
			else alp=1-(game_war.WarStateFrame-90)*1.0f/30.f;
			ImageProcess.SetGLColor(1-alp, 1-alp, 1-alp, 1-alp);
			DrawTimer();
			ImageProcess.SetGLColor(1, 1, 1, 1);
		}else DrawTimer();
	}
	
	
	/**
	 * Draws the food panel with displayed/max numbers, and the gate panel with its remaining HP
	 * and the damage dealt.
	 */
	private void DrawFoodAndCastleHP(){
		float x,w1,w;
		imageProcess.DrawImgS(UIImg, 27, 18, 489);
		x=516;
		imageProcess.DrawImgSSizeNotCenter(gUI.NumberWhiteMidImg, 16, x, 499, 0.49f);
		imageProcess.DrawNumSize(x-2, 499, (int)FOOD[2], gUI.NumberWhiteMidImg, -5, 0, 10, 0, 0.49f);
		imageProcess.DrawNumSize(x+12, 499, (int)FOOD[1], gUI.NumberWhiteMidImg, -5, 0, 0, 0, 0.49f);
		if(FOOD[0]==FOOD[2]){
			w=UIImg.si[28].wid*FOOD[2]/FOOD[1];
			imageProcess.DrawImgS(UIImg, 28, 132, 524, 0, 0, w, UIImg.si[28].hei);
		}else if(FOOD[2]>FOOD[0]){
			ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 0.2f);
			w1=UIImg.si[28].wid*FOOD[2]/FOOD[1];
			imageProcess.DrawImgS(UIImg, 28, 132, 524, 0, 0, w1, UIImg.si[28].hei);
			ImageProcess.SetGLColor(1, 1, 1, 1);
			w1=UIImg.si[28].wid*FOOD[0]/FOOD[1];
			imageProcess.DrawImgS(UIImg, 28, 132, 524, 0, 0, w1, UIImg.si[28].hei);
		}else{
			ImageProcess.SetGLColor(0.6f, 0.6f, 0.6f, 0.6f);
			w1=UIImg.si[28].wid*FOOD[0]/FOOD[1];
			imageProcess.DrawImgS(UIImg, 28, 132, 524, 0, 0, w1, UIImg.si[28].hei);
			ImageProcess.SetGLColor(1, 1, 1, 1);
			w1=UIImg.si[28].wid*FOOD[2]/FOOD[1];
			imageProcess.DrawImgS(UIImg, 28, 132, 524, 0, 0, w1, UIImg.si[28].hei);
		}
		
		imageProcess.DrawImgS(UIImg, 29, 583, 488);
		int gap=(int)(game_war.GateTotalDamage-myTotalDamage);
		// The gate bar loses its left part as damage grows: at 25% of a 300-wide bar, the source
		// is cut from x 75 and 225 units remain.
		w=UIImg.si[30].wid*(myTotalDamage/game_war.GateTotalDamage);
		if(w >= UIImg.si[30].wid) w=UIImg.si[30].wid;
		imageProcess.DrawImgS(UIImg, 30, 614+w, 504, w, 0, UIImg.si[30].wid-w, UIImg.si[30].hei, UIImg.si[30].wid-w, UIImg.si[30].hei);

		fontManager.SetFont(2, 18, 255, 255, 255, 255);
		fontManager.SetStrokeColor(43, 35, 21, 255);
		fontManager.DrawStr(Messages.getString("WarUI.7"), 895, 533, -1,0);
		imageProcess.DrawNumSize(970, 531, gap, gUI.NumberWhiteMidImg,-6,0,0,0,0.45f);
		
		fontManager.SetFont(2, 18, 255, 255, 255, 255);
		fontManager.SetStrokeColor(43, 35, 21, 255);
		fontManager.DrawStr(Messages.getString("WarUI.8"), 607, 533, -1,0);
		imageProcess.DrawNumSize(675, 531, (int)myTotalDamage, gUI.NumberWhiteMidImg,-6,0,0,0,0.45f);
	}
	
	/**
	 * Draws a soldier icon or a general portrait. x offsets scale with size for the card flip; y
	 * offsets do not. Empty general slots (Num<0) get placeholder image 36.
	 */
	private void DrawUnitIcon(float x,float y,float size,int num){
		CardData cd=card[num];
		if(cd.card_num<3) imageProcess.DrawImgS(SoldierIcon[cd.card_num], 0, x+ 10*size, 4+y, 123*size, 123);
		else if(cd.card_num<12){
			GeneralInWar gw=Game_War.myGeneral[cd.card_num-3];
			if(gw.Num<0) imageProcess.DrawImgS(UIImg, 36, x+ 10*size, 4+y ,123*size, 123);
			else{
				int imgnum=gw.Num%1000/28;
				int imgidx=gw.Num%1000%28*6+GameMain.GData[gw.Num/1000][gw.Num%1000].FDANum; 
				imageProcess.DrawImgS(GameMain.GeneralIcon[imgnum], imgidx, x+ 10*size, 4+y, 123*size, 123);
				imageProcess.DrawImgSSizeNotCenter(GameMain.GradeMark, gw.Num/1000, x+ 12*size, y+7, 0.6f*size, 0.6f);
				if(gw.NameType==0){
					if(gw.superPowerCount>0) imageProcess.DrawImgSSizeNotCenter(GameMain.CommonImg, gw.superPowerCount+80, x+18*size, y+65, 0.35f*size, 0.35f);
					else if(gw.overPowerCount>0) imageProcess.DrawImgSSizeNotCenter(GameMain.CommonImg, gw.overPowerCount+65, x+18*size, y+65, 0.35f*size, 0.35f);
					fontManager.SetFont(2, 18, 255, 255, 255, 255);
					fontManager.SetStrokeColor(0, 0, 0, 255);
					fontManager.DrawStrSize(gw.NameStr, x+72*size, y+105, 20, -2, size,1);
				}else{
					if(gw.superPowerCount>0) imageProcess.DrawImgSSizeNotCenter(GameMain.CommonImg, gw.superPowerCount+80, x+18*size, y+65, 0.35f*size, 0.35f);
					else if(gw.overPowerCount>0) imageProcess.DrawImgSSizeNotCenter(GameMain.CommonImg, gw.overPowerCount+65, x+18*size, y+65, 0.35f*size, 0.35f);
					fontManager.SetFont(2, 18, 255, 255, 255, 255);
					fontManager.SetStrokeColor(0, 0, 0, 255);
					fontManager.DrawStrSize(gw.NameStr, x+79*size, y+105, 20, -2, size,1);
					float w=FontManager.GetStrWidth_NoneCheck(gw.NameStr, -2)/2;
					imageProcess.DrawImgSSizeNotCenter(GameMain.CommonImg, 71, x+(79-w)*size, y+92, 0.5f*size, 0.5f);
				}
			}
		}
	}
	
	/**
	 * The cost turns red when the displayed food is below the price. The food icon (36 units wide
	 * at this scale) and the text are centered under the card.
	 */
	private void DrawUseFood(float x,float y,float size,int num){
		CardData cd=card[num];
		float f=x+UIImg.si[33].wid/2;
		if(FOOD[2]<cd.price) fontManager.SetFont(1, 29, 223, 70, 70, 255);
		else fontManager.SetFont(1, 29, 255, 255, 255, 255);
		fontManager.SetStrokeColor(0, 0, 0, 255);
		float x1=f-((FontManager.GetStrWidth_NoneCheck(cd.useFood,-1)+36)/2+1)*size;
		imageProcess.DrawImgSSizeNotCenter(UIImg, 37, x1, 120+y, 0.4f*size, 0.4f);
		x1+=36*size;
		fontManager.DrawStrSize(cd.useFood, x1, y+120, 0, -1, size,1);
	}
	
	/**
	 * Cards sit 164 units apart from x 128. State 0 is the ready face, dimmed when real food is
	 * short. State 1 shrinks the face away and then grows the back. State 2 is the back with a
	 * 240-frame progress bar. State 3 shrinks the back and then grows the face.
	 */
	private void DrawCard(int num){
		float x,y,x1,w;
		float alp;
		x=128+num*164;
		y=558;
		CardData cd=card[num];
		switch(cd.State){
		case 0: //nothing
			imageProcess.DrawImgS(UIImg, 33, x, y);
			if(FOOD[0]<cd.price) ImageProcess.SetGLColor(0.4f, 0.4f, 0.4f, 0.4f);
			DrawUnitIcon(x, y, 1,num);
			if(FOOD[0]<cd.price) ImageProcess.SetGLColor(1, 1, 1, 1);
			DrawUseFood(x,y,1,num);
			break;
		case 1: //use to Graveyard
			if(cd.frame==0){
				x1=x+(UIImg.si[33].wid-UIImg.si[33].wid*cd.size)/2;
				imageProcess.DrawImgSSizeNotCenter(UIImg, 33, x1, y, cd.size, 1);
				alp=cd.size;
				ImageProcess.SetGLColor(alp, alp, alp, alp);
				DrawUnitIcon(x, y-cd.yMove, 1,num);
				// The cost text fades with the square of size, so it disappears faster than the
				// icon.
				ImageProcess.SetGLColor(alp, alp, alp, alp*alp);
				DrawUseFood(x, y, 1,num);
				ImageProcess.SetGLColor(1, 1, 1, 1);
			}else{
				x1=x+(UIImg.si[34].wid-UIImg.si[34].wid*cd.size)/2;
				imageProcess.DrawImgSSizeNotCenter(UIImg, 34, x1, y, cd.size, 1);
			}
			break;
		case 2: //waiting
			imageProcess.DrawImgS(UIImg, 34, x, y);
			// Progress is frame/240: frame 120 fills half the bar.
			w=(float)UIImg.si[35].wid*cd.frame/240;
			imageProcess.DrawImgS(UIImg, 35, x+30, y+89, 0, 0, w, UIImg.si[35].hei);
			break;
		case 3:  //come in battle
			if(cd.frame==0){
				x1=x+(UIImg.si[34].wid-UIImg.si[34].wid*cd.size)/2;
				imageProcess.DrawImgSSizeNotCenter(UIImg, 34, x1, y, cd.size, 1);	//frame
				imageProcess.DrawImgSSizeNotCenter(UIImg, 35, x1+30*cd.size, y+89, cd.size, 1); //기력줄
			}else {
				x1=x+(UIImg.si[33].wid-UIImg.si[33].wid*cd.size)/2;
				imageProcess.DrawImgSSizeNotCenter(UIImg, 33, x1, y, cd.size, 1);
				if(FOOD[0]<cd.price) ImageProcess.SetGLColor(0.4f, 0.4f, 0.4f, 0.4f);
				DrawUnitIcon(x1, y, cd.size,num);
				if(FOOD[0]<cd.price) ImageProcess.SetGLColor(1, 1, 1, 1);
				DrawUseFood(x,y,cd.size,num);
			}
			break;	
		}
	}
	
	/**
	 * Type 0 slides in from the right, type 1 slides in from the left (208 units wide), and types
	 * 2 and 3 rise 36 units while fading out as position goes from 0 to 1.
	 */
	private void DrawSystemEffect(int num){
//	2(soldier time minus) 3(general time minus)
		float x;
		if(SystemEffect[num][0]==0){
			x=WIDTH-SystemEffect[num][2];
			imageProcess.DrawImgS(UIImg, 43, x, 170);
		}else if(SystemEffect[num][0]==1){
			x=SystemEffect[num][2]-208;
			imageProcess.DrawImgS(UIImg, 42, x, 68);
		}else if(SystemEffect[num][0]==2||SystemEffect[num][0]==3){
			float alp=1-SystemEffect[num][2];
			ImageProcess.SetGLColor(alp, alp, alp, alp);
			x=80+SystemEffect[num][2]*36;
			if(SystemEffect[num][0]==2) imageProcess.DrawImgS(UIImg, 45, WIDTH/2-22, x);
			else imageProcess.DrawImgS(UIImg, 46, WIDTH/2-22, x);
			ImageProcess.SetGLColor(1, 1, 1, 1);
		}
	}
	
	/**
	 * Intro sequence: plays sounds at frames 5 and 90 and bursts at frames 40 and 50, and shrinks
	 * the banner from size 13 by 0.3 per frame until frame 39, where it shakes the device. It then
	 * fades out between frames 90 and 120.
	 */
	private void DrawWarStay(){
		if(game_war.WarStateFrame==5) Sound.PlayEffSnd(43);
		else if(game_war.WarStateFrame==90) Sound.PlayEffSnd(3);
		if(game_war.WarStateFrame==40||game_war.WarStateFrame==50) InsertEffect(1, WIDTH-(Utils.rand(200)+30)+40, Utils.rand(60)+197, 0, 0);
		float size,alp;
		if(game_war.WarStateFrame<40){
			size=13-game_war.WarStateFrame*0.3f;
			if(game_war.WarStateFrame==39) Game.VibPower=120;
		}else size=1;
		if(game_war.WarStateFrame<90) alp=1;
		else alp=1-(game_war.WarStateFrame-90)*1.0f/30.f;
		ImageProcess.SetGLColor(alp, alp, alp, alp);
		imageProcess.DrawImgSSizeCenter(UIImg, MenuUI.myMatch.myLine+48, 601, 318-106*size, size);
		imageProcess.DrawImgSSizeCenter(UIImg, 47, 601, 318, size);
		ImageProcess.SetGLColor(1, 1, 1, 1);
		// The frame counter advances here in the draw path, so the intro only progresses while
		// DrawDownUI is called; at 120 the battle state switches to 1, which enables the battle
		// updates in ActionWarUI.
		game_war.WarStateFrame++;
		if(game_war.WarStateFrame>=120){
			game_war.WarStateFrame=0;
			game_war.WarState=1;
		}
	}
	
	/**
	 * Results overlay: this battle's damage and its share of the gate's total, the match total and
	 * attack count, the ruby reward, and the continue button 50021 that WarUITouch checks.
	 */
	private void DrawWarEnd(){
		float x,w,w1;
		String str,str1;
		int persent;
		imageProcess.DrawImgS(UIImg, 55, -10, -10, WIDTH+20, Game.HEIGHT+20);
		imageProcess.DrawImgS(UIImg, 58, 473, 125);
		
		ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f, 0.5f);
		imageProcess.DrawImgS(UIImg, 56, 345, 247, 490, 104);
		ImageProcess.SetGLColor(1, 1, 1, 1);
		imageProcess.DrawImgS(UIImg, 57, 460, 349);
		
		fontManager.SetFont(2, 16, 206, 190, 149, 255);
		fontManager.SetStrokeColor(0, 0, 0, 255);
		fontManager.DrawStr(Messages.getString("WarUI.9"), 600, 271, -1, 20);
		str=Utils.GetMoneyNumber((int)myRealDamage);
		// Share is scaled by 1000 before being formatted: 1500 damage of 6000 gives 250.
		persent=(int)(1000*myRealDamage/game_war.GateTotalDamage);
		str1=Messages.getString("WarUI.10")+WarMatch.GetPersentStr(persent)+Messages.getString("WarUI.11");
		fontManager.SetFont(2, 60, 240, 42, 42, 255);
		w=FontManager.GetStrWidth_NoneCheck(str, -6);
		fontManager.SetFont(2, 38, 240, 42, 42, 255);
		w1=FontManager.GetStrWidth_NoneCheck(str1, -4);
		x=WIDTH/2-(w+w1)/2;
		fontManager.SetFont(2, 60, 240, 42, 42, 255);
		fontManager.SetStrokeColor(0, 0, 0, 255);
		fontManager.DrawStr(str, x, 347, -6, 40);
		x+=w;
		fontManager.SetFont(2, 38, 240, 42, 42, 255);
		fontManager.SetStrokeColor(0, 0, 0, 255);
		fontManager.DrawStr(str1, x, 340, -4, 40);
		// The extra stamp is drawn only when this battle's damage reached the gate's total.
		if(myRealDamage>=game_war.GateTotalDamage){
			x+=w1-3;
			GLES11.glBlendFunc(GLES11.GL_ONE,GLES11.GL_ONE);//-----------merge
			imageProcess.DrawImgS(UIImg, 59, x, 242);
			GLES11.glBlendFunc(GLES11.GL_ONE,GLES11.GL_ONE_MINUS_SRC_ALPHA);//-----------nomal
		}
		
		ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f, 0.5f);
		imageProcess.DrawImgS(UIImg, 56, 345, 393, 490, 104);
		ImageProcess.SetGLColor(1, 1, 1, 1);
		imageProcess.DrawImgS(UIImg, 57, 460, 495);
		fontManager.SetFont(2, 16, 206, 190, 149, 255);
		fontManager.SetStrokeColor(0, 0, 0, 255);
		fontManager.DrawStr(Messages.getString("WarUI.12"), 600, 415, -1, 20);
		str=Utils.GetMoneyNumber(MenuUI.myMatch.myTotalDamage);
		str1=String.format(Messages.getString("WarUI.14"), MenuUI.myMatch.myNowAttackCount);
		fontManager.SetFont(2, 45, 255, 255, 255, 255);
		w=FontManager.GetStrWidth_NoneCheck(str, -4);
		fontManager.SetFont(2, 38, 255, 255, 255, 255);
		w1=FontManager.GetStrWidth_NoneCheck(str1, -4);
		x=WIDTH/2-(w+w1)/2;
		fontManager.SetFont(2, 45, 255, 255, 255, 255);
		fontManager.SetStrokeColor(0, 0, 0, 255);
		fontManager.DrawStr(str, x, 490, -4, 40);
		x+=w;
		fontManager.SetFont(2, 38, 255, 255, 255, 255);
		fontManager.SetStrokeColor(0, 0, 0, 255);
		fontManager.DrawStr(str1, x, 486, -4, 40);
		
		imageProcess.DrawImgSSizeNotCenter(GameMain.CommonImg, 39, 740, 165, 0.4f);
		str=Messages.getString("WarUI.15")+Game_War.GET_RUBY;
		fontManager.SetFont(2, 20, 255, 255, 255, 255);
		fontManager.SetStrokeColor(0, 0, 0, 255);
		fontManager.DrawStr(str, 770, 182, -2,0);
		
		GameMain.menu.mUI.DrawButton(UIImg, 60, 476, 546, 50021, 0);
	}
	
	/**
	 * Each popup rises 0.8 units per frame from the card row. It is opaque up to frame 30, then
	 * fades to 0 at frame 90, where it is removed.
	 */
	private void DrawNotEnoughFoodEffect(){
		float x,y;
		float alp;
		for(int i=0;i<nefCount;i++){
			x=198+NotEnoughFood[i][0]*164;
			y=558-NotEnoughFood[i][1]*0.8f;
			if(NotEnoughFood[i][1]<30) alp=1;
			else alp=1-(NotEnoughFood[i][1]-30)*1.0f/60.f;
			ImageProcess.SetGLColor(alp, alp, alp, alp);
			imageProcess.DrawImgSSizeCenter(UIImg, 61, x, y, 1);
			ImageProcess.SetGLColor(1, 1, 1, 1);
			NotEnoughFood[i][1]++;
			if(NotEnoughFood[i][1]>=90){
				// DeleteNEF removes the first row. That is the expiring one because rows are
				// appended at age 0 and age together; stepping i back revisits the row that moved
				// into place.
				DeleteNEF();
				i--;
			}
		}
	}
	
	/**
	 * Frames left on the skill-used banner. DrawGuildSkill decrements it and fades the banner over
	 * its last 60 frames.
	 */
	public static int Use_GuildSkillFrame;	
	
	/**
	 * Draws the sliding box of usable guild skills (button ids 50030+i, 101 units apart), the box
	 * toggle 50025, which is dimmed when no skill is usable, and the row of active skills with
	 * their remaining time.
	 */
	private void DrawGuildSkill(){
		float sx,sy=594-skillBoxY,sw;
		int iconNum;
		if(GuildSkill.nowCanCount>0){
			imageProcess.DrawImgS(UIImg, 62, 8, sy);
			for(int i=0;i<GuildSkill.nowCanCount;i++){
				if(GuildSkill.nowCanUseSkill[i]>=0){
					sx=24;
					// The skill index adds countryNum*20 to the slot's skill id, so each country
					// owns a block of 20 indices.
					iconNum=GuildSkill.skillInfo[GuildSkill.mySkillSlot[GuildSkill.nowCanUseSkill[i]][0]+GuildSkill.countryNum*20][0];
					GameMain.menu.mUI.DrawButtonSize(SkillIcon, iconNum, sx, 17+sy+i*101, 50030+i, 1, 0.53f);
					fontManager.SetFont(2, 13, 255, 255, 255, 255);
					fontManager.SetStrokeColor(0, 0, 0, 255);
					String str=Messages.getString("WarUI.16")+(GuildSkill.mySkillSlot[GuildSkill.nowCanUseSkill[i]][1]+1);
					fontManager.DrawStrSize(str, GameMain.menu.mUI.btx+GameMain.menu.mUI.btw/2.0f, GameMain.menu.mUI.bty+14*GameMain.menu.mUI.btsize, 20, -1, GameMain.menu.mUI.btsize,GameMain.menu.mUI.btsize);
				}
			}
		}
		if(GuildSkill.nowCanCount<=0) ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
		if(skillBoxOpen) GameMain.menu.mUI.DrawButton(UIImg, 64, 14, 601, 50025, 0);
		else GameMain.menu.mUI.DrawButton(UIImg, 63, 14, 601, 50025, 0);
		if(GuildSkill.nowCanCount<=0) ImageProcess.SetGLColor(1, 1, 1, 1);
		
		sy=88;
		sw=89;
		for(int i=0;i<GuildSkill.usedCount;i++){
			sx=340+i*(sw+20);
			iconNum=GuildSkill.skillInfo[GuildSkill.usedSkill[i][0]][0];
			ImageProcess.SetGLColor(0.1f, 0.1f, 0.1f, 0.1f);
			imageProcess.DrawImgS(SkillIcon, iconNum, sx, sy,sw,sw);
			ImageProcess.SetGLColor(0.9f, 0.9f, 0.9f, 0.9f);
			// Active skills draw dark, then a bright top part sized to usedSkill[i][3]/[4]; at 3
			// of 4, three quarters of the icon is lit.
			float h=(float)(GuildSkill.usedSkill[i][3])/GuildSkill.usedSkill[i][4];
			imageProcess.DrawImgS(SkillIcon, iconNum, sx, sy, 0, 0, SkillIcon.si[iconNum].wid, SkillIcon.si[iconNum].hei*h,sw,sw*h);
			ImageProcess.SetGLColor(1, 1, 1, 1);
			fontManager.SetFont(2, 14, 255, 255, 255, 255);
			fontManager.SetStrokeColor(0, 0, 0, 80);
			fontManager.DrawStr(Messages.getString(GuildSkill.SkillExplan_Simple[GuildSkill.usedSkill[i][0]]), sx+41, sy+sw+10, -1, 20);
		}
		
		if( Use_GuildSkillFrame>0){
			if(Use_GuildSkillFrame<60){
				float alp=1*Use_GuildSkillFrame/60.f;
				ImageProcess.SetGLColor(alp, alp, alp, alp);
			}
			imageProcess.DrawImgS(UIImg, 65, 468, 206);
			if(Use_GuildSkillFrame<60) ImageProcess.SetGLColor(1, 1, 1, 1);
			Use_GuildSkillFrame--;
		}
	}
	private float GuildSkillAngle;
	private float GuildSkill_BombDamage;
	private int GuildSkill_BombFrame;
	/**
	 * Plays the bomb animation started by UseGuildSkill. The gate damage lands at frame 30 of the
	 * animation, so it depends on this draw call running, and frame is reset to -1 after the last
	 * FXG frame.
	 */
	private void DrawGuildSkill_Bomb(){
		if(GuildSkill_BombFrame>=0){
			imageProcess.DrawFXG(GuildSkill27, 20, 0, GuildSkill_BombFrame);
			if(GuildSkill_BombFrame==30){
				float x=game_war.WIDTH-game_war.wUI.GateImg.si[0].wid-116+40,y;
				y=Utils.rand(30)+425;
				game_war.GateDamage(GuildSkill_BombDamage);
				InsertEffect(0, x, y, 0, 0);
				game_war.wUI.InsertKillEffect(8, x, y-130, (int)GuildSkill_BombDamage);
				Game.VibPower+=100;
			}
			GuildSkill_BombFrame++;
			if(GuildSkill_BombFrame>=GuildSkill27.fxgcount) GuildSkill_BombFrame=-1;
		}
	}
	
	/**
	 * Draws one gate defence line with the stat's value; stats at zero or below are drawn dimmed.
	 */
	private void DrawDetailDepStat(float y,String str,int stat){
		if(stat<=0) ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
		fontManager.SetFont(2, 15, 199, 199, 199, 255);
		fontManager.DrawStr(str, 965, y, -1,0);
		fontManager.SetFont(2, 17, 255, 255, 255, 255);
		fontManager.DrawStr(MenuInfo.getSkillStat(stat)+Messages.getString("WarUI.17"), 1130, y-1, -1,10);
		if(stat<=0) ImageProcess.SetGLColor(1, 1, 1, 1);
	}
	
	/**
	 * Shown only while the static DefInfo flag is set; it lists four GateStat values.
	 */
	private void DrawDefenceInfo(){
		if(!DefInfo) return;
		imageProcess.DrawImgS(UIImg, 69, 943, 390, 205, 115);
		fontManager.SetFont(2, 20, 255, 77, 77, 255);
		fontManager.DrawStr(Messages.getString("WarUI.18"), 1045, 390+18, -2, 20);
		fontManager.SetFont(2, 15, 199, 199, 199, 255);
		DrawDetailDepStat(390+32, Messages.getString("WarUI.19"), Game_War.GateStat[0] );
		DrawDetailDepStat(390+52, Messages.getString("WarUI.20"), Game_War.GateStat[1] );
		DrawDetailDepStat(390+72, Messages.getString("WarUI.21"), Game_War.GateStat[2] );
		DrawDetailDepStat(390+92, Messages.getString("WarUI.22"), Game_War.GateStat[3] );
	}
	
	/**
	 * Draw order matters: the bomb animation sits behind the UI bar, then come panels, cards,
	 * pickups, banners and buttons, and the intro or result overlay goes on top.
	 */
	public void DrawDownUI(){
		DrawGuildSkill_Bomb();
		imageProcess.DrawImgS(UIImg, 32, -30, GameInfo.GAME_UI_LINE_Y, PVP.WIDTH+70, UIImg.si[32].hei);
		DrawFoodAndCastleHP();
	    for(int i=0; i<6; i++) DrawCard(i);
	    for(int i=0;i<gUI.itemcount;i++) DrawItemEffect(i);
	    
	    float x;
		if(NextEnemyGeneralCount<=5){
			// Marker for the number of enemy-general slots, moved 89 units per slot above 2 (3
			// slots gives x 780); it is hidden above 5.
			x=691+(NextEnemyGeneralCount-2)*89;
			imageProcess.DrawImgS(UIImg, 44, x, 473);
		}
	    
		for(int i=0;i<SystemEffectCount;i++) DrawSystemEffect(i);
		float alp;
		if(game_war.WarState==0){
			if(game_war.WarStateFrame<90) alp=1;
			else alp=1-1.0f*(game_war.WarStateFrame-90)/30.f;
			ImageProcess.SetGLColor(1-alp, 1-alp, 1-alp, 1-alp);
			GameMain.menu.mUI.DrawButton(UIImg, 31, 1110, 634, 50020, 0);
			ImageProcess.SetGLColor(1, 1, 1, 1);
		}else{
			GameMain.menu.mUI.DrawButton(UIImg, 31, 1110, 634, 50020, 0);
		}
		
		DrawDefenceInfo();
		GameMain.menu.mUI.DrawButton(UIImg, 68, 1122, 485, 50022, 0); //정보버튼
		
	    DrawNotEnoughFoodEffect();
	    DrawGuildSkill();
	    
	    if(game_war.WarState==0) DrawWarStay();
	    else if(game_war.WarState==2) DrawWarEnd();
	}
	
	/**
	 * State 0 aims: after the draw frames he sways by ±1, and the target point sweeps left from
	 * the castle until a unit is there or it passes x -50. State 1 fires one arrow per animation
	 * loop. State 2 idles until a friendly unit exists.
	 */
	private void ActionKing(){
		switch(KingState){
		case 0:
			KingFrame++;
			if(KingFrame>KingFrame_end){
				KingFrame=KingFrame_end;
				if(KingXMove[1]==0){
					KingXMove[0]-=0.5f;
					if(KingXMove[0]<=-1) KingXMove[1]=1;
				}else{
					KingXMove[0]+=0.5f;
					if(KingXMove[0]>=1) KingXMove[1]=0;
				}
			}
			if(game_war.uProc.GetAutoBotThereUnit(KingArrowTargetX)){
				SetKingState(1);
				break;
			}
			
			KingArrowTargetX-=KingArrowMoveXPower;
			KingArrowAngle=Utils.GetAngleFloat(WIDTH-125, 183, KingArrowTargetX, GameInfo.GAME_UI_LINE_Y);
			if(KingArrowTargetX < -50) SetKingState(1);
			break;
		case 1:
			KingFrame++;
			if(KingFrame>KingFrame_end){
				// One arrow is fired on entering state 1 and one after each loop, so
				// ENEMY_DEFENCE_USER_COUNT of 3 fires 3 arrows before idling.
				KingFireCount--;
				if(KingFireCount <=0) SetKingState(2);
				else {
					FireArrow();
					KingFrame_start=23;
					KingFrame=KingFrame_start;
					KingFrame_end=29;
				}
			}
			break;
		case 2:
			KingFrame++;
			if(KingFrame>KingFrame_end) KingFrame=KingFrame_start;
			if(game_war.uProc.myCount>0) SetKingState(0);
			break;
		}
	}
	
	/**
	 * Sets the frame range for the new state and clears the sway. Entering state 1 fires the first
	 * arrow at once; a single shooter plays the longer range from frame 13, while more than one
	 * shooter starts at frame 23.
	 */
	public void SetKingState(int state){
		KingState=state;
		switch(state){
		case 0:
			KingFrame_start=0;
			KingFrame_end=12;
			KingArrowTargetX=WIDTH-125;
			KingArrowAngle=Utils.GetAngleFloat(WIDTH-125, 183, KingArrowTargetX, GameInfo.GAME_UI_LINE_Y);
			break;
		case 1:
			KingFireNowNum = 0;
			FireArrow();
			KingFireCount=Game_War.ENEMY_DEFENCE_USER_COUNT;
			if(KingFireCount>1) KingFrame_start=23;
			else KingFrame_start=13;
			KingFrame_end=29;
			break;
		case 2:
			KingFrame_start=30;
			KingFrame_end=61;
			break;
		}
		KingXMove[1]=KingXMove[0]=0;
		KingFrame=KingFrame_start;
	}
	/**
	 * KingFireNowNum counts shots in the current volley and is passed with each arrow.
	 */
	private void FireArrow(){
		game_war.gMain.game.aProc.InsertKingArrow(KingArrowAngle, KingArrowTargetX, KingFireNowNum, 10);
		KingFireNowNum++;
		Sound.PlayEffSnd(Utils.rand(2)+5);
	}
	
	/**
	 * Drives the card flips. The shrink step grows as size falls (1 to 0.98 to 0.956, and so on)
	 * down to 0.01. The card then grows toward 1.1 and stops at 1.08, and settles toward 1 until
	 * within 0.01. A used card then waits 240 frames; a waiting card then becomes ready.
	 */
	private void ActionCard(int num){
		CardData cd=card[num];
		switch(cd.State){
		case 1: //use to Graveyard
			if(cd.frame==0){
				// The icon of a used card rises faster each frame, by 1.35 times.
				cd.yMove*=1.35f;
				cd.size-=(1.1f-cd.size)/5.0f;
				if(cd.size<=0.01f){
					cd.frame=1;
					cd.size=0.01f;
				}
			}else if(cd.frame==1){
				cd.size+=(1.1f-cd.size)/5.0f;
				if(cd.size>=1.08f){
					cd.frame=2;
					cd.size=1.08f;
				}
			}else if(cd.frame==2){
				cd.size+=(1-cd.size)/5.0f;
				if(cd.size<=1.01f)	SetCardState(num, 2, 0);
			}
			break;
		case 2: //waiting
			cd.frame++;
			if(cd.frame>=240) SetCardState(num, 3, 0);
			break;
		case 3:  //come in battle
			if(cd.frame==0){
				cd.size-=(1.1f-cd.size)/5.0f;
				if(cd.size<=0.01f){
					cd.frame=1;
					cd.size=0.01f;
				}
			}else if(cd.frame==1){
				cd.size+=(1.1f-cd.size)/5.0f;
				if(cd.size>=1.08f){
					cd.frame=2;
					cd.size=1.08f;
				}
			}else if(cd.frame==2){
				cd.size+=(1-cd.size)/5.0f;
				if(cd.size<=1.01f) SetCardState(num, 0, 0);
			}
			break;
		}
	}
	
	/**
	 * Adds the per-frame food gain, raised by guild skill 42's percentage (gain 2 with stat 25
	 * gives 2.5), capped at FOOD[1]. It then eases the displayed food: it falls by a tenth of the
	 * gap and rises by a fifth, snapping within 1.
	 */
	private void ActionFood(){
		int stat = GuildSkill.GetSkillStat(42)  ;
		float plus = FOOD[3];
		if(FOOD_ENCODE!=1312475-(int)FOOD[0]) {
			GameMain.SetError(700);  //error！
			Game_War.GoMenu=true;
		}
		
		if(stat>0) plus+=( stat*plus/100.0f)  ; 
		FOOD[0]+=plus;
		if(FOOD[0]>=FOOD[1]) FOOD[0]=FOOD[1];
		FOOD_ENCODE=1312475-(int)FOOD[0];
		
		if(FOOD[2]!=FOOD[0]){
			if(FOOD[2]>FOOD[0]){
				FOOD[2]-=(FOOD[2]-FOOD[0])/10.0f;
				if(FOOD[2]<=FOOD[0]+1) FOOD[2]=FOOD[0];
			}else{
				FOOD[2]+=(FOOD[0]-FOOD[2])/5.0f;
				if(FOOD[2]>=FOOD[0]-1) FOOD[2]=FOOD[0];
			}
		}
	}
	
	/**
	 * Fills the enemy-general gauges faster when the first power value exceeds the second. With
	 * 600 against 200, the target speed is 1+3/2 = 2.5, capped at 4, or 5 when the second is zero
	 * or below. The actual speed eases a fifth of the way toward the target each frame, and guild
	 * skill 46 reduces the gain by its percentage.
	 */
	private void ActionNextGeneral(){
		float plus,gap=1;
		if(game_war.uProc.unitPowerCheck[0]>game_war.uProc.unitPowerCheck[1]){
			if(game_war.uProc.unitPowerCheck[1]<=0) gap=5;
			else {
				gap=1+(float)game_war.uProc.unitPowerCheck[0]/game_war.uProc.unitPowerCheck[1]/2;
				if(gap>=4) gap=4;
			}
		}
		if(NextGeneralMovePower>gap){
			NextGeneralMovePower-=(NextGeneralMovePower-gap)/5.0f;
			if(NextGeneralMovePower<=gap+0.01f) NextGeneralMovePower=gap;
		}else if (NextGeneralMovePower<gap){
			NextGeneralMovePower+=(gap-NextGeneralMovePower)/5.0f;
			if(NextGeneralMovePower>=gap-0.01f) NextGeneralMovePower=gap;
		}
		plus=NextGeneralPlus*NextGeneralMovePower;
		int stat = GuildSkill.GetSkillStat(46);
		if( stat > 0 )
			plus-=(plus*stat / 100.0f);
		for(int i=0;i<NextEnemyGeneralCount;i++){
			// A new slot fades in over 200 frames before its gauge starts.
			if(NextEnemyGeneralState[i]<1) NextEnemyGeneralState[i]+=0.005f;
			else{
				NextGeneralGage[i][0]+=plus;
				if(NextGeneralGage[i][0]>=NextGeneralGage[i][1]){
					// A full gauge spawns the enemy general unless the entry is empty, then
					// rerolls the slot starting from zero.
					if(Game_War.enemyGeneral[NextEnemyGeneral[i]].Num>=0){
						game_war.uProc.InsertUnit(Game_War.enemyGeneral[NextEnemyGeneral[i]].Num,Game_War.enemyGeneral[NextEnemyGeneral[i]].Level,true,true,NextEnemyGeneral[i]);
						game_war.uProc.uProc.LastUnitStateChange(7);
					}
					SetNextEnemyGeneral(i, 0);
				}
			}
		}
	}
	
	/**
	 * During battle the time drops 16 ms per call, and EndPlay runs at zero. A warning sound plays
	 * once when time passes below 10 s. The displayed damage eases a tenth of the way toward the
	 * real damage every call, in any state.
	 */
	public void ActionTimerAndDamage(){
		if(game_war.WarState==1){
			if(489090201-(int)TimeData[0]!=TimeEncode) {
				GameMain.SetError(700);  //error！
				Game_War.GoMenu=true;
			}
			if(TimeData[0]>0){
				TimeData[0]-=16;
				if(TimeData[0]<=0) {
					TimeData[0]=0;
					game_war.EndPlay();
				}
				TimeEncode=489090201-(int)TimeData[0];
				if(ThieAllet&&TimeData[0]<10000){
					ThieAllet=false;
					Sound.PlayEffSnd(16);
				}
			}
		}
		if(myRealDamage>myTotalDamage){
			myTotalDamage+=(myRealDamage-myTotalDamage)/10.0f;
			if(myRealDamage<=myTotalDamage+1) myTotalDamage=myRealDamage;
		}
	}
	/**
	 * Each deployment costs time: 10 s for a general and 2 s for soldiers. This can end the battle
	 * at once.
	 */
	void TimerMinus(boolean isGeneral){
		if(TimeData[0]<=0) return ;
		if(isGeneral) {
			TimeData[0]-=10*1000;
			InsertSystemEffect(3);
		}else{
			TimeData[0]-=2*1000;
			InsertSystemEffect(2);
		}
		if(TimeData[0]<=0) {
			TimeData[0]=0;
			game_war.EndPlay();
		}
		TimeEncode=489090201-(int)TimeData[0];
	}
	
//	if true then delete it
	private boolean ActionSystemEffect(int num){
//		2(soldier time minus) 3(general time minus)
		if(SystemEffect[num][0]==0){
			if(SystemEffect[num][1]==0){
				// Type 0 banner: it eases toward 842 and stops at 840, creeps 0.25 per frame to
				// 856 over 64 frames, then accelerates by a seventh of its distance past 820
				// (first step 5.1) until it leaves the screen.
				SystemEffect[num][2]+=(842-SystemEffect[num][2])/8.0f;
				if(SystemEffect[num][2]>=840){
					SystemEffect[num][1]=1;
					SystemEffect[num][2]=840;
				}
			}else if(SystemEffect[num][1]==1){
				SystemEffect[num][2]+=0.25f;
				if(SystemEffect[num][2]>=856){
					SystemEffect[num][1]=2;
					SystemEffect[num][2]=856;
				}
			}else{
				SystemEffect[num][2]+=(SystemEffect[num][2]-820)/7.0f;
				if(SystemEffect[num][2]>=WIDTH+UIImg.si[43].wid) return true;
			}
		}else if(SystemEffect[num][0]==1){
			if(SystemEffect[num][1]==0){
				// Type 1 banner: it eases to 208, holds for 55 frames while [1] counts, then moves
				// back by a tenth of its gap to 220 (first step 1.2), speeding up until it is
				// off-screen.
				SystemEffect[num][2]+=(208-SystemEffect[num][2])/10.0f;
				if(SystemEffect[num][2]>=207.9f){
					SystemEffect[num][1]=1;
					SystemEffect[num][2]=208;
				}
			}else if(SystemEffect[num][1]<=55){
				SystemEffect[num][1]++;
			}else{
				SystemEffect[num][2]-=(220-SystemEffect[num][2])/10.0f;
				if(SystemEffect[num][2]<=0.1f) return true;
			}
		}else if(SystemEffect[num][0]==2||SystemEffect[num][0]==3){
			// Types 2 and 3 last 40 frames.
			SystemEffect[num][2]+=0.025f;
			if(SystemEffect[num][2]>=1) return true;
		}
		return false;
	}
	
	/**
	 * Eases the skill box open to 101 units per usable skill, or closed, by a sixth of the gap per
	 * frame. It then advances guild skill timers.
	 */
	private void ActionGuildSkill(){
		if(skillBoxOpen){
			float mh=GuildSkill.nowCanCount*101;
			if(skillBoxY<mh){
				skillBoxY+=(mh-skillBoxY)/6.f;
				if(mh-skillBoxY<0.01f) skillBoxY=mh;
			}
		}else{
			if(skillBoxY>0){
				skillBoxY-=skillBoxY/6.f;
				if(skillBoxY<0.01f) skillBoxY=0;
			}
		}
		GuildSkill.SkillProcess();
	}
	
	/**
	 * Per-frame update. The background, clouds and castle slide always run, as do the gate shake
	 * and gauge easing, gauge payoffs, and kill, item and banner effects. King, cards, food and
	 * enemy generals advance only while the battle is running.
	 */
	public void ActionWarUI(){
		BackAlpha[1]++;
		if(BackAlpha[1]>=300){
			BackAlpha[0]=(BackAlpha[0]+1)%4;
			BackAlpha[1]=0;
		}
		if(GateDamageFrame>0) GateDamageFrame--;
		BackMoveX+=0.2f;
		// While the castle slides in, the background and clouds scroll faster in proportion to
		// CastleX.
		if(CastleX>0) BackMoveX+=CastleX/30.f;
		if(BackMoveX>BackImg.si[0].wid) BackMoveX-=BackImg.si[0].wid;
		BackCloudX+=1;
		if(CastleX>0) BackCloudX+=CastleX/30.f;
		if(BackCloudX>=1042) BackCloudX-=1042;
		if(BackCloudAlpha[1]==0){
			BackCloudAlpha[0]-=0.001f;
			if(BackCloudAlpha[0]<=0.5f) BackCloudAlpha[1]=1;
		}else{
			BackCloudAlpha[0]+=0.001f;
			if(BackCloudAlpha[0]>=1) BackCloudAlpha[1]=0;
		}
		if(CastleX>0){
			// Dividing by 1.05 each frame takes CastleX from 286 to below 1 in about 116 frames.
			CastleX/=1.05f;
			if(CastleX<=1 ) CastleX=0;
		}
		if(GateDamageFrame>10){
			GateRanX=(Utils.rand(2))*2-2;
			GateRanY=(Utils.rand(3))*2-2;
		}else GateRanY=GateRanX=0;
		if(MuSSang[2]<MuSSang[0]){
			MuSSang[2]+=(MuSSang[0]-MuSSang[2])/10.f;
			if(MuSSang[2]>MuSSang[0]-1) MuSSang[2]=MuSSang[0];
			// Payoff triggers on the displayed amount: when it reaches the cap, both amounts reset
			// to 0 and the king skill gets 20 shots.
			if(MuSSang[2]>=MuSSang[1]){
				MuSSang[2]=MuSSang[0]=0;
				game_war.kSkill.FireCount=20;
				Sound.PlayEffSnd(14);
				Sound.PlayEffSnd(11);
			}
		}
		if(MuSSangDodge>0) MuSSangDodge-=0.1f;
		if(Wood[2]!=Wood[0]){
			Wood[2]+=(Wood[0]-Wood[2])/5.f;
			if(Wood[2]>Wood[0]-1) Wood[2]=Wood[0];
			// A full wood gauge resets to 0 and summons one of unit kinds 7, 8 or 9 at level 1,
			// announced by banner type 1.
			if(Wood[2]>=Wood[1]){
				Wood[2]=Wood[0]=0;
				WoodEncode=WOOD_ENCODE-(int)Wood[0];
				Sound.PlayEffSnd(11);
				int ran=Utils.rand(3);
				if(ran==0) game_war.uProc.InsertUnit(7,1,false,false,-1);
				else if(ran==1) game_war.uProc.InsertUnit(8,1,false,false,-1);
				else game_war.uProc.InsertUnit(9,1,false,false,-1);
				InsertSystemEffect(1);
			}
		}
		if(WoodDodge>0) WoodDodge-=0.1f;
		
		gUI.LastKENum=-1;
		for(int i=0;i<gUI.killeffectcount;i++)
			if(gUI.ActionKillEffect(i)){
				gUI.DeleteKillEffect(i);
				i--;
			}
		for(int i=0;i<gUI.itemcount;i++)
			if(ActionItemEffect(i)){
				gUI.DeleteItemEffect(i);
				i--;
			}
		if(game_war.WarState==1){
			ActionKing();
			for(int i=0;i<6;i++) ActionCard(i);
			ActionFood();
			ActionNextGeneral();
		}
		ActionTimerAndDamage();
		
		for(int i=0;i<SystemEffectCount;i++) {
			if(ActionSystemEffect(i)){
				DeleteSystemEffect(i);
				i--;
			}
		}
		ActionGuildSkill();
	}
	
	/**
	 * Popups beyond 10 are dropped.
	 */
	private void InsertNEF(int num){
		if(nefCount<10){
			NotEnoughFood[nefCount][0]=num;
			NotEnoughFood[nefCount][1]=0;
			nefCount++;
		}
	}
	private void DeleteNEF(){
		for(int i=0;i<nefCount-1;i++) {
			NotEnoughFood[i][0]=NotEnoughFood[i+1][0];
			NotEnoughFood[i][1]=NotEnoughFood[i+1][1];
		}
		nefCount--;
	}
	/**
	 * Resolves the slot to a global skill index (slot id + countryNum*20). Lightning skills (index
	 * %20 == 8) are refused while one is running. Skill 26 refills stat percent of both caps: 30
	 * adds 3000 wood at a 10000 cap. Skill 27 needs at least a tenth of the wood cap and spends
	 * all of it. Skill 40 heals. Skills 9 and 1/3 block each other. The skill is consumed only
	 * when it takes effect.
	 */
	public void UseGuildSkill(int num){
		int skillNum=GuildSkill.mySkillSlot[GuildSkill.nowCanUseSkill[num]][0]+GuildSkill.countryNum*20;
		if(skillNum%20==8) { //번개
			if(game_war.uProc.GuildSkill_LightningFrame>=0) Menu.InsertToast(Messages.getString("WarUI.23"), 0);
			else if(game_war.uProc.InsertLightning(GuildSkill.Stat(skillNum))) GuildSkill.DeleteNowSkill(num);
		}
		else if(skillNum==26){ // 식량&나무 회복
			int stat=GuildSkill.Stat(skillNum);
			if(WoodEncode!=WOOD_ENCODE-(int)Wood[0]){
				GameMain.SetError(700);  //error！
				Game_War.GoMenu=true;
			}
			Wood[0]+=Wood[1]*stat/100.0f;
			if(Wood[0]>Wood[1]) Wood[0]=Wood[1];
			WoodEncode=WOOD_ENCODE-(int)Wood[0];
			
			if(FOOD_ENCODE!=1312475-(int)FOOD[0]){
				GameMain.SetError(700);  //error！
				Game_War.GoMenu=true;
			}
			FOOD[0]+=+FOOD[1]*stat/100.0f;
			if(FOOD[0]>FOOD[1]) FOOD[0]=FOOD[1];
			FOOD_ENCODE=1312475-(int)FOOD[0];
			GuildSkill.DeleteNowSkill(num);
			Sound.PlayEffSnd(36);
		}else if(skillNum==27){ //무소폭팔 스킬
			if(Wood[0]<Wood[1]/10.0f) Menu.InsertToast(Messages.getString("WarUI.24"), 0);  //나무가 모자람
			else{
				Sound.PlayEffSnd(7);
				GuildSkill_BombFrame=0;
				// Bomb damage scales with wood spent: stat 5000 with 4000 wood gives 2000, applied
				// at animation frame 30.
				GuildSkill_BombDamage=GuildSkill.Stat(skillNum)*(Wood[0]/10000.0f);
				GuildSkill.DeleteNowSkill(num);
				Wood[0]=0;
				WoodEncode=WOOD_ENCODE-(int)Wood[0];
			}
		}else if(skillNum==40){ //힐 스킬사용
			game_war.uProc.GuildSkill_Heal(GuildSkill.Stat(skillNum));
			GuildSkill.DeleteNowSkill(num);
			Sound.PlayEffSnd(11);
		}else if(skillNum%20==9&&(GuildSkill.CheckSkillUsed(1)||GuildSkill.CheckSkillUsed(3))) Menu.InsertToast(Messages.getString("WarUI.25"), 0);
		else if((skillNum%20==1||skillNum%20==3)&&GuildSkill.CheckSkillUsed(9)) Menu.InsertToast(Messages.getString("WarUI.26"), 0);
		else{
			if((GuildSkill.UseSkill(num))) Sound.PlayEffSnd(11);
			else Menu.InsertToast(Messages.getString("WarUI.27"), 0);
		}
	}
	
	/**
	 * Checks the food and price check values, then either shows a "not enough food" popup or pays
	 * and deploys. Soldiers are inserted as a set; a general is inserted only when its slot is
	 * filled, though the price is paid either way. The card then turns to the graveyard animation.
	 */
	private void UseCard(int num){
		CardData cd=card[num];
		if(1312475-(int)FOOD[0]!=FOOD_ENCODE){
			GameMain.SetError(700);  //error！
			Game_War.GoMenu=true;
		}
		if(99987654-cd.price!=cd.Encode){
			GameMain.SetError(700);  //error！
			Game_War.GoMenu=true;
		}
		if(FOOD[0]<cd.price){
			InsertNEF(num);
			Sound.PlayEffSnd(55);
		}else{
			FOOD[0]-=cd.price;
			FOOD_ENCODE=1312475-(int)FOOD[0];
			Sound.PlayEffSnd(2);
			int choice;
			if(cd.card_num<3)	game_war.uProc.InsertUnitSet(cd.card_num,game_war.SoldierLevel[0][cd.card_num],false,false,3);
			else { choice=cd.card_num-3;
				if(Game_War.myGeneral[choice].Num>=0){
					game_war.uProc.InsertUnit(Game_War.myGeneral[choice].Num,Game_War.myGeneral[choice].Level ,false,true,choice);
					game_war.uProc.uProc.LastUnitStateChange(7);
				}
			}
			SetCardState(num, 1, 0);
		}
	}
	/**
	 * Returns the first ready card (state 0) under the touch, or -1; cards in any other state
	 * ignore taps.
	 */
	private int touchCard(float tx, float ty){
		float x,y;
		y=558;
		for(int i=0;i<6;i++) {
			CardData cd=card[i];
			if(cd.State==0){
				x=128+i*164;
				if(Utils.InRect(x, y, UIImg.si[33].wid, UIImg.si[33].hei, tx, ty)) return i;
			}
		}
		return -1;
	}
	/**
	 * Acts only on touch action 0. During battle it checks the same button ids that the draw code
	 * uses; skill buttons are sized from SkillIcon frame 0. Only a card tap returns true. After
	 * the battle, only the continue button is checked.
	 */
	public boolean WarUITouch(TouchData td){
		if(td.act==0){
			int num;
			if(game_war.WarState==1){
				GameMain.menu.mUI.CheckButton(UIImg, 31, 1110, 634, 50020, td);
				GameMain.menu.mUI.CheckButton(UIImg, 68, 1122, 485, 50022, td);
				if(GuildSkill.nowCanCount>0){
					float sy;
					GameMain.menu.mUI.CheckButton(UIImg, 63, 14, 601, 50025, td);
					sy=594-skillBoxY;
					for(int i=0;i<GuildSkill.nowCanCount;i++)
						if(GuildSkill.nowCanUseSkill[i]>=0){
							GameMain.menu.mUI.CheckButtonSize(SkillIcon, 0, 24, 17+sy+i*101, 50030+i, td, 0.53f);
						}
				}
				num=touchCard(td.x,td.y);
				if(num>=0){
					UseCard(num);
					return true;
				}
			}else if(game_war.WarState==2)  GameMain.menu.mUI.CheckButton(UIImg, 60, 476, 546, 50021, td);
		}
		return false;
	}
}
