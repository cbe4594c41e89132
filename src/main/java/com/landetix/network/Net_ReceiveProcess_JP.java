/*
 * Extends the base reply routing with extra login, item and event page states and supplies every
 * processor except nrBand. Receive handles those states itself and passes any other state to the
 * base Receive, which parses the text again.
 */
package com.landetix.network;

import com.landetix.sd3.GameMain;
import com.landetix.string.Messages;

import org.json.JSONObject;

public class Net_ReceiveProcess_JP extends Net_ReceiveProcess {

	/**
	 * super runs first, so nrBand depends on VER_CONFIG.INGAME_FRIEND while the other nine
	 * processors are created here.
	 */
	Net_ReceiveProcess_JP(GameMain gmain) 
	{
		super(gmain);

		nrLogin = new NR_LoginProcess_JP(gmain);
		nrFriend = new NR_FriendProcess_JP(gmain);
		nrItem = new NR_ItemProcess_JP(gmain);
		nrGame = new NR_GameProcess_JP(gmain);
		nrMenuMap = new NR_MenuAndMapProcess_JP(gmain);
		nrPvp = new NR_PVPProcess_JP(gmain);
		nrGuild = new NR_GuildProcess_JP(gmain);
		nrHistory = new NR_HistoryRelicProcess_JP(gmain);
		nrEventPage = new NR_EventPageProcess_JP(gmain);
	}
	
	@Override
	public synchronized int Receive(Queue qd, String str)
	{
		int ret = -1;
		NET.DEBUG(Messages.getString("Net_ReceiveProcess.0"), str); //$NON-NLS-1$
		try
		{
			JSONObject json = new JSONObject(str);
			
			switch(qd.State)
			{
			case 11:
			case 12:
			case 13:
			case 14:
				ret = nrLogin.Process(json, qd);
				break;
			case 9011:
				ret = nrItem.Process(json, qd);
				break;
			case 200000:
			case 200001:
			case 200002:
				ret = nrEventPage.Process(json, qd);
				break;
			default:
				// The base call re-enters the same monitor, which synchronized methods allow.
				ret = super.Receive(qd, str);
				break;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return ret;
	}
}
