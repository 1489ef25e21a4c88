/*
 * Binds the frame content layout. mapBindings fills two slots: the content ConstraintLayout at 0
 * and the frame view at 1 through its id. The constructor hands both views to the base class. The
 * view model setter only stores the model, and the dirty-flag methods track a pending rebind
 * without applying anything to the views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.catalog.models.MoreItemUiModel;
import pl.galverex.androidtv.catalog.ResourceIds;

public class FrameContentBindingImpl extends FrameContentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The frame id goes to slot 1; content, as the root, takes slot 0.
    sViewsWithIds.put(ResourceIds.frame, 1);
  }

  private long dirtyFlags = -1;
  public FrameContentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: content at 0 and frame at 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FrameContentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (ConstraintLayout) bindings[0]
        );
    // content comes from slot 0, the root slot, so this clears the root's layout tag before
    // setRootTag attaches this binding.
    this.content.setTag(null);
    setRootTag(root);
    invalidateAll();
  }


  @Override
  public void invalidateAll() {
    // Uses bit 0x2; no code shown sets 0x1, and hasPendingBindings treats any nonzero value the
    // same way.
    synchronized(this) {
        // Invalidate render flags.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int mask) {
    // Always false, so a change inside the model never triggers a rebind.
    return false;
  }
  @Override
  public void setViewModel(@Nullable MoreItemUiModel viewModel) {
    // Only stores the model: no dirty bit is set and requestRebind is not called, so this call
    // alone does not refresh the views.
    this.viewModel = viewModel;
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears all bits; nothing from viewModel is written to the views.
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
