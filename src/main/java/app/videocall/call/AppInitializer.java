/*
 * Initializes ScreenUtil with the context, then stores it in AppContext, which
 * getExternalCachePath later reads.
 */
package app.videocall.call;

import android.content.Context;

import app.core.AppContext;
import app.util.ScreenUtil;

public class AppInitializer {

    public static void init(Context context) {
        ScreenUtil.init(context);
        AppContext.setContext(context);
    }

}
