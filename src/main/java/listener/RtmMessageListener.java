package listener;

/** A peer message is about to be sent over RTM. */
public interface RtmMessageListener {
    void onSendMessage(String toUserId, String message);
}
