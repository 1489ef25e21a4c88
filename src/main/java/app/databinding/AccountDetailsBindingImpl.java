/*
 * Implements the account details binding: the constructor maps seven view slots, clears the tags
 * on the bound views and invalidates. setDetails stores the model, sets dirty bit 1 and requests a
 * rebind. executeBindings later snapshots and clears the flags under the lock. It writes the
 * translated title and subtitle strings when bit 2 is set, and the model's email when either bit
 * is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.ActionIds;
import app.ids.ResourceIds;
import app.ids.ResourceIds2;
import pl.draribex.mobile.tv.ui.gui.error.ErrorView;
import pl.draribex.mobile.tv.ui.gui.myaccount.details.AccountDetailsUi;
import pl.draribex.mobile.tv.utils.binding.TextBindingsKt;

public class AccountDetailsBindingImpl extends AccountDetailsBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Id-to-slot map for the divider, recycler view and error view, which mapBindings finds by id
    * instead of by tag.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private final ConstraintLayout rootLayout;
   private long dirtyFlags;

   public AccountDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
   }

   private AccountDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (View)bindings[4], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[1], (AppCompatTextView)bindings[2], (ErrorView)bindings[6], (RecyclerView)bindings[5]);
      this.dirtyFlags = -1L;
      this.titleText.setTag((Object)null);
      this.subtitleText.setTag((Object)null);
      this.valueText.setTag((Object)null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs; a pending details bit is still applied because the details
         // path tests mask 3, which includes 2.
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
   public void setDetails(AccountDetailsUi details) {
      this.details = details;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(ActionIds.details);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags = 0L;
      synchronized(this) {
         // Copies and then clears under the lock, so a setDetails arriving mid-pass sets a fresh
         // bit and requests another pass rather than being dropped.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      AccountDetailsUi details = this.details;
      String detailsEmail = null;
      // Example: after only setDetails the flags are 1. 1 & 3 is nonzero, so the email is rebound,
      // while 1 & 2 is zero, so the titles are not rewritten.
      long dirtyFlagsForDetails = dirtyFlags & 3L;
      if(dirtyFlagsForDetails != 0L) {
         if(details != null) {
            // A null model leaves the email null, and that null is still written to valueText.
            detailsEmail = details.getEmail();
         }
      }

      if((dirtyFlags & 2L) != 0L) {
         TextBindingsKt.setTranslatedTextView(this.titleText, this.titleText.getResources().getString(ResourceIds2.accountDetailsTitle));
         TextBindingsKt.setTranslatedTextView(this.subtitleText, this.subtitleText.getResources().getString(ResourceIds2.accountDetailsSubtitle));
      }

      if(dirtyFlagsForDetails != 0L) {
         TextViewBindingAdapter.setText(this.valueText, detailsEmail);
      }

   }

   static {
      sViewsWithIds.put(ResourceIds.accountDivider, 4);
      sViewsWithIds.put(ResourceIds.accountRecyclerView, 5);
      sViewsWithIds.put(ResourceIds.accountErrorView, 6);
   }
}
