package com.selsarix.link.module.login;

import static app.account.TestLogin.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.selsarix.link.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.zenrodor.ZenroDorManager;
import loopback.AccountRoutes;
import loopback.LoopbackServer;
import user.UserManager;

/** Login by SMS code on the login screen, against the loopback account server. */
@RunWith(RobolectricTestRunner.class)
public class LoginSmsActivityTest {

    @Before
    public void startPush() {
        // As the app's start does: the push manager that login and logout register with.
        ZenroDorManager.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void smsCodeLogsInSavesTheUserAndCloses() throws Exception {
        LoopbackServer server = LoopbackServer.start();
        UserManager.getInstance().clear();
        String mobile = "13800000021";
        LoginSmsActivity activity = Robolectric.buildActivity(LoginSmsActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.etPhoneNum)).setText(mobile);
        activity.findViewById(R.id.btGetSmsCaptcha).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without the agreement box ticked no code is asked for.
        assertFalse(AccountRoutes.smsCodes(server).containsKey(mobile));

        ((CheckBox) activity.findViewById(R.id.cbAgreement)).setChecked(true);
        activity.findViewById(R.id.btGetSmsCaptcha).performClick();
        waitFor(() -> AccountRoutes.smsCodes(server).containsKey(mobile));

        ((EditText) activity.findViewById(R.id.etSmsCapture)).setText(AccountRoutes.smsCodes(server).get(mobile));
        waitFor(activity::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(mobile, UserManager.getInstance().getUserInfo().mobile);
    }

    @Test
    public void wrongCodeKeepsTheScreenAndClearsTheCode() throws Exception {
        LoopbackServer server = LoopbackServer.start();
        UserManager.getInstance().clear();
        String mobile = "13800000022";
        LoginSmsActivity activity = Robolectric.buildActivity(LoginSmsActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etPhoneNum)).setText(mobile);
        ((CheckBox) activity.findViewById(R.id.cbAgreement)).setChecked(true);
        activity.findViewById(R.id.btGetSmsCaptcha).performClick();
        waitFor(() -> AccountRoutes.smsCodes(server).containsKey(mobile));

        EditText code = activity.findViewById(R.id.etSmsCapture);
        code.setText("000000".equals(AccountRoutes.smsCodes(server).get(mobile)) ? "111111" : "000000");
        waitFor(() -> code.length() == 0);
        assertFalse(activity.isFinishing());
        assertNull(UserManager.getInstance().getAccessToken());
    }
}
