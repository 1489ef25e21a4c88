/*
 * Abstract binding base that holds non-null references to an avatar, its ConstraintLayout
 * container, a badge image, an icon image and a text label; subclasses pass these views in once,
 * and they stay public and final afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import pl.draribex.mobile.tv.ui.profile.avatar.CircleAvatarView;

public abstract class AvatarBindingBase extends ViewDataBinding {
  @NonNull
  public final CircleAvatarView avatar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /**
   * Hands the component, root and observable-field count to ViewDataBinding, then stores each view
   * exactly as the subclass passed it.
   */
  protected AvatarBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CircleAvatarView avatar, ConstraintLayout container, ImageView badge, ImageView icon,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.container = container;
    this.badge = badge;
    this.icon = icon;
    this.label = label;
  }
}
