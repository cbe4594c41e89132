package com.landetix.sd3.game;

import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Utils;
import com.landetix.sd3.game.gamedata.NDATA;
import com.landetix.sd3.game.gamedata.NPC;
import com.landetix.sd3.game.gamedata.NPCInfo;
import com.landetix.sd3.menu.Map;
import com.landetix.sd3.menu.MenuCheck;
import com.landetix.sd3.menu.MenuUI;

public class GameUI {

	Game game;
	ImageProcess im;
	FontManager fm;

	int spcount;
	public ImgStack UIImg[];
	public FXGStack KingArrowEffect;
	public int KingArrowTouched;
	public int effectcount;
	public int killeffectcount;
	public int itemcount;
	public int GateDamageFrame;
	public static NPC questNPC;
	public static NPCInfo questNPCInfo;

	ImgStack NumberYellowBigImg;
	public ImgStack NumberWhiteSmallImg;
	ImgStack GateImg;
	FXGStack BestScoreFXG;
	public int InsertGeneralDatCount[];

	public int StartEffectFrame[];
	private int GetFoodFrame;
	private int[] ButState;
	private float[] ButFrame;
	private float[] ButFireAlpha;
	private int[] ButFireAngle;
	private int[][] ButDelay;
	private int[] ButUseFood;
	
	private int[] BackAlpha = new int[2];
	private float[] BackCloudAlpha = new float[2];
	private float BackCloudX;

	private int NowSoldier;
	private int SoldierMakeDelay;
	private int GeneralAutoInsertDelay;
	private float[] InsertToastNow;
	private int InsertToastCount;
	private int gateImgNum;

	public static float KingPlusY;
	private float RealPointX;
	private float NowPointX;
	private float CastleX;
	private float StartCloudX;
	private float D_FloorY;
	private float D_FoodX;
	static float MissionPosX[][];
	public int MuSSangState;
	public float MuSSang[];
	public float MuSSangDodge;

	private boolean DontMoveKing;
	public int GateHPShowTime;
	private boolean MoveAutoBot;
	private float AutoBotChangeFrame;

	private int KingSkillEffectFrame;
	
	private int SlaveState;
	private float MussangEffect[] = new float[2];
	private int AttEffectCount;
	public int YangGangFrame;	

	private float LoseYangangAlpha;
	private int LoseYanggangFrame;	

	private int C_BestScoreFrame;	
	private float C_Y;
	private float C_H;
	private float C_W;
	private float C_X;
	public int C_Mode;
	private float C_Cloud[] = new float[2];
	private float C_RewardAngle;
	private int C_RewardBoxFrame;
	private int C_LevelUpFrame;
	private int C_RewardItemFrame;
	private int C_DisplayPoint;
	private float endButSize;
	int WIDTH;

	
	
	public void LoadRaidUI() {
		KingArrowEffect = new FXGStack();
		GameMain.InsertLoading(KingArrowEffect, BaseActivity.getResourceID("raw.kingarroweffect"));
		NumberYellowBigImg = new ImgStack();
		GameMain.InsertLoading(NumberYellowBigImg, BaseActivity.getResourceID("raw.yellow_big_num"));
		NumberWhiteSmallImg = new ImgStack();
		GameMain.InsertLoading(NumberWhiteSmallImg, BaseActivity.getResourceID("raw.white_small_num"));
		KingArrowEffect = new FXGStack();
		GameMain.InsertLoading(KingArrowEffect, BaseActivity.getResourceID("raw.kingarroweffect"));
		effectcount = 0;
		killeffectcount = 0;
	}

	public void DeleteRaidUI() {
		ImageLoader.DeleteFXG(KingArrowEffect);
		ImageLoader.DeleteImgStack(NumberYellowBigImg);
		ImageLoader.DeleteImgStack(NumberWhiteSmallImg);
		ImageLoader.DeleteFXG(KingArrowEffect);
	}

	
	public void EndLoaidngSet()
	{	
		gateImgNum = GameMain.mydata.King_Level[GameMain.mydata.KingType]/6;		
		// Integer division gives one gate image per 6 king levels, clamped to the last frame;
		// level 40 gives 6, which becomes 4 if GateImg has 5 frames. GateImg must be loaded before
		// this runs.
		if(gateImgNum >= GateImg.count){gateImgNum =GateImg.count-1;}
	}

	/**
	 * Takes the first NPC of the current king with State 3 whose quest is for this stage; if none
	 * matches, questNPCInfo stays null, while questNPC keeps its earlier value.
	 */
	private void GetStageQuestNPC() {
		questNPCInfo = null;
		for (int i = 0; i < NDATA.MAX_NPC_COUNT; i++) {
			if (GameMain.mydata.npc[MenuUI.NowKing][i].State == 3) {
				NPCInfo nInfo = MenuCheck.GetNPCInfo(i,
						GameMain.mydata.npc[MenuUI.NowKing][i].NowNum);
				if (nInfo.questStage == Game.NowStage) {
					questNPCInfo = nInfo;
					questNPC = GameMain.mydata.npc[MenuUI.NowKing][i];
					break;
				}
			}
		}
	}

	public void DrawQuestText() {
		// The quest box stays hidden until MissionPosX[1][1] becomes positive.
		if (MissionPosX[1][1] <= 0) return;
		float px = WIDTH - MissionPosX[1][0];
		float py = 130;
		im.DrawImgS(UIImg[1], 17, px, py);
		fm.SetFont(2, 19, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStr(GameString.QUEST_STRING, px + 20, py + 13, -2, 0);	// 퀘스트 텍스트 출력 부분

		if (GameString.QUEST_CLEAR)
		{	// 퀘스트 완료 텍스트
			im.DrawImgS(UIImg[0], 32, 1160 -UIImg[0].si[32].wid/2 + (MissionPosX[1][1] - MissionPosX[1][0]), py - 4);
		}

	}		

	
	public void UISet()
	{		
		BackAlpha[0] =0;
		BackAlpha[1] =0;
		BackCloudX =0;
		BackCloudAlpha[0] =0.5f;
		BackCloudAlpha[1] =0;		

		effectcount =0;
		killeffectcount =0;
		itemcount =0;
		spcount =0;

		GateDamageFrame =0;
		SetKingState(2);
		KingArrowTouched = -1;
		InsertGeneralDatCount[1] =0;
		InsertGeneralDatCount[0] =0;
		
		NowPointX = RealPointX = WIDTH;		
		CastleX = 286;
		KingPlusY = 200;
		StartEffectFrame[0] = StartEffectFrame[1] = StartEffectFrame[2] = StartEffectFrame[3] = 0;
		StartCloudX = 1500;
		D_FloorY = 110;
		GetFoodFrame =0;
		// The button arrays need at least 13 entries.
		for(int i=0;i<13;i++)
		{
			ButState[i] = -1;
			ButFrame[i] =0;
			ButFireAlpha[i] =0;
			ButFireAngle[i] =0;
		}
		// Runs after the reset loop so buttons 7, 10 and 11 start in state 1 instead of -1.
		ButState[7] = ButState[10] = ButState[11] =1;
		D_FoodX = 160;
		MuSSangState =0;
		MuSSang[0] = MuSSang[2] =0;
		MuSSang[1] = 10000;
		MuSSangDodge =0;
		GateHPShowTime =0;
		AutoBotChangeFrame = 200;
		DontMoveKing = false;
		MoveAutoBot = false;
		for(int i=0;i<3;i++)
		{
			for(int j=0;j<2;j++) MissionPosX[i][j] = 0;
		}

		InsertToastCount = 0;
		InsertToastNow[0] = -1;

		SlaveState = 0;
		// Slave state is only set up in game mode 2.
		if (Game.GameMode == 2) {
			SetSlaveState(0, 0);
		}

		YangGangFrame = -1;
		KingSkillEffectFrame = 0;
		SetClearData();
		NowSoldier = 0;
		SoldierMakeDelay = 0;
		MussangEffect[0] = 0;
		MussangEffect[1] = 0;
		AttEffectCount = 0;

		// Only delay slots 1 to 6 are cleared; slot 0 keeps its value.
		for(int i=0;i<6;i++) ButDelay[i+1][0] = 0;
		for(int i=0;i<3;i++)
		{
			// Food cost per soldier type follows the king's current level for that type.
			int kind = UnitStat.KIND(i, GameMain.mydata.Soldier_Level[GameMain.mydata.KingType][i]);
			ButUseFood[i] = GameMain.SData[kind].Food;
		}
		GeneralAutoInsertDelay =120;
		GameString.MakeStageNumber();
		GameString.MakeButtonFoodText(ButUseFood);
		// Must run before MakeQuestString, which reads the static fields this sets.
		GetStageQuestNPC();
		GameString.MakeQuestString(questNPCInfo, questNPC);		
	}

	public void SetClearData()
	{
		C_Mode =0;
		C_DisplayPoint = 0;
		C_W =0;
		C_H =1;
		C_Y =700;
		C_BestScoreFrame =-1;
		C_Cloud[0] = C_Cloud[1] = 0;
		C_LevelUpFrame =-1;
		C_RewardBoxFrame =0;
		C_RewardAngle =0;
		C_RewardItemFrame =-1;
		LoseYangangAlpha =0;
		LoseYanggangFrame =0;

		// Adds a random number of 0.01 steps to 0.95; a roll of 3 gives 0.98.
		endButSize = 0.95f+0.01f*Utils.rand(10);
	}	

	private void DrawScrollBar(float px, float w, float h) {
		if (C_Mode <= 2)  {
			// Switch to additive blending (GL_ONE, GL_ONE) for the glow, then back to standard
			// alpha blending; every later draw depends on that restore.
			GLES11.glBlendFunc(1,1);
			im.DrawImgSSizeNotCenter(UIImg[1], 9, px - UIImg[1].si[0].wid + 2 - 14, 88 - C_Y - 13, 2);
			GLES11.glBlendFunc(1,771);
		}

		float barH = UIImg[1].si[0].hei*h;
		// Centres the bar scaled by h in the full sprite height; with height 40 and h 0.5, barH is
		// 20 and the bar starts 10 lower.
		float y = 88 - C_Y + ((UIImg[1].si[0].hei - barH) / 2);
		im.DrawImgS(UIImg[1], 0, px - UIImg[1].si[0].wid + 2, y, UIImg[1].si[0].wid, barH);
		im.DrawImgS(UIImg[1], 0, px + w - 2, y, UIImg[1].si[0].wid, barH);
	}

	public void WinSkip()
	{
		game.StartPoint[Map.HardMode] = GameMain.mydata.StageClearPoint[Map.HardMode][Game.NowStage];
		C_DisplayPoint = (int)game.GamePoint;
		C_Mode = 9;
		C_X =0;	
		// -1 means the best-score effect never started; otherwise it jumps to its last frame.
		if(C_BestScoreFrame >=0) C_BestScoreFrame = BestScoreFXG.fxgcount-1;	
	}	
}
