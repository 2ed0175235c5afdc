package com.selsarix.link.module.views.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LoginWebActivityTest {

    @Test
    public void startOpensThePageWithTheLoginObject() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LoginWebActivity.start(caller, "https://login.example/page");
        Intent started = shadowOf(caller).getNextStartedActivity();

        LoginWebActivity activity = Robolectric.buildActivity(LoginWebActivity.class, started).setup().get();

        ShadowWebView web = shadowOf(activity.webView);
        assertEquals("https://login.example/page", web.getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertNotNull(web.getJavascriptInterface("login"));
    }
}
