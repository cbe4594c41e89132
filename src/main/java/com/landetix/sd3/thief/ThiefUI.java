/*
 * Draws and animates the HUD for a timed round: background, start countdown, millisecond timer,
 * money counter, combo, a king figure that aims and fires arrows, and a result page that scrolls
 * in. Loading queues every image, FXG and sound resource and DeleteImg releases them, so drawing
 * is only valid between the two. Each frame ActionThiefUI advances the king state machine, eases
 * the shown money, counts down game.StateDelay and then game.TimeData[0], and finally reports the
 * money once game.EndDelay reaches 1. Touch writes KingArrowTouched, which moves the king from
 * idle (2) to aiming (0) to firing (1). SetClearData must run before ActionResult and DrawResult.
 */
package com.landetix.sd3.thief;

import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.nativeengine.NativeUtils;
import com.landetix.network.MainNetwork;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Game_Thief;
import com.landetix.sd3.PVP;
import com.landetix.sd3.TouchData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.menu.MenuCheck;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

public class ThiefUI
{
	Game_Thief game;
	/**
	 * Frame of ThiefKingFXG; ActionThiefUI wraps it to 0 after fxgcount-1.
	 */
	public int ThiefKingFrame;
	
	ImageProcess im;
	FontManager fm;
	public ImgStack UIImg;
	ImgStack NumberWhiteBigImg,TimeNumber;
	FXGStack KingFXG,ThiefKingFXG;
	
	/**
	 * Result animation stage 0 to 5; only at 5 is the button drawn through mUI and accepted by
	 * ResultTouch.
	 */
	public int C_Mode;
	/**
	 * C_Y lifts the scroll bars by that many pixels, C_W and C_H scale the result page, and
	 * C_Power is the step that grows by 5% per frame in stages 1 and 2.
	 */
	private float C_W,C_H,C_Y,C_Power;
	private int C_DisplayPoint,C_Frame;
	/**
	 * [0] is the value on screen, eased toward [1], the real total that is checked and sent at the
	 * end.
	 */
	public float[] showMoney;
	/**
	 * [0] is the king's x offset, [1] the sway direction (0 moving left, 1 moving right), swinging
	 * between -1 and 1 in steps of 0.5.
	 */
	float[] KingXMove;

	//고수
	ImgStack KingArrowPowerStack;
	int KingFrame;
	/**
	 * 0 aiming, 1 firing, 2 idle; KingFrame runs from KingFrame_start to KingFrame_end of the
	 * current state.
	 */
	int KingState;
	int KingFrame_start;
	int KingFrame_end;
	/**
	 * Angle from the bow pivot (125,183) to the target at (KingArrowTargetX, GAME_UI_LINE_Y);
	 * KingArrowTargetAngle only spins the target marker.
	 */
	float KingArrowAngle;
	float KingArrowTargetAngle;	
	float KingArrowTargetX;
	/**
	 * -1 while no touch holds the king; otherwise the ID of the touch that started aiming.
	 */
	public int KingArrowTouched;
	/**
	 * KingArrowMoveXPower is added, plus 6% of itself, to the target x each aiming frame;
	 * butAlpha, butSize and butAngle drive the glow around the king icon.
	 */
	public float KingArrowMoveXPower, butAlpha, butSize, butAngle, comboSize;
	/**
	 * Shown as comboCount-1 once above 1, and checked against game.checkComboEncode before the
	 * result is sent.
	 */
	public int comboCount;
	ImgStack KingIcon;
	
	//생성자
	public ThiefUI(Game_Thief gThief)
	{
		// Only renderer handles are taken here; the image fields stay null until Loading runs.
		game = gThief;
		im = game.im;
		fm = game.fm;
		KingXMove = new float[2];
		showMoney = new float[2];
	}
	/**
	 * The king FXG and icon resource IDs are the base ID plus KingChoice, so the variants must
	 * have consecutive IDs.
	 */
	public void Loading()
	{
		UIImg = new ImgStack();
		GameMain.InsertLoading(UIImg, BaseActivity.getResourceID("raw.thiefui"));

		KingFXG = new FXGStack();
		GameMain.InsertLoading(KingFXG, BaseActivity.getResourceID("raw.king00")+GameMain.mydata.KingChoice);
		
		KingArrowPowerStack = new ImgStack();
		GameMain.CN_InsertLoading(KingArrowPowerStack, Messages.getString("ThiefUI.0"),false);

		TimeNumber = new ImgStack();
		GameMain.InsertLoading(TimeNumber, BaseActivity.getResourceID("raw.time_number"));

		NumberWhiteBigImg = new ImgStack();
		GameMain.InsertLoading(NumberWhiteBigImg, BaseActivity.getResourceID("raw.white_big_num"));

		ThiefKingFXG = new FXGStack();
		GameMain.InsertLoading(ThiefKingFXG, BaseActivity.getResourceID("raw.thief_king"));
		KingFrame = 0;
		// Starts the king idle with no touch, so ActionKing loops the idle animation.
		SetKingState(2);
		KingArrowTouched = -1;

		KingIcon = new ImgStack();
		GameMain.InsertLoading(KingIcon, BaseActivity.getResourceID("raw.kingicon00")+GameMain.mydata.KingChoice);
		
		LoadGameSound();
	}

	private void LoadGameSound()
	{
		// Queues 67 effect sounds at slots 0 to 66, named by formatting the index into the message
		// pattern.
		for(int i=0;i<67;i++)
		{
			String str = String.format(Messages.getString("ThiefUI.1"),i);
			if(VER_CONFIG.CN_100_MEGABYTE_VERSION)
				GameMain.InsertLoadingEffSndNoCDN(str,i);
			else
				GameMain.InsertLoadingEffSnd(str,i);
		}
		// The background track name gets a numeric suffix from Utils.rand(3)+2.
		String str = Messages.getString("ThiefUI.2") + (Utils.rand(3) + 2);
		GameMain.InsertLoadingBackSnd(str);
	}

	public void DeleteImg()
	{
		ImageLoader.DeleteImgStack(UIImg);
		ImageLoader.DeleteFXG(KingFXG);
		ImageLoader.DeleteImgStack(KingArrowPowerStack);
		ImageLoader.DeleteImgStack(TimeNumber);
		ImageLoader.DeleteImgStack(NumberWhiteBigImg);
		ImageLoader.DeleteFXG(ThiefKingFXG);
		ImageLoader.DeleteImgStack(KingIcon);
		// Releases every loaded sound, not just the ones this class queued.
		Sound.DeleteAllSound();
	}
	
	public void SetClearData()
	{
		C_Mode = 0;
		C_DisplayPoint=0;
		C_W = 0;
		C_H = 1;
		// With C_W at 0 the page has no width, so only the scroll bars, lifted 700 pixels, show
		// until stage 3.
		C_Y=700;
		C_Frame = 0;
	}
	
	/**
	 * Draws image 21 at the left and right edges of a page of width sw, with its height scaled by
	 * size_y and kept centred on the same line.
	 */
	private void DrawScrollBar(float x,float sw,float size_y)
	{
		if(C_Mode<=2) //올라왔을때만 그림자를 그려준다..
		{
			// GL_ONE, GL_ONE gives additive blending for the shadow; 771 restores GL_ONE,
			// GL_ONE_MINUS_SRC_ALPHA for later draws.
			GLES11.glBlendFunc(1,1);
			im.DrawImgSSizeNotCenter(UIImg, 27, x-UIImg.si[21].wid+2-16f, 163-C_Y-13, 2f);
			GLES11.glBlendFunc(1,771);
		}
		float h = UIImg.si[21].hei*size_y;
		float y = 163-C_Y+(UIImg.si[21].hei-h)/2;
		im.DrawImgS(UIImg, 21, x-UIImg.si[21].wid+2, y, UIImg.si[21].wid,h);
		im.DrawImgS(UIImg, 21, x+sw-2, y, UIImg.si[21].wid,h);
	}
	
	private void DrawResultPage(float size_x,float size_y)
	{
		float w = UIImg.si[22].wid*size_x;
		float h = UIImg.si[22].hei*size_y;
		float sx = (Game.WIDTH - w)/2;
		float sy = (Game.HEIGHT - h)/2;
		// Page content is laid out for half the page scale, so at the settled C_W=2, C_H=1 both
		// draw scales are 1 and the page coordinates are plain pixels.
		float DSize_X = size_x/2;
		float DSize_Y = size_y;
		float x;

		//바탕
		im.DrawImgS(UIImg, 22, sx,sy, w,h);
		//캐릭터
		im.DrawImgSSizeNotCenter(UIImg, 24, sx+14*DSize_X,sy+17*DSize_Y,DSize_X,DSize_Y);
		//현자타임
		im.DrawImgSSizeNotCenter(UIImg, 23, sx+414*DSize_X,sy+55*DSize_Y,DSize_X,DSize_Y);
		//돈
		x = (520-im.GetNumMoneyWid((int)showMoney[1],NumberWhiteBigImg,-8,0,0,11,1)/2-66)*DSize_X;
		// x centres the 66-pixel icon plus the number on page x 520: with a 200-pixel number, x =
		// 520-100-66 = 354.
		im.DrawImgS(GameMain.CommonImg, 38, sx+x, sy+130*DSize_Y,66*DSize_X,68*DSize_Y);
		x += 66*DSize_X;
		im.DrawNumMoney(sx+x, sy+130*DSize_Y, (int)showMoney[1], NumberWhiteBigImg,-8,0,0,0,11,1*DSize_X,1*DSize_Y);
		//아이템
		String str = Game_Thief.GetItemPoint+Messages.getString("ThiefUI.3");
		fm.SetFont(2, 35, 112, 171, 239, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// Same centring for the item line, with a 55-pixel icon and a 10-pixel gap.
		x = (520-FontManager.GetStrWidth_NoneCheck(str, -3)/2-55-10)*DSize_X;
		im.DrawImgS(UIImg, 28, sx+x, sy+211*DSize_Y,55*DSize_X,40*DSize_Y);
		x += 65*DSize_X;
		fm.DrawStrSize(str, sx+x, sy+213*DSize_Y, 0,-3, DSize_X,DSize_Y);
		//보너스		
		fm.SetFont(2, 18, 0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("ThiefUI.4"), sx+520*DSize_X, sy+106*DSize_Y, 20,-1, DSize_X,DSize_Y);

		//버튼
		if(C_Mode<5)
		{
			im.DrawImgSSizeNotCenter(UIImg, 25, sx+396*DSize_X, sy+261*DSize_Y,DSize_X,DSize_Y);
		}
		else
		{
			// Unscaled coordinates are used because this branch only runs at stage 5, where the
			// scale is 1; ResultTouch checks the same rectangle.
			GameMain.menu.mUI.DrawButton(UIImg, 25, sx+396, sy+261, 50011,0);
		}
		
		DrawScrollBar(sx,w,size_y);
	}	
	
	public void DrawResult()
	{
		DrawResultPage(C_W,C_H);
	}	

	public void ActionResult()
	{
		//스크롤이 올라오는 에니메이션 4각형 점프 -> 4조각 확장 -> 가로세로 붙음 -> 늘어짐->제자리
		switch(C_Mode)
		{
			case 0:
				// Moves C_Y a third of the way toward -10 each frame (700, 463, 306 and so on), so
				// it overshoots past -9 and starts the bounce.
				C_Y -= (C_Y+10)/3;
				if(C_Y<=-9)
				{
					C_Power = 0.5f;
					C_Mode = 1;
				}
				break;
			case 1:
				// Bounces up with a growing step until C_Y reaches 3, then stage 2 drops it back
				// to 0 or below.
				C_Y += C_Power;
				C_Power *= 1.05f;
				if(C_Y>=3)
				{
					C_Power = 0.5f;
					C_Mode = 2;
				}
				break;
			case 2:
				C_Y -= C_Power;
				C_Power *= 1.05f;
				if(C_Y<=0)
				{
					C_W = 0;
					C_H = 1;
					C_Mode = 3;
				}
				break;
				
			case 3:
				// The width eases toward 2.2 while the height dips toward 0.95, then stage 4
				// settles both back to exactly 2 and 1.
				C_W += (2.2f-C_W)/5;
				C_H -= (C_H-0.95f)/5;				
				if(C_W>=2.18f)
				{
					C_Mode = 4;
				}
				break;
			case 4:
				C_W -= (C_W-2f)/10;
				C_H += (1f-C_H)/10;
				if(C_W <= 2.01f)
				{
					C_W = 2f;
					C_H = 1f;
					C_Mode = 5;
				}
				break;
		}
	}

	public void DrawBackground()
	{
		im.DrawImgS(UIImg, 0, 0, 0);
	}	

	private void DrawTimer()
	{
		float x = Game.WIDTH/2;
		float y = 20;
		float size = 0.8f;
		float w;
		
		// TimeData[0] is in milliseconds; w is the full width of the digits drawn, so the text is
		// centred on Game.WIDTH/2.
		if(game.TimeData[0]>=600000) //10분이상
			w = 346;
		else if(game.TimeData[0]>=60000) //1분이상
			w = 293;
		else if(game.TimeData[0]>=10000) //10초이상
			w = 226;
		else
		{
			//10초미만 빨간색
			w = 173;
			ImageProcess.SetGLColor(1, 0, 0, 1);
			//빨간색 : 남은 시간이 줄수록 커진다.
			size = 1 + ((game.TimeData[0]%1000)/2)*0.001f + (10-game.TimeData[0]/1000)*0.05f;
		}
		x-=w*size/2;

		int num;
		if(game.TimeData[0]>=600000) //10분이상
		{
			num = game.TimeData[0]/600000;
			im.DrawImgSSizeNotCenter(TimeNumber, num, x, y, size);
			x += 53*size;
		}
		if(game.TimeData[0]>=60000) //1분이상
		{
			num = (game.TimeData[0]%600000)/60000;
			im.DrawImgSSizeNotCenter(TimeNumber, num, x, y, size);
			x += 57*size;
			im.DrawImgSSizeNotCenter(TimeNumber, 10, x, y, size);
			x += 10*size;
		}
		if(game.TimeData[0]>=10000) //10초이상
		{
			num = (game.TimeData[0]%60000)/10000;
			im.DrawImgSSizeNotCenter(TimeNumber, num, x, y, size);
			x += 53*size;
		}
		// Images 10 and 11 are separators; for 75430 ms the digits drawn are 1, 10, 1, 5, 11, 4,
		// 3.
		num = (game.TimeData[0]%10000)/1000;
		im.DrawImgSSizeNotCenter(TimeNumber, num, x, y, size);
		x += 57*size;
		im.DrawImgSSizeNotCenter(TimeNumber, 11, x, y, size);
		x += 10*size;
		num = (game.TimeData[0]%1000)/100;
		im.DrawImgSSizeNotCenter(TimeNumber, num, x, y, size);
		x += 57*size;
		num = (game.TimeData[0]%100)/10;
		im.DrawImgSSizeNotCenter(TimeNumber, num, x, y, size);
		
		if(game.TimeData[0]<10000) //10초미만 빨간색
			ImageProcess.SetGLColor(1, 1, 1, 1);
	}

	public void DrawCountDown()
	{
		if(game.StateDelay>0)
		{
			// Each 60 frames of StateDelay shows one image, 20 - StateDelay/60; for example 150
			// gives image 18.
			int frame = game.StateDelay%60;
			int imgnum = 20 - game.StateDelay/60;
			float size;
			float alp;
			if(frame>40)
			{
				// Frames 59 to 41 of each block come first because StateDelay counts down, so each
				// number enters large and faint and shrinks to full size.
				size = 1+(frame-40)*5/20f;
				alp = 1-(frame-40)*1/20f;
			}
			else if(game.StateDelay<5)
			{
				// The last 4 frames grow and fade out; alp goes into every channel, matching the
				// premultiplied blend mode.
				size = 1+3*(5-game.StateDelay)/5f;
				alp = game.StateDelay*1/5f;
			}				
			else
			{
				size = 1;
				alp = 1;
			}

			if(alp<1)ImageProcess.SetGLColor(alp, alp, alp, alp);
			im.DrawImgSSizeCenter(UIImg, imgnum, PVP.WIDTH/2,308, size);
			if(alp<1)ImageProcess.SetGLColor(1, 1, 1, 1);
		}
	}
	
	//땅바닥에 있는 UI만 그린다.
	public void DrawDownUI()
	{
		//타이머
		DrawTimer();
		// Stretched from x=-50 to 100 pixels past the screen width so the bar's ends never show.
		im.DrawImgS(UIImg, 1, -50, GameInfo.GAME_UI_LINE_Y, Game.WIDTH+100,UIImg.si[1].hei);
		im.DrawImgS(GameMain.CommonImg, 38, 250,520,66,68);
		im.DrawNumMoney(316,520,(int)showMoney[0],NumberWhiteBigImg,-8,0,0,0,11,1,1);

		//콤보
		if(comboCount > 1)
		{
			im.DrawImgS(UIImg, 11, 177,176-180);
			// Keeps the scaled combo number vertically centred on its unscaled position while
			// comboSize shrinks.
			float y = 245-180+(NumberWhiteBigImg.si[0].hei-NumberWhiteBigImg.si[0].hei*comboSize)/2;
			im.DrawNumSize(251, y, comboCount-1, NumberWhiteBigImg,-8,0,20,0, comboSize);
		}
		
		//충전창
		im.DrawImgS(UIImg,5, 0,599); 

		//고수버튼 원형보탄
		float w,h,size,x,y;

		size = 1+butSize *1;
		w = KingIcon.si[0].wid*size;
		h = KingIcon.si[0].hei*size;
		// Grows the king icon by butSize around its own centre.
		x = 47+(KingIcon.si[0].wid-w)/2;
		y = 532+(KingIcon.si[0].hei-h)/2;
		im.DrawImgS(KingIcon,0,x,y,w,h);

		if(butAlpha>0)
		{
			GLES11.glBlendFunc(1,1);
			ImageProcess.SetGLColor(butAlpha,butAlpha,butAlpha,butAlpha);
			x += w/2;
			y += h/2;
			// Additive, rotating glow centred on the icon, scaled 1.2 times past the icon's size.
			im.DrawImgSRotateCenterSize(GameMain.CommonImg, 14, x,y, GameMain.CommonImg.si[14].wid/2,GameMain.CommonImg.si[14].hei/2,butAngle,size*1.2f);
			ImageProcess.SetGLColor(1, 1, 1, 1);
			GLES11.glBlendFunc(1,771);
		}
		
		//고수왕 대기 그림
		im.DrawFXG(ThiefKingFXG, 1054,393, ThiefKingFrame);

		//젬 충전
		im.DrawImgS(UIImg,17,716,512);

		//점프 버튼
		GameMain.menu.mUI.DrawButton(UIImg, 8,1104,584,50010,0);
	}
	
	public void SetKingState(int state)
	{
		KingState = state;
		switch(state)
		{
			case 0:
				KingFrame_start = 0;
				KingFrame_end = 12;
				KingArrowTargetX = 125;
				// Aiming starts with the target directly under the pivot at x 125.
				KingArrowAngle = Utils.GetAngleFloat(125, 183, KingArrowTargetX, GameInfo.GAME_UI_LINE_Y);
				KingArrowTargetAngle = 0;
				break;
			case 1:
				// Fires on entering state 1, so each pass into firing shoots exactly one arrow.
				FireArrow(); //애니메이션 시작시 발사 = 끝나면 2번째로 가면서 안나감
				KingFrame_start = 13;
				KingFrame_end = 29;
				break;
			case 2:
				KingFrame_start = 30;
				KingFrame_end = 61;
				break;
		}

		// Resetting the sway means the king only drifts after the aim animation has finished.
		KingXMove[0] = KingXMove[1] = 0;
		KingFrame = KingFrame_start;
	}
	private void FireArrow()
	{
		game.gMain.game.aProc.InsertKingArrow(KingArrowAngle, KingArrowTargetX, 0, 7);
		// Effect sound index comes from Utils.rand(2)+5.
		Sound.PlayEffSnd(Utils.rand(2)+5);
	}
	public void DrawKing()
	{
		// Refreshes the arrow power image from the current king type's power-up level on every
		// draw.
		MenuCheck.SetKingArrowPowerImgaeChange(1, GameMain.mydata.KingPowerUp[GameMain.mydata.KingType], KingArrowPowerStack);
		// Clips to the top 240 pixels so the king sprite never shows below the border line drawn
		// next.
		im.SetClip(0, 0, Game.WIDTH, 240);
		im.DrawFXG(KingFXG, 100+KingXMove[0], 245, KingFrame);
		im.FreeClip();
		
		im.DrawImgS(UIImg, 4, 0, 210); //테두리선
	}

	private void ActionKing()
	{
		switch(KingState)
		{
			case 0:
				// The aim animation plays once, then holds its last frame and sways.
				if(++KingFrame > KingFrame_end)
				{
					KingFrame = KingFrame_end;
					if(KingXMove[1]==0)
					{
						KingXMove[0] -= 0.5f;
						if(KingXMove[0]<=-1)
							KingXMove[1] = 1;
					}
					else
					{
						KingXMove[0] += 0.5f;
						if(KingXMove[0]>=1)
							KingXMove[1] = 0;
					}
				}

				// Releasing the touch fires; otherwise the target keeps sliding right and fires by
				// itself once past Game.WIDTH+50.
				if(KingArrowTouched<0)
				{
					SetKingState(1);
				}
				else
				{
					KingArrowTargetX += KingArrowMoveXPower+KingArrowMoveXPower*0.06f;
					KingArrowAngle = Utils.GetAngleFloat(125, 183, KingArrowTargetX, GameInfo.GAME_UI_LINE_Y);
					KingArrowTargetAngle = (KingArrowTargetAngle+10)%360;
					if(KingArrowTargetX > Game.WIDTH+50)
					{
						SetKingState(1);
					}
				}
				break;
			case 1:
				// After the fire animation the king goes idle; the idle loop re-enters aiming as
				// soon as a touch is held.
				if(++KingFrame > KingFrame_end)
				{
					SetKingState(2);
				}
				break;
			case 2:
				if(++KingFrame > KingFrame_end)
				{
					KingFrame = KingFrame_start;
				}

				if(KingArrowTouched>=0)
				{
					SetKingState(0);
				}
				break;
		}
	}

	private void DrawUpLayer() //겹쳐지는 앞쪽부분
	{
		if(KingState == 0)
		{
			// Bow image 2 rotated about its own centre at the pivot, with the target marker
			// spinning at the target.
			im.DrawImgSRotate(UIImg, 2, 125-UIImg.si[2].cx, 183-UIImg.si[2].cy, UIImg.si[2].cx,UIImg.si[2].cy,KingArrowAngle);
			
			float x = KingArrowTargetX - UIImg.si[3].cx;
			float y = GameInfo.GAME_UI_LINE_Y - UIImg.si[3].cy;
			im.DrawImgSRotate(UIImg, 3, x,y, UIImg.si[3].cx,UIImg.si[3].cy,KingArrowTargetAngle);
		}
	}
	
	public void DrawThiefUI()
	{
		DrawUpLayer();
	}
	
	public void ActionThiefUI()
	{
		//고수
		ActionKing();

		//돈증감		
		if(showMoney[0] < showMoney[1])
		{
			// Closes gaps of 10 or more by a tenth per frame and smaller gaps by 1, clamped at the
			// target: 0 to 100 goes 10, 19, 27.1 and so on.
			if( (showMoney[1]-showMoney[0])<10 )
				showMoney[0] +=1;
			else
				showMoney[0] += (showMoney[1]-showMoney[0])/10;
			if(showMoney[0] >= showMoney[1])
				showMoney[0] = showMoney[1];		//모자르면 여기서 해결
		}

		if(game.StateDelay>0)//카운트 다운
		{
			game.StateDelay--;
		}
		else
		{
			//시간 경과
			if(game.TimeData[0]>0)
			{
				// Before ticking, a time above 60000 or one whose Net_Encode differs from the
				// stored copy raises error 700 and sends the game to the menu.
				if(game.TimeData[0]>60000||game.checkTimeEncode!=NativeUtils.Net_Encode(game.TimeData[0]))
				{
					GameMain.SetError(700);
					game.GoMenu=true;
				}
				// 16 ms per frame; the encoded copy is refreshed afterwards so next frame's check
				// matches.
				game.TimeData[0] -= 16;
				if(game.TimeData[0]<=0)
				{
					game.TimeData[0] = 0;
					// When time runs out, the held touch is cleared so the aiming king fires.
					KingArrowTouched = -1;
					Sound.PlayEffSnd(60); 
				}
				game.checkTimeEncode = NativeUtils.Net_Encode(game.TimeData[0]);
			}
			else
			{
				if(game.EndDelay>0)
				{
					game.EndDelay--;
					// The checks and the send run only on the frame EndDelay drops to 1, so the
					// total is reported once.
					if(game.EndDelay==1)
					{
						//서버에 값 보낸다. = 최종 변경된 값
						if(game.checkEncode!=NativeUtils.Net_Encode((int)showMoney[1]))
						{
							GameMain.SetError(700);
							game.GoMenu=true;
						} else if(game.checkComboEncode!=NativeUtils.Net_Encode(comboCount)) {
							GameMain.SetError(700);
							game.GoMenu=true;
						} else {
							MainNetwork.SEND_ThiefEnd((int)showMoney[1]);
						}
					}
				}
			}
			
			// comboSize shrinks back toward 1; like the icon glow and ThiefKingFrame below, it
			// only animates after the countdown has finished.
			if(comboSize>1)comboSize -= 0.01f;
			
			if(KingArrowTouched>=0)
			{
				// While touched, the glow grows by 0.01 in size and 0.1 in alpha per frame until
				// butSize is about 0.1; on release it shrinks back, with alpha forced to 0 at the
				// end.
				if(butSize<0.1f)
				{
					butSize +=0.01f;
					butAlpha +=0.1f;
				}
				butAngle = (butAngle+5)%360;
			}
			else
			{
				if(butSize>0)
				{
					butSize -=0.01f;
					butAlpha -=0.1f;
					if(butSize<=0)butAlpha = 0f;
					butAngle = (butAngle+5)%360;
				}
			}
			
			if(++ThiefKingFrame > ThiefKingFXG.fxgcount-1)
				ThiefKingFrame = 0;
			
		}
	}
	
	public void Touch(TouchData td)
	{
		if(td.act==0)
		{
			// Testing the jump button first means a press on it never starts aiming.
			GameMain.menu.mUI.CheckButton(UIImg, 8, 1104, 584,50010,td); //점프 버튼이 반응되면 스킬도 막는다
			if(GameMain.menu.mUI.butNum == -1)
			{
				// With no time left, presses are ignored, so the king cannot aim after the round
				// ends.
				if(game.TimeData[0]>0) //남은 시간이 있을 때만
					KingArrowTouched = td.ID;
			}
		}
		else
		{
			if(td.ReleaseCheck)
			{
				KingArrowTouched = -1;
			}
		}
	}
	
	public void ResultTouch(TouchData td)
	{
		if(C_Mode>=5)
		{
			// Rebuilds the page rectangle at the settled scale 2 and 1 so the hit area matches the
			// button drawn at stage 5.
			float w = UIImg.si[22].wid*2;
			float h = UIImg.si[22].hei;
			float sx = (Game.WIDTH - w)/2;
			float sy = (Game.HEIGHT - h)/2;
			GameMain.menu.mUI.CheckButton(UIImg, 25, 396+sx, 261+sy,50011,td);
		}
	}
}
