/*
 * Mutable record for one visual effect: image, position, velocity, rotation, size, frame counter,
 * random seed value and alpha.
 */
package com.landetix.sd3.game;

public class EffectData {
	public int type;
	public int imgnum;
	public int FoodType;

	public float x;
	public float y;

	public float x_move;
	public float y_move;
	public float ypower;

	public float angle;
	public float angle_power;
	public float angle_target;

	public float size;

	public int frame;
	public int ran;

	public float alpha;

	/**
	 * Overwrites all 15 fields of dst with ad's. Every field is primitive, so nothing is shared
	 * afterwards.
	 */
	public static void Copy(EffectData dst, EffectData ed){
		dst.type = ed.type;
		dst.imgnum = ed.imgnum;
		dst.FoodType = ed.FoodType;

		dst.x = ed.x;
		dst.y = ed.y;

		dst.x_move = ed.x_move;
		dst.y_move = ed.y_move;
		dst.ypower = ed.ypower;

		dst.angle = ed.angle;
		dst.angle_power = ed.angle_power;
		dst.angle_target = ed.angle_target;

		dst.size = ed.size;

		dst.frame = ed.frame;
		dst.ran = ed.ran;

		dst.alpha = ed.alpha;
	}
}
