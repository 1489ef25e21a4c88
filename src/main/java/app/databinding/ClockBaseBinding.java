/*
 * Base for the clock layout binding: it holds the TextClock as a public final field and passes the
 * root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ClockBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextClock clockView;

    protected ClockBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    , TextClock clockView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clockView = clockView;
    }
}
