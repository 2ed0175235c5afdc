/*
 * Runs script-requested timers: a "register" call schedules a runnable on a Handler under the
 * given id, and a "clear" call cancels it. Each firing posts a call to the engine's timer channel
 * on the main looper, carrying the timer id. Looping timers repost themselves, and one-shot timers
 * drop their entry after firing.
 */
package app.bridge;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import app.engine.ThreshEngine;
import app.util.EngineLog;

public class TimerHandler implements JsBridge.JsHandler {

    public static final String TYPE_REGISTER = "register";
    public static final String TYPE_CLEAR = "clear";

    public final Handler handler = new Handler();
    /**
     * Maps each timer id to its scheduled runnable so clear can find and cancel it; removing the
     * entry and callbacks is what stops a loop.
     */
    public final Map<String, Runnable> timers = new HashMap<>();


    @Override
    public void handle(ThreshEngine webView, Map params) {

        TimerRequest request = new TimerRequest(params);

        if (TYPE_REGISTER.equals(request.type)) {

            String timerId = request.timerId;

            this.scheduleTimer(timerId, request.duration, request.loop, new TimerCallback(timerId, webView));

        } else if (TYPE_CLEAR.equals(request.type)) {
            //清除定时器
            this.removeTimer(request.timerId);
        }
    }

    public final void removeTimer(String id) {
        Runnable runnable = this.timers.get(id);
        if (runnable != null) {
            this.timers.remove(id);
            this.handler.removeCallbacks(runnable);
        }
    }

    public final void scheduleTimer(final String id, final long duration, final boolean loop, final TimerCallback callback) {

        Runnable runnable = new Runnable() {

            @Override
            public void run() {

                callback.fire();

                // The runnable reposts itself after each firing, so a looping timer with duration
                // 1000 fires about every second until removeTimer takes its callbacks off the
                // handler.
                if (loop) {
                    //如果是循环
                    handler.postDelayed(this, duration);

                } else {
                    //需要清除
                    removeTimer(id);
                }
            }
        };

        // Stored before posting, so a clear arriving before the first firing still finds it.
        this.timers.put(id, runnable);

        this.handler.postDelayed(runnable, duration);

    }

    public static class TimerCallback {
        public final ThreshEngine context;
        public final Map<String, String> params = new HashMap<>();

        public TimerCallback(String id, ThreshEngine context) {
            this.params.put("id", id);
            this.context = context;
        }

        public void fire() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    try {
                        context.callJs(
                                context.getOptions().timerFireChannel, params, null);
                    } catch (Exception e) {
                        EngineLog.error(e, "Unhandled exception %s", e.toString());
                    }
                }
            });
        }
    }

    public static class TimerRequest {
        public String type;
        public String timerId;
        public long duration;
        public boolean loop;


        public TimerRequest(Map params) {
            this.type = (String) params.get("type");
            this.timerId = (String) params.get("id");

            if (params.containsKey("duration")) {
                // Both values are parsed from their text form, so the number 500 or the string
                // "500" gives a 500 ms delay; a non-numeric duration throws NumberFormatException,
                // and absent keys leave 0 and false.
                this.duration = Long.parseLong("" + params.get("duration"));
            }

            if (params.containsKey("loop")) {
                this.loop = Boolean.parseBoolean(params.get("loop") + "");
            }


        }
    }
}
