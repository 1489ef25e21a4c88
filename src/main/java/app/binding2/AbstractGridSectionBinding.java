/*
 * Binds the grid section layout, which has a title text view, a root ConstraintLayout and a grid
 * view. It keeps the PagedGridSection passed to setItem, and getItem returns it. The static
 * inflate helpers inflate the section_grid layout through the data binding library and return it
 * typed as this class.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import catalog.section.PagedGridSection;

public abstract class AbstractGridSectionBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final pl.galverex.androidtv.catalog.ui.core.GridSectionView gridView;

    /**
     * Set by subclass setItem; getItem hands back this same reference, or null when nothing has
     * been set.
     */
    protected PagedGridSection mItem;

    protected AbstractGridSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatTextView textView,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout,
        pl.galverex.androidtv.catalog.ui.core.GridSectionView gridView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.rootLayout = rootLayout;
        this.gridView = gridView;
    }

    @NonNull
    public static AbstractGridSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // loads DataBindingUtil before inflating
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }
    /**
     * Inflates section_grid and casts the result to this type. If attachToParent is false, parent
     * is used only to resolve layout parameters and the view is left detached.
     */
    @NonNull
    public static AbstractGridSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<AbstractGridSectionBinding>inflateInternal(inflater, pl.galverex.androidtv.catalog.R.layout.section_grid, parent, attachToParent, component);
    }

    public abstract void setItem(@Nullable PagedGridSection item);

    /**
     * Returns the stored section object itself rather than a copy. It is null until setItem
     * receives a non-null value.
     */
    @Nullable
    public PagedGridSection getItem() {
        return mItem;
    }
}
