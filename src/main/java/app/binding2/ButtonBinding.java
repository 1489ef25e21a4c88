/*
 * Binds a layout whose single view is a MaterialButton, exposed as the button field. The static
 * inflate helpers create it from the single_button layout through the data binding library.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton button;

    protected ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    @NonNull
    public static ButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // loads DataBindingUtil before inflating
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }
    /**
     * Inflates single_button and returns the binding cast to this type. If attachToParent is true,
     * the button is added to parent straight away.
     */
    @NonNull
    public static ButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ButtonBinding>inflateInternal(inflater, pl.galverex.androidtv.catalog.R.layout.single_button, parent, attachToParent, component);
    }
}
