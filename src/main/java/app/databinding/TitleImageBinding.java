/*
 * Binds a ConstraintLayout holding an icon and a title. The three views come from slots 0 to 2:
 * the icon and title go to the parent's fields, and the root is kept here. The layout binds no
 * variables, so each full rebind passes null to the image loader and to the title text helper.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import pl.draribex.mobile.tv.utils.binding.TextBindingsKt;
import pl.galverex.androidtv.catalog.utils.binding.ImageBindings;

public class TitleImageBinding extends TitleImageBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootView;

    private long mDirtyFlags = -1L;

    public TitleImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TitleImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        // Slot 0 is the root layout, which the parent does not expose.
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind; the 0x3 test below also accepts bit 0x1, which nothing in
            // this class raises.
            mDirtyFlags = 0x2L;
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Right after construction the flags are 0x2, so 0x2 & 0x3 = 2 and both views are set with
        // null values.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindings.loadImageDefault(this.iconView, null,
                    null, 0, null);
            TextBindingsKt.setEpgListItemText(this.titleView, null);
        }
    }
}
