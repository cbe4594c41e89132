/*
 * Runs the enemy pool for the thief game: 120 unit records made once, of which the first unitcount
 * are live. Each tick Actions moves running units through ThiefUnitAction, plays the death flight
 * for killed ones, removes finished units by shifting later records down, and spawns a new unit
 * after a random delay while fewer than 12 are live. DamageUnit applies arrow hits, updates combo
 * and gold effects, and switches a dead unit to state 4. Loading must run before InsertUnit or
 * DrawUnits, since both read chImg.
 */
package com.landetix.sd3.thief;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageDraw;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.nativeengine.NativeUtils;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Game_Thief;
import com.landetix.sd3.Utils;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.game.UnitStat;
import com.landetix.sound.Sound;

public class ThiefUnitProcess {
	
	public int unitcount;
	
	public unitdata_thief[] udat;
	
	private int Delay;
	public int InsertType2Delay;
	public int InsertType1Delay;
	
	Game_Thief game;
	ImageProcess im;
	public static ImgStack[] chImg;  //0:normal, 1:big normal
	public static FXGStack chFxg;
	
	public ThiefUnitProcess(Game_Thief gThief) {
		game = gThief;
		im = game.im;
		// Records are reused, never reallocated; DeleteUnit copies field values between them, so a
		// held reference to udat[i] may show a different unit after a removal.
		udat = new unitdata_thief[120];
		for(int i=0 ; i<udat.length ; i++) udat[i] = new unitdata_thief();
	}
	
	public void Loading() {
		chImg = new ImgStack[2];
		chImg[0] = new ImgStack();
		GameMain.InsertLoading(chImg[0], BaseActivity.getResourceID("raw.thief00"));
		chImg[1] = new ImgStack();
		GameMain.InsertLoading(chImg[1], BaseActivity.getResourceID("raw.thief01"));
		chFxg = new FXGStack();
		GameMain.InsertLoading(chFxg, BaseActivity.getResourceID("raw.thief02"));
		// The first spawn comes after 10 calls of Actions that run with fewer than 12 units.
		Delay = 10;
	}
	
	public void DeleteImg() {
		ImageLoader.DeleteImgStack(chImg[0]);
		ImageLoader.DeleteImgStack(chImg[1]);
		chImg = null;
		ImageLoader.DeleteFXG(chFxg);
	}
	
	/**
	 * Fills the record at index unitcount and does nothing when all 120 are in use. The type-1
	 * countdown is skipped on ticks that spawn type 2. If both counters still hold their default
	 * 0, the first unit is type 2.
	 */
	public void InsertUnit() {
		if(unitcount < udat.length) {
			unitdata_thief ud = udat[unitcount];
			ud.type = 0;  //기본형.
			InsertType2Delay--;
			if(InsertType2Delay <= 0) {
				ud.type = 2;
				InsertType2Delay = Utils.rand(10)+15;
			} else {
				InsertType1Delay--;
				if(InsertType1Delay <= 0) {
					ud.type = 1;
					InsertType1Delay = Utils.rand(7)+5;
				}
			}
			if(ud.type == 2) {
				ud.x = Game.WIDTH+200;  //보스 스폰 시작 포지션.
				ud.y = 0;
				ud.ymovePower = 0;
				ud.isLeftMove = true;
				ud.moveLength = Game.WIDTH + 400;
				if(GameMain.THIEF_LEAGUE == 2) {
					// League 2 uses KING_MAX_LEVEL instead of the current king level; e.g. level
					// 10 plus power-up 5 gives 15*40+1000 = 1600 hp.
					ud.hp[1] = (GameMain.KING_MAX_LEVEL + GameMain.mydata.KingPowerUp[GameMain.mydata.KingType]) * 40 + 1000;
				} else {
					ud.hp[1] = (GameMain.mydata.King_Level[GameMain.mydata.KingType] + GameMain.mydata.KingPowerUp[GameMain.mydata.KingType]) * 40 + 1000;
				}
				ud.moveSpeed_Max = 4;
				ud.moveSpeed = 2;
				ud.frame = Utils.rand(29);
			} else {
				float ux = Utils.rand(800)+300;
				ud.x = ux;
				ud.y = -484;
				ud.ymovePower = 1;
				if(Utils.rand(100) < 50) {
					ud.isLeftMove = true;
				} else {
					ud.isLeftMove = false;
				}
				if(ud.isLeftMove) {
					ud.moveLength = Utils.rand((int) ux);  //왼쪽이동시엔 최대 X위치 만큼 하면 적어도 화면밖으로 나가지는 않는다.
				} else {
					ud.moveLength = Utils.rand(400)+400;  //최소 증발할만큼 움직이게.
				}
				if(GameMain.THIEF_LEAGUE == 2) {
					ud.hp[1] = (GameMain.KING_MAX_LEVEL + GameMain.mydata.KingPowerUp[GameMain.mydata.KingType]) * 4 + 300;
				} else {
					ud.hp[1] = (GameMain.mydata.King_Level[GameMain.mydata.KingType] + GameMain.mydata.KingPowerUp[GameMain.mydata.KingType]) * 4 + 300;
				}
				if(ud.type == 1) {  //유닛2는 빠르지만 체력이 아주 쌔다!
					ud.moveSpeed_Max = 10;
					ud.moveSpeed = 4;
					ud.hp[1] *= 2;
				} else {  //유닛1은 보통속도,일반체력
					ud.moveSpeed_Max = 6;
					ud.moveSpeed = 2;
				}
				ud.frame = Utils.rand(chImg[ud.type].count-2);  //-2의 이유는 마지막장이 die모션.
			}
			// hp[1] stays as the maximum so DrawHP can scale the bar.
			ud.hp[0] = ud.hp[1];
			ud.jumpFrame = Utils.rand(300) + 20;
			ud.noneTargetArrowCount = 0;  //최초화살맞으면 갯수 카운트~
			ud.state = 1;
			unitcount++;
		}
	}
	
	/**
	 * Copy(a, b) writes b's fields into a, so each later unit moves down one slot. With units 0..4
	 * and num 1, slots 2,3,4 move to 1,2,3 and unitcount becomes 4; slot 4 keeps stale data
	 * outside the live range.
	 */
	private void DeleteUnit(int num) {
		for(int i=num ; i<unitcount-1 ; i++) {
			unitdata_thief.Copy(udat[i], udat[i+1]);
		}
		unitcount--;
	}
	
	//화살 맞을경우, 데미지 입힌다.
	public void DamageUnit(unitdata_thief ud, float r_att) {
		if(Utils.rand(10000) < UnitStat.KingCri) {  //크리 걸리면 2배~
			r_att = r_att * 2;
		}
		ud.hp[0] -= r_att;
		// comboCount is checked against its encoded copy before the increment and re-encoded after
		// it; any other code that changes comboCount must also refresh checkComboEncode, or the
		// next hit raises error 700.
		if(game.checkComboEncode != NativeUtils.Net_Encode(game.ui.comboCount)) {
			GameMain.SetError(700);
			game.GoMenu = true;
		}
		game.ui.comboCount++;
		game.checkComboEncode = NativeUtils.Net_Encode(game.ui.comboCount);
		game.ui.comboSize = 1.3f;
		// E.g. r_att 10 gives 10/5*100 = 200 gold; at comboCount 11 that becomes 200 + 10*200/100
		// = 220, and a type-1 unit doubles it to 440.
		int getGold = (int)(r_att / 5.0f * 100.0f);
		if(game.ui.comboCount > 1) {
			getGold = getGold + ((game.ui.comboCount-1)*getGold/100);
		}
		if(ud.type == 1) {
			getGold = getGold*2;
			game.gMain.game.gUI.InsertItemEffect(7, ud.x, GameInfo.GAME_UI_LINE_Y+ud.y, getGold, -1);
		} else if(ud.type == 2) {
			game.gMain.game.gUI.InsertItemEffect(4, ud.x, GameInfo.GAME_UI_LINE_Y+ud.y, getGold, -1);
			game.gMain.game.gUI.InsertItemEffect(4, ud.x, GameInfo.GAME_UI_LINE_Y+ud.y, getGold, -1);
			game.gMain.game.gUI.InsertItemEffect(4, ud.x, GameInfo.GAME_UI_LINE_Y+ud.y, getGold, -1);
		} else {
			game.gMain.game.gUI.InsertItemEffect(4, ud.x, GameInfo.GAME_UI_LINE_Y+ud.y, getGold, -1);
		}
		
		if(ud.hp[0] <= 0) {  //죽었으면, 여기서 처리하자. 삭제시키지 말고, die상태로 바꾸고 날려보낸다.
			ud.hp[0] = 0;
			
			// Subtracting 90 puts the angle in negative degrees, so cos is positive and sin
			// negative: the body launches rightward and upward. y_move_power, being -y_move*0.005,
			// adds to the downward pull.
			float angle = Utils.rand(30) + 30-90;
			float r = Utils.rand(20)+20;
			ud.x_move = (float) Math.cos(angle*3.141592653589793/180.0) * r;
			ud.y_move = (float) Math.sin(angle*3.141592653589793/180.0) * r;
			ud.y_move_power = -ud.y_move * 0.005f;
			ud.state = 4;  //죽였으면 죽은 상태로 바꾸자!
			ud.dieAngle = Utils.rand(360);
			if(ud.type == 2) {
				// Frame 29 starts the type-2 death frames that Action_DieByKing loops from 29 to
				// 129.
				ud.frame = 29;
				Sound.PlayEffSnd(39);
			} else {
				Sound.PlayEffSnd(10);
			}
			game.gMain.game.gUI.InsertItemEffect(4, ud.x, GameInfo.GAME_UI_LINE_Y+ud.y, 3000, -1);
		} else {  //살아있으면 피격음.
			Sound.PlayEffSnd(Utils.rand(2)+8);
		}
	}
	
	private void DrawHP(unitdata_thief ud, float sx, float sy) {
		if(ud.state == 1) {
			if(ud.type == 2) {
				sx -= game.ui.UIImg.si[15].wid / 2;
				sy -= game.ui.UIImg.si[15].hei / 2;
				im.DrawImgS(game.ui.UIImg,  15, sx, sy);
				// The fill is clipped by the hp ratio: a 100-pixel bar at 400 of 1600 hp draws 25
				// pixels.
				float wid2 = game.ui.UIImg.si[16].wid * ud.hp[0]  / ud.hp[1];
				im.DrawImgS(game.ui.UIImg, 16, sx+33, sy+16, 0,0, wid2, game.ui.UIImg.si[16].hei);
			} else {
				sx -= game.ui.UIImg.si[13].wid / 2;
				sy -= game.ui.UIImg.si[13].hei / 2;
				im.DrawImgS(game.ui.UIImg,  13, sx, sy);
				float wid2 = game.ui.UIImg.si[14].wid * ud.hp[0]  / ud.hp[1];
				im.DrawImgS(game.ui.UIImg, 14, sx+28, sy+12, 0,0, wid2, game.ui.UIImg.si[14].hei);
			}
		}
	}
	
	private void DrawUnit(unitdata_thief ud) {
		float sx = ud.x;
		float sy = ud.y;
		sy += GameInfo.GAME_UI_LINE_Y;
		int frame = (int) ud.frame;
		if(ud.type == 2) {
			// The HP bar anchor is read back from ImageDraw.CheckX and CheckY, so those reads must
			// follow the draw call.
			ImageDraw.CheckImgNum = 11;
			im.DrawFXGDir(chFxg, ud.x, GameInfo.GAME_UI_LINE_Y+ud.y, frame);
			sx = ImageDraw.CheckX;
			sy = ImageDraw.CheckY;
		} else {
			if(ud.state == 4) {
				// A dying normal unit shows only the last frame, rotated by dieAngle.
				frame = chImg[ud.type].count-1;
			}
			if(ud.isLeftMove) {
				if(ud.state == 4) {
					im.DrawImgSRotateCenterSizeDir(chImg[ud.type], frame, ud.x, GameInfo.GAME_UI_LINE_Y+ud.y, chImg[ud.type].si[frame].cx, chImg[ud.type].si[frame].cy-40, ud.dieAngle, 1);
				} else {
					im.DrawImgSDirCP(chImg[ud.type], frame, sx,sy);
				}
				// When mirrored, the bar anchor is measured from the image's right edge, using wid
				// minus cx and wid minus rx.
				sx = ud.x - (chImg[ud.type].si[frame].wid-chImg[ud.type].si[frame].cx) + (chImg[ud.type].si[frame].wid-chImg[ud.type].si[frame].rx);
				sy = ((GameInfo.GAME_UI_LINE_Y + ud.y) - chImg[ud.type].si[frame].cy + chImg[ud.type].si[frame].ry);
			} else {
				if(ud.state == 4) {
					im.DrawImgSRotateCenterSize(chImg[ud.type], frame, ud.x, GameInfo.GAME_UI_LINE_Y+ud.y, chImg[ud.type].si[frame].cx, chImg[ud.type].si[frame].cy-40, ud.dieAngle, 1);
				} else {
					im.DrawImgSCP(chImg[ud.type], frame, sx,sy);
				}
				sx = ud.x - chImg[ud.type].si[frame].cx + chImg[ud.type].si[frame].rx;
				sy = ((GameInfo.GAME_UI_LINE_Y + ud.y) - chImg[ud.type].si[frame].cy + chImg[ud.type].si[frame].ry);
			}
		}
		DrawHP(ud, sx, sy);
	}
	
	public void DrawUnits() {
		for(int i=0 ; i<unitcount ; i++) {
			DrawUnit(udat[i]);
		}
	}

	private boolean Action_RUN(unitdata_thief ud) {
		ThiefUnitAction.Move(ud);
		if(ud.type == 2) {
			// Returning true makes Actions delete the unit once it leaves the screen on the left.
			if(ud.x < -150) return true;
			ud.frame++;
			if(ud.frame > 28) {
				ud.frame=0;
			}
		} else {
			if(ud.x < -50) return true;
			// Animation advances with speed, e.g. moveSpeed 5 moves 2 frames per tick; the wrap
			// keeps the last, death frame out of the run loop.
			ud.frame+=(ud.moveSpeed/2.5f);
			if(ud.frame > chImg[ud.type].count-2) {
				ud.frame -= chImg[ud.type].count-2;
			}
			// Only non-type-2 units jump; type 2 stays at the y of 0 it spawned with.
			ThiefUnitAction.CheckJump(ud);
		}
		return false;
	}
	
	private boolean Action_DieByKing(unitdata_thief ud) {  //죽어서 날아가는 처리. 화면 아래로 떨어지면 삭제.
		ud.x += ud.x_move;
		ud.y += ud.y_move;
		ud.y_move += ud.y_move_power;
		// A fixed 0.4 gravity per tick comes on top of y_move_power.
		ud.y_move += 0.4f;
		ud.dieAngle += 18;
		ud.dieAngle %= 360;
		
		if(ud.type == 2) {
			ud.frame++;
			if(ud.frame > 129) {
				ud.frame = 29;
			}
		}
		// The unit is removed once it has fallen 100 pixels below the UI line.
		if(ud.y >= GameInfo.GAME_UI_LINE_Y+100) {
			return true;
		}
		return false;
	}
	
	public void Actions() {
		int i;
		for(i=0 ; i<unitcount ; i++) {
			switch(udat[i].state) {
			case 1:
				if(Action_RUN(udat[i])) {
					DeleteUnit(i);
					// Stepping back makes the record just shifted into slot i run in this same
					// tick.
					i--;
				}
				break;
			case 4:  //die상태
				if(Action_DieByKing(udat[i])) {
					DeleteUnit(i);
					i--;
				}
				break;
			}
		}
		// Spawning pauses entirely at 12 live units, so Delay only counts down below the cap.
		if(unitcount < 12) {  //갯수 넘어가면 막기!
			Delay--;
			if(Delay <= 0) {
				Delay = Utils.rand(15)+5;
				InsertUnit();
			}
		}
	}

}
