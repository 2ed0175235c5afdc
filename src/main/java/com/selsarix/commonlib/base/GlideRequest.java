/*
 * Extends Glide's RequestBuilder so that every chained option call returns this type instead of
 * the base builder, which keeps fluent chains typed as GlideRequest from the first call to the
 * last. Each override calls the inherited method and casts the result back. The cast holds because
 * the runtime object is this builder or a clone of it, and Object.clone keeps the runtime class.
 * Builders are created by GlideRequests.as through the four-argument constructor, or copied from
 * another builder through the two-argument one, as getDownloadOnlyRequest does.
 */
package com.selsarix.commonlib.base;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import androidx.annotation.CheckResult;
import androidx.annotation.FloatRange;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.File;
import java.net.URL;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * TranscodeType is the resource type the finished load hands to its target, for example Drawable
 * or Bitmap; it stays fixed for the life of one builder.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> arg0) {
        // Adds this listener to those already set, whereas listener() below replaces the whole set
        // with this one.
        return (GlideRequest<TranscodeType>) super.addListener(arg0);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> autoClone() {

        // After this call, later option changes go to a fresh clone, so a shared, locked builder
        // can still be used as a template.
        return (GlideRequest<TranscodeType>) super.autoClone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> dontTransform() {
        // Drops every transformation collected so far, including any that earlier calls such as
        // centerCrop added.
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> error(@DrawableRes int arg0) {
        // The error image is shown only when the load fails; the resource id variant and the
        // Drawable variant below set the same slot.
        return (GlideRequest<TranscodeType>) super.error(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> error(@Nullable Drawable arg0) {
        return (GlideRequest<TranscodeType>) super.error(arg0);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> arg0) {
        // Starts a whole second request when the main one fails, instead of showing a static
        // image.
        return (GlideRequest<TranscodeType>) super.error(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> error(Object arg0) {

        // Takes a model and loads it as the error request, so a failing URL can fall back to
        // another source.
        return (GlideRequest<TranscodeType>) super.error(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fallback(@DrawableRes int arg0) {
        // The fallback image is used when the model passed to load is null, which is a different
        // case from a failed load.
        return (GlideRequest<TranscodeType>) super.fallback(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable arg0) {

        return (GlideRequest<TranscodeType>) super.fallback(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> arg0) {
        // Passing null here clears all listeners, including any added through addListener.
        return (GlideRequest<TranscodeType>) super.listener(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Bitmap arg0) {
        return (GlideRequest<TranscodeType>) super.load(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Drawable arg0) {
        return (GlideRequest<TranscodeType>) super.load(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable File arg0) {
        return (GlideRequest<TranscodeType>) super.load(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable @RawRes @DrawableRes Integer arg0) {
        // The Integer is read as a raw or drawable resource id of the app.
        return (GlideRequest<TranscodeType>) super.load(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Object arg0) {
        // Lets a model type with no overload of its own reach any loader registered for it.
        return (GlideRequest<TranscodeType>) super.load(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable String arg0) {
        return (GlideRequest<TranscodeType>) super.load(arg0);
    }

    @Override
    @Deprecated
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable URL arg0) {
        // A URL model is fetched through the same network loader as a String URL.
        return (GlideRequest<TranscodeType>) super.load(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Uri arg0) {
        return (GlideRequest<TranscodeType>) super.load(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable byte[] arg0) {
        // The bytes are decoded as encoded image data such as JPEG or PNG, not as raw pixels.
        return (GlideRequest<TranscodeType>) super.load(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        // The optional variants skip the crop when no transformation is registered for the
        // resource type; the non-optional ones further down throw in that case.
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> thumbnail(float arg0) {
        // Loads the same model at a fraction of the target size, so 0.25f on a 400x400 target
        // gives a 100x100 thumbnail shown until the full image arrives.
        return (GlideRequest<TranscodeType>) super.thumbnail(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> arg0) {
        // Uses a separate request as the thumbnail, which may load a smaller or cheaper model.
        return (GlideRequest<TranscodeType>) super.thumbnail(arg0);
    }

    @SafeVarargs
    @Override
    @CheckResult
    @NonNull
    public final GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... arg0) {
        return (GlideRequest<TranscodeType>) super.thumbnail(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> thumbnail(@Nullable List<RequestBuilder<TranscodeType>> arg0) {
        // Each builder in the list is tried as a thumbnail for the main request.
        return (GlideRequest<TranscodeType>) super.thumbnail(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> arg0) {

        return (GlideRequest<TranscodeType>) super.transform(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... arg0) {
        // With several transformations they run in order, so centerCrop and then rounded corners
        // is not the same as the reverse.
        return (GlideRequest<TranscodeType>) super.transform(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> arg0) {

        // Sets the animation from placeholder to result; the wildcard accepts options written for
        // any supertype of TranscodeType.
        return (GlideRequest<TranscodeType>) super.transition(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> arg0) {
        // Merges the given options over this builder; values set in them override earlier ones.
        // getDownloadOnlyRequest relies on this override to keep its result typed.
        return (GlideRequest<TranscodeType>) super.apply(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> arg0, @NonNull Transformation<Y> arg1) {

        // Binds a transformation to one resource class only, for example GifDrawable, leaving
        // other resource types untouched.
        return (GlideRequest<TranscodeType>) super.transform(arg0, arg1);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> arg0) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> arg0, @NonNull Transformation<Y> arg1) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(arg0, arg1);
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        // The copy shares no mutable option state with this builder, so one template can spawn
        // many independent loads.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy arg0) {

        // Chooses how the decoded image is scaled down to the requested size before any
        // transformation runs.
        return (GlideRequest<TranscodeType>) super.downsample(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat arg0) {

        return (GlideRequest<TranscodeType>) super.encodeFormat(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int arg0) {
        // Used only when the result is written back to the disk cache; 100 keeps the highest
        // quality.
        return (GlideRequest<TranscodeType>) super.encodeQuality(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy arg0) {

        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> priority(@NonNull Priority arg0) {

        return (GlideRequest<TranscodeType>) super.priority(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> timeout(@IntRange(from = 0) int arg0) {
        // The timeout is in milliseconds; 0 leaves the loader to choose its own value.
        return (GlideRequest<TranscodeType>) super.timeout(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme arg0) {
        return (GlideRequest<TranscodeType>) super.theme(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float arg0) {
        // Scales the requested size, so 0.5 on a 400x300 target decodes at 200x150.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> skipMemoryCache(boolean arg0) {
        // Passing true keeps this load out of the memory cache but still lets it use the disk
        // cache.
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> override(int arg0, int arg1) {
        // Fixes the decode size in pixels and ignores the size of the target view.
        return (GlideRequest<TranscodeType>) super.override(arg0, arg1);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> override(int arg0) {
        // A single size means a square, so override(200) is the same as override(200, 200).
        return (GlideRequest<TranscodeType>) super.override(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int arg0) {
        return (GlideRequest<TranscodeType>) super.placeholder(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable arg0) {

        return (GlideRequest<TranscodeType>) super.placeholder(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean arg0) {
        // When true the load fails instead of going to the network or the source if nothing is
        // cached.
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> useAnimationPool(boolean arg0) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean arg0) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> arg0) {

        return (GlideRequest<TranscodeType>) super.decode(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> frame(@IntRange(from = 0) long arg0) {
        // For video models this picks the frame at the given time in microseconds.
        return (GlideRequest<TranscodeType>) super.frame(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> arg0, @NonNull Y arg1) {

        // Y ties the value to the option's declared type at compile time.
        return (GlideRequest<TranscodeType>) super.set(arg0, arg1);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> signature(@NonNull Key arg0) {

        // The key becomes part of the cache key, so changing it forces a fresh load of an
        // otherwise identical model.
        return (GlideRequest<TranscodeType>) super.signature(arg0);
    }

    @Override
    @Deprecated
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... arg0) {
        // Kept for old callers; it behaves like transform with several arguments.
        return (GlideRequest<TranscodeType>) super.transforms(arg0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> centerCrop() {
        // The non-optional transformations throw if the resource type has no matching
        // transformation.
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> dontAnimate() {
        // Turns off both the transition and the playback of animated resources such as GIFs.
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat arg0) {
        return (GlideRequest<TranscodeType>) super.format(arg0);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> lock() {

        // Freezes the options; a later change throws unless autoClone was called first.
        return (GlideRequest<TranscodeType>) super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<File> getDownloadOnlyRequest() {
        // Copies this builder's model and options into a File-typed builder, then applies the
        // download-only options so only the source data is fetched and cached.
        return new GlideRequest<>(File.class, this)
                .apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Copies state from another builder while changing the resource type; getDownloadOnlyRequest
     * uses this.
     */
    public GlideRequest(@NonNull Class<TranscodeType> resourceClass, @NonNull RequestBuilder<?> other) {
        super(resourceClass, other);
    }

    /**
     * GlideRequests.as uses this to start a new builder tied to its manager and context.
     */
    public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> resourceClass,
                 @NonNull Context context) {
        super(glide, requestManager, resourceClass, context);
    }
}
