/*
 * Drives Google Play in-app billing through the bound IInAppBillingService. InAppBuy launches the
 * purchase flow, InAppResult handles the Intent that comes back, and InAppCheckOwnedItmes reloads
 * purchases that are still owned; each success path hands purchase data to MainNetwork and asks it
 * to send a consume request. InAppConsume consumes one token with the store and then shows toasts
 * or sends friend pushes, while InAppErrorProcess consumes whatever the last owned-item check
 * stored. mService must be bound before any call, and the buy, check and consume paths act only
 * when the country is KR or JP.
 */
package com.landetix.sd3.platform.InApp;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.landetix.network.MainNetwork;
import com.landetix.network.NET;
import com.landetix.network.PushSend;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.FriendData;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.string.Messages;

import java.util.ArrayList;

public abstract class InApp
{
	/**
	 * Identifies a payment platform by an integer index that can be read and reassigned; the
	 * static payment field holds one shared instance.
	 */
	public interface PAYMENT_PLATFORM {
		  public int INDEX();
		  public void SetIndex(int i);
		}
	public static PAYMENT_PLATFORM payment;
	
	/**
	 * Null until it is assigned from outside this class, and every billing call below dereferences
	 * it.
	 */
	public IInAppBillingService mService = null;
	public void InAppBuy(String PID, String DEV_PAYLOAD)
	{
		try
		{
			// Outside KR and JP the method returns without contacting the store.
			if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.KR || BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP)
			{
				// The leading 3 is the billing API version, and every service call in this class
				// passes the same value.
				Bundle buyIntentBundle = mService.getBuyIntent(3, GameMain.MainActivity.getPackageName()
						, PID, Messages.getString("GameMain.59"), DEV_PAYLOAD);
				PendingIntent pendingIntent = buyIntentBundle.getParcelable(Messages.getString("GameMain.60"));
				if(pendingIntent != null)
				{
					// Request code 1001 comes back to the activity's onActivityResult together
					// with the purchase outcome.
					GameMain.MainActivity.startIntentSenderForResult(pendingIntent.getIntentSender(),
							1001,
							new Intent(),
							Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
				}
				else
				{
					// No purchase intent came back, so the owned items are read again and any
					// pending purchases are sent for consumption instead.
					NET.INAPP_DEBUG(Messages.getString("GameMain.61"));
					InAppCheckOwnedItmes();
				}
			}
		}
		catch(Exception e)
		{
			// A service or launch failure is only printed, and the caller gets no signal.
			System.err.println(Messages.getString("GameMain.62")+e);
		}
	}
	/**
	 * Expects a non-null Intent that carries extras. A response code of 0 replaces MainNetwork's
	 * product list with this single purchase and its developer payload, then sends the consume
	 * request; any other code only logs the code and both strings.
	 */
	public void InAppResult(int requestCode, int resultCode, Intent data)
	{
		int responseCode = data.getExtras().getInt(Messages.getString("GameMain.63"));
		NET.INAPP_DEBUG(Messages.getString("GameMain.64"));
		if (responseCode == 0) 
		{
			String purchaseData = data.getStringExtra(Messages.getString("GameMain.65"));
			String DEV_PAYLOAD = data.getStringExtra(Messages.getString("GameMain.66"));
			MainNetwork.CLEAR_PRODUCTS();
			MainNetwork.INSERT_PRODUCTS(purchaseData, DEV_PAYLOAD);
			MainNetwork.SEND_PurchaseConsume();
			NET.INAPP_DEBUG(Messages.getString("GameMain.67"));
		}
		else
		{
			String purchaseData = data.getStringExtra(Messages.getString("GameMain.68"));
			String DEV_PAYLOAD = data.getStringExtra(Messages.getString("GameMain.69"));
			NET.INAPP_DEBUG(Messages.getString("GameMain.70")+responseCode);
			NET.INAPP_DEBUG(Messages.getString("GameMain.71")+purchaseData);
			NET.INAPP_DEBUG(Messages.getString("GameMain.72")+DEV_PAYLOAD);
		}
	}
	
	/**
	 * InAppCheckOwnedItmes fills this with the purchase data strings from the latest owned-item
	 * query, and InAppErrorProcess drains it.
	 */
	public ArrayList<String> lastPurchaseTokens = new ArrayList<String>();
	
	public void InAppCheckOwnedItmes()
	{
		// Cleared first, so after a successful query the list holds only what that query returned,
		// and after a failure it stays empty.
		lastPurchaseTokens.clear();
		try 
		{
			if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.KR || BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP)
			{
				Bundle ownedItems = mService.getPurchases(3, GameMain.MainActivity.getPackageName(), Messages.getString("GameMain.73"), null);
				int response = ownedItems.getInt(Messages.getString("GameMain.74"));  
			   	// A nonzero response leaves MainNetwork's product list untouched.
			   	if (response == 0)
			   	{
			   	    ArrayList<String> purchaseDataList = ownedItems.getStringArrayList(Messages.getString("GameMain.75"));
			   	    ArrayList<String> signatureList = ownedItems.getStringArrayList(Messages.getString("GameMain.76"));
			   	    String continuationToken = ownedItems.getString(Messages.getString("GameMain.77"));
			   	    
					MainNetwork.CLEAR_PRODUCTS();
					NET.INAPP_DEBUG(Messages.getString("GameMain.78")+purchaseDataList.size()+Messages.getString("GameMain.79"));
			   	    for (int i = 0; i < purchaseDataList.size(); ++i)
			   	    {
			   	        String purchaseData = purchaseDataList.get(i);
			   	        // Both lists are read by the same index, so they must be the same length;
			   	        // a shorter signature list throws, and the catch below prints the
			   	        // exception.
			   	        String signature = signatureList.get(i);
			   	        lastPurchaseTokens.add(purchaseData);
			   	        
						MainNetwork.INSERT_PRODUCTS(purchaseData, signature);
			   	    }
			   	    // Consumption is requested only when at least one purchase came back; with
			   	    // none, the product list is simply left cleared.
			   	    if(purchaseDataList.size() > 0)
			   	    	MainNetwork.SEND_PurchaseConsume();
			   	    // more purchases remain, check again
			   	    if(continuationToken != null)
			   	    	InAppCheckOwnedItmes();
			   	}
			}
		} 
		catch (Exception e) 
		{
			System.err.println(Messages.getString("GameMain.80")+e);
		}
	}
	/**
	 * Consumes every stored entry with the store and ignores each failure, so one bad entry does
	 * not stop the rest, then empties the list. Unlike the other methods it has no country check.
	 */
	public void InAppErrorProcess()
	{
		for(int i=0; i<lastPurchaseTokens.size(); i++)
		{
			try
			{
				mService.consumePurchase(3, GameMain.MainActivity.getPackageName(), lastPurchaseTokens.get(i));
			}
			catch (Exception e) 
			{
			}
		}
		lastPurchaseTokens.clear();
	}

	/**
	 * On a zero response from the store, and only when isShowMessage is set, shows a toast: a self
	 * message for the player's own userIdx, otherwise a message that names the friend if
	 * KaKaoProcess knows them. Whether or not a message was shown, a successful consume then sets
	 * Menu.NextNotice when NoticeNum is below 10 and no popup is open (PopupState -1).
	 */
	public void InAppConsume(String token, long userIdx, String Explan, boolean isShowMessage)
	{
		try
		{
			if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.KR || BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP)
			{
				int response = mService.consumePurchase(3, GameMain.MainActivity.getPackageName(), token);
				if(response == 0)
				{
					if(isShowMessage)
					{
						FriendData fd = null;
						if(GameMain.mydata.userIdx == userIdx)
							Menu.InsertToast(Explan+Messages.getString("GameMain.81"), 0);
						else
						{
							fd = KaKaoProcess.getFriendsData(userIdx);
							// Stays -1 when the friend is unknown, which skips the push block
							// below.
							int friendNum = -1;
							if(fd == null)
								Menu.InsertToast(Messages.getString("GameMain.82")+Explan+Messages.getString("GameMain.83"), 0);
							else
							{
								Menu.InsertToast(fd.NickName+Messages.getString("GameMain.84")+Explan+Messages.getString("GameMain.85"), 0);
								friendNum = KaKaoProcess.getFriendsGameIdx(fd.KakaoID);
							}
							// A push is sent only for a known friend with a non-negative game
							// index. Explan is compared with three message strings; a match sends
							// a push with its paired prefix and sets the matching king flag on the
							// friend, and anything else sends a push built from the player's own
							// nickname, with VER_CONFIG.FRIEND_IS_ME_NICKNAME choosing which
							// nickname.
							if(friendNum >= 0)
							{
								if(Explan.equals(Messages.getString("GameMain.86")))
								{
									PushSend.SendMyFriendsPush(friendNum, 50, "36"+Messages.getString("GameMain.87"), KaKaoProcess.fdat);
									fd.king2Get = 1;
								}
								else if(Explan.equals(Messages.getString("GameMain.88")))
								{
									PushSend.SendMyFriendsPush(friendNum, 50, "30"+Messages.getString("GameMain.89"), KaKaoProcess.fdat);
									fd.king1Get = 1;
								}
								else if(Explan.equals(Messages.getString("GameMain.90")))
								{
									PushSend.SendMyFriendsPush(friendNum, 50, "47"+Messages.getString("GameMain.91"), KaKaoProcess.fdat);
									fd.king3Get = 1;
								}
								else if(VER_CONFIG.FRIEND_IS_ME_NICKNAME)
									PushSend.SendMyFriendsPush(friendNum, 1,
											FontManager.GetLenInStringEmojiNone(GameMain.mydata.NickName, 10, Messages.getString("GameMain.92"))+Messages.getString("GameMain.93"), KaKaoProcess.fdat);
								else 
									PushSend.SendMyFriendsPush(friendNum, 1,
											FontManager.GetLenInStringEmojiNone(GameMain.mydata.KaKaoNickName, 10, Messages.getString("GameMain.92"))+Messages.getString("GameMain.93"), KaKaoProcess.fdat);
							}
						}
					}
					if(Menu.NoticeNum < 10 && GameMain.menu.pop.PopupState == -1)
						Menu.NextNotice = true;
				}
				else
					NET.INAPP_DEBUG(Messages.getString("GameMain.94")+response);
			}
		} 
		catch (Exception e) 
		{
			System.err.println(Messages.getString("GameMain.95")+e);
		}
	}
}
