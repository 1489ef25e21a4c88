/*
 * Exposes the views of the details_info layout as final fields: the title, duration, rating and
 * price text views, and the top, bottom and end guidelines. A subclass constructor assigns each of
 * them once. The static inflate methods inflate that layout and return the binding cast to this
 * type; TextsBinding is one concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;

public abstract class DetailsBindingBase extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView title;
    public final androidx.constraintlayout.widget.Guideline topGuideline;
    public final androidx.constraintlayout.widget.Guideline bottomGuideline;
    public final androidx.appcompat.widget.AppCompatTextView duration;
    public final androidx.appcompat.widget.AppCompatTextView rating;
    public final androidx.appcompat.widget.AppCompatTextView price;
    public final androidx.constraintlayout.widget.Guideline endGuideline;

    /**
     * Subclasses pass views by position, so swapping two arguments of the same type, such as
     * rating and price, compiles but binds the wrong view.
     */
    protected DetailsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatTextView title, androidx.constraintlayout.widget.Guideline topGuideline,
        androidx.constraintlayout.widget.Guideline bottomGuideline,
        androidx.appcompat.widget.AppCompatTextView duration,
        androidx.appcompat.widget.AppCompatTextView rating, androidx.appcompat.widget.AppCompatTextView price,
        androidx.constraintlayout.widget.Guideline endGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.duration = duration;
        this.rating = rating;
        this.price = price;
        this.endGuideline = endGuideline;
    }
    /**
     * Passes a null component to the four-argument overload.
     */
    public static DetailsBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }


    public static DetailsBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal builds the binding for LayoutIds.details_info; the cast throws
        // ClassCastException if that binding does not extend this class.
        return (DetailsBindingBase)inflateInternal(inflater, LayoutIds.details_info, root, attachToRoot, component);
    }
}
