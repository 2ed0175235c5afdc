package app.executor;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main thread. */
public final class MainThreadExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {
    }

    public static void post(Runnable task) {
        HANDLER.post(task);
    }

    public static void execute(Runnable task) {
        post(task);
    }

    /** Runs the task now when called on the main thread, else posts it there. */
    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else post(task);
    }

    public static void postDelayed(long delayMillis, Runnable task) {
        HANDLER.postDelayed(task, delayMillis);
    }

    public static void remove(Runnable task) {
        HANDLER.removeCallbacks(task);
    }

    public static void cancel(Runnable task) {
        remove(task);
    }
}
