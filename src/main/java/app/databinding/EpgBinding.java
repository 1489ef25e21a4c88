/*
 * Maps the programme guide layout onto EpgBaseBinding. The root header container is the one tagged
 * view and takes slot 0, while sixteen more views are found by ID into slots 1 to 16. The layout
 * has no variables or expressions, so the single full rebind queued by the constructor only clears
 * the pending flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.ids.ResourceIds;
import pl.galverex.androidtv.catalog.epg.view.EpgSectionGridView;
import pl.galverex.androidtv.catalog.epg.view.timeline.CurrentTimeView;
import pl.galverex.androidtv.catalog.epg.view.timeline.TimelineEpg;
import pl.galverex.androidtv.catalog.ui.ExtendedButton;
import pl.galverex.androidtv.catalog.ui.NLineHorizontalGridView;

public class EpgBinding extends EpgBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each entry sends a view ID to its slot in the mapped array, and the slot numbers must
        // match the casts in the private constructor; for example, channelListContainer goes to
        // slot 9 and is passed as the second view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.gridContainer, 1);
        sViewsWithIds.put(ResourceIds.retryButton, 2);
        sViewsWithIds.put(ResourceIds.channelGrid, 3);
        sViewsWithIds.put(ResourceIds.timelineEpg, 4);
        sViewsWithIds.put(ResourceIds.timelineDivider, 5);
        sViewsWithIds.put(ResourceIds.programGrid, 6);
        sViewsWithIds.put(ResourceIds.currentTimeView, 7);
        sViewsWithIds.put(ResourceIds.shimmerView, 8);
        sViewsWithIds.put(ResourceIds.channelListContainer, 9);
        sViewsWithIds.put(ResourceIds.nowLine, 10);
        sViewsWithIds.put(ResourceIds.dateStrip, 11);
        sViewsWithIds.put(ResourceIds.prevPageTouch, 12);
        sViewsWithIds.put(ResourceIds.nextPageTouch, 13);
        sViewsWithIds.put(ResourceIds.timeScaleDivider, 14);
        sViewsWithIds.put(ResourceIds.channelDivider, 15);
        sViewsWithIds.put(ResourceIds.programDivider, 16);
    }

    private long mDirtyFlags = -1L;

    public EpgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: slot 0 for the tagged root plus the sixteen IDs mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private EpgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in the parent's parameter order, so the slot indexes jump around. A
        // slot whose view has a different type would fail here with ClassCastException.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[9]
                , (ExtendedButton) bindings[2]
                , (View) bindings[5]
                , (CurrentTimeView) bindings[7]
                , (View) bindings[10]
                , (View) bindings[11]
                , (View) bindings[12]
                , (View) bindings[13]
                , (View) bindings[14]
                , (View) bindings[15]
                , (View) bindings[16]
                , (ShimmerFrameLayout) bindings[8]
                , (TimelineEpg) bindings[4]
                , (NLineHorizontalGridView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (EpgSectionGridView) bindings[6]
        );
        // Only the root carries a binding tag; views found by ID need no tag cleared.
        this.headerContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single flag bit and marks a full rebind.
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
