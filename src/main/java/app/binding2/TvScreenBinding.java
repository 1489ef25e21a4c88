/*
 * Declares the views of a TV screen layout, an included shimmer row binding and a bindable
 * TabbedGridSection item, plus static inflate entry points for LayoutIds.tv_screen. Subclasses
 * find the views and pass them to the constructor. TvScreenWithTabsBinding implements setItem to
 * store the item and trigger a rebind, and getItem returns whatever was last stored.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import catalog.section.TabbedGridSection;

import pl.galverex.androidtv.catalog.LayoutIds;
import pl.galverex.androidtv.catalog.ui.ErrorView;
import pl.galverex.androidtv.catalog.ui.ExtendedButton;
import pl.galverex.androidtv.catalog.ui.NLineHorizontalGridView;
import pl.galverex.androidtv.catalog.ui.core.FirstFocusAwareConstraintLayout;
import pl.galverex.androidtv.catalog.ui.core.GridSectionView;

public abstract class TvScreenBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Group group;

    @NonNull
    public final ErrorView errorView;

    @NonNull
    public final NLineHorizontalGridView gridView;

    @NonNull
    public final FirstFocusAwareConstraintLayout focusLayout;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final GridSectionView gridSection;

    @NonNull
    public final ExtendedButton retryButton;

    /**
     * This is the binding of an included layout, not a view. TvScreenWithTabsBinding registers it
     * as contained, so it rebinds together with this screen.
     */
    @NonNull
    public final AbstractShimmerRowBinding sectionBinding;

    /**
     * Set by setItem in TvScreenWithTabsBinding. Null is allowed, and that subclass then binds as
     * not loading and with no tabs config.
     */
    @Bindable
    protected TabbedGridSection mItem;

    protected TvScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root
        , Group group
        , ErrorView errorView
        , NLineHorizontalGridView gridView
        , FirstFocusAwareConstraintLayout focusLayout
        , AppCompatTextView title
        , GridSectionView gridSection
        , ExtendedButton retryButton
        , AbstractShimmerRowBinding sectionBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.group = group;
        this.errorView = errorView;
        this.gridView = gridView;
        this.focusLayout = focusLayout;
        this.title = title;
        this.gridSection = gridSection;
        this.retryButton = retryButton;
        this.sectionBinding = sectionBinding;
    }

    public abstract void setItem(@Nullable TabbedGridSection item);

    @Nullable
    public TabbedGridSection getItem() {
        return mItem;
    }

    @NonNull
    public static TvScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The default component returned here is not kept. The four-argument overload is called
        // with a null component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    @NonNull
    public static TvScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the binding created for LayoutIds.tv_screen is not
        // a TvScreenBinding.
        return (TvScreenBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.tv_screen, parent, attachToParent, bindingComponent);
    }
}
