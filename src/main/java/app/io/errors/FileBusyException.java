/*
 * IOException for a file still busy after a run, with a shared BUSY instance of an anonymous
 * subclass carrying the fixed message.
 */
package app.io.errors;

import java.io.IOException;

public class FileBusyException extends IOException {
    public static final FileBusyException BUSY = new FileBusyException() {
    };

    public FileBusyException() {
        super("File busy after run");
    }
}
