/*
 * Binds a FrameLayout root holding a CoreCircularProgressBar and exposes both through the
 * ProgressBarBindingBase fields. mapBindings fills a two-slot array: slot 0 is the root container
 * and slot 1 is the progress bar found by its progress_bar id. The constructor clears the root's
 * tag, registers the binding on the root and schedules a rebind. That rebind only clears the dirty
 * flags, because nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.draribex.mobile.tv.ui.gui.core.CoreCircularProgressBar;

import app.ids.ResourceIds;

public class CircularProgressBinding extends ProgressBarBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIdMap;
    static {
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(ResourceIds.progress_bar, 1);
    }

    public CircularProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewIdMap));
    }
    private CircularProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (CoreCircularProgressBar) bindings[1]
            );
        // Runs after mapBindings has used the tag to locate the root, leaving the view's tag free.
        this.progressContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
