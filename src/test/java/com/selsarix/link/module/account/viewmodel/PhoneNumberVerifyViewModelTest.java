package com.selsarix.link.module.account.viewmodel;

import static app.account.TestLogin.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import account.DefaultConfig;
import app.zenrodor.ZenroDorManager;
import loopback.AccountRoutes;
import loopback.LoopbackServer;
import user.UserManager;

/**
 * Taking over the TV's account checks the middle four digits of its phone number, then
 * logs in with the SMS code sent to it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberVerifyViewModelTest {

    @Before
    public void startPush() {
        // As the app's start does: the push manager that login and logout register with.
        ZenroDorManager.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void middleDigitsThenSmsCodeLogInTheTvAccount() throws Exception {
        LoopbackServer server = LoopbackServer.start();
        UserManager.getInstance().clear();
        String mobile = "13812345678";
        PhoneNumberVerifyViewModel vm = new PhoneNumberVerifyViewModel(new DefaultConfig());
        vm.getCodeText().observeForever(t -> { });
        vm.getHintText().observeForever(t -> { });
        vm.getSubtitle().observeForever(t -> { });
        vm.getButtonEnabled().observeForever(t -> { });
        vm.setPhoneNumber(mobile);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("138", vm.getCodeText().getValue());
        assertEquals("5678", vm.getHintText().getValue());
        assertEquals("138****5678", vm.getSubtitle().getValue());

        vm.getFirstInput().setValue("0000");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, vm.getButtonEnabled().getValue());
        assertEquals("手机号码验证失败，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("", vm.getFirstInput().getValue());
        assertFalse(AccountRoutes.smsCodes(server).containsKey(mobile));

        vm.getFirstInput().setValue("1234");
        waitFor(() -> AccountRoutes.smsCodes(server).containsKey(mobile));
        assertEquals(Boolean.TRUE, vm.getButtonEnabled().getValue());
        vm.getThirdInput().setValue(AccountRoutes.smsCodes(server).get(mobile));
        waitFor(() -> UserManager.getInstance().isLogin());
        assertEquals(mobile, UserManager.getInstance().getUserInfo().mobile);
    }
}
