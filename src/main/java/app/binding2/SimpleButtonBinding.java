/*
 * Concrete binding for a layout made of a single MaterialButton. The button is the root, so the
 * bindings array holds just that one view. There are no expressions, so a rebind only clears the
 * dirty flag.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SimpleButtonBinding extends ButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * No id table is needed, because the only view is the root, which always lands at index 0.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex = null;

    private long mDirtyFlags = -1;

    @SuppressWarnings("unchecked")
    public SimpleButtonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a one-entry array holding the root button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts,
                viewIdToIndex));
    }

    private SimpleButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[0]
                );
        // The button is the root, so its binding tag is cleared before setRootTag links it to this
        // binding.
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets 0x1 so that hasPendingBindings is true until the scheduled executeBindings runs.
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
     * Just resets the flags; the button's text and state are never written here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
