/*
 * bind checks two children in order, the focus trigger and then the notice text, and builds the
 * binding only if both are found; inflate does the same after creating the view tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;

/**
 * View binding of layout cmp_notice.xml: the root and the views it names by id.
 */
public final class CmpNoticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View focusTrigger;

  @NonNull
  public final TextView noticeView;

  private CmpNoticeBinding(@NonNull FrameLayout rootView, @NonNull View focusTrigger, @NonNull TextView noticeView) {
    this.rootView = rootView;
    this.focusTrigger = focusTrigger;
    this.noticeView = noticeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmpNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached here, so attaching stays the caller's choice; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cmp_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmpNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, so when several are absent the exception names the first,
    // cmp_focus_trigger before cmp_notice_view.
    missingId: {
      id = R.id.cmp_focus_trigger;
      View focusTrigger = ViewBindings.findChildViewById(rootView, id);
      if (focusTrigger == null) {
        break missingId;
      }

      id = R.id.cmp_notice_view;
      TextView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      // focusTrigger is taken as a plain View, so any view type with that id is accepted; the root
      // must be a FrameLayout.
      return new CmpNoticeBinding((FrameLayout) rootView, focusTrigger, noticeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
