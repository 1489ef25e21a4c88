/*
 * Typed binding for a catalog grid layout that has a constraint Group and a Guideline but no
 * button, along with a title, poster, error view, loading bar and multi-row horizontal grid. Each
 * view is a final field, set once by the subclass constructor after the component, root and
 * observed-field count go to the base binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import pl.galverex.androidtv.catalog.ui.AspectRatioImageView;
import pl.galverex.androidtv.catalog.ui.ErrorView;
import pl.galverex.androidtv.catalog.ui.NLineHorizontalGridView;

public abstract class CatalogGridWithGuidelineBinding extends ViewDataBinding {
  @NonNull
  public final Group group;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AspectRatioImageView posterImage;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final NLineHorizontalGridView gridView;

  protected CatalogGridWithGuidelineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group group, TextView titleText, Guideline guideline,
      AspectRatioImageView posterImage, ErrorView errorView, ProgressBar loadingBar,
      NLineHorizontalGridView gridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.group = group;
    this.titleText = titleText;
    this.guideline = guideline;
    this.posterImage = posterImage;
    this.errorView = errorView;
    this.loadingBar = loadingBar;
    this.gridView = gridView;
  }
}
