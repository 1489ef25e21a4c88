/*
 * Abstract binding for the product details hero layout: a hero view, a Flow helper, a Group, an
 * info LinearLayout, the root ConstraintLayout and four guidelines, plus one bindable
 * ProductDetailsViewModel. Subclasses pass the views in constructor order and implement
 * setDetails; DetailsHeroBindingImpl uses the model's loading flag to toggle the Group.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import pl.draribex.mobile.tv.ui.gui.details.ProductDetailsViewModel;
import pl.draribex.mobile.tv.ui.gui.details.hero.DetailsHeroView;

public abstract class DetailsHeroBinding extends ViewDataBinding {
  @NonNull
  public final Flow flow;

  @NonNull
  public final Group group;

  @NonNull
  public final DetailsHeroView hero;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineBottom;

  /**
   * Read during rebinding and set through setDetails.
   */
  @Bindable
  protected ProductDetailsViewModel details;

  protected DetailsHeroBinding(Object _bindingComponent, View _root, int _localFieldCount, Flow flow,
      Group group, DetailsHeroView hero, Guideline guidelineStart, Guideline guidelineEnd,
      LinearLayout infoLayout, ConstraintLayout rootLayout, Guideline guidelineTop,
      Guideline guidelineBottom) {
    // Each view reference is final and assigned once here, so the fields are filled before the
    // subclass constructor requests its first rebind.
    super(_bindingComponent, _root, _localFieldCount);
    this.flow = flow;
    this.group = group;
    this.hero = hero;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.infoLayout = infoLayout;
    this.rootLayout = rootLayout;
    this.guidelineTop = guidelineTop;
    this.guidelineBottom = guidelineBottom;
  }

  public abstract void setDetails(@Nullable ProductDetailsViewModel details);
}
