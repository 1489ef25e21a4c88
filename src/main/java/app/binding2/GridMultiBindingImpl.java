/*
 * Binds the two-grid layout. The id table assigns slot 1 to the first list, slot 2 to the text and
 * slot 3 to the second list, and mapBindings puts the root at slot 0. The private constructor
 * reorders these slots into the base parameter order. The CardState is only stored, and the dirty
 * flag tracks a pending rebind that changes no views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.card.oneline.CardState;
import pl.galverex.androidtv.catalog.ResourceIds;
import pl.galverex.androidtv.catalog.ui.NLineHorizontalGridView;

public class GridMultiBindingImpl extends GridMultiBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers differ from the field order: the first list is 1, the text 2 and the second
    // list 3. The constructor reads them to match.
    sViewsWithIds.put(ResourceIds.gridMultiList, 1);
    sViewsWithIds.put(ResourceIds.gridMultiText, 2);
    sViewsWithIds.put(ResourceIds.secondList, 3);
  }

  private long dirtyFlags = -1;
  public GridMultiBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: root plus the three ids in the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private GridMultiBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Reads slot 0 for root, 1 for list, 3 for secondList and 2 for title.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (NLineHorizontalGridView) bindings[1]
        , (NLineHorizontalGridView) bindings[3]
        , (AppCompatTextView) bindings[2]
        );
    // Clears the root's layout tag before setRootTag attaches this binding.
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
    return false;
  }
  @Override
  public void setViewModel(@Nullable CardState viewModel) {
    // Only keeps the reference; no rebind is requested, so the views are not updated from the
    // state.
    this.viewModel = viewModel;
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears the flag without touching the two lists or the title.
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
