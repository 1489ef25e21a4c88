/*
 * Binding for one guide programme. setItem stores a ChannelProgram, sets bit 0x1, notifies
 * observers of the item property and schedules a rebind. executeBindings takes and clears the
 * flags under the lock; if bit 0x1 or 0x2 is set, it writes the programme title and the formatted
 * details into the two text views. DetailsBinding supplies the view fields and mItem, and this
 * class supplies the slot mapping and the bind itself.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ids.ActionIds;
import pl.galverex.androidtv.catalog.R;
import ui.channels.ChannelProgram;
import ui.channels.ProgramFormatter;

/**
 * Binds item_epg_row_item, one programme of a guide row: slot 0 is the root layout, slot 1 the
 * title and slot 2 the details line. Bit 0x1 marks the item changed, 0x2 a full invalidate.
 */
public class ConstraintTextPairBinding extends DetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex;

    static {
        // Maps the title and subtitle ids to slots 1 and 2; the subtitle view is the one that
        // holds the details line.
        viewIdToIndex = new android.util.SparseIntArray();
        viewIdToIndex.put(R.id.title, 1);
        viewIdToIndex.put(R.id.subtitle, 2);
    }

    private long mDirtyFlags = -1;

    public ConstraintTextPairBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, the title and the details.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts,
                viewIdToIndex));
    }

    private ConstraintTextPairBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                );
        // rootLayout is the field that DetailsBinding set from slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone still passes the 0x3 mask in executeBindings, so a full invalidate
                // rebinds both texts even if setItem was never called.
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
    public void setItem(@Nullable ChannelProgram item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the item property are told at once, before the scheduled rebind runs.
        notifyPropertyChanged(ActionIds.item);
        // This class does not override requestRebind, so the super call behaves the same as a
        // plain requestRebind.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChannelProgram item = mItem;
        String itemTitle = null;
        String itemDetails = null;
        // Example: after setItem the flags are 0x1, and 0x1 & 0x3 is nonzero, so both texts are
        // written. With the flags at 0 nothing is touched, and the views keep their text.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item clears both texts.
            if (item != null) {
                itemTitle = item.getEpgTitle();
                // Resources come from the root view, so the formatter's strings resolve in the
                // view's own context.
                itemDetails = ProgramFormatter.INSTANCE.formatDetails(item, getRoot().getResources());
            }
            // The adapter sets the text only when it differs from what the view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemDetails);
        }
    }
}
