/*
 * Concrete binding for the more tile. The constructor maps three slots, passes the top and bottom
 * layouts to DualLayoutBaseBinding, keeps the root for itself, tags it and schedules one rebind.
 * setItem only stores the model, so changing it requests no rebind and touches no view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.catalog.models.MoreItemUiModel;
import pl.galverex.androidtv.catalog.R;

/**
 * Binds catalog_more_item_card: slot 0 is the root, 1 the top layout and 2 the bottom layout. The
 * item is only kept (nothing in it is shown), so 0x1 is the only dirty bit.
 */
public class DualLayoutBinding extends DualLayoutBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Maps the two inner layout ids to slots 1 and 2; mapBindings puts the root in slot 0.
    sViewsWithIds.put(R.id.top_layout, 1);
    sViewsWithIds.put(R.id.bottom_layout, 2);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * -1 marks everything as pending until the first executeBindings.
   */
  private long dirtyFlags = -1;

  public DualLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DualLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[2]
        );
    // The root is kept here because the base class holds only the two inner layouts.
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings read when it placed the root.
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
  public void setItem(@Nullable MoreItemUiModel item) {
    this.mItem = item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole bind, because no variable is written to any view.
      this.dirtyFlags = 0;
    }
  }
}
