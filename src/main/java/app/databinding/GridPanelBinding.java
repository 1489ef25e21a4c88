/*
 * View binding for a panel with a title and two custom horizontal grids inside a ConstraintLayout
 * root. inflate creates the view, and bind looks up each required child by id, failing with a
 * NullPointerException that names the first missing id. The root view serves as both rootView and
 * container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutIds;
import app.ids.ResourceIds;
import pl.galverex.androidtv.catalog.ui.NLineHorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GridPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final NLineHorizontalGridView leftGrid;

  @NonNull
  public final NLineHorizontalGridView rightGrid;

  @NonNull
  public final AppCompatTextView titleView;

  private GridPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull NLineHorizontalGridView leftGrid, @NonNull NLineHorizontalGridView rightGrid,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.container = container;
    this.leftGrid = leftGrid;
    this.rightGrid = rightGrid;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the new view rather than the
    // parent, so bind gets the panel root; attaching is done by hand afterwards.
    View root = inflater.inflate(LayoutIds.gridPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridPanelBinding bind(@NonNull View rootView) {
    // a missing view leaves the block with its id for the error message
    int id;
    missingId: {
      // Lookups run in the order left grid, right grid, title, so when several views are missing
      // the message names the first in that order.
      id = ResourceIds.leftGrid;
      NLineHorizontalGridView leftGrid = (NLineHorizontalGridView) ViewBindings.findChildViewById(rootView, id);
      if (leftGrid == null) {
        break missingId;
      }

      id = ResourceIds.rightGrid;
      NLineHorizontalGridView rightGrid = (NLineHorizontalGridView) ViewBindings.findChildViewById(rootView, id);
      if (rightGrid == null) {
        break missingId;
      }

      // The root view itself is the container, so the same object fills both rootView and
      // container below.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.gridPanelTitle;
      AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new GridPanelBinding(container, leftGrid, rightGrid, container,
          titleView);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
