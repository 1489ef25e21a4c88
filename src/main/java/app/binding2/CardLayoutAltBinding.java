/*
 * Holds typed references to the views of the card_layout_alt layout: three ConstraintLayouts and
 * two nested bindings, one for the media badge and one for the supporting text. The static inflate
 * methods build an instance from that layout through the data binding library, which picks the
 * concrete subclass. The constructor only stores the references it is given.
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

public abstract class CardLayoutAltBinding extends ViewDataBinding {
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

  protected CardLayoutAltBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static CardLayoutAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardLayoutAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardLayoutAltBinding>inflateInternal(inflater, LayoutIds.card_layout_alt, root, attachToRoot, component);
  }
}
