/*
 * Base binding for the label spacer layout, exposing a label TextView, a Space and a plain View
 * divider as public fields. The static inflate helpers pass the layout id to the data binding
 * library, which builds the concrete binding. The layout declares no variables.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.galverex.androidtv.catalog.LayoutIds;

public abstract class LabelSpacerBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final Space spacer;

  @NonNull
  public final View divider;

  /**
   * The order is label, spacer, divider; a subclass must pass its slots in this order.
   */
  protected LabelSpacerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, Space spacer, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.spacer = spacer;
    this.divider = divider;
  }

  @NonNull
  public static LabelSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // The default component is fetched but not used; null is forwarded instead.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static LabelSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root as a child.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.labelSpacer, root, attachToRoot, component);
  }
}
