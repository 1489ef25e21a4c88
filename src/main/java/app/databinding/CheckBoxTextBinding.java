/*
 * Typed holder for a row that pairs a checkbox with a text view and is bound to an Agreement item.
 * The concrete setItem fills the item field, and the inflate methods create the layout and return
 * it as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.agreement.Agreement;
import app.ids.LayoutIds;

public abstract class CheckBoxTextBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;
  @NonNull
  public final TextView textView;

  protected CheckBoxTextBinding(Object _bindingComponent, View _root,  int _localFieldCount
      , CheckBox checkBox
      , TextView textView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.textView = textView;
  }

  /**
   * Null until setItem runs; after that the concrete binding reads the check state and the content
   * from it.
   */
  @Nullable
  protected Agreement item;

  public abstract void setItem (@Nullable Agreement item);

  @NonNull
  public static CheckBoxTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static CheckBoxTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // The cast holds only while LayoutIds.checkBoxTextLayout generates a binding of this type.
      return (CheckBoxTextBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.checkBoxTextLayout, root, attachToRoot, component);
  }
}
