/*
 * Narrows the Glide RequestBuilder fluent API to AppRequestBuilder, so a chain of option calls
 * keeps the app's builder type. Every override delegates to the superclass and casts its result.
 * The cast relies on the superclass returning this builder or a clone of it, and a clone keeps the
 * runtime class. AppRequestManager.as creates the instances, tying each builder to that manager.
 */
package pl.draribex.mobile.app;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class AppRequestBuilder extends RequestBuilder {

    /**
     * Package-private. AppRequestManager.as calls it with its Glide instance, itself and its
     * context.
     */
    AppRequestBuilder(Glide glide, RequestManager requestManager,
                      Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder priority(Priority value) {
        return (AppRequestBuilder) super.priority(value);
    }

    @Override
    public AppRequestBuilder transform(Transformation image) {
        return (AppRequestBuilder) super.transform(image);
    }

    @Override
    public AppRequestBuilder apply(BaseRequestOptions other) {
        return (AppRequestBuilder) super.apply(other);
    }

    @Override
    public AppRequestBuilder clone() {
        // Returns an independent copy, so later option calls on it leave this builder unchanged.
        // Object-based cloning keeps the subclass, which the cast needs.
        return (AppRequestBuilder) super.clone();
    }

    @Override
    public AppRequestBuilder decode(Class cls) {
        return (AppRequestBuilder) super.decode(cls);
    }

    @Override
    public AppRequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public AppRequestBuilder downsample(DownsampleStrategy strategy) {
        return (AppRequestBuilder) super.downsample(strategy);
    }

    @Override
    public AppRequestBuilder listener(RequestListener listener){
        // listener replaces any listeners already set, while addListener appends to them, so
        // choose the one that fits when chaining.
        return (AppRequestBuilder) super.listener(listener);
    }

    @Override
    public AppRequestBuilder load(Object model) {
        // The Object and String overloads are both overridden so that either load call returns
        // this type rather than the superclass builder.
        return (AppRequestBuilder) super.load(model);
    }

    @Override
    public AppRequestBuilder load(String model) {
        return (AppRequestBuilder) super.load(model);
    }


    @Override
    public AppRequestBuilder centerCrop() {
        return (AppRequestBuilder) super.centerCrop();
    }

    @Override
    public AppRequestBuilder skipMemoryCache(boolean flag) {
        return (AppRequestBuilder) super.skipMemoryCache(flag);
    }

    @Override
    public AppRequestBuilder fitCenter() {
        return (AppRequestBuilder) super.fitCenter();
    }

    @Override
    public AppRequestBuilder centerInside() {
        return (AppRequestBuilder) super.centerInside();
    }

    @Override
    public AppRequestBuilder circleCrop() {
        return (AppRequestBuilder) super.circleCrop();
    }

    @Override
    public AppRequestBuilder override(int width, int height) {
        return (AppRequestBuilder) super.override(width, height);
    }

    @Override
    public AppRequestBuilder placeholder(Drawable drawable) {
        return (AppRequestBuilder) super.placeholder(drawable);
    }

    @Override
    public AppRequestBuilder format(DecodeFormat decodeFormat) {
        return (AppRequestBuilder) super.format(decodeFormat);
    }

    /**
     * Glide accepts only multipliers from 0 to 1. For example, 0.5 loads at half the target size,
     * and 1.5 throws IllegalArgumentException.
     */
    @Override
    public AppRequestBuilder sizeMultiplier(float sizeMultiplier) {
        return (AppRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public AppRequestBuilder transition(TransitionOptions transitionOptions) {
        return (AppRequestBuilder) super.transition(transitionOptions);
    }

    @Override
    public AppRequestBuilder onlyRetrieveFromCache(boolean isLazyLoadingEnabled) {
        return (AppRequestBuilder) super.onlyRetrieveFromCache(isLazyLoadingEnabled);
    }

    @Override
    public AppRequestBuilder set(Option option, Object value) {
        return (AppRequestBuilder) super.set(option, value);
    }

    @Override
    public AppRequestBuilder addListener(RequestListener listener) {
        return (AppRequestBuilder) super.addListener(listener);
    }


}
