/*
 * Concrete binding for the card image layout, which has views but no bound variables or
 * expressions. It finds the card and the image by resource id and keeps the root layout. Its flag
 * cycle only tracks whether the pending initial bind has run yet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.ids.ResourceIds;

public class CardImageBindingImpl extends CardImageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps resource ids to binding slots, with the card in slot 1 and the image in slot 2 to match
    // the casts in the private constructor; the root takes slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.cardImageCard, 1);
    sViewsWithIds.put(ResourceIds.cardImageImage, 2);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public CardImageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots are collected: root, card and image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CardImageBindingImpl(DataBindingComponent bindingComponent, View root,  Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[2]
        , (MaterialCardView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The id-located card and image keep their tags; only the root tag is reset.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 only keeps hasPendingBindings true until the next executeBindings clears it.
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
    switch (localFieldId) {
        // No local fields are observed (the constructor passes 0), so every change report is
        // ignored.
        default:
            return false;
        }
    }

  @Override
  protected void executeBindings() {
    // nothing is bound in this layout; only the pending state is cleared
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
