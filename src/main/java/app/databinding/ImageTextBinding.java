/*
 * Abstract data binding type for the image-text layout. It exposes the image and text views and
 * keeps the BingeWatchingItemUiModel that the abstract setItem stores. Its inflate helpers return
 * the inflated layout as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;
import ui.bingewatch.BingeWatchingItemUiModel;

/**
 * Base type for a row showing a BingeWatchingItemUiModel; only the item title gets bound, the image is
 * just held.
 */
public abstract class ImageTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final AppCompatTextView textView;

  protected ImageTextBinding(Object _bindingComponent, View _root,  int _localFieldCount
      , ImageView imageView
      , AppCompatTextView textView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }

  /**
   * Written by the concrete setItem and read during executeBindings; it is null until then.
   */
  @Nullable
  protected BingeWatchingItemUiModel item;

  /**
   * Implementations store the item, mark it dirty and request a rebind.
   */
  public abstract void setItem (@Nullable BingeWatchingItemUiModel item);

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and otherwise matches the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // The cast holds only while LayoutIds.imageTextLayout generates a binding of this type.
      return (ImageTextBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.imageTextLayout, root, attachToRoot, component);
  }
}
