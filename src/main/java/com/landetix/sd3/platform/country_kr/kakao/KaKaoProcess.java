/*
 * Keeps the friend, invitable-friend and message lists as static fields shared by every caller,
 * each paired with a count field that bounds its lookup loops in place of the list's size. The
 * constructor allocates fresh lists, so a second instance discards whatever the first had
 * gathered. InsertInviteList copies chosen idat entries into SendingInvite and raises
 * SendInviteProcessing. The lookups scan fdat, idat or mdat in order and return the first match,
 * and several methods only set PlatformManager.State or raise GameMain error codes.
 */
package com.landetix.sd3.platform.country_kr.kakao;

import com.landetix.network.MainNetwork;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FriendData;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.MessageData;
import com.landetix.sd3.platform.PlatformManager;

import java.util.ArrayList;
import java.util.Map;

public class KaKaoProcess {

	public static final int TEMPLATE_INVITE = 2195;
	public static final int TEMPLATE_TRUMPET = 2196;
	public static final int FRIEND_LIST_COUNT = 50;

	private ArrayList<Map<String, String>> metaInfo;		

	public static ArrayList<FriendData> fdat;	// 최대 50명.....
	/**
	 * Number of valid fdat entries; every fdat loop stops here rather than at fdat.size(), so it
	 * must not exceed the list size or get() throws IndexOutOfBoundsException.
	 */
	public static int fdatcount;
	public static ArrayList<FriendData> idat;	// 초대 가능한 친구들
	/**
	 * Bounds the idat loops in InsertInviteList and getInviteData, under the same size rule as
	 * fdatcount.
	 */
	public static int idatcount;
	public static ArrayList<MessageData> mdat;	// B쪽지 보관함 쪽지 리스트
	public static int mdatcount;
	public static ArrayList<MessageData> receive_mdat;	// B쪽지 수신함 쪽지 리스트
	public static int mdatScrollCount;
	public static ArrayList<String> SendMessageError;

	public static ArrayList<FriendData> SendingInvite;

	public KakaoImageLoader kimgloader;

	/**
	 * The lists are static, so each construction replaces the lists every other user of this class
	 * sees, while the count fields keep their values.
	 */
	public KaKaoProcess(GameMain gmain) {
		fdat = new ArrayList<FriendData>();

		idat = new ArrayList<FriendData>();

		mdat = new ArrayList<MessageData>();
		receive_mdat = new ArrayList<MessageData>();

		SendMessageError = new ArrayList<String>();

		metaInfo = new ArrayList<Map<String, String>>();

		SendingInvite = new ArrayList<FriendData>();
		SendedInvite = new ArrayList<FriendData>();

		if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.KR)
			PlatformManager.State = 0;
	}

	private void KakaoError() {
		
	}

	/**
	 * Empties SendingInvite, SendedInvite and SendMessageError, then refills SendingInvite. A
	 * negative fnum gathers each of the first idatcount idat entries whose isInviteChoice is set;
	 * for example, choices at 0 and 3 give [idat 0, idat 3]. Any other fnum adds just
	 * idat.get(fnum).
	 */
	public static void InsertInviteList(int fnum) {
		SendingInvite.clear();
		SendedInvite.clear();
		SendMessageError.clear();
		if (fnum < 0) {
			for (int i = 0; i < idatcount; i++) {
				if (idat.get(i).isInviteChoice) {
					SendingInvite.add(idat.get(i));
					SendingInvite.get(SendingInvite.size() - 1).isInviteChoice = true;
				}
			}
		} else {
			// The idat object itself is added, so flagging it on the next line also flags that
			// idat entry. An fnum at or past idat's size throws IndexOutOfBoundsException after
			// the lists were already cleared.
			SendingInvite.add(idat.get(fnum));
			SendingInvite.get(0).isInviteChoice = true;
		}
		// Raised even when nothing was chosen and SendingInvite is empty.
		SendInviteProcessing = true;
	}

	public void localUser() {
		PlatformManager.State = 20;
	}
	
	public static boolean SendInviteProcessing = false;
	public static ArrayList<FriendData> SendedInvite;

	public void SendInviteProcess() {
		
	}

	private void ChangeMessageBlockType() {
		
	}

	public void SendAllFriendsPush_by_MessageBlockTypeChange() {
		
	}

	public void localUser_By_OptionChange() {
		
	}
	
	
	

	private void getFriends() {
		PlatformManager.State = 30;

	}

	/**
	 * Returns the index of the first exact KakaoID match, or -1. A null argument makes compareTo
	 * throw NullPointerException as soon as one entry is checked.
	 */
	public static int getFriendsGameIdx(String kakaoID) {
		for (int i = 0; i < fdatcount; i++) if (fdat.get(i).KakaoID.compareTo(kakaoID) == 0) return i;
		return -1;
	}

	public static FriendData getFriendsData(String kakaoID) {
		for (int i = 0; i < fdatcount; i++) if (fdat.get(i).KakaoID.compareTo(kakaoID) == 0) return fdat.get(i);
		return null;
	}
	public static FriendData getFriendsData(long idx) {
		for (int i = 0; i < fdatcount; i++) if (fdat.get(i).userIdx == idx) return fdat.get(i);
		return null;
	}

	public static void setFriendTrumpet(boolean set) {
		for (int i = 0; i < fdatcount; i++) fdat.get(i).sendTrumpet = set;
	}

	public static FriendData getInviteData(String kakaoID) {
		for (int i = 0; i < idatcount; i++) if (idat.get(i).KakaoID.compareTo(kakaoID) == 0) return idat.get(i);
		return null;
	}
	public static FriendData getInviteData(long idx) {
		for (int i = 0; i < idatcount; i++) if (idat.get(i).userIdx == idx) return idat.get(i);
		return null;
	}


	public void Login() {

					PlatformManager.State = 25;

	}

	public void Logout() {
				MainNetwork.BACK_SetNewPushID("");
				GameMain.SetError(500);
	}

	/**
	 * Unlike Logout, also resets PlatformManager.State to 0 before raising its error code.
	 */
	public void Unregister() {
				MainNetwork.BACK_SetNewPushID("");
				PlatformManager.State = 0;
				GameMain.SetError(600);

	}


	public void MessageBlock() {
	}

	public static void MessageEnd(int status) {
	}

	public void SendMessage(String id, int templateID) {
	}

	private void SendKakaoMessage(String id, int templateID) {
	}


	/**
	 * kingType 0 to 3 maps to CommonImg images 91 to 94, so 2 draws 93. Any other value, negatives
	 * included, draws image 35 and returns early.
	 */
	public void DrawProfileImage(float x, float y, float w, float h, int kingType) {
		if (kingType<0 || kingType>=4 ) {
			GameMain.menu.im.DrawImgS(GameMain.CommonImg, 35, x, y, w, h);
			return;
		}
		switch (kingType) {
			case 0: GameMain.menu.im.DrawImgS(GameMain.CommonImg, 91, x, y, w, h); break;
			case 1: GameMain.menu.im.DrawImgS(GameMain.CommonImg, 92, x, y, w, h); break;
			case 2: GameMain.menu.im.DrawImgS(GameMain.CommonImg, 93, x, y, w, h); break;
			case 3: GameMain.menu.im.DrawImgS(GameMain.CommonImg, 94, x, y, w, h); break;
		}
	}
	public void DrawProfileImage(float x, float y, float w, float h, String profileURL) {
	}

	/**
	 * Returns the mdat position whose presentIDX equals idx. A negative idx or no match gives
	 * -100, not the -1 that getFriendsGameIdx uses.
	 */
	public static int getMessageDataNum(long idx) {
		if (idx < 0 ) return -100;
		for (int i = 0; i < mdatcount; i++) {
			if (mdat.get(i).presentIDX == idx)	return i;
		}
		return -100;
	}



	/**
	 * Same contract as getMessageDataNum, searching the first fdatcount fdat entries by userIdx.
	 */
	public static int getFriendNumByFriendIdx(long friendIdx) {
		if (friendIdx < 0) return -100;
		for (int i = 0; i < fdatcount; i++) {
			if (fdat.get(i).userIdx == friendIdx)	return i;
		}

		return -100;
	}
}
