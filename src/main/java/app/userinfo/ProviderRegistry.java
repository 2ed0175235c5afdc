/*
 * Process-wide holder of four pluggable providers: user info, login state, event reporting and
 * auth tokens. The constructor fills each one with its interface's default implementation, so the
 * getters return those defaults until a setter replaces them. Every setter ignores null, so a
 * provider can only be replaced by another instance.
 */
package app.userinfo;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.NonNull;

public class ProviderRegistry {

    /**
     * volatile ensures that threads skipping the synchronized block in getInstance see a fully
     * constructed instance.
     */
    public volatile static ProviderRegistry INSTANCE = null;
    public UserInfoProvider userInfoProvider;
    public LoginState loginState;
    public EventReporter eventReporter;
    public TokenProvider tokenProvider;

    public ProviderRegistry() {
        this.userInfoProvider = new UserInfoProvider.DefaultUserInfoProvider();
        this.loginState = new LoginState.DefaultLoginState();
        this.eventReporter = new EventReporter.NoopEventReporter();
        this.tokenProvider = new TokenProvider.DefaultTokenProvider();
    }


    public static ProviderRegistry getInstance() {
        // The first check avoids locking once the instance exists. The second check, made under
        // the lock, stops two threads that both saw null from each creating an instance.
        if (INSTANCE == null) {
            synchronized (ProviderRegistry.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ProviderRegistry();
                }
            }
        }
        return INSTANCE;
    }

    @NonNull
    public UserInfoProvider getUserInfoProvider() {
        return this.userInfoProvider;
    }

    @NonNull
    public LoginState getLoginState() {
        return this.loginState;
    }

    @NotNull
    public TokenProvider getTokenProvider() {
        return this.tokenProvider;
    }

    @NonNull
    public EventReporter getEventReporter() {
        return this.eventReporter;
    }

    public void setUserInfoProvider(UserInfoProvider userInfoProvider) {
        if (userInfoProvider != null) {
            this.userInfoProvider = userInfoProvider;
        }
    }

    public void setLoginState(LoginState loginState) {
        if (loginState != null) {
            this.loginState = loginState;
        }
    }

    public void setTokenProvider(TokenProvider tokenProvider) {
        if (tokenProvider != null) {
            this.tokenProvider = tokenProvider;
        }
    }

    public void setEventReporter(EventReporter eventReporter) {
        if (eventReporter != null) {
            this.eventReporter = eventReporter;
        }
    }
}
