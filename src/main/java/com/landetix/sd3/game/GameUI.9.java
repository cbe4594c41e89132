package com.landetix.sd3.game;

import android.opengl.GLES11;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.menu.Map;
import com.landetix.sd3.menu.PRICE;
import com.landetix.string.Messages;

public class GameUI {
	ImageProcess im;
	Game game;
	FontManager fm;

	public ImgStack[] ButImg;
	public ImgStack[] UIImg;

	public ImgStack NumberWhiteMidImg;
	ImgStack NumberBrownSmallImg;

	private int[] ButState; // 0 - 내려옴, 1: 올라감 2-눌림.
	private float[] ButFrame; // 눌린 후 얼만큼 지났나.

	private float[] ButFireAlpha; // 화염버튼 알파
	private int[] ButFireAngle; // 화염버튼 각도

	private float D_FloorY; // 바닥 게이지 포지션.

	private int[][] ButDelay; // 0 - 버튼 딜레이 남은 시간, 1 - 버튼 시간
	public float[] Food;
	private int[] GeneralButStartNum;
	private int[] ButUseFood; // 버튼별 비용.
	private boolean[] SoldierOn = new boolean[3];

	private void DrawButton(ImgStack img, int Num, int ButNum, float x, float y, float size, boolean FireDraw, float F_Size, int GeneralMode) {
		float DW, DH;
		DW = img.si[Num].wid * size;
		DH = img.si[Num].hei * size;
		// Keep the button centred while it scales. A 100-wide image at size 1.2 is 120 wide, so x
		// moves 10 left.
		x -= ((DW - img.si[Num].wid) / 2);
		y -= ((DH - img.si[Num].hei) / 2);

		if (GeneralMode == 1) {
			im.DrawImgS(UIImg[0], 21, x, y, DW, DH);
			UnitData ud = game.uProc.udat[game.GeneralPos[ButNum - 4]];

			// 스킬 쿨타임 표시.
			if (ud.skillCool[0] > 0) {
				// The skill cooldown is drawn as a darkened copy of the whole button, then a
				// bright copy cropped to the part already recovered. The top 8 and bottom 12
				// pixels of the source stay outside the gauge.
				float SkillTime = (DH - 20) * ud.skillCool[0] / ud.skillCool[1];
				float StartCool_y = y + 8 * size;
				ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 1);
				im.DrawImgS(img, Num, x, y, DW, DH);
				ImageProcess.SetGLColor(1, 1, 1, 1);
				im.DrawImgS(img, Num, x, StartCool_y, 0, 8, img.si[Num].wid, img.si[Num].hei - 20 - (img.si[Num].hei - 20) * ud.skillCool[0]
						/ ud.skillCool[1], DW, DH - 20 * size - SkillTime);
			} else {
				// An F_Size of zero or less marks a general whose skill cannot be used now, so the
				// button is dimmed.
				if (F_Size <= 0)
					ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 1);
				im.DrawImgS(img, Num, x, y, DW, DH);
				if (F_Size <= 0)
					ImageProcess.SetGLColor(1, 1, 1, 1);
			}

		} else {
			// The dim colour set here for game mode 1 is reset below under the same condition.
			// Both tests must stay identical, or the colour leaks into later draws.
			if (Game.GameMode == 1
					&& (ButNum >= 1 && ButNum <= 6))
				ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 0.2f);
			im.DrawImgS(img, Num, x, y, DW, DH);	
			
			// 아래에 문장 출력. 장군
			if ((ButNum >= 4 && ButNum <= 6)
					&& (GameMain.mydata.General_Slot[GameMain.mydata.KingType][ButNum - 4] >= 0)
					&& (game.GeneralPos[ButNum - 4] != -100)) {
				GeneralInven gi = GameMain.mydata.gInven.get(GameMain.mydata.General_Slot[GameMain.mydata.KingType][ButNum - 4]);
				im.DrawImgSSizeNotCenter(GameMain.GradeMark, gi.Num / 1000, x + 2 * size, y + 4 * size, 0.82f * size, 0.82f * size);

				if (gi.NameType == 0) {
					if (gi.superCount > 0)
						im.DrawImgSSizeNotCenter(GameMain.CommonImg, 80 + gi.superCount, x - 3 * size, y + 70 * size, 0.5f * size,
								0.5f * size);
					else if (gi.overPowerCount > 0)
						im.DrawImgSSizeNotCenter(GameMain.CommonImg, 65 + gi.overPowerCount, x + 3 * size, y + 70 * size, 0.5f * size,
								0.5f * size);

					fm.SetFont(2, 25, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStrSize(gi.NameStr, x + 72 * size, y + 123 * size, 20, -2, size, size);
				} else {

					if (gi.superCount > 0)
						im.DrawImgSSizeNotCenter(GameMain.CommonImg, 80 + gi.superCount, x - 3 * size, y + 70 * size, 0.5f * size,
								0.5f * size);
					else if (gi.overPowerCount > 0)
						im.DrawImgSSizeNotCenter(GameMain.CommonImg, 65 + gi.overPowerCount, x + 3 * size, y + 64 * size, 0.5f * size,
								0.5f * size);

					fm.SetFont(2, 25, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					// DH and DW are reused from here on for the name text. DW becomes half the
					// unscaled name width, so the mark sits left of the centred name.
					DH = fm.DrawStrSize(gi.NameStr, x + 76 * size, y + 123 * size, 20, -2, size, size);

					DW = FontManager.GetStrWidth_NoneCheck(gi.NameStr, -2) / 2;
					im.DrawImgSSizeNotCenter(GameMain.CommonImg, 71, x + (79 - DW) * size, y + 105 * size, 0.7f * size, 0.7f * size);
				}
			}
			if ((Game.GameMode == 1 && (ButNum >= 1 && ButNum <= 6)))
				ImageProcess.SetGLColor(1, 1, 1, 1);

		}

		// 왕 스킬 버튼: 쿨타임과 남은 횟수 표시.
		if (ButNum == 9) {
			im.DrawImgS(img, Num, x, y, DW, DH);
			if (GameMain.mydata.SkillCount > 0 && game.KingSkillCool > 0) {
				// KingSkillCool is scaled against 900. For an icon 100 high and a cool of 450, the
				// lower 50 pixels are drawn darkened, and the dark band shrinks as the cool counts
				// down.
				float SkillTime = img.si[Num].hei * game.KingSkillCool / 900;
				float Real_H = (img.si[Num].hei - SkillTime);
				float StartCool_y = y + Real_H * size;
				ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 1);
				im.DrawImgS(img, Num, x, StartCool_y, 0, Real_H, img.si[Num].wid, SkillTime, DW, SkillTime * size);
				ImageProcess.SetGLColor(1, 1, 1, 1);
			}

			im.DrawNumSize(x + 80 * size, y + 5 * size, GameMain.mydata.SkillCount, NumberWhiteMidImg, -6, 0, 10, 0, 0.6f * size);
		}
		// 병사생산, 장군 버튼의 비용 표시.
		else if (GeneralMode == 0 && (ButNum >= 1 && ButNum <= 6) && ButUseFood[ButNum - 1] > 0) {
			if (Game.GameMode == 1) {
				float Item_y;
				if (ButNum >= 4)
					Item_y = 100;
				else
					Item_y = 87;

				float Item_x = x + DW / 2;
				fm.SetFont(1, 25, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(Messages.getString("GameUI.34"), Item_x, y + (6 + Item_y) * size, 20, -1, size, size);
			} else {
				if (ButNum - 1 >= 0 && ButNum - 1 < 3) {
					float Item_y;
					if (ButNum >= 4)
						Item_y = 100;
					else
						Item_y = 87;

					float Item_x = x + DW / 2;
					// The cost turns red while the stored food is below the button's cost.
					if (Food[0] < ButUseFood[ButNum - 1])
						fm.SetFont(1, 29, 223, 70, 70, 255);
					else
						fm.SetFont(1, 29, 255, 255, 255, 255);

					fm.SetStrokeColor(0, 0, 0, 255);
					float width = FontManager.GetStrWidth_NoneCheck(GameString.BUTTON_USE_FOOD[ButNum - 1], -1);
					// Centre the food icon (36 wide) and the cost text together as one block.
					Item_x -= ((36 + width) * size / 2.0f + 1);

					im.DrawImgSSizeNotCenter(UIImg[0], 6, Item_x, y + Item_y * size, 0.4f * size);
					Item_x += 36 * size;
					fm.DrawStrSize(GameString.BUTTON_USE_FOOD[ButNum - 1], Item_x, y + (6 + Item_y) * size, 0, -1, size, size);
					
				}
			}
		}

		// 버튼 딜레이 게이지.
		if ((!game.AutoUnit || ((ButNum - 1 < 0 || ButNum - 1 >= 3) || SoldierOn[ButNum - 1])) && GeneralMode == 0 && ButNum < 4

				&& ButDelay[ButNum][1] > 0 && ButDelay[ButNum][0] > 0) {
			float StX = x + DW / 2 - UIImg[0].si[19].wid / 2 * size;
			float StY = y + DH / 2 - UIImg[0].si[19].hei / 2 * size;
			im.DrawImgSSizeNotCenter(UIImg[0], 19, StX, StY, size);

			// The bar width follows the remaining delay. With a delay of 30 out of 60, half the
			// bar is shown.
			float BarW = (float) UIImg[0].si[20].wid * ButDelay[ButNum][0] / ButDelay[ButNum][1];
			float BarH = UIImg[0].si[20].hei;
			im.DrawImgS(UIImg[0], 20, StX, StY, 0, 0, BarW, BarH, BarW * size, BarH * size);

			StX = x + DW / 2;
			StY -= 4 * size;
			// The delay counts frames; dividing by 60 shows whole units, so 150 shows as 2.
			im.DrawNumSize(StX, StY, ButDelay[ButNum][0] / 60, NumberBrownSmallImg, -2, 0, 20, 0, 1.0f * size);

		}

		// 버튼 화염 효과.
		if (FireDraw && ButFireAlpha[ButNum] > 0) {
			float alp = ButFireAlpha[ButNum];
			// Switch to additive blending so the fire glow brightens the button; the standard
			// blend is restored right after, or every later draw would also be additive.
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
			ImageProcess.SetGLColor(alp, alp, alp, alp);

			x += img.si[Num].wid / 2 * size;
			y += img.si[Num].hei / 2 * size;
			im.DrawImgSRotateCenterSize(GameMain.CommonImg, 14, x, y, GameMain.CommonImg.si[14].wid / 2, GameMain.CommonImg.si[14].hei / 2,
					ButFireAngle[ButNum], F_Size * size);

			ImageProcess.SetGLColor(1, 1, 1, 1);
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);

		}

	}

	// 다운버튼 그리기 (밑에있는 버튼).
	private void DrawDownButton(int Num) {
		float x, y, size;
		size = 1;

		x = GameInfo.D_UI_BUTTON_POS[Num][0];
		y = GameInfo.D_UI_BUTTON_POS[Num][1];
		
		// Outside the auto-bot-only build, button 11 is hidden and button 10 takes its place.
		if (!VER_CONFIG.STAGE_JUST_AUTO_BOT) {
			// 11번 버튼은 그리지 않고, 10번 버튼을 11번 위치에 그린다.
			if (Num == 11)
				return;
			
			if (Num == 10) {
				x = GameInfo.D_UI_BUTTON_POS[Num + 1][0];
				y = GameInfo.D_UI_BUTTON_POS[Num + 1][1];
			}
					
		}
		
		switch (ButState[Num]) {
		case 1:
			if (Num == 0){
				size += ButFrame[Num];
			}
			break;
		case 2:
			// The press animation runs over frames 0 to 10. Size grows by 0.02 per frame up to 1.1
			// at frame 5, then shrinks back, so frames 3 and 7 both give 1.06.
			if (ButFrame[Num] < 5){
				size += 0.02f * ButFrame[Num];
			}
			else{
				size += 0.02f * (10 - ButFrame[Num]);
			}
			break;
		case 0:
			// In state 0, ButFrame is used as a downward offset, not a scale.
			y += ButFrame[Num];
			break;
	
		}
		
		switch (Num) {
		case 0:
			DrawButton(ButImg[Num], 0,Num, x, y, size,true, 1.2f, 0);
			break;

		case 1: case 2: case 3:
			if(Game.GameMode ==1) DrawButton(ButImg[Num], 0, Num, x, y, size,true, 1.0f, 0);
			else {
				if(game.AutoUnit && (Num-1>=0 && Num-1<3) && !SoldierOn[Num-1]){
					DrawButton(ButImg[Num], 1, Num, x, y, size, true, 1.0f, 0);
				}
				else if((Food[0] < ButUseFood[Num-1]) || ButDelay[Num][0] > 0){
					DrawButton(ButImg[Num], 1, Num, x, y, size,true, 1.0f, 0);
				}
				else DrawButton(ButImg[Num], 0, Num, x, y, size,true, 1.0f, 0);
			}
			
			if(game.AutoUnit){
				if(SoldierOn[Num-1]){
					im.DrawImgS(UIImg[0], 60, 8+x, (y-8) );
				}
				else im.DrawImgS(UIImg[0], 61, 8+x, (y-8) );
			}
		
			break;
		case 4: case 5: case 6:
			
			int Po = Num-4;
			if(GameMain.mydata.General_Slot[GameMain.mydata.KingType][Po] >=0){

				GeneralInven gi = GameMain.mydata.gInven.get(GameMain.mydata.General_Slot[GameMain.mydata.KingType][Po]);
				// The button image is the slot's start index plus the general's FDANum.
				int ImgNum = GeneralButStartNum[Po]+GameMain.GData[gi.Num/1000][gi.Num%1000].FDANum;
				
				if(Game.GameMode ==1) DrawButton(ButImg[Num], ImgNum, Num, x, y, size,true, 1.0f, 0);
				else { 
					// A GeneralPos of -100 draws a dimmed portrait with the UIImg button on top,
					// and -1 draws the plain button. Any other value is an index into uProc.udat.
					if(game.GeneralPos[Po]==-100){

						ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 0.2f);
						im.DrawImgS(ButImg[Num], ImgNum, x, y);
						im.DrawImgSSizeNotCenter(GameMain.GradeMark, gi.Num / 1000,x+2,y+4, 0.82f,0.82f);
					
						fm.SetFont(2, 25, 255,255,255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStrSize(gi.NameStr, x + 72 * size, y + 123 * size, 20, -2, 1.0f, 1.0f);
						
						ImageProcess.SetGLColor(1, 1, 1, 1);
						DrawButton(UIImg[0], 4, Num, x+9, y+78, size,false, 0.0f, 0);
						
						
					}
					else if(game.GeneralPos[Po] == -1) DrawButton(ButImg[Num], ImgNum, Num, x, y, size,true,1.0f,0);
					else {
						// Generals with a skill show the skill image at start + 4. Passing an
						// F_Size of 0 dims it while the skill is unavailable.
						if(GameMain.GData[gi.Num/1000][gi.Num%1000].SkillLevel >0){
							if(game.uProc.isCanSkill(game.GeneralPos[Po])){
								DrawButton(ButImg[Num], GeneralButStartNum[Po]+4, Num, x, y, size,true,1.0f, 1);	
							}
							else{

								DrawButton(ButImg[Num], GeneralButStartNum[Po]+4, Num, x, y, size,true,0.0f, 1);
							}
						}
						else {
							ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 0.2f);
							im.DrawImgS(ButImg[Num], ImgNum, x, y);
							ImageProcess.SetGLColor(1, 1, 1, 1);
						}
					}
					
				}
								
			}
			else {
				
				DrawButton(UIImg[0], 21, Num, x, y, size,false,1.0f, 0);
			}

			break;
		case 7:
			DrawButton(UIImg[0], 7, Num, x, y+D_FloorY, size,false, 0.0f, 0);
			break;
		case 8: 
			if(Game.GameMode ==1) ImageProcess.SetGLColor(0.3f,0.3f,0.3f,0.3f);
			
			if(game.AutoBot==true)DrawButton(UIImg[1], 11, Num, x, y, size,false, 1.0f, 0);
			else DrawButton(UIImg[1], 10, Num, x, y, size,false, 1.0f, 0);
			
			if(Game.GameMode ==1) ImageProcess.SetGLColor(1,1,1,1);
			
			break;
		case 9: 
			if(Game.GameMode ==1){
					ImageProcess.SetGLColor(0.3f,0.3f,0.3f,0.3f);// 색이어두워짐.
					DrawButton(UIImg[1], 24, Num, x, y, size,false, 0.6f, 0);
					ImageProcess.SetGLColor(1,1,1,1);
			}
			else DrawButton(UIImg[1], 24, Num, x, y, size,true, 0.6f, 0);
		break;
		case 10: 
			if(Game.GameMode ==1) ImageProcess.SetGLColor(0.3f,0.3f,0.3f,0.3f);
			
			if(game.HaveAutoBot){
				if(game.AutoUnit) DrawButton(UIImg[0], 62, Num, x, y+D_FloorY*3, size, false, 1.0f, 0);	
				else DrawButton(UIImg[0], 63, Num, x, y+D_FloorY*3, size, false, 1.0f, 0);	
			}
			else DrawButton(UIImg[0], 64, Num, x, y+D_FloorY*3, size, false, 1.0f, 0);
			
			if(Game.GameMode ==1) 
				ImageProcess.SetGLColor(1,1,1,1);
			break;
		case 11: 
			// The auto-restart button is dimmed in game mode 1 or while this stage has no clear
			// points.
			if(Game.GameMode ==1 || GameMain.mydata.StageClearPoint[Map.HardMode][Game.NowStage]==0) 
				ImageProcess.SetGLColor(0.3f,0.3f,0.3f,0.3f);
			
			
			if(game.HaveAutoRestart){
				if(game.AutoRestart) DrawButton(UIImg[1], 50, Num, x, y+D_FloorY*3, size,false, 1.0f, 0);	
				else DrawButton(UIImg[1], 51, Num, x, y+D_FloorY*3, size,false, 1.0f, 0);	
			}
			else  DrawButton(UIImg[1], 52, Num, x, y+D_FloorY*3,size,false, 1.0f, 0);	
			
			if(Game.GameMode ==1 || GameMain.mydata.StageClearPoint[Map.HardMode][Game.NowStage]==0) 
				ImageProcess.SetGLColor(1,1,1,1);
			break;
		case 12:
		{
			int TotalPrice = Messages.getInt(PRICE.GAME_SPEED_UP_PRICE, VER_CONFIG.GAME_SPEED_UP_PRICE);
			
			String Str;
			// 무료일때는 다르게 처리.
			if (TotalPrice > 0 && GameMain.AutoBotTime < GameMain.ServerTime) {
				
				ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f, 0.5f);
				DrawButton(UIImg[1], 58, Num, x, y, size,false, 1.0f, 0);

				ImageProcess.SetGLColor(1,1,1,1);
				
				
			}
			else if(Game.GameSpeed ==2) DrawButton(UIImg[1], 58, Num, x, y, size,true, 0.6f, 0);
			else  DrawButton(UIImg[1], 58, Num, x, y, size,false, 1.0f, 0);
			
			
			if (TotalPrice > 0) {
				// Show the remaining paid time, or a message once none is left.
				if(GameMain.AutoBotTime - GameMain.ServerTime >0) Str = Utils.GetTime_String_Simple(GameMain.AutoBotTime - GameMain.ServerTime);
				else Str = Messages.getString("MenuUI.115");
				
				fm.SetFont(2, 20, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				
				fm.DrawStr(Str, 62, 435, -1, 20);
			}
		}
			
		break;
		}
	}

}
