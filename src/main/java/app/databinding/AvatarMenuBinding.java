/*
 * Declares the view holder for the avatar menu layout, keeping references to the avatar, root
 * layout and title text plus a ProfileMenuItemUiModel that the subclass sets. The static inflate
 * methods inflate LayoutIds.avatarMenu through inflateInternal and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;
import pl.draribex.mobile.tv.ui.gui.core.menu.ProfileMenuItemUiModel;
import pl.draribex.mobile.tv.ui.profile.avatar.CircleAvatarView;

public abstract class AvatarMenuBinding extends ViewDataBinding {
   public final CircleAvatarView avatar;
   public final ConstraintLayout rootLayout;
   /**
    * Written only by the subclass's setMenu; getMenu returns it as stored, null until set.
    */
   protected ProfileMenuItemUiModel menu;
   public final AppCompatTextView titleText;

   protected AvatarMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleAvatarView avatar, ConstraintLayout rootLayout, AppCompatTextView titleText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.avatar = avatar;
      this.rootLayout = rootLayout;
      this.titleText = titleText;
   }

   public abstract void setMenu(ProfileMenuItemUiModel var1);

   public ProfileMenuItemUiModel getMenu() {
      return this.menu;
   }

   public static AvatarMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      DataBindingUtil.getDefaultComponent();
      return inflate(inflater, root, attachToRoot, null);
   }

   public static AvatarMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      // The cast fails with ClassCastException if the binding generated for this layout is not an
      // AvatarMenuBinding.
      return (AvatarMenuBinding)inflateInternal(inflater, LayoutIds.avatarMenu, root, attachToRoot, component);
   }
}
