/*
 * Binds a layout whose tagged root ConstraintLayout contains an avatar, a label, an icon and a
 * badge, all located by id. No data is bound, so executeBindings just clears the dirty flag. The
 * public constructor has the library map the tree into a five-slot array. The private constructor
 * casts those slots into AvatarBindingBase's fields and schedules a first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ResourceIds;
import pl.draribex.mobile.tv.ui.profile.avatar.CircleAvatarView;

public class AvatarDetailBinding extends AvatarBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(ResourceIds.avatar, 1);
        VIEW_IDS.put(ResourceIds.label, 2);
        VIEW_IDS.put(ResourceIds.icon, 3);
        // These four views carry no binding tag, so each id picks its slot: avatar 1, label 2,
        // icon 3, badge 4, with the root in slot 0.
        VIEW_IDS.put(ResourceIds.badge, 4);
    }

    public AvatarDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private AvatarDetailBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot order differs from parameter order: the badge comes from slot 4 and the icon from
        // slot 3, so any change to VIEW_IDS must keep these casts matching.
        super(bindingComponent, root, 0, (CircleAvatarView) bindings[1], (ConstraintLayout) bindings[0], (ImageView) bindings[4], (ImageView) bindings[3], (TextView) bindings[2]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    private long dirtyFlags = -1;
}
