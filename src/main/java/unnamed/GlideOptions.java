/*
 * Typed request-options builder for Glide loads. Each override delegates to RequestOptions and
 * casts the result back to GlideOptions, so a chain such as
 * centerCrop().placeholder(id).override(200) keeps this type. No state lives here: every setting
 * is stored by the superclass, and each cast relies on it returning an object of this class.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * This class extends {@link RequestOptions} and provides Glide's generated API. Including methods from either
 * {@link RequestOptions} or any included {@link com.bumptech.glide.request.BaseRequestOptions} subclasses.
 */
public final class GlideOptions
        extends RequestOptions
        implements Cloneable {
    /**
     * @see BaseRequestOptions#diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions diskCacheStrategy(
            @NonNull DiskCacheStrategy strategy) {
        // The strategy decides which of the source data and the transformed result are written to
        // the disk cache for this request.
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    /**
     * @see BaseRequestOptions#priority(com.bumptech.glide.Priority)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions priority(@NonNull Priority priority) {
        // Priority only orders this request against others still waiting to load.
        return (GlideOptions) super.priority(priority);
    }

    /**
     * @see BaseRequestOptions#placeholder(android.graphics.drawable.Drawable)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions placeholder(@Nullable Drawable drawable) {
        // The drawable and resource-id variants fill the same placeholder slot, so the later call
        // wins.
        return (GlideOptions) super.placeholder(drawable);
    }

    /**
     * @see BaseRequestOptions#placeholder(int)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions placeholder(int resourceId) {
        // Resource-id form of the placeholder; it replaces a drawable set earlier.
        return (GlideOptions) super.placeholder(resourceId);
    }

    /**
     * @see BaseRequestOptions#signature(com.bumptech.glide.load.Key)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions signature(@NonNull Key signature) {
        // The signature becomes part of the cache key, so changing it forces a fresh load instead
        // of a cached hit.
        return (GlideOptions) super.signature(signature);
    }

    /**
     * @see BaseRequestOptions#sizeMultiplier(float)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions sizeMultiplier(
            @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Scales the target size, e.g. 0.5 on a 400x300 target decodes for 200x150; the annotation
        // limits it to 0..1.
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * @see BaseRequestOptions#skipMemoryCache(boolean)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions skipMemoryCache(boolean skipMemoryCache) {
        // True bypasses only the memory cache; disk caching still follows diskCacheStrategy.
        return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * @see BaseRequestOptions#centerCrop()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions centerCrop() {
        // Scales the image to fill the target and crops whatever overflows.
        return (GlideOptions) super.centerCrop();
    }

    /**
     * @see BaseRequestOptions#centerInside()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions centerInside() {
        // Scales down only as far as needed to fit, so smaller images keep their size.
        return (GlideOptions) super.centerInside();
    }

    /**
     * @see BaseRequestOptions#fitCenter()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions fitCenter() {
        // Scales up or down until the whole image fits, keeping the aspect ratio.
        return (GlideOptions) super.fitCenter();
    }

    /**
     * @see BaseRequestOptions#error(android.graphics.drawable.Drawable)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions error(@Nullable
                              Drawable drawable) {
        // Shown when the load fails.
        return (GlideOptions) super.error(drawable);
    }

    /**
     * @see BaseRequestOptions#error(int)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions error(int resourceId) {
        // Resource-id form of the error image.
        return (GlideOptions) super.error(resourceId);
    }

    /**
     * @see BaseRequestOptions#fallback(android.graphics.drawable.Drawable)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions fallback(@Nullable Drawable drawable) {
        // Shown when the model to load is null, rather than the error image.
        return (GlideOptions) super.fallback(drawable);
    }

    /**
     * @see BaseRequestOptions#fallback(int)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions fallback(int resourceId) {
        // Resource-id form of the fallback image.
        return (GlideOptions) super.fallback(resourceId);
    }

    /**
     * @see BaseRequestOptions#circleCrop()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions circleCrop() {
        // Crops to a centered circle; the corners outside it are left transparent.
        return (GlideOptions) super.circleCrop();
    }

    /**
     * @see BaseRequestOptions#decode(java.lang.Class)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions decode(@NonNull
                               Class<?> clazz) {
        // Selects the resource class the load must decode to.
        return (GlideOptions) super.decode(clazz);
    }

    /**
     * @see BaseRequestOptions#timeout(int)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions timeout(int value) {
        // Timeout, in milliseconds, for network fetches of this load.
        return (GlideOptions) super.timeout(value);
    }

    /**
     * @see BaseRequestOptions#optionalCenterCrop()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions optionalCenterCrop() {
        // Optional variants skip resource types with no matching transformation instead of failing
        // the load.
        return (GlideOptions) super.optionalCenterCrop();
    }

    /**
     * @see BaseRequestOptions#optionalFitCenter()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions optionalFitCenter() {
        // Optional form of fitCenter.
        return (GlideOptions) super.optionalFitCenter();
    }

    /**
     * @see BaseRequestOptions#optionalCenterInside()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions optionalCenterInside() {
        // Optional form of centerInside.
        return (GlideOptions) super.optionalCenterInside();
    }

    /**
     * @see BaseRequestOptions#optionalCircleCrop()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions optionalCircleCrop() {
        // Optional form of circleCrop.
        return (GlideOptions) super.optionalCircleCrop();
    }

    /**
     * @see BaseRequestOptions#transform(java.lang.Class, com.bumptech.glide.load.Transformation)
     */
    @NonNull
    @CheckResult
    @Override
    public <T> GlideOptions transform(@NonNull Class<T> resourceClass,
                                      @NonNull Transformation<T> transformation) {
        // Required transformation for one resource class; the load fails if the decoded type
        // cannot take it.
        return (GlideOptions) super.transform(resourceClass, transformation);
    }

    /**
     * @see BaseRequestOptions#transform(com.bumptech.glide.load.Transformation)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // Single bitmap transformation applied as required.
        return (GlideOptions) super.transform(transformation);
    }

    /**
     * @see BaseRequestOptions#transform(com.bumptech.glide.load.Transformation[])
     */
    @NonNull
    @CheckResult
    @Override
    @SafeVarargs
    public final GlideOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        // Several bitmap transformations run in the given order as one combined transformation.
        return (GlideOptions) super.transform(transformations);
    }

    /**
     * @see BaseRequestOptions#transforms(com.bumptech.glide.load.Transformation[])
     */
    @NonNull
    @CheckResult
    @Override
    @Deprecated
    @SafeVarargs
    public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        // Deprecated alias of the varargs transform.
        return (GlideOptions) super.transforms(transformations);
    }

    /**
     * @see BaseRequestOptions#optionalTransform(java.lang.Class, com.bumptech.glide.load.Transformation)
     */
    @NonNull
    @CheckResult
    @Override
    public <T> GlideOptions optionalTransform(@NonNull Class<T> resourceClass,
                                              @NonNull Transformation<T> transformation) {
        // Like transform(Class, Transformation), but skipped when it does not apply.
        return (GlideOptions) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * @see BaseRequestOptions#optionalTransform(com.bumptech.glide.load.Transformation)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        // Like transform(Transformation), but skipped when it does not apply.
        return (GlideOptions) super.optionalTransform(transformation);
    }

    /**
     * @see BaseRequestOptions#dontTransform()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions dontTransform() {
        // Drops all transformations, including those implied by the target view's scale type.
        return (GlideOptions) super.dontTransform();
    }

    /**
     * @see BaseRequestOptions#dontAnimate()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions dontAnimate() {
        // Disables the transition animation when the image is shown.
        return (GlideOptions) super.dontAnimate();
    }

    /**
     * @see BaseRequestOptions#set(com.bumptech.glide.load.Option, Object)
     */
    @NonNull
    @CheckResult
    @Override
    public <T> GlideOptions set(@NonNull Option<T> option, @NonNull T value) {
        // Stores a decoder option by key, so setting the same option again replaces the value.
        return (GlideOptions) super.set(option, value);
    }

    /**
     * @see BaseRequestOptions#format
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions format(@NonNull DecodeFormat format) {
        // PREFER_RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, halving bitmap memory.
        return (GlideOptions) super.format(format);
    }

    /**
     * @see BaseRequestOptions#frame
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions frame(@IntRange(from = 0) long value) {
        // Time in microseconds of the video frame to decode; the annotation forbids negatives.
        return (GlideOptions) super.frame(value);
    }

    /**
     * @see BaseRequestOptions#downsample
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        // Chooses how the source is scaled down while decoding.
        return (GlideOptions) super.downsample(strategy);
    }

    /**
     * @see BaseRequestOptions#encodeFormat
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        // Compression format used when transformed bitmaps are written to the disk cache.
        return (GlideOptions) super.encodeFormat(format);
    }

    /**
     * @see BaseRequestOptions#encodeQuality(int)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions encodeQuality(int value) {
        // Quality, 0 to 100, for that encoding.
        return (GlideOptions) super.encodeQuality(value);
    }

    /**
     * @see BaseRequestOptions#autoClone
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions autoClone() {
        // Locks these options so that later changes go to a copy, leaving a shared instance
        // untouched.
        return (GlideOptions) super.autoClone();
    }

    /**
     * @see BaseRequestOptions#useAnimationPool
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions useAnimationPool(boolean flag) {
        // Routes animated resources through the animation thread pool when true.
        return (GlideOptions) super.useAnimationPool(flag);
    }

    /**
     * @see BaseRequestOptions#onlyRetrieveFromCache
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions onlyRetrieveFromCache(boolean flag) {
        // When true, a cache miss fails the load instead of fetching from the source.
        return (GlideOptions) super.onlyRetrieveFromCache(flag);
    }

    /**
     * @see BaseRequestOptions#disallowHardwareConfig
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions disallowHardwareConfig() {
        // Forbids hardware bitmaps, which are needed when pixels must be read or drawn in
        // software.
        return (GlideOptions) super.disallowHardwareConfig();
    }

    /**
     * @see BaseRequestOptions#lock()
     */
    @NonNull
    @Override
    public GlideOptions lock() {
        // After locking, changes throw unless autoClone is on; this returns the same object, so
        // its result need not be checked.
        return (GlideOptions) super.lock();
    }

    /**
     * @see BaseRequestOptions#override(int)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions override(int value) {
        // A single value sets both sides, so override(200) equals override(200, 200).
        return (GlideOptions) super.override(value);
    }

    /**
     * @see BaseRequestOptions#override(int, int)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions override(int width, int height) {
        // Exact pixel size to load, used instead of the target view's size.
        return (GlideOptions) super.override(width, height);
    }

    /**
     * @see BaseRequestOptions#theme
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions theme(@Nullable Resources.Theme theme) {
        // Theme used to resolve resource-based drawables.
        return (GlideOptions) super.theme(theme);
    }

    /**
     * @see BaseRequestOptions#useUnlimitedSourceGeneratorsPool
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        // Lets source fetches use an unbounded thread pool.
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    /**
     * @see BaseRequestOptions#apply(BaseRequestOptions)
     */
    @NonNull
    @Override
    public GlideOptions apply(@NonNull BaseRequestOptions<?> other) {
        // Merges the settings that other has explicitly set into these options, overwriting
        // matching values.
        return (GlideOptions) super.apply(other);
    }

    /**
     * @see BaseRequestOptions#clone
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions clone() {
        // Returns an independent, unlocked copy that can be changed even if this one is locked.
        return (GlideOptions) super.clone();
    }
}
