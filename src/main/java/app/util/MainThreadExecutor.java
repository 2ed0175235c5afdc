package app.util;

import java.util.concurrent.Executor;

/** The main-thread executor as an Executor instance (app.executor.MainThreadExecutor posts). */
public final class MainThreadExecutor implements Executor {
    private static final MainThreadExecutor INSTANCE = new MainThreadExecutor();

    public static MainThreadExecutor getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable task) {
        app.executor.MainThreadExecutor.post(task);
    }

    public void post(Runnable task) {
        execute(task);
    }
}
