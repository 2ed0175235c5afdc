/*
 * Holds one process-wide Context in a public static field, which stays null until setContext is
 * called.
 */
package app.support;

import android.content.Context;

public class AppContext {

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppContext.context = context;
    }

    public static Context context;
}
