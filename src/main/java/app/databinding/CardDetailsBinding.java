/*
 * Shows a SubscriptionItem in a MaterialCardView with three text views. setModel stores the item
 * and sets bit 0x1, and invalidateAll sets bit 0x2. When either bit is pending, executeBindings
 * reads the item's creation time, display title, next charge time and status. It writes them to
 * the title, subtitle and price views, enabling all three only for an active status.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import org.threeten.bp.ZonedDateTime;
import app.ids.ActionIds;
import app.ids.ResourceIds;
import model.SubscriptionItem;
import pl.draribex.mobile.tv.utils.binding.TextBindingsKt;

public class CardDetailsBinding
  extends PresenterBindingBase
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * The two guidelines are found by id in slots 4 and 5; the root and the three texts are tagged
   * in slots 0 to 3.
   */
  private static final SparseIntArray sViewsWithIds;
  
  private final MaterialCardView rootView;
  private long dirtyFlags;
  
  static
  {
    SparseIntArray viewIds = new SparseIntArray();
    sViewsWithIds = viewIds;
    viewIds.put(ResourceIds.startGuideline, 4);
    sViewsWithIds.put(ResourceIds.endGuideline, 5);
  }
  
  public CardDetailsBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  
  private CardDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0, (AppCompatTextView)bindings[2], (Guideline)bindings[4], (AppCompatTextView)bindings[1], (AppCompatTextView)bindings[3], (Guideline)bindings[5]);
    this.dirtyFlags = -1L;
    this.title.setTag(null);
    this.rootView = (MaterialCardView)bindings[0];
    this.rootView.setTag(null);
    this.subtitle.setTag(null);
    this.price.setTag(null);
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
  public void setModel(SubscriptionItem item)
  {
    // The model is stored before the bit is marked, so a pass that sees bit 0x1 also reads the new
    // item.
    this.mModel = item;
    synchronized (this)
    {
      this.dirtyFlags |= 1L;
    }
    notifyPropertyChanged(ActionIds.model);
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
    SubscriptionItem item = this.mModel;
    // Nonzero for either setModel (0x1) or invalidateAll (0x2).
    long modelChanged = dirty & 0x3;
    String status = null;
    ZonedDateTime createdAt = null;
    boolean active = false;
    ZonedDateTime nextChargeAt;
    String displayTitle;
    if (modelChanged != 0L)
    {
      if (item != null)
      {
        nextChargeAt = item.getNextChargeAt();
        displayTitle = item.getDisplayTitle();
        createdAt = item.getCreatedAt();
        status = item.getStatus();
      }
      else
      {
        // A null item leaves every value null and status unset, so all three views end up
        // disabled.
        nextChargeAt = null;
        displayTitle = null;
        createdAt = null;
      }
      // The comparison is exact and case-sensitive: "ACTIVE" enables the views, while "active" or
      // a null status leaves them disabled.
      if (status != null) {
        active = status.equals("ACTIVE");
      }
    }
    else
    {
      nextChargeAt = null;
      displayTitle = null;
    }
    if (modelChanged != 0L)
    {
      this.title.setEnabled(active);
      // The title view shows the creation time and the price view the next charge time; both
      // ZonedDateTime values may be null when passed to setTextOrEmpty.
      TextBindingsKt.setTextOrEmpty(this.title, createdAt);
      this.subtitle.setEnabled(active);
      TextViewBindingAdapter.setText(this.subtitle, displayTitle);
      this.price.setEnabled(active);
      TextBindingsKt.setTextOrEmpty(this.price, nextChargeAt);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // True from setModel or invalidateAll until executeBindings clears the flags.
      if (this.dirtyFlags != 0L)
      {
        return true;
      }
      return false;
    }
  }
}
