/*
 * Holds one war participant: the reported data for one slot plus a small wandering-unit animation
 * inside a MAX_WID by MAX_HEI area. The unit alternates between state 0, standing, and state 1,
 * moving, each lasting a random delay in frames. SetNewUnit places a new unit at random, and Play
 * advances it by one frame.
 */
package com.landetix.sd3.menu;

import com.landetix.sd3.Utils;

public class WarMatchUser{
	public long userIdx;
	public boolean isInsert;
	public String nickName;
	public String unitName;
	public int tier;
	public long guildIdx;
	public int attackCount;
	public int nowAttackCount;
	public int totalDamage;
	public int actionState;
	static final int MAX_WID=198;
	static final int MAX_HEI=100;
	public static final int UNIT_SX = 38;
	public static final int UNIT_SY = 83;

	public int state;
	public float x;
	public float y;
	public int frame;
	public int delay;
	public boolean current;
	private float moveX;
	private float moveY;
	public WarMatchUser() {		
	}
	/**
	 * Clears only the identity and score fields; the position and motion fields keep their values
	 * until SetNewUnit runs.
	 */
	public static void SetNew(WarMatchUser u) {
		u.isInsert = false;
		u.userIdx = 0;
		u.attackCount = 0;
		u.totalDamage = 0;
	}
	public static void SetNewUnit(WarMatchUser u) {
		// The random offset of 5 keeps a new unit away from the edges.
		u.x = Utils.rand(MAX_WID-10)+5;
		u.y = Utils.rand(MAX_HEI-10)+5;
		if(Utils.rand(100)<50) u.current = true;
		else u.current = false;
		if(Utils.rand(100)<50) {
			u.state=0;
			u.delay = Utils.rand(120)+60;
			u.frame = 0;
		}
		else {
			u.state=1;
			u.delay = Utils.rand(120)+120;
			u.frame = Utils.rand(4*8-1);
			SetMovePower(u);
		}
	}
	/**
	 * Picks a random direction in degrees and a speed of at least 0.5 per frame, split into x and
	 * y steps.
	 */
	private static void SetMovePower(WarMatchUser u) {
		float angle = Utils.rand(3600)/10;
		float movePower = 0.5f+(float)Utils.rand(300)*0.001f;
		u.moveX = (float)-Math.cos((angle+90f) * Math.PI / 180) * movePower;
		u.moveY = (float)-Math.sin((angle+90f) * Math.PI / 180) * movePower;
	}
	public static void Play(WarMatchUser u) {
		if(u.isInsert) {
			if(u.state==0) {
				u.delay--;
				if(u.delay<=0) {
					u.state=1;
					u.delay = Utils.rand(120)+120;
					SetMovePower(u);
				}
			}
			else {
				// The current flag follows the horizontal heading: it is false when moving right
				// and true when moving left or straight vertically.
				if(u.moveX>0) u.current=false;
				else u.current=true;
				u.x+=u.moveX;
				// On hitting an edge the unit is pulled just inside the area and that axis of its
				// velocity is reversed, so it bounces.
				if(u.x<=0) {
					u.x=1;
					u.moveX=-u.moveX;
				}
				if(u.x>=MAX_WID) {
					u.x=MAX_WID-1;
					u.moveX=-u.moveX;
				}
				u.y+=u.moveY;
				if(u.y<=0) {
					u.y=1;
					u.moveY=-u.moveY;
				}
				if(u.y>=MAX_HEI) {
					u.y=MAX_HEI-1;
					u.moveY=-u.moveY;
				}
				// The animation frame cycles through 0..30 while walking and resets to 0 when the
				// unit stops.
				u.frame = (u.frame+1)%(4*8-1);
				u.delay--;
				if(u.delay<=0) {
					u.state=0;
					u.delay = Utils.rand(120)+60;
					u.frame = 0;
				}
			}
		}
	}
	static void Copy(WarMatchUser dst,WarMatchUser src) {
		dst.userIdx = src.userIdx;
		dst.isInsert = src.isInsert;
		
		dst.nickName = src.nickName;
		dst.unitName = src.unitName;
		dst.tier  = src.tier;
		dst.guildIdx = src.guildIdx;
		dst.attackCount = src.attackCount;
		dst.totalDamage = src.totalDamage;
		dst.actionState = src.actionState;

		dst.state = src.state;
		dst.x = src.x;
		dst.y = src.y;
		dst.frame = src.frame;		
		dst.delay = src.delay;
		dst.moveX = src.moveX;
		dst.moveY = src.moveY;
		dst.current = src.current;
	}
}
