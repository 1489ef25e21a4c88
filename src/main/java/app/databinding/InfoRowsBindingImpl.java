/*
 * Binds a PaymentItem to the row card. The title shows the since date, the footer the till date,
 * the value text the display name and the label text the price with its period, and all four are
 * enabled only while the item is active. setRowItem and invalidateAll set dirty bits and request a
 * rebind; executeBindings takes and clears the bits, reads the item once and writes every view.
 * Nothing is observed, so later changes inside the item appear only after another setRowItem or
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.ids.ActionIds;
import app.ids.ResourceIds;
import model.PaymentItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import pl.draribex.mobile.tv.utils.binding.TextBindingsKt;
import org.threeten.bp.ZonedDateTime;

public class InfoRowsBindingImpl extends InfoRowsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 5–7 are the guidelines found by id; slots 0–4 are the card root and the four tagged
    // text views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.leftGuideline, 5);
    sViewsWithIds.put(ResourceIds.bottomGuideline, 6);
    sViewsWithIds.put(ResourceIds.rightGuideline, 7);
  }

  // views
  @NonNull
  private final MaterialCardView mboundView0;

  /**
   * Bit 0x1 marks a new row item and 0x2 a full invalidation. It is all ones at first, so the
   * binding is pending before the constructor runs invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public InfoRowsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private InfoRowsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[2]
        , (Guideline) bindings[5]
        , (Guideline) bindings[7]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[3]
        , (Guideline) bindings[6]
        );
    this.title.setTag(null);
    this.mboundView0 = (MaterialCardView) bindings[0];
    this.mboundView0.setTag(null);
    this.valueText.setTag(null);
    this.labelText.setTag(null);
    this.footerText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      switch (variableId) {
        // ActionIds.description is the id that routes to setRowItem here.
        case ActionIds.description: {
          setRowItem((PaymentItem) variable);
          break;
        }
        default: {
          variableSet = false;
          break;
        }
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setRowItem(@Nullable PaymentItem rowItem) {
    this.rowItem = rowItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(ActionIds.description);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PaymentItem rowItem = this.rowItem;

    int rowItemPrice = 0;
    ZonedDateTime rowItemSince = null;
    String valueTextAndroidStringRowItemValueToDisplay = null;
    ZonedDateTime rowItemTill = null;
    boolean rowItemActive = false;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null item the defaults stand: price 0, no dates or name, and inactive, so all
        // four views end up disabled and the date and name fields receive null.
        if (rowItem != null) {
        // read rowItem.price
        rowItemPrice = rowItem.getPrice();
        // read rowItem.since
        rowItemSince = rowItem.getSince();
        // read rowItem.displayName
        valueTextAndroidStringRowItemValueToDisplay = rowItem.getDisplayName();
        // read rowItem.till
        rowItemTill = rowItem.getTill();
        // read rowItem.active
        rowItemActive = rowItem.getActive();
        }
    }
    // Either bit rewrites all views from the same snapshot; for example, an item with active false
    // and a till date still shows that date, just disabled.
    if ((dirtyFlags & 0x3L) != 0) {
      this.title.setEnabled(rowItemActive);
      TextBindingsKt.setTextOrEmpty(this.title, rowItemSince);
      this.valueText.setEnabled(rowItemActive);
      TextViewBindingAdapter.setText(this.valueText, valueTextAndroidStringRowItemValueToDisplay);
      this.labelText.setEnabled(rowItemActive);
      TextBindingsKt.setPriceAndPeriod(this.labelText, rowItemPrice, rowItemSince, rowItemTill);
      this.footerText.setEnabled(rowItemActive);
      TextBindingsKt.setTextOrEmpty(this.footerText, rowItemTill);
    }
  }
}
