/*
 * Abstract data-binding class for a layout bound to one material button and a bindable season
 * model. Both inflate overloads end in ViewDataBinding.inflateInternal with the layout id, which
 * builds the concrete binding. Callers then supply a model through setViewModel, which the
 * concrete class implements.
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
import ui.detail.SeasonUiModel;

abstract public class ActionButtonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @Bindable
  protected SeasonUiModel mViewModel;

  protected ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  @NonNull
  public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component fetched here is discarded, and the overload below receives null as its
    // component.
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionButtonBinding>inflateInternal(inflater, LayoutIds.actionButton, root, attachToRoot, component);
  }

  public abstract void setViewModel(@Nullable SeasonUiModel viewModel);
}
