package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.selsarix.link.module.login.LoginSmsActivity;
import com.selsarix.network.data.account.SelsarixUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import user.UserManager;

/** The login gate: a signed-out user is sent to the login screen, a signed-in one passes. */
@RunWith(RobolectricTestRunner.class)
public class LoginCheckerTest {
    @Test
    public void signedOutOpensLoginSignedInPasses() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        UserManager.getInstance().clear();
        assertFalse(LoginChecker.check());
        assertEquals(LoginSmsActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

        SelsarixUserInfo info = new SelsarixUserInfo();
        info.access_token = "token-2";
        UserManager.getInstance().saveUserInfo(info);
        assertTrue(LoginChecker.check());
        assertNull(app.getNextStartedActivity());
    }
}
