/*
 * Decides where the video-call entry leads, based on login state. onCreate calls login(), which
 * checks VideoCallManager and the stored user profile. If both are present, it opens the contacts
 * list or the home monitor list according to the static openContactsList flag, launches the
 * upgrade dialog and finishes. Otherwise it starts a login whose callback arms a 5-second timeout
 * on the main handler. Success routes the same way, while failure or timeout closes the activity.
 * onDestroy clears any pending handler work.
 */
package com.wellaren.videocall.pages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.wellaren.videocall.base.BaseVHActivity;
import com.wellaren.videocall.dialog.UpgradeNotifyDialog;

import com.selsarix.link.base.BaseApplication;
import app.videocall.call.AppInitializer;
import app.model.AccessTokenNullException;
import app.model.VideoCallManager;
import profile.UserProfile;
import app.userinfo.UserInfoCenter;

public class VideoCallIndexActivity extends BaseVHActivity {
    public static final String TAG = "VideoCallIndexActivity";

    /**
     * Static, so the value from the latest start call also applies to later launches.
     */
    public static boolean openContactsList = true;


    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can cancel exactly this pending timeout.
     */
    public final Runnable timeoutRunnable = this::onLoginTimeout;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending timeout and the delayed showLoading so neither runs after destroy.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs when the login has neither succeeded nor failed within 5 seconds of onStart.
     */
    private void onLoginTimeout(){
        Log.d(TAG, "login timeout");
        VideoCallManager.INSTANCE.onLoginTimeout();
        finish();
    }

    public static void start(Context context, boolean openContactsList) {
        VideoCallIndexActivity.openContactsList = openContactsList;
        Intent intent = new Intent(context, VideoCallIndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        login();
    }

    /**
     * Starts an implicit intent by action string. NEW_TASK lets a non-activity context launch it.
     */
    public static void startCyridexLogin(Context context, boolean isFromLogout, String pageSource) {
        Intent coolinklogin = new Intent("selsarix.intent.action.CYRIDEX_LOGIN");
        coolinklogin.putExtra("key_page_source", pageSource);
        coolinklogin.putExtra("isFromLogout",isFromLogout);
        coolinklogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(coolinklogin);
    }

    public final void login(){
        boolean isLogin = VideoCallManager.INSTANCE.isLoggedIn();
        // Re-runs AppInitializer when the base application context is null, before user info is
        // read.
        if(BaseApplication.getContext()==null){
            Log.d(TAG, "login: BaseApplication.getContext()为null, 重新初始化");
            AppInitializer.init(getApplication());
        }

        UserProfile user = null;
        // Any exception here leaves user null, which sends control down the login path.
        try{
            user = UserInfoCenter.getInstance().getUserInfo();
        }catch (Exception e){
            e.printStackTrace();
        }

        if(isLogin && user!=null){
            Log.d(TAG, "login: already login");
            if (openContactsList) {
                ContactsListActivity.start(this);
            } else {
                HomeMonitorListActivity.start(this);
            }
            UpgradeNotifyDialog.launch(this);
            finish();

        }else{
            Log.d(TAG, "login:do login");
            VideoCallManager.INSTANCE.login(new VideoCallManager.LoginCallback() {
                @Override
                public void onStart() {
                    Log.d(TAG, "login onStart");
                    // Removing before reposting leaves at most one timeout pending if onStart runs
                    // again.
                    mainHandler.removeCallbacks(timeoutRunnable);
                    mainHandler.postDelayed(timeoutRunnable, 5 * 1000);

                    // Loading appears only if the activity is still open after 1 s. Neither
                    // onSuccess nor onFailed removes this post; onDestroy clears it.
                    mainHandler.postDelayed(VideoCallIndexActivity.this::showLoading, 1000);
                }

                @Override
                public void onSuccess() {
                    Log.d(TAG, "login onSuccess");
                    mainHandler.removeCallbacks(timeoutRunnable);
                    if (openContactsList) {
                        ContactsListActivity.start(VideoCallIndexActivity.this);
                    } else {
                        HomeMonitorListActivity.start(VideoCallIndexActivity.this);
                    }
                    UpgradeNotifyDialog.launch(VideoCallIndexActivity.this);
                    dismissLoading();
                    finish();
                }

                @Override
                public void onFailed(Exception e) {
                    Log.d(TAG, "login onFailed"+e);
                    mainHandler.removeCallbacks(timeoutRunnable);

                    // Only a missing access token opens the external login. Other failures just
                    // close.
                    if(e instanceof AccessTokenNullException){
                        startCyridexLogin(VideoCallIndexActivity.this,false,"视频通话");
                    }
                    dismissLoading();
                    finish();
                }
            });
        }
    }

}
