/*
 * Concrete binding for a shimmer row made of ten placeholder views inside a ConstraintLayout under
 * a ShimmerFrameLayout root. Its one bound value is the Boolean passed to setVisible, stored in
 * itemPresenter, which controls the visibility of rowPresenter. setVisible marks bit 0x1, notifies
 * observers of the visible property and requests a rebind. invalidateAll marks bit 0x2. Either bit
 * makes executeBindings set rowPresenter to VISIBLE when the value is true and to GONE otherwise.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.galverex.androidtv.catalog.BindingIds;
import pl.galverex.androidtv.catalog.R;

public class ShimmerRowBinding extends AbstractShimmerRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex;

    static {
        // Placeholders 1 to 10 take slots 2 to 11. Slot 0 is the ShimmerFrameLayout and slot 1 is
        // the inner ConstraintLayout, which is found by its binding tag rather than by id.
        viewIdToIndex = new android.util.SparseIntArray();
        viewIdToIndex.put(R.id.placeholder_1, 2);
        viewIdToIndex.put(R.id.placeholder_2, 3);
        viewIdToIndex.put(R.id.placeholder_3, 4);
        viewIdToIndex.put(R.id.placeholder_4, 5);
        viewIdToIndex.put(R.id.placeholder_5, 6);
        viewIdToIndex.put(R.id.placeholder_6, 7);
        viewIdToIndex.put(R.id.placeholder_7, 8);
        viewIdToIndex.put(R.id.placeholder_8, 9);
        viewIdToIndex.put(R.id.placeholder_9, 10);
        viewIdToIndex.put(R.id.placeholder_10, 11);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    // 0x1: itemPresenter changed, 0x2: full rebind
    private long mDirtyFlags = -1;

    @SuppressWarnings("unchecked")
    public ShimmerRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve entries: the shimmer root, the inner layout and the ten placeholders.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts,
                viewIdToIndex));
    }

    private ShimmerRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives index 2 first, then index 11, then indexes 3 to 10, and finally
        // the shimmer root at 0. Keep this order matched to its parameters when editing.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[2], (android.view.View) bindings[11], (android.view.View) bindings[3]
                , (android.view.View) bindings[4], (android.view.View) bindings[5], (android.view.View) bindings[6]
                , (android.view.View) bindings[7], (android.view.View) bindings[8], (android.view.View) bindings[9]
                , (android.view.View) bindings[10], (com.facebook.shimmer.ShimmerFrameLayout) bindings[0]
                );
        // The inner ConstraintLayout at index 1 is held here, and its binding tag is cleared like
        // the root's.
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mRoot.setTag(null);
        this.rowPresenter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x2 forces the visibility to be recomputed from the current itemPresenter even when
     * setVisible was never called.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * Stores the value, then sets bit 0x1 under the lock before requesting the rebind, so the
     * scheduled executeBindings sees the change. The property notification lets observers of
     * visible react as well.
     */
    @Override
    public void setVisible(@Nullable Boolean Visible) {
        this.itemPresenter = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.visible);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared atomically, so a setVisible that runs during
        // binding leaves a new bit and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read into a local once, so the whole pass works from one consistent value
        // even if setVisible runs meanwhile.
        java.lang.Boolean itemPresenter = this.itemPresenter;
        int rowPresenterVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns null into false. So setVisible(null) and setVisible(false) both give
            // GONE, while setVisible(true) gives VISIBLE.
            boolean safeUnboxItemPresenter = androidx.databinding.ViewDataBinding.safeUnbox(itemPresenter);
            if ((dirtyFlags & 0x3L) != 0) {
                if (safeUnboxItemPresenter) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // shown only while itemPresenter is true
            rowPresenterVisibility = (safeUnboxItemPresenter) ? View.VISIBLE : View.GONE;
        }
        // Visibility is applied only when bit 0x1 or 0x2 was set. For example, flags of 0x1 after
        // setVisible(true) lead to setVisibility(VISIBLE).
        if ((dirtyFlags & 0x3L) != 0) {
            this.rowPresenter.setVisibility(rowPresenterVisibility);
        }
    }
}
