package listener;

/** A subscribed peer went online or offline. */
public interface PeerStatusListener {
    void onOnline(String peerId);

    void onOffline(String peerId);
}
