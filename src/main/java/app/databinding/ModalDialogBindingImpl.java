/*
 * Concrete modal dialog binding that copies a ModalDialogUiModel into the dialog's views: the
 * icon, the frame background, the HTML title and message, and the loading bar's visibility.
 * setDialog and invalidateAll set bits in a shared dirty-flag word under a lock and request a
 * rebind. executeBindings takes and clears that word, reads the model once and writes all five
 * views whenever either bit is set. A null model is allowed and gives null texts, icon value 0, a
 * hidden loading bar and the small age-rating background.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ActionIds;
import app.ids.AgeRatingResources;
import app.ids.ResourceIds;
import pl.draribex.mobile.tv.ui.gui.dialog.modal.ModalDialogUiModel;

public class ModalDialogBindingImpl extends ModalDialogBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only slots 5 to 7 are found by id. The root frame (slot 0) and the icon, message, title and
    // loading bar (slots 1 to 4) are not in this table, and the constructor clears their tags.
    sViewsWithIds.put(ResourceIds.dialogLayout, 5);
    sViewsWithIds.put(ResourceIds.dialogGuideline, 6);
    sViewsWithIds.put(ResourceIds.dialogButtons, 7);
  }

  private long mDirtyFlags = -1L;

  public ModalDialogBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ModalDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, so slot 0, the root FrameLayout, becomes
    // frame, while slot 5, the inner ConstraintLayout, becomes rootLayout; slot 3 is the title and
    // slot 2 the message.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (pl.draribex.mobile.tv.ui.gui.dialog.modal.ModalDialogButtons) bindings[7]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (android.widget.FrameLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (android.widget.ProgressBar) bindings[4]
        );
    this.iconImage.setTag(null);
    this.frame.setTag(null);
    this.titleText.setTag(null);
    this.messageText.setTag(null);
    this.loadingBar.setTag(null);
    // With the child tags cleared, setRootTag stores this binding on the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means a full refresh and bit 0x1 a new dialog model, so the 0x3 mask in
        // executeBindings catches either one.
        mDirtyFlags = 0x2L;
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
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  public void setDialog(@Nullable ModalDialogUiModel Dialog) {
    this.mDialog = Dialog;
    synchronized(this) {
      // Marks the model as changed; notifyPropertyChanged then reports the dialog property to this
      // binding's listeners, and requestRebind schedules executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(ActionIds.dialog);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags under the lock means a setDialog call that arrives during
      // this pass sets bit 0x1 again and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The model is read once into a local, so every view in this pass is filled from the same
    // object even if setDialog runs in the meantime.
    pl.draribex.mobile.tv.ui.gui.dialog.modal.ModalDialogUiModel dialog = mDialog;
    // These defaults stand for a null model: null texts, no icon, progress off and the
    // non-transparent background choice.
    java.lang.String dialogMessage = null;
    int dialogShowProgressViewVISIBLEGONE = 0;
    int androidxDatabindingViewDataBindingSafeUnboxDialogIconRes = 0;
    java.lang.String dialogTitle = null;
    boolean dialogUseTransparentBackground = false;
    int frameAndroidDrawableApp_ids_AgeRatingResourcesAgeRatingLargeAndroidDrawableApp_ids_AgeRatingResourcesAgeRatingSmall = 0;
    java.lang.Integer dialogIconRes = null;
    boolean dialogShowProgress = false;
    android.graphics.drawable.Drawable frameAndroidDrawableApp_ids_AgeRatingResourcesAgeRatingLarge = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null dialog, every value keeps its default from above.
        if (dialog != null) {
          // read dialog.message
          dialogMessage = dialog.getMessage();
          // read dialog.title
          dialogTitle = dialog.getTitle();
          // read dialog.useTransparentBackground
          dialogUseTransparentBackground = dialog.getUseTransparentBackground();
          // read dialog.iconRes
          dialogIconRes = dialog.getIconRes();
          // read dialog.showProgress
          dialogShowProgress = dialog.getShowProgress();
        }
        // Example: showProgress true gives View.VISIBLE for the loading bar and false gives
        // View.GONE. A null iconRes is turned into 0 by safeUnbox, so the image setter always gets
        // a plain int.
        if ((dirtyFlags & 0x3L) != 0) {
          // Bits 0x8 and 0x4 record, in this local copy only, which branch of showProgress was
          // taken.
          if (dialogShowProgress) {
              dirtyFlags |= 0x8L;
          }
          else {
              dirtyFlags |= 0x4L;
          }
        }
        if ((dirtyFlags & 0x3L) != 0) {
          // Example: useTransparentBackground true picks AgeRatingResources.ageRatingLarge as the
          // frame background, while false or a null dialog picks ageRatingSmall. The chosen
          // resource is then loaded as a drawable with the frame's context; bits 0x20 and 0x10
          // record the branch.
          if (dialogUseTransparentBackground) {
              dirtyFlags |= 0x20L;
          }
          else {
              dirtyFlags |= 0x10L;
          }
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(dialogIconRes)
        androidxDatabindingViewDataBindingSafeUnboxDialogIconRes = ViewDataBinding.safeUnbox(dialogIconRes);
        // read dialog.showProgress ? View.VISIBLE : View.GONE
        dialogShowProgressViewVISIBLEGONE = ((dialogShowProgress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read dialog.useTransparentBackground ? ageRatingLarge : ageRatingSmall
        frameAndroidDrawableApp_ids_AgeRatingResourcesAgeRatingLargeAndroidDrawableApp_ids_AgeRatingResourcesAgeRatingSmall = ((dialogUseTransparentBackground) ? (AgeRatingResources.ageRatingLarge) : (AgeRatingResources.ageRatingSmall));
        // read frame.getContext()
        frameAndroidDrawableApp_ids_AgeRatingResourcesAgeRatingLarge = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.frame.getContext(), frameAndroidDrawableApp_ids_AgeRatingResourcesAgeRatingLargeAndroidDrawableApp_ids_AgeRatingResourcesAgeRatingSmall);
    }
    // All five views are written together whenever the model changed or a full refresh was
    // requested; there is no check per field.
    if ((dirtyFlags & 0x3L) != 0) {
      // Receives 0 when the model or its iconRes is null.
      pl.draribex.mobile.tv.utils.binding.ImageBindingsKt.setImageResourceId(this.iconImage, androidxDatabindingViewDataBindingSafeUnboxDialogIconRes);
      // Applies the drawable resolved from the chosen age-rating resource.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.frame, frameAndroidDrawableApp_ids_AgeRatingResourcesAgeRatingLarge);
      pl.draribex.mobile.tv.utils.binding.TextBindingsKt.setHtmlText(this.titleText, dialogTitle);
      pl.draribex.mobile.tv.utils.binding.TextBindingsKt.setHtmlText(this.messageText, dialogMessage);
      // The bar uses GONE rather than INVISIBLE when progress is off, so it takes no space in the
      // layout.
      this.loadingBar.setVisibility(dialogShowProgressViewVISIBLEGONE);
    }
  }
}
