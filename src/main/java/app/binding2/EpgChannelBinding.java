/*
 * Concrete binding for a channel row. Its root ConstraintLayout is held privately, and the frame,
 * image, logo and grid views are handed to AbstractEpgChannelBinding. setItem only records the
 * ChannelInfo, and executeBindings binds nothing. Changing the item therefore leaves the views as
 * they are until other code updates them through the exposed fields.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ui.channels.ChannelInfo;
import pl.galverex.androidtv.catalog.R;

public class EpgChannelBinding extends AbstractEpgChannelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 4 go to the frame, image, logo and grid; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.channel_frame, 1);
        sViewsWithIds.put(R.id.channel_image, 2);
        sViewsWithIds.put(R.id.channel_logo, 3);
        sViewsWithIds.put(R.id.epg_grid, 4);
    }

    /**
     * The root is kept here rather than in the superclass, which exposes no root field.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    private long mDirtyFlags = -1;

    @SuppressWarnings("unchecked")
    public EpgChannelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a five-entry array (root plus four views) from one pass over the view tree.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }

    private EpgChannelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The grid at index 4 is the first argument and the frame at index 1 is the third. These
        // must match the order of the superclass's parameters.
        super(bindingComponent, root, 0
                , (pl.galverex.androidtv.catalog.epg.view.EpgHorizontalGridView) bindings[4]
                , (pl.galverex.androidtv.catalog.ui.ShimmerImageView) bindings[2]
                , (android.widget.FrameLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Requests a full rebind using bit 0x2. Any non-zero value keeps hasPendingBindings true until
     * executeBindings clears it.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * Stores the reference only. It sets no dirty bit, requests no rebind and fires no property
     * notification.
     */
    @Override
    public void setItem(@Nullable ChannelInfo Item) {
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flags; no view is written, because there are no binding expressions.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
