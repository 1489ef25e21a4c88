/*
 * Concrete banner binding for a layout with a ConstraintLayout root, an image and two text views.
 * mapBindings fills a four-slot array: the root is at slot 0, and subtitle, title and image are
 * found by id into slots 1, 2 and 3. The private constructor passes them to BannerBindingBase in
 * its title, image, root, subtitle order. Nothing is bound, so a rebind only clears the dirty
 * flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ResourceIds;

public class ImageTextBinding3 extends BannerBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIdMap;
    static {
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(ResourceIds.banner_subtitle, 1);
        sViewIdMap.put(ResourceIds.banner_title, 2);
        sViewIdMap.put(ResourceIds.banner_image, 3);
    }

    public ImageTextBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewIdMap));
    }
    private ImageTextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are not in parameter order: title is slot 2 and subtitle is slot 1. Mixing
        // them up swaps the two text views without any compile error.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout.setTag(null);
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
