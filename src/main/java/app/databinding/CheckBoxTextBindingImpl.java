/*
 * Concrete binding that shows an Agreement as a checked or unchecked box next to HTML-formatted
 * text. setItem stores the item, sets bit 0 and asks for a rebind, and executeBindings then reads
 * the check flag and content and pushes them to the views. Nothing inside the item is observed, so
 * a change to an Agreement that is already set appears only after setItem or invalidateAll.
 */
package app.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.agreement.Agreement;
import app.ids.ActionIds;

public class CheckBoxTextBindingImpl extends CheckBoxTextBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No id map is built; the checkbox, text and root are found by their binding tags.
    sViewsWithIds = null;
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  // bit 0: item, bit 1: initial binding
  private long mDirtyFlags = -1L;

  public CheckBoxTextBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three tagged views are collected: root at 0, checkbox at 1 and text at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CheckBoxTextBindingImpl(DataBindingComponent bindingComponent, View root,  Object[] bindings) {
    super(bindingComponent, root, 0
        , (CheckBox) bindings[1]
        , (TextView) bindings[2]
        );
    this.checkBox.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 is the full-refresh bit, and mask 0x3 in executeBindings covers it together with
        // bit 0, so either one refreshes both views.
        mDirtyFlags = 0x2L;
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
  public void setItem(@Nullable Agreement item) {
    super.item = item;
    synchronized(this) {
      // Example: the flags become 0x1, and 0x1 & 0x3 is non-zero, so both the checkbox and the
      // text rebind.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(ActionIds.agreementItem);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Swaps the flags to 0 under the lock, so any change made during the bind queues another
        // pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean itemCheck = false;
    Agreement item = this.item;
    java.lang.String itemContentHtmlTag = null;
    java.lang.CharSequence textViewTextViewContentTextViewFromHtmlItemContentHtmlTag = null;
    android.text.Spanned textViewTextViewContentTextViewFromHtmlItemContentHtmlTagItemContent = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null item the box stays unchecked (false) and the content stays null.
        if (item != null) {
            // read item.check
            itemCheck = item.getCheck();
            itemContentHtmlTag = item.getContent();
        }

            // The content string is parsed as HTML, and compact mode separates block elements with
            // a single newline instead of blank lines.
            textViewTextViewContentTextViewFromHtmlItemContentHtmlTagItemContent =
              Html.fromHtml(itemContentHtmlTag,
                Html.FROM_HTML_MODE_COMPACT);

            textViewTextViewContentTextViewFromHtmlItemContentHtmlTag =
              textViewTextViewContentTextViewFromHtmlItemContentHtmlTagItemContent
                      ;
        }
    if ((dirtyFlags & 0x3L) != 0) {
      // Both views are set together whenever the item changes or the whole binding is invalidated.
      CompoundButtonBindingAdapter.setChecked(this.checkBox, itemCheck);
      TextViewBindingAdapter.setText(this.textView, textViewTextViewContentTextViewFromHtmlItemContentHtmlTag);
    }
  }
}
