/*
 * Abstract binding for the item description layout, holding a CatalogAction that subclasses
 * receive through setItem. The static inflate methods inflate LayoutIds.itemDescriptionLayout and
 * return its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;
import app.tvitems.CatalogAction;

public abstract class ItemDescriptionBinding
  extends ViewDataBinding
{
  protected CatalogAction item;
  
  protected ItemDescriptionBinding(Object bindingComponent, View root, int localFieldCount)
  {
    super(bindingComponent, root, localFieldCount);
  }
  
  public static ItemDescriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null binding component.
    return inflate(inflater, parent, attachToParent, null);
  }
  
  public static ItemDescriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent)
  {
    // The cast throws ClassCastException if the binding registered for this layout is not an
    // ItemDescriptionBinding.
    return (ItemDescriptionBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.itemDescriptionLayout, parent, attachToParent, bindingComponent);
  }
  
  public abstract void setItem(CatalogAction item);
}
