/*
 * Binds the detail layout. A static table maps each child view id to a slot from 1 to 10, and
 * mapBindings fills an 11-slot array with slot 0 as the root. The private constructor casts each
 * slot and passes it to the base constructor in that constructor's parameter order. Afterwards
 * only a dirty flag is kept, since the layout binds no variables.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import pl.galverex.androidtv.catalog.ResourceIds;
import pl.galverex.androidtv.catalog.ui.ShimmerImageView;

public class DetailBindingImpl extends DetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers must match the indexes read in the private constructor. For example,
    // guidelineTop maps to 6, so its view lands in bindings[6] and is passed as the guidelineTop
    // argument.
    sViewsWithIds.put(ResourceIds.guidelineRight, 1);
    sViewsWithIds.put(ResourceIds.guidelineCenter, 2);
    sViewsWithIds.put(ResourceIds.guidelineLeft, 3);
    sViewsWithIds.put(ResourceIds.guidelineBottom, 4);
    sViewsWithIds.put(ResourceIds.guidelineInner, 5);
    sViewsWithIds.put(ResourceIds.guidelineTop, 6);
    sViewsWithIds.put(ResourceIds.subtitle, 7);
    sViewsWithIds.put(ResourceIds.title, 8);
    sViewsWithIds.put(ResourceIds.button, 9);
    sViewsWithIds.put(ResourceIds.poster, 10);
  }

  private long dirtyFlags = -1;
  public DetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 slots: the root at index 0 plus the ten ids in the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private DetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are read out of order to fit the base parameter list: 9 button, 10 poster, 0 root, 8
    // title, 7 subtitle, then guidelines 6, 4, 3, 1, 2 and 5 for top, bottom, left, right, center
    // and inner.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[9]
        , (ShimmerImageView) bindings[10]
        , (ConstraintLayout) bindings[0]
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[7]
        , (Guideline) bindings[6]
        , (Guideline) bindings[4]
        , (Guideline) bindings[3]
        , (Guideline) bindings[1]
        , (Guideline) bindings[2]
        , (Guideline) bindings[5]
        );
    // root is slot 0, so this clears the layout tag on the root view before setRootTag stores this
    // binding there.
    this.root.setTag(null);
    setRootTag(root);
    // Sets the dirty bit and schedules the first executeBindings.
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
    // No fields are observed, which matches the local field count of 0.
    return false;
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the flag; the views are not changed here.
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
