/*
 * Typed binding for a carousel item layout. It exposes the layout's eight views as final fields
 * and offers static inflate methods that inflate the layout through the data binding runtime and
 * cast the result to this type. A concrete subclass supplies the views to the constructor, so each
 * field is set once there and never reassigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;
import pl.draribex.mobile.tv.ui.gui.core.CarouselProgressBar;
import pl.draribex.mobile.tv.ui.gui.view.ShimmerImageView;

public abstract class CarouselItemBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final ShimmerImageView shimmerImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final CarouselProgressBar progressBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView channelLockImageView;

  /**
   * Passes the component, root and observed-field count to the base binding, then stores each view
   * in the field for the same role.
   */
  protected CarouselItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat container, AppCompatImageView thumbnail, ShimmerImageView shimmerImage,
      AppCompatTextView titleText, AppCompatTextView subtitleText, CarouselProgressBar progressBar,
      ConstraintLayout contentLayout, AppCompatImageView channelLockImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.thumbnail = thumbnail;
    this.shimmerImage = shimmerImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.channelLockImageView = channelLockImageView;
  }

  @NonNull
  public static CarouselItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component, so both overloads share one inflation path.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static CarouselItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the binding created for LayoutIds.carouselItem is not
    // a CarouselItemBinding2; attachToRoot keeps its usual LayoutInflater meaning.
    return ((CarouselItemBinding2)ViewDataBinding.inflateInternal(inflater, LayoutIds.carouselItem, root, attachToRoot, component));
  }
}
