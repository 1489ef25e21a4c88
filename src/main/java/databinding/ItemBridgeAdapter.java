/*
 * Wraps the inflated purpose row, a LinearLayout holding an indicator view, two switches and a
 * name text, so that callers reach each child through a final field. inflate inflates the row
 * detached, adds it to parent only when asked, and then passes the root to bind. The constructor
 * is private, so bind is the only way to get an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;

/**
 * View binding of layout cmp_item_purpose.xml: the root and the views it names by id.
 */
public final class ItemBridgeAdapter implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View activeIndicator;

  @NonNull
  public final SwitchCompat consentSwitch;

  @NonNull
  public final SwitchCompat legitimateInterestSwitch;

  @NonNull
  public final TextView nameText;

  private ItemBridgeAdapter(@NonNull LinearLayout rootView, @NonNull View activeIndicator, @NonNull SwitchCompat consentSwitch, @NonNull SwitchCompat legitimateInterestSwitch, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.activeIndicator = activeIndicator;
    this.consentSwitch = consentSwitch;
    this.legitimateInterestSwitch = legitimateInterestSwitch;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBridgeAdapter inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false still lets the inflater give the root layout params from parent,
    // while attaching is left to the next step.
    View root = inflater.inflate(R.layout.cmp_item_purpose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBridgeAdapter bind(@NonNull View rootView) {
    // id is set before every lookup, so when the labeled block is left it names the first child
    // that was not found, and the children after it are never looked up.
    int id;
    missingId: {
      id = R.id.cmp_active_indicator;
      View activeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activeIndicator == null) {
        break missingId;
      }

      id = R.id.cmp_consent_switch;
      SwitchCompat consentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (consentSwitch == null) {
        break missingId;
      }

      id = R.id.cmp_legitimate_interest_switch;
      SwitchCompat legitimateInterestSwitch = ViewBindings.findChildViewById(rootView, id);
      if (legitimateInterestSwitch == null) {
        break missingId;
      }

      id = R.id.cmp_name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even when all
      // four children exist.
      return new ItemBridgeAdapter((LinearLayout) rootView, activeIndicator, consentSwitch, legitimateInterestSwitch, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with no view under cmp_consent_switch, the message ends in that id's full
    // resource name, in the form package:id/cmp_consent_switch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
