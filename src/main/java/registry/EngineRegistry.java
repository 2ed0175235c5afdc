package registry;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The JS context ids in use: each Flutter container gets its own.
 */
public enum EngineRegistry {
    INSTANCE;

    private final AtomicLong counter = new AtomicLong();
    private final Set<String> contextIds = ConcurrentHashMap.newKeySet();

    public String create() {
        String id = "context_" + counter.incrementAndGet();
        contextIds.add(id);
        return id;
    }

    public void remove(String contextId) {
        contextIds.remove(contextId);
    }
}
