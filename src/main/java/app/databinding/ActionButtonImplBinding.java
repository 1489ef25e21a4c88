/*
 * Concrete binding that writes the season model's title onto the button. setViewModel and
 * invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings takes and
 * clears the bits under the object lock and, when either is set, reads the title and applies it
 * through TextViewBindingAdapter. A null model yields a null title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ids.ActionIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.detail.SeasonUiModel;

public class ActionButtonImplBinding extends ActionButtonBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public ActionButtonImplBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 of the one-element array is the root view, which is the button itself; no views
        // are looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActionButtonImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
                // Assignment replaces the all-ones start value and leaves only 0x2, which the 0x3
                // mask in executeBindings treats like a model change.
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
    public void setViewModel(@Nullable SeasonUiModel ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ActionIds.seasonViewModel);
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
            // Snapshot and clear under the lock, so a model set while binding runs sets a fresh
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String seasonViewModelTitle = null;
        SeasonUiModel seasonViewModel = this.mViewModel;

        // Right after construction the flags are 0x2, so 0x2 & 0x3 is nonzero and the first pass
        // binds with whatever model is set, null if none.
        if ((dirtyFlags & 0x3L) != 0) {



                if (seasonViewModel != null) {
                    // read seasonViewModel.title
                    seasonViewModelTitle = seasonViewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                TextViewBindingAdapter.setText(this.button, seasonViewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): seasonViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
