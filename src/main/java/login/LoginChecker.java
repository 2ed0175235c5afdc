package login;

import com.selsarix.link.module.login.LoginSmsActivity;

import app.delegates.ApplicationHolder;
import user.UserManager;

/** Gate for actions that need a signed-in user. */
public final class LoginChecker {
    private LoginChecker() {
    }

    public static boolean isLoggedIn() {
        return UserManager.getInstance().isLogin();
    }

    /** True when signed in; otherwise opens the login screen and returns false. */
    public static boolean check() {
        if (isLoggedIn()) return true;
        LoginSmsActivity.launch(ApplicationHolder.getContext());
        return false;
    }
}
