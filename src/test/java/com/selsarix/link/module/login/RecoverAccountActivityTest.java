package com.selsarix.link.module.login;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.selsarix.link.R;
import com.selsarix.network.data.account.AccountLoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.TestLogin;
import loopback.AccountRoutes;
import loopback.LoopbackServer;

@RunWith(RobolectricTestRunner.class)
public class RecoverAccountActivityTest {

    /** Tapping recover on a cancelled account renews it and closes the screen. */
    @Test
    public void recoverTapRenewsTheAccountAndCloses() throws Exception {
        LoopbackServer server = LoopbackServer.start();
        String mobile = "13800000005";
        TestLogin.login(server, mobile);
        AccountRoutes.cancel(server, mobile);
        AccountLoginInfo cancelled = TestLogin.login(server, mobile);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecoverAccountActivity.class)
                .putExtra(RecoverAccountActivity.EXTRA_ACCOUNT_LOGIN_INFO, cancelled);
        RecoverAccountActivity activity = Robolectric.buildActivity(RecoverAccountActivity.class, intent).setup().get();
        activity.findViewById(R.id.recover_account_btn).performClick();
        TestLogin.waitFor(activity::isFinishing);
        assertFalse(TestLogin.login(server, mobile).is_cancel);
    }
}
