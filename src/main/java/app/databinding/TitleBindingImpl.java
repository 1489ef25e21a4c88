/*
 * Binds a header model's title and metadata into one text view. The constructor maps two slots,
 * the root and the title view, both found by tag since sViewsWithIds is null; it then clears their
 * tags and invalidates. executeBindings snapshots and clears the dirty flags, reads the title and
 * metadata from the inherited model, and passes both to TextBindingsKt.setTitles in one call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import header.HeaderWithMetadataModelUi;
import pl.draribex.mobile.tv.utils.binding.TextBindingsKt;

public class TitleBindingImpl extends TitleBindingBase2 {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Null because no view is located by id, so mapBindings finds both slots through binding tags
    * only.
    */
   private static final SparseIntArray sViewsWithIds = null;
   private final ConstraintLayout rootLayout;
   private long dirtyFlags;

   public TitleBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
   }

   private TitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (AppCompatTextView)bindings[1]);
      this.dirtyFlags = -1L;
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.title.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // 2 marks a full refresh; executeBindings tests mask 3, so this bit alone is enough to
         // rebind the title.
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
   protected void executeBindings() {
      long dirtyFlags = 0L;
      synchronized(this) {
         // Copies and then clears under the lock, so a change that marks the binding dirty during
         // this pass is kept for the next one.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      HeaderWithMetadataModelUi model = this.model;
      String modelTitle = null;
      String modelMetadata = null;
      long dirtyFlagsForModel = dirtyFlags & 3L;
      if(dirtyFlagsForModel != 0L) {
         // A null model sends null for both title and metadata to setTitles rather than skipping
         // the call.
         if(model != null) {
            modelTitle = model.getTitle();
            modelMetadata = model.getMetadata();
         } else {
            modelTitle = null;
            modelMetadata = null;
         }
      }

      if(dirtyFlagsForModel != 0L) {
         TextBindingsKt.setTitles(this.title, modelTitle, modelMetadata);
      }

   }
}
