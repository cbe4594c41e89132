/*
 * Plain per-type record for a general, with no behaviour of its own: display strings, combat stats
 * and growth, sprite frame ranges, speeds, passives, and sound and image numbers.
 * GeneralInven.SetStr finds an entry at GameMain.GData[Num / 1000][Num % 1000].
 */
package com.landetix.sd3;

public class GeneralData
{	
	
	public String	Name;
	public String	SkillName;
	public String	SkillExplan[] = new String[2];

	public int		Att, Hp, Food;
	public int		AttUp, HpUp;

	public float	SkillAtt;
	public float	SkillAttPlus;

	public int		AttKind, AttDelay;
	public int		AttRange, AttRangeRan;
	
	public int		HeadImgNum, GetGold, GetFood, GetScore, GetGoldUp, GetFoodUp, GetScoreUp;
	public int		OpenGem, OpenGold;
	public int		ThumbnailNum;	
	public int		MissileNum;		
	public int		FDANum;
	public int		LoadingFXGFrame;

	public int		Camp;
	public int		Style;
	public int		WalkStartFrame, WalkEndFrame;
	public int		AttStartFrame, AttEndFrame;
	public int[]	ShotFrame = new int[3];
	public int		SkillStartFrame, SkillEndFrame;
	public int		SkillDelay;
	public int		DieStartFrame, DieEndFrame, DieOneFrame;

	public float[]	MoveSpeed = new float[2];
	public int		MissileSpeed;

	public int 		KnockBackReg;										// 넉백

	public int		Passive[] = new int[2], PassivePlus[] = new int[2];
	public int		SkillLevel;

	public int		Gender;

	public int		InsertDelay;											// 자동 소환시 자신의 소환대기시간

	public int		NextGeneralNum;										// 명장 뽑기 시 다음 명장
	
	public int		PassiveType;
	public int		PassiveLevel;
	public int		PassiveValue, PassiveValue1;

	public int		RangeWid;

	
	public int NameType;
	
	public int SndNum;

	/**
	 * SetStr treats a level at or above MaxLevel plus the owned general's superCount as maxed.
	 */
	public int MaxLevel;
	
	public GeneralFrame[] GFrame;
	

}
