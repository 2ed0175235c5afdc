/*
 * IOException marking a stopped task, carrying only the message the caller supplies.
 */
package app.io.errors;

import java.io.IOException;

public class TaskStoppedException extends IOException {
    public TaskStoppedException(String msg) {
        super(msg);
    }
}
