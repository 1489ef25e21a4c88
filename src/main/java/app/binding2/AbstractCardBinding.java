/*
 * Holds a direct, final reference to each view of a catalog card: the card container, image,
 * overlay, badge, logo, progress bar, an info area with title and subtitle, and the root layout.
 * Every reference is set once in the constructor. This type has no bound model and no inflate
 * helper, so a subclass must supply all ten views.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCardBinding extends ViewDataBinding {
    @NonNull
    public final pl.galverex.androidtv.catalog.ui.BadgeView badgeView;
    @NonNull
    public final pl.galverex.androidtv.catalog.ui.ShimmerImageView imageView;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    public final View overlayView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView logoView;
    @NonNull
    public final com.google.android.material.progressindicator.LinearProgressIndicator progressBar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout infoLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleView;

    /**
     * The parameters come in a fixed order that differs from the layout's index order, and
     * CardBinding translates between the two. Two pairs share a type: the two text views, and the
     * two ConstraintLayouts. Swapping either pair still compiles but wires the wrong view to the
     * field.
     */
    protected AbstractCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        pl.galverex.androidtv.catalog.ui.BadgeView badgeView,
        pl.galverex.androidtv.catalog.ui.ShimmerImageView imageView,
        com.google.android.material.card.MaterialCardView cardView, View overlayView,
        androidx.appcompat.widget.AppCompatTextView titleView,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout,
        androidx.appcompat.widget.AppCompatImageView logoView,
        com.google.android.material.progressindicator.LinearProgressIndicator progressBar,
        androidx.constraintlayout.widget.ConstraintLayout infoLayout,
        androidx.appcompat.widget.AppCompatTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeView = badgeView;
        this.imageView = imageView;
        this.cardView = cardView;
        this.overlayView = overlayView;
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.logoView = logoView;
        this.progressBar = progressBar;
        this.infoLayout = infoLayout;
        this.subtitleView = subtitleView;
    }

}
