package com.landetix.sd3.game;

/**
 * Mutable per-unit battle state. Every field is public or package-visible, and Copy must list each
 * one, or a copy keeps the destination's old value.
 */
public class UnitData {													// Unit Property

	public boolean	isEnemy;
	public boolean	isGeneral;
	public boolean	isSeize;										// 왕에 의한 장악상태
	public boolean	isSprite;

	
	public int		unitStar;										// 유닛의 별갯수
	public int		PassiveType;		// 보유 패시브 리스트	
	public int		PassiveValue;		// 보유 패시브 Value 값 리스트
	public int		PassiveValue1;		// 보유 패시브 Value 값 리스트1
	public int		PassiveCount;		// 보유 패시브 사용횟수 리스트
	public int		PassiveCount1;		// 보유 패시브 사용카운트 리스트1
	public int		OverPower;		// 스킬 외적치 계산
	public int		SuperPower;		// 스킬 외적치 계산
	public int		AttackCount;
	public int		Gender;			// 성별
	
	/**
	 * Holds the UnitInfo.US_ constants, which also include values from 4 up to 10.
	 */
	public int		state;				//  0: stay, 1: run, 2:attack, 3:dead
	public int		kind;
	public int		grade;
	public int		level;
	/**
	 * Compared against UnitInfo.UAT_MELEE and UnitInfo.UAT_RANGE.
	 */
	public int		atttype;			// 0 : 근거리, 1 : 원거리
	public float	delay;
	public int		frame_show;
	public float	frame_now;
	public int		frame_start;
	public int		frame_end;
	public int		frame_super;
	public float	move_speed;
	public float	move_maxspeed;
	public float	knockback_power;
	public float	knockback_maxpower;
	public float	knockback_reg;		// 넉백 감소율
	public int		knockback_frame;	// 넉백 모션하기위한 프레임
	public float	att_knockback;		// 적에게 가할 넉백파워
	public float	att;
	public float	att_skill;
	public int		att_frame_now;
	public int		att_delay;
	public float	att_speed;
	/**
	 * A negative entry means no arrow in that slot. UnitStat.ATT_BY_ATTACKCOUNT counts only the
	 * non-negative ones.
	 */
	public int[]	arrow_frame = new int[3];
	public int		arrow_imgnum;
	public float	range;
	public int		range_random;		// 사거리 랜덤값
	public float	skillPower;
	
	public int		att_target;
	public float		x,y;
	public float	x_move,y_move,y_move_power;		// skill move 값
	public int		fxgnum;
	/**
	 * hp[1] is the value item stats raise, and hp[0] is reset to it when that happens.
	 */
	public float[]		hp = new float[2];
	public float[]		hp_pos = new float[2];
	public int		headimgnum;
	public int		noneTargetArrowCount;
	/**
	 * Fixed at 80 entries. Copy copies the whole array, not just noneTargetArrowCount entries.
	 */
	public int[]	noneTargetArrow = new int[80];
	public int[]	iceFrame = new int[2];		// 빙결
	public int		sturnFrame;
	public int		fireFrame;							
	public int			lightningFrame;					// 스킬 번개
	public int			lightningPower;
	public int			lightningCount;
	public float		lightningDamage;
	public int		skillCheckunitCount;	// 유닛 카운트 체크 해서 스킬 날릴때
	public int		skillEffectFrame;
	/**
	 * Same pattern as hp: item stats scale skillCool[1], then skillCool[0] is reset to it.
	 */
	public float[]	skillCool = new float[2];
	public String	ment;			// 멘트
	public int		mentState;		// 멘트
	public float	mentSize;		// 멘트
	public int		mentBox;		// 멘트
	public int		mentDelay;		// 멘트

	public int		buffType;		// 버프 관련
	public float	berserkFrame;	// 버프 관련
	public int		shieldFrame;	// 버프 관련
	public int		slowFrame;		// 버프 관련
	public int		buffFrame;		// 버프 관련 progress 계산 
	public int		buffEndFrame;	// 버프 관련 progress 계산 
	public float	buffDat;		// 버프 관련 
	float	buffSize;		// 버프 시전 크기
	float	buffY;		// 버프 Y 위치
	int		buffAniState;	// 버프 애니 상태
	float	buffAlpha;		// 버프 애니 알파
	public int		buffCoolTime;	// 버프 시전 쿨타임
	int		beTrayState;		// 배신 상태
	int		beTrayCurrent; // 배신대상자
	float		beTrayMoveLen; // 떨어질 길이
	public int		darkframe;		// 독이펙트

	public float	firePosX;		// 화염인 경우 최대불길 거리지점 까지만.
	public float	plus_dmg;		// 추가 데미지
	public int		dieEvent;
	public int		firstDamageEvent;
	public int		Revival_HP;
	public int		absolut_armor;
	public int		sword_armor;
	/**
	 * Item stats cap this at 8000.
	 */
	public int		arrow_armor;
	/**
	 * Item stats cap this at 8000.
	 */
	public int		skill_armor;
	public int		slot_idx;
	public int		general_name_num;		// 장군의 고유 번호
	public int		plusSoldier;		// 장비에의한 병사 / 장군증가 데미지
	public int		plusGeneral;		// 장비에의한 병사 / 장군증가 데미지
	public int		plusBoss;			// 장비에의한 병사 / 장군증가 데미지
	public int		def_shield;			// 장비에의한 버프 증가
	public int		def_berserk;		// 장비에의한 버프 증가
	public int		reg_sturn;			// 장비에의한 스턴 저항
	public int		reg_ice;		// 장비에의한 빙결 저항
	public int		reg_airbone;		// 장비에의한 에어본 저항
	public int			att_snd_type;			// 공격 사운드 타입
	public int		cri;		// 크리티컬 확률
	public int		criPlusPower;	// 장착한 템의 크리티컬 Plus 파워 배율
	public int		att_sturn;		// 장비 스턴
	public int		att_ice;		// 장비 얼음
	public int		att_double;		// 장비 연속공격확률
	public int		att_slow;		// 장비 슬로우확률	
	public int			hp_displayTime;	// HP 표시 시간
	public int		g_bonus;			// 장군 전용 장비 보너스 수
	public float	unitSize;
	public float	unitTargetSize;				// 유닛이 쏠려야 하는 위치를 결정짓는 데이터

	/**
	 * Five rows of two ints each, allocated in the constructor. Copy relies on this exact shape.
	 */
	public int[][]	optStr;
	public int		optStrCount;

	public
	UnitData()
	{
		optStr = new int[5][2];
	}

	/**
	 * Copies every field from unit_src into unit_dst, and both must be non-null. Array contents
	 * are copied into unit_dst's own arrays, so the two units never share an array afterwards.
	 */
	static
	public void Copy( UnitData unit_dst, UnitData unit_src )
	{
		unit_dst.isEnemy=unit_src.isEnemy;
		unit_dst.isGeneral=unit_src.isGeneral;
		unit_dst.unitStar=unit_src.unitStar;

		unit_dst.PassiveType = unit_src.PassiveType;
		unit_dst.PassiveValue = unit_src.PassiveValue;
		unit_dst.PassiveValue1 = unit_src.PassiveValue1;
		unit_dst.PassiveCount = unit_src.PassiveCount;
		unit_dst.PassiveCount1 = unit_src.PassiveCount1;
		unit_dst.OverPower = unit_src.OverPower;
		unit_dst.SuperPower = unit_src.SuperPower;
		unit_dst.AttackCount = unit_src.AttackCount;
		unit_dst.Gender = unit_src.Gender;
			
		unit_dst.state=unit_src.state;
		unit_dst.kind=unit_src.kind;
		unit_dst.grade=unit_src.grade;
		unit_dst.level=unit_src.level;
		unit_dst.atttype=unit_src.atttype;
		unit_dst.delay=unit_src.delay;
		unit_dst.frame_show=unit_src.frame_show;
		unit_dst.frame_now=unit_src.frame_now;
		unit_dst.frame_start=unit_src.frame_start;
		unit_dst.frame_end=unit_src.frame_end;
		unit_dst.frame_super=unit_src.frame_super;
		unit_dst.move_speed=unit_src.move_speed;
		unit_dst.move_maxspeed=unit_src.move_maxspeed;
		unit_dst.knockback_power=unit_src.knockback_power;
		unit_dst.knockback_maxpower=unit_src.knockback_maxpower;		
		unit_dst.knockback_reg = unit_src.knockback_reg;
		unit_dst.knockback_frame = unit_src.knockback_frame;
		unit_dst.att_knockback = unit_src.att_knockback;
		unit_dst.att=unit_src.att;
		unit_dst.att_skill=unit_src.att_skill;
		unit_dst.att_frame_now=unit_src.att_frame_now;
		unit_dst.att_delay=unit_src.att_delay;
		unit_dst.att_speed=unit_src.att_speed;
		unit_dst.att_target=unit_src.att_target;
		// The bound 3 matches the size of arrow_frame.
		for (int i=0;i<3;i++)
		{
			unit_dst.arrow_frame[i]=unit_src.arrow_frame[i];
		}
		unit_dst.arrow_imgnum=unit_src.arrow_imgnum;
		unit_dst.range=unit_src.range;
		unit_dst.range_random = unit_src.range_random;
		
		unit_dst.skillPower = unit_src.skillPower;	
		unit_dst.x=unit_src.x;
		unit_dst.y=unit_src.y;
		unit_dst.x_move=unit_src.x_move;
		unit_dst.y_move=unit_src.y_move;
		unit_dst.y_move_power=unit_src.y_move_power;
		unit_dst.fxgnum=unit_src.fxgnum;
		unit_dst.hp[0] = unit_src.hp[0];
		unit_dst.hp[1] = unit_src.hp[1];
		unit_dst.hp_displayTime = unit_src.hp_displayTime;
		unit_dst.hp_pos[0] = unit_src.hp_pos[0];
		unit_dst.hp_pos[1] = unit_src.hp_pos[1];
		unit_dst.headimgnum=unit_src.headimgnum;
		unit_dst.noneTargetArrowCount = unit_src.noneTargetArrowCount;
		// Uses unit_dst's length, so unit_src's array must be at least as long, or this throws.
		for( int i=0; i<unit_dst.noneTargetArrow.length; i++){
			unit_dst.noneTargetArrow[i] = unit_src.noneTargetArrow[i];
		}
		unit_dst.iceFrame[0] = unit_src.iceFrame[0];
		unit_dst.iceFrame[1] = unit_src.iceFrame[1];
		unit_dst.sturnFrame = unit_src.sturnFrame;		
		unit_dst.fireFrame = unit_src.fireFrame;		
		unit_dst.lightningFrame = unit_src.lightningFrame;		
		unit_dst.lightningPower = unit_src.lightningPower;		
		unit_dst.lightningCount = unit_src.lightningCount;
		unit_dst.lightningDamage = unit_src.lightningDamage;
		unit_dst.skillCheckunitCount = unit_src.skillCheckunitCount;		
		unit_dst.skillEffectFrame = unit_src.skillEffectFrame;		
		unit_dst.skillCool[0] = unit_src.skillCool[0];		
		unit_dst.skillCool[1] = unit_src.skillCool[1];		
		// Only the reference is copied. That is enough because a String cannot change.
		unit_dst.ment = unit_src.ment;
		unit_dst.mentState = unit_src.mentState;
		unit_dst.mentSize = unit_src.mentSize;
		unit_dst.mentBox = unit_src.mentBox;
		unit_dst.mentDelay = unit_src.mentDelay;
		unit_dst.buffType = unit_src.buffType;
		unit_dst.buffFrame = unit_src.buffFrame;
		unit_dst.buffEndFrame = unit_src.buffEndFrame;
		unit_dst.buffDat = unit_src.buffDat;
		unit_dst.buffSize = unit_src.buffSize;
		unit_dst.buffY = unit_src.buffY;
		unit_dst.buffAniState = unit_src.buffAniState;
		unit_dst.buffAlpha = unit_src.buffAlpha;
		unit_dst.buffCoolTime = unit_src.buffCoolTime;
		unit_dst.beTrayState = unit_src.beTrayState;
		unit_dst.beTrayCurrent = unit_src.beTrayCurrent;
		unit_dst.beTrayMoveLen = unit_src.beTrayMoveLen;		
		unit_dst.darkframe=unit_src.darkframe;
		unit_dst.isSeize=unit_src.isSeize;

		unit_dst.firePosX=unit_src.firePosX;
		unit_dst.plus_dmg=unit_src.plus_dmg;

		unit_dst.dieEvent=unit_src.dieEvent;
		unit_dst.firstDamageEvent = unit_src.firstDamageEvent;
		unit_dst.isSprite=unit_src.isSprite;
		unit_dst.unitSize=unit_src.unitSize;
		unit_dst.unitTargetSize=unit_src.unitTargetSize;
		
		unit_dst.berserkFrame=unit_src.berserkFrame;
		unit_dst.shieldFrame=unit_src.shieldFrame;
		unit_dst.slowFrame=unit_src.slowFrame;
		
		unit_dst.Revival_HP = unit_src.Revival_HP;
		
		unit_dst.absolut_armor = unit_src.absolut_armor;
		unit_dst.sword_armor = unit_src.sword_armor;
		unit_dst.arrow_armor = unit_src.arrow_armor;
		unit_dst.skill_armor = unit_src.skill_armor;

		unit_dst.slot_idx = unit_src.slot_idx;
		unit_dst.general_name_num = unit_src.general_name_num;

		unit_dst.att_snd_type = unit_src.att_snd_type;
		unit_dst.cri = unit_src.cri;
		unit_dst.criPlusPower = unit_src.criPlusPower;
		unit_dst.att_sturn = unit_src.att_sturn;
		unit_dst.att_ice = unit_src.att_ice;
		unit_dst.att_double = unit_src.att_double;
		unit_dst.att_slow = unit_src.att_slow;
		
		unit_dst.plusSoldier = unit_src.plusSoldier;
		unit_dst.plusGeneral = unit_src.plusGeneral;
		unit_dst.plusBoss = unit_src.plusBoss;
		unit_dst.def_shield = unit_src.def_shield;
		unit_dst.def_berserk = unit_src.def_berserk;
		unit_dst.reg_sturn = unit_src.reg_sturn;
		unit_dst.reg_ice = unit_src.reg_ice;
		unit_dst.reg_airbone = unit_src.reg_airbone;		
		unit_dst.g_bonus = unit_src.g_bonus;	
		unit_dst.optStrCount = unit_src.optStrCount;
		// Copies all five rows whatever optStrCount says.
		for( int i=0; i<5; i++ ){
			unit_dst.optStr[i][0] = unit_src.optStr[i][0];
			unit_dst.optStr[i][1] = unit_src.optStr[i][1];
		}
	}
}
