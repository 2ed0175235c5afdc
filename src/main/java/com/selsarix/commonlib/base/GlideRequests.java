/*
 * Extends Glide's RequestManager so that every entry point for starting a load returns a
 * GlideRequest, and so that default options stored by the manager go through setRequestOptions
 * below. The load overloads all yield Drawable-typed builders, while the as and download methods
 * choose Bitmap, GIF or File results. Each method calls the inherited one and casts the result,
 * relying on the builder being a GlideRequest.
 */
package com.selsarix.commonlib.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.DrawableRes;

import java.io.File;
import java.net.URL;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {

    @Override
    @NonNull
    public GlideRequests addDefaultRequestListener(RequestListener<Object> arg0) {
        return (GlideRequests) super.addDefaultRequestListener(arg0);
    }

    @Override
    @NonNull
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions arg0) {
        return (GlideRequests) super.applyDefaultRequestOptions(arg0);
    }

    @CheckResult
    @Override
    @NonNull
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // The inherited as, load and download methods build their requests through this method,
        // which is what makes the casts in the other methods of this class hold.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<GifDrawable> asGif() {
        // The result can only be a GifDrawable, so a non-animated source fails to decode instead
        // of falling back to a still image.
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<File> download(@Nullable Object arg0) {
        // The model is fetched and cached as a File without decoding, which suits prefetching.
        return (GlideRequest<File>) super.download(arg0);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    @Override
    @NonNull
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions arg0) {
        // Replaces the defaults entirely, whereas applyDefaultRequestOptions above merges onto the
        // current ones.
        return (GlideRequests) super.setDefaultRequestOptions(arg0);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Bitmap arg0) {
        // Every load overload returns a Drawable-typed builder; use asBitmap or asFile first for
        // another result type.
        return (GlideRequest<Drawable>) super.load(arg0);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Drawable arg0) {
        return (GlideRequest<Drawable>) super.load(arg0);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> load(@Nullable String arg0) {
        return (GlideRequest<Drawable>) super.load(arg0);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Uri arg0) {
        return (GlideRequest<Drawable>) super.load(arg0);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> load(@Nullable File arg0) {
        return (GlideRequest<Drawable>) super.load(arg0);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> load(@Nullable @RawRes @DrawableRes Integer arg0) {
        return (GlideRequest<Drawable>) super.load(arg0);
    }

    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<Drawable> load(@Nullable URL arg0) {
        return (GlideRequest<Drawable>) super.load(arg0);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> load(@Nullable byte[] arg0) {
        return (GlideRequest<Drawable>) super.load(arg0);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Object arg0) {
        return (GlideRequest<Drawable>) super.load(arg0);
    }

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // The lifecycle and tree node let the manager pause and resume its requests with the host
        // screen.
        super(glide, lifecycle, treeNode, context);
    }

    // MARK: - 重写这里的原来方法是实现设置默认的requestOptions,拦截所有请求加上缺省配置
    @Override
    public void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // Options that are already a GlideOptions are stored as they are; any other RequestOptions
        // are copied onto a fresh GlideOptions, so the stored default is a GlideOptions in both
        // branches.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }
}
