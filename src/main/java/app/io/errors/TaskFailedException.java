/*
 * IOException marking a failed task, carrying only the message the caller supplies.
 */
package app.io.errors;

import java.io.IOException;

public class TaskFailedException extends IOException {

    public TaskFailedException(String msg) {
        super(msg);
    }
}
