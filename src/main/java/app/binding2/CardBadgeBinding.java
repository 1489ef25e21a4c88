/*
 * Holds final references to the views of a card layout with a badge, chips, an image shimmer and a
 * progress bar. A concrete subclass finds these views in the inflated tree and passes them to the
 * constructor, so callers can reach each view directly without findViewById.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import pl.galverex.androidtv.catalog.ui.BadgeView;
import pl.galverex.androidtv.catalog.ui.ShimmerImageView;

public abstract class CardBadgeBinding extends ViewDataBinding {

    @NonNull
    public final BadgeView badge;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ChipGroup chips;

    @NonNull
    public final View divider;

    @NonNull
    public final ShimmerImageView shimmerImage;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearProgressIndicator progress;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * Subclasses must pass the views in exactly this parameter order. _localFieldCount is the
     * number of observable slots the base class tracks, and CardChipBinding passes 0 because it
     * observes nothing.
     */
    protected CardBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BadgeView badge
        , FrameLayout frame
        , ChipGroup chips
        , View divider
        , ShimmerImageView shimmerImage
        , MaterialCardView card
        , ConstraintLayout container
        , LinearProgressIndicator progress
        , AppCompatImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.frame = frame;
        this.chips = chips;
        this.divider = divider;
        this.shimmerImage = shimmerImage;
        this.card = card;
        this.container = container;
        this.progress = progress;
        this.icon = icon;
    }

}
