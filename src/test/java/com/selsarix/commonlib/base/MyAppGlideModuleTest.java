package com.selsarix.commonlib.base;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyAppGlideModuleTest {
    @Test
    public void glideLoadsThroughTheAppsModule() {
        Context context = ApplicationProvider.getApplicationContext();

        assertTrue(Glide.with(context) instanceof GlideRequests);
        boolean okHttp = false;
        for (ModelLoader<GlideUrl, ?> loader : Glide.get(context).getRegistry()
                .getModelLoaders(new GlideUrl("http://localhost/logo.png"))) {
            okHttp |= loader instanceof OkHttpUrlLoader;
        }
        assertTrue(okHttp);
    }
}
