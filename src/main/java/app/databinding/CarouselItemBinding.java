/*
 * Fills one carousel card from a CarouselItem. setItem stores the item and raises flag 0x1, and
 * invalidateAll raises 0x2; either one schedules a rebind. In that rebind, executeBindings reads
 * the item's thumbnail, title, joined genres, action text, play time and duration and pushes them
 * into the image, three text views and the progress bar. The six views come from slots 0 to 5 of
 * the mapped array: five go to the parent's public fields, and slot 5 is kept here as a private
 * field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ui.detail.CarouselItem;
import app.ids.ActionIds;
import pl.draribex.mobile.tv.utils.binding.ViewBindingsKt;
import pl.galverex.androidtv.catalog.utils.binding.ImageBindings;

public class CarouselItemBinding extends CarouselBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The text view in slot 5, which shows the joined genres; the parent has no public field for
     * it.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;

    private long mDirtyFlags = -1L;

    public CarouselItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, all filled from tagged views, since there is no ID map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CarouselItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (android.widget.RelativeLayout) bindings[0]
                , (pl.draribex.mobile.tv.ui.gui.core.CarouselProgressBar) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.image.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.titleView.setTag(null);
        this.container.setTag(null);
        this.progressBar.setTag(null);
        this.subtitleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind and is kept apart from 0x1, which marks a new item.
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
    public void setItem(@Nullable CarouselItem Item) {
        this.mItem = Item;
        synchronized (this) {
            // OR keeps a pending 0x2, so a full rebind queued before this call is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ActionIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means flags raised during the view updates below
            // stay set for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarouselItem item = mItem;
        int itemProgress = 0;
        java.lang.String itemProgressLabel = null;
        int itemDuration = 0;
        java.lang.String itemTitle = null;
        java.lang.String itemSubtitle = null;
        android.net.Uri itemImage = null;

        // 0x3 is true for either bit. Right after construction the flags are 0x2, so 0x2 & 0x3 = 2
        // and every view is bound with a null item, leaving the defaults: no image, null texts,
        // and progress 0 of duration 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.playTime
                    itemProgress = item.getPlayTime();
                    // read item.joinGenres(true)
                    itemProgressLabel = item.joinGenres(true);
                    // read item.actionText
                    itemSubtitle = item.getActionText();
                    // read item.thumbnailUri
                    itemImage = item.getThumbnailUri();
                    // read item.duration
                    itemDuration = item.getDuration();
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindings.loadImageDefault(this.image, itemImage,
                    null, 0, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemProgressLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
            // Play time and duration are passed together as one pair to setProgressWithVisibility.
            ViewBindingsKt.setProgressWithVisibility(this.progressBar, itemProgress,
                    itemDuration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemSubtitle);
        }
    }
}
