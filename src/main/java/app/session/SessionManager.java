/*
 * Holds the app-supplied providers in a lazily created singleton and exposes each one to
 * ProviderRegistry through an adapter. Each setter stores a non-null provider in a field and
 * registers a wrapper that forwards calls to it. A null argument is ignored, which leaves both the
 * field and the registry unchanged. The remote login listener is only stored, not registered, and
 * may be set to null.
 */
package app.session;

import app.userinfo.LoginState;
import app.userinfo.ProviderRegistry;
import app.userinfo.TokenProvider;
import app.userinfo.UserInfoProvider;

import java.util.Map;

public class SessionManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance, so
     * the first concurrent callers create only one.
     */
    public static volatile SessionManager instance = null;

    public AccountProvider userInfo;
    public CapabilityProvider capability;
    public DeviceProvider deviceProvider;
    public EventReporter eventReporter;
    public RemoteLoginListener remoteLoginListener;

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public void setUserInfo(AccountProvider userInfo) {
        if (userInfo != null) {
            this.userInfo = userInfo;
            ProviderRegistry.getInstance().setUserInfoProvider(new UserInfoProvider() {
                @Override
                public String getToken() {
                    // Reads the field at call time, so a wrapper registered earlier also sees a
                    // provider passed to a later setUserInfo call.
                    return SessionManager.this.userInfo.getToken();
                }

                @Override
                public String getSecret() {
                    // Registry getters map to AccountProvider getters as written here: getSecret
                    // returns the nickname and getName returns the phone.
                    return SessionManager.this.userInfo.getNickname();
                }

                @Override
                public String getName() {
                    return SessionManager.this.userInfo.getPhone();
                }

                @Override
                public String getAvatarUrl() {
                    return SessionManager.this.userInfo.getAvatarUrl();
                }

                @Override
                public String getUserId() {
                    return SessionManager.this.userInfo.getUserId();
                }

                @Override
                public boolean isLogin() {
                    return SessionManager.this.userInfo.isLogin();
                }
            });
        }
    }

    public void setCapability(CapabilityProvider capability) {
        if (capability != null) {
            this.capability = capability;
            // isAvailable reports capability.isSupported, read from the field at call time.
            ProviderRegistry.getInstance().setLoginState(new LoginState() {
                @Override
                public boolean isAvailable() {
                    return SessionManager.this.capability.isSupported();
                }
            });
        }
    }

    public void setDeviceProvider(DeviceProvider deviceProvider) {
        if (deviceProvider != null) {
            this.deviceProvider = deviceProvider;
            ProviderRegistry.getInstance().setTokenProvider(new TokenProvider() {
                @Override
                public String getAuthToken() {
                    // Unlike the other wrappers, this one uses the captured parameter, so each
                    // registered TokenProvider stays bound to the provider passed in that call.
                    return deviceProvider.getToken();
                }
            });
        }
    }

    public void setEventReporter(EventReporter eventReporter) {
        if (eventReporter != null) {
            this.eventReporter = eventReporter;
            // Fully qualified because app.session also defines an EventReporter; the wrapper maps
            // reportEvent to report.
            ProviderRegistry.getInstance().setEventReporter(new app.userinfo.EventReporter() {
                @Override
                public void reportEvent(String event, Map<String, String> map) {
                    SessionManager.this.eventReporter.report(event, map);
                }
            });
        }
    }


    public RemoteLoginListener getRemoteLoginListener() {
        return remoteLoginListener;
    }

    public void setRemoteLoginListener(RemoteLoginListener remoteLoginListener) {
        this.remoteLoginListener = remoteLoginListener;
    }
}
