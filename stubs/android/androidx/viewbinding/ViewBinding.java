// Stands in for androidx.viewbinding.ViewBinding of the unserved androidx.databinding runtime
// (viewbinding AAR); no registry reachable here serves it.
package androidx.viewbinding;

import android.view.View;

/** A binding class: gives the root view of the layout it binds. */
public interface ViewBinding {
    View getRoot();
}
