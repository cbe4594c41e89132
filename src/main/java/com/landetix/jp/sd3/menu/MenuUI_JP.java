/*
 * Maps menu button IDs to purchases, in-game login steps, reward claims, event-tab changes and
 * external web pages, and sends most of the work to MainNetwork_JP. The inherited PID field is
 * shared state between steps. Many handlers first store a billing product key in PID. If
 * VER_CONFIG.POP_PURCHASE_MOD is off, the request is sent at once. If it is on, sub-popup 220
 * opens instead, and a later press of button 22001 or 22002 sends the stored PID. ModuleBut covers
 * fixed IDs and blocks of consecutive IDs, turning each block into a zero-based index by
 * subtracting its first ID. ButtonBeforeModuleAction, ChoiceNoticeButton, ShopAction and
 * OpenCSSite cover gift ranges, notice buttons, shop tabs and link buttons.
 */
package com.landetix.jp.sd3.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.landetix.jp.sd3.platform.InGameProcess;
import com.landetix.jp.sd3.platform.PlatformManager_JP;
import com.landetix.network.MainNetwork;
import com.landetix.network.MainNetwork_JP;
import com.landetix.network.NET;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.TouchData;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.menu.ActionItemRect;
import com.landetix.sd3.menu.EventGroupPopup;
import com.landetix.sd3.menu.EventPopup;
import com.landetix.sd3.menu.MenuUI;
import com.landetix.sd3.menu.PRICE;
import com.landetix.sd3.menu.Popup;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.sound.Sound;
import com.landetix.string.Billing;
import com.landetix.string.Messages;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * Keeps the inherited menu flow and replaces only the button handlers; LoadMenuUI, DeleteMenuUI,
 * MenuUITouch and SetBut just pass through to MenuUI.
 */
public class MenuUI_JP extends MenuUI
{	

	public MenuUI_JP(Menu mEnu)
	{
		super(mEnu);
	}
	public void LoadMenuUI()
	{
		super.LoadMenuUI();

	}
	
	public void DeleteMenuUI()
	{
		super.DeleteMenuUI();
	}
	
	public void MenuUITouch(int state, TouchData td)
	{
		super.MenuUITouch( state, td);

				
	}


	/**
	 * Dispatches one button ID and returns true for most handled IDs. The gold-gamble, login and
	 * event-arrow cases end with break, so they fall through to the final return false even though
	 * they did their work; unknown IDs also return false.
	 */
	protected boolean ModuleBut(int LastBut)
	{
		switch(LastBut)
		{
			case 451 :
			{
				
				// A king flag of 0 means that king is not owned yet, so the button buys it using
				// the product code from kingStat[1]; otherwise it switches to that king. Cases 452
				// and 453 follow the same pattern with index 2 and 3.
				if (GameMain.mydata.king1Get == 0 )
				{
					PID = GameMain.kingStat[1].Code;
					if (VER_CONFIG.POP_PURCHASE_MOD )
					{
						menu.SetSubPopup(220);
					}
					else
					{
						MainNetwork_JP.SEND_PurchaseRequest( PID, GameMain.mydata.userIdx );
					}
				}
				else
				{
					MainNetwork.SEND_ChangeKing(1);
				}
				
				return true;
			}
			case 452 :
			{
				
				if (GameMain.mydata.king2Get == 0 )
				{
					PID = GameMain.kingStat[2].Code;
					if (VER_CONFIG.POP_PURCHASE_MOD )
					{
						menu.SetSubPopup(220);
					}
					else
					{
						MainNetwork_JP.SEND_PurchaseRequest( PID, GameMain.mydata.userIdx );
					}
				}
				else
				{
					MainNetwork.SEND_ChangeKing(2);
				}
				return true;
			}
			case 453 :
			{
				if (GameMain.mydata.king3Get == 0)
				{
					PID = GameMain.kingStat[3].Code;
					if (VER_CONFIG.POP_PURCHASE_MOD )
					{
						menu.SetSubPopup(220);
					}
					else
					{
						MainNetwork_JP.SEND_PurchaseRequest( PID, GameMain.mydata.userIdx );
					}
				}
				else
				{
					MainNetwork.SEND_ChangeKing(3);	
				}
				return true;
			}
			case 459:
			{	
				PID = Billing.getString(Messages.getString("PRICE.1"));
				
				if (VER_CONFIG.POP_PURCHASE_MOD )
				{
					menu.SetSubPopup(220);
				}
				else
				{
					MainNetwork_JP.SEND_PurchaseRequest( PID, GameMain.mydata.userIdx );	
				}
				return true;
			}
			case 1304:
				// GoldGambleAkind is stored on Popup before the request is sent, so the gamble
				// kind stays readable after this call; 1305 and 1306 set 1 and 2. If no coupon of
				// that kind is left (count 0 or below), the player buys one. Otherwise a coupon is
				// spent.
				Popup.GoldGambleAkind = 0;	
				if (GameMain.mydata.goldCoupon[Popup.GoldGambleAkind] <=0)
				{
					PID=Billing.getString(Messages.getString(PRICE.GOLD_GAMBLE[Popup.GoldGambleAkind]));
					MainNetwork_JP.SEND_PurchaseRequest( PID, GameMain.mydata.userIdx );
				}
				else
				{
					MainNetwork_JP.SEND_USE_GOLD_COUPON( Popup.GoldGambleAkind );
				}
				break;
			case 1305:
				Popup.GoldGambleAkind = 1;
				if (GameMain.mydata.goldCoupon[Popup.GoldGambleAkind] <=0)
				{
					PID=Billing.getString(Messages.getString(PRICE.GOLD_GAMBLE[Popup.GoldGambleAkind]));
					MainNetwork_JP.SEND_PurchaseRequest( PID, GameMain.mydata.userIdx );
				}
				else
				{
					MainNetwork_JP.SEND_USE_GOLD_COUPON( Popup.GoldGambleAkind );
				}
				break;
			case 1306:
				Popup.GoldGambleAkind = 2;
				if (GameMain.mydata.goldCoupon[Popup.GoldGambleAkind] <=0)
				{
					PID=Billing.getString(Messages.getString(PRICE.GOLD_GAMBLE[Popup.GoldGambleAkind]));
					MainNetwork_JP.SEND_PurchaseRequest( PID, GameMain.mydata.userIdx );
				}
				else
				{
					MainNetwork_JP.SEND_USE_GOLD_COUPON( Popup.GoldGambleAkind );
				}
				break;
			case 3005:
				return true;
			case 3006:
				return true;
			case 3007:
				
				// Both the ID and the password must be at least 4 characters; the first check that
				// fails shows its toast and stops without changing the login state.
				if (InGameProcess.GameID.length() < 4) 
				{					
					Menu.InsertToast(Messages.getString("InGameLogin_11"), 1);
					break;
				}
				
				if (InGameProcess.Password.length() < 4)
				{
					Menu.InsertToast(Messages.getString("InGameLogin_12"), 1);
					break;
				}
				
				// Sets the state to connecting and hides the input boxes before the password check
				// is sent, so the fields cannot be edited while the request is pending.
				InGameProcess.State = InGameProcess.LOGIN_STATE.LOGIN_CONNECT;
				InGameProcess.setIDBoxVisible(false);
				InGameProcess.setPasswordVisible(false);
				MainNetwork_JP.SEND_CheckPassword( InGameProcess.GameID, InGameProcess.Password );
				
				
				break;
				
			case 3008:
				
				// Switches the login screen to the create-ID layout, which adds the second
				// password box.
				InGameProcess.State = InGameProcess.LOGIN_STATE.LOGIN_CREATE_ID;
				InGameProcess.SetPositionCreateID();
				InGameProcess.setPassword_2_Visible(true);
				InGameProcess.setIDBoxVisible(true);
				InGameProcess.setPasswordVisible(true);
				InGameProcess.setPassword_2_Visible(true);
				
				break;
				
			case 3009:
				
				// Checks in order: ID length, password length, confirmation length, then exact
				// match by compareTo. Only the first failing rule produces a toast; for example,
				// "abcd" against "abce" passes every length check and stops at the match check.
				if (InGameProcess.GameID.length() < 4) 
				{					
					Menu.InsertToast(Messages.getString("InGameLogin_11"), 1);
					break;
				}
				
				if (InGameProcess.Password.length() < 4)
				{
					Menu.InsertToast(Messages.getString("InGameLogin_12"), 1);
					break;
				}
				
				if (InGameProcess.Password2.length() < 4)
				{
					Menu.InsertToast(Messages.getString("InGameLogin_10"), 1);
					break;
				}
				
				if ( InGameProcess.Password.compareTo( InGameProcess.Password2 ) != 0 )
				{
					Menu.InsertToast(Messages.getString("InGameLogin_9"), 1);
					break;
				}
				
				InGameProcess.State = InGameProcess.LOGIN_STATE.LOGIN_CONNECT_CREATE_ID;
				InGameProcess.setIDBoxVisible(false);
				InGameProcess.setPasswordVisible(false);
				InGameProcess.setPassword_2_Visible(false);
				MainNetwork_JP.SEND_Create_ID( InGameProcess.GameID, InGameProcess.Password );
				
				break;
				
			case 3010:
				
				// Returns from the create-ID layout to plain login input and hides the
				// confirmation box.
				InGameProcess.State = InGameProcess.LOGIN_STATE.LOGIN_INPUT;
				InGameProcess.SetPositionLogin();
				InGameProcess.setPassword_2_Visible(false);
				
				break;
			case 3011:
			{				
				// Selects Firebase as the platform before Login, so the login call runs against
				// that platform.
				GameMain.Platform.setPlatform(PlatformManager_JP.PLATFORM_ENUM.FIREBASE);
				GameMain.Platform.Login();			
				
				break;
			}
			case 5000 :
			{    
				// Cases 5000, 20064, 20310, 20900, 30016 and the relay block all set PID and then
				// go either to sub-popup 220 or straight to a request. Cases 20064, 20310 and
				// 20900 also close the main popup with SetPopup(-1) before sending directly.
				PID = Billing.getString(Messages.getString(PRICE.Event_PID));
				if (VER_CONFIG.POP_PURCHASE_MOD )
				{
					menu.SetSubPopup(220);
				}
				else
				{
					MainNetwork_JP.SEND_PurchaseRequest( PID, GameMain.mydata.userIdx );	
				}
				return true;
			}
			case 20026:
			{	
				GameMain.Platform.playgame.ShowAchievementsRequested();
				return true;
				
			
			}
			case 20027:
			{		
				GameMain.Platform.playgame.ShowLeaderboardsRequested();				
				return true;
			}
			case 20034:// news
			{	
				// The four link buttons share one offset: 20034 gives 0 (news), 20035 gives 1
				// (comic), 20036 gives 2 (twitter) and 20037 gives 3 (support form), matching the
				// switch in OpenCSSite.
				OpenCSSite(LastBut - 20034);
				return true;
			}
			case 20035:// comic
			{	
				OpenCSSite(LastBut - 20034);
				return true;
			}
			case 20036:// twitter
			{	
				OpenCSSite(LastBut - 20034);
				return true;
			}
			case 20037:// support form
			{	
				OpenCSSite(LastBut - 20034);
				return true;
			}
			case 20064:
			{
				PID = Billing.getString(Messages.getString(PRICE.SonGwonBuy_PID));
				if (VER_CONFIG.POP_PURCHASE_MOD)
				{
					menu.SetSubPopup(220);
				}
				else
				{
					
					menu.SetPopup(-1);
					MainNetwork_JP.SEND_PurchaseRequest( PID, GameMain.mydata.userIdx );
				}
				return true;
			}
			case 20300:
			{
				// The product key depends on the build country. In this case the purchase request
				// is sent after either popup branch, not only when the sub-popup is skipped.
				if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.KR)
				{
					PID = Billing.getString(Messages.getString("PRICE.36"));
				}
				else
				{
					PID = Billing.getString(Messages.getString(PRICE.SonGwonBuy_PID));
				}
				
				if (VER_CONFIG.POP_PURCHASE_MOD )
				{
					menu.SetSubPopup(220);
				}
				else
				{
					menu.SetPopup(-1);
				}
				MainNetwork_JP.SEND_PurchaseRequest( PID, GameMain.mydata.userIdx );	
				return true;
			}
			
			case 20310:
			{
				PID = Billing.getString(Messages.getString("PRICE.37") );
				
				
				if (VER_CONFIG.POP_PURCHASE_MOD )
				{
					menu.SetSubPopup(220);
				}
				else
				{
					menu.SetPopup(-1);
					MainNetwork_JP.SEND_PurchaseRequest( PID, GameMain.mydata.userIdx );	
				}
				return true;
			}
			case 20830:
			case 20831:
			case 20832:
			case 20833:
			case 20834:
			case 20835:
			case 20836:
			case 20837:
			case 20838:
			case 20839:
			{
				// IDs 20830 to 20839 give indexes 0 to 9 into PRICE.Rellay_PID; for example, 20833
				// picks entry 3.
				int num = LastBut - 20830;
				PID = Billing.getString(Messages.getString(PRICE.Rellay_PID[num]));
				if (VER_CONFIG.POP_PURCHASE_MOD )
				{
					menu.SetSubPopup(220);
				}
				else
				{
					MainNetwork_JP.SEND_PurchaseRequest( PID, GameMain.mydata.userIdx );
				}
				return true;
			}
			case 20900:
			{
				// The product is chosen by the current popup's Choice value, not by the button ID.
				PID = Billing.getString(Messages.getString(PRICE.NewUserLevelUp_PID[menu.pop.Choice]));
				
				if( VER_CONFIG.POP_PURCHASE_MOD )
				{
					menu.SetSubPopup(220);
				}
				else
				{
					menu.SetPopup(-1);
					MainNetwork_JP.SEND_PurchaseRequest( PID, GameMain.mydata.userIdx );
				}
				return true;
			}
			case 22000: // Cancel 버튼 클릭시
			{
				// Closes only the payment sub-popup; PID keeps its value.
				menu.SetSubPopup(-1);
				return true;
			}	
			case 22001:
			case 22002:
			{
				// Sends the PID stored by an earlier handler together with a payment index, 0 for
				// 22001 and 1 for 22002, then closes the main popup. The PID must have been set
				// before sub-popup 220 was shown.
				int payment = LastBut - 22001;
				MainNetwork_JP.SEND_PurchaseRequest(payment, PID, GameMain.mydata.userIdx );	
				menu.SetPopup(-1);
				return true;
			}
			case 23000:
			case 23001:
			case 23002:
			case 23003:
			case 23004:
			case 23005:
			case 23006:
			case 23007:
			case 23008:
			case 23009:
			case 23010:
			case 23011:
			case 23012:
			case 23013:
			case 23014:
			case 23015:
			case 23016:
			case 23017:
			case 23018:
			case 23019:
                // IDs 23000 to 23019 give tab positions 0 to 19. GetCurrentTab turns each position
                // into the tab value that is stored and then passed to the Popup_JP event view, so
                // the cast needs menu.pop to be a Popup_JP here.
                GameMain.EventGPop.currentTab = GameMain.EventGPop.GetCurrentTab(LastBut - 23000);
                ((Popup_JP) menu.pop).SetEventPopTab(GameMain.EventGPop.currentTab);
				return true;
			case 24011:
				// Closes the popup first, then releases the event images.
				menu.SetPopup( -1 );
				GameMain.EventGPop.DeleteImg();
                return true;
			case 24014:
			{
                // The previous-tab and next-tab arrows compute the new tab from the stored
                // currentTab and refresh the view. Both end with break, so the method returns
                // false.
                GameMain.EventGPop.currentTab = GameMain.EventGPop.GetPreTab( GameMain.EventGPop.currentTab );
                ((Popup_JP) menu.pop).SetEventPopTab(GameMain.EventGPop.currentTab);
				break;
			}
			case 24015:
			{
                GameMain.EventGPop.currentTab = GameMain.EventGPop.GetNextTab( GameMain.EventGPop.currentTab );
                ((Popup_JP) menu.pop).SetEventPopTab(GameMain.EventGPop.currentTab);
				break;
			}
			case 30016:
			{	
				// Clears any open sub-popup before the first shop product is bought or the payment
				// choice is shown.
				menu.subpop.SetSub(-1);
				PID = Billing.getString(Messages.getString(PRICE.Shop_PID[0]));
				if (VER_CONFIG.POP_PURCHASE_MOD )
				{
					menu.SetSubPopup(220);
				}
				else
				{
					MainNetwork_JP.SEND_PurchaseRequest( PID, GameMain.mydata.userIdx );					
				}
				
				return true;
			}
			case 600000:
			case 600001:
			case 600002:
			case 600003:
			case 600004:
			case 600005:
			case 600006:
			case 600007:
			case 600008:
			case 600009:
			case 600010:
			case 600011:
			case 600012:
			case 600013:
			case 600014:
			case 600015:
			case 600016:
			case 600017:
			case 600018:
			case 600019:
			case 600020:
			case 600021:
			case 600022:
			case 600023:
			case 600024:
			case 600025:
			case 600026:
			case 600027:
			case 600028:
			case 600029:
			{
				// buys the product already held in PID
				if (VER_CONFIG.POP_PURCHASE_MOD )
				{
					menu.SetSubPopup(220);
				}
				else
				{
					MainNetwork_JP.SEND_PurchaseRequest( PID, GameMain.mydata.userIdx );
				}
				return true;
			}
			
			case 600030:
			{		
				// CurrentAction is read as slash-separated text. Its second part is an index into
				// the comma list held in LIGHTNING_EVENT_DATA_LIST, and the number found there is
				// the key into ListData. For example, "x/2" with the list "5,7,9" selects ListData
				// entry 9. That entry's int value is then copied into both the current item and
				// the selected-icon item.
				String Action = EventGroupPopup.CurrentAction;
				EventGroupPopup.DATA_GRID data = ActionItemRect.ACTION.LIGHTNING_EVENT_CURRENT.get();	
				// Only INT-type variables are changed; every other DATA_VAR kind is left alone.
				switch(EventGroupPopup.DATA_VAR.values()[data.getVariable()]) 
				{
				case INT:	
					
					String[] ac = Action.split("/");
					// A missing or empty second part, or an index at or past the end of the list,
					// leaves both items unchanged. Text that is not a number makes
					// Integer.parseInt throw NumberFormatException, which is not caught here.
					if (ac.length >= 2 && !ac[1].isEmpty())
					{
						int action = Integer.parseInt(ac[1]);
						EventGroupPopup.DATA_GRID datalist = ActionItemRect.ACTION.LIGHTNING_EVENT_DATA_LIST.get();		
						String[] strIndex = datalist.StringValue.split(",");
						
						if ( action < strIndex.length )
						{
							int changeNum = Integer.parseInt(strIndex[ action ]);
							EventGroupPopup.DATA_GRID changeData = EventGroupPopup.ListData.get(changeNum);
							data.setIntValue(changeData.getIntValue());
							
							EventGroupPopup.DATA_GRID changeSelData = ActionItemRect.ACTION.LIGHTNING_EVENT_DATA_SELICON.get();
							changeSelData.setIntValue( changeData.getIntValue() );							
						}
					}	
					break;
				default:
					break;
				}				
				return true;
			}
			
			case 600032:
			case 600033:
			case 600034:
			case 600035:
			case 600036:
			case 600037:
			case 600038:
			case 600039:
			case 600040:
			{
				// IDs 600032 to 600040 send reward index 0 to 8, and 600041 to 600049 send billing
				// reward index 0 to 8.
				MainNetwork_JP.SEND_UseRubyReward( LastBut - 600032 );
				return true;
			}
			case 600041:
			case 600042:
			case 600043:
			case 600044:
			case 600045:
			case 600046:
			case 600047:
			case 600048:
			case 600049:
			{
				MainNetwork_JP.SEND_Billing_reward( LastBut - 600041 );
				return true;
			}
			case 600050:
			case 600051:
			case 600052:
			case 600053:
			case 600054:
			case 600055:
			{
				// IDs 600050 to 600055 and 600056 to 600061 both give indexes 0 to 5; the second
				// argument, 0 or 1, tells the two growth-reward rows apart.
				MainNetwork_JP.SEND_Growth_Reward( LastBut - 600050, 0 );
				return true;
			}
			case 600056:
			case 600057:
			case 600058:
			case 600059:
			case 600060:
			case 600061:
			{
				MainNetwork_JP.SEND_Growth_Reward( LastBut - 600056, 1 );
				return true;
			}

			default :
			{
				return false;
			}
		}
		return false;
	}
	
	
	/**
	 * Handles gift-purchase ranges by ID range instead of by exact case. It returns true only when
	 * the ID falls in one of the two ranges.
	 */
	protected boolean ButtonBeforeModuleAction( int LastBut )
	{

		
		if( LastBut >= 310000 && LastBut < 315000) // 매달선물
		{
			// The offset picks the friend entry in KaKaoProcess.fdat whose userIdx receives the
			// gift; for example, 310004 picks entry 4. The product itself comes from
			// menu.pop.Choice.
			int num = LastBut - 310000;
			
			PID = Billing.getString( Messages.getString( PRICE.Shop_Gift_PID[ menu.pop.Choice ] ) );
			if (VER_CONFIG.POP_PURCHASE_MOD )
			{
				menu.SetSubPopup(220);
			}
			else
			{
				MainNetwork_JP.SEND_PurchaseRequest( PID, KaKaoProcess.fdat.get( num ).userIdx );
			}
			
			return true;
		}
		else if( LastBut >= 315000 && LastBut < 320000)   /// 왕의선물 
		{
			// The same scheme applies to the king gift range, with 315000 as the base.
			int num = LastBut - 315000;
			
			PID = Billing.getString( Messages.getString( PRICE.King_Gift_PID[ menu.pop.Choice ] ) );
			if (VER_CONFIG.POP_PURCHASE_MOD )
			{
				menu.SetSubPopup(220);
			}
			else
			{
				MainNetwork_JP.SEND_PurchaseRequest( PID, KaKaoProcess.fdat.get( num ).userIdx );
			}
			
			return true;
		}
		
		return false;
		
	}
	
	protected void ChoiceNoticeButton( int num )
	{
        EventPopup epop;
		
		// In popup state 53 the button belongs to the popup's own event; otherwise it belongs to
		// the global event chosen by menu.pop.Choice.
		if( menu.pop.PopupState == 53 )
		{
			epop = menu.pop.ePop;
		}
		else
			epop = GameMain.EPop[menu.pop.Choice];
		
		// Each notice button carries an action type and an action string. Type 0 uses the string
		// directly as the billing key, without a Messages lookup. Type 1 opens the string as a
		// URL. Any other type does nothing.
		switch( epop.butActionType[num] )
		{
			case 0: // 구매 요청하기
				PID = Billing.getString( epop.butAction[num] );
				if (VER_CONFIG.POP_PURCHASE_MOD )
					menu.SetSubPopup(220);
				else
					MainNetwork_JP.SEND_PurchaseRequest( PID, GameMain.mydata.userIdx );	
				break;
				
			case 1: // URL 호출
                Uri uri = Uri.parse( epop.butAction[num] );
				Intent intent = new Intent( Intent.ACTION_VIEW, uri );
				GameMain.MainActivity.startActivity( intent );
				break;
		}
	}

	/**
	 * Acts on a shop slot according to the active ShopTab. Tabs 0 and 1 buy with real money, tab 2
	 * opens a popup, and tabs 3 and 4 spend Ruby through SEND_BuyItem. Tab 4 uses the field
	 * ShopChoice rather than num.
	 */
	protected void ShopAction(int num)
	{
		switch( ShopTab )
		{
			case 0:
				PID = Billing.getString(Messages.getString( PRICE.Shop_Gold_PID[ num ] ));
            	if (VER_CONFIG.POP_PURCHASE_MOD )
					menu.SetSubPopup(220);
            	else
            		MainNetwork_JP.SEND_PurchaseRequest( Billing.getString( Messages.getString( PRICE.Shop_Gold_PID[ num ] ) ) , GameMain.mydata.userIdx );
				break;
				
			case 1:
				// Slots 3 and 4 use the Shop_PID_Double product, at index 0 or 1, when the last
				// purchase month differs from the current month; otherwise they use the regular
				// Shop_PID entry.
				if( (num == 3 || num == 4) && ( GameMain.mydata.LastPurchaseMonth != GameMain.mydata.NowMonth ) )
				{
					PID = Billing.getString( Messages.getString( PRICE.Shop_PID_Double[ num - 3] ) );
				}
				else
				{
					PID = Billing.getString( Messages.getString( PRICE.Shop_PID[ num ] ) );
				}
				if (VER_CONFIG.POP_PURCHASE_MOD )
					menu.SetSubPopup(220);
				else
					MainNetwork_JP.SEND_PurchaseRequest( PID, GameMain.mydata.userIdx );	
				break;
				
			case 2:
				// Tab 2 only stores the slot in Choice and opens popup 34; that popup later reads
				// Choice, as the gift handlers do.
				menu.pop.Choice = num;
				menu.SetPopup( 34 );
				break;
				
			case 3:
				// The Ruby cost is at column 1 of the slot's Shop_Candy_Price row. Too little Ruby
				// opens sub-popup 2. Slot 4 enters the local candy buying mode instead of sending
				// a request.
				if( GameMain.mydata.Ruby < PRICE.Shop_Candy_Price[ num ][1] )
				{
					menu.subpop.SetSub( 2 );
				}
				else
				{
					if( num == 4)
					{
						BuyCandyMode = 1;
						ShopCandyFrame = 177;
						Sound.PlayEffSnd( 17 );
					}
					else
					{
						MainNetwork_JP.SEND_BuyItem( 3, -1, num, 2 );
					}
					
				}
				break;
				
			case 4:
				if( GameMain.mydata.Ruby < PRICE.Shop_Item_Price[ ShopChoice ] )
					menu.subpop.SetSub( 2 ); // 보석부족알림창
				else
				{
					// Item slots come in groups that share one item type: 0-3 send type 11, 4-7
					// type 4, 8-11 type 9, 12-15 type 29, 16-17 type 14, 18-19 type 15 and 20-23
					// type 40. A ShopChoice outside 0 to 23 sends nothing.
					switch( ShopChoice )
					{
						case 0:
						case 1:
						case 2:
						case 3:
							MainNetwork_JP.SEND_BuyItem( 11 , -1, ShopChoice , 2 );
							break;
							
						case 4:
						case 5:
						case 6:
						case 7:
							MainNetwork_JP.SEND_BuyItem( 4 , -1, ShopChoice , 2 );
							break;
							
						case 8:
						case 9:
						case 10:
						case 11:
							MainNetwork_JP.SEND_BuyItem( 9 , -1, ShopChoice , 2 );
							break;
							
						case 12:
						case 13:
						case 14:
						case 15:
							MainNetwork_JP.SEND_BuyItem( 29 , -1, ShopChoice , 2 );
							break;
							
						case 16:
						case 17 :
							MainNetwork_JP.SEND_BuyItem( 14 , -1, ShopChoice , 2 );
							break;
							
						case 18:
						case 19 :
							MainNetwork_JP.SEND_BuyItem( 15 , -1, ShopChoice , 2 );
							break;
							
						case 20:
						case 21:
						case 22:
						case 23:
							MainNetwork_JP.SEND_BuyItem( 40 , -1, ShopChoice , 2 );
							break;							
					}					
				}
				break;
		}
	}
	
	/**
	 * Opens one of four pages picked by num (0 news, 1 comic, 2 twitter, 3 support form) in an
	 * external viewer. Before that, it writes build and telephony details to NET.DEBUG.
	 */
	public void OpenCSSite(int num)
	{
			String releaseVersion = Build.VERSION.RELEASE;              // string variable to store device Android version
			int versionSDK = Build.VERSION.SDK_INT;   
			NET.DEBUG("DEVICE", "BOARD: "+Build.BOARD);
			NET.DEBUG("DEVICE","BRAND: "+Build.BRAND);
			NET.DEBUG("DEVICE","CPU_ABI: "+Build.CPU_ABI);
			NET.DEBUG("DEVICE","DEVICE: "+Build.DEVICE);
			NET.DEBUG("DEVICE","DISPLAY: "+Build.DISPLAY);
			NET.DEBUG("DEVICE","FINGERPRINT: "+Build.FINGERPRINT);
			NET.DEBUG("DEVICE","HOST: "+Build.HOST);
			NET.DEBUG("DEVICE","ID: "+Build.ID);
			NET.DEBUG("DEVICE","MANUFACTURER: "+Build.MANUFACTURER);
			NET.DEBUG("DEVICE","MODEL: "+Build.MODEL);
			NET.DEBUG("DEVICE","PRODUCT: "+Build.PRODUCT);
			NET.DEBUG("DEVICE","TAGS: "+Build.TAGS);
			NET.DEBUG("DEVICE","TIME: "+Build.TIME);
			NET.DEBUG("DEVICE","TYPE: "+Build.TYPE);
			NET.DEBUG("DEVICE","USER: "+Build.USER);
			// The model name joins manufacturer, brand and model with dashes; for example,
			// "Acme-Acme-X1". Unlike the other form fields, it is inserted without Uri.encode.
			String ModelName = Build.MANUFACTURER+"-"+Build.BRAND+"-"+Build.MODEL;
			
			TelephonyManager tm = (TelephonyManager) Menu.gMain.MainActivity.getSystemService(Context.TELEPHONY_SERVICE);
			NET.DEBUG("DEVICE","getCallState : "+tm.getCallState());
			NET.DEBUG("DEVICE","getDataActivity : "+tm.getDataActivity());
			NET.DEBUG("DEVICE","getDataState : "+tm.getDataState());
			NET.DEBUG("DEVICE","getDeviceId : "+tm.getDeviceId());
			NET.DEBUG("DEVICE","getDeviceSoftwareVersion : "+tm.getDeviceSoftwareVersion());
			NET.DEBUG("DEVICE","getLine1Number : "+tm.getLine1Number());
			NET.DEBUG("DEVICE","getNetworkCountryIso : "+tm.getNetworkCountryIso());
			NET.DEBUG("DEVICE","getNetworkOperator : "+tm.getNetworkOperator());
			NET.DEBUG("DEVICE","getNetworkOperatorName : "+tm.getNetworkOperatorName());
			NET.DEBUG("DEVICE","getNetworkType : "+tm.getNetworkType());
			NET.DEBUG("DEVICE","getPhoneType : "+tm.getPhoneType());
			NET.DEBUG("DEVICE","getSimCountryIso : "+tm.getSimCountryIso());
			NET.DEBUG("DEVICE","getSubscriberId : "+tm.getSubscriberId());
			NET.DEBUG("DEVICE","getVoiceMailAlphaTag : "+tm.getVoiceMailAlphaTag());
			NET.DEBUG("DEVICE","getVoiceMailNumber : "+tm.getVoiceMailNumber());
			NET.DEBUG("DEVICE","isNetworkRoaming : "+tm.isNetworkRoaming());
			NET.DEBUG("DEVICE","hasIccCard : "+tm.hasIccCard());		
			
			NET.DEBUG("DEVICE","hashCode : "+tm.hashCode());		
			NET.DEBUG("DEVICE","toString : "+tm.toString());	
			
			// Mail and Name start empty and are filled only when a Firebase user is signed in;
			// NickName is filled only when mydata exists. The empty values keep the form URL
			// well-formed either way.
			FirebaseAuth mAuth = FirebaseAuth.getInstance();
			String Mail = "";
			String Name = "";
			String NickName = "";
			FirebaseUser user = mAuth.getCurrentUser();
			if( user != null )
			{
				Mail = user.getEmail();
				Name = user.getDisplayName();
			}
			if( GameMain.mydata != null )
			{
				NickName = GameMain.mydata.NickName;
			}
			
			
			String URL = "";
			switch( num )
			{
				case 0:
					URL = "https://www.game.example/news";
					break;
					
				case 1:
					URL = "https://www.game.example/comic";
					break;
					
				case 2:
					URL = "https://twitter.com/example_game/";
					break;
					
				case 3:
					// support form prefilled with account and device info
					URL = "https://docs.google.com/forms/d/e/FORM_ID_PLACEHOLDER/viewform?entry.778896215="+Uri.encode(Mail)+"&entry.379748077="+Uri.encode(Name)+"&entry.447632736=Android&entry.1813096211=Android OS "+releaseVersion+" API-"+versionSDK+"&entry.1508821584="+ModelName+"&entry.2064652676="+Uri.encode(NickName)+"&entry.78886221="+Build.TIME;
					break;
				
			}
			
			// Any num outside 0 to 3 leaves URL empty, so no activity is started.
			if( !URL.isEmpty() )
			{	
                Uri uri = Uri.parse(URL);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				GameMain.MainActivity.startActivity(intent);
			}
	}

	public void SetBut(int num)
	{
		super.SetBut(num);		
	}
	

}
