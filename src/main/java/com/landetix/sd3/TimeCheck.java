/*
 * Runs the client's periodic timers from one per-frame call, TimeLoop, which measures the
 * milliseconds since the previous call, hands that same gap to every checker, then stores the new
 * time in GameMain.timecheck. Each checker keeps its own countdown or accumulator, many of them in
 * static fields shared with other classes. Most checkers send a MainNetwork request or a push when
 * their timer runs out, then rearm it. The constructor resets most of those static timers, so
 * building another TimeCheck restarts them.
 */
package com.landetix.sd3;

import com.landetix.network.MainNetwork;
import com.landetix.network.PushSend;
import com.landetix.sd3.menu.MenuInfo;
import com.landetix.sd3.menu.MenuUI;
import com.landetix.sd3.menu.WarMatch;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;

import java.util.Calendar;

public class TimeCheck
{
	public static final int MATCH_CHECK_IN_PAGE = 10;
	public static final int MATCH_CHECK_OUIT_PAGE = 60;
	
	GameMain gMain;
	
	/**
	 * Trumpet requests go out this many milliseconds before the stored next time; e.g. next time
	 * 100000 and ServerTime 99600 gives 99500 < 99600, so the check fires.
	 */
	private int Trumpet_PreCheck_Gap = 500;
	
		
	private int CheckPresentDeleteDelay = 0;
	
	/**
	 * Starts at -1, outside 0..23, so the first logged-in call to ChangeHourCheck always fires the
	 * server event check.
	 */
	private int lastHour = -1;
	
	public static boolean CheckPingOK = false;

	int SendCheckDailyMission_Delay;
	int SendTax_Delay;
	private static int SendAllUserTime;
	private static int LastSendAllUserTime;
	
	public static int TrumpetCheckDelay;
	public static int PVPTrumpetCheckDelay;
	public static int HistoryTrumpetCheckDelay;
	public static int PushCheckWaitTime;
	public static int GuildInfoReflashTime;
	public static int GuildWarCheckTime;
	
	public TimeCheck(GameMain gmain)
	{
		gMain = gmain;
		
		SendCheckDailyMission_Delay = 0;
		SendTax_Delay = 0;
		SendAllUserTime = 0;
		LastSendAllUserTime = 0;
		
		TrumpetCheckDelay = 20000;
		PVPTrumpetCheckDelay = 20000;
		HistoryTrumpetCheckDelay = 20000;
		
		PushCheckWaitTime = 0;
		GuildInfoReflashTime = 0;
		speedOverCount = 0;
	}
	
	private int speedHackCheckTime;
	private int nowFrame;
	private int speedOverCount;
	/**
	 * Restarts the frame-count window but keeps speedOverCount, so earlier fast seconds still
	 * count.
	 */
	public void TimeResume()
	{
		nowFrame = 0;
		speedHackCheckTime = 0;
	}
	
	public void TimeLoop()
	{
		ChangeHourCheck();
		
		long nowtime = System.currentTimeMillis();
		// Math.abs keeps the gap non-negative if the clock steps back; every checker below
		// receives this same value.
		int gap = (int) Math.abs(nowtime - GameMain.timecheck);
		
		CheckServerTime(gap);
	
		CheckMessageBoxTime(gap);
		
		CheckDailyMissionTime(gap);

    	CheckTrumpetTime(gap);
    	CheckPVPTrumpetTime(gap);
    	CheckHistoryTrumpetTime(gap);
    	
    	CheckPingTime(gap);
    	
    	CheckSendAllUserReflash(gap);
    	// Armed only by a positive value set outside this method; reset to 0 after firing, so the
    	// push ID goes out once per arming.
    	if (PushCheckWaitTime>0){
    		PushCheckWaitTime-=gap;
    		if (PushCheckWaitTime<=0){

	    		if (GameMain.NeedSendPushID){
					MainNetwork.BACK_SetNewPushID(GameMain.GCM_RegID);
				}
				PushCheckWaitTime=0;	

			} 
		}
    	
    	
    	
    	GameMain.CheckPresentCountTime-=gap;
    	if (GameMain.CheckPresentCountTime<=0){
    		GameMain.CheckPresentCountTime = 1000*60*5;
    		MainNetwork.BACK_PRESENT_COUNT_CHECK();
    	}
    	
    	CheckSpeedHack(gap);

    	
    	
	    GuildInfoReflash(gap);
    	GuildWarCheck(gap);
    	
    	
		// Stored last so the next call measures only its own interval; without it every gap would
		// keep growing and drain all the countdowns.
		GameMain.timecheck = nowtime;
		
		if (VER_CONFIG.MAIN_MENU_VER==1){
			if (GameMain.menu.MenuState==0){
				if (GameMain.GameState==20){
					if (GameMain.mydata.KingChoice!=0){
						GameMain.menu.mUI.CheckKingTime();
					}
				}
			}
		}
	}

	private void GuildInfoReflash(int gap) {
		GuildInfoReflashTime += gap;
		if (GuildInfoReflashTime>=1000*60*3){
			GuildInfoReflashTime = 0;
			MainNetwork.BACK_Guild_Info_Reflash();
		}
	}

	/**
	 * Polls the war match only for a guild member with a war group and a non-negative war state.
	 * GuildWarCheckTime acts as a countdown through negative values: a request sets it to -5000 or
	 * -10000, and the added gaps bring it back to the firing threshold, e.g. -5000 reaches 0 after
	 * about 313 frames of 16 ms.
	 */
	private void GuildWarCheck(int gap) {
		if (GameMain.myGuild.guildIdx>0){
			if (GameMain.myGuild.warGroup>=0){
				if (GameMain.War_State>=0){
					if (GameMain.myGuild.warWinCount>=GameMain.War_TodayWinCount){
						// A round mismatch clears myMatch and refetches with actionCount -1. A
						// state mismatch does the same but fires from -5000, so its reset to
						// -10000 also leaves five seconds.
						if (MenuUI.myMatch.roundOfCount!=GameMain.War_RoundOfCount){
							
							GuildWarCheckTime+=gap;
							if (GuildWarCheckTime>=0){
								WarMatch.SetNew(MenuUI.myMatch);
								MainNetwork.BACK_GuildWar_GetMatch(GameMain.myGuild.guildIdx, GameMain.War_RoundOfCount, -1, 0, false);
								GuildWarCheckTime=-5000;
							}
							
						}else if (GameMain.War_State!=MenuUI.myMatch.matchState){
							
							GuildWarCheckTime+=gap;
							if (GuildWarCheckTime>=-5000){
								WarMatch.SetNew(MenuUI.myMatch);
								MainNetwork.BACK_GuildWar_GetMatch(GameMain.myGuild.guildIdx, GameMain.War_RoundOfCount, -1, 0, false);
								GuildWarCheckTime=-10000;
							}
							
							
						}else if(MenuUI.myMatch.matchState==1){
							
							GuildWarCheckTime+=gap;
							if (GameMain.GameState!=20||GameMain.menu.MenuState!=25){
								if (GuildWarCheckTime>=60000){
									MainNetwork.BACK_GuildWar_GetMatch(GameMain.myGuild.guildIdx, GameMain.War_RoundOfCount, MenuUI.myMatch.actionCount, 0, false);
								}
							}else{
								if (GuildWarCheckTime>=10000){
									MainNetwork.BACK_GuildWar_GetMatch(GameMain.myGuild.guildIdx, GameMain.War_RoundOfCount, MenuUI.myMatch.actionCount, 0, false);
								}
							}
						}	
						
						
					}else{
						// With fewer wins than today's count, the round comes from the guild's win
						// count and is requested only if no round is loaded.
						int roundOfCount = WarMatch.GetRoundOfCount(GameMain.myGuild.warWinCount);
						if (MenuUI.myMatch.roundOfCount<=0){
							GuildWarCheckTime+=gap;
							if (GuildWarCheckTime>=0){
								WarMatch.SetNew(MenuUI.myMatch);
								MainNetwork.BACK_GuildWar_GetMatch(GameMain.myGuild.guildIdx, roundOfCount, -1, 0, false);
								GuildWarCheckTime=-10000;	
							}
						}
					}	
				}
			}
		}
	}

	/**
	 * Counts TimeLoop calls per accumulated second. A second with more than 70 calls raises
	 * speedOverCount and a slower one lowers it toward 0, so only a net 10 fast seconds sets error
	 * 800.
	 */
	private void CheckSpeedHack(int gap) {
		speedHackCheckTime += gap;
		
		nowFrame++;
		
		if (speedHackCheckTime>=1000){
			// Subtracting instead of zeroing keeps the overshoot: 1016 ms leaves 16 for the next
			// window.
			speedHackCheckTime -= 1000;
			
			if (nowFrame>70){
				speedOverCount++;
				if (speedOverCount>=10){

					if (GameMain.GameState==30){
						gMain.game.GoMenu = true;
					}
					GameMain.SetError(800);
				}
			}else{
				if (speedOverCount>0){
					speedOverCount--;
				}
			}
			
			nowFrame = 0;
		}
		
		
	}

	
	
	private void ChangeHourCheck(){
		int nowHour;
		if (GameMain.isLogined){
			
	    	Calendar ca = Calendar.getInstance();
			nowHour = ca.get(Calendar.HOUR_OF_DAY);
			
			if (nowHour!=lastHour){
				gMain.CheckServerEvent();
				lastHour = nowHour;
			}
		}
	}
	private void CheckServerTime(int gap){
		GameMain.ServerTime += gap;
	}
	
	/**
	 * Entries are not removed here, so while any DeleteTime is at or below 0 the present list is
	 * requested at once, then every 3000 ms of accumulated gap.
	 */
	private void CheckMessageBoxTime(int gap){
		
		boolean isReflashMessageBox = false;
		for (int i = 0; i < KaKaoProcess.mdat.size(); i++) {
			KaKaoProcess.mdat.get(i).DeleteTime-=gap;
			
			
			if (KaKaoProcess.mdat.get(i).DeleteTime<=0){
				isReflashMessageBox = true;
			}
		}
		if (isReflashMessageBox == true){
			if (CheckPresentDeleteDelay<=0){
				MainNetwork.BACK_GetPresentList();
				
				CheckPresentDeleteDelay = 3000;
			}else{
				CheckPresentDeleteDelay-=gap;
			}
			
		}
	}
	
	/**
	 * Once DailyMissionNextTime reaches 0, the first check is sent at once, because the delay
	 * starts at 0. It then repeats every 3000 ms while that time stays at or below 0.
	 */
	private void CheckDailyMissionTime(int gap){
		GameMain.DailyMissionNextTime-=gap;
		
		if (GameMain.DailyMissionNextTime<=0){
			if (SendCheckDailyMission_Delay>0){
				SendCheckDailyMission_Delay-=gap;
			}else{
				SendCheckDailyMission_Delay = 3000;
				MainNetwork.SEND_DailyMission_Check();
			}
			
		}
	}
	
	private void CheckTrumpetTime(int gap){
		
		// A positive delay only counts down. Once it reaches 0 or below, it stays there and the
		// check runs every frame until a request sets it to 2000.
		if (TrumpetCheckDelay>0){
			TrumpetCheckDelay-=gap;
		}else{
			if (GameMain.ERROR_CODE<=-1 && GameMain.mydata != null){
				if (GameMain.mydata.TrumpetCount < GameMain.mydata.TrumpetCount_Max){
					if (GameMain.mydata.NextTrumpetTime!=0){
						if((GameMain.mydata.NextTrumpetTime-Trumpet_PreCheck_Gap)<GameMain.ServerTime){
							MainNetwork.BACK_Trumpetcheck();
							TrumpetCheckDelay = 2000;
						}
					}
				}
			}
		}
	}
	
	private void CheckPVPTrumpetTime(int gap){
		if (PVPTrumpetCheckDelay>0){
			PVPTrumpetCheckDelay-=gap;
		}else{
			if (GameMain.mydata!=null){
				if (GameMain.mydata.PVPTrumpetCount < PVP.PVP_TRUMPET_MAX){
					if (GameMain.mydata.PVPNextTrumpetTime!=0){
						if((GameMain.mydata.PVPNextTrumpetTime-Trumpet_PreCheck_Gap)<GameMain.ServerTime){
							MainNetwork.BACK_PVPTrumpetcheck();
							PVPTrumpetCheckDelay = 2000;
						}
					}
				}
			}

		}
	}
	private void CheckHistoryTrumpetTime(int gap){
		if (HistoryTrumpetCheckDelay>0){
			HistoryTrumpetCheckDelay-=gap;
		}else{
			if (GameMain.mydata!=null){
				if (GameMain.mydata.HistoryTrumpetCount < MenuInfo.HISTORY_TRUMPET_MAX_COUNT){
					if (GameMain.mydata.HistoryNextTrumpetTime!=0){
						if((GameMain.mydata.HistoryNextTrumpetTime-Trumpet_PreCheck_Gap)<GameMain.ServerTime){
							MainNetwork.BACK_HistoryTrumpetcheck();
							HistoryTrumpetCheckDelay = 2000;
						}
					}
				}
			}

		}
	}
	
	private void CheckPingTime(int gap){
		
		// Pinging stays off until CheckPingOK is set; then one ping goes out every two minutes
		// (120000 ms).
		if (CheckPingOK){
			MainNetwork.PingTime -= gap;
			if (MainNetwork.PingTime<=0){
				
				
				MainNetwork.BACK_PING();
				MainNetwork.PingTime = 1000*60*2;
				
			}
		}
		
	}
	
	
	private void CheckSendAllUserReflash(int gap){
		
		// Two-stage timer: SendAllUserTime waits 5000 ms, then the push goes out and
		// LastSendAllUserTime becomes a 5000 ms cooldown. That cooldown drains only on the next
		// arming, so a push requested right after a send goes out about 10 seconds later.
		if (SendAllUserTime>0){
			if (LastSendAllUserTime>0){
				LastSendAllUserTime-=gap;
			}else{
				SendAllUserTime-=gap;
				if (SendAllUserTime<=0){
					//전체 푸쉬 여기다 넣으면 됨
					PushSend.SendMyFriendsPush(-1, 2, GameMain.mydata.KakaoID, KaKaoProcess.fdat);
					
					LastSendAllUserTime = 5000;
				}
			}
		}
		
	}
	
	/**
	 * Calls made while a push is already pending are ignored, so repeated requests collapse into
	 * one send.
	 */
	public static void SendAllUserPush(){
		if (SendAllUserTime<=0){
			SendAllUserTime = 5000;
		}
	}
	
}
