package config;

/**
 * Stand-in for the remote-input client library's ClientConfig (no registry serves it): the Config
 * of the phone side, with its display name and the link settings the remote screens choose.
 */
public class ClientConfig extends Config {
    public String clientName;
    public int clientType;
    public int clientVersion;
    public boolean encryption;
    public int protoVersion;

    public ClientConfig(String clientSSId, String serverSSId, String clientName, int clientType, int clientVersion) {
        super(clientSSId, serverSSId);
        this.clientName = clientName;
        this.clientType = clientType;
        this.clientVersion = clientVersion;
    }

    public ClientConfig enableEncryption(boolean encryption) {
        this.encryption = encryption;
        return this;
    }
}
