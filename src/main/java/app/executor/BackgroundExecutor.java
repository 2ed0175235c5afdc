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
        ScheduledFuture<?>[] holder = new ScheduledFuture<?>[1];
        synchronized (holder) {
            holder[0] = POOL.schedule(() -> {
                try {
                    task.run();
                } finally {
                    synchronized (holder) {
                        PENDING.remove(task, holder[0]);
                    }
                }
            }, delayMillis, TimeUnit.MILLISECONDS);
            PENDING.put(task, holder[0]);
        }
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
