package listener;

/** The RTM token has expired. */
public interface RtmChannelListener {
    void onExpired();
}
