package com.selsarix.link.test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyAccessServiceTest {

    /** The service counts as on only when accessibility is on and the service is in the enabled list. */
    @Test
    public void enabledOnlyWhenListedWithAccessibilityOn() {
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "other.app/other.Service:com.selsarix.link/com.selsarix.link.test.MyAccessService");
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 0);
        assertFalse(MyAccessService.isServiceEnabled(context, MyAccessService.class));
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        assertTrue(MyAccessService.isServiceEnabled(context, MyAccessService.class));
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "other.app/other.Service");
        assertFalse(MyAccessService.isServiceEnabled(context, MyAccessService.class));
    }
}
