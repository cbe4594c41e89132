/*
 * Loads a tabbed event popup's layout from binary data files and keeps its condition values in
 * step with the player's data. Load fills the static ListData from the tab table, appends image
 * stacks to img from the ids file, and then adds one GroupTab per slice file. The slice files must
 * come after the ids file, because Main-region items fetch their stack from img by idaTab.
 * BindData copies player fields into condition entries reached through ActionItemRect.ACTION, and
 * Process uses those values to set IsHighLight. The navigation helpers walk the tabs in the
 * HashMap's iteration order and call GroupTab.Process on each tab to refresh its Enable flag
 * before testing it.
 */
package com.landetix.sd3.menu;

import com.landetix.image.ImageLoader;
import com.landetix.image.ImageRect;
import com.landetix.image.ImgStack;
import com.landetix.image.Rect;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.string.Messages;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class EventGroupPopup {
	/**
	 * Any DATA_GRID setter sets this to true when it changes a stored value; nothing in this class
	 * sets it back to false.
	 */
	public static boolean UpdateData = false;
	GameMain gMain;
	/**
	 * Image stacks in the order the ids file lists them; items pick one by its position (idaTab),
	 * so the order must match the data.
	 */
	public Vector<ImgStack> img;
	/**
	 * Tabs keyed by the integer each slice file stores after its header; the navigation methods
	 * take their order from this map's iteration order, not from the keys.
	 */
	public HashMap<Integer, GroupTab> tab;
	/**
	 * Condition values keyed by the index stored in the data files. The field is static and each
	 * constructor replaces it, so every instance shares the most recently created table.
	 */
	public static HashMap<Integer, DATA_GRID> ListData;
	/**
	 * Written by Process: true when some tab's highlight group ended on a failing compare.
	 */
	public static boolean IsHighLight = false;
	public int currentTab = 0;
	public static String CurrentAction;
	/**
	 * Starts true in the constructor and stays true until Load finishes, so a caller can tell
	 * whether the tabs are ready.
	 */
	public boolean isLoading;

	public EventGroupPopup(GameMain gmain) {
		this.gMain = gmain;
		img = new Vector<>();
		tab = new HashMap<>();
		ListData = new HashMap<>();
		isLoading = true;
	}

	/**
	 * Pushes player counters and reward flags into the condition entries that Compare reads. Most
	 * targets are null-checked because an action may have no bound entry. A reward array is copied
	 * only when it is long enough for every index used. For example, use_ruby_reward must have
	 * length 9 or more to fill COMPLETE_01..09 from indexes 0..8. The setters raise UpdateData
	 * only when a value differs, so repeated calls with unchanged data leave it alone.
	 */
	public void BindData() {
		if (ActionItemRect.ACTION.RUBY_EVENT_USE_MILEGE.get() != null)
			ActionItemRect.ACTION.RUBY_EVENT_USE_MILEGE.get().setIntValue(gMain.mydata.use_ruby_mileage);

		if (gMain.mydata.use_ruby_reward != null && gMain.mydata.use_ruby_reward.length > 8) {
			if (ActionItemRect.ACTION.RUBY_EVENT_USE_COMPLETE_01.get() != null)
				ActionItemRect.ACTION.RUBY_EVENT_USE_COMPLETE_01.get().setIntValue(gMain.mydata.use_ruby_reward[0]);
			if (ActionItemRect.ACTION.RUBY_EVENT_USE_COMPLETE_02.get() != null)
				ActionItemRect.ACTION.RUBY_EVENT_USE_COMPLETE_02.get().setIntValue(gMain.mydata.use_ruby_reward[1]);
			if (ActionItemRect.ACTION.RUBY_EVENT_USE_COMPLETE_03.get() != null)
				ActionItemRect.ACTION.RUBY_EVENT_USE_COMPLETE_03.get().setIntValue(gMain.mydata.use_ruby_reward[2]);
			if (ActionItemRect.ACTION.RUBY_EVENT_USE_COMPLETE_04.get() != null)
				ActionItemRect.ACTION.RUBY_EVENT_USE_COMPLETE_04.get().setIntValue(gMain.mydata.use_ruby_reward[3]);
			if (ActionItemRect.ACTION.RUBY_EVENT_USE_COMPLETE_05.get() != null)
				ActionItemRect.ACTION.RUBY_EVENT_USE_COMPLETE_05.get().setIntValue(gMain.mydata.use_ruby_reward[4]);
			if (ActionItemRect.ACTION.RUBY_EVENT_USE_COMPLETE_06.get() != null)
				ActionItemRect.ACTION.RUBY_EVENT_USE_COMPLETE_06.get().setIntValue(gMain.mydata.use_ruby_reward[5]);
			if (ActionItemRect.ACTION.RUBY_EVENT_USE_COMPLETE_07.get() != null)
				ActionItemRect.ACTION.RUBY_EVENT_USE_COMPLETE_07.get().setIntValue(gMain.mydata.use_ruby_reward[6]);
			if (ActionItemRect.ACTION.RUBY_EVENT_USE_COMPLETE_08.get() != null)
				ActionItemRect.ACTION.RUBY_EVENT_USE_COMPLETE_08.get().setIntValue(gMain.mydata.use_ruby_reward[7]);
			if (ActionItemRect.ACTION.RUBY_EVENT_USE_COMPLETE_09.get() != null)
				ActionItemRect.ACTION.RUBY_EVENT_USE_COMPLETE_09.get().setIntValue(gMain.mydata.use_ruby_reward[8]);
		}

		int level = 0;
		// Picks the level slot selected by KingType; KingType must be a valid index into
		// King_Level.
		level = gMain.mydata.King_Level[gMain.mydata.KingType];

		if (ActionItemRect.ACTION.LEVEL_PACKAGE_MY_LEVEL.get() != null)
			ActionItemRect.ACTION.LEVEL_PACKAGE_MY_LEVEL.get().setIntValue(level);

		if (ActionItemRect.ACTION.LEVEL_PACKAGE_IS_BUY.get() != null)
			ActionItemRect.ACTION.LEVEL_PACKAGE_IS_BUY.get().setIntValue(gMain.mydata.growth_package);

		// A length above 5 guarantees indexes 0..5 for COMPLETE_01..06.
		if (gMain.mydata.growth_reward != null && gMain.mydata.growth_reward.length > 5) {
			if (ActionItemRect.ACTION.LEVEL_PACKAGE_COMPLETE_01.get() != null)
				ActionItemRect.ACTION.LEVEL_PACKAGE_COMPLETE_01.get().setIntValue(gMain.mydata.growth_reward[0]);
			if (ActionItemRect.ACTION.LEVEL_PACKAGE_COMPLETE_02.get() != null)
				ActionItemRect.ACTION.LEVEL_PACKAGE_COMPLETE_02.get().setIntValue(gMain.mydata.growth_reward[1]);
			if (ActionItemRect.ACTION.LEVEL_PACKAGE_COMPLETE_03.get() != null)
				ActionItemRect.ACTION.LEVEL_PACKAGE_COMPLETE_03.get().setIntValue(gMain.mydata.growth_reward[2]);
			if (ActionItemRect.ACTION.LEVEL_PACKAGE_COMPLETE_04.get() != null)
				ActionItemRect.ACTION.LEVEL_PACKAGE_COMPLETE_04.get().setIntValue(gMain.mydata.growth_reward[3]);
			if (ActionItemRect.ACTION.LEVEL_PACKAGE_COMPLETE_05.get() != null)
				ActionItemRect.ACTION.LEVEL_PACKAGE_COMPLETE_05.get().setIntValue(gMain.mydata.growth_reward[4]);
			if (ActionItemRect.ACTION.LEVEL_PACKAGE_COMPLETE_06.get() != null)
				ActionItemRect.ACTION.LEVEL_PACKAGE_COMPLETE_06.get().setIntValue(gMain.mydata.growth_reward[5]);
		}

		// Bonus rewards go to COMPLETE_11..16; the array again needs at least six entries.
		if (gMain.mydata.growth_bonus_reward != null && gMain.mydata.growth_bonus_reward.length > 5) {
			if (ActionItemRect.ACTION.LEVEL_PACKAGE_COMPLETE_11.get() != null)
				ActionItemRect.ACTION.LEVEL_PACKAGE_COMPLETE_11.get().setIntValue(gMain.mydata.growth_bonus_reward[0]);
			if (ActionItemRect.ACTION.LEVEL_PACKAGE_COMPLETE_12.get() != null)
				ActionItemRect.ACTION.LEVEL_PACKAGE_COMPLETE_12.get().setIntValue(gMain.mydata.growth_bonus_reward[1]);
			if (ActionItemRect.ACTION.LEVEL_PACKAGE_COMPLETE_13.get() != null)
				ActionItemRect.ACTION.LEVEL_PACKAGE_COMPLETE_13.get().setIntValue(gMain.mydata.growth_bonus_reward[2]);
			if (ActionItemRect.ACTION.LEVEL_PACKAGE_COMPLETE_14.get() != null)
				ActionItemRect.ACTION.LEVEL_PACKAGE_COMPLETE_14.get().setIntValue(gMain.mydata.growth_bonus_reward[3]);
			if (ActionItemRect.ACTION.LEVEL_PACKAGE_COMPLETE_15.get() != null)
				ActionItemRect.ACTION.LEVEL_PACKAGE_COMPLETE_15.get().setIntValue(gMain.mydata.growth_bonus_reward[4]);
			if (ActionItemRect.ACTION.LEVEL_PACKAGE_COMPLETE_16.get() != null)
				ActionItemRect.ACTION.LEVEL_PACKAGE_COMPLETE_16.get().setIntValue(gMain.mydata.growth_bonus_reward[5]);
		}
		// These calls, like the one at 127, dereference get() without a check, so their entries
		// must exist before BindData runs.
		ActionItemRect.ACTION.LEVEL_PACKAGE_IS_BUY.get().setIntValue(gMain.mydata.growth_package);
		ActionItemRect.ACTION.BILLING_EVENT_MILEGE.get().setIntValue(gMain.mydata.billing_mileage);

		if (gMain.mydata.billing_reward != null && gMain.mydata.billing_reward.length > 8) {
			if (ActionItemRect.ACTION.BILLING_EVENT_COMPLETE_01.get() != null)
				ActionItemRect.ACTION.BILLING_EVENT_COMPLETE_01.get().setIntValue(gMain.mydata.billing_reward[0]);
			if (ActionItemRect.ACTION.BILLING_EVENT_COMPLETE_02.get() != null)
				ActionItemRect.ACTION.BILLING_EVENT_COMPLETE_02.get().setIntValue(gMain.mydata.billing_reward[1]);
			if (ActionItemRect.ACTION.BILLING_EVENT_COMPLETE_03.get() != null)
				ActionItemRect.ACTION.BILLING_EVENT_COMPLETE_03.get().setIntValue(gMain.mydata.billing_reward[2]);
			if (ActionItemRect.ACTION.BILLING_EVENT_COMPLETE_04.get() != null)
				ActionItemRect.ACTION.BILLING_EVENT_COMPLETE_04.get().setIntValue(gMain.mydata.billing_reward[3]);
			if (ActionItemRect.ACTION.BILLING_EVENT_COMPLETE_05.get() != null)
				ActionItemRect.ACTION.BILLING_EVENT_COMPLETE_05.get().setIntValue(gMain.mydata.billing_reward[4]);
			if (ActionItemRect.ACTION.BILLING_EVENT_COMPLETE_06.get() != null)
				ActionItemRect.ACTION.BILLING_EVENT_COMPLETE_06.get().setIntValue(gMain.mydata.billing_reward[5]);
			if (ActionItemRect.ACTION.BILLING_EVENT_COMPLETE_07.get() != null)
				ActionItemRect.ACTION.BILLING_EVENT_COMPLETE_07.get().setIntValue(gMain.mydata.billing_reward[6]);
			if (ActionItemRect.ACTION.BILLING_EVENT_COMPLETE_08.get() != null)
				ActionItemRect.ACTION.BILLING_EVENT_COMPLETE_08.get().setIntValue(gMain.mydata.billing_reward[7]);
			if (ActionItemRect.ACTION.BILLING_EVENT_COMPLETE_09.get() != null)
				ActionItemRect.ACTION.BILLING_EVENT_COMPLETE_09.get().setIntValue(gMain.mydata.billing_reward[8]);
		}

		ActionItemRect.ACTION.DAILY_BOX_EVENT_COMPLETE.get().setIntValue(gMain.mydata.randomBox);

		if (ActionItemRect.ACTION.LEVEL_PACKAGE_MY_LEVEL.get() != null)
			ActionItemRect.ACTION.LEVEL_PACKAGE_MY_LEVEL.get().setIntValue(level);

		// A length above 4 covers the five indexes 0..4.
		if (gMain.mydata.level_package_reward != null && gMain.mydata.level_package_reward.length > 4) {
			if (ActionItemRect.ACTION.LEVEL_PACKAGE_EVENT_COMPLETE_01.get() != null) {
				ActionItemRect.ACTION.LEVEL_PACKAGE_EVENT_COMPLETE_01.get().setIntValue(gMain.mydata.level_package_reward[0]);
			}
			if (ActionItemRect.ACTION.LEVEL_PACKAGE_EVENT_COMPLETE_02.get() != null) {
				ActionItemRect.ACTION.LEVEL_PACKAGE_EVENT_COMPLETE_02.get().setIntValue(gMain.mydata.level_package_reward[1]);
			}
			if (ActionItemRect.ACTION.LEVEL_PACKAGE_EVENT_COMPLETE_03.get() != null) {
				ActionItemRect.ACTION.LEVEL_PACKAGE_EVENT_COMPLETE_03.get().setIntValue(gMain.mydata.level_package_reward[2]);
			}
			if (ActionItemRect.ACTION.LEVEL_PACKAGE_EVENT_COMPLETE_04.get() != null) {
				ActionItemRect.ACTION.LEVEL_PACKAGE_EVENT_COMPLETE_04.get().setIntValue(gMain.mydata.level_package_reward[3]);
			}
			if (ActionItemRect.ACTION.LEVEL_PACKAGE_EVENT_COMPLETE_05.get() != null) {
				ActionItemRect.ACTION.LEVEL_PACKAGE_EVENT_COMPLETE_05.get().setIntValue(gMain.mydata.level_package_reward[4]);
			}
		}

		// Needs at least two entries, for indexes 0 and 1.
		if (gMain.mydata.event_ruby != null && gMain.mydata.event_ruby.length > 1) {
			if (ActionItemRect.ACTION.DOUBLE_EVENT_COMPLETE_01.get() != null) {
				ActionItemRect.ACTION.DOUBLE_EVENT_COMPLETE_01.get().setIntValue(gMain.mydata.event_ruby[0]);
			}
			if (ActionItemRect.ACTION.DOUBLE_EVENT_COMPLETE_02.get() != null) {
				ActionItemRect.ACTION.DOUBLE_EVENT_COMPLETE_02.get().setIntValue(gMain.mydata.event_ruby[1]);
			}
		}

		if (gMain.mydata.user_package_reward != null && gMain.mydata.user_package_reward.length > 1) {
			if (ActionItemRect.ACTION.USER_PACKAGE_EVENT_COMPLETE_01.get() != null) {
				ActionItemRect.ACTION.USER_PACKAGE_EVENT_COMPLETE_01.get().setIntValue(gMain.mydata.user_package_reward[0]);
			}
			if (ActionItemRect.ACTION.USER_PACKAGE_EVENT_COMPLETE_02.get() != null) {
				ActionItemRect.ACTION.USER_PACKAGE_EVENT_COMPLETE_02.get().setIntValue(gMain.mydata.user_package_reward[1]);
			}
		}

		if (ActionItemRect.ACTION.CBT_EVENT.get() != null)
			ActionItemRect.ACTION.CBT_EVENT.get().setIntValue(gMain.mydata.cbt_reward);
	}

	/**
	 * Refreshes the bound values, then looks through every tab's highlight groups. Within a group,
	 * entries are checked in order. An entry whose current value has TermPause and fails its
	 * compare ends that group without a highlight. Any other failing compare sets IsHighLight and
	 * returns at once. For example, with group [A, B], where A passes and B has no TermPause and
	 * fails, bBreak becomes true and IsHighLight is set. If no group ends on a failure,
	 * IsHighLight stays false.
	 */
	public void Process() {
		BindData();

		IsHighLight = false;
		// A snapshot of the map's values, so the order follows HashMap iteration.
		ArrayList<GroupTab> listOfValues = new ArrayList<GroupTab>(tab.values());
		for (int i = 0; i < listOfValues.size(); i++) {
			GroupTab ev = listOfValues.get(i);
			if (ev.HighLightTerms.size() > 0) {
				for (Vector<DataGridCOMPARE> datalist : ev.HighLightTerms.values()) {
					boolean bBreak = false;
					for (int j = 0; j < datalist.size(); j++) {
						// Both indexes must be keys in ListData; a missing Cur gives null, and
						// reading TermPause on it throws.
						DATA_GRID curdata = ListData.get(datalist.get(j).Cur);
						DATA_GRID tardata = ListData.get(datalist.get(j).Tar);

						if (curdata.TermPause) {
							if (ev.Compare(curdata, tardata) == false) {
								bBreak = false;
								break;
							}
						}

						if (ev.Compare(curdata, tardata) == false) {
							bBreak = true;
							break;
						}
						else {
							bBreak = false;
						}
					}
					if (bBreak) {
						IsHighLight = true;
						return;
					}
				}
			}
		}
	}

	/**
	 * Hands each stack to ImageLoader for disposal, then empties the vector so that LoadImg's
	 * empty check passes.
	 */
	public void DeleteImg() {
		for (ImgStack im : img) {
			ImageLoader.DeleteImgStack(im);
		}
		img.clear();
	}

	/**
	 * Load order matters. The tab file fills ListData, the ids file appends image stacks, and each
	 * slice file then adds one tab whose Main items index into img. A missing or unreadable file
	 * makes the loader return null, and that step is skipped.
	 */
	public void Load() {
		isLoading = true;
		byte[] loadbuff;
		String debugName = "d_";

		boolean useAsset = false;
		if (useAsset) {
			loadbuff = LoadAssetFile(debugName + "event_page.tab");
		}
		else {
			loadbuff = LoadFile(debugName + "event_page.tab");
		}

		if (loadbuff != null) {
			LoadGroupEventPopup_tab(loadbuff);
		}

		if (useAsset) {
			loadbuff = LoadAssetFile(debugName + "event_page.ids");
		}
		else {
			loadbuff = LoadFile(debugName + "event_page.ids");
		}

		if (loadbuff != null) {
			LoadGroupEventPopup_Ids(loadbuff);
		}

		// The slice count comes from Messages, with VER_CONFIG.EVENT_GROUP_MAX_COUNT as the
		// fallback.
		int maxcnt = Messages.getInt("EVENT_GROUP_MAX_COUNT", VER_CONFIG.EVENT_GROUP_MAX_COUNT);
		for (int i = 0; i < maxcnt; i++) {
			// For example, i = 3 gives "d_event_page_03.dat"; %02d pads to two digits.
			String filename = String.format(debugName + "event_page_%02d.dat", i);
			if (useAsset) {
				loadbuff = LoadAssetFile(filename);
			}
			else {
				loadbuff = LoadFile(filename);
			}
			if (loadbuff != null)
				LoadGroupEventPopup_Slice(loadbuff);
		}
		isLoading = false;
	}

	/**
	 * Rebuilds the images only while img is empty, for example after DeleteImg. It reloads the ids
	 * file and re-points each Main-region item's stack to the new entry at its idaTab. Items in
	 * other regions keep their stack as it was. The tab map is not reloaded, so Load must have
	 * filled it first.
	 */
	public void LoadImg() {
		if ((img != null) && (img.size() <= 0)) {
			isLoading = true;
			DeleteImg();
			byte[] loadbuff;
			String debugName = "d_";

			boolean useAsset = false;
			if (useAsset) {
				loadbuff = LoadAssetFile(debugName + "event_page.ids");
			}
			else {
				loadbuff = LoadFile(debugName + "event_page.ids");
			}

			if (loadbuff != null) {
				LoadGroupEventPopup_Ids(loadbuff);
			}

			for (GroupTab v : tab.values()) {
				for (ActionItemRect item : v.ListGroup) {
					POPUP_REGION region = POPUP_REGION.values()[item.region];
					if (region == POPUP_REGION.Main) {
						item.stack = img.get(item.idaTab);
					}
				}
			}
			isLoading = false;
		}
	}

	/**
	 * Returns the EventNum of the tab at position index in iteration order, counting disabled tabs
	 * too. An index out of range gives 0.
	 */
	public int GetCurrentTab(int index) {
		ArrayList<GroupTab> listOfValues = new ArrayList<GroupTab>(tab.values());
		for (int i = 0; i < listOfValues.size(); i++) {
			if (index == i) {
				return listOfValues.get(i).EventNum;
			}
		}
		return 0;
	}

	/**
	 * Calls Process on every tab to refresh Enable, then counts the enabled ones.
	 */
	public int GetEnableTabCount() {
		ArrayList<GroupTab> listOfValues = new ArrayList<GroupTab>(tab.values());
		int retIndex = 0;
		for (int i = 0; i < listOfValues.size(); i++) {
			listOfValues.get(i).Process();
			if (listOfValues.get(i).Enable) {
				retIndex++;
			}
		}
		return retIndex;
	}

	/**
	 * Counts the enabled tabs that come before the one with this EventNum. With Enable states
	 * [true, false, true], the third tab gives 1. Tabs after the match are not processed. An
	 * unknown EventNum also returns 0, the same as the first position.
	 */
	public int GetIndex_See(int EventNum) {
		ArrayList<GroupTab> listOfValues = new ArrayList<GroupTab>(tab.values());
		int retIndex = 0;
		for (int i = 0; i < listOfValues.size(); i++) {
			if (EventNum == listOfValues.get(i).EventNum) {
				return retIndex;
			}
			listOfValues.get(i).Process();
			if (listOfValues.get(i).Enable) {
				retIndex++;
			}
		}
		return 0;
	}

	/**
	 * Raw position of the tab with this EventNum, disabled tabs included; 0 when no tab matches.
	 */
	public int GetIndex(int EventNum) {
		ArrayList<GroupTab> listOfValues = new ArrayList<GroupTab>(tab.values());
		for (int i = 0; i < listOfValues.size(); i++) {
			if (EventNum == listOfValues.get(i).EventNum) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * The argument is an EventNum. The search walks backward from that tab's position to the
	 * nearest enabled tab, then wraps to the end of the list. Example: four tabs, the current one
	 * at position 1, position 0 disabled: the wrap returns position 3 if it is enabled. The wrap
	 * can return the current tab itself; 0 means no tab is enabled.
	 */
	public int GetPreTab(int index) {
		ArrayList<GroupTab> listOfValues = new ArrayList<GroupTab>(tab.values());
		int i = GetIndex(index);

		i--;
		while (i >= 0) {
			listOfValues.get(i).Process();
			if (listOfValues.get(i).Enable) {
				return listOfValues.get(i).EventNum;
			}
			i--;
		}

		i = listOfValues.size() - 1;
		while (i >= 0) {
			listOfValues.get(i).Process();
			if (listOfValues.get(i).Enable) {
				return listOfValues.get(i).EventNum;
			}
			i--;
		}
		return 0;
	}

	/**
	 * The mirror of GetPreTab. It walks forward from the tab with this EventNum and wraps to
	 * position 0, so with one enabled tab it returns that tab; 0 means none is enabled.
	 */
	public int GetNextTab(int index) {
		ArrayList<GroupTab> listOfValues = new ArrayList<GroupTab>(tab.values());
		int i = GetIndex(index);
		i++;
		while (i < listOfValues.size()) {
			listOfValues.get(i).Process();
			if (listOfValues.get(i).Enable) {
				return listOfValues.get(i).EventNum;
			}
			i++;
		}

		i = 0;
		while (i < listOfValues.size()) {
			listOfValues.get(i).Process();
			if (listOfValues.get(i).Enable) {
				return listOfValues.get(i).EventNum;
			}
			i++;
		}
		return 0;
	}

	// 최상의 탭을 찾아줌.
	public int FirstTab() {
		// Refreshes tabs in iteration order until one is enabled. This returns -1 when none is,
		// unlike the index helpers, which return 0.
		for (GroupTab v : tab.values()) {
			v.Process();
			if (v.Enable) {
				return v.EventNum;
			}
		}
		return -1;
	}

	// 활성화된 루비 패키지 탭을 찾아줌
	public int rubyPakageTab() {
		// Refreshes tabs until it finds an enabled one whose EventNum equals RUBY_PAKAGE's INDEX
		// (4); -1 when no such tab is enabled.
		for (GroupTab v : tab.values()) {
			v.Process();
			if (v.Enable) {
				if(v.EventNum == EVENT_NUMBER.RUBY_PAKAGE.INDEX) {
					return v.EventNum;	
				}
			}
		}
		return -1;
	}
	
	/**
	 * Items store an ordinal into this enum. The loaders read rectangles for every constant except
	 * the last one, so Custom never gets a Region entry.
	 */
	public enum POPUP_REGION {
		TopLeft, TopCenter, TopRight, Main, Custom
	}

	public enum DATA_TERM {
		PROGRESS, TARGET_VISIBLE, TARGET_UNVISIBLE, ACTION_EVENT, BIND, BUTTON_ENABLE,
	}

	/**
	 * DATA_GRID's variable value is an ordinal into this enum; Compare evaluates only INT and
	 * returns false for BOOL and STRING.
	 */
	public enum DATA_VAR {
		INT, BOOL, STRING
	}

	/**
	 * Indexed by DATA_GRID.Flag. ABOVE tests >=, BELOW tests <=, GREATER_THEN tests >, and
	 * LESS_THEN tests <.
	 */
	public enum COMPARE_FLAG {
		FLAG_EQUAL, FLAG_DIFF, FLAG_ABOVE, FLAG_BELOW, FLAG_GREATER_THEN, FLAG_LESS_THEN
	}

	/**
	 * One condition value. Each setter writes, and raises the static UpdateData, only when the new
	 * value differs. Flag and TermPause are read only from newer data versions; otherwise they
	 * stay 0 (FLAG_EQUAL) and false.
	 */
	public class DATA_GRID {
		protected int Flag;
		public String StringValue;
		protected boolean TermPause;
		private int _Variable;
		private int _IntValue;
		private boolean _BoolValue;

		public void setVariable(int value) {
			if (_Variable != value) {
				UpdateData = true;
				_Variable = value;
			}
		}

		public int getVariable() {
			return _Variable;
		}

		public void setIntValue(int value) {
			if (_IntValue != value) {
				UpdateData = true;
				_IntValue = value;
			}
		}

		public int getIntValue() {
			return _IntValue;
		}

		public void setBoolValue(boolean value) {
			if (_BoolValue != value) {
				UpdateData = true;
				_BoolValue = value;
			}
		}

		public boolean getBoolValue() {
			return _BoolValue;
		}
	}

	/**
	 * One term record per item, read from a slice as three integers and stored in the item's
	 * DataStack.
	 */
	public class DataGridTERM {
		public int Term;
		public int Cur;
		public int Tar;
	}

	/**
	 * A pair of ListData keys. GroupTab.Compare tests the entry at Cur against the entry at Tar.
	 */
	public class DataGridCOMPARE {
		public int Cur;
		public int Tar;

		DataGridCOMPARE(int cur, int tar) {
			this.Cur = cur;
			this.Tar = tar;
		}
	}

	/**
	 * The INDEX values match the EventNum stored in the tab data; rubyPakageTab compares against
	 * them.
	 */
	public enum EVENT_NUMBER {
		RUBY_MILEGE_EVENT(0),
		LIGHTNING_MERCHANT(1), 
		//레벨 성장 패키지 이벤트
		LEVEL_PACKAGE_EVNET(2), 
		//BILL_SUM 이벤트
		BILLING_EVENT(3), 
		RUBY_PAKAGE(4), 
		//레벨업 패키지
		LEVEL_PACKAGE(5), 
		//선물세트
		SET_PACKAGE(6), 
		//초신자 패키지 
		NEW_USER_PACKAGE(7),
		DAILY_BOX_PACKAGE(8),
		//월정액
		MONTHLY_PACKAGE(9),
		;
		public final int INDEX; 
		public int INDEX() {return INDEX;}
		EVENT_NUMBER(int index) { 
			this.INDEX = index; 
		} 
		/**
		 * A linear search over the constants; returns null when no constant has this index, for
		 * example 10.
		 */
		public static EVENT_NUMBER getEVENT(int index) {
			for(EVENT_NUMBER e  : values()) { 
				if(e.INDEX == index) {
					return e;	
				}
			}
			return null; 
		}
		
	}
	
	/**
	 * One tab parsed from a slice file: its conditions, region rectangles and items.
	 */
	public class GroupTab {
		public boolean Enable;
		public boolean HighLight;
		public int EventNum;
		public String tabName;
		/**
		 * Condition groups keyed by the group index in the file; each group holds its compares in
		 * file order. HighLightTerms uses the same layout.
		 */
		public HashMap<Integer, Vector<DataGridCOMPARE>> EnableTerms = new HashMap<Integer, Vector<DataGridCOMPARE>>();
		public HashMap<Integer, Vector<DataGridCOMPARE>> HighLightTerms = new HashMap<Integer, Vector<DataGridCOMPARE>>();
		public int showType;
		public int showTerm;
		/**
		 * Stays -1 until a loader sets it from the tab's time string through Utils.GetTime_Long.
		 */
		public long showLimitTime = -1;
		public HashMap<POPUP_REGION, Rect> Region = new HashMap<POPUP_REGION, Rect>();
		/**
		 * ListGroup holds every item, and Main holds only the Main-region items, so a Main item
		 * appears in both.
		 */
		public Vector<ActionItemRect> ListGroup = new Vector<ActionItemRect>();
		public Vector<ActionItemRect> Main = new Vector<ActionItemRect>();
		/**
		 * Grows with each Main item so that it covers the largest offsets and extents seen.
		 */
		public Rect Main_Rect = new Rect();

		/**
		 * Runs every item's ProcessTerm, then sets Enable and HighLight. With no enable groups the
		 * tab is enabled. Otherwise Enable becomes true at the first group that has a failing
		 * compare, and false when no group has one. HighLight follows the same pattern, except
		 * that a failing entry whose current value has TermPause ends its group without a
		 * highlight. The first group that highlights returns early.
		 */
		public void Process() {

			for (ActionItemRect item : ListGroup) {
				item.ProcessTerm();
			}

			if (EnableTerms.size() > 0) {
				for (Vector<DataGridCOMPARE> datalist : EnableTerms.values()) {
					boolean bBreak = false;
					for (int j = 0; j < datalist.size(); j++) {
						DATA_GRID curdata = ListData.get(datalist.get(j).Cur);
						DATA_GRID tardata = ListData.get(datalist.get(j).Tar);

						if (Compare(curdata, tardata) == false) {
							bBreak = true;
							break;
						}
					}
					if (bBreak) {
						Enable = true;
						break;
					}
					else {
						Enable = false;
					}
				}
			}
			else {
				Enable = true;
			}

			if (HighLightTerms.size() > 0) {
				for (Vector<DataGridCOMPARE> datalist : HighLightTerms.values()) {
					boolean bBreak = false;
					for (int j = 0; j < datalist.size(); j++) {
						DATA_GRID curdata = ListData.get(datalist.get(j).Cur);
						DATA_GRID tardata = ListData.get(datalist.get(j).Tar);

						if (curdata.TermPause) {
							if (Compare(curdata, tardata) == false) {
								bBreak = false;
								break;
							}
						}

						if (Compare(curdata, tardata) == false) {
							bBreak = true;
							break;
						}
					}
					if (bBreak) {
						HighLight = true;
						return;
					}
					else {
						HighLight = false;
					}
				}
			}
			else {
				HighLight = false;
			}
		}

		/**
		 * Only the INT variable type is evaluated. The result is true when the current value
		 * relates to the target's value as the current entry's Flag requires; the target's own
		 * Flag is ignored. Example: current 5, target 3, FLAG_ABOVE gives 5 >= 3, so true. A
		 * failing test falls through to false. An out-of-range variable or Flag ordinal throws
		 * when indexing values().
		 */
		public boolean Compare(DATA_GRID cur, DATA_GRID tar) {
			boolean matched = true;
			switch (DATA_VAR.values()[cur.getVariable()]) {
				case INT:
					switch (COMPARE_FLAG.values()[cur.Flag]) {
						case FLAG_EQUAL: {
							if (cur.getIntValue() == tar.getIntValue()) {
								return matched;
							}
						}
							break;

						case FLAG_DIFF: {
							if (cur.getIntValue() != tar.getIntValue()) {
								return matched;
							}
						}
							break;

						case FLAG_ABOVE: {
							if (cur.getIntValue() >= tar.getIntValue()) {
								return matched;
							}
						}
							break;
						case FLAG_BELOW: {
							if (cur.getIntValue() <= tar.getIntValue()) {
								return matched;
							}
						}
							break;
						case FLAG_GREATER_THEN: {
							if (cur.getIntValue() > tar.getIntValue()) {
								return matched;
							}
						}
							break;

						case FLAG_LESS_THEN: {
							if (cur.getIntValue() < tar.getIntValue()) {
								return matched;
							}
						}
							break;
					}
					break;
			}
			return false;
		}
	}

	/**
	 * Parses a combined layout in one buffer: a version, the condition table, the image blocks,
	 * then the tabs. It writes images and tabs into epop but conditions into the static ListData.
	 * Each tab is stored under its loop position i.
	 */
	private void LoadGroupEventPopup(final byte[] dat, EventGroupPopup epop) {
		int pos = 0;
		// The version gates optional fields: >=2 adds item label and terms, >=3 tab name and
		// colour, >=5 Flag, >=6 EventNum, >=7 TermPause, >=8 font size, >=9 compare lists.
		int dataversion = Utils.getInt(dat, pos);

		pos += 4;

		int datacnt = Utils.getInt(dat, pos);
		pos += 4;

		for (int i = 0; i < datacnt; i++) {
			// A condition record takes 4+4+4+1 bytes, plus 4 for Flag, plus 1 for TermPause, plus
			// 4+len for the string. At version 7 with a 3-byte string that is 25 bytes.
			DATA_GRID data = new DATA_GRID();
			int index = Utils.getInt(dat, pos);
			pos += 4;
			data.setVariable(Utils.getInt(dat, pos));
			pos += 4;
			data.setIntValue(Utils.getInt(dat, pos));
			pos += 4;
			data.setBoolValue(dat[pos] > 0 ? true : false);
			pos++;
			if (dataversion >= 5) {
				data.Flag = Utils.getInt(dat, pos);
				pos += 4;
			}
			if (dataversion >= 7) {
				data.TermPause = dat[pos] > 0 ? true:false;
				pos++;
			}
			int len = Utils.getInt(dat, pos);
			pos += 4;

			if (len > 0) {
				data.StringValue = new String(dat, pos, len);
				pos += len;
			}
			ListData.put(index, data);
		}

		int idaListcnt = Utils.getInt(dat, pos);
		pos += 4;

		for (int i = 0; i < idaListcnt; i++) {
			int idasize = Utils.getInt(dat, pos);
			pos += 4;
			ImgStack stack = new ImgStack();
			// ImageLoader starts reading 8 bytes into the block, while pos skips the whole block
			// by its stored size, so the next size field is found even if the loader reads less.
			ImageLoader.LoadImgStackArray(stack, dat, pos + 2 * 4);
			epop.img.add(stack);
			pos += idasize;
		}

		int count = Utils.getInt(dat, pos);
		pos += 4;

		for (int i = 0; i < count; i++) {
			GroupTab tab = epop.new GroupTab();
			int datastackcnt;

			if (dataversion >= 9) {
				// 조건 데이터는 읽기만 하고 탭에 등록하지 않음
				datastackcnt = Utils.getInt(dat, pos);
				pos += 4;

				for (int j = 0; j < datastackcnt; j++) {
					Utils.getInt(dat, pos);
					pos += 4;
					int cur = Utils.getInt(dat, pos);
					pos += 4;
					int tar = Utils.getInt(dat, pos);
					pos += 4;

					new DataGridCOMPARE(cur, tar);
				}

				datastackcnt = Utils.getInt(dat, pos);
				pos += 4;

				for (int j = 0; j < datastackcnt; j++) {
					Utils.getInt(dat, pos);
					pos += 4;
					int cur = Utils.getInt(dat, pos);
					pos += 4;
					int tar = Utils.getInt(dat, pos);
					pos += 4;

					new DataGridCOMPARE(cur, tar);
				}
			}

			if(dataversion >= 6){
				tab.EventNum = Utils.getInt(dat, pos);
				pos += 4;
			}

			if (dataversion >= 3) {
				int len = Utils.getInt(dat, pos);
				pos += 4;

				if (len > 0) {
					tab.tabName = new String(dat, pos, len);
					pos += len;
				}
				else {
					tab.tabName = new String();
				}
			}

			int rc = POPUP_REGION.values().length;
			// Reads rc-1 = 4 rectangles of 16 bytes, for TopLeft through Main.
			for (int j = 0; j < rc - 1; j++) {
				int rx = Utils.getInt(dat, pos);
				pos += 4;

				int ry = Utils.getInt(dat, pos);
				pos += 4;

				int rw = Utils.getInt(dat, pos);
				pos += 4;

				int rh = Utils.getInt(dat, pos);
				pos += 4;

				POPUP_REGION temp = POPUP_REGION.values()[j];
				tab.Region.put(temp, new Rect(rx, ry, rw, rh));
			}

			int len = Utils.getInt(dat, pos);
			pos += 4;

			// This length is read without a zero check; a zero length yields an empty string for
			// GetTime_Long.
			String str = new String(dat, pos, len);
			pos += len;

			tab.showLimitTime = Utils.GetTime_Long(str);
			
			tab.showType = Utils.getInt(dat, pos);
			pos += 4;

			tab.showTerm = Utils.getInt(dat, pos);
			pos += 4;

			int itemcount = Utils.getInt(dat, pos);
			pos += 4;

			for (int j = 0; j < itemcount; j++) {
				ActionItemRect item = new ActionItemRect();
				if (dataversion >= 2) {
					len = Utils.getInt(dat, pos);
					pos += 4;
					if (len > 0) {
						// The item label is read here only to advance pos; the slice loader keeps
						// it as serial.
						new String(dat, pos, len);
						pos += len;
					}

					datastackcnt = Utils.getInt(dat, pos);
					pos += 4;

					for (int k = 0; k < datastackcnt; k++) {
						DataGridTERM data = new DataGridTERM();
						data.Term = Utils.getInt(dat, pos);
						pos += 4;
						data.Cur = Utils.getInt(dat, pos);
						pos += 4;
						data.Tar = Utils.getInt(dat, pos);
						pos += 4;
						item.DataStack.add(data);
					}
				}

				if (dataversion >= 8) {
					item.fontSize = dat[pos];
					pos++;
				}

				if (dataversion >= 3) {
					item.r = dat[pos];
					pos++;
					item.g = dat[pos];
					pos++;
					item.b = dat[pos];
					pos++;
				}

				item.enable = dat[pos] > 0 ? true : false;
				pos++;

				item.idaTab = Utils.getInt(dat, pos);
				pos += 4;

				item.id = Utils.getInt(dat, pos);
				pos += 4;

				item.type = Utils.getInt(dat, pos);
				pos += 4;

				item.region = Utils.getInt(dat, pos);
				pos += 4;

				item.Align = dat[pos];
				pos++;

				item.x = Utils.getInt(dat, pos);
				pos += 4;

				item.y = Utils.getInt(dat, pos);
				pos += 4;

				item.Command = Utils.getInt(dat, pos);
				pos += 4;

				len = Utils.getInt(dat, pos);
				pos += 4;

				if (len > 0) {
					item.acString = new String(dat, pos, len);
					pos += len;
				}
				else {
					item.acString = new String();
				}

				// The region ordinal must be 0..4, or values() indexing throws.
				POPUP_REGION region = POPUP_REGION.values()[item.region];
				if (region == POPUP_REGION.Main) {
					// Requires idaTab < img.size() and id within the stack's si array; the item's
					// size comes from that frame.
					item.stack = epop.img.get(item.idaTab);

					item.wid = item.stack.si[item.id].wid;
					item.hei = item.stack.si[item.id].hei;

					Rect mainRect = tab.Region.get(region);

					// With an Action command, the text before the first "/" becomes the action
					// number. "12/abc" gives 12, an empty first part leaves -1, and non-numeric
					// text makes parseInt throw.
					String[] ac = item.acString.split("/");

					int action = -1;
					if (ImageRect.COMMAND.values()[item.Command] == ImageRect.COMMAND.Action) {
						if (ac.length > 0) {
							if (ac[0].isEmpty() == false) {
								action = Integer.parseInt(ac[0]);
							}
						}
					}

					item.action = action;

					tab.Main.add(item);

					// x and y keep the largest item offset plus region origin, while wid and hei
					// keep the largest item extent without the origin. An item at x=10 with wid 50
					// in a region at x 100 raises x to at least 110 and wid to at least 60.
					if (tab.Main_Rect.x < item.x + mainRect.x)
						tab.Main_Rect.x = item.x + mainRect.x;
					if (tab.Main_Rect.y < item.y + mainRect.y)
						tab.Main_Rect.y = item.y + mainRect.y;
					if (tab.Main_Rect.wid < item.x + item.wid)
						tab.Main_Rect.wid = item.x + item.wid;
					if (tab.Main_Rect.hei < item.y + item.hei)
						tab.Main_Rect.hei = item.y + item.hei;
				}
				tab.ListGroup.add(item);
			}
			epop.tab.put(i, tab);
		}
	}

	/**
	 * Reads only the condition table, with the same record layout. Entries with an empty string
	 * get "" rather than null. A later entry with the same index replaces the earlier one.
	 */
	private void LoadGroupEventPopup_tab(final byte[] dat) {
		int pos = 0;
		int dataver = Utils.getInt(dat, pos);
		pos += 4;

		int datacnt = Utils.getInt(dat, pos);
		pos += 4;

		for (int i = 0; i < datacnt; i++) {
			DATA_GRID data = new DATA_GRID();
			int index = Utils.getInt(dat, pos);
			pos += 4;
			data.setVariable(Utils.getInt(dat, pos));
			pos += 4;
			data.setIntValue(Utils.getInt(dat, pos));
			pos += 4;
			data.setBoolValue(dat[pos] > 0 ? true : false);
			pos++;
			if (dataver >= 5) {
				data.Flag = Utils.getInt(dat, pos);
				pos += 4;
			}
			if (dataver >= 7) {
				data.TermPause = dat[pos] > 0 ? true:false;
				pos++;
			}
			int len = Utils.getInt(dat, pos);
			pos += 4;
			if (len > 0) {
				data.StringValue = new String(dat, pos, len);
				pos += len;
			}
			else {
				data.StringValue = new String();
			}
			ListData.put(index, data);
		}
	}

	/**
	 * Reads a count, then size-prefixed image blocks, and appends each parsed stack to img. It
	 * does not clear img first, so positions depend on what img already holds.
	 */
	private void LoadGroupEventPopup_Ids(final byte[] dat) {
		int pos = 0;
		int idaListcnt = Utils.getInt(dat, pos);
		pos += 4;
		for (int i = 0; i < idaListcnt; i++) {
			int idasize = Utils.getInt(dat, pos);
			pos += 4;
			ImgStack stack = new ImgStack();
			ImageLoader.LoadImgStackArray(stack, dat, pos + 2 * 4);
			img.add(stack);
			pos += idasize;
		}
	}

	/**
	 * Builds one tab from a slice file and stores it under the integer that follows the version.
	 * Files below version 4 carry their own condition records, without Flag or TermPause, and
	 * these overwrite ListData entries with the same index. Version 9 and later add enable and
	 * highlight compares grouped by their index.
	 */
	private void LoadGroupEventPopup_Slice(final byte[] dat) {
		int pos = 0;
		int dataversion = Utils.getInt(dat, pos);

		pos += 4;

		int datacnt;

		if (dataversion < 4) {
			datacnt = Utils.getInt(dat, pos);
			pos += 4;

			for (int i = 0; i < datacnt; i++) {
				DATA_GRID data = new DATA_GRID();
				int index = Utils.getInt(dat, pos);
				pos += 4;
				data.setVariable(Utils.getInt(dat, pos));
				pos += 4;
				data.setIntValue(Utils.getInt(dat, pos));
				pos += 4;
				data.setBoolValue(dat[pos] > 0 ? true : false);
				pos++;
				int len = Utils.getInt(dat, pos);
				pos += 4;
				if (len > 0) {
					data.StringValue = new String(dat, pos, len);
					pos += len;
				}
				ListData.put(index, data);
			}
		}

		int i  = Utils.getInt(dat, pos);
		pos += 4;

		GroupTab tab = new GroupTab();

		int datastackcnt;

		if (dataversion >= 9) {
			datastackcnt = Utils.getInt(dat, pos);
			pos += 4;

			for (int j = 0; j < datastackcnt; j++) {
				int index = Utils.getInt(dat, pos);
				pos += 4;
				int cur = Utils.getInt(dat, pos);
				pos += 4;
				int tar = Utils.getInt(dat, pos);
				pos += 4;

				DataGridCOMPARE data = new DataGridCOMPARE(cur, tar);
				Vector<DataGridCOMPARE> list;
				// Compares with the same index join one group in file order; the put also stores a
				// newly created list.
				if (tab.EnableTerms.containsKey(index) == false) {
					list = new Vector<DataGridCOMPARE>();
					list.add(data);
				}
				else {
					list = tab.EnableTerms.get(index);
					list.add(data);
				}
				tab.EnableTerms.put(index, list);
			}

			datastackcnt = Utils.getInt(dat, pos);
			pos += 4;

			for (int j = 0; j < datastackcnt; j++) {
				int index = Utils.getInt(dat, pos);
				pos += 4;
				int cur = Utils.getInt(dat, pos);
				pos += 4;
				int tar = Utils.getInt(dat, pos);
				pos += 4;

				DataGridCOMPARE data = new DataGridCOMPARE(cur, tar);
				Vector<DataGridCOMPARE> list;
				if (tab.HighLightTerms.containsKey(index) == false) {
					list = new Vector<DataGridCOMPARE>();
					list.add(data);
				}
				else {
					list = tab.HighLightTerms.get(index);
					list.add(data);
				}
				tab.HighLightTerms.put(index, list);
			}
		}

		// Older files leave EventNum at 0, which the navigation helpers then report.
		if(dataversion >= 6){
			tab.EventNum = i;
		}

		if (dataversion >= 3) {
			int len = Utils.getInt(dat, pos);
			pos += 4;

			if (len > 0) {
				tab.tabName = new String(dat, pos, len);
				pos += len;
			}
			else {
				tab.tabName = new String();
			}
		}

		int rc = POPUP_REGION.values().length;
		for (int j = 0; j < rc - 1; j++) {
			int rx = Utils.getInt(dat, pos);
			pos += 4;
			int ry = Utils.getInt(dat, pos);
			pos += 4;
			int rw = Utils.getInt(dat, pos);
			pos += 4;
			int rh = Utils.getInt(dat, pos);
			pos += 4;

			POPUP_REGION temp = POPUP_REGION.values()[j];
			tab.Region.put(temp, new Rect(rx, ry, rw, rh));
		}

		int len = Utils.getInt(dat, pos);
		pos += 4;

		String str = new String(dat, pos, len);
		pos += len;

		tab.showLimitTime = Utils.GetTime_Long(str);

		tab.showType = Utils.getInt(dat, pos);
		pos += 4;

		tab.showTerm = Utils.getInt(dat, pos);
		pos += 4;

		int itemcount = Utils.getInt(dat, pos);
		pos += 4;

		for (int j = 0; j < itemcount; j++) {
			ActionItemRect item = new ActionItemRect();
			if (dataversion >= 2) {
				len = Utils.getInt(dat, pos);
				pos += 4;
				if (len > 0) {
					item.serial = new String(dat, pos, len);
					pos += len;
				}

				datastackcnt = Utils.getInt(dat, pos);
				pos += 4;

				for (int k = 0; k < datastackcnt; k++) {
					DataGridTERM data = new DataGridTERM();
					data.Term = Utils.getInt(dat, pos);
					pos += 4;
					data.Cur = Utils.getInt(dat, pos);
					pos += 4;
					data.Tar = Utils.getInt(dat, pos);
					pos += 4;
					item.DataStack.add(data);
				}
			}

			if (dataversion >= 8) {
				item.fontSize = dat[pos];
				pos++;
			}

			if (dataversion >= 3) {
				item.r = dat[pos];
				pos++;
				item.g = dat[pos];
				pos++;
				item.b = dat[pos];
				pos++;
			}

			item.enable = dat[pos] > 0 ? true : false;
			pos++;

			item.idaTab = Utils.getInt(dat, pos);
			pos += 4;

			item.id = Utils.getInt(dat, pos);
			pos += 4;

			item.type = Utils.getInt(dat, pos);
			pos += 4;

			item.region = Utils.getInt(dat, pos);
			pos += 4;

			item.Align = dat[pos];
			pos++;

			item.x = Utils.getInt(dat, pos);
			pos += 4;

			item.y = Utils.getInt(dat, pos);
			pos += 4;

			item.Command = Utils.getInt(dat, pos);
			pos += 4;

			len = Utils.getInt(dat, pos);
			pos += 4;

			if (len > 0) {
				item.acString = new String(dat, pos, len);
				pos += len;
			}
			else {
				item.acString = new String();
			}

			POPUP_REGION region = POPUP_REGION.values()[item.region];
			if (region == POPUP_REGION.Main) {
				item.stack = img.get(item.idaTab);

				// TEXT items have no image frame, so they count as zero-sized in Main_Rect.
				if (ImageRect.TYPE.values()[item.type] != ImageRect.TYPE.TEXT) {
					item.wid = item.stack.si[item.id].wid;
					item.hei = item.stack.si[item.id].hei;
				}
				else {
					item.wid = 0;
					item.hei = 0;
				}

				Rect mainRect = tab.Region.get(region);

				String[] ac = item.acString.split("/");

				int action = -1;
				if (ImageRect.COMMAND.values()[item.Command] == ImageRect.COMMAND.Action) {
					if (ac.length > 0) {
						if (ac[0].isEmpty() == false) {
							action = Integer.parseInt(ac[0]);
						}
					}
				}

				item.action = action;

				tab.Main.add(item);

				if (tab.Main_Rect.x < item.x + mainRect.x)
					tab.Main_Rect.x = item.x + mainRect.x;
				if (tab.Main_Rect.y < item.y + mainRect.y)
					tab.Main_Rect.y = item.y + mainRect.y;
				if (tab.Main_Rect.wid < item.x + item.wid)
					tab.Main_Rect.wid = item.x + item.wid;
				if (tab.Main_Rect.hei < item.y + item.hei)
					tab.Main_Rect.hei = item.y + item.hei;
			}
			tab.ListGroup.add(item);
		}
		// A later slice with the same key replaces the earlier tab; Load reads files in ascending
		// number, so the highest-numbered file wins.
		this.tab.put(i, tab);
	}

	/**
	 * Reads a whole asset into a buffer sized by available(). Any exception is logged and gives
	 * null, which Load and LoadImg treat as "skip this file".
	 */
	public byte[] LoadAssetFile(String ID) {
		InputStream input = null;
		try {
			input = gMain.mContext.getAssets().open(ID);
			byte[] data = new byte[input.available()];
			BufferedInputStream bis = new BufferedInputStream(input);
			bis.read(data);
			bis.close();

			return data;
		}
		catch (Exception ex) {
			System.err.println("Error : " + ex);
		}
		finally {
			if (input != null)
				try {
					input.close();
				}
				catch (Exception ex) {
				}
		}
		return null;
	}

	/**
	 * BuildConfig_RESALL chooses between the packaged assets and the app's private files from
	 * openFileInput. A missing file raises an exception, which is caught, so the method returns
	 * null.
	 */
	public byte[] LoadFile(String ID) {
		{
			InputStream input = null;
			FileInputStream fis = null;
			try {
				if (BaseActivity.BuildConfig_RESALL) {
					input = gMain.mContext.getAssets().open(ID);
					byte[] data = new byte[input.available()];
					BufferedInputStream bis = new BufferedInputStream(input);
					bis.read(data);
					bis.close();
					input.close();
					return data;
				}
				else {

					fis = gMain.mContext.openFileInput(ID);
					byte[] data = new byte[fis.available()];
					BufferedInputStream bis = new BufferedInputStream(fis);
					bis.read(data);
					bis.close();
					fis.close();
					// Clearing fis keeps the finally block from closing the stream a second time.
					fis = null;

					return data;
				}
			}
			catch (Exception ex) {
				System.err.println("Error : " + ex);
			}
			finally {
				if (fis != null)
					try {
						fis.close();
					}
					catch (Exception ex) {
					}
			}
			return null;
		}
	}

}
