// Stands in for androidx.viewbinding.ViewBindings of the unserved androidx.databinding runtime
// (viewbinding AAR); no registry reachable here serves it.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Lookups that view binding classes use to find their views. */
public class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Finds the first view with the given id among the children of rootView and their descendants,
     * leaving out rootView itself, as an inflated layout is searched when attached to a parent.
     */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup rootViewGroup = (ViewGroup) rootView;
        final int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
