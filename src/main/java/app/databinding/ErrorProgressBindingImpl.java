/*
 * Binds the error/progress layout. The only bound value is the text view's label, read from a
 * string resource and set through TextBindingsKt.setTranslatedTextView. No variables or
 * observables exist, so the single dirty bit is set only by invalidateAll, and each rebind after
 * it rewrites the label.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.ids.ResourceIds;
import app.ids.ResourceIds2;
import pl.draribex.mobile.tv.ui.gui.error.ErrorView;
import pl.draribex.mobile.tv.utils.binding.TextBindingsKt;

public class ErrorProgressBindingImpl extends ErrorProgressBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 2–4 come from view ids; slot 0 (the root) and slot 1 (the text) are found through
    // their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.list, 2);
    sViewsWithIds.put(ResourceIds.progress, 3);
    sViewsWithIds.put(ResourceIds.errorView, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ErrorProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root, the text and the three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ErrorProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0: nothing is observed, so onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        , (ErrorView) bindings[4]
        , (CircularProgressIndicator) bindings[3]
        , (RecyclerView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.text.setTag(null);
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
   * Accepts no variables; the arguments are ignored and true is returned.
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0x1 is set only by invalidateAll, for example after construction, so the label is
    // fetched from resources on that rebind only.
    if ((dirtyFlags & 0x1L) != 0) {
      TextBindingsKt.setTranslatedTextView(this.text, text.getResources().getString(ResourceIds2.errorProgressText));
    }
  }
}
