package com.landetix.sd3.game;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Utils;
import com.landetix.sound.Sound;

public class GameUI {
	public ImgStack UIImg[];
	public ImgStack SoldierLevelImg;
	public ImgStack OptStrImg;
	public ImgStack GradeMark;

	FontManager fm;
	ImageProcess im;
	Game game;

	private float[] ButFrame;//버튼 이펙트용
	private int ButState[];

	public int MuSSangState;

	public FXGStack KingArrowEffect;
	public FXGStack HealEffect;

	public EffectData edat[];
	public int effectcount,killeffectcount;
	float KingArrowTargetX,KingArrowTargetAngle,KingArrowAngle;
	private int AttEffectCount;//공격상태일때 공격에펙트 보이는 갯수

	float KingXMove[];//대활 이동 속도
	int KingFrame_start,KingFrame_end;//대활후리기 프래임
	int KingState;
	int KingFrame;//대활프래임
	int KingFireCount;
	int WIDTH;

	public void DrawUnitHP(UnitData ud) {
		if((ud.hp_pos[0] != -999)&&(ud.state != 3)&&(ud.state != 4)&&(ud.hp_displayTime > 0)) {
			if(Game.isHistoryMode) {
				game.gMain.history.hUI.DrawUnitHP(ud);
				
			}else{
				if(ud.hp_displayTime < 20) {
					float alp;
					// Fades over the last 20 ticks, e.g. hp_displayTime 10 gives 0.5. All four
					// channels are set alike to match the GL_ONE, GL_ONE_MINUS_SRC_ALPHA blend; it
					// is reset at the end.
					alp = (float)(0.05F*ud.hp_displayTime);
					ImageProcess.SetGLColor(alp,alp,alp,alp);
				}

				float x,y,hp_x;
				if(ud.isGeneral) {
					x = ud.hp_pos[0]-UIImg[0].si[16].wid/2;
					y = ud.hp_pos[1]-UIImg[0].si[16].hei/2;
					hp_x = UIImg[0].si[16].wid*ud.hp[0]/ud.hp[1];
					im.DrawImgS(UIImg[0],16,x,y);
					if(ud.isEnemy) im.DrawImgS(UIImg[0],12,x,y,0,0,hp_x,UIImg[0].si[12].hei);
					else im.DrawImgS(UIImg[0],17,x,y,0,0,hp_x,UIImg[0].si[17].hei);

					if(ud.unitStar >= 1) {
						y += 11;
						im.DrawImgS(UIImg[0],16,x,y);//스킬쿨 빽판
						if(ud.skillCool[0] > 0) {
							// Fill grows as the cooldown runs down, e.g. 30 left of 120 draws 75%
							// of the width.
							hp_x = (float)UIImg[0].si[47].wid*(float)(1-(float)ud.skillCool[0]/(float)ud.skillCool[1]);
							im.DrawImgS(UIImg[0],47,x,y,0,0,hp_x,UIImg[0].si[47].hei);
						}else{
							hp_x = (float)UIImg[0].si[47].wid;
							im.DrawImgS(UIImg[0],47,x,y);
							// Additive blend for the ready glow; it must go back to the default
							// blend right after, or later draws turn additive.
							android.opengl.GLES11.glBlendFunc(android.opengl.GLES11.GL_ONE,android.opengl.GLES11.GL_ONE);
							im.DrawImgS(UIImg[0],47,x-1,y-1,hp_x+2,UIImg[0].si[47].hei+2);
							android.opengl.GLES11.glBlendFunc(android.opengl.GLES11.GL_ONE,android.opengl.GLES11.GL_ONE_MINUS_SRC_ALPHA);
						}
					}

					fm.SetFont(2,20,255,255,255,255);
					fm.SetStrokeColor(0,0,0,255);

					hp_x = FontManager.GetStrWidth_NoneCheck(GameString.GENERAL_NAME[ud.general_name_num],-2.0F);
					// Centres the 40-pixel grade mark plus both name parts on hp_pos[0]. The
					// second part, at general_name_num+1, is drawn in yellow.
					x = ud.hp_pos[0]-(40+hp_x+FontManager.GetStrWidth_NoneCheck(GameString.GENERAL_NAME[ud.general_name_num+1],-2.0F))/2;
					im.DrawImgSSizeNotCenter(GradeMark,ud.unitStar,x,ud.hp_pos[1]-42,0.55F);
					x += 40;
					fm.DrawStr(GameString.GENERAL_NAME[ud.general_name_num],x,ud.hp_pos[1]-32,-2,0);
					x += hp_x;
					fm.SetFont(2,20,255,222,13,255);
					fm.SetStrokeColor(0,0,0,255);
					fm.DrawStr(GameString.GENERAL_NAME[ud.general_name_num+1],x,ud.hp_pos[1]-32,-2,0);

					if(ud.SuperPower > 0) {
						x = ud.hp_pos[0]-GameMain.CommonImg.si[80].wid/2*0.4F;
						y = ud.hp_pos[1]-65;
						im.DrawImgSSizeNotCenter(GameMain.CommonImg,80+ud.SuperPower,x,y,0.4F,0.4F);
					}else if(ud.OverPower > 0) {
						x = ud.hp_pos[0]-GameMain.CommonImg.si[65].wid/2*0.4F;
						y = ud.hp_pos[1]-65;
						im.DrawImgSSizeNotCenter(GameMain.CommonImg,65+ud.OverPower,x,y,0.4F,0.4F);
					}

					for(int i=0;i<ud.optStrCount;i++) {
						x = ud.hp_pos[0]-OptStrImg.si[ud.optStr[i][0]].wid/2;
						// optStr[i][1] is the age: the text rises 0.8 pixels per tick.
						y = ud.hp_pos[1]-30-(float)ud.optStr[i][1]*0.8F;
						
						float size=1;
						if(ud.optStr[i][1] > 40) {
							// After age 40 it fades out, e.g. age 50 gives 0.5, reaching 0 at 60.
							float alp = (float)1.0F*(60-ud.optStr[i][1])/20;
							ImageProcess.SetGLColor(alp,alp,alp,alp);
						}else{
							// Up to age 40 it shrinks from 1.3 to 1.0, e.g. age 20 gives 1.15.
							size = (float)(1.3F-0.3F*ud.optStr[i][1]/40);
						}
						im.DrawImgSSize(OptStrImg,ud.optStr[i][0],x,y,size);

						if(ud.optStr[i][1] > 40) {
							ImageProcess.SetGLColor(1,1,1,1);
						}
					}

				}else{
					x = ud.hp_pos[0]-UIImg[0].si[13].wid/2;
					y = ud.hp_pos[1]-UIImg[0].si[13].hei/2;
					hp_x = UIImg[0].si[11].wid*ud.hp[0]/ud.hp[1];
					im.DrawImgS(UIImg[0],13,x,y);
	
					im.DrawImgS(SoldierLevelImg,ud.level-1,x+3,y+3);
	
					if(ud.isEnemy) im.DrawImgS(UIImg[0],11,x+24,y+6,0,0,hp_x,UIImg[0].si[11].hei);
					else im.DrawImgS(UIImg[0],14,x+24,y+6,0,0,hp_x,UIImg[0].si[14].hei);
	
				}

				int imgnum;
				//버프표시
				if((ud.buffType == 0)||(ud.buffType == 1)) {
					if(ud.buffType == 0) imgnum = 109;
					else imgnum = 108;
					ImageProcess.SetGLColor(ud.buffAlpha,ud.buffAlpha,ud.buffAlpha,ud.buffAlpha);
					x = ud.hp_pos[0]-UIImg[0].si[imgnum].wid/2*ud.buffSize;
					y = ud.hp_pos[1]-UIImg[0].si[imgnum].hei/2*ud.buffSize-ud.buffY;
					im.DrawImgSSizeNotCenter(UIImg[0],imgnum,x,y,ud.buffSize);
					ImageProcess.SetGLColor(1,1,1,1);

				}else if(ud.buffType == 2) {
					im.DrawFXG(HealEffect,ud.x,ud.y+GameInfo.GAME_UI_LINE_Y,ud.buffFrame);
				}

				if(ud.hp_displayTime < 20) {
					ImageProcess.SetGLColor(1,1,1,1);
				}
			}
		}
	}
	
	/**
	 * Slots are reused, not allocated, and the list holds at most 50. An early return below leaves
	 * effectcount unchanged, so the half-filled slot is overwritten by the next insert.
	 */
	public void InsertEffect(int type,float x,float y,float angle,int imgnum) {
		if(effectcount < 50) {
			EffectData ed = edat[effectcount];
			ed.type = type;
			ed.x = x;
			ed.y = y;
			ed.size = 1;
			ed.angle = angle;

			int count;
			switch(type) {
			case 0:
				if(GameMain.mydata.Opt[3] == 0) {
					// With Opt[3] at 0, at most 9 type 0 effects are alive at once.
					if((AttEffectCount+1) >= 10) return;
				}

				if(GameMain.GameState == 70) {
					ed.imgnum = Utils.rand(3)+9;
				}else if(GameMain.GameState == 80) {
					ed.imgnum = Utils.rand(3)+24;
				}else{
					ed.imgnum = Utils.rand(3)+34;
				}
				ed.angle = Utils.rand(360);
				AttEffectCount++;
				break;
			case 1:
				count = 0;
				for(int i=0;i<effectcount-1;i++) {
					if(edat[i].type == type) {
						if(GameMain.mydata.Opt[3] == 0) {
							count++;
							// Caps type 1 effects already in the list: 2 with Opt[3] at 0,
							// otherwise 3.
							if(count >= 2) return;
						}else{
							count++;
							if(count >= 3) return;
						}
					}
				}

				if(GameMain.GameState == 70) {
					ed.imgnum = Utils.rand(5)+12;
				}else{
					ed.imgnum = Utils.rand(5)+42;
				}
				ed.angle = Utils.rand(360);
				ed.angle_power = Utils.rand(5)+5;
				if(Utils.rand(100) < 50) ed.angle_power = -ed.angle_power;

				ed.ypower = -0.1F*Utils.rand(15);
				break;

			case 2:
				ed.imgnum = imgnum;
				break;

			}
			ed.frame = 0;
			effectcount++;
		}
	}

	/**
	 * Removes by copying every later entry down one slot, keeping 0..effectcount-1 packed.
	 * AttEffectCount only counts type 0, so it drops only for that type.
	 */
	private void DeleteEffect(int num) {
		if(edat[num].type == 0) {
			AttEffectCount--;
		}

		for(int i=num;i<effectcount-1;i++) {
			EffectData.Copy(edat[i], edat[i+1]);
		}
		effectcount--;
	}

	private void DrawEffect(int num) {
		EffectData ed = edat[num];
		float alp;
		
		switch(ed.type) {
		case 0:
			android.opengl.GLES11.glBlendFunc(android.opengl.GLES11.GL_ONE,android.opengl.GLES11.GL_ONE);
			im.DrawImgSRotateCenterSize(UIImg[0],ed.imgnum,ed.x,ed.y,ed.angle,ed.size);
			android.opengl.GLES11.glBlendFunc(android.opengl.GLES11.GL_ONE,android.opengl.GLES11.GL_ONE_MINUS_SRC_ALPHA);
			break;

		case 1:
			if(ed.frame > 30) {
				// Fades 0.05 per frame after frame 30, reaching 0 at frame 50, when ActionEffect
				// removes it.
				alp = (float)(1.0F-(ed.frame-30)*0.05F);
			}else alp = 1;
			ImageProcess.SetGLColor(alp,alp,alp,alp);

			im.DrawImgSRotateCenterSize(UIImg[0],ed.imgnum,ed.x,ed.y,UIImg[0].si[ed.imgnum].wid/2,UIImg[0].si[ed.imgnum].hei/2,ed.angle,ed.size);
			if(alp < 1)	ImageProcess.SetGLColor(1,1,1,1);
			break;

		case 2:
			// Clipped to the play area above the UI line. The fade of 0.02 per frame after frame
			// 50 reaches 0 at frame 100, when the effect is removed.
			im.SetClip(0,0,WIDTH,GameInfo.GAME_UI_LINE_Y);
			if(ed.frame > 50) {
				alp = (float)(1.0F-(ed.frame-50)*0.02F);
			}else alp = 1;
			if(alp < 1) ImageProcess.SetGLColor(alp,alp,alp,alp);
			int inum;
			if(ed.imgnum == 0) inum = game.aProc.arrowLevel;
			else if(ed.imgnum == 4) inum = 4;
			else inum = game.aProc.arrowLevel+1;
			float x,y;
			x = ed.x-game.aProc.ArrowFireImg.si[inum].cx;
			y = ed.y-game.aProc.ArrowFireImg.si[inum].cy;

			im.DrawImgSRotate(game.aProc.ArrowFireImg,inum,x,y,game.aProc.ArrowFireImg.si[inum].cx,game.aProc.ArrowFireImg.si[inum].cy,ed.angle);
			if(alp < 1) ImageProcess.SetGLColor(1,1,1,1);
			im.FreeClip();
			break;

		case 3:
			im.DrawFXGRotate(KingArrowEffect,ed.x,ed.y,ed.frame,ed.angle);
			break;

		case 4:
			im.SetClip(0,0,WIDTH,GameInfo.GAME_UI_LINE_Y);
			if(ed.frame > 50) {
				alp = (float)(1.0F-(ed.frame-50)*0.02F);
			}else alp = 1;
			ImageProcess.SetGLColor(alp,alp,alp,alp);
			inum = 5;
			x = ed.x-game.aProc.ArrowImg.si[inum].cx;
			y = ed.y-game.aProc.ArrowImg.si[inum].cy;

			im.DrawImgSRotate(game.aProc.ArrowImg,inum,x,y,game.aProc.ArrowImg.si[inum].wid/2,game.aProc.ArrowImg.si[inum].hei/2,ed.angle);
			if(alp < 1) ImageProcess.SetGLColor(1,1,1,1);
			im.FreeClip();
			break;

		}
	}

	public void SetKingState(int state) {
		KingState = state;
		if(state == 0) {
			KingFrame_start = 0;
			KingFrame_end = 12;
			KingArrowTargetX = 125.0F;
			KingArrowAngle = Utils.GetAngleFloat(KingArrowTargetX,183.0F,KingArrowTargetX,GameInfo.GAME_UI_LINE_Y);
			KingArrowTargetAngle = 0;

		}else if(state == 1) {
			// Entering state 1 fires the first arrow at once; KingFireCount sets how many shots
			// this swing gives.
			FireArrow();
			KingFireCount = 1;
			if((game.KingChoice == 2)&&(MuSSangState == 3)) {
				KingFireCount = 7;
				KingFrame_start = 23;
			}else{
				KingFrame_start = 13;
				// RelicMainStat[3] is a chance out of 10000, e.g. 500 gives 5% for a second shot.
				if(Utils.rand(10000) < game.RelicMainStat[3])
					KingFireCount = 2;
			}
			KingFrame_end = 29;
		}else if(state == 2) {
			KingFrame_start = 30;
			KingFrame_end = 61;
		}

		// Each new state starts with no sideways move, at its first frame.
		KingXMove[1] = KingXMove[0] = 0;
		KingFrame = KingFrame_start;
	}

	private void FireArrow() {
		if(MuSSangState == 3) {
			if(game.KingChoice == 2) {
				// Spreads this arrow by 0.4*rand(300)-60 around the target, e.g. rand 150 hits the
				// target itself.
				game.aProc.InsertKingArrow(KingArrowAngle,(float)(KingArrowTargetX-60+0.4F*Utils.rand(300)),game.KingChoice+1,1);
			}else{
				game.aProc.InsertKingArrow(KingArrowAngle,KingArrowTargetX,game.KingChoice+1,1);
			}
		}else{
			game.aProc.InsertKingArrow(KingArrowAngle,KingArrowTargetX,0,1);
		}

		Sound.PlayEffSnd(Utils.rand(2)+5);
	}

	public void DrawEffects() {
		for(int i=0;i<effectcount;i++) DrawEffect(i);
	}
	
	public void DrawEffects_In_Raid() {
		for(int i=0;i<effectcount;i++) DrawEffect(i);
		for(int i=0;i<killeffectcount;i++) DrawKillEffect(i);
	}

	private boolean ActionEffect(int num) {
		EffectData ed = edat[num];
		switch(ed.type) {
		case 0:
			// Grows 0.2 on each of frames 0 to 3, ending at 1.8. It is removed after 7 frames.
			if(ed.frame < 4) ed.size += 0.2F;
			if(++ed.frame >= 7) return true;
			break;
			
		case 1:
			ed.y += ed.ypower;
			// Gravity: ypower starts at 0 or below and climbs by 0.2 until it reaches 5.
			if(ed.ypower < 5) ed.ypower += 0.2F;

			ed.angle += ed.angle_power;
			if(++ed.frame >= 50) return true;
			break;

		case 2:
		case 4:
			if(++ed.frame >= 100) return true;
			break;
			
		case 3:
			if(++ed.frame >= KingArrowEffect.fxgcount) return true;
			break;
		}
		return false;
	}
	
	public void ActionEffects() {
		for(int i=0;i<effectcount;i++) {
			if(ActionEffect(i)) {
				DeleteEffect(i);
				// DeleteEffect shifts later entries down one slot, so step back to process the
				// entry that now sits at i.
				i--;
			}
		}
	}
	
	public void ActionEffects_In_Raid() {
		for(int i=0;i<effectcount;i++) {
			if(ActionEffect(i)) {
				DeleteEffect(i);
				// Same step-back as above; without it the effect moved into slot i would skip one
				// tick.
				i--;
			}
		}
		for(int i=0;i<killeffectcount;i++) {
			if(ActionKillEffect(i)) {
				DeleteKillEffect(i);
				i--;
			}
		}
	}

	private void ButChangeState(int num,int state) {
		switch(state) {
		case 0:
			ButFrame[num] = 190;
			break;

		case 1:
			ButFrame[num] = 0;
			break;

		case 2:
			ButFrame[num] = 0;
			break;
		}
		ButState[num] = state;
	}
}
