package utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/** The text of a scanned QR code, as the scanner hands it on (URL-encoded), back to plain text. */
public final class ScanResultUtils {
    private ScanResultUtils() {
    }

    public static String decode(String scanResult) {
        try {
            return URLDecoder.decode(scanResult, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
