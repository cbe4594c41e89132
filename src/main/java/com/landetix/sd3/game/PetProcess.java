/*
 * Runs up to two combat pets for the current king type: slot 0 and slot 1 each take a pet index
 * from GameMain.mydata.PetSlot, or stay empty when it is negative. SetPet computes each pet's
 * position and attack stats. LoadPet queues the pet animations and DeletePet frees them, so
 * LoadPet must run before DrawPets or any action that reads PetFXG. Each tick ActionPets advances
 * a pet's frame and plays sounds, then either runs a stay behaviour that moves or waits for a
 * target, or, in the action state, fires the effect tied to its trigger frames. AttInfo[0] picks
 * the behaviour: melee hits, arrows, dropped food or heals.
 */
package com.landetix.sd3.game;

import com.landetix.image.FXGData;
import com.landetix.image.FXGImageData;
import com.landetix.image.FXGStack;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.game.gamedata.PETData;
import com.landetix.sound.Sound;

/**
 * pdat holds per-slot runtime values and PET the pet definitions, both indexed by slot 0 or 1; a
 * null PET entry marks an empty slot that DrawPets and ActionPets skip.
 */
public class PetProcess {
	Game game;
	ImageProcess im;
	PetData[] pdat;
	PETData[] PET;
	FXGStack[] PetFXG;
	/**
	 * Scratch list for AttackEnemy: each row holds an enemy's unit index and x, both as floats so
	 * the pair can be swapped together while sorting.
	 */
	float[][] AttCheck = new float[30][2];
	/**
	 * These three public pairs are cleared and filled by SetPetExStat; each index is a separate
	 * option, not a slot.
	 */
	public float[] petHPPlus = new float[2];
	public float[] petReg = new float[2];
	public float[] petAttOpt = new float[2];

	public PetProcess(Game g) {
		game = g;
		im = game.im;
		pdat = new PetData[2];
		for (int i = 0; i < 2; i++)
			pdat[i] = new PetData();
		PET = new PETData[2];
	}

	public void SetPet() {
		for (int i = 0; i < 2; i++) {
			// A negative slot value means the slot has no pet.
			int num = GameMain.mydata.PetSlot[GameMain.mydata.KingType][i];
			if (num>=0) {
				PET[i] = GameMain.PData[i][num];
				SetState(i,0);
				pdat[i].PetTab = i;
				pdat[i].PetNum = num;
				// Slot 0 starts at x 260 and slot 1 at x 90; y is stored relative to
				// GameInfo.GAME_UI_LINE_Y, which DrawPet adds back, so slot 0 is drawn at 165.
				if (i == 0) {
					pdat[i].x = 260;
					pdat[i].y = 165-GameInfo.GAME_UI_LINE_Y;
				} else {
					pdat[i].x = 90;
					pdat[i].y = 0;
				}
				// Base damage plus level times per-level growth, e.g. AttInfo[1] 50, level 3 and
				// AttInfo[2] 10 give 80.
				pdat[i].AttDamage=PET[i].AttInfo[1]+GameMain.mydata.PetLevel[GameMain.mydata.KingType][i][num]*PET[i].AttInfo[2];
				// The first attack becomes ready after a quarter of the normal AttSpeed delay.
				pdat[i].AttDelay=PET[i].AttSpeed/4;
				pdat[i].SturnPersent=(int)PetInfo.GetPetStat(GameMain.mydata.KingType,12,0);
				pdat[i].IcePersent=(int)PetInfo.GetPetStat(GameMain.mydata.KingType,14,0);
				pdat[i].SlowPersent=(int)PetInfo.GetPetStat(GameMain.mydata.KingType,8,0);
				pdat[i].BerserkPersent=(int)PetInfo.GetPetStat(GameMain.mydata.KingType,5,0);
				pdat[i].ShieldPersent=(int)PetInfo.GetPetStat(GameMain.mydata.KingType,6,0);
				pdat[i].movePower=0;
				// AreaDamage is derived before SetPetExStat and the relic bonus change AttDamage,
				// so it uses the unboosted value.
				pdat[i].AreaDamage=PetInfo.GetPetStat(GameMain.mydata.KingType,10,pdat[i].AttDamage);
			} else {
				PET[i] = null;
			}
		}
		// Must follow the base stats above, because SetPetExStat adds to AttDamage and AreaDamage
		// instead of replacing them.
		SetPetExStat();
		for (int i = 0; i < 2; i++) {
			int num = GameMain.mydata.PetSlot[GameMain.mydata.KingType][i];
			if (num>=0) {
				// Relic stat 8 is in hundredths of a percent: 1500 adds 15%, turning 80 into 92.
				pdat[i].AttDamage+=pdat[i].AttDamage*(game.RelicOptStat[8]/10000.f);
			}
		}
	}

	/**
	 * Applies the extended options of pet number 10 in either slot: a flat damage bonus, then
	 * effects keyed by slot and petExType. The public arrays are cleared on each call, but
	 * AttDamage, AreaDamage and game.aProc.KingAtt are added to, so each call stacks on their
	 * current values.
	 */
	private void SetPetExStat() {
		petHPPlus[1]=petHPPlus[0]=0;
		petReg[1]=petReg[0]=0;
		petAttOpt[1]=petAttOpt[0]=0;
		for (int i = 0; i < 2; i++) {
			int num = GameMain.mydata.PetSlot[GameMain.mydata.KingType][i];
			if (num>=0) {
				if (num==10) {
					if (GameMain.mydata.petExType[i]>0) {
						// Types 1 and 4 get level times per-level growth; the other types get ten
						// extra levels, e.g. level 5 with growth 10 adds 50 or 150.
						if (GameMain.mydata.petExType[i]!=1 && GameMain.mydata.petExType[i]!=4)
							pdat[i].AttDamage+=(GameMain.mydata.petExLevel[i]+10)*PET[i].AttInfo[2];
						else
							pdat[i].AttDamage+=GameMain.mydata.petExLevel[i]*PET[i].AttInfo[2];
						int exLevel=GameMain.mydata.petExLevel[i];
						if (exLevel>10)
							exLevel=(int)0;
						// Slot 0 options change area damage, king attack, revival and HP bonus;
						// slot 1 options only fill petReg and petAttOpt, and its types 1 and 4 add
						// nothing beyond the damage bonus.
						switch (i) {
						case 0:
							switch (GameMain.mydata.petExType[i]) {
							case 1:
								pdat[i].AreaDamage+=exLevel*4;
								break;
							case 2:
								pdat[i].AreaDamage+=40;
								game.aProc.KingAtt+=exLevel*4;
								break;
							case 3:
								pdat[i].AreaDamage+=40;
								pdat[i].AttDamage+=PetInfo.PetEx_Stat[2][0]*exLevel;
								break;
							case 4:
								// Types 4 to 6 overwrite index 2 of game.GeneralRevival_By_Pet
								// rather than adding to it.
								game.GeneralRevival_By_Pet[2]=exLevel*5;
								break;
							case 5:
								game.GeneralRevival_By_Pet[2]=50;
								petHPPlus[0]=exLevel*3;
								break;
							case 6:
								game.GeneralRevival_By_Pet[2]=50;
								petHPPlus[1]=exLevel*4;
								break;
							}							
							break;
						case 1:
							switch (GameMain.mydata.petExType[i]) {
							case 2:
								petReg[0]=exLevel*100;
								break;
							case 3:
								petReg[1]=exLevel*200;
								break;
								
							case 5:
								petAttOpt[0]=exLevel*100;
								break;
							case 6:
								petAttOpt[1]=exLevel*100;
								break;
							}								
						}
					}
				}
			}
		}
	}
	/**
	 * Queues animation data for each filled slot and refreshes PET and the starting state; unlike
	 * SetPet it sets no position or base damage, yet it still calls SetPetExStat.
	 */
	public void LoadPet() {
		PetFXG = new FXGStack[2];
		for (int i = 0; i < 2; i++) {
			int num = GameMain.mydata.PetSlot[GameMain.mydata.KingType][i];
			if (num>=0) {
				PET[i] = GameMain.PData[i][num];
				SetState(i,0);
				pdat[i].PetTab = i;
				pdat[i].PetNum = num;
				if (i == 0) {
					PetFXG[0] = new FXGStack();
					// Resources are found by offset from raw.pet000 for slot 0 and raw.pet100 for
					// slot 1, so pet files need consecutive resource IDs in pet-number order.
					GameMain.InsertLoading(PetFXG[0],BaseActivity.getResourceID("raw.pet000")+num);
				} else {
					PetFXG[1] = new FXGStack();
					GameMain.InsertLoading(PetFXG[1],BaseActivity.getResourceID("raw.pet100")+num);
				}
			} else {
				PET[i] = null;
			}
		}
		SetPetExStat();
	}

	/**
	 * After this PetFXG is null, so nothing may draw or drop food until LoadPet rebuilds it.
	 */
	public void DeletePet() {
		ImageLoader.DeleteFXG(PetFXG[0]);
		ImageLoader.DeleteFXG(PetFXG[1]);
		PetFXG=null;
	}
	/**
	 * PET[num].Frame[State] holds the first and last frame of that state; entering a state always
	 * restarts at its first frame.
	 */
	private void SetState(int num, int State) {
		pdat[num].State = State;
		pdat[num].Frame = PET[num].Frame[State][0];
	}

	/**
	 * Past the end of the range, a food pet (AttInfo[0] 2) alternates between stay and action by
	 * itself; other pets loop the stay range and return from action to stay.
	 */
	private void PetFrameCheck(int num) {
		pdat[num].Frame++;
		if (pdat[num].Frame > PET[num].Frame[pdat[num].State][1]) {
			if (PET[num].AttInfo[0] == 2) {
				if (pdat[num].State == 0) {
					SetState(num,1);
				} else {
					SetState(num,0);
				}
			} else {
				if (pdat[num].State == 0) {
					pdat[num].Frame = PET[num].Frame[pdat[num].State][0];
				} else {
					SetState(num,0);
				}
			}
		}
	}

	/**
	 * Ranged stay behaviour: keeps the nearest on-screen enemy 200 to 250 units ahead, backing
	 * away when closer and advancing when farther. Inside that window it drifts toward the middle
	 * until AttDelay reaches zero, then stops, remembers the target x and starts the attack.
	 */
	private void PetRangeFind(int num) {
		float minX = 9999;
		final float attRange=200;
		final float attWid=50;
		for (int i = 0; i < game.uProc.unitcount; i++) {
			UnitData ud = game.uProc.udat[i];
			if (ud.isEnemy) {
				if (ud.state != 3 && ud.state != 4 && ud.state != 5) {
					// Enemies at or beyond Menu.WIDTH are ignored here, though FireArrowPet does
					// not filter them.
					if (ud.x>=Menu.WIDTH) continue;
					if(UnitAction.isBeTray(ud)) continue;
					if (ud.x < minX) {
						minX = ud.x;
					}
				}
			}
		}
		// With no living enemy the pet holds still and AttDelay is not counted down.
		if (minX >= 9999)
			return;
		
		if (minX< pdat[num].x + attRange) {
			// A forward speed is divided by 1.2 then grown by 1.1, a net slowdown to about 0.92
			// per tick; a small speed snaps to -0.5 and grows 10% per tick up to -8, e.g. from
			// rest -0.55, then -0.605.
			if (pdat[num].movePower >= 0.5f) {
				pdat[num].movePower /= 1.2f;
			} else if (pdat[num].movePower > -0.5f) {
				pdat[num].movePower = -0.5f;
			}
			pdat[num].movePower *= 1.1f;
			if (pdat[num].movePower < -8.f) {
				pdat[num].movePower = -8.f;
			}
				
			pdat[num].x += pdat[num].movePower;
		} else if (minX>=pdat[num].x + attRange && minX<= pdat[num].x + attRange+attWid) {
			if (pdat[num].AttDelay>0) {
				if (minX<pdat[num].x + attRange+(attWid/2)) {
					if (pdat[num].movePower >= 0.2f) {
						pdat[num].movePower /= 1.1f;
					} else if (pdat[num].movePower > -0.2f) {
						pdat[num].movePower = -0.2f;
					}
					pdat[num].movePower *= 1.1f;
					if (pdat[num].movePower < -2.f) {
						pdat[num].movePower = -2.f;
					}
					pdat[num].x += pdat[num].movePower;
					// At or left of x 90 the speed is zeroed, so the next tick restarts from the
					// 0.2 minimum.
					if (pdat[num].x<=90)
						pdat[num].movePower=0;
				} else {
					if (pdat[num].movePower <= -0.2f) {
						pdat[num].movePower /= 1.1f;
					} else if (pdat[num].movePower < 0.2f) {
						pdat[num].movePower = 0.2f;
					}
					pdat[num].movePower *= 1.1f;
					if (pdat[num].movePower >= 2.f) {
						pdat[num].movePower = 2.f;
					}
					pdat[num].x += pdat[num].movePower;
				}
			} else {
				// The attack animation then plays; FireArrowPet later aims at LastTargetX or any
				// nearer enemy.
				pdat[num].movePower = 0;
				pdat[num].LastTargetX=minX;
				SetState(num,1);
				pdat[num].AttDelay=PET[num].AttSpeed;
			}
		} else {
			if (pdat[num].movePower <= -0.5f) {
				pdat[num].movePower /= 1.2f;
			} else if (pdat[num].movePower < 0.5f) {
				pdat[num].movePower = 0.5f;
			}
			pdat[num].movePower *= 1.1f;
			if (pdat[num].movePower >= 8.f) {
				pdat[num].movePower = 8.f;
			}
			
			pdat[num].x += pdat[num].movePower;
		}
		// The delay only counts down while game.DontMoveUnit is zero or less, so a freeze pauses
		// the attack timer.
		if (game.DontMoveUnit <= 0) {
			if (pdat[num].AttDelay>0) {
				pdat[num].AttDelay--;
			}
		}
	}

	/**
	 * Healer stay behaviour: targets the living ally with the lowest HP percentage that lacks buff
	 * type 2, or follows the frontmost ally when none qualifies, and keeps that x 100 to 150 units
	 * ahead. The strict comparison means only allies below 100 percent qualify, e.g. 30 of 120 HP
	 * gives 25.
	 */
	private void PetHealFind(int num) {
		float minHPper = 100;
		final float attRange=100;
		final float attWid=50;
		float XMax=0;
		pdat[num].Att_Target=-1;
		for (int i = 0; i < game.uProc.unitcount; i++) {
			UnitData ud = game.uProc.udat[i];
			if (!ud.isEnemy) {
				if (ud.state != 3 && ud.state != 4 && ud.state != 5) {
					if (ud.x>XMax) {
						XMax=ud.x;
					}

					if (ud.buffType!=2) {
						float HPper = (100f * ud.hp[0]) / ud.hp[1];
						if (HPper < minHPper) {
							minHPper = HPper;
							pdat[num].Att_Target=i;
						}
					}
				}
			}
		}
		float targetX;
		if (pdat[num].Att_Target<0)
			targetX=XMax;
		else
			targetX=game.uProc.udat[pdat[num].Att_Target].x;
		// The goal is never left of 360, which keeps the healer from chasing allies behind x 260.
		if (targetX<260+attRange) targetX=260+attRange;
		if (targetX< pdat[num].x + attRange) {
			if (pdat[num].movePower >= 0.5f) {
				pdat[num].movePower /= 1.2f;
			} else if (pdat[num].movePower > -0.5f) {
				// Unlike PetRangeFind, small speeds are shifted by 0.5 rather than set to it, and
				// the cap is 2.67 with a target but 1.6 while only following.
				pdat[num].movePower -= 0.5f;
			}
			pdat[num].movePower *= 1.1f;
			if (pdat[num].Att_Target>=0) {
				if (pdat[num].movePower < -2.6666667f) {
					pdat[num].movePower = -2.6666667f;
				}
			} else if (pdat[num].movePower < -1.6f) {
				pdat[num].movePower = -1.6f;
			}
			pdat[num].x += pdat[num].movePower;
		} else if (targetX>=pdat[num].x + attRange && targetX<= pdat[num].x + attRange+attWid) {
			if (pdat[num].AttDelay>0) {
				if (targetX<pdat[num].x + attRange+(attWid/2)) {
					// At or left of x 260 the healer stops instead of backing off further.
					if (pdat[num].x>260) {
						if (pdat[num].movePower >= 0.2f) {
							pdat[num].movePower /= 1.1f;
						} else if (pdat[num].movePower > -0.2f) {
							pdat[num].movePower -= 0.2f;
						}
						pdat[num].movePower *= 1.1f;
						if (pdat[num].movePower < -2.f) {
							pdat[num].movePower = -2.f;
						}
						pdat[num].x += pdat[num].movePower;
					} else {
						pdat[num].movePower = 0;
					}
				} else {
					if (pdat[num].movePower <= -0.2f) {
						pdat[num].movePower /= 1.1f;
					} else if (pdat[num].movePower < 0.2f) {
						pdat[num].movePower += 0.2f;
					}
					pdat[num].movePower *= 1.1f;
					if (pdat[num].movePower >= 2.f) {
						pdat[num].movePower = 2.f;
					}
					pdat[num].x += pdat[num].movePower;
				}
			} else {
				// Without an injured target an elapsed delay starts no heal; the pet just glides
				// to a stop.
				if (pdat[num].Att_Target>=0) {
					pdat[num].movePower = 0;
					pdat[num].LastTargetX=targetX;
					SetState(num,1);
					pdat[num].AttDelay=PET[num].AttSpeed;
				} else {
					pdat[num].movePower /= 1.2;
					pdat[num].x += pdat[num].movePower;
				}
			}
		} else if (targetX>pdat[num].x + attRange+attWid) {
			if (pdat[num].movePower <= -0.5f) {
				pdat[num].movePower /= 1.2f;
			} else if (pdat[num].movePower < 0.5f) {
				pdat[num].movePower += 0.5f;
			}
			pdat[num].movePower *= 1.1f;
			if (pdat[num].Att_Target>=0) {
				if (pdat[num].movePower >= 2.6666667f) {
					pdat[num].movePower = 2.6666667f;
				}
			} else if (pdat[num].movePower >= 1.6f) {
				pdat[num].movePower = 1.6f;
			}
			pdat[num].x += pdat[num].movePower;
		} else {
			pdat[num].movePower/=1.2f;
		}

		if (game.DontMoveUnit <= 0) {
			if (pdat[num].AttDelay>0) {
				pdat[num].AttDelay--;
			}
		}
	}

	/**
	 * On the heal trigger frame, picks among living allies from 200 units behind to 300 ahead of
	 * the pet the one with the lowest HP percentage below 100 and without buff type 2; this can
	 * differ from the ally chosen while moving.
	 */
	private void Heal(int num) {
		float minHPper = 100;
		final float attRange=-200;
		final float attWid=500;
		pdat[num].Att_Target=-1;
		
		for (int i = 0; i < game.uProc.unitcount; i++) {
			UnitData ud = game.uProc.udat[i];
			if (!ud.isEnemy) {
				if (ud.state != 3 && ud.state != 4 && ud.state != 5) {
					if (ud.buffType!=2) {
						if (ud.x<pdat[num].x + attRange) {continue;}
						if (ud.x>pdat[num].x + attRange+attWid) {continue;}
						float HPper = (100f * ud.hp[0]) / ud.hp[1];
						if (HPper < minHPper) {
							minHPper = HPper;
							pdat[num].Att_Target=i;
						}
					}
				}
			}
		}
		if (pdat[num].Att_Target>=0) {
			// AttDamage is divided by the heal effect's frame count minus one; with 300 damage and
			// an 11-frame effect, 30 is passed along with a count of 10.
			UnitAction.Buff(game.uProc.udat[pdat[num].Att_Target],2,game.gUI.HealEffect.fxgcount-1,pdat[num].AttDamage/(game.gUI.HealEffect.fxgcount-1));
			// Berserk and shield are rolled independently against their own percentages from
			// SetPet.
			if (Utils.rand(100)<pdat[num].BerserkPersent) {
				UnitAction.BerserkEffect(game.uProc.udat[pdat[num].Att_Target],120);
			}
			if (Utils.rand(100)<pdat[num].ShieldPersent) {
				UnitAction.ShieldEffect(game.uProc.udat[pdat[num].Att_Target],120);
			}
		}
	}

	
	/**
	 * Aims at LastTargetX, saved when the attack began, unless a living enemy is now closer; no
	 * screen limit applies.
	 */
	private void FireArrowPet(int num) {
		float minX = pdat[num].LastTargetX;
		for (int i = 0; i < game.uProc.unitcount; i++) {
			UnitData ud = game.uProc.udat[i];
			if (ud.isEnemy) {
				if (ud.state != 3 && ud.state != 4 && ud.state != 5) {
					if(UnitAction.isBeTray(ud)) continue;
					if (ud.x < minX) {
						minX = ud.x;
					}
				}
			}
		}
		game.aProc.InsertPetArrow(pdat[num],minX);
	}

	/**
	 * Melee stay behaviour: scans only once the delay has elapsed, or every tick while
	 * game.DontMoveUnit is above zero. PET[num].AttRange is compared with enemy x directly, not
	 * with the distance from the pet.
	 */
	private void PetFindEnemy(int num) {
		if (game.DontMoveUnit > 0 || pdat[num].AttDelay<=0) {
			for (int i = 0; i < game.uProc.unitcount; i++) {
				UnitData ud = game.uProc.udat[i];
				if (ud.isEnemy) {
					if (ud.state != 3 && ud.state != 4 && ud.state != 5) {
						if(UnitAction.isBeTray(ud)) continue;
						if (ud.x < PET[num].AttRange) {
							SetState(num,1);
							return;
						}
					}
				}
			}
			// Nothing in reach: wait 6 ticks before scanning again.
			pdat[num].AttDelay=6;
		} else {
			pdat[num].AttDelay--;
		}
	}
	
	/**
	 * Hits up to AttCount of the leftmost enemies whose x is below the pet's x plus AttRange plus
	 * 40, then resets the delay. ActionPetAction calls it on both trigger frames, so one animation
	 * can hit twice.
	 */
	private void AttackEnemy(int num, int AttCount) {
		int AttC = 0;
		for (int i = 0; i < game.uProc.unitcount; i++) {
			UnitData ud = game.uProc.udat[i];
			if (ud.isEnemy) {
				if (ud.state != 3 && ud.state != 4 && ud.state != 5) {
					if(UnitAction.isBeTray(ud)) continue;
					if (ud.x < pdat[num].x + PET[num].AttRange+40) {
						AttCheck[AttC][0] = i;
						AttCheck[AttC][1] = ud.x;
						AttC++;
					}
				}
			}
		}
		// Sorts rows by x, moving index and x together, so the first rows are the nearest enemies.
		for (int i = 0; i < AttC; i++) {
			for (int j = i; j < AttC; j++) {
				if (AttCheck[i][1] > AttCheck[j][1]) {
					float c;
					c = AttCheck[i][0];
					AttCheck[i][0] = AttCheck[j][0];
					AttCheck[j][0] = c;
					c = AttCheck[i][1];
					AttCheck[i][1] = AttCheck[j][1];
					AttCheck[j][1] = c;
				}
			}
		}
		int CheckCount = AttC;
		if (CheckCount > AttCount)
			CheckCount = AttCount;
		if (CheckCount > 0) {
			for (int i = 0; i < CheckCount; i++) {
				// Half of AttKnockBack plus a random part up to the other half, turned into a
				// fraction and scaled by 0.8; with 100 it is roughly 0.4 to 0.8.
				float KnockBackPower = ((PET[num].AttKnockBack / 2f) + Utils
						.rand(PET[num].AttKnockBack / 2)) / 100;
				KnockBackPower *= .8f;
				
				game.uProc.DamageUnitByPet((int) AttCheck[i][0], 
										pdat[num].AttDamage, KnockBackPower,pdat[num].SturnPersent,pdat[num].IcePersent);
			}
		}
		pdat[num].AttDelay=PET[num].AttSpeed;
	}

	/**
	 * Finds the part of the current animation frame whose image number equals PET[num].Frame[3][1]
	 * and drops the food there; if none matches, x and y stay 0.
	 */
	private void InsertFood(int num) {
		FXGStack fxg = PetFXG[num];
		FXGData fd = fxg.fd[pdat[num].Frame];
		float x = 0, y = 0;
		for (int i = 0; i < fd.imgcount; i++) {
			FXGImageData id = fd.id[i];
			if (id.imgnum == PET[num].Frame[3][1]) {
				x = pdat[num].x + id.x + id.sx;
				y = pdat[num].y + id.y + id.sy;
				i = fd.imgcount;
			}
		}
		// GAME_UI_LINE_Y is added back because pet y is stored relative to it.
		game.gUI.InsertItemEffect(0,x,y+GameInfo.GAME_UI_LINE_Y,pdat[num].AttDamage,PET[num].Frame[3][1]);
	}

	private void DrawPet(int num) {
		// A negative speed means moving left, so the mirrored draw is used.
		if (pdat[num].movePower < 0) {
			im.DrawFXGDir(PetFXG[num], pdat[num].x, pdat[num].y+GameInfo.GAME_UI_LINE_Y,
					pdat[num].Frame);
		} else {
			im.DrawFXG(PetFXG[num], pdat[num].x, pdat[num].y+GameInfo.GAME_UI_LINE_Y,
					pdat[num].Frame);
		}
	}

	public void DrawPets() {
		for (int i = 0; i < 2; i++) {
			if (PET[i] != null) {
				DrawPet(i);
			}
		}
	}

	// ////////////////////////////////////////////////////////////////////////////////
	// ACTION
	// ////////////////////////////////////////////////////////////////////////////////

	private void ActionPetStay(int num) {
		switch (PET[num].AttInfo[0]) {
		case 0:// 사거리만큼 안으로 들어오면 쥐어팸 넉백0.8
			PetFindEnemy(num);
			break;
		case 1:// 불꽃총
			PetRangeFind(num);
			break;
		case 2:// 비상식량..
		// Food pets need no stay behaviour, since PetFrameCheck switches them into action on its
		// own.
		break;
		case 3:// 힐러
			PetHealFind(num);
		break;
		}
	}
	/**
	 * Three pet numbers sound on fixed frames in any state; in the action state melee and healer
	 * pets sound on the first trigger frame, the melee sound chosen by pet number.
	 */
	private void PetAttackSound(int num) {
		switch(pdat[num].PetNum) {
		case 4:
			if (pdat[num].Frame==565) {
				Sound.PlayEffSnd(52);
			}
			break;
		case 6:
			if (pdat[num].Frame==606) {
				Sound.PlayEffSnd(53);
			}
		break;
		case 7:
			if (pdat[num].Frame==575) {
				Sound.PlayEffSnd(54);
			}
		break;
		}
		if (pdat[num].State==1) {
			switch (PET[num].AttInfo[0]) {
			case 0:// 사거리만큼 안으로 들어오면 쥐어팸 넉백0.8
				if (pdat[num].Frame==PET[num].Frame[3][0]) {
					switch (pdat[num].PetNum) {
					case 8:
						Sound.PlayEffSnd(50);
					break;
					case 9:
					case 10:
						Sound.PlayEffSnd(51);
					break;
					default:
						Sound.PlayEffSnd(49);
						break;
					}
				}
				break;
			case 3:// 힐러
				if (pdat[num].Frame==PET[num].Frame[3][0]) {
					Sound.PlayEffSnd(48);
				}
				break;
			}
		}

	}

	/**
	 * Trigger frames come from PET[num].Frame[3]: melee acts on both entries, other types only on
	 * the first. The frame has already advanced this tick, so each trigger fires once per
	 * animation pass.
	 */
	private void ActionPetAction(int num) {
		switch (PET[num].AttInfo[0]) {
		case 0:// 사거리만큼 안으로 들어오면 쥐어팸 넉백0.8
			if (pdat[num].Frame == PET[num].Frame[3][0]
					|| pdat[num].Frame == PET[num].Frame[3][1]) {
				AttackEnemy(num,PET[num].AttCount);
			}
			break;
		case 1:// 불꽃총
			if (pdat[num].Frame == PET[num].Frame[3][0])
				FireArrowPet(num);
			break;
		case 2:// 비상식량 아이템떨구기
			if (pdat[num].Frame == PET[num].Frame[3][0])
				InsertFood(num);
			break;
		case 3:// 힐러: 범위 안에서 체력 비율이 가장 낮은 아군 회복
			if (pdat[num].Frame == PET[num].Frame[3][0])
				Heal(num);
			break;
		}
	}

	/**
	 * The frame advances before sounds and behaviour, so a state entered from a stay behaviour is
	 * first checked on the next tick, one frame past its start.
	 */
	public void ActionPets() {
		for (int i = 0; i < 2; i++) {
			if (PET[i] != null) {
				int num = i;
				PetFrameCheck(num);
				PetAttackSound(num);
				switch (pdat[num].State) {
				case 0:
					ActionPetStay(num);
					break;
				case 1:
					ActionPetAction(num);
					break;
				}
			}
		}
	}
}
