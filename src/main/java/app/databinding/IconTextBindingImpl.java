/*
 * Concrete data binding for the image-text layout, built on ImageTextBinding; it writes the title
 * of a BingeWatchingItemUiModel into the text view and never touches the image view. setItem marks
 * bit 0 and invalidateAll marks bit 1, and both request a rebind. executeBindings handles either
 * bit through the shared mask 0x3.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ids.ActionIds;
import app.ids.ResourceIds;
import ui.bingewatch.BingeWatchingItemUiModel;

public class IconTextBindingImpl extends ImageTextBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Only the image is found by resource id (slot 2); the root and the text view are found by
    // binding tag at slots 0 and 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.imageTextImage, 2);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  // bit 0: item, bit 1: initial binding
  private long mDirtyFlags = -1L;

  public IconTextBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private IconTextBindingImpl(DataBindingComponent bindingComponent, View root,  Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The image needs no tag reset, because it was located by id rather than by tag.
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 requests a refresh without a new item, so the title is re-read from whatever item
        // is held.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
            return false;
        }
    }

  @Override
  public void setItem(@Nullable BingeWatchingItemUiModel item) {
    super.item = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of this binding see the change under the bingeWatchingItem id before the views
    // update.
    notifyPropertyChanged(ActionIds.bingeWatchingItem);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    BingeWatchingItemUiModel item = this.item;
    java.lang.String itemItemTitle = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null item leaves the title null, and that null is handed to the text adapter as is.
        if (item != null) {
            // read item.title
            itemItemTitle = item.getTitle();
        }
        }
    if ((dirtyFlags & 0x3L) != 0) {
      // Runs on either bit, so a new item and a full invalidation both rewrite the title.
      TextViewBindingAdapter.setText(this.textView, itemItemTitle);
    }
  }
}
