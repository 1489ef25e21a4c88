/*
 * Data-binding class for a two-line grid row. The public constructor maps the inflated view tree
 * into three slots (root, title and list), passes them to the base class and marks the binding
 * dirty. Binding does no view work: executeBindings only clears the dirty flags, and setItem only
 * stores the item. The dirty-flag field is read and written under the instance lock, so
 * invalidateAll, hasPendingBindings and executeBindings can run from different threads.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.catalog3.GridTextViewModel;
import pl.galverex.androidtv.catalog.R;
import pl.galverex.androidtv.catalog.ui.NLineHorizontalGridView;

/**
 * Binding of the two-line row layout; the presenter fills the views, so the item is only kept here
 * and nothing is bound from it.
 */
public class GridTextBinding extends AbstractNLineGridBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The indexes stored here must match the array positions that the private constructor casts: 1
     * is the title view and 2 is the list.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; the title and list follow.
        sViewsWithIds.put(R.id.two_line_title, 1);
        sViewsWithIds.put(R.id.two_line_list, 2);
    }

    private long dirtyFlags = -1;

    public GridTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: the root plus the two views with ids. It must be
        // larger than every index put into sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GridTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of observed local fields, so nothing is ever reported to onFieldChange,
        // which always returns false.
        super(bindingComponent, root, 0
                , (NLineHorizontalGridView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[1]
        );
        // Clearing the root layout's tag first lets setRootTag place this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only flag this binding sets. Any nonzero value keeps hasPendingBindings
            // true until executeBindings resets it to 0.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable GridTextViewModel item) {
        this.mItem = item;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
