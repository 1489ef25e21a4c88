/*
 * Typed binding for a catalog grid layout with a button, a title, a poster image, an error view, a
 * loading bar and a multi-row horizontal grid. Each view reaches callers as a final field, set
 * once by the subclass constructor after it passes the component, root and observed-field count to
 * the base binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import pl.galverex.androidtv.catalog.ui.AspectRatioImageView;
import pl.galverex.androidtv.catalog.ui.ErrorView;
import pl.galverex.androidtv.catalog.ui.NLineHorizontalGridView;

public abstract class CatalogGridBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AspectRatioImageView posterImage;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final NLineHorizontalGridView gridView;

  protected CatalogGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, TextView titleText, AspectRatioImageView posterImage,
      ErrorView errorView, ProgressBar loadingBar, NLineHorizontalGridView gridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.titleText = titleText;
    this.posterImage = posterImage;
    this.errorView = errorView;
    this.loadingBar = loadingBar;
    this.gridView = gridView;
  }
}
