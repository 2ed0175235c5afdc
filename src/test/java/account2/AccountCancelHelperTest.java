package account2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selsarix.network.data.account.SelsarixUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import user.UserManager;

/** Account-cancel URL: built for the logged-in user, empty without one. */
@RunWith(RobolectricTestRunner.class)
public class AccountCancelHelperTest {
    @Test
    public void urlCarriesTheUserAndIsEmptyWithoutOne() {
        UserManager.getInstance().clear();
        assertEquals("", AccountCancelHelper.INSTANCE.buildCancelAccountUrl());

        SelsarixUserInfo user = new SelsarixUserInfo();
        user.open_id = "oid42";
        user.access_token = "tok42";
        UserManager.getInstance().saveUserInfo(user);
        String url = AccountCancelHelper.INSTANCE.buildCancelAccountUrl();
        UserManager.getInstance().clear();

        assertTrue(url, url.startsWith(AccountCancelHelper.INSTANCE.getAuthUrl() + "?"));
        assertTrue(url, url.contains("openId=oid42"));
        assertTrue(url, url.contains("accessToken=tok42"));
        assertTrue(url, url.contains("redirect_uri=" + AccountCancelHelper.INSTANCE.getCancelUrl() + "?accessToken=tok42"));
    }
}
