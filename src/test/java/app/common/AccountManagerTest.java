package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selsarix.commonlib.event.UserLoginEvent;
import com.selsarix.link.module.login.LoginSmsActivity;
import com.selsarix.network.data.account.SelsarixUserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.error.ApiException;
import app.request.RequestCallback;
import app.zenrodor.ZenroDorManager;
import user.UserManager;

/** Logout clears the user and tells the app; a token error in a request logs out to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
    public static final class Events {
        final List<Boolean> logins = new ArrayList<>();

        @Subscribe
        public void onEvent(UserLoginEvent event) {
            logins.add(event.isLogin);
        }
    }

    @Before
    public void startPush() {
        // As the app's start does: the push manager that login and logout register with.
        ZenroDorManager.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    private static void signIn() {
        SelsarixUserInfo info = new SelsarixUserInfo();
        info.open_id = "u1";
        info.access_token = "token-1";
        UserManager.getInstance().saveUserInfo(info);
    }

    @Test
    public void logoutClearsTheUserAndPostsLoggedOut() {
        signIn();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            AccountManager.logout();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(List.of(false), events.logins);
    }

    @Test
    public void tokenErrorLogsOutAndOpensLoginOnlyForItsCode() {
        signIn();
        new RequestCallback<String>(20121).onError(new ApiException(20001, "other"));
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        new RequestCallback<String>(20121).onError(new ApiException(20121, "登录已失效"));
        assertFalse(UserManager.getInstance().isLogin());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginSmsActivity.class.getName(), next.getComponent().getClassName());
    }
}
