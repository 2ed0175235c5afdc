package app.account;

import static app.account.TestLogin.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.selsarix.network.data.account.AccountLoginInfo;
import com.selsarix.network.data.account.SelsarixUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.error.ApiException;
import app.support.ServiceLocator;
import loopback.AccountRoutes;
import loopback.LoopbackServer;

/** AccountService against the loopback account server: SMS login and its error codes. */
@RunWith(RobolectricTestRunner.class)
public class AccountServiceImplTest {
    private LoopbackServer server;
    private AccountService service;

    @Before
    public void setUp() {
        server = LoopbackServer.start();
        service = ServiceLocator.getInstance(AccountService.class);
    }

    static int code(TestLogin.Outcome<?> outcome) {
        assertTrue(String.valueOf(outcome.error), outcome.error instanceof ApiException);
        return ((ApiException) outcome.error).getCode();
    }

    @Test
    public void smsCodeLogsInAndLoadsTheUser() throws Exception {
        String mobile = "13800000001";
        assertEquals(Boolean.TRUE, await(service.checkAccountBound(mobile)).value);
        String sms = AccountRoutes.smsCodes(server).get(mobile);

        AccountLoginInfo info = await(service.loginWithPassword(mobile, sms)).value;
        assertFalse(info.is_cancel);
        SelsarixUserInfo user = await(service.fetchUserInfo(info.access_token)).value;
        assertEquals(mobile, user.mobile);
        assertEquals(info.open_id, user.open_id);
    }

    @Test
    public void repeatedSmsRequestNeedsTheImageCaptcha() throws Exception {
        String mobile = "13800000002";
        await(service.checkAccountBound(mobile));
        assertEquals(20223, code(await(service.checkAccountBound(mobile))));

        Bitmap image = await(service.fetchQrCode(152, 56)).value;
        assertNotNull(image);
        assertEquals(20224, code(await(service.isRegistered(mobile, "0000"))));

        await(service.fetchQrCode(152, 56));
        String shown = AccountRoutes.imageCodes(server).values().iterator().next();
        assertEquals(Boolean.TRUE, await(service.isRegistered(mobile, shown)).value);
    }

    @Test
    public void wrongSmsCodeAndStaleTokenAreServerErrors() throws Exception {
        String mobile = "13800000003";
        await(service.checkAccountBound(mobile));
        TestLogin.Outcome<AccountLoginInfo> login = await(service.loginWithPassword(mobile, "000000x"));
        assertEquals(20225, code(login));
        assertEquals("验证码错误", login.error.getMessage());
        assertEquals(20121, code(await(service.fetchUserInfo("no-such-token"))));
    }
}
