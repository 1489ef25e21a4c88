/*
 * Binds a panel layout with eleven slots and no bound variables. Tagged views fill slots 0 to 4
 * (the root at 0), and views found by id fill slots 5 to 10. The only work is loading four fixed
 * labels from string resources into the play button and the title, price and rating texts. This
 * runs whenever bit 0x1, set by invalidateAll, is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ids.ResourceIds;
import app.ids.ResourceIds2;
import pl.draribex.mobile.tv.utils.binding.TextBindingsKt;

public class ButtonPanelBinding
  extends ProgressButtonBindingBase
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Gives slots 5 to 10 to the views located by id rather than by tag.
   */
  private static final SparseIntArray sViewsWithIds;
  
  private final ConstraintLayout rootView;
  private long dirtyFlags;
  
  static
  {
    SparseIntArray viewIds = new SparseIntArray();
    sViewsWithIds = viewIds;
    viewIds.put(ResourceIds.panelOuterGuideline, 5);
    sViewsWithIds.put(ResourceIds.panelInnerGuideline, 6);
    sViewsWithIds.put(ResourceIds.panelGuideline, 7);
    sViewsWithIds.put(ResourceIds.panelInfoText, 8);
    sViewsWithIds.put(ResourceIds.panelDescriptionText, 9);
    sViewsWithIds.put(ResourceIds.panelProgressBar, 10);
  }
  
  public ButtonPanelBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  
  private ButtonPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Arguments follow the base constructor's parameter order, not slot order, so the indexes
    // appear out of sequence.
    super(bindingComponent, root, 0, (ProgressBar)bindings[10], (Guideline)bindings[7], (MaterialButton)bindings[4], (AppCompatTextView)bindings[1], (AppCompatTextView)bindings[9], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[8], (Guideline)bindings[6], (Guideline)bindings[5]);
    this.dirtyFlags = -1L;
    // Clears the tags of the views that receive text, and of the root, once mapBindings no longer
    // needs them.
    this.play.setTag(null);
    this.title.setTag(null);
    this.price.setTag(null);
    this.rating.setTag(null);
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
      // Bit 0x1 is the only flag this layout uses.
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
    // Only invalidateAll sets this bit, so the labels are rewritten once per invalidation and
    // skipped on any other pass.
    if ((dirty & 0x1) != 0L)
    {
      // Each string is read through the target view's own resources before it is handed to the
      // TextBindingsKt setter.
      TextBindingsKt.setTranslatedButtonText(this.play, this.play.getResources().getString(ResourceIds2.actionButtonLabel));
      TextBindingsKt.setTranslatedTextView(this.title, this.title.getResources().getString(ResourceIds2.titleLabel));
      TextBindingsKt.setTranslatedTextView(this.price, this.price.getResources().getString(ResourceIds2.priceLabel));
      TextBindingsKt.setTranslatedTextView(this.rating, this.rating.getResources().getString(ResourceIds2.ratingsLabel));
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
