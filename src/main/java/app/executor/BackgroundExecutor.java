package app.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs tasks on a shared background thread pool. */
public final class BackgroundExecutor {
    private static final ScheduledExecutorService POOL = Executors.newScheduledThreadPool(2);

    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static void postDelayed(long delayMillis, Runnable task) {
        POOL.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    public static void runDelayed(long delayMillis, Runnable task) {
        postDelayed(delayMillis, task);
    }
}
