/*
 * Plain record of one tier's name, score thresholds, gold and candy amounts, and reward strings.
 */
package com.landetix.sd3.pvp;

public class TIER_INFO {
	public String Name;
	public String TargetPoint;
	public int keepScore, upScore, winGold, loseGold, winCandy, loseCandy, weekRewardRuby;
	public String RewardGold, RewardCandy;
}
