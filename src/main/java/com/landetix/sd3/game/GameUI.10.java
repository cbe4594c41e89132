package com.landetix.sd3.game;

import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.nativeengine.NativeUtils;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

public class GameUI
{
	ImageProcess im;
	FontManager fm;
	Game game;
	public float[]	Food; //0=current, 1=max, 2=displayed (animated toward current)
	private int		GetFoodFrame;
	private float	D_FloorY,D_FoodX;

	private int NowSoldier;
	private int SoldierMakeDelay;
	public int MuSSangState;
	public float MuSSangFrame;
	public float MuSSangDodge;
	private float MuSSangTargetX,MuSSangTargetY;
	public float[] MuSSang;    //0=target, 1=gauge needed to fill, 2=displayed, 3=full value

	public FXGStack YangGangFXG;
	public int YangGangFrame;

	public int	GateHPShowTime;
	public float[] GateHP;
	private int GeneralAutoInsertDelay;


	private  int[]	ButState;  //-1 = hidden
	private  int[][] ButDelay;
	private int[] ButUseFood;
	public ImgStack NumberWhiteMidImg,TimeNumber;
	ImgStack NumberBrownSmallImg;
	public ImgStack[] UIImg;
	private boolean[] SoldierOn=new boolean[3];
	
	int WIDTH,HEIGHT;

	private void DrawMuSSang()
	{
		float x;
		switch(MuSSangState)
		{
		case 0:
			return;
		case 1: //slides in from the left
			x=-MuSSangFrame;
			break;
		default:
			x=0;
			break;
		}

		if(game.KingChoice==3) im.DrawImgS(UIImg[1],54,25-8+x, 10);
		else im.DrawImgS(UIImg[1],19+game.KingChoice,25-8+x, 10);

		float w;
		if(MuSSangState==3)
		{
			// A full gauge is scaled against the full value [3], and a filling one against the
			// fill amount [1]. The width is clipped to the bar width.
			w= UIImg[0].si[56].wid* MuSSang[2] / MuSSang[3];
			if(w> UIImg[0].si[56].wid) w= UIImg[0].si[56].wid;
			im.DrawImgS(UIImg[0],57,25+x,21,0,0,w, UIImg[0].si[57].hei);
		}
		else
		{
			w= UIImg[0].si[56].wid* MuSSang[2] / MuSSang[1];
			if(w> UIImg[0].si[56].wid) w= UIImg[0].si[56].wid;
			im.DrawImgS(UIImg[0],56,25+x,21,0,0,w, UIImg[0].si[56].hei);

			if(MuSSangState==2&&MuSSangDodge>0)
			{
				//additive flash over the gauge
				GLES11.glBlendFunc(GLES11.GL_ONE,GLES11.GL_ONE);
				ImageProcess.SetGLColor(MuSSangDodge,MuSSangDodge,MuSSangDodge,MuSSangDodge);
				im.DrawImgS(UIImg[0],56,25+x,21,0,0,w, UIImg[0].si[56].hei);
				ImageProcess.SetGLColor(1,1,1,1);
				GLES11.glBlendFunc(GLES11.GL_ONE,GLES11.GL_ONE_MINUS_SRC_ALPHA);
			}
		}
		// Records where the gauge currently ends.
		MuSSangTargetX=25+w;
		MuSSangTargetY=21;
	}

	private void DrawTimer()
	{
    	if(Game.isTimerMode())
    	{
            float x=WIDTH/2;
            float y=20;

            float size=0.8f;
            if(YangGangFrame>=0) { size=1.0f-0.2f*(float)YangGangFrame/(float)YangGangFXG.fxgcount; }

            float w;
            if(game.TimeData[0]>=600000)        { w=346;    }
            else if(game.TimeData[0]>=60000)    { w=293; }
            else if(game.TimeData[0]>=10000)    { w=226;       }
            else                                { w=173;    if(YangGangFrame<0) { ImageProcess.SetGLColor(1,0,0,1); size=1f+(game.TimeData[0]%1000)/2*0.001f+(10-game.TimeData[0]/1000)*0.05f; } }
            x-=w*size/2;

            int num;
            if(game.TimeData[0]>=600000)
            {
                num=(int)(game.TimeData[0]/600000);
                im.DrawImgSSizeNotCenter(TimeNumber,num,x,y,size);
                x+=53*size;
            }
            if(game.TimeData[0]>=60000)
            {
                num=(int)(game.TimeData[0]%600000)/60000;
                im.DrawImgSSizeNotCenter(TimeNumber,num,x,y,size);
                x+=57*size;
                im.DrawImgSSizeNotCenter(TimeNumber,10,x,y,size);
                x+=10*size;
            }
            if(game.TimeData[0]>=10000)
            {
                num=(int)(game.TimeData[0]%60000)/10000;
                im.DrawImgSSizeNotCenter(TimeNumber,num,x,y,size);
                x+=53*size;
            }
            // TimeData[0] is in milliseconds, drawn as m:ss.cc. For example, 754321 gives 1, 2,
            // colon, 3, 4, dot, 3, 2, which reads 12:34.32.
            num=(int)(game.TimeData[0]%10000)/1000;
            im.DrawImgSSizeNotCenter(TimeNumber,num,x,y,size);
            x+=57*size;
            im.DrawImgSSizeNotCenter(TimeNumber,11,x,y,size);
            x+=10*size;
            num=(int)(game.TimeData[0]%1000)/100;
            im.DrawImgSSizeNotCenter(TimeNumber,num,x,y,size);
            x+=57*size;
            num=(int)(game.TimeData[0]%100)/10;
            im.DrawImgSSizeNotCenter(TimeNumber,num,x,y,size);

            if(game.TimeData[0]<10000||YangGangFrame>=0) ImageProcess.SetGLColor(1,1,1,1);
        }
	}

	public void DrawDownUI()
	{

		im.DrawImgS(UIImg[0],18,-50, GameInfo.GAME_UI_LINE_Y,WIDTH+100,HEIGHT-GameInfo.GAME_UI_LINE_Y+100);
		im.DrawImgS(UIImg[0],2,0, GameInfo.GAME_UI_LINE_Y);
		im.DrawImgS(UIImg[0],10,0, 610+D_FloorY);
		for(int i=0;i<13;i++) if(ButState[i]!=-1) DrawDownButton(i);

		float x;
		//horizontal offset while the floor slides in
		if(D_FloorY>0) x=-681*D_FloorY/110; else x=0;

		im.DrawImgS(UIImg[0],49, 220+x,502);
		im.DrawImgS(UIImg[0],50, 424+x-D_FoodX,535);
		if(GetFoodFrame>0) im.DrawImgSSize(UIImg[0],54, 221+x,497,1+GetFoodFrame*0.02f);
		else im.DrawImgS(UIImg[0],53, 221+x,497);

		if(D_FoodX<=0)
		{
			float w;
			// Food is rising: the current amount is drawn underneath and the lagging displayed
			// amount on top of it. Food[1] is the divisor and must be above zero.
			if(Food[2]<Food[0])
			{
				w= UIImg[0].si[52].wid* Food[0] / Food[1];
				im.DrawImgS(UIImg[0],52,316+x,540,0,0, w, UIImg[0].si[52].hei);
				w= UIImg[0].si[51].wid* Food[2] / Food[1];
				im.DrawImgS(UIImg[0],51,316+x,540,0,0, w,UIImg[0].si[51].hei);
			}
			else
			{
				w= UIImg[0].si[51].wid* Food[2] / Food[1];
				im.DrawImgS(UIImg[0],51,316+x,540,0,0, w, UIImg[0].si[51].hei);
			}
		}

		im.DrawImgS(UIImg[1],36,627+x,497);


		fm.SetFont(2, 25, 249,242,213,255);
		fm.DrawStr(GameString.STAGE_NUMBER_TEXT,708+x,513+0,-2,20);


		if( game.AutoRestart)
		{
			fm.SetFont(2, 16, 255,174,  0,255);
			fm.SetStrokeColor(0,0,0,255);

			String str;

			str = String.format( Messages.getString("GameUI.35"), game.AR_PlayCount);
			fm.DrawStr(str,1095,556-x,-2,0);

			fm.SetStrokeColor(0,0,0,255);

    		if( GameMain.mydata.TrumpetCount > 999)
    			str = Messages.getString("GameUI.36");
    		else
    			str = String.format( Messages.getString("GameUI.37"), GameMain.mydata.TrumpetCount);
    		fm.DrawStr(str,1095,574-x,-2,0);

    		fm.SetStrokeColor(0,0,0,255);
    		str = String.format( Messages.getString("GameUI.38"), GameMain.mydata.gInven.size(), GameMain.mydata.MaxInvenCount);
    		fm.DrawStr(str,1095,592-x,-2,0);
		}

		float wid=im.GetNumSizeWid((int)Food[1], NumberWhiteMidImg,-5,0,0,0.6f);
		float numX=384+wid;
		im.DrawImgSSizeNotCenter(NumberWhiteMidImg,16,numX+x,510, 0.6f);
		im.DrawNumSize(numX-2+x, 510, (int)Food[2],NumberWhiteMidImg, -5, 0, 10, 0,0.6f);
		im.DrawNumSize(12+numX+x, 510, (int)Food[1],NumberWhiteMidImg, -5, 0, 0, 0,0.6f);

		if(GateHPShowTime>0)
		{
			float alp;
			//fade out during the last 20 frames
			if(GateHPShowTime<20)
			{
				// For example, 19 frames left gives 0.95 and 1 gives 0.05. All channels are scaled
				// because the blend is premultiplied.
				alp= 0.05f*GateHPShowTime;
				ImageProcess.SetGLColor(alp,alp,alp,alp);
			}
			im.DrawImgS(UIImg[0],8,102,298);
			float w= UIImg[0].si[9].wid* GateHP[2] / GateHP[1];
			im.DrawImgS(UIImg[0],9,105,301,0,0, w, UIImg[0].si[9].hei);

			im.DrawNum(UIImg[0].si[9].wid/2+105, 293, (int) GateHP[2], NumberBrownSmallImg, -6, 0, 20, 0);
			if(GateHPShowTime<20) ImageProcess.SetGLColor(1,1,1,1);
		}

		DrawItemEffects();

		DrawMuSSang();

		DrawSpecialEffects();

		DrawTimer();

		if(game.isPlayingTutorial) DrawPlayingTutorial();
	}

	private void DrawPlayingTutorial()
	{
		String str;
		switch(game.PlayingTutorialSt[0])
		{
		case 0:	str=Messages.getString("tutorial.6");break;
		case 1:	str=Messages.getString("tutorial.7");break;
		default: str=Messages.getString("tutorial.8");break;
		}

		switch(game.PlayingTutorialSt[0])
		{

		case 0:
			if(game.PlayingTutorialSt[1]>100)
			{
				if(game.PlayingTutorialSt[1]%100<20) im.DrawImgS(UIImg[0],120,60,540);
				else im.DrawImgS(UIImg[0],121,60,540);
			}
			break;
		case 1:
			if(game.PlayingTutorialSt[1]>90)
			{
				// After tick 90 the pointer moves 143 px every 70 ticks and blinks every half
				// period.
				if((game.PlayingTutorialSt[1]-90)%70<35) im.DrawImgS(UIImg[0],120,215+(game.PlayingTutorialSt[1]-90)/70*143,570);
				else im.DrawImgS(UIImg[0],121,215+(game.PlayingTutorialSt[1]-90)/70*143,570);
			}
			break;
		case 2:
			break;
		}

		float y;
		// The banner drops in over 20 ticks: t=0 puts it at y=-100, t=10 at 50 and t=20 at 100.
		if(game.PlayingTutorialSt[1]<20) y=100-(20-game.PlayingTutorialSt[1])*(20-game.PlayingTutorialSt[1])/2;
		else y=100;
		im.DrawImgS(UIImg[0],119,(WIDTH-UIImg[0].si[119].wid)/2,y);

		fm.SetFont(2,34,255,255,255,255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStr(str,WIDTH/2,y+35,-3,20);
	}



	//========================================================================================================================
	//========================================================================================================================
	private void ActionMuSSang()
	{
		switch(MuSSangState)
		{
		case 1:
			// The slide-in offset shrinks by a tenth per tick and hands over to state 2 once it is
			// under one pixel.
			MuSSangFrame-=(MuSSangFrame/10);
			if(MuSSangFrame<1)
			{
				MuSSangState=2;
			}
			break;
		case 2:
			if(MuSSang[2]<MuSSang[0])
			{
				// The displayed value closes 10% of the gap each tick and snaps to the target once
				// it is within 1.
				MuSSang[2]+=(MuSSang[0]-MuSSang[2])/10;
				if(MuSSang[2]>MuSSang[0]-1) MuSSang[2]=MuSSang[0];
				// Reaching the fill amount sets both the target and the displayed value to the
				// full value [3], and state 3 starts draining from there.
				if(MuSSang[2]>=MuSSang[1])
				{
					MuSSang[2]=MuSSang[3];
					MuSSang[0]=MuSSang[3];
					MuSSangState=3;

					Sound.PlayEffSnd( 11);
				}
			}
			break;
		case 3:  //drains while units are allowed to move
			if(game.DontMoveUnit<=0) MuSSang[0]-=1;
			MuSSang[2]+=(MuSSang[0]-MuSSang[2])/10;
			// Once the drained gauge shows below 1 it returns to filling, starting again from a
			// target of 0.
			if(MuSSang[2]<1)
			{
				MuSSangState=2;
				MuSSang[0]=0;
			}
			break;
		}

		if(MuSSangDodge>0) MuSSangDodge-=0.1f;
	}

	private void ActionTimer()
	{
    	if(Game.isTimerMode()&&game.TimeData[0]>0&&YangGangFrame<0&&game.CheckMode<0&&game.DontMoveUnit<=0)
    	{
       	    // Takes one 16 ms frame off the clock per call. The clock is paused while YangGang
       	    // plays, in check mode, or while units are held.
       	    game.TimeData[0]-=16;

            if(game.TimeData[0]<=0)
        	{
                // Clamped so that neither the display nor the clear check sees a negative time.
                game.TimeData[0]=0;

                if(Game.GameMode==3)      game.CheckClearMode(0,0x3c);
                else if(Game.GameMode==2) game.CheckClearMode(1,0x3c);
        	    else if(Game.GameMode==1) game.CheckClearMode(1,0x3c);

                Sound.PlayEffSnd( 0x3c);
        	}
        	else
        	{
        	    // Sub-mission 0x14 is checked only once per whole second, not every frame.
        	    if(game.LastCheckSecond!=(int)(game.TimeData[0]/1000))
        	    {
        	        game.CheckSubMission(0x14,-1);
        	        game.LastCheckSecond=(int)(game.TimeData[0]/1000);
        	    }
        	}

    	}
	}

	//==============================================================================================================
	private void MakeAutoSoldier()
	{
		if(SoldierOn[NowSoldier]==false)
		{
			// Disabled types are skipped one per call.
			NowSoldier=(NowSoldier+1)%3;
		}
		else
		{
    		if(SoldierMakeDelay>0) SoldierMakeDelay--;
    		else
    		{
    		    if(D_FoodX>0) return;
    		    // Returns without advancing, so a type that is unaffordable or cooling down is
    		    // waited for rather than skipped.
    		    if(Food[0]<ButUseFood[NowSoldier]) return;
    		    if(ButDelay[NowSoldier+1][0]>0) return;

                game.uProc.InsertUnit(NowSoldier,GameMain.mydata.Soldier_Level[GameMain.mydata.KingType][NowSoldier], false, false, -1);

    		    //tamper check on the food value
    		    if(game.checkFoodEncode!=NativeUtils.Net_Encode((int)Food[0]))
    		    {
    		        System.err.println("ERR 1");
    		        GameMain.SetError(700);
    		        game.GoMenu=true;
    		    }

    		    Food[0]-=ButUseFood[NowSoldier];
    		    game.checkFoodEncode=NativeUtils.Net_Encode((int)Food[0]);

    		    // ButDelay is offset by one, so soldier n uses row n+1.
    		    ButDelay[NowSoldier+1][0]=ButDelay[NowSoldier+1][1];
        		Sound.PlayEffSnd( 12);
        		game.CheckSubMission(0x16+NowSoldier,1);

        		SoldierMakeDelay=30;
        		NowSoldier=(NowSoldier+1)%3;
    		}
		}
	}

	private void MakeAutoGeneral()
	{
		if( Game.GameMode == 1 )  return;
		// -1 switches auto insertion off for good.
		if(GeneralAutoInsertDelay<0) return;

		if(GeneralAutoInsertDelay>0) {GeneralAutoInsertDelay--; return;}


		int i;
		for(i=0;i<3;i++)
		{
			if(GameMain.mydata.General_Slot[GameMain.mydata.KingType][i]>=0&&game.GeneralPos[i]==-1)
			{
				InsertGeneral(i);
				Sound.PlayEffSnd( 13);
				GeneralAutoInsertDelay=60;
				// The sentinel tells an insert apart from the loop running out at i=3.
				i=30; //marks that a general was inserted
				break;
			}
		}

		//nothing left to insert: stop auto insertion
		if(i<30)
		{
			GeneralAutoInsertDelay=-1;
		}
	}
}
