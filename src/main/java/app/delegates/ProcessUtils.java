package app.delegates;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Process name and manifest meta-data queries. */
public final class ProcessUtils {
    private ProcessUtils() {
    }

    public static String getMyProcessName(Context context) {
        String name = Application.getProcessName();
        return name != null ? name : context.getApplicationInfo().processName;
    }

    /** The main process carries the package's own process name. */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getMyProcessName(context));
    }

    public static boolean isMainProcessByName(Context context) {
        return isMainProcess(context);
    }

    /** A string meta-data value of the application's manifest entry, or null. */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            Object value = data == null ? null : data.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
