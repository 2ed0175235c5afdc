package app.events;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Call timeouts: an enabled listener gets onEvent(EVENT_TIMEOUT) once, TIMEOUT_MILLIS after it
 * was enabled, unless it is disabled first.
 */
public final class EventRegistry {
    public static final int EVENT_TIMEOUT = 1;
    public static final long TIMEOUT_MILLIS = 60 * 1000L;
    private static final EventRegistry INSTANCE = new EventRegistry();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<EventListener<Integer>, Runnable> pending = new HashMap<>();

    public static EventRegistry getInstance() {
        return INSTANCE;
    }

    /** Enables (restarting its timer) or disables the listener; restart=false keeps a running timer. */
    public synchronized void setEnabled(EventListener<Integer> listener, boolean enabled, boolean restart) {
        if (!enabled) {
            unregister(listener, false, false);
            return;
        }
        if (pending.containsKey(listener) && !restart) return;
        unregister(listener, false, false);
        Runnable fire = () -> {
            synchronized (EventRegistry.this) {
                pending.remove(listener);
            }
            listener.onEvent(EVENT_TIMEOUT);
        };
        pending.put(listener, fire);
        handler.postDelayed(fire, TIMEOUT_MILLIS);
    }

    public void registerListener(EventListener<Integer> listener, boolean register, boolean restart) {
        setEnabled(listener, register, restart);
    }

    public synchronized void unregister(EventListener<Integer> listener, boolean enabled, boolean restart) {
        Runnable fire = pending.remove(listener);
        if (fire != null) handler.removeCallbacks(fire);
    }
}
