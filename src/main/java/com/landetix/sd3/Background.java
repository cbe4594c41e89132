/*
 * Stores per-user offline fight tallies as private files of raw ints and routes in-game push
 * messages by numeric type. When GameMain.menu is null, only types 5 and 7 are acted on: type 5
 * adds the pushed result to the stored tally and type 7 saves guild chat. Otherwise each type sets
 * GameMain or Menu flags, shows a toast, starts a MainNetwork request or updates a FriendData
 * entry. Push payloads are positional strings split on "&" or ":", so field order decides each
 * value.
 */
package com.landetix.sd3;

import android.content.Context;
import android.os.Environment;

import com.landetix.network.MainNetwork;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class Background {
	public static final String GCM_SEND_ID_KAKAO = "YOUR_GCM_SENDER_ID_KAKAO";
	public static final String GCM_SEND_ID_BAND = "YOUR_GCM_SENDER_ID_BAND";
	/**
	 * String form of the external storage directory, prefixed to each root-check path in
	 * BaseActivity.RootFilesPath.
	 */
	public static final String ROOT_PATH =Environment.getExternalStorageDirectory()+"";
	public static final String ROOTING_PATH_1="/system/bin/su";
	public static final String ROOTING_PATH_2="/system/xbin/su";
	public static final String ROOTING_PATH_3="/system/app/SuperUser.apk";
	public static final String ROOTING_PATH_4="/data/data/com.noshufou.android.su";
	
	/**
	 * Writes every element of dat as 4 bytes into the file named by "BackgroundFightInfo" plus
	 * idx, so each user index has its own file; the same Utils helpers decode it in
	 * LoadBackgroundFightInfo.
	 */
	public static void SetBackgroundFightInfo(Context context, long idx, int [] dat)
	{
		try {
			FileOutputStream out	= context.openFileOutput("BackgroundFightInfo"+idx, Context.MODE_PRIVATE);
			DataOutputStream outs	= new DataOutputStream(out);
			
			byte[] savebuf = new byte[dat.length * 4];
			
			for(int i = 0; i < dat.length; ++i)
				Utils.Int_Byte(savebuf, dat[i], i * 4);
			
			outs.write(savebuf);
			outs.close();
			out.close();
		} catch (Exception e) {
			// Failures are only logged, and the caller gets no signal that the save did not
			// happen.
			System.err.println("BackgroundFightInfo Save Error - "+e);
		}
	}
	
	/**
	 * Fills dat from the file SetBackgroundFightInfo wrote for this idx, 4 bytes per element,
	 * reading only as many ints as dat holds.
	 */
	public static void LoadBackgroundFightInfo(Context context, long idx, int [] dat)
	{
		try {
			FileInputStream in	= context.openFileInput("BackgroundFightInfo"+idx);
			BufferedInputStream ins	= new BufferedInputStream(in);
			
			byte[] loadbuf = new byte[dat.length * 4];
			ins.read(loadbuf);
			
			for(int i = 0; i < dat.length; ++i)
				dat[i] = Utils.getInt(loadbuf, i * 4);
			
			ins.close();
			in.close();
		} catch (Exception e) {
			//Loading error
			dat[2] = 0;
			// On any failure, such as no file yet for this user, slots 0 to 2 are reset to zero,
			// so dat needs at least three elements.
			dat[1] = 0;
			dat[0] = 0;
			System.err.println("BackgroundFightInfo save file not exist.");
		}
		
	}
	
	/**
	 * Needs at least six "&"-separated fields: field 0 is the win index, field 4 the points, field
	 * 5 the user index. For "1&a&b&c&20&77", win_index is 1, point 20 and user_idx 77, so that
	 * user's stored tally gets one more in slot 0 and 20 more points.
	 */
	private static void CheckNoConnectFightPush(String strPush, Context context) {
		int [] BackGroundFightInfo = new int [3];
		int		win_index = 0;
		int [] idx = new int [5];
		
		idx[0] = strPush.indexOf("&");
		idx[1] = strPush.indexOf("&", idx[0] + 1);
		idx[2] = strPush.indexOf("&", idx[1] + 1);
		idx[3] = strPush.indexOf("&", idx[2] + 1);
		idx[4] = strPush.indexOf("&", idx[3] + 1);
		
		win_index = Integer.parseInt(strPush.substring(0, idx[0])); //공격자 승패 
		int point = Integer.parseInt(strPush.substring(idx[3] + 1, idx[4])); // 공격자 승패 포인트
		long user_idx = Long.parseLong(strPush.substring(idx[4] + 1, strPush.length())); //유저 idx
		
		LoadBackgroundFightInfo(context, user_idx, BackGroundFightInfo);
		
		// Win index 1 maps to slot 0 and win index 0 to slot 1, because (1+1)%2 is 0 and (0+1)%2
		// is 1; slot 2 holds the point sum.
		BackGroundFightInfo[(win_index + 1) % 2] += 1;
		BackGroundFightInfo[2] += point;
		
		SetBackgroundFightInfo(context, user_idx, BackGroundFightInfo);
	}

	/**
	 * what selects the push type, InData carries its payload and toastStr is a toast text or a
	 * format string; with no menu the call returns after handling only types 5 and 7.
	 */
	public static void InGamePush(int what, String InData, Context context,
								  String toastStr){
		if(GameMain.menu == null){
			if(what == 5){
				CheckNoConnectFightPush(InData, context);
			}else if(what == 7 && GuildAction.isSavePush(InData, 0)){
				GuildAction.getAllGuildChat(context, 0);
				GuildAction.insertGuildChat(InData, 0);
				GuildAction.saveAllGuildChat(context);
				GuildAction.noConnectChatCount(context, -1);
			}

		}else{

			int idx[] = new int[5];

			switch((int)what){
				case 1:  // 프랜드 하트 주기
					// In game state 30 the present list request is deferred through
					// WantGetPresentList instead of being set to run at once.
					if(GameMain.GameState == 30){
						GameMain.WantGetPresentList = true;
					}else{
						GameMain.GetPresentList = true;
					}
					Menu.InsertToast(InData, 2);
					break;
				case 3:	//하트 응모권 주기
					if(GameMain.GameState == 30){
						GameMain.WantGetPresentList = true;
					}else{
						GameMain.GetPresentList = true;
					}
					Menu.InsertToast(InData, 2);
					break;
				case 2:	// 친구 한명 초대 완료	new낼 값
					MainNetwork.BACK_GetFriendList(InData);
					break;
				case 4:
					if(VER_CONFIG.IsPushType == VER_CONFIG.PUSH_ENUM.GOOGLE){
						// Payload is "friendID:flag"; only the exact text "false" clears the block
						// flag, and any other text sets it.
						idx[0] = InData.indexOf(":");

						String friendID	= InData.substring(0, idx[0]); //친구 유저 idx
						String messageblockType	= InData.substring(idx[0] + 1, InData.length()); //true, false

						FriendData fd = KaKaoProcess.getFriendsData(friendID); // 보내 온  유저 idx로 fd 겟!!

						if(fd != null) {
							if (messageblockType.compareTo("false") == 0)
								fd.KakaoMessageBlock = false;
							else //true
								fd.KakaoMessageBlock = true;
						}
					}
					break;

				case 5: //PVP Replay Send
					// Fields 1, 2 and 3 are the sender name, replay key and friend index; the
					// friend list refresh runs only when that index is a known friend.
					idx[0] = InData.indexOf("&");
					idx[1] = InData.indexOf("&", idx[0] + 1);
					idx[2] = InData.indexOf("&", idx[1] + 1);
					idx[3] = InData.indexOf("&", idx[2] + 1);
					idx[4] = InData.indexOf("&", idx[3] + 1);
					if(VER_CONFIG.IsPushType == VER_CONFIG.PUSH_ENUM.GOOGLE) {
						String name = InData.substring(idx[0] + 1, idx[1]);
						String replay = InData.substring(idx[1] + 1, idx[2]);
						String fid = InData.substring(idx[2] + 1, idx[3]);
						long friendIDX = Long.parseLong(fid);

						FriendData fd = KaKaoProcess.getFriendsData(friendIDX);
						if (fd != null)
							MainNetwork.BACK_GetFriendList(fd.KakaoID);

						// A replay is requested only if PVP.SameReplayCheck finds it is not
						// already held for this friend, so repeated pushes don't fetch it twice.
						if(!PVP.SameReplayCheck(friendIDX, replay)){
							MainNetwork.SEND_PVP_GetReplay(replay, 9350);
						}

						// toastStr is used as a format string with the sender name as its
						// argument.
						Menu.InsertToast(String.format(toastStr, name), 3);
						GameMain.isNewReplay = true;
					}

					break;
				case 6:	// 하트 응모권 주기
					if(GameMain.GameState == 30){
						GameMain.WantGetPresentList = true;
					}else{
						GameMain.GetPresentList = true;
					}
					Menu.InsertToast(InData, 2);
					break;
				case 7:
					GuildAction.checkGuildPush(InData);
					if(GuildAction.isSavePush(InData, 1)){
						GuildAction.insertGuildChat(InData, 1);
						GuildAction.saveAllGuildChat(context);
						Menu.setGuildScroll = true;
						Menu.CheckChatCount();
					}
					break;
				case 8:
					// Payload is "userIdx:guildIdx:guildName"; the name runs from the second colon
					// to the end, so "5:12:Red:Team" gives user 5, guild 12 and name "Red:Team".
					idx[0]	= InData.indexOf(":");
					idx[1]	= InData.indexOf(":", idx[0]+1);

					long userIdx = Long.parseLong(InData.substring(0, idx[0]));
					long guildIdx = Long.parseLong(InData.substring(idx[0]+1, idx[1]));
					String guildName = InData.substring(idx[1]+1, InData.length());

					if(VER_CONFIG.IsPushType == VER_CONFIG.PUSH_ENUM.GOOGLE) {
						FriendData fd = KaKaoProcess.getFriendsData(userIdx);
						if (fd != null) {
							fd.guildIdx		= guildIdx;
							fd.guildName	= guildName;
						}
					}
					break;

				case 10:
					if (GameMain.isLogined) {
						MainNetwork.BACK_CheckProvider();
					}
					break;

				case 50 : //keyEvent
					try{
						// Key event types 30, 36 and 47 each set one flag on GameMain.mydata; any
						// other number still shows the toast, while text that fails to parse is
						// only logged and shows no toast.
						int getKeyEventType = Integer.parseInt(InData);

						switch(getKeyEventType){
							case 30:
								GameMain.mydata.king1Get = 1;
								break;
							case 36:
								GameMain.mydata.king2Get = 1;
								break;
							case 47:
								GameMain.mydata.king3Get = 1;
								break;
						}
						Menu.InsertToast(toastStr, 2);
					}catch (Exception e){
						System.err.println(e);
					}
					break;

				case 200:
					// 친구 요청(getFriendList) 보낸 사용자 idx
					if (GameMain.isLogined) { //칙구요청정보, 본인이 보낸 요청
						// Refreshes the friend list plus both received and sent request lists, the
						// union of what types 201 and 202 request.
						MainNetwork.BACK_GetFriendList("");
						MainNetwork.BAND_BACK_GetRequestMe();
						MainNetwork.BAND_BACK_MySendRequestList();
					}
					break;

				case 201:
					// 친구 요청 받은 정보(getRequestMe)
					if (GameMain.isLogined) { //받은 요청 정보
						MainNetwork.BAND_BACK_GetRequestMe();
					}
					break;

				case 202:
					// 친구 요청 보낸 정보(MySendRequestList)
					if (GameMain.isLogined) { //본인이 보낸 요청
						MainNetwork.BAND_BACK_MySendRequestList();
					}
					break;

				case 20 :
					Menu.InsertToast(InData, 4);
					break;

			}

		}
	}

}
