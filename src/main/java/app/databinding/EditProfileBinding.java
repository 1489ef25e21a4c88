/*
 * Declares the view holder for the profile editing screen: fourteen final view references,
 * assigned once in the constructor from the views a subclass passes in. They cover the save,
 * cancel, delete and confirm buttons, the name input, checkbox, avatar, guideline, layouts and
 * text views. The class adds no model, no inflate method and no binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import pl.draribex.mobile.tv.ui.profile.avatar.CircleAvatarView;
import pl.draribex.mobile.tv.ui.profile.edit.EditProfileEditText;

public abstract class EditProfileBinding extends ViewDataBinding {
   public final MaterialButton saveButton;
   public final ConstraintLayout contentLayout;
   public final CheckBox defaultCheckBox;
   public final CircleAvatarView avatar;
   public final ConstraintLayout nameLayout;
   public final MaterialButton cancelButton;
   public final MaterialButton deleteButton;
   public final TextView nameLabel;
   public final TextView nameHint;
   public final TextView errorText;
   public final EditProfileEditText nameInput;
   public final MaterialButton confirmButton;
   /**
    * A ConstraintLayout helper that is not drawn; it serves only as an anchor for constraints.
    */
   public final Guideline guideline;
   public final TextView footerText;

   /**
    * Each view argument is stored as given in its matching field; _localFieldCount goes to
    * ViewDataBinding, which sizes its table of observed fields from it.
    */
   protected EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton saveButton, ConstraintLayout contentLayout, CheckBox defaultCheckBox, CircleAvatarView avatar, ConstraintLayout nameLayout, MaterialButton cancelButton, MaterialButton deleteButton, TextView nameLabel, TextView nameHint, TextView errorText, EditProfileEditText nameInput, MaterialButton confirmButton, Guideline guideline, TextView footerText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.saveButton = saveButton;
      this.contentLayout = contentLayout;
      this.defaultCheckBox = defaultCheckBox;
      this.avatar = avatar;
      this.nameLayout = nameLayout;
      this.cancelButton = cancelButton;
      this.deleteButton = deleteButton;
      this.nameLabel = nameLabel;
      this.nameHint = nameHint;
      this.errorText = errorText;
      this.nameInput = nameInput;
      this.confirmButton = confirmButton;
      this.guideline = guideline;
      this.footerText = footerText;
   }
}
