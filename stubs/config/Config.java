package config;

/**
 * Stand-in for the remote-input client library's Config (no registry serves it): who this client
 * is and which remote peer its messages go to.
 */
public class Config {
    public String clientSSId;
    public String serverSSId;
    private final TargetInfo targetInfo = new TargetInfo();

    public Config(String clientSSId, String serverSSId) {
        this.clientSSId = clientSSId;
        this.serverSSId = serverSSId;
        targetInfo.targetSSId = serverSSId;
    }

    public TargetInfo getTargetInfo() {
        return targetInfo;
    }

    /** The peer that messages are addressed to. */
    public static class TargetInfo {
        public String targetSSId;
    }
}
