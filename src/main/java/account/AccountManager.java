package account;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;

import credentials.CredentialsProvider;
import com.selsarix.network.data.account.SelsarixUserInfo;
import user.UserManager;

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

    /** The signed-in app account, as the camera screens read it. */
    public Account getAccount() {
        return new Account(UserManager.getInstance().getUserInfo());
    }

    public static class Account {
        private final SelsarixUserInfo info;

        Account(SelsarixUserInfo info) {
            this.info = info;
        }

        public String getNickName() {
            return info == null ? null : info.nick_name;
        }

        public String getOpenId() {
            return info == null ? null : info.open_id;
        }

        public String getAvatar() {
            return info == null ? null : info.avatar;
        }
    }
}
