/*
 * Narrows Glide's RequestOptions so each option call returns AppRequestOptions, letting default
 * options be chained without losing the type. Each override delegates to RequestOptions and casts
 * the result, which relies on the superclass returning this instance or a clone.
 * AppRequestManager.setRequestOptions keeps an AppRequestOptions as given and copies any other
 * RequestOptions into a new one through apply, so the manager's defaults end up in this type.
 */
package pl.draribex.mobile.app;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions {
    @Override
    public AppRequestOptions priority(Priority value) {
        return (AppRequestOptions) super.priority(value);
    }

    @Override
    public AppRequestOptions apply(BaseRequestOptions other) {
        // Copies the options set on other onto this instance; AppRequestManager uses this to
        // convert plain options.
        return (AppRequestOptions) super.apply(other);
    }

    @Override
    public AppRequestOptions format(DecodeFormat decodeFormat) {
        return (AppRequestOptions) super.format(decodeFormat);
    }

    @Override
    public AppRequestOptions onlyRetrieveFromCache(boolean isLazyLoadingEnabled) {
        return (AppRequestOptions) super.onlyRetrieveFromCache(isLazyLoadingEnabled);
    }

    @Override
    public AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @Override
    public AppRequestOptions skipMemoryCache(boolean flag) {
        return (AppRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    public AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    @Override
    public AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    @Override
    public AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    @Override
    public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    public AppRequestOptions placeholder(Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    @Override
    public AppRequestOptions lock() {
        // After lock, Glide refuses further changes to this instance, so call clone first to get a
        // modifiable copy.
        return (AppRequestOptions) super.lock();
    }

    @Override
    public AppRequestOptions decode(Class cls) {
        return (AppRequestOptions) super.decode(cls);
    }


    @Override
    public AppRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    public AppRequestOptions set(Option option, Object value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public AppRequestOptions transform(Transformation image) {
        return (AppRequestOptions) super.transform(image);
    }

    @Override
    public AppRequestOptions sizeMultiplier(float v) {
        // The multiplier must lie between 0 and 1. For example, 0.25 loads at a quarter of the
        // target size, and a negative value throws IllegalArgumentException.
        return (AppRequestOptions) super.sizeMultiplier(v);
    }

    @Override
    public AppRequestOptions clone() {
        // The copy keeps the runtime class, so the cast holds. The copy can be changed
        // independently, even when this instance is locked.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }
}
