/*
 * Base binding for the detail layout, exposing eleven views as public final fields: a button, a
 * poster image, the root ConstraintLayout, a title and a subtitle text view, and six guidelines.
 * The protected constructor takes these views in one fixed order that a subclass must match. The
 * static inflate helpers pass the layout id to the data binding library to obtain the concrete
 * binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import pl.galverex.androidtv.catalog.LayoutIds;
import pl.galverex.androidtv.catalog.ui.ShimmerImageView;

public abstract class DetailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ShimmerImageView poster;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineInner;

  /**
   * Parameters are positional. Swapping two arguments of the same type, such as two guidelines or
   * the two text views, still compiles but binds the wrong view to a field.
   */
  protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, ShimmerImageView poster, ConstraintLayout root,
      AppCompatTextView title, AppCompatTextView subtitle, Guideline guidelineTop,
      Guideline guidelineBottom, Guideline guidelineLeft, Guideline guidelineRight,
      Guideline guidelineCenter, Guideline guidelineInner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.poster = poster;
    this.root = root;
    this.title = title;
    this.subtitle = subtitle;
    this.guidelineTop = guidelineTop;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineCenter = guidelineCenter;
    this.guidelineInner = guidelineInner;
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched but not used; null is forwarded instead.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root as a child.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.detail, root, attachToRoot, component);
  }
}
