/*
 * Mutable holder of upgrade numbers, a price and a code string, with no logic.
 */
package com.landetix.sd3;

//왕의 강화수치 정보
public class KING_STAT_INFO {
	
	public KING_STAT_INFO()
	{
	}
	
	public int pp;
	public int att;
	public int gold;
	public int exp;
	public int candy;
	public int price; //가격
	public String Code;
}
