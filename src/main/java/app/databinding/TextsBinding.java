/*
 * Concrete DetailsBindingBase that fills the title, duration, rating and price labels with fixed
 * translated strings. The three guidelines are found by id into slots 5 to 7, and the root and
 * four text views by their tags into slots 0 to 4. There is no setter, so executeBindings does
 * work only on the initial all-ones flags or after invalidateAll. Each such run resolves the four
 * strings from resources and passes them to setTranslatedTextView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ResourceIds;
import app.ids.StringIds;
import pl.draribex.mobile.tv.utils.binding.TextBindingsKt;

public class TextsBinding extends DetailsBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIdMap;
    static {
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(ResourceIds.details_top_guideline, 5);
        sViewIdMap.put(ResourceIds.details_end_guideline, 6);
        sViewIdMap.put(ResourceIds.details_bottom_guideline, 7);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TextsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewIdMap));
    }
    private TextsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tag slots are root 0, duration 1, title 2, price 3 and rating 4. The base receives them,
        // together with the guidelines, in its title, top, bottom, duration, rating, price, end
        // order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            );
        this.title.setTag(null);
        // rootLayout is this class's own field, because DetailsBindingBase has no root view field.
        // It is filled from slot 0 before its tag is cleared.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.duration.setTag(null);
        this.rating.setTag(null);
        this.price.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is the only flag and is set by invalidateAll. The initial all-ones value also
        // contains it, so the first bind sets all four labels. Each string is read through the
        // resources of the view it goes into.
        if ((dirtyFlags & 0x1L) != 0) {
            TextBindingsKt.setTranslatedTextView(this.title, this.title.getResources().getString(StringIds.details_title));
            TextBindingsKt.setTranslatedTextView(this.duration, this.duration.getResources().getString(StringIds.details_duration));
            TextBindingsKt.setTranslatedTextView(this.rating, this.rating.getResources().getString(StringIds.details_rating));
            TextBindingsKt.setTranslatedTextView(this.price, this.price.getResources().getString(StringIds.details_price));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
