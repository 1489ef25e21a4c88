/*
 * Exposes the shimmer loading layout: a ShimmerFrameLayout, a content ConstraintLayout, an outer
 * container and a frame. The inflate methods build it from LayoutIds.shimmer_loading, and
 * ShimmerBindingImpl fills the fields. The constructor only stores them.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import pl.galverex.androidtv.catalog.LayoutIds;

public abstract class ShimmerBinding extends ViewDataBinding {
  /**
   * ShimmerFrameLayout from the Facebook shimmer library draws an animated highlight over its
   * children.
   */
  @NonNull
  public final ShimmerFrameLayout loading;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout frame;

  protected ShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerFrameLayout loading, ConstraintLayout content, ConstraintLayout container,
      FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.content = content;
    this.container = container;
    this.frame = frame;
  }

  @NonNull
  public static ShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating with a non-null root and attachToRoot true adds the layout's root view to that
    // parent.
    return ViewDataBinding.<ShimmerBinding>inflateInternal(inflater, LayoutIds.shimmer_loading, root, attachToRoot, component);
  }
}
