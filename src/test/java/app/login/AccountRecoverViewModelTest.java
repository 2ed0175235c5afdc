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

import app.account.AccountService;
import app.account.AccountServiceImplTest;
import app.support.ServiceLocator;
import loopback.AccountRoutes;
import loopback.LoopbackServer;

/** Recover a cancelled account (ACC-3): the login reports is_cancel, renewing lifts it. */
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

    private static AccountLoginInfo login(LoopbackServer server, AccountService service, String mobile) throws Exception {
        AccountServiceImplTest.await(service.checkAccountBound(mobile));
        return AccountServiceImplTest.await(
                service.loginWithPassword(mobile, AccountRoutes.smsCodes(server).get(mobile))).value;
    }

    @Test
    public void cancelledAccountIsRenewedByItsOpenId() throws Exception {
        LoopbackServer server = LoopbackServer.start();
        AccountService service = ServiceLocator.getInstance(AccountService.class);
        String mobile = "13800000004";
        login(server, service, mobile);
        AccountRoutes.cancel(server, mobile);

        AccountLoginInfo cancelled = login(server, service, mobile);
        assertTrue(cancelled.is_cancel);
        AccountRecoverResult result = await(new AccountRecoverViewModel().recover(cancelled.open_id));
        assertTrue(result.isSuccess());
        assertFalse(login(server, service, mobile).is_cancel);

        AccountRecoverResult unknown = await(new AccountRecoverViewModel().recover("no-such-user"));
        assertFalse(unknown.isSuccess());
        assertEquals("账号不存在", unknown.getMessage());
    }
}
