/*
 * Implements the avatar menu binding with no bound expressions. The constructor maps three view
 * slots: the root at slot 0, and the avatar and title text found by id through sViewsWithIds. It
 * then invalidates. setMenu only stores the model, without setting a dirty bit or requesting a
 * rebind. executeBindings just clears the flags, so the model is not written to any view here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ResourceIds;
import pl.draribex.mobile.tv.ui.gui.core.menu.ProfileMenuItemUiModel;
import pl.draribex.mobile.tv.ui.profile.avatar.CircleAvatarView;

public class AvatarMenuBindingImpl extends AvatarMenuBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long dirtyFlags;

   public AvatarMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   private AvatarMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (CircleAvatarView)bindings[1], (ConstraintLayout)bindings[0], (AppCompatTextView)bindings[2]);
      this.dirtyFlags = -1L;
      this.rootLayout.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // 2 is the only flag this class sets; it makes hasPendingBindings report true until the
         // next executeBindings.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void setMenu(ProfileMenuItemUiModel menu) {
      this.menu = menu;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   static {
      // Slots 1 and 2 must match the casts in the private constructor, or the wrong view is cast.
      sViewsWithIds.put(ResourceIds.menuAvatar, 1);
      sViewsWithIds.put(ResourceIds.menuTitleText, 2);
   }
}
