/*
 * Runs a burst of falling projectiles held in a fixed pool of AData entries. Setting the public
 * FireCount makes Action spawn one projectile per call. Each projectile first closes on a target
 * height (mode 0), then falls faster each frame (mode 1). While falling it damages each opposing
 * unit it overlaps once, and it is removed when it reaches its final y. Draw(true) paints mode 0
 * entries and Draw(false) paints mode 1 entries. LoadKingSkill must run before Draw, because it
 * sets the arrow image.
 */
package com.landetix.sd3.game;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Utils;

public class KingSkill {
	/**
	 * Pool size; InsertKingSkill only fills while acount is below KING_SKILL_COUNT-1, so at most
	 * 79 entries are live at once.
	 */
	static final int KING_SKILL_COUNT = 80;
	Game game;
	ImageProcess im;
	AData[] adat;
	public int FireCount;
	int FireDelay;
	/**
	 * Count of live entries at the front of adat; slots from acount on are reused by
	 * InsertKingSkill.
	 */
	int acount;
	ImgStack ArrowImg;

	public KingSkill (Game gAme) {
		game = gAme;
		im = game.im;
		adat = new AData[KING_SKILL_COUNT];
		for (int i = 0; i < KING_SKILL_COUNT ; i ++) {
			adat[i] = new AData();
		}
	}

	public void LoadKingSkill () {
		ArrowImg = game.aProc.ArrowImg;
		acount = 0;
		FireCount = 0;
		FireDelay = 0;
	}

	private void DeleteKingSkill (int num) {
		for (int i=0;i<game.uProc.unitcount;i++) {
			for (int j=0;j<game.uProc.udat[i].noneTargetArrowCount;j++) {
				// A unit stores num+1000 for each projectile that has hit it, so removing index
				// num also drops that tag and lowers every higher tag by one to follow the shifted
				// indices; e.g. deleting 2 removes 1002 and turns 1005 into 1004.
				if (game.uProc.udat[i].noneTargetArrow[j] == num+1000) {
					for (int k=j;k<game.uProc.udat[i].noneTargetArrowCount-1;k++) {
						game.uProc.udat[i].noneTargetArrow[k] = game.uProc.udat[i].noneTargetArrow[k+1];
					}
					// Rechecks slot j, which now holds the tag that was shifted into it.
					j--;
					game.uProc.udat[i].noneTargetArrowCount --;
				} else if (game.uProc.udat[i].noneTargetArrow[j] > num+1000) {
					game.uProc.udat[i].noneTargetArrow[j]--;
				}
			}
		}
		for (int i=num;i<acount-1;i++) {
			AData.Copy(adat[i], adat[i+1]);
		}
		acount--;
	}

	private void InsertKingSkill () {
		if (acount<KING_SKILL_COUNT-1) {
			AData ad = adat[acount];
			if (GameMain.GameState == 70) {
				ad.x = Utils.rand(900)+50;	
			} else {
				ad.x = Utils.rand(900)+250;	
			}
			
			ad.y = GameInfo.GAME_UI_LINE_Y - Utils.rand(50);
			ad.target_y = Utils.rand(60)+0;
			// Keeps the starting distance so Draw can scale mode 0 by the share of it still left.
			ad.start_y_gap = (ad.y - ad.target_y);
			ad.mode = 0;
			acount++;
		}
	}

	private void Draw (AData ad, boolean beFore) {
		float scalex = 1;
		float scaley = 1;
		float y = ad.y;
		switch (ad.mode) {
		case 0: // Order
			if (beFore==true) {
				scaley = 0.1f + 0.6f*ad.target_y/ad.y;
				// At spawn y - target_y equals start_y_gap, so scalex starts at -scaley and
				// shrinks toward 0 as y nears target_y; y is then shifted by the frame's centre
				// offset times scalex.
				scalex = (ad.target_y-ad.y)*1.0f/ad.start_y_gap*scaley;
				y -= (float)ArrowImg.si[4].cx*scalex;
			} else {
				return;
			}
			break;
		case 1: // Fall
			if (beFore==false) {
				// In mode 1 start_y_gap holds the y where the fall began and target_y the fall
				// distance, so the fallen fraction takes scaley from 0.7 to 1.0 and scalex from 0
				// up to scaley.
				scaley = 0.7f + 0.3f*(ad.y-ad.start_y_gap)/ad.target_y;
				scalex = (ad.y-ad.start_y_gap)*1.0f/ad.target_y*scaley;
			} else {
				return;
			}
			break;
		}
		im.DrawImgSRotateCenterSize(ArrowImg, 4, ad.x, y, 90f, scalex, scaley);
	}

	public void Draw (boolean beFore) {
		for (int i=0;i<acount;i++) {
			Draw(adat[i],beFore);
		}
	}

	private void CheckHitByKingSkill (AData ad, int num) {
		FXGStack fxg;
		UnitData ud;
		
		for (int i=0;i<game.uProc.unitcount;i++) {
			ud = game.uProc.udat[i];
			// State 70 hits non-enemy units; any other state hits enemies.
			if (GameMain.GameState == 70) {
				if (ud.isEnemy) continue;
			} else {
				if (!ud.isEnemy) continue;
			}
			if (UnitAction.isCanTarget(ud)) {
				boolean checkContinue = false;
				// A unit already tagged with this projectile is skipped, so each projectile
				// damages a unit once; setting j to the count ends the scan.
				for (int j=0;j<ud.noneTargetArrowCount;j++) {
					if (ud.noneTargetArrow[j] == num+1000) {
						j= ud.noneTargetArrowCount;
						checkContinue = true;
					}
				}
				if (checkContinue==false) {
					if (ud.isGeneral)
						fxg = game.uProc.GeneralFXG[ud.unitStar][ud.kind];
					else
						fxg = game.uProc.SoldierFXG[ud.fxgnum];
					if (im.CheckCollision(fxg, (int)ud.x, (int)(GameInfo.GAME_UI_LINE_Y+ud.y), (int)ad.x, (int)ad.y, (int)ud.frame_now, ud.isEnemy!=true, ud.unitSize)) {
						if (GameMain.GameState == 70) {
							game.uProc.DamageUnit(ad, i, game.aProc.KingAtt*2.4f);
						} else {
							game.uProc.DamageUnit(ad, i, game.aProc.KingAtt*GameInfo.KingSkillPower[GameMain.mydata.KingType]);
						}
						UnitAction.InsertNoneTargetArrow(ud, num+1000);
					}
				}
			}
		}
	}

	private boolean Action (AData ad, int num) {
		switch (ad.mode) {
		case 0: // Order
			// Closes a tenth of the remaining gap each frame; e.g. a gap of 100 becomes 90, then
			// 81, until it is 1.5 or less.
			ad.y -= (ad.y - ad.target_y)/10;
			if (ad.y - ad.target_y <= 1.5f) {
				ad.mode = 1;
				ad.ypower = 0.15f;
				ad.start_y_gap = ad.y;
				// 70% fall to Game.HEIGHT with no landing effect; the rest stop just below
				// GAME_UI_LINE_Y and add an effect and screen shake.
				if (Utils.rand(100) < 70) {
					ad.finaly = Game.HEIGHT;
				} else {
					ad.finaly = GameInfo.GAME_UI_LINE_Y + 20+Utils.rand(15);
				}
				ad.target_y = ad.finaly - ad.y;
			}
			break;
		case 1: // FIRE
			// Speed starts at 0.15 and grows 15% per frame.
			ad.y += ad.ypower;
			ad.ypower*=1.15f;
			if (ad.y >= ad.finaly) {
				ad.y = ad.finaly;
				if (ad.finaly<Game.HEIGHT) {
					game.gUI.InsertEffect(2, ad.x, ad.y, Utils.rand(20)+80, 4);
					Game.VibPower += 10;
				}
				// Returning here skips the hit check, so the landing frame deals no damage.
				return true;
			}
			CheckHitByKingSkill(ad, num);
			break;
		}
		return false;
	}

	public void Action () {
		if (FireCount>0) {
			// FireDelay is reset to 0 after each spawn, so the pre-increment reaches 1 on every
			// call and one projectile spawns per call.
			if ((++FireDelay) >= 1) {
				FireCount--;
				FireDelay=0;
				InsertKingSkill();
			}
		}
		for (int i=0;i<acount;i++) {
			if (Action(adat[i], i)==true) {
				DeleteKingSkill(i);
				// Steps back because DeleteKingSkill moved the next entry into index i.
				i--;
			}
		}
	}
}
