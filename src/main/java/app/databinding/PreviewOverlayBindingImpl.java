/*
 * Concrete details-screen binding that watches the loading flag of a ProductDetailsViewModel and
 * shows the progress bar only while that flag is true. A rebind is triggered by setDetailsModel,
 * by invalidateAll, or by a change reported by the ObservableBoolean that the last rebind
 * registered as local field 0. executeBindings reads the current model, registers its loading
 * observable again and sets the bar to VISIBLE or GONE; the other views are only mapped into the
 * base class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.ids.ActionIds;
import app.ids.ResourceIds;
import pl.draribex.mobile.tv.ui.gui.details.ProductDetailsViewModel;

public class PreviewOverlayBindingImpl extends DetailsBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 7 are found by id. The root (slot 0) and the progress bar (slot 1) are not in
    // this table, and the constructor clears their tags, which gives the count of 8.
    sViewsWithIds.put(ResourceIds.detailsFrame, 2);
    sViewsWithIds.put(ResourceIds.previewContainer, 3);
    sViewsWithIds.put(ResourceIds.previewOverlay, 4);
    sViewsWithIds.put(ResourceIds.detailsOverlay, 5);
    sViewsWithIds.put(ResourceIds.detailsBackground, 6);
    sViewsWithIds.put(ResourceIds.detailsBottomFrame, 7);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public PreviewOverlayBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private PreviewOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observed field, slot 0, for the loading ObservableBoolean registered in
    // executeBindings.
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[2]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[5]
        , (android.widget.ProgressBar) bindings[1]
        , (android.widget.FrameLayout) bindings[7]
        , (android.view.View) bindings[4]
        , (pl.draribex.mobile.tv.preview.PreviewViewContainer) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 is a full refresh, 0x2 a new details model and 0x1 a change of the loading flag,
        // so the 0x7 mask in executeBindings covers all three.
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

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only one ever registered, so any other id is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeDetailsState((ObservableBoolean) object, fieldId);

      default:
        return false;
    }
  }

  @Override
  public void setDetailsModel(@Nullable ProductDetailsViewModel DetailsModel) {
    this.mDetailsModel = DetailsModel;
    synchronized(this) {
      // Sets the flag under the lock; the rebind then reads the loading observable again from the
      // new model.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(ActionIds.detailsModel);
    super.requestRebind();
  }

  private boolean onChangeDetailsState(ObservableBoolean DetailsState, int fieldId) {
    // ObservableBoolean.set reports every change as _all; other property ids return false.
    if (fieldId == ActionIds._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      // Returning true tells the base binding that the change needs a rebind.
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and zeroing the flags under the lock means a change that arrives during this pass
      // sets its bit again and causes another pass.
      mDirtyFlags = 0;
    }
    ProductDetailsViewModel detailsModel = this.mDetailsModel;
    int detailsStateGetViewVISIBLEGONE = 0;
    boolean detailsStateGet = false;
    ObservableBoolean detailsState = null;

    if ((dirtyFlags & 0x7L) != 0) {
        // A null model leaves detailsState null.
        if (detailsModel != null) {
          // read detailsModel.loadingState
          detailsState = detailsModel.getLoading();
        }
        // Registering here moves the listener from any previous observable to the current one.
        // With null, field 0 watches nothing, so later changes to an old model's flag no longer
        // reach onFieldChange.
        updateRegistration(0, detailsState);

        // Example: a null model or a null observable leaves the flag false, which maps to
        // View.GONE.
        if (detailsState != null) {
          // read detailsModel.loadingState.get()
          detailsStateGet = detailsState.get();
        }
        if ((dirtyFlags & 0x7L) != 0) {
          // Bits 0x10 and 0x8 record, in the local copy only, which branch was taken.
          if (detailsStateGet) {
              dirtyFlags |= 0x10L;
          }
          else {
              dirtyFlags |= 0x8L;
          }
        }

        // read detailsModel.loadingState.get() ? View.VISIBLE : View.GONE
        detailsStateGetViewVISIBLEGONE = ((detailsStateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Runs on every pass that has any of the three bits set; for example, the bar becomes
      // VISIBLE right after the loading flag turns true.
      this.progressBar.setVisibility(detailsStateGetViewVISIBLEGONE);
    }
  }
}
