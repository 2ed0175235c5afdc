// Stand-in for the vendor UI kit's URL router (com.tuya.smart.api, not served): a URL of the
// kit's scheme is handed to whichever activity of the app or the system views it.
package com.tuya.smart.api.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public final class UrlRouter {
    private static final String SCHEME = "tuyasmart";

    private UrlRouter() {
    }

    public static String getScheme() {
        return SCHEME;
    }

    public static void execute(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("UrlRouter", "no page for " + url);
        }
    }
}
