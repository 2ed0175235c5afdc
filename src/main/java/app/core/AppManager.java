/*
 * Keeps one static list of open activities that callers add to and remove from, so they can all be
 * finished together or checked for being open. addActivity and removeActivity edit the shared
 * list, and closeAllActivity finishes each entry and empties the list.
 */
package app.core;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @desc Activity 管理类，管理获取 Activity 等
 */
public class AppManager {

    public static final String TAG = "AppManager";

    public static AppManager instance;

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public static List<Activity> activities = new ArrayList<>();

    @Deprecated
    public static boolean isActivityOpen(Context context, Class<? extends Activity> activity) {
        // The class is resolved to the component the package manager would launch, then compared
        // with each registered activity's component; a class that does not resolve returns false.
        Intent intent = new Intent(context, activity);
        ComponentName cn = intent.resolveActivity(context.getPackageManager());
        if (cn != null) {
            for (Activity activityContext : activities) {
                if (activityContext.getComponentName().equals(cn)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 退出所有的Activity
     */
    public synchronized void closeAllActivity() {
        Log.d(TAG, "closeAllActivity");
        try {
            Iterator<Activity> iterator = activities.iterator();
            while (iterator.hasNext()) {
                Activity current = iterator.next();
                current.finish();
                // Removing through the iterator empties the list during the loop without a
                // ConcurrentModificationException.
                iterator.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeActivity(Activity ac) {
        Log.d(TAG, "removeActivity");
        activities.remove(ac);
    }

    public void addActivity(Activity ac) {
        activities.add(ac);
    }

}
