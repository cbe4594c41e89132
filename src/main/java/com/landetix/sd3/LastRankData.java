package com.landetix.sd3;

public class LastRankData {
	/**
	 * Package-private, so only classes in com.landetix.sd3 can use it.
	 */
	long id;
}
