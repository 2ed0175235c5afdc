package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selsarix.network.data.account.AccountLoginInfo;
import com.selsarix.network.data.account.SelsarixUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountService;
import app.account.AccountServiceImplTest;
import app.support.ServiceLocator;
import loopback.AccountRoutes;
import loopback.LoopbackServer;
import user.UserManager;

/** COM-5: the stored user is refreshed from the account server with the stored token. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoUtilTest {
    @Test
    public void updateUserInfoReplacesTheStoredProfile() throws Exception {
        LoopbackServer server = LoopbackServer.start();
        AccountService service = ServiceLocator.getInstance(AccountService.class);
        String mobile = "13800000041";
        AccountServiceImplTest.await(service.checkAccountBound(mobile));
        AccountLoginInfo login = AccountServiceImplTest.await(
                service.loginWithPassword(mobile, AccountRoutes.smsCodes(server).get(mobile))).value;
        SelsarixUserInfo stale = new SelsarixUserInfo();
        stale.access_token = login.access_token;
        UserManager.getInstance().saveUserInfo(stale);

        UserInfoUtil.updateUserInfo();
        long end = System.currentTimeMillis() + 10_000;
        while (UserManager.getInstance().getUserInfo().mobile == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        SelsarixUserInfo now = UserManager.getInstance().getUserInfo();
        assertEquals(mobile, now.mobile);
        assertEquals(login.open_id, now.open_id);
        assertTrue(UserManager.getInstance().isLogin());
    }
}
