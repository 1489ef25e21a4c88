/*
 * Fills a carousel tile from a CarouselItem: the thumbnail link goes to the image loader, play
 * time and duration go to the progress bar, and the title goes to the text view. Every view
 * carries a binding tag, so no id table is needed, and the library maps them straight into four
 * slots. invalidateAll schedules a pass; executeBindings then reads the dirty bits, then the item,
 * and writes all three views together.
 */
package app.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.draribex.mobile.tv.ui.gui.core.CarouselProgressBar;
import ui.detail.CarouselItem;
import pl.draribex.mobile.tv.utils.binding.ViewBindingsKt;
import pl.galverex.androidtv.catalog.ui.AspectRatioImageView;
import pl.galverex.androidtv.catalog.utils.binding.ImageBindings;

public class CarouselItemBinding3 extends CarouselBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Null because all four views are found by their binding tags rather than by id.
     */
    private static final SparseIntArray VIEW_IDS = null;

    public CarouselItemBinding3(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private CarouselItemBinding3(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (AspectRatioImageView) bindings[1], (RelativeLayout) bindings[0], (CarouselProgressBar) bindings[2], (AppCompatTextView) bindings[3]);
        this.image.setTag(null);
        this.container.setTag(null);
        this.progressBar.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind; executeBindings tests the mask 0x3, which also accepts
            // the low bit.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
        // The flags are copied and cleared under the lock, so a change flagged while the views are
        // being written still leaves a pending pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int itemProgressMax = 0;
        int itemProgressValue = 0;
        Uri itemImageLink = null;
        String itemTitle = null;
        CarouselItem item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item the defaults stand: a null link, progress 0 of max 0 and a null
                // title.
                if (item != null) {
                    itemProgressMax = item.getDuration();
                    itemTitle = item.getTitle();
                    itemImageLink = item.getThumbnailUri();
                    itemProgressValue = item.getPlayTime();
                }
        }
        // Example: right after construction the flags are 2, and 2 & 3 = 2, so the image, progress
        // and title are all written.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageBindings.loadImageDefault(this.image, itemImageLink, null, 0, null);
            ViewBindingsKt.setProgressWithVisibility(this.progressBar, itemProgressValue, itemProgressMax);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }

    // dirty flag
    private long dirtyFlags = -1;
}
