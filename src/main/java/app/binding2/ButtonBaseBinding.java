/*
 * Abstract binding for one tab button. It keeps the view model and offers static inflate helpers,
 * while a subclass such as ButtonBaseBindingImpl writes the model into the button.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import buttons.ButtonViewModel;
import pl.galverex.androidtv.catalog.LayoutIds;

/**
 * Binding for the button_base layout: one tab button whose root is the button itself, showing the
 * bound ButtonViewModel.
 */
public abstract class ButtonBaseBinding extends ViewDataBinding {

    /**
     * Set only through the subclass's setViewModel. getViewModel returns it as is, which is null
     * before the first call.
     */
    protected ButtonViewModel mViewModel;

    protected ButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ButtonViewModel viewModel);

    @Nullable
    public ButtonViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ButtonBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form: no parent, not attached, and the default binding component.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ButtonBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates BUTTON_BASE and lets the registered mappers create the binding.
        // The result is cast to this type, so the layout must map to a ButtonBaseBinding.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.BUTTON_BASE, root, attachToRoot, component);
    }
}
