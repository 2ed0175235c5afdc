package com.selsarix.link.module.login;

import static app.account.TestLogin.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.lifecycle.LiveData;

import com.selsarix.link.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.login.LoginViewModel;
import loopback.AccountRoutes;
import loopback.LoopbackServer;
import user.UserManager;

/** A QQ account without a phone number binds one by SMS code and is logged in. */
@RunWith(RobolectricTestRunner.class)
public class BindMobileActivityTest {
    @Test
    public void smsCodeBindsThePhoneAndLogsIn() throws Exception {
        LoopbackServer server = LoopbackServer.start();
        UserManager.getInstance().clear();
        // what the QQ platform hands over for a user
        Map<String, String> qqUser = Map.of("openid", "qq-81", "unionid", "u-81", "accessToken", "qq-token",
                "name", "小明", "iconurl", "");
        LiveData<LoginViewModel.ThirdLoginResult> qq = new LoginViewModel().thirdLogin(SHARE_MEDIA.QQ, qqUser);
        waitFor(() -> qq.getValue() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindMobileActivity.class)
                .putExtra(BindMobileActivity.EXTRA_SHARE_MEDIA, SHARE_MEDIA.QQ)
                .putExtra(BindMobileActivity.EXTRA_INFO, qq.getValue().info);
        BindMobileActivity activity = Robolectric.buildActivity(BindMobileActivity.class, intent).setup().get();

        String mobile = "13800000081";
        ((EditText) activity.findViewById(R.id.etPhoneNum)).setText(mobile);
        activity.findViewById(R.id.btGetSmsCaptcha).performClick();
        waitFor(() -> AccountRoutes.smsCodes(server).containsKey(mobile));
        ((EditText) activity.findViewById(R.id.etSmsCapture)).setText(AccountRoutes.smsCodes(server).get(mobile));
        activity.findViewById(R.id.tvBind).performClick();

        waitFor(activity::isFinishing);
        assertEquals(mobile, UserManager.getInstance().getUserInfo().mobile);
    }
}
