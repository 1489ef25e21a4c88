/*
 * Maps the login-code layout onto its four fields and runs a one-bit dirty cycle with nothing to
 * bind: the constructor collects the views, invalidateAll sets the flag and asks for a rebind, and
 * executeBindings later only clears it, while hasPendingBindings reports the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ids.R;

/**
 * The layout has no binding expressions; the activity sets the texts itself.
 */
public class LoginCodeActivityBindingImpl extends LoginCodeActivityBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long dirtyFlags;

   public LoginCodeActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
      // 5 is the slot count, the root plus four ids; a view added to sViewsWithIds needs it
      // raised.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
   }

   private LoginCodeActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // localFieldCount 0 means no observable is watched, which is why onFieldChange always
      // returns false.
      super(bindingComponent, root, 0, (ProgressBar)bindings[4], (AppCompatTextView)bindings[1], (MaterialButton)bindings[3], (AppCompatTextView)bindings[2]);
      this.dirtyFlags = -1L;
      ((View)bindings[0]).setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // One bit is enough since no variable is tracked; executeBindings resets it to 0.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   static {
      // These indices must match the constructor's casts; the root is 0.
      sViewsWithIds.put(R.id.duration_text, 1);
      sViewsWithIds.put(R.id.subtitle_text, 2);
      sViewsWithIds.put(R.id.generate_code_button, 3);
      sViewsWithIds.put(R.id.code_progress, 4);
   }
}
