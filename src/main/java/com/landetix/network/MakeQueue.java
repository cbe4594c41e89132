/*
 * Builds the outgoing server requests for the game client. Each builder takes a free entry from
 * QueueManager.GetEmptyQueue and resets it through SendDataClear (page URL, state code, retry
 * delay). It then fills the entry's post map from the player data in GameMain.mydata and
 * GameMain.myGuild and from the builder's arguments, and hands it back with InsertQueueEnd. Values
 * the response side needs but the server does not (itemIdx, who, kingNum, Idx and similar) are
 * kept on the Queue entry itself. Most builders are static synchronized, so they share the
 * MakeQueue class lock. GET_FRIENDS_LIST pages through the friend list with a cursor that
 * SetFriendsList resets.
 */
package com.landetix.network;

import com.bishopsoft.Presto.SDK.Presto;
import com.landetix.nativeengine.NativeUtils;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.FriendData;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.PVP;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.gamedata.MISSION_DATA;
import com.landetix.sd3.menu.Map;
import com.landetix.sd3.menu.MenuUI;
import com.landetix.sd3.menu.Popup;
import com.landetix.sd3.platform.country_kr.Band.BANDManager;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.sd3.pvp.ArmyData;
import com.landetix.sd3.war.WarUI;
import com.landetix.string.Messages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MakeQueue {
	/**
	 * Four JSON keys for one action record. ACTION writes one key per column of qMgr.Action, and
	 * KING_CHANGE builds a single record with the same keys, so the array length must match the
	 * number of columns in qMgr.Action.
	 */
	private static final String[] ActionScriptName = { Messages.getString("MakeQueue.0"), Messages.getString("MakeQueue.1"), Messages.getString("MakeQueue.2"), Messages.getString("MakeQueue.3") }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	/**
	 * JSON keys for mission progress records. MISSION_SET uses all three; DAILY_MISSION_SET uses
	 * index 0 and index 2 only.
	 */
	private static final String[] MissionSetName = { Messages.getString("MakeQueue.4"), Messages.getString("MakeQueue.5"), Messages.getString("MakeQueue.6") }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/**
	 * Cursor into KaKaoProcess.fdat for GET_FRIENDS_LIST paging. It only moves forward and is
	 * reset to 0 by SetFriendsList.
	 */
	private static int NowFriendsListCount = 0;
	/**
	 * Upper bound for the friend cursor, captured from KaKaoProcess.fdatcount when SetFriendsList
	 * runs. Later changes to fdatcount are not seen until SetFriendsList is called again.
	 */
	private static int TotalFriendsListCount = 0;

	/**
	 * Starts a new friend-list paging pass. It must run before the first GET_FRIENDS_LIST of a
	 * pass, or paging continues from wherever the previous pass stopped.
	 */
	static void SetFriendsList() {
		NowFriendsListCount = 0;
		TotalFriendsListCount = KaKaoProcess.fdatcount;
	}

	/**
	 * True while GET_FRIENDS_LIST still has entries to page through. It compares the cursor
	 * against the snapshot total, not the live fdatcount.
	 */
	static boolean isRemainFriendsList() {
		if (NowFriendsListCount < TotalFriendsListCount)
			return true;
		return false;
	}

	/**
	 * Resets a reused Queue entry for a new request: target URL, empty post map, state code, retry
	 * delay and retry count. The delay argument is in seconds, is converted to milliseconds and is
	 * floored at 10 seconds. When isChangeState is false, ChangeNetState gets -1 instead of the
	 * state code. Builders call this before putting any fields, because the post.clear() inside it
	 * would erase fields added earlier.
	 */
	final static synchronized void SendDataClear(Queue qd, String Page, int State, boolean isChangeState, int delayTime) {
		// The page name is appended to NET.ConnectPage, so Page must be a relative page name, as
		// in the literal pages used by FREE_ITEM_COUPON and GET_TAX.
		qd.SendURL = NET.ConnectPage + Page;
		qd.post.clear();
		qd.State = State;
		// Worked example: delayTime 3 gives 3000 ms, which the check below raises to 10000. A
		// delayTime of 20 gives 20000 and is kept. So arguments of 1, 3 or 5 all end up as the 10
		// second floor.
		qd.DelayTime = delayTime * 1000;
		if(qd.DelayTime < 10000)
			qd.DelayTime = 10000;
		// The state code is copied into ChangeNetState only when the caller asks for it.
		// USE_GAME_ITEM, GET_STAGE_RANK, KING_CHANGE, ACTION and the push, ping and present-count
		// builders pass false and get -1.
		if(isChangeState)
			qd.ChangeNetState = State;
		else
			qd.ChangeNetState = -1;
		// RetryCount starts at zero for each new request, because the entry may be one that was
		// used and retried before.
		qd.RetryCount = 0;
	}

	/**
	 * Requests state 0 with only the market index posted. Unlike most builders it is not
	 * synchronized and sends no user index or login id.
	 */
	final static void GET_GAMESERVER_ADDRESS(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		// A delay of 3 seconds is below the floor in SendDataClear, so the effective retry delay
		// is 10000 ms.
		SendDataClear( qd, Messages.getString("MakeQueue.7"), 0, true, 3); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.8"), NET.THIS_MARKET.INDEX() + Messages.getString("MakeQueue.9")); //$NON-NLS-1$ //$NON-NLS-2$
		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * Same shape as GET_GAMESERVER_ADDRESS but with state 1 and its own page and key. It is also
	 * unsynchronized and posts only the market index.
	 */
	final static void GET_MASTER_DB(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.10"), 1, true, 3); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.11"), NET.THIS_MARKET.INDEX() + Messages.getString("MakeQueue.12")); //$NON-NLS-1$ //$NON-NLS-2$
		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * Builds the login request with state 10 and a 10 second delay. It posts the token under two
	 * separate keys, plus login type, open id, GCM registration id, market index, client version
	 * and a flag chosen from KakaoMessageBlock.
	 */
	final static synchronized void LOGIN(QueueManager qMgr, String openid, String token, int loginType) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.13"), 10, true, 10); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.14"), token); //$NON-NLS-1$
		// The same token value goes under a second key as well as the one above, so both keys
		// carry identical content.
		qd.post.put(Messages.getString("MakeQueue.15"), token); //$NON-NLS-1$
		qd.post.put("loginType", Integer.toString(loginType)); //$NON-NLS-1$
		qd.post.put("open_id", openid); //$NON-NLS-1$
		// GameMain.GCM_RegID is read as it is when the request is built. If registration has not
		// finished yet, whatever value it currently holds is posted.
		qd.post.put(Messages.getString("MakeQueue.16"), GameMain.GCM_RegID); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.17"), Messages.getString("MakeQueue.18")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.19"), NET.THIS_MARKET.INDEX() + Messages.getString("MakeQueue.20")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.21"), GameMain.VERSION_INT + Messages.getString("MakeQueue.22")); //$NON-NLS-1$ //$NON-NLS-2$
		// Picks one of two fixed values for the same logical flag depending on the saved
		// KakaoMessageBlock preference. The two branches use different key strings from Messages.
		if (GameMain.mydata.KakaoMessageBlock) {
			qd.post.put(Messages.getString("MakeQueue.23"), Messages.getString("MakeQueue.24")); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			qd.post.put(Messages.getString("MakeQueue.25"), Messages.getString("MakeQueue.26")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * State 15 request carrying the user index, the requested nickname and LastLoginID. The
	 * nickname is posted exactly as passed, with no trimming or width limit.
	 */
	final static synchronized void SET_NICK_NAME(QueueManager qMgr, String NickName) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.27"), 15, true, 5); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.28"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.29")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.30"), NickName); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.31"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * Sends one page of at most 50 friend ids, starting at the NowFriendsListCount cursor, and
	 * advances the cursor past every entry it consumes. It calls FriendData.MakePowerPoint on each
	 * friend added. Entries flagged isMe are skipped without using one of the 50 slots. Callers
	 * repeat it while isRemainFriendsList is true. When the cursor is already at the total, the
	 * request still goes out with only the starting list text.
	 */
	final static synchronized void GET_FRIENDS_LIST(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.32"), 20, true, 20); //$NON-NLS-1$
		String friendKakaoIdList = Messages.getString("MakeQueue.33"); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.34"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.35")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.36"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		// With no remaining entries the loop is skipped entirely. The cursor guard also keeps
		// fdat.get from being called past the snapshot total.
		if (NowFriendsListCount < TotalFriendsListCount) {
			// i counts ids actually written, so the 50 limit applies to appended ids, not to fdat
			// entries scanned.
			for (int i = 0; i < 50; i++) {

				// Example: entries [A, me, B] with total 3. i=0 appends A and a MakeQueue.37
				// separator and moves the cursor to 1. The isMe entry sets i back to -1 and the
				// cursor to 2, then continues. i=0 again appends B, the cursor reaches 3, and the
				// loop breaks.
				if (KaKaoProcess.fdat.get(NowFriendsListCount).isMe) {
					i--;
					NowFriendsListCount++;
					// Both bounds are checked because fdatcount may have shrunk since
					// SetFriendsList took its snapshot. If either bound is reached, the page ends
					// here.
					if ((NowFriendsListCount < TotalFriendsListCount) && NowFriendsListCount < KaKaoProcess.fdatcount)
						continue;
					break;
				}
				// The id is appended before the cursor moves, so the entry at the cursor is always
				// the one being written.
				friendKakaoIdList += KaKaoProcess.fdat.get(NowFriendsListCount).KakaoID;
				FriendData.MakePowerPoint(KaKaoProcess.fdat.get(NowFriendsListCount));
				NowFriendsListCount++;
				// Breaking here, before the separator, keeps the final id in a full pass from
				// being followed by MakeQueue.37.
				if (NowFriendsListCount >= TotalFriendsListCount) {
					break;
				}
				// The 50th id (i = 49) gets no trailing MakeQueue.37, so a full page ends directly
				// on an id.
				if (i < 49) {
					friendKakaoIdList += Messages.getString("MakeQueue.37"); //$NON-NLS-1$
				}
			}
		}
		// A page can still end with MakeQueue.37 when the last remaining entry is isMe. This check
		// compares the final single character with MakeQueue.38 and drops it on a match. The
		// length guard keeps substring from running on an empty string.
		if (friendKakaoIdList.length() > 0) {
			if (friendKakaoIdList.substring(friendKakaoIdList.length() - 1, friendKakaoIdList.length()).compareTo(Messages.getString("MakeQueue.38")) == 0) { //$NON-NLS-1$
				friendKakaoIdList = friendKakaoIdList.substring(0, friendKakaoIdList.length() - 1);
			}
		}
		qd.post.put(Messages.getString("MakeQueue.39"), friendKakaoIdList); //$NON-NLS-1$
		// Queued with (false, false), unlike the login and purchase builders, which pass true as
		// the first flag.
		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * Band counterpart of GET_FRIENDS_LIST. It uses the same state 20 and delay but posts no id
	 * list and leaves the friend cursor untouched.
	 */
	final static synchronized void GET_FRIENDS_LIST_BAND(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.40"), 20, true, 20); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.41"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.42")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.43"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * State 21 request for a single id passed by the caller. It does not use or move the friend
	 * cursor.
	 */
	final static synchronized void GET_FRIENDS_LIST_BACK(QueueManager qMgr, String kakaoID) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.44"), 21, true, 20); //$NON-NLS-1$
		final String friendKakaoIdList = kakaoID;
		qd.post.put(Messages.getString("MakeQueue.45"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.46")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.47"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.48"), friendKakaoIdList); //$NON-NLS-1$
		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * The caller supplies the state code, so more than one response handler can share this page.
	 * After queuing it resets GameMain.CheckPresentCountTime to 300000.
	 */
	final static synchronized void GET_PRESENT_LIST(QueueManager qMgr, int State) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.49"), State, true, 20); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.50"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.51")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.52"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qMgr.InsertQueueEnd(qd, false, false);
		// The value is set after the request is queued, so it applies even though the response has
		// not arrived yet.
		GameMain.CheckPresentCountTime = 300000;
	}

	/**
	 * State 40 request with only the user index and LastLoginID, queued with (false, false).
	 */
	final static synchronized void GET_INVITE_LIST(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.53"), 40, true, 20); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.54"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.55")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.56"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * Purchase request, state 50. The four arguments are both posted and copied onto the Queue
	 * entry, so the values are available on the entry after the post map is sent. It is queued
	 * with (true, true), a flag pair shared only with UPDATE_QUEST, MISSION_REWARD, INVITE,
	 * GET_ROULETTE and SEND_BAND_INVITE.
	 */
	final static synchronized void BUY_ITEM(QueueManager qMgr, int itemType, int kingNum, int itemIdx, int cashType) {
		final Queue qd = qMgr.GetEmptyQueue();

		SendDataClear( qd, Messages.getString("MakeQueue.57"), 50, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.58"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.59")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.60"), kingNum + Messages.getString("MakeQueue.61")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.62"), cashType + Messages.getString("MakeQueue.63")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.64"), itemType + Messages.getString("MakeQueue.65")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.66"), itemIdx + Messages.getString("MakeQueue.67")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.68"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		// These assignments are not part of the post map. They are kept on the entry for whatever
		// reads the completed Queue.
		qd.itemType = itemType;
		qd.itemIdx = itemIdx;
		qd.cashType = cashType;
		qd.kingNum = kingNum;

		qMgr.InsertQueueEnd(qd, true, true);
	}

	/**
	 * State 60 request. gamble_idx is posted and also stored as itemType on the entry, which
	 * matches BUY_ITEM_GAMBLE except for state 70.
	 */
	final static synchronized void BUY_GENERAL_GAMBLE(QueueManager qMgr, int gamble_idx) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.69"), 60, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.70"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.71")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.72"), gamble_idx + Messages.getString("MakeQueue.73")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.74"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qd.itemType = gamble_idx;

		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * Sends the target general plus a list of material inventory entries. The list is built from
	 * useIdxs: a non-negative value is replaced by the idx field of that gInven entry, and a
	 * negative value becomes MakeQueue.81. Items are separated by MakeQueue.82. When
	 * VER_CONFIG.MAIN_MENU_VER is 1, entries equal to GameMain.POTION_NUMBER are pulled out and
	 * appended at the end. The number of real inventory entries goes into itemIdx, and the general
	 * slot number goes into who.
	 */
	final static synchronized void UPGRADE_GENERAL(QueueManager qMgr, long generalIdx, int[] useIdxs, final int upgradeGeneraNum, int cashType) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.75"), 100, true, 10); //$NON-NLS-1$

		int potionCount = 0;
		qd.post.put(Messages.getString("MakeQueue.76"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.77")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.78"), generalIdx + Messages.getString("MakeQueue.79")); //$NON-NLS-1$ //$NON-NLS-2$
		String str = Messages.getString("MakeQueue.80"); //$NON-NLS-1$
		int count = 0;
		// The loop reads gInven by index, so each non-negative useIdxs value must be a valid index
		// into GameMain.mydata.gInven at call time.
		for (int i = 0; i < useIdxs.length; i++) {
			// The version check sits inside the loop, so each element chooses its branch the same
			// way. Potions only change the output under MAIN_MENU_VER 1.
			if (VER_CONFIG.MAIN_MENU_VER == 1) {
				if (useIdxs[i] == GameMain.POTION_NUMBER) {
					potionCount++;
				} else {
					if (useIdxs[i] >= 0) {
						str += GameMain.mydata.gInven.get(useIdxs[i]).idx;
						count++;
						if (i < useIdxs.length - 1)
							str += Messages.getString("MakeQueue.82"); //$NON-NLS-1$
					} else {
						str += Messages.getString("MakeQueue.81"); //$NON-NLS-1$
						if (i < useIdxs.length - 1)
							str += Messages.getString("MakeQueue.82"); //$NON-NLS-1$
					}
				}
			} else {
				// Example for other menu versions with useIdxs {5, -1}: the idx of gInven[5], then
				// MakeQueue.82, then MakeQueue.81. count ends at 1.
				if (useIdxs[i] >= 0) {
					str += GameMain.mydata.gInven.get(useIdxs[i]).idx;
					count++;
				} else {
					str += Messages.getString("MakeQueue.81"); //$NON-NLS-1$
				}
				if (i < useIdxs.length - 1)
					str += Messages.getString("MakeQueue.82"); //$NON-NLS-1$
			}
		}
		// Potions were only counted in the first loop; this pass writes one MakeQueue.81 per
		// potion after the other entries, so the server receives them in the last positions.
		if (VER_CONFIG.MAIN_MENU_VER == 1) {
			for (int i = 0; i < potionCount; i++) {
				// Each potion after the first gets a separator before it. The first potion gets
				// one only when the main loop wrote entries without ending on a separator, which
				// happens when the last useIdxs value is not a potion. Example with useIdxs {3,
				// POTION_NUMBER, POTION_NUMBER}: entry 3's idx, separator, MakeQueue.81,
				// separator, MakeQueue.81.
				if (i != 0 || (potionCount < useIdxs.length && useIdxs[useIdxs.length - 1] != GameMain.POTION_NUMBER))
					str += Messages.getString("MakeQueue.82"); //$NON-NLS-1$
				str += Messages.getString("MakeQueue.81"); //$NON-NLS-1$
			}
		}
		// The built list is printed to standard error each time the request is made.
		System.err.println("-------------str : " + str); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.83"), str); //$NON-NLS-1$

		// Under MAIN_MENU_VER 1 the potion total is also sent as its own field, alongside the
		// MakeQueue.81 entries added to the list.
		if (VER_CONFIG.MAIN_MENU_VER == 1) {
			qd.post.put("useGeneralPotion", "" + potionCount); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// count excludes negative entries and potions. For useIdxs {3, POTION_NUMBER,
		// POTION_NUMBER} it is 1.
		qd.itemIdx = count;
		qd.who = upgradeGeneraNum;
		qd.post.put(Messages.getString("MakeQueue.84"), cashType + Messages.getString("MakeQueue.85")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.86"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * State 110 request combining two generals by their server indexes. upgradeGeneraNum is kept
	 * as who on the entry and is not posted.
	 */
	final static synchronized void OVER_POWER_GENERAL(QueueManager qMgr, long generalIdx, long useIdx, int upgradeGeneraNum) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.87"), 110, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.88"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.89")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.90"), generalIdx + Messages.getString("MakeQueue.91")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.92"), useIdx + Messages.getString("MakeQueue.93")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.94"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qd.who = upgradeGeneraNum;

		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * State 115 request; invenIdx is kept as who and is not posted. REMAKE_GENERAL_NEW uses the
	 * same state code with a different page and an extra choice field.
	 */
	final static synchronized void REMAKE_GENERAL(QueueManager qMgr, long generalIdx, int invenIdx) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.95"), 115, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.96"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.97")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.98"), generalIdx + Messages.getString("MakeQueue.99")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.100"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qd.who = invenIdx;

		qMgr.InsertQueueEnd(qd, true, false);
	}
	/**
	 * Same state 115 as REMAKE_GENERAL, so the response side cannot tell the two apart by state
	 * alone. It adds a choice value to the post.
	 */
	final static synchronized void REMAKE_GENERAL_NEW(QueueManager qMgr, long generalIdx, int invenIdx, int choice) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.1082"), 115, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.1083"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.1084")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.1085"), generalIdx + Messages.getString("MakeQueue.1086")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.1087"), choice + Messages.getString("MakeQueue.1088")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.1089"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qd.who = invenIdx;

		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * State 140 request that posts the general's server index. SELL_ITEM is the item counterpart
	 * with state 145.
	 */
	final static synchronized void SELL_GENERAL(QueueManager qMgr, long itemIdx) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.101"), 140, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.102"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.103")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.104"), itemIdx + Messages.getString("MakeQueue.105")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.106"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * State 120 request. petIdx is posted and also stored in itemIdx, while the itemIdx argument
	 * is posted only, so the entry's itemIdx does not hold the itemIdx parameter.
	 */
	final static synchronized void UPGRADE_PET(QueueManager qMgr, int petIdx, int kingNum, int itemIdx, int cashType) {
		final Queue qd = qMgr.GetEmptyQueue();

		SendDataClear( qd, Messages.getString("MakeQueue.107"), 120, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.108"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.109")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.110"), itemIdx + Messages.getString("MakeQueue.111")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.112"), kingNum + Messages.getString("MakeQueue.113")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.114"), petIdx + Messages.getString("MakeQueue.115")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.116"), cashType + Messages.getString("MakeQueue.117")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.118"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		// The entry's itemIdx takes petIdx, not the itemIdx argument posted above.
		qd.itemIdx = petIdx;
		qd.cashType = cashType;
		qd.kingNum = kingNum;

		qMgr.InsertQueueEnd(qd, true, false);
	}
	/**
	 * State 130 request. Like UPGRADE_PET it stores the unit index, here soldierIdx, in the
	 * entry's itemIdx.
	 */
	final static synchronized void UPGRADE_SOLDIER( QueueManager qMgr, int soldierIdx, int kingNum, int itemIdx ) {
		final Queue qd = qMgr.GetEmptyQueue();
		
		SendDataClear( qd, Messages.getString("MakeQueue.119"), 130, true, 10); //$NON-NLS-1$ 
		
		qd.post.put(Messages.getString("MakeQueue.120"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.121")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.122"), kingNum + Messages.getString("MakeQueue.123")); 		//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.124"), soldierIdx + Messages.getString("MakeQueue.125")); 		//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.126"), itemIdx + Messages.getString("MakeQueue.127"));  //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.128"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$
		qd.itemIdx = soldierIdx;
		// cashType is fixed at 1 on the entry for this request, and no cash type field is posted.
		qd.cashType = 1;
		qd.kingNum = kingNum;
		
		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * Sends a stage start with the caller's state code. The stage number is offset for hard mode.
	 * It posts the three soldier levels and three general slots of the chosen king, and the offset
	 * stage number is stored in itemIdx.
	 */
	final static synchronized void STAGE_START(QueueManager qMgr, int stageNum, int kingNum, int state) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.129"), state, true, 10); //$NON-NLS-1$
		// Example: stage 12 with Map.HardMode 1 is sent as 10012, and with HardMode 0 it stays 12.
		// The offset value is also what ends up in itemIdx.
		stageNum += Map.HardMode * 10000;
		qd.post.put(Messages.getString("MakeQueue.130"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.131")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.132"), stageNum + Messages.getString("MakeQueue.133")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.134"), kingNum + Messages.getString("MakeQueue.135")); //$NON-NLS-1$ //$NON-NLS-2$
		// kingNum indexes Soldier_Level and General_Slot directly, so it must be a valid first
		// index into both arrays. Each of the three keys gets the slot number appended.
		for (int i = 0; i < 3; i++) {
			qd.post.put(Messages.getString("MakeQueue.136") + i, GameMain.mydata.Soldier_Level[kingNum][i] + Messages.getString("MakeQueue.137")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		for (int i = 0; i < 3; i++) {
			// An equipped slot holds a gInven index, which is translated to that general's server
			// idx. An empty slot posts its own negative value unchanged.
			if (GameMain.mydata.General_Slot[kingNum][i] >= 0) { //	장착중
				qd.post.put(Messages.getString("MakeQueue.138") + i, GameMain.mydata.gInven.get(GameMain.mydata.General_Slot[kingNum][i]).idx + Messages.getString("MakeQueue.139")); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				// Negative slot values pass through as is, so the server receives the same marker
				// the client uses for an empty slot.
				qd.post.put(Messages.getString("MakeQueue.140") + i, GameMain.mydata.General_Slot[kingNum][i] + Messages.getString("MakeQueue.141")); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		qd.post.put(Messages.getString("MakeQueue.142"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		// The offset stage number is kept on the entry, so the response side sees the hard-mode
		// value, for example 10012.
		qd.itemIdx = stageNum;

		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * Stage result, state 210. It posts the offset stage number, king, play points, candy and five
	 * sub-mission flags, plus a value from NativeUtils.NET_EndGamePage computed from the same
	 * numbers. subMissionClear must have at least five elements. The flags are copied to
	 * checkSubMission, and the offset stage and king are stored on the entry.
	 */
	final static synchronized void STAGE_END(QueueManager qMgr, int stageNum, int kingNum, int playPoint, int getCandy, final boolean[] subMissionClear) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.143"), 210, true, 10); //$NON-NLS-1$
		int[] sub = new int[5];
		// The same HardMode offset as STAGE_START. It is applied before both the post and the
		// native call, so both see the offset value.
		stageNum += Map.HardMode * 10000;
		qd.post.put(Messages.getString("MakeQueue.144"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.145")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.146"), stageNum + Messages.getString("MakeQueue.147")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.148"), kingNum + Messages.getString("MakeQueue.149")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.150"), playPoint + Messages.getString("MakeQueue.151")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.152"), getCandy + Messages.getString("MakeQueue.153")); //$NON-NLS-1$ //$NON-NLS-2$
		

		// Each flag goes out under its own key with the index appended, and is also recorded as 1
		// or 0 in sub for the native call below.
		for (int i = 0; i < 5; i++)
			if (subMissionClear[i]) {
				qd.post.put(Messages.getString("MakeQueue.154") + i, Messages.getString("MakeQueue.155") ); //$NON-NLS-1$ //$NON-NLS-2$
				sub[i] = 1;
			}
			else {
				qd.post.put(Messages.getString("MakeQueue.156") + i, Messages.getString("MakeQueue.157") ); //$NON-NLS-1$ //$NON-NLS-2$
				sub[i] = 0;
			}
		// The native call takes exactly the values posted above, including the offset stage
		// number. Changing any posted field without changing this call makes them disagree.
		int Encode = NativeUtils.NET_EndGamePage(stageNum, kingNum, playPoint, getCandy, sub[0], sub[1], sub[2], sub[3], sub[4]);
		qd.post.put(Messages.getString("MakeQueue.158"), Encode + Messages.getString("MakeQueue.159")); //$NON-NLS-1$ //$NON-NLS-2$

		qd.post.put(Messages.getString("MakeQueue.160"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		// Only the first five flags are copied; checkSubMission on the entry must hold at least
		// five.
		for (int i = 0; i < 5; i++)
			qd.checkSubMission[i] = subMissionClear[i];
		qd.itemIdx = stageNum;
		qd.kingNum = kingNum;
		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * Quest update, state 300, queued with (true, true). The six quest fields are posted and also
	 * passed to NativeUtils.NET_QuestPage, whose result is posted. TalkNum is never posted; it is
	 * kept as itemType, and npcNum is kept as who.
	 */
	final static synchronized void UPDATE_QUEST(QueueManager qMgr, int kingNum, int npcNum, int questNum, int questState, int questCount, int isReword, int TalkNum) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.161"), 300, true, 5); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.162"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.163")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.164"), kingNum + Messages.getString("MakeQueue.165")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.166"), npcNum + Messages.getString("MakeQueue.167")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.168"), questNum + Messages.getString("MakeQueue.169")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.170"), questState + Messages.getString("MakeQueue.171")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.172"), questCount + Messages.getString("MakeQueue.173")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.174"), isReword + Messages.getString("MakeQueue.175")); //$NON-NLS-1$ //$NON-NLS-2$

		// The native value is computed from the same six integers posted above, in the same order
		// as the parameters.
		int Encode = NativeUtils.NET_QuestPage(kingNum, npcNum, questNum, questState, questCount, isReword);
		qd.post.put(Messages.getString("MakeQueue.176"), Encode + Messages.getString("MakeQueue.177")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.178"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qd.kingNum = kingNum;
		// isReword is stored in itemIdx, so the response side can read the reward flag from the
		// entry.
		qd.itemIdx = isReword;
		qd.itemType = TalkNum;
		qd.who = npcNum;
		qMgr.InsertQueueEnd(qd, true, true);
	}

	/**
	 * Collects every mission with pending progress (NowPlus > 0) into both a JSON array and the
	 * native mission array. The pending amount is folded into NowCount and cleared when the
	 * request is built. The native checksum from NET_GetArray is posted with the JSON.
	 */
	final static synchronized void MISSION_SET(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.179"), 310, true, 5); //$NON-NLS-1$
		final JSONArray jArray = new JSONArray();
		// NET_SetArray must run before any NET_InsertMissionArray call, and NET_GetArray after the
		// last one. This call, the inserts in the loop and the read at the end must stay in that
		// order.
		NativeUtils.NET_SetArray();
		for (int i = 0; i < GameMain.MissionData.length; i++)
			if (GameMain.MissionData[i].NowPlus > 0) {
				final JSONObject jObj = new JSONObject();

				try {
					jObj.put(MissionSetName[0], GameMain.MissionData[i].type);
					jObj.put(MissionSetName[1], GameMain.MissionData[i].nowLevel);
					jObj.put(MissionSetName[2], GameMain.MissionData[i].NowPlus);
				} catch (final Exception e) {

				}
				// The native array receives the same three values as the JSON object, for the same
				// missions in the same order.
				NativeUtils.NET_InsertMissionArray(GameMain.MissionData[i].type, GameMain.MissionData[i].nowLevel, GameMain.MissionData[i].NowPlus);
				jArray.put(jObj);
				// Progress moves from NowPlus into NowCount as soon as it is packed. A second call
				// before new progress sends an empty array. Example: NowCount 4, NowPlus 2 becomes
				// NowCount 6, NowPlus 0.
				GameMain.MissionData[i].NowCount += GameMain.MissionData[i].NowPlus;
				GameMain.MissionData[i].NowPlus = 0;
			}

		qd.post.put(Messages.getString("MakeQueue.180"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.181")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.182"), jArray.toString()); //$NON-NLS-1$

		// Read only after the loop, so the value covers every mission inserted above.
		final int Encode = NativeUtils.NET_GetArray();
		qd.post.put(Messages.getString("MakeQueue.183"), Encode + Messages.getString("MakeQueue.184")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.185"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		// Queued with (false, false), the same as DAILY_MISSION_SET.
		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * Daily version of MISSION_SET with the caller's state code. It only includes entries whose
	 * MISSION_DATA.TYPE at the same index reports ENABLE() and whose NowPlus is above 0. It sends
	 * type and pending amount only, and folds NowPlus into NowCount the same way.
	 */
	final static synchronized void DAILY_MISSION_SET(QueueManager qMgr, int State) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.186"), State, true, 5); //$NON-NLS-1$
		final JSONArray jArray = new JSONArray();
		NativeUtils.NET_SetArray();
		for (int i = 0; i < GameMain.DailyMissionData.length; i++)
			if (MISSION_DATA.TYPE.values()[i].ENABLE() && GameMain.DailyMissionData[i].NowPlus > 0) {
				JSONObject jObj = new JSONObject();

				try {
					jObj.put(MissionSetName[0], GameMain.DailyMissionData[i].type);
					// No level field here, unlike MISSION_SET, so only MissionSetName[0] and [2]
					// are used.
					jObj.put(MissionSetName[2], GameMain.DailyMissionData[i].NowPlus);
				} catch (final Exception e) {

				}
				NativeUtils.NET_InsertDailyMissionArray(GameMain.DailyMissionData[i].type, GameMain.DailyMissionData[i].NowPlus);
				jArray.put(jObj);
				GameMain.DailyMissionData[i].NowCount += GameMain.DailyMissionData[i].NowPlus;
				GameMain.DailyMissionData[i].NowPlus = 0;
			}

		qd.post.put(Messages.getString("MakeQueue.187"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.188")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.189"), jArray.toString()); //$NON-NLS-1$

		final int Encode = NativeUtils.NET_GetArray();
		qd.post.put(Messages.getString("MakeQueue.190"), Encode + Messages.getString("MakeQueue.191")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.192"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * State 330 reward claim, queued with (true, true). type and idx are kept on the entry as
	 * itemType and itemIdx.
	 */
	final static synchronized void MISSION_REWARD( QueueManager qMgr, int type, int idx ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.193"), 330, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.194"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.195")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.196"), type + Messages.getString("MakeQueue.197")); 		//$NON-NLS-1$ //$NON-NLS-2$
		// The server receives idx + 1 while the entry keeps idx. Example: idx 0 is posted as 1,
		// and itemIdx stays 0.
		qd.post.put(Messages.getString("MakeQueue.198"), (idx+1) + Messages.getString("MakeQueue.199")); 		//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.200"), GameMain.mydata.LastLoginID);	//$NON-NLS-1$

		qd.itemType = type;
		qd.itemIdx = idx;

		qMgr.InsertQueueEnd( qd, true, true );
	}
	
	/**
	 * Uses an in-game item, state 500. isChangeState is false, so ChangeNetState is -1. The
	 * current stage from Game.NowStage is kept as itemType, next to the item index.
	 */
	final static synchronized void USE_GAME_ITEM(QueueManager qMgr, int itemIdx) {

		final Queue qd = qMgr.GetEmptyQueue();
		// A 5 second delay is raised to the 10 second floor in SendDataClear.
		SendDataClear( qd, Messages.getString("MakeQueue.201"), 500, false, 5); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.202"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.203")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.204"), itemIdx + Messages.getString("MakeQueue.205")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.206"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		
		qd.itemIdx = itemIdx;
		// The stage is taken from Game.NowStage when the request is built, not when the response
		// arrives.
		qd.itemType = Game.NowStage;
		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * Sends a JSON array with one object per entry in KaKaoProcess.SendedInvite, each holding its
	 * KakaoID. State 600, queued with (true, true).
	 */
	final static synchronized void INVITE(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.207"), 600, true, 20); //$NON-NLS-1$
		final JSONArray jArray = new JSONArray();
		// An empty SendedInvite produces an empty JSON array, and the request is still queued.
		for (int i = 0; i < KaKaoProcess.SendedInvite.size(); i++) {
			final JSONObject jObj = new JSONObject();
			try {
				jObj.put(Messages.getString("MakeQueue.208"), KaKaoProcess.SendedInvite.get(i).KakaoID); //$NON-NLS-1$
			} catch (final Exception e) {

			}
			jArray.put(jObj);
		}
		qd.post.put(Messages.getString("MakeQueue.209"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.210")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.211"), jArray.toString()); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.212"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qMgr.InsertQueueEnd(qd, true, true);
	}

	/**
	 * Sends to one friend, state 700. FriendNum indexes KaKaoProcess.fdat, and that friend's
	 * userIdx and KakaoID are posted with a message built from the player's nickname.
	 */
	final static synchronized void SEND_TRUMPET(QueueManager qMgr, int FriendNum) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.213"), 700, true, 5); //$NON-NLS-1$
		// FriendNum must be a valid fdat index; the same index is stored in itemIdx below.
		final FriendData fd = KaKaoProcess.fdat.get(FriendNum);
		String message;
		// VER_CONFIG.FRIEND_IS_ME_NICKNAME chooses the in-game NickName or KaKaoNickName. Either
		// is passed through FontManager.GetWidInStringNoneEmoji with 150 and 0 before
		// MakeQueue.216 is appended.
		if (VER_CONFIG.FRIEND_IS_ME_NICKNAME)
			message = FontManager.GetWidInStringNoneEmoji(GameMain.mydata.NickName, 150, 0, Messages.getString("MakeQueue.215")) + Messages.getString("MakeQueue.216"); //$NON-NLS-1$ //$NON-NLS-2$
		else
			message = FontManager.GetWidInStringNoneEmoji(GameMain.mydata.KaKaoNickName, 150, 0, Messages.getString("MakeQueue.215")) + Messages.getString("MakeQueue.216"); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.217"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.218")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.219"), fd.userIdx + Messages.getString("MakeQueue.220")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.221"), fd.KakaoID); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.222"), message); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.223"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		// The fdat index, not the friend's server userIdx, is kept on the entry.
		qd.itemIdx = FriendNum;
		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * Broadcast variant of SEND_TRUMPET with state 710. It posts the same style of nickname-based
	 * message but no friend fields.
	 */
	final static synchronized void SEND_TRUMPET_ALL(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.224"), 710, true, 5); //$NON-NLS-1$
		String message;
		if (VER_CONFIG.FRIEND_IS_ME_NICKNAME)
			message = FontManager.GetWidInStringNoneEmoji(GameMain.mydata.NickName, 150, 0, Messages.getString("MakeQueue.226")) + Messages.getString("MakeQueue.227"); //$NON-NLS-1$ //$NON-NLS-2$
		else
			message = FontManager.GetWidInStringNoneEmoji(GameMain.mydata.KaKaoNickName, 150, 0, Messages.getString("MakeQueue.226")) + Messages.getString("MakeQueue.227"); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.228"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.229")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.230"), message); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.231"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * Claims presents from KaKaoProcess.mdat. A negative presentNum means all mdatcount entries;
	 * otherwise only that one index is handled. Each accepted entry becomes a JSON object with its
	 * presentIDX. Entries blocked by a full inventory raise a toast and are skipped. The request
	 * and the Popup progress flags are set only when at least one entry was accepted; otherwise
	 * nothing is queued.
	 */
	final static synchronized void GET_PRESENT(QueueManager qMgr, int presentNum) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.232"), 800, true, 30); //$NON-NLS-1$
		int sp = 0, ep = 0;
		int count = 0;
		int invenCount = 0;
		final String str = Messages.getString("MakeQueue.233"); //$NON-NLS-1$
		// Example: presentNum -1 with mdatcount 4 scans indexes 0 to 3, and presentNum 2 scans
		// only index 2.
		if (presentNum < 0) {
			sp = 0;
			ep = KaKaoProcess.mdatcount;
		} else {
			sp = presentNum;
			ep = sp + 1;
		}
		final JSONArray jArray = new JSONArray();
		// invenCount counts entries this call has already accepted into inventory, so the capacity
		// checks include them before the server has answered.
		for (int i = sp; i < ep; i++) {
			final JSONObject jObj = new JSONObject();
			try {
				// Type 6 is checked against the general inventory even in claim-all mode. Example:
				// gInven size 98 with MaxInvenCount 100 accepts two type 6 presents (98 and 99 are
				// under the limit), then toasts and skips the third (98 + 2 = 100).
				if (KaKaoProcess.mdat.get(i).type == 6) {
					// The toast uses the fixed MakeQueue.233 text. In claim-all mode it can fire
					// once for each rejected entry.
					if (GameMain.mydata.gInven.size() + invenCount >= GameMain.mydata.MaxInvenCount) {
						Menu.InsertToast(str, 1);
						continue;
					}
					invenCount++;
					count++;
					jObj.put(Messages.getString("MakeQueue.234"), KaKaoProcess.mdat.get(i).presentIDX + Messages.getString("MakeQueue.235")); //$NON-NLS-1$ //$NON-NLS-2$
					jArray.put(jObj);
				} else if (KaKaoProcess.mdat.get(i).type == 62 || KaKaoProcess.mdat.get(i).type == 63 || KaKaoProcess.mdat.get(i).type == 64
						|| KaKaoProcess.mdat.get(i).type == 53 || KaKaoProcess.mdat.get(i).type == 54 || KaKaoProcess.mdat.get(i).type == 55
						|| KaKaoProcess.mdat.get(i).type == 65 || KaKaoProcess.mdat.get(i).type == 66 || KaKaoProcess.mdat.get(i).type == 67 || KaKaoProcess.mdat.get(i).type == 68
						|| KaKaoProcess.mdat.get(i).type == 69 || KaKaoProcess.mdat.get(i).type == 70 || KaKaoProcess.mdat.get(i).type == 71) {
					// These types are never claimed in claim-all mode; they are only sent when a
					// single presentNum is given.
					if (presentNum < 0)
						continue;
					if ((GameMain.mydata.gInven.size() + invenCount) >= GameMain.mydata.MaxInvenCount) {
						Menu.InsertToast(str, 1);
						continue;
					}
					invenCount++;
					count++;
					jObj.put(Messages.getString("MakeQueue.236"), KaKaoProcess.mdat.get(i).presentIDX + Messages.getString("MakeQueue.237")); //$NON-NLS-1$ //$NON-NLS-2$
					jArray.put(jObj);

				} else if (KaKaoProcess.mdat.get(i).type == 72
						|| KaKaoProcess.mdat.get(i).type == 56
						|| KaKaoProcess.mdat.get(i).type == 57
						|| KaKaoProcess.mdat.get(i).type == 73) {
					if (presentNum < 0)
						continue;
					// This group checks items.size() against MaxItemInvenCount, but adds the same
					// invenCount that general-inventory presents also increase.
					if ((GameMain.mydata.items.size() + invenCount) >= GameMain.mydata.MaxItemInvenCount) {
						Menu.InsertToast(str, 1);
						continue;
					}
					invenCount++;
					count++;
					jObj.put(Messages.getString("MakeQueue.238"), KaKaoProcess.mdat.get(i).presentIDX + Messages.getString("MakeQueue.239")); //$NON-NLS-1$ //$NON-NLS-2$
					jArray.put(jObj);

				} else {
					// Any other type is accepted with no capacity check.
					count++;
					jObj.put(Messages.getString("MakeQueue.240"), KaKaoProcess.mdat.get(i).presentIDX + Messages.getString("MakeQueue.241")); //$NON-NLS-1$ //$NON-NLS-2$
					jArray.put(jObj);
				}
			} catch (final Exception e) {
			}
		}
		// When count is 0, the Popup flags are left as they were and the entry taken at the start
		// is not passed to InsertQueueEnd.
		if (count > 0) {
			Popup.PresentsGetting = true;
			Popup.PresentsFrame = 1;
			Popup.PresentNum = presentNum;
			qd.itemIdx = presentNum;
			qd.post.put(Messages.getString("MakeQueue.242"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.243")); //$NON-NLS-1$ //$NON-NLS-2$
			qd.post.put(Messages.getString("MakeQueue.244"), jArray.toString()); //$NON-NLS-1$
			qd.post.put(Messages.getString("MakeQueue.245"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
			// presentNum, including -1 for claim-all, is stored in both Popup.PresentNum and the
			// entry's itemIdx before queuing.
			qMgr.InsertQueueEnd(qd, true, false);
		}
	}

	/**
	 * State 900 check with only user index and login id, queued with (false, false).
	 * PVP_TRUMPET_CHECK and HISTORY_TRUMPET_CHECK differ only in page, keys and state (910 and
	 * 920).
	 */
	final static synchronized void TRUMPET_CHECK(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.246"), 900, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.247"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.248")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.249"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * Same shape as TRUMPET_CHECK with state 910.
	 */
	final static synchronized void PVP_TRUMPET_CHECK(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.250"), 910, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.251"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.252")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.253"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * Same shape as TRUMPET_CHECK with state 920.
	 */
	final static synchronized void HISTORY_TRUMPET_CHECK(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.254"), 920, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.255"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.256")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.257"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * State 5000 rank query with isChangeState false, so ChangeNetState is -1. Unlike STAGE_START,
	 * the stage number is sent without the hard-mode offset, and HardMode is posted as a separate
	 * field.
	 */
	final static synchronized void GET_STAGE_RANK(QueueManager qMgr, int stageNum) {
		final Queue qd = qMgr.GetEmptyQueue();
		// isChangeState is false here, so the entry's ChangeNetState is -1 rather than 5000.
		SendDataClear( qd, Messages.getString("MakeQueue.258"), 5000, false, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.259"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.260")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.261"), stageNum + Messages.getString("MakeQueue.262")); //$NON-NLS-1$ //$NON-NLS-2$
		// HardMode goes in its own field rather than being added to stageNum, so itemIdx below
		// holds the plain stage number.
		qd.post.put(Messages.getString("MakeQueue.263"), Map.HardMode + Messages.getString("MakeQueue.264")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.265"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qd.itemIdx = stageNum;

		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * State 5100 request with only user index and login id, queued with (true, true).
	 */
	final static synchronized void GET_ROULETTE(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.266"), 5100, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.267"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.268")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.269"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qMgr.InsertQueueEnd(qd, true, true);
	}

	/**
	 * State 6000 request; num is posted and stored in itemIdx.
	 */
	final static synchronized void INVEN_UPGRADE(QueueManager qMgr, int num) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.270"), 6000, true, 5); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.271"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.272")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.273"), num + Messages.getString("MakeQueue.274")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.275"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qd.itemIdx = num;

		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * State 6100 request for one king; the king number is posted and stored in kingNum.
	 */
	final static synchronized void KINGARROW_UPGRADE(QueueManager qMgr, int KingNum) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.276"), 6100, true, 5); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.277"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.278")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.279"), KingNum + Messages.getString("MakeQueue.280")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.281"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qd.kingNum = KingNum;

		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * State 6200 reward claim; idx is posted unchanged and stored in itemIdx, unlike
	 * MISSION_REWARD, which posts idx + 1.
	 */
	final static synchronized void DOGAM_REWARD( QueueManager qMgr, int idx ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.282"), 6200, true, 5); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.283"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.284")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.285"), idx + Messages.getString("MakeQueue.286")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.287"), GameMain.mydata.LastLoginID);	//$NON-NLS-1$

		qd.itemIdx = idx;

		qMgr.InsertQueueEnd( qd, true, false );
	}

	/**
	 * State 7000 request for a king's general slot. kingIdx and slotIdx are posted and kept as
	 * kingNum and itemIdx. UPGRADE_GENERAL_SLOT has the same layout with state 7001.
	 */
	final static synchronized void OPEN_GENERAL_SLOT(QueueManager qMgr, int kingIdx, int slotIdx) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.288"), 7000, true, 5); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.289"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.290")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.291"), kingIdx + Messages.getString("MakeQueue.292")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.293"), slotIdx + Messages.getString("MakeQueue.294")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.295"), GameMain.mydata.LastLoginID);	//$NON-NLS-1$

		qd.kingNum = kingIdx;
		qd.itemIdx = slotIdx;

		qMgr.InsertQueueEnd( qd, true, false );
	}

	/**
	 * Same fields and entry values as OPEN_GENERAL_SLOT, with state 7001 and its own page and
	 * keys.
	 */
	final static synchronized void UPGRADE_GENERAL_SLOT(QueueManager qMgr, int kingIdx, int slotIdx) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.296"), 7001, true, 5); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.297"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.298")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.299"), kingIdx + Messages.getString("MakeQueue.300")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.301"), slotIdx + Messages.getString("MakeQueue.302")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.303"), GameMain.mydata.LastLoginID);	//$NON-NLS-1$

		qd.kingNum = kingIdx;
		qd.itemIdx = slotIdx;

		qMgr.InsertQueueEnd( qd, true, false );
	}

	/**
	 * State 9000 purchase request with a product id and a receive index. The product id is also
	 * stored in the entry's pid.
	 */
	final static synchronized void PURCHASE_REQUEST(QueueManager qMgr, String PID, long receiveIdx) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.304"), 9000, true, 5); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.305"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.306")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.307"), receiveIdx + Messages.getString("MakeQueue.308")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.309"), PID); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.310"), GameMain.mydata.LastLoginID);	//$NON-NLS-1$

		// PID is kept as a String on the entry.
		qd.pid = PID;

		qMgr.InsertQueueEnd( qd, true, false );
	}

	/**
	 * State 9010 request that sends one JSON object for each entry in MainNetwork.products,
	 * holding its purchaseData and dataSignature, plus a message made from the player's nickname.
	 */
	final static synchronized void PURCHASE_CONSUME(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.311"), 9010, true, 5); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.312"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.313")); 	//$NON-NLS-1$ //$NON-NLS-2$

		JSONArray jArray = new JSONArray();
		// The list is read from MainNetwork.products at build time. An empty list sends an empty
		// JSON array and the request is still queued.
		for(int i=0; i<MainNetwork.products.size(); i++)
		{
			JSONObject jObj = new JSONObject();
            try
            {
            	jObj.put(Messages.getString("MakeQueue.314"), MainNetwork.products.get(i).purchaseData);
            	jObj.put(Messages.getString("MakeQueue.315"), MainNetwork.products.get(i).dataSignature);
            }
            catch(Exception e)
            {
            	
            }
            jArray.put(jObj);
		}
		// The message is the raw NickName with MakeQueue.316 appended; unlike the trumpet builders
		// it is not passed through FontManager.
		String message = GameMain.mydata.NickName + Messages.getString("MakeQueue.316"); //$NON-NLS-1$
        qd.post.put(Messages.getString("MakeQueue.317"), message); //$NON-NLS-1$
        qd.post.put(Messages.getString("MakeQueue.318"), jArray.toString()); //$NON-NLS-1$
        qd.post.put(Messages.getString("MakeQueue.319"), GameMain.mydata.LastLoginID);	//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 9500 slot assignment. slotIdx, generalIdx and serverIdx are posted. gameinvenIdx is
	 * not posted and is kept as who, with slotIdx in itemIdx and generalIdx in the entry's
	 * generalIdx.
	 */
	final static synchronized void PVP_SLOT_GENERAL_SET( QueueManager qMgr, int slotIdx, int generalIdx, int gameinvenIdx, long serverIdx ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.320"), 9500, true, 5); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.321"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.322")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.323"), slotIdx + Messages.getString("MakeQueue.324")); 		//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.325"), generalIdx + Messages.getString("MakeQueue.326")); 		//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.327"), serverIdx + Messages.getString("MakeQueue.328")); 		//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.329"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$
		
		qd.itemIdx = slotIdx;
		qd.generalIdx = generalIdx;
		qd.who = gameinvenIdx;
		
		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 9510 search with a 20 second retry delay; findType is posted with no entry-side
	 * fields.
	 */
	final static synchronized void PVP_SEARCH( QueueManager qMgr, int findType ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear(qd, Messages.getString("MakeQueue.330"), 9510, true, 20); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.331"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.332")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.333"), findType + Messages.getString("MakeQueue.334")); 
		qd.post.put(Messages.getString("MakeQueue.335"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$
		
		qMgr.InsertQueueEnd( qd, true, false );
	}

	/**
	 * State 9520 match start. It posts the enemy index and camp data built by
	 * ArmyData.MakeStartCampData from PVP.army[1], plus one of two fixed values chosen by
	 * GameMain.pvpIsRevenge. PVP_START_FRIEND uses the same state code.
	 */
	final static synchronized void PVP_START( QueueManager qMgr, long enemyIdx ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.336"), 9520, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.337"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.338")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.339"), enemyIdx + Messages.getString("MakeQueue.340")); 	//$NON-NLS-1$ //$NON-NLS-2$
		// The camp data comes from PVP.army[1] at build time, so that army must be set up before
		// this call.
		qd.post.put(Messages.getString("MakeQueue.341"), ArmyData.MakeStartCampData( PVP.army[1] ) );
		if( GameMain.pvpIsRevenge )
			qd.post.put(Messages.getString("MakeQueue.342"), Messages.getString("MakeQueue.343")); 
		else
			qd.post.put(Messages.getString("MakeQueue.344"), Messages.getString("MakeQueue.345")); 	
		qd.post.put(Messages.getString("MakeQueue.346"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, true, false );
	}

	/**
	 * State 9530 result upload. It is sent only when winEncode agrees with winMode. It posts the
	 * enemy, mode, both camp strings, tier and random seed, and a value from
	 * NativeUtils.NET_PvpEndPage over the mode, camps and seed.
	 */
	final static synchronized void PVP_END( QueueManager qMgr ) {
		final Queue qd = qMgr.GetEmptyQueue();
		
		// winMode 0 requires a negative winEncode and winMode 1 requires a positive one. Example:
		// winMode 0 with winEncode 5 calls SetError(700) and returns before SendDataClear. Any
		// other winMode passes this check.
		if( (PVP.winMode == 0 && PVP.winEncode >= 0) || (PVP.winMode == 1 && PVP.winEncode <= 0 ) ) {
			GameMain.SetError( 700 );
			return;
		}
		
		SendDataClear( qd, Messages.getString("MakeQueue.347"), 9530, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.348"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.349")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.350"), PVP.enemyIdx + Messages.getString("MakeQueue.351")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.352"), PVP.winMode + Messages.getString("MakeQueue.353")); 		//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.354"), PVP.CampString[0]);		//$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.355"), PVP.CampString[1] );		//$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.356"), GameMain.mydata.pvp_tier + Messages.getString("MakeQueue.357")); 		//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.358"), PVP.RandomSeedString);		//$NON-NLS-1$
		
		// The first argument is fixed at 0. The others match the posted winMode, CampString
		// entries and RandomSeedString.
		int Encode = NativeUtils.NET_PvpEndPage(0, PVP.winMode, PVP.CampString[0], PVP.CampString[1], PVP.RandomSeedString );
		qd.post.put(Messages.getString("MakeQueue.359"), Encode + Messages.getString("MakeQueue.360"));		//$NON-NLS-1$ //$NON-NLS-2$
		
		if( GameMain.pvpIsRevenge )
			qd.post.put(Messages.getString("MakeQueue.361"), Messages.getString("MakeQueue.362")); 		//$NON-NLS-1$ //$NON-NLS-2$
		else
			qd.post.put(Messages.getString("MakeQueue.363"), Messages.getString("MakeQueue.364")); 		//$NON-NLS-1$ //$NON-NLS-2$
		

		qd.post.put(Messages.getString("MakeQueue.365"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, true, false );
	}

	/**
	 * State 9540 result for an abandoned match. It reads the enemy and camp from
	 * NR_LoginProcess.LastPVP_enemyIdx and LastPVP_enemyCamp, and uses fixed values for the other
	 * fields.
	 */
	final static synchronized void PVP_DROPGAME( QueueManager qMgr ) {
		final Queue qd = qMgr.GetEmptyQueue();
		
		SendDataClear( qd, Messages.getString("MakeQueue.366"), 9540, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.367"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.368")); 	//$NON-NLS-1$ //$NON-NLS-2$
		// The enemy data comes from NR_LoginProcess rather than PVP, so this can be built from
		// values that NR_LoginProcess has stored.
		qd.post.put(Messages.getString("MakeQueue.369"), NR_LoginProcess.LastPVP_enemyIdx + Messages.getString("MakeQueue.370")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.371"), Messages.getString("MakeQueue.372")); 		//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.373"), Messages.getString("MakeQueue.374")); 
		qd.post.put(Messages.getString("MakeQueue.375"), NR_LoginProcess.LastPVP_enemyCamp);		//$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.376"), GameMain.mydata.pvp_tier + Messages.getString("MakeQueue.377")); 		//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.378"), Messages.getString("MakeQueue.379"));		//$NON-NLS-1$
		
		// Mode 2 is passed to the native call, unlike PVP_END, which passes PVP.winMode. The first
		// camp and the seed are fixed Messages values.
		int Encode = NativeUtils.NET_PvpEndPage(0, 2, Messages.getString("MakeQueue.380"), NR_LoginProcess.LastPVP_enemyCamp, Messages.getString("MakeQueue.381") );
		qd.post.put(Messages.getString("MakeQueue.382"), Encode + Messages.getString("MakeQueue.383"));		//$NON-NLS-1$ //$NON-NLS-2$
		
		if( GameMain.pvpIsRevenge )
			qd.post.put(Messages.getString("MakeQueue.384"), Messages.getString("MakeQueue.385")); 		//$NON-NLS-1$ //$NON-NLS-2$
		else
			qd.post.put(Messages.getString("MakeQueue.386"), Messages.getString("MakeQueue.387")); 		//$NON-NLS-1$ //$NON-NLS-2$
		

		qd.post.put(Messages.getString("MakeQueue.388"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, true, false );
	}

	/**
	 * Replay request. The state code comes from the caller, so different handlers can share the
	 * page; replayTime is posted unchanged.
	 */
	final static synchronized void PVP_GET_REPLAY( QueueManager qMgr, String replayTime, int state ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.389"), state, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.390"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.391")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.392"), replayTime);		//$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.393"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 9360 slot upgrade that also posts the slot's current level from pvp_slotLevel. slotIdx
	 * must be a valid index into that array.
	 */
	final static synchronized void PVP_SLOT_UPGRADE( QueueManager qMgr, int slotIdx ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.394"), 9360, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.395"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.396")); 		//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.397"), slotIdx + Messages.getString("MakeQueue.398")); 	//$NON-NLS-1$ //$NON-NLS-2$
		// The current level is read when the request is built, so the server receives the level
		// before the upgrade.
		qd.post.put(Messages.getString("MakeQueue.399"), GameMain.mydata.pvp_slotLevel[slotIdx] + Messages.getString("MakeQueue.400")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.401"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$ 

		qd.itemIdx = slotIdx;
		
		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 9370 ranking query; needHighRanker is posted as a number with no entry-side fields.
	 */
	final static synchronized void PVP_GET_RANKER( QueueManager qMgr, int needHighRanker ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.402"), 9370, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.403"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.404"));  //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.405"), needHighRanker + Messages.getString("MakeQueue.406")); 
		qd.post.put(Messages.getString("MakeQueue.407"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * Guild ranking query, state 9371. Before building the request it sets
	 * MenuUI.pvpRankerGuildPrevCheck to true when type is positive and false otherwise.
	 */
	final static synchronized void PVP_GET_RANKER_GUILD( QueueManager qMgr, int type ) {
		final Queue qd = qMgr.GetEmptyQueue();
		
		// The MenuUI flag is written when the request is built, before any response arrives.
		// Example: type 1 sets it to true, type 0 or -1 to false.
		if( type > 0 )
			MenuUI.pvpRankerGuildPrevCheck = true;
		else
			MenuUI.pvpRankerGuildPrevCheck = false;
		
		SendDataClear( qd, Messages.getString("MakeQueue.408"), 9371, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.409"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.410"));  //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.411"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.412"), type + Messages.getString("MakeQueue.413"));

		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 9372 query that posts only the guild index, with no user index or login id.
	 */
	final static synchronized void PVP_GET_RANKER_GUILD_MEMBER( QueueManager qMgr, long guildidx ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.414"), 9372, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.415"), guildidx + Messages.getString("MakeQueue.416"));  //$NON-NLS-1$ //$NON-NLS-2$
		
		qMgr.InsertQueueEnd( qd, true, false );
	}
	/**
	 * State 9373 claim with only the user index and login id.
	 */
	final static synchronized void PVP_GUILD_RANK_REWARD( QueueManager qMgr ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.417"), 9373, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.418"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.419"));  //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.420"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$
		
		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 9380 lookup of another player by idx; the result is not tied to any entry-side field.
	 */
	final static synchronized void PVP_GET_USERINFO( QueueManager qMgr, long idx ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.421"), 9380, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.422"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.423"));  //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.424"), idx + Messages.getString("MakeQueue.425")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.426"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$ 
		
		qMgr.InsertQueueEnd( qd, true, false );
}
	
	/**
	 * State 9550 request with a fixed mode value and a replay time; replayNum is kept as itemIdx
	 * and is not posted.
	 */
	final static synchronized void PVP_REVENGE( QueueManager qMgr, String replayTime, int replayNum ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.427"), 9550, true, 20); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.428"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.429")); 	//$NON-NLS-1$ //$NON-NLS-2$
		// A fixed Messages value is posted here, so this field never depends on the arguments.
		qd.post.put(Messages.getString("MakeQueue.430"), Messages.getString("MakeQueue.431")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.432"), replayTime);	//$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.433"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$
		
		qd.itemIdx = replayNum;

		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 9390 claim with only user index and login id. GUILD_SEASON_REWARD is identical except
	 * for page, keys and state 9391.
	 */
	final static synchronized void PVP_SEASON_REWARD( QueueManager qMgr ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.434"), 9390, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.435"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.436"));  //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.437"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * Same shape as PVP_SEASON_REWARD with state 9391.
	 */
	final static synchronized void GUILD_SEASON_REWARD( QueueManager qMgr ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.438"), 9391, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.439"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.440"));  //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.441"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 9400 request that posts the code string unchanged.
	 */
	final static synchronized void EVENT_COUPON( QueueManager qMgr, String code ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.442"), 9400, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.443"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.444")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.445"), code);		//$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.446"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * The caller chooses the state code, so the same page can be read by different handlers. Only
	 * the user index and login id are posted.
	 */
	final static synchronized void CHECK_PROVIDER(  QueueManager qMgr, int State  ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.447"), State, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.448"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.449"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.450"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, true, false );
	}

	/**
	 * State 9700 request; FREE_ITEM_COUPON reuses the same three Messages keys (452 to 454) with a
	 * literal page and state 9701.
	 */
	final static synchronized void FREE_COUPON(  QueueManager qMgr  ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.451"), 9700, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.452"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.453"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.454"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 9800 start request with only user index and login id.
	 */
	final static synchronized void THIEF_START(  QueueManager qMgr ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.455"), 9800, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.456"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.457"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.458"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 9801 result. getGold is posted together with NativeUtils.NET_ThiefEnd(getGold).
	 */
	final static synchronized void THIEF_END(  QueueManager qMgr, int getGold  ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.459"), 9801, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.460"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.461"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.462"), getGold + Messages.getString("MakeQueue.463"));	//$NON-NLS-1$
		// The native value is computed from the same getGold that is posted, so the two fields
		// must come from one variable.
		int Encode = NativeUtils.NET_ThiefEnd( getGold );
		qd.post.put(Messages.getString("MakeQueue.464"), Encode + Messages.getString("MakeQueue.465"));		//$NON-NLS-1$ //$NON-NLS-2$
		
		qd.post.put(Messages.getString("MakeQueue.466"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 9810 claim with only user index and login id.
	 */
	final static synchronized void GET_DAILY_RUBY( QueueManager qMgr ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.467"), 9810, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.468"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.469"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.470"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 9900 guild creation. The name is posted unchanged, and mark number and join setting
	 * are posted as numbers.
	 */
	final static synchronized void GUILD_MAKE(  QueueManager qMgr, String guildName, int markNum, int joinTerm ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.471"), 9900, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.472"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.473"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.474"), guildName);		//$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.475"), markNum + Messages.getString("MakeQueue.476")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.477"), joinTerm + Messages.getString("MakeQueue.478")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.479"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * Leave request with a caller-chosen state. It posts the current GameMain.myGuild.guildIdx and
	 * outType, so myGuild must refer to the guild being left when this is built.
	 */
	final static synchronized void GUILD_OUT( QueueManager qMgr, int State, int outType ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.480"), State, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.481"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.482"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.483"), GameMain.myGuild.guildIdx + Messages.getString("MakeQueue.484"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.485"), outType + Messages.getString("MakeQueue.486")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.487"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 9903 request that posts the current guild index and the target user. The target's
	 * index is also kept in the entry's Idx.
	 */
	final static synchronized void GUILD_KICK( QueueManager qMgr, long kickUserIdx ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.488"), 9903, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.489"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.490"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.491"), GameMain.myGuild.guildIdx + Messages.getString("MakeQueue.492"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.493"), kickUserIdx + Messages.getString("MakeQueue.494"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.495"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qd.Idx = kickUserIdx;
		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * Guild lookup with a caller-chosen state. guildIdx is posted and kept in Idx; who is kept on
	 * the entry and not posted.
	 */
	final static synchronized void GUILD_INFO( QueueManager qMgr, int State, long guildIdx, int who ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.496"), State, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.497"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.498"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.499"), guildIdx + Messages.getString("MakeQueue.500"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.501"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qd.who = who;
		qd.Idx = guildIdx;
		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 9910 search. Before queuing it resets MenuUI.gListCount to -1 and GuildListStr to
	 * null, so the list shown before this request is cleared. findTerm is posted and kept as who.
	 */
	final static synchronized void GUILD_FIND( QueueManager qMgr, int findTerm, String findGuildName ) {
		final Queue qd = qMgr.GetEmptyQueue();
		// These resets happen when the request is built, so the menu list is empty from then until
		// the response fills it again.
		MenuUI.gListCount = -1;
		MenuUI.GuildListStr = null;
		SendDataClear( qd, Messages.getString("MakeQueue.502"), 9910, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.503"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.504"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.505"), findTerm + Messages.getString("MakeQueue.506"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.507"), findGuildName + Messages.getString("MakeQueue.508"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.509"), GameMain.myGuild.guildIdx + Messages.getString("MakeQueue.510"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.511"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qd.who = findTerm;
		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 9920 join request. joinType is posted and kept as who, and guildIdx is posted and kept
	 * in Idx.
	 */
	final static synchronized void GUILD_JOIN( QueueManager qMgr, long guildIdx, int joinType ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.512"), 9920, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.513"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.514"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.515"), guildIdx + Messages.getString("MakeQueue.516"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.517"), joinType + Messages.getString("MakeQueue.518"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.519"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qd.who = joinType;
		qd.Idx	= guildIdx;
		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 9906 request posting the guild index, mark, join setting and the two master user
	 * indexes. No entry-side fields are set.
	 */
	final static synchronized void GUILD_OPTION_CHANGE( QueueManager qMgr, long guildIdx, int markNum, int joinTerm, long guildMaster, long guildRaidMaster ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.520"), 9906, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.521"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.522"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.523"), guildIdx + Messages.getString("MakeQueue.524"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.525"), markNum + Messages.getString("MakeQueue.526")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.527"), joinTerm + Messages.getString("MakeQueue.528")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.529"), guildMaster + Messages.getString("MakeQueue.530")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.531"), guildRaidMaster + Messages.getString("MakeQueue.532")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.533"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * Caller-chosen state for a raid info request about the player's current guild.
	 */
	final static synchronized void GUILD_RAID_INFO_GET( QueueManager qMgr, int state ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.534"), state, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.535"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.536"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.537"), GameMain.myGuild.guildIdx + Messages.getString("MakeQueue.538"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.539"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 9960 raid start for the current guild. type and level are posted and kept as itemType
	 * and itemIdx.
	 */
	final static synchronized void GUILD_RAID_START( QueueManager qMgr, int type, int level ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.540"), 9960, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.541"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.542"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.543"), GameMain.myGuild.guildIdx + Messages.getString("MakeQueue.544"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.545"), type + Messages.getString("MakeQueue.546"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.547"), level + Messages.getString("MakeQueue.548"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.549"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qd.itemType = type;
		qd.itemIdx = level;
		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 9961 raid end. It posts GameMain.myGuild.raid_NO as read at build time.
	 */
	final static synchronized void GUILD_RAID_END( QueueManager qMgr ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.550"), 9961, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.551"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.552"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.553"), GameMain.myGuild.guildIdx + Messages.getString("MakeQueue.554"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.555"), GameMain.myGuild.raid_NO + Messages.getString("MakeQueue.556"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.557"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 9970 raid slot assignment. slotIdx and generalIdx are posted. idx is kept as who and
	 * not posted, with slotIdx in itemIdx and generalIdx in Idx.
	 */
	final static synchronized void GUILD_RAID_GENERAL_SET( QueueManager qMgr, int slotIdx, int idx, long generalIdx ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.558"), 9970, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.559"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.560"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.561"), slotIdx + Messages.getString("MakeQueue.562"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.563"), generalIdx + Messages.getString("MakeQueue.564"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.565"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qd.itemIdx = slotIdx;
		qd.who = idx;
		qd.Idx	= generalIdx;
		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 9979 setting with a minute value posted as a number.
	 */
	final static synchronized void GUILD_RAID_ATTACK_TIME_SET( QueueManager qMgr, int timeMinute ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.566"), 9979, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.567"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.568"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.569"), timeMinute + Messages.getString("MakeQueue.570"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.571"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 9980 attack start for the current guild.
	 */
	final static synchronized void GUILD_RAID_ATTACK_START( QueueManager qMgr ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.572"), 9980, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.573"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.574"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.575"), GameMain.myGuild.guildIdx + Messages.getString("MakeQueue.576"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.577"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 9981 attack result. It posts the damage and NativeUtils.Net_Encode(damage + 1).
	 */
	final static synchronized void GUILD_RAID_ATTACK_END( QueueManager qMgr, final int damage ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.578"), 9981, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.579"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.580"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.581"), GameMain.myGuild.guildIdx + Messages.getString("MakeQueue.582"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.583"), damage + Messages.getString("MakeQueue.584"));			//$NON-NLS-1$ //$NON-NLS-2$
		
		// The native call gets damage + 1, not damage. Example: damage 250 passes 251.
		// GUILD_WAR_ATTACK_END uses the same offset, and HISTORY_END_GAME passes its value
		// unchanged.
		int Encode = NativeUtils.Net_Encode(damage+1);
		qd.post.put(Messages.getString("MakeQueue.585"), Encode + Messages.getString("MakeQueue.586"));		//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.587"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, true, false );
	}
	/**
	 * State 9982 request with only user index and login id, with no guild index.
	 */
	final static synchronized void GUILD_RAID_ATTACK_DROP( QueueManager qMgr ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.588"), 9982, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.589"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.590"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.591"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, true, false );
	}
	/**
	 * State 9990 upgrade; slotIdx is posted and kept as itemIdx.
	 */
	final static synchronized void GUILD_RAID_SLOT_UPGRADE( QueueManager qMgr, int slotIdx ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.592"), 9990, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.593"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.594"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.595"), slotIdx + Messages.getString("MakeQueue.596"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.597"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$
		
		qd.itemIdx = slotIdx;
		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 11000 group query that posts the guild, group index and client war state but no user
	 * index or login id. The two booleans are kept as isMove and isMent on the entry and are
	 * queued with (false, false).
	 */
	final static synchronized void GUILD_WAR_GET_GROUP( QueueManager qMgr, int groupIdx, int clientWarState, final boolean moveBattleField, final boolean isMent ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.598"), 11000, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.599"), GameMain.myGuild.guildIdx + Messages.getString("MakeQueue.600"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.601"), groupIdx + Messages.getString("MakeQueue.602"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.603"), clientWarState+Messages.getString("MakeQueue.604"));

		// These flags are never posted; they travel only on the Queue entry.
		qd.isMove = moveBattleField;
		qd.isMent = isMent;
		qMgr.InsertQueueEnd( qd, false, false );
	}
	
	/**
	 * Match query with a caller-chosen state and no user index or login id. isMyMatch goes to who,
	 * roundOfCount to itemIdx, and moveBattleField to isMove.
	 */
	final static synchronized void GUILD_WAR_GET_MATCH( QueueManager qMgr, long guildIdx, int roundOfCount, int clientActionCount, int isMyMatch, final boolean moveBattleField, int state ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.605"), state, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.606"), guildIdx + Messages.getString("MakeQueue.607"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.608"), roundOfCount + Messages.getString("MakeQueue.609"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.610"), clientActionCount+Messages.getString("MakeQueue.611"));

		qd.who = isMyMatch;
		qd.itemIdx = roundOfCount;
		qd.isMove = moveBattleField;
		qMgr.InsertQueueEnd( qd, false, false );
	}
	
	/**
	 * State 11020 war slot assignment. It uses the same layout as GUILD_RAID_GENERAL_SET: slotIdx
	 * in itemIdx, idx in who, invenIdx in Idx.
	 */
	final static synchronized void GUILD_WAR_SET_GENERAL( QueueManager qMgr, int slotIdx, int idx, long invenIdx ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.612"), 11020, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.613"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.614"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.615"), slotIdx + Messages.getString("MakeQueue.616"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.617"), invenIdx + Messages.getString("MakeQueue.618"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.619"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qd.itemIdx = slotIdx;
		qd.who = idx;
		qd.Idx	= invenIdx;
		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 11030 war attack start. It posts user, guild and myGuild.warGroup.
	 */
	final static synchronized void GUILD_WAR_ATTACK_START( QueueManager qMgr ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.620"), 11030, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.621"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.622")); // mydata.userIdx
		qd.post.put(Messages.getString("MakeQueue.623"), GameMain.myGuild.guildIdx + Messages.getString("MakeQueue.624"));		// 길드 idx
		qd.post.put(Messages.getString("MakeQueue.625"), GameMain.myGuild.warGroup + Messages.getString("MakeQueue.626"));
		qd.post.put(Messages.getString("MakeQueue.627"), GameMain.mydata.LastLoginID);	// 최근 로그인 생성

		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 11031 war attack result. Damage comes from WarUI.myRealDamage, and the match round
	 * from MenuUI.myMatch.roundOfCount, which must be set before this call.
	 */
	final static synchronized void GUILD_WAR_ATTACK_END( QueueManager qMgr ) {
		final Queue qd = qMgr.GetEmptyQueue();
		// The cast drops the fractional part of myRealDamage, for example 1234.9 becomes 1234. It
		// also wraps if the value is beyond the int range.
		int damage = (int)WarUI.myRealDamage;
		SendDataClear( qd, Messages.getString("MakeQueue.628"), 11031, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.629"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.630"));	// 내 idx
		qd.post.put(Messages.getString("MakeQueue.631"), GameMain.myGuild.guildIdx + Messages.getString("MakeQueue.632")); // 길드 idx
		qd.post.put(Messages.getString("MakeQueue.633"), MenuUI.myMatch.roundOfCount + Messages.getString("MakeQueue.634")); // 매치 번호
		qd.post.put(Messages.getString("MakeQueue.635"), damage + Messages.getString("MakeQueue.636"));
		
		// As in GUILD_RAID_ATTACK_END, the native value is computed from damage + 1, using the
		// truncated int.
		int Encode = NativeUtils.Net_Encode(damage+1);
		qd.post.put(Messages.getString("MakeQueue.637"), Encode + Messages.getString("MakeQueue.638")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.639"), GameMain.mydata.LastLoginID);	// 최근 로그인 생성

		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 11032 request using the current match round. mode is kept as itemIdx and is not
	 * posted.
	 */
	final static synchronized void GUILD_WAR_ATTACK_DROP( QueueManager qMgr, int mode ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.640"), 11032, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.641"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.642"));	// 내 idx
		qd.post.put(Messages.getString("MakeQueue.643"), GameMain.myGuild.guildIdx + Messages.getString("MakeQueue.644")); // 길드 idx
		qd.post.put(Messages.getString("MakeQueue.645"), MenuUI.myMatch.roundOfCount + Messages.getString("MakeQueue.646")); // 매치 번호
		
		qd.post.put(Messages.getString("MakeQueue.647"), GameMain.mydata.LastLoginID);	// 최근 로그인 생성

		// mode is kept on the entry only, so the server does not receive it.
		qd.itemIdx = mode;
		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 9930 check for the current guild, queued with (false, false).
	 */
	final static synchronized void GUILD_MASTER_CHECK( QueueManager qMgr ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.648"), 9930, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.649"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.650"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.651"), GameMain.myGuild.guildIdx + Messages.getString("MakeQueue.652"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.653"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, false, false );
	}

	/**
	 * State 9983 request with only user index and login id, queued with (false, false).
	 */
	final static synchronized void GUILD_RAID_ATTACK_PING( QueueManager qMgr ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.654"), 9983, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.655"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.656"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.657"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, false, false );
	}

	/**
	 * State 11035 request that also posts guild and MenuUI.myMatch.roundOfCount, so a match must
	 * be loaded before it is built.
	 */
	final static synchronized void GUILD_WAR_ATTACK_PING( QueueManager qMgr ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.658"), 11035, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.659"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.660"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.661"), GameMain.myGuild.guildIdx + Messages.getString("MakeQueue.662"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.663"), MenuUI.myMatch.roundOfCount + Messages.getString("MakeQueue.664")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.665"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$
		qMgr.InsertQueueEnd( qd, false, false );
	}
	
	/**
	 * State 9984 query for the current guild, queued with (false, false).
	 */
	final static synchronized void GUILD_RAID_GET_ATTACKER( QueueManager qMgr ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.666"), 9984, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.667"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.668"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.669"), GameMain.myGuild.guildIdx + Messages.getString("MakeQueue.670"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.671"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, false, false );
	}
	
	/**
	 * State 11036 request that posts GameMain.War_Result as read at build time.
	 */
	final static synchronized void GUILD_WAR_SET_RESULT( QueueManager qMgr ) {
		final Queue qd = qMgr.GetEmptyQueue();

		SendDataClear( qd, Messages.getString("MakeQueue.672"), 11036, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.673"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.674"));	// 내 idx
		qd.post.put(Messages.getString("MakeQueue.675"), GameMain.War_Result + Messages.getString("MakeQueue.676")); 
		qd.post.put(Messages.getString("MakeQueue.677"), GameMain.mydata.LastLoginID);	// 최근 로그인 생성
		qMgr.InsertQueueEnd( qd, false, false );
	}
	
	/**
	 * State 11040 claim with only user index and login id, queued with (false, false).
	 */
	final static synchronized void GUILD_WAR_GET_REWARD( QueueManager qMgr ) {
		final Queue qd = qMgr.GetEmptyQueue();

		SendDataClear( qd, Messages.getString("MakeQueue.678"), 11040, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.679"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.680"));	// 내 idx
		qd.post.put(Messages.getString("MakeQueue.681"), GameMain.mydata.LastLoginID);	// 최근 로그인 생성
		qMgr.InsertQueueEnd( qd, false, false );
	}
	
	/**
	 * State 360 king change with isChangeState false. It posts a one-element JSON array shaped
	 * like an ACTION record, and stores kingIdx in kingNum.
	 */
	final static synchronized void KING_CHANGE( QueueManager qMgr, int kingIdx ) {
		final Queue qd = qMgr.GetEmptyQueue();

		SendDataClear( qd, Messages.getString("MakeQueue.682"), 360, false, 5);
		final JSONArray jArray = new JSONArray();
		final JSONObject jObj = new JSONObject();
		try {
			// The four keys are the same as ACTION's columns, with values 0, kingIdx, 0 and
			// kingIdx in that order.
			jObj.put(ActionScriptName[0], 0);
			jObj.put(ActionScriptName[1], kingIdx);
			jObj.put(ActionScriptName[2], 0);
			jObj.put(ActionScriptName[3], kingIdx);
		} catch (final JSONException e1) {
			e1.printStackTrace();
		}
		jArray.put(jObj);

		qd.post.put(Messages.getString("MakeQueue.683"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.684")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.685"), jArray.toString()); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.686"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qd.kingNum = kingIdx;
		qMgr.InsertQueueEnd(qd, true, false);
	}
	
	/**
	 * State 70 gamble; gamble_idx is posted and kept as itemType, the same as BUY_GENERAL_GAMBLE.
	 */
	final static synchronized void BUY_ITEM_GAMBLE(QueueManager qMgr, int gamble_idx) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.687"), 70, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.688"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.689")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.690"), gamble_idx + Messages.getString("MakeQueue.691")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.692"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qd.itemType = gamble_idx;

		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * State 145 sale that posts the item's server index. No entry-side fields are set.
	 */
	final static synchronized void SELL_ITEM(QueueManager qMgr, long itemIdx) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.693"), 145, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.694"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.695")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.696"), itemIdx + Messages.getString("MakeQueue.697")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.698"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qMgr.InsertQueueEnd(qd, true, false);
	}
	
	/**
	 * State 10000 equip request. It posts the general, the item and only the last two decimal
	 * digits of equipNum, and keeps the full equipNum as itemIdx.
	 */
	final static synchronized void EQUIP_ITEM(QueueManager qMgr, long generalIdx, long itemIdx, int equipNum ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.699"), 10000, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.700"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.701")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.702"), generalIdx + Messages.getString("MakeQueue.703")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.704"), itemIdx + Messages.getString("MakeQueue.705")); //$NON-NLS-1$ //$NON-NLS-2$
		// Example: equipNum 203 is posted as 3 while itemIdx keeps 203. A negative equipNum keeps
		// its sign under Java's %, so -203 posts -3.
		qd.post.put(Messages.getString("MakeQueue.706"), (equipNum%100) + Messages.getString("MakeQueue.707")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.708"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qd.itemIdx = equipNum;

		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * State 10100 upgrade. It posts idx, currentLevel and cashType, and keeps nowIdx as itemIdx
	 * and currentLevel as itemType. Under MAIN_MENU_VER 1 it adds a potion flag.
	 */
	final static synchronized void ITEM_UPGRADE(QueueManager qMgr, long idx, int currentLevel, int nowIdx, int cashType) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.709"), 10100, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.710"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.711")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.712"), idx + Messages.getString("MakeQueue.713")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.714"), currentLevel + Messages.getString("MakeQueue.715")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.716"), cashType + Messages.getString("MakeQueue.717")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.718"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qd.itemIdx = nowIdx;
		qd.itemType = currentLevel;

		// The flag is "1" only when MenuUI.itemUpgradeBonusRatio is set and the player holds at
		// least one itemPotion; otherwise it is "0". Other menu versions do not send the field.
		if (VER_CONFIG.MAIN_MENU_VER == 1) {
			if (MenuUI.itemUpgradeBonusRatio && GameMain.mydata.itemPotion > 0) {
				qd.post.put("useItemPosion", "1");
			} else {
				qd.post.put("useItemPosion", "0");
			}
		}

		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * State 10200 request that posts the caller's idxs string unchanged, so the caller builds the
	 * list format.
	 */
	final static synchronized void ITEM_SUM(QueueManager qMgr, String idxs) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.719"), 10200, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.720"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.721")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.722"), idxs); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.723"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * State 10210 request posting remakeType and two item indexes. No entry-side fields are set.
	 */
	final static synchronized void ITEM_RESUM(QueueManager qMgr, int remakeType, long idx0, long idx1) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.724"), 10210, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.725"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.726")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.727"), remakeType + Messages.getString("MakeQueue.728")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.729"), idx0 + Messages.getString("MakeQueue.730")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.731"), idx1 + Messages.getString("MakeQueue.732")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.733"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * State 10300 reward; num is posted and kept as itemIdx.
	 */
	final static synchronized void ITEM_DOGAM_REWARD(QueueManager qMgr, int num) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.734"), 10300, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.735"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.736")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.737"), num + Messages.getString("MakeQueue.738")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.739"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qd.itemIdx = num;
		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * State 10500 request. idx and type are posted, and the entry keeps type and the other of two
	 * indexes.
	 */
	final static synchronized void PET_EX_EX(QueueManager qMgr, int idx, int type) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.740"), 10500, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.741"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.742")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.743"), idx + Messages.getString("MakeQueue.744")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.745"), type + Messages.getString("MakeQueue.746")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.747"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qd.itemType = type;
		// (idx + 1) % 2 swaps 0 and 1: idx 0 stores 1 and idx 1 stores 0. An idx of 2 would store
		// 1.
		qd.itemIdx = (idx + 1) % 2;
		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * State 10600 ranking query with only user index and login id.
	 */
	final static synchronized void THIEF_LEAGUE_SOLO_RANKER(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.748"), 10600, true, 10); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.749"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.750")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.751"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * State 10610 query that also posts the current guild index.
	 */
	final static synchronized void THIEF_LEAGUE_GUILD_RANKER(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.752"), 10610, true, 10); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.753"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.754")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.755"), GameMain.myGuild.guildIdx + Messages.getString("MakeQueue.756")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.757"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * State 10620 member list for the given guild index.
	 */
	final static synchronized void THIEF_LEAGUE_GUILD_MEMBER(QueueManager qMgr, long guildIdx) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.758"), 10620, true, 10); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.759"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.760")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.761"), guildIdx + Messages.getString("MakeQueue.762")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.763"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * State 10700 claim. Unlike the other league builders it is queued with (false, false).
	 */
	final static synchronized void THIEF_LEAGUE_REWARD(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.764"), 10700, true, 10); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.765"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.766")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.767"), GameMain.myGuild.guildIdx + Messages.getString("MakeQueue.768")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.769"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * State 10800 gamble; gambleIdx is posted with no entry-side fields.
	 */
	final static synchronized void SEASON_EVENT_GAMBLE(QueueManager qMgr, int gambleIdx) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.770"), 10800, true, 10); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.771"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.772")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.773"), gambleIdx + Messages.getString("MakeQueue.774")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.775"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * State 8000 request with only user index and login id.
	 */
	final static synchronized void UNREGISTER(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.776"), 8000, true, 5); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.777"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.778")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.779"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * Sends the buffered action records. Rows 0 to actcount-1 of qMgr.Action each become a JSON
	 * object keyed by ActionScriptName. After serializing, it clears the buffer by setting
	 * actcount to 0 and LastInsertActionTime to -1. isChangeState is false.
	 */
	final static synchronized void ACTION(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.780"), 15000, false, 5); //$NON-NLS-1$
		final JSONArray jArray = new JSONArray();
		// Only the first actcount rows are read, so rows beyond it may hold stale data without
		// being sent.
		for (int i = 0; i < qMgr.actcount; i++) {
			final JSONObject jObj = new JSONObject();

			try {
				// Each row must have at least ActionScriptName.length columns; one object is
				// written per row.
				for (int j = 0; j < ActionScriptName.length; j++) {
					jObj.put(ActionScriptName[j], qMgr.Action[i][j]);
				}
			} catch (final Exception e) {
			}
			jArray.put(jObj);
		}
		qd.post.put(Messages.getString("MakeQueue.781"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.782")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.783"), jArray.toString()); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.784"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		// The buffer is reset only after the JSON string has been put into the post map above.
		// Resetting earlier would send an empty array.
		qMgr.actcount = 0;
		qMgr.LastInsertActionTime = -1L;
		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * State 14000 report that posts KaKaoProcess.mdatcount with no login id. isChangeState is
	 * false.
	 */
	final static synchronized void SEND_PRESENT_COUNT(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.785"), 14000, false, 3); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.786"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.787")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.788"), KaKaoProcess.mdatcount + Messages.getString("MakeQueue.789")); //$NON-NLS-1$ //$NON-NLS-2$

		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * State 20000 push request to a target ID. It posts a fixed "7" followed by MakeQueue.795 and
	 * the caller's message. isChangeState is false.
	 */
	final static synchronized void SEND_PUSH_TO_GUILD(QueueManager qMgr, final String message, final String ID) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.790"), 20000, false, 3); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.791"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.792")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.793"), ID); //$NON-NLS-1$
		// The literal 7 is concatenated with a Messages string, so the posted value starts with
		// the character 7.
		qd.post.put(Messages.getString("MakeQueue.794"), "7" + Messages.getString("MakeQueue.795")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.796"), message); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.797"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * State 21000 request. It posts a one-element JSON array holding the player's KakaoID, plus
	 * type and message.
	 */
	final static synchronized void SEND_PUSH_ID_CHECK(QueueManager qMgr, final int type, final String message) {
		final Queue qd = qMgr.GetEmptyQueue();
		JSONArray jArray = new JSONArray();
		SendDataClear( qd, Messages.getString("MakeQueue.798"), 21000, false, 3); //$NON-NLS-1$

		try {
			final JSONObject jObj = new JSONObject();
			jObj.put(Messages.getString("MakeQueue.799"), GameMain.mydata.KakaoID); //$NON-NLS-1$
			jArray.put(jObj);
		} catch (final Exception e) {

		}

		qd.post.put(Messages.getString("MakeQueue.800"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.801")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.802"), jArray.toString()); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.803"), type + Messages.getString("MakeQueue.804")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.805"), message); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.806"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * State 22000 request that posts the new push ID unchanged.
	 */
	final static synchronized void SEND_SET_NEW_PUSHID(QueueManager qMgr, String ID) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.807"), 22000, false, 3); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.808"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.809")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.810"), ID); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.811"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * State 30000 ping with only user index and login id. isChangeState is false, so the network
	 * state is not changed.
	 */
	final static synchronized void SEND_PING(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.812"), 30000, false, 3); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.813"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.814")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.815"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * State 50000 push that posts the two token lists and the message with no user fields.
	 */
	final static synchronized void SEND_SERVER_PUSH(QueueManager qMgr, final String google, final String ios, final String message) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.816"), 50000, false, 5); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.817"), google); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.818"), ios); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.819"), message); //$NON-NLS-1$

		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * Same page and state as SEND_SERVER_PUSH but with a different field set. The Google token
	 * text is flattened before posting, while the iOS list is sent as given.
	 */
	final static synchronized void SEND_SERVER_PUSH_XG(QueueManager qMgr, final String title, final String GoogleUserToken, final String iosUserToken, final String content) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.816"), 50000, false, 5);

		// Strip JSON array brackets and quotes to get a plain token list
		final String s = GoogleUserToken.replace("[", "").replace("]", "").replace("\"", "");

		// The content key comes from Presto.getS, while title, tokenList and tokenIOSList are
		// literal keys.
		qd.post.put("title", title);
		qd.post.put(Presto.getS("696D1E706796DAEFE6DE37FFFCD85094"), content);
		qd.post.put("tokenList", s);
		qd.post.put("tokenIOSList", iosUserToken);

		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * State 50100 request that posts only the current guild index.
	 */
	final static synchronized void SEND_GUILD_INFO_REFLASHH(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.820"), 50100, false, 5); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.821"), GameMain.myGuild.guildIdx + Messages.getString("MakeQueue.822")); //$NON-NLS-1$ //$NON-NLS-2$

		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * State 100000 request. A 1 second delay is raised to the 10 second floor, as with all the
	 * Band builders here.
	 */
	final static synchronized void SEND_BAND_GET_REQUEST_ME(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.823"), 100000, true, 1); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.824"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.825")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.826"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * State 100010 friend removal. The target index is posted and kept in Idx, and it is queued
	 * with (true, false), unlike the other Band builders.
	 */
	final static synchronized void SEND_BAND_DELETE_FRIEND(QueueManager qMgr, final long userIdx) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.827"), 100010, true, 1); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.828"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.829")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.830"), userIdx + Messages.getString("MakeQueue.831")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.832"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qd.Idx = userIdx;
		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * State 100020 acceptance; userIdx is posted and kept in Idx.
	 */
	final static synchronized void SEND_BAND_REQUEST_OK(QueueManager qMgr, final long userIdx) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.833"), 100020, true, 1); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.834"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.835")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.836"), userIdx + Messages.getString("MakeQueue.837")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.838"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qd.Idx = userIdx;
		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * State 100021 refusal; it posts the user index but, unlike SEND_BAND_REQUEST_OK, does not
	 * store it in Idx.
	 */
	final static synchronized void SEND_BAND_REQUEST_NO(QueueManager qMgr, final long userIdx) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.839"), 100021, true, 1); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.840"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.841")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.842"), userIdx + Messages.getString("MakeQueue.843")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.844"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * State 100030 recommendation query. It posts a text list of user indexes for the server to
	 * skip: the player's own index, then each fdat userIdx, then every index in
	 * BANDManager.sendRequestIdx, each item added with a MakeQueue prefix.
	 */
	final static synchronized void SEND_BAND_GET_RECOMMEND(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		String noCheckUser = GameMain.mydata.userIdx + Messages.getString("MakeQueue.845"); //$NON-NLS-1$
		// The loop stops one short of fdat.size(), so the last fdat entry is not listed. With
		// three entries only indexes 0 and 1 are added.
		for (int i = 0; i < KaKaoProcess.fdat.size() - 1; i++) {
			noCheckUser += Messages.getString("MakeQueue.846") + KaKaoProcess.fdat.get(i).userIdx; //$NON-NLS-1$
		}
		// Indexes the player has already sent requests to are appended after the friends, each
		// with the MakeQueue.847 prefix.
		for (int i = 0; i < BANDManager.sendRequestIdx.size(); i++) {
			noCheckUser += Messages.getString("MakeQueue.847") + String.valueOf(BANDManager.sendRequestIdx.get(i)); //$NON-NLS-1$
		}

		// The exclusion text is a local variable, so building it before SendDataClear does not
		// affect the entry.
		SendDataClear( qd, Messages.getString("MakeQueue.848"), 100030, true, 1); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.849"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.850")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.851"), noCheckUser); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.852"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * State 100040 nickname search. It builds the same exclusion list as SEND_BAND_GET_RECOMMEND,
	 * including skipping the last fdat entry, and posts it with the nickname.
	 */
	final static synchronized void SEND_BAND_FIND_FRIEND(QueueManager qMgr, final String nickName) {
		final Queue qd = qMgr.GetEmptyQueue();
		String noCheckUser = GameMain.mydata.userIdx + Messages.getString("MakeQueue.853"); //$NON-NLS-1$
		for (int i = 0; i < KaKaoProcess.fdat.size() - 1; i++) {
			noCheckUser += Messages.getString("MakeQueue.854") + KaKaoProcess.fdat.get(i).userIdx; //$NON-NLS-1$
		}
		for (int i = 0; i < BANDManager.sendRequestIdx.size(); i++) {
			noCheckUser += Messages.getString("MakeQueue.855") + String.valueOf(BANDManager.sendRequestIdx.get(i)); //$NON-NLS-1$
		}
		SendDataClear( qd, Messages.getString("MakeQueue.856"), 100040, true, 1); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.857"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.858")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.859"), nickName); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.860"), noCheckUser); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.861"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * State 100050 friend request. It posts the target and the player's own nickname, pvp tier and
	 * the level of the current king, and keeps friendType, friendID and userIdx as itemIdx, pid
	 * and Idx.
	 */
	final static synchronized void SEND_BAND_REQUEST(QueueManager qMgr, final int friendType, final String friendID, final long userIdx) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.862"), 100050, true, 1); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.863"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.864")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.865"), friendType + Messages.getString("MakeQueue.866")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.867"), friendID); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.868"), userIdx + Messages.getString("MakeQueue.869")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.870"), GameMain.mydata.NickName); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.871"), GameMain.mydata.pvp_tier + Messages.getString("MakeQueue.872")); //$NON-NLS-1$ //$NON-NLS-2$
		// King_Level is indexed by KingType, so the level sent is that of the king currently
		// selected.
		qd.post.put(Messages.getString("MakeQueue.873"), GameMain.mydata.King_Level[GameMain.mydata.KingType] + Messages.getString("MakeQueue.874")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.875"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		// The entry holds the request target so the values stay on the entry with the request.
		qd.itemIdx = friendType;
		qd.pid = friendID;
		qd.Idx = userIdx;
		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * State 100060 query with only user index and login id.
	 */
	final static synchronized void SEND_BAND_GET_MY_SEND_REQUEST(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.876"), 100060, true, 1); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.877"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.878")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.879"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * Single-target version of INVITE with the same state 600. It posts a one-element JSON array
	 * with kakaoId and is queued with (true, true).
	 */
	final static synchronized void SEND_BAND_INVITE(QueueManager qMgr, final String kakaoId) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.880"), 600, true, 20); //$NON-NLS-1$
		final JSONArray jArray = new JSONArray();
		final JSONObject jObj = new JSONObject();
		try {
			jObj.put(Messages.getString("MakeQueue.881"), kakaoId); //$NON-NLS-1$
		} catch (final Exception e) {

		}
		jArray.put(jObj);

		qd.post.put(Messages.getString("MakeQueue.882"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.883")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.884"), jArray.toString()); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.885"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qMgr.InsertQueueEnd(qd, true, true);
	}

	/**
	 * State 100070 check. It posts GameMain.FBID and a list of the KakaoID values from
	 * BANDManager.fb_receiveInAppData. The list is filled only when FBID is non-empty; otherwise
	 * it stays at MakeQueue.886.
	 */
	final static synchronized void SEND_BAND_FB_INGAME_CHECK(QueueManager qMgr) {
		String facebookIDs = Messages.getString("MakeQueue.886"); //$NON-NLS-1$
		// An empty FBID leaves the list at its starting text while FBID itself is still posted.
		if (GameMain.FBID.length() > 0) {
			for (int i = 0; i < BANDManager.fb_receiveInAppData.size(); i++) {
				// A separator goes before every id except the first. Three entries give id0, sep,
				// id1, sep, id2.
				if (i > 0) {
					facebookIDs += Messages.getString("MakeQueue.887"); //$NON-NLS-1$
				}
				facebookIDs += BANDManager.fb_receiveInAppData.get(i).KakaoID;
			}
		}
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.888"), 100070, true, 1); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.889"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.890")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.891"), GameMain.FBID); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.892"), facebookIDs); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.893"), GameMain.mydata.LastLoginID); //$NON-NLS-1$
		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * State 12000 request; choiceCountry is posted and kept as itemIdx.
	 */
	final static synchronized void SEND_GUILDSKILL_CHOICE_COUNTRY(QueueManager qMgr, int choiceCountry) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.894"), 12000, true, 1); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.895"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.896")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.897"), choiceCountry + Messages.getString("MakeQueue.898")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.899"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qd.itemIdx = choiceCountry;
		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * State 12005 request with only user index and login id.
	 */
	final static synchronized void SEND_GUILDSKILL_CHANGE_COUNTRY(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.900"), 12005, true, 1); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.901"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.902")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.903"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * State 12010 request. choiceCountry is stored as itemIdx but not posted.
	 */
	final static synchronized void SEND_GUILDSKILL_GET_SKILL(QueueManager qMgr, int choiceCountry) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.904"), 12010, true, 1); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.905"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.906")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.907"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qd.itemIdx = choiceCountry;
		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * State 12020 request; slotIdx is posted and kept as itemIdx.
	 */
	final static synchronized void SEND_GUILDSKILL_CHANGE_SKILL(QueueManager qMgr, int slotIdx) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.908"), 12020, true, 1); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.909"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.910")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.911"), slotIdx + Messages.getString("MakeQueue.912")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.913"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qd.itemIdx = slotIdx;
		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * State 12030 request with the same layout as SEND_GUILDSKILL_CHANGE_SKILL.
	 */
	final static synchronized void SEND_GUILDSKILL_MAKE_SKILL(QueueManager qMgr, int slotIdx) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.914"), 12030, true, 1); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.915"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.916")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.917"), slotIdx + Messages.getString("MakeQueue.918")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.919"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qd.itemIdx = slotIdx;
		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * State 12050 request with the same layout, but queued with (true, false) instead of (false,
	 * false).
	 */
	final static synchronized void SEND_GUILDSKILL_USE_SKILL(QueueManager qMgr, int slotIdx) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.920"), 12050, true, 1); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.921"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.922")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.923"), slotIdx + Messages.getString("MakeQueue.924")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.925"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qd.itemIdx = slotIdx;
		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * State 12060 upgrade; skillIdx is posted and kept as itemIdx, queued with (true, false).
	 */
	final static synchronized void SEND_GUILDSKILL_DEPSKILL_UPGRADE(QueueManager qMgr, int skillIdx) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.926"), 12060, true, 1); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.927"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.928")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.929"), skillIdx + Messages.getString("MakeQueue.930")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.931"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qd.itemIdx = skillIdx;
		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * State 12019 request that posts the caller's data string unchanged, so the caller builds the
	 * list format.
	 */
	final static synchronized void SEND_SELL_GENERAL_ALL(QueueManager qMgr, final String data) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.932"), 12019, true, 5); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.933"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.934")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.935"), data); //$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.936"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * State 13000 claim; rewardIdx is posted, queued with (false, false).
	 */
	final static synchronized void SEND_PVP_EVENT_REWARD(QueueManager qMgr, int rewardIdx) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.937"), 13000, true, 5); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.938"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.939")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.940"), rewardIdx + Messages.getString("MakeQueue.941")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.942"), GameMain.mydata.LastLoginID); //$NON-NLS-1$

		qMgr.InsertQueueEnd(qd, false, false);
	}

	/**
	 * State 12100 slot assignment with the same slotIdx/idx/generalIdx entry layout as
	 * GUILD_RAID_GENERAL_SET.
	 */
	final static synchronized void HISTORY_SET_GENERAL( QueueManager qMgr, int slotIdx, int idx, long generalIdx ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.943"), 12100, true, 10); //$NON-NLS-1$
		
		qd.post.put(Messages.getString("MakeQueue.944"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.945"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.946"), slotIdx + Messages.getString("MakeQueue.947"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.948"), generalIdx + Messages.getString("MakeQueue.949"));			//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.950"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qd.itemIdx = slotIdx;
		qd.who = idx;
		qd.Idx	= generalIdx;
		qMgr.InsertQueueEnd( qd, true, false );
	}
	
	/**
	 * State 12110 start request that posts the stage index.
	 */
	final static synchronized void HISTORY_START_GAME(final QueueManager qMgr, final int stageIdx) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.951"), 12110, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.952"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.953"));	// 내 idx
		qd.post.put(Messages.getString("MakeQueue.954"), stageIdx + Messages.getString("MakeQueue.955"));
		qd.post.put(Messages.getString("MakeQueue.956"), GameMain.mydata.LastLoginID);	// 최근 로그인 생성

		qMgr.InsertQueueEnd( qd, true, false );
	}

	/**
	 * State 12120 result. It posts the stage, NativeUtils.Net_Encode(clearCount) and the plain
	 * clearCount under a literal key, and keeps stageIdx as itemIdx.
	 */
	final static synchronized void HISTORY_END_GAME(final QueueManager qMgr, final int stageIdx, final int clearCount ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.957"), 12120, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.958"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.959"));	// 내 idx
		qd.post.put(Messages.getString("MakeQueue.960"), stageIdx + Messages.getString("MakeQueue.961"));
		// The clear count is passed to the native call unchanged, unlike the raid and war damage
		// builders, which add 1 first.
		final int Encode = NativeUtils.Net_Encode( clearCount );
		qd.post.put(Messages.getString("MakeQueue.962"), Encode + Messages.getString("MakeQueue.963")); //$NON-NLS-1$ //$NON-NLS-2$
		// The raw count is sent as well under the literal clear_count key, next to the native
		// value.
		qd.post.put("clear_count", "" + clearCount);

		qd.post.put(Messages.getString("MakeQueue.964"), GameMain.mydata.LastLoginID);	// 최근 로그인 생성

		qd.itemIdx = stageIdx;
		
		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * State 12130 chapter reward. It is built and queued only when GameMain.NEW_HISTORY is false;
	 * with it true the call does nothing.
	 */
	final static synchronized void HISTORY_CHAPTER_REWARD(final QueueManager qMgr, final int chapterIdx) {
		// The entry is taken from GetEmptyQueue inside the branch, so no entry is used when
		// NEW_HISTORY is true.
		if (!GameMain.NEW_HISTORY) {
			final Queue qd = qMgr.GetEmptyQueue();
			SendDataClear( qd, Messages.getString("MakeQueue.965"), 12130, true, 10); //$NON-NLS-1$

			qd.post.put(Messages.getString("MakeQueue.966"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.967"));	// 내 idx
			qd.post.put(Messages.getString("MakeQueue.968"), chapterIdx + Messages.getString("MakeQueue.969"));
			qd.post.put(Messages.getString("MakeQueue.970"), GameMain.mydata.LastLoginID); // 최근 로그인 생성

			qd.itemIdx = chapterIdx;

			qMgr.InsertQueueEnd(qd, true, false);
		}
	}

	/**
	 * State 12200 gamble; gambleIdx is posted with no entry-side fields.
	 */
	final static synchronized void RELIC_GAMBLE( QueueManager qMgr, int gambleIdx ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.971"), 12200, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.972"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.973"));
		qd.post.put(Messages.getString("MakeQueue.974"), gambleIdx + Messages.getString("MakeQueue.975"));
		qd.post.put(Messages.getString("MakeQueue.976"), GameMain.mydata.LastLoginID);

		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * State 12210 upgrade; kind and grade are posted and kept as itemIdx and itemType.
	 */
	final static synchronized void RELIC_UPGRADE( QueueManager qMgr, int kind, int grade ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.977"), 12210, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.978"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.979"));
		qd.post.put(Messages.getString("MakeQueue.980"), kind + Messages.getString("MakeQueue.981"));
		qd.post.put(Messages.getString("MakeQueue.982"), grade + Messages.getString("MakeQueue.983"));
		qd.post.put(Messages.getString("MakeQueue.984"), GameMain.mydata.LastLoginID);

		qd.itemIdx = kind;
		qd.itemType = grade;
		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * Same layout as RELIC_UPGRADE with state 12211 and its own page.
	 */
	final static synchronized void RELIC_MAKE( QueueManager qMgr, int kind, int grade ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.985"), 12211, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.986"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.987"));
		qd.post.put(Messages.getString("MakeQueue.988"), kind + Messages.getString("MakeQueue.989"));
		qd.post.put(Messages.getString("MakeQueue.990"), grade + Messages.getString("MakeQueue.991"));
		qd.post.put(Messages.getString("MakeQueue.992"), GameMain.mydata.LastLoginID);

		qd.itemIdx = kind;
		qd.itemType = grade;
		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * State 12220 assignment. slotIdx and relicIdx are posted; who is stored but not posted, with
	 * slotIdx in itemIdx and relicIdx in Idx.
	 */
	final static synchronized void RELIC_SET( QueueManager qMgr, int slotIdx, int who, long relicIdx ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.993"), 12220, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.994"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.995"));
		qd.post.put(Messages.getString("MakeQueue.996"), slotIdx + Messages.getString("MakeQueue.997"));
		qd.post.put(Messages.getString("MakeQueue.998"), relicIdx + Messages.getString("MakeQueue.999"));
		qd.post.put(Messages.getString("MakeQueue.1000"), GameMain.mydata.LastLoginID);

		qd.itemIdx = slotIdx;
		qd.who = who;
		qd.Idx = relicIdx;
		qMgr.InsertQueueEnd( qd, true, false );
	}

	/**
	 * State 12230 request that posts the relic's server index with no entry-side fields.
	 */
	final static synchronized void RELIC_DESTROY( QueueManager qMgr, long relicIdx ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.1001"), 12230, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.1002"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.1003"));
		qd.post.put(Messages.getString("MakeQueue.1004"), relicIdx + Messages.getString("MakeQueue.1005"));
		qd.post.put(Messages.getString("MakeQueue.1006"), GameMain.mydata.LastLoginID);

		qMgr.InsertQueueEnd( qd, true, false );
	}

	/**
	 * State 12250 upgrade; slotIdx is posted and kept as itemIdx.
	 */
	final static synchronized void HISTORY_SLOT_UPGRADE( QueueManager qMgr, int slotIdx ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.1007"), 12250, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.1008"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.1009"));
		qd.post.put(Messages.getString("MakeQueue.1010"), slotIdx + Messages.getString("MakeQueue.1011"));
		qd.post.put(Messages.getString("MakeQueue.1012"), GameMain.mydata.LastLoginID);

		qd.itemIdx = slotIdx;
		qMgr.InsertQueueEnd( qd, true, false );
	}

	/**
	 * State 12260 info request with only user index and login id.
	 */
	final static synchronized void BINGO_GET_INFO( QueueManager qMgr ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.1013"), 12260, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.1014"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.1015"));
		qd.post.put(Messages.getString("MakeQueue.1016"), GameMain.mydata.LastLoginID);

		qMgr.InsertQueueEnd( qd, true, false );
	}

	/**
	 * State 12261 claim; type and rewardIdx are posted and kept as itemType and itemIdx.
	 */
	final static synchronized void BINGO_REWARD( QueueManager qMgr, int type, int rewardIdx ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.1017"), 12261, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.1018"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.1019"));
		qd.post.put(Messages.getString("MakeQueue.1020"), type + Messages.getString("MakeQueue.1021"));
		qd.post.put(Messages.getString("MakeQueue.1022"), rewardIdx + Messages.getString("MakeQueue.1023"));
		qd.post.put(Messages.getString("MakeQueue.1024"), GameMain.mydata.LastLoginID);

		qd.itemType = type;
		qd.itemIdx = rewardIdx;

		qMgr.InsertQueueEnd( qd, true, false );
	}

	/**
	 * Same state 9520 as PVP_START and the same camp data from PVP.army[1]. The field that
	 * PVP_START chooses from pvpIsRevenge is filled here with a fixed Messages value.
	 */
	final static synchronized void PVP_START_FRIEND( QueueManager qMgr, long enemyIdx ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.1025"), 9520, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.1026"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.1027")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.1028"), enemyIdx + Messages.getString("MakeQueue.1029")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.1030"), ArmyData.MakeStartCampData( PVP.army[1] ) );
		qd.post.put(Messages.getString("MakeQueue.1031"), Messages.getString("MakeQueue.1032")); 	//$NON-NLS-1$
		qd.post.put(Messages.getString("MakeQueue.1033"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, true, false );
	}

	/**
	 * State 9560 search with a fixed mode value and the friend's index.
	 */
	final static synchronized void PVP_SEARCH_FRIEND( QueueManager qMgr, long friendIdx ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.1034"), 9560, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.1035"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.1036")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.1037"), Messages.getString("MakeQueue.1038")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.1039"), friendIdx + Messages.getString("MakeQueue.1040")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.1041"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, true, false );
	}

	/**
	 * State 9570 result that posts only PVP.enemyIdx. No native value is computed, unlike PVP_END.
	 */
	final static synchronized void PVP_FRIEND_END( QueueManager qMgr ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.1042"), 9570, true, 10); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.1043"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.1044")); 	//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.1045"), PVP.enemyIdx + Messages.getString("MakeQueue.1046")); 		//$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.1047"), GameMain.mydata.LastLoginID);		//$NON-NLS-1$

		qMgr.InsertQueueEnd( qd, true, false );
	}

	/**
	 * State 9410 request with only user index and login id.
	 */
	final static synchronized void SEND_GIFTVOUCHER_COUNT( QueueManager qMgr ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.1048"), 9410, true, 1); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.1049"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.1050"));
		qd.post.put(Messages.getString("MakeQueue.1051"), GameMain.mydata.LastLoginID);

		qMgr.InsertQueueEnd( qd, true, false );
	}

	/**
	 * State 113 request for one general; upgradeGeneraNum is kept as who and not posted.
	 */
	final static synchronized void SUPER_POWER_GENERAL( QueueManager qMgr, long generalIdx, int upgradeGeneraNum ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.1052"), 113, true, 10);

		qd.post.put(Messages.getString("MakeQueue.1053"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.1054"));
		qd.post.put(Messages.getString("MakeQueue.1055"), generalIdx + Messages.getString("MakeQueue.1056"));
		qd.post.put(Messages.getString("MakeQueue.1057"), GameMain.mydata.LastLoginID);
		qd.who = upgradeGeneraNum;

		qMgr.InsertQueueEnd( qd, true, false );
	}

	/**
	 * State 13010 request with only user index and login id.
	 */
	final static synchronized void MAKE_SUPER_STONE( QueueManager qMgr ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.1058"), 13010, true, 1); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.1059"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.1060"));
		qd.post.put(Messages.getString("MakeQueue.1061"), GameMain.mydata.LastLoginID);

		qMgr.InsertQueueEnd( qd, true, false );
	}

	final static synchronized void SEND_COINEVENT_COUNT( QueueManager qMgr ) {
	}

	/**
	 * State 9420 purchase; coin_idx is posted with no entry-side fields.
	 */
	final static synchronized void BUY_COIN_EVENT( QueueManager qMgr, int coin_idx ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.1062"), 9420, true, 1); //$NON-NLS-1$

		qd.post.put(Messages.getString("MakeQueue.1063"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.1064")); //$NON-NLS-1$ //$NON-NLS-2$
		qd.post.put(Messages.getString("MakeQueue.1065"), coin_idx + Messages.getString("MakeQueue.1066"));
		qd.post.put(Messages.getString("MakeQueue.1067"), GameMain.mydata.LastLoginID);

		qMgr.InsertQueueEnd( qd, true, false );
	}

	/**
	 * State 211 sweep. It posts the same fields as STAGE_END except play points and candy, and
	 * passes 0 for both to NativeUtils.NET_EndGamePage. The sub-mission flags, offset stage and
	 * king are kept on the entry the same way.
	 */
	final static synchronized void USE_SWEEP_ENEMY( QueueManager qMgr, int stageNum, int kingNum, final boolean[] subMissionClear ) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, Messages.getString("MakeQueue.1068"), 211, true, 10);

		int[] sub = new int[5];

		// The same hard-mode offset as STAGE_START and STAGE_END. Example: stage 7 with HardMode 1
		// is sent and stored as 10007.
		stageNum += Map.HardMode * 10000;
		qd.post.put(Messages.getString("MakeQueue.1069"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.1070"));
		qd.post.put(Messages.getString("MakeQueue.1071"), stageNum + Messages.getString("MakeQueue.1072"));
		qd.post.put(Messages.getString("MakeQueue.1073"), kingNum + Messages.getString("MakeQueue.1074"));

		for (int i=0;i<5;i++) {
			if(subMissionClear[i]){
				qd.post.put(Messages.getString("MakeQueue.1075") + i, Messages.getString("MakeQueue.1076"));
				sub[i] = 1;
			}
			else {
				qd.post.put(Messages.getString("MakeQueue.1077") + i, Messages.getString("MakeQueue.1078"));
				sub[i] = 0;
			}
		}

		// Zeros stand in for play points and candy in the native call, and neither field is posted
		// for a sweep.
		int Encode = NativeUtils.NET_EndGamePage(stageNum, kingNum, 0, 0, sub[0], sub[1], sub[2],sub[3],sub[4]);
		qd.post.put(Messages.getString("MakeQueue.1079"), Encode + Messages.getString("MakeQueue.1080"));

		qd.post.put(Messages.getString("MakeQueue.1081"), GameMain.mydata.LastLoginID);

		for (int i=0;i<5;i++)
			qd.checkSubMission[i] = subMissionClear[i];
		qd.itemIdx = stageNum;
		qd.kingNum = kingNum;
		qMgr.InsertQueueEnd( qd, true, false );
	}

	/**
	 * State 9701 request using a literal page name and the same three Messages keys as
	 * FREE_COUPON.
	 */
	final static synchronized void FREE_ITEM_COUPON(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, "gamble_freeTimeItemCoupon.php", 9701, true, 10);

		qd.post.put(Messages.getString("MakeQueue.452"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.453"));
		qd.post.put(Messages.getString("MakeQueue.454"), GameMain.mydata.LastLoginID);

		qMgr.InsertQueueEnd( qd, true, false );
	}

	/**
	 * State 9580 request with an empty post map; SendDataClear has already cleared it.
	 */
	final static synchronized void GET_PVP_TIME(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, "getServerTime.php", 9580, true, 10);

		qMgr.InsertQueueEnd( qd, true, false );
	}

	/**
	 * State 9590 request with a literal page and the shared user index and login id keys.
	 */
	final static synchronized void GET_TAX(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, "tax_getTax.php", 9590, true, 10);

		qd.post.put(Messages.getString("MakeQueue.452"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.453"));
		qd.post.put(Messages.getString("MakeQueue.454"), GameMain.mydata.LastLoginID);

		qMgr.InsertQueueEnd( qd, true, false );
	}

	/**
	 * State 9591 request with the same layout as GET_TAX.
	 */
	final static synchronized void UPGRADE_TAX(QueueManager qMgr) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, "tax_upgrade.php", 9591, true, 10);

		qd.post.put(Messages.getString("MakeQueue.452"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.453"));
		qd.post.put(Messages.getString("MakeQueue.454"), GameMain.mydata.LastLoginID);

		qMgr.InsertQueueEnd( qd, true, false );
	}

	/**
	 * State 9592 request that posts the shared user fields and a literal useCoupon field.
	 */
	final static synchronized void USE_GOLD_COUPON(QueueManager qMgr, int idx) {
		final Queue qd = qMgr.GetEmptyQueue();
		SendDataClear( qd, "shop_use_gold_coupon.php", 9592, true, 10);

		qd.post.put(Messages.getString("MakeQueue.452"), GameMain.mydata.userIdx + Messages.getString("MakeQueue.453"));
		qd.post.put(Messages.getString("MakeQueue.454"), GameMain.mydata.LastLoginID);
		// The posted value is idx plus 74. Example: idx 0 is sent as 74 and idx 2 as 76.
		qd.post.put("useCoupon", "" + (idx + 74));

		qMgr.InsertQueueEnd( qd, true, false );

	}
}
