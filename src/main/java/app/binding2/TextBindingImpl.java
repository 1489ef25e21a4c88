/*
 * Binds one string to a text view: setText stores the value, marks it dirty and schedules a
 * rebind, and executeBindings later writes it to textView. Bit 0x1 means the text changed and 0x2
 * means a full invalidation. The constructor triggers a full invalidation, so the first pass
 * always writes the text, which is null if none was set.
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

import androidx.databinding.adapters.TextViewBindingAdapter;
import pl.galverex.androidtv.catalog.BindingIds;
import pl.galverex.androidtv.catalog.ResourceIds;

public class TextBindingImpl extends TextBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only anchor is mapped by id. textView in slot 1 has no entry here, so mapBindings locates it
    // through its binding tag.
    sViewsWithIds.put(ResourceIds.anchor, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * The slot 0 root, kept privately because the base class exposes no field for it.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  public TextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private TextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        ,(AppCompatTextView) bindings[1]
        ,(View) bindings[2]
    );
    this.textView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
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
  public void setText(@Nullable String text) {
    this.text = text;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells property-change callbacks registered on this binding that text changed.
    notifyPropertyChanged(BindingIds.text);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    java.lang.String text = this.text;

    // The 0x3 mask writes the text on either a text change or a full invalidation. For example,
    // flags of 0x1 after setText give 0x1 & 0x3 = 0x1, which is non-zero, so the view is updated.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.textView, text);
    }
  }
}
