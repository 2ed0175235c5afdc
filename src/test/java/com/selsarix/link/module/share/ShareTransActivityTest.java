package com.selsarix.link.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.keys.ShareParams;

@RunWith(RobolectricTestRunner.class)
public class ShareTransActivityTest {

    private static ShareTransActivity share(int target) {
        ShareParams params = new ShareParams(ShareParams.TYPE_WEBPAGE);
        params.setTitle("标题");
        params.setTargetUrl("https://example.com/page");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareTransActivity.class)
                .putExtra("shareObject", params).putExtra("target", target);
        return Robolectric.buildActivity(ShareTransActivity.class, intent).setup().get();
    }

    /** A QQ share hands the text to the QQ app and the transit screen closes. */
    @Test
    public void qqShareGoesToTheQqAppAndCloses() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        ShareTransActivity activity = share(329);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertEquals("标题\nhttps://example.com/page", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(activity.isFinishing());
    }

    /** Without the platform's app the share fails and the screen still closes. */
    @Test
    public void missingAppEndsTheShare() {
        ShareTransActivity activity = share(336);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
