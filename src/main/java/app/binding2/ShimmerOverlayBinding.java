/*
 * Concrete binding for a shimmer placeholder layout whose root is a ShimmerFrameLayout, with a
 * title view and a subtitle view inside it. It passes the three views to
 * ShimmerPlaceholderBinding. It has no variables or expressions, so executeBindings only clears
 * the dirty flag.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.galverex.androidtv.catalog.R;

public class ShimmerOverlayBinding extends ShimmerPlaceholderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex;

    static {
        // Subtitle goes to slot 1 and title to slot 2; slot 0 is the ShimmerFrameLayout root.
        viewIdToIndex = new android.util.SparseIntArray();
        viewIdToIndex.put(R.id.subtitle, 1);
        viewIdToIndex.put(R.id.title, 2);
    }

    private long mDirtyFlags = -1;

    @SuppressWarnings("unchecked")
    public ShimmerOverlayBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A three-entry array: root, subtitle and title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts,
                viewIdToIndex));
    }

    private ShimmerOverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The title at index 2 is passed as placeholderView, the root at index 0 as shimmerLayout,
        // and the subtitle at index 1 as contentView, in the superclass's parameter order.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[2]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[0]
                , (android.view.View) bindings[1]
                );
        // The shimmer layout is the root here, so clearing its binding tag is what frees the
        // root's tag before setRootTag.
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x1 and schedules a rebind; nothing in executeBindings depends on which bit is set.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags; none of the three views is changed.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
