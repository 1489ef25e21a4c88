/*
 * Binds the label spacer layout. The id table assigns slot 1 to the spacer, 2 to the divider and 3
 * to the label, and mapBindings puts the root FrameLayout at slot 0. The constructor passes the
 * three child views to the base class and keeps the root privately. With no variables, the dirty
 * flag only tracks whether a rebind is pending.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.galverex.androidtv.catalog.ResourceIds;

public class LabelSpacerBindingImpl extends LabelSpacerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The slot order differs from the field order; the constructor reads label from 3, spacer from
    // 1 and divider from 2.
    sViewsWithIds.put(ResourceIds.spacer, 1);
    sViewsWithIds.put(ResourceIds.divider, 2);
    sViewsWithIds.put(ResourceIds.label, 3);
  }

  // views
  @NonNull
  private final FrameLayout root;

  /**
   * Starts with every bit set, so the binding counts as pending until invalidateAll narrows it to
   * 0x1.
   */
  private long dirtyFlags = -1;
  public LabelSpacerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root FrameLayout plus the three ids in the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LabelSpacerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (Space) bindings[1]
        , (View) bindings[2]
        );
    // The root is not a base-class field, so it is taken from slot 0 here.
    this.root = (FrameLayout) bindings[0];
    // Clears the root's layout tag before setRootTag attaches this binding.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }


  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Invalidate render flags.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int mask) {
    // Always false; nothing is observed.
    return false;
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flag; the label, spacer and divider are not changed.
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
