/*
 * Extends login reply handling with account creation (state 100080) and password check (state
 * 100081). Both read retCode from the first entry of "createAccount" and drive
 * InGameProcess.State. LoginSuccess runs the base handling first, then applies the first user
 * event row and reports a non-empty nickname to TData. The item info step of the base class is
 * replaced with an empty override.
 */
package com.landetix.network;

import com.landetix.jp.sd3.platform.InGameProcess;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.string.Messages;

import org.json.JSONArray;
import org.json.JSONObject;

public class NR_LoginProcess_JP extends NR_LoginProcess {
	
	public NR_LoginProcess_JP(GameMain gmain) {
		super(gmain);
	}

	@Override
	public int Process(JSONObject jsonObj, Queue qd) {
		int retCode = super.Process(jsonObj, qd);

		switch (qd.State) {
		case 100080:
			retCode = CreateID(jsonObj);
			break;
		case 100081:
			retCode = CheckPassword(jsonObj);
			break;
		}

		return retCode;
	}
	
	@Override
	public void LoginSuccess(JSONObject jsonObj) {

		super.LoginSuccess(jsonObj);

		try {			
			// A missing or malformed "tbl_user_event" is ignored, so login still completes.
			JSONArray user_event = (JSONArray) jsonObj.get("tbl_user_event");

			JSONObject json = user_event.getJSONObject(0);
			NR_EventPageProcess_JP.UserEventGet(json);
			
		} catch (Exception e) {

		}
		
		if (GameMain.mydata.NickName != null && GameMain.mydata.NickName.length() > 0) {
			GameMain.Platform.TData.onLogin(GameMain.mydata.NickName);
		} 
	}

	/**
	 * Empty, so the base item info step does nothing for this variant.
	 */
	@Override
	protected void ItemInfo_Get_Module(JSONObject json) {

	}

	private int CreateID(JSONObject jsonObj) {
		int retCode = -1;
		try {
			NET.DEBUG("CreateID", jsonObj.toString());
			JSONArray createID = (JSONArray) jsonObj.get("createAccount");
			JSONObject object = createID.getJSONObject(0);
			retCode = object.getInt("retCode");

			// Code 1 moves to create-success. Codes -601 and -602 return to the ID form with all
			// input boxes shown. Any other code leaves the state unchanged and is returned as is.
			if (retCode == 1) 
			{
				InGameProcess.State	= InGameProcess.LOGIN_STATE.LOGIN_CONNECT_CREATE_SUCCESS;					
			} 
			else if (retCode == -602 || retCode == -601) 
			{
				InGameProcess.State = InGameProcess.LOGIN_STATE.LOGIN_CREATE_ID;	
				Menu.InsertToast(Messages.getString("InGameLogin_5"), 2);
				
				InGameProcess.setIDBoxVisible(true);
				InGameProcess.setPasswordVisible(true);
				InGameProcess.setPassword_2_Visible(true);
				// Returns 1 even though creation failed; the form state carries the outcome.
				return 1;
			}
			
		} catch (Exception e) {
			System.err.println("--CreateID Error : " + e);
		}

		return retCode;
	}
	
	private int CheckPassword(JSONObject jsonObj) {
		int retCode = -1;
		try {
			NET.DEBUG("CheckPassword", jsonObj.toString());
			// Reads the same "createAccount" key as CreateID.
			JSONArray createID = (JSONArray) jsonObj.get("createAccount");
			JSONObject object = createID.getJSONObject(0);
			retCode = object.getInt("retCode");

			if (retCode == 1) 
			{			
				InGameProcess.State = InGameProcess.LOGIN_STATE.LOGIN_SUCCESS;					
			} 
			else 
			{
				// Any non-1 code becomes LOGIN_FAIL and the method returns 1; the state carries
				// the failure.
				InGameProcess.State = InGameProcess.LOGIN_STATE.LOGIN_FAIL;	
				return 1;
			}
			
		} catch (Exception e) {
			System.err.println("--CheckPassword Error : " + e);
		}

		return retCode;
	}
}
