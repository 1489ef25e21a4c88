/*
 * Base for a single text view binding: it keeps the AppCompatTextView as a public final field and
 * a protected mText string for a subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextBaseBinding extends ViewDataBinding {

    protected String mText;
    @NonNull
    public final AppCompatTextView textView;

    protected TextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    , AppCompatTextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
