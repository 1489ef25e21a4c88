/*
 * Exposes the views of the card_layout layout as final fields: root, middle and footer containers,
 * plus the nested media and supporting-text bindings. CardLayoutBindingImpl supplies these from
 * the mapped view tree, and the two inflate methods create an instance from the layout resource.
 * The three containers share one type, so a swapped constructor argument would still compile but
 * would point a field at the wrong container.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.galverex.androidtv.catalog.LayoutIds;

public abstract class CardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CardBadgeBinding cardMedia;

  @NonNull
  public final ConstraintLayout middle;

  @NonNull
  public final CardSupportingTextBinding cardSupportingText;

  @NonNull
  public final ConstraintLayout footer;

  protected CardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, CardBadgeBinding cardMedia, ConstraintLayout middle,
      CardSupportingTextBinding cardSupportingText, ConstraintLayout footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.cardMedia = cardMedia;
    this.middle = middle;
    this.cardSupportingText = cardSupportingText;
    this.footer = footer;
  }

  @NonNull
  public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates LayoutIds.card_layout. With attachToRoot false, root only supplies layout params,
    // as with LayoutInflater.
    return ViewDataBinding.<CardLayoutBinding>inflateInternal(inflater, LayoutIds.card_layout, root, attachToRoot, component);
  }
}
