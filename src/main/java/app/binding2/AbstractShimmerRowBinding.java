/*
 * Abstract base of the shimmer row binding. It holds the view references that a concrete subclass
 * finds and passes in, plus the visible value, and leaves setVisible to that subclass. All view
 * fields are final and set once in the constructor, so a binding stays tied to one inflated layout
 * for its whole life.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Base binding for the shimmer_grid_with_tabs_section_item layout: its ten placeholders and the
 * shimmer row, which is shown while the bound visible value is true.
 */
public abstract class AbstractShimmerRowBinding extends ViewDataBinding {
    /**
     * The constructor takes the placeholders in the order 1, 10, 2 … 9, not numerically, so a
     * subclass must pass them in exactly that order.
     */
    @NonNull
    public final View placeholder1;
    @NonNull
    public final View placeholder10;
    @NonNull
    public final View placeholder2;
    @NonNull
    public final View placeholder3;
    @NonNull
    public final View placeholder4;
    @NonNull
    public final View placeholder5;
    @NonNull
    public final View placeholder6;
    @NonNull
    public final View placeholder7;
    @NonNull
    public final View placeholder8;
    @NonNull
    public final View placeholder9;
    @NonNull
    public final ShimmerFrameLayout rowPresenter;

    /** The bound visible value, written by setVisible. */
    @Nullable
    protected Boolean itemPresenter;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; it is passed on to
     * ViewDataBinding unchanged.
     */
    protected AbstractShimmerRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View placeholder1, View placeholder10, View placeholder2, View placeholder3, View placeholder4,
            View placeholder5, View placeholder6, View placeholder7, View placeholder8, View placeholder9,
            ShimmerFrameLayout rowPresenter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.placeholder1 = placeholder1;
        this.placeholder10 = placeholder10;
        this.placeholder2 = placeholder2;
        this.placeholder3 = placeholder3;
        this.placeholder4 = placeholder4;
        this.placeholder5 = placeholder5;
        this.placeholder6 = placeholder6;
        this.placeholder7 = placeholder7;
        this.placeholder8 = placeholder8;
        this.placeholder9 = placeholder9;
        this.rowPresenter = rowPresenter;
    }

    /**
     * Null is accepted here, and the subclass decides what a null value means for visibility.
     */
    public abstract void setVisible(@Nullable Boolean visible);
}
