package common;

/** A message the RTM service received while no client listened, kept until one registers. */
public class PendingMessage {
    public final String message;
    public final long timestamp;

    public PendingMessage(String message, long timestamp) {
        this.message = message;
        this.timestamp = timestamp;
    }
}
