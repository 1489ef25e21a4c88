/*
 * Holds the one TvView of its layout as a final field, set once by a concrete subclass through the
 * protected constructor.
 */
package app.databinding;

import android.media.tv.TvView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TvViewBinding extends ViewDataBinding {
  @NonNull
  public final TvView tvView;

  protected TvViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TvView tvView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvView = tvView;
  }
}
