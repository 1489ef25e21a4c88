/*
 * Abstract holder of the two layouts and the item. The subclass maps the views and passes them in,
 * and its setItem decides what storing an item does.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.catalog.models.MoreItemUiModel;

/**
 * Binding for the "more" tile of a catalog row: a top layout sized by the row's aspect ratio and the
 * clickable bottom layout, with the MoreItemUiModel that a subclass stores in setItem.
 */
public abstract class DualLayoutBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Written only by the subclass's setItem. getItem returns it as is, which is null until it is
   * set.
   */
  protected MoreItemUiModel mItem;

  /**
   * Both layouts are stored as given, and the subclass casts them from its mapped slots.
   */
  protected DualLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout topLayout, ConstraintLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
  }

  public abstract void setItem(@Nullable MoreItemUiModel item);

  @Nullable
  public MoreItemUiModel getItem() {
    return mItem;
  }
}
