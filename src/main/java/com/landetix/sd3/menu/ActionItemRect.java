/*
 * A button or text rectangle in the event popup whose enable flag, progress fill, text and button
 * use are driven by entries in the shared EventGroupPopup.ListData map. Each item keeps a
 * DataStack of conditions. ProcessTerm applies them in order, looking up the current and target
 * entries by key, then calls CustomProcess for per-tab layout. Items are addressed elsewhere by a
 * "tab:index" serial that is resolved through GameMain.EventGPop. The nested ACTION enum names the
 * ListData keys used by particular events, and can look up a key's entry or parse it as a
 * comma-separated integer list.
 */
package com.landetix.sd3.menu;

import static com.landetix.sd3.menu.EventGroupPopup.ListData;

import com.landetix.image.ImageRect;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.menu.EventGroupPopup.COMPARE_FLAG;
import com.landetix.sd3.menu.EventGroupPopup.DATA_GRID;
import com.landetix.sd3.menu.EventGroupPopup.DATA_TERM;
import com.landetix.sd3.menu.EventGroupPopup.DATA_VAR;
import com.landetix.sd3.menu.EventGroupPopup.DataGridTERM;
import com.landetix.sd3.menu.EventGroupPopup.EVENT_NUMBER;

import java.util.Vector;

public class ActionItemRect extends ImageRect
{
	///------------------------------------
	/// Unit Data
	///------------------------------------
	public float	Size;

	public ActionItemRect()
	{
		 // Both constructors create DataStack, so ProcessTerm can iterate it without a null check.
		 DataStack = new Vector<DataGridTERM>();
	}
	/// 현재 사용중인 조건 타임
	public Vector<DataGridTERM> DataStack;
	
	/// 추가 이벤트
	public ActionItemRect AfterAction;
	
	/// Action 비지정자라 대체 아이템이 있다면 명시;
	public String			serial;
	
	/**
	 * Builds a normal button at the given bounds and stores ActionID in the inherited action
	 * field.
	 */
	public ActionItemRect( int X, int Y, int Wid, int Hei, int ActionID )
	{
		 x = X;
		 y = Y;
		 wid = Wid; 
		 hei = Hei;
		 this.Command = COMMAND.NormalButton.NUM();
		 this.type = TYPE.BUTTON.NUM();
		 this.action = ActionID;
		 DataStack = new Vector<DataGridTERM>();
	}
	
	
	/// 조건사항을 처리한다.
	public void ProcessTerm()
	{
		for( DataGridTERM s : DataStack )
		{
			// isbreak ends the loop after the current term, so later terms stay unapplied for this
			// pass. Both visibility terms set it only when Compare fails and the current entry has
			// TermPause.
			boolean isbreak = false;
			// s.Term is used as an ordinal of DATA_TERM; a value outside its range throws
			// ArrayIndexOutOfBoundsException.
			switch( DATA_TERM.values()[s.Term] )
			{
			case TARGET_VISIBLE:
				if( Compare( ListData.get(s.Cur), ListData.get(s.Tar)))
				{
					this.enable = true;
				}
				else
				{
					this.enable = false;
					
					if( ListData.get(s.Cur).TermPause )
						isbreak = true;
				}
				break;
			// The inverse of TARGET_VISIBLE: a passing comparison disables the item.
			case TARGET_UNVISIBLE:
				if( Compare( ListData.get(s.Cur), ListData.get(s.Tar)))
				{
					this.enable = false;
				}
				else
				{
					this.enable = true;
					if( ListData.get(s.Cur).TermPause )
						isbreak = true;
				}
				break;
			case PROGRESS: // 진행사항
				Progress( ListData.get(s.Cur), ListData.get(s.Tar));
				break;
			case ACTION_EVENT: // 강제 발동
				// Resolves serial into the follow-up item each time this term runs. GetActionItem
				// returns null when serial has no colon.
				this.AfterAction = GetActionItem(serial);
				break;
				
			case BIND: // 변수 바인딩
				// Binding only changes TEXT items. An INT entry is shown in decimal and a STRING
				// entry as it is; other item types keep their acString.
				switch( TYPE.values()[this.type] )
				{
				case TEXT:
					{
						DATA_GRID binddata = ListData.get(s.Cur);
						switch( DATA_VAR.values()[binddata.getVariable()] )
						{
						case INT:
							this.acString = Integer.toString(binddata.getIntValue());
							break;
						case STRING:
							this.acString = binddata.StringValue;
							break;
						}
					}
					break;
				}
				break;
			case BUTTON_ENABLE:
				// BtnUse mirrors the current entry's boolean value.
				this.BtnUse = ListData.get(s.Cur).getBoolValue();
				break;
			}
			
			if( isbreak )
				break;
		}
		
		// Runs after the term loop, including when the loop stopped early, using the popup's
		// currently selected tab.
		CustomProcess( GameMain.EventGPop.currentTab );
	};
	
	public void CustomProcess( int cursel )
	{
		// Only the lightning merchant event has custom handling. When getEVENT returns null,
		// nothing is done.
		EVENT_NUMBER evnet = EVENT_NUMBER.getEVENT(cursel);
		if( evnet != null )
		{
		
			switch( evnet )
			{
			case LIGHTNING_MERCHANT:
			
				if( DataStack.size() > 0 )
				{
					for( DataGridTERM stack : DataStack )
					{
						DATA_GRID data = ListData.get(stack.Cur);
						// Only the stack entry keyed LIGHTNING_EVENT_DATA_SELICON is used. Its
						// StringValue is a comma list of "tab:index" serials: the first names the
						// selection icon and the rest name the candidate slots.
						if( data != null && stack.Cur == ACTION.LIGHTNING_EVENT_DATA_SELICON.NUM() )
						{
							String[] temp = data.StringValue.split(",");
							// Requires more than 12 serials, that is, the selection icon plus at
							// least 12 slots.
							if( temp.length > 12 )
							{
								String[] serial_str = temp[0].split(":");
								int tab = Integer.parseInt(serial_str[0]);
								int idx = Integer.parseInt(serial_str[1]);
								ActionItemRect selicon_tmp = GameMain.EventGPop.tab.get(tab).ListGroup.get(idx);
								// Array builds an Integer[] typed as Object[], which is why this
								// cast holds.
								Integer[] list = (Integer[])ACTION.LIGHTNING_EVENT_DATA_LIST.Array(); 
								if( list != null )
								{
									// The 1-based slot is the current value minus the value stored
									// at the list's first key, plus one. Example: current 7 and
									// first value 5 give slot 3.
									int seliconIdx = ACTION.LIGHTNING_EVENT_CURRENT.get().getIntValue() - ListData.get(list[0]).getIntValue() + 1;
									for( int i = 1 ; i < temp.length ; i++ )
									{
										// The matching slot moves the selection icon onto its
										// position and disables that slot's button. Every other
										// slot is re-enabled.
										if( seliconIdx == i )
										{
											String[] serial_tar_str = temp[seliconIdx].split(":");
											int tab_tar = Integer.parseInt(serial_tar_str[0]);
											int idx_tar = Integer.parseInt(serial_tar_str[1]);
											ActionItemRect taricon_tmp = GameMain.EventGPop.tab.get(tab_tar).ListGroup.get(idx_tar);
											
											selicon_tmp.x = taricon_tmp.x;
											selicon_tmp.y = taricon_tmp.y;
											
											taricon_tmp.BtnUse = false;
										}
										else
										{
											String[] serial_tar_str = temp[i].split(":");
											int tab_tar = Integer.parseInt(serial_tar_str[0]);
											int idx_tar = Integer.parseInt(serial_tar_str[1]);
											ActionItemRect taricon_tmp = GameMain.EventGPop.tab.get(tab_tar).ListGroup.get(idx_tar);
											
											taricon_tmp.BtnUse = true;
										}
									}
								}
							}
						}
					}
				}
				
				break;
			}
			
		}
	};
	
	/**
	 * Returns true only for INT entries whose values satisfy cur.Flag against tar; any other
	 * variable kind, or a failed test, returns false. The operator comes from the current entry,
	 * not the target. Example: cur 5 and tar 5 give true with FLAG_ABOVE and false with
	 * FLAG_GREATER_THEN.
	 */
	public boolean Compare( DATA_GRID cur, DATA_GRID tar )
	{
		boolean ret = true;
		
		switch( DATA_VAR.values()[cur.getVariable()] )
		{
		case INT:
			switch( COMPARE_FLAG.values()[cur.Flag] )
			{
			case FLAG_EQUAL:			if( cur.getIntValue() == tar.getIntValue() ) return ret; break;
			case FLAG_DIFF:				if( cur.getIntValue() != tar.getIntValue() ) return ret;	break;
			case FLAG_ABOVE:			if( cur.getIntValue() >= tar.getIntValue() ) return ret;	break;
			case FLAG_BELOW:			if( cur.getIntValue() <= tar.getIntValue() ) return ret;	break;
			case FLAG_GREATER_THEN:		if( cur.getIntValue() > tar.getIntValue() ) return ret;	break;
			case FLAG_LESS_THEN:		if( cur.getIntValue() < tar.getIntValue() ) return ret;	break;
			}
			break;
		}
		
		return false;
	};
	
	/**
	 * Stores the cur/tar ratio, clamped to 0..1, in Size. Example: 30 of 120 gives 0.25, and 150
	 * of 120 gives 1.0. The division is done in float, so a target of 0 does not throw. A positive
	 * current then clamps to 1, a negative one clamps to 0, and 0/0 gives NaN, which both clamps
	 * leave in place.
	 */
	public void Progress( DATA_GRID cur, DATA_GRID tar )
	{
		Size = (float)cur.getIntValue() / (float)tar.getIntValue(); 
		
		if( Size > 1.0f )
			Size = 1.0f;
		
		if( Size < 0.0f )
			Size = 0.0f;
	}

	/// "탭:인덱스" 형식의 serial 로 아이템을 찾는다.
	public static ActionItemRect GetActionItem( String serial )
	{
		// Splits on ':'. A serial without a colon yields null; otherwise both parts must parse as
		// ints and index an existing tab and list entry.
		String[] id = serial.split(":");
		if( id.length <= 1 )
			return null;
		int tab = Integer.parseInt(id[0]);
		int idx = Integer.parseInt(id[1]);
		return GameMain.EventGPop.tab.get(tab).ListGroup.get(idx);
	}

	public enum ACTION
	{
		///루비이벤트
		RUBY_EVENT_USE_MILEGE		( 1 ),	// 마일리지 사용 진행바
		///루비이벤트 ( 탭 2번 )
		RUBY_EVENT_USE_COMPLETE_01	( 3 ),	// 루비 달성 1000개
		RUBY_EVENT_USE_COMPLETE_02	( 12 ),	// 루비 달성 5000개
		RUBY_EVENT_USE_COMPLETE_03	( 13 ),	// 루비 달성 10000개
		RUBY_EVENT_USE_COMPLETE_04	( 14 ),	// 루비 달성 20000개
		RUBY_EVENT_USE_COMPLETE_05	( 15 ),	// 루비 달성 30000개
		RUBY_EVENT_USE_COMPLETE_06	( 16 ),	// 루비 달성 50000개
		RUBY_EVENT_USE_COMPLETE_07	( 17 ),	// 루비 달성 100000개
		RUBY_EVENT_USE_COMPLETE_08	( 18 ),	// 루비 달성 200000개
		RUBY_EVENT_USE_COMPLETE_09	( 20 ),	// 루비 달성 300000개
		
		LIGHTNING_EVENT_CURRENT		( 112 ), //라이트닝 이벤트 현재 날짜
		LIGHTNING_EVENT_DATA_LIST	( 113 ), //라이트닝 이벤트 데이터 리스트
		LIGHTNING_EVENT_DATA_SELICON( 114 ), //라이트닝 이벤트 데이터 선택된 아이템
		
		
		/// 레벨패키지
		LEVEL_PACKAGE_MY_LEVEL		( 200 ), // 현재 자신의 레벨
		LEVEL_PACKAGE_COMPLETE_01	( 210 ), // 레벨 25
		LEVEL_PACKAGE_COMPLETE_02	( 211 ), // 레벨 27
		LEVEL_PACKAGE_COMPLETE_03	( 212 ), // 레벨 29
		LEVEL_PACKAGE_COMPLETE_04	( 213 ), // 레벨 31
		LEVEL_PACKAGE_COMPLETE_05	( 214 ), // 레벨 33
		LEVEL_PACKAGE_COMPLETE_06	( 215 ), // 레벨 35
		
		LEVEL_PACKAGE_COMPLETE_11	( 218 ), // 레벨 40
		LEVEL_PACKAGE_COMPLETE_12	( 219 ), // 레벨 42
		LEVEL_PACKAGE_COMPLETE_13	( 220 ), // 레벨 44
		LEVEL_PACKAGE_COMPLETE_14	( 221 ), // 레벨 46
		LEVEL_PACKAGE_COMPLETE_15	( 222 ), // 레벨 48
		LEVEL_PACKAGE_COMPLETE_16	( 223 ), // 레벨 50
		LEVEL_PACKAGE_IS_BUY		( 226 ), // 구매확인 
		LEVEL_PACKAGE_IS_BUY_TARGET	( 227 ), // 구매한 Index , 조회하는 아이템과 index 용
		/// 빌링이벤트
		BILLING_EVENT_MILEGE		( 300 ), // 마일리지 양
		/// 빌링이벤트 탭 2
		BILLING_EVENT_COMPLETE_01	( 302 ), // 1만원 충전
		BILLING_EVENT_COMPLETE_02	( 311 ), // 루비 달성 100만개
		BILLING_EVENT_COMPLETE_03	( 312 ), // 루비 달성 200만개
		BILLING_EVENT_COMPLETE_04	( 313 ), // 루비 달성 400만개
		BILLING_EVENT_COMPLETE_05	( 314 ), // 루비 달성 600만개
		BILLING_EVENT_COMPLETE_06	( 315 ), // 루비 달성 1000만개
		BILLING_EVENT_COMPLETE_07	( 316 ), // 루비 달성 1500만개
		BILLING_EVENT_COMPLETE_08	( 317 ), // 루비 달성 2000만개
		BILLING_EVENT_COMPLETE_09	( 320 ), // 루비 달성 5000만개
		

		/// 에픽 데일리 박스 이벤트
		DAILY_BOX_EVENT_COMPLETE	( 500 ), // 출석일수

		
		/// 레벨 패키지 이벤트
		LEVEL_PACKAGE_EVENT_COMPLETE_01	( 606 ), // 레벨 51
		LEVEL_PACKAGE_EVENT_COMPLETE_02	( 609 ), // 레벨 55
		LEVEL_PACKAGE_EVENT_COMPLETE_03	( 610 ), // 레벨 57
		LEVEL_PACKAGE_EVENT_COMPLETE_04	( 611 ), // 레벨 59
		LEVEL_PACKAGE_EVENT_COMPLETE_05	( 612 ), // 레벨 60
		

		
		/// 더블 이벤트 
		DOUBLE_EVENT_COMPLETE_01	( 700 ), // 딜리버리 더블 이벤트 1만원 충전
		DOUBLE_EVENT_COMPLETE_02	( 702 ), // 루비 달성 200만개
		
		
		/// 유저지정 패키지
		USER_PACKAGE_EVENT_COMPLETE_01 ( 400 ), // 유저지정 패키지 소비루비
		USER_PACKAGE_EVENT_COMPLETE_02 ( 402 ), // 유저지정 패키지 조회레벨

		CBT_EVENT					( 800 )
		;
		
		/**
		 * Idx is the ListData key that this constant refers to.
		 */
		final public int Idx;
		ACTION( int index )
		{
			Idx = index;
		}
		public int NUM()
		{
			return Idx;
		}
		
		public DATA_GRID get()
		{
			// Yields null when ListData has no entry for the key.
			return ListData.containsKey(Idx) ? ListData.get(Idx) : null; 
		}

		/**
		 * Parses the entry's StringValue as comma-separated ints, e.g. "3,12,13" gives {3, 12,
		 * 13}, and returns null when StringValue is null. The entry itself must exist, because the
		 * result of ListData.get is dereferenced directly.
		 */
		public Object[] Array()
		{
			Object[] itarray = null;
			if( ListData.get(Idx).StringValue != null )
			{
				String[] temp = ListData.get(Idx).StringValue.split(",");
				itarray = new Integer[temp.length];
				int i = 0;
				for( String s : temp )
					itarray[i++] = Integer.parseInt(s);
			}
			return itarray;
		}
	};

};
