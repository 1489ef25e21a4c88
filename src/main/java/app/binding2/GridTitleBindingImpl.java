/*
 * Binds the grid title layout. The id table puts the title text at slot 1 and the list at slot 2,
 * mapBindings adds the root content view at slot 0, and the constructor casts the three slots into
 * the base fields. The card is stored but not applied to views, and the dirty flag only records a
 * pending rebind.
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

public class GridTitleBindingImpl extends GridTitleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The text id feeds the title field and the list id feeds the list field, as read back in the
    // constructor.
    sViewsWithIds.put(ResourceIds.gridTitleText, 1);
    sViewsWithIds.put(ResourceIds.gridTitleList, 2);
  }

  private long dirtyFlags = -1;
  public GridTitleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: content at 0, title at 1, list at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private GridTitleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Reads slot 2 for list, 0 for content and 1 for title, in the base parameter order.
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
    // Stores the card only; no rebind is requested.
    this.viewModel = viewModel;
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears the flag; the title text and list are unchanged.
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
