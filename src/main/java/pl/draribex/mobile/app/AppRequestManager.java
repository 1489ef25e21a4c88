package pl.draribex.mobile.app;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that creates AppRequestBuilder instances and applies
 * default options as AppRequestOptions.
 */
public class AppRequestManager extends RequestManager {
    public AppRequestManager(Glide glide,
                             Lifecycle requestTracker,
                             RequestManagerTreeNode treeNode,
                             Context context) {
        super(glide, requestTracker, treeNode, context);
    }

    /**
     * Always builds AppRequestBuilder. The casts in asBitmap(), asDrawable() and load() hold only if the
     * superclass creates builders through as().
     */
    @Override
    public AppRequestBuilder as(Class cls) {
        return new AppRequestBuilder(this.glide, this, cls, this.context);
    }

    @Override
    public AppRequestBuilder asBitmap() {
        return (AppRequestBuilder) super.asBitmap();
    }

    @Override
    public AppRequestBuilder asDrawable() {
        return (AppRequestBuilder) super.asDrawable();
    }

    @Override
    public AppRequestBuilder load(String model) {
        return (AppRequestBuilder) super.load(model);
    }

    /**
     * Plain RequestOptions are copied into a new AppRequestOptions through apply, so stored
     * options are always AppRequestOptions.
     */
    @Override
    protected void setRequestOptions(RequestOptions options) {
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(options));
        }
    }
}
