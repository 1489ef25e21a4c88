/*
 * Binds a LinearLayout holding a TextClock, with no variables or data expressions. The constructor
 * maps the views into two slots and queues one full rebind, whose executeBindings only clears the
 * pending flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ids.ResourceIds;

public class ClockBinding extends ClockBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The TextClock has an ID but no binding tag, so this entry is what puts it into slot 1;
        // slot 0 is the tagged root container.
        sViewsWithIds.put(ResourceIds.clockView, 1);
    }

    @NonNull
    private final LinearLayout clockContainer;

    private long mDirtyFlags = -1L;

    public ClockBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ClockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextClock) bindings[1]
        );
        this.clockContainer = (LinearLayout) bindings[0];
        // Only the tagged container has a tag to clear, since the clock was found by ID.
        this.clockContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single flag bit, meaning a full rebind is due.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
