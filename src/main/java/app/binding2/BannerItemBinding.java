/*
 * Exposes the single BannerItemView of the banner item layout as a public field and offers static
 * inflate helpers. The helpers pass the layout id to the data binding library. The library builds
 * the concrete binding and fills the field through the protected constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.galverex.androidtv.catalog.LayoutIds;
import pl.galverex.androidtv.catalog.ui.BannerItemView;

public abstract class BannerItemBinding extends ViewDataBinding {
  @NonNull
  public final BannerItemView banner;

  protected BannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerItemView banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched but not used; null is forwarded as the component to the
    // four-argument overload.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.bannerItem, root, attachToRoot, component);
  }
}
