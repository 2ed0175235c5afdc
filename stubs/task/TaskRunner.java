package task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the remote-input client library's TaskRunner (no registry serves it): runs the
 * client's sends one after another on a single background thread.
 */
public enum TaskRunner {
    INSTANCE;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void submit(Runnable task) {
        executor.execute(task);
    }
}
