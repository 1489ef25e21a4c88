/*
 * Base binding for the grid row layout, exposing its root ConstraintLayout and a horizontal grid
 * list, plus a BannerItem variable with a getter and an abstract setter. The static inflate
 * helpers pass the layout id to the data binding library. The library returns the concrete
 * subclass with both views filled in.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.catalog.models.BannerItem;
import pl.galverex.androidtv.catalog.LayoutIds;
import pl.galverex.androidtv.catalog.ui.NLineHorizontalGridView;

public abstract class GridRowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NLineHorizontalGridView list;

  protected BannerItem viewModel;

  /**
   * Takes root first and list second; a subclass must pass its slots in that order.
   */
  protected GridRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, NLineHorizontalGridView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.list = list;
  }

  public abstract void setViewModel(@Nullable BannerItem viewModel);

  @Nullable
  public BannerItem getViewModel() {
    // Null until setViewModel stores a value.
    return viewModel;
  }

  @NonNull
  public static GridRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // The default component is fetched but not used; null is forwarded instead.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static GridRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the returned binding's views are not yet part of root.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.gridRow, root, attachToRoot, component);
  }
}
