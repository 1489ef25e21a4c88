/*
 * Binds a titled grid section and fills its title from a string resource. mapBindings fills three
 * slots: the root layout and the title by tag at 0 and 1, and the grid section by id at 2. The
 * constructor ends with invalidateAll, so the first pass always sets the title. Later passes set
 * it again only after another invalidateAll.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.galverex.androidtv.catalog.ResourceIds;
import pl.galverex.androidtv.catalog.StringIds;
import pl.galverex.androidtv.catalog.ui.core.GridSectionView;
import pl.galverex.androidtv.catalog.utils.binding.ViewBindings;

public class GridSectionTitleBinding extends GridSectionBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray indexByViewId = new SparseIntArray();

    static {

        indexByViewId.put(ResourceIds.titled_grid_section, 2);
    }

    /**
     * The root layout is not part of GridSectionBindingBase, so this class keeps its own reference
     * to it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public GridSectionTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, indexByViewId));
    }

    private GridSectionTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (GridSectionView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );

        // Slot 0 is the root. Its tag and the title's tag are cleared once mapping is done.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Binding Calls
        if ((dirtyFlags & 0x1L) != 0) {
            // The string is read through the title view's own Resources, so it follows that view's
            // current configuration, such as its locale.
            ViewBindings.bindText(this.title,
                    title.getResources().getString(StringIds.grid_section_title));
        }
    }

}
