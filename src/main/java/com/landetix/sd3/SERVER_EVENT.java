package com.landetix.sd3;

/**
 * Plain holder of event settings. Every field is 0 until assigned.
 */
public class SERVER_EVENT {

	public int actionType;  // 이벤트 종류
	public int goalValue;	// 이벤트 수치
	public int startHour;	// 이벤트 시작시간
	public int endHour;		// 이벤트 종료시간
	public int weekDay;		// 이벤트 대상 요일
}
