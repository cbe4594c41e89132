/*
 * Flags repeated touch sequences. Each checkMacro call adds a position to a 20-entry sliding
 * window. Once the window is full, it searches an 80-entry history of earlier positions for the
 * same 20 positions in the same order, using exact float equality. The new position is appended to
 * the history only after that search. A match resets both counters, so detection starts over.
 */
package com.landetix.nativeengine;

import com.landetix.sd3.Utils;

public class MacroCheck {

	private final int MACRO_CHECK_COUNT = 20;
	/**
	 * The history holds 20 * 4 = 80 positions.
	 */
	private final int CHECK_SAVE_X = 4;
	
	
	private float[][] saveNowPos = new float[MACRO_CHECK_COUNT][2];
	private int nowCount = 0;
	
	private float[][] saveTotalPos = new float[MACRO_CHECK_COUNT * CHECK_SAVE_X][2];
	private int totalCount = 0;
	
	
	public MacroCheck()
	{
		// All unused history slots hold -999, so they match only an input of exactly -999.
		Utils.SetArray(saveTotalPos, -999);
	}
	
	public boolean checkMacro(float nx, float ny)
	{
		boolean ret = false;
		
		//2. 매크로딜레이 검증
		if(nowCount < MACRO_CHECK_COUNT)
		{
			saveNowPos[nowCount][0] = nx;
			saveNowPos[nowCount][1] = ny;
		}
		else
		{
			// Once the window is full, every entry shifts down one, the oldest drops out and the
			// new point takes the last slot.
			for(int i = 0; i < MACRO_CHECK_COUNT - 1 ; i++)
			{
				saveNowPos[i][0] = saveNowPos[i + 1][0];
				saveNowPos[i][1] = saveNowPos[i + 1][1];
			}
			saveNowPos[MACRO_CHECK_COUNT - 1][0] = nx;
			saveNowPos[MACRO_CHECK_COUNT - 1][1] = ny;
		}
		nowCount++;
		if(nowCount >= MACRO_CHECK_COUNT)
		{
			nowCount = MACRO_CHECK_COUNT;
			
			// look for the latest input sequence inside the stored history
			for(int i = 0 ; i <= (MACRO_CHECK_COUNT * CHECK_SAVE_X) - MACRO_CHECK_COUNT ; i++)
			{
				if(saveTotalPos[i][0] == saveNowPos[0][0] && saveTotalPos[i][1] == saveNowPos[0][1])
				{
					ret = true;
					for(int j = 1 ; j < MACRO_CHECK_COUNT ; j++ )
					{
						if(saveTotalPos[i + j][0] == saveNowPos[j][0] && saveTotalPos[i + j][1] == saveNowPos[j][1])
						{}
						else 
						{
							ret = false;
							// Setting j to 20 ends the inner loop at the first mismatch.
							j = MACRO_CHECK_COUNT;
						}
					}
					// Setting i to 61 ends the outer search at the first full match.
					if(ret) i = (MACRO_CHECK_COUNT * CHECK_SAVE_X) - MACRO_CHECK_COUNT + 1;
				}
			}
		}
		
		if(totalCount < MACRO_CHECK_COUNT * CHECK_SAVE_X)
		{
			saveTotalPos[totalCount][0] = nx;
			saveTotalPos[totalCount][1] = ny;
		}
		else
		{
			for(int i = 0; i < (MACRO_CHECK_COUNT * CHECK_SAVE_X) - 1 ; i++)
			{
				saveTotalPos[i][0] = saveTotalPos[i + 1][0];
				saveTotalPos[i][1] = saveTotalPos[i + 1][1];
			}
			saveTotalPos[MACRO_CHECK_COUNT * CHECK_SAVE_X - 1][0] = nx;
			saveTotalPos[MACRO_CHECK_COUNT * CHECK_SAVE_X - 1][1] = ny;
		}
		totalCount++;
		if(totalCount >=  MACRO_CHECK_COUNT * CHECK_SAVE_X)
		{
			 totalCount =  MACRO_CHECK_COUNT * CHECK_SAVE_X;
		}
			
		if(ret)
		{
			// After a match the counters return to 0 but the arrays are not cleared; new points
			// overwrite them from index 0.
			totalCount = 0;
			nowCount = 0;
		}	
		
		return ret;
	}
}
