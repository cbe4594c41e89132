/*
 * Plain mutable record for one message with its friend, present, item and timing fields.
 */
package com.landetix.sd3;

public class MessageData {
	public long friendIdx;
	public long presentIDX;
	public int type; 
	public int count;
	public int itemIdx;
	public boolean isGeted;
	public String message;
	public int FriendFDataNum;
	public long DeleteTime;
}
