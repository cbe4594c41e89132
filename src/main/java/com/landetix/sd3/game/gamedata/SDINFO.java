/*
 * Integer codes shared by event and talk scripts: node kinds, script actions (timers, unit HP,
 * size, speed, attack), talk boxes, event triggers, spawnable unit kinds, target sides and day or
 * dawn lighting. Actions sit in the 100s, talk boxes in the 200s, events in the 300s and target
 * sides in the 400s, so those groups do not collide with each other.
 */
package com.landetix.sd3.game.gamedata;

public class SDINFO
{
	// Event & Script Node Type
	public final static int LIVE_EVENT			= 0;
	public final static int LIVE_TALK_0		= 10000;	//대화 시작지점
	public final static int LIVE_TALK_1		= 20000;	//대화 시작지점

	public final static int	TIMER_DELAY		= 100;
	public final static int	UNIT_HP_PERSENT	= 101;
	public final static int	TIMER_START		= 102;
	public final static int	TIMER_STOP		= 103;
	public final static int	UNIT_ENEMY_MOVESPEED = 104;	//적 이동속후조정
	public final static int	UNIT_SIZE		= 105;	//유닛 사이즈
	public final static int	UNIT_ATT_PERSENT = 106;
	public final static int UNIT_OUR_MOVESPEED = 107;

	public final static int	TALK_BOX_0		= 200;
	public final static int	TALK_BOX_1		= 201;

	public final static int	EVENT_DIE			= 300;	//공격한적이 죽었을 경우
	public final static int	EVENT_NOW			= 301;	//공격한적
	public final static int	EVENT_FIRST_DAMAGE	= 302;	//공격한적

	public final static int	EVENT_GENERAL_INSERT = 303;	//장수 소환 
	public final static int	EVENT_TIME_EVNET = 304;	//시간 되엇을때

	/**
	 * The unit kinds 0 to 10 restart at small numbers, so they share values with LIVE_EVENT and
	 * the ENVIRONMENT codes. They are only meaningful where a unit kind is expected.
	 */
	public final static int	INSERT_SWORD	= 0;
	public final static int	INSERT_RANGE	= 1;
	public final static int	INSERT_SPEAR	= 2;
	public final static int	INSERT_FLAG		= 3;
	public final static int	INSERT_DRUM		= 4;
	public final static int	INSERT_HEALER	= 5;
	public final static int	INSERT_FOOD		= 6;
	public final static int	INSERT_CHUNGCHA = 7;
	public final static int	INSERT_CATAPULT	= 8;
	public final static int	INSERT_JUNGRAN	= 9;
	public final static int	INSERT_GENERAL	= 10;	//장수 인재소환용

	public final static int	TS_NONE			= 400;	//없음
	public final static int	TS_GENERAL		= 401;
	public final static int	TS_OUR			= 402;
	public final static int	TS_ENEMY		= 403;
	
	public final static int ENVIRONMENT_DAY			= 0;
	public final static int ENVIRONMENT_DAWN		= 1;
}
