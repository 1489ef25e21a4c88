/*
 * Abstract data-binding base with no views of its own, holding only a bindable label string for
 * subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

abstract public class LabelBinding extends ViewDataBinding {
  @Bindable
  protected String mLabel;

  protected LabelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
