/*
 * Wraps the purpose detail screen: bind finds the legal description, flow and name text views in
 * that order under a ScrollView root, and inflate creates the tree and binds it.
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
 * View binding of layout cmp_fragment_purpose_detail.xml: the root and the views it names by id.
 */
public final class FragmentPurposeDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView descriptionLegalTv;

  @NonNull
  public final TextView flowTv;

  @NonNull
  public final TextView nameTv;

  /**
   * All three parameters are TextViews, so swapped arguments would compile yet bind the wrong
   * views; keep this order matched to the call in bind.
   */
  private FragmentPurposeDetailBinding(@NonNull ScrollView rootView, @NonNull TextView descriptionLegalTv, @NonNull TextView flowTv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.descriptionLegalTv = descriptionLegalTv;
    this.flowTv = flowTv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurposeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the parent only gives layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cmp_fragment_purpose_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurposeDetailBinding bind(@NonNull View rootView) {
    int id;
    // The first missing id breaks out of this block, so the exception names the earliest absent
    // view in lookup order.
    missingId: {
      id = R.id.cmp_description_legal_tv;
      TextView descriptionLegalTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLegalTv == null) {
        break missingId;
      }

      id = R.id.cmp_flow_tv;
      TextView flowTv = ViewBindings.findChildViewById(rootView, id);
      if (flowTv == null) {
        break missingId;
      }

      id = R.id.cmp_name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The root must be a ScrollView or the cast throws.
      return new FragmentPurposeDetailBinding((ScrollView) rootView, descriptionLegalTv, flowTv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
