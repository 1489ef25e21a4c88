/*
 * Abstract data-binding class for a menu row with an icon, a title and a ConstraintLayout root,
 * bound to a menu item model. The inflate overloads pass the menu-item layout id to
 * ViewDataBinding.inflateInternal. The concrete class implements setItem, and getItem returns the
 * last stored model or null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;
import pl.draribex.mobile.tv.ui.gui.core.menu.MenuItemUiModel;

abstract public class MenuItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconView;

  /**
   * Public field for the layout's root ConstraintLayout, distinct from ViewDataBinding.getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Written by the concrete setItem, and read by getItem and by the concrete executeBindings.
   */
  @Bindable
  protected MenuItemUiModel mItem;

  protected MenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, ConstraintLayout root, AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.root = root;
    this.titleView = titleView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is discarded here; the other overload receives null.
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MenuItemBinding>inflateInternal(inflater, LayoutIds.menuItem, root, attachToRoot, component);
  }

  public abstract void setItem(@Nullable MenuItemUiModel item);

  public MenuItemUiModel getItem() {
    return mItem;
  }
}
