/*
 * Typed holder for a layout with an image inside a card; it stores the two views a subclass
 * constructor passes in and declares no bound data.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardImageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;
  @NonNull
  public final MaterialCardView cardView;

  protected CardImageBinding(Object _bindingComponent, View _root,  int _localFieldCount
      , AppCompatImageView imageView
      , MaterialCardView cardView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.cardView = cardView;
  }
}
