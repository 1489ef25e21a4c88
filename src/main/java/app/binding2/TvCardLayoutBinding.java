/*
 * Binds the TV card layout by finding its twelve views once and handing them to TvCardBinding. It
 * defines no variables or observables, so each rebind only clears its dirty flags. The root layout
 * is found by tag in slot 0 and the rest by id through the table below. The private constructor
 * casts each slot in the order the parent constructor expects, then schedules a first pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import pl.galverex.androidtv.catalog.ResourceIds;
import pl.galverex.androidtv.catalog.ui.BadgeView;
import pl.galverex.androidtv.catalog.ui.ShimmerImageView;

public class TvCardLayoutBinding extends TvCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The slot number here decides which cast each view meets in the private constructor. A view
     * moved to another slot must be moved in both places, or the cast throws ClassCastException.
     */
    @Nullable
    private static final SparseIntArray indexByViewId = new SparseIntArray();

    static {

        indexByViewId.put(ResourceIds.tv_card, 1);
        indexByViewId.put(ResourceIds.shimmer_image, 2);
        indexByViewId.put(ResourceIds.tv_card_placeholder, 3);
        indexByViewId.put(ResourceIds.tv_card_badge, 4);
        indexByViewId.put(ResourceIds.tv_card_progress, 5);
        indexByViewId.put(ResourceIds.tv_card_icon, 6);
        indexByViewId.put(ResourceIds.tv_card_content, 7);
        indexByViewId.put(ResourceIds.tv_card_image, 8);
        indexByViewId.put(ResourceIds.tv_card_subtitle, 9);
        indexByViewId.put(ResourceIds.tv_card_title, 10);
        indexByViewId.put(pl.galverex.androidtv.catalog.R.id.tv_card_purchase_icon, 11);
    }

    private long mDirtyFlags = -1L;

    public TvCardLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, 0 through 11; the index of every view in the map above must stay below
        // this size.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, indexByViewId));
    }

    private TvCardLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: ResourceIds.tv_card maps to slot 1, which is cast to MaterialCardView and
        // becomes card. Slot 0, the root, becomes container.
        super(bindingComponent, root, 0
                , (BadgeView) bindings[4]
                , (AppCompatImageView) bindings[8]
                , (ShimmerImageView) bindings[2]
                , (MaterialCardView) bindings[1]
                , (View) bindings[3]
                , (AppCompatTextView) bindings[10]
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[6]
                , (LinearProgressIndicator) bindings[5]
                , (ConstraintLayout) bindings[7]
                , (AppCompatTextView) bindings[9]
                , (AppCompatImageView) bindings[11]
        );

        // The root was found through its tag, so that tag is cleared. The other views were matched
        // by id.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because nothing is observed. hasPendingBindings stays true until
            // executeBindings resets the flags to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
