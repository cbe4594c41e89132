/*
 * Plain data for one item entry: its number, name, option and stat arrays, plus two flags that
 * start false.
 */
package com.landetix.sd3.menu;

public class ItemInfo 
{
	public int No;
	public String Name;
	public int[][] opt = new int[5][2];
	public int idx;
	public int[] stat = new int[2];
	public int g_bonus;
	public boolean isGeted;
	public boolean reward;
	
	public ItemInfo()
	{
		g_bonus=0;
		isGeted=false;
		reward=false;
	}
}
