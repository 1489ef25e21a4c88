/*
 * Concrete carousel item binding. It finds the item's views in an inflated tree, hands them to the
 * typed base class and keeps a dirty-flag word that records whether a rebind is pending. The
 * layout binds no variables or expressions, so a rebind only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ResourceIds;

public class CarouselItemBindingImpl extends CarouselItemBinding2 {
  /**
   * Null because the layout includes no other binding layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 7 are found by id. The root in slot 0 is found by tag, which gives the count of
    // 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.carouselShimmerImage, 1);
    sViewsWithIds.put(ResourceIds.carouselThumbnail, 2);
    sViewsWithIds.put(ResourceIds.carouselContainer, 3);
    sViewsWithIds.put(ResourceIds.carouselSubtitle, 4);
    sViewsWithIds.put(ResourceIds.carouselTitle, 5);
    sViewsWithIds.put(ResourceIds.carouselProgress, 6);
    sViewsWithIds.put(ResourceIds.channelLockImageView, 7);
  }

  /**
   * All bits are set until invalidateAll in the constructor replaces the value with 0x2, so a
   * binding is pending from the start.
   */
  private long mDirtyFlags = -1L;

  public CarouselItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots, indices 0 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private CarouselItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order; for example slot 3 is the
    // container, and slot 0, the root, becomes contentLayout. Zero observed fields means no real
    // field change ever reaches onFieldChange.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (pl.draribex.mobile.tv.ui.gui.view.ShimmerImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (pl.draribex.mobile.tv.ui.gui.core.CarouselProgressBar) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        );
    // Clears the tag that mapBindings used to find the root; setRootTag then stores this binding
    // on the root view.
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is the only flag the binding uses; any nonzero value keeps hasPendingBindings true
        // until executeBindings runs.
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
    // No observable fields are registered, so no change ever needs a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flags, under the same lock that invalidateAll uses.
      mDirtyFlags = 0;
    }
  }
}
