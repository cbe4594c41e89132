package com.landetix.sd3.menu;

/**
 * Plain state holder for one menu cursor, filled by menu code in this package.
 */
public class CursorData 
{
	public boolean Current;
	
	float touch_x, touch_y;
	
	int movetarget;
	int MoveState;
	
	int nowpath;  //현재 지나고 있는 길
	
	public float x, y; //현좌표의 위치
	
	float move_now_length; //목적지까지 진행한 거리
	
	float move_total_length;  //목적지까지의 전체 거리
	
	float move_speed_max;
	
	int nowpos; //현재 위치한 위치 
	
	int min_pos; //현재 위치(라인)
	
	int mentDelay; // 대사 나오기 전의 딜레이
	
	int mentNum;
	int mentBoxNum;
	
	public int imgframe; //img의 현재 프레임
	
	
	
}
