/*
 * Keeps a MaterialButton root showing a ButtonViewModel's text and selected state. Two things mark
 * work to do: setViewModel, and a change of the view model's observed isSelected. Each of them
 * only sets bits in mDirtyFlags and requests a rebind. executeBindings later clears every bit,
 * registers the current isSelected for observation and rewrites the whole button from the current
 * view model.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import buttons.ButtonViewModel;
import pl.galverex.androidtv.catalog.BindingIds;

/**
 * Binds button_base: the root button shows the view model's text and selection.
 */
public class ButtonBaseBindingImpl extends ButtonBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final MaterialButton mRoot;

    /**
     * Bits are 0x1 for a new view model, 0x2 for a full invalidation and 0x4 for an isSelected
     * change; -1 sets all of them until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1;

    public ButtonBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ButtonBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mRoot = (MaterialButton) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops any earlier bits, but any nonzero value still
            // makes the next rebind rewrite everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 holds the view model's isSelected, so its change sets bit 0x4.
                return onChangeViewModelIsSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsSelected(ObservableBoolean viewModelIsSelected, int fieldId) {
        // Only the whole-object notification marks the state dirty; any other field id reports no
        // change.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ButtonViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Right after construction the flags are 0x2, so a first call here leaves 0x3.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        ButtonViewModel viewModel;
        synchronized(this) {
            mDirtyFlags = 0;
            viewModel = mViewModel;
        }
        ObservableBoolean viewModelIsSelected = viewModel != null ? viewModel.isSelected() : null;
        // Ties local field 0 to the current isSelected, so its later changes arrive in
        // onFieldChange.
        updateRegistration(0, viewModelIsSelected);
        // With a null view model the button keeps the text and selection it last showed.
        if (viewModel != null) {
            mRoot.setText(viewModel.getText());
            mRoot.setSelected(viewModelIsSelected.get());
        }
    }
}
