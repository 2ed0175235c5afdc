// Stand-in for the Umeng share SDK (not on Maven Central): the screen WeChat returns to.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // nothing to hand on: no WeChat request reaches this stand-in
        finish();
    }
}
