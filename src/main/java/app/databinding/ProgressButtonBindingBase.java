/*
 * Holds ten views of a detail row with a play button as final fields: a ProgressBar, the play
 * MaterialButton, the title, subtitle, price, rating and duration text views, and three
 * guidelines. A subclass constructor supplies each view once. This class has no inflate methods,
 * no variables and no binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressButtonBindingBase extends ViewDataBinding {
    public final ProgressBar progress;
    public final Guideline startGuideline;
    public final com.google.android.material.button.MaterialButton play;
    public final androidx.appcompat.widget.AppCompatTextView title;
    public final androidx.appcompat.widget.AppCompatTextView subtitle;
    public final androidx.appcompat.widget.AppCompatTextView price;
    public final androidx.appcompat.widget.AppCompatTextView rating;
    public final androidx.appcompat.widget.AppCompatTextView duration;
    public final androidx.constraintlayout.widget.Guideline topGuideline;
    public final androidx.constraintlayout.widget.Guideline bottomGuideline;

    /**
     * Views are taken by position, and five of the parameters share the AppCompatTextView type, so
     * a subclass that passes them in the wrong order compiles but shows text in the wrong views.
     */
    protected ProgressButtonBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar progress, Guideline startGuideline,
        com.google.android.material.button.MaterialButton play,
        androidx.appcompat.widget.AppCompatTextView title,
        androidx.appcompat.widget.AppCompatTextView subtitle,
        androidx.appcompat.widget.AppCompatTextView price,
        androidx.appcompat.widget.AppCompatTextView rating,
        androidx.appcompat.widget.AppCompatTextView duration,
        androidx.constraintlayout.widget.Guideline topGuideline,
        androidx.constraintlayout.widget.Guideline bottomGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progress = progress;
        this.startGuideline = startGuideline;
        this.play = play;
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
        this.rating = rating;
        this.duration = duration;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
    }
}
