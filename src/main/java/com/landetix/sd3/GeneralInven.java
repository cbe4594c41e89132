/*
 * Represents one owned general with its equip, lock and sale flags, plus static helpers over such
 * entries. SetStr builds the display name from the type table, and FindItemEquip scans an
 * inventory for the general carrying an item. setGeneralEncode and checkGeneralEncode keep Encode
 * in step with idx, Num, Level and Exp through NativeUtils, and Copy duplicates one entry into
 * another.
 */
package com.landetix.sd3;

import com.landetix.nativeengine.NativeUtils;
import com.landetix.string.Messages;

import java.util.ArrayList;

public class GeneralInven
{
	public boolean	isEquip = false;
	public boolean	isUpgradeCheck = false;
	public boolean	isPVPEquip = false;
	public boolean	isRaidEquip = false;		// 레이드 참여 여부
	public boolean	isWarEquip = false;	
	public boolean  isHistoryEquip = false;		// True:역사 false 전쟁
	public boolean	isSell = false;
	public int		isLock = 0;
	public long		idx;
	/**
	 * Valid only while idx, Num, Level and Exp are unchanged since the last setGeneralEncode.
	 */
	public int		Encode;

	public int		Num;
	public int		Level;
	public int		Exp;

	public String	NameStr;
	public int		NameType;
	
	public int		overPowerCount = 0;
	public int		overPowerAtt = 0;
	public int		overPowerHP = 0;
	public int		overPowerSkill = 0;
	public int 		superCount=0;
	public long[]	equipItems = new long [3];
	
	public static void SetStr( GeneralInven gi )
	{

		// Num packs the table indices, so Num 2015 reads GData[2][15]. A Level of at least
		// MaxLevel + superCount (52 with MaxLevel 50 and superCount 2) takes the GeneralInven.0
		// suffix; any lower level takes GeneralInven.1.
		GeneralData gdat = GameMain.GData[gi.Num / 1000][gi.Num % 1000];
		// 현재 레벨과 최대 레벨을 비교
		if(gi.Level >=gdat.MaxLevel+gi.superCount)		
			gi.NameStr = gdat.Name + Messages.getString( "GeneralInven.0" ) + gi.Level;		
		else
			gi.NameStr = gdat.Name + Messages.getString( "GeneralInven.1" ) + gi.Level;
		gi.NameType = gdat.NameType;
	}
	
	/**
	 * Returns the inventory index of the first general holding idx in any of its three equip
	 * slots, or -1 if none has it.
	 */
	public static int FindItemEquip( UserData mydata, long idx )
	{
		for( int i = 0 ; i < mydata.gInven.size() ; i++ )
		{
			GeneralInven gi = mydata.gInven.get(i);

			for( int j = 0 ; j < 3 ; j++ )
			{
				if( gi.equipItems[j] == idx ) return i;
			}
		}

		return -1;
	}

	public static void setGeneralEncode(GeneralInven gi)
	{
		gi.Encode = NativeUtils.SetEncode( gi.idx, gi.Num, gi.Level, gi.Exp );
	}

	/**
	 * False whenever any of the four inputs changed after the last setGeneralEncode, or Encode
	 * itself was altered.
	 */
	public static boolean checkGeneralEncode(GeneralInven gi)
	{
		return gi.Encode == NativeUtils.SetEncode( gi.idx, gi.Num, gi.Level, gi.Exp );
	}

	public static void SetSellState( ArrayList<GeneralInven> generalInvens )
	{
		for( int i = 0 ; i < generalInvens.size() ; i++ ) generalInvens.get( i ).isSell = false;
	}
	
	/**
	 * Copies field by field into an existing dst. isSell is not copied, and the equipItems values
	 * go into dst's own array, which must have at least three entries.
	 */
	public static void Copy( GeneralInven src, GeneralInven dst )
	{
		dst.idx = src.idx;

		dst.Num = src.Num;
		dst.Level = src.Level;
		dst.Exp = src.Exp;

		dst.overPowerCount = src.overPowerCount;
		dst.overPowerAtt = src.overPowerAtt;
		dst.overPowerHP = src.overPowerHP;
		dst.overPowerSkill = src.overPowerSkill;
		dst.superCount = src.superCount;

		dst.isEquip = src.isEquip;
		dst.isUpgradeCheck = src.isUpgradeCheck;
		dst.isPVPEquip = src.isPVPEquip;
		dst.isRaidEquip = src.isRaidEquip;
		dst.isWarEquip = src.isWarEquip;
		dst.isHistoryEquip = src.isHistoryEquip;
		dst.isLock = src.isLock;

		dst.NameStr = src.NameStr;
		dst.Encode = src.Encode;
		dst.NameType = src.NameType;
		
		
		dst.equipItems[0] = src.equipItems[0];
		dst.equipItems[1] = src.equipItems[1];
		dst.equipItems[2] = src.equipItems[2];
	}
}
