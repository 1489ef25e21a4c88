/*
 * Wraps the vendor detail screen: bind looks up ten text views under a ScrollView root, one id at
 * a time, and builds the binding only if all are found. inflate creates the view tree, optionally
 * attaches it, and binds it. Views are reached through the public fields afterwards.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;

/**
 * View binding of layout cmp_fragment_vendor_detail.xml: the root and the views it names by id.
 */
public final class FragmentVendorDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView featureTv;

  @NonNull
  public final TextView flexiblePurposesTv;

  @NonNull
  public final TextView legIntTv;

  @NonNull
  public final TextView maxCookieTimeTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final TextView purposesTv;

  @NonNull
  public final TextView specialFeatureTv;

  @NonNull
  public final TextView specialTv;

  @NonNull
  public final TextView tv;

  /**
   * Ten TextView parameters of one type: the compiler cannot catch swapped arguments, so this
   * order must stay matched to the call in bind.
   */
  private FragmentVendorDetailBinding(@NonNull ScrollView rootView, @NonNull TextView featureTv, @NonNull TextView flexiblePurposesTv, @NonNull TextView legIntTv, @NonNull TextView maxCookieTimeTv, @NonNull TextView nameTv, @NonNull TextView privacyTv, @NonNull TextView purposesTv, @NonNull TextView specialFeatureTv, @NonNull TextView specialTv, @NonNull TextView tv) {
    this.rootView = rootView;
    this.featureTv = featureTv;
    this.flexiblePurposesTv = flexiblePurposesTv;
    this.legIntTv = legIntTv;
    this.maxCookieTimeTv = maxCookieTimeTv;
    this.nameTv = nameTv;
    this.privacyTv = privacyTv;
    this.purposesTv = purposesTv;
    this.specialFeatureTv = specialFeatureTv;
    this.specialTv = specialTv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVendorDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params during inflation; it is added to afterwards when
    // attachToParent is true, and must be non-null then.
    View root = inflater.inflate(R.layout.cmp_fragment_vendor_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVendorDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom; the first null breaks out of this block, with id still holding
    // that view's id for the message below.
    missingId: {
      // The feature text view comes first, so its absence is reported ahead of every other.
      id = R.id.cmp_feature_tv;
      TextView featureTv = ViewBindings.findChildViewById(rootView, id);
      if (featureTv == null) {
        break missingId;
      }

      id = R.id.cmp_flexible_purposes_tv;
      TextView flexiblePurposesTv = ViewBindings.findChildViewById(rootView, id);
      if (flexiblePurposesTv == null) {
        break missingId;
      }

      id = R.id.cmp_leg_int_tv;
      TextView legIntTv = ViewBindings.findChildViewById(rootView, id);
      if (legIntTv == null) {
        break missingId;
      }

      id = R.id.cmp_max_cookie_time_tv;
      TextView maxCookieTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (maxCookieTimeTv == null) {
        break missingId;
      }

      // cmp_name_tv also occurs in the purpose detail binding; lookups search only this root, so
      // the two do not interfere.
      id = R.id.cmp_name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.cmp_privacy_tv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.cmp_purposes_tv;
      TextView purposesTv = ViewBindings.findChildViewById(rootView, id);
      if (purposesTv == null) {
        break missingId;
      }

      id = R.id.cmp_special_feature_tv;
      TextView specialFeatureTv = ViewBindings.findChildViewById(rootView, id);
      if (specialFeatureTv == null) {
        break missingId;
      }

      id = R.id.cmp_special_tv;
      TextView specialTv = ViewBindings.findChildViewById(rootView, id);
      if (specialTv == null) {
        break missingId;
      }

      // The field tv is filled from id cmp_max_cookie_time_label, the last id checked.
      id = R.id.cmp_max_cookie_time_label;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast needs a ScrollView root; arguments follow the constructor's parameter order.
      return new FragmentVendorDetailBinding((ScrollView) rootView, featureTv, flexiblePurposesTv, legIntTv, maxCookieTimeTv, nameTv, privacyTv, purposesTv, specialFeatureTv, specialTv, tv);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
