/*
 * Typed binding for the modal dialog layout. It exposes the icon, button row, guideline, frame,
 * inner layout, title, message and loading bar as final fields, holds the dialog model and offers
 * static inflate methods. Callers inflate it, then pass a model to setDialog, which the
 * implementing class uses to fill the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;
import pl.draribex.mobile.tv.ui.gui.dialog.modal.ModalDialogButtons;
import pl.draribex.mobile.tv.ui.gui.dialog.modal.ModalDialogUiModel;

public abstract class ModalDialogBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ModalDialogButtons buttons;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Holds the latest model given to setDialog in the implementing class; it may be null.
   */
  protected ModalDialogUiModel mDialog;

  protected ModalDialogBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, ModalDialogButtons buttons, Guideline guideline,
      FrameLayout frame, ConstraintLayout rootLayout, AppCompatTextView titleText,
      AppCompatTextView messageText, ProgressBar loadingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.buttons = buttons;
    this.guideline = guideline;
    this.frame = frame;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.messageText = messageText;
    this.loadingBar = loadingBar;
  }

  @NonNull
  public static ModalDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component, so both overloads share one inflation path.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ModalDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the binding created for LayoutIds.modalDialog is not a
    // ModalDialogBinding2.
    return ((ModalDialogBinding2)ViewDataBinding.inflateInternal(inflater, LayoutIds.modalDialog, root, attachToRoot, component));
  }

  /**
   * Implementations store the model and schedule a rebind that copies its fields into the views.
   */
  public abstract void setDialog(@Nullable ModalDialogUiModel Dialog);
}
