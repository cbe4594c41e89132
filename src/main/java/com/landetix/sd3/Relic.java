package com.landetix.sd3;

public class Relic {
	public long idx;		//finance idx
	public int kind;		//종류
	public int grade;		//성급
	public int stat;		//주옵
	public int []opt;		//보조
	public int []opt_stat;		//보조
	public boolean isEquip = false;		// 각인 시켰나?
	
	/**
	 * opt and opt_stat are both created with length 2 and are indexed in parallel.
	 */
	public Relic(){
		opt = new int[2];
		opt_stat = new int[2];
	}
}
