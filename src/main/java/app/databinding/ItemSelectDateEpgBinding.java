/*
 * Gives typed access to the one view of a date item: a subclass finds the ExtendedButton and
 * passes it up with the root, and the field then stays fixed.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import pl.galverex.androidtv.catalog.ui.ExtendedButton;

/**
 * Binding for one day of the EPG day selection: a single button showing the day.
 */
public abstract class ItemSelectDateEpgBinding extends ViewDataBinding {
    @NonNull
    public final ExtendedButton button;

    protected ItemSelectDateEpgBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ExtendedButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
}
