/*
 * Abstract data-binding base that exposes one material button and declares no bindable variables
 * or inflate helpers of its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

abstract public class PlainButtonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  protected PlainButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }
}
