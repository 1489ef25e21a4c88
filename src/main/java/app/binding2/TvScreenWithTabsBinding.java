/*
 * Binds the tabbed grid screen to a TabbedGridSection. While the item's loading flag is true, the
 * content group is hidden and the shimmer row is shown, and the focus layout is made active
 * according to the item's tabs config. setItem stores the item and sets a dirty bit.
 * executeBindings then reads the loading ObservableBoolean, registers a listener on it in
 * observable slot 0, and applies visibility and focus. Later changes to the loading flag reach
 * onFieldChange and trigger a pass that redoes only the loading part.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import catalog.config.TabsConfig;
import catalog.section.TabbedGridSection;

import pl.galverex.androidtv.catalog.BindingIds;
import pl.galverex.androidtv.catalog.LayoutIds;
import pl.galverex.androidtv.catalog.ResourceIds;
import pl.galverex.androidtv.catalog.ui.ErrorView;
import pl.galverex.androidtv.catalog.ui.ExtendedButton;
import pl.galverex.androidtv.catalog.ui.NLineHorizontalGridView;
import pl.galverex.androidtv.catalog.ui.core.FirstFocusAwareConstraintLayout;
import pl.galverex.androidtv.catalog.ui.core.FocusAwareLayoutKt;
import pl.galverex.androidtv.catalog.ui.core.GridSectionView;

public class TvScreenWithTabsBinding extends TvScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray indexByViewId;

    static {
        // Slot 0, the focus layout root, hosts the shimmer_grid_with_tabs_section_item include,
        // whose binding lands in slot 2. Slot 1, the group, is found by tag, and slots 3 to 8 are
        // found by id.
        includes = new ViewDataBinding.IncludedLayouts(9);
        includes.setIncludes(0
                , new String[]{"shimmer_grid_with_tabs_section_item"}
                , new int[]{2}
                , new int[]{LayoutIds.shimmer_grid_with_tabs_section_item});
        indexByViewId = new SparseIntArray();
        indexByViewId.put(ResourceIds.tabs_title, 3);
        indexByViewId.put(ResourceIds.tabs_root, 4);
        indexByViewId.put(ResourceIds.tabs_retry_button, 5);
        indexByViewId.put(ResourceIds.tabs_grid_view, 6);
        indexByViewId.put(ResourceIds.tabs_grid_section, 7);
        indexByViewId.put(ResourceIds.tabs_error_view, 8);
    }

    private long mDirtyFlags = -1L;

    public TvScreenWithTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, indexByViewId));
    }

    private TvScreenWithTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 gives observable id 0 to the item's loading flag and id 1 to
        // the shimmer row binding.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[4]
                , (Group) bindings[1]
                , (ErrorView) bindings[8]
                , (NLineHorizontalGridView) bindings[6]
                , (FirstFocusAwareConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[3]
                , (GridSectionView) bindings[7]
                , (ExtendedButton) bindings[5]
                , (AbstractShimmerRowBinding) bindings[2]
        );

        this.group.setTag(null);
        this.focusLayout.setTag(null);
        setContainedBinding(this.sectionBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The dirty bits are: 0x1 loading flag changed, 0x2 shimmer row changed, 0x4 item
            // replaced and 0x8 full invalidation.
            mDirtyFlags = 0x8L;
        }
        sectionBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (sectionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludes((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeSectionBinding((AbstractShimmerRowBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object notification (BindingIds._all) is counted. For any other field id, the
     * method returns false.
     */
    private boolean onChangeIncludes(ObservableBoolean Includes, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSectionBinding(AbstractShimmerRowBinding SectionBinding, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable TabbedGridSection Item) {
        // The item is stored before the dirty bit is set, so the pass that follows reads the new
        // item. notifyPropertyChanged tells listeners on this binding that item changed.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TabbedGridSection item = mItem;
        // 0xd covers the loading flag, item and full-invalidation bits, so a shimmer row change
        // (0x2) on its own skips this block.
        long loadingDirtyFlags = dirtyFlags & 0xdL;
        boolean includesHideLoading = false;
        int groupVisibility = 0;
        boolean itemTabsConfigNotEnabled = false;

        if (loadingDirtyFlags != 0) {
            TabsConfig itemTabsConfig = null;
            ObservableBoolean itemLoading;
            if (item != null) {
                itemLoading = item.getLoading();
            } else {
                itemLoading = null;
            }
            // Moves the slot-0 listener to the new item's loading flag, or drops it when there is
            // no item, so a replaced item no longer triggers rebinds.
            updateRegistration(0, itemLoading);
            if (itemLoading != null) {
                includesHideLoading = itemLoading.get();
            }
            // records which value of the loading flag was bound
            if (loadingDirtyFlags != 0) {
                dirtyFlags |= includesHideLoading ? 0x20L : 0x10L;
            }
            // While loading, the group is GONE and the shimmer row receives true through
            // setVisible.
            groupVisibility = includesHideLoading ? View.GONE : View.VISIBLE;
            // The tabs config is read again only when the item was replaced or everything was
            // invalidated, not when only the loading flag changed.
            if ((dirtyFlags & 0xcL) != 0) {
                if (item != null) {
                    itemTabsConfig = item.getTabsConfig();
                }
                boolean itemTabsConfigEnabled = false;
                if (itemTabsConfig != null) {
                    // A missing config leaves itemTabsConfigEnabled false, so the layout is made
                    // active. Otherwise the active state equals getHideTabs().
                    itemTabsConfigEnabled = !itemTabsConfig.getHideTabs();
                }
                itemTabsConfigNotEnabled = !itemTabsConfigEnabled;
            }
        }
        // Binding Calls
        if ((dirtyFlags & 0xdL) != 0) {
            this.group.setVisibility(groupVisibility);
            this.sectionBinding.setVisible(includesHideLoading);
        }
        // Example: when only the loading flag changed, dirtyFlags is 0x1 and 0x1 & 0xc is 0, so
        // the focus layout keeps its previous active state. After setItem, 0x4 passes both masks
        // and both blocks run.
        if ((dirtyFlags & 0xcL) != 0) {
            FocusAwareLayoutKt.setLayoutActive(this.focusLayout, itemTabsConfigNotEnabled);
        }
        // The child is flushed on every pass so that setVisible takes effect in this same
        // frame.
        executeBindingsOn(sectionBinding);
    }

}
