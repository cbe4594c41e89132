/*
 * Position and size, with an optional stack, id and action. Only the four-value constructor sets
 * action to -1; the empty one leaves it 0.
 */
package com.landetix.image;

public class Rect {
	public int x,y,wid,hei;
	public ImgStack stack;
	public int id;
	public int action;// 블트 눌려지면 발생 할 액션
	
	public Rect(){}
	public Rect(int X,int Y,int Wid, int Hei)
	{
		x = X;
		y = Y;
		wid = Wid;
		hei = Hei;
		action = -1;
	}
	public Rect(int X,int Y,int Wid, int Hei,int Action, ImgStack Stack,int ID )
	{
		x = X;
		y = Y;
		wid = Wid;
		hei = Hei;
		action = Action;
		stack = Stack;
		id = ID;
	}
}
