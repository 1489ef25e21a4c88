/*
 * Exposes a grid section with a title: a root ConstraintLayout, a NLineHorizontalGridView and an
 * AppCompatTextView, plus a bindable BannerTextItem section. The inflate methods build it from
 * LayoutIds.grid_with_title. GridTitleBindingImpl2 fills the fields and implements setSection, and
 * getSection returns the last value set there, or null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.catalog.models.BannerTextItem;
import pl.galverex.androidtv.catalog.LayoutIds;
import pl.galverex.androidtv.catalog.ui.NLineHorizontalGridView;

public abstract class GridTitleBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NLineHorizontalGridView gridView;

  @NonNull
  public final AppCompatTextView title;

  @Bindable
  protected BannerTextItem mSection;

  protected GridTitleBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, NLineHorizontalGridView gridView, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.gridView = gridView;
    this.title = title;
  }

  public abstract void setSection(@Nullable BannerTextItem section);

  @Nullable
  public BannerTextItem getSection() {
    return mSection;
  }

  @NonNull
  public static GridTitleBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component, which is null
    // unless one has been set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GridTitleBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GridTitleBinding2>inflateInternal(inflater, LayoutIds.grid_with_title, root, attachToRoot, component);
  }
}
