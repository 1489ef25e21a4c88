/*
 * Concrete binding that fills one text view from a catalog action. The text is the action's
 * context-resolved label, a space and a fixed string, and the start drawable is the action's icon
 * when it has one. setItem and invalidateAll set bits 0x1 and 0x2 in mDirtyFlags and request a
 * rebind. executeBindings snapshots and clears them, then derives bit 0x4 or 0x8 in its local copy
 * to choose whether an icon drawable is looked up.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ActionIds;
import app.tvitems.CatalogAction;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TitleIconBinding extends ItemDescriptionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The single bound view, kept in a private field and taken from bindings slot 0; its tag is
     * cleared once it is mapped.
     */
    private final AppCompatTextView titleView;

    public TitleIconBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TitleIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.titleView = (AppCompatTextView) bindings[0];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setItem(@Nullable CatalogAction Item) {
        // item is the inherited field that executeBindings reads back; there is no equality check,
        // so setting the same action again still schedules a full rebind.
        item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ActionIds.catalogAction);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CatalogAction item = this.item;
        java.lang.Integer itemCatalogActionGetIconResId = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemCatalogActionGetLabelItemCatalogActionGetIconResId = null;
        java.lang.String itemCatalogActionGetLabel = null;
        boolean itemCatalogActionGetIconResIdNotNull = false;
        Drawable androidxDatabindingViewDataBindingSafeUnboxRoot13Background = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemCatalogActionGetLabelItemCatalogActionGetIconResIdBaseUrl = null;
        int androidxDatabindingViewDataBindingSafeUnboxItemCatalogActionGetIconResId = 0;
        android.content.Context itemCatalogActionGetLabelItemCatalogActionGetIconResIdRootGetContext = null;

        // Either the setItem bit or the invalidate bit sends the pass through label and icon
        // reading; with no item, both values stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.label
                    itemCatalogActionGetLabel = item.label(getRoot().getContext());
                    // read item.iconResId
                    itemCatalogActionGetIconResId = item.getIconResId();
                }


                // read item.label + " "
                androidxDatabindingViewDataBindingSafeUnboxItemCatalogActionGetLabelItemCatalogActionGetIconResId = (itemCatalogActionGetLabel) + (" ");

                // Computed once per pass and reused both to choose the lookup branch and to pick
                // the drawable passed to setDrawableStart.
                itemCatalogActionGetIconResIdNotNull = itemCatalogActionGetIconResId != null;
            // Nested inside the same mask test, so this holds whenever it is reached; it records
            // an icon as present with 0x8 or absent with 0x4, in the local copy only and never in
            // mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemCatalogActionGetIconResIdNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // the label is followed by the service address
                androidxDatabindingViewDataBindingSafeUnboxItemCatalogActionGetLabelItemCatalogActionGetIconResIdBaseUrl = (androidxDatabindingViewDataBindingSafeUnboxItemCatalogActionGetLabelItemCatalogActionGetIconResId) + ("https://portal.streaming.example/");
        }
        // For example, with an icon id set, bit 0x8 sends the pass here to unbox the id and
        // resolve the drawable through ContextCompat against the root view's context. With no id,
        // bit 0x4 is set instead and no resource lookup happens.
        if ((dirtyFlags & 0x8L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(item.iconResId)
                androidxDatabindingViewDataBindingSafeUnboxItemCatalogActionGetIconResId = androidx.databinding.ViewDataBinding.safeUnbox(itemCatalogActionGetIconResId);
                itemCatalogActionGetLabelItemCatalogActionGetIconResIdRootGetContext = getRoot().getContext();
                androidxDatabindingViewDataBindingSafeUnboxRoot13Background = ContextCompat.getDrawable(itemCatalogActionGetLabelItemCatalogActionGetIconResIdRootGetContext, androidxDatabindingViewDataBindingSafeUnboxItemCatalogActionGetIconResId);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The drawable is passed only when the id was present, otherwise null, which clears
            // any start drawable left from an earlier item.
            TextViewBindingAdapter.setDrawableStart(this.titleView, itemCatalogActionGetIconResIdNotNull ? androidxDatabindingViewDataBindingSafeUnboxRoot13Background : null);
            // The text shown is the label, one space and the fixed suffix, built fresh on each
            // pass.
            TextViewBindingAdapter.setText(this.titleView, androidxDatabindingViewDataBindingSafeUnboxItemCatalogActionGetLabelItemCatalogActionGetIconResIdBaseUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.iconResId == null
        flag 3 (0x8L): item.iconResId != null
    flag mapping end*/
}
