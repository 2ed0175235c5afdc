package app.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import remote.RemoteTestLink;
import user.UserManager;

/** Umeng starts in the app process only once the privacy policy is agreed. */
@RunWith(RobolectricTestRunner.class)
public class UmengUtilTest {
    @Test
    public void initWaitsForPrivacyConsent() {
        UserManager.getInstance().setAgreed(false);
        assertFalse(UmengUtil.init(RuntimeEnvironment.getApplication()));
        assertFalse(UmengUtil.initialized);

        UserManager.getInstance().setAgreed(true);
        assertTrue(UmengUtil.init(RuntimeEnvironment.getApplication()));
        assertTrue(UmengUtil.initialized);
        // The agreement starts the link SDK: its start ends here, within this test.
        RemoteTestLink.INSTANCE.link(null);
    }
}
