/*
 * Shows one image whose URL comes from the label string held by LabelBinding. The constructor maps
 * the root ImageView into slot 0 and queues a full rebind, and executeBindings hands the current
 * label to setImageUrl when the flags call for it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import pl.draribex.mobile.tv.utils.binding.ImageBindingsKt;

public class PosterBinding extends LabelBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The root ImageView. The parent is given no views, so it is kept here as a private field.
     */
    @NonNull
    private final ImageView posterImage;

    private long mDirtyFlags = -1L;

    public PosterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private PosterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.posterImage = (ImageView) bindings[0];
        this.posterImage.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x2 is raised in this class; the 0x3 test in executeBindings also reacts to bit
            // 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mLabel is read once, outside the lock, so the image uses whatever label is set at this
        // moment.
        java.lang.String label = mLabel;
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingsKt.setImageUrl(this.posterImage, label);
        }
    }
}
