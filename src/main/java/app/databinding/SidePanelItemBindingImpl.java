/*
 * Concrete side-panel item binding that shows a PlaybackRecommendationUi: its thumbnail URI goes
 * to the image loader and its title to the text view. setItem and invalidateAll set bits in a
 * shared dirty word and request a rebind. executeBindings takes and clears the word and, when
 * either bit is set, reads the item once and updates both views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ActionIds;
import pl.draribex.mobile.tv.ui.gui.playback2.sidepanel.PlaybackRecommendationUi;

public class SidePanelItemBindingImpl extends SidePanelItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Null because no view is found by id here; all three slots (root, image and title) are
    // located another way, and the constructor clears their tags.
    sViewsWithIds = null;
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public SidePanelItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SidePanelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the image and slot 2 the title; no observable fields are registered.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.image.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is a full refresh and 0x1 a new item, so the 0x3 mask in executeBindings catches
        // either one.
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
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  public void setItem(@Nullable PlaybackRecommendationUi Item) {
    this.mItem = Item;
    synchronized(this) {
      // Marks the item dirty under the lock, then reports the item property to this binding's
      // listeners and schedules a rebind.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(ActionIds.item);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Zeroing the flags under the lock means an item set during this pass sets bit 0x1 again and
      // causes another pass.
      mDirtyFlags = 0;
    }
    PlaybackRecommendationUi item = mItem;
    java.lang.String itemTitle = null;
    android.net.Uri itemThumbUri = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null item, both the title and the URI stay null and are still passed to the
        // setters below.
        if (item != null) {
          // read item.title
          itemTitle = item.getTitle();
          // read item.thumbUri
          itemThumbUri = item.getThumbUri();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Receives the URI as read, with the other three arguments fixed to null, 0 and null on
      // every call.
      pl.galverex.androidtv.catalog.utils.binding.ImageBindings.loadImageDefault(this.image, itemThumbUri, null, 0, null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
    }
  }
}
