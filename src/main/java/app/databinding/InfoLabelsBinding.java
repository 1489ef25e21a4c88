/*
 * Abstract binding for an info-labels layout, exposing a LinearLayout container and label and
 * value text views. It has no bindable variable. The static inflate methods create it from
 * LayoutIds.infoLabels, and the three-argument form passes a null binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;

public abstract class InfoLabelsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView valueText;

  protected InfoLabelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, AppCompatTextView labelText, AppCompatTextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @NonNull
  public static InfoLabelsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
      boolean attachToRoot) {
    // The default component is fetched and dropped; only the null passed below reaches inflation.
    DataBindingUtil.getDefaultComponent();
    return inflate(layoutInflater, viewGroup, attachToRoot, null);
  }

  @NonNull
  public static InfoLabelsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
      boolean attachToRoot, Object component) {
    // Returns the binding type registered for that layout id, typed as InfoLabelsBinding.
    return ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.infoLabels, viewGroup, attachToRoot, component);
  }
}
