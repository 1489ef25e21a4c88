/*
 * Holds a FrameLayout container and the CoreCircularProgressBar inside it as final fields, set
 * once by a subclass such as CircularProgressBinding; this class has no inflate method.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import pl.draribex.mobile.tv.ui.gui.core.CoreCircularProgressBar;

public abstract class ProgressBarBindingBase extends ViewDataBinding {
    public final FrameLayout progressContainer;
    public final CoreCircularProgressBar progressBar;

    protected ProgressBarBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout progressContainer, CoreCircularProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressContainer = progressContainer;
        this.progressBar = progressBar;
    }
}
