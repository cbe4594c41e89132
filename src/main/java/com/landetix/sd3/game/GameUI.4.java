package com.landetix.sd3.game;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.menu.Map;
import com.landetix.sd3.menu.PRICE;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

public class GameUI {

	public int C_Mode;
	FXGStack BestScoreFXG,LevelUpFXG,ModeSlaveFXG,LoseYangGang;
	public ImgStack UIImg[];
	private int C_Frame,C_BestScoreFrame,C_DisplayPoint,C_LevelUpFrame,C_RewardItemFrame,C_RewardBoxFrame,SlaveFrame,SlaveState,LoseYanggangFrame;
	private float C_X,C_Y,C_W,C_H,C_Power,C_RewardAngle,LoseYangangAlpha;
	private float C_Cloud[] = new float[2];
	Game game;
	ImageProcess im;
	FontManager fm;

	int WIDTH;

	public void DrawGameWin(){
		DrawWinPage(C_W,C_H);
		if(C_Mode<=2){im.DrawImgS(UIImg[1], 7, Game.WIDTH/2 - UIImg[1].si[7].wid/2,   91 - C_Y+118); }
	}

	/**
	 * 게임 승리 그림 애니메이션 처리
	 */
	public void ActionGameWin(){
		switch(C_Mode){
		case 0: //스테이지 클리어 나타남
			// C_Y eases toward -10 and never reaches it, so the test uses -9: from 0 it goes
			// -3.33, -5.56, -7.04, -8.02, -8.68, -9.12, then the drop starts.
			if((C_Y -= (C_Y+10)/3)<=-9){C_Power=0.5f;C_Mode=1;}
			break;
		case 1: // 아래로 떨어짐
			C_Y += (C_Power);
			C_Power *= 1.05f;
			if(C_Y>=3){C_Power=0.5f;C_Mode=2;}
			break;
		case 2: // 위로 사라짐
			C_Y -= (C_Power);
			C_Power *= 1.05f;
			if(C_Y<=0){C_W=0;C_H=1;C_Mode=3;}
			break;
		case 3: // 팝업
			// Eases toward 2.2 without reaching it, so the switch happens at 2.18 and mode 4
			// settles back to 2.0 for an overshoot bounce.
			C_W += (2.2f-C_W)/5;
			C_H -= (C_H-0.95f)/5;
			if(C_W>=2.18f){C_Mode=4;}
			break;
		case 4: // 제자리
			C_W -= (C_W-2.0f)/10;
			C_H += (1-C_H)/10;
			if(C_W<=2.01f){
				C_W =2.0f;
				C_H = 1.0f;

				// A stage cleared before goes straight to counting, without the sound and mode 5.
				// The stored clear point replaces StartPoint here so mode 6 compares against it.
				if(game.StartPoint[Map.HardMode] > 0){
					C_Mode=6;
					C_Frame=0;
					game.StartPoint[Map.HardMode]=GameMain.mydata.StageClearPoint[Map.HardMode][Game.NowStage];
				}
				else{
					Sound.PlayEffSnd(56);
					C_Mode=5;
					C_Frame=0;
				}
			}
			break;

		case 5:	// 게임 포인트 점수 카운트 대기
			C_Mode=6;
			C_Frame=0;
			game.StartPoint[Map.HardMode]=GameMain.mydata.StageClearPoint[Map.HardMode][Game.NowStage];
			break;


		case 6:
			// The counter holds mode 6 for at least 30 frames even when the score is reached at
			// once.
			if(C_Frame<30){C_Frame++;}

			if(C_DisplayPoint<(int)game.GamePoint){
				// GamePoint - dis equals C_DisplayPoint, so the step grows with the shown value:
				// shown 500 adds 100 and shown 50 adds 16. Below 11 it adds 1.
				int add,dis=((int)game.GamePoint-C_DisplayPoint);
				if(game.GamePoint-dis>100000) 	{add = ((int)game.GamePoint-dis)/30;}
				else if((int)game.GamePoint-dis>10000) 	{add = ((int)game.GamePoint-dis)/20;}
				else if((int)game.GamePoint-dis>1000)	{add = ((int)game.GamePoint-dis)/10;}
				else if((int)game.GamePoint-dis>100) 	{add = ((int)game.GamePoint-dis)/5;}
				else if((int)game.GamePoint-dis>10)	    {add = ((int)game.GamePoint-dis)/3;}
				else					{add = 1;}
				// The clamp keeps the last step from passing the real score.
				if((C_DisplayPoint+=add)>(int)game.GamePoint){C_DisplayPoint=(int)game.GamePoint;}
			}
			else if(C_Frame>=30){
				//최고 점수 갱신
				if(game.StartPoint[Map.HardMode]<game.GamePoint){Sound.PlayEffSnd(57);C_Mode=7;C_BestScoreFrame=0;}
				//레벨업
				else{C_Mode=8;C_X=250;}
			}
			break;
			
		case 7: // 최고 기록 갱신
			// Vibration fires once, on frame 11 of the best-score effect.
			if(C_BestScoreFrame==11){Game.VibPower=50;}
			if(++C_BestScoreFrame>=BestScoreFXG.fxgcount-1){C_Mode=8;C_X=250;}
			break;
		case 8: // 레벨업
			// Eases from 250 toward 0 and takes 38 frames to reach 5 or less.
			C_X -= C_X/10;
			if(C_X<=5){
				C_Mode++;
				C_Frame=0;
			}
			// Box animation loops over frames 0 to 88.
			C_RewardBoxFrame = (C_RewardBoxFrame+1)%89;
			break;
		case 9:
			C_X -= C_X/10;
			if(C_Frame<30){C_Frame++;}

			if(game.DisplayExp[2]>0){
				// DisplayExp holds current, needed and pending exp. A sixth of the pending exp
				// moves per frame, with at least 1.
				int add = (game.DisplayExp[2] > 6 ? game.DisplayExp[2]/6 :  1);
				game.DisplayExp[0] += add;
				game.DisplayExp[2] -=add;
				if(game.DisplayExp[0]>=game.DisplayExp[1]){
					// The remainder carries into the next level, and the new requirement is read
					// with DisplayLevel - 1 as the index.
					game.DisplayExp[0] -= game.DisplayExp[1];
					game.DisplayLevel++;
					// 킹 최대 레벨 달성
					if(game.DisplayLevel == GameMain.KING_MAX_LEVEL && VER_CONFIG.ADBRIX) {
						GameMain gMain = BaseActivity.gMain;
						GameMain.Platform.Adbrix.retention(Messages.getString("GameUI.29") + GameMain.KING_MAX_LEVEL);
					}
					Sound.PlayEffSnd(59);
					game.DisplayExp[1] = GameInfo.KingExp[game.DisplayLevel-1];

					// The effect restarts only when idle (-1), so level-ups close together do not
					// cut it short.
					if(C_LevelUpFrame<0){C_LevelUpFrame=0;}
				}
			}
			else if(C_Frame>=30){
				// 미션 클리어로 획득한 보상이 있을 경우
				if(Game.RewardData[0]>=0){C_Mode=10;C_Frame=89;}
				// 보상이 없는 경우
				else{C_Mode=11;}
			}
			
			C_RewardBoxFrame = (C_RewardBoxFrame+1)%89;
			break;
		case 10: // 보상 얻는 박스
			if(C_Frame==150){Sound.PlayEffSnd(66);}
			// Runs on from 89 after the box loop. Once past 295 it loops 234 to 295.
			if(++C_Frame>295){C_Frame=234;}
			C_RewardAngle = (C_RewardAngle+1)%360;
			// The item counter only runs once C_Frame is at least 230, so the mode ends about 120
			// frames later.
			if(C_Frame>=230 && ++C_RewardItemFrame >= 120){
				C_Mode++;
				{
					if(GameMain.isGetGeneralMission){
						GameMain.isGetGeneralMission = false;
						Menu.InsertToast(String.format(Messages.getString("GameUI.31"), GameMain.MissionData[15].Title),2);
					}
				}
			}
			break;
		case 11:
			C_RewardAngle = (C_RewardAngle+1)%360;
			break;
		}

		// Clouds bob between 0 and 4. C_Cloud[1] is the direction flag. Mode 10 freezes them and
		// the level-up effect.
		if(C_Mode>=8&&C_Mode!=10){
			if(C_Cloud[1]==0){
				if((C_Cloud[0] += 0.2f)>=4){C_Cloud[1]=1;}
			}
			else{
				if((C_Cloud[0] -= 0.2f)<=0){C_Cloud[1]=0;}
			}
			if(C_LevelUpFrame>=0){
				if((++C_LevelUpFrame)>=LevelUpFXG.fxgcount){C_LevelUpFrame=-1;}
			}
		}
	}

	private void DrawLosePage(float size_x,float size_y) {
		float w = (UIImg[1].si[1].wid)*size_x;
		float h = (UIImg[1].si[1].hei)*size_y;
		float sx = (Game.WIDTH - w)/2;
		float sy = (Game.HEIGHT - h)/2;
		// The page rests at a width scale of 2.0, so halving gives 1.0 for the contents once
		// settled.
		float DSize_X = size_x/2;
		float DSize_Y = size_y;
		if(Map.HardMode==0){im.DrawImgS(UIImg[1], 1 , sx, sy, w, h);}
		else if(Map.HardMode==1){im.DrawImgS(UIImg[1], 45 , sx, sy, w, h);}
		else{im.DrawImgS(UIImg[1], 53 , sx, sy, w, h);}

		fm.SetFont(1,0x33,255,255,255,255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("GameUI.32")	, sx+410*DSize_X, sy+73*DSize_Y, 20, -4, DSize_X, DSize_Y);

		fm.SetFont(2,0x12,50,40,21,255);
		fm.DrawStrSize(Messages.getString("GameUI.33"), sx+410*DSize_X, sy+126*DSize_Y, 20, -2, DSize_X, DSize_Y);

		im.DrawImgSSizeNotCenter(UIImg[1], 4, sx+126*DSize_X, sy+223*DSize_Y, DSize_X, DSize_Y);
		im.DrawImgSSizeNotCenter(UIImg[1], 37, sx+468*DSize_X, sy+174*DSize_Y, DSize_X, DSize_Y);

		// From mode 5 the buttons are live (ids 50001 and 50002) at rest-size offsets. Before that
		// they are drawn dimmed and unscaled by the popup.
		if(C_Mode>=5){

			ImageProcess.SetGLMainColor(LoseYangangAlpha, LoseYangangAlpha, LoseYangangAlpha, LoseYangangAlpha);
			ImageProcess.SetGLColor(1.0f,1.0f,1.0f,1.0f);
			im.DrawFXG(LoseYangGang, 410+sx, 255+sy, LoseYanggangFrame);

			// Colours are reset so later draws are not faded.
			ImageProcess.SetGLMainColor(1.0f, 1.0f, 1.0f, 1.0f);
			ImageProcess.SetGLColor(1.0f,1.0f,1.0f,1.0f);

			GameMain.menu.mUI.DrawButton(UIImg[1], 41, sx+444,  sy+375, 50001, 0);
			GameMain.menu.mUI.DrawButton(UIImg[1], 27, sx+180,  sy+375, 50002, 0);
			String str = "";
			str = Utils.GetMoneyNumber(PRICE.RETRY_PRICE);

			fm.SetFont(1, 0x1b, 255, 255, 255, 255);
			float _w = 32 + FontManager.GetStrWidth(str, -2);
			float x = (GameMain.menu.mUI.btsize*(200-_w/2))+GameMain.menu.mUI.btx;
			im.DrawImgS(GameMain.CommonImg, 39, x, (GameMain.menu.mUI.bty+15*GameMain.menu.mUI.btsize), 32*GameMain.menu.mUI.btsize, 38*GameMain.menu.mUI.btsize);
			x += 32*GameMain.menu.mUI.btsize;
			fm.SetStrokeColor(0, 0, 0, 0xff);
			fm.DrawStrSize(str, x , GameMain.menu.mUI.bty+22*GameMain.menu.mUI.btsize,	0, -2,
					GameMain.menu.mUI.btsize, GameMain.menu.mUI.btsize);

		}
		else{
			float alp = 0.5f;
			ImageProcess.SetGLColor(alp, alp, alp, alp);
			im.DrawImgSSizeNotCenter(UIImg[1], 41, sx+444*DSize_X, sy+375*DSize_Y, DSize_X, DSize_Y);
			im.DrawImgSSizeNotCenter(UIImg[1], 27, sx+180*DSize_X, sy+375*DSize_Y, DSize_X, DSize_Y);

			String str = Utils.GetMoneyNumber(PRICE.RETRY_PRICE);

			fm.SetFont(1, 0x1b, 255, 255, 255, 255);
			float x = sx+(380-(32 + FontManager.GetStrWidth(str, -2))/2)*DSize_X;
			im.DrawImgS(GameMain.CommonImg, 39, x, sy+390*DSize_Y, 32*DSize_X, 38*DSize_Y);
			x += 32*DSize_X;
			fm.SetStrokeColor(0, 0, 0, 0xff);
			fm.DrawStrSize(str, x , sy+397*DSize_Y,	0, -2,
					DSize_X, DSize_Y);

			ImageProcess.SetGLColor(1, 1, 1, 1);
		}
		DrawScrollBar(sx, w, size_y);
	}

	public void DrawGameLose(){
		DrawLosePage(C_W,C_H);
		if(C_Mode<=2){im.DrawImgS(UIImg[1], 8, Game.WIDTH/2 - UIImg[1].si[7].wid/2,  91-C_Y+118); }
	}

	/**
	 * 게임 패배 그림 애니메이션 처리
	 */
	public void ActionGameLose(){
		switch(C_Mode){
		case 0: //패배 그림 나타남
			if((C_Y -= (C_Y+10)/3)<=-9){C_Power=0.5f;C_Mode=1;}
			break;
		case 1: // 아래로 떨어짐
			C_Y += (C_Power);
			C_Power *= 1.05f;
			if(C_Y>=3){C_Power=0.5f;C_Mode=2;}
			break;
		case 2: // 위로 사라짐
			C_Y -= (C_Power);
			C_Power *= 1.05f;
			if(C_Y<=0){C_W=0;C_H=1;C_Mode=3;}
			break;
		case 3: // 팝업
			C_W += (2.2f-C_W)/5;
			C_H -= (C_H-0.95f)/5;
			if(C_W>=2.18f){C_Mode=4;}
			break;
		case 4: // 제자리
			C_W -= (C_W-2.0f)/10;
			C_H += (1-C_H)/10;
			if(C_W<=2.01f){
				C_W =2.0f;
				C_H = 1.0f;

				C_Mode=5;
			}
			break;
		case 5:
			if(LoseYangangAlpha<1.0f)LoseYangangAlpha +=0.02f;
			// Frame wraps within the effect's frame count.
			LoseYanggangFrame=(LoseYanggangFrame+1)%LoseYangGang.fxgcount;
			
			break;
		}
		if(C_Cloud[1]==0){
			if((C_Cloud[0] += 0.1f)>=5){C_Cloud[1]=1;}
		}
		else{
			if((C_Cloud[0] -= 0.1f)<=0){C_Cloud[1]=0;}
		}
	}

	/**
	 * 슬레이브 모드 표시
	 */
	private void DrawSlave(){
		if(Game.GameMode!=2){return;}

        im.DrawFXG(ModeSlaveFXG, WIDTH, GameInfo.GAME_UI_LINE_Y, SlaveFrame);
		float x=0;
		x = 1020;
		float y=0;
			y = 251;

		// The bar width is GameModeData[0] out of GameModeData[1] of the full bar image.
		float w = (UIImg[0].si[12].wid*game.GameModeData[0])/game.GameModeData[1];

		im.DrawImgS(UIImg[0], 16, x , y);
		im.DrawImgS(UIImg[0], 12,x, y, 0, 0, w, UIImg[0].si[12].hei);
	}

	/**
	 * 슬레이브 모드 애니메이션
	 */
	private void ActionSlave(){
		if(Game.GameMode!=2){return;}

		switch(SlaveState){
		case 0: // 기본
			// Frames 0-76 idle loop, 77-246 hit (then back to idle), 247-416 destroyed.
			if(++SlaveFrame>76){SlaveFrame=0;}
			break;
		case 1: // 공격 당함
			if(++SlaveFrame>246){SlaveState=0;SlaveFrame=0;}
			break;
		case 2:	//아작
			if(++SlaveFrame>416){
				// Holds on the last frame, and CheckClearMode is called on every later frame.
				SlaveFrame=416;
				game.CheckClearMode(0,90);
			}
			break;

		}
	}
	/**
	 * 슬레이브 모드 애니메이션 설정
	 */
	public void SetSlaveState(int state , float dmg)
	{
		// Ignored once a check is running or the slave is already destroyed.
		if(game.CheckMode>=0||SlaveState==2) return;
		if(state==1)	game.GameModeData[0]-=1;
		// Reaching 0 forces the destroyed state whatever was asked.
		if(game.GameModeData[0]<=0)
		{
			state = 2;
			game.GameModeData[0] = 0;
			Sound.PlayEffSnd(39);
		}
		SlaveState=state;
		switch(state){
			case 0:SlaveFrame=0;break;
			case 1:SlaveFrame=77;break;
			case 2:SlaveFrame=247;break;
		}
	}
}
