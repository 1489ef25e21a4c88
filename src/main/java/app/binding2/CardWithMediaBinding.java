/*
 * Binds a card whose layout includes two child layouts, a media card and a supporting-text block,
 * and keeps their bindings in step with its own. mapBindings fills five slots: 0 to 2 are tagged
 * views of this layout, and slots 3 and 4 receive the child bindings created for the includes.
 * Invalidation, pending checks and rebinds are passed down to both children. A change reported by
 * either child sets a dirty bit here.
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

public class CardWithMediaBinding extends CardLayoutAltBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray indexByViewId;

    static {
        // Slot 1 hosts the card_media include, whose binding is stored at index 3, and slot 2
        // hosts card_supporting_text at index 4. indexByViewId is null, so every view is found
        // through its binding tag.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(1
                , new String[]{"card_media"}
                , new int[]{3}
                , new int[]{LayoutIds.card_media});
        includes.setIncludes(2
                , new String[]{"card_supporting_text"}
                , new int[]{4}
                , new int[]{LayoutIds.card_supporting_text});
        indexByViewId = null;
    }

    private long mDirtyFlags = -1L;

    public CardWithMediaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, indexByViewId));
    }

    private CardWithMediaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 gives observable id 0 to cardMedia and id 1 to
        // cardSupportingText, which matches the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[0]
                , (CardBadgeBinding) bindings[3]
                , (ConstraintLayout) bindings[1]
                , (CardSupportingTextBinding) bindings[4]
                , (ConstraintLayout) bindings[2]
        );

        this.root.setTag(null);
        // Marking each child as contained makes this binding handle the child's rebind requests.
        setContainedBinding(this.cardMedia);
        this.middle.setTag(null);
        setContainedBinding(this.cardSupportingText);
        this.footer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full invalidation. 0x1 and 0x2 are the cardMedia and cardSupportingText
            // change bits set by the handlers below.
            mDirtyFlags = 0x4L;
        }
        cardMedia.invalidateAll();
        cardSupportingText.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            case 0:
                return onChangeCardMedia((CardBadgeBinding) object, fieldId);
            case 1:
                return onChangeSupportingText((CardSupportingTextBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCardMedia(CardBadgeBinding CardMedia, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSupportingText(CardSupportingTextBinding SupportingText, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Binding Calls
        executeBindingsOn(cardMedia);
        executeBindingsOn(cardSupportingText);
    }

}
