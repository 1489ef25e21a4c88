/*
 * Exposes the title, subtitle and price text views and the start and end guidelines of the
 * presenter_item layout. It also carries a SubscriptionItem model for subclasses to bind. The
 * static inflate methods create the binding for that layout and cast it to this type. Subclasses
 * implement setModel and may keep the model in mModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;
import model.SubscriptionItem;

public abstract class PresenterBindingBase extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView title;
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    public final androidx.appcompat.widget.AppCompatTextView subtitle;
    public final androidx.appcompat.widget.AppCompatTextView price;
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    /**
     * Stays null until a subclass stores a model; this class has no getter for it.
     */
    protected SubscriptionItem mModel;

    protected PresenterBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatTextView title,
        androidx.constraintlayout.widget.Guideline startGuideline,
        androidx.appcompat.widget.AppCompatTextView subtitle,
        androidx.appcompat.widget.AppCompatTextView price,
        androidx.constraintlayout.widget.Guideline endGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.startGuideline = startGuideline;
        this.subtitle = subtitle;
        this.price = price;
        this.endGuideline = endGuideline;
    }
    public static PresenterBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }


    /**
     * The cast throws ClassCastException if the binding created for presenter_item does not extend
     * this class.
     */
    public static PresenterBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (PresenterBindingBase)inflateInternal(inflater, LayoutIds.presenter_item, root, attachToRoot, component);
    }
    public abstract void setModel(SubscriptionItem model);
}
