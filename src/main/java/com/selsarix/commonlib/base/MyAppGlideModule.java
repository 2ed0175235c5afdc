/*
 * Configures Glide for the app: it swaps the network loader for GlideUrl models to an OkHttp
 * client with fixed timeouts and turns off module lookup in the manifest.
 */
package com.selsarix.commonlib.base;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import com.bumptech.glide.load.model.GlideUrl;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import com.bumptech.glide.module.AppGlideModule;

import com.bumptech.glide.annotation.GlideModule;

/**
 * Glide初始化
 */
@GlideModule
public class MyAppGlideModule extends AppGlideModule {
    /**
     * In seconds; used for both the read timeout and the connect timeout.
     */
    private final static int CUSTOM_TIMEOUT = 10;

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.readTimeout(CUSTOM_TIMEOUT, TimeUnit.SECONDS);
        okHttpBuilder.connectTimeout(CUSTOM_TIMEOUT, TimeUnit.SECONDS);
        // Replacing the registered loader means every GlideUrl fetch goes through this client, so
        // a stalled server fails after 10 seconds.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpBuilder.build()));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from reading modules from the manifest, so only this
        // annotated module configures it.
        return false;
    }
}
