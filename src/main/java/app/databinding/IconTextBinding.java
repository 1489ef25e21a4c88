/*
 * View-binding holder for an icon and a title inside a ConstraintLayout root, with no data binding
 * involved. bind looks up both children by resource id and builds the holder only when both exist;
 * otherwise it throws and names the first id it could not find.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ResourceIds;

public final class IconTextBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final AppCompatImageView iconView;

    public final TextView titleView;

    private IconTextBinding(ConstraintLayout rootView, AppCompatImageView iconView, TextView titleView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The labeled block exits on the first missing view and leaves id pointing at that view, so
     * the message can name it; the root is cast to ConstraintLayout, so any other root type throws
     * ClassCastException.
     */
    public static IconTextBinding bind(View view) {
        int id;
        missingId: {
            id = ResourceIds.iconTextIcon;
            AppCompatImageView iconView = ViewBindings.findChildViewById(view, id);
            if (iconView == null) {
                break missingId;
            }

            id = ResourceIds.iconTextTitle;
            TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }

            return new IconTextBinding((ConstraintLayout) view, iconView, titleView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
