package app.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.selsarix.link.miniprogram.service.MPApiService;
import com.selsarix.link.module.login.LoginSmsActivity;
import com.selsarix.network.data.account.SelsarixUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import module.ModuleRegistry;
import user.UserManager;

/** A mini program reaches the account through the service's module binders. */
@RunWith(RobolectricTestRunner.class)
public class AccountModuleImplTest {

    @Test
    public void signedInUserIsHandedOutAndASignedOutOneIsSentToLogIn() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ModuleRegistry registry = (ModuleRegistry) Robolectric.buildService(MPApiService.class).create().get()
                .onBind(new Intent(app, MPApiService.class));
        AccountModule account = AccountModuleStub.asInterface(registry.queryBinder(ModuleRegistry.Companion.getAccountModuleName()));

        SelsarixUserInfo user = new SelsarixUserInfo();
        user.open_id = "open-mp";
        user.nick_name = "Ann";
        UserManager.getInstance().saveUserInfo(user);
        assertEquals("open-mp", account.getUserInfo().getOpenId());
        assertEquals("Ann", account.getUserInfo().getNickName());

        UserManager.getInstance().clear();
        assertFalse(account.isLogin());
        account.startLogin();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginSmsActivity.class.getName(), started.getComponent().getClassName());
    }
}
