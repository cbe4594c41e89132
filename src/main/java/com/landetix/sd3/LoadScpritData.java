/*
 * Reads the game's binary data tables at startup and parses them into static arrays and objects on
 * GameMain. The constructor drives everything: it fetches each file's bytes through LoadFile and
 * hands them to one parser per file format. Every parser walks its buffer with a running byte
 * offset, reading 4-byte ints or floats through Utils, and strings stored as a 4-byte length
 * followed by that many bytes, so fields must be read in exactly the file's order. Load order
 * matters too: LoadStageData sets StageMaxCount before the constructor sizes the per-stage arrays,
 * and the general files share arrays created by whichever of them loads first.
 */
package com.landetix.sd3;

import android.content.Context;

import com.landetix.image.FXGImageData;
import com.landetix.image.FXGStack;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImgStack;
import com.landetix.sd3.game.StageData;
import com.landetix.sd3.game.gamedata.NPCData;
import com.landetix.sd3.game.gamedata.NPCInfo;
import com.landetix.sd3.game.gamedata.PETData;
import com.landetix.sd3.game.gamedata.SD_Event;
import com.landetix.sd3.game.gamedata.SD_Script;
import com.landetix.sd3.game.gamedata.SD_SubMission;
import com.landetix.sd3.game.gamedata.SD_Talk;
import com.landetix.sd3.game.gamedata.TalkData;
import com.landetix.sd3.menu.EventGroupPopup;
import com.landetix.sd3.menu.EventPopup;
import com.landetix.sd3.menu.StageTalkNum;
import com.landetix.string.Messages;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;

public class LoadScpritData {
	/**
	 * Taken from GameMain's static context; it gives access to both the asset manager and the
	 * app-private files that LoadFile reads.
	 */
	Context mContext;
	GameMain gMain;

	
	/**
	 * Building an instance is what fills the static tables, so it must run before anything reads
	 * them, and after GameMain.mydata exists, since stage loading writes into it. Only the popup
	 * files are null-checked; every other parser receives whatever LoadFile returns, including
	 * null.
	 */
	public LoadScpritData(GameMain gm){
		gMain = gm;
		mContext = GameMain.mContext;

		byte[] loadbuff;
		
		loadbuff = LoadFile("king.swd");
		LoadKing(loadbuff);
		
		// There is one general file per grade, named with a two-digit index, so grade 3 reads
		// general_info_03.sgd. LoadGeneral allocates the shared GData table only on the first
		// pass, while totalGeneralCount is still 0.
		for(int i=0;i<GameMain.MAX_GENERAL_GRADE;i++){
			loadbuff = LoadFile(String.format("general_info_%02d.sgd",i));
			LoadGeneral(loadbuff, i);
			
		}
		loadbuff = LoadFile("soldier.sgd");
		LoadSoldier(loadbuff);
		loadbuff = LoadFile("mapfda.fda");
		LoadMapPos(loadbuff);
		
		loadbuff = LoadFile("map.smd");
		LoadStageData(loadbuff);
		
		
		loadbuff = LoadFile("history.smd");
		LoadHistoryStageData(loadbuff);

		
		// Each talk file becomes a separate TalkData array, parsed with the same record layout.
		loadbuff = LoadFile("talk_tuto.smd");
		GameMain.TALK_TUTO = LoadTalkData(loadbuff);
		loadbuff = LoadFile("talk_secen.smd");
		GameMain.TALK_SECEN = LoadTalkData(loadbuff);
		loadbuff = LoadFile("talk_quest.smd");
		GameMain.TALK_QUEST = LoadTalkData(loadbuff);
		
		loadbuff = LoadFile("npc0.smd");
		GameMain.NData0 = LoadNPCData(loadbuff);
		loadbuff = LoadFile("npc1.smd");
		GameMain.NData1 = LoadNPCData(loadbuff);
		loadbuff = LoadFile("npc2.smd");
		GameMain.NData2 = LoadNPCData(loadbuff);
		
		loadbuff = LoadFile("petdata.smd");
		LoadPetData(loadbuff);
		
		loadbuff = LoadFile("eventname.swd");
		LoadCouponEventName(loadbuff);

		
		//////////////// 국가별로 다른 추가 이벤트
		if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP){
			// Each of the ten banner slots gets an EventPopup even when its banner file is absent;
			// that object then keeps whatever values EventPopup starts with.
			GameMain.EBanner = new EventPopup[10];
			GameMain.EBannerPop = new EventPopup[10];
			
			for(int i=0;i<10;i++){
				GameMain.EBanner[i] = new EventPopup();
				loadbuff = LoadFile(String.format("banner_%02d.dat",i));
				if(loadbuff != null){
					LoadEventPopup(loadbuff, GameMain.EBanner[i]);
				}
				
				// The matching large popup is loaded only for a banner whose showType is 0 and
				// whose showLimitTime, in epoch milliseconds, has not yet passed. For every other
				// slot, EBannerPop stays null.
				if(GameMain.EBanner[i].showType == 0 && GameMain.EBanner[i].showLimitTime >= System.currentTimeMillis()){
					GameMain.EBannerPop[i] = new EventPopup();
					loadbuff = LoadFile(String.format("l_popup_%02d.dat",i));
					
					if(loadbuff != null){
						LoadEventPopup(loadbuff, GameMain.EBannerPop[i]);
					}
				}
				
			}
		}
		
		// These ten popups are loaded regardless of country. A missing file leaves its slot as a
		// default EventPopup rather than null.
		GameMain.EPop = new EventPopup[10];
		for(int i=0;i<10;i++){
			GameMain.EPop[i] = new EventPopup();
			loadbuff = LoadFile(String.format("e_popup_%02d.dat",i));
			if(loadbuff != null){
				LoadEventPopup(loadbuff, GameMain.EPop[i]);
			}
		}
		// The group popup loads its own data through Load instead of going through LoadFile here.
		GameMain.EventGPop = new EventGroupPopup(gMain);
		GameMain.EventGPop.Load();
		GameMain.HotTimePop = new EventPopup();
		loadbuff = LoadFile("pop_hottime.dat");
		if(loadbuff != null){
			LoadEventPopup(loadbuff, GameMain.HotTimePop);
		}

		GameMain.SetItemPop = new EventPopup();
		loadbuff = LoadFile("pop_setitem.dat");
		if(loadbuff != null){
			LoadEventPopup(loadbuff, GameMain.SetItemPop);
		}


		// When the flag is off, MunSangEventPop is neither created nor reassigned here.
		if(GameMain.ABLE_MUNSANG_EVENT){
			GameMain.MunSangEventPop = new EventPopup();
			loadbuff = LoadFile("event_coupon_pop.dat");
			if(loadbuff != null){
				LoadEventPopup(loadbuff, GameMain.MunSangEventPop);
			}
		}
		
		// Both sizes depend on StageMaxCount, which LoadStageData set above. There is one chapter
		// entry per seven stages, and integer division drops any remainder: 70 or 72 stages both
		// give 10 chapters.
		GameMain.mydata.StageClearPoint = new int[4][GameMain.StageMaxCount];
		GameMain.mydata.ChapterClearPersent = new int[GameMain.StageMaxCount/7]; 

		// Runs after both stage tables and the talk files are in place.
		StageTalkNum.GetTalkNum();
		
		// When no shop count has been set, it falls back to the general count read from the first
		// general file.
		if(GameMain.totalGeneralShopCount == 0){
			GameMain.totalGeneralShopCount = GameMain.totalGeneralCount;
		}
	}
	
	


	/**
	 * Sizes the buffer from available() and fills it with one read of a buffered stream. Any
	 * exception is printed to stderr and turns the result into null. The finally block closes the
	 * raw stream, whether or not the buffered close already ran.
	 */
	public byte[] LoadAssetFile(String ID){
		byte[] reply = null;
		InputStream input = null;
		try {
			input = mContext.getAssets().open(ID);
			reply = new byte[input.available()];
			BufferedInputStream bis = new BufferedInputStream(input);
			bis.read(reply);
			bis.close();
		} catch (Exception e) {
			System.err.println("Error : " + e);
			reply = null;
		}finally{
			try{
				if(input != null)
				input.close();
			}catch(Exception e){
			}
		}
		return reply;
	}

	/**
	 * The source is chosen by BuildConfig_RESALL: the asset bundle when it is set, otherwise a
	 * file in the app's private internal storage. Any failure, such as a missing file, is printed
	 * and returns null, and the popup loaders rely on that null to skip optional files.
	 */
	public byte[] LoadFile(String ID) {
		byte[] data = null;
		FileInputStream fis =null;
		try {

			if(BaseActivity.BuildConfig_RESALL){
				InputStream input = mContext.getAssets().open(ID);
				data = new byte[input.available()];
				BufferedInputStream bis = new BufferedInputStream(input);
				bis.read(data);
				bis.close();
				input.close();
			}
			else{
				
			fis = mContext.openFileInput(ID);
			data = new byte[fis.available()];
			BufferedInputStream bis = new BufferedInputStream(fis);
			bis.read(data);
			bis.close();
			fis.close();
			// Clearing fis after a successful close keeps the finally block from closing the
			// stream a second time.
			fis = null;
				
			}

		} catch (Exception e) {
			System.err.println("Error : " + e);
			data = null;
		}finally{
			try{
				if(fis != null){
					fis.close();
				}
			}catch(Exception e){
			}
		}
		return data;
	}
	/**
	 * Layout: a pet count, then for each pet a skipped 4-byte value and exactly eleven records. A
	 * record is grade, name, 3 AttInfo ints, two rows of 3 skill ints, 4 frame pairs and five
	 * trailing ints, so it takes 96 bytes plus the name length; a 6-byte name gives 102 bytes.
	 */
	private void LoadPetData(byte[] dat) {
		int pos = 0;
		int count = Utils.getInt(dat, pos);
		pos += 4;
		GameMain.PData = new PETData[count][11];
		for (int i = 0; i < count; i++) {
		// Skips one 4-byte value ahead of each pet's eleven records.
		pos += 4;
		for(int j=0;j<11;j++){
			// AttInfo, Skill and Frame are written in place, so PETData must already allocate them
			// with at least 3, 2x3 and 4x2 entries.
			GameMain.PData[i][j] = new PETData();
			GameMain.PData[i][j].Grade = Utils.getInt(dat, pos);
			pos += 4;
			int len = Utils.getInt(dat, pos);
			pos += 4;
			// The bytes are decoded with the platform default charset, which is UTF-8 on Android.
			GameMain.PData[i][j].Name = new String(dat, pos, len);
			pos += len;
			
			for (int k = 0; k < 3; k++) {
				 GameMain.PData[i][j].AttInfo[k] = Utils.getInt(dat, pos);
				pos += 4;
			}
			for (int k = 0; k < 3; k++) {
				 GameMain.PData[i][j].Skill[0][k] = Utils.getInt(dat, pos);
				pos += 4;
			}
			for (int k = 0; k < 3; k++) {
				 GameMain.PData[i][j].Skill[1][k] = Utils.getInt(dat, pos);
				pos += 4;
			}
			for (int k = 0; k < 4; k++) {
				 GameMain.PData[i][j].Frame[k][0] = Utils.getInt(dat, pos);
				pos += 4;
				 GameMain.PData[i][j].Frame[k][1] = Utils.getInt(dat, pos);
				pos += 4;
			}
			
			GameMain.PData[i][j].AttCount = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.PData[i][j].AttSpeed = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.PData[i][j].AttRange = Utils.getInt(dat, pos);
			pos += 4;	
			GameMain.PData[i][j].AttKnockBack = Utils.getInt(dat, pos);
			pos += 4;	
			GameMain.PData[i][j].Price = Utils.getInt(dat, pos);
			pos += 4;	
		}
		}
	}
	
	
	/**
	 * Each entry is a skipped 4-byte value followed by a length-prefixed name. A count of 0 yields
	 * an empty array.
	 */
	private void LoadCouponEventName(byte[] dat) {
		int pos = 0;
		int count = Utils.getInt(dat, pos);
		pos += 4;
		GameMain.COUPON_EVENT_NAME = new String[count];
		for (int i = 0; i < count; i++) {
			pos += 4;
			int len = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.COUPON_EVENT_NAME[i] = new String(dat, pos, len);
			pos += len;
		}
	}
	/**
	 * Layout is two levels: a group count, then for each group its own record count and records. A
	 * record holds sixteen 4-byte fields plus three strings (Name, t_box0, t_box1), so it takes 64
	 * bytes plus the three string lengths.
	 */
	private NPCData[] LoadNPCData(byte[] dat) {
		int pos = 0;
		int count = Utils.getInt(dat, pos);
		pos += 4;
		NPCData[] NData = new NPCData[count];
		for (int i = 0; i < count; i++) {
			NData[i] = new NPCData();
			NData[i].datcount = Utils.getInt(dat, pos);
			pos += 4;
			NData[i].dat = new NPCInfo[NData[i].datcount];
			for(int j=0;j<NData[i].datcount;j++){
				NData[i].dat[j] = new NPCInfo();
				
				NData[i].dat[j].FDANum =  Utils.getInt(dat, pos);
				pos += 4;
				NData[i].dat[j].path =  Utils.getInt(dat, pos);
				pos += 4;
				NData[i].dat[j].questStage =  Utils.getInt(dat, pos);
				pos += 4;
				int len = Utils.getInt(dat, pos);
				pos += 4;
				NData[i].dat[j].Name = new String(dat, pos, len);
				pos += len;
				NData[i].dat[j].thumbnail =  Utils.getInt(dat, pos);
				pos += 4;
				
				NData[i].dat[j].talk0 =  Utils.getInt(dat, pos);
				pos += 4;
				NData[i].dat[j].talk1 =  Utils.getInt(dat, pos);
				pos += 4;
				NData[i].dat[j].talk2 =  Utils.getInt(dat, pos);
				pos += 4;
				
				NData[i].dat[j].term_type =  Utils.getInt(dat, pos);
				pos += 4;
				NData[i].dat[j].term_kind =  Utils.getInt(dat, pos);
				pos += 4;
				NData[i].dat[j].term_count =  Utils.getInt(dat, pos);
				pos += 4;
				
				NData[i].dat[j].reword_type =  Utils.getInt(dat, pos);
				pos += 4;
				// The 4 bytes between reword_type and reword_count are skipped, not stored.
				pos += 4;
				NData[i].dat[j].reword_count =  Utils.getInt(dat, pos);
				pos += 4;
				
				len = Utils.getInt(dat, pos);
				pos += 4;
				NData[i].dat[j].t_box0 = new String(dat, pos, len);
				pos += len;
				
				len = Utils.getInt(dat, pos);
				pos += 4;
				NData[i].dat[j].t_box1 = new String(dat, pos, len);
				pos += len;
			}

		}
		return NData;
	}
	/**
	 * Each record is three ints, a length-prefixed line, then three more ints, so it spans 24
	 * bytes plus the text length.
	 */
	private TalkData[] LoadTalkData(byte[] dat) {
		int pos = 0;
		int count = Utils.getInt(dat, pos);
		pos += 4;
		TalkData[] td = new TalkData[count];

		for (int i = 0; i < count; i++) {
			td[i] = new TalkData();
			td[i].ChPosLeft = Utils.getInt(dat, pos);
			pos += 4;
			td[i].ChNum = Utils.getInt(dat, pos);
			pos += 4;
			int len = Utils.getInt(dat, pos);
			pos += 4;
			td[i].Ment = new String(dat, pos, len);
			pos += len;
			td[i].nextTalk = Utils.getInt(dat, pos);
			pos += 4;
			td[i].tutorial = Utils.getInt(dat, pos);
			pos += 4;
			td[i].popup = Utils.getInt(dat, pos);
			pos += 4;
		}
		return td;
	}
	
	/**
	 * Besides the stage table, this replaces the player's per-stage sub-mission arrays in mydata
	 * and sets the stage and chapter maxima. Chapters hold seven stages, so 35 stages give 5. A
	 * stage record is name, six ints, sub-missions, main scripts, events, then the two talk lists,
	 * each prefixed by its count.
	 */
	private void LoadStageData(byte[] dat){
		int pos = 0;
		
		int count = Utils.getInt(dat, pos);
		GameMain.StageMaxCount = count;
		pos += 4;
		
		GameMain.ChapterMaxCount = count/7;
		
		
		StageData[] datas = new StageData[count];
		GameMain.STAGE = datas;
		GameMain.mydata.SubMissionClear = new byte[count][5];
		GameMain.mydata.SubMissionClearCount = new int[count];

		// MakeClass must fill the array with instances before the loop, because the loop writes
		// into datas[i] rather than creating it.
		StageData.MakeClass(datas);
		
		for(int i=0;i<count;i++){
			StageData sd = datas[i];
			
			int len = Utils.getInt(dat, pos);
			pos += 4;
			sd.name = new String(dat, pos, len);
			pos += len;
			
			
			
			sd.environment = Utils.getInt(dat, pos);
			pos += 4;
			sd.main_mission = Utils.getInt(dat, pos);
			pos += 4;
			sd.main_mission_count = Utils.getInt(dat, pos);
			pos += 4;
			sd.main_mission_time = Utils.getInt(dat, pos);
			pos += 4;
			sd.clear_gold = Utils.getInt(dat, pos);
			pos += 4;
			sd.clear_exp = Utils.getInt(dat, pos);
			pos += 4;
			
			
			sd.sub_mission_count = Utils.getInt(dat, pos);
			pos += 4;
			sd.sub_mission = new SD_SubMission[sd.sub_mission_count];
			
			// Each sub-mission is four ints, or 16 bytes.
			for(int j=0;j<sd.sub_mission_count;j++){
				sd.sub_mission[j] = new SD_SubMission();
				sd.sub_mission[j].num = Utils.getInt(dat, pos);
				pos += 4;
				sd.sub_mission[j].count = Utils.getInt(dat, pos);
				pos += 4;
				sd.sub_mission[j].reword_type = Utils.getInt(dat, pos);
				pos += 4;
				sd.sub_mission[j].reword_data = Utils.getInt(dat, pos);
				pos += 4;
			}
			sd.s_main_count = Utils.getInt(dat, pos);
			pos += 4;
			sd.s_main = new SD_Script[sd.s_main_count];
			
			for(int j=0;j<sd.s_main_count;j++){
				sd.s_main[j] = new SD_Script();
				// Each script entry takes 12 bytes in the file, so the offset moves by 12 here,
				// independent of what InsertScript does with the buffer.
				SD_Script.InsertScript(sd.s_main[j], dat, pos);
				pos += 12;
			}
			sd.event_count = Utils.getInt(dat, pos);
			pos += 4;
			sd.event = new SD_Event[sd.event_count];
			
			for(int j=0;j<sd.event_count;j++){
				sd.event[j] = new SD_Event();
				sd.event[j].num = Utils.getInt(dat, pos);
				pos += 4;
				sd.event[j].script_count = Utils.getInt(dat, pos);
				pos += 4;
				sd.event[j].script = new SD_Script[sd.event[j].script_count];
				for(int k=0;k<sd.event[j].script_count;k++){
					sd.event[j].script[k] = new SD_Script();
					SD_Script.InsertScript(sd.event[j].script[k], dat, pos);
					pos += 12;
				}
			}
			// talk_0 entries carry one parameter, while talk_1 entries below carry two, so their
			// records differ by 4 bytes before the text.
			sd.talk_0_count = Utils.getInt(dat, pos);
			pos += 4;
			sd.talk_0 = new SD_Talk[sd.talk_0_count];
			
			for(int j=0;j<sd.talk_0_count;j++){
				sd.talk_0[j] = new SD_Talk();
				sd.talk_0[j].num = Utils.getInt(dat, pos);
				pos += 4;
				sd.talk_0[j].param0 = Utils.getInt(dat, pos);
				pos += 4;
				len = Utils.getInt(dat, pos);
				pos += 4;
				sd.talk_0[j].talk = new String(dat, pos, len);
				pos += len;
				
				sd.talk_0[j].script_count = Utils.getInt(dat, pos);
				pos += 4;
				sd.talk_0[j].script = new SD_Script[sd.talk_0[j].script_count];
				for(int k=0;k<sd.talk_0[j].script_count;k++){
					sd.talk_0[j].script[k] = new SD_Script();
					SD_Script.InsertScript(sd.talk_0[j].script[k], dat, pos);
					pos += 12;
				}
			}
			sd.talk_1_count = Utils.getInt(dat, pos);
			pos += 4;
			sd.talk_1 = new SD_Talk[sd.talk_1_count];
			
			for(int j=0;j<sd.talk_1_count;j++){
				sd.talk_1[j] = new SD_Talk();
				sd.talk_1[j].num = Utils.getInt(dat, pos);
				pos += 4;
				sd.talk_1[j].param0 = Utils.getInt(dat, pos);
				pos += 4;
				sd.talk_1[j].param1 = Utils.getInt(dat, pos);
				pos += 4;
				len = Utils.getInt(dat, pos);
				pos += 4;
				sd.talk_1[j].talk = new String(dat, pos, len);
				pos += len;
				
				sd.talk_1[j].script_count = Utils.getInt(dat, pos);
				pos += 4;
				sd.talk_1[j].script = new SD_Script[sd.talk_1[j].script_count];
				for(int k=0;k<sd.talk_1[j].script_count;k++){
					sd.talk_1[j].script[k] = new SD_Script();
					SD_Script.InsertScript(sd.talk_1[j].script[k], dat, pos);
					pos += 12;
				}
			}
			
			// Runs once per stage, only after all its scripts and talks are parsed.
			StageData.GetStageUnitCount(sd);
		}
	}
	
	/**
	 * Uses the same record layout as LoadStageData but writes to HISTORY_STAGE, and it leaves
	 * mydata untouched. History chapters hold five stages, so 23 stages give 4 chapters.
	 */
	private void LoadHistoryStageData(byte[] dat){
		int pos = 0;
		int count = Utils.getInt(dat, pos);
		GameMain.HistoryStageMaxCount = count;
		pos += 4;
		GameMain.HistoryChapterMaxCount = count/5;
		
		GameMain.HISTORY_STAGE = new StageData[count];

		StageData.MakeClass(GameMain.HISTORY_STAGE);
		
		for(int i=0;i<count;i++){
			StageData sd = GameMain.HISTORY_STAGE[i];
			
			int len = Utils.getInt(dat, pos);
			pos += 4;
			sd.name = new String(dat, pos, len);
			pos += len;
			sd.environment = Utils.getInt(dat, pos);
			pos += 4;
			sd.main_mission = Utils.getInt(dat, pos);
			pos += 4;
			sd.main_mission_count = Utils.getInt(dat, pos);
			pos += 4;
			sd.main_mission_time = Utils.getInt(dat, pos);
			pos += 4;
			sd.clear_gold = Utils.getInt(dat, pos);
			pos += 4;
			sd.clear_exp = Utils.getInt(dat, pos);
			pos += 4;
			
			
			sd.sub_mission_count = Utils.getInt(dat, pos);
			pos += 4;
			sd.sub_mission = new SD_SubMission[sd.sub_mission_count];
			
			for(int j=0;j<sd.sub_mission_count;j++){
				sd.sub_mission[j] = new SD_SubMission();
				sd.sub_mission[j].num = Utils.getInt(dat, pos);
				pos += 4;
				sd.sub_mission[j].count = Utils.getInt(dat, pos);
				pos += 4;
				sd.sub_mission[j].reword_type = Utils.getInt(dat, pos);
				pos += 4;
				sd.sub_mission[j].reword_data = Utils.getInt(dat, pos);
				pos += 4;
			}
			sd.s_main_count = Utils.getInt(dat, pos);
			pos += 4;
			sd.s_main = new SD_Script[sd.s_main_count];
			
			for(int j=0;j<sd.s_main_count;j++){
				sd.s_main[j] = new SD_Script();
				SD_Script.InsertScript(sd.s_main[j], dat, pos);
				pos += 12;
			}
			sd.event_count = Utils.getInt(dat, pos);
			pos += 4;
			sd.event = new SD_Event[sd.event_count];
			
			for(int j=0;j<sd.event_count;j++){
				sd.event[j] = new SD_Event();
				sd.event[j].num = Utils.getInt(dat, pos);
				pos += 4;
				sd.event[j].script_count = Utils.getInt(dat, pos);
				pos += 4;
				sd.event[j].script = new SD_Script[sd.event[j].script_count];
				for(int k=0;k<sd.event[j].script_count;k++){
					sd.event[j].script[k] = new SD_Script();
					SD_Script.InsertScript(sd.event[j].script[k], dat, pos);
					pos += 12;
				}
			}
			sd.talk_0_count = Utils.getInt(dat, pos);
			pos += 4;
			sd.talk_0 = new SD_Talk[sd.talk_0_count];
			
			for(int j=0;j<sd.talk_0_count;j++){
				sd.talk_0[j] = new SD_Talk();
				sd.talk_0[j].num = Utils.getInt(dat, pos);
				pos += 4;
				sd.talk_0[j].param0 = Utils.getInt(dat, pos);
				pos += 4;
				len = Utils.getInt(dat, pos);
				pos += 4;
				sd.talk_0[j].talk = new String(dat, pos, len);
				pos += len;
				
				sd.talk_0[j].script_count = Utils.getInt(dat, pos);
				pos += 4;
				sd.talk_0[j].script = new SD_Script[sd.talk_0[j].script_count];
				for(int k=0;k<sd.talk_0[j].script_count;k++){
					sd.talk_0[j].script[k] = new SD_Script();
					SD_Script.InsertScript(sd.talk_0[j].script[k], dat, pos);
					pos += 12;
				}
			}
			sd.talk_1_count = Utils.getInt(dat, pos);
			pos += 4;
			sd.talk_1 = new SD_Talk[sd.talk_1_count];
			
			for(int j=0;j<sd.talk_1_count;j++){
				sd.talk_1[j] = new SD_Talk();
				sd.talk_1[j].num = Utils.getInt(dat, pos);
				pos += 4;
				sd.talk_1[j].param0 = Utils.getInt(dat, pos);
				pos += 4;
				sd.talk_1[j].param1 = Utils.getInt(dat, pos);
				pos += 4;
				len = Utils.getInt(dat, pos);
				pos += 4;
				sd.talk_1[j].talk = new String(dat, pos, len);
				pos += len;
				
				sd.talk_1[j].script_count = Utils.getInt(dat, pos);
				pos += 4;
				sd.talk_1[j].script = new SD_Script[sd.talk_1[j].script_count];
				for(int k=0;k<sd.talk_1[j].script_count;k++){
					sd.talk_1[j].script[k] = new SD_Script();
					SD_Script.InsertScript(sd.talk_1[j].script[k], dat, pos);
					pos += 12;
				}
			}
			
			StageData.GetStageUnitCount(sd);
		}
	}
	
	
	
	
	/**
	 * LoadFXGData parses the image-layout header into fxg and returns the offset just past it,
	 * where the path table begins. Only the first frame's images are sorted by imgnum: 0 gives a
	 * castle, 1 a flag, and any other value a road piece. The castle, flag and road arrays are
	 * indexed by running counters, so MapData must provide enough pre-built elements.
	 */
	public void LoadMapPos(byte[] dat){
		

		GameMain.MData = new MapData();
		
		FXGStack fxg = new FXGStack();
		int pos = ImageLoader.LoadFXGData(fxg, dat);
		for(int i=0;i<fxg.fd[0].imgcount;i++){

			FXGImageData id = fxg.fd[0].id[i];
			switch(id.imgnum){
			case 0:
				// x and y hold the layout position plus its offset, while sx and sy keep the raw
				// position alone.
				GameMain.MData.castle[GameMain.MData.castlecount].x = id.x+id.sx;
				GameMain.MData.castle[GameMain.MData.castlecount].y = id.y+id.sy;
				GameMain.MData.castle[GameMain.MData.castlecount].sx = id.x;
				GameMain.MData.castle[GameMain.MData.castlecount].sy = id.y;
				// Castle image numbers cycle through 9 to 15 in load order: the first castle gets
				// 9, the eighth wraps back to 9, and the tenth gets 11.
				GameMain.MData.castle[GameMain.MData.castlecount].imgnum = GameMain.MData.castlecount%7+9;
				GameMain.MData.castlecount++;
				break;
			case 1:

				// Flags are placed at the image's position plus a fixed offset of 43 and 70.
				GameMain.MData.flag[GameMain.MData.flagcount].x = id.x+id.sx+43;
				GameMain.MData.flag[GameMain.MData.flagcount].y = id.y+id.sy+70;
				
				GameMain.MData.flagcount++;
				break;
			default:

				GameMain.MData.road[GameMain.MData.roadcount].x = id.x+id.sx;
				GameMain.MData.road[GameMain.MData.roadcount].y = id.y+id.sy;
				GameMain.MData.road[GameMain.MData.roadcount].imgnum = id.imgnum;
				
				GameMain.MData.roadcount++;
				break;
			}
		}

		// Each path is a float length, a point count, then that many x,y float pairs of 8 bytes
		// each.
		int totalPath = Utils.getInt(dat, pos);
		pos += 4;
		GameMain.MData.path = new PathData[totalPath];
		GameMain.MData.pathcount = totalPath;
		
		for(int i=0;i<totalPath;i++){
			GameMain.MData.path[i] = new PathData();
			GameMain.MData.path[i].length = Utils.getFloat(dat, pos);
			pos += 4;
			GameMain.MData.path[i].count = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.MData.path[i].pos = new PosData[GameMain.MData.path[i].count];
			// MakeClass fills the point array before the loop assigns coordinates into its
			// elements.
			PosData.MakeClass(GameMain.MData.path[i].pos);
			
			for(int j=0;j<GameMain.MData.path[i].count;j++){
				GameMain.MData.path[i].pos[j].x = Utils.getFloat(dat, pos);
				pos += 4;
				GameMain.MData.path[i].pos[j].y = Utils.getFloat(dat, pos);
				pos += 4;
			}
			
		}
		

		GameMain.MData.img[0] = new ImgStack();
		// Eight bytes sit between the path table and the map's image stack.
		pos += 8;
		ImageLoader.LoadImgStackArray(GameMain.MData.img[0], dat, pos);
		
	}

	/**
	 * Each king is a name, two interleaved groups of ten ints (80 bytes), the Explanation and
	 * Special strings, Camp, and five skipped ints. That totals 116 bytes plus the three string
	 * lengths.
	 */
	public void LoadKing(byte[] dat){

		int pos = 0;
		GameMain.totalKingCount = Utils.getInt(dat, pos);
		pos += 4;
		GameMain.KData = new KingData[GameMain.totalKingCount];
		for(int i=0;i<GameMain.totalKingCount;i++){
			GameMain.KData[i] = new KingData();
			int len = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.KData[i].Name = new String(dat, pos, len);
			pos += len;
			
			// Fields are interleaved by index: all ten fields for index 0 come first, then all ten
			// for index 1. Reading field by field instead would misassign every value.
			for(int j=0;j<2;j++){
				GameMain.KData[i].Price[j] = Utils.getInt(dat, pos);
			pos += 4;
				GameMain.KData[i].OpenTerms[j] = Utils.getInt(dat, pos);
			pos += 4;
				GameMain.KData[i].ArrowAtt[j] = Utils.getInt(dat, pos);
			pos += 4;
				GameMain.KData[i].PlusDmg[j] = Utils.getInt(dat, pos);
			pos += 4;
				GameMain.KData[i].Food[j] = Utils.getInt(dat, pos);
			pos += 4;
				GameMain.KData[i].FoodPlus[j] = Utils.getInt(dat, pos);
			pos += 4;
				GameMain.KData[i].GateHP[j] = Utils.getInt(dat, pos);
			pos += 4;
				GameMain.KData[i].GateHPPlus[j] = Utils.getInt(dat, pos);
			pos += 4;
				GameMain.KData[i].SkillGet[j] = Utils.getInt(dat, pos);
			pos += 4;
				GameMain.KData[i].SkillTime[j] = Utils.getInt(dat, pos);
			pos += 4;
			}

			len = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.KData[i].Explanation = new String(dat, pos, len);
			pos += len;
			
			len = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.KData[i].Special = new String(dat, pos, len);
			pos += len;
			
			GameMain.KData[i].Camp = Utils.getInt(dat, pos);
			pos += 4;
			
			// Skips the last 20 bytes of each king record.
			for(int j=0;j<5;j++){
				pos += 4;
			}
		}

	}
	
	/**
	 * The count header is read only while totalGeneralCount is 0, that is, from the first file.
	 * Every later grade file has its header skipped and is parsed as if it holds that same number
	 * of generals.
	 */
	public void LoadGeneral(byte[] dat,int grade){
		
		int pos = 0;
		if(GameMain.totalGeneralCount == 0){
			GameMain.totalGeneralCount = Utils.getInt(dat, pos);
			
			GameMain.GData = new GeneralData[GameMain.MAX_GENERAL_GRADE][GameMain.totalGeneralCount];
			GameMain.GDataAttFrameCount = new int[GameMain.totalGeneralCount];
			GameMain.GDataAttFrame = new int[GameMain.totalGeneralCount][10][2];
			GameMain.GDataSkillFrameCount = new int[GameMain.totalGeneralCount];
			GameMain.GDataSkillFrame = new int[GameMain.totalGeneralCount][30][4];
			
			Utils.SetArray(GameMain.GDataAttFrameCount, 0);
			Utils.SetArray(GameMain.GDataSkillFrameCount, 0);
		}
		pos += 4;

		for(int i=0;i<GameMain.totalGeneralCount;i++){
			GameMain.GData[grade][i] = new GeneralData();
			GeneralData gdat = GameMain.GData[grade][i];
			
			// This first length-prefixed string is skipped entirely, and only the second one
			// becomes Name.
			int len = Utils.getInt(dat, pos);
			pos += 4;
			
			pos += len;
			
			len = Utils.getInt(dat, pos);
			pos += 4;
			gdat.Name = new String(dat, pos, len);
			pos += len;
			
			// When a name longer than two characters starts with the STR_SOURCECOM003 message
			// text, NameType becomes 1. The literal prefix and its trailing space are then
			// removed, and replace removes every occurrence, not only the leading one.
			if(gdat.Name.length() > 2){
				if(gdat.Name.substring(0, 3).compareTo(Messages.getString("STR_SOURCECOM003")) == 0){
					gdat.NameType = 1;
					gdat.Name = gdat.Name.replace("영웅 ", "");
				}
			}
			
			
			gdat.Gender = Utils.getInt(dat, pos);
			pos += 4;
			gdat.Camp = Utils.getInt(dat, pos);
			pos += 4;
			gdat.AttKind = Utils.getInt(dat, pos);
			pos += 4;
			gdat.MaxLevel = Utils.getInt(dat, pos);
			pos += 4;
			gdat.NextGeneralNum = Utils.getInt(dat, pos);
			pos += 4;
			gdat.InsertDelay = Utils.getInt(dat, pos);
			pos += 4;
			gdat.PassiveLevel = Utils.getInt(dat, pos);
			pos += 4;
			gdat.KnockBackReg = Utils.getInt(dat, pos);
			pos += 4;

			gdat.OpenGem = Utils.getInt(dat, pos);
			pos += 4;
			
			gdat.OpenGold = Utils.getInt(dat, pos);
			pos += 4;
			gdat.Att = Utils.getInt(dat, pos);
			pos += 4;
			gdat.AttUp = Utils.getInt(dat, pos);
			pos += 4;
			gdat.AttDelay = Utils.getInt(dat, pos);
			pos += 4;
			gdat.AttRange = Utils.getInt(dat, pos);
			pos += 4;
			
			gdat.AttRangeRan = Utils.getInt(dat, pos);
			pos += 4;
			gdat.MissileNum = Utils.getInt(dat, pos);
			pos += 4;
			gdat.MissileSpeed = Utils.getInt(dat, pos);
			pos += 4;
			gdat.ShotFrame[0] = Utils.getInt(dat, pos);
			pos += 4;
			gdat.ShotFrame[1] = Utils.getInt(dat, pos);
			pos += 4;
			gdat.ShotFrame[2] = Utils.getInt(dat, pos);
			pos += 4;
			gdat.Hp = Utils.getInt(dat, pos);
			pos += 4;
			gdat.HpUp = Utils.getInt(dat, pos);
			pos += 4;
			gdat.MoveSpeed[0] = Utils.getInt(dat, pos);
			pos += 4;
			gdat.MoveSpeed[1] = Utils.getInt(dat, pos);
			pos += 4;
			gdat.Style = Utils.getInt(dat, pos);
			pos += 4;
			gdat.SndNum = Utils.getInt(dat, pos);
			pos += 4;
			
			// One int between SndNum and PassiveValue1 is skipped.
			pos += 4;

			gdat.PassiveValue1 = Utils.getInt(dat, pos);
			pos += 4;
			gdat.ThumbnailNum = Utils.getInt(dat, pos);
			pos += 4;
			gdat.LoadingFXGFrame = Utils.getInt(dat, pos);
			pos += 4;
			gdat.Passive[0] = Utils.getInt(dat, pos);
			pos += 4;
			
			gdat.PassivePlus[0] = Utils.getInt(dat, pos);
			pos += 4;
			gdat.PassivePlus[1] = Utils.getInt(dat, pos);
			pos += 4;
			gdat.SkillAtt = Utils.getInt(dat, pos);
			pos += 4;
			gdat.SkillDelay = Utils.getInt(dat, pos);
			pos += 4;
			gdat.SkillLevel = Utils.getInt(dat, pos);
			pos += 4;
			// This field is stored as a 4-byte float rather than an int.
			gdat.SkillAttPlus = Utils.getFloat(dat, pos);
			pos += 4;
			gdat.HeadImgNum = Utils.getInt(dat, pos);
			pos += 4;

			gdat.PassiveType = Utils.getInt(dat, pos);
			pos += 4;
			gdat.PassiveValue = Utils.getInt(dat, pos);
			pos += 4;
			
			len = Utils.getInt(dat, pos);
			pos += 4;
			
			String str = new String(dat, pos, len);
			pos += len;
			
			// The skill text is split at each "$e" marker. Every marker closes a segment from
			// LastSx up to the '$', and scanning resumes after the marker. For "AB$eCD$e" this
			// gives SkillExplan[0]="AB" and [1]="CD"; text after the last marker is not stored,
			// and SkillExplan needs room for one slot per marker.
			int num=0;
			int LastSx=0;
			for(int j=0;j<str.length();j++){
				if(str.charAt(j) == '$' && str.charAt(j+1) == 'e'){
					gdat.SkillExplan[num] = str.substring(LastSx, j-LastSx+LastSx);
					num++;
					j+=2;
					LastSx = j;
				}
			}
			
			gdat.WalkStartFrame = Utils.getInt(dat, pos);
			pos += 4;
			gdat.WalkEndFrame = Utils.getInt(dat, pos);
			pos += 4;
			gdat.AttStartFrame = Utils.getInt(dat, pos);
			pos += 4;
			gdat.AttEndFrame = Utils.getInt(dat, pos);
			pos += 4;
			gdat.SkillStartFrame = Utils.getInt(dat, pos);
			pos += 4;
			gdat.SkillEndFrame = Utils.getInt(dat, pos);
			pos += 4;
			gdat.DieStartFrame = Utils.getInt(dat, pos);
			pos += 4;
			gdat.DieEndFrame = Utils.getInt(dat, pos);
			pos += 4;
			gdat.DieOneFrame = Utils.getInt(dat, pos);
			pos += 4;
			
			
			// A frame count of 0 or less leaves GFrame unset and reads no frame records.
			len = Utils.getInt(dat, pos);
			pos += 4; 
			if(len > 0){
				gdat.GFrame = new GeneralFrame[len];
				boolean isFrameCheck=false;
				// The shared attack and skill frame tables are built only while general i has no
				// attack entries yet, so normally from the first grade that has frames. If every
				// ShotFrame is negative and no attack frame turns up, the count stays 0 and the
				// next grade rebuilds the tables.
				if(GameMain.GDataAttFrameCount[i] <= 0){
					isFrameCheck=true;

					GameMain.GDataAttFrameCount[i] = 0;
					GameMain.GDataSkillFrameCount[i] = 0;
					// The count starts at the number of ShotFrame values that are 0 or more, so
					// attack frames found below are appended after those slots. For example,
					// ShotFrame {5,-1,8} starts at 2, and the first attack frame lands in slot 2.
					if(gdat.ShotFrame[0] >= 0){
						GameMain.GDataAttFrameCount[i]++;
					}
					if(gdat.ShotFrame[1] >= 0){
						GameMain.GDataAttFrameCount[i]++;
					}
					if(gdat.ShotFrame[2] >= 0){
						GameMain.GDataAttFrameCount[i]++;
					}
					
				}
				for(int j=0;j<len;j++){
					gdat.GFrame[j] = new GeneralFrame();
					gdat.GFrame[j].AttType = Utils.getInt(dat, pos);
					pos += 4;

					
					// In frame 0 the second int is the general's RangeWid, not an x, so
					// GFrame[0].x keeps its initial value.
					if(j==0){
						gdat.RangeWid = Utils.getInt(dat, pos);
						pos += 4;

					}else{
						gdat.GFrame[j].x = Utils.getInt(dat, pos);
						pos+= 4;
					}
					gdat.GFrame[j].w = Utils.getInt(dat, pos);
					pos+= 4;
					
					if(isFrameCheck){
						if(gdat.GFrame[j].AttType != 0){
						
							// A frame with a nonzero AttType goes to the attack table when it lies
							// in the attack range, otherwise to the skill table (with x and w)
							// when it lies in the skill range. Frames in neither range are not
							// indexed, and the attack range wins where the two ranges overlap.
							if(j>=gdat.AttStartFrame && j<=gdat.AttEndFrame){
								GameMain.GDataAttFrame[i][GameMain.GDataAttFrameCount[i]][0] = j;
								GameMain.GDataAttFrame[i][GameMain.GDataAttFrameCount[i]][1] = gdat.GFrame[j].AttType;
								GameMain.GDataAttFrameCount[i]++;

							}else if(j>=gdat.SkillStartFrame && j<=gdat.SkillEndFrame){
								GameMain.GDataSkillFrame[i][GameMain.GDataSkillFrameCount[i]][0] = j;
								GameMain.GDataSkillFrame[i][GameMain.GDataSkillFrameCount[i]][1] = gdat.GFrame[j].AttType;
								GameMain.GDataSkillFrame[i][GameMain.GDataSkillFrameCount[i]][2] = (int) gdat.GFrame[j].x;
								GameMain.GDataSkillFrame[i][GameMain.GDataSkillFrameCount[i]][3] = (int) gdat.GFrame[j].w;
								GameMain.GDataSkillFrameCount[i]++;
							}
						}
					}
				}
			}
			
			len = Utils.getInt(dat, pos);
			pos += 4;
			gdat.SkillName = new String(dat, pos, len);
			pos += len;
			gdat.FDANum = Utils.getInt(dat, pos);
			pos += 4;
			// The last 16 bytes of each general record are skipped.
			pos += 16;
			
		}
	}
	
	/**
	 * Rebuilds the soldier tables from scratch, including the per-grade index lists of up to 20
	 * soldiers each. Up to SndNum, the 4-byte slots line up with a general record's, but the
	 * soldier parser keeps only some of them.
	 */
	public void LoadSoldier(byte[] dat){
		int pos = 0;
		GameMain.totalSoldierCount = Utils.getInt(dat, pos);
		pos += 4;

		GameMain.SData = new GeneralData[GameMain.totalSoldierCount];
		GameMain.SDataAttFrameCount = new int[GameMain.totalSoldierCount];
		GameMain.SDataAttFrame = new int[GameMain.totalSoldierCount][30][2];
		GameMain.SoldierKindDataCount = new int[3];
		GameMain.SoldierKindDataCount[0] = GameMain.SoldierKindDataCount[1] = GameMain.SoldierKindDataCount[2] =0;
		GameMain.SoldierKindData = new int[3][20];
		
		for(int i=0;i<GameMain.totalSoldierCount;i++){
			GameMain.SData[i] = new GeneralData();
			
			int len = Utils.getInt(dat, pos);
			pos += 4;
			pos += len;
			
			len = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.SData[i].Name = new String(dat, pos, len);
			pos += len;
			
			int Grade = Utils.getInt(dat, pos);
			pos += 4;
			// A grade below 3 appends this soldier's index to that grade's list. For example,
			// soldier 2 with grade 1 goes into row 1 at the next free position.
			if(Grade < 3){
				GameMain.SoldierKindData[Grade][GameMain.SoldierKindDataCount[Grade]] = i;
				GameMain.SoldierKindDataCount[Grade]++;
			}
			
			// AttKind is not read from the file: it is 1 for grades 1, 8 and 9, and 0 otherwise.
			if(Grade == 1 || Grade == 8 || Grade == 9){
				GameMain.SData[i].AttKind = 1;
			}else{
				GameMain.SData[i].AttKind = 0;
			}
				
			pos += 4;
			
			pos += 4;
			// Food sits in the slot where a general record keeps MaxLevel.
			GameMain.SData[i].Food = Utils.getInt(dat, pos);
			pos += 4;
			
			pos += 4;
			GameMain.SData[i].InsertDelay = Utils.getInt(dat, pos);
			pos += 4;
			
			pos += 4;
			GameMain.SData[i].KnockBackReg = Utils.getInt(dat, pos);
			pos += 4;
			
			pos += 4;
			pos += 4;
			
			GameMain.SData[i].Att = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.SData[i].AttUp = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.SData[i].AttDelay = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.SData[i].AttRange = Utils.getInt(dat, pos);
			pos += 4;
			
			GameMain.SData[i].AttRangeRan = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.SData[i].MissileNum = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.SData[i].MissileSpeed = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.SData[i].ShotFrame[0] = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.SData[i].ShotFrame[1] = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.SData[i].ShotFrame[2] = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.SData[i].Hp = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.SData[i].HpUp = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.SData[i].MoveSpeed[0] = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.SData[i].MoveSpeed[1] = Utils.getInt(dat, pos);
			pos += 4;
			pos += 4;
			GameMain.SData[i].SndNum = Utils.getInt(dat, pos);
			pos += 4;
			
			// From here the layout diverges from a general record: 28 bytes are skipped before
			// Passive[0], and 12 more before HeadImgNum.
			pos += 16;
			
			pos += 4;
			pos += 4;
			pos += 4;
			
			
			
			GameMain.SData[i].Passive[0] = Utils.getInt(dat, pos);
			pos += 4;
			pos += 4;
			pos += 4;
			pos += 4;
			
			
			GameMain.SData[i].HeadImgNum = Utils.getInt(dat, pos);
			pos += 4;
			pos += 4;
			pos += 4;
			
			len = Utils.getInt(dat, pos);
			pos += 4;
			
			String str = new String(dat, pos, len);
			pos += len;
			
			for(int j=0;j<str.length();j++){
				if(str.charAt(j) == '$' && str.charAt(j+1) == 'e'){
					j+=4;
				}
			}
			
			GameMain.SData[i].WalkStartFrame = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.SData[i].WalkEndFrame = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.SData[i].AttStartFrame = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.SData[i].AttEndFrame = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.SData[i].SkillStartFrame = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.SData[i].SkillEndFrame = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.SData[i].DieStartFrame = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.SData[i].DieEndFrame = Utils.getInt(dat, pos);
			pos += 4;
			GameMain.SData[i].DieOneFrame = Utils.getInt(dat, pos);
			pos += 4;
			
			
			len = Utils.getInt(dat, pos);
			pos += 4; 

			// Unlike for generals, every frame with a nonzero AttType is indexed as an attack
			// frame, whatever its range. The count restarts at 0 for each soldier, and each table
			// row has 30 entries.
			GameMain.SData[i].GFrame = new GeneralFrame[len];
			GameMain.SDataAttFrameCount[i] = 0;
				
			for(int j=0;j<len;j++){
				GameMain.SData[i].GFrame[j] = new GeneralFrame();
				GameMain.SData[i].GFrame[j].AttType = Utils.getInt(dat, pos);
				pos += 4;

				if(GameMain.SData[i].GFrame[j].AttType != 0){
					GameMain.SDataAttFrame[i][GameMain.SDataAttFrameCount[i]][0] = j;
					GameMain.SDataAttFrame[i][GameMain.SDataAttFrameCount[i]][1] = GameMain.SData[i].GFrame[j].AttType;
					GameMain.SDataAttFrameCount[i]++;
				}
				
				// As with generals, frame 0 carries RangeWid in place of an x.
				if(j==0){
					GameMain.SData[i].RangeWid = Utils.getInt(dat, pos);
					pos += 4;

				}else{
					GameMain.SData[i].GFrame[j].x = Utils.getInt(dat, pos);
					pos+= 4;
				}
				GameMain.SData[i].GFrame[j].w = Utils.getInt(dat, pos);
				pos+= 4;
			}
			
			// The skill name string is skipped, then FDANum is read and 16 trailing bytes are
			// skipped.
			len = Utils.getInt(dat, pos);
			pos += 4;
			pos += len;
			GameMain.SData[i].FDANum = Utils.getInt(dat, pos);
			pos += 4;
			pos += 16;
		}		
	}
	
	/**
	 * Layout: a time string, converted by GetTime_Long into showLimitTime (which the constructor
	 * compares with currentTimeMillis), then showType, showTerm, a button count, and the buttons.
	 * Each button is x and y ints stored as floats, an action type and an action string, so it
	 * takes 16 bytes plus the string length. A count of 0 gives empty button arrays.
	 */
	private void LoadEventPopup(byte[] dat,EventPopup epop){
		int pos = 0;

		int len = Utils.getInt(dat, pos);
		pos += 4;
		String str = new String(dat, pos, len);
		pos += len;
		epop.showLimitTime = Utils.GetTime_Long(str);
		epop.showType = Utils.getInt(dat, pos);
		pos += 4;
		epop.showTerm = Utils.getInt(dat, pos);
		pos += 4;
		epop.butCount = Utils.getInt(dat, pos);
		pos += 4;
		epop.butXY = new float[epop.butCount][2];
		epop.butActionType = new int[epop.butCount];
		epop.butAction = new String[epop.butCount];
		for(int i=0;i<epop.butCount;i++){
			epop.butXY[i][0] = Utils.getInt(dat, pos);
			pos += 4;
			epop.butXY[i][1] = Utils.getInt(dat, pos);
			pos += 4;
			epop.butActionType[i] = Utils.getInt(dat, pos);
			pos += 4;
			len = Utils.getInt(dat, pos);
			pos += 4;
			epop.butAction[i] = new String(dat, pos, len);
			pos += len;
		}
		Utils.getInt(dat, pos);
		pos += 4;

		// Together with the int read just above, 12 bytes separate the last button from the image
		// stack data, which is parsed from this offset.
		pos += 8;
		epop.img = new ImgStack();
		ImageLoader.LoadImgStackArray(epop.img, dat, pos);

	}
	
	
}
