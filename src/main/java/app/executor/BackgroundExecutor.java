package app.executor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Runs tasks on a shared background thread pool. */
public final class BackgroundExecutor {
    private static final ScheduledExecutorService POOL = Executors.newScheduledThreadPool(2);
    private static final Map<Runnable, ScheduledFuture<?>> PENDING = new ConcurrentHashMap<>();

    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static void postDelayed(long delayMillis, Runnable task) {
        PENDING.put(task, POOL.schedule(task, delayMillis, TimeUnit.MILLISECONDS));
    }

    /** Cancels the task's latest delayed run if it has not started. */
    public static void remove(Runnable task) {
        ScheduledFuture<?> pending = PENDING.remove(task);
        if (pending != null) {
            pending.cancel(false);
        }
    }

    public static void runDelayed(long delayMillis, Runnable task) {
        postDelayed(delayMillis, task);
    }
}
