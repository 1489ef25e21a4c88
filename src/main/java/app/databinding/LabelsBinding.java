/*
 * Fills a TextPairBinding layout with three fixed labels taken from string resources, and binds no
 * variables. The root and the three texts are tagged in slots 0 to 3, and the two guidelines are
 * found by id in slots 4 and 5. invalidateAll sets bit 0x1, and executeBindings writes the labels
 * whenever that bit is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ResourceIds;
import app.ids.ResourceIds2;
import pl.draribex.mobile.tv.utils.binding.TextBindingsKt;

public class LabelsBinding
  extends TextPairBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Only the start and end guidelines are located by id.
   */
  private static final SparseIntArray sViewsWithIds;
  
  private final ConstraintLayout rootView;
  private long dirtyFlags;
  
  static
  {
    SparseIntArray viewIds = new SparseIntArray();
    sViewsWithIds = viewIds;
    viewIds.put(ResourceIds.startGuideline, 4);
    sViewsWithIds.put(ResourceIds.endGuideline, 5);
  }
  
  public LabelsBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  
  private LabelsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slot 2 becomes titleText and slot 1 subtitleText, following the base constructor's order
    // rather than slot order.
    super(bindingComponent, root, 0, (AppCompatTextView)bindings[2], (Guideline)bindings[4], (AppCompatTextView)bindings[1], (AppCompatTextView)bindings[3], (Guideline)bindings[5]);
    this.dirtyFlags = -1L;
    this.titleText.setTag(null);
    this.rootView = (ConstraintLayout)bindings[0];
    this.rootView.setTag(null);
    this.subtitleText.setTag(null);
    this.detailText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 0x1 is the only flag; nothing else sets it after construction.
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
    long dirty;
    synchronized (this)
    {
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // Labels are rewritten once per invalidation and skipped on any other pass.
    if ((dirty & 0x1) != 0L)
    {
      // Each string is read through the target view's own resources and then passed to
      // setTranslatedTextView.
      TextBindingsKt.setTranslatedTextView(this.titleText, this.titleText.getResources().getString(ResourceIds2.labelsTitle));
      TextBindingsKt.setTranslatedTextView(this.subtitleText, this.subtitleText.getResources().getString(ResourceIds2.labelsSubtitle));
      TextBindingsKt.setTranslatedTextView(this.detailText, this.detailText.getResources().getString(ResourceIds2.labelsDetail));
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
