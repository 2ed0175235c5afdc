/*
 * Receives analytics events, as a name plus string parameters, through SessionManager.
 */
package app.session;

import java.util.Map;

public interface EventReporter {
    void report(String event, Map<String, String> map);
}
