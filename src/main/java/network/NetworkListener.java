package network;

/** The device's network came up (true) or went down (false). */
public interface NetworkListener {
    void onNetworkChange(boolean isConnected);
}
