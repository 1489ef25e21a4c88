/*
 * Abstract binding for a payment row card: title, value, label and footer text views plus three
 * guidelines, with one bindable PaymentItem. Subclasses pass the views in constructor order and
 * implement setRowItem. Static inflate methods create the layout from LayoutIds.infoRows, and the
 * short form uses a null binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;
import model.PaymentItem;

public abstract class InfoRowsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final Guideline bottomGuideline;

  /**
   * Read by the subclass on each rebind and changed from outside through setRowItem.
   */
  @Bindable
  protected PaymentItem rowItem;

  protected InfoRowsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView title, Guideline leftGuideline, Guideline rightGuideline,
      AppCompatTextView valueText, AppCompatTextView labelText, AppCompatTextView footerText,
      Guideline bottomGuideline) {
    // Every view is stored in a final field here, before the subclass starts any rebind.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.valueText = valueText;
    this.labelText = labelText;
    this.footerText = footerText;
    this.bottomGuideline = bottomGuideline;
  }

  public abstract void setRowItem(@Nullable PaymentItem rowItem);

  @NonNull
  public static InfoRowsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
      boolean attachToRoot) {
    // The result is unused; inflation below receives a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(layoutInflater, viewGroup, attachToRoot, null);
  }

  @NonNull
  public static InfoRowsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates LayoutIds.infoRows using viewGroup's layout parameters and returns
    // its binding, attached only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.infoRows, viewGroup, attachToRoot, component);
  }
}
