/*
 * Base binding for the grid header layout: a horizontal grid list, a content ConstraintLayout and
 * a title text view, plus a OneLineCard variable with a public getter and an abstract setter.
 * Callers inflate through the static helpers, which pass the layout id to the data binding
 * library. They then set the card and can read it back through getViewModel.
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

import app.card.oneline.OneLineCard;
import pl.galverex.androidtv.catalog.LayoutIds;
import pl.galverex.androidtv.catalog.ui.NLineHorizontalGridView;

public abstract class GridHeaderBinding extends ViewDataBinding {
  @NonNull
  public final NLineHorizontalGridView list;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatTextView title;

  protected OneLineCard viewModel;

  /**
   * The order is list, content, title; a subclass must pass its slots in this order.
   */
  protected GridHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NLineHorizontalGridView list, ConstraintLayout content, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.content = content;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable OneLineCard viewModel);

  @Nullable
  public OneLineCard getViewModel() {
    // Returns whatever the last setViewModel stored, or null before any call.
    return viewModel;
  }

  @NonNull
  public static GridHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // The default component is fetched but not used; null is forwarded instead.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static GridHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.gridHeader, root, attachToRoot, component);
  }
}
