// Stand-in for the Umeng share SDK (not on Maven Central). QQ/WeChat sign-in is an outside
// service and is not rebuilt: a platform counts as installed when its app is on the device, and
// asking for its user info reports an error, as the SDK does when the platform cannot authorise.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private UMShareConfig config = new UMShareConfig();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, 2, new IllegalStateException(platform + " authorisation is not available"));
    }

    /** The platform app's answer comes back here; this stand-in starts no platform app. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
