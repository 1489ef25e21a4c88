/*
 * Concrete binding of the logo section. The constructor maps four slots, passes them to
 * GridImageBaseBinding, clears the root's tag, tags the root with this binding and schedules one
 * rebind. setViewModel only stores the model and executeBindings only clears the flag, so this
 * class never writes the model into any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.catalog3.GridImageViewModel;
import pl.galverex.androidtv.catalog.R;
import pl.galverex.androidtv.catalog.ui.NLineHorizontalGridView;

/**
 * Binds two_line_with_logo_catalog_section: slot 0 is the root, 1 the title, 2 the logo and 3 the
 * grid. The presenter fills them itself, so the view model is only kept; 0x2 is a full invalidate.
 */
public class GridImageBinding extends GridImageBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.two_line_with_logo_title, 1);
    sViewsWithIds.put(R.id.two_line_with_logo_image, 2);
    // Maps the title, logo image and grid ids to slots 1, 2 and 3; slot 0 is the root.
    sViewsWithIds.put(R.id.two_line_with_logo_list, 3);
  }

  private long dirtyFlags = -1;

  public GridImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: the root plus the three mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private GridImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (AppCompatTextView) bindings[1]
        , (ImageView) bindings[2]
        , (NLineHorizontalGridView) bindings[3]
        );
    // twoLineWithLogoRoot is slot 0, as stored by the base class.
    this.twoLineWithLogoRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is the only bit in use; 0x1 is never set, because setViewModel leaves the flags
        // alone.
        dirtyFlags = 0x2L;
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
  public void setViewModel(@Nullable GridImageViewModel viewModel) {
    // No dirty bit is set and no rebind is requested, so a new model leaves hasPendingBindings
    // unchanged.
    this.viewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole bind.
      this.dirtyFlags = 0;
    }
  }
}
