/*
 * Exposes a grid row layout, a NLineHorizontalGridView inside a ConstraintLayout container, plus a
 * bindable CardState item. The inflate methods build it from LayoutIds.grid_row, and
 * GridBindingImpl supplies setItem. getItem returns whatever was last passed to setItem, or null
 * before any call.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.card.oneline.CardState;
import pl.galverex.androidtv.catalog.LayoutIds;
import pl.galverex.androidtv.catalog.ui.NLineHorizontalGridView;

public abstract class GridBinding extends ViewDataBinding {
  @NonNull
  public final NLineHorizontalGridView gridView;

  @NonNull
  public final ConstraintLayout container;

  @Bindable
  protected CardState mItem;

  protected GridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NLineHorizontalGridView gridView, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
    this.container = container;
  }

  public abstract void setItem(@Nullable CardState item);

  @Nullable
  public CardState getItem() {
    return mItem;
  }

  @NonNull
  public static GridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is passed through as the binding component, and null is accepted.
    return ViewDataBinding.<GridBinding>inflateInternal(inflater, LayoutIds.grid_row, root, attachToRoot, component);
  }
}
