/*
 * Binds one string to a layout whose only view is the inherited titleView text view. setText
 * stores the string, sets bit 0x1, notifies listeners of the text property and requests a rebind.
 * invalidateAll sets bit 0x2. executeBindings writes the latest string when either bit is pending,
 * so several setText calls before one pass apply only the last value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ids.ActionIds;

public class TextLabelBinding
  extends TitleBindingBase
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  
  private long dirtyFlags;
  
  public TextLabelBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  
  private TextLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0, (AppCompatTextView)bindings[0]);
    this.dirtyFlags = -1L;
    this.titleView.setTag(null);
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
  public void setText(String text)
  {
    // The string is stored before the bit is marked, so a pass that sees bit 0x1 reads the new
    // value.
    this.mText = text;
    synchronized (this)
    {
      this.dirtyFlags |= 1L;
    }
    notifyPropertyChanged(ActionIds.text);
    super.requestRebind();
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
    String labelText = this.mText;
    // For example, after setText("a") and then setText("b") before a pass, only "b" reaches the
    // view; a null string is passed through as null.
    if ((dirty & 0x3) != 0L) {
      TextViewBindingAdapter.setText(this.titleView, labelText);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // True from setText or invalidateAll until executeBindings clears the flags.
      if (this.dirtyFlags != 0L)
      {
        return true;
      }
      return false;
    }
  }
}
