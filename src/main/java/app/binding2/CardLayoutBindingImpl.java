/*
 * Concrete binding for card_layout that wires two included layouts into the card and forwards
 * rebinding to them. The constructor maps the view tree into five slots, casts each slot to its
 * field, registers both nested bindings and then marks everything dirty. mDirtyFlags uses bit 0x1
 * for a media change, 0x2 for a supporting-text change and 0x4 for a full invalidation.
 * hasPendingBindings and executeBindings consult both children as well as these bits.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.galverex.androidtv.catalog.BindingIds;
import pl.galverex.androidtv.catalog.LayoutIds;

public class CardLayoutBindingImpl extends CardLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Slot 1 (middle) includes card_media into slot 3, and slot 2 (footer) includes
    // card_supporting_text into slot 4. The constructor reads the nested bindings from those two
    // slots.
    sIncludes.setIncludes(1
        , new String[] {"card_media"}, new int[] {3}, new int[] {LayoutIds.card_media});
    sIncludes.setIncludes(2
        , new String[] {"card_supporting_text"}, new int[] {4}, new int[] {LayoutIds.card_supporting_text});
    sViewsWithIds = null;
  }

  /**
   * Starts as all ones but is replaced by 0x4 when the constructor ends with invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public CardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    // A local field count of 2 gives the two observed slots that onFieldChange switches on: 0 for
    // the media binding and 1 for the supporting text.
    super(bindingComponent, root, 2
        ,(ConstraintLayout) bindings[0]
        ,(CardBadgeBinding) bindings[3]
        ,(ConstraintLayout) bindings[1]
        ,(CardSupportingTextBinding) bindings[4]
        ,(ConstraintLayout) bindings[2]
        );
    this.root.setTag(null);
    setContainedBinding(this.cardMedia);
    this.middle.setTag(null);
    setContainedBinding(this.cardSupportingText);
    this.footer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Assigns rather than ORs, so any earlier per-child bits are replaced by the
          // full-invalidation bit.
          mDirtyFlags = 0x4L;
    }
    cardMedia.invalidateAll();
    cardSupportingText.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
    }
    if (cardMedia.hasPendingBindings()) {
        return true;
    }
    if (cardSupportingText.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeCardMedia((CardBadgeBinding) object, fieldId);
        case 1 :
            return onChangeCardSupportingText((CardSupportingTextBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCardMedia(CardBadgeBinding CardMedia, int fieldId) {
    // Only a change reported for all properties counts. Any single-property id leaves the flags
    // alone and returns false.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCardSupportingText(CardSupportingTextBinding CardSupportingText, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(cardMedia);
    executeBindingsOn(cardSupportingText);
  }
}
