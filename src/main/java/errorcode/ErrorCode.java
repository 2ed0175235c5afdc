/*
 * Reports error code -99 when this object is retryable, otherwise -100.
 */
package errorcode;

public abstract class ErrorCode implements ChannelListener {
    @Override
    public int getErrorCode() {
        if (this.isRetryable()) {
            return -99;
        } else {
            return -100;
        }
    }
}
