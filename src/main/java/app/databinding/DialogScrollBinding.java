/*
 * Typed binding for a scrolling dialog layout with a container, a nested scroll view, primary and
 * secondary buttons and a message text, each kept as a final field set by the subclass
 * constructor. It also holds a modal dialog model for a subclass to set and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import pl.draribex.mobile.tv.ui.gui.dialog.modal.ModalDialogUiModel;

public abstract class DialogScrollBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final AppCompatTextView messageText;

  /**
   * Null until a subclass assigns it.
   */
  protected ModalDialogUiModel mDialog;

  protected DialogScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, NestedScrollView scrollView, MaterialButton primaryButton,
      MaterialButton secondaryButton, AppCompatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.scrollView = scrollView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.messageText = messageText;
  }
}
