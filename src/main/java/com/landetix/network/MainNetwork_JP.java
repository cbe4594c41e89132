/*
 * Japan-specific network front end. The constructor wires a JP receive processor into three NetCom
 * channels for the main, action and background queues. The static SEND_ methods enqueue purchase,
 * reward, account and password requests on main_queue through MakeQueue_JP.
 */
package com.landetix.network;

import com.landetix.sd3.GameMain;

public class MainNetwork_JP extends MainNetwork{

	// ------------------------------------------------------------------------
	// Constructor --------------------------------------------------------------------
	public MainNetwork_JP(GameMain mMain){
		super(mMain);
		// Assigned after super and before the NetCom objects are built, so all three channels get
		// this processor.
		nReceive = new Net_ReceiveProcess_JP(mMain);
		main_com = new NetCom(nReceive, main_queue); 
		action_com = new NetCom(nReceive, action_queue);
		background_com = new NetCom(nReceive, background_queue);
	}

	public static void SEND_PurchaseRequest(String PID, long receiveIdx) {
		MakeQueue_JP.PURCHASE_REQUEST(main_queue, PID, receiveIdx);
	}
	
	public static void SEND_PurchaseRequest(int payment, String PID, long receiveIdx) {
	}
	
	public static void SEND_PurchaseSuccess() {
		MakeQueue_JP.PURCHASE_SUCCESS(main_queue);
	}	

	// 보상을 달라.
	public static void SEND_Billing_reward(int idx){
		MakeQueue_JP.BILLING_REWARD(main_queue, idx);
	}
	
	public static void SEND_UseRubyReward(int idx){
		MakeQueue_JP.USE_RUBY_REWARD(main_queue, idx);
	}
	
	// 그로스 보상을 달라.
	public static void SEND_Growth_Reward(int idx, int isBonus){
		MakeQueue_JP.GROWTH_REWARD(main_queue, idx, isBonus);
	}	
	
	public static void SEND_Create_ID(String id, String password) {
		MakeQueue_JP.CREATE_ID(main_queue, id, password);
	}
	
	public static void SEND_CheckPassword(String id, String password) {
		MakeQueue_JP.CHECK_PASSWORD(main_queue, id, password);
	}
}
