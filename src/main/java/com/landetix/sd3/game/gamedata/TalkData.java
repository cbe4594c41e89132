/*
 * One line of dialogue text with integer fields for character, position, next talk, popup and
 * tutorial.
 */
package com.landetix.sd3.game.gamedata;

public class TalkData
{

	public String Ment;
	public int ChNum;
	public int ChPosLeft;
	public int nextTalk;
	public int popup;
	public int tutorial;
}
