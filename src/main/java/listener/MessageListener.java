package listener;

/** A peer message received over RTM, with its send time. */
public interface MessageListener {
    void onReceive(String message, long timestamp);
}
