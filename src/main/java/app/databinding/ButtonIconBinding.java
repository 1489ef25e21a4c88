/*
 * Binds a CatalogAction presenter to a layout holding one MaterialButton, which becomes the
 * inherited action view. setPresenter stores the presenter, sets bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. Later, executeBindings takes and clears the dirty bits under
 * the lock. If either bit was set, it writes the label, visibility and icon onto the button.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import app.ids.ActionIds;
import app.tvitems.CatalogAction;

public class ButtonIconBinding
  extends ButtonBindingBase
{
  /**
   * With no includes and no id-mapped views, mapBindings fills only the single tagged slot 0.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  
  /**
   * Bit 0x1 marks a new presenter and bit 0x2 a full invalidation; every read and write happens
   * while synchronized on this binding.
   */
  private long dirtyFlags;
  
  public ButtonIconBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  
  private ButtonIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0, (MaterialButton)bindings[0]);
    // Every bit starts set, but invalidateAll narrows the flags to 0x2 straight away, which is
    // still enough for the first pass to apply all values.
    this.dirtyFlags = -1L;
    this.action.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public void setPresenter(CatalogAction action)
  {
    // The presenter is stored before the bit is marked, so a pass that sees bit 0x1 also sees the
    // new presenter.
    this.mPresenter = action;
    synchronized (this)
    {
      this.dirtyFlags |= 1L;
    }
    notifyPropertyChanged(ActionIds.presenter);
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // No observable fields are registered, so field callbacks never schedule a rebind.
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
    CatalogAction action = this.mPresenter;
    // Nonzero after setPresenter or invalidateAll; when it is zero, the button keeps whatever it
    // showed before.
    long presenterChanged = dirty & 0x3;
    boolean hasIcon = false;
    Drawable icon = null;
    String label;
    Integer iconResId;
    int visibility;
    if (presenterChanged != 0L)
    {
      boolean enabled;
      if (action != null)
      {
        label = action.label(getRoot().getContext());
        enabled = action.isEnabled();
        iconResId = action.getIconResId();
      }
      else
      {
        // A null presenter gives a null label, a GONE button and no icon.
        enabled = false;
        iconResId = null;
        label = null;
      }
      if (presenterChanged != 0L) {
        dirty |= enabled ? 8L : 4L;
      }
      // A disabled action is removed from layout, not just hidden: isEnabled() false gives GONE.
      visibility = enabled ? View.VISIBLE : View.GONE;
      if (iconResId != null) {
        hasIcon = true;
      }
      // Bit 0x20 requests loading the icon drawable, 0x10 marks its absence.
      if ((dirty & 0x3) != 0L)
      {
        if (hasIcon) {
          dirty |= 0x20L;
        } else {
          dirty |= 0x10L;
        }
      }
    }
    else
    {
      visibility = View.VISIBLE;
      iconResId = null;
      label = null;
    }
    Drawable iconDrawable;
    if ((0x20L & dirty) != 0L)
    {
      // iconResId is non-null here because bit 0x20 is only added inside the hasIcon branch.
      int resId = ViewDataBinding.safeUnbox(iconResId);
      iconDrawable = ContextCompat.getDrawable(getRoot().getContext(), resId);
    }
    else
    {
      iconDrawable = null;
    }
    long bindingChanged = dirty & 0x3;
    // Without a resource id, icon stays null, so setIcon replaces any earlier icon with null.
    if (bindingChanged != 0L && hasIcon) {
      icon = iconDrawable;
    }
    if (bindingChanged != 0L)
    {
      TextViewBindingAdapter.setText(this.action, label);
      this.action.setVisibility(visibility);
      this.action.setIcon(icon);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    // True from setPresenter or invalidateAll until executeBindings clears the flags.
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
