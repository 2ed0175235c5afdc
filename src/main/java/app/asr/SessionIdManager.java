package app.asr;

import java.util.UUID;

/** The id of the current voice request; answers for any other id are stale. */
public class SessionIdManager {
    private static final SessionIdManager INSTANCE = new SessionIdManager();
    private volatile String current;

    public static SessionIdManager getInstance() {
        return INSTANCE;
    }

    public synchronized String generateSessionId() {
        current = UUID.randomUUID().toString();
        return current;
    }

    /** Ends the current request and returns its id. */
    public synchronized String commitSessionId() {
        String id = current;
        current = null;
        return id;
    }

    public String currentSessionId() {
        return current;
    }

    public boolean isCurrentSession(String id) {
        return id != null && id.equals(current);
    }
}
