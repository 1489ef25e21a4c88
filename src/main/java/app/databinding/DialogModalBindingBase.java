/*
 * Abstract binding base for the modal dialog layout. It exposes the container, both buttons, the
 * icon, the message and the title as public final views, and holds the model that setModal stores.
 * The static inflate methods have the data binding library inflate the dialog layout and return
 * the binding it creates, cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;
import com.google.android.material.button.MaterialButton;
import pl.draribex.mobile.tv.ui.gui.dialog.modal.ModalDialogUiModel;

public abstract class DialogModalBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView title;

  protected ModalDialogUiModel modal;

  protected DialogModalBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, MaterialButton positiveButton, MaterialButton negativeButton,
      AppCompatImageView icon, AppCompatTextView message, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.icon = icon;
    this.message = message;
    this.title = title;
  }

  /**
   * Accepts null; DialogModalBinding stores the value and schedules a rebind, which then binds a
   * null title and message.
   */
  public abstract void setModal(@Nullable ModalDialogUiModel modal);

  @NonNull
  public static DialogModalBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static DialogModalBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // If the binding created for this layout is not a DialogModalBindingBase, the cast throws
    // ClassCastException.
    return (DialogModalBindingBase)ViewDataBinding.inflateInternal(inflater, LayoutIds.dialogModal, root, attachToRoot, bindingComponent);
  }
}
