/*
 * Holds the MData sound slots: 200 effect slots and 10 flash slots. SetMPlayer must create them
 * before Asset_PlayFlashSnd plays a file through flash[flashNow].
 */
package com.landetix.sound;

public class MPlayer  
{
	private final int MAX_EFFSND_COUNT=200;
	private final int MAX_FLASH_COUNT=10;
	
	MData eff[]; // 효과음
	MData back; // 배경음
	MData flash[];
	 
	int flashNow;
	
	public MPlayer()
	{	
	}
	
	public void SetMPlayer()
	{
		int i;
		eff=new MData[MAX_EFFSND_COUNT];
		for(i=0;i<MAX_EFFSND_COUNT;i++)
		{	
			eff[i]=new MData();
		}
		
		flash=new MData[MAX_FLASH_COUNT];
		for(i=0;i<MAX_FLASH_COUNT;i++)
		{
			flash[i]=new MData();
		}
		flashNow=0;
	}
	
	public void Asset_PlayFlashSnd(String filename)
	{
		MData.PlayFlashAsset(flash[flashNow],filename);
	}
}
