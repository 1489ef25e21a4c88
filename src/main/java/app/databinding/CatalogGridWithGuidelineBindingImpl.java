/*
 * Concrete binding for the guideline variant of the catalog grid. It maps the layout's views into
 * the typed base class and keeps a dirty flag, but binds no expressions, so a rebind only clears
 * that flag. The root ConstraintLayout is kept in a private field because the base class has no
 * field for it.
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

public class CatalogGridWithGuidelineBindingImpl extends CatalogGridWithGuidelineBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each child view, slots 1 to 7, is located by id; the root takes slot 0, which gives
    // mapBindings a count of 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.posterImage, 1);
    sViewsWithIds.put(ResourceIds.titleText, 2);
    sViewsWithIds.put(ResourceIds.gridView, 3);
    sViewsWithIds.put(ResourceIds.loadingBar, 4);
    sViewsWithIds.put(ResourceIds.contentGroup, 5);
    sViewsWithIds.put(ResourceIds.errorView, 6);
    sViewsWithIds.put(ResourceIds.gridGuideline, 7);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public CatalogGridWithGuidelineBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private CatalogGridWithGuidelineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, so slot 5 becomes the group and slot 7 the
    // guideline; no observed fields are registered.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Group) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (pl.galverex.androidtv.catalog.ui.AspectRatioImageView) bindings[1]
        , (pl.galverex.androidtv.catalog.ui.ErrorView) bindings[6]
        , (android.widget.ProgressBar) bindings[4]
        , (pl.galverex.androidtv.catalog.ui.NLineHorizontalGridView) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks a pending rebind until executeBindings clears it.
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
    // Nothing is observed, so no change ever requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
