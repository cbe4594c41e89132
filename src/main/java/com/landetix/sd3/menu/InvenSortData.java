/*
 * Holds the visible ordering and scroll range for an inventory grid. Show holds indexes into the
 * user's lists, and its first Count entries are reordered in place by Sorting (gInven),
 * SortingItem (items) or SortRelic (relics). SortType picks the key, and SortType_Detail holds a
 * direction flag per type. Init has to run before SetScroll, because SetScroll divides by wCount.
 */
package com.landetix.sd3.menu;

import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.UserData;

public class InvenSortData 
{
	int wCount;
	int hei;
	int Count=0;
	float scrollGap;
	
	int SortType = 0;
	/**
	 * Direction flags for sort types 0 to 2, all starting at 1. For types 1 and 2, 0 sorts
	 * ascending and any other value sorts descending.
	 */
	int[] SortType_Detail = new int[3];
	int Choice;
	
	
	int[] Show;
	int ShowCount;
	
	/**
	 * SetScroll writes 0 into index 0 and the scroll extent into index 1.
	 */
	float[] scrollData;
	
	boolean scrollOK;
	
	public InvenSortData(){
		SortType_Detail[2] = SortType_Detail[1] =SortType_Detail[0] = 1;
		Choice=-1;
		scrollData = new float[5];
		scrollData[0] = 0;
	}

	public static void Init(InvenSortData isd, int wcount, int hei, float scGap){
		isd.wCount = wcount;
		isd.hei = hei;
		isd.scrollGap = scGap;
	}
	
	/**
	 * Rows are ShowCount divided by wCount, rounded up, each scrollGap tall, minus the visible
	 * height hei, clamped at 0. For example, 10 entries, 4 per row, gap 100 and hei 250 give 3
	 * rows = 300, and 300 − 250 = 50.
	 */
	public void SetScroll(){
		scrollData[0] = 0;
		scrollData[1] = (ShowCount/wCount)*scrollGap;
		if(ShowCount%wCount>0)scrollData[1] += scrollGap;
		scrollData[1] -= hei;
		if(scrollData[1]<0)scrollData[1] = 0;
	}
	
	public void Sorting(UserData mydata)
	{
		
		int i,j,c;
		GeneralInven iv,iv2;
		
		switch(SortType)
		{
			// Entries keep their stored order. Detail 1 reverses the first Count entries through a
			// temporary copy, so [3,1,2] becomes [2,1,3].
			case 0 :  // 시간순 (기본값)
				if(SortType_Detail[SortType]==1)
				{
					int[] imsidata = new int[Count];
					for(i=0;i<Count;i++)
					{
						imsidata[i] = Show[i];
					}
						
					for(i=0;i<Count;i++)
					{
						Show[i] = imsidata[Count-1-i];
					}
				}		
			break;
		
			case 1 :  // 등급순
				if(SortType_Detail[SortType]==0)
				{
					for(i=0;i<Count;i++)
					{
						for(j=i;j<Count;j++)
						{
							iv = mydata.gInven.get(Show[i]);
							iv2 = mydata.gInven.get(Show[j]);
							// Grade is Num/1000, so 2015 is grade 2, and ties fall back to Level.
							// Entry i is swapped whenever it is larger, which leaves the smallest
							// at i and gives ascending order for detail 0.
							if(iv.Num/1000>iv2.Num/1000 || (iv.Num/1000==iv2.Num/1000 && iv.Level>iv2.Level))
							{
								c = Show[i];
								Show[i] = Show[j];
								Show[j] = c;
							}
						}
					}
				}
				else
				{
					for(i=0;i<Count;i++)
					{
						for(j=i;j<Count;j++)
						{
							iv = mydata.gInven.get(Show[i]);
							iv2 = mydata.gInven.get(Show[j]);
							if(iv.Num/1000<iv2.Num/1000 || (iv.Num/1000==iv2.Num/1000 && iv.Level<iv2.Level))
							{
								c = Show[i];
								Show[i] = Show[j];
								Show[j] = c;
							}
						}
					}
				}
			break;
			
			case 2 :  // 레벨순
				if(SortType_Detail[SortType]==0)
				{
					for(i=0;i<Count;i++)
					{
						for(j=i;j<Count;j++)
						{
							iv = mydata.gInven.get(Show[i]);
							iv2 = mydata.gInven.get(Show[j]);
							if(iv.Level>iv2.Level)
							{
								c = Show[i];
								Show[i] = Show[j];
								Show[j] = c;
							}
						}
					}
				}
				else
				{
					for(i=0;i<Count;i++)
					{
						for(j=i;j<Count;j++)
						{
							iv = mydata.gInven.get(Show[i]);
							iv2 = mydata.gInven.get(Show[j]);
							if(iv.Level<iv2.Level)
							{
								c = Show[i];
								Show[i] = Show[j];
								Show[j] = c;
							}
						}
					}
				}
			break;
			
			// Always sorts descending by Num/1000 and then Level, whatever SortType_Detail holds.
			case 3 :  // 기본순(등급 높은순)
				for(i=0;i<Count;i++)
				{
					for(j=i;j<Count;j++)
					{
						iv = mydata.gInven.get(Show[i]);
						iv2 = mydata.gInven.get(Show[j]);
						
						if(iv.Num/1000<iv2.Num/1000 || (iv.Num/1000==iv2.Num/1000 && iv.Level<iv2.Level))
						{
							c = Show[i];
							Show[i] = Show[j];
							Show[j] = c;
						}

					}
				}
			break;
		}
		
		
	}
	
	/**
	 * Orders relics by grade, highest first, swapping whenever a later relic has a greater grade.
	 */
	public static void SortRelic(InvenSortData rd,UserData ud)
	{
		for(int i=0;i<rd.Count;i++)
		{
			for(int j=i+1;j<rd.Count;j++)
			{
				if(ud.relics.get(rd.Show[i]).grade<ud.relics.get(rd.Show[j]).grade)
				{
					int c = rd.Show[i];
					rd.Show[i] = rd.Show[j];
					rd.Show[j] = c;
				}
			}
		}
	}
	
	/**
	 * Has cases only for SortType 0 and 1, so any other type leaves Show unchanged.
	 */
	public void SortingItem(UserData mydata)
	{
		
		int i,j,c;
		ItemInven iv,iv2;
		
		switch(SortType)
		{
			// Same reversal as in Sorting.
			case 0 :  // 시간순 (기본값)
				if(SortType_Detail[SortType]==1)
				{
					int[] imsidata = new int[Count];
					for(i=0;i<Count;i++)
					{
						imsidata[i] = Show[i];
					}
						
					for(i=0;i<Count;i++)
					{
						Show[i] = imsidata[Count-1-i];
					}
				}		
			break;
		
			case 1 :  // 등급순
				if(SortType_Detail[SortType]==0)
				{
					for(i=0;i<Count;i++)
					{
						for(j=i;j<Count;j++)
						{
							iv = mydata.items.get(Show[i]);
							iv2 = mydata.items.get(Show[j]);
							// Items add a third key: when grade and level are equal, the full num
							// decides, so 2015 comes before 2030 in ascending order.
							if(iv.num/1000>iv2.num/1000 || (iv.num/1000==iv2.num/1000 && iv.level>iv2.level) || (iv.num/1000==iv2.num/1000 && iv.level==iv2.level && iv.num>iv2.num))
							{
								c = Show[i];
								Show[i] = Show[j];
								Show[j] = c;
							}
						}
					}
				}
				else
				{
					for(i=0;i<Count;i++)
					{
						for(j=i;j<Count;j++)
						{
							iv = mydata.items.get(Show[i]);
							iv2 = mydata.items.get(Show[j]);
							if(iv.num/1000<iv2.num/1000 || (iv.num/1000==iv2.num/1000 && iv.level<iv2.level) || (iv.num/1000==iv2.num/1000 && iv.level==iv2.level && iv.num<iv2.num))
							{
								c = Show[i];
								Show[i] = Show[j];
								Show[j] = c;
							}
						}
					}
				}
			break;
			
		}
		
		
	}
}
