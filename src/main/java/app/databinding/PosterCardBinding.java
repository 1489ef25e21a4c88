/*
 * Abstract binding for a poster card showing a DetailEpisodeUiModel. It holds the card, image,
 * progress bar and title and subtitle texts. The static inflate methods inflate
 * LayoutIds.posterCardLayout and cast the result to this type, and subclasses receive the model
 * through setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import ui.detail.DetailEpisodeUiModel;
import app.ids.LayoutIds;
import pl.galverex.androidtv.catalog.ui.AspectRatioImageView;

public abstract class PosterCardBinding
  extends ViewDataBinding
{
  public final MaterialCardView card;
  public final AspectRatioImageView image;
  public final ProgressBar progressBar;
  public final AppCompatTextView subtitleText;
  public final AppCompatTextView titleText;
  /**
   * Set only through a subclass's setViewModel.
   */
  protected DetailEpisodeUiModel viewModel;
  
  protected PosterCardBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar, MaterialCardView card, AppCompatTextView titleText, AppCompatTextView subtitleText, AspectRatioImageView image)
  {
    super(bindingComponent, root, localFieldCount);
    this.progressBar = progressBar;
    this.card = card;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.image = image;
  }
  
  public static PosterCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null binding component.
    return inflate(inflater, parent, attachToParent, null);
  }
  
  public static PosterCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent)
  {
    // The cast throws ClassCastException if the binding registered for this layout is not a
    // PosterCardBinding.
    return (PosterCardBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.posterCardLayout, parent, attachToParent, bindingComponent);
  }
  
  public abstract void setViewModel(DetailEpisodeUiModel viewModel);
}
