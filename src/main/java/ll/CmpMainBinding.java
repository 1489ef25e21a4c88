/*
 * Resolves the seven named child views of cmp_main once and keeps them in final fields beside the
 * root FrameLayout. inflate builds the tree, attaches it if asked, then hands it to bind. bind
 * looks up each id in a fixed order and throws on the first one absent, so a binding always has
 * every view.
 */
package ll;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.galverex.androidtv.cmp.ui.CmpButtonContainer;
import resources.R;

/**
 * View binding of layout cmp_main.xml: the root and the views it names by id.
 */
public final class CmpMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button acceptAllBtn;

  @NonNull
  public final Button advancedSettingsBtn;

  @NonNull
  public final CmpButtonContainer buttonsContainer;

  @NonNull
  public final ProgressBar cmpNoticeProgress;

  @NonNull
  public final FrameLayout noticeContainer;

  @NonNull
  public final Button revokeBtn;

  @NonNull
  public final Button saveChangesBtn;

  /**
   * Private, so a binding comes only from bind, after every lookup succeeded.
   */
  private CmpMainBinding(@NonNull FrameLayout rootView, @NonNull Button acceptAllBtn, @NonNull Button advancedSettingsBtn, @NonNull CmpButtonContainer buttonsContainer, @NonNull ProgressBar cmpNoticeProgress, @NonNull FrameLayout noticeContainer, @NonNull Button revokeBtn, @NonNull Button saveChangesBtn) {
    this.rootView = rootView;
    this.acceptAllBtn = acceptAllBtn;
    this.advancedSettingsBtn = advancedSettingsBtn;
    this.buttonsContainer = buttonsContainer;
    this.cmpNoticeProgress = cmpNoticeProgress;
    this.noticeContainer = noticeContainer;
    this.revokeBtn = revokeBtn;
    this.saveChangesBtn = saveChangesBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmpMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root comes back, not the parent;
    // attaching, when asked, is done by hand below.
    View root = inflater.inflate(R.layout.cmp_main, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmpMainBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out of this labelled block; id then still holds that view's id for
    // the message built after it.
    missingId: {
      // The field acceptAllBtn is bound to the view whose id is cmp_main_button.
      id = R.id.cmp_main_button;
      Button acceptAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptAllBtn == null) {
        break missingId;
      }

      id = R.id.cmp_advanced_settings_btn;
      Button advancedSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (advancedSettingsBtn == null) {
        break missingId;
      }

      id = R.id.cmp_buttons_container;
      CmpButtonContainer buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.cmp_notice_progress;
      ProgressBar cmpNoticeProgress = ViewBindings.findChildViewById(rootView, id);
      if (cmpNoticeProgress == null) {
        break missingId;
      }

      id = R.id.cmp_notice_container;
      FrameLayout noticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (noticeContainer == null) {
        break missingId;
      }

      id = R.id.cmp_revoke_btn;
      Button revokeBtn = ViewBindings.findChildViewById(rootView, id);
      if (revokeBtn == null) {
        break missingId;
      }

      id = R.id.cmp_save_changes_btn;
      Button saveChangesBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveChangesBtn == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast means a root of another type
      // throws ClassCastException.
      return new CmpMainBinding((FrameLayout) rootView, acceptAllBtn, advancedSettingsBtn, buttonsContainer, cmpNoticeProgress, noticeContainer, revokeBtn, saveChangesBtn);
    }
    // Gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
