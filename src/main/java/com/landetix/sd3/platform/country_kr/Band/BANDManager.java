/*
 * Holds the BAND friend lists, the request and recommendation lists and the in-game search box,
 * using a receive-then-publish scheme. Handlers such as receiveFriendsData fill the private or
 * static receive* buffers and set a ready flag. CheckBandAndFBData later copies each ready buffer
 * into its shown list, clears the buffer and flag, and recomputes isRequested, isFriend and
 * nextInviteTime. Login resets paging. While PlatformManager.State is 30, getMyInfo and
 * receiveFriendsData chain the loads: type 0 (in-app) first, then type 1 (invite), ending at State
 * 100. Most lists and flags are static and shared with the menu and KaKaoProcess.
 */
package com.landetix.sd3.platform.country_kr.Band;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.bishopsoft.Presto.SDK.Presto;
import com.landetix.network.NET;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.FriendData;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.menu.MenuInfo;
import com.landetix.sd3.platform.PlatformManager;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BANDManager
{
	/**
	 * Shown lists: band_appDat holds type 0 (in-app) friends and band_inviteDat holds type 1
	 * (invite) friends; both are refilled only by CheckBandAndFBData.
	 */
	public static ArrayList<FriendData> band_appDat;
	public static ArrayList<FriendData> band_inviteDat;

	/**
	 * Receive buffers written by receiveFriendsData one page at a time, then copied out and
	 * cleared by CheckBandAndFBData.
	 */
	private ArrayList<FriendData> band_receiveInAppData;
	private ArrayList<FriendData> band_receiveInviteData;

	/**
	 * Each array is indexed by list type (0 in-app, 1 invite) and holds zero-based page numbers;
	 * maxPage is the last valid page index.
	 */
	public int[] band_nowPage = new int[2];
	public int[] band_maxPage = new int[2];
	public int[] fb_nowPage = new int[2];
	public int[] fb_maxPage = new int[2];
	public static int[] MAX_PAGE = new int[2];

	/**
	 * Set per type when a full page has been parsed; CheckBandAndFBData clears it after publishing
	 * that type's buffer.
	 */
	public boolean[] isBandDataLoaded = new boolean[2];

	/**
	 * When true, the next getMyInfo only refreshes the profile and sets State 10 instead of
	 * starting a friend load.
	 */
	private boolean checkLogined;
	Activity m_activity;
	Context m_context;

	public static ArrayList<FriendData> requestMeFDat;
	public static ArrayList<FriendData> receiveRequestMeFDat;
	public static ArrayList<FriendData> recommendeFriendDat;
	public static ArrayList<FriendData> receiveRecommendeFriendDat;
	
	public static ArrayList<FriendData> receiveFdat;

	public static ArrayList<FriendData> fb_appDat;
	public static ArrayList<FriendData> receiveMySendRequestDat;
	public static ArrayList<FriendData> fb_receiveInAppData;

	/**
	 * Each *Received flag means its receive buffer holds new data; the *Check flags request a
	 * recompute pass in CheckMySendRequest.
	 */
	public static boolean mySendRequestCheck = false;

	public static boolean requestDataReceived = false;
	public static boolean friendDataReceived = false;
	public static boolean recommendDataReceived = false;
	public static boolean mySendDataReceived = false;
	public static boolean myInviteCheck = false;
	public static boolean fbInAppDataReceived = false;

	private boolean myFriendRequestCheck = false;

	/**
	 * listIsSearch takes the value of listIsSearchChange only when new recommendation data is
	 * published.
	 */
	public static boolean listIsSearch;
	public static boolean listIsSearchChange;

	/**
	 * Mirrors the search box text and is sent along with every show or hide message.
	 */
	public static String searchStr = "";

	public EditText searchFriendBox;
	/**
	 * Rebuilt from receiveMySendRequestDat: ids with userIdx > 0 go to sendRequestIdx, non-empty
	 * KakaoIDs go to sendRequestKakaoID.
	 */
	public static ArrayList<Long> sendRequestIdx;
	public static ArrayList<String> sendRequestKakaoID;
	/**
	 * Parallel lists: the position of an ID in sendInviteID selects its time in sendInviteTime.
	 */
	public static ArrayList<String> sendInviteID;
	public static ArrayList<Long> sendInviteTime;
	
	public static boolean myProfileFailed = false;
	GameMain gMain;

	public final static String CLIENT_ID = "YOUR_CLIENT_ID";
	public final static String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

	public BANDManager(Activity activity, Context context, GameMain gmain)
	{
		m_activity = activity;
		m_context = context;
		gMain = gmain;
		// MAX_PAGE is static, so every new instance resets it for all users of the class.
		MAX_PAGE[0] = MAX_PAGE[1] = 0;

		band_appDat = new ArrayList<FriendData>();
		band_inviteDat = new ArrayList<FriendData>();
		band_receiveInAppData = new ArrayList<FriendData>();
		band_receiveInviteData = new ArrayList<FriendData>();

		requestMeFDat = new ArrayList<FriendData>();
		receiveRequestMeFDat = new ArrayList<FriendData>();
		recommendeFriendDat = new ArrayList<FriendData>();
		receiveRecommendeFriendDat = new ArrayList<FriendData>();
		receiveFdat = new ArrayList<FriendData>();
		fb_appDat = new ArrayList<FriendData>();
		receiveMySendRequestDat = new ArrayList<FriendData>();
		fb_receiveInAppData = new ArrayList<FriendData>();

		sendRequestIdx = new ArrayList<Long>();
		sendRequestKakaoID = new ArrayList<String>();

		sendInviteID = new ArrayList<String>();
		sendInviteTime = new ArrayList<Long>();

		// Must run last, because it reads m_activity and gMain set above.
		SetSearchTextBox();
	}

	/**
	 * Marks the next getMyInfo result as a profile refresh and hides the search box.
	 */
	public void CheckLogined()
	{
		checkLogined = true;
		setSearchBoxShow(false);
	}

	private void SetSearchTextBox()
	{
		searchFriendBox = (EditText) m_activity.findViewById(BaseActivity.getResourceID("id.searchfriend_box"));
		searchFriendBox.setFilters(gMain.guildNameFilter);

		RelativeLayout.LayoutParams createParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// Position and size scale from fixed design values: with tx_start 0 and widfixgob 2, the
		// left margin is 378 and the width 694; top and height scale by tygob.
		int box_x = (int) (gMain.tx_start + 189.0f * gMain.widfixgob);
		int box_w = (int) (347.0f * gMain.widfixgob);
		createParams.leftMargin = box_x;
		createParams.topMargin = (int) (209.0f * gMain.tygob);
		searchFriendBox.setLayoutParams(createParams);

		searchFriendBox.setWidth(box_w);
		searchFriendBox.setHeight((int) (50.0f * gMain.tygob));
		searchFriendBox.setBackgroundColor(Color.TRANSPARENT);
		searchFriendBox.setTextColor(Color.BLACK);
		searchFriendBox.setHighlightColor(Color.TRANSPARENT);
		searchFriendBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, 19 * gMain.tygob);

		// The callback needs API 11 or higher; onCreateActionMode returning false cancels the
		// text-selection action mode, so no copy/paste bar appears.
		if (Build.VERSION.SDK_INT >= 11)
		{
			searchFriendBox.setCustomSelectionActionModeCallback(new ActionMode.Callback()
			{
				public boolean onPrepareActionMode(ActionMode mode, Menu menu)
				{
					return false;
				}

				public void onDestroyActionMode(ActionMode mode)
				{
				}

				public boolean onCreateActionMode(ActionMode mode, Menu menu)
				{
					return false;
				}

				public boolean onActionItemClicked(ActionMode mode, MenuItem item)
				{
					return false;
				}
			});
		}

		searchFriendBox.addTextChangedListener(new TextWatcher()
		{
			// Both callbacks copy the whole current text, so searchStr always matches the box
			// after an edit.
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				searchStr = searchFriendBox.getText().toString();
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable arg0)
			{
				searchStr = searchFriendBox.getText().toString();
			}
		});
	}

	/**
	 * Posts to gMain.handler rather than touching the view, so the handler's thread does the
	 * actual show or hide; type 201 means show and 200 means hide.
	 */
	public void setSearchBoxShow(boolean bVisible)
	{
		Bundle b = new Bundle();
		Message msg = gMain.handler.obtainMessage();

		if (bVisible)
		{
			b.putInt("type", 201);
		}
		else
		{
			b.putInt("type", 200);
		}

		b.putString("name", searchStr);
		msg.setData(b);
		gMain.handler.sendMessage(msg);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}

	/**
	 * State 25 plus cleared paging and loaded flags make the next load start from page 0 for both
	 * lists.
	 */
	public void Login()
	{
		PlatformManager.State = 25;
		band_nowPage[0] = band_nowPage[1] = 0;
		band_maxPage[0] = band_maxPage[1] = 0;
		isBandDataLoaded[0] = isBandDataLoaded[1] = false;
	}

	public void Logout()
	{

	}

	public void Unregister()
	{

	}

	/**
	 * Reads user_key, name and profile_image_url from result_data; any exception empties the
	 * nickname and sets myProfileFailed, but the State branch below still runs.
	 */
	private void getMyInfo(JSONObject result)
	{
		try
		{
			int result_code = result.getInt("result_code");

			JSONObject json = result.getJSONObject("result_data");

			GameMain.mydata.KakaoID = json.getString("user_key");

			// Copy the nickname, doubling every '$'
			String GetNickName = json.getString("name");
			GameMain.mydata.KaKaoNickName = "";
			char c;
			// For example, "a$b" becomes "a$$b".
			for (int j = 0; j < GetNickName.length(); j++)
			{
				GameMain.mydata.KaKaoNickName += GetNickName.substring(j, j + 1);
				c = GetNickName.charAt(j);
				if (c == '$')
				{
					GameMain.mydata.KaKaoNickName += "$";
				}
			}

			GameMain.mydata.ProfileURL = json.getString("profile_image_url");

			// A non-empty URL gets "?type=s40" appended; an empty one stays empty.
			if (GameMain.mydata.ProfileURL.length() > 0)
				GameMain.mydata.ProfileURL += "?type=s40";
		}
		catch (Exception e)
		{
			GameMain.mydata.KaKaoNickName = "";
			myProfileFailed = true;
			System.err.println("getMyInfo : " + e);
		}

		// A normal login continues into the friend load; a refresh via CheckLogined ends at State
		// 10 and clears the flag for next time.
		if (checkLogined == false)
		{
			getFriends_InLogin();
		}
		else
		{
			PlatformManager.State = 10;
			checkLogined = false;
		}
	}

	/**
	 * State 30 is what makes receiveFriendsData chain type 0, then type 1, then set State 100.
	 */
	public void getFriends_InLogin()
	{
		PlatformManager.State = 30;
		getFriends_Now(0);
	}

	/**
	 * Re-requests the current page of the given type, 50 entries per page.
	 */
	private void getFriends_Now(int type)
	{
		getFriends(50, band_nowPage[type], type);
	}
	
	/**
	 * Does nothing on the first page, so the page index never goes below 0.
	 */
	public void getFriends_Pre(int type)
	{
		if (band_nowPage[type] > 0)
			getFriends(50, band_nowPage[type] - 1, type);
	}

	/**
	 * Does nothing on the last page, band_maxPage[type].
	 */
	public void getFriends_Next(int type)
	{
		if (band_nowPage[type] < band_maxPage[type])
			getFriends(50, band_nowPage[type] + 1, type);
	}

	private void getFriends(int listcount, int page, int type)
	{

	}

	/**
	 * Acts only when result_code is 1. If the server cache is not complete, it blocks the calling
	 * thread for one second and re-requests the same page.
	 */
	private void receiveFriendsData(JSONObject result, int type)
	{
		try
		{
			int result_code = result.getInt("result_code");
			if (result_code == 1)
			{
				JSONObject result_data = result.getJSONObject("result_data");
				JSONObject cache_info = result_data.getJSONObject("cache_info");

				boolean bComplete = cache_info.getBoolean("complete");

				if (!bComplete)
				{
					try
					{
						Thread.sleep(1000L);
					}
					catch (Exception e)
					{
					}

					getFriends_Now(type);
				}
				else
				{
					JSONObject page_info = result_data.getJSONObject("page_info");
					int total = page_info.getInt("total");
					int page = page_info.getInt("page");
					// The server page is one-based. With total 120 and page 2: nowPage 1, maxPage
					// 120/50-1 = 1, remainder 20 raises it to 2 (pages 0..2). With total 100 the
					// remainder is 0, so maxPage stays 1.
					band_nowPage[type] = page - 1;
					band_maxPage[type] = total / 50 - 1;

					if (total % 50 > 0)
						band_maxPage[type]++;

					NET.KAKAO_DEBUG("BAND_FRIENDS", type + " : " + (band_nowPage[type] + 1) + " / " + (band_maxPage[type] + 1) + " page");

					FriendData udat;
					JSONObject friend;

					JSONArray members = result_data.getJSONArray("members");
					// Only the buffer of this type is cleared, so it holds just the latest page.
					if (type == 0)
						band_receiveInAppData.clear();
					else
						band_receiveInviteData.clear();

					for (int i = 0; i < members.length(); ++i)
					{
						friend = members.optJSONObject(i);
						udat = new FriendData();

						udat.KakaoID = friend.optString("user_key");
						// Skips the entry whose user_key equals the player's own KakaoID.
						if (udat.KakaoID.compareTo(GameMain.mydata.KakaoID) != 0)
						{
							String GetNickName = friend.optString("name");
							udat.NickName = "";
							char c;
							for (int j = 0; j < GetNickName.length(); j++)
							{
								udat.NickName += GetNickName.substring(j, j + 1);
								c = GetNickName.charAt(j);
								if (c == '$')
								{
									udat.NickName += "$";
								}
							}

							if (type == 0)
								NET.KAKAO_DEBUG("INAPP", udat.NickName + " : " + udat.KakaoID);

							udat.ProfileURL = friend.optString("profile_image_url");

							udat.WantTrumpet = 0;
							udat.nextSendTrumpetTime = 0;

							if (udat.ProfileURL.length() > 0)
								udat.ProfileURL += "?type=s40";

							// inviteBandFriends refuses an invite when this value is false.
							udat.KakaoMessageBlock = friend.optBoolean("message_allowed");
							udat.isSupported_Device = true;
							udat.isFriend = false;
							udat.isRequested = false;

							NET.KAKAO_LIST_DEBUG("FRIEND_INFO", i + " : " + udat.NickName + "[" + udat.KakaoID + "] : " + udat.KakaoMessageBlock);
							if (type == 0)
							{
								band_receiveInAppData.add(udat);
							}
							else
							{
								udat.nextInviteTime = 0;

								// Font size 18 is set before InviteName is built from the nickname
								// with width 110 and "..".
								FontManager.SetFontSize(18);
								udat.InviteName = FontManager.GetWidInStringEmoji(udat.NickName, 110, 0, "..");
								udat.isSupported_Device = true;
								band_receiveInviteData.add(udat);
							}
						}
					}

					// During the login chain, finishing type 0 starts type 1, and finishing type 1
					// sets State 100; outside State 30 no further page is requested.
					if (PlatformManager.State == 30)
					{
						if (type == 0)
						{
							getFriends_Now(1);
						}
						else
						{
							PlatformManager.State = 100;
						}
					}

					isBandDataLoaded[type] = true;
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	String inviteID;
	/**
	 * idx indexes band_inviteDat. The method stops with a toast when the daily invite count
	 * reaches MenuInfo.DAY_LIMIT_INVITE_COUNT, or when the friend's message_allowed was false.
	 */
	public void inviteBandFriends(int idx)
	{
		if (GameMain.mydata.TodayInviteCount >= MenuInfo.DAY_LIMIT_INVITE_COUNT)
		{
			com.landetix.sd3.Menu.InsertToast("오늘 초대 가능한 횟수를 모두 사용했습니다.", 0);
			return;
		}

		FriendData fd = band_inviteDat.get(idx);
		if(fd.KakaoMessageBlock == false)
		{
			com.landetix.sd3.Menu.InsertToast("친구가 수신거부를 하여 초대 할 수 없습니다.", 1);
			return;
		}
		
		inviteID = fd.KakaoID;

		Map<String, String> customUrlMap = new HashMap<String, String>();
		customUrlMap.put(Presto.getS("94C6F8A02F921AA0DC566F55F43705F6"), "삼국지 디펜스 with BAND 설치");
		customUrlMap.put("android", "market://details?id=com.landetix.sd3Band");
	}

	/**
	 * Linear scan returning the first entry with a matching KakaoID, or null if none matches.
	 */
	public static FriendData getInviteData(String kakaoID)
	{
		for (int i = 0; i < band_inviteDat.size(); i++)
		{
			if (band_inviteDat.get(i).KakaoID.compareTo(kakaoID) == 0)
			{
				return band_inviteDat.get(i);
			}
		}
		return null;
	}

	/**
	 * A non-empty kakaoID updates only the first matching in-app entry; an empty one sets
	 * isRequested on every entry.
	 */
	public static void CheckRequested(String kakaoID, boolean type)
	{
		if (kakaoID.length() > 0)
		{
			for (int i = 0; i < band_appDat.size(); i++)
			{
				if (band_appDat.get(i).KakaoID.compareTo(kakaoID) == 0)
				{
					band_appDat.get(i).isRequested = type;
					break;
				}
			}
		}
		else
		{
			for (int i = 0; i < band_appDat.size(); i++)
			{
				band_appDat.get(i).isRequested = type;
			}
		}
	}

	/**
	 * Searches the recommendations first, then the Facebook in-app list, and marks only the first
	 * match found.
	 */
	public static void SetRequestFriend(long idx)
	{
		for (int i = 0; i < recommendeFriendDat.size(); i++)
		{
			if (recommendeFriendDat.get(i).userIdx == idx)
			{
				recommendeFriendDat.get(i).isRequested = true;
				return;
			}
		}

		for (int i = 0; i < fb_appDat.size(); i++)
		{
			if (fb_appDat.get(i).userIdx == idx)
			{
				fb_appDat.get(i).isRequested = true;
				return;
			}
		}
	}

	/**
	 * Publishes each ready buffer into its shown list, copying element references, and then runs
	 * the recompute passes. CheckReceivedFriends must run before CheckMySendRequest, because it
	 * may set flags that pass consumes.
	 */
	public void CheckBandAndFBData()
	{
		if (isBandDataLoaded[0])
		{
			band_appDat.clear();
			for (int i = 0; i < band_receiveInAppData.size(); i++)
			{
				band_appDat.add(band_receiveInAppData.get(i));
			}

			band_receiveInAppData.clear();
			mySendRequestCheck = true;
			isBandDataLoaded[0] = false;
			// A new list resets the invite popup scroll to the top.
			GameMain.menu.pop.invite_Scroll_Target = 0;
			myFriendRequestCheck = true;
		}

		if (isBandDataLoaded[1])
		{
			band_inviteDat.clear();

			for (int i = 0; i < band_receiveInviteData.size(); i++)
			{
				band_inviteDat.add(band_receiveInviteData.get(i));
			}

			band_receiveInviteData.clear();
			isBandDataLoaded[1] = false;
			GameMain.menu.pop.invite_Scroll_Target = 0;
			myInviteCheck = true;
		}

		if (fbInAppDataReceived)
		{
			fb_appDat.clear();

			for (int i = 0; i < fb_receiveInAppData.size(); i++)
				fb_appDat.add(fb_receiveInAppData.get(i));

			fb_receiveInAppData.clear();
			fbInAppDataReceived = false;
			mySendRequestCheck = true;
			myFriendRequestCheck = true;
		}

		CheckReceivedFriends();
		CheckMySendRequest();
	}

	/**
	 * Replaces KaKaoProcess.fdat with the received friends plus one isMe entry appended last,
	 * filled by FriendData.SetMyData. It then updates fdatcount and zeroes every stage's
	 * rankGetTime.
	 */
	private void CheckReceivedFriends()
	{
		if (friendDataReceived)
		{
			KaKaoProcess.fdat.clear();

			for (int i = 0; i < receiveFdat.size(); i++)
			{
				KaKaoProcess.fdat.add(receiveFdat.get(i));
			}

			receiveFdat.clear();

			friendDataReceived = false;

			FriendData udat = new FriendData();
			udat.KakaoID = GameMain.mydata.KakaoID;

			if (GameMain.mydata.ProfileURL != null && GameMain.mydata.ProfileURL.length() > 0)
			{
				udat.ProfileURL = GameMain.mydata.ProfileURL;
			}
			else
			{
				udat.ProfileURL = "";
			}

			udat.isMe = true;

			KaKaoProcess.fdat.add(udat);
			FriendData.SetMyData(KaKaoProcess.fdat.get(KaKaoProcess.fdat.size() - 1), GameMain.mydata);

			KaKaoProcess.fdatcount = KaKaoProcess.fdat.size();

			GameMain.menu.mUI.SetFriends_Band();
			myFriendRequestCheck = true;

			GameMain.menu.map.SetFriendsFlag(0);

			for (int i = 0; i < GameMain.STAGE.length; i++)
				GameMain.STAGE[i].rankGetTime = 0;
		}

		if (requestDataReceived)
		{
			requestMeFDat.clear();
			for (int i = 0; i < receiveRequestMeFDat.size(); i++)
				requestMeFDat.add(receiveRequestMeFDat.get(i));

			receiveRequestMeFDat.clear();
			requestDataReceived = false;
		}

		if (recommendDataReceived)
		{

			recommendeFriendDat.clear();
			for (int i = 0; i < receiveRecommendeFriendDat.size(); i++)
			{
				recommendeFriendDat.add(receiveRecommendeFriendDat.get(i));
			}

			receiveRecommendeFriendDat.clear();
			recommendDataReceived = false;
			GameMain.menu.pop.searchFriend_Scroll_Target = 0;
			listIsSearch = listIsSearchChange;
		}

		if (mySendDataReceived)
		{
			sendRequestIdx.clear();
			sendRequestKakaoID.clear();
			for (int i = 0; i < receiveMySendRequestDat.size(); i++)
			{
				if (receiveMySendRequestDat.get(i).userIdx > 0)
					sendRequestIdx.add(receiveMySendRequestDat.get(i).userIdx);

				if (receiveMySendRequestDat.get(i).KakaoID.length() > 0)
				{
					sendRequestKakaoID.add(receiveMySendRequestDat.get(i).KakaoID);
				}
			}

			receiveMySendRequestDat.clear();
			mySendDataReceived = false;
			mySendRequestCheck = true;
		}
	}

	/**
	 * Runs three independent passes, each gated by its own flag and cleared after it runs. BAND
	 * entries match by KakaoID; recommendation and Facebook entries match by userIdx.
	 */
	private void CheckMySendRequest()
	{
		if (mySendRequestCheck)
		{
			int idx;
			for (int i = 0; i < band_appDat.size(); i++)
			{
				idx = sendRequestKakaoID.indexOf(band_appDat.get(i).KakaoID);

				if (idx >= 0)
				{
					band_appDat.get(i).isRequested = true;
				}
				else
				{
					band_appDat.get(i).isRequested = false;
				}
			}

			for (int i = 0; i < recommendeFriendDat.size(); i++)
			{
				idx = sendRequestIdx.indexOf(recommendeFriendDat.get(i).userIdx);
				if (idx >= 0)
				{
					recommendeFriendDat.get(i).isRequested = true;
				}
				else
				{
					recommendeFriendDat.get(i).isRequested = false;
				}
			}

			for (int i = 0; i < fb_appDat.size(); i++)
			{
				idx = sendRequestIdx.indexOf(fb_appDat.get(i).userIdx);
				if (idx >= 0)
				{
					fb_appDat.get(i).isRequested = true;
				}
				else
				{
					fb_appDat.get(i).isRequested = false;
				}
			}

			mySendRequestCheck = false;
		}

		if (myFriendRequestCheck)
		{
			int idx;
			for (int i = 0; i < band_appDat.size(); i++)
			{
				// Outside the KR country setting, idx is -1, so every BAND and recommendation
				// entry is marked not a friend; the Facebook pass below has no such check.
				if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.KR)
					idx = KaKaoProcess.getFriendsGameIdx(band_appDat.get(i).KakaoID);

				else
					idx = -1;

				if (idx >= 0)
				{
					band_appDat.get(i).isFriend = true;
				}
				else
				{
					band_appDat.get(i).isFriend = false;
				}
			}

			for (int i = 0; i < recommendeFriendDat.size(); i++)
			{
				if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.KR)
					idx = KaKaoProcess.getFriendNumByFriendIdx(recommendeFriendDat.get(i).userIdx);

				else
					idx = -1;

				if (idx >= 0)
				{
					recommendeFriendDat.get(i).isFriend = true;
				}
				else
				{
					recommendeFriendDat.get(i).isFriend = false;
				}
			}

			for (int i = 0; i < fb_appDat.size(); i++)
			{
				idx = KaKaoProcess.getFriendNumByFriendIdx(fb_appDat.get(i).userIdx);
				if (idx >= 0)
				{
					fb_appDat.get(i).isFriend = true;
				}
				else
				{
					fb_appDat.get(i).isFriend = false;
				}
			}

			myFriendRequestCheck = false;
		}

		if (myInviteCheck)
		{
			int idx;
			for (int i = 0; i < band_inviteDat.size(); i++)
			{
				idx = sendInviteID.indexOf(band_inviteDat.get(i).KakaoID);

				if (idx >= 0)
				{
					// A missing invite ID sets nextInviteTime to 0 in the else branch.
					band_inviteDat.get(i).nextInviteTime = sendInviteTime.get(idx).longValue();

				}
				else
				{
					band_inviteDat.get(i).nextInviteTime = 0;
				}
			}

			myInviteCheck = false;
		}

	}

}
