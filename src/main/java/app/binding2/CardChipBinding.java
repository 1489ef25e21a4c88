/*
 * Binds the chip card layout by finding its nine views once and keeping them as fields. It has no
 * variables or observables, so each rebind only clears the dirty flags. mapBindings fills a
 * nine-slot array from the root view and the id-to-slot table. The private constructor casts each
 * slot into the field order CardBadgeBinding expects, then calls invalidateAll so a first pass is
 * scheduled.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import pl.galverex.androidtv.catalog.ResourceIds;
import pl.galverex.androidtv.catalog.ui.BadgeView;
import pl.galverex.androidtv.catalog.ui.ShimmerImageView;

public class CardChipBinding extends CardBadgeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to array slots 1 to 8. Slot 0 is left for the root, which the constructor
     * casts to the MaterialCardView and stores as card.
     */
    @Nullable
    private static final SparseIntArray indexByViewId = new SparseIntArray();

    static {

        indexByViewId.put(ResourceIds.chip_card_container, 1);
        indexByViewId.put(ResourceIds.shimmer_image, 2);
        indexByViewId.put(ResourceIds.chip_card_divider, 3);
        indexByViewId.put(ResourceIds.chip_card_frame, 4);
        indexByViewId.put(ResourceIds.chip_card_badge, 5);
        indexByViewId.put(ResourceIds.chip_card_icon, 6);
        indexByViewId.put(ResourceIds.chip_card_chips, 7);
        indexByViewId.put(ResourceIds.chip_card_progress, 8);
    }

    /**
     * Starts at -1, with every bit set, so the binding counts as pending before invalidateAll
     * runs. Reads and writes are guarded by this lock because invalidation and rebinding need not
     * run on the same thread.
     */
    private long mDirtyFlags = -1L;

    public CardChipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, indexByViewId));
    }

    private CardChipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (BadgeView) bindings[5]
                , (FrameLayout) bindings[4]
                , (ChipGroup) bindings[7]
                , (View) bindings[3]
                , (ShimmerImageView) bindings[2]
                , (MaterialCardView) bindings[0]
                , (ConstraintLayout) bindings[1]
                , (LinearProgressIndicator) bindings[8]
                , (AppCompatImageView) bindings[6]
        );

        // The root card was found through its binding tag, so that tag is cleared once mapping is
        // done.
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
