/*
 * Abstract binding for the error/progress layout, exposing a text view, an ErrorView, a circular
 * progress indicator and a RecyclerView. Its static inflate methods build the layout from
 * LayoutIds.errorProgress; the three-argument form delegates with a null binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.ids.LayoutIds;
import pl.draribex.mobile.tv.ui.gui.error.ErrorView;

public abstract class ErrorProgressBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final RecyclerView list;

  protected ErrorProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView text, ErrorView errorView, CircularProgressIndicator progress,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.errorView = errorView;
    this.progress = progress;
    this.list = list;
  }

  @NonNull
  public static ErrorProgressBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
      boolean attachToRoot) {
    // The returned default component is discarded; the call that follows always passes null.
    DataBindingUtil.getDefaultComponent();
    return inflate(layoutInflater, viewGroup, attachToRoot, null);
  }

  @NonNull
  public static ErrorProgressBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout, attaches it to viewGroup when attachToRoot is true, and
    // returns the binding created for that layout id.
    return ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.errorProgress, viewGroup, attachToRoot, component);
  }
}
