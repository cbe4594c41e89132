package com.landetix.sd3.game.gamedata;

/**
 * Plain holder with Java defaults: null strings and zero ints, so path starts at 0.
 */
public class NPCInfo
{
	public String Name;
	public int path;		// item path  경로 타입 0 : 객체 넘버 / 1 : DB Index
	public int thumbnail;	// item path(thumbnail) 
	public int talk0;
	public int talk1;
	public int talk2;
	public int FDANum;
	public String t_box0;
	public String t_box1;

	public int questStage;

	public int term_type; //  터치 : user[back, battle, enemy], 이동 : unit [숲, 언덕, 야영지],
	public int term_count;
	public int term_kind;
	public int reword_type;
	public int reword_count;
}
