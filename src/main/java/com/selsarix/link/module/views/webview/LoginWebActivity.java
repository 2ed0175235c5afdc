/*
 * Web screen that lets the loaded page report a login result through a JavaScript object named
 * login. start launches it with the page address in the url extra, and both callbacks only write
 * to the log.
 */
package com.selsarix.link.module.views.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class LoginWebActivity extends SimpleWebViewActivity {

    public static final String TAG = "LoginWeb";

    public static void start(Context context,String url){
        Intent intent = new Intent(context,LoginWebActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate because webView is dereferenced here and must already exist;
        // page script reaches the object as window.login.
        webView.addJavascriptInterface(new LoginJsInterface(),"login");
    }

    public class LoginJsInterface{
        /**
         * Called from page script off the UI thread, so any UI work added to these callbacks has
         * to be posted to the main thread.
         */
        @JavascriptInterface
        public void onSuccess(String token){
            // the token itself is not written to the log
            Log.d(TAG, "onLoginResult:   token received");
        }

        @JavascriptInterface
        public void onFailed(int errCode,String errMsg){
            Log.d(TAG, "onLoginResult: code = "+errCode+"  token = "+errMsg);
        }
    }
}
