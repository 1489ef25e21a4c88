/*
 * Binds the grid header layout. The id table puts the header text at slot 1 and the header list at
 * slot 2, and mapBindings adds the root content view at slot 0. The constructor casts the three
 * slots into the base fields. The card is stored without being applied to any view, and the dirty
 * flag only records whether a rebind is pending.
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

import app.card.oneline.OneLineCard;
import pl.galverex.androidtv.catalog.ResourceIds;
import pl.galverex.androidtv.catalog.ui.NLineHorizontalGridView;

public class GridHeaderBindingImpl extends GridHeaderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The text id feeds the title field and the list id feeds the list field, as read back in the
    // constructor.
    sViewsWithIds.put(ResourceIds.gridHeaderText, 1);
    sViewsWithIds.put(ResourceIds.gridHeaderList, 2);
  }

  private long dirtyFlags = -1;
  public GridHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: content at 0, title at 1, list at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private GridHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Reads slot 2 for list, 0 for content and 1 for title, following the base parameter order.
    super(bindingComponent, root, 0
        , (NLineHorizontalGridView) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (AppCompatTextView) bindings[1]
        );
    // content is the root slot, so its layout tag is cleared before setRootTag attaches this
    // binding.
    this.content.setTag(null);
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
  public void setViewModel(@Nullable OneLineCard viewModel) {
    // Stores the card only; no bit is set and no rebind is requested.
    this.viewModel = viewModel;
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resets the flag; the title and list are left unchanged.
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
