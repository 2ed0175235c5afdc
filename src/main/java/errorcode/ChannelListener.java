package errorcode;

/** A failure that reports whether it may be retried, and its numeric code. */
public interface ChannelListener {
    int getErrorCode();

    boolean isRetryable();
}
