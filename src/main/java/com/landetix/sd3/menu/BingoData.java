/*
 * One cell of a 3x3 board, stored row by row in nine entries; a cell is done once count reaches
 * targetCount. GetCompletLine counts finished lines and, as a side effect, sets
 * GameMain.bgRewardOk.
 */
package com.landetix.sd3.menu;

import com.landetix.sd3.GameMain;

public class BingoData
{
	public int kind;	//-1 자리가 없다 0~29 해당 장수 번호
	public int reward;	//각 빙고판에 따라 보상 수령 0=없다 루비임.
	public int count;
	public int targetCount;
	
	public static int GetCompletLine(BingoData[] bg)
	{
		int lines = 0;
		
		GameMain.bgRewardOk = false;
		for(int i=0; i<9; i++)
		{
			if(bg[i].count >= bg[i].targetCount)
			{
				// Each line is counted once, from its first cell: columns from cells 0 to 2, rows
				// from 0, 3 and 6, and the diagonals from 0 and 2. A full board therefore gives 8.
				if(i < 3 && bg[i +3].count >= bg[i +3].targetCount && bg[i +6].count >= bg[i +6].targetCount)
				{
					lines++;
				}
				if(i % 3 == 0 && bg[i +1].count >= bg[i +1].targetCount && bg[i +2].count >= bg[i +2].targetCount)
				{
					lines++;
				}
				if(i == 0 && bg[i +4].count >= bg[i +4].targetCount && bg[i +8].count >= bg[i +8].targetCount)
				{
					lines++;
				}
				if(i == 2 && bg[i +2].count >= bg[i +2].targetCount && bg[i +4].count >= bg[i +4].targetCount)
				{
					lines++;
				}
				
				// bgRewardOk turns on for any done cell whose reward is 0, and also when
				// bgLineComplet exceeds bgLineReward.
				if(bg[i].reward == 0)
				{
					GameMain.bgRewardOk = true;
				}
			}
		}
		if(GameMain.bgLineComplet > GameMain.bgLineReward)
		{
			GameMain.bgRewardOk = true;
		}
		return lines;
	}
}
