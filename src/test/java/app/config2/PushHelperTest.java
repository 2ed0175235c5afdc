package app.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.tuya.smart.home.sdk.StandInCloud;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import account.AccountManager;
import credentials.CredentialsProvider;

@RunWith(RobolectricTestRunner.class)
public class PushHelperTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        PushHelper.deviceToken = "";
        AccountManager.getInstance().setCredentials(new CredentialsProvider() {
            @Override
            public String getAppKey() {
                return "key1";
            }

            @Override
            public String getMessageSecret() {
                return "secret1";
            }
        });
    }

    @After
    public void tearDown() {
        StandInCloud.logout();
    }

    @Test
    public void initPushRegistersTokenWithUmengAndTuyaWhenSignedIn() {
        StandInCloud.loginOrRegister("u1", "pw");

        PushHelper.initPush(context);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(PushHelper.deviceToken.isEmpty());
        assertEquals("umeng", StandInCloud.pushDevice(PushHelper.deviceToken));
        // UMConfigure.init ran after preInit with the pushed app key
        assertFalse(UMConfigure.getUMIDString(context) == null);
    }
}
