/*
 * Concrete binding for a layout with a text view and two MaterialButtons under a ConstraintLayout
 * root. All three views are located by id and none receives a bound value, so executeBindings only
 * clears the dirty flag; there are no variables or observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ids.ResourceIds;

public class TwoButtonsBindingImpl extends ButtonPairBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1–3 come from view ids; slot 0 is the root, found through its tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.pairText, 1);
    sViewsWithIds.put(ResourceIds.firstButton, 2);
    sViewsWithIds.put(ResourceIds.secondButton, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * All ones until the constructor's invalidateAll sets 0x1, so hasPendingBindings is true from
   * the start.
   */
  private long mDirtyFlags = -1L;

  public TwoButtonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private TwoButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passed in the parent's order: the first button (slot 2), the second button (slot 3), then
    // the text (slot 1).
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[2]
        , (MaterialButton) bindings[3]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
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

  /**
   * No variables: the arguments are ignored and true is returned.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
