/*
 * Abstract base for navigation screens with a loading view. It holds the background, container,
 * divider, logo and menu views, plus two nullable Boolean values, enabled and focused, that
 * subclasses read when binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import pl.draribex.mobile.tv.ui.gui.core.menu.MenuNavigationView;
import pl.draribex.mobile.tv.ui.gui.view.LoadingView;

public abstract class NavigationLoadingBinding
  extends ViewDataBinding
{
  public final View background;
  public final FrameLayout container;
  public final View divider;
  /**
   * May be null; subclasses unbox it with safeUnbox, which treats null as false.
   */
  protected Boolean enabled;
  /**
   * May be null; like enabled, it is unboxed with null read as false.
   */
  protected Boolean focused;
  public final LoadingView loadingView;
  public final ImageView logo;
  public final MenuNavigationView menuView;
  
  protected NavigationLoadingBinding(Object bindingComponent, View root, int localFieldCount, View background, FrameLayout container, LoadingView loadingView, View divider, MenuNavigationView menuView, ImageView logo)
  {
    super(bindingComponent, root, localFieldCount);
    this.background = background;
    this.container = container;
    this.loadingView = loadingView;
    this.divider = divider;
    this.menuView = menuView;
    this.logo = logo;
  }
}
