/*
 * Holds one owned item and static helpers for it: lookups by idx in the user's list and in
 * GameMain.itemInfo, display names for the current and next level, copying, clearing equip flags,
 * and a native check value.
 */
package com.landetix.sd3;

import com.landetix.nativeengine.NativeUtils;
import com.landetix.string.Messages;

public class ItemInven {
	public long idx;
	public int No;
	public int num;
	public int level;
	/**
	 * Four rows of two; only the second column of each row goes into the check value.
	 */
	public int stat[][] = new int[4][2];
	public int isLock; // 잠금 상태 여부
	public boolean isEquip;
	public int isSumCheck;
	/**
	 * Linear scan by idx that returns the list position, or -1 when no item matches.
	 */
	public static int FindIdx(UserData mydata, long index) {
		for (int i=0; i<mydata.items.size(); i++) {
			if (mydata.items.get(i).idx == index) {
				return i;
			}
		}
		return -1;
	}
	/**
	 * Returns 0 when nothing matches, the same result as a match at the first entry.
	 */
	public static int FindNo(int index){
		for(int i=0; i<GameMain.itemInfo.length; i++){
			if(GameMain.itemInfo[i].idx == index){
				return i;
			}
		}
		return 0;
	}
	public String NameStr;
	public String NextNameStr;
	
	public int Encode; 

	/**
	 * For example, level 4 gives ItemInven.1 plus 4 for NameStr and ItemInven.2 plus 5 for
	 * NextNameStr, while level 0 leaves NameStr bare.
	 */
	public static void SetStr(ItemInven inven) {
		inven.NameStr = GameMain.itemInfo[inven.No].Name;

		if (inven.level > 0) {
			if (inven.level >= 5) {
				inven.NameStr += Messages.getString("ItemInven.0") + inven.level; //$NON-NLS-1$
			} else {
				inven.NameStr += Messages.getString("ItemInven.1") + inven.level; //$NON-NLS-1$
			}
		}

		inven.NextNameStr = GameMain.itemInfo[inven.No].Name;

		if (inven.level + 1 > 0) {
			if (inven.level + 1 >= 5) {
				inven.NextNameStr += Messages.getString("ItemInven.2") + (inven.level + 1); //$NON-NLS-1$
			} else {
				inven.NextNameStr += Messages.getString("ItemInven.3") + (inven.level + 1); //$NON-NLS-1$
			}
		}
	}

	public static void CheckDeleteGeneral(UserData mydata, GeneralInven gi) {
		for (int i = 0; i < 3; i++) {
			// Negative slot values are skipped, and ids not found in the list are ignored.
			if (gi.equipItems[i] >= 0) {
				int ii = FindIdx(mydata, gi.equipItems[i]);
				if (ii >= 0)
					mydata.items.get(ii).isEquip = false;
			}
		}
	}
	
	public static void Copy(ItemInven org, ItemInven now){
		now.No = org.No;
		now.idx = org.idx;
		now.num = org.num;
		now.level = org.level;
		
		// Writes into the stat array that now already has, so it must be at least 4 by 2.
		for(int i=0;i<org.stat.length;i++)
			for(int j=0;j<org.stat[0].length;j++)
				now.stat[i][j] = org.stat[i][j];

		now.isLock = org.isLock;
		now.isEquip = org.isEquip;
		now.isSumCheck = org.isSumCheck;
		now.NameStr = org.NameStr;
		now.NextNameStr = org.NextNameStr;
		now.Encode = org.Encode;
		
		
	}
	
	
	/* 아이템 상태 인크립트 */
	public static void setItemEncode( ItemInven info )
	{
		// Call this again after changing num, level or any stat[i][1], or checkItemEncode compares
		// against a stale value.
		info.Encode = NativeUtils.SetItemEncode( info.num, info.level, info.stat[0][1], info.stat[1][1], info.stat[2][1], info.stat[3][1] );
	}
	
	
	/* 아이템 상태 체크 */
	public static boolean checkItemEncode( ItemInven info )
	{
		return info.Encode == NativeUtils.SetItemEncode( info.num, info.level, info.stat[0][1], info.stat[1][1], info.stat[2][1], info.stat[3][1] );
	}

}
