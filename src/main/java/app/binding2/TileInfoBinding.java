/*
 * Concrete binding for a tile info layout with an icon, a title and a subtitle inside a root
 * ConstraintLayout. It maps these into a four-entry array and passes them to
 * CardSupportingTextBinding. No values are bound, so executeBindings only clears the dirty flag,
 * and callers set text and images through the inherited view fields.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.galverex.androidtv.catalog.R;

public class TileInfoBinding extends CardSupportingTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex;

    static {
        // Icon, subtitle and title take slots 1 to 3; slot 0 is the root ConstraintLayout.
        viewIdToIndex = new android.util.SparseIntArray();
        viewIdToIndex.put(R.id.icon, 1);
        viewIdToIndex.put(R.id.subtitle, 2);
        viewIdToIndex.put(R.id.title, 3);
    }

    private long mDirtyFlags = -1;

    @SuppressWarnings("unchecked")
    public TileInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four entries from one pass over the view tree: the root and the
        // three id-bearing views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts,
                viewIdToIndex));
    }

    private TileInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The title at index 3 comes first, then the icon at 1, the root at 0 and the subtitle at
        // 2, in the superclass's parameter order.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                );
        // Within this constructor, this.root is the inherited field rather than the root
        // parameter. Its binding tag is cleared before setRootTag registers the binding on the
        // root view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 marks the binding as pending, and requestRebind schedules executeBindings to clear
     * it.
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
     * No expressions exist, so clearing the flags is the entire rebind and no view is modified.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
