/*
 * Concrete binding for the keypad layout, whose only bound content is fixed text. The icons and
 * the keypad view are found by resource id, and the buttons, display and labels by binding tag.
 * executeBindings fills those five tagged views with translated strings whenever bit 0 is set,
 * which happens on construction and on each invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ResourceIds;
import app.ids.StringIds;
import pl.draribex.mobile.tv.ui.gui.KeypadButton;
import pl.draribex.mobile.tv.ui.gui.KeypadView;
import pl.draribex.mobile.tv.utils.binding.TextBindingsKt;

public class KeypadBindingImpl extends KeypadBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Resource ids for the views that carry no binding expression, placed at slots 6 to 10; slots
    // 0 to 5 (root, labels, buttons and display) come from tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.keypadIcon1, 6);
    sViewsWithIds.put(ResourceIds.keypadIcon2, 7);
    sViewsWithIds.put(ResourceIds.keypadIcon3, 8);
    sViewsWithIds.put(ResourceIds.keypadIcon4, 9);
    sViewsWithIds.put(ResourceIds.keypadView, 10);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  // bit 0: static texts
  private long mDirtyFlags = -1L;

  public KeypadBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots, 0 to 10, match the highest index the constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private KeypadBindingImpl(DataBindingComponent bindingComponent, View root,  Object[] bindings) {
    // Slot order differs from parameter order: the labels sit at 1 and 2, the buttons at 3 and 4,
    // and the display at 5.
    super(bindingComponent, root, 0
        , (KeypadButton) bindings[3]
        , (KeypadButton) bindings[4]
        , (TextView) bindings[5]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (ImageView) bindings[8]
        , (ImageView) bindings[9]
        , (KeypadView) bindings[10]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    // Only the tag-located views get their tags reset; the icons and keypad view, located by id,
    // keep theirs.
    this.button1.setTag(null);
    this.button2.setTag(null);
    this.display.setTag(null);
    this.label1.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.label2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // There are no setters, so this is the only path that sets bit 0 and re-applies the texts.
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
        default:
            return false;
        }
    }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // The flags are cleared under the lock before the texts are applied, so a concurrent
        // invalidateAll causes another pass.
        mDirtyFlags = 0;
    }
        if ((dirtyFlags & 0x1L) != 0) {
            // Each string is read from the view's own resources and handed to a translation
            // helper, with buttons and plain texts using separate helpers.
            TextBindingsKt.setTranslatedButtonText(this.button1, this.button1.getResources().getString(StringIds.keypadButton1Text));
            TextBindingsKt.setTranslatedButtonText(this.button2, this.button2.getResources().getString(StringIds.keypadButton2Text));
            TextBindingsKt.setTranslatedText(this.display, this.display.getResources().getString(StringIds.keypadDisplayText));
            TextBindingsKt.setTranslatedText(this.label1, this.label1.getResources().getString(StringIds.keypadLabel1Text));
            TextBindingsKt.setTranslatedText(this.label2, this.label2.getResources().getString(StringIds.keypadLabel2Text));
        }
  }
}
