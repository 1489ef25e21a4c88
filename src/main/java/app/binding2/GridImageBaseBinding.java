/*
 * Abstract binding of the two-line-with-logo section. It holds the four views that a subclass maps
 * and passes in, keeps the GridImageViewModel, and offers static inflate helpers for
 * TWO_LINE_WITH_LOGO_CATALOG_SECTION. The subclass's setViewModel decides what storing a model
 * triggers.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.catalog3.GridImageViewModel;
import pl.galverex.androidtv.catalog.LayoutIds;
import pl.galverex.androidtv.catalog.ui.NLineHorizontalGridView;

/**
 * Binding for the two-line-with-logo section: a root ConstraintLayout holding the title, the logo
 * image and the horizontal grid.
 */
public abstract class GridImageBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout twoLineWithLogoRoot;

  @NonNull
  public final AppCompatTextView twoLineWithLogoTitle;

  @NonNull
  public final ImageView twoLineWithLogoImageView;

  @NonNull
  public final NLineHorizontalGridView twoLineWithLogoList;

  /**
   * Null until the subclass's setViewModel runs; getViewModel returns it as is.
   */
  protected GridImageViewModel viewModel;

  /**
   * The views are stored in the order given, and the subclass casts them from slots 0 to 3.
   */
  protected GridImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout twoLineWithLogoRoot, AppCompatTextView twoLineWithLogoTitle,
      ImageView twoLineWithLogoImageView, NLineHorizontalGridView twoLineWithLogoList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.twoLineWithLogoRoot = twoLineWithLogoRoot;
    this.twoLineWithLogoTitle = twoLineWithLogoTitle;
    this.twoLineWithLogoImageView = twoLineWithLogoImageView;
    this.twoLineWithLogoList = twoLineWithLogoList;
  }

  public abstract void setViewModel(@Nullable GridImageViewModel viewModel);

  @Nullable
  public GridImageViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static GridImageBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // The three-argument form passes null as the component to the four-argument form.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static GridImageBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and lets the registered mappers build the binding. The
    // result is cast to this type, so the layout must map to a GridImageBaseBinding subclass.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.TWO_LINE_WITH_LOGO_CATALOG_SECTION, root, attachToRoot, component);
  }
}
