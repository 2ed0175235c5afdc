package app.videocall.call;

import android.text.TextUtils;
import android.util.Log;

import app.userinfo.ProviderRegistry;

import data.remote.ContactApi;

import request.Callback2;

import network.ServiceFactory;

public class MissCallReporter {
    public static final String TAG = "d";

    public static volatile boolean sending;

    /**
     * synchronized only serialises enqueueing. The request runs asynchronously and its result is
     * ignored.
     */
    public static synchronized void uploadMissedCalls(String fromAccessToken, String callerOpenId) {
        Log.d(TAG, "uploadMissCallNum,hasAccessToken=" + !TextUtils.isEmpty(fromAccessToken));
        // A null or empty token falls back to the current user's access token.
        String accessToken = TextUtils.isEmpty(fromAccessToken) ? ProviderRegistry.getInstance().getUserInfoProvider().getAccessToken() : fromAccessToken;
        ServiceFactory.create(ContactApi.class).verifyContact(accessToken, callerOpenId)
                .enqueue(new Callback2<Boolean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Boolean success) {

                    }

                    @Override
                    public void onFailed(Exception exception) {

                    }

                });
    }
}
