/*
 * Holds the four views of a banner layout (title, image, subtitle and the ConstraintLayout root)
 * as final fields, each set once by a subclass constructor that has already resolved them from the
 * inflated hierarchy.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BannerBindingBase extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView title;
    public final android.widget.ImageView image;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatTextView subtitle;

    /**
     * No null check is made here, so a view that a subclass could not find arrives as null;
     * ImageTextBinding3 passes its views from the mapBindings array.
     */
    protected BannerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatTextView title, android.widget.ImageView image,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout,
        androidx.appcompat.widget.AppCompatTextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.image = image;
        this.rootLayout = rootLayout;
        this.subtitle = subtitle;
    }
}
