/*
 * Concrete catalog grid binding. It finds the grid's views, passes them to the typed base class
 * and, on each full rebind, sets translated texts on the button and the title. A single dirty flag
 * controls this: invalidateAll sets it and requests a rebind, and executeBindings takes and clears
 * it before writing the texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ResourceIds;
import app.ids.ResourceIds2;

public class CatalogGridBindingImpl extends CatalogGridBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Only slots 3 to 6 are located by id. Slots 0 (root layout), 1 (title) and 2 (button) are not
    // in this table, and the constructor clears their tags after mapping, which gives the count of
    // 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.posterImage, 3);
    sViewsWithIds.put(ResourceIds.gridView, 4);
    sViewsWithIds.put(ResourceIds.loadingBar, 5);
    sViewsWithIds.put(ResourceIds.errorView, 6);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public CatalogGridBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private CatalogGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (pl.galverex.androidtv.catalog.ui.AspectRatioImageView) bindings[3]
        , (pl.galverex.androidtv.catalog.ui.ErrorView) bindings[6]
        , (android.widget.ProgressBar) bindings[5]
        , (pl.galverex.androidtv.catalog.ui.NLineHorizontalGridView) bindings[4]
        );
    // Clears the tags on these views once they are mapped.
    this.button.setTag(null);
    this.titleText.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only invalidateAll sets this bit; no setter here adds other bits.
        mDirtyFlags = 0x1L;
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
  protected void executeBindings() {
    // Copying and zeroing the flags under the lock means a rebind requested while the texts are
    // written sets the flag again instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // This is true after the constructor's invalidateAll and after each later invalidateAll, so
    // both texts are written again each time.
    if ((dirtyFlags & 0x1L) != 0) {
      // Each string is loaded through the target view's own resources.
      pl.draribex.mobile.tv.utils.binding.TextBindingsKt.setTranslatedButtonText(this.button, this.button.getResources().getString(ResourceIds2.catalogButtonLabel));
      pl.draribex.mobile.tv.utils.binding.TextBindingsKt.setTranslatedText(this.titleText, this.titleText.getResources().getString(ResourceIds2.catalogTitle));
    }
  }
}
