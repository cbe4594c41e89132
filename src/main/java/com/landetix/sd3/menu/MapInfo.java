/*
 * Map-screen constants and static helpers that turn stage clear points into progress figures.
 * GetMaxStageClear scans each of the three StageClearPoint rows for the first uncleared stage and
 * then calls GetClearCount. GetClearCount fills ClearCount, the per-chapter percentages and the
 * summed row 3, then refreshes menu text through MenuString.MakeMapClearCount. Stages are grouped
 * seven to a chapter throughout.
 */
package com.landetix.sd3.menu;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.UserData;
import com.landetix.string.Messages;

public class MapInfo{
	public static final int C_M_NONE = 0;
	public static final int C_M_OPEN = 1;
	public static final int C_M_CLOSE = 2;
	
	public static final float CLOSE_STAGE_DARK = 0.1f;
	
	public static final int HARD_2_KING_LEVEL = 60;
	
	public static final int MAP_PAGE_WID = 1275;
	
	/**
	 * Scale curve by frame: shrinks from 1.4 to 1.1 over frames 0–8, grows to 1.2 by frame 12,
	 * eases back to 1.1 by frame 17 and holds there; e.g. frame 4 gives 1.4 - 0.3*4/8 = 1.25.
	 */
	static float GetChoiceCastleSize(int frame){
		float size;
		if(frame <= 8)
			size = 1.4f - (0.3f * frame / 8.0f); 
		else if(frame <= 12)
			size = 1.1f + (0.1f * (frame-8) / 4.0f); 
		else if(frame <= 17)
			size = 1.2f - (0.1f * (frame-12) / 5.0f); 
		else
			size = 1.1f; 
		return size;
	}
	
	public static String StageName(int n){
		// Every seventh stage (index 6, 13, ...) is labelled with its chapter number and STAGE
		// name, e.g. n=13 gives 2 followed by the text and name; all others get the text and a
		// 1-based number, so n=0 shows 1.
		if(n % 7 == 6)
			return	(n /7 + 1 ) + Messages.getString("MapInfo.38") +  GameMain.STAGE[n].name;
		return Messages.getString("MapInfo.39") + (n + 1);
	}
	
	public static void GetMaxStageClear(UserData ud){
		for(int i=0;i<3;i++){
			// Defaults to StageMaxCount so a fully cleared row reports every stage; ClearChapter
			// is updated only when an uncleared stage is found.
			ud.MaxStageClear[i] = GameMain.StageMaxCount;
			for(int s=0;s<GameMain.StageMaxCount;s++){
				if(ud.StageClearPoint[i][s] <= 0){
					ud.MaxStageClear[i] = s;
					ud.ClearChapter[i] = ud.MaxStageClear[i] / 7;
					// Forcing s to the limit ends the scan at the first stage whose point is zero
					// or negative.
					s = GameMain.StageMaxCount;
				}
			}
		}
		
		GetClearCount(ud);
	}
	
	private static void GetClearCount(UserData ud){
		// maxs is the furthest progress among the three rows, so counting covers every stage any
		// row has reached.
		int maxs = ud.MaxStageClear[0];
		ud.ClearCount = 0;
		
		if(maxs < ud.MaxStageClear[1])
			maxs = ud.MaxStageClear[1];
		
		if(maxs < ud.MaxStageClear[2])
			maxs = ud.MaxStageClear[2];
		
		for(int i=0;i<ud.ChapterClearPersent.length;i++){
			ud.ChapterClearPersent[i] = 0;
		}
		
		for(int i=0;i<maxs;i++){
			for(int j=0;j<3;j++){
				if(ud.StageClearPoint[j][i] > 0){
					ud.ClearCount++;
					ud.ChapterClearPersent[i/7]++;
				}
			}
			// Row 3 holds the sum of rows 0–2, but only for stages below maxs; later stages keep
			// their previous value.
			ud.StageClearPoint[3][i] = ud.StageClearPoint[0][i] + ud.StageClearPoint[1][i] + ud.StageClearPoint[2][i];
		}
		
		for(int i=0;i<ud.ChapterClearPersent.length;i++){
			// Each chapter allows 7 stages × 3 rows = 21 clears; e.g. 14 clears gives 14*100/21 =
			// 66 with integer division.
			ud.ChapterClearPersent[i] = ud.ChapterClearPersent[i]*100/21;
		}
		MenuString.MakeMapClearCount();
	}
	
	public static final String ClearModeMent[] = {"MapInfo.0","MapInfo.1","MapInfo.2","MapInfo.3"}; 
	public static final String SubMissionTitle[] = {"MapInfo.4","MapInfo.5","MapInfo.6","MapInfo.7","MapInfo.8","MapInfo.9","MapInfo.10","MapInfo.11","MapInfo.12","MapInfo.13"
		,
		"MapInfo.14","MapInfo.15","MapInfo.16","MapInfo.17","MapInfo.18","MapInfo.19","MapInfo.20","MapInfo.21","MapInfo.22","MapInfo.23"
			,"MapInfo.24","MapInfo.25","MapInfo.26","MapInfo.27","MapInfo.28","MapInfo.29"};
	
	
	static final int[] MapNPCPos = {3,3,8,2,14,5,4,30,3,16, 3,16,3,5,3,3,3,16,4,16, 4,4,15,4,28,4,13,18};
	
	public static final String CursorMent[] = {"MapInfo.30",
		"MapInfo.31","MapInfo.32","MapInfo.33","MapInfo.34","MapInfo.35","MapInfo.36","MapInfo.37"};
	
	static final float KingMarkPos[][] = {{73,122},{172,98},{271,122}};
	static final float ClearMarkPos[][] = {{-71.5f,-66.5f},{-21.5f,-80.5f},{27.5f,-70.5f}};
	static final float FlowerPos[][] = {{-7,538},{337,571},{75,439},{192,521},{1072,505}};
	
	static final int MOVE_NONE = 0;
	static final int MOVE_NEXT = 1;
	static final int MOVE_PRE = 2;
}
