/*
 * Holds the action button and linear progress indicator of the action_progress_button layout as
 * final fields, and offers the static inflate entry points for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;

public abstract class ButtonProgressBindingBase extends ViewDataBinding {
    public final com.google.android.material.button.MaterialButton action;
    public final com.google.android.material.progressindicator.LinearProgressIndicator progressBar;

    protected ButtonProgressBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton action,
        com.google.android.material.progressindicator.LinearProgressIndicator progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.action = action;
        this.progressBar = progressBar;
    }
    /**
     * Delegates to the four-argument overload with a null component.
     */
    public static ButtonProgressBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }


    public static ButtonProgressBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The result is cast to this type; if the binding created for action_progress_button is of
        // another type, this throws ClassCastException.
        return (ButtonProgressBindingBase)inflateInternal(inflater, LayoutIds.action_progress_button, root, attachToRoot, component);
    }
}
