package app.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands events from JS (reload, print, pageDidShow) to whoever listens.
 */
public enum EventHub {
    INSTANCE;

    private final Dispatcher dispatcher = new Dispatcher();

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    public interface Listener {
        void onEvent(Map<String, Object> event);
    }

    public static final class Dispatcher {
        private final List<Listener> listeners = new CopyOnWriteArrayList<>();

        public void addListener(Listener listener) {
            listeners.add(listener);
        }

        public void removeListener(Listener listener) {
            listeners.remove(listener);
        }

        public void dispatch(Map<String, Object> event) {
            for (Listener listener : listeners) listener.onEvent(event);
        }
    }
}
