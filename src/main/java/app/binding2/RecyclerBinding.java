/*
 * Concrete binding for the row section layout. On its first execution it loads the row_title
 * string resource and writes it into the title view through ViewBindings.bindText. The dirty flag
 * is set to 0x1 by construction and by invalidateAll, and executeBindings reads and clears it in
 * one locked step. After that, the title is written again only when invalidateAll is called.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.galverex.androidtv.catalog.R;

public class RecyclerBinding extends AbstractRecyclerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only the RecyclerView is looked up by id, into slot 2. The title at slot 1 is reached
        // through its binding tag instead, which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 2);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    private long mDirtyFlags = -1;

    @SuppressWarnings("unchecked")
    public RecyclerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three-entry array holds the root at 0, the title at 1 and the RecyclerView at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds));
    }

    private RecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                );
        // The root stays private here because AbstractRecyclerBinding exposes only the
        // RecyclerView and the title.
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // The title carried a binding tag so that mapBindings could place it at index 1. Clearing
        // it afterwards frees the view's tag.
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 is the only bit executeBindings checks, so this call is what makes the title get
     * rewritten.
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

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives during binding
        // sets a fresh bit and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleViewAndroidStringRowTitle = null;

        // Example: right after construction, dirtyFlags is 0x1, the branch runs and the title gets
        // the row_title text. On a later pass with flags at 0, the branch is skipped.
        if ((dirtyFlags & 0x1L) != 0) {

                // The string is resolved through the title view's own Resources, so it follows
                // that view's context and configuration.
                titleViewAndroidStringRowTitle = titleView.getResources().getString(R.string.row_title);

                pl.galverex.androidtv.catalog.utils.binding.ViewBindings.bindText(this.titleView, titleViewAndroidStringRowTitle);
        }
    }
}
