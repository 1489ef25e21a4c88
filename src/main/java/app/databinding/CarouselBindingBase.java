/*
 * Abstract binding base for a carousel tile. It keeps the image, its RelativeLayout container, a
 * progress bar and a title as public final views, plus the item that subclasses read when they
 * bind.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import pl.draribex.mobile.tv.ui.gui.core.CarouselProgressBar;
import ui.detail.CarouselItem;
import pl.galverex.androidtv.catalog.ui.AspectRatioImageView;

public abstract class CarouselBindingBase extends ViewDataBinding {
  @NonNull
  public final AspectRatioImageView image;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CarouselProgressBar progressBar;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The constructor does not set this, so it starts null; with a null item CarouselItemBinding3
   * binds a null image link, zero progress and a null title.
   */
  protected CarouselItem item;

  protected CarouselBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AspectRatioImageView image, RelativeLayout container, CarouselProgressBar progressBar,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
    this.progressBar = progressBar;
    this.title = title;
  }
}
