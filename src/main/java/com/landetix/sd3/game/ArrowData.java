/*
 * Mutable record for one projectile: owner side, damage and knockback, position, movement and
 * angle, collision box, crit, buff and status-effect frame counts, pierce and kill tracking. Copy
 * lets a caller overwrite one instance from another instead of allocating a new one.
 */
package com.landetix.sd3.game;

/**
 * Fields without public, such as x, y and move_speed, are visible only inside this package; the
 * public ones can be set from other packages too.
 */
public class ArrowData {
	int type;
	public boolean isEnemy;
	public boolean isGeneral; // 범위공격 ( 제너럴 필살기 )

	public int unitNum;
	public float att;
	float areaDamage; // 아이스스톰 범위 대미지
	public float att_knockback;
	float x;
	float y;
	int fxgnum;
	int imgnum;

	public int PassiveType;
	public int PassiveValue;

	int colwid;
	int colhei;

	public float angle;
	float angle_power;
	float x_move;
	float y_move;
	float move_speed;

	public int cri;
	public int criPlusPower;

	int killCount;

	public int buffType; // get_stat
	public float buffDat;
	public int SlowPersent; // 공속션물약 전용
	public int slowFrame;
	public int iceFrame;
	public int sturnFrame;

	int PierceCount;
	float firstKillX;

	float size;

	public int attType;

	public int plusSoldier;
	public int plusGeneral;
	public int plusBoss;

	public int g_bonus;
	public boolean isSound;

	boolean HitSlave;
	boolean GateHit;
	int unitStar;
	float bonusPoint;

	int checkWid;
	boolean isDamaged;

	/**
	 * Assigns all 44 fields in an order unrelated to declaration order. A field added to the class
	 * but not assigned here keeps dst's old value after a copy. Every field is primitive, so dst
	 * shares no state with ad afterwards.
	 */
	public static void Copy(ArrowData dst, ArrowData ad){
		dst.type = ad.type;
		dst.isEnemy = ad.isEnemy;
		dst.isGeneral = ad.isGeneral;

		dst.unitNum = ad.unitNum;
		dst.att = ad.att;
		dst.x = ad.x;
		dst.y = ad.y;
		dst.fxgnum = ad.fxgnum;
		dst.imgnum = ad.imgnum;

		dst.colwid = ad.colwid;
		dst.colhei = ad.colhei;

		dst.angle = ad.angle;
		dst.angle_power = ad.angle_power;

		dst.x_move = ad.x_move;
		dst.y_move = ad.y_move;
		dst.move_speed = ad.move_speed;
		dst.killCount = ad.killCount;
		dst.firstKillX = ad.firstKillX;

		dst.att_knockback = ad.att_knockback;

		dst.buffType = ad.buffType;
		dst.buffDat = ad.buffDat;

		dst.bonusPoint = ad.bonusPoint;

		dst.size = ad.size;

		dst.attType = ad.attType;

		dst.GateHit = ad.GateHit;
		dst.isDamaged = ad.isDamaged;
		dst.checkWid = ad.checkWid;
		dst.HitSlave = ad.HitSlave;

		dst.SlowPersent = ad.SlowPersent;
		dst.areaDamage = ad.areaDamage;
		dst.isSound = ad.isSound;
		dst.PassiveType = ad.PassiveType;
		dst.PassiveValue = ad.PassiveValue;
		dst.PierceCount = ad.PierceCount;
		dst.unitStar = ad.unitStar;

		dst.slowFrame = ad.slowFrame;
		dst.iceFrame = ad.iceFrame;
		dst.sturnFrame = ad.sturnFrame;
		dst.plusSoldier = ad.plusSoldier;
		dst.plusGeneral = ad.plusGeneral;
		dst.plusBoss = ad.plusBoss;
		dst.cri = ad.cri;
		dst.criPlusPower = ad.criPlusPower;
		dst.g_bonus = ad.g_bonus;
	}
}
