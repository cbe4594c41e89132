package com.landetix.sd3.game.gamedata;

/*
 * NPC Data 구조체
 */
public class NPC
{
	public int NowNum;			// 어떤 NPC 넘을 깔아 할것인가?
	public int State;			// NPCState
	public int SaveCount;
}
