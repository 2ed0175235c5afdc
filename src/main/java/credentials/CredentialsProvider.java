package credentials;

/** The push service's app key and message secret, handed to account.AccountManager by the host. */
public interface CredentialsProvider {
    String getAppKey();

    String getMessageSecret();
}
