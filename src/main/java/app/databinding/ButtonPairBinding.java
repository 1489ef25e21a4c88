/*
 * Typed holder that exposes a positive button, a negative button and a message text from a data
 * binding layout; subclasses supply the three views through the constructor, and it declares no
 * data variables or bind logic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonPairBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton positiveButton;
  @NonNull
  public final MaterialButton negativeButton;
  @NonNull
  public final TextView messageView;

  protected ButtonPairBinding(Object _bindingComponent, View _root,  int _localFieldCount
      , MaterialButton positiveButton
      , MaterialButton negativeButton
      , TextView messageView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.messageView = messageView;
  }
}
