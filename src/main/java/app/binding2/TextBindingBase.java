/*
 * Holds a text view, an anchor view, and a text value that subclasses store and show through
 * setText; TextBindingImpl is the concrete form.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final View anchor;

  /**
   * No getter is declared, so only subclasses read this value.
   */
  protected String text;

  protected TextBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textView, View anchor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.anchor = anchor;
  }

  public abstract void setText(@Nullable String text);
}
