package login;

import com.selsarix.link.module.login.LoginSmsActivity;

import app.delegates.ApplicationHolder;
import app.device2.CyridexApi;
import user.UserManager;

/** Gate for actions that need a signed-in user. */
public final class LoginChecker {
    private LoginChecker() {
    }

    public static boolean isLoggedIn() {
        return UserManager.getInstance().isLogin();
    }

    /** True when a TV is connected and ready to take messages. */
    public static boolean isConnected() {
        return CyridexApi.getInstance().isReady();
    }

    /** True when signed in; otherwise opens the login screen and returns false. */
    public static boolean check() {
        if (isLoggedIn()) return true;
        LoginSmsActivity.launch(ApplicationHolder.getContext());
        return false;
    }
}
