/*
 * Holds final references to the views of the catalog page: an error view, a frame, a divider, the
 * catalog grid, a progress bar, two guidelines and the root ConstraintLayout. It declares no
 * inflate methods and no bindable variables. CatalogPageBindingImpl fills the fields from the
 * mapped view tree, and the constructor only stores them.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import pl.galverex.androidtv.catalog.ui.ErrorView;
import pl.galverex.androidtv.catalog.ui.list.CatalogGridView;

public abstract class CatalogPageBinding extends ViewDataBinding {
  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final View divider;

  @NonNull
  public final CatalogGridView grid;

  /**
   * Guidelines serve as positioning references inside the ConstraintLayout and are not drawn.
   */
  @NonNull
  public final Guideline topGuide;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final ConstraintLayout root;

  protected CatalogPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ErrorView errorView, FrameLayout frame, View divider, CatalogGridView grid,
      Guideline topGuide, ProgressBar progress, Guideline bottomGuide, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorView = errorView;
    this.frame = frame;
    this.divider = divider;
    this.grid = grid;
    this.topGuide = topGuide;
    this.progress = progress;
    this.bottomGuide = bottomGuide;
    this.root = root;
  }
}
