/*
 * Binds the banner item layout. mapBindings flattens the inflated tree into an array: the root
 * ConstraintLayout goes to slot 0 and the BannerItemView to slot 1. The constructor hands the
 * banner to the base class and keeps the root privately. No variables are bound, so invalidateAll,
 * executeBindings and hasPendingBindings only set, clear and test one dirty bit under the instance
 * lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.galverex.androidtv.catalog.ResourceIds;
import pl.galverex.androidtv.catalog.ui.BannerItemView;

public class BannerItemBindingImpl extends BannerItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Sends the view with the banner id to slot 1 of the array that mapBindings fills; slot 0 is
    // left for the root.
    sViewsWithIds.put(ResourceIds.banner, 1);
  }

  // views
  @NonNull
  private final ConstraintLayout root;

  /**
   * Starts with every bit set, so the binding counts as pending from the start; the constructor
   * then narrows it to 0x1 through invalidateAll.
   */
  private long dirtyFlags = -1;
  public BannerItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Asks for 2 slots: the root at index 0 and the banner at index 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private BannerItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (BannerItemView) bindings[1]
        );
    this.root = (ConstraintLayout) bindings[0];
    // Removes the layout tag from the root view; setRootTag then attaches this binding to the
    // root.
    this.root.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first executeBindings.
    invalidateAll();
  }


  @Override
  public void invalidateAll() {
    // The lock keeps this write from racing with the clear in executeBindings or the read in
    // hasPendingBindings.
    synchronized(this) {
        // Invalidate render flags.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int mask) {
    // Always false, because nothing is observed; this matches the local field count of 0 passed to
    // super.
    return false;
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the flag; there are no expressions to apply to the views.
      this.dirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from invalidateAll until the next executeBindings finishes.
      return dirtyFlags != 0;
    }
  }
}
