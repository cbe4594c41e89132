package com.landetix.sd3.game.gamedata;

/*
 * 펫 데이터 구조체
*/
public class PETData
{
	public String Name;
	public int Grade;
	public int AttKnockBack;
	public int[] AttInfo = new int[3];
	public int Price;
	public int AttSpeed;
	public int AttCount;			// 몬스터 타겟수 ( 1+@)
	public int AttRange;
	public int[][] Skill	= new int[2][3];		// 스킬정보
	public int[][] Frame	= new int[4][2];			// 캐프션, 이미지 타입 ( 각스텝의 캐프션, 피규어들)
}
