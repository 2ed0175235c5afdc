/*
 * Sends events to Umeng through MobclickAgent, wrapping each submit in a Runnable that is handed
 * to the inherited execute method.
 */
package app.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Submit event to Umeng
 */
public class UmengTracker extends BaseTracker {
    public UmengTracker(Context context) {
        super(context);
    }

    @Override
    public void track(String event, Map<String, String> params) {
        execute(new Runnable() {
            @Override
            public void run() {
                // A null or empty map selects the onEvent overload without attributes, so the
                // event is sent by name alone.
                if (params == null || params.isEmpty()) {
                    MobclickAgent.onEvent(context, event);
                } else {
                    MobclickAgent.onEvent(context, event, params);
                }
                Log.d("SSEventLog", ">>>> submit to [umeng], name=" + event + ", data=" + params);
            }
        });

    }
}
