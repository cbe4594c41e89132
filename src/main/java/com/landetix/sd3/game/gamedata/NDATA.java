package com.landetix.sd3.game.gamedata;

public class NDATA
{
	/**
	 * No constant here uses the value 2.
	 */
	public final static int NPC_NONE	= 0;		// 빈상태
	public final static int NPC_STAY		= 1;		// 머물러 있는 상태
	public final static int NPC_QUEST	= 3;	// 퀘스트가 있는 경우
	public final static int NPC_NEXT		= 4;	// 이동중
	public final static int NPC_STAY_BY_NETWORK	= 5;  //네트워크용 정거장 상태
	
	public static int MAX_NPC_COUNT = 20;
}
