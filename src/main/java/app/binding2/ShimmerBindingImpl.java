/*
 * Maps the shimmer layout into four slots, with the container root at 0 and the loading, content
 * and content_frame ids at 1 to 3, then passes them to ShimmerBinding. No expressions are bound,
 * so mDirtyFlags only holds the full-invalidation bit until executeBindings clears it.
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

import com.facebook.shimmer.ShimmerFrameLayout;

import pl.galverex.androidtv.catalog.ResourceIds;

public class ShimmerBindingImpl extends ShimmerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ResourceIds.loading, 1);
    sViewsWithIds.put(ResourceIds.content, 2);
    // The id content_frame fills slot 3, which the constructor passes as frame.
    sViewsWithIds.put(ResourceIds.content_frame, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ShimmerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ShimmerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    // The base order is loading, content, container, frame, so slot 0 (the root) arrives third, as
    // container.
    super(bindingComponent, root, 0
        ,(ShimmerFrameLayout) bindings[1]
        ,(ConstraintLayout) bindings[2]
        ,(ConstraintLayout) bindings[0]
        ,(FrameLayout) bindings[3]
        );
    // The root is the container. Its tag is cleared before setRootTag records this binding on the
    // same root view.
    this.container.setTag(null);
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
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
