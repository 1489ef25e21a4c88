/*
 * Binds the hero layout to a ProductDetailsViewModel, hiding the Group while the model's loading
 * flag is true and showing it otherwise. setDetails and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, reads details.getLoading(),
 * registers that ObservableBoolean as local field 0 and applies the visibility. A change to the
 * observed flag comes back through onFieldChange, which sets its own bit, so the Group follows
 * loading without setDetails being called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.ids.ActionIds;
import app.ids.ResourceIds;
import pl.draribex.mobile.tv.ui.gui.details.ProductDetailsViewModel;
import pl.draribex.mobile.tv.ui.gui.details.hero.DetailsHeroView;

public class DetailsHeroBindingImpl extends DetailsHeroBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps layout ids to binding slots 2–9 for views that carry no binding tag; slots 0 and 1 come
    // from tagged views, the root and the group.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.guidelineStart, 2);
    sViewsWithIds.put(ResourceIds.guidelineEnd, 3);
    sViewsWithIds.put(ResourceIds.guidelineTop, 4);
    sViewsWithIds.put(ResourceIds.guidelineBottom, 5);
    sViewsWithIds.put(ResourceIds.hero, 6);
    sViewsWithIds.put(ResourceIds.infoLayout, 7);
    sViewsWithIds.put(ResourceIds.rootLayout, 8);
    sViewsWithIds.put(ResourceIds.flow, 9);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Bit 0x1 marks a loading-flag change, 0x2 a new details value and 0x4 a full invalidation. It
   * starts as all ones so the binding is pending even before the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public DetailsHeroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DetailsHeroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves slot 0 for observing details.loading.
    super(bindingComponent, root, 1
        , (Flow) bindings[9]
        , (Group) bindings[1]
        , (DetailsHeroView) bindings[6]
        , (Guideline) bindings[2]
        , (Guideline) bindings[3]
        , (LinearLayout) bindings[7]
        , (ConstraintLayout) bindings[8]
        , (Guideline) bindings[4]
        , (Guideline) bindings[5]
        );
    this.group.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      switch (variableId) {
        case ActionIds.product: {
          setDetails((ProductDetailsViewModel) variable);
          break;
        }
        default: {
          variableSet = false;
          break;
        }
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onChangeDetails((ObservableBoolean) object, fieldId);
      }
    }
    return false;
  }
  private boolean onChangeDetails(ObservableBoolean detailsLoading, int fieldId) {
    switch (fieldId) {
      // ObservableBoolean.set reports every change as _all. Any other field id is ignored and
      // returns false.
      case ActionIds._all: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setDetails(@Nullable ProductDetailsViewModel details) {
    this.details = details;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Announces the change under ActionIds.product, the same id that setVariable routes to
    // setDetails.
    notifyPropertyChanged(ActionIds.product);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ProductDetailsViewModel details = this.details;

    ObservableBoolean detailsLoading = null;
    boolean detailsLoadingGet = false;

    // Any of the three bits means the loading flag may differ, so it is read again; with null
    // details or a null loading flag, detailsLoadingGet stays false.
    if ((dirtyFlags & 0x7L) != 0) {

        if (details != null) {
        // read details.loading
        detailsLoading = details.getLoading();
        }
        // Called on every relevant rebind, so the observer follows whichever flag the current
        // details returns.
        updateRegistration(0, detailsLoading);

        if (detailsLoading != null) {
        // read details.loading.get()
        detailsLoadingGet = detailsLoading.get();
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(detailsLoadingGet) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // 8 is View.GONE and 0 is View.VISIBLE: for example, loading true hides the Group, while
      // loading false or no details shows it.
      this.group.setVisibility(((detailsLoadingGet) ? (8) : (0)));
    }
  }
}
