/*
 * Holds one static Context for the whole process, stored by setContext and read through
 * getContext.
 */
package app.core;

import android.content.Context;

public abstract class AppContext {

    public static  final boolean DEBUG = true;
    public static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppContext.context = context;
    }
}
