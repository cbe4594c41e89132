/*
 * Wraps Google Play Games sign-in and the achievements, leaderboards, events and players clients
 * for one activity. Login opens the sign-in screen, and the activity must pass its result to
 * onActivityResult. On success, onConnected builds the clients for that account. On failure,
 * onDisconnected clears the achievements, leaderboards and players clients. The achievement,
 * leaderboard and display methods share those fields and do nothing while their client is null or
 * while the last signed-in account lacks the games-lite scope. Logout clears the clients before
 * asking the sign-in client to sign out.
 */
package com.landetix.jp.sd3.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.platform.GooglePlayGame;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.EventsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class GooglePlayGame_JP extends GooglePlayGame
{
    private PlayersClient mPlayersClient;
    /**
     * Set in onConnected and used only by loadAndPrintEvents; onDisconnected leaves it in place.
     */
    private EventsClient mEventsClient;
    /**
     * Null until onConnected and again after onDisconnected; the achievement and leaderboard
     * methods test these nulls to skip work when no player is connected.
     */
    private AchievementsClient mAchievementsClient = null;
    private LeaderboardsClient mLeaderboardsClient = null;

    /**
     * Created once in the constructor with the default games sign-in options; Login, Logout and
     * signInSilently all go through it.
     */
    private GoogleSignInClient mGoogleSignInClient;

    private static final String TAG = "GooglePlayGameLogin";
    /**
     * Request codes for startActivityForResult; only RC_SIGN_IN is acted on in onActivityResult,
     * so screens opened with RC_UNUSED return with no further handling.
     */
    private static final int RC_UNUSED = 5002;
    private static final int RC_SIGN_IN = 9002;

    /**
     * Reports signed in whenever a last signed-in account exists, without checking granted scopes
     * or whether the clients have been built.
     */
    public boolean Check_Login(){
        if (GoogleSignIn.getLastSignedInAccount(mAct) != null){
            return true;
        }
        return false;
    }

    /**
     * mAct must already be set by the superclass constructor, because the sign-in client is built
     * from it here.
     */
    public GooglePlayGame_JP(Context context, Activity act){
        super(context, act);
        mGoogleSignInClient = GoogleSignIn.getClient(mAct,
            new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
    }

    /**
     * Only starts the sign-in screen; the account arrives later through onActivityResult with
     * RC_SIGN_IN.
     */
    public void Login(){
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        mAct.startActivityForResult(signInIntent, RC_SIGN_IN);
    }


    /**
     * Clears the clients at once, before sign-out completes, so feature calls stop immediately;
     * the completion listener ignores the outcome.
     */
    public void Logout(){
        onDisconnected();
        mGoogleSignInClient.signOut().addOnCompleteListener(mAct,
            new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                }
            });
    }

    public void onResume(){
    }


    /**
     * Ignores any request code other than RC_SIGN_IN; resultCode is not read, since the outcome is
     * taken from the task built from the returned intent.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(requestCode == RC_SIGN_IN){
            Task<GoogleSignInAccount> task =
                GoogleSignIn.getSignedInAccountFromIntent(data);

            try{
                // getResult throws ApiException when sign-in failed or was cancelled, which sends
                // control to the catch block.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                onConnected(account);
            }catch(ApiException apiException){
                // The ApiException status code indicates the detailed failure reason.
                // Please refer to the GoogleSignInStatusCodes class reference for more information.
                String message = apiException.getMessage();
                // Falls back to a localized generic message when the exception has no text, so the
                // log line and toast are never empty.
                if (message == null || message.isEmpty()) {
                    message = mAct.getString(BaseActivity.getResourceID("string.signin_other_error"));
                }
                Log.w(TAG, message);
                // The toast appears only in debug builds; release builds only log the warning.
                if(BaseActivity.BuildConfig_DEBUG)
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                onDisconnected();
            }
        }
    }


    /**
     * The unlock is sent only when the client exists and the last signed-in account has the
     * games-lite scope; otherwise the call is dropped without notice.
     */
    public void Achievement_unlock(String data){
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(mAct);
        if(mAchievementsClient != null && GoogleSignIn.hasPermissions(account, Games.SCOPE_GAMES_LITE)) {
            mAchievementsClient.unlock(data);
        }
    }

    /**
     * Same guard as Achievement_unlock; iValue is passed straight through as the number of steps
     * to add.
     */
    public void Achievement_increment(String data, int iValue){
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(mAct);
        if(mAchievementsClient != null && GoogleSignIn.hasPermissions(account, Games.SCOPE_GAMES_LITE)) {
            mAchievementsClient.increment(data, iValue);
        }
    }


    /**
     * types is passed as the leaderboard ID; with no connected player the score is dropped.
     */
    public void Leaderboard_submitScore(String types, long scores) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(mAct);
        if(mLeaderboardsClient != null && GoogleSignIn.hasPermissions(account, Games.SCOPE_GAMES_LITE)) {
            mLeaderboardsClient.submitScore(types, scores);
        }

    }



    /**
     * On success the achievements screen is launched with RC_UNUSED; a failure to get the intent
     * is ignored.
     */
    public void ShowAchievementsRequested() {
        if(mAchievementsClient != null){
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(mAct);
            if(GoogleSignIn.hasPermissions(account, Games.SCOPE_GAMES_LITE)) {
                mAchievementsClient.getAchievementsIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        mAct.startActivityForResult(intent, RC_UNUSED);
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });
            }
        }

    }

    /**
     * Same flow as ShowAchievementsRequested, but for the screen listing all leaderboards.
     */
    public void ShowLeaderboardsRequested() {
        if(mLeaderboardsClient != null){
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(mAct);
            if(GoogleSignIn.hasPermissions(account, Games.SCOPE_GAMES_LITE)){
                mLeaderboardsClient.getAllLeaderboardsIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        mAct.startActivityForResult(intent, RC_UNUSED);
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });
            }
        }

    }


    /**
     * Signs in without UI using a previously granted account, then routes to onConnected or
     * onDisconnected.
     */
    private void signInSilently(){
        Log.d(TAG, "signInSilently()");

        mGoogleSignInClient.silentSignIn().addOnCompleteListener(mAct,
            new OnCompleteListener<GoogleSignInAccount>() {
                @Override
                public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                    if(task.isSuccessful()){
                        Log.d(TAG, "signInSilently(): success");
                        onConnected(task.getResult());
                    }else{
                        Log.d(TAG, "signInSilently(): failure", task.getException());
                        onDisconnected();
                    }
                }
            });
    }



    /**
     * Builds all four clients for the given account; the feature methods only work after these
     * assignments have run.
     */
    private void onConnected(GoogleSignInAccount googleSignInAccount){
        Log.d(TAG, "onConnected(): connected to Google APIs");

        mAchievementsClient = Games.getAchievementsClient(mAct, googleSignInAccount);
        mLeaderboardsClient = Games.getLeaderboardsClient(mAct, googleSignInAccount);
        mEventsClient = Games.getEventsClient(mAct, googleSignInAccount);
        mPlayersClient = Games.getPlayersClient(mAct, googleSignInAccount);

        // Fetches the current player; a failure is reported through handleException with the
        // players message.
        mPlayersClient.getCurrentPlayer().addOnCompleteListener(new OnCompleteListener<Player>() {
            @Override
            public void onComplete(@NonNull Task<Player> task) {
                if(task.isSuccessful()){
                    Player result = task.getResult();
                    String name = result.getDisplayName();
                }else{
                    Exception e = task.getException();
                    handleException(e, mAct.getString(BaseActivity.getResourceID("string.players_exception")));
                }
            }
        });

        // Must run after mEventsClient is assigned above, because loadAndPrintEvents uses it
        // directly.
        loadAndPrintEvents();
    }

    private void onDisconnected(){
        Log.d(TAG, "onDisconnected()");

        mAchievementsClient = null;
        mLeaderboardsClient = null;
        mPlayersClient = null;
    }

    private void loadAndPrintEvents(){
        // load(true) forces fresh data rather than cached data; the name and value of each event
        // are logged, then the buffer is released.
        mEventsClient.load(true).addOnSuccessListener(new OnSuccessListener<AnnotatedData<EventBuffer>>() {
            @Override
            public void onSuccess(AnnotatedData<EventBuffer> eventBufferAnnotatedData) {
                EventBuffer eventBuffer = eventBufferAnnotatedData.get();

                int count = 0;
                // A null buffer leaves count at 0, so the loop is skipped and release is not
                // called.
                if(eventBuffer != null){
                    count = eventBuffer.getCount();
                }
                Log.i(TAG, "number of events: " + count);

                for(int i = 0; i<count; i++){
                    Event event = eventBuffer.get(i);
                    Log.i(TAG, "event: " + event.getName() + " -> " + event.getValue());
                }
                if(eventBuffer != null){
                    eventBuffer.release();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                handleException(e, mAct.getString(BaseActivity.getResourceID("string.achievements_exception")));
            }
        });
    }


    /**
     * status stays 0 for exceptions that are not ApiException; for an ApiException with status 7,
     * the format string receives details, 7 and the exception. The message is shown only as a
     * debug toast and is not logged.
     */
    private void handleException(Exception e, String details){
        int status = 0;

        if(e instanceof ApiException){
            ApiException apiException = (ApiException) e;
            status = apiException.getStatusCode();
        }

        String message = mAct.getString(BaseActivity.getResourceID("string.status_exception_error"), details, status, e);
        if(BaseActivity.BuildConfig_DEBUG)
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

}
