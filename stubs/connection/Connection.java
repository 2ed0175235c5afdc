package connection;

/**
 * Stand-in for the remote-input client library's Connection (no registry serves it): the link
 * that carries commands and messages to a target peer.
 */
public interface Connection {
    boolean isConnected();

    void sendCommand(String cmd, String targetSSId);

    void sendMessage(String msg, String targetSSId);
}
