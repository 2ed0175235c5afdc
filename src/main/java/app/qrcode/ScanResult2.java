package app.qrcode;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A handled QR scan: type 1 is a TV QR login (qrId), 2 an account sync (push_id or id), -1 not
 * recognised. data holds the code's query parameters and url the scanned text.
 */
public class ScanResult2 implements Serializable {
    private final int type;
    private final String message;
    private final HashMap<String, String> data;
    private final String url;

    public ScanResult2(int type, String message, Map<String, String> data, String url) {
        this.type = type;
        this.message = message;
        this.data = data == null ? new HashMap<>() : new HashMap<>(data);
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getData() {
        return data;
    }

    public String getUrl() {
        return url;
    }
}
