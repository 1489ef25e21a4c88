/*
 * Maps the titled grid layout into three slots: root at 0, section_title at 1 and section_grid at
 * 2. The constructor casts them in the base class's order (root, grid, title), clears the root tag
 * and triggers a first rebind. The binding has no expressions, so the dirty flags only track a
 * pending full invalidation.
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

import app.catalog.models.BannerTextItem;
import pl.galverex.androidtv.catalog.ResourceIds;
import pl.galverex.androidtv.catalog.ui.NLineHorizontalGridView;

public class GridTitleBindingImpl2 extends GridTitleBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // section_title is slot 1 and reaches the constructor as the title argument; section_grid is
    // slot 2 and becomes gridView.
    sViewsWithIds.put(ResourceIds.section_title, 1);
    sViewsWithIds.put(ResourceIds.section_grid, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public GridTitleBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private GridTitleBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        ,(ConstraintLayout) bindings[0]
        ,(NLineHorizontalGridView) bindings[2]
        ,(AppCompatTextView) bindings[1]
        );
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x2L;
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
    return false;
  }

  @Override
  public void setSection(@Nullable BannerTextItem Section) {
    // Keeps the reference for getSection. No dirty bit is set and no rebind is requested.
    this.mSection = Section;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to bind, so clearing the flags is all it takes for hasPendingBindings to
    // report false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
