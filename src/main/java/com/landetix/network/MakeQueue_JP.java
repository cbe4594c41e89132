/*
 * Builds queued server requests for purchase verification, event reward claims, account creation
 * and password checks. Each request method takes a free Queue from the QueueManager and resets it
 * with a script name, a state number and a delay. It then fills the post parameters from its
 * arguments and GameMain.mydata, and appends the entry with InsertQueueEnd. All methods are static
 * synchronized, so building entries is serialized on the class lock.
 */
package com.landetix.network;

import com.landetix.sd3.GameMain;
import com.landetix.string.Messages;

import org.json.JSONArray;
import org.json.JSONObject;

public class MakeQueue_JP extends MakeQueue {
		
	static final synchronized void PURCHASE_SUCCESS(QueueManager qMgr) {		
		Queue qd = qMgr.GetEmptyQueue();
		SendDataClear(qd, "checkBillingPage.php", 9011, true, 5);
		qd.post.put("userIdx", Long.toString(GameMain.mydata.userIdx));
		qd.post.put("lastLoginUDID", GameMain.mydata.LastLoginID);					
		
		// Every product in MainNetwork.products becomes one object holding its purchase data and
		// signature. If a put throws, the object is still added, empty or partial, so the array
		// keeps one entry per product in the same order.
		JSONArray jArray = new JSONArray();
		for(int i=0; i<MainNetwork.products.size(); i++) {
			JSONObject jObj = new JSONObject();
			try {
				jObj.put("purchaseData", MainNetwork.products.get(i).purchaseData);
				jObj.put("dataSignature", MainNetwork.products.get(i).dataSignature);
			} catch (Exception ex) {
			}
			jArray.put(jObj);			
		}		
		qd.post.put("products", jArray.toString());
				
		// The message is the player's nickname followed by a localized text.
		String message = GameMain.mydata.NickName + Messages.getString("MakeQueue.316");
		qd.post.put("message", message);
		
		qMgr.InsertQueueEnd(qd, true, false);
	}
	
	static final synchronized void BILLING_REWARD(QueueManager qMgr, Integer idx)  {
		Queue qd = qMgr.GetEmptyQueue();
		SendDataClear(qd, "event_billing_reward.php", 200001, true, 5);
		qd.post.put("userIdx", Long.toString(GameMain.mydata.userIdx));
		qd.post.put("lastLoginUDID", GameMain.mydata.LastLoginID);
		qd.post.put("idx", idx.toString());				
		qMgr.InsertQueueEnd(qd, true, false);
	}
	
	static final synchronized void USE_RUBY_REWARD(QueueManager qMgr, Integer idx)  {
		Queue qd = qMgr.GetEmptyQueue();
		SendDataClear(qd, "event_use_ruby_reward.php", 200000, true, 5);
		qd.post.put("userIdx", Long.toString(GameMain.mydata.userIdx));
		qd.post.put("lastLoginUDID", GameMain.mydata.LastLoginID);
		qd.post.put("idx", idx.toString());				
		qMgr.InsertQueueEnd(qd, true, false);
	}

	static final synchronized void GROWTH_REWARD(QueueManager qMgr, Integer idx, Integer isBonus)  {
		Queue qd = qMgr.GetEmptyQueue();
		SendDataClear(qd, "event_growth_reward.php", 200002, true, 5);
		qd.post.put("userIdx", Long.toString(GameMain.mydata.userIdx));
		qd.post.put("lastLoginUDID", GameMain.mydata.LastLoginID);
		qd.post.put("idx", idx.toString());	
		qd.post.put("isBonus", isBonus.toString());	
		qMgr.InsertQueueEnd(qd, true, false);
	}

	/**
	 * Resets a queue entry with a full URL rather than a script name. It clears the post data,
	 * sets the state and converts the delay from seconds to milliseconds with a floor of 10000, so
	 * 5 gives 10000 and 15 gives 15000. ChangeNetState becomes the state when isChangeState is
	 * true, otherwise -1.
	 */
	static final synchronized void SendDataClear_SendURL(Queue qd, String SendURL, 
			int State, 
			boolean isChangeState,		
			int delayTime) {
		
		qd.SendURL = SendURL;
		qd.post.clear();				
		qd.State = State; //작업의 넘버	
		qd.DelayTime = delayTime*1000; //서버 접속실패 및 타임아웃 설정 시간 (초 단위 입력)
		
		//접속 최소시간 가드 설정
		if(qd.DelayTime < 10000) { qd.DelayTime= 10000; }
		
		
		if(isChangeState) { qd.ChangeNetState = State; }
		else { qd.ChangeNetState = -1; }
				
		// The retry count restarts at zero each time the entry is reset.
		qd.RetryCount = 0;
	}
	
	static final synchronized void CREATE_ID(QueueManager qMgr, String id, String password) {
		Queue qd = qMgr.GetEmptyQueue();
		SendDataClear(qd, "login_createAccount.php", 100080, true, 10);			
		qd.post.put("id", id);	
		qd.post.put("password", password);
		qMgr.InsertQueueEnd(qd, true, false);
	}
	
	static final synchronized void CHECK_PASSWORD(QueueManager qMgr, String id, String password) {
		Queue qd = qMgr.GetEmptyQueue();
		SendDataClear(qd, "login_passCheck.php", 100081, true, 10);	
		qd.post.put("id", id);	
		qd.post.put("password", password);
		qMgr.InsertQueueEnd(qd, true, false);
	}
	
	
}
