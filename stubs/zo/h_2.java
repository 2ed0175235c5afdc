package zo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for the vendor push SDK client (the push service itself is not rebuilt). d() is the
 * singleton, k sets the log sink, m the message listener, h starts the client and e hands out
 * this install's registration id, made once and kept in the stand-in's own preferences.
 */
public class h_2 {
    private static final h_2 INSTANCE = new h_2();
    private j_2 logger;
    private i_2 listener;
    private boolean started;

    public static h_2 d() {
        return INSTANCE;
    }

    public void k(j_2 logger) {
        this.logger = logger;
    }

    public void m(i_2 listener) {
        this.listener = listener;
    }

    public void h(Context context) {
        started = true;
        log("push client started");
    }

    /** Answers on the main thread, as the SDK does; an unstarted client answers null. */
    public void e(Context context, g_2 callback) {
        l_2 result = null;
        if (started) {
            SharedPreferences sp = context.getSharedPreferences("zo_push", Context.MODE_PRIVATE);
            String id = sp.getString("reg_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("reg_id", id).apply();
            }
            String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
            result = new l_2(id, maker.equals("huawei") || maker.equals("honor") ? "huawei" : "mi");
        }
        log("register id: " + result);
        final l_2 answer = result;
        new Handler(Looper.getMainLooper()).post(() -> callback.a(answer));
    }

    private void log(String msg) {
        if (logger != null) {
            logger.log("zo", msg);
        }
    }
}
