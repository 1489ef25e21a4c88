/*
 * Abstract data-binding class for a layout of two text views in a ConstraintLayout, with no
 * bindable variables. The inflate overloads pass the dual-text layout id to
 * ViewDataBinding.inflateInternal, which returns the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;

abstract public class DualTextBinding extends ViewDataBinding {
  /**
   * This public root field names the ConstraintLayout view and is separate from
   * ViewDataBinding.getRoot; the concrete binding fills it from bindings slot 0.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  protected DualTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public static DualTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched and discarded, and null goes on.
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static DualTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DualTextBinding>inflateInternal(inflater, LayoutIds.dualText, root, attachToRoot, component);
  }
}
