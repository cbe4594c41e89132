/*
 * Runs a PvP match on its own thread, controlled by the shared static State. SetQuickPVP starts
 * the timer and loads the effects and general images that both armies need. It then switches State
 * to QP_PLAY, and the thread calls Play once per pass. Play advances units, arrows and effects,
 * and steps the match phase. When the match reaches phase 2, Play sets QP_END. EndQuickPVP sets
 * QP_NETWORK, frees the images, sends the end message and turns DeltaTime into the elapsed time.
 */
package com.landetix.sd3.pvp;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImgStack;
import com.landetix.network.MainNetwork;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.PVP;
import com.landetix.sd3.Utils;
import com.landetix.sd3.game.UnitProcess;
import com.landetix.sd3.game.UnitStat;
import com.landetix.string.Messages;

public class QuickPlayer extends Thread{
	public static final int QP_NONE 	= 0;
	public static final int QP_PLAY 	= 1;
	public static final int QP_END		= 2;
	public static final int QP_NETWORK	= 3;
	public static final int QP_RESULT	= 4;
	
	UnitProcess uProc;
	PVP pvp;
	/**
	 * Volatile because other threads write it while the run loop reads it.
	 */
	public static volatile int State;
	/**
	 * Holds the start timestamp during play and the elapsed milliseconds after EndQuickPVP.
	 */
	public static long DeltaTime;
	
	public QuickPlayer(PVP p){
		pvp = p;
		State = QP_NONE;
		
		// The effects loaded below are stored in the game's shared unit processor.
		uProc = pvp.gMain.game.uProc;
		
		// The thread starts in QP_NONE and idles until LoadImage sets QP_PLAY.
		start();
	}

	public void SetQuickPVP() {
		DeltaTime = System.currentTimeMillis(); //타이머 시작! 함!
		LoadImage();
	}
	
	public void EndQuickPVP(){
		// State changes first, so the thread stops calling Play before the images it draws are
		// deleted.
		State = QP_NETWORK;

		// 이미지 제거하는 부분 넣고
		DeleteImg();
		
		MainNetwork.SEND_PVP_End();
		
		DeltaTime = System.currentTimeMillis() - DeltaTime; //타이머 측정
	}

	@Override
	public void run() {
		while(true){
			switch(State){
			case QP_NONE:
				try{
					sleep(1000);
					yield();
				}catch(Exception e){}
				break;
				
			case QP_PLAY:
				// There is no sleep here, so frames run as fast as the thread is scheduled.
				Play();
				
				try{
					yield();
				}catch(Exception e){}
				
				break;
				
			case QP_END:
				try{
					sleep(1000);
					yield();
				}catch(Exception e){}
				
				// END END END
				System.err.println(Messages.getString("QuickPlayer.0")); //$NON-NLS-1$
				
				break;
			case QP_NETWORK:
				// Nothing is done here; the loop keeps cycling until State changes.
				break;
			}
		}
	}

	private void LoadImage() {
		System.err.println(Messages.getString("QuickPlayer.1")); //$NON-NLS-1$
		// Held true only for the loading below and reset to false at the end.
		ImageLoader.NoneMakeBitmap = true;
		
		/**
		 * 2. 게임에서 쓰는 이펙T들을 불러둔다.
		 * */
		uProc.SoldierFXG = GameMain.SoldierFXG;
		
		/**
		 * 3. 군인이미지를 PVP에 맞게 로딩 해둔다
		 * */
		int kind;
		// All three flag tables are cleared before the two armies mark what they need.
		Utils.SetArray(pvp.puProc.LoadSpCheck, false);
		Utils.SetArray(pvp.puProc.LoadGeneralSnd, false);
		Utils.SetArray(pvp.puProc.LoadGeneralFXG, false);
		ArmyData army;
		for(int a = 0; a < 2; a++){
			army = PVP.army[a];
			for(int b = 0; b < 3; b++){
				// The kind depends on the slot and on that army's soldier level for it.
				kind = UnitStat.KIND(b, army.SoldierLevel[b]);
				pvp.puProc.LoadSpCheck[GameMain.SData[kind].FDANum] = true;
				for(int c = 0; c < 2; c++){
					// A negative general number marks an empty slot, which is skipped.
					if(army.GeneralNum[b][c] >= 0){
						pvp.puProc.LoadGeneralSnd[army.GeneralNum[b][c] % 1000] = true;
						// The value divided by 1000 picks the first index and the remainder the
						// second, e.g. 2015 marks row 2, column 15.
						pvp.puProc.LoadGeneralFXG[army.GeneralNum[b][c] / 1000][army.GeneralNum[b][c] % 1000] = true;
					}
				}
			}
		}

		uProc.GeneralFXG = new FXGStack[GameMain.MAX_GENERAL_GRADE][GameMain.totalGeneralCount];
		for(int a = 0; a < GameMain.MAX_GENERAL_GRADE; a++){
			for(int b = 0; b < GameMain.totalGeneralCount; b++){
				// Only generals marked above get a stack; all others are set to null so DeleteImg
				// can skip them.
				if(pvp.puProc.LoadGeneralFXG[a][b]){
					uProc.GeneralFXG[a][b] = new FXGStack();
					GameMain.CN_InsertLoading(uProc.GeneralFXG[a][b], String.format(Messages.getString("QuickPlayer.2"), b, GameMain.GData[a][b].FDANum), false); //$NON-NLS-1$
				}else{
					uProc.GeneralFXG[a][b] = null;
				}
			}
		}

		uProc.General_Effect_Die 	= new FXGStack();
		ImageLoader.LoadFXGStack(uProc.General_Effect_Die, BaseActivity.getResourceID("raw.general_effect_die")); //$NON-NLS-1$
		
		uProc.IceEffect				= new FXGStack();
		ImageLoader.LoadFXGStack(uProc.IceEffect, BaseActivity.getResourceID("raw.iceeffect")); //$NON-NLS-1$
		
		uProc.SkillEffect			= new FXGStack();
		ImageLoader.LoadFXGStack(uProc.SkillEffect, BaseActivity.getResourceID("raw.skilleffect")); //$NON-NLS-1$
		
		uProc.SturnEffect			= new ImgStack();
		ImageLoader.LoadImgStack(uProc.SturnEffect, BaseActivity.getResourceID("raw.stunimg")); //$NON-NLS-1$

		uProc.GeneralInsertEffect	= new FXGStack();
		ImageLoader.LoadFXGStack(uProc.GeneralInsertEffect, BaseActivity.getResourceID("raw.generalinsert")); //$NON-NLS-1$
		
		uProc.BerserkEffect			= new FXGStack();
		ImageLoader.LoadFXGStack(uProc.BerserkEffect, BaseActivity.getResourceID("raw.buff_berserk")); //$NON-NLS-1$
		
		uProc.ShieldEffect			= new FXGStack();
		ImageLoader.LoadFXGStack(uProc.ShieldEffect, BaseActivity.getResourceID("raw.buff_shield")); //$NON-NLS-1$
		
		uProc .SlowEffect			= new FXGStack();
		ImageLoader.LoadFXGStack(uProc.SlowEffect, BaseActivity.getResourceID("raw.buff_slow")); //$NON-NLS-1$
		
		uProc .LightningEffect		= new FXGStack();
		ImageLoader.LoadFXGStack(uProc.LightningEffect, BaseActivity.getResourceID("raw.lightningeffect")); //$NON-NLS-1$
		
		pvp.pUI.HealEffect = new FXGStack();
		ImageLoader.LoadFXGStack(pvp.pUI.HealEffect, BaseActivity.getResourceID("raw.heal")); //$NON-NLS-1$

		ImageLoader.NoneMakeBitmap = false;
		
		// Setting this last lets Play run only after every resource is loaded.
		QuickPlayer.State = QP_PLAY;
	}

	public void DeleteImg() {
		int a, b;

		for (a = 0; a < GameMain.MAX_GENERAL_GRADE; a++) {
			for (b = 0; b < GameMain.totalGeneralCount; b++) {
				// Unloaded generals are null, so only real stacks are freed.
				if (uProc.GeneralFXG[a][b] != null)
					ImageLoader.DeleteFXG(uProc.GeneralFXG[a][b]);

				uProc.GeneralFXG[a][b] = null;
			}
		}
		uProc.GeneralFXG = null;

		if (uProc.SP_SoldierImg != null) {
			for (a = 0; a < uProc.SP_SoldierImg.length; a++) {
				ImageLoader.DeleteImgStack(uProc.SP_SoldierImg[a]);
				uProc.SP_SoldierImg[a] = null;
			}
		}
		uProc.SP_SoldierImg = null;

		ImageLoader.DeleteFXG(uProc.General_Effect_Die);
		ImageLoader.DeleteFXG(uProc.IceEffect);
		ImageLoader.DeleteFXG(uProc.SkillEffect);
		ImageLoader.DeleteImgStack(uProc.SturnEffect);
		ImageLoader.DeleteFXG(uProc.BerserkEffect);
		ImageLoader.DeleteFXG(uProc.ShieldEffect);
		ImageLoader.DeleteFXG(uProc.SlowEffect);
		ImageLoader.DeleteFXG(uProc.LightningEffect);
		ImageLoader.DeleteFXG(uProc.GeneralInsertEffect);
		ImageLoader.DeleteFXG(pvp.pUI.HealEffect);
	}
	
	private void Play() {
		pvp.puProc.ActionUnits();
		pvp.gMain.game.aProc.ActionArrows();
		pvp.pUI.ActionEffects();

		switch(PVP.PVPState){
		case 0: // 카운트 다운 2~3 1 시작 이렇게 나오는 부분
			// Counts StateDelay down once per frame, then moves to phase 1.
			if(--pvp.StateDelay <= 0) PVP.PVPState = 1;
			break;
		case 1: // 주기적으로 아군을 인위적으로 배달해주는 부부는이부분.
			pvp.InsertAutoSoldier();
			break;
		case 2: // 게임 시작이 끝나면 프리징 할 시간.
			// 여기가 끝임
			
			QuickPlayer.State = QuickPlayer.QP_END;
			
			// The phase stays at 2, so this runs every frame until the state changes.
			pvp.StateDelay++;
			break;
		}
	}

}
