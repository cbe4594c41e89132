package com.landetix.sd3.game;

import android.opengl.GLES11;

import javax.microedition.khronos.opengles.GL10;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.menu.Map;
import com.landetix.sd3.menu.MenuInfo;
import com.landetix.string.Messages;

public class GameUI{
	 
	private float C_X;
	public int C_Mode;

	public static boolean seeEventMark = false;
	

	Game game;
	ImageProcess im;
	FontManager fm;
	int WIDTH,HEIGHT;

	
	public ImgStack UIImg[];

	ImgStack NumberRedBigImg;

	FXGStack RewardBox;
	private int C_RewardBoxFrame;
	private int C_Frame;
	private float C_RewardAngle;
	private int C_RewardItemFrame;
	private int C_DisplayPoint;

	private int C_LevelUpFrame;
	FXGStack LevelUpFXG;
	private int C_BestScoreFrame;
	FXGStack BestScoreFXG;
	ImgStack GeneralIcon[];
	
	private GeneralInven C_GInven;
	private float endButSize;

	private float[] C_Cloud = new float[2];
	
	/**
	 * Draws the stage-clear panel centred on screen. Higher C_Mode values reveal more, from
	 * ranking (7) to the king panel (8), exp gain (9), the reward overlay (10) and the opened
	 * reward (11 on).
	 */
	private void DrawWinPage(float size_x, float size_y) {
		float w = UIImg[1].si[1].wid*size_x;
		float h = UIImg[1].si[1].hei*size_y;
		float sx = (Game.WIDTH-w)/2.0f;
		float sy = (Game.HEIGHT-h)/2.0f;
		// Horizontal offsets use half of size_x while vertical ones use all of size_y, so with
		// size_x = 2 an offset like 302 moves 302 px, not 604.
		float DSize_X = size_x/2.0f, DSize_Y = size_y;
		if(Map.HardMode==0)
			im.DrawImgS(UIImg[1],1,sx,sy,w,h);
		else if(Map.HardMode==1)
			im.DrawImgS(UIImg[1],45,sx,sy,w,h);
		else
			im.DrawImgS(UIImg[1],53,sx,sy,w,h);
		
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 7, sx+302*DSize_X, sy+62*DSize_Y, DSize_X, DSize_Y);
		
		float temp_x = im.DrawNumMoney(sx+405*DSize_X, sy+110*DSize_Y, C_DisplayPoint, NumberRedBigImg, -2, 0, 20, 0, 11, DSize_X, DSize_Y)/2.0f;

		fm.SetFont(2, 20, 62,49,29,255);
		im.DrawImgSSizeNotCenter(UIImg[1], 3, sx+201*DSize_X, sy+202*DSize_Y, DSize_X, DSize_Y);
		String str = String.format(Messages.getString("GameUI.5"), Utils.GetMoneyNumber(game.DisplayGold));
		fm.DrawStrSize(str, sx+302.5f*DSize_X, sy+221*DSize_Y, 20, -2, DSize_X, DSize_Y);
		im.DrawImgSSizeNotCenter(UIImg[1], 3, sx+408*DSize_X, sy+202*DSize_Y, DSize_X, DSize_Y);
		str = String.format(Messages.getString("GameUI.6"), Utils.GetMoneyNumber(Game.RealGetCandy));
		fm.DrawStrSize(str, sx+508.5f*DSize_X, sy+221*DSize_Y, 20, -2, DSize_X, DSize_Y);
		
		if(C_Mode>=7){
			if(Game.getPP<=0){
				GameMain.menu.map.DrawRanking(sx+263,sy+256,0.8f,58,Game.NowStage,1,false);
				
				fm.SetFont(2, 19, 255,255,255,255);
				fm.SetStrokeColor(0, 0, 0, 255);
				str = String.format(Messages.getString("GameUI.7"), Utils.GetMoneyNumber(GameMain.mydata.StageClearPoint[Map.HardMode][Game.NowStage]));
				fm.DrawStrSize(str, sx+w/2, sy+339*DSize_Y, 20, -1, DSize_X, DSize_Y);
			}
			else{
				GameMain.menu.map.DrawRanking(sx+263,sy+256,0.8f,58,Game.NowStage,1,false);
				
				fm.SetFont(2, 19, 255,255,255,255);
				fm.SetStrokeColor(0, 0, 0, 255);
				str = String.format(Messages.getString("GameUI.9"), Utils.GetMoneyNumber(GameMain.mydata.StageClearPoint[Map.HardMode][Game.NowStage]));
				fm.DrawStrSize(str, sx+460*DSize_X, sy+329*DSize_Y, 10, -1, DSize_X, DSize_Y);
				im.DrawImgS(UIImg[1], 46, sx+492*DSize_X, sy+321*DSize_Y, 33*DSize_X, 38*DSize_Y);
				fm.SetFont(2, 19, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				
				str = Messages.getString("GameUI.11")+Game.getPP;
				fm.DrawStrSize(str, sx+530*DSize_X, sy+329*DSize_Y, 0, -1, DSize_X, DSize_Y);
			}
		}
		
		if(C_Mode>=8){
			// Panel fade follows the slide: C_X 0 is opaque, 115 is half, 230 is gone, and values
			// past 230 go negative.
			float alp=1-1*C_X/230.0f;
			ImageProcess.SetGLColor(alp, alp, alp, alp);
			// The clip hides the panel content sliding left by C_X; FreeClip below must stay
			// paired with it.
			im.SetClip((int)sx, (int)sy, (int)w, (int)h);
			im.DrawImgS(GameMain.CommonImg, 17, sx-C_X - 25, 314+sy + C_Cloud[0]/1.5f);
			if(game.KingChoice==3)
				im.DrawImgS(GameMain.CommonImg, 78, sx-C_X + 32, sy+226);
			else
				im.DrawImgS(GameMain.CommonImg, 32+game.KingChoice, sx-C_X + 32, sy+226);
			im.DrawImgS(GameMain.CommonImg, 18, sx-C_X + 17-20, sy+348 - C_Cloud[0]);
			if(game.KingChoice==3)
				im.DrawImgS(GameMain.CommonImg, 77, sx-C_X + 30, sy+364);
			else
				im.DrawImgS(GameMain.CommonImg, 23+game.KingChoice, sx-C_X + 30, sy+364);
			if(game.DisplayLevel<=GameMain.KING_LIMIT_LEVEL){
				str = Messages.getString("GameUI.12")+game.DisplayLevel;
				fm.SetFont(1, 30, 192,226,33,255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, sx-C_X + 96, sy + 379, -4, 0);
				
				im.DrawImgS(UIImg[1], 34, sx-C_X + 24, sy + 406);
				
				// The bar width is DisplayExp[0]/DisplayExp[1] of the full image; 30 of 120 draws
				// a quarter. The float division raises no exception when the divisor is 0.
				float expw = UIImg[1].si[35].wid*((float)game.DisplayExp[0]/game.DisplayExp[1]);
				im.DrawImgS(UIImg[1], 35, sx-C_X + 38, sy + 415, 0, 0,
						expw, UIImg[1].si[35].hei);
				
			}
			else{
				// Past KING_LIMIT_LEVEL the level counts from the limit, so the first level past
				// it shows 1.
				str = Messages.getString("GameUI.13")+(game.DisplayLevel-GameMain.KING_LIMIT_LEVEL);
				fm.SetFont(1, 24, 203,0,241,255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, sx-C_X + 96+26, sy + 379, -4, 0);
				
				im.DrawImgS(GameMain.CommonImg, 79, sx-C_X + 96+2, sy+379-4);
				
				im.DrawImgS(UIImg[1], 55, sx-C_X + 25, sy + 399);
				
				float expw = UIImg[1].si[56].wid*((float)game.DisplayExp[0]/game.DisplayExp[1]);
				im.DrawImgS(UIImg[1], 56, sx-C_X + 41, sy + 413, 0, 0,
						expw, UIImg[1].si[56].hei);
			}
			if(Game.GetPlusGold>0){
				fm.SetFont(2, 14, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				str = Messages.getString("GameUI.14")+Game.GetPlusGold;
				float w1 = FontManager.GetStrWidth_NoneCheck(str, -1.0f);
				im.DrawImgS(GameMain.CommonImg, 38, sx+95-w1/2.0f - 26 -C_X, sy+436,26,27);
				fm.DrawStr(str, sx+95-C_X, sy+436+15,-1,20);
			}

			if(C_Mode>=9){
				fm.SetFont(2, 14, 0, 252, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				str = Messages.getString("GameUI.15")+game.DisplayExp[3];
				fm.DrawStr(str, sx+85-C_X, sy+425,-1,0);
				if(C_LevelUpFrame>=0)
					im.DrawFXG(LevelUpFXG, sx+90, sy+228, C_LevelUpFrame);
			}
			if(C_Mode>10 && seeEventMark){
				// Additive blending makes the rotating glow brighten what lies under it. The next
				// call restores the normal blend that later drawing relies on.
				GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
				im.DrawImgSRotateCenterSize(GameMain.CommonImg, 16, sx+181, sy+265
						, GameMain.CommonImg.si[16].wid/2, GameMain.CommonImg.si[16].hei/2, C_RewardAngle, 0.84f);
				GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
				im.DrawImgS(GameMain.tw_Main, 1, sx+145, sy+228+C_Cloud[0]/2.0f);
			}
			
			// A negative reward type means no reward; the plain image 5 is drawn instead. Up to
			// mode 10 the closed box slides with the panel.
			if(Game.RewardData[0]>=0){
				if(C_Mode<=10)
					im.DrawFXGScale(RewardBox, sx+710+C_X, sy+400, 0.65f, C_RewardBoxFrame);
				else{
					im.DrawImgS(UIImg[1], 31, sx+645, sy+285);
					
					GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
					im.DrawImgSRotateCenterSize(GameMain.CommonImg, 16, sx+713, sy+303
							, GameMain.CommonImg.si[16].wid/2, GameMain.CommonImg.si[16].hei/2, C_RewardAngle, 1.05f);
					GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
					// Only types 1, 3 and 6 draw a prize; any other type shows just the glow.
					switch(Game.RewardData[0]){
					case 1:
						float alp1=0.7f;
						float x = sx + 713 - GameMain.CommonImg.si[38].wid*alp1/2.0f;
						float y = sy+300 - GameMain.CommonImg.si[38].hei*alp1/2.0f;
						im.DrawImgSSizeNotCenter(GameMain.CommonImg, 38, x, y, alp1);
						str = Messages.getString("GameUI.16")+Utils.GetMoneyNumber(Game.RewardData[1]);
						fm.SetFont(2, 24, 255, 210, 0, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStrSize(str, sx+713, y+110*alp1, 20, -2, alp1, alp1);
						break;
					case 3:
						alp1=0.7f;		
						x = sx + 713 - GameMain.CommonImg.si[57].wid*alp1/2.0f;
						y = sy+300 - GameMain.CommonImg.si[57].hei*alp1/2.0f;
						im.DrawImgSSizeNotCenter(GameMain.CommonImg, 57, x, y, alp1);
						str = Messages.getString("GameUI.17")+Utils.GetMoneyNumber(Game.RewardData[1]);
						fm.SetFont(2, 24, 255, 210, 0, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStrSize(str, sx+713, y+110*alp1, 20, -2, alp1, alp1);
						break;
					case 6:
						C_GInven.Num = Game.RewardData[1];
						C_GInven.Level=1;
						GameMain.menu.mUI.DrawGeneralIconButton(C_GInven, sx+660, sy+253, 0.7f,-1,false,false,false,false
								,false,false,false);
						break;
						
					}
				}
			}
			else
				im.DrawImgS(UIImg[1], 5, sx+645+C_X, sy+328);
		
			im.FreeClip();
		
			// Booster icons pack left to right, 70 px apart, and only active boosters take a slot.
			float dx = sx + 35;
			if(Game.result_expbooster == 1) {
				im.DrawImgS(UIImg[1], 38, dx, sy+41);
				dx += 70;
			}
			if(Game.result_goldbooster== 1) {
				im.DrawImgS(UIImg[1], 39, dx, sy+41);
				dx += 70;
			}
			if(Game.result_powerbooster == 1) {
				im.DrawImgS(UIImg[1], 49, dx, sy+41);
			}
			if(VER_CONFIG.FIRST_TIME_LEVEL_BUFF_IS_ON)
				if(game.DisplayLevel< VER_CONFIG.FIRST_TIME_BUFF_LEVEL )
					im.DrawImgS(UIImg[1], 47, sx + 35, sy + 112);

			GameMain.menu.DrawEventBooster(sx+670,sy+29,false);
		
			
			ImageProcess.SetGLColor(1,1,1,1);
		}
		
		// Button 44 shows for modes 5 to 8. Modes 9 and 10 draw no button, and the final buttons
		// appear from mode 11.
		if(C_Mode>=5){
			if(C_Mode<9){
				GameMain.menu.mUI.DrawButton(UIImg[1], 44, sx+286*DSize_X,sy+366*DSize_Y, 50000, 0);
			}
			else{
				if(C_Mode>=11){
					if(game.isFirstClear) {
						GameMain.menu.mUI.DrawButton(UIImg[1],42,sx+286*DSize_X,sy+366*DSize_Y,50000,0);		
					}
					else {
						GameMain.menu.mUI.DrawButton(UIImg[1],41,sx+423,sy+366,50000,0);
						// In exp mode the end button is dimmed, and full colour is restored right
						// after it.
						if(Map.isExpMode)
							ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
						// endButSize shrinks the button toward its right edge and keeps it centred
						// vertically; width 200 at 0.8 shifts it 40 px right.
						float movex = UIImg[1].si[40].wid-UIImg[1].si[40].wid*endButSize;
						float movey = (UIImg[1].si[40].hei-UIImg[1].si[40].hei*endButSize)/2.0f;
						
						GameMain.menu.mUI.DrawButtonSize(UIImg[1],40,sx+199+movex,sy+366+movey,50003,0,endButSize);
						if(Map.isExpMode) {
							ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
						}
						else {
							if(VER_CONFIG.MAIN_MENU_VER == 1) {
								switch(Map.HardMode) {
								default:
									break;
								}
							}

							im.DrawImgSSizeNotCenter(UIImg[1], 43, sx+181*DSize_X, sy+324*DSize_Y, DSize_X, DSize_Y);
							fm.SetFont(1, 30, 255,255,255,255);
							fm.SetStrokeColor(0, 0, 0, 255);
							str = Messages.getString("GameUI.18")+MenuInfo.GetStage_Use_Trumpet(Game.NowStage);
							fm.DrawStr(str, sx+181+64, sy+324+35, -3, 10);
						}
					}
				}
			}
		}
		
		DrawScrollBar(sx, w, size_y);

		// temp_x is half the width of the drawn score, which keeps the best-score effect just
		// after the digits.
		if(C_BestScoreFrame>=0)
			im.DrawFXG(BestScoreFXG, sx+390+temp_x+99, sy+133, C_BestScoreFrame);
				
		if(C_Mode==10){
			float alp;
			// The darkening ramps up from frame 89 and holds at 0.6 from frame 99; frame 94 gives
			// 0.3. Frames below 89 give a negative alpha.
			if(C_Frame<99){
				alp = 0.06f * (C_Frame-89);
			}
			else
				alp=0.6f;
			im.SetColor(0, 0, 0, alp);
			// The fill reaches 10 px past every screen edge.
			im.FillRect(-10, -10, WIDTH+20, HEIGHT+20);
			im.DrawFXG(RewardBox, WIDTH/2-10, 400, C_Frame);
			
			if(C_RewardItemFrame>=0){
				float y1;
				// The prize rises 70 px over 60 frames while growing from 0.7 to full size. y1
				// uses integer division, so it moves in whole pixels; frame 30 gives alp 0.85 and
				// y1 35.
				if(C_RewardItemFrame<60){
					alp=0.7f+0.3f*C_RewardItemFrame/60.0f;
					y1 = C_RewardItemFrame*70/60;
				}
				else{
					alp = 1;
					y1=70;
				}
				GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
				im.DrawImgSRotateCenterSize(GameMain.CommonImg, 16, WIDTH/2, 315-y1/2.0f-39
						, GameMain.CommonImg.si[16].wid/2, GameMain.CommonImg.si[16].hei/2, C_RewardAngle, 1.5f*alp);
				GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
				switch(Game.RewardData[0]){
				case 1:
					float x = WIDTH/2 - GameMain.CommonImg.si[38].wid*alp/2.0f;
					float y = 315 - GameMain.CommonImg.si[38].hei*alp/2.0f-y1;
					im.DrawImgSSizeNotCenter(GameMain.CommonImg, 38, x, y, alp);
					str = Messages.getString("GameUI.19")+Utils.GetMoneyNumber(Game.RewardData[1]);
					fm.SetFont(2, 24, 255, 210, 0, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStrSize(str, WIDTH/2, y+110*alp, 20, -2, alp, alp);
					// Each case only prepares the caption here; it is drawn in the banner below.
					// For a reward type other than 1, 3 or 6, str keeps its earlier value.
					str = String.format(Messages.getString("GameUI.20"), Utils.GetMoneyNumber(Game.RewardData[1]));
					break;
				case 3:
					x = WIDTH/2 - GameMain.CommonImg.si[57].wid*alp/2.0f;
					y = 315 - GameMain.CommonImg.si[57].hei*alp/2.0f -y1;
					im.DrawImgSSizeNotCenter(GameMain.CommonImg, 57, x, y, alp);
					str = Messages.getString("GameUI.22")+Utils.GetMoneyNumber(Game.RewardData[1]);
					fm.SetFont(2, 24, 255, 210, 0, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStrSize(str, WIDTH/2, y+110*alp, 20, -2, alp, alp);
					str = String.format(Messages.getString("GameUI.23"), Utils.GetMoneyNumber(Game.RewardData[1]));
					break;
				case 6:
					x = WIDTH/2 - GeneralIcon[0].si[0].wid*alp/2.0f;
					y = 315 - GeneralIcon[0].si[0].hei*alp/2.0f -y1;
					C_GInven.Num = Game.RewardData[1];
					C_GInven.Level=1;
					GameMain.menu.mUI.DrawGeneralIconButton(C_GInven, x,y, alp,-1,false,false,false,false
							,false,false,false);
					
					// Num holds a table row in its thousands and a column below that: 2015 reads
					// GData[2][15], and the caption shows 3.
					GeneralData gdat = GameMain.GData[C_GInven.Num/1000][C_GInven.Num%1000];
					str = String.format(Messages.getString("GameUI.25"), gdat.Name, C_GInven.Num/1000+1);
					break;
				}
				// Between frames 55 and 65 the banner fades in and drops from 12 px above into
				// place; frame 60 gives alpha 0.5 and y1 -6.
				if(C_RewardItemFrame>=55){
					if(C_RewardItemFrame<65){
						alp=0.1f*(C_RewardItemFrame-55);
						y1=-12+1.2f*(C_RewardItemFrame-55);
						ImageProcess.SetGLColor(alp, alp, alp, alp);
					}
					else
						y1=0;
					im.DrawImgS(UIImg[1], 32,410, 444+y1,377,62);
					fm.SetFont(2, 21, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(str, WIDTH/2, 463+y1, -2, 20);
					fm.SetStrokeColor(0, 0, 0, 255);
					str = Messages.getString("GameUI.28");
					fm.DrawStr(str, WIDTH/2, 486+y1, -2, 20);
					
					// The tint is reset only while fading, because from frame 65 on nothing above
					// changed it.
					if(C_RewardItemFrame<65)
						ImageProcess.SetGLColor(1, 1, 1, 1);
				}
			}
			
		}
	}
}
