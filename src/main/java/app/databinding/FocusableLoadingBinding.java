/*
 * Binds the nullable Boolean fields focused and enabled, inherited from NavigationLoadingBinding,
 * to a navigation screen layout. focused controls whether the background view can take focus, and
 * enabled controls the loading view's visibility. invalidateAll sets bit 0x4, which both update
 * masks include, so a full pass applies both values. Each pass reads and clears the flags under
 * the lock first.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ResourceIds;
import pl.draribex.mobile.tv.ui.gui.core.menu.MenuNavigationView;
import pl.draribex.mobile.tv.ui.gui.view.LoadingView;
import pl.draribex.mobile.tv.utils.binding.ViewBindingsKt;

public class FocusableLoadingBinding
  extends NavigationLoadingBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  
  private long dirtyFlags;
  
  static
  {
    SparseIntArray viewIds = new SparseIntArray();
    sViewsWithIds = viewIds;
    viewIds.put(ResourceIds.menuNavigation, 3);
    sViewsWithIds.put(ResourceIds.menuDivider, 4);
    sViewsWithIds.put(ResourceIds.logo, 5);
  }
  
  public FocusableLoadingBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  
  private FocusableLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slots 3 to 5 come from sViewsWithIds; slots 0 to 2 are tagged views, with the root
    // container at 0.
    super(bindingComponent, root, 0, (View)bindings[2], (FrameLayout)bindings[0], (LoadingView)bindings[1], (View)bindings[4], (MenuNavigationView)bindings[3], (ImageView)bindings[5]);
    this.dirtyFlags = -1L;
    this.background.setTag(null);
    this.container.setTag(null);
    this.loadingView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 0x4 is shared by both masks; bit 0x1 belongs to the focused value only and bit 0x2 to
      // the enabled value only.
      this.dirtyFlags = 4L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    long dirty;
    synchronized (this)
    {
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // Both are read once, so one pass applies a consistent pair of values.
    Boolean focusedValue = this.focused;
    Boolean enabledValue = this.enabled;
    long focusedChanged = 0x5 & dirty;
    boolean showLoading = false;
    boolean focusable;
    if (focusedChanged != 0L) {
      // safeUnbox turns null into false, so a focused value that was never set makes the
      // background non-focusable.
      focusable = ViewDataBinding.safeUnbox(focusedValue);
    } else {
      focusable = false;
    }
    // For example, dirty 0x4 gives 0x4 under both mask 0x5 and mask 0x6, so both views update.
    long enabledChanged = dirty & 0x6;
    if (enabledChanged != 0L) {
      showLoading = ViewDataBinding.safeUnbox(enabledValue);
    }
    if (focusedChanged != 0L)
    {
      // Focusability is set for both key navigation and touch mode.
      this.background.setFocusable(focusable);
      this.background.setFocusableInTouchMode(focusable);
    }
    if (enabledChanged != 0L) {
      // Loading view visibility follows enabled; a null enabled value unboxes to false.
      ViewBindingsKt.setVisibleOrInvisible(this.loadingView, showLoading);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L)
      {
        return true;
      }
      return false;
    }
  }
}
