package com.landetix.TrackingData;

import android.app.Activity;
import android.content.Context;

/**
 * Base for tracking wrappers. Subclasses use the stored activity and context, but startApplication
 * and openOfferWall take a context of their own.
 */
public abstract class Igaw {
	protected Activity mActivity;
	protected Context mContext;
	
	public Igaw(Activity activity, Context context){
		mActivity = activity;
		mContext = context;
	}
	public abstract void startApplication(Context context);
	public abstract void startSession();
	public abstract void endSession();
	public abstract void protectSessionTracking();
	public abstract void setUserId(String uniqueId);
	public abstract void firstTimeExperience(String activityName);
	public abstract void retention(String eventName);
	public abstract void retention(String eventName, String value);
	/**
	 * price is a boxed Double, so a caller can pass null.
	 */
	public abstract void buy(String productKeyName, Double price, String orderID, String serverReceipt);
	public abstract void openOfferWall(Context context);

}
