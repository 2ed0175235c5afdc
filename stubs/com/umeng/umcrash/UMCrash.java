// Stand-in for Umeng's crash SDK UMCrash (not served by any registry): keeps its configuration;
// crash reports themselves are not collected.
package com.umeng.umcrash;

import android.os.Bundle;

public class UMCrash {    private static boolean debug;
    private static Bundle config = new Bundle();

    public static void setDebug(boolean value) {
        debug = value;
    }

    public static void initConfig(Bundle bundle) {
        config = new Bundle(bundle);
    }
}
