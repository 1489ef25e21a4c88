/*
 * Binds the multi-line grid section layout, which has a grid view, a root ConstraintLayout and a
 * title. It stores the GridTextViewModel given to setItem, and getItem returns it unchanged. The
 * inflate helpers build the section_grid_ntimes layout through the data binding library.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.catalog3.GridTextViewModel;

public abstract class AbstractNLineGridBinding extends ViewDataBinding {
    @NonNull
    public final pl.galverex.androidtv.catalog.ui.NLineHorizontalGridView gridView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;

    /**
     * Assigned only by subclass setItem; stays null until then.
     */
    protected GridTextViewModel mItem;

    protected AbstractNLineGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
        pl.galverex.androidtv.catalog.ui.NLineHorizontalGridView gridView,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout,
        androidx.appcompat.widget.AppCompatTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gridView = gridView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

    @NonNull
    public static AbstractNLineGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // loads DataBindingUtil before inflating
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }
    /**
     * Inflates section_grid_ntimes and returns its binding cast to this type. With attachToParent
     * true, the root is added to parent; with false, parent only supplies layout parameters. The
     * component argument goes to the binding unchanged.
     */
    @NonNull
    public static AbstractNLineGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<AbstractNLineGridBinding>inflateInternal(inflater, pl.galverex.androidtv.catalog.R.layout.section_grid_ntimes, parent, attachToParent, component);
    }

    public abstract void setItem(@Nullable GridTextViewModel item);

    /**
     * Returns the exact object last given to setItem, or null if none was given.
     */
    @Nullable
    public GridTextViewModel getItem() {
        return mItem;
    }
}
