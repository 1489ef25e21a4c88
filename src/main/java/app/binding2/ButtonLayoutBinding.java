/*
 * Binding for the guide's date item. The constructor maps the root and the day button into two
 * slots, passes the button to ItemSelectDateEpgBinding and tags the root. The layout has no
 * variables, so executeBindings only clears the dirty flag, and the button's text and state are
 * set by whoever holds the binding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ItemSelectDateEpgBinding;
import pl.galverex.androidtv.catalog.ResourceIds;
import pl.galverex.androidtv.catalog.ui.ExtendedButton;

/**
 * Binds item_select_date_epg. Slot 0 is the root, slot 1 the day button; there are no variables.
 */
public class ButtonLayoutBinding extends ItemSelectDateEpgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the button's id to slot 1; mapBindings fills slot 0 with the root itself.
        sViewsWithIds.put(ResourceIds.button, 1);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    private long mDirtyFlags = -1;

    public ButtonLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the slot count: the root plus the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes,
                sViewsWithIds));
    }

    private ButtonLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast expects the view with that id to be an ExtendedButton; any other type throws
        // ClassCastException here.
        super(bindingComponent, root, 0, (ExtendedButton) bindings[1]);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is the only dirty bit, and nothing else sets it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a bind does, so hasPendingBindings is false after each
            // executeBindings.
            mDirtyFlags = 0;
        }
    }
}
