/*
 * Holds the integer codes that identify push message types.
 */
package com.landetix.sd3;

public class GcmIntentService {
	public final static int PUSH_TYPE_NOTICE                 = 0;
	public final static int PUSH_TYPE_SEND_TRUMPET           = 1;
	public final static int PUSH_TYPE_RE_FRIEND_LIST         = 2;
	public final static int PUSH_TYPE_IS_TAX_MEMBER          = 3;
	public final static int PUSH_MESSAGE_BLOCK_TYPE          = 4;
	public final static int PUSH_PVP_FIGHT                   = 5;
	public final static int PUSH_TAKE_GIFT                   = 6;
	public final static int PUSH_GUILD_CHAT                  = 7;
	public final static int PUSH_FRIEND_GUILD_CHANGE         = 8;
	/**
	 * Codes jump from 8 to 10 and later to 20, 30, 40, 50, 100 and 200 to 202, so they are too
	 * sparse to index an array directly.
	 */
	public final static int PUSH_CHECK_PROVIDER              = 10;
	public final static int PUSH_IN_GAME_NOTICE              = 20;
	public final static int PUSH_NONE_CHECK_SERVER           = 30;
	public final static int PUSH_NONE_CHECK_SERVER_DELETE    = 40;
	public final static int PUSH_TYPE_KING_PRESENT           = 50;
	public final static int PUSH_CHECK_MY_PUSH_ID            = 100;
	public final static int PUSH_BAND_REFLASH_FRIEND         = 200;
	public final static int PUSH_BAND_REQUEST_REFLASH        = 201;
	public final static int PUSH_BAND_SEND_REQUEST_REFLASH   = 202;
}
