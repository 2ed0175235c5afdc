package app.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.executor.BackgroundExecutor;

/** Common base of the event trackers that AnalyticsHub fans events out to. */
public abstract class BaseTracker {
    protected final Context context;

    public BaseTracker(Context context) {
        this.context = context;
    }

    public abstract void track(String event, Map<String, String> params);

    /** Returns the params to submit; subclasses add their own fields. */
    public Map<String, String> enrichParams(Map<String, String> params) {
        return params != null ? params : new HashMap<>();
    }

    /** Tells the backend who the signed-in user is; trackers without user ids do nothing. */
    public void loginUser() {
    }

    /** Runs a submit off the caller's thread. */
    protected void execute(Runnable runnable) {
        BackgroundExecutor.execute(runnable);
    }
}
