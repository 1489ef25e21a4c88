/*
 * Abstract data-binding class for a layout bound to one material button and a bindable catalog
 * action. The inflate overloads delegate to ViewDataBinding.inflateInternal with the button layout
 * id. The concrete class implements setViewModel, and getViewModel returns whatever was last
 * stored in mViewModel, possibly null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ids.LayoutIds;
import app.tvitems.CatalogAction;

abstract public class ButtonBinding2 extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @Bindable
  protected CatalogAction mViewModel;

  protected ButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  @NonNull
  public static ButtonBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component fetched here is discarded; the four-argument overload gets null.
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ButtonBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonBinding2>inflateInternal(inflater, LayoutIds.button, root, attachToRoot, component);
  }

  public abstract void setViewModel(@Nullable CatalogAction viewModel);

  public CatalogAction getViewModel() {
    return mViewModel;
  }
}
