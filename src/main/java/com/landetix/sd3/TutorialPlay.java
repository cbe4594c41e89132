/*
 * Guides the player through tutorial steps by drawing a highlight and a bobbing arrow over the
 * expected button, and by filtering button presses. PlayingState picks the step (-1 when none
 * runs) and PlayingSubPage picks the stage within it. DrawTutorial reads both each frame.
 * TutorialButtonCheck, called with a button ID, advances or ends them when the expected button
 * arrives and blocks the rest. Nothing here sets PlayingState to 0 or above.
 */
package com.landetix.sd3;

import com.landetix.image.ImageProcess;

public class TutorialPlay{


	public int PlayingState;
	public int PlayingSubPage;
	
	GameMain gMain;
	ImageProcess im;
	
	private float ArrowPos;
	private boolean ArrowUp;
	
	public TutorialPlay(GameMain gmain){
		gMain = gmain;
		im = gmain.im;
		
		ArrowPos = 0;
		ArrowUp = true;
		// -1 means no tutorial; isTutorial, DrawTutorial and TutorialButtonCheck all treat any
		// negative value as inactive.
		PlayingState = -1;
		PlayingSubPage = 0;
	}
	
	public boolean isTutorial(){
		return PlayingState>=0;
	}
	
	/**
	 * Scales sprite 27 by size_x and size_y and shifts it by its scaled anchor (cx, cy), so the
	 * anchor lands on (sx, sy) at any scale.
	 */
	private void DrawFocusing(float sx,float sy,float size_x,float size_y){
		float x = sx - (GameMain.CommonImg.si[27].cx*size_x);
		float y =  sy - (GameMain.CommonImg.si[27].cy*size_y);
		im.DrawImgS(GameMain.CommonImg, 27, x,y, GameMain.CommonImg.si[27].wid*size_x, GameMain.CommonImg.si[27].hei*size_y);
	}
	
	private void Tutorial_0(){
		DrawFocusing(1085,685,11,10);
		// The arrow (sprite 9) sits above the focus area and bobs by ArrowPos*2, about 0 to 20
		// units.
		im.DrawImgSCP(GameMain.CommonImg, 9, 1085, 620-(ArrowPos*2));
	}
	private void Tutorial_1(){
		switch(PlayingSubPage){
		case 0:
			DrawFocusing(162,400,10,10);
			im.DrawImgSCP(GameMain.CommonImg, 9, 162, 360-(ArrowPos*2));
			break;
		case 1:
			DrawFocusing(1085,685,11,10);
			im.DrawImgSCP(GameMain.CommonImg, 9, 1085, 620-(ArrowPos*2));
			break;
		}
	}
	private void Tutorial_3(){
		DrawFocusing(350,676,10,10);
		im.DrawImgSCP(GameMain.CommonImg, 9, 350, 644-(ArrowPos*2));
	}
	private void Tutorial_5(){
		DrawFocusing(490,676,10,10);
		im.DrawImgSCP(GameMain.CommonImg, 9, 490, 644-(ArrowPos*2));
	}
	private void Tutorial_7(){
		DrawFocusing(630,676,10,10);
		im.DrawImgSCP(GameMain.CommonImg, 9, 630, 644-(ArrowPos*2));
	}
	private void Tutorial_9(){
		DrawFocusing(770,676,10,10);
		im.DrawImgSCP(GameMain.CommonImg, 9, 770, 644-(ArrowPos*2));
	}
	private void Tutorial_11(){
		switch(PlayingSubPage){
		case 0:
			DrawFocusing(75,605,10,10);
			im.DrawImgSCP(GameMain.CommonImg, 9, 75, 555-(ArrowPos*2));
			break;
		case 1:
			// Nothing is drawn in MenuState 101, matching TutorialButtonCheck, which blocks this
			// step's finishing button in that state.
			if (gMain.menu.MenuState == 101){
			}else{
				DrawFocusing(75,550,10,10);
				im.DrawImgSCP(GameMain.CommonImg, 9, 75, 490-(ArrowPos*2));
			}
			break;
		}
	}
	private void Tutorial_12(){
		switch(PlayingSubPage){
		case 0:
			DrawFocusing(935,575,12,10);
			im.DrawImgSCP(GameMain.CommonImg, 9, 935, 540-(ArrowPos*2));
			break;
		case 1:
			// This sub-page shows only the arrow, with no focus frame.
			im.DrawImgSCP(GameMain.CommonImg, 9, 600, 550-(ArrowPos*2));
			break;
		}
	}
	private void Tutorial_13(){
		DrawFocusing(200,676,10,10);
		im.DrawImgSCP(GameMain.CommonImg, 9, 200, 644-(ArrowPos*2));
	}
	private void Tutorial_15(){
		switch(PlayingSubPage){
		case 0:
			DrawFocusing(75,605,10,10);
			im.DrawImgSCP(GameMain.CommonImg, 9, 75, 555-(ArrowPos*2));
			break;
		case 1:
			if (gMain.menu.MenuState == 101){
			}else{
				DrawFocusing(185,550,10,10);
				im.DrawImgSCP(GameMain.CommonImg, 9, 185, 490-(ArrowPos*2));
			}
			break;
		}
	}
	private void Tutorial_17(){
		switch(PlayingSubPage){
		case 0:
			DrawFocusing(75,605,10,10);
			im.DrawImgSCP(GameMain.CommonImg, 9, 75, 555-(ArrowPos*2));
			break;
		case 1:
			if (gMain.menu.MenuState == 101){
			}else{
				DrawFocusing(300,550,10,10);
				im.DrawImgSCP(GameMain.CommonImg, 9, 300, 490-(ArrowPos*2));
			}
			break;
		}
	}
	private void Tutorial_21(){
		switch(PlayingSubPage){
		case 0:
			DrawFocusing(392,290,10,10);
			im.DrawImgSCP(GameMain.CommonImg, 9, 392, 250-(ArrowPos*2));
			break;
		// Sub-pages 1 and 2 draw the same hint; only TutorialButtonCheck treats them differently.
		case 1:
			DrawFocusing(1085,685,11,10);
			im.DrawImgSCP(GameMain.CommonImg, 9, 1085, 620-(ArrowPos*2));
			break;
		case 2:
			DrawFocusing(1085,685,11,10);
			im.DrawImgSCP(GameMain.CommonImg, 9, 1085, 620-(ArrowPos*2));
			break;
		
		}
	}
	
	public void DrawTutorial(int num){
		if (PlayingState<0)return;
		// The early return also skips the arrow update below, so the animation pauses while
		// MapOpenState is 100.
		if (gMain.menu.MapOpenState == 100){
			return;
		}
		
		// States without a case draw nothing but still advance the arrow animation.
		switch(PlayingState){
		case 0:
			Tutorial_0();
			break;
		case 1:
			Tutorial_1();
			break;
		case 3:
			Tutorial_3();
			break;
		case 5:
			Tutorial_5();
			break;
		case 7:
			Tutorial_7();
			break;
		case 9:
			Tutorial_9();
			break;
		case 11:
			Tutorial_11();
			break;
		case 12:
			Tutorial_12();
			break;
		case 13:
			Tutorial_13();
			break;
		case 15:
			Tutorial_15();
			break;
		case 17:
			Tutorial_17();
			break;
		case 21:
			Tutorial_21();
			break;
		}
		
		// ArrowPos moves 0.2 per draw between about 0 and 10, so each sweep takes about 50 draws.
		if (ArrowUp){
			ArrowPos += 0.2f;
			if (ArrowPos>=10){
				ArrowUp=false;
			}
		}else{
			ArrowPos -= 0.2f;
			if (ArrowPos<=0){
				ArrowUp=true;
			}
		}
	}
	
	
	// Returns true when the button press is blocked by the running tutorial step.
	public boolean TutorialButtonCheck(int num){
		// false lets the press through; the early returns below pass it without touching the
		// tutorial state.
		boolean ret = false;
		if (PlayingState<0)return ret;
		// Presses while popup state 12, 32 or 50 is open are never blocked, and neither is button
		// 60000.
		if (gMain.menu.pop.PopupState == 12)return ret;
		if (gMain.menu.pop.PopupState == 32)return ret;
		if (gMain.menu.pop.PopupState == 50)return ret;
		
		if (num==60000)return ret;
		
		// In GameState 30 these four buttons also pass, whatever the step.
		if (GameMain.GameState==30){
			switch (num) {
			case 20030:
			case 20031:
			case 50005:
			case 50000:
				return ret;
			}
		}
		
		// Each step waits for one button, which either advances PlayingSubPage or ends the step
		// with PlayingState -1. That press is allowed and every other button is blocked. States
		// with no case here block nothing. E.g. in state 11, sub-page 0, button 1500 moves to
		// sub-page 1; 91 then ends the step unless MenuState is 101, where it stays blocked.
		switch(PlayingState){
		case 0:
			switch (num) {
			case 13:
				PlayingState = -1;
				break;
			default:
				ret = true;
				break;
			}
			break;
		case 1:
			switch(PlayingSubPage){
			case 0:
				switch (num) {
				case 13000:
					PlayingSubPage=1;
					break;
				default:
					ret = true;
					break;
				}
				break;
			case 1:
				switch (num) {
				case 13:
					PlayingState = -1;
					break;
				default:
					ret = true;
					break;
				}
				break;
			// An unknown sub-page blocks every button.
			default:
				ret = true;
				break;
			}
			break;
		case 3:
			switch (num) {
			case 32:
				PlayingState = -1;
				break;
			default:
				ret = true;
				break;
			}
			break;
		case 5:
			switch (num) {
			case 33:
				PlayingState = -1;
				break;
			default:
				ret = true;
				break;
			}
			break;
		case 7:
			switch (num) {
			case 28:
				PlayingState = -1;
				break;
			default:
				ret = true;
				break;
			}
			break;
		case 9:
			switch (num) {
			case 34:
				PlayingState = -1;
				break;
			default:
				ret = true;
				break;
			}
			break;
		case 11:
			switch(PlayingSubPage){
			case 0:
				switch (num) {
				case 1500:
					PlayingSubPage=1;
					break;
				default:
					ret = true;
					break;
				}
				break;
			case 1:
				switch (num) {
				case 91:
					if (gMain.menu.MenuState==101){
						ret = true;
						break;
					}
					PlayingState = -1;
					break;
				default:
					ret = true;
					break;
				}
				break;
			default:
				ret = true;
				break;
			}
			break;
		case 12:
			switch(PlayingSubPage){
			case 0:
				switch (num) {
				// Either 267 or 277 advances this step.
				case 267:
				case 277:
					PlayingSubPage=1;
					break;
				default:
					ret = true;
					break;
				}
				break;
			case 1:
				switch (num) {
				case 268:
					PlayingState = -1;
					// This is the only step that records its completion through SaveTutorial in
					// this method.
					gMain.SaveTutorial(12);
					break;
				default:
					ret = true;
					break;
				}
				break;
			default:
				ret = true;
				break;
			}
			break;
		case 13:
			switch (num) {
			case 36:
				PlayingState = -1;
				break;
			default:
				ret = true;
				break;
			}
			break;
		case 15:
			switch(PlayingSubPage){
			case 0:
				switch (num) {
				case 1500:
					PlayingSubPage=1;
					break;
				default:
					ret = true;
					break;
				}
				break;
			case 1:
				switch (num) {
				case 90:
					if (gMain.menu.MenuState==101){
						ret = true;
						break;
					}
					PlayingState = -1;
					break;
				default:
					ret = true;
					break;
				}
				break;
			default:
				ret = true;
				break;
			}
			break;
		case 17:
			switch(PlayingSubPage){
			case 0:
				switch (num) {
				case 1500:
					PlayingSubPage=1;
					break;
				default:
					ret = true;
					break;
				}
				break;
			case 1:
				switch (num) {
				case 93:
					if (gMain.menu.MenuState==101){
						ret = true;
						break;
					}
					PlayingState = -1;
					break;
				default:
					ret = true;
					break;
				}
				break;
			default:
				ret = true;
				break;
			}
			break;
		case 21:
			switch(PlayingSubPage){
			case 0:
				switch (num) {
				case 13001:
					PlayingSubPage=1;
					break;
				default:
					ret = true;
					break;
				}
				break;
			case 1:
				switch (num) {
				case 13:
					PlayingState = -1;
					break;
				default:
					ret = true;
					break;
				}
				break;
			case 2:
				switch (num) {
				case 13:
					// Sub-page 2 loops back to sub-page 0 instead of ending, so the step repeats
					// from its first button, 13001.
					PlayingSubPage=0;
					break;
				default:
					ret = true;
					break;
				}
				break;
			default:
				ret = true;
				break;
			}
			break;
		}
		
		return ret;
	}
	
	
}
