/*
 * Holds final references to a grid section view and its title text view, which subclasses such as
 * GridSectionTitleBinding find and pass to the constructor.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import pl.galverex.androidtv.catalog.ui.core.GridSectionView;

public abstract class GridSectionBindingBase extends ViewDataBinding {

    @NonNull
    public final GridSectionView gridSection;

    @NonNull
    public final AppCompatTextView title;

    /**
     * The grid section comes before the title in the argument list.
     */
    protected GridSectionBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , GridSectionView gridSection
        , AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gridSection = gridSection;
        this.title = title;
    }

}
