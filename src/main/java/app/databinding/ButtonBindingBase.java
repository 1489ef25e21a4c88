/*
 * Binds a single MaterialButton from the action_button layout and carries a CatalogAction
 * presenter. Callers create instances through inflate, which inflates that layout and casts the
 * result to this type. Subclasses implement setPresenter, and getPresenter returns whatever
 * mPresenter currently holds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;
import app.tvitems.CatalogAction;

public abstract class ButtonBindingBase extends ViewDataBinding {
    public final com.google.android.material.button.MaterialButton action;
    protected CatalogAction mPresenter;

    protected ButtonBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton action) {
        super(_bindingComponent, _root, _localFieldCount);
        this.action = action;
    }
    /**
     * Delegates to the four-argument overload with a null component.
     */
    public static ButtonBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }


    public static ButtonBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast succeeds only if the binding created for LayoutIds.action_button extends this
        // class; otherwise it throws ClassCastException.
        return (ButtonBindingBase)inflateInternal(inflater, LayoutIds.action_button, root, attachToRoot, component);
    }
    public abstract void setPresenter(CatalogAction presenter);

    /**
     * Returns null until something assigns mPresenter.
     */
    public CatalogAction getPresenter() {
        return mPresenter;
    }
}
