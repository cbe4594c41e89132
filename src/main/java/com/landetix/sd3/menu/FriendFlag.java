/*
 * Holds friend data for one flag, up to five friends. Make fills an array with fresh instances,
 * SetText builds the label and names, and Delete releases them.
 */
package com.landetix.sd3.menu;

import com.landetix.sd3.FontManager;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;

public class FriendFlag 
{
	boolean isOpen;
	
	float x,y;
	float gap;
	
	int frame;
	int[] fNum = new int[5];
	String FriendName[] = new String[5];
	int fCount;
	
	String PlusCountText;
	
	int StageNum;
	
	public static void SetText(FriendFlag ff)
	{
		// The label counts friends beyond the first, e.g. an fCount of 3 gives "+2".
		ff.PlusCountText = "+" + (ff.fCount-1);
		
		FontManager.SetFontSize(16);
		for(int i=0;i<ff.fCount;i++)
		{
			// Each nickname is looked up in KaKaoProcess.fdat by friend index and shortened
			// through FontManager with 80 and "..". fCount must stay at 5 or below.
			ff.FriendName[i] =  FontManager.GetWidInString(KaKaoProcess.fdat.get(ff.fNum[i]).NickName, 80, -2, "..");
		}
		
	}
	
	public static void Make(FriendFlag[] ff)
	{
		for(int i=0;i<ff.length;i++)
		{
			ff[i] = new FriendFlag();
		}
	}
	
	public static void Delete(FriendFlag[] ff)
	{
		if(ff!=null)
		{
			for(int i=0;i<ff.length;i++)
			{
				ff[i].fNum= null;
				ff[i].PlusCountText =null;
				ff[i].FriendName = null;
				ff[i] = null;
			}
		}
	}
}
