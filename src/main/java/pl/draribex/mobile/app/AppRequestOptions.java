package pl.draribex.mobile.app;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import engine.DiskCacheStrategy;

import load.DecodeFormat;
import load.Option;
import load.Transformation;

import request.BaseRequestOptions;
import request.RequestOptions;

/**
 * Every override only narrows the return type so chained calls keep AppRequestOptions. Each cast
 * needs the superclass to return an AppRequestOptions instance, or it throws ClassCastException.
 */
public final class AppRequestOptions extends RequestOptions {
    @Override
    public AppRequestOptions priority(Priority value) {
        return (AppRequestOptions) super.priority(value);
    }

    @Override
    public AppRequestOptions apply(BaseRequestOptions other) {
        return (AppRequestOptions) super.apply(other);
    }

    @Override
    public AppRequestOptions f0(DecodeFormat decodeFormat) {
        return (AppRequestOptions) super.f0(decodeFormat);
    }

    @Override
    public AppRequestOptions n0(boolean isLazyLoadingEnabled) {
        return (AppRequestOptions) super.n0(isLazyLoadingEnabled);
    }

    @Override
    public AppRequestOptions R() {
        return (AppRequestOptions) super.R();
    }

    @Override
    public AppRequestOptions h0(boolean flag) {
        return (AppRequestOptions) super.h0(flag);
    }

    @Override
    public AppRequestOptions T() {
        return (AppRequestOptions) super.T();
    }

    @Override
    public AppRequestOptions U() {
        return (AppRequestOptions) super.U();
    }

    @Override
    public AppRequestOptions V() {
        return (AppRequestOptions) super.V();
    }

    @Override
    public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    public AppRequestOptions Z(Drawable drawable) {
        return (AppRequestOptions) super.Z(drawable);
    }

    @Override
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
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
        return (AppRequestOptions) super.sizeMultiplier(v);
    }

    /**
     * This cast holds only if the superclass clone keeps the runtime class.
     */
    @Override
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }
}
