/*
 * Runs per-frame behaviour for battle units stored in UnitData: movement and knockback in normal
 * and PVP play, animation frame advance, attack and skill triggers, status effects, buffs, damage
 * rolls and floating text. getMoveMax should run before the move methods each frame, because
 * history-mode UnitMove and UnitMove_PVP clamp x against the shared MOVE_MAX_MY and MOVE_MAX_ENEMY
 * it computes. isAttack and isSkill advance att_frame_now as the animation passes trigger frames,
 * while LastAttackCheck and LastSkillCheck read the next pending trigger without advancing it.
 */
package com.landetix.sd3.game;

import com.landetix.sd3.FontManager;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.PVP;
import com.landetix.sd3.Utils;
import com.landetix.string.Messages;

public class UnitAction
{
	/**
	 * Right-hand limit for non-enemy units: the smallest x of any counted enemy, starting from
	 * Game.WIDTH - 50.
	 */
	public static float MOVE_MAX_MY;
	public static float MOVE_MAX_ENEMY;
	
	/**
	 * Units in state 3 or 4 are skipped. Example: enemies at x 700 and 900 give MOVE_MAX_MY 700;
	 * with no non-enemy unit past 50, MOVE_MAX_ENEMY stays 50.
	 */
	public static void getMoveMax(UnitData ud[], int unit_count)
	{
		MOVE_MAX_MY    = Game.WIDTH - 50;
		MOVE_MAX_ENEMY = 50;
		
		for(int j=0; j<unit_count; j++)
		{
			if(ud[j].state == 3 || ud[j].state == 4)
				continue;
			
			if(ud[j].isEnemy == true)
			{
				if(ud[j].x < MOVE_MAX_MY)
					MOVE_MAX_MY = ud[j].x;
			}
			else
			{
				if(ud[j].x > MOVE_MAX_ENEMY)
					MOVE_MAX_ENEMY = ud[j].x;
			}
		}
	}
	
	/**
	 * Queues up to three text codes, each with its timer at 0; calls are dropped while three are
	 * queued or while Opt[3] is 0.
	 */
	public static void InsertOptStr(UnitData ud, int num)
	{
		if(ud.optStrCount < 3 && GameMain.mydata.Opt[3] != 0)
		{
			ud.optStr[ud.optStrCount][0] = num;
			ud.optStr[ud.optStrCount][1] = 0;
			
			ud.optStrCount++;
		}
	}
	/**
	 * Ages each entry by one per call. An entry is removed at 60 calls, or at once when Opt[3] is
	 * 0, by shifting later entries forward and rechecking the same index. A surviving entry makes
	 * the one before it age an extra tick until that one leads by at least 20.
	 */
	public static void OptStrPlay(UnitData ud)
	{
		if(ud.optStrCount > 0)
		{
			for(int i=0; i<ud.optStrCount; i++)
			{
				ud.optStr[i][1]++;
				
				if(ud.optStr[i][1] >= 60 || GameMain.mydata.Opt[3] == 0)
				{
					// 배열 한칸씩 앞으로 이동
					for(int j=i; j<2; j++)
					{
						ud.optStr[j][0] = ud.optStr[j+1][0];
						ud.optStr[j][1] = ud.optStr[j+1][1];
					}
					
					ud.optStrCount--; i--;
				}
				else
				{
					if(i > 0 && ud.optStr[i-1][1] < ud.optStr[i][1] + 20)
						ud.optStr[i-1][1]++;					
				}
			}
		}
	}
	
	/**
	 * Advances only when the unit is not frozen (unless in state 4) and not stunned, and returns
	 * true just on the call that reaches frame_end. With autoNext the overshoot wraps: start 0,
	 * end 10, now 9.5, step 1 gives 10.5, then 0.5; without it the frame holds at 10. frame_super
	 * cycles 0 to 89 on every call.
	 */
	public static boolean NextFrame(UnitData ud, float frame, boolean autoNext)
	{
		boolean result = false;
		ud.frame_super++;
		if(ud.frame_super >= 90)
			ud.frame_super = 0;
		
		if((ud.state == 4 || ud.iceFrame[0] <= 0) && ud.sturnFrame <= 0)
		{
			if(ud.frame_start == ud.frame_end)
				ud.frame_now = ud.frame_start;
			else
			{
				// A frame outside the current range, as after the range changes, restarts from
				// frame_start.
				if(ud.frame_now < ud.frame_start || ud.frame_now > ud.frame_end)
					ud.frame_now = ud.frame_start;
				
				ud.frame_now += frame;
				if(ud.frame_now >= ud.frame_end)
				{
					if(autoNext)
						ud.frame_now = ud.frame_start + (ud.frame_now - ud.frame_end);
					else
						ud.frame_now = ud.frame_end;
					
					ud.frame_show = (int)ud.frame_now;
					return true;
				}
			}
			ud.frame_show = (int)ud.frame_now;
		}
		else
			ud.frame_show = (int)ud.frame_now;

		return result;
	}
	
	// -------------------------------------------------
	
	public static int UnitMove(UnitData ud, boolean Move)
	{
		// Returns 1 after a walking step, -1 when there is no knockback and walking is off, frozen
		// or stunned, and 0 while knockback moved the unit.
		int result = 0;
		float movenow;
		
		if(ud.isEnemy)	movenow = -1;
		else			movenow =  1;
				
		// Knockback pushes against the facing set by movenow and decays by 0.15 per call; e.g.
		// power 3 moves the unit 3 back and leaves 2.85.
		if(ud.knockback_power > 0)
		{
			ud.x -= ud.knockback_power * movenow;
			ud.knockback_power -= 0.15f;
			
			if(ud.knockback_power < 0)
				ud.knockback_power = 0;
			
			// At either edge, an airborne unit (y_move nonzero) turns the remaining push into an
			// upward kick, screen vibration and a reversed bounce at two thirds strength; on the
			// ground the push just stops.
			if(ud.x >= 1150 || ud.x <= 50)
			{
				if(ud.y_move != 0)
				{
					ud.y_move -= ud.knockback_power / 2;
					Game.VibPower = (int)(ud.knockback_power / 2);
					ud.knockback_power = -ud.knockback_power / 1.5f;
				}
				else
					ud.knockback_power = 0;
			}
			if(GameMain.GameState == 70)
			{
				if(ud.x > Game.WIDTH - 50)
					ud.x = Game.WIDTH - 50;
			}
			else
			{
				if(ud.x < 50)
					ud.x = 50;
			}
		}
		else if(ud.knockback_power < 0)
		{
			// A negative value is that rebound: it carries the unit forward and shrinks by a
			// factor of 1.15 per call until it rises above -0.05.
			ud.x -= ud.knockback_power * movenow;
			ud.knockback_power /= 1.15f;
			
			if(ud.knockback_power >= -0.05f)
				ud.knockback_power = 0;
		}
		else if(Move && ud.iceFrame[0] <= 0 && ud.sturnFrame <= 0)
		{
			// Berserk doubles the step and slow halves it; when GameState is 70, non-enemy units
			// gain guild skill 2 as a percentage.
			float movePower = ud.move_speed * movenow;
			
			if(ud.berserkFrame > 0)
				movePower *= 2;

			if(ud.slowFrame > 0)
				movePower /= 2;
			
			if(GameMain.GameState == 70 && ud.isEnemy == false)
				movePower += (movePower * GuildSkill.GetSkillStat(2) / 100.0f);

			if(Game.isHistoryMode)
			{
				// 중보 유저 위치 3.5배
				if(ud.x < 50)
					movePower *= 3.5f;
				
				// 중보 웨이브 속도 적용
				float plusPower = WaveControl.historyWaveSpeed;
				// Enemies lose a flat 0.8 times the wave speed, while the player's units lose a
				// share that grows with x.
				if(ud.isEnemy)
					movePower -= 0.8f * plusPower;
				else
					movePower -= ud.x * (movePower * (0.8f * plusPower / 10.0f)) / 700.0f;
			}
			
			ud.x += movePower;

			// Outside -50 to 1250 the step is applied twice, so off-screen units move at double
			// speed.
			if(ud.x > 1250 || ud.x < -50)
			{
				ud.x += movePower;
			}
			
			// Speed ramps from a fifteenth of move_maxspeed by 5% per step up to the cap; e.g. max
			// 3 starts at 0.2 and needs about 56 steps.
			if(ud.move_speed < ud.move_maxspeed)
			{				
				if(ud.move_speed == 0)
					ud.move_speed = ud.move_maxspeed/15;

				ud.move_speed *= 1.05f;

				if(ud.move_speed > ud.move_maxspeed)
					ud.move_speed = ud.move_maxspeed;
			}
			
			if(Game.isHistoryMode)
			{
				if(ud.isEnemy && ud.x < MOVE_MAX_ENEMY)
					ud.x = MOVE_MAX_ENEMY;
				else if(ud.isEnemy == false && ud.x > MOVE_MAX_MY)
					ud.x = MOVE_MAX_MY;
			}
			
			if(ud.isEnemy == false && ud.x >= 1150)
				ud.x = 1150;
			
			result = 1;
		}
		else
			result = -1;
		
		return result;
	}
	
	/**
	 * In PVP, move_speed is signed. A negative value is pushback from Knockback_PVP and decays by
	 * a sixth (berserk) or a twenty-second each call, clearing above -0.4. A positive value grows
	 * by 20%, 2% (slow) or 5% per call in state 1, and decays by a twentieth while PVPState is 2.
	 */
	public static void UnitMove_PVP(UnitData ud)
	{
		// 죽지 않았는데 속도가 0이라면 속도를 채운다
		if(ud.state == 1 && ud.move_speed == 0 && ud.sturnFrame <= 0 && ud.iceFrame[0] <= 0 && ud.y == 0)
			ud.move_speed = ud.move_maxspeed / 10;
		
		float movespeed = ud.move_speed;
		
		if(ud.isEnemy)
			movespeed = -movespeed;
		
		// A state-3 unit moves only while its speed is zero or negative.
		if(ud.state != 3 || ud.move_speed <= 0)
			ud.x += movespeed;

		if(ud.move_speed < 0)
		{
			// Pushback stops at the arena margins 50 and PVP.WIDTH - 50.
			if(ud.x < 50)
			{
				ud.x = 50;
				ud.move_speed = 0;
			}
			else if(ud.x >= PVP.WIDTH - 50)
			{
				ud.x = PVP.WIDTH - 50;
				ud.move_speed = 0;
			}
		}
		else if(ud.move_speed > 0)
			if(ud.sturnFrame > 0 || ud.iceFrame[0] > 0)
				ud.move_speed = 0;
		
		if(ud.isEnemy && ud.x < MOVE_MAX_ENEMY)
			ud.x = MOVE_MAX_ENEMY;
		else if(ud.isEnemy == false && ud.x > MOVE_MAX_MY)
			ud.x = MOVE_MAX_MY;
		
		if(ud.move_speed < 0)
		{
			if(ud.berserkFrame > 0)
				ud.move_speed -= ud.move_speed / 6;
			else
				ud.move_speed -= ud.move_speed / 22;

			if(ud.move_speed >= -0.4f)
				ud.move_speed = 0;
		}
		else if(ud.state == 1)
		{
			if(PVP.PVPState == 2)
			{
				ud.move_speed -= ud.move_speed / 20;
				return;
			}
			
			if(ud.berserkFrame > 0)
				ud.move_speed *= 1.2f;
			else if(ud.slowFrame > 0)
				ud.move_speed *= 1.02f;
			else
				ud.move_speed *= 1.05f;
		}
		
		if(ud.move_speed >= ud.move_maxspeed)
			ud.move_speed = ud.move_maxspeed;
	}
	
	/**
	 * beTrayCurrent 1 moves right and anything else moves left. The unit speeds up only while more
	 * than 80 units of the leg remain and eases to no less than a third of max speed in the last
	 * 80. Returns true only on the final rightward leg once x reaches Game.WIDTH + 100.
	 */
	public static boolean BeTrayMove(UnitData ud)
	{
		boolean result = true;
		float current = -1;
		if(ud.beTrayCurrent == 1)
			current = 1;
		
		ud.x += ud.move_speed * current;
		
		// 스피드를 조정한다.
		if(ud.move_speed < ud.move_maxspeed)
		{
			if(ud.move_speed == 0)
				ud.move_speed = ud.move_maxspeed/15;
			
			// 시작위치에서 얼마후부터 스피드 상승
			if(ud.beTrayMoveLen > 80)
			{
				ud.move_speed *= 1.05f;
				
				if(ud.move_speed > ud.move_maxspeed)
					ud.move_speed = ud.move_maxspeed;
			}			
		}
		
		if(ud.beTrayState > 0 || ud.beTrayCurrent != 1 || ud.x < Game.WIDTH + 100)
		{
			// 끝나는 지점에서 슬로우
			if(ud.beTrayMoveLen <= 80)
			{
				ud.move_speed /= 1.05f;

				if(ud.move_speed < ud.move_maxspeed/3)
					ud.move_speed = ud.move_maxspeed/3;
			}
			
			ud.beTrayMoveLen -= ud.move_speed;
			if(ud.beTrayMoveLen <= 0)
				BeTrayMoveCurrent(ud, (ud.beTrayCurrent+1)%2);
			
			result = false;
		}
		
		return result;
	}
	
	// -------------------------------------------------
	
	public static boolean isCanTarget(UnitData ud)
	{
		// States 3, 4 and 7 and any unit left of x 0 cannot be targeted.
		if(ud.state == 3 || ud.state == 4 || ud.state == 7 || ud.x < 0)
			return false;
		
		return true;
	}
	
	/**
	 * Non-general units are told apart by grades 6 to 9; generals never match these checks.
	 */
	public static boolean isBeTray(UnitData ud)
	{ return (ud.isGeneral == false && ud.grade == 6); }	
	public static boolean isChungCha(UnitData ud)
	{ return (ud.isGeneral == false && ud.grade == 7); }	
	public static boolean isCatapult(UnitData ud)
	{ return (ud.isGeneral == false && ud.grade == 8); }	
	public static boolean isJungRan(UnitData ud)
	{ return (ud.isGeneral == false && ud.grade == 9); }	
	
	/**
	 * Each call uses up one beTrayState. When none remain, the unit heads right toward Game.WIDTH
	 * + 100; otherwise the leg is 400 plus Utils.rand of the room beyond 600 from the edge it
	 * heads toward, e.g. x 900 going left gives 400 + rand(300).
	 */
	public static void BeTrayMoveCurrent(UnitData ud, int current)
	{
		ud.beTrayState--;
		
		if(ud.beTrayState <= 0)
		{
			ud.beTrayCurrent = 1;
			ud.beTrayMoveLen = Game.WIDTH + 100;
		}
		else
		{
			ud.beTrayCurrent = current;
			
			// 이동 거리는 400 이상 랜덤
			if(current == 0)
				ud.beTrayMoveLen = 400 + Utils.rand((int)(ud.x - 600));
			else
				ud.beTrayMoveLen = 400 + Utils.rand((int)(Game.WIDTH - ud.x - 600));
		}
	}
	
	/**
	 * Trigger tables are indexed [kind][trigger][0 = frame, 1 = value]. Once the animation reaches
	 * the next trigger's frame, this returns that value and moves on, so each trigger fires once
	 * until att_frame_now is reset; otherwise it returns 0.
	 */
	public static int isAttack(UnitData ud)
	{
		int result = 0;
		int dat[][][];
		int maxcount;
		
		if(ud.isGeneral)
		{
			dat = GameMain.GDataAttFrame;
			maxcount = GameMain.GDataAttFrameCount[ud.kind];
		}
		else
		{
			dat = GameMain.SDataAttFrame; 
			maxcount = GameMain.SDataAttFrameCount[ud.kind];
		}
		
		if(ud.att_frame_now < maxcount && ud.frame_now >= dat[ud.kind][ud.att_frame_now][0])
		{
			result = dat[ud.kind][ud.att_frame_now][1];
			ud.att_frame_now++;
		}
		
		return result;
	}
	
	/**
	 * Same stepping for skills, but returns the trigger index or -1, and never fires while frozen
	 * or stunned.
	 */
	public static int isSkill(UnitData ud)
	{
		int result = -1;
		
		if(ud.att_frame_now < GameMain.GDataSkillFrameCount[ud.kind])
		{
			if(ud.iceFrame[0] <= 0 && ud.sturnFrame <= 0)
			{
				if(ud.frame_now >= GameMain.GDataSkillFrame[ud.kind][ud.att_frame_now][0])
				{
					result = ud.att_frame_now;
					ud.att_frame_now++;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Gives the frame of the next pending attack trigger, or 0 once all have fired.
	 */
	public static int LastAttackCheck(UnitData ud)
	{
		int result = 0;
		int maxcount;
		int dat[][][];
		
		if(ud.isGeneral)
		{
			dat = GameMain.GDataAttFrame;
			maxcount = GameMain.GDataAttFrameCount[ud.kind];
		}
		else
		{
			dat = GameMain.SDataAttFrame; 
			maxcount = GameMain.SDataAttFrameCount[ud.kind];
		}
		
		if(ud.att_frame_now < maxcount)
			result = dat[ud.kind][ud.att_frame_now][0];
		
		return result;
	}
	
	public static int LastSkillCheck(UnitData ud)
	{
		int result = -1;
		int maxcount = GameMain.GDataSkillFrameCount[ud.kind];
		
		if(ud.att_frame_now >= maxcount)
			result = -1;
		else
			result = ud.att_frame_now;
		
		return result;
	}
	
	/**
	 * Resistance is a percentage: power 20 with knockback_reg 25 leaves 15. Catapults take a
	 * fifth, and so does a unit already pushed harder, whose push then stays unchanged. A stronger
	 * hit adds to the push, halved if the current push exceeds 5, with the total capped at 30. A
	 * hit of 5 or more drops walk speed to a tenth of max.
	 */
	public static void Knockback(UnitData ud, float power)
	{
		if(ud.state == 5 || isBeTray(ud) || isChungCha(ud) || isJungRan(ud) || ud.berserkFrame > 0 || ud.shieldFrame > 0 || power <= 0)
			return;

		float knock_reg = ud.knockback_reg;
		if(GameMain.GameState == 70 && ud.isEnemy == false)
		{
			knock_reg += (knock_reg * GuildSkill.GetSkillStat(2) / 100.0f);
			
			if(knock_reg > 100)
				knock_reg = 100;
		}
		
		float knock = power - (power * knock_reg / 100.0f);
				
		if(isCatapult(ud))
			knock /= 5.0f;

		if(ud.knockback_power > knock)
			knock /= 5.0f;
		
		if(ud.knockback_power < knock)
		{
			if(ud.knockback_power > 5)
				knock /= 2.0f;
			
			ud.knockback_power += knock;
		}
		
		if(ud.knockback_power > 30)
			ud.knockback_power = 30;

		if(knock >= 5)
			ud.move_speed = ud.move_maxspeed/10;
	}
	
	/**
	 * Sets move_speed to the negated resisted power unless it is already lower, so overlapping
	 * hits take the strongest rather than stacking.
	 */
	public static void Knockback_PVP(UnitData ud, float power)
	{
		if(ud.state == 7 || ud.x < 50 || ud.x > PVP.WIDTH - 50 || ud.berserkFrame > 0 || ud.shieldFrame > 0)
			return;
		
		float knock = power - (power * ud.knockback_reg / 100.0f);
		
		if(ud.move_speed > -knock)
			ud.move_speed = -knock;
	}
	
	public static void Airbone_PVP(UnitData ud, float power)
	{ ud.y_move -= power / 10.0f; }
	
	public static void InsertNoneTargetArrow(UnitData ud, int num)
	{
		if(isChungCha(ud) || isCatapult(ud) || isJungRan(ud))
			ud.move_speed = ud.move_maxspeed/10;
		
		if(ud.noneTargetArrowCount < ud.noneTargetArrow.length)
		{
			ud.noneTargetArrow[ud.noneTargetArrowCount] = num;
			ud.noneTargetArrowCount++;
		}
	}
	
	/**
	 * A roll below reg_ice resists and queues text code 9. Otherwise frozen time accumulates up to
	 * 300, and iceFrame[1] resets only when starting from zero.
	 */
	public static void IceEffect(UnitData ud, int frame, int ranNum)
	{
		if(!isBeTray(ud))
		{
			// 빙결 저항 적용
			if(ranNum < ud.reg_ice)
				InsertOptStr(ud, 9);
			else
			{
				if(ud.iceFrame[0] == 0)
					ud.iceFrame[1] = 0;
				
				ud.iceFrame[0] += frame;

				if(ud.iceFrame[0] >= 300)
					ud.iceFrame[0] = 300;
			}
		}
	}
	
	public static void SturnEffect(UnitData ud, int frame, int ranNum)
	{
		if(!isBeTray(ud))
		{
			// 스턴 저항 적용
			if(ranNum < ud.reg_sturn)
				InsertOptStr(ud, 8);
			else
			{
				// Unlike ice, stun replaces the remaining time instead of adding to it.
				ud.sturnFrame = frame;
				
				if(ud.sturnFrame >= 300)
					ud.sturnFrame = 300;
				
				if(ud.state == 5)
					ud.state = 0;
			}
		}
	}

	/**
	 * Keeps the longer of the current and new slow; berserk units ignore slow.
	 */
	public static void SlowEffect(UnitData ud, int frame)
	{
		if(!isBeTray(ud) && ud.berserkFrame <= 0)
			if(ud.slowFrame < frame)
				ud.slowFrame = frame;
	}
	
	/**
	 * Renews only when 30 or fewer berserk frames remain and never while shielded; returns whether
	 * it applied.
	 */
	public static boolean BerserkEffect(UnitData ud, int frame)
	{
		boolean result = false;
		if(!isBeTray(ud) && ud.shieldFrame <= 0)
		{
			// 광폭화 남은 시간이 30 이하일 때만 적용
			if(ud.berserkFrame <= 30)
			{
				if(ud.berserkFrame < frame)
					ud.berserkFrame = frame;
				
				result = true;
			}
		}
			
		
		return result;
	}

	/**
	 * Applies only once shieldFrame is at -150 or below and never while berserk; returns whether
	 * it applied.
	 */
	public static boolean ShieldEffect(UnitData ud, int frame)
	{
		boolean result = false;
		if(!isBeTray(ud) && ud.berserkFrame <= 0)
		{
			// shieldFrame이 -150 이하일 때만 적용
			if(ud.shieldFrame <= -150)
			{
				if(ud.shieldFrame < frame)
					ud.shieldFrame = frame;
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * Type 0 raises and type 1 lowers damage by BuffDat percent. The result then drops a tenth and
	 * gains Utils.rand of a fifth; e.g. 100 with type 0 and 20 becomes 120, then 108 + rand(24).
	 */
	public static float GetRanDamage(int BuffType, float BuffDat, float damage)
	{
		switch(BuffType)
		{
			case 0:
				damage += damage * BuffDat / 100.0f;
				break;
			case 1:
				damage -= damage * BuffDat / 100.0f;
				break;
		}
		
		return damage - damage / 10 + Utils.rand((int)(damage / 5.0f));
	}
	
	public static void Buff(UnitData ud, int BuffType, int delay, float dat)
	{
		// Only one buff at a time: the call is ignored unless buffType is -1.
		if(ud.buffType == -1)
		{
			ud.buffType = BuffType;
			ud.buffFrame = 0;
			ud.buffEndFrame = delay;
			ud.buffDat = dat;
			
			ud.buffSize = 0;
			ud.buffY = 0;
			ud.buffAniState = 0;
			ud.buffAlpha = 1;
		}
	}
	
	/**
	 * Text under 80 wide at font size 32 gets box 59 and delay 75; wider text gets box 58 and
	 * delay 100.
	 */
	public static void UnitMent(UnitData ud, String str)
	{
		ud.ment = str;
		ud.mentState = 0;
		ud.mentSize = 0;
		
		FontManager.SetFontSize(32);		
		
		if((int)FontManager.GetStrWidth_NoneCheck(ud.ment, -3) < 80)
		{
			ud.mentBox = 59;
			ud.mentDelay = 75;
		}
		else
		{
			ud.mentBox = 58;
			ud.mentDelay = 100;
		}			
	}
	
	public static void PassiveUse(UnitData ud)
	{
		// Shows the passive skill's name with the same box rule as UnitMent.
		ud.ment = Messages.getString(GameInfo.GeneralPassiveSkillName[ud.PassiveType]);
		ud.mentState = 0;
		ud.mentSize = 0;
		
		FontManager.SetFontSize(32);		
		if((int)FontManager.GetStrWidth_NoneCheck(ud.ment, -3) < 80)
		{
			ud.mentBox = 59;
			ud.mentDelay = 75;
		}
		else
		{
			ud.mentBox = 58;
			ud.mentDelay = 100;
		}			
	}
	
	public static void PassiveUseDouble(UnitData ud, int type)
	{
		// PassiveType is offset by 29 to index PassiveDoubleMent, so it must be at least 29.
		ud.ment = GameInfo.PassiveDoubleMent[ud.PassiveType-29][type];
		ud.mentState = 0;
		ud.mentSize = 0;
		
		FontManager.SetFontSize(32);		
		if((int)FontManager.GetStrWidth_NoneCheck(ud.ment, -3) < 80)
		{
			ud.mentBox = 59;
			ud.mentDelay = 75;
		}
		else
		{
			ud.mentBox = 58;
			ud.mentDelay = 100;
		}			
	}
}
