/*
 * Maps a channel guide layout onto EpgGridBinding. The root ConstraintLayout is tagged in slot 0,
 * and the container, shimmer image, image and grid are found by id in slots 1 to 4. No values are
 * bound to views: invalidateAll marks bit 0x2, and executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.channels.ChannelInfo;
import app.ids.ResourceIds;
import pl.galverex.androidtv.catalog.epg.view.EpgHorizontalGridView;
import pl.galverex.androidtv.catalog.ui.ShimmerImageView;

public class EpgHeaderBinding
  extends EpgGridBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Every child view is found by id; only the root carries a tag.
   */
  private static final SparseIntArray sViewsWithIds;
  
  private final ConstraintLayout rootView;
  private long dirtyFlags;
  
  static
  {
    SparseIntArray viewIds = new SparseIntArray();
    sViewsWithIds = viewIds;
    viewIds.put(ResourceIds.epgContainer, 1);
    sViewsWithIds.put(ResourceIds.epgShimmerImage, 2);
    sViewsWithIds.put(ResourceIds.epgImage, 3);
    sViewsWithIds.put(ResourceIds.epgGrid, 4);
  }
  
  public EpgHeaderBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  
  private EpgHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // The slots are passed in the base constructor's order of grid, shimmer image, container and
    // image.
    super(bindingComponent, root, 0, (EpgHorizontalGridView)bindings[4], (ShimmerImageView)bindings[2], (FrameLayout)bindings[1], (AppCompatImageView)bindings[3]);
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
      // The bit only keeps hasPendingBindings true until the next pass; no view depends on it.
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  public void setItem(ChannelInfo item)
  {
    // Only stores the channel for getItem. No bit is set and no rebind is requested, and
    // executeBindings reads nothing from it.
    this.item = item;
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      // Clearing the flags is the entire pass and ends the pending state that invalidateAll began.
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
