// Stands in for androidx.databinding.DataBinderMapper of the unserved androidx.databinding
// runtime; no registry reachable here serves it.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Maps a layout id (and the tag of its root view) to the generated binding class of a module. */
public abstract class DataBinderMapper {

    /** Builds the binding of layoutId over view, or returns null if this module has no such layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** Builds the binding of a merge layout over its added views, or null if unknown here. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** Gives the layout id for a root tag "layout/name_0", or 0 if this module has no such layout. */
    public abstract int getLayoutId(String tag);

    /** The mappers of the modules this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
