/*
 * Mutable record of one king's text, camp, limit increases and paired numeric settings. The fields
 * without public are only reachable from this package.
 */
package com.landetix.sd3;

public class KingData {
	public String Name; //왕 이름
	public String Explanation; //설명
	public String Special; //효과
	int Camp;

	//최대 레벨제한 추가
	public int BreakLimitAddAtt = 2;
	public int BreakLimitAddFood = 2;
	public int BreakLimitAddGateHP = 3;
	int[] Price = new int[2];
	int[] OpenTerms = new int[2];
	public int[] PlusDmg = new int[2];
	public int[] FoodPlus = new int[2];
	public int[] GateHP = new int[2];
	public int[] GateHPPlus = new int[2];
	public int[] SkillGet = new int[2];
	public int[] SkillTime = new int[2];
	public int[] ArrowAtt = new int[2];
	/**
	 * Food holds three entries, while the other arrays hold two.
	 */
	public int[] Food = new int[3];
	int[] BonusScore = new int[2];
	int[] Def = new int[2];
}
