package com.selsarix.link.module.views.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;

import androidx.test.core.app.ApplicationProvider;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SimpleWebViewActivityTest {

    private SimpleWebViewActivity open(String url) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SimpleWebViewActivity.class);
        if (url != null) intent.putExtra("url", url);
        ActivityController<SimpleWebViewActivity> controller =
                Robolectric.buildActivity(SimpleWebViewActivity.class, intent).setup();
        return controller.get();
    }

    private static WebResourceRequest request(boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://help.example/x"); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void pageTitleShowsInTheTitleBar() {
        SimpleWebViewActivity activity = open("https://help.example/drag.html");
        assertEquals("https://help.example/drag.html", shadowOf(activity.webView).getLastLoadedUrl());

        shadowOf(activity.webView).getWebChromeClient().onReceivedTitle(activity.webView, "Help");

        assertEquals("Help", activity.binding.titleBar.titleView.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.titleBar.titleView.getVisibility());
    }

    @Test
    public void onlyAMainFrameErrorReplacesThePage() {
        SimpleWebViewActivity activity = open("https://help.example/drag.html");
        android.webkit.WebViewClient client = shadowOf(activity.webView).getWebViewClient();

        client.onReceivedError(activity.webView, request(false), null);
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        assertNotNull(activity.binding.errorShow.getParent());

        client.onReceivedError(activity.webView, request(true), null);
        assertEquals(View.GONE, activity.webView.getVisibility());
        assertNull(activity.binding.errorShow.getParent());
    }

    @Test
    public void withoutAUrlNothingLoadsAndBackCloses() {
        SimpleWebViewActivity activity = open(null);
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());

        activity.binding.titleBar.leftButton.performClick();

        assertTrue(activity.isFinishing());
    }
}
