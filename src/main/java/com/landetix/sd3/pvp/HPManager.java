/*
 * Tracks one side's hit points as a percentage and drives the health bar's animation.
 * SizeUpHPChange and InsertPiece change nowHP and totalHP. InsertPiece also records the lost slice
 * of the bar as a falling piece. Loop is called once per frame: it recomputes the percentage,
 * eases the two display values toward it and moves the pieces until they drop out. SetNew resets
 * the counters for a new match.
 */
package com.landetix.sd3.pvp;

import com.landetix.sd3.Utils;

public class HPManager {
	/**
	 * persent is the true percentage; showPersent and showHP trail it for display.
	 */
	float nowHP, totalHP, persent, showHP, showPersent;

	int pieceCount;
	/**
	 * Each row is one falling chunk: [0] width in percent, [1] bar position, [2] vertical offset,
	 * [3] vertical speed, [4] age in frames.
	 */
	float [][] piece;
	static final int MAX_PIECE = 80;
	
	public HPManager(){
		piece = new float[MAX_PIECE][5];
	}
	static void SetNew(HPManager hp){
		hp.showHP = 0;
		hp.totalHP = 0;
		hp.nowHP = 0;
		// Zeroing the count drops all live pieces; the rows are simply overwritten later.
		hp.pieceCount = 0;
		hp.showPersent = 0;
	}
	
	public static void InsertPiece(HPManager hp, float point){
		if(hp.pieceCount >= MAX_PIECE){
			// Once all 80 slots are in use, damage still applies but no piece is drawn.
			hp.nowHP -= point;
		}else{
			// Width of the lost slice in percent, e.g. nowHP 500, totalHP 1000, point 100 gives 50
			// - 40 = 10.
			float gap = hp.nowHP * 100 / hp.totalHP - (hp.nowHP - point) * 100 / hp.totalHP;
			hp.nowHP -= point;
			// The slice is clamped so it never exceeds the part of the bar still shown.
			if(gap > hp.showHP) gap = hp.showHP;
			
			hp.piece[hp.pieceCount][0] = gap;
			hp.piece[hp.pieceCount][1] = 100 - hp.showHP;
			hp.piece[hp.pieceCount][2] = 0;
			// A negative speed makes the piece first move up; Loop adds 0.5 per frame, so it then
			// falls.
			hp.piece[hp.pieceCount][3] = -3 - Utils.rand(30) * 0.1f;
			hp.piece[hp.pieceCount][4] = 0;
			
			hp.pieceCount++;
		}
	}
	public static void SizeUpHPChange(HPManager hp, final int nowgap, final int totalgap){
		hp.nowHP += (nowgap);
		hp.totalHP += (totalgap);
	}
	private static void DeletePiece(HPManager hp, int num){
		// Shifts every later row down one place to keep the live pieces packed at the front.
		for(int a = num; a < hp.pieceCount - 1; a++){
			hp.piece[a][0] = hp.piece[a + 1][0];
			hp.piece[a][1] = hp.piece[a + 1][1];
			hp.piece[a][2] = hp.piece[a + 1][2];
			hp.piece[a][3] = hp.piece[a + 1][3];
			hp.piece[a][4] = hp.piece[a + 1][4];
		}
		hp.pieceCount--;
	}
	static void Loop(HPManager hp){
		if(hp.totalHP <= 0) hp.persent = 0;
		else hp.persent = hp.nowHP * 100 / hp.totalHP;

		// Moves a fifth of the remaining distance each frame, so the display eases in.
		if(hp.showPersent != hp.persent) hp.showPersent += (hp.persent - hp.showPersent) / 5;
		
		// The bar refills slowly, a twentieth of the gap per frame, but drops at once on damage.
		if(hp.showHP < hp.persent) hp.showHP += (hp.persent - hp.showHP) / 20;
		else if(hp.showHP > hp.persent) hp.showHP = hp.persent;

		
		for(int a = 0; a < hp.pieceCount; a++){
			hp.piece[a][2] += hp.piece[a][3];
			hp.piece[a][3] += 0.5f;
			hp.piece[a][4]++;
			
			// The piece is removed once it has fallen 300 units. Decrementing a revisits this
			// index, because the next piece has shifted into it.
			if(hp.piece[a][2] >= 300){
				DeletePiece(hp, a);
				a--;
			}
		}
	}
	

}
