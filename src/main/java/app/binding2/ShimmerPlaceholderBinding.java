/*
 * Abstract binding for a shimmer layout that exposes a placeholder view, the ShimmerFrameLayout
 * and a content view as final fields set once in the constructor.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ShimmerPlaceholderBinding extends ViewDataBinding {
    @NonNull
    public final View placeholderView;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final View contentView;

    /**
     * Subclasses choose which layout view fills each role. ShimmerOverlayBinding, for example,
     * passes its title as placeholderView and its subtitle as contentView.
     */
    protected ShimmerPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View placeholderView,
        com.facebook.shimmer.ShimmerFrameLayout shimmerLayout,
        View contentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.placeholderView = placeholderView;
        this.shimmerLayout = shimmerLayout;
        this.contentView = contentView;
    }

}
