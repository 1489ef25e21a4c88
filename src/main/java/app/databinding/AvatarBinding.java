/*
 * Holds the one circular avatar view of its layout as a final field, set once by a concrete
 * subclass through the protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import pl.draribex.mobile.tv.ui.profile.avatar.CircleAvatarView;

public abstract class AvatarBinding extends ViewDataBinding {
  @NonNull
  public final CircleAvatarView avatarView;

  protected AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleAvatarView avatarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
  }
}
