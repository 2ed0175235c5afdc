package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.selsarix.network.data.account.AccountLoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.TestLogin;
import loopback.AccountRoutes;
import loopback.LoopbackServer;

/** Recover a cancelled account: the login reports is_cancel, renewing lifts it. */
@RunWith(RobolectricTestRunner.class)
public class AccountRecoverViewModelTest {
    static AccountRecoverResult await(LiveData<AccountRecoverResult> live) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (live.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return live.getValue();
    }

    @Test
    public void cancelledAccountIsRenewedByItsOpenId() throws Exception {
        LoopbackServer server = LoopbackServer.start();
        String mobile = "13800000004";
        TestLogin.login(server, mobile);
        AccountRoutes.cancel(server, mobile);

        AccountLoginInfo cancelled = TestLogin.login(server, mobile);
        assertTrue(cancelled.is_cancel);
        AccountRecoverResult result = await(new AccountRecoverViewModel().recover(cancelled.open_id));
        assertTrue(result.isSuccess());
        assertFalse(TestLogin.login(server, mobile).is_cancel);

        AccountRecoverResult unknown = await(new AccountRecoverViewModel().recover("no-such-user"));
        assertFalse(unknown.isSuccess());
        assertEquals("账号不存在", unknown.getMessage());
    }
}
