package com.landetix.jp.sd3.platform;

import android.content.Intent;
import android.os.Bundle;

import com.landetix.network.MainNetwork;
import com.landetix.network.MainNetwork_JP;
import com.landetix.network.NET;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.platform.InApp.InApp;
import com.landetix.string.Messages;

import java.util.ArrayList;

import org.json.JSONObject;

public class InApp_JP extends InApp {

	/**
	 * CHANNELPAY's index is 999, not the next value in sequence after ALIPAY.
	 */
	public enum PAYMENT_ENUM implements PAYMENT_PLATFORM {
		WECHATPAY(0), ALIPAY(1), CHANNELPAY(999);

		int m_Index;

		public int INDEX() {
			return m_Index;
		}

		public void SetIndex(int nIndex) {
			m_Index = nIndex;
		}

		PAYMENT_ENUM(int nIndex) {
			SetIndex(nIndex);
		}
	}

	public void InAppBuy(final JSONObject productId, PAYMENT_PLATFORM platform) {

	}

	@Override
	public void InAppResult(int requestCode, int resultCode, Intent data) {

		//The resultCode represents whether your user successfully bought the item. Possible values of this code include:
		//Activity.RESULT_OK indicates that purchase was successful.
		//Activity.RESULT_CANCELED indicates that the user canceled the purchase.
		//BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED if the item has been bought but not consumed yet.
		//BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE if there was error connecting to the Play Store.

		int responseCode = data.getExtras().getInt(Messages.getString("GameMain.63")); //$NON-NLS-1$
		String purchaseData,dataSignature;

		NET.INAPP_DEBUG(Messages.getString("GameMain.64")); //$NON-NLS-1$
		if(responseCode == 0 ) {
			purchaseData = data.getStringExtra(Messages.getString("GameMain.65")); //$NON-NLS-1$
			dataSignature = data.getStringExtra(Messages.getString("GameMain.66")); //$NON-NLS-1$

			//Purchase success, needs to send the receipt to our backend.
			MainNetwork.CLEAR_PRODUCTS();
			MainNetwork.INSERT_PRODUCTS(purchaseData,dataSignature);
			MainNetwork_JP.SEND_PurchaseSuccess();
			NET.INAPP_DEBUG(Messages.getString("GameMain.67"));
		}
		else {
			//Error!!!
			purchaseData = data.getStringExtra(Messages.getString("GameMain.68")); //$NON-NLS-1$
			dataSignature = data.getStringExtra(Messages.getString("GameMain.69")); //$NON-NLS-1$
			// On failure the details are only logged; nothing is sent to the server.
			NET.INAPP_DEBUG(Messages.getString("GameMain.70")+responseCode); //$NON-NLS-1$
			NET.INAPP_DEBUG(Messages.getString("GameMain.71")+purchaseData); //$NON-NLS-1$
			NET.INAPP_DEBUG(Messages.getString("GameMain.72")+dataSignature); //$NON-NLS-1$
			
		}
		
		
	}
	public void InAppCheckOwnedItmes() {
		
		// Tokens are rebuilt from scratch from the owned-purchases query.
		lastPurchaseTokens.clear();
		try {
			// Queries with API version 3 and a null continuation token.
			Bundle ownedItems = mService.getPurchases(3, GameMain.MainActivity.getPackageName(), Messages.getString("GameMain.73"), null); //$NON-NLS-1$

			int response = ownedItems.getInt(Messages.getString("GameMain.74")); //$NON-NLS-1$
			if (response == 0) {
				ArrayList<String> purchaseDataList = ownedItems.getStringArrayList(Messages.getString("GameMain.75")); //$NON-NLS-1$
				ArrayList<String> signatureList = ownedItems.getStringArrayList(Messages.getString("GameMain.76")); //$NON-NLS-1$
				String continuationToken = ownedItems.getString(Messages.getString("GameMain.77")); //$NON-NLS-1$

				// The product list is reset on every call, so only items from this query are sent.
				MainNetwork.CLEAR_PRODUCTS();
				NET.INAPP_DEBUG("InAppCheckOwnedItmes_jp:"+purchaseDataList.size()+Messages.getString("GameMain.79")); //$NON-NLS-1$ //$NON-NLS-2$
				for (int i = 0; i < purchaseDataList.size(); ++i) {
					String purchaseData = purchaseDataList.get(i);
					JSONObject json = new JSONObject(purchaseData);
					// Assumes signatureList runs parallel to purchaseDataList, with the same index
					// and length.
					String signature = signatureList.get(i);
					
					try{
						// A purchase without a token is still inserted; only the token list misses
						// it.
						lastPurchaseTokens.add(json.getString("purchaseToken")); //$NON-NLS-1$
					}catch(Exception e){
					}
					MainNetwork.INSERT_PRODUCTS(purchaseData,signature);
				}

				// The server is contacted only when at least one owned item was found.
				if(purchaseDataList.size() > 0){
					MainNetwork_JP.SEND_PurchaseSuccess();
				}

				// if continuationToken != null, check owned items again
				if(continuationToken != null)
					InAppCheckOwnedItmes();
			}
		} catch (Exception e) {
			// Any exception, including a JSON parse error, stops processing the remaining items
			// and is only logged.
			System.err.println(Messages.getString("GameMain.80")+e); //$NON-NLS-1$
		}
		
	}

}
