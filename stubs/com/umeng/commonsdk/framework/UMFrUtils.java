// Stand-in for the Umeng common SDK's UMFrUtils (not served by any registry): the current
// process name.
package com.umeng.commonsdk.framework;

import android.app.Application;
import android.content.Context;

public class UMFrUtils {
    public static String getCurrentProcessName(Context context) {
        String name = Application.getProcessName();
        return name != null ? name : context.getApplicationInfo().processName;
    }
}
