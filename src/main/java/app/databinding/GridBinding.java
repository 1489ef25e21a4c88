/*
 * Abstract binding for the grid layout, whose only exposed view is a CoreHorizontalGridView. The
 * static inflate methods inflate LayoutIds.grid through ViewDataBinding.inflateInternal; the
 * three-argument form discards DataBindingUtil's default component and passes null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;
import pl.galverex.androidtv.catalog.ui.core.CoreHorizontalGridView;

public abstract class GridBinding extends ViewDataBinding {
  @NonNull
  public final CoreHorizontalGridView grid;

  protected GridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoreHorizontalGridView grid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.grid = grid;
  }

  @NonNull
  public static GridBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(layoutInflater, viewGroup, attachToRoot, null);
  }

  @NonNull
  public static GridBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
      boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated grid is added to viewGroup; viewGroup still
    // supplies the layout parameters.
    return ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.grid, viewGroup, attachToRoot, component);
  }
}
