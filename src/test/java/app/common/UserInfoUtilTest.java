package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selsarix.network.data.account.AccountLoginInfo;
import com.selsarix.network.data.account.SelsarixUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.TestLogin;
import loopback.LoopbackServer;
import user.UserManager;

/** The stored user is refreshed from the account server with the stored token. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoUtilTest {
    @Test
    public void updateUserInfoReplacesTheStoredProfile() throws Exception {
        LoopbackServer server = LoopbackServer.start();
        String mobile = "13800000041";
        AccountLoginInfo login = TestLogin.login(server, mobile);
        SelsarixUserInfo stale = new SelsarixUserInfo();
        stale.access_token = login.access_token;
        UserManager.getInstance().saveUserInfo(stale);

        UserInfoUtil.updateUserInfo();
        TestLogin.waitFor(() -> UserManager.getInstance().getUserInfo().mobile != null);
        SelsarixUserInfo now = UserManager.getInstance().getUserInfo();
        assertEquals(mobile, now.mobile);
        assertEquals(login.open_id, now.open_id);
        assertTrue(UserManager.getInstance().isLogin());
    }
}
