package exoplayer.offline;

import java.io.IOException;

/**
 * Used to indicate an error while reading or writing offline data.
 */
public final class OfflineIOException extends IOException {
    /**
     * @param message The message associated with the exception.
     */
    public OfflineIOException(String message) {
        super(message);
    }

    /**
     * @param cause The cause of the failure.
     */
    public OfflineIOException(Throwable cause) {
        // Message defaults to the cause's toString, or null when the cause is null.
        super(cause);
    }
}
