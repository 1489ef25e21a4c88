/*
 * Abstract binding base that keeps the layout's SurfaceView as a public final field, set once by
 * the subclass through the constructor.
 */
package app.databinding;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SurfaceBindingBase extends ViewDataBinding {
  @NonNull
  public final SurfaceView surface;

  protected SurfaceBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      SurfaceView surface) {
    super(_bindingComponent, _root, _localFieldCount);
    this.surface = surface;
  }
}
