/*
 * Provides a guest identity: a device-derived UUID string kept in the app-private file SaveGuest
 * and returned as both the ID and the access token. The constructor loads any saved ID and sets
 * PlatformManager.State to 10 when one exists. Login reuses a loaded ID or creates and saves a new
 * one, then sets State to 100. Unregister clears the stored ID, then on the UI thread resets
 * option slot 5, saves the options and calls SetError(600).
 */
package com.landetix.jp.sd3.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.landetix.network.MainNetwork;
import com.landetix.network.NET;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.platform.MainProcess;
import com.landetix.sd3.platform.PlatformManager;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

public class GuestProcess extends MainProcess {
	Context mContext;
    /**
     * When a save exists, LoadGuestID fills deviceId here, so getID and getAccessToken return it
     * without a Login call.
     */
    GuestProcess(Context context, Activity act){
    	mContext = context;

        if (LoadGuestID(context)) {
        	PlatformManager.State = 10;
        }
    }

    public boolean Check_Login(){
        return false;
    }

    /**
     * State goes to 25 first and to 100 once an ID is in hand; if the file loads, the existing
     * deviceId is kept and nothing is written.
     */
    public void Login(){
    	PlatformManager.State = 25;
        // 기존 생성된 기기 정보가 없어야 한다.
        // 즉 게스트 아이디 중복 생성이 되면 안된다.
    	if (!LoadGuestID(mContext)) {
            final TelephonyManager tm = (TelephonyManager) BaseActivity.getActivity().getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
            final String tmDevice, tmSerial, androidId;
            // Concatenating with an empty string turns a null result into the text "null" instead
            // of throwing, so the hashes below always have a string.
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
            androidId = "" + android.provider.Settings.Secure.getString(BaseActivity.getActivity().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

            // The most significant 64 bits come from the Android ID hash and the least significant
            // from the device and SIM serial hashes, so the same inputs rebuild the same ID.
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
            deviceId = deviceUuid.toString();
            SaveGuestID(mContext);
    	}
        PlatformManager.State = 100;

    }


    /**
     * Only returns to the title; the saved guest ID stays on disk, so the next Login reuses it.
     */
    public void Logout(){
    	BaseActivity.gMain.GoTitle();
    }

    public void localUser(){
        PlatformManager.State = 20;
    }

    String deviceId;
    /**
     * Saving an empty deviceId stores a zero length, which LoadGuestID treats as no ID, so the
     * next Login creates a fresh one.
     */
    public void Unregister(){
    	MainNetwork.BACK_SetNewPushID("");
    	deviceId = "";
    	SaveGuestID(mContext);

		// The option change, the save and SetError(600) are posted to the UI thread and run after
		// the file write above.
		GameMain.MainActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				GameMain.mydata.Opt[5] = 0;
				GameMain.SaveOption();

				if(VER_CONFIG.ADBRIX) {
				    GameMain.Platform.Adbrix.firstTimeExperience("Game_Unregister");
				}
				NET.KAKAO_DEBUG("UNREGISTER", "SUCCESS");
				GameMain.SetError(600);
			}
		});

    }


    public void onQuit(){
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
    }
    public void onNewIntent(Intent intent) {
    }


    public String getAccessToken(){
    	return deviceId;
    }

    public void setAccessToken(String code, String accessToken){
    }

    /**
     * Also copies deviceId into the player data fields with an empty nickname, so each call writes
     * the guest ID there as a side effect.
     */
    public String getID(){
        GameMain.mydata.KakaoID = deviceId;
        GameMain.mydata.KaKaoNickName = "";
    	return deviceId;
    }

    public void setID(String id){
    }

    public void onStart(){
    }
    public void onStop(){
    }
    public void onRestart(){
    }
    public void onPause(){
    }
    public void onResume(){
    }
    public void onDestroy(){
    }
    public void exitSdk(){
    }

    public void setLoginMode(int mode){}

    /**
     * Layout: a 4-byte length written by Utils.Int_Byte at offset 0, the ID bytes at the offset it
     * returns, then 16 zero bytes. For a 36-character UUID string that is 36 + 4 + 16 = 56 bytes.
     */
    public void SaveGuestID(Context context) {
        int headercount = 4;
        // length header plus trailing padding
        int savelen = deviceId.getBytes().length+headercount+16;
    	try{
    		// Mode 0 replaces any earlier file instead of appending to it.
    		FileOutputStream fos = context.openFileOutput("SaveGuest", 0);
    		DataOutputStream dos = new DataOutputStream(fos);
    		byte[] savebuf = new byte[savelen];
    		int savelen_bak = 0;

    		int savecount = deviceId.getBytes().length;

    		savelen_bak = Utils.Int_Byte(savebuf, savecount, savelen_bak);
    		System.arraycopy(deviceId.getBytes(), 0, savebuf, savelen_bak, savecount);
    		savelen_bak += savecount;

    		dos.write(savebuf);
    		dos.close();
    		fos.close();
    	} catch (Exception e) {
    		System.err.println("SaveGuestID : "+e);
    	}
    }

    /**
     * Returns true only when the file opens and its length header is positive; a missing file
     * throws inside the try and yields false, and the trailing padding is never read.
     */
    public boolean LoadGuestID(Context context){
        boolean ret = false;
    	try{
    		FileInputStream fis = context.openFileInput("SaveGuest");
    		BufferedInputStream bis = new BufferedInputStream(fis);

    		// The buffer is sized from available() and filled by a single read call.
    		byte[] loadbuf = new byte[fis.available()];
    		bis.read(loadbuf);

    		bis.close();
    		fis.close();

    		int loadlen = 0;

    		int count = Utils.getInt(loadbuf,loadlen);
    		loadlen += 4;

    		if (count > 0) {
                deviceId = new String(loadbuf,loadlen,count);
                loadlen += count;
                ret = true;
            }
    	} catch (Exception e) {
    		System.err.println("LoadGuestID : "+e);
    	}
        return ret;
    }
}
