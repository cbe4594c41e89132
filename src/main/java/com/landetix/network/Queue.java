/*
 * Holds one pending server request: its URL and post parameters, its state, retry and
 * error-handling flags, and its item and player fields.
 */
package com.landetix.network;

import java.util.HashMap;
import java.util.Map;

public class Queue
{
	int State;
	int ChangeNetState;
	boolean isErrorrCheck;
	boolean ReceiveErrorCodeEndGame;
	int RetryCount;
	String SendURL;
	Map<String, String> post = new HashMap<>();

	boolean[] checkSubMission = new boolean[5];
	boolean isMove;
	boolean isMent;

	String pid;
	int kingNum;
	int who;

	int itemType;
	int itemIdx;
	int generalIdx;
	int cashType;

	long Idx;

	int DelayTime;

	/**
	 * Copies src into dest field by field. Post entries are put into dest's own map rather than
	 * shared, and pid, isMove and isMent are not copied. The loop bound 5 matches the length of
	 * checkSubMission.
	 */
	static void Copy(Queue src_qd, Queue dest_qd)
	{
		dest_qd.SendURL = src_qd.SendURL;
		dest_qd.post.clear();
		dest_qd.post.putAll(src_qd.post);

		dest_qd.State = src_qd.State;
		dest_qd.ChangeNetState = src_qd.ChangeNetState;
		dest_qd.isErrorrCheck = src_qd.isErrorrCheck;
		dest_qd.ReceiveErrorCodeEndGame = src_qd.ReceiveErrorCodeEndGame;
		dest_qd.RetryCount = src_qd.RetryCount;
		dest_qd.itemType = src_qd.itemType;
		dest_qd.itemIdx = src_qd.itemIdx;
		dest_qd.generalIdx = src_qd.generalIdx;
		dest_qd.cashType = src_qd.cashType;
		dest_qd.kingNum = src_qd.kingNum;
		dest_qd.who = src_qd.who;
		dest_qd.Idx = src_qd.Idx;
		dest_qd.DelayTime = src_qd.DelayTime;

		for (int i = 0; i < 5; i++)
			dest_qd.checkSubMission[i] = src_qd.checkSubMission[i];
	}
}
