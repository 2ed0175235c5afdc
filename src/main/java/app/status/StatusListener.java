/*
 * Callbacks for a task that starts, finishes and yields a list of strings.
 */
package app.status;

import java.util.List;

public interface StatusListener {
    void onStart();
    void onFinish();
    void onSuccess(List<String> dev);
}
