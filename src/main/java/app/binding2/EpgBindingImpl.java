/*
 * Maps the EPG layout into sixteen slots and passes them to EpgBindingBase in the base
 * constructor's parameter order, which differs from slot order. Slot 0 is the root, and slots 1 to
 * 15 come from the view ids in sViewsWithIds. No expressions are bound, so mDirtyFlags only tracks
 * whether a full invalidation is pending.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import pl.galverex.androidtv.catalog.ResourceIds;
import pl.galverex.androidtv.catalog.epg.view.EpgSectionGridView;
import pl.galverex.androidtv.catalog.epg.view.timeline.CurrentTimeView;
import pl.galverex.androidtv.catalog.epg.view.timeline.TimelineEpg;
import pl.galverex.androidtv.catalog.ui.ExtendedButton;
import pl.galverex.androidtv.catalog.ui.NLineHorizontalGridView;

public class EpgBindingImpl extends EpgBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Ids and fields do not share names: epg_content feeds content, epg_grid (slot 5) feeds
    // sectionGrid, and channel_list (slot 3) feeds channelList.
    sViewsWithIds.put(ResourceIds.epg_content, 1);
    sViewsWithIds.put(ResourceIds.retry_button, 2);
    sViewsWithIds.put(ResourceIds.channel_list, 3);
    sViewsWithIds.put(ResourceIds.timeline, 4);
    sViewsWithIds.put(ResourceIds.epg_grid, 5);
    sViewsWithIds.put(ResourceIds.current_time, 6);
    sViewsWithIds.put(ResourceIds.shimmer, 7);
    sViewsWithIds.put(ResourceIds.shimmer_content, 8);
    // The seven placeholder ids take consecutive slots 9 to 15, which the constructor reads in
    // order as placeholder1 to placeholder7.
    sViewsWithIds.put(ResourceIds.placeholder_1, 9);
    sViewsWithIds.put(ResourceIds.placeholder_2, 10);
    sViewsWithIds.put(ResourceIds.placeholder_3, 11);
    sViewsWithIds.put(ResourceIds.placeholder_4, 12);
    sViewsWithIds.put(ResourceIds.placeholder_5, 13);
    sViewsWithIds.put(ResourceIds.placeholder_6, 14);
    sViewsWithIds.put(ResourceIds.placeholder_7, 15);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public EpgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the slot count: the root plus fifteen id-mapped views. It must exceed the highest
    // index used in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private EpgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    // To trace one argument: sectionGrid is the last parameter but reads bindings[5], the slot
    // filled by epg_grid. shimmerContent, the second parameter, reads bindings[8].
    super(bindingComponent, root, 0
        ,(ConstraintLayout) bindings[1]
        ,(ConstraintLayout) bindings[8]
        ,(ExtendedButton) bindings[2]
        ,(CurrentTimeView) bindings[6]
        ,(View) bindings[9]
        ,(View) bindings[10]
        ,(View) bindings[11]
        ,(View) bindings[12]
        ,(View) bindings[13]
        ,(View) bindings[14]
        ,(View) bindings[15]
        ,(ShimmerFrameLayout) bindings[7]
        ,(TimelineEpg) bindings[4]
        ,(NLineHorizontalGridView) bindings[3]
        ,(ConstraintLayout) bindings[0]
        ,(EpgSectionGridView) bindings[5]
        );
    // Clears the root's tag after mapping. setRootTag then stores this binding on the root view so
    // that DataBindingUtil.getBinding can return it.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
