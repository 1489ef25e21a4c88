/*
 * Holds one AppCompatTextView and a String meant for it. Subclasses implement setText and may keep
 * the value in mText, which stays null until set.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBindingBase extends ViewDataBinding {
    public final AppCompatTextView titleView;
    protected String mText;

    protected TitleBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }
    public abstract void setText(String text);
}
