/*
 * Base binding for the container layout, holding its root ConstraintLayout as a public field. The
 * static inflate helpers hand the layout id to the data binding library, which creates the
 * concrete binding. The three-argument form forwards a null component to the four-argument form.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.galverex.androidtv.catalog.LayoutIds;

public abstract class ContainerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched but not used; null is forwarded instead.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root parameter here is only the optional parent for layout parameters, and is unrelated
    // to the root field.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.container, root, attachToRoot, component);
  }
}
