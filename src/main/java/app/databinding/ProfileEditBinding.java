/*
 * Concrete binding for the profile editing screen that extends EditProfileBinding with fourteen
 * views: buttons, text views, an input field, an avatar, a checkbox and layout helpers. Views
 * without binding expressions are found by resource id and the rest by binding tag. The only bound
 * content is fixed translated text for four buttons and the error text, applied whenever bit 0 is
 * set by construction or by invalidateAll. Nothing is observed and no variables can be set, so
 * these texts change only on a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ids.ResourceIds;
import app.ids.StringIds;
import pl.draribex.mobile.tv.ui.profile.avatar.CircleAvatarView;
import pl.draribex.mobile.tv.ui.profile.edit.EditProfileEditText;
import pl.draribex.mobile.tv.utils.binding.TextBindingsKt;

public class ProfileEditBinding extends EditProfileBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ids for slots 6 to 14; slots 0 to 5 have no entry here and are resolved from binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.editProfileContentLayout, 6);
    sViewsWithIds.put(ResourceIds.editProfileGuideline, 7);
    sViewsWithIds.put(ResourceIds.editProfileTitle, 8);
    sViewsWithIds.put(ResourceIds.editProfileSubtitle, 9);
    sViewsWithIds.put(ResourceIds.editProfileCheckBox, 10);
    sViewsWithIds.put(ResourceIds.editProfileOptionLayout, 11);
    sViewsWithIds.put(ResourceIds.editProfileAvatar, 12);
    sViewsWithIds.put(ResourceIds.editProfileNameInput, 13);
    sViewsWithIds.put(ResourceIds.editProfileInfo, 14);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  // bit 0: static texts
  private long mDirtyFlags = -1L;

  public ProfileEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Fifteen slots, 0 to 14, are collected, with slot 0 being the root layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ProfileEditBinding(DataBindingComponent bindingComponent, View root,  Object[] bindings) {
    // The arguments are positional and must follow EditProfileBinding's constructor order; the
    // slot numbers do not follow parameter order, so an index and its position have to be changed
    // together.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[2]
        , (ConstraintLayout) bindings[11]
        , (CheckBox) bindings[10]
        , (CircleAvatarView) bindings[12]
        , (ConstraintLayout) bindings[6]
        , (MaterialButton) bindings[5]
        , (MaterialButton) bindings[4]
        , (TextView) bindings[14]
        , (TextView) bindings[8]
        , (TextView) bindings[3]
        , (EditProfileEditText) bindings[13]
        , (MaterialButton) bindings[1]
        , (Guideline) bindings[7]
        , (TextView) bindings[9]
        );
    // Tags are reset only on the views executeBindings writes to and on the root; the id-located
    // views keep theirs.
    this.saveButton.setTag(null);
    this.cancelButton.setTag(null);
    this.deleteButton.setTag(null);
    this.errorText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.confirmButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag, and setting it schedules the five text assignments.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers no local fields, so no change report can request a rebind.
    switch (localFieldId) {
        default:
            return false;
        }
    }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // The flags are swapped to 0 under the lock before the texts are set, so an invalidateAll
        // during the bind queues another pass.
        mDirtyFlags = 0;
    }
        if ((dirtyFlags & 0x1L) != 0) {
            // Each label is looked up from the view's own resources and then passed to the button
            // or plain-text translation helper.
            TextBindingsKt.setTranslatedButtonText(this.saveButton, this.saveButton.getResources().getString(StringIds.editProfileSave));
            TextBindingsKt.setTranslatedButtonText(this.cancelButton, this.cancelButton.getResources().getString(StringIds.editProfileCancel));
            TextBindingsKt.setTranslatedButtonText(this.deleteButton, this.deleteButton.getResources().getString(StringIds.editProfileDelete));
            TextBindingsKt.setTranslatedText(this.errorText, this.errorText.getResources().getString(StringIds.editProfileError));
            TextBindingsKt.setTranslatedButtonText(this.confirmButton, this.confirmButton.getResources().getString(StringIds.editProfileConfirm));
        }
  }
}
