/*
 * Base for a layout pairing an icon with a title: it stores the ImageView and AppCompatTextView as
 * public final fields and forwards the root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TitleImageBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final AppCompatTextView titleView;

    protected TitleImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ImageView iconView
    , AppCompatTextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
    }
}
