/*
 * IOException for a response code that cannot be handled; the message gives the code and the
 * current offset, but only the code is kept for getResponseCode.
 */
package app.io.errors;

import java.io.IOException;

/**
 *
 * 网络响应时候的异常
 */
public class ResponseCodeException extends IOException {
    private final int responseCode;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseCodeException(final int responseCode, final long currentOffset) {
        super("Response code can't handled on internal " + responseCode
                + " with current offset " + currentOffset);
        this.responseCode = responseCode;
    }
}
