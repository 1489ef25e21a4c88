/*
 * Maps the catalog page's views into eight slots and hands them to CatalogPageBinding. Slot 0 is
 * the root, and slots 1 to 7 are found by view id through sViewsWithIds. The page binds no
 * expressions, so the dirty flag only records that a full invalidation is pending, and
 * executeBindings just clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.galverex.androidtv.catalog.ResourceIds;
import pl.galverex.androidtv.catalog.ui.ErrorView;
import pl.galverex.androidtv.catalog.ui.list.CatalogGridView;

public class CatalogPageBindingImpl extends CatalogPageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The view with id divider fills slot 1, which the constructor passes in as divider.
    sViewsWithIds.put(ResourceIds.divider, 1);
    // These slot numbers must match the indexes the constructor casts. For example, slot 2 is cast
    // to FrameLayout and passed as frame, so a mismatch either throws ClassCastException or wires
    // the wrong view.
    sViewsWithIds.put(ResourceIds.frame, 2);
    sViewsWithIds.put(ResourceIds.grid, 3);
    sViewsWithIds.put(ResourceIds.progress, 4);
    sViewsWithIds.put(ResourceIds.bottom_guide, 5);
    sViewsWithIds.put(ResourceIds.top_guide, 6);
    sViewsWithIds.put(ResourceIds.error_view, 7);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CatalogPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight is the slot count: the root plus the seven id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private CatalogPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        ,(ErrorView) bindings[7]
        ,(FrameLayout) bindings[2]
        ,(View) bindings[1]
        ,(CatalogGridView) bindings[3]
        ,(Guideline) bindings[6]
        ,(ProgressBar) bindings[4]
        ,(Guideline) bindings[5]
        ,(ConstraintLayout) bindings[0]
        );
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so there are no observed objects and no change is ever accepted.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
