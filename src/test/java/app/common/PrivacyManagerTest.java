package app.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.analytics.AnalyticsHub;
import remote.RemoteTestLink;
import user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class PrivacyManagerTest {

    @Test
    public void analyticsStartOnlyAfterThePrivacyAgreement() {
        Context context = ApplicationProvider.getApplicationContext();
        AnalyticsHub.umengTracker = null;
        AnalyticsHub.sensorsTracker = null;

        UserManager.getInstance().setAgreed(false);
        PrivacyManager.Companion.init(context);
        assertFalse(PrivacyManager.Companion.isAgreed());
        assertNull(AnalyticsHub.sensorsTracker);

        UserManager.getInstance().setAgreed(true);
        PrivacyManager.Companion.init(context);
        assertTrue(PrivacyManager.Companion.isAgreed());
        assertNotNull(AnalyticsHub.sensorsTracker);
        assertNotNull(AnalyticsHub.umengTracker);
        // The agreement starts the link SDK: its start ends here, within this test.
        RemoteTestLink.INSTANCE.link(null);
    }
}
