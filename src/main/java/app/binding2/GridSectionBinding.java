/*
 * Concrete binding for the grid section layout. It maps the root, title and grid into a
 * three-entry array, passes them to AbstractGridSectionBinding, and tracks a dirty flag that only
 * construction and invalidateAll set. setItem stores the PagedGridSection without triggering a
 * rebind. executeBindings clears the flag without touching any view.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.galverex.androidtv.catalog.R;
import catalog.section.PagedGridSection;

public class GridSectionBinding extends AbstractGridSectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex;

    static {
        // Title goes to slot 1 and grid to slot 2; slot 0 is the root ConstraintLayout.
        viewIdToIndex = new android.util.SparseIntArray();
        viewIdToIndex.put(R.id.section_title, 1);
        viewIdToIndex.put(R.id.section_grid, 2);
    }

    private long mDirtyFlags = -1;

    @SuppressWarnings("unchecked")
    public GridSectionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the root and the two id-bearing views into a three-element array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts,
                viewIdToIndex));
    }

    private GridSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 becomes textView, index 0 becomes rootLayout and index 2 becomes gridView,
        // matching the superclass's parameter order.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (pl.galverex.androidtv.catalog.ui.core.GridSectionView) bindings[2]
                );
        // The root's binding tag is cleared, then setRootTag attaches this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x2 under the lock, then schedules executeBindings through requestRebind.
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
     * Only records the section; no flag or rebind follows, so the bound views are not refreshed by
     * this call.
     */
    @Override
    public void setItem(@Nullable PagedGridSection Item) {
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the pending state so that hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
