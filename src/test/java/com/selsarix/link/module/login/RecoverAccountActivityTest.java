package com.selsarix.link.module.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.selsarix.link.R;
import com.selsarix.network.data.account.AccountLoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.AccountService;
import app.account.AccountServiceImplTest;
import app.support.ServiceLocator;
import loopback.AccountRoutes;
import loopback.LoopbackServer;

@RunWith(RobolectricTestRunner.class)
public class RecoverAccountActivityTest {

    private static AccountLoginInfo login(LoopbackServer server, AccountService service, String mobile) throws Exception {
        AccountServiceImplTest.await(service.checkAccountBound(mobile));
        return AccountServiceImplTest.await(
                service.loginWithPassword(mobile, AccountRoutes.smsCodes(server).get(mobile))).value;
    }

    /** ACC-3: tapping recover on a cancelled account renews it and closes the screen. */
    @Test
    public void recoverTapRenewsTheAccountAndCloses() throws Exception {
        LoopbackServer server = LoopbackServer.start();
        AccountService service = ServiceLocator.getInstance(AccountService.class);
        String mobile = "13800000005";
        login(server, service, mobile);
        AccountRoutes.cancel(server, mobile);
        AccountLoginInfo cancelled = login(server, service, mobile);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecoverAccountActivity.class)
                .putExtra(RecoverAccountActivity.EXTRA_ACCOUNT_LOGIN_INFO, cancelled);
        RecoverAccountActivity activity = Robolectric.buildActivity(RecoverAccountActivity.class, intent).setup().get();
        activity.findViewById(R.id.recover_account_btn).performClick();
        long end = System.currentTimeMillis() + 10_000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(activity.isFinishing());
        assertFalse(login(server, service, mobile).is_cancel);
    }
}
