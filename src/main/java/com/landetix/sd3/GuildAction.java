/*
 * Keeps a guild event and chat log and turns guild events into JSON push messages. Outgoing events
 * are built by the *Make, Boast, Raid and Exp methods: they join numbers into one delimited text
 * field and hand it to MakePush, which wraps it with sender and guild fields and sends it to every
 * guild member. Incoming pushes go through checkGuildPush, which applies them to GameMain.myGuild
 * only when the guild index matches. isSavePush decides which pushes go into the log. The log is
 * held twice, as raw strings in guildChat and parsed rows in gChat, with the newest at index 0 and
 * at most CHAT_MAX_COUNT entries, and it is saved to a private file. getAllGuildChat(context, 1)
 * must run before any method that touches gChat, because it is the only place that allocates it.
 */
package com.landetix.sd3;

import android.content.Context;

import com.landetix.network.MainNetwork;
import com.landetix.network.NET;
import com.landetix.network.PushSend;
import com.landetix.sd3.game.GuildSkill;
import com.landetix.sd3.menu.GuildData;
import com.landetix.sd3.menu.GuildMember;
import com.landetix.sd3.menu.MenuUI;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.sd3.raid.RaidData;
import com.landetix.string.Messages;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the log, the counters and the level tables are shared by all callers
 * in the process.
 */
public class GuildAction {
	public static int			GUILD_MAKE_LEVEL_LIMIT	= 10;
	public static int			GUILD_DEFAULT_MEMBER_COUNT = 10;
	public static int			GUILD_LIST_MAX_COUNT	= 100;
	public static int			ONE_DAY_MAX_EXP		= 500;	// 하루 받을 수 있는 길드경험치 총합
	public static int			GUILD_MAX_LEVEL			= 49;
	public static int			GUILD_MAX_USER_LEVEL	= 14;
	
	public static int[][]		guildRealLevelInfo; // 길드 경험치 정보
	/**
	 * Indexed by guild level; GetExpPush reads column 5 of the current level as the guild's member
	 * cap.
	 */
	public static int[][]		guildLevelInfo; // 길드 경험치 정보
	public static int[]			guildUserLevelInfo; // 유저 경험치 정보
	public static String[]		guildUserLevelName; // 유저 경험치 정보
	
	public static final int		CHAT_MAX_COUNT		= 100; // 로컬에 저장되는 메세지 갯수제한
	
	/**
	 * Identity of the stored log. While it is positive, insertGuildChat throws the log away when
	 * an entry arrives carrying a different ID. It is loaded from and saved to the chat file.
	 */
	public static long			guildChatID			= 0L;
	/**
	 * Number of valid entries at the front of guildChat and gChat, from 0 to CHAT_MAX_COUNT.
	 */
	public static int			guildChatCount			= 0;
	/**
	 * Saved with the log. insertGuildChat decrements it when a full log pushes out its oldest
	 * entry.
	 */
	public static int			guildChatLastShow		= 0;
	public static String[]		guildChat				= new String[CHAT_MAX_COUNT];
	
	/**
	 * Parsed rows that run in parallel with guildChat. It stays null until getAllGuildChat is
	 * called with type 1.
	 */
	public static GChat[]		gChat;
	public static float[]		guildChatY				= new float[CHAT_MAX_COUNT];
	/**
	 * Five values rebuilt by setGuildChatScroll: slot 1 holds the scrollable extent and the others
	 * start at 0.
	 */
	public static float[]		guildChatScroll;
	
	/**
	 * Push IDs of the current members, rebuilt from scratch by MakeGuildPushID.
	 */
	public static ArrayList<String>	myGuildList	= null;
	
	/**
	 * Values carried in the JSON code field of guild pushes. isSavePush and checkGuildPush switch
	 * on them.
	 */
	public static final int		GPUSH_CODE_JOIN			= 0;
	public static final int		GPUSH_CODE_OUT				= 10;
	public static final int		GPUSH_CODE_KICK			= 20;
	public static final int		GPUSH_CODE_OPT_CHANGE	= 30;
	public static final int		GPUSH_CODE_INVITE		= 40;
	public static final int		GPUSH_CODE_BOAST			= 50;
	public static final int		GPUSH_CODE_CHAT			= 100;
	
	public static final int		GPUSH_RAID_START			= 2000;
	public static final int		GPUSH_RAID_ATTACK_START		= 2100;
	public static final int		GPUSH_RAID_ATTACK_END		= 2110;
	public static final int		GPUSH_RAID_ATTACK_DROP		= 2120;
	
	/**
	 * Code used only for entries added locally by InsertClientChat. isSavePush returns false for
	 * it.
	 */
	public static final int		GPUSH_CLIENT_CHAT		= 10000;
	
	/**
	 * These are message keys, not display text; Messages.getString turns them into text.
	 */
	public static final String[]	GuildBuffName			= { "GuildAction.0",
		"GuildAction.1",
		"GuildAction.2",
		"GuildAction.3",
		"GuildAction.4" };
	
	public static int			myGuildThiefRank	= 0;
	public static int			myGuildRankThiefPoint	= 0;
	public static int			myGuildPvpRank	= 0;
	public static int			myGuildPvpRankPoint	= 0;
	
	public static final int		GPUSH_COUNTRYSET			= 1010; // 나라 변경
	public static final int		GPUSH_EXP	= 1000; // 길드 경험치 추가
	
	public static final int		GUILD_MEMBER_MAX_COUNT = 30;
	
	/**
	 * Returns whether an incoming push belongs in the stored log. Membership changes, boasts, chat
	 * and raid starts are kept. Experience, country and raid-attack updates are not. Unknown codes
	 * and unparsable JSON also return false.
	 */
	public static boolean isSavePush(String str, int tab){
		try {
			JSONObject chat = new JSONObject(str);
			int code = chat.getInt(Messages.getString("GuildAction.5"));
			switch(code){
			case GPUSH_CODE_JOIN:
			case GPUSH_CODE_OUT:
			case GPUSH_CODE_KICK:
			case GPUSH_CODE_OPT_CHANGE:
			case GPUSH_CODE_BOAST:
			case GPUSH_CODE_CHAT:
			case GPUSH_RAID_START:
				return true;
				
			case GPUSH_CODE_INVITE:
				// An invite is kept only on tab 0 or while the player has no guild (guildIdx <=
				// 0). Otherwise the switch breaks and the method returns false.
				if(tab == 0 || GameMain.myGuild.guildIdx <= 0)
					return true;
				break;
				
			case GPUSH_EXP:
			case GPUSH_COUNTRYSET:
			case GPUSH_RAID_ATTACK_START:
			case GPUSH_RAID_ATTACK_END:
			case GPUSH_RAID_ATTACK_DROP:
				return false;
			}
		} catch (JSONException e) {
			System.err.println(e+Messages.getString("GuildAction.6")+str);
		}
		
		return false;
	}
	
	/**
	 * Fills a reused GChat from one stored JSON entry and computes hei, its row height.
	 */
	private static void getGChatFromJSON(GChat chat, String str) {
		try {
			JSONObject utem = new JSONObject(str);
			
			chat.code = utem.getInt(Messages.getString("GuildAction.7"));
			chat.userIdx = utem.getLong(Messages.getString("GuildAction.8"));
			chat.pvpTier = utem.getInt(Messages.getString("GuildAction.9"));
			chat.nickName = utem.getString(Messages.getString("GuildAction.10"));
			
			chat.guildIdx = utem.getLong(Messages.getString("GuildAction.11"));
			chat.guildName = utem.getString(Messages.getString("GuildAction.12"));
			chat.myLevel = utem.getInt(Messages.getString("GuildAction.13"));
			chat.talkMent = utem.getString(Messages.getString("GuildAction.14"));
			chat.talkTime = utem.getLong(Messages.getString("GuildAction.15"));
			
			// Selects the font setting before the talk text is measured below.
			FontManager.SetCheckFont(2, 17);
			
			// Join rows have a fixed height of 80. Other rows are 60 plus the wrapped text height
			// at width 320. For example, text measuring 40 gives 100, and an invite with the same
			// text gets 50 more, making 150.
			if(chat.code == GPUSH_CODE_JOIN)
				chat.hei = 80F;
			else
				chat.hei = 60F + FontManager.getTextHei_CheckMode(chat.talkMent, -1, 320, 20F);
			
			if(chat.code == GPUSH_CODE_INVITE){
				chat.hei += 50F;
			} else if(chat.code == GPUSH_CODE_BOAST){
				// A boast carries six numbers separated by five one-character delimiters, in the
				// order BoastGenerals writes them: level, class0, class1, class2, exist0, exist1.
				// They are stored in reverse, so gNum[5] is the level and gNum[0] is exist1.
				int[] idx = new int[5];
				String[] dat = new String[6];
				idx[0] = chat.talkMent.indexOf(Messages.getString("GuildAction.16"));
				idx[1] = chat.talkMent.indexOf(Messages.getString("GuildAction.17"), idx[0]+1);
				idx[2] = chat.talkMent.indexOf(Messages.getString("GuildAction.18"), idx[1]+1);
				idx[3] = chat.talkMent.indexOf(Messages.getString("GuildAction.19"), idx[2]+1);
				idx[4] = chat.talkMent.indexOf(Messages.getString("GuildAction.20"), idx[3]+1);
				dat[5] = chat.talkMent.substring(0, idx[0]);
				dat[4] = chat.talkMent.substring(idx[0]+1, idx[1]);
				dat[3] = chat.talkMent.substring(idx[1]+1, idx[2]);
				dat[2] = chat.talkMent.substring(idx[2]+1, idx[3]);
				dat[1] = chat.talkMent.substring(idx[3]+1, idx[4]);
				dat[0] = chat.talkMent.substring(idx[4]+1, chat.talkMent.length());
				
				for(int i=0; i<6; i++)
					chat.gNum[i] = Integer.parseInt(dat[i]);
				
				chat.hei += 100F;
			}
		} catch (JSONException e) {
			System.err.println(e+Messages.getString("GuildAction.21")+str);
		}
	}
	
	/**
	 * The array is allocated fresh, so slot 1 starts at 0 before the loop adds up every row
	 * height. For example, 10 rows of 60 give 600 − 470 = 130. Rows totalling less than 470 make
	 * it negative.
	 */
	public static void setGuildChatScroll(){
		guildChatScroll = null;
		guildChatScroll = new float[5];
		
		guildChatScroll[0] = 0;
		
		for(int i=0; i<guildChatCount; i++)
			guildChatScroll[1] += gChat[i].hei;

		guildChatScroll[1] -= 470F;
		guildChatScroll[2] = guildChatScroll[3] = 0;
	}
	
	/**
	 * Restores the log from the private file. With type 1 it also allocates fresh gChat rows and
	 * parses each entry; other types restore only the strings. Every slot is first reset to the
	 * GuildAction.22 text, so slots past the loaded count hold that text.
	 */
	public static void getAllGuildChat(Context context, int type){
		if(type == 1){
			gChat = new GChat[CHAT_MAX_COUNT];
			for(int i=0; i<CHAT_MAX_COUNT; i++)
				gChat[i] = new GChat();
		}
		
		for(int i=0; i<CHAT_MAX_COUNT; i++)
			guildChat[i] = Messages.getString("GuildAction.22");
		
		try {
			FileInputStream sav = context.openFileInput(Messages.getString("GuildAction.23"));
			BufferedInputStream bfinstream = new BufferedInputStream(sav);
			// The buffer is sized from available() and filled by one read call.
			byte loadbuf[] = new byte[sav.available()];
			bfinstream.read(loadbuf);
			bfinstream.close();
			sav.close();
			
			int pos = 0;
			// The header is an 8-byte chat ID, a 4-byte count and a 4-byte last-shown value, 16
			// bytes in all. This is the layout saveAllGuildChat writes.
			guildChatID = Utils.getLong(loadbuf, pos); pos+=8;
			guildChatCount = Utils.getInt(loadbuf, pos); pos+=4;
			guildChatLastShow = Utils.getInt(loadbuf, pos); pos+=4;
			int len = 0;
			for(int i=0; i<guildChatCount; i++){
				len = Utils.getInt(loadbuf, pos); pos+=4;
				// Each entry is a 4-byte length followed by that many bytes, decoded with the
				// platform default charset, the same one getBytes uses when saving.
				guildChat[i] = new String(loadbuf, pos, len); pos+=len;
				if(type == 1) getGChatFromJSON(gChat[i], guildChat[i]);
			}
		} catch (Exception e) {
			// Any failure, such as a missing file or a short buffer, zeroes the three header
			// values. Slots already filled keep their text.
			guildChatID = 0;
			guildChatCount = 0;
			guildChatLastShow = 0;
			System.err.println(Messages.getString("GuildAction.24"));
		}
	}
	
	/**
	 * Applies a pushed guild event to GameMain.myGuild. Every key is read before anything changes,
	 * so a JSON failure applies nothing. Events for another guild index are ignored.
	 */
	public static void checkGuildPush(String str){
		try {
			JSONObject chat = new JSONObject(str);
			
			int code = chat.getInt(Messages.getString("GuildAction.25"));
			long userIdx = chat.getLong(Messages.getString("GuildAction.26"));
			long guildIdx = chat.getLong(Messages.getString("GuildAction.27"));
			int pvpTier = chat.getInt(Messages.getString("GuildAction.28"));
			int myLevel = chat.getInt(Messages.getString("GuildAction.29"));
			String nickName = chat.getString(Messages.getString("GuildAction.30"));
			String talkMent = chat.getString(Messages.getString("GuildAction.31"));
			
			if(guildIdx == GameMain.myGuild.guildIdx){
				switch(code){
				case GPUSH_CODE_JOIN: // 가입
					{
						// The join text holds four fields, matching JoinPushMake: experience, push
						// ID, market index and country number. The push ID stays a string; the
						// other three are parsed as ints.
						int[] idx = new int[3];
						String[] dat = new String[4];
						idx[0] = talkMent.indexOf(Messages.getString("GuildAction.32"));
						idx[1] = talkMent.indexOf(Messages.getString("GuildAction.33"), idx[0]+1);
						idx[2] = talkMent.indexOf(Messages.getString("GuildAction.34"), idx[1]+1);
						dat[0] = talkMent.substring(0, idx[0]);
						dat[1] = talkMent.substring(idx[0]+1, idx[1]);
						dat[2] = talkMent.substring(idx[1]+1, idx[2]);
						dat[3] = talkMent.substring(idx[2]+1, talkMent.length());
					
						GuildData.InsertGuildMember(GameMain.myGuild,
													userIdx, Integer.parseInt(dat[0]), myLevel, nickName, pvpTier, dat[1],
													Integer.parseInt(dat[2]), Integer.parseInt(dat[3]));
						// The new member is sorted into place by experience, the member scroll is
						// reset, and Menu.makeGuildPushID is raised.
						GuildData.SortGuildMemberByExp(GameMain.myGuild);
						MenuUI.SetMemberScroll(GameMain.myGuild);
						Menu.makeGuildPushID = true;
					}
					break;
				case GPUSH_CODE_OUT: // 탈퇴
					if(userIdx == GameMain.mydata.userIdx){// 길드원에서 본인을 삭제
						// 48*60*60*1000 = 172,800,000 ms, so the boss attack time is set 48 hours
						// past server time before the guild data is cleared.
						GameMain.myGuild.myBossAttackTime = GameMain.ServerTime + 48*60*60*1000l;
						GuildData.GuildClear(GameMain.myGuild);
						GameMain.myGuild.warGroup = -1;
					} else{
						// A departing raid master leaves that role empty (0).
						if(userIdx == GameMain.myGuild.guildRaidMaster)
							GameMain.myGuild.guildRaidMaster = 0L;
						
						// For another member's departure, the whole talk text is parsed as the
						// guild master's user index.
						GameMain.myGuild.guildMaster = Long.parseLong(talkMent);
						
						GuildData.DeleteMember(GameMain.myGuild, userIdx);
						
						// Clears the guild index in the leaver's friend data, when that user is
						// among the friends.
						FriendData fd = KaKaoProcess.getFriendsData(userIdx);
						if(fd != null)
							fd.guildIdx = 0;
					} MenuUI.SetMemberScroll(GameMain.myGuild);
					Menu.makeGuildPushID = true;
					break;
					
				case GPUSH_CODE_INVITE: // 초대 : 여기서 아무것도 안한다.
					break;
				case GPUSH_CODE_KICK: // 강퇴 : 강퇴
					// When the player is the one kicked, the local log and unseen count are zeroed
					// and the zero is persisted. The UI returns to tab 0, the guild and war state
					// are cleared, and friends get a type 8 push.
					if(userIdx == GameMain.mydata.userIdx){ // 길드원에서 본인을 삭제
						GameMain.myGuild.myBossAttackTime = GameMain.ServerTime + 48*60*60*1000l;
						guildChatCount = 0;
						Menu.chatNoShowCount = 0;
						noConnectChatCount(GameMain.mContext, Menu.chatNoShowCount);
						MenuUI.ChangeGuildTab(0);
						GuildData.GuildClear(GameMain.myGuild);
						GameMain.myGuild.warGroup = -1;
						GameMain.myGuild.warJoin = 0;
						
						PushSend.SendMyFriendsPush(-1, 8, GameMain.mydata.userIdx+Messages.getString("GuildAction.35")+GameMain.myGuild.guildIdx+Messages.getString("GuildAction.36")+GameMain.myGuild.guildName, KaKaoProcess.fdat);
					} else{
						if(userIdx == GameMain.myGuild.guildRaidMaster)
							GameMain.myGuild.guildRaidMaster = 0L;
						
						GuildData.DeleteMember(GameMain.myGuild, userIdx);
						MenuUI.SetMemberScroll(GameMain.myGuild);
						Menu.makeGuildPushID = true;
						
						FriendData fd = KaKaoProcess.getFriendsData(userIdx);
						if(fd != null)
							fd.guildIdx = 0;
					}
					break;
				case GPUSH_CODE_OPT_CHANGE: // 옵션 갱신
					{
						int[] idx = new int[3];
						String[] dat = new String[4];
						// Four fields in OptionChangeMake's order: mark number, join term, guild
						// master and raid master.
						idx[0] = talkMent.indexOf(Messages.getString("GuildAction.37"));
						idx[1] = talkMent.indexOf(Messages.getString("GuildAction.38"), idx[0]+1);
						idx[2] = talkMent.indexOf(Messages.getString("GuildAction.39"), idx[1]+1);
						dat[0] = talkMent.substring(0, idx[0]);
						dat[1] = talkMent.substring(idx[0]+1, idx[1]);
						dat[2] = talkMent.substring(idx[1]+1, idx[2]);
						dat[3] = talkMent.substring(idx[2]+1, talkMent.length());
						
						GameMain.myGuild.markNum = Integer.parseInt(dat[0]);
						GameMain.myGuild.joinTerm = Integer.parseInt(dat[1]);
						GameMain.myGuild.guildMaster = Long.parseLong(dat[2]);
						GameMain.myGuild.guildRaidMaster = Long.parseLong(dat[3]);
					}
					break;
					
				case GPUSH_CODE_BOAST: // 길드로그 : 자랑
					break;
					
				case GPUSH_EXP:
					{
						int[] idx = new int[3];
						String[] dat = new String[4];
						// Four fields in GetExpPush's order. The first three go to UpdateGuildExp
						// with the sender's index and level, and members are then re-sorted by
						// experience.
						idx[0] = talkMent.indexOf(Messages.getString("GuildAction.40"));
						idx[1] = talkMent.indexOf(Messages.getString("GuildAction.41"), idx[0]+1);
						idx[2] = talkMent.indexOf(Messages.getString("GuildAction.42"), idx[1]+1);
						dat[0] = talkMent.substring(0, idx[0]);
						dat[1] = talkMent.substring(idx[0]+1, idx[1]);
						dat[2] = talkMent.substring(idx[1]+1, idx[2]);
						dat[3] = talkMent.substring(idx[2]+1, talkMent.length());
						
						GuildData.UpdateGuildExp(GameMain.myGuild,
												userIdx, Integer.parseInt(dat[0]), myLevel, Integer.parseInt(dat[1]), Integer.parseInt(dat[2]));
						GuildData.SortGuildMemberByExp(GameMain.myGuild);
					}
					break;
				
				case GPUSH_COUNTRYSET:
					// The whole talk text is parsed as the sender's country number.
					GuildData.SetCountry(GameMain.myGuild, userIdx, Integer.parseInt(talkMent));
					break;
				
				case GPUSH_RAID_START:
				{
					// Only another member's raid start refreshes raid info. In game state 60 it
					// also sends the local raid back to the menu and reports the raid end over the
					// network. The sender's attack state is reset to 0 in every case.
					if(userIdx != GameMain.mydata.userIdx){
						GameMain.GetRaidInfo = true;
						if(GameMain.GameState == 60){
							Game_Raid.GoMenu = true;
							Menu.RaidEndDelay = 0;
							// 길드레이드 처리
							MainNetwork.BACK_GuildRaidEnd();
	        			}
					}
					GuildData.UpdateGuildAttackState(GameMain.myGuild, userIdx, 0);
					Menu.checkAttacker = true;
				}
					break;
				case GPUSH_RAID_ATTACK_START:
				{
					// The toast is shown only for other members; the attack state is set to 1 for
					// everyone, including the player.
					if(userIdx != GameMain.mydata.userIdx)
						// 토스트에 멘트 띄우기
						Menu.InsertToast(String.format(Messages.getString("GuildAction.43"), nickName), 0);
					
					GuildData.UpdateGuildAttackState(GameMain.myGuild, userIdx, 1);
					Menu.checkAttacker = true;
				}
					break;
				case GPUSH_RAID_ATTACK_END:
				{
					int[] idx = new int[2];
					String[] dat = new String[3];
					// Three fields in RaidAttackEnd's order: total damage, attack count and boss
					// HP. Members are then re-sorted by raid damage and the raid list is flagged
					// for refresh.
					idx[0] = talkMent.indexOf(Messages.getString("GuildAction.44"));
					idx[1] = talkMent.indexOf(Messages.getString("GuildAction.45"), idx[0]+1);
					dat[0] = talkMent.substring(0, idx[0]);
					dat[1] = talkMent.substring(idx[0]+1, idx[1]);
					dat[2] = talkMent.substring(idx[1]+1, talkMent.length());
					
					GuildData.UpdateGuildAttackEnd(GameMain.myGuild, userIdx,
												   Integer.parseInt(dat[0]),
												   Integer.parseInt(dat[1]),
												   Integer.parseInt(dat[2]));
					Menu.checkAttacker = true;
					GuildData.SortGuildMemberByRaidDamage(GameMain.myGuild);
					Game_Raid.reflashMemberList = true;
				}
					break;
				case GPUSH_RAID_ATTACK_DROP:
					// A dropped attack returns the sender to state 0, the same as a raid start.
					GuildData.UpdateGuildAttackState(GameMain.myGuild, userIdx, 0);
					Menu.checkAttacker = true;
					break;
				}
			}
		} catch (JSONException e) {
			System.err.println(e+Messages.getString("GuildAction.46")+str);
		}
	}
	
	/**
	 * Prepends one JSON entry to the log. With getType 1 the parsed rows move in step with the
	 * strings; other values shift only the strings.
	 */
	public static void insertGuildChat(String str, int getType){
		// Only a positive stored ID is compared. A mismatch adopts the new ID, empties the log and
		// persists a zero unseen count before the new entry is added.
		if(guildChatID > 0){
			try {
				JSONObject jObj = new JSONObject(str);
				if(jObj.getLong(Messages.getString("GuildAction.47")) != guildChatID){
					guildChatID = jObj.getLong(Messages.getString("GuildAction.48"));
					guildChatCount = 0;
					Menu.chatNoShowCount = 0;
					
					noConnectChatCount(GameMain.mContext, Menu.chatNoShowCount);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// Every slot moves down one place regardless of the count, so whatever was in slot
		// CHAT_MAX_COUNT-1 is lost.
		for (int i=CHAT_MAX_COUNT-1; i>0; i--){
			guildChat[i] = guildChat[i-1];
			if(getType == 1)
				GChat.Copy(gChat[i-1], gChat[i]);
		}
		
		guildChat[0] = str;
		if(getType == 1)
			getGChatFromJSON(gChat[0], guildChat[0]);
		
		// The count is capped at CHAT_MAX_COUNT. For example, going from 99 to 100 hits the cap,
		// and guildChatLastShow drops by one if it is positive.
		if(++guildChatCount >= CHAT_MAX_COUNT){
			guildChatCount = CHAT_MAX_COUNT;
			if(guildChatLastShow > 0)
				guildChatLastShow--;
		}
	}
	/**
	 * Removes the entry at idx by moving every later slot up one place; the last slot keeps its
	 * old value. gChat is always touched, so it must already be allocated.
	 */
	public static void deleteGuildChat(int idx){
		for (int i=idx; i<CHAT_MAX_COUNT-1; i++){
			guildChat[i] = guildChat[i+1];
			GChat.Copy(gChat[i+1], gChat[i]);
		}
		
		guildChatCount--;
	}
	
	public static void saveAllGuildChat(Context context){
		// 16 header bytes, plus 4 length bytes and the encoded bytes for each entry. For example,
		// entries of 10 and 20 bytes give 16+14+24 = 54.
		int iniSize = 16;
		int pos = 0;
		
		for(int i=0; i<guildChatCount; i++){
			iniSize += 4;
			iniSize += guildChat[i].getBytes().length;
		}
		
		try {
			FileOutputStream sav = context.openFileOutput(Messages.getString("GuildAction.49"), Context.MODE_PRIVATE);
			DataOutputStream dos = new DataOutputStream(sav);
			byte[] savebuf = new byte[iniSize];
			// Each Utils writer returns the position just past what it wrote, which the next call
			// uses.
			pos = Utils.Long_Byte(savebuf, guildChatID, pos);
			pos = Utils.Int_Byte(savebuf, guildChatCount, pos);
			pos = Utils.Int_Byte(savebuf, guildChatLastShow, pos);
			int len = 0;
			for(int i=0; i<guildChatCount; i++){
				len = guildChat[i].getBytes().length;
				pos = Utils.Int_Byte(savebuf, len, pos);
				System.arraycopy(guildChat[i].getBytes(), 0, savebuf, pos, len); pos+=len;
			}
			
			dos.write(savebuf);
			dos.close();
			sav.close();
		} catch (Exception e) {
			System.err.println(Messages.getString("GuildAction.50")+e);
		}
	}
	
	/**
	 * Stores one 4-byte count in a private file. A negative startCount adds one to the stored
	 * value; any other value is written as given.
	 */
	public static void noConnectChatCount(Context context, int startCount){
		int count = 0;
		
		if(startCount < 0){
			try {
				FileInputStream sav = context.openFileInput(Messages.getString("GuildAction.51"));
				BufferedInputStream bfinstream = new BufferedInputStream(sav);
				byte loadbuf[] = new byte[sav.available()];
				bfinstream.read(loadbuf);
				bfinstream.close();
				sav.close();
				
				count = Utils.getInt(loadbuf, 0);
			} catch (Exception e) {
				count = 0;
				System.err.println(Messages.getString("GuildAction.52"));
			}
			
			// Capped at CHAT_MAX_COUNT-1. For example, a stored 98 becomes 99, a stored 99 stays
			// 99, and an unreadable file gives 0 + 1 = 1.
			if(++count > CHAT_MAX_COUNT-1)
				count = CHAT_MAX_COUNT-1;
			
		} else{
			count = startCount;
		}
		
		try {
			FileOutputStream sav = context.openFileOutput(Messages.getString("GuildAction.53"), Context.MODE_PRIVATE);
			DataOutputStream dos = new DataOutputStream(sav);
			byte[] savebuf = new byte[4];
			Utils.Int_Byte(savebuf, count, 0);
			dos.write(savebuf);
			dos.close();
			sav.close();
		} catch (Exception e) {
			System.err.println(Messages.getString("GuildAction.54")+e);
		}
	}
	
	/**
	 * Returns the first 4-byte int of the file named by GuildAction.55, or 0 if the file can't be
	 * read.
	 */
	public static int getChatShowCount(Context context){
		int ret = 0;
		try {
			FileInputStream sav = context.openFileInput(Messages.getString("GuildAction.55"));
			BufferedInputStream bfinstream = new BufferedInputStream(sav);
			byte loadbuf[] = new byte[sav.available()];
			bfinstream.read(loadbuf);
			bfinstream.close();
			sav.close();
			
			ret = Utils.getInt(loadbuf, 0);
		} catch (Exception e) {
			ret = 0;
			System.err.println(Messages.getString("GuildAction.56"));
		}
		
		return ret;
	}
	
	/**
	 * Prunes the log against the current guild and then saves it. Entries from the player's guild
	 * are kept. Invites are kept only while the player has no guild. Everything else is deleted.
	 */
	public static void checkAllChat(){
		GChat chat;
		
		for(int i=0; i<guildChatCount; i++){
			chat = gChat[i];
			
			if(GameMain.myGuild.guildIdx == chat.guildIdx ||
			   chat.code == GPUSH_CODE_INVITE){
				if(GameMain.myGuild.guildIdx > 0 &&
				   chat.code == GPUSH_CODE_INVITE){
					deleteGuildChat(i);
					// deleteGuildChat shifts the next entry into slot i, so the index steps back
					// to examine it.
					i--;
				}
			} else{
				deleteGuildChat(i);
				i--;
			}
		}
		
		saveAllGuildChat(GameMain.mContext);
	}
	
	/**
	 * Sets joinTerm to 1 on the first listed guild with this index, then stops. Nothing changes if
	 * no guild matches.
	 */
	public static void ChangeGuildOption(long guildIdx){
		for(int i=0; i<MenuUI.gListCount; i++)
			if(MenuUI.gList[i].guildIdx == guildIdx){
				MenuUI.gList[i].joinTerm = 1;
				break;
			}
	}
	
	/**
	 * Rebuilds the list from the first memberCount entries of myGuild.member.
	 */
	public static void MakeGuildPushID(){
		if(myGuildList != null){
			myGuildList.clear();
			myGuildList = null;
		}
		
		myGuildList = new ArrayList<String>();
		for(int i=0; i<GameMain.myGuild.memberCount; i++){
			myGuildList.add(GameMain.myGuild.member[i].pushID);
		}
	}
	
	/**
	 * Empties the local log and zeroes the unseen count before announcing the join. The four
	 * fields sent are the ones the join case of checkGuildPush parses.
	 */
	public static void JoinPushMake(){
		guildChatCount = 0;
		Menu.chatNoShowCount = 0;
		noConnectChatCount(GameMain.mContext, Menu.chatNoShowCount);
		
		MakePush(GPUSH_CODE_JOIN,
				 GameMain.myGuild.myExp+
					Messages.getString("GuildAction.57")+GameMain.GCM_RegID+
					Messages.getString("GuildAction.58")+NET.THIS_MARKET.INDEX()+
					Messages.getString("GuildAction.59")+GuildSkill.countryNum);
	}
	public static void OutPushMake(long userIdx){
		// Resets the local log before leaving. MakePush runs before GuildClear, so the push still
		// carries the guild index and reaches the current member list.
		guildChatCount = 0;
		Menu.chatNoShowCount = 0;
		noConnectChatCount(GameMain.mContext, Menu.chatNoShowCount);
		
		MakePush(GPUSH_CODE_OUT, userIdx+Messages.getString("GuildAction.60"));
		GuildData.GuildClear(GameMain.myGuild);
		GameMain.myGuild.warGroup = -1;
	}
	/**
	 * Builds the message by hand from the kicked member's own fields rather than the sender's.
	 * Receivers therefore see the kicked user's index, and that user's client takes the self-kick
	 * branch. Nothing is sent if the index is not a member.
	 */
	public static void KickPushMake(long userIdx){
		GuildMember gm = GuildData.isSameMember(GameMain.myGuild, userIdx);
		
		if(gm != null){
			JSONObject chat = new JSONObject();
			try {
				chat.put(Messages.getString("GuildAction.61"), GPUSH_CODE_KICK);
				chat.put(Messages.getString("GuildAction.62"), gm.userIdx);
				chat.put(Messages.getString("GuildAction.63"), gm.pvpTier);
				chat.put(Messages.getString("GuildAction.64"), gm.nickName);
				chat.put(Messages.getString("GuildAction.65"), GameMain.myGuild.guildIdx);
				chat.put(Messages.getString("GuildAction.66"), GameMain.myGuild.guildName);
				chat.put(Messages.getString("GuildAction.67"), gm.myLevel);
				chat.put(Messages.getString("GuildAction.68"), Messages.getString("GuildAction.69"));
				chat.put(Messages.getString("GuildAction.70"), GameMain.ServerTime);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			PushSend.SendGuildPush(GameMain.myGuild.member, 7, chat.toString());
		}
	}
	/**
	 * Applies the options locally, then broadcasts them in the order the option case of
	 * checkGuildPush parses.
	 */
	public static void OptionChangeMake(int markNum, int joinTerm, long guildMaster, long guildRaidMaster){
		GameMain.myGuild.markNum = markNum;
		GameMain.myGuild.joinTerm = joinTerm;
		GameMain.myGuild.guildMaster = guildMaster;
		GameMain.myGuild.guildRaidMaster = guildRaidMaster;
		
		MakePush(GPUSH_CODE_OPT_CHANGE, markNum+Messages.getString("GuildAction.71")+
							   joinTerm+Messages.getString("GuildAction.72")+
							   guildMaster+Messages.getString("GuildAction.73")+
							   guildRaidMaster);
	}
	/**
	 * Sends an invite with the player's identity, the guild's index and name, and level 0, to the
	 * single device with this push ID. It then shows a confirmation toast.
	 */
	public static void InviteMake(String kakao_ID, String pushID){
			JSONObject chat = new JSONObject();
			try {
				chat.put(Messages.getString("GuildAction.74"), GPUSH_CODE_INVITE);
				chat.put(Messages.getString("GuildAction.75"), GameMain.mydata.userIdx);
				chat.put(Messages.getString("GuildAction.76"), GameMain.mydata.pvp_tier);
				chat.put(Messages.getString("GuildAction.77"), GameMain.mydata.NickName);
				chat.put(Messages.getString("GuildAction.78"), GameMain.myGuild.guildIdx);
				chat.put(Messages.getString("GuildAction.79"), GameMain.myGuild.guildName);
				chat.put(Messages.getString("GuildAction.80"), 0);
				chat.put(Messages.getString("GuildAction.81"), Messages.getString("GuildAction.82"));
				chat.put(Messages.getString("GuildAction.83"), GameMain.ServerTime);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			JSONArray jArray = new JSONArray();
			try {
				JSONObject jObj = new JSONObject();
				jObj.put(Messages.getString("GuildAction.84"), kakao_ID);
				jArray.put(jObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			PushSend.SendOnePush(pushID, 7, chat.toString());
			
			Menu.InsertToast(Messages.getString("GuildAction.85"), 0);
	}
	
	/**
	 * Joins six numbers with five delimiters; getGChatFromJSON splits them again for display, in
	 * reverse order.
	 */
	public static void BoastGenerals(int level, int class0, int class1, int class2, int exist0, int exist1){
		String ment = level+Messages.getString("GuildAction.86")+class0+Messages.getString("GuildAction.87")+class1+
				Messages.getString("GuildAction.88")+class2+Messages.getString("GuildAction.89")+exist0+
				Messages.getString("GuildAction.90")+exist1;
		MakePush(GPUSH_CODE_BOAST, ment);
	}
	
	/**
	 * Only sent while in a guild. The fourth field is the amount just gained. The member cap is
	 * then reset from the table row for the guild's level, so guildLevelInfo must be loaded.
	 */
	public static void GetExpPush(int getExp){
		if(GameMain.myGuild.guildIdx > 0){
			String ment = GameMain.myGuild.myExp+Messages.getString("GuildAction.91")+
						  GameMain.myGuild.guildExp+Messages.getString("GuildAction.92")+
						  GameMain.myGuild.guildLevel+Messages.getString("GuildAction.93")+getExp;
			MakePush(GPUSH_EXP, ment);
			GameMain.myGuild.memberMaxCount = guildLevelInfo[GameMain.myGuild.guildLevel][5];		// 원정대 크기 맞추기
		}
	}
	
	public static void SetCountryPush(){
		MakePush(GPUSH_COUNTRYSET, GuildSkill.countryNum+Messages.getString("GuildAction.94"));
	}
	
	/**
	 * The boss name key is translated and the level is shown as level+1. The text goes out twice:
	 * wrapped as a type 7 JSON guild push and as plain text with type 0.
	 */
	public static void RaidStart(int myBossType, int level){
		String ment = String.format(Messages.getString("GuildAction.95"),
									Messages.getString(RaidData.BOSS_NAME[myBossType]),
									level+1);
		MakePush(GPUSH_RAID_START, ment);
		PushSend.SendGuildPush(GameMain.myGuild.member, 0, ment);
	}
	public static void RaidAttackStart(){
		MakePush(GPUSH_RAID_ATTACK_START, Messages.getString("GuildAction.98"));
	}
	/**
	 * Three fields in the order the attack-end case of checkGuildPush parses: damage, attack count
	 * and boss HP.
	 */
	public static void RaidAttackEnd(int totalDamage, int attackCount, int bossHP){
		String ment = totalDamage+Messages.getString("GuildAction.99")+
					  attackCount+Messages.getString("GuildAction.100")+
					  bossHP;
		MakePush(GPUSH_RAID_ATTACK_END, ment);
	}
	public static void RaidAttackDrop(){
		MakePush(GPUSH_RAID_ATTACK_DROP, Messages.getString("GuildAction.101"));
	}
	
	/**
	 * Shared wrapper for guild events. It writes the same keys getGChatFromJSON and checkGuildPush
	 * read: code, sender index, tier, nickname, guild index and name, guild level, text and server
	 * time. The message is still sent if a put fails partway.
	 */
	public static void MakePush(int code, String ment){
		JSONObject chat = new JSONObject();
		try {
			chat.put(Messages.getString("GuildAction.102"), code);
			chat.put(Messages.getString("GuildAction.103"), GameMain.mydata.userIdx);
			chat.put(Messages.getString("GuildAction.104"), GameMain.mydata.pvp_tier);
			chat.put(Messages.getString("GuildAction.105"), GameMain.mydata.NickName);
			chat.put(Messages.getString("GuildAction.106"), GameMain.myGuild.guildIdx);
			chat.put(Messages.getString("GuildAction.107"), GameMain.myGuild.guildName);
			chat.put(Messages.getString("GuildAction.108"), GameMain.myGuild.myLevel);
			chat.put(Messages.getString("GuildAction.109"), ment);
			chat.put(Messages.getString("GuildAction.110"), GameMain.ServerTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// 길드원에게 보내기
		PushSend.SendGuildPush(GameMain.myGuild.member, 7, chat.toString());		
	}
	
	/**
	 * Adds a chat entry only on this device, with user index and tier set to -1. The entry is
	 * parsed into gChat, the log is saved, and the menu is flagged to refresh its scroll and chat
	 * count.
	 */
	public static void InsertClientChat(String myNick, String talkMent){
		JSONObject chat = new JSONObject();
		try {
			chat.put(Messages.getString("GuildAction.111"), GPUSH_CLIENT_CHAT);
			chat.put(Messages.getString("GuildAction.112"), -1);
			chat.put(Messages.getString("GuildAction.113"), -1);
			chat.put(Messages.getString("GuildAction.114"), myNick);
			chat.put(Messages.getString("GuildAction.115"), GameMain.myGuild.guildIdx);
			chat.put(Messages.getString("GuildAction.116"), GameMain.myGuild.guildName);
			chat.put(Messages.getString("GuildAction.117"), GameMain.myGuild.myLevel);
			chat.put(Messages.getString("GuildAction.118"), talkMent);
			chat.put(Messages.getString("GuildAction.119"), GameMain.ServerTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		insertGuildChat(chat.toString(), 1);
		saveAllGuildChat(GameMain.mContext);
		
		Menu.setGuildScroll = true;
		Menu.CheckChatCount();
	}
}
