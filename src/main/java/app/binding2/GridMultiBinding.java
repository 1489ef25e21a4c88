/*
 * Base binding for a layout with two horizontal grids, a title text view and a root
 * ConstraintLayout, plus a CardState variable. The static inflate helpers obtain the concrete
 * binding from the data binding library. Callers then pass the state to setViewModel and can read
 * it back with getViewModel.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.card.oneline.CardState;
import pl.galverex.androidtv.catalog.LayoutIds;
import pl.galverex.androidtv.catalog.ui.NLineHorizontalGridView;

public abstract class GridMultiBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NLineHorizontalGridView list;

  @NonNull
  public final NLineHorizontalGridView secondList;

  @NonNull
  public final AppCompatTextView title;

  protected CardState viewModel;

  /**
   * The two lists share a type, so their positions here decide which view becomes list and which
   * becomes secondList.
   */
  protected GridMultiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, NLineHorizontalGridView list, NLineHorizontalGridView secondList,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.list = list;
    this.secondList = secondList;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable CardState viewModel);

  @Nullable
  public CardState getViewModel() {
    // Holds the last value given to setViewModel, or null if none was given.
    return viewModel;
  }

  @NonNull
  public static GridMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // The default component is fetched but not used; null is forwarded instead.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static GridMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root as a child.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.gridMulti, root, attachToRoot, component);
  }
}
