/*
 * Binding for the file banner card. It maps the root and the overlay into two slots, hands them to
 * AbstractBannerBinding and stores whatever item setItem receives. setItem sets no dirty bit and
 * requests no rebind, and executeBindings only clears the flag, so a new item changes no view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.catalog.models.CatalogItemUiModel2;
import pl.galverex.androidtv.catalog.R;

/**
 * Binds catalog_item_card_indicator (file banner): slot 0 is the root, slot 1 the focusable
 * overlay. The presenter handles clicks and focus on the overlay, so the item is only kept; 0x1 is
 * the only dirty bit.
 */
public class ConstraintViewBinding extends AbstractBannerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Maps the overlay id to slot 1; slot 0 is the root, placed there by mapBindings.
    sViewsWithIds.put(R.id.overlay, 1);
  }

  /**
   * -1 sets all bits, so the binding reports pending work until the first executeBindings.
   */
  private long dirtyFlags = -1;

  public ConstraintViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ConstraintViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (View) bindings[1]
        );
    // rootLayout was set by AbstractBannerBinding from slot 0.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void setItem(@Nullable CatalogItemUiModel2 item) {
    // Only mItem changes; hasPendingBindings stays as it was.
    this.mItem = item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int mask) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
