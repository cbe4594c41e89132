/*
 * Signs the player in to Firebase with a Google sign-in account and gives the rest of the game the
 * resulting user id and ID token through the MainProcess methods. The constructor builds a sign-in
 * client in one of two modes, chosen by IsGooglePlayGames. Login launches the sign-in screen,
 * onActivityResult exchanges the returned account for a Firebase credential, and a nested callback
 * then fetches a fresh ID token. Progress is reported by writing PlatformManager.State: 10 after
 * construction, 25 while sign-in is open, 100 once a token is stored, and 0 on failure.
 */
package com.landetix.jp.sd3.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.landetix.network.MainNetwork;
import com.landetix.network.NET;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.platform.GooglePlayGame;
import com.landetix.sd3.platform.MainProcess;
import com.landetix.sd3.platform.PlatformManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.PlayGamesAuthProvider;

public class FirebaseProcess extends MainProcess
{
	/**
	 * When true, the account's server auth code goes to PlayGamesAuthProvider. When false, its ID
	 * token goes to GoogleAuthProvider and the GooglePlayGame_JP helper is kept in step.
	 */
	boolean IsGooglePlayGames = false;
	private static final String TAG = "GoogleLogin";
	
	private static final int RC_UNUSED = 5001;
	/**
	 * onActivityResult parses a sign-in result only for this request code.
	 */
	private static final int RC_SIGN_IN = 9001;

	/**
	 * Static, so every instance uses the context and activity passed to the most recent
	 * constructor.
	 */
	private static Context mContext;
	
	private FirebaseAuth mAuth;
	private static Activity mAct;
	private GooglePlayGame_JP mGooglePlayGame;
	private GoogleSignInClient mGoogleSignInClient;

	/**
	 * Firebase ID token from the latest successful sign-in, or the last value given to
	 * setAccessToken; it is null until either happens.
	 */
	private String idToken;
	
	FirebaseProcess(Context con, Activity act, GooglePlayGame playgame)
	{
		mContext = con;
		mAct = act;
		
		if(IsGooglePlayGames){
			// Play Games mode asks for both an ID token and a server auth code for the same web
			// client id, and firebaseAuthWithPlayGames later exchanges the server auth code.
			String STR_ID = mAct.getString(BaseActivity.getResourceID("string.default_web_client_id"));
			
			GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
					.requestIdToken(STR_ID)
					.requestServerAuthCode(STR_ID) //For Play Games on Google Firebase
					.requestEmail()
					.build();
			
			// Build a GoogleSignInClient with the options specified by gso.
			mGoogleSignInClient = GoogleSignIn.getClient(mAct, gso);
		}else{
			GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
					.requestIdToken(mAct.getString(BaseActivity.getResourceID("string.default_web_client_id")))
					.requestEmail()
					.build();
	    	
	    	mGoogleSignInClient = GoogleSignIn.getClient(mAct, gso);
			// A non-null playgame must be a GooglePlayGame_JP, otherwise this cast throws
			// ClassCastException.
			mGooglePlayGame = (GooglePlayGame_JP)playgame;
		}
		
		// Initialize Firebase Auth
		mAuth = FirebaseAuth.getInstance();

		PlatformManager.State = 10;
	}
	@Override
	public void Login()
	{
		Intent signInIntent = mGoogleSignInClient.getSignInIntent();
		// The outcome arrives later in onActivityResult, so the state is set to 25 here and not to
		// a final value.
		mAct.startActivityForResult(signInIntent, RC_SIGN_IN);
		PlatformManager.State = 25;
	}

	@Override
	public boolean Check_Login()
	{
		// Reports only whether Firebase has a current user. It does not look at idToken.
		FirebaseUser currentUser = mAuth.getCurrentUser();
		if (currentUser != null){
			return true;
		}
		else return false;
	}

	@Override
	public void Logout()
	{
		// Firebase signs out first, so Check_Login is already false when the game goes back to the
		// title. The Google client sign-out runs afterwards, and its completion is ignored.
		mAuth.signOut();
		BaseActivity.gMain.GoTitle();
		PlatformManager.State = 20;
		if(!IsGooglePlayGames){
			if(mGooglePlayGame != null){
				mGooglePlayGame.Logout();
			}
		}
		mGoogleSignInClient.signOut().addOnCompleteListener(mAct, new OnCompleteListener<Void>() {
			@Override
			public void onComplete(@NonNull Task<Void> task) {
			}
		});
	}

	@Override
	public void localUser() {
		if(Check_Login()){
			PlatformManager.State = 20;
		}
	}

	@Override
	public void Unregister() {
		MainNetwork.BACK_SetNewPushID("");
		if(!IsGooglePlayGames){
			if(mGooglePlayGame != null){
				mGooglePlayGame.Logout();
			}
		}
		mGoogleSignInClient.signOut().addOnCompleteListener(mAct, new OnCompleteListener<Void>() {
			@Override
			public void onComplete(@NonNull Task<Void> task) {
			}
		});
		// The reset of option 5, the option save, the event log and error 600 all run on the UI
		// thread, after the sign-out has been started.
		GameMain.MainActivity.runOnUiThread(new Runnable(){
			@Override
			public void run(){

				GameMain.mydata.Opt[5] = 0;
				GameMain.SaveOption();
				
				if(VER_CONFIG.ADBRIX)
					GameMain.Platform.Adbrix.firstTimeExperience("Game_Unregister");

				NET.KAKAO_DEBUG("UNREGISTER", "SUCCESS");
				GameMain.SetError(600);
			}
		}); 
	}
	
	@Override
	public void onQuit() {}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The Play Games helper receives every activity result, not only sign-in results, before
		// the request code is checked here.
		if(!IsGooglePlayGames){
			if(mGooglePlayGame != null){
				mGooglePlayGame.onActivityResult(requestCode, resultCode, data);
			}
		}
		
		if(requestCode == RC_SIGN_IN){
			Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in fails or is cancelled. The catch logs
                // the message and sets the state back to 0.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if(IsGooglePlayGames){
                	firebaseAuthWithPlayGames(account);
                }else{
                	firebaseAuthWithGoogle(account);
                }
            } catch (ApiException e) {
				// The ApiException status code indicates the detailed failure reason.
                // Please refer to the GoogleSignInStatusCodes class reference for more information.
                String errorMsg = e.getMessage();
				// Falls back to a string resource when the exception has no message, so the log
				// line and the debug toast always have text.
				if (errorMsg == null || errorMsg.isEmpty()) {
					errorMsg = mAct.getString(BaseActivity.getResourceID("string.signin_other_error"));
				}
				Log.w(TAG, errorMsg);
				if (BaseActivity.BuildConfig_DEBUG) {
					Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
				}
                PlatformManager.State = 0;
            }
        }
	}
	
	@Override
	public void onNewIntent(Intent intent) {}
	
	@Override
	public String getAccessToken() 
	{
		return idToken;
	}
	
	@Override
	public void setAccessToken(String accessToken, String refreshToken)
	{
		this.idToken = accessToken;
	}
	
	@Override
	public String getID() 
	{
        // Also copies the uid and display name into the game's player data. When no user is signed
        // in, it returns null and leaves that data as it was.
        FirebaseUser user = mAuth.getCurrentUser();
        String uid = null;
        if(user != null){
        	GameMain.mydata.KakaoID = user.getUid();
        	GameMain.mydata.KaKaoNickName = user.getDisplayName();
        	
        	uid = user.getUid();
        }
        
		return uid;
	}
	
	@Override
	public void setID(String ID) {}
	
	@Override
	public void onStart() {}
	
	@Override
	public void onStop() {}

	@Override
	public void onRestart() {}
	
	
	@Override
	public void onPause() 
	{

	}

	@Override
	public void onResume() 
	{
		if(!IsGooglePlayGames){
			if(mGooglePlayGame != null){
				mGooglePlayGame.onResume();
			}
		}
	}
	
	@Override
	public void onDestroy() {}
	
	@Override
	public void exitSdk() {}

	@Override
	public void setLoginMode(int loginMode) {
		
	}
	
	
	private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
		Log.d(TAG, "firebaseAuthWithGoogle:" + acct.getId());

		// Only the Google ID token is passed; the access-token argument is null.
		AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
		mAuth.signInWithCredential(credential)
				.addOnCompleteListener(mAct, new OnCompleteListener<AuthResult>() {
					@Override
					public void onComplete(@NonNull Task<AuthResult> task) {
						if (task.isSuccessful()) {
							// Sign in success
							Log.d(TAG, "signInWithCredential:success");

							// getIdToken(true) forces a refresh, so idToken receives a newly
							// issued token rather than a cached one.
							mAuth.getCurrentUser().getIdToken(true)
									.addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
										@Override
										public void onComplete(@NonNull Task<GetTokenResult> task) {
											if (task.isSuccessful()) {
												idToken = task.getResult().getToken();

												// State 100 is set only after idToken has been
												// stored, so a reader that sees 100 also finds a
												// token in getAccessToken.
												PlatformManager.State = 100;

												// The Play Games helper login is chained after the
												// Firebase sign-in succeeds, so it starts only for a
												// player who is already signed in.
												if (!IsGooglePlayGames) {
													if(mGooglePlayGame != null){
														mGooglePlayGame.Login();
													}
												}
											} else {
												PlatformManager.State = 0;
											}
										}
									});
						} else {
							// If sign in fails, log it (and show a message in debug builds).
							Log.w(TAG, "signInWithCredential:failure", task.getException());

							if (BaseActivity.BuildConfig_DEBUG) {
								Toast.makeText(mContext, "Authentication Failed.", Toast.LENGTH_SHORT).show();
							}
							PlatformManager.State = 0;
						}
					}
				});
	}
	
	private void firebaseAuthWithPlayGames(GoogleSignInAccount acct) {
		Log.d(TAG, "firebaseAuthWithPlayGames:" + acct.getId());
		
		// Play Games mode exchanges the server auth code requested in the constructor, not the ID
		// token.
		AuthCredential credential = PlayGamesAuthProvider.getCredential(acct.getServerAuthCode());
		mAuth.signInWithCredential(credential)
				.addOnCompleteListener(mAct, new OnCompleteListener<AuthResult>() {
					@Override
					public void onComplete(@NonNull Task<AuthResult> task) {
						if (task.isSuccessful()) {
							// Sign in success
							Log.d(TAG, "signInWithCredential:success");
							
							mAuth.getCurrentUser().getIdToken(true)
									.addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
										@Override
										public void onComplete(@NonNull Task<GetTokenResult> task) {
                                            if (task.isSuccessful()) {
                                                idToken = task.getResult().getToken();
                                                // Unlike the Google path, no helper login follows
                                                // here: success only stores the token and sets the
                                                // state to 100.
                                                PlatformManager.State = 100;
                                            } else {
                                                PlatformManager.State = 0;
                                            }
                                        }
									});
						} else {
							// If sign in fails, log it (and show a message in debug builds).
							Log.w(TAG, "signInWithCredential:failure", task.getException());

							if (BaseActivity.BuildConfig_DEBUG) {
								Toast.makeText(mContext, "signInWithCredential:failure", Toast.LENGTH_SHORT).show();
							}
							PlatformManager.State = 0;
						}
					}
				});
	}
}
