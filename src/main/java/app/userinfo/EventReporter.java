/*
 * Callback that reports a named event with string key/value data; NoopEventReporter ignores every
 * call.
 */
package app.userinfo;

import java.util.Map;

public interface EventReporter {
    void reportEvent(String event, Map<String, String> map);

    class NoopEventReporter implements EventReporter {

        @Override
        public void reportEvent(String event, Map<String, String> map) {
        }
    }

}
