/*
 * Maps a titled vertical grid layout onto VerticalGridBinding and binds no values. The root
 * ConstraintLayout is tagged in slot 0, and the layout, title and grid are found by id in slots 1
 * to 3. invalidateAll marks bit 0x1 only to signal a pending pass, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ResourceIds;
import pl.galverex.androidtv.catalog.ui.core.CoreVerticalGridView;

public class GridHeaderBinding
  extends VerticalGridBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * The three child views are found only by id, each mapped to a fixed slot.
   */
  private static final SparseIntArray sViewsWithIds;
  
  private final ConstraintLayout rootView;
  private long dirtyFlags;
  
  static
  {
    SparseIntArray viewIds = new SparseIntArray();
    sViewsWithIds = viewIds;
    viewIds.put(ResourceIds.verticalGridLayout, 1);
    sViewsWithIds.put(ResourceIds.verticalGridTitle, 2);
    sViewsWithIds.put(ResourceIds.verticalGrid, 3);
  }
  
  public GridHeaderBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  
  private GridHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slots 1, 2 and 3 line up with the base constructor's layout, title and grid parameters.
    super(bindingComponent, root, 0, (LinearLayout)bindings[1], (AppCompatTextView)bindings[2], (CoreVerticalGridView)bindings[3]);
    this.dirtyFlags = -1L;
    this.rootView = (ConstraintLayout)bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // The single flag means only that a pass is pending; no view reads depend on it.
      this.dirtyFlags = 1L;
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
    synchronized (this)
    {
      // Clearing the flags is the entire pass, so hasPendingBindings turns false afterwards.
      this.dirtyFlags = 0L;
      return;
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
