/*
 * IOException raised when a task may download only over a Wi-Fi network.
 */
package app.io.errors;

import java.io.IOException;

public class WifiOnlyException extends IOException {

    public WifiOnlyException() {
        super("Only allows downloading this task on the wifi network type!");
    }
}
