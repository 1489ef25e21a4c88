/*
 * Abstract binding for a program details layout, with a root ConstraintLayout and title and
 * subtitle text views. It holds the ChannelProgram given to a subclass's setItem, and getItem
 * returns it.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ui.channels.ChannelProgram;

public abstract class DetailsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;

    /**
     * Null until a subclass setItem stores a program; getItem returns this reference unchanged.
     */
    protected ChannelProgram mItem;

    protected DetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout,
        android.widget.TextView titleView, android.widget.TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setItem(@Nullable ChannelProgram item);

    @Nullable
    public ChannelProgram getItem() {
        return mItem;
    }
}
