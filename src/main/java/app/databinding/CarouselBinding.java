/*
 * Abstract data-binding class for a carousel tile bound to a CarouselItem; its layout holds a
 * container, an image, a custom progress bar, and title and subtitle text views. The inflate
 * overloads pass the carousel layout id to ViewDataBinding.inflateInternal, and the concrete class
 * supplies setItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;
import pl.draribex.mobile.tv.ui.gui.core.CarouselProgressBar;
import ui.detail.CarouselItem;

abstract public class CarouselBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final CarouselProgressBar progressBar;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Readable through getItem, which returns null until setItem stores an item.
   */
  @Bindable
  protected CarouselItem mItem;

  /**
   * Views arrive in the order image, title, container, progress bar, subtitle, which differs from
   * the field order. Each is assigned by name, so a subclass must pass them in this parameter
   * order.
   */
  protected CarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image, AppCompatTextView titleView, RelativeLayout container,
      CarouselProgressBar progressBar, AppCompatTextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.titleView = titleView;
    this.container = container;
    this.progressBar = progressBar;
    this.subtitleView = subtitleView;
  }

  @NonNull
  public static CarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The fetched default component is discarded, and null is passed on.
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static CarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CarouselBinding>inflateInternal(inflater, LayoutIds.carousel, root, attachToRoot, component);
  }

  @Nullable
  public CarouselItem getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable CarouselItem item);
}
