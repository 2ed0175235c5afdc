/*
 * Receives callbacks from the WeChat SDK: onCreate builds the IWXAPI and hands it the launch
 * intent, and onNewIntent reuses that instance for later intents. The SDK then calls onReq or
 * onResp, each of which logs and finishes the activity.
 */
package com.selsarix.commonlib.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信通信的Activity,用以微信分享后的回调
 */
public class WxCommunicateActivity extends Activity implements IWXAPIEventHandler {

    public static final String LOG_TAG = "WxShare";

    public IWXAPI wxApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.handleIntent(getIntent(), this);
        Log.d(LOG_TAG,"WxCommunicateActivity onCreate");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent below returns this new intent, not the
        // launch one.
        setIntent(intent);
        Log.d(LOG_TAG,"WxCommunicateActivity onNewIntent");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d(LOG_TAG,"WxCommunicateActivity onReq");
        // Nothing in the request is read; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(LOG_TAG,"WxCommunicateActivity onResp");
        finish();
    }
}
