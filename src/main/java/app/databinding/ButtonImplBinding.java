/*
 * Concrete binding that sets the button's icon from the catalog action's icon resource id. Bit 0x1
 * from setViewModel and bit 0x2 from invalidateAll mark pending work. executeBindings clears them
 * under the lock and, when either was set, resolves the id to a drawable through the root view's
 * context and hands it to MaterialButton.setIcon.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ids.ActionIds;
import app.tvitems.CatalogAction;

public class ButtonImplBinding extends ButtonBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public ButtonImplBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ButtonImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[0]
            );
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the field's all-ones start value with the invalidate bit alone.
                mDirtyFlags = 0x2L;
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
    public void setViewModel(@Nullable CatalogAction ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2 from construction, so both bits may be set; executeBindings
            // only checks that at least one is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ActionIds.catalogAction);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The local copy is taken and cleared atomically; a change arriving mid-pass sets the
            // field again and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIconResId = 0;
        Drawable androidxDatabindingViewDataBindingSafeUnboxButtonGetContextGetDrawableViewModelIconResId = null;
        CatalogAction viewModel = this.mViewModel;
        java.lang.Integer viewModelIconResId1 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.iconResId
                    viewModelIconResId1 = viewModel.getIconResId();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.iconResId)
                viewModelIconResId = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIconResId1);
                // The id reaching here went through safeUnbox, which turns a null Integer into 0;
                // Context.getDrawable then resolves the id with the context's theme.
                androidxDatabindingViewDataBindingSafeUnboxButtonGetContextGetDrawableViewModelIconResId = getRoot().getContext().getDrawable(viewModelIconResId);
        }
        // This is the same mask as above, so the icon is set exactly when the drawable was just
        // computed.
        if ((dirtyFlags & 0x3L) != 0) {

                this.button.setIcon(androidxDatabindingViewDataBindingSafeUnboxButtonGetContextGetDrawableViewModelIconResId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
