/*
 * Maps each stage to its first talk scene: stage 0 starts at scene 0, and each later stage starts
 * just after a scene whose nextTalk is negative. GetTalkNum must run before Num.
 */
package com.landetix.sd3.menu;

import com.landetix.sd3.GameMain;

public class StageTalkNum {
	private static int TalkNum[];
	static int Num(int num){
		return TalkNum[num];
	}
	public static void GetTalkNum(){
		TalkNum = new int[GameMain.STAGE.length];
		TalkNum[0] = 0;
		int Emum = 1;
		for(int t=1;t<GameMain.TALK_SECEN.length;t++){
			if (GameMain.TALK_SECEN[t].nextTalk<0){
				TalkNum[Emum]=t+1;
				Emum++;
				if (Emum>=GameMain.STAGE.length)
					break;
			}
		}
	}
}
