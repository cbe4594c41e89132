/*
 * Runs the stage-selection world map: it loads and frees the map images, scrolls a wide map of
 * castles and roads, walks a player cursor and quest NPCs along path data, and turns touches into
 * button ids for the menu. ActionMap advances one tick of animation, scrolling, cursor and NPC
 * movement, and deferred NPC rewards. DrawMap paints the background, roads, castles, depth-sorted
 * units and the UI, and leaves button rectangles in menu.mUI that later draw steps reuse. MapTouch
 * routes press, drag and release. LoadMap must run before drawing or acting, because it creates
 * the image stacks and places scroll and cursor, and DeleteMap releases those stacks. Map tables
 * repeat every roadcount, castlecount or pathcount entries, and each repetition is shifted right
 * by MapXP; HardMode picks which mode's progress in GameMain.mydata is read.
 */
package com.landetix.sd3.menu;

import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.network.MainNetwork;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.FriendData;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.Menu;
import com.landetix.sd3.PathData;
import com.landetix.sd3.PosData;
import com.landetix.sd3.TouchData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.StageData;
import com.landetix.sd3.game.gamedata.NDATA;
import com.landetix.sd3.game.gamedata.NPC;
import com.landetix.sd3.game.gamedata.NPCData;
import com.landetix.sd3.game.gamedata.NPCInfo;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

public class Map
{
	/**
	 * HardMode is the active mode (0, 1 or 2 via ChangeHardMode) and indexes per-mode progress
	 * such as MaxStageClear and npc; it is static, so every instance shares it. LastKingSetNum is
	 * the mode KingMapSet last positioned for, and LoadMap sets it to -1 to force a reset.
	 */
	public static int HardMode;private int LastKingSetNum;
	static final float MAP_BUFF_SIZE=0.85f;
	/**
	 * MapChoice is the selected stage index, or -1 for none; MapChoiceFrame counts ticks since
	 * that selection and drives the pop-in scaling of the castle, star, diamond and mission icon.
	 */
	public int MapChoice;public int MapChoiceFrame;
	/**
	 * The FXG and image stacks are created in LoadMap and freed in DeleteMap; ChangeHardMode swaps
	 * MapBack and FireCastleFXG for the mode-specific resource.
	 */
	FXGStack MapCur;FXGStack FireCastleFXG;FXGStack CastleUnlock;FXGStack FriendFlagFXG;
	ImgStack WhiteSSMNum;
	public static ImgStack MapImg;ImgStack[] MapRoadImg;ImgStack MapBack;	ImgStack RaidCastleImg;
	
	/**
	 * Current frame of the fire effect on the frontier castle; ActionMap wraps it at
	 * FireCastleFXG.fxgcount.
	 */
	int FireCastleFrame;
	/**
	 * -1 means idle; from 0 the unlock animation plays on the frontier castle. ActionMap advances
	 * it only while the cursor stands on that stage and resets it to -1 at 73. While it is
	 * non-negative, MapTouch ignores input when the tutorial PlayingState is -1.
	 */
	public int UnlockFrame;
	/**
	 * scrollX is the map x shown at the left screen edge, and scrollX_Max is its right limit.
	 * scrollMove holds drag momentum that ActionMap applies and decays after release.
	 */
	public float scrollX;float scrollX_Max;float scrollMove;
	/**
	 * Page-turn offset: during MapOpenState 100 or 102 it becomes the clip edge, and ActionMap
	 * eases it down to -75.
	 */
	public float MapPageX;
	/**
	 * Starts at -1, so the first NPCSet() call places every NPC.
	 */
	private int LastMapKing=-1;
	
	Menu menu;ImageProcess im;FontManager fm;CursorData cur;
	/**
	 * World x shift per repetition of map table data, four screen widths. With n entries in a
	 * table, stage n+2 reuses entry 2 shifted right by one MapXP.
	 */
	float MapXP=Menu.WIDTH*4;
	/**
	 * [0] is the pulsing scale of the quest marker on castles, moving between 1 and 1.1; [1] is
	 * the direction, 0 growing and 1 shrinking.
	 */
	private float[] QCFrame=new float[2];
	/**
	 * GoNPCReword is the NPC whose reward ActionMap should hand out on its next tick, or -1 for
	 * none. The reword_* values and NPCTalkNum are passed on to the reward popup and the talk box
	 * at that moment.
	 */
	public int GoNPCReword=-1,reword_choice,reword_count,reword_type;public int NPCTalkNum=-1;
	public boolean CheckSubMission=false;
	/**
	 * While isExpMode is set, ActionMap raises songwonAlp toward 1, otherwise it lowers it to 0.3.
	 * isCheckBuyPopup is consumed once by CheckSubMissionClear to open popup 85.
	 */
	public static boolean isExpMode=false,isCheckBuyPopup=false;
	public static int[] getGenerals=new int[10];public static int getGeneralCount=0;
	/**
	 * SweepEnemyMoveState 1 slides the sweep panel in to x 900; any other value slides it out to
	 * 1112. SweepEnemyMoveX is the current panel x shared by drawing and touch checks.
	 */
	public int SweepEnemyMoveState;	private float SweepEnemyMoveX;
	
	/**
	 * Counts 0..179 in ActionMap and then wraps.
	 */
	private int TaxAniFrame;
	/**
	 * Filled by LoadMap: TAX_COUNT_BY_KING for each of the first three kings whose level is above
	 * 0.
	 */
	public static int TodayMaxTax;
	/**
	 * [1] oscillates between 0 and 5 in steps of 0.1; [0] is the direction flag that flips at
	 * either end.
	 */
	private float[] TaxAni=new float[2];
	public static int SweepEnemyCount=0,SweepPupupCount=0;
	public static float SweepEnemyScrollY=0;	public static boolean bSweepEnemyDelay,bSweepEnemySound=false;
	/**
	 * State 1 slides the chapter panel open toward x 383 and state 2 slides it closed toward 0.
	 * ChangeChapterX is the panel's current offset, read by chapter drawing and hit tests.
	 */
	public int ChangeChapterState;
	/**
	 * ChapterGoX is the scroll distance still to cover for an animated chapter jump; ActionMap
	 * eats a tenth of it per tick.
	 */
	public float ChangeChapterX;private float ChapterGoX;
	/**
	 * Vertical scroll of the chapter list, its limit and its momentum, handled like scrollX but on
	 * the y axis.
	 */
	private float ChangeChapter_Scroll,ChangeChapter_Scroll_Max,ChangeChapter_Scroll_Move;
	/**
	 * One entry per stage that has at least one friend, built by SetFriendsFlag. GetUnitLayer and
	 * ChoiceFriendFlag read fFlag.length, so SetFriendsFlag must have run before the map is drawn
	 * or touched in mode 0.
	 */
	private FriendFlag[] fFlag=null;
	private boolean ChapterScrollOk;
	/**
	 * isPress is true from a press inside the map band until release. MapScrollOk lets the
	 * following drag scroll the map horizontally.
	 */
	boolean isPress,MapScrollOk;
	/**
	 * Darkening factor between 0.1 and 1, computed by DrawBack each frame and reused as the tint
	 * for roads, castle decorations and chapter text.
	 */
	float BackBlackAlp;
	
	/**
	 * Rotation in degrees of the glow behind chapter-end castles; ActionMap adds 0.5 per tick and
	 * wraps at 360.
	 */
	private float generalDropInfoAngle;
	public float mapOpenScroll;
	/**
	 * Draw-order buffer of rows [id, y]: id -1 is the cursor, 0 up to MAX_NPC_COUNT-1 is an NPC,
	 * and 1000+i is friend flag i. SetFriendsFlag sizes it for the cursor, all NPCs and all flags.
	 */
	private float[][] DrawUnitLayer;
	private int DrawUnitCount;
	
	//NPC
	FXGStack[] NPCFxg;
	/**
	 * Per-NPC walking state in the same structure as the player cursor, so MoveCur can drive both.
	 */
	public CursorData[] npc_cur;
	/**
	 * Per flower: [0],[1] position, [2] tilt in tenths of a degree between -30 and 30, [3] sway
	 * speed, [4] sway direction, and [5] countdown to the next random speed.
	 */
	float[][] FlowerAni;
	
	/**
	 * Per stage: true where an NPC quest in mode 0 is active, targets that stage, and still needs
	 * progress; DrawCastle shows a marker there.
	 */
	public boolean[] QuestCastle;
	
	private float RaidAngle;
	private int NewUserBuyPopup=-1;
	/**
	 * True when the last press landed on a UI button or a drag went past 10 px; Releasecheck then
	 * keeps the current castle selection.
	 */
	private boolean thisTouchButtonClick;
	/**
	 * Tick counter 0..209 driving the pulse of the coupon star over chapter-end castles.
	 */
	private int mapCouponSize;
	
	/**
	 * Binds the menu's image and font helpers, parks the cursor on path 0, point 0, and allocates
	 * per-NPC cursors and quest markers. HardMode is reset here because it is static and shared.
	 */
	public Map(Menu gm)
	{
		menu=gm;
		im=gm.im;
		fm=gm.fm;
		
		
		HardMode=0;
		
		cur=new CursorData();
		cur.MoveState=0;
		cur.nowpath=0;
		cur.nowpos=0;
		cur.imgframe=0;
		// No MapXP shift is added here because path 0 lies in the first repetition; KingMapSet
		// later recomputes the cursor position with the shift.
		cur.x=GameMain.MData.path[cur.nowpath%GameMain.MData.pathcount].pos[cur.nowpos].x;
		cur.y=GameMain.MData.path[cur.nowpath%GameMain.MData.pathcount].pos[cur.nowpos].y;
		cur.mentNum=-1;
		
		FlowerAni=new float[5][6];
		
		npc_cur=new CursorData[NDATA.MAX_NPC_COUNT];
		for(int i=0;i<NDATA.MAX_NPC_COUNT;i++) npc_cur[i]=new CursorData();
		QuestCastle = new boolean[GameMain.StageMaxCount];
		
		TaxAni[1]=TaxAni[0]=0;
		songwonAlp=0.3f;
		mapCouponSize = 0;
	}
	
	/**
	 * Mode 1 needs at least 35 stages cleared in mode 0 and mode 2 needs king level 60; otherwise
	 * only a toast is shown and nothing changes.
	 */
	public void ChangeHardMode(int HMode)
	{
		if(HMode==1&&GameMain.mydata.MaxStageClear[0]<35)
			Menu.InsertToast(Messages.getString("Map.0"), 0);
		else if(HMode==2&&GameMain.mydata.King_Level[0]<60)
			Menu.InsertToast(String.format(Messages.getString("Map.1"),60), 0);
		else {
			// Resources are swapped only on a real change. The mode is added to the resource id of
			// map_back00 and firecastle, so the per-mode resources must have consecutive ids.
			if (HardMode != HMode) {
				MapChoice = -1;
				// Flags are rebuilt from the new mode's clear data; the HMode argument is used
				// because HardMode is not updated until below.
				SetFriendsFlag(HMode);
				
				ImageLoader.DeleteImgStack(MapBack);
				MapBack=null;	MapBack=new ImgStack();
				ImageLoader.LoadImgStack(MapBack,BaseActivity.getResourceID("raw.map_back00") + HMode);
				
				ImageLoader.DeleteFXG(FireCastleFXG);
				FireCastleFXG=null;FireCastleFXG=new FXGStack();
				ImageLoader.LoadFXGStack(FireCastleFXG,BaseActivity.getResourceID("raw.firecastle") + HMode);
			}
			// Message key is offset by 48 from the mode, so mode 1 reads "MenuAdd.49"; an empty
			// string means no toast. This also runs when the chosen mode is already active.
			String mstr = Messages.getString("MenuAdd." + (HMode + 48));
			if (!mstr.isEmpty())
				Menu.InsertToast(mstr, 0);
			// HardMode must be assigned before KingMapSet, which compares it with LastKingSetNum
			// to decide whether to recentre the scroll and move the cursor.
			HardMode = HMode; KingMapSet(GameMain.mydata.MaxStageClear[HardMode]);
		}
	}
	
	/****************************************************************************************************************
	 *	Friends Flag//////////////////////////////////////////////////////////////////////////////
	 ****************************************************************************************************************/
	public void SetFriendsFlag(int KingNum)
	{
		int[][] stdat=new int[GameMain.StageMaxCount][6];
		Utils.SetArray(stdat, -1);
		FriendData fd;
		int fcount=0;
		int cNum;
		//친구의 클리어 스테이지 정리(스테이지당 최대 5명)
		for(int i=0;i<KaKaoProcess.fdatcount;i++)
		{
			fd=KaKaoProcess.fdat.get(i);
			// Friends with level 0 in this mode and the player's own entry are skipped.
			if(fd.KingLevel[KingNum]>0&&!fd.isMe)
			{
				for(int j=0;j<5;j++)
				{
					// The flag sits on the stage after the friend's highest clear, clamped to the
					// last stage.
					cNum=fd.clearMaxStage[KingNum]+1;
					if(cNum>=GameMain.StageMaxCount) cNum=GameMain.StageMaxCount-1;
					if(stdat[cNum][j]<0)
					{
						stdat[cNum][j]=i;//친구 번호
						stdat[cNum][5]=j+1;//친구 수
						// fcount counts stages, not friends: it grows only when a stage receives
						// its first friend.
						if(j==0) fcount++;
						break;
					}
				}
			}
		}
		//클래스화
		FriendFlag.Delete(fFlag);
		fFlag=new FriendFlag[fcount];
		FriendFlag.Make(fFlag);
		fcount=0;
		FriendFlag ff;
		PosData pd;
		for(int i=0;i<GameMain.StageMaxCount;i++)
		{
			if(stdat[i][0]<0) continue;
			ff=fFlag[fcount];
			ff.StageNum=i;
			for(int j=0;j<5;j++) ff.fNum[j]=stdat[i][j];
			pd=GameMain.MData.flag[i%GameMain.MData.roadcount];
			// Flags use the flag table entry for i mod roadcount, shifted by one MapXP per
			// repetition.
			ff.x=pd.x+(i/GameMain.MData.roadcount)*MapXP;
			ff.y=pd.y;
			ff.isOpen=false;
			// A random start frame keeps flags from waving in step; DrawFriendFlag wraps the frame
			// at 43.
			ff.frame=Utils.rand(43);
			ff.fCount=stdat[i][5];
			ff.gap=0;
			FriendFlag.SetText(ff);
			fcount++;
		}
		// The layer buffer is resized here because its length depends on the number of flags just
		// built.
		DrawUnitLayer=null;DrawUnitLayer=new float[NDATA.MAX_NPC_COUNT+1+fcount][2];//플래그도 넣는다
	}
	/**
	 * Fills DrawUnitLayer with the cursor and, in mode 0, every NPC whose state is not 0 and every
	 * friend flag, then sorts rows by y ascending. DrawMap draws them in that order, so a unit
	 * lower on screen is painted over one above it; for example, an NPC at y 350 is drawn before a
	 * cursor at y 400. The exchange sort is quadratic and does not keep the order of equal y
	 * values.
	 */
	private void GetUnitLayer()
	{
		DrawUnitCount=0;
		//-1은 커서
		DrawUnitLayer[0][0]=-1;DrawUnitLayer[0][1]=cur.y;DrawUnitCount++;
		if(HardMode==0)
		{
			//NPC
			for(int i=0;i<NDATA.MAX_NPC_COUNT;i++)
			{
				if(GameMain.mydata.npc[HardMode][i].State!=0)
				{
					DrawUnitLayer[DrawUnitCount][0]=i;DrawUnitLayer[DrawUnitCount][1]=npc_cur[i].y;DrawUnitCount++;
				}
			}
			//Flag
			for(int i=0;i<fFlag.length;i++)
			{
				DrawUnitLayer[DrawUnitCount][0]=1000+i;DrawUnitLayer[DrawUnitCount][1]=fFlag[i].y;DrawUnitCount++;
			}
		}
		//정렬
		float c;
		for(int i=0;i<DrawUnitCount;i++)
		{
			for(int j=i;j<DrawUnitCount;j++)
			{
				if(DrawUnitLayer[i][1]>DrawUnitLayer[j][1])
				{c=DrawUnitLayer[i][0];DrawUnitLayer[i][0]=DrawUnitLayer[j][0];DrawUnitLayer[j][0]=c;
				c=DrawUnitLayer[i][1];DrawUnitLayer[i][1]=DrawUnitLayer[j][1];DrawUnitLayer[j][1]=c;
				}
			}
		}
	}
	/**
	 * Opening a flag closes all others; touching a flag that is already open closes it.
	 */
	public void TouchFriendsFlag(int num)
	{
		boolean isOpend=fFlag[num].isOpen;
		for(int i=0;i<fFlag.length;i++) fFlag[i].isOpen=false;
		fFlag[num].isOpen=!isOpend;
	}
	/**
	 * Rebuilds QuestCastle from scratch: for each NPC in state 3 whose quest targets a stage
	 * (questStage of 0 or more) and whose SaveCount is below term_count, that stage is marked.
	 * Outside mode 0 all markers stay cleared.
	 */
	public void CheckQuestCastle()
	{
		Utils.SetArray(QuestCastle, false);
		if(HardMode!=0) return;
		NPCInfo nInfo;
		for(int i=0;i<NDATA.MAX_NPC_COUNT;i++)
		{
			if(GameMain.mydata.npc[HardMode][i].State==3)
			{
				nInfo=MenuCheck.GetNPCInfo(i, GameMain.mydata.npc[HardMode][i].NowNum);
				if(nInfo.questStage>=0&&GameMain.mydata.npc[HardMode][i].SaveCount<nInfo.term_count) QuestCastle[nInfo.questStage]=true;
			}
		}
	}
	/****************************************************************************************************************
	 *	NPC//////////////////////////////////////////////////////////////////////////////
	 ****************************************************************************************************************/
	public void TouchNPC(int Num)
	{
		if(HardMode!=0) return;
		NPCInfo nInfo=MenuCheck.GetNPCInfo(Num, GameMain.mydata.npc[HardMode][Num].NowNum);
		if(GameMain.mydata.npc[HardMode][Num].State==1)
		{
			// mentNum doubles as a countdown: ActionNPC decrements it each tick and DrawNPC shows
			// the bubble while it is 0 or more.
			npc_cur[Num].mentNum=120;
			FontManager.SetFontface(1);
			FontManager.SetFontSize(32);
			// The text is measured with font 1 at size 32; text 70 px wide or narrower uses talk
			// box 13, wider text uses box 12.
			if(FontManager.GetStrWidth_NoneCheck(nInfo.t_box0, -3)<=70)	npc_cur[Num].mentBoxNum=13;else npc_cur[Num].mentBoxNum=12;
		}
		else if(GameMain.mydata.npc[HardMode][Num].State==3)
		{
			if(GameMain.mydata.npc[HardMode][Num].SaveCount >= nInfo.term_count)
			{
				// NextState 1 means another entry follows, so NowNum is advanced in the update
				// sent to the server. The local state 5 marks the NPC as waiting for that reply,
				// which hides it from ActionNPC and from touch.
				int NextState=MenuCheck.GetNPCNextState(Num,GameMain.mydata.npc[HardMode][Num].NowNum);
				int NextNum=GameMain.mydata.npc[HardMode][Num].NowNum;
				if(NextState==1) NextNum++;
				MainNetwork.SEND_UpdateQuest(HardMode,Num,NextNum,NextState,0,GameMain.mydata.npc[HardMode][Num].NowNum,nInfo.talk1);
				GameMain.mydata.npc[HardMode][Num].State=5;			
			}
			else
			{
				Menu.gMain.talk.SetTalk(nInfo.talk2,2);
				// For quests of term type 0 the target stage is passed as the kind; other types
				// pass term_kind.
				if(nInfo.term_type==0){
					Menu.gMain.talk.SetTerm(nInfo.term_type,nInfo.questStage,nInfo.term_count,GameMain.mydata.npc[HardMode][Num].SaveCount);
				}else{
					Menu.gMain.talk.SetTerm(nInfo.term_type,nInfo.term_kind,nInfo.term_count,GameMain.mydata.npc[HardMode][Num].SaveCount);
				}
			}
		}
		
	}
	/**
	 * Reports a progress event (type, kind, amount) on a stage, where -1 means no stage. Only the
	 * first active, unfinished quest with the same stage, type and kind receives it, and the
	 * result tells whether any quest did. For example, with term_count 10 and SaveCount 8, count 5
	 * gives 13, which is clamped to 10 and refreshes the castle markers.
	 */
	public boolean QuestCheck(int type,int kind,int count,int stage)
	{
		if(HardMode!=0) return false;
		//Stage:-1없음
		boolean rflag=false;
		NPCInfo nInfo;
		for(int i=0;i<NDATA.MAX_NPC_COUNT;i++)
		{
			if(GameMain.mydata.npc[HardMode][i].State==3)
			{
				nInfo=MenuCheck.GetNPCInfo(i, GameMain.mydata.npc[HardMode][i].NowNum);
				if(nInfo.questStage!=stage) continue;
				if(nInfo.term_type==type && nInfo.term_kind==kind&&GameMain.mydata.npc[HardMode][i].SaveCount < nInfo.term_count)
				{
					GameMain.mydata.npc[HardMode][i].SaveCount+=count;
					if(GameMain.mydata.npc[HardMode][i].SaveCount>=nInfo.term_count) {GameMain.mydata.npc[HardMode][i].SaveCount=nInfo.term_count;CheckQuestCastle();}
					// The new count is recorded as network action 4 for this mode and NPC.
					MainNetwork.INSERT_ACTION(4,HardMode,i,GameMain.mydata.npc[HardMode][i].SaveCount,0);
					rflag=true;
					break;
				}
			}
		}
		return rflag;
	}
	/**
	 * Called when the player cursor reaches an NPC in state 1. A quest with no term (term_type
	 * below 0) and reward type 6 or 8 completes at once, as in TouchNPC. Any other quest starts:
	 * state 3 with SaveCount 0. talk0 is shown in every case.
	 */
	private void MeetNPC(int Num)
	{
		if(HardMode!=0) return;
		NPCInfo nInfo=MenuCheck.GetNPCInfo(Num, GameMain.mydata.npc[HardMode][Num].NowNum);
		if(nInfo.term_type<0)
		{
			if((nInfo.reword_type == 6)||(nInfo.reword_type == 8))
			{
				int NextState=MenuCheck.GetNPCNextState(Num,GameMain.mydata.npc[HardMode][Num].NowNum);
				int NextNum=GameMain.mydata.npc[HardMode][Num].NowNum;
				if(NextState==1) NextNum++;
				MainNetwork.SEND_UpdateQuest(HardMode,Num,NextNum,NextState,0,GameMain.mydata.npc[HardMode][Num].NowNum,-1);
				GameMain.mydata.npc[HardMode][Num].State=5;				
			}
			else
			{
				MainNetwork.SEND_UpdateQuest(HardMode,Num,GameMain.mydata.npc[HardMode][Num].NowNum,3,0,-1,nInfo.talk0);
				GameMain.mydata.npc[HardMode][Num].State=3;GameMain.mydata.npc[HardMode][Num].SaveCount=0;			
			}
		}
		else
		{
			MainNetwork.SEND_UpdateQuest(HardMode,Num,GameMain.mydata.npc[HardMode][Num].NowNum,3,0,-1,nInfo.talk0);	
			GameMain.mydata.npc[HardMode][Num].State=3;GameMain.mydata.npc[HardMode][Num].SaveCount=0;
			// Only quests with a term refresh the castle markers here, since only they can have a
			// target stage to count toward.
			CheckQuestCastle();
		}
		Menu.gMain.talk.SetTalk(nInfo.talk0,2);		
	}
	/**
	 * Opens the reward popup when the reward type is 1 or more, then either retires the NPC (state
	 * 0) when it has no later entry, or sends it walking off (state 4). The walk starts with
	 * MoveState 1 and movetarget 90 as the countdown that MoveCur type 2 uses for speed and
	 * DrawNPC uses for fading.
	 */
	public void NPCRewordAndNext(int Num)
	{
		if(HardMode!=0) return;
		NPCInfo nInfo=MenuCheck.GetNPCInfo(Num, GameMain.mydata.npc[HardMode][Num].NowNum);
		NPCData npcData=MenuCheck.GetNPCData(Num);
		NPC npc=GameMain.mydata.npc[MenuUI.NowKing][Num];
		//보상
		if(nInfo.reword_type>=1) menu.SetPopup(12);
		
		//다음 걸 체크
		if(npc.NowNum+1 >= npcData.datcount)
		{//더이상 없음
			// npc is read from the MenuUI.NowKing row of mydata.npc, while the state 4 branch
			// below writes the HardMode row.
			npc.State=0;
		}
		else
		{
			GameMain.mydata.npc[HardMode][Num].State=4;
			npc_cur[Num].MoveState=1;	npc_cur[Num].movetarget=90;
			FontManager.SetFontface(1);
			FontManager.SetFontSize(32);
			if(FontManager.GetStrWidth_NoneCheck(nInfo.t_box1, -3)<=70) npc_cur[Num].mentBoxNum=13;else npc_cur[Num].mentBoxNum=12;
		}
		
		
	}
	/**
	 * NowNum must be advanced before NPCSet, which places the NPC from the info of its current
	 * NowNum; the NPC then becomes available again in state 1.
	 */
	private void NPCNextSet(int KingNum,int Num)
	{
		NPC npc=GameMain.mydata.npc[KingNum][Num];
		npc.NowNum++;
		NPCSet(Num);
		npc.State=1;
	}
	/**
	 * Places NPC Num at the start point for its current entry: its path comes from the info, and
	 * its waypoint index from MapInfo.MapNPCPos for that path slot. min_pos records that point, so
	 * backward wandering in MoveCur stops there. When no info exists the cursor is left unchanged.
	 */
	private void NPCSet(int Num)
	{
		if(HardMode!=0) return;
		NPCInfo nInfo=MenuCheck.GetNPCInfo(Num, GameMain.mydata.npc[HardMode][Num].NowNum);
		if(nInfo!=null)
		{
			npc_cur[Num].nowpath=nInfo.path;
			npc_cur[Num].nowpos=MapInfo.MapNPCPos[npc_cur[Num].nowpath%GameMain.MData.pathcount];
			npc_cur[Num].min_pos = npc_cur[Num].nowpos;
			npc_cur[Num].x=GameMain.MData.path[npc_cur[Num].nowpath%GameMain.MData.pathcount].pos[npc_cur[Num].nowpos].x+(npc_cur[Num].nowpath/GameMain.MData.roadcount)*MapXP;
			npc_cur[Num].y=GameMain.MData.path[npc_cur[Num].nowpath%GameMain.MData.pathcount].pos[npc_cur[Num].nowpos].y;
			npc_cur[Num].imgframe=0;	npc_cur[Num].MoveState=0;npc_cur[Num].mentNum=-1;
		}
	}
	/**
	 * Places all NPCs only when MenuUI.NowKing differs from the last call, so walking NPCs are not
	 * snapped back each time it is called.
	 */
	public void NPCSet()
	{
		if(LastMapKing!=MenuUI.NowKing)
		{
			for(int i=0;i<NDATA.MAX_NPC_COUNT;i++) NPCSet(i);//NPC는 왕별로 분리
		}
		LastMapKing=MenuUI.NowKing;
	}
	/****************************************************************************************************************
	 *	FLOWER//////////////////////////////////////////////////////////////////////////////
	 ****************************************************************************************************************/
	private void FlowerSet()
	{
		for(int i=0;i<5;i++)
		{
			FlowerAni[i][0]=MapInfo.FlowerPos[i][0];
			FlowerAni[i][1]=MapInfo.FlowerPos[i][1];
			FlowerAni[i][2]=Utils.rand(60)-30;	FlowerAni[i][3]=Utils.rand(4)+1;	FlowerAni[i][4]=Utils.rand(2);
			FlowerAni[i][5]=Utils.rand(120);
		}
	}
	/****************************************************************************************************************
	 *	MAP STATE//////////////////////////////////////////////////////////////////////////////
	 ****************************************************************************************************************/
	public void KingMapSet(int nowmax)
	{
		//Scroll position//
		////////////////
		if(LastKingSetNum!=HardMode)
		{
			PosData pd=GameMain.MData.castle[nowmax%GameMain.MData.castlecount];
			// The castle's centre x minus half a screen, plus the MapXP shift for its repetition,
			// puts that castle in the middle of the screen.
			scrollX=pd.sx-Menu.WIDTH/2+(nowmax/GameMain.MData.roadcount)*MapXP;		
			// One screen width per seven stages, minus the screen itself: with 70 stages the limit
			// is 9 screen widths.
			scrollX_Max=(GameMain.StageMaxCount/7)*Menu.WIDTH-Menu.WIDTH;
			if(scrollX<0) scrollX=0; else if(scrollX>scrollX_Max){scrollX=scrollX_Max;}
			scrollMove=0;
			
			//Cursor position//
			////////////////
			cur.MoveState=0;
			cur.nowpath=nowmax;
			cur.nowpos=0;
			cur.imgframe=0;
			cur.x=GameMain.MData.path[cur.nowpath%GameMain.MData.pathcount].pos[cur.nowpos].x+(cur.nowpath/GameMain.MData.roadcount)*MapXP;
			cur.y=GameMain.MData.path[cur.nowpath%GameMain.MData.pathcount].pos[cur.nowpos].y;
			// Facing is taken from the path slot, since the cursor is not moving yet.
			cur.Current=SetCursorCurrent(cur.nowpath);
			LastKingSetNum=HardMode;
		}
	}
	
	/**
	 * Hands every map image stack to the loader, picks the start stage, resets scroll, cursor,
	 * selection, animations and chapter-list state, and pre-renders fixed texts. The mode-specific
	 * background and fire effect use the same resource-id offset as ChangeHardMode.
	 */
	public void LoadMap(int nowmax)
	{
		//IMG Create
		//////////////////////////////////////
		MapBack=new ImgStack();GameMain.InsertLoading(MapBack,BaseActivity.getResourceID("raw.map_back00") + HardMode);
		FireCastleFXG=new FXGStack();GameMain.InsertLoading(FireCastleFXG,BaseActivity.getResourceID("raw.firecastle") + HardMode);
		
		MapImg=new ImgStack();GameMain.InsertLoading(MapImg,BaseActivity.getResourceID("raw.mapimg_part00"));
		WhiteSSMNum=new ImgStack();GameMain.InsertLoading(WhiteSSMNum,BaseActivity.getResourceID("raw.white_ssm_num"));
		MapRoadImg=new ImgStack[2];
		MapRoadImg[0]=new ImgStack();GameMain.InsertLoading(MapRoadImg[0],BaseActivity.getResourceID("raw.maproad"));
		MapRoadImg[1]=new ImgStack();GameMain.InsertLoading(MapRoadImg[1],BaseActivity.getResourceID("raw.maproad_blur"));
		
		MapCur=new FXGStack();GameMain.InsertLoading(MapCur,BaseActivity.getResourceID("raw.mapcur"));
		CastleUnlock=new FXGStack();GameMain.InsertLoading(CastleUnlock,BaseActivity.getResourceID("raw.castle_unrock"));
		
		NPCFxg=new FXGStack[NDATA.MAX_NPC_COUNT];
		// NPC effects are loaded by a name formatted from message "Map.3" and the NPC index.
		for(int i=0;i<NDATA.MAX_NPC_COUNT;i++){NPCFxg[i]=new FXGStack();GameMain.CN_InsertLoading(NPCFxg[i],String.format(Messages.getString("Map.3"),i),false);}
		
		FriendFlagFXG=new FXGStack();GameMain.InsertLoading(FriendFlagFXG,BaseActivity.getResourceID("raw.friendflag"));
		
		// The view starts on the lowest waiting NPC at or before the frontier stage, if there is
		// one.
		nowmax=GetMyPos(nowmax);
		
		//Map Size Set
		//////////////////////////////////////
		LastKingSetNum=-1;
		
		//Scroll position//
		////////////////
		KingMapSet(nowmax);FireCastleFrame=0;
		
		//Flower Set//
		FlowerSet();
		
		MapChoice=-1;
		
		UnlockFrame=-1;
		SaveMapText();
		
		CheckSubMission=true;
		
		ChangeChapterState=0;ChangeChapterX=0;
		ChangeChapter_Scroll=ChangeChapter_Scroll_Move=0;
		// Chapter rows are 50 px tall and the visible list height is 453, so 12 chapters allow 147
		// px of scroll; a short list is clamped to 0.
		ChangeChapter_Scroll_Max=GameMain.ChapterMaxCount*50-453;
		if(ChangeChapter_Scroll_Max<0) ChangeChapter_Scroll_Max=0;
		ChapterGoX=0;
		mapOpenScroll=0;
		RaidAngle=0;
		QCFrame[0]=1;	QCFrame[1]=0;
		
		TaxAniFrame=0;
		TodayMaxTax=0;
		for(int i=0;i<3;i++){if(GameMain.mydata.King_Level[i]>0){TodayMaxTax+=MenuInfo.TAX_COUNT_BY_KING;}}
		
		// A pending GoMorePower request is consumed and opens popup 19; in that case the two
		// animation angles keep their values.
		if(menu.GoMorePower){menu.GoMorePower=false;menu.SetPopup(19);}
		else
		{
			generalDropInfoAngle = 0;
			songwonAngle=0;
		}
	}
	/**
	 * The arrays are set to null after freeing, so a second call skips them; the other stacks keep
	 * their references.
	 */
	public void DeleteMap()
	{
		ImageLoader.DeleteImgStack(MapBack);
		ImageLoader.DeleteImgStack(MapImg);ImageLoader.DeleteImgStack(WhiteSSMNum);
		if(MapRoadImg!=null){ImageLoader.DeleteImgStack(MapRoadImg[0]);ImageLoader.DeleteImgStack(MapRoadImg[1]);MapRoadImg=null;}
		ImageLoader.DeleteFXG(MapCur);ImageLoader.DeleteFXG(FireCastleFXG);ImageLoader.DeleteFXG(CastleUnlock);
		if(NPCFxg!=null){for(int i=0;i<NDATA.MAX_NPC_COUNT;i++)ImageLoader.DeleteFXG(NPCFxg[i]);NPCFxg=null;}
		ImageLoader.DeleteFXG(FriendFlagFXG);
	}
	/**
	 * Pre-renders the header text, then for each of the four clear modes a title (font 1, size 36,
	 * yellow) and a description (font 2, size 17, white), in that order.
	 */
	private void SaveMapText()
	{
		fm.SetFont(2, 17, 255, 255, 255,255);	fm.SetStrokeColor(0,0,0,255);	fm.SaveText(Messages.getString("Map.4"), -1);
		for(int i=0;i<4;i++){
			String str="";
			str=Messages.getString(MapInfo.ClearModeMent[i]);
			fm.SetFont(1, 36, 255, 254, 164, 255);fm.SetStrokeColor(0,0,0,255); fm.SaveText(str, -5);
			switch (i) {
				case 0: str=Messages.getString("Map.5");break;
				case 1: str=Messages.getString("Map.6");break;
				case 2: str=Messages.getString("Map.7");break;
				case 3: str=Messages.getString("Map.8");break;			
			}
			fm.SetFont(2, 17, 255, 255, 255,255);fm.SetStrokeColor(0,0,0,255); fm.SaveText(str, -1);							
		}		
	}
	/**
	 * Priority chain run after returning to the map: chapter-clear popup, king level-up popup,
	 * guild-open popup, then the first tutorial whose stage requirement is met and whose tutorial
	 * bit is not yet set. At most one of these fires per call. Only when none applies does the
	 * last branch handle open-slot and purchase popups.
	 */
	public void CheckSubMissionClear()
	{
		if(menu.ShowChapterClear){
				
			menu.SetPopup(9);
			menu.ShowChapterClear=false;
				
			if(VER_CONFIG.MAIN_MENU_VER == 1){
				MainNetwork.BACK_CheckProvider();
			}
		}else if(menu.GoKingLevelUp){
			if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP ){
				GameMain.Platform.playgame.Leaderboard_submitScore(GameMain.MainActivity.getString(BaseActivity.getResourceID("string.leaderboard")), GameMain.mydata.King_Level[0]);
			}
			menu.GoKingLevelUp=false;
			// Reaching exactly one level above KING_LIMIT_LEVEL opens popup 137 instead of the
			// normal level-up popup 11.
			if(GameMain.mydata.King_Level[0]==GameMain.KING_LIMIT_LEVEL+1) menu.SetPopup(137);
			else menu.SetPopup(11);
			CheckSubMission=true;
			
		}else if(menu.GoGuildOpen)
		{
			menu.GoGuildOpen=false;
			menu.SetPopup(70);
		}
		else if(!menu.FirstTimeTutorialCheck && GameMain.mydata.MaxStageClear[0]==1 && !Utils.GetIntBit(GameMain.mydata.Tutorial,21))
		{
			menu.gMain.PlayTutorial(21, 20, 0);
		}
		else if(GameMain.mydata.MaxStageClear[0]>=7 && !Utils.GetIntBit(GameMain.mydata.Tutorial,7))
		{
			menu.gMain.PlayTutorial(7, 6, 0);CheckSubMission=true;
		}
		else if(GameMain.mydata.MaxStageClear[0]>=14 && !Utils.GetIntBit(GameMain.mydata.Tutorial,11))
		{
			menu.gMain.PlayTutorial(11, 17, 0);CheckSubMission=true;
		}
		else if( VER_CONFIG.MAIN_MENU_GUILD && (BaseActivity.THIS_COUNTRY==BaseActivity.COUNTRY.JP) && (GameMain.mydata.King_Level[0] >= GuildAction.GUILD_MAKE_LEVEL_LIMIT) && !Utils.GetIntBit(GameMain.mydata.Tutorial,13))
		{
			menu.gMain.PlayTutorial(13, 11, 0);CheckSubMission=true;
		}
		else if(GameMain.mydata.MaxStageClear[0]>=21 && !Utils.GetIntBit(GameMain.mydata.Tutorial,15))
		{
			menu.gMain.PlayTutorial(15, 13, 0);CheckSubMission=true;
		}
		else if(GameMain.mydata.MaxStageClear[0]>=28 && !Utils.GetIntBit(GameMain.mydata.Tutorial,17))
		{
			menu.gMain.PlayTutorial(17, 15, 0);CheckSubMission=true;
		}
		else if(GameMain.mydata.MaxStageClear[0]>=3 && !Utils.GetIntBit(GameMain.mydata.Tutorial,19))
		{
			menu.gMain.PlayTutorial(19, 18, 0);CheckSubMission=true;
		}
		else if(GameMain.mydata.MaxStageClear[0]>=35 && !Utils.GetIntBit(GameMain.mydata.Tutorial,20))
		{
			menu.gMain.PlayTutorial(20, 19, 0);CheckSubMission=true;
		}
		else
		{
			// The open-slot popup receives the slot through pop.Choice, and the request is cleared
			// so it fires once.
			if(menu.GoOpenSlot>0)
			{
				menu.pop.Choice=menu.GoOpenSlot;
				menu.SetPopup(32);
				menu.GoOpenSlot=0;
			}
			else if(GameMain.mydata.King_Level[0]>=2){menu.gMain.PlayTutorial(3, 8, 0);}
			// The purchase popups are checked separately from the branch above, so one can follow
			// the slot popup or tutorial 3 in the same call.
			if(isCheckBuyPopup){isCheckBuyPopup = false;menu.SetPopup(85);}
			else if(NewUserBuyPopup>=0){menu.pop.Choice=NewUserBuyPopup;menu.SetPopup(111);NewUserBuyPopup=-1;}
			else {menu.gMain.game.isEndGame_Tutorial=false;}
		}
	}
	/**
	 * In mode 0 lowers nowmax to the path of a waiting (state 1) NPC at or before it. Each match
	 * replaces nowmax and later NPCs are compared with the new value, so the result is the lowest
	 * such path: from 10, NPC paths 8, 5 and 7 give 5. Negative results are raised to 0.
	 */
	private int GetMyPos(int nowmax)
	{
		if(HardMode!=0) return nowmax;
		//현재 위치 이하에 있는 활성 NPC의 위치로 이동
		for(int i=0;i<NDATA.MAX_NPC_COUNT;i++)
		{
			if(GameMain.mydata.npc[HardMode][i].State == 1 &&
					MenuCheck.GetNPCInfo(i, GameMain.mydata.npc[HardMode][i].NowNum)!=null&&
					MenuCheck.GetNPCInfo(i, GameMain.mydata.npc[HardMode][i].NowNum).path<= nowmax)
			{
				nowmax = MenuCheck.GetNPCInfo(i, GameMain.mydata.npc[HardMode][i].NowNum).path;
			}
		}
		nowmax = nowmax<0?0:nowmax;
		return nowmax;
	}
	/**
	 * The target is the left edge of screen num. When Opt[3] is 0 the view jumps there at once;
	 * otherwise ActionMap eases it in using ChapterGoX.
	 */
	public void GoChapterMove(int num)
	{
		ChapterGoX=menu.WIDTH*num-scrollX;
		if(GameMain.mydata.Opt[3]==0){scrollX+=ChapterGoX;ChapterGoX=0;}
	}
	/**
	 * Selects stage num and sends the cursor walking to it. Stages past the frontier or past the
	 * last stage are rejected, which also stops any unlock animation. Choosing the stage already
	 * selected does nothing.
	 */
	public void SetCurTarget(int num)
	{
		if(num>GameMain.mydata.MaxStageClear[HardMode]||num>=GameMain.StageMaxCount){UnlockFrame=-1;return;}
		if(MapChoice!=num)
		{
			MapChoice=num;
			MenuString.MakeMapChoiceStageInfo(MapChoice);
			MapChoiceFrame=0;

			// Rankings are fetched when they were last loaded for another mode, or when the
			// two-minute window has passed; otherwise the cached data is turned into text.
			if(GameMain.STAGE[num].needRankLoad!=HardMode)
			{
				GameMain.STAGE[num].needRankLoad=HardMode;
				GameMain.STAGE[num].rankGetTime=GameMain.ServerTime+2*60*1000;	//2분
				MainNetwork.SEND_GetStageRank(num);
			}else if(GameMain.STAGE[num].rankGetTime<GameMain.ServerTime)//시간 지나면 리셋
			{
				GameMain.STAGE[num].needRankLoad=HardMode;
				GameMain.STAGE[num].rankGetTime=GameMain.ServerTime + 2*60*1000;//정보 저장한 시점부터 2분 계산
				MainNetwork.SEND_GetStageRank(num);
			}else {MenuString.MakeMapRankingText(MapChoice,1);}
			// The cursor already rests at the start of the chosen path, so no walk is needed.
			if(cur.nowpath==num&&cur.nowpos==0) return;
				
			//cursor move state///
			cur.mentNum=Utils.rand(MapInfo.CursorMent.length);cur.mentDelay=120;
			// Forward walk: the distance is the rest of the current path plus every whole path up
			// to the target. When the cursor is mid-path, its waypoint index is stepped forward
			// one point, capped at the path's last point.
			if(num>cur.nowpath)
			{
				cur.movetarget=num;
				cur.move_total_length=0;
				if(cur.nowpos!=0)
				{
					cur.move_total_length=GetLength(cur.nowpath,cur.nowpos,GameMain.MData.path[cur.nowpath%GameMain.MData.pathcount].count);
					for(int i=cur.nowpath+1;i<cur.movetarget;i++)
					{
						cur.move_total_length+=GameMain.MData.path[i%GameMain.MData.pathcount].length;
					}
					if(cur.nowpos<GameMain.MData.path[cur.nowpath%GameMain.MData.pathcount].count-1) cur.nowpos++;
				}
				else
				{
					for(int i=cur.nowpath;i<cur.movetarget;i++)
					{
						cur.move_total_length+=GameMain.MData.path[i%GameMain.MData.pathcount].length;
					}
				}
				cur.MoveState=1;
			}
			else
			{
				cur.movetarget=num;
				cur.move_total_length=0;
				if(cur.nowpos!=0)
				{
					cur.move_total_length=GetLength(cur.nowpath,0,cur.nowpos);
					for(int i=cur.movetarget;i<cur.nowpath;i++)
					{
						cur.move_total_length+=GameMain.MData.path[i%GameMain.MData.pathcount].length;
					}
					cur.nowpos--;
				}
				else
				{
					for(int i=cur.movetarget;i<cur.nowpath;i++)
					{
						cur.move_total_length+=GameMain.MData.path[i%GameMain.MData.pathcount].length;
					}
				}
				cur.MoveState=2;
			}
			cur.move_now_length=0;
			// Top speed is one hundredth of the distance, clamped to 1..150, so a 3000 px walk
			// peaks at 30 px per tick; MoveCur eases up to it and down from it.
			cur.move_speed_max=cur.move_total_length/100;
			if(cur.move_speed_max<1) cur.move_speed_max=1;else if(cur.move_speed_max>150) cur.move_speed_max=150;
		}
	}
	/**
	 * Sums the straight segments of one path between waypoint nowpos and endpos. An endpos equal
	 * to the point count is lowered by one so pos[i+1] stays in range: with 5 points, endpos 5
	 * sums segments 0-1 through 3-4 from nowpos.
	 */
	private float GetLength(int pathnum,int nowpos,int endpos)
	{
		float ret=0;
		PathData path=GameMain.MData.path[pathnum%GameMain.MData.pathcount];
		if(endpos>=path.count) endpos--;
		for(int i=nowpos;i<endpos;i++)
		{
			ret+=Utils.GetLengthFloat(path.pos[i].x, path.pos[i].y, path.pos[i+1].x, path.pos[i+1].y);
		}
		return ret;
	}
	/**
	 * angle doubles as the x position and the scale of image 7: 0 gives half size and 1275 gives
	 * 1.5, so 637.5 gives 1.0, while its height factor falls from 1.02 to 1. Image 8 uses the same
	 * scale, sits at the bottom and spins by angle mod 360.
	 */
	public void DrawMapScroll(float angle)
	{
		float scal,x,y,w,h;
		scal=0.5f+1*angle/1275f;
		w=MapImg.si[7].wid*scal;
		h=MapImg.si[7].hei*(1+(0.02f-0.02f*angle/1275f));
		x=angle-w/2;
		y=18;
		im.DrawImgS(MapImg, 7, x, y, w, h);
		
		y=637-MapImg.si[8].hei*scal;
		im.DrawImgSRotate(MapImg, 8,x,y,scal,scal,MapImg.si[8].cx*scal,MapImg.si[8].cy*scal,angle%360);
	}
	private float clipX;
	/**
	 * Clamps the page-turn edge to the screen; drawing and hit tests ignore anything left of
	 * clipX.
	 */
	private void MapClip(float cx)
	{
		clipX=cx;if(clipX<0) clipX=0;else if(clipX>menu.WIDTH) clipX=menu.WIDTH;
	}
	/**
	 * Draws the background and sets BackBlackAlp. cNum is the first stage of the next chapter:
	 * MaxStageClear 10 gives 14, and 14 gives 21. Once that castle is at or left of mid-screen,
	 * the scene darkens as (cx+2400)/(WIDTH/2+2400), floored at 0.1.
	 */
	private void DrawBack()
	{
		// Parallax: the background moves one fiftieth as fast as the map and wraps every screen
		// width.
		float sx=scrollX/50%menu.WIDTH;
		BackBlackAlp=1;
		int cNum;PosData pd;
		float cx;
		cNum=GameMain.mydata.MaxStageClear[HardMode]+(7-GameMain.mydata.MaxStageClear[HardMode]%7);
		if(cNum<GameMain.StageMaxCount)
		{
			pd=GameMain.MData.castle[cNum%GameMain.MData.castlecount];	
			cx=pd.x-scrollX+(cNum/GameMain.MData.castlecount)*MapXP;
			if(cx<=menu.WIDTH/2)
			{
				cx+=2400;
				BackBlackAlp=BackBlackAlp*(cx)/(menu.WIDTH/2+2400);
				if(BackBlackAlp<0.1f) BackBlackAlp=0.1f;
			}
			else{
				BackBlackAlp=1;
			}
			ImageProcess.SetGLColor(BackBlackAlp, BackBlackAlp, BackBlackAlp, 1);
		}
		else BackBlackAlp=1;
		
		
		// With Opt[3] at 0 the background is drawn once without parallax; otherwise two copies are
		// laid side by side and each is cropped against clipX and the right screen edge.
		if(GameMain.mydata.Opt[3]==0)
		{
			im.DrawImgS(MapBack,0,0,50,MapBack.si[0].wid,MapBack.si[0].hei);
			ImageProcess.SetGLColor(1, 1, 1, 1);
		}
		else
		{
			if(sx<0) sx=0;
			float x2,y2,w2,h2,cx2;
			x2=-sx;y2=50;w2=MapBack.si[0].wid;h2=MapBack.si[0].hei;
			cx2=0;
			if(x2<clipX)
			{
				// cx2 is the source offset into the image, so the cropped part lines up with the
				// unclipped picture.
				cx2=clipX-x2;w2-=cx2;x2=clipX;
			}
			if(w2>0)
			{
				im.DrawImgS(MapBack, 0, x2, y2, cx2, 0, w2, h2,1+w2,h2);
			}
			
			x2+=w2;w2=MapBack.si[0].wid;cx2=0;
			if(x2<clipX)
			{
				cx2=clipX-x2;w2-=cx2;x2=clipX;
			}
			
			if(x2+w2>Menu.WIDTH)
			{
				w2=Menu.WIDTH-x2;
			}
			if(w2>0)
			{
				im.DrawImgS(MapBack, 0, x2, y2, cx2, 0, w2, h2,1+w2,h2);
			}
			
			ImageProcess.SetGLColor(1, 1, 1, 1);
		}
	}
	/**
	 * Each road piece uses one of three images: cleared roads come from the map data stack, roads
	 * up to the end of the current chapter from the sharp stack, and later roads from the blurred
	 * stack. With MaxStageClear 10, roads 0-9 are cleared, 10-12 sharp and 13 onward blurred.
	 * Pieces entirely off screen or left of clipX are skipped.
	 */
	private void DrawRoad()
	{
		ImageProcess.SetGLColor(BackBlackAlp, BackBlackAlp, BackBlackAlp, 1);
		float sx,sy;
		PosData pd;
		int roadCheckNum = GameMain.mydata.MaxStageClear[HardMode];
		int NotblurCheckNum = (GameMain.mydata.MaxStageClear[HardMode]/7+1)*7 - 1;	// ->제일 높은 개방 성.
		for(int i=0;i<GameMain.StageMaxCount;i++)
		{
			pd=GameMain.MData.road[i%GameMain.MData.roadcount];	
			sx=pd.x-scrollX+(i/GameMain.MData.roadcount)*MapXP;
			if(sx>=menu.WIDTH) continue;if(GameMain.MData.img[0].si[pd.imgnum].wid+sx<clipX) continue;
			sy=pd.y;
			if(i < roadCheckNum)
			{
				im.DrawImgS(GameMain.MData.img[0],pd.imgnum,sx,sy);
			}
			else if(i < NotblurCheckNum)
			{
				im.DrawImgS(MapRoadImg[0],pd.imgnum,sx,sy);//클리어 도로-미개방성
			}
			else
			{
				im.DrawImgS(MapRoadImg[1],pd.imgnum,sx,sy);
			}
		}
		ImageProcess.SetGLColor(1,1,1,1);
	}
	/**
	 * Draws castle i and its decorations. The castle's button rectangle in menu.mUI (btx, bty,
	 * btw, bth, btsize) is set here, either by DrawButton or by hand for the selected castle, and
	 * the number, quest marker and ice icon read it back afterwards. The frontier castle gets
	 * wider culling margins for its fire effect.
	 */
	private void DrawCastle(int i)
	{
		boolean isDark=false;
		PosData pd;float sx,sy;
		pd=GameMain.MData.castle[i%GameMain.MData.castlecount];	
		sy=pd.y;sx=pd.x-scrollX+(i/GameMain.MData.castlecount)*MapXP;
		if(i==GameMain.mydata.MaxStageClear[HardMode])
		{
			if(sx-10>=menu.WIDTH) return;
			if(MapImg.si[pd.imgnum].wid+sx+200<clipX) return;
		}
		else
		{
			if(sx>=menu.WIDTH) return;
			if(MapImg.si[pd.imgnum].wid+sx<clipX) return;
		}

		
		float rsx,rsy;
		if(i%7==6)
		{
			rsx=pd.sx-scrollX+(i/GameMain.MData.castlecount)*MapXP;
			rsy=pd.sy;
			
			// Blend 1,1 (GL_ONE, GL_ONE) makes the glow behind a chapter-end castle additive;
			// 1,771 restores ordinary alpha blending.
			GLES11.glBlendFunc(1, 1);
			im.DrawImgSRotateCenterSize(MapImg, 25, rsx, rsy, MapImg.si[25].wid/2, MapImg.si[25].hei/2,generalDropInfoAngle,1.3f);
			GLES11.glBlendFunc(1, 771);
		}
		if(MapChoice==i)
		{
			rsx=pd.sx-scrollX+(i/GameMain.MData.castlecount)*MapXP;
			rsy=pd.sy;
			// The red diamond uses the size from two frames earlier, so it trails the castle's own
			// pop-in.
			menu.mUI.btsize=MapInfo.GetChoiceCastleSize(MapChoiceFrame-2);//빨간 마름모
			im.DrawImgS(MapImg,26,rsx-159*(menu.mUI.btsize-0.10f)/2,rsy-2,159*(menu.mUI.btsize-0.10f),78*(menu.mUI.btsize-0.10f));
			
			menu.mUI.btsize=MapInfo.GetChoiceCastleSize(MapChoiceFrame);
			menu.mUI.btw=MapImg.si[pd.imgnum].wid*menu.mUI.btsize;
			menu.mUI.bth=MapImg.si[pd.imgnum].hei*menu.mUI.btsize;
			menu.mUI.btx = rsx-menu.mUI.btw/2;
			menu.mUI.bty = rsy-10-menu.mUI.bth/2; 
			im.DrawImgSSizeCenter(MapImg,pd.imgnum, rsx, rsy-10, menu.mUI.btsize);
		}
		else if(i>GameMain.mydata.MaxStageClear[HardMode])
		{
			// Locked castles in the current chapter use the sprite 7 slots on; castles in later
			// chapters use the one 35 slots on and darken their stars and icons.
			if(i/7 == GameMain.mydata.MaxStageClear[HardMode]/7){
				menu.mUI.DrawButton(MapImg,pd.imgnum+7,sx,sy,13000+i,1);
			}else{
				menu.mUI.DrawButton(MapImg,pd.imgnum+35,sx,sy,13000+i,1);
				isDark = true;
			}
		}
		else if(i==GameMain.mydata.MaxStageClear[HardMode])
		{
			// The frontier castle is greyed to 0.6. During unlock frames 0-22 no tint is set; from
			// frame 23 it fades from 1 to 0.6 over 50 frames, so frame 48 gives 0.8.
			if(UnlockFrame<0)ImageProcess.SetGLColor(0.6f,0.6f,0.6f, 1);
			else if(UnlockFrame>=23)
			{
				ImageProcess.SetGLColor(0.6f,0.6f,0.6f, 1);
				float angle=1-0.4f*(UnlockFrame-23)/50f;
				ImageProcess.SetGLColor(angle, angle, angle, 1);
			}
			
			menu.mUI.DrawButton(MapImg,pd.imgnum,sx,sy,13000+i,4);
			ImageProcess.SetGLColor(1, 1, 1, 1);
		}
		else
		{
			menu.mUI.DrawButton(MapImg,pd.imgnum,sx,sy,13000+i,4);
		}

		// Numbers and quest markers appear only for chapters up to the current one. The marker is
		// shifted by half of its growth so it pulses around a fixed centre.
		if(i/7<=GameMain.mydata.MaxStageClear[HardMode]/7)
		{
			rsx=menu.mUI.btx+menu.mUI.btw/2;rsy=menu.mUI.bty+menu.mUI.bth/2+22*menu.mUI.btsize;

			rsx+=im.DrawNumSize(rsx, rsy, i+1, WhiteSSMNum, -2, 0, 20, 0,menu.mUI.btsize);
			
			if(HardMode==0&&QuestCastle[i])
			{
				rsx-=(MenuUI.MenuImg.si[66].wid*QCFrame[0]-MenuUI.MenuImg.si[66].wid)/2;
				rsy-=(MenuUI.MenuImg.si[66].hei*QCFrame[0]-MenuUI.MenuImg.si[66].hei)/2;
				im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 66, rsx, rsy, menu.mUI.btsize*QCFrame[0]);
			}
		}
		if(i%7==6){
			rsx=pd.sx-scrollX+(i/GameMain.MData.castlecount)*MapXP;
			rsy=pd.sy;	
			
			float starSize = 0;
			// When selected, the star rises 40 px over five frames, then settles to 30 by frame 8.
			if(MapChoice==i){if(MapChoiceFrame<=5) starSize=40*MapChoiceFrame/5; else if (MapChoiceFrame<=8) starSize=40-10*(MapChoiceFrame-5)/3;
			else starSize=30;}
			
			if(isDark) ImageProcess.SetGLColor(0, 0, 0, 1);//마지막 스테지는 어둡게
			if(i >= GameMain.mydata.MaxStageClear[HardMode])
			{
				float starSizeUp = 1.0f;
				float plusX=0.0f, plusY = 0.0f;
				// Coupon star pulse: +2% over counter 10-20 and back by 30, then +5% over 40-50
				// and back by 60, with no change for the rest of the 210 ticks. At 45 the scale is
				// 1.025. plusX and plusY keep the enlarged star centred.
				if(mapCouponSize>=10 && mapCouponSize<=60){
					if(mapCouponSize<=20) starSizeUp+=(mapCouponSize-10)*0.002f;
					else if(mapCouponSize<=30)	starSizeUp+=(30-mapCouponSize)*0.002f;
					else if(mapCouponSize>=40 && mapCouponSize<=50){starSizeUp+=(mapCouponSize-40)*0.005f;}
					else if(mapCouponSize>=50 && mapCouponSize<=60){starSizeUp+=(60-mapCouponSize)*0.005f;}
					
					plusX=(MapImg.si[196].wid*menu.mUI.btsize-MapImg.si[196].wid*menu.mUI.btsize*(starSizeUp))/2.0f;
					plusY=(MapImg.si[196].hei*menu.mUI.btsize-MapImg.si[196].hei*menu.mUI.btsize*(starSizeUp))/2.0f;
				}
				im.DrawImgSSizeCenter(MapImg, 196, rsx+5*menu.mUI.btsize+plusX,rsy-100+plusY-starSize,menu.mUI.btsize*starSizeUp);//쿠폰 스타
			}
			else
			{
				im.DrawImgSSizeCenter(MapImg, 38, rsx,rsy-100-starSize,menu.mUI.btsize);//성  스타
			}
			if(isDark) ImageProcess.SetGLColor(1, 1, 1, 1);
		}	
		if(GameMain.STAGE[i].environment==1)
		{
			rsx=menu.mUI.btx+menu.mUI.btw/2+20*menu.mUI.btsize;rsy=menu.mUI.bty+menu.mUI.bth/2-55*menu.mUI.btsize;
			if(isDark) ImageProcess.SetGLColor(0, 0, 0, 1);//아이스는 어둡게
			im.DrawImgSSizeNotCenter(MapImg, 33, rsx,rsy,menu.mUI.btsize);
			if(isDark) ImageProcess.SetGLColor(1, 1, 1, 1);
		}
		// The fire on the frontier castle: during unlock the unlock effect plays at frame
		// UnlockFrame with a sound at frame 1, and from frame 23 the fire fades in with
		// grow=(UnlockFrame-23)/50. Otherwise the fire grows to 1.1 over 14 frames when the castle
		// is selected.
		if(i==GameMain.mydata.MaxStageClear[HardMode]){
			rsx=pd.sx-scrollX+(i/GameMain.MData.roadcount)*MapXP;
			rsy=pd.sy;
			if(UnlockFrame>=0)
			{
				im.DrawFXGScale(CastleUnlock, rsx, rsy+12, 0.9f, UnlockFrame);//Normal FXG
				if(UnlockFrame==1)	Sound.PlayEffSnd(18);
				if(UnlockFrame>=23)
				{
					float grow=1*(UnlockFrame-23)/50f;
					ImageProcess.SetGLMainColor(grow, grow, grow, grow);
					ImageProcess.SetGLColor(1,1,1, 1);
					im.DrawFXG(FireCastleFXG, rsx, rsy+20, FireCastleFrame);
					ImageProcess.SetGLMainColor(1, 1, 1, 1);
					ImageProcess.SetGLColor(1,1,1, 1);
				}
			}
			else
			{
				if(i==MapChoice)
				{
					float grow;
					if(MapChoiceFrame<14)
					{
						grow=1+0.1f*MapChoiceFrame/14f;
					}
					else{grow=1.1f;}
					im.DrawFXGScale(FireCastleFXG, rsx, rsy+20*grow, grow, FireCastleFrame);//Normal FXG
				}
				else im.DrawFXG(FireCastleFXG, rsx, rsy+20, FireCastleFrame);//Normal FXG
			}
		}
		
		if(i==MapChoice){
			rsx=pd.sx-scrollX+(i/GameMain.MData.castlecount)*MapXP;
			rsy=pd.y;
			float s;
			// The mission icon sits 34 sprites after the mission index. Its scale overshoots: 0 to
			// 1.2 by frame 7, 1.0 at 10, 1.1 at 13, and 1.0 from 15; frame 3 gives about 0.51.
			int idx=GameMain.STAGE[i].main_mission+34;
			if(MapChoiceFrame<=7) s=1.2f*MapChoiceFrame/7f;
			else if(MapChoiceFrame<=10)s=1.2f-0.2f*(MapChoiceFrame-7)/3f;
			else if(MapChoiceFrame<=13)s=1+0.1f*(MapChoiceFrame-10)/3f;
			else if(MapChoiceFrame<=15)s=1.1f-0.1f*(MapChoiceFrame-13)/2f;
			else s=1;
			im.DrawImgSSizeCenter(MapImg, idx, rsx, rsy-5, s,1);
		}
		
		if(i%7==6){
			ImageProcess.SetGLColor(BackBlackAlp, BackBlackAlp, BackBlackAlp, 1);
			rsx=pd.sx-scrollX+(i/GameMain.MData.castlecount)*MapXP;
			rsy=pd.sy+120;
			
			// The drop value holds type*28 plus a number; the icon index is the number times 6,
			// plus 1, plus the mode. For example, 30 gives type 1, number 2, icon 13 in mode 0.
			int dropGData = MenuInfo.Stage_Drop_General[i][1];
			int type,idx;
			type = dropGData/28;	//장군 종류
			idx = (dropGData-type*28)*6 + 1 +HardMode;//장군 번호
			im.DrawImgSSizeCenter(GameMain.GeneralIcon[type], idx,rsx,rsy,0.62f);
			im.DrawImgS(MapImg,24,rsx-60,rsy+13);
			ImageProcess.SetGLColor(1, 1, 1, 1);
		}
	}
	/**
	 * The selected castle is skipped here because DrawMap draws it last, on top of the units. The
	 * closing image is placed at the slot one past the last stage.
	 */
	private void DrawCastles()
	{
		for(int i=0;i<GameMain.StageMaxCount;i++)
		{
			if(i==MapChoice) continue;
			DrawCastle(i);
		}
		PosData pd;float sx,sy;
		
		int i=GameMain.StageMaxCount;
		pd=GameMain.MData.castle[i%GameMain.MData.castlecount];	
		sy=pd.y+8;sx=pd.x-scrollX+(i/GameMain.MData.castlecount)*MapXP;
		sx-=70;
		ImageProcess.SetGLColor(BackBlackAlp, BackBlackAlp, BackBlackAlp, 1);
		im.DrawImgS(MapImg,59,sx,sy);
		ImageProcess.SetGLColor(1, 1, 1, 1);
	}
	/**
	 * Draws a stack of friend flags. Closed, only the front flag and a fading "+N" label show;
	 * opening spreads the flags apart by gap, drawn from the leftmost to the front one. The gap
	 * eases toward 82 when open and toward -2 when closed, so it passes 80 and 0 in a finite
	 * number of steps instead of only approaching them.
	 */
	private void DrawFriendFlag(int num)
	{
		if(HardMode!=0) return;
		FriendFlag ff=fFlag[num];
		float sx,sy;
		sy=ff.y;sx=ff.x-scrollX;
		
		FriendData fd;
		float a;
		float fCount;
		
		if(ff.gap>0) fCount=ff.fCount;else fCount=1;
		if(ff.fCount>1)
		{
			// The label fades as the stack opens: gap 40 gives half alpha, and from gap 80 it is
			// not drawn.
			a=1-1*ff.gap/80;
			if(a>0)
			{
				ImageProcess.SetGLColor(a, a, a, a);
				fm.SetFont(1, 24, 255, 255, 255,255);fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(ff.PlusCountText, sx, sy-116, -3, 20);
				ImageProcess.SetGLColor(1, 1, 1, 1);
			}
		}
		sx-=ff.gap*(fCount-1);
		for(int i=(int)fCount-1;i>=0;i--)//맨 아래건 가장 왼쪽에 그리기
		{
			// Flags outside the screen or left of clipX still advance the x position, so the ones
			// after them stay in place.
			if(sx-50>=menu.WIDTH) {sx+=ff.gap;continue;}
			if(sx+50<clipX) {sx+=ff.gap;continue;}
			fd=KaKaoProcess.fdat.get(ff.fNum[i]);
			// The stage's path slot sets the facing, and the profile picture offset changes by 2
			// px to match the mirrored sprite.
			if(SetCursorCurrent(ff.StageNum)) {
				im.DrawFXGDir(FriendFlagFXG, sx, sy, ff.frame);
				if(VER_CONFIG.INGAME_FRIEND)GameMain.kp.DrawProfileImage(sx-23, sy-97, 44, 40, fd.KingChoice);
				else GameMain.kp.DrawProfileImage(sx-23, sy-97, 44, 40, fd.ProfileURL);
			}
			else {
				im.DrawFXG(FriendFlagFXG, sx, sy, ff.frame);
				if(VER_CONFIG.INGAME_FRIEND)  GameMain.kp.DrawProfileImage(sx-21, sy-97, 44, 40, fd.KingChoice);
				else GameMain.kp.DrawProfileImage(sx-21, sy-97, 44, 40, fd.ProfileURL);
			}
			
			fm.SetFont(2, 16, 255, 255, 255,255);fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(ff.FriendName[i], sx, sy+18, -2, 20);
			sx+=ff.gap;
		}
		ff.frame=(ff.frame+1)%43;
		if(ff.isOpen)
		{
			if(ff.gap<80) ff.gap+=(82-ff.gap)/8f;
		}
		else
		{
			if(ff.gap>0)
			{
				ff.gap-=(ff.gap+2)/8f;
			}
		}
	}
	private void DrawCursor()
	{
		float sx,sy;
		sx=cur.x-scrollX;sy=cur.y;
		// MapCur holds 69 frames per selectable king, so KingChoice picks the block. Current
		// selects the mirrored sprite and puts the speech bubble on the other side.
		if(cur.Current) im.DrawFXGDir(MapCur, sx, sy, GameMain.mydata.KingChoice*69+cur.imgframe);
		else im.DrawFXG(MapCur, sx, sy, GameMain.mydata.KingChoice*69+cur.imgframe);	
		if(cur.mentNum>=0)
		{
			if(cur.Current)menu.DrawTalkBox(13,sx+35,sy-75,Messages.getString(MapInfo.CursorMent[cur.mentNum]),1);
			else menu.DrawTalkBox(13,sx-35,sy-75,Messages.getString(MapInfo.CursorMent[cur.mentNum]),1);
		}
	}
	private void DrawFlower()
	{
		// Flowers appear only when Opt[3] is not 0; each mode has its own five sprites, but the
		// pivot is always read from the mode-0 sprites 1-5.
		if(GameMain.mydata.Opt[3]!=0){
			int imgBase;
			if(HardMode==0) imgBase=1;
			else if(HardMode==1) imgBase=122;
			else imgBase=176;
			for(int i=0;i<5;i++)
			{
				im.DrawImgSRotate(MapImg, imgBase+i, FlowerAni[i][0], FlowerAni[i][1], MapImg.si[i+1].cx, MapImg.si[i+1].cy, FlowerAni[i][2]/10f);
			}
		}
	}

	private void DrawChapterInfo(float plusX)
	{
		// The chapter shown is scrollX divided by the screen width, rounded to the nearest: 1.6
		// screens gives chapter 2. It is clamped to the chapter range.
		int num=(int)scrollX/menu.WIDTH;if(scrollX%menu.WIDTH>=menu.WIDTH/2) num++;
		if(num<0) num=0;else if(num>=GameMain.ChapterMaxCount-1) num=GameMain.ChapterMaxCount-1;
		float angle;
		// Alpha is three times the darkening and capped at 1, so the title stays fully visible
		// until the scene darkens below one third; the clear-count text uses nine times.
		angle=BackBlackAlp*3;if(angle>1) angle=1;
	
		ImageProcess.SetGLColor(angle,angle,angle, angle);
		
		im.DrawImgS(MapImg,23,16+plusX,64);
		fm.SetFont(1, 60, 255, 255, 255, 255);
		fm.DrawStr(MenuString.MAP_CHAPTER_TEXT[num][0],78+plusX,104, -5, 20);
		fm.SetFont(1, 38, 144, 28, 28, 255);fm.SetStrokeColor(198, 183, 153,20);
		fm.DrawStr(MenuString.MAP_CHAPTER_TEXT[num][1],144+plusX,116,-4,40);
		angle*=3;
		if(angle>1) angle=1;
		ImageProcess.SetGLColor(angle,angle,angle, angle);
		fm.SetFont(1, 22, 0, 0, 0, 255);	fm.SetStrokeColor(198, 183, 153,20);
		fm.DrawStr(MenuString.MAP_CLEAR_COUNT_TEXT,146+plusX,115,-1,0);
		
		ImageProcess.SetGLColor(1, 1, 1, 1);
	}
	public void DrawSweepEnemyItem(float mOpenScroll) {		
		float sx;
		sx=822+mOpenScroll;
		if(sx>=Menu.WIDTH){}
	}
	/**
	 * Draws the five ranking slots of a stage in the given mode, x_gap apart. Column 0 is the rank
	 * (below 0 means an empty slot) and column 1 the owner: -1 the player, -100 and other
	 * negatives a blank profile, 0 or more a friend index. When names are hidden, the player's
	 * highlight frame is drawn again after the loop so it sits above its neighbours.
	 */
	public void DrawRanking(float sx,float sy,float size,float x_gap,int stageNum,int mode,boolean DrawName)
	{
		StageData sd=GameMain.STAGE[stageNum];
		int mypo=-1;
		float rx,ry;
		float pw=GameMain.CommonImg.si[37].wid*size,ph=GameMain.CommonImg.si[37].hei*size;
		for(int i=0;i<5;i++)
		{
			rx=sx+i*x_gap;ry=sy+10;
			if(sd.Ranker[mode][i][0]<0)
			{//빈 자리
				im.DrawImgS(GameMain.CommonImg, 37, rx, ry, pw, ph);
				continue;
			}
			fm.SetFont(2, 16, 255, 234, 131, 255);
			if(sd.Ranker[mode][i][1]==-1)
			{//나
				if(!DrawName) im.DrawImgS(Menu.gMain.game.gUI.UIImg[1], 33, rx-7, ry-7);
				if(VER_CONFIG.INGAME_FRIEND) GameMain.kp.DrawProfileImage(rx, ry, pw, ph, GameMain.mydata.KingChoice);
				else GameMain.kp.DrawProfileImage(rx, ry, pw, ph, GameMain.mydata.ProfileURL);
				fm.SetFontColor(0, 255, 210, 255);
				mypo=i;
			}
			else if(sd.Ranker[mode][i][1]==-100)
			{
				if(VER_CONFIG.INGAME_FRIEND) GameMain.kp.DrawProfileImage(rx, ry, pw, ph, -1);
				else GameMain.kp.DrawProfileImage(rx, ry, pw, ph, "");
			}
			else if(sd.Ranker[mode][i][1]>=0)
			{//친구
				try{
					// Any exception from the friend lookup, such as an index outside the list, is
					// swallowed and the slot keeps no picture.
					FriendData fd=KaKaoProcess.fdat.get(sd.Ranker[mode][i][1]);
					if(VER_CONFIG.INGAME_FRIEND) GameMain.kp.DrawProfileImage(rx, ry, pw, ph, fd.KingChoice);
					else GameMain.kp.DrawProfileImage(rx, ry, pw, ph, fd.ProfileURL);
				}catch(Exception e){}
			}
			else
			{
				if(VER_CONFIG.INGAME_FRIEND) GameMain.kp.DrawProfileImage(rx, ry, pw, ph, -1);
				else GameMain.kp.DrawProfileImage(rx, ry, pw, ph, "");
			}
			if(DrawName)
			{
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(MenuString.MAP_RANKING_INFO[i][1], rx+32, ry+58, 20, -2, size, size);
				fm.SetFont(2, 15, 240, 232, 192, 255);fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(MenuString.MAP_RANKING_INFO[i][2], rx+32*size, ry+79*size, 20, -2, size, size);
			}
			//순위 자릿수에 따라 글자 크기 줄이기
			int fp;
			// The font shrinks with the digits of the rank: 1234 is drawn at size 22 instead of
			// 28.
			if(sd.Ranker[mode][i][0]>=1000) fp=6;
			else if(sd.Ranker[mode][i][0]>=100) fp=4;
			else if(sd.Ranker[mode][i][0]>=10) fp=2;
			else fp=0;
			fm.SetFont(1, 28-fp, 255, 255, 255, 255);fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(MenuString.MAP_RANKING_INFO[i][0], rx, ry, 0, -3, size, size);
		}
		if(!DrawName&&mypo>=0)
		{
			rx=mypo*x_gap+sx-7;ry=10+sy-7;
			im.DrawImgS(Menu.gMain.game.gUI.UIImg[1], 33, rx, ry);
		}
	}
	/**
	 * Draws the king banner, the ranking panel for the selection, the tax and event buttons, the
	 * mode buttons, the optional sweep panel and the booster icons. Button ids passed to
	 * DrawButton are the ones PressCheck tests.
	 */
	private void DrawMapUI()
	{
		float w;
		float rsx,rsy;
		
		float px=275;
		// Kings at or below KING_LIMIT_LEVEL use the plain layout; higher kings get a different
		// colour, an extra badge and another experience-bar sprite.
		if(GameMain.mydata.King_Level[GameMain.mydata.KingType]<=GameMain.KING_LIMIT_LEVEL){
			fm.SetFont(1, 30, 192, 226, 33, 255);fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(MenuString.KING_INFO[GameMain.mydata.KingType][0], px, 618, -3, 50);
			w=FontManager.GetStrWidth_NoneCheck(MenuString.KING_INFO[GameMain.mydata.KingType][0], -3);
			
			fm.SetFont(1, 36, 255, 255, 255, 255);fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString(Popup.KingName[GameMain.mydata.KingChoice]), px-w, 618, -4, 50);
			
			im.DrawImgS(MenuUI.MenuImg,45,278,591);
			// The bar width is the earned share of the experience needed: 30 of 120 fills a
			// quarter.
			w=MenuUI.MenuImg.si[46].wid*((float)GameMain.mydata.King_Exp[GameMain.mydata.KingType][0]/GameMain.mydata.King_Exp[GameMain.mydata.KingType][1]);
			im.DrawImgS(MenuUI.MenuImg,46,278+14,591+9, 0, 0, w,MenuUI.MenuImg.si[46].hei);
			
			fm.SetFont(2, 18, 255, 247, 195, 255);fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(MenuString.KING_INFO[GameMain.mydata.KingType][1],512,617,0,20);
		}else{
			fm.SetFont(1, 24, 203, 0, 241, 255);fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(MenuString.KING_INFO[GameMain.mydata.KingType][0], px+1, 615, -3, 50);
			w=FontManager.GetStrWidth_NoneCheck(MenuString.KING_INFO[GameMain.mydata.KingType][0], -3);
			
			fm.SetFont(1, 36, 255, 255, 255, 255);fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString(Popup.KingName[GameMain.mydata.KingChoice]), (px+1)-w-30, 619, -4, 50);
			
			
			im.DrawImgS(GameMain.CommonImg,79,(px+1)-w-30+2,583);
	
			im.DrawImgS(MenuUI.MenuImg,280,280,583);
			w=MenuUI.MenuImg.si[281].wid*((float)GameMain.mydata.King_Exp[GameMain.mydata.KingType][0]/GameMain.mydata.King_Exp[GameMain.mydata.KingType][1]);
			im.DrawImgS(MenuUI.MenuImg,281,280+21,583+14, 0, 0, w,MenuUI.MenuImg.si[46].hei);
			
			fm.SetFont(2, 18, 255, 247, 195, 255);fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(MenuString.KING_INFO[GameMain.mydata.KingType][1],515,614,0,20);
			
		}
		//랭킹
		if(MapChoice>=0)
		{
			im.DrawImgS(MapImg,52,766,455,445,100);
			DrawRanking(772+59, 457,1,70,MapChoice,1,true);
			fm.SetFont(2, 20, 227, 242, 55, 255);fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(MenuString.MAP_CHOICE_STAGE_INFO[1], 766+412,455+5,-2,50);
		}
		
		//세금 버튼
		if(VER_CONFIG.MAIN_MENU_VER == 1 && VER_CONFIG.GET_TAX){
				rsx = 171;
				rsy = 494;
				// Below seven cleared stages the tax button is drawn dimmed; otherwise a focus
				// mark appears once at least one minute has passed since TAX_TIME.
				if(GameMain.mydata.MaxStageClear[HardMode]<7) ImageProcess.SetGLColor(0.5f, 0.5f,0.5f, 0.5f);
				menu.mUI.DrawButton(menu.mUI.MenuImg_Global,19,rsx,rsy,1300,0);
				if(GameMain.mydata.MaxStageClear[HardMode]<7) ImageProcess.SetGLColor(1, 1, 1, 1);
				else { 
					int temp = (int) ((GameMain.ServerTime - GameMain.TAX_TIME) / (60 * 1000));
					if(temp >= 1){
						menu.mUI.FocusMark(menu.mUI.btx+60*menu.mUI.btsize,menu.mUI.bty+2*menu.mUI.btsize,1);
					}
				}
		}
		//이벤트 버튼
		if(VER_CONFIG.MAIN_MENU_VER == 1 && (BaseActivity.THIS_COUNTRY != BaseActivity.COUNTRY.JP || (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP && VER_CONFIG.MAIN_MENU_GUILD)))
		{
			// The event button stays dimmed until tutorial bit 5 is set.
			if(!Utils.GetIntBit(GameMain.mydata.Tutorial,5)) ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
			if( VER_CONFIG.MAINMENU_EVENT_OPEN ){
				rsx = 268;
				rsy = 486;
				menu.mUI.DrawButton(MenuUI.MenuImg,19,rsx,rsy,4,0);
				GameMain.EventGPop.Process();
				if(GameMain.EventGPop.IsHighLight)  
					menu.mUI.FocusMark(menu.mUI.btx+80*menu.mUI.btsize,menu.mUI.bty+28*menu.mUI.btsize,menu.mUI.btsize);
			}
			if(!Utils.GetIntBit(GameMain.mydata.Tutorial,5)) ImageProcess.SetGLColor(1, 1, 1, 1);
			
		}
		
		rsx=13;rsy=550;
		menu.mUI.DrawButton(MenuUI.MenuImg, 47, rsx, rsy, 1500, 0);

		rsx = 1056;

		// Mode buttons are laid out from x 1056 leftward in 140 px steps, hardest first. The
		// active mode is a plain image and the others are buttons 511-513; modes not yet unlocked
		// are dimmed, and a focus mark appears while the matching clear point is 0 or less.
		if(HardMode==0){
			if(VER_CONFIG.HARDMODE_OPEN>=2){
				if(GameMain.mydata.King_Level[0]<60) ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f, 0.5f);
				menu.mUI.DrawButton(MapImg,175,rsx,rsy+14,513,0);	
				if(GameMain.mydata.King_Level[0]<60) ImageProcess.SetGLColor(1, 1, 1, 1);
				if(GameMain.mydata.King_Level[0]<60 && GameMain.mydata.StageClearPoint[2][0]<=0) 
					menu.mUI.FocusMark(menu.mUI.btx+ 92*menu.mUI.btsize, menu.mUI.bty - 8*menu.mUI.btsize,menu.mUI.btsize);
				rsx -= 140;
			}
			if(VER_CONFIG.HARDMODE_OPEN>=1){
				if(GameMain.mydata.MaxStageClear[0]<35) ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f, 0.5f);
				menu.mUI.DrawButton(MapImg, 121, rsx ,rsy+14,512,0);
				if(GameMain.mydata.MaxStageClear[0]<35) ImageProcess.SetGLColor(1, 1, 1, 1);
				if(GameMain.mydata.MaxStageClear[0]>=35 && GameMain.mydata.StageClearPoint[1][0]<=0) 
					menu.mUI.FocusMark(menu.mUI.btx+ 92*menu.mUI.btsize, menu.mUI.bty - 8*menu.mUI.btsize,menu.mUI.btsize);
				rsx -= 140;im.DrawImgS(MapImg, 118, rsx, rsy+14);
			}
		}else if(HardMode==1){
			if(VER_CONFIG.HARDMODE_OPEN>=2){
				if(GameMain.mydata.King_Level[0]<60) ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f, 0.5f);
				menu.mUI.DrawButton(MapImg,175,1056,rsy+14,513,0);	
				if(GameMain.mydata.King_Level[0]<60) ImageProcess.SetGLColor(1, 1, 1, 1);
				if(GameMain.mydata.King_Level[0]<60 && GameMain.mydata.StageClearPoint[2][0]<=0) 
					menu.mUI.FocusMark(menu.mUI.btx+ 92*menu.mUI.btsize, menu.mUI.bty - 8*menu.mUI.btsize,menu.mUI.btsize);
				rsx -= 140;
			}
			if(VER_CONFIG.HARDMODE_OPEN>=1){
				im.DrawImgS(MapImg, 120, rsx, rsy+14);	
				rsx -= 140;
				menu.mUI.DrawButton(MapImg, 119, rsx, rsy+14,511,0);
			}
		}else{
			if(VER_CONFIG.HARDMODE_OPEN>=2){
				im.DrawImgS(MapImg, 174, rsx, rsy+14);
				rsx -= 140;
			}
			if(VER_CONFIG.HARDMODE_OPEN>=1){menu.mUI.DrawButton(MapImg, 121, rsx ,rsy+14,512,0);
			rsx -= 140;
			menu.mUI.DrawButton(MapImg, 119, rsx, rsy+14,511,0);}
		}
		if(GameMain.mydata.Tutorial>=12){}
		if(VER_CONFIG.MAIN_MENU_VER != 1 && GameMain.mydata.Tutorial>=90 && GameMain.mydata.ClearCount>=35)
		{
			menu.mUI.DrawButtonSize(MapImg, 182, 290, 506, 22, 1, 0.8f);
		}
		if(VER_CONFIG.USE_SWEEP_ENEMY)
		{
			DrawSweepEnemy();
		}
		DrawMapBuffIcon(clipX);
		menu.DrawEventBooster(1068, 50,true);
	}
	
	private float songwonAngle;
	private float songwonAlp;
	/**
	 * Draws a row of booster icons 73.95 px apart at 0.85 scale. yplus is the page-turn clip, so
	 * the row slides up while the page turns. An expired timer dims its icon and shows a label; a
	 * running one shows the remaining time.
	 */
	private void DrawMapBuffIcon(float yplus)
	{
		float bsize = 0.85f;
		float px, py;
		
		px=541.15f;py=52-yplus;
		// Menu version 1 shifts the row right and shows the auto icon only when its price is above
		// 0; other versions show auto, auto-restart and skill-count icons.
		if(VER_CONFIG.MAIN_MENU_VER == 1 )
			px+= 221.85f;
		
		String addressStr=null;
		//////////////////////////////////////////////////////////////////////////////////////////
		//파워 부스터
		fm.SetFont(2, 14, 255, 255, 255, 255);
		
		
		if(GameMain.PowerBoosterTime < GameMain.ServerTime){ 
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f,0.3f);
			addressStr = Messages.getString("Map.11");
		}
		else
			addressStr = Utils.GetTime_String(GameMain.PowerBoosterTime-GameMain.ServerTime);
		menu.mUI.DrawButtonSize(MenuUI.MenuImg,273, px, py,-1, 4, bsize);
		fm.DrawStrSize(addressStr,  menu.mUI.btx+menu.mUI.btw/2 , menu.mUI.bty + 72*menu.mUI.btsize*bsize, 20, -1, menu.mUI.btsize*bsize, menu.mUI.btsize*bsize);
		if(GameMain.PowerBoosterTime < GameMain.ServerTime)		ImageProcess.SetGLColor(1, 1, 1, 1);
		
		px+=73.950005f;
		
		//EXP부스터
		//=====================================================================
		if(GameMain.ExpBoosterTime < GameMain.ServerTime){ 
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f,0.3f);
			addressStr = Messages.getString("Map.12");
		}
		else
			addressStr = Utils.GetTime_String(GameMain.ExpBoosterTime-GameMain.ServerTime);
		menu.mUI.DrawButtonSize(MenuUI.MenuImg,235,px,py,43,0,bsize);		
		fm.DrawStrSize(addressStr,menu.mUI.btx+menu.mUI.btw/2 , menu.mUI.bty + 72*menu.mUI.btsize*bsize, 20, -1, menu.mUI.btsize*bsize, menu.mUI.btsize*bsize);
		if(GameMain.ExpBoosterTime < GameMain.ServerTime) ImageProcess.SetGLColor(1, 1, 1, 1);
		
		//골드 부스터
		px+=73.950005f;
		//=====================================================================
		if(GameMain.GoldBoosterTime < GameMain.ServerTime){ 
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f,0.3f);
			addressStr = Messages.getString("Map.13");
		}
		else
			addressStr = Utils.GetTime_String(GameMain.GoldBoosterTime-GameMain.ServerTime);
		menu.mUI.DrawButtonSize(MenuUI.MenuImg,236,px,py,44,0,bsize);		
		fm.DrawStrSize(addressStr,menu.mUI.btx+menu.mUI.btw/2 , menu.mUI.bty + 72*menu.mUI.btsize*bsize, 20, -1, menu.mUI.btsize*bsize, menu.mUI.btsize*bsize);
		if(GameMain.GoldBoosterTime < GameMain.ServerTime) ImageProcess.SetGLColor(1, 1, 1, 1);
		
		px+=73.950005f;
		if(VER_CONFIG.MAIN_MENU_VER == 1){
			int sPrice = Messages.getInt(PRICE.GAME_SPEED_UP_PRICE, VER_CONFIG.GAME_SPEED_UP_PRICE);
			if(sPrice >0)
			{
				if(GameMain.AutoBotTime < GameMain.ServerTime){ 
					ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f,0.3f);
					addressStr = Messages.getString("Map.14");
				}
				else
					addressStr = Utils.GetTime_String(GameMain.AutoBotTime-GameMain.ServerTime);
				menu.mUI.DrawButtonSize(MenuUI.MenuImg,233,px,py,41,0,bsize);		
				fm.DrawStrSize(addressStr, menu.mUI.btx+menu.mUI.btw/2,  menu.mUI.bty + 72*menu.mUI.btsize*bsize, 20, -1, menu.mUI.btsize*bsize, menu.mUI.btsize*bsize);
				if(GameMain.AutoBotTime < GameMain.ServerTime) ImageProcess.SetGLColor(1, 1, 1, 1);					
				px+=73.950005f;
			}
		}
		else if(VER_CONFIG.MAIN_MENU_VER != 1) 
		{
			if(GameMain.AutoBotTime < GameMain.ServerTime){ 
				ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f,0.3f);
				addressStr = Messages.getString("Map.14");
			}
			else
				addressStr = Utils.GetTime_String(GameMain.AutoBotTime-GameMain.ServerTime);
			menu.mUI.DrawButtonSize(MenuUI.MenuImg,233,px,py,41,0,bsize);		
			fm.DrawStrSize(addressStr, menu.mUI.btx+menu.mUI.btw/2,  menu.mUI.bty + 72*menu.mUI.btsize*bsize, 20, -1, menu.mUI.btsize*bsize, menu.mUI.btsize*bsize);
			if(GameMain.AutoBotTime < GameMain.ServerTime) ImageProcess.SetGLColor(1, 1, 1, 1);					
			px+=73.950005f;

			if(GameMain.AutoRestartTime < GameMain.ServerTime){ 
				ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f,0.3f);
				addressStr = Messages.getString("Map.15");
			}
			else
				addressStr =  Utils.GetTime_String(GameMain.AutoRestartTime-GameMain.ServerTime);
			
			menu.mUI.DrawButtonSize(MenuUI.MenuImg,275,px,py,45,0,bsize);						
			fm.DrawStrSize(addressStr, menu.mUI.btx+menu.mUI.btw/2,  menu.mUI.bty + 72*menu.mUI.btsize*bsize, 20, -1, menu.mUI.btsize*bsize, menu.mUI.btsize*bsize);
			if(GameMain.AutoRestartTime < GameMain.ServerTime) ImageProcess.SetGLColor(1, 1, 1, 1);
			px+=73.950005f;
			
			if(GameMain.mydata.SkillCount <=0){ 
				ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f,0.3f);
				addressStr = Messages.getString("Map.16");
			}
			else
				addressStr = GameMain.mydata.SkillCount+Messages.getString("Map.17");
			menu.mUI.DrawButtonSize(MenuUI.MenuImg,234,px,py,42,0,bsize);						
			fm.DrawStrSize(addressStr, menu.mUI.btx+menu.mUI.btw/2,  menu.mUI.bty + 72*menu.mUI.btsize*bsize, 20, -1, menu.mUI.btsize*bsize, menu.mUI.btsize*bsize);
			if(GameMain.mydata.SkillCount <=0) ImageProcess.SetGLColor(1, 1, 1, 1);					
			px+=73.950005f;					
		}
	}		
		
	public void InitSweepEnemyPosition(){
		SweepEnemyMoveState=0;
		// 1112 is the parked x, the same value DrawSweepEnemy uses as its closed position.
		SweepEnemyMoveX=1222-110;
	}		
	/**
	 * Slides the sweep panel 30 px per tick between 900 (open) and 1112 (parked), then draws it.
	 * The one-charge and ten-charge buttons are dimmed when fewer charges than that remain.
	 */
	private void DrawSweepEnemy()
	{
		float px,py;
		
		py=349;
		if(SweepEnemyMoveState==1)
		{
			if(SweepEnemyMoveX>900){ SweepEnemyMoveX-=30;}
			if(SweepEnemyMoveX<900) SweepEnemyMoveX=900;			
		}
		else
		{	
			if(SweepEnemyMoveX<1112) SweepEnemyMoveX+=30;
			if(SweepEnemyMoveX>1112) SweepEnemyMoveX=1112;
		}
		px=SweepEnemyMoveX;
		im.DrawImgS(menu.mUI.Pvpguild,23,px,py);
		menu.mUI.DrawButton(menu.mUI.Pvpguild,SweepEnemyMoveState+21,px-1,py,2100,0);
		fm.SetFont(2, 20, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		
		fm.DrawStrSize(Messages.getString("Map.18")+GameMain.mydata.SweepEnemy,menu.mUI.btx+menu.mUI.btw/2+9*menu.mUI.btsize,menu.mUI.bty+menu.mUI.bth/2+24*menu.mUI.btsize,20,-1,menu.mUI.btsize,menu.mUI.btsize);
		
		if(GameMain.mydata.SweepEnemy>=1)menu.mUI.DrawButton(menu.mUI.Pvpguild, 24,px+108,py+10,2101,0);
		else
		{
			ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f, 0.5f);
			menu.mUI.DrawButton(menu.mUI.Pvpguild, 24,px+108,py+10,2101,0);
			ImageProcess.SetGLColor(1, 1, 1, 1);
		}
		if(GameMain.mydata.SweepEnemy>=10)menu.mUI.DrawButton(menu.mUI.Pvpguild, 25,px+202,py+10,2102,0);
		else
		{
			ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f, 0.5f);
			menu.mUI.DrawButton(menu.mUI.Pvpguild, 25,px+202,py+10,2102,0);
			ImageProcess.SetGLColor(1, 1, 1, 1);
		}
	}
	/**
	 * Draws NPC num and records where it can be touched. An NPC more than 100 px off either screen
	 * edge shows only an edge marker while its quest is active, with a different marker when the
	 * quest is complete. NPCs in locked chapters are drawn as black silhouettes.
	 */
	private void DrawNPC(int num)
	{
		if(HardMode!=0) return;
		float sx,sy;
		sx=npc_cur[num].x-scrollX;sy=npc_cur[num].y;
		
		// The touch point is moved far off screen first, so an NPC that is not drawn this frame
		// cannot be hit.
		npc_cur[num].touch_x=-1000;npc_cur[num].touch_y=-1000;//중첩되는 거 안 짚어지게
		if(sx<-100)
		{
			if(GameMain.mydata.npc[HardMode][num].State==3){
				sx=0;
				sy=sy-MapImg.si[54].hei-90;if(sy<50) sy=50;
				ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f, 0.5f);
				if(GameMain.mydata.npc[HardMode][num].SaveCount>=MenuCheck.GetNPCInfo(num,GameMain.mydata.npc[HardMode][num].NowNum).term_count)
					im.DrawImgS(MapImg,54,sx,sy);else im.DrawImgS(MapImg,57,sx,sy);
			}
			ImageProcess.SetGLMainColor(1, 1, 1, 1);
			ImageProcess.SetGLColor(1, 1, 1, 1);
			return;
		}
		else if(sx>menu.WIDTH+100)
		{
			
			if(GameMain.mydata.npc[HardMode][num].State==3){
				sx=menu.WIDTH-MapImg.si[55].wid;
				sy=sy-MapImg.si[54].hei-90;if(sy<50) sy=50;
				ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f, 0.5f);
				if(GameMain.mydata.npc[HardMode][num].SaveCount>=MenuCheck.GetNPCInfo(num,GameMain.mydata.npc[HardMode][num].NowNum).term_count)
					im.DrawImgS(MapImg,55,sx,sy);else im.DrawImgS(MapImg,58,sx,sy);
			}
			ImageProcess.SetGLMainColor(1, 1, 1, 1);
			ImageProcess.SetGLColor(1, 1, 1, 1);
			return;
		}
		
		npc_cur[num].touch_x=sx;npc_cur[num].touch_y=sy;
		
		float fa=1;
		if(GameMain.mydata.npc[HardMode][num].State==4)
		{
			// While walking off, the NPC fades over its last 20 countdown ticks: 10 left gives
			// half alpha.
			if(npc_cur[num].movetarget<20) fa=npc_cur[num].movetarget*0.05f;			
			ImageProcess.SetGLColor(fa, fa, fa, fa);
		}
		else if(npc_cur[num].nowpath/7>GameMain.mydata.MaxStageClear[HardMode]/7)
		{
			ImageProcess.SetGLColor(0, 0, 0, 1);
		}
		
		if(menu.mUI.butNum==70000+num){
			// The pressed NPC is scaled by the button pulse from MBT.GetSize.
			float angle2=MBT.GetSize(menu.mUI.butFrame,0.02f);
			if(npc_cur[num].Current)im.DrawFXGScale(NPCFxg[num], sx, sy,angle2,npc_cur[num].imgframe);
			else im.DrawFXGDirScale(NPCFxg[num], sx, sy,angle2,npc_cur[num].imgframe);
		}else{
			if(npc_cur[num].Current)im.DrawFXG(NPCFxg[num], sx, sy,npc_cur[num].imgframe);
			else im.DrawFXGDir(NPCFxg[num], sx, sy,npc_cur[num].imgframe);
		}
		
		if(npc_cur[num].nowpath/7>GameMain.mydata.MaxStageClear[HardMode]/7)
		{
			ImageProcess.SetGLColor(1, 1, 1, 1);
		}
		
		if(GameMain.mydata.npc[HardMode][num].State==4)
		{
			// A bubble that would reach above y 50 is moved down to a fixed height.
			if(sy-95-75<50) sy=220;
			menu.DrawTalkBox(npc_cur[num].mentBoxNum,sx,sy-95,MenuCheck.GetNPCInfo(num,GameMain.mydata.npc[HardMode][num].NowNum).t_box1,1);	
			ImageProcess.SetGLColor(1, 1, 1, 1);
		}
		else
		{
			if(npc_cur[num].mentNum>=0)
			{
				if(sy-95-75<50) sy=220;
				menu.DrawTalkBox(npc_cur[num].mentBoxNum,sx,sy-95,MenuCheck.GetNPCInfo(num,GameMain.mydata.npc[HardMode][num].NowNum).t_box0,1);		
			}
			else if(GameMain.mydata.npc[HardMode][num].State==3)
			{
				sx=sx-MapImg.si[56].wid/2;sy=sy-MapImg.si[56].hei-90;if(sy<50) sy=50;
				if(GameMain.mydata.npc[HardMode][num].SaveCount>=MenuCheck.GetNPCInfo(num,GameMain.mydata.npc[HardMode][num].NowNum).term_count)
				im.DrawImgS(MapImg,53,sx,sy);else im.DrawImgS(MapImg,56,sx,sy);
			}
		}		
	}

	/**
	 * Paint order: set the clip from the page-turn state, background, overlay (drawn 50 px past
	 * each edge), roads, castles, then the cursor, NPCs and flags in depth order. The selected
	 * castle comes next, then flowers, chapter title and UI. DrawBack crops itself, so it runs
	 * before SetClip.
	 */
	public void DrawMap()
	{
		if(menu.MapOpenState==100) MapClip(MapPageX); else if(menu.MapOpenState==102) MapClip(Menu.WIDTH-MapPageX); else clipX=0;
		//Map
		DrawBack();
		// The clip rectangle is 3 px wider than the visible part.
		if(clipX>0) im.SetClip((int)clipX, 0, menu.WIDTH-(int)clipX+3, menu.HEIGHT);//3은 비정상적인 배경 이음새에 대한 버퍼
		
		im.DrawImgS(MapImg, 0, -50, 0,Menu.WIDTH+100,MapBack.si[0].hei+100);
		
		DrawRoad();DrawCastles();
		GetUnitLayer();
		for(int i=0;i<DrawUnitCount;i++)
		{
			if(DrawUnitLayer[i][0]==-1) DrawCursor();
			else if(DrawUnitLayer[i][0]<1000) DrawNPC((int)DrawUnitLayer[i][0]);
			else DrawFriendFlag((int)DrawUnitLayer[i][0]-1000);
		}
		
		
		if(MapChoice>=0)DrawCastle(MapChoice);
		DrawFlower();

		// The chapter title shifts right with the chapter panel once the panel is more than 40 px
		// out.
		if(ChangeChapterX > 40){
			DrawChapterInfo(ChangeChapterX-40);
		}else{
			DrawChapterInfo(0);
		}
		
		DrawMapUI();
		
		if(clipX>0) im.FreeClip();
	}
	
	/****************************************************************************************************************
	 *	Action//////////////////////////////////////////////////////////////////////////////
	 ****************************************************************************************************************/
	private void ActionFlower()
	{
		if(GameMain.mydata.Opt[3]!=0){
			for(int i=0;i<5;i++)
			{
				if(FlowerAni[i][4]==0)
				{
					FlowerAni[i][2]-=FlowerAni[i][3]/5;
					if(FlowerAni[i][2]<=-30) FlowerAni[i][4]=1;
				}
				else
				{
					FlowerAni[i][2]+=FlowerAni[i][3]/5;
					if(FlowerAni[i][2]>=30) FlowerAni[i][4]=0;
				}	
				if(--FlowerAni[i][5]<=0)
				{
					FlowerAni[i][3]=Utils.rand(4)+1;
					FlowerAni[i][5]=Utils.rand(120);					
				}
			}
		}
	}

	/**
	 * In mode 0, states 1 and 3 alternate between standing (frames 0-36, movetarget as wait
	 * countdown) and a random walk forward or back (frames 37-65) that MoveCur type 1 ends. State
	 * 4 walks the NPC forward until MoveCur stops it, then NPCNextSet brings the next entry.
	 * States 0 and 5 are not animated.
	 */
	private void ActionNPC()
	{
		if(HardMode!=0) return;
		for(int i=0;i<NDATA.MAX_NPC_COUNT;i++)
		{
			switch(GameMain.mydata.npc[HardMode][i].State)
			{
			case 1:
			case 3:
				switch(npc_cur[i].MoveState)
				{
				case 0:
					npc_cur[i].imgframe=(npc_cur[i].imgframe+1)%37;
					if(--npc_cur[i].movetarget<=0)
					{
						npc_cur[i].movetarget=Utils.rand(120)+60;
						if(Utils.rand(100)<50)npc_cur[i].MoveState=1;else npc_cur[i].MoveState=2;
						npc_cur[i].imgframe=37;
					}	
					break;		
				default:
					if(++npc_cur[i].imgframe>=66) npc_cur[i].imgframe=37;
					MoveCur(npc_cur[i],npc_cur[i].MoveState,1);
					break;
				}
				break;
			case 4://다음 위치로 하기 위해 돌아가야 되는 상태
				MoveCur(npc_cur[i],npc_cur[i].MoveState,2);
				if(++npc_cur[i].imgframe>=66) npc_cur[i].imgframe=37;
				
				if(npc_cur[i].MoveState==0)	NPCNextSet(HardMode,i);
				break;
			}
			if(npc_cur[i].mentNum>=0)	npc_cur[i].mentNum--;
		}
	}
	
	
	/**
	 * Advances one tick of every map animation and scroll. It moves the player cursor and NPCs
	 * unless the menu is paused, and hands out a deferred NPC reward.
	 */
	public void ActionMap()
	{
		TaxAniFrame = (TaxAniFrame + 1)%180;
		// The spin speed follows songwonAlp, which eases between 0.3 and 1 at 0.02 per tick
		// depending on isExpMode.
		songwonAngle+=songwonAlp*0.8f;
		songwonAngle%=360;
		if(isExpMode){
			if(songwonAlp<1)songwonAlp+=0.02f;
		}else {
			if(songwonAlp>0.3f)songwonAlp-=0.02f;
		}
		
		// The chapter panel moves a tenth of the remaining distance per tick, or jumps there when
		// Opt[3] is 0.
		switch(ChangeChapterState)
		{
		case 1:
			if(GameMain.mydata.Opt[3]==0) ChangeChapterX=383;
			else ChangeChapterX+=(383-ChangeChapterX)/10f;																									
		break;
		case 2:
			if(GameMain.mydata.Opt[3]==0) ChangeChapterX=0;
			else ChangeChapterX-=ChangeChapterX/10f;
		break;
		}
		
		
		if(ChapterGoX!=0)
		{
			// Each step is a tenth of the remaining jump, at least 1 px in either direction; 500
			// px left gives 50. Under 1 px it snaps.
			float v;v=ChapterGoX/10f;
			if(v>0){if(v<1) v=1;}else if(v<0) if(v>-1) v=-1;
			scrollX+=v;ChapterGoX-=v;
			if(Math.abs(ChapterGoX)<1){scrollX+=ChapterGoX;ChapterGoX=0;}
		}
		
		//지도창 닫혀야 되는 상태
		if(MapPageX>-75)
		{
			float power;
			if(menu.MapOpenState==100)power=(MapPageX+75)/10f;else power=(MapPageX+75)/10f;
			if(power<1) power=2;
			MapPageX-=power;			
			if(MapPageX<=-75){
				MapPageX=-75;
				if(menu.MapOpenState==100) {
					menu.MenuState=101;
					menu.mUI.CheckUseImage();	
				}
				menu.MapOpenState=0;
			
			}	
		}
		if(TaxAni[0] == 0){
			TaxAni[1] += 0.1f;
			if(TaxAni[1] >= 5){
				TaxAni[0]=1;
			}
		}else{
			TaxAni[1] -= 0.1f;
			if(TaxAni[1] <= 0){
				TaxAni[0]=0;
			}
		}
		
		if(!Menu.MenuPause) MoveCur(cur,cur.MoveState,0);

		FireCastleFrame=(FireCastleFrame+1)%FireCastleFXG.fxgcount;
		
		// After release, momentum moves the map and decays by 1.2 per tick, stopping at either
		// end; past an end without momentum the map springs back a thirtieth per tick. While
		// pressed, momentum decays faster. The chapter list follows the same rule with its own
		// factors.
		if(!isPress)
		{
			if(scrollMove!=0)
			{
				scrollX+=scrollMove;	
				if(scrollX<0||scrollX>scrollX_Max) scrollMove=0;
				else
				{	
					scrollMove/=1.2f;if(Math.abs(scrollMove)<0.1f) scrollMove=0;
				}
			}
			else
			{
				if(scrollX<0) scrollX-=scrollX/30f;	else if(scrollX>scrollX_Max) scrollX-=(scrollX-scrollX_Max)/30f;
			}

			if(ChangeChapter_Scroll_Move!=0)
			{
				ChangeChapter_Scroll+=ChangeChapter_Scroll_Move;	
				if(ChangeChapter_Scroll<0||ChangeChapter_Scroll>ChangeChapter_Scroll_Max) ChangeChapter_Scroll_Move=0;
				else
				{	
					ChangeChapter_Scroll_Move/=1.3f;if(Math.abs(ChangeChapter_Scroll_Move)<0.1f) ChangeChapter_Scroll_Move=0;
				}
			}
			else
			{
				if(ChangeChapter_Scroll<0) ChangeChapter_Scroll-=ChangeChapter_Scroll/20f;	else if(ChangeChapter_Scroll>ChangeChapter_Scroll_Max) ChangeChapter_Scroll-=(ChangeChapter_Scroll-ChangeChapter_Scroll_Max)/20f;			
			}
		}
		else{
			if(scrollMove!=0)
			{
				scrollMove/=1.5f;if(Math.abs(scrollMove)<0.1f) scrollMove=0;
			}
			if(ChangeChapter_Scroll_Move!=0)
			{
				ChangeChapter_Scroll_Move/=1.5f;if(Math.abs(ChangeChapter_Scroll_Move)<0.1f) ChangeChapter_Scroll_Move=0;
			}			
		}
		ActionFlower();
		RaidAngle=(RaidAngle+2)%360f;
		// The quest marker scale moves 0.005 per tick, so it takes 20 ticks each way between 1 and
		// 1.1.
		if(QCFrame[1]==0)
		{
			QCFrame[0]+=0.005f;
			if(QCFrame[0]>=1.1f){QCFrame[1]=1;}
		}
		else{
			QCFrame[0]-=0.005f;
			if(QCFrame[0]<=1f){QCFrame[1]=0;}
		}
		
		
		if(!Menu.MenuPause) ActionNPC();
		// The unlock animation only advances while the cursor stands on the frontier stage, so it
		// waits for the walk to arrive.
		if(UnlockFrame>=0){
			if(cur.nowpath==GameMain.mydata.MaxStageClear[HardMode])
				if(++UnlockFrame>=73) UnlockFrame=-1;
		}
		
		// A reward set by other code is handled here on the next tick: talk, reward popup,
		// advancing the NPC and refreshing the castle markers, then the request is cleared.
		if(GoNPCReword>=0)
		{
			Menu.gMain.talk.SetTalk(NPCTalkNum,2);
			menu.pop.SetReword(reword_choice, reword_type, reword_count);
			menu.map.NPCRewordAndNext(GoNPCReword);
			menu.map.CheckQuestCastle();
			GoNPCReword=-1;
		}
		if(MapChoice>=0) MapChoiceFrame++;
		
		generalDropInfoAngle+=0.5f;
		if(generalDropInfoAngle>=360) generalDropInfoAngle-=360;
		
		//쿠폰 스타 크기 애니메이션
		mapCouponSize ++;
		if(mapCouponSize >= 210) mapCouponSize = 0;
	}
	
	/****************************************************************************************************************
	 *	Touch//////////////////////////////////////////////////////////////////////////////
	 ****************************************************************************************************************/
	private int ChoiceCastle(float tx,float ty)
	{
		int i;
		if(menu.mUI.butNum!=-1) return -1;
		for(i=0;i<GameMain.StageMaxCount;i++)
		{
			PosData pd;float sx,sy;
			pd=GameMain.MData.castle[i%GameMain.MData.castlecount];	
			sy=pd.y;sx=pd.x-scrollX+(i/GameMain.MData.castlecount)*MapXP;
			if(sx>=menu.WIDTH) continue;if(MapImg.si[pd.imgnum].wid+sx<clipX) continue;
			if(Utils.InRect(sx+5, sy+5,MapImg.si[pd.imgnum].wid-10, MapImg.si[pd.imgnum].hei-10,tx,ty)) return i;
		}
		return -1;
	}
	/**
	 * Hit box 100 by 120 px above the flag base. The 200000 offset keeps flag codes apart from
	 * castle and NPC codes in PressChoice.
	 */
	private int ChoiceFriendFlag(float tx,float ty)
	{
		int i;
		if(menu.mUI.butNum!=-1) return -1;
		for(i=0;i<fFlag.length;i++)
		{
			FriendFlag ff=fFlag[i];
			float sx,sy;
			sy=ff.y;sx=ff.x-scrollX;
			if(sx-50>=menu.WIDTH) continue;if(sx+50<clipX) continue;
			if(Utils.InRect(sx-50, sy-120,100,120,tx,ty)) return 200000+i;
		}
		return -1;	
	}
	/**
	 * Chapter rows are 50 px apart from y 90, shifted by the list scroll; rows outside 90-543 and
	 * chapters beyond the current one are ignored. The column x follows the panel slide.
	 */
	private int ChoiceChapter(float tx,float ty)
	{
		float sx,sy;
		float ox;
		ox=ChangeChapterX-40;
		sx=ox-318;
		if(menu.mUI.butNum!=-1) return -1;
		for(int i=0;i<GameMain.ChapterMaxCount;i++)
		{
			sy=50*i+90-ChangeChapter_Scroll;
			if(sy+50<90) continue;
			if(sy>=543) continue;
			if(i>GameMain.mydata.MaxStageClear[HardMode]/7) continue;
			if(Utils.InRect(sx, sy, MapImg.si[43].wid, MapImg.si[43].hei, tx, ty)) return i;
			
		}
		return -1;	
	}	
	/**
	 * Uses the touch point DrawNPC stored last frame, so only NPCs drawn on screen can be hit;
	 * only states 1 and 3 respond. The 100000 offset marks NPC codes.
	 */
	private int ChoiceNPC(float tx,float ty)
	{
		int i;
		if(menu.mUI.butNum!=-1) return -1;
		float sx,sy;
		for(i=0;i<NDATA.MAX_NPC_COUNT;i++)
		{
			if(GameMain.mydata.npc[HardMode][i].State==1||GameMain.mydata.npc[HardMode][i].State==3)
			{
				sx=npc_cur[i].touch_x-50;sy=npc_cur[i].touch_y-80;
				if(sx>=menu.WIDTH) continue;if(70+sx<clipX) continue;
				if(Utils.InRect(sx,sy, 100,120, tx, ty)) return 100000+i;
			}			
		}
		return -1;	
	}	
	
	int PressChoice;
	/**
	 * Runs UI button checks first, then, if none caught the press and it lies in the map band,
	 * starts a map press: stops momentum, picks an NPC, then a flag (mode 0 only), then a castle,
	 * and allows horizontal scroll. The back button is checked last, and thisTouchButtonClick
	 * records whether any button holds the press.
	 */
	private void PressCheck(TouchData td)
	{
		float rsy;
		menu.mUI.UpUIButtonCheck(td);
		menu.mUI.DownUIButtonCheck(td);
		
		MapScrollOk=ChapterScrollOk=isPress=false;
		float rsx=1056;
		// Mode buttons sit at y 564, the 550+14 used when drawing; the active mode is not tested.
		rsy=564;
		//모드 변경
		if(VER_CONFIG.HARDMODE_OPEN>=2){
			if(HardMode!=2){
				menu.mUI.CheckButton(MapImg, 174, rsx,rsy,513, td);
			}
			rsx -= 140; 
		}
		if(VER_CONFIG.HARDMODE_OPEN>=1){
			if(HardMode!=1){
				menu.mUI.CheckButton(MapImg, 121, rsx,rsy,512, td);
			}
			rsx -= 140;
			if(HardMode!=0){
				menu.mUI.CheckButton(MapImg, 119, rsx,rsy,511, td);
			}
		}
		//세금 버튼
		if(VER_CONFIG.MAIN_MENU_VER == 1 && VER_CONFIG.GET_TAX)
			menu.mUI.CheckButton(menu.mUI.MenuImg_Global,19,171,494,1300, td);
		////이벤트 팝업 
		if(VER_CONFIG.MAIN_MENU_VER == 1 && (BaseActivity.THIS_COUNTRY != BaseActivity.COUNTRY.JP || (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP && VER_CONFIG.MAIN_MENU_GUILD) ))
		{
			if( VER_CONFIG.MAINMENU_EVENT_OPEN )
				menu.mUI.CheckButton(MenuUI.MenuImg,19,268,486,4, td);
		}
		menu.mUI.CheckButton(MapImg,88,1053+15,50,900, td);
		
		if(GameMain.mydata.Tutorial>=12)
		{
		}
		
		rsy=349;
		if(VER_CONFIG.USE_SWEEP_ENEMY) {
			menu.mUI.CheckButton(menu.mUI.Pvpguild, 21+SweepEnemyMoveState, SweepEnemyMoveX-1, rsy, 2100, td);
			menu.mUI.CheckButton(menu.mUI.Pvpguild, 24, SweepEnemyMoveX+108, rsy+10, 2101, td);
			menu.mUI.CheckButton(menu.mUI.Pvpguild, 25, SweepEnemyMoveX+202, rsy+10, 2102, td);
		}
		
		// The band excludes the top 50 px and the bottom 87 px.
		if(menu.mUI.butNum==-1&&td.y>=50&&td.y<=Menu.HEIGHT-87)	
		{
			isPress=true;scrollMove=0;
			ChangeChapter_Scroll_Move=0;
			PressChoice=-1;
			
			
			if(HardMode==0)
			{
				if(PressChoice<0) PressChoice=ChoiceNPC(td.x,td.y);
				if(PressChoice<0) PressChoice=ChoiceFriendFlag(td.x,td.y);
			}
			if(PressChoice<0) PressChoice=ChoiceCastle(td.x,td.y);
			
			if(PressChoice<0)
			{
				rsx=689.05f;
				rsy=52;
				if(VER_CONFIG.MAIN_MENU_VER == 1)		rsx+=221.85f;
				if(VER_CONFIG.MAIN_MENU_VER != 1){
					
					menu.mUI.CheckButtonSize(MenuUI.MenuImg, 235, rsx, rsy, 43, td,0.85f);
					rsx+=73.950005f;menu.mUI.CheckButtonSize(MenuUI.MenuImg, 236, rsx, rsy, 44, td,0.85f);
					rsx+=73.950005f;menu.mUI.CheckButtonSize(MenuUI.MenuImg, 233, rsx, rsy, 41, td,0.85f);
					rsx+=73.950005f;menu.mUI.CheckButtonSize(MenuUI.MenuImg, 233, rsx, rsy, 45, td,0.85f);
					rsx+=73.950005f;menu.mUI.CheckButtonSize(MenuUI.MenuImg, 234, rsx, rsy, 42, td,0.85f);
				}
			}
			
			// Map scrolling is locked during the first tutorials and while tutorial state 21
			// plays.
			if(menu.mUI.butNum==-1&& GameMain.mydata.Tutorial>1&&Menu.gMain.tutorial.PlayingState!=21)
			{
				MapScrollOk=true;
			}
		}
		else PressChoice=-1;
		rsx=13;
		rsy=550;
		menu.mUI.CheckButton(MenuUI.MenuImg, 52, rsx, rsy, 1500, td);
		if(menu.mUI.butNum!=-1)
			thisTouchButtonClick=true;
		else
			thisTouchButtonClick=false;
	}
	/**
	 * A release inside the chapter panel fires chapter button 40000+index when PressChoice equals
	 * the chapter under the finger. Elsewhere a release confirms the pressed flag, NPC or castle
	 * only if the same one is still under the finger, as button 14000+i, 70000+i or 13000+i. A
	 * release on empty map with no button touched clears the selection outside tutorials.
	 */
	private void Releasecheck(TouchData td)
	{
		isPress=false;
		if(td.x<ChangeChapterX-40)
		{
			if(PressChoice>=0)
			{
				if(PressChoice==ChoiceChapter(td.x,td.y))
				{
					menu.mUI.SetBut(40000+PressChoice);	
					
				}
			}
			
			// Slow drags under 50 px of momentum keep half of it, a fast flick keeps all of it,
			// and momentum past either end is dropped.
			if(ChangeChapter_Scroll<0||ChangeChapter_Scroll>ChangeChapter_Scroll_Max)ChangeChapter_Scroll_Move=0;
			else
			{
				if(Math.abs(ChangeChapter_Scroll_Move)<50) ChangeChapter_Scroll_Move/=2f;
			}
		}
		else
		{
			if(PressChoice>=0){
				if(PressChoice>=200000&&PressChoice==ChoiceFriendFlag(td.x,td.y)) {menu.mUI.SetBut(PressChoice+14000-200000);}

				else if(PressChoice>=100000&&PressChoice==ChoiceNPC(td.x,td.y)) menu.mUI.SetBut(70000+PressChoice-100000);
				else if(PressChoice==ChoiceCastle(td.x,td.y)) menu.mUI.SetBut(13000+PressChoice);
			}
			else 
			{	
				if(!thisTouchButtonClick && MapChoice>=0 && !Menu.gMain.tutorial.isTutorial()){
					MapChoice=-1;
				}
			
			}
			
			if(scrollX<0||scrollX>scrollX_Max)scrollMove=0;
			else
			{
				if(Math.abs(scrollMove)<50) scrollMove/=2f;
			}

		}		
	}
	/**
	 * act 0 is a press, a release is flagged by ReleaseCheck, and anything else is a drag. Moving
	 * the finger left scrolls the map right: from x 500 to 488 adds 12 to scrollX and to
	 * scrollMove and cancels the tap, since the move is over 10 px. Moves of 3 px or less are
	 * ignored.
	 */
	public void MapTouch(TouchData td)
	{
		if(UnlockFrame>=0){
			if(Menu.gMain.tutorial.PlayingState==-1)  return;
		}
		if(td.act == 0)//press
		{
			PressCheck(td);
		}
		else
		{
			if(td.ReleaseCheck)
			{
				Releasecheck(td);
			}
			else
			{
				//MoveCheck
				if(MapScrollOk)
				{
					float sgap=td.lastx-td.x;
					float absGap = Math.abs(sgap);
					if(absGap>3)
					{
						scrollX+=sgap;scrollMove+=sgap;
						if(absGap>10) {
							PressChoice=-1;
							thisTouchButtonClick = true;
						}
					}
				}
				else if(ChapterScrollOk)
				{
					float sgap=td.lasty-td.y;
					float absGap = Math.abs(sgap);
					if(absGap>3)
					{
						ChangeChapter_Scroll+=sgap;ChangeChapter_Scroll_Move+=sgap;
						if(absGap>10) {
							PressChoice=-1;
							thisTouchButtonClick = true;
						}
					}
				}
			}
		}
	}
	/****************************************************************************************************************
	 *	Sub Functions//////////////////////////////////////////////////////////////////////////////
	 ****************************************************************************************************************/
	private boolean SetCursorCurrent(int nowpath)
	{
		return nowpath%GameMain.MData.pathcount==3||nowpath%GameMain.MData.pathcount==10||nowpath%GameMain.MData.pathcount==11||nowpath%GameMain.MData.pathcount==18||nowpath%GameMain.MData.pathcount==27;
	}
	/**
	 * Triggers MeetNPC for the first waiting NPC on the cursor's path within two waypoints of it.
	 */
	private void CheckMeetNPC()
	{
		if(HardMode!=0) return;
		//NPC와 미팅하여 퀘스트 시작용
		for(int i=0;i<NDATA.MAX_NPC_COUNT;i++)
		{
			if(GameMain.mydata.npc[HardMode][i].State==1&&cur.nowpath==npc_cur[i].nowpath&&Math.abs(cur.nowpos-npc_cur[i].nowpos)<=2)
			{
				MeetNPC(i);return;
			}
		}
	}
	/**
	 * Moves a walker one tick along the path data. type 0 is the player cursor, 1 an NPC
	 * wandering, 2 an NPC walking off; move 1 goes forward and 2 goes back. The budget movePower
	 * is spent across waypoints, so a fast walker can pass several in one tick.
	 */
	private void MoveCur(CursorData cd,int move,int type)
	{	
		float angle,len;
		float moveX;
		float movePower=1;

		if(type==0)
		{
			cd.imgframe=(cd.imgframe+1)%69;
			// The speech bubble timer belongs to the player cursor, so it is counted on cur
			// whichever walker is passed in.
			if(cur.mentNum>=0){if(--cur.mentDelay<=0){cur.mentNum=-1;}}
		}

		if(move==0) return;
		if(type==0)
		{
			// Player speed follows a trapezoid over thirds of the walk: it rises, holds at 1+max,
			// then falls, never below 1. For a 3000 px walk with max 30, at 500 px the speed is
			// 1+30*500/1000 = 16.
			if(cd.move_now_length < cd.move_total_length/3)
			{				
				movePower=1+ (cd.move_speed_max*cd.move_now_length) / (cd.move_total_length/3);
			}
			else if(cd.move_now_length < (cd.move_total_length/3)*2)
			{
				movePower=1+cd.move_speed_max;
			}
			else
			{
				movePower=1+(cd.move_speed_max*(cd.move_total_length-cd.move_now_length))/(cd.move_total_length/3);
				if(movePower<1) movePower=1;
			}			
			cd.imgframe=(cd.imgframe+((int)movePower)/5)%69;	
		}
		else
		{
			// For NPCs movetarget counts walk ticks; at 0 the NPC stops and the value is reloaded
			// with a random idle wait.
			if(--cd.movetarget<=0) {cd.movetarget=Utils.rand(100)+30;cd.MoveState=0;return;}
		}
		// Walking off accelerates as the countdown falls from 90: at 80 left the speed is 4.
		if(type==2){movePower=2+(90-cd.movetarget)*0.2f;}
		
		switch(move)	
		{
			case 1:		
				while(movePower>0)
				{	
					PosData targetPos=GameMain.MData.path[cd.nowpath%GameMain.MData.pathcount].pos[cd.nowpos];
					float targetx=targetPos.x+(cd.nowpath/GameMain.MData.pathcount)*MapXP;
					// Adding 450 and taking mod 360 turns the angle from Utils.GetAngleFloat into
					// the form where sin gives the x step and -cos the y step below.
					angle=(Utils.GetAngleFloat(cd.x, cd.y, targetx, targetPos.y)+450)%360;
					len=Utils.GetLengthFloat(cd.x, cd.y, targetx, targetPos.y);

					// If the waypoint is out of reach this tick, the walker moves movePower toward
					// it and the loop ends; otherwise it lands on the waypoint and carries the
					// rest of the budget on.
					if(movePower<len)
					{
						moveX=(float)Math.sin(angle*Math.PI/180)*movePower;cd.x+=moveX;
						cd.y+=-(float)Math.cos(angle*Math.PI/180)*movePower;
						cd.move_now_length+=movePower;movePower=0;
						if(type==0) CheckMeetNPC();
					}
					else
					{
						moveX=(float)Math.sin(angle*Math.PI/180)*len;cd.x+=moveX;
						cd.y+=-(float)Math.cos(angle*Math.PI/180)*len;

						
						cd.nowpos++;if(type==0)CheckMeetNPC();
						if(cd.nowpos>=GameMain.MData.path[cd.nowpath%GameMain.MData.pathcount].count)
						{
							// At the end of a path the player cursor continues on the next one and
							// stops on reaching the target path. If the unlock animation is
							// running, the arriving stage becomes the selection and the bubble is
							// cleared.
							if(type==0)
							{
								cd.nowpos=0;
								cd.nowpath++;if(cd.nowpath>=cd.movetarget)
								{
									cd.Current=SetCursorCurrent(cd.nowpath);
									cd.MoveState=0;
									if(UnlockFrame>=0){
										if(MapChoice!=cur.nowpath){
											MapChoice=cur.nowpath;
										}
										cd.mentNum=-1;
									}
									break;
								}
							}
							else
							{
								// A wandering NPC bounces back at the path end; an NPC walking off
								// continues onto the next path.
								if(type==1){ cd.nowpos--;cd.MoveState=2;break;}
								else if(type==2){ cd.nowpos=0; cd.nowpath++;}
							}
						}
						cd.move_now_length+=len;movePower-=len;
					}
					if(moveX>0) cd.Current=false;
					else if(moveX<0)cd.Current=true;
					
				}				
				break;
			case 2:
				while(movePower>0)
				{	
					PosData targetPos=GameMain.MData.path[cd.nowpath%GameMain.MData.pathcount].pos[cd.nowpos];
					float targetx=targetPos.x+(cd.nowpath/GameMain.MData.pathcount)*MapXP;
					angle=(Utils.GetAngleFloat(cd.x, cd.y, targetx, targetPos.y)+450)%360;
					len=Utils.GetLengthFloat(cd.x, cd.y, targetx, targetPos.y);

					if(movePower<len)
					{
						moveX=(float)Math.sin(angle*Math.PI/180)*movePower;cd.x+=moveX;
						cd.y+=-(float)Math.cos(angle*Math.PI/180)*movePower;
						cd.move_now_length+=movePower;movePower=0;		
						if(type==0)CheckMeetNPC();
					}
					else
					{
						moveX=(float)Math.sin(angle*Math.PI/180)*len;cd.x+=moveX;
						cd.y+=-(float)Math.cos(angle*Math.PI/180)*len;
						if(type==0)CheckMeetNPC();
						
						cd.nowpos--;
						if(type==0)
						{
							// Going back, the player cursor enters the previous path at its last
							// point, and stops at point 0 once it passes below the target path.
							if(cd.nowpos<0)
							{
								cd.nowpath--;
								if(cd.nowpath<cd.movetarget)
								{
									cd.nowpath=cd.movetarget;
									cd.nowpos=0;
									cd.Current=SetCursorCurrent(cd.nowpath);
									cd.MoveState=0;
									break;
								}				
								cd.nowpos=GameMain.MData.path[cd.nowpath%GameMain.MData.pathcount].count-1;
							}
						}
						else
						{
							// NPCs may not wander back past their start point, so they turn
							// forward there.
							if(cd.nowpos<cd.min_pos) {
								
								cd.nowpos=cd.min_pos;
								cd.MoveState=1;
								
								break;
							}
						}
						cd.move_now_length+=len;movePower-=len;
					}		
					// Facing follows the sign of the last x step; a purely vertical step keeps the
					// old facing.
					if(moveX>0) cd.Current=false;
					else if(moveX<0)cd.Current=true;
				}
				break;
		}
	}
}
