/*
 * The binding cycle runs as data binding expects, with invalidateAll marking the binding dirty and
 * requesting a rebind and executeBindings clearing the mark, but executeBindings writes nothing,
 * so hasPendingBindings turns false after one pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.catalog.models.CatalogItemUiModel2;
import pl.galverex.androidtv.catalog.R;
import pl.galverex.androidtv.catalog.ui.BadgeView;

/**
 * Maps the circle_catalog_item views by id; the presenter fills them itself, so the view model is
 * only stored.
 */
public class CircleCatalogItemBindingImpl extends CircleCatalogItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.circle_catalog_card, 1);
    sViewsWithIds.put(R.id.circle_catalog_image, 2);
    sViewsWithIds.put(R.id.circle_catalog_badge, 3);
    sViewsWithIds.put(R.id.circle_catalog_progress, 4);
    sViewsWithIds.put(R.id.circle_catalog_info, 5);
    sViewsWithIds.put(R.id.circle_catalog_title, 6);
  }

  /**
   * Starts with every bit set, so the binding reads as pending even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public CircleCatalogItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the array size: the root plus the six mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private CircleCatalogItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialCardView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (BadgeView) bindings[3]
        , (ProgressBar) bindings[4]
        , (ConstraintLayout) bindings[5]
        , (AppCompatTextView) bindings[6]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tags the root with this binding so it can be found again from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Flag reads and writes share this object's lock with hasPendingBindings and
      // executeBindings.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so no change ever marks the binding dirty.
    return false;
  }

  @Override
  public void setViewModel(@Nullable CatalogItemUiModel2 viewModel) {
    // Only stored: no rebind is requested, and the views are not touched.
    this.mViewModel = viewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
