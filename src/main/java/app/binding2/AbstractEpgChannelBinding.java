/*
 * Exposes the views of one channel row: a horizontal grid, an image, a frame and a logo. It also
 * stores the ChannelInfo that a subclass's setItem receives, and getItem returns that same
 * reference.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import ui.channels.ChannelInfo;

public abstract class AbstractEpgChannelBinding extends ViewDataBinding {
    @NonNull
    public final pl.galverex.androidtv.catalog.epg.view.EpgHorizontalGridView gridView;
    @NonNull
    public final pl.galverex.androidtv.catalog.ui.ShimmerImageView imageView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final AppCompatImageView logoView;

    /**
     * Written only through subclass setItem implementations. It is null before the first call and
     * after setItem(null).
     */
    protected ChannelInfo mItem;

    protected AbstractEpgChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        pl.galverex.androidtv.catalog.epg.view.EpgHorizontalGridView gridView,
        pl.galverex.androidtv.catalog.ui.ShimmerImageView imageView, FrameLayout frameLayout,
        AppCompatImageView logoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gridView = gridView;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.logoView = logoView;
    }

    public abstract void setItem(@Nullable ChannelInfo item);

    @Nullable
    public ChannelInfo getItem() {
        return mItem;
    }
}
