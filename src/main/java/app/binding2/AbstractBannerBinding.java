/*
 * Defines the binding type for the banner layout. It exposes the root ConstraintLayout and an
 * overlay view as final fields and holds the CatalogItemUiModel2 that a subclass's setItem stores.
 * The static inflate helpers build the binding through the data binding library.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.catalog.models.CatalogItemUiModel2;

public abstract class AbstractBannerBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final View overlayView;

    /**
     * Stays null until a subclass's setItem writes it, because nothing else in this type assigns
     * it.
     */
    protected CatalogItemUiModel2 mItem;

    protected AbstractBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout, View overlayView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.overlayView = overlayView;
    }

    @NonNull
    public static AbstractBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // loads DataBindingUtil before inflating
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }
    /**
     * Inflates the banner layout and returns the binding that inflateInternal creates for it. When
     * attachToParent is true, the inflated root is added to parent. The component argument goes
     * through unchanged as the binding component.
     */
    @NonNull
    public static AbstractBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<AbstractBannerBinding>inflateInternal(inflater, pl.galverex.androidtv.catalog.R.layout.banner, parent, attachToParent, component);
    }

    public abstract void setItem(@Nullable CatalogItemUiModel2 item);

}
