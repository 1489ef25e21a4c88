/*
 * Concrete binding for the card layout. The constructor maps the root plus nine id-bearing views
 * into a ten-slot array and passes them to AbstractCardBinding in that type's parameter order. No
 * expressions or observable fields are bound, so executeBindings only clears the dirty flag. A
 * rebind therefore changes no view, and callers must set the card's views directly through the
 * inherited fields.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.galverex.androidtv.catalog.R;

public class CardBinding extends AbstractCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each view id maps to its slot in the bindings array. Slot 0 is left for the root layout,
        // which is why the numbering starts at 1 and runs to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.overlay, 3);
        sViewsWithIds.put(R.id.badge, 4);
        sViewsWithIds.put(R.id.logo, 5);
        sViewsWithIds.put(R.id.progress, 6);
        sViewsWithIds.put(R.id.info, 7);
        sViewsWithIds.put(R.id.subtitle, 8);
        sViewsWithIds.put(R.id.title, 9);
    }

    /**
     * Starts with every bit set so the binding counts as pending from construction. invalidateAll
     * then narrows it to 0x1, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    @SuppressWarnings("unchecked")
    public CardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of 10 entries: index 0 is the
        // root, and indexes 1 to 9 follow the table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes,
                sViewsWithIds));
    }

    private CardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Translates indexes to parameters. For example, badge sits at index 4 but is the first
        // argument, and the title at index 9 is the fifth. Index 0 becomes rootLayout and index 7
        // becomes infoLayout.
        super(bindingComponent, root, 0
                , (pl.galverex.androidtv.catalog.ui.BadgeView) bindings[4]
                , (pl.galverex.androidtv.catalog.ui.ShimmerImageView) bindings[2]
                , (com.google.android.material.card.MaterialCardView) bindings[1]
                , (android.view.View) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                );
        // Clears the binding tag on the root so that the tag is not taken for user data.
        // setRootTag then links the root view back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks a full rebind under the binding's lock and asks the framework to schedule
     * executeBindings.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains, meaning after construction or invalidateAll and until
     * executeBindings runs.
     */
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
     * Nothing is bound, so the only work is clearing the flags; that makes hasPendingBindings
     * report false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
