package callback;

import java.util.Map;

/**
 * The answer to a call from Flutter or JS: a code (0 is success), a reason and the result map.
 */
public interface FlutterResult {
    void onResult(int code, String reason, Map<String, Object> result);
}
