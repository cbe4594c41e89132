/*
 * Holds plain tax data: timer, amount, ruby values, friend limit and up to ten friends.
 */
package com.landetix.sd3.menu;

public class TaxInfo {

	public long nextTaxTime = 0;
	public int gettingTax = 0;

	public int friendsCount = 0;
	public String[] friendsID = new String[10];
	public int[] friendsGameIdx = new int[10];
	public int rubyPlus;
	public int rubyByOne;
	public int friendLimit;
}
