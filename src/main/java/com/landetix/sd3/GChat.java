/*
 * Holds one guild or world chat message with its sender details, and Copy moves every field from
 * one message into another.
 */
package com.landetix.sd3;

public class GChat {

	public int code;
	public long userIdx;
	public int pvpTier;
	public String nickName;

	public long guildIdx;					
	public String guildName;			

	public int	   myLevel;					
	public int[]  gNum = new int[6];	

	public String  talkMent;					
	public long 	talkTime;						


	public float 	hei;	

	/**
	 * gNum is copied into the target's existing array, so the target keeps its own array, and it
	 * must be at least as long as the source's. Strings are shared references.
	 */
	public static void Copy(GChat from, GChat to)
	{
		to.code = from.code;
		to.userIdx = from.userIdx;
		to.pvpTier = from.pvpTier;
		to.nickName = from.nickName;
		to.guildIdx =  from.guildIdx;
		to.guildName = from.guildName;
		to.myLevel = from.myLevel;
		System.arraycopy(from.gNum, 0, to.gNum, 0, from.gNum.length);

		to.talkMent = from.talkMent;
		to.talkTime = from.talkTime;
		to.hei = from.hei;
	}
}
