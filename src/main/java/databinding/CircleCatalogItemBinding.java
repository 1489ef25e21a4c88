/*
 * Declares the data-binding shape of a circle tile: the six views it exposes as final fields and a
 * bindable view-model slot. The concrete subclass supplies setViewModel and the binding cycle;
 * this base only stores the views passed to its constructor and returns the stored model.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.catalog.models.CatalogItemUiModel2;
import pl.galverex.androidtv.catalog.ui.BadgeView;

/**
 * Binding for the circle_catalog_item layout: a circle tile's card, image, badge, progress, the
 * focusable info area and the title, plus the catalog item shown.
 */
public abstract class CircleCatalogItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final BadgeView badgeTextView;

  @NonNull
  public final ProgressBar sectionMainProgressBar;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Written by subclasses through setViewModel; null until one is set.
   */
  @Bindable
  protected CatalogItemUiModel2 mViewModel;

  /**
   * Views arrive already resolved and cast by the subclass; _localFieldCount tells ViewDataBinding
   * how many observable fields it tracks.
   */
  protected CircleCatalogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, AppCompatImageView image, BadgeView badgeTextView,
      ProgressBar sectionMainProgressBar, ConstraintLayout infoLayout, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.badgeTextView = badgeTextView;
    this.sectionMainProgressBar = sectionMainProgressBar;
    this.infoLayout = infoLayout;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable CatalogItemUiModel2 viewModel);

  /**
   * Returns whatever was last set, or null.
   */
  @Nullable
  public CatalogItemUiModel2 getViewModel() {
    return mViewModel;
  }
}
