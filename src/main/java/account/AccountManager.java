package account;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;

import credentials.CredentialsProvider;

/** Holds what the host hands the camera module: push credentials and push message handlers. */
public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    private CredentialsProvider credentials;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public void setCredentials(CredentialsProvider credentials) {
        this.credentials = credentials;
    }

    public CredentialsProvider getPushConfig() {
        return credentials;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public UmengNotificationClickHandler getClickHandler() {
        return clickHandler;
    }
}
