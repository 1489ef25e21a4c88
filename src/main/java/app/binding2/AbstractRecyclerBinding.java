/*
 * Binds the row section layout, which holds a RecyclerView and a title text view. It has no model
 * field. Callers get an instance through the static inflate helpers, which inflate section_row
 * through the data binding library.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;

    /**
     * The RecyclerView is passed before the title. RecyclerBinding supplies them from binding
     * indexes 2 and 1, so keep the two in step when reordering.
     */
    protected AbstractRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        androidx.appcompat.widget.AppCompatTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @NonNull
    public static AbstractRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // loads DataBindingUtil before inflating
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }
    /**
     * Inflates section_row and returns its binding typed as this class. attachToParent follows
     * LayoutInflater semantics, and component becomes the binding component.
     */
    @NonNull
    public static AbstractRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<AbstractRecyclerBinding>inflateInternal(inflater, pl.galverex.androidtv.catalog.R.layout.section_row, parent, attachToParent, component);
    }

}
