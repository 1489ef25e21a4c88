/*
 * Holds final references to a supporting-text card's title, subtitle, icon and root layout, which
 * a subclass finds and passes in. CardWithMediaBinding uses this type for its included
 * supporting-text binding.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardSupportingTextBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView subtitle;

    /**
     * The views must be passed in title, icon, root, subtitle order.
     */
    protected CardSupportingTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView title
        , AppCompatImageView icon
        , ConstraintLayout root
        , AppCompatTextView subtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.icon = icon;
        this.root = root;
        this.subtitle = subtitle;
    }

}
