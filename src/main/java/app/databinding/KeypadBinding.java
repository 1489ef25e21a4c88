/*
 * Abstract holder for the keypad screen's views: two keypad buttons, a display text, four icons,
 * the keypad view itself and two labels. Subclasses pass all ten views to the constructor, which
 * stores them in public final fields, and no data variables are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import pl.draribex.mobile.tv.ui.gui.KeypadButton;
import pl.draribex.mobile.tv.ui.gui.KeypadView;

public abstract class KeypadBinding extends ViewDataBinding {
  @NonNull
  public final KeypadButton button1;
  @NonNull
  public final KeypadButton button2;
  @NonNull
  public final TextView display;
  @NonNull
  public final ImageView icon1;
  @NonNull
  public final ImageView icon2;
  @NonNull
  public final ImageView icon3;
  @NonNull
  public final ImageView icon4;
  @NonNull
  public final KeypadView keypadView;
  @NonNull
  public final TextView label1;
  @NonNull
  public final TextView label2;

  /**
   * Every parameter after the count is positional and several share a type, so the argument order
   * must match the subclass call exactly.
   */
  protected KeypadBinding(Object _bindingComponent, View _root,  int _localFieldCount
      , KeypadButton button1
      , KeypadButton button2
      , TextView display
      , ImageView icon1
      , ImageView icon2
      , ImageView icon3
      , ImageView icon4
      , KeypadView keypadView
      , TextView label1
      , TextView label2
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.button2 = button2;
    this.display = display;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.keypadView = keypadView;
    this.label1 = label1;
    this.label2 = label2;
  }
}
