/*
 * Abstract base for channel guide layouts. It holds the container, horizontal grid, image and
 * shimmer image views, plus a ChannelInfo item that subclasses store through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import ui.channels.ChannelInfo;
import pl.galverex.androidtv.catalog.epg.view.EpgHorizontalGridView;
import pl.galverex.androidtv.catalog.ui.ShimmerImageView;

public abstract class EpgGridBinding
  extends ViewDataBinding
{
  public final FrameLayout container;
  public final EpgHorizontalGridView grid;
  public final AppCompatImageView image;
  /**
   * Written only by a subclass's setItem; getItem returns it as stored, null until then.
   */
  protected ChannelInfo item;
  public final ShimmerImageView shimmerImage;
  
  protected EpgGridBinding(Object bindingComponent, View root, int localFieldCount, EpgHorizontalGridView grid, ShimmerImageView shimmerImage, FrameLayout container, AppCompatImageView image)
  {
    super(bindingComponent, root, localFieldCount);
    this.grid = grid;
    this.shimmerImage = shimmerImage;
    this.container = container;
    this.image = image;
  }
  
  public ChannelInfo getItem()
  {
    return this.item;
  }
  
  /**
   * Each layout decides whether setting the item triggers a rebind.
   */
  public abstract void setItem(ChannelInfo item);
}
