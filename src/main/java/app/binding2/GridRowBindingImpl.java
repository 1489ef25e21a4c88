/*
 * Binds the grid row layout. mapBindings fills two slots, the root ConstraintLayout at 0 and the
 * list at 1 through its id, and the constructor passes both to the base class. The BannerItem
 * setter only stores the item, and the dirty flag only reports whether a rebind is pending.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.catalog.models.BannerItem;
import pl.galverex.androidtv.catalog.ResourceIds;
import pl.galverex.androidtv.catalog.ui.NLineHorizontalGridView;

public class GridRowBindingImpl extends GridRowBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps the row list id to slot 1, which the constructor casts to NLineHorizontalGridView.
    sViewsWithIds.put(ResourceIds.gridRowList, 1);
  }

  private long dirtyFlags = -1;
  public GridRowBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: root at 0 and list at 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private GridRowBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (NLineHorizontalGridView) bindings[1]
        );
    // Clears the root's layout tag so that setRootTag can attach this binding.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }


  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Invalidate render flags.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int mask) {
    // Always false; the BannerItem is not observed.
    return false;
  }
  @Override
  public void setViewModel(@Nullable BannerItem viewModel) {
    // Stores the item only; no dirty bit is set and requestRebind is not called.
    this.viewModel = viewModel;
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resets the flag; nothing is written to the list.
      this.dirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }
}
