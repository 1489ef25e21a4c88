/*
 * Declares the view references for a TV card layout, along with static entry points that inflate
 * it. The inflate methods pass LayoutIds.tv_card to the data binding library, which creates the
 * concrete binding for that layout. That binding finds the twelve views and passes them to the
 * protected constructor, which stores them as final fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import pl.galverex.androidtv.catalog.LayoutIds;
import pl.galverex.androidtv.catalog.ui.BadgeView;
import pl.galverex.androidtv.catalog.ui.ShimmerImageView;

public abstract class TvCardBinding extends ViewDataBinding {

    @NonNull
    public final BadgeView badge;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final ShimmerImageView shimmerImage;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final View placeholder;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final LinearProgressIndicator progress;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final AppCompatImageView purchaseIcon;

    /**
     * Subclasses must pass the views in exactly this order, and TvCardLayoutBinding casts each one
     * from its own binding slot.
     */
    protected TvCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BadgeView badge
        , AppCompatImageView image
        , ShimmerImageView shimmerImage
        , MaterialCardView card
        , View placeholder
        , AppCompatTextView title
        , ConstraintLayout container
        , AppCompatImageView icon
        , LinearProgressIndicator progress
        , ConstraintLayout contentLayout
        , AppCompatTextView subtitle
        , AppCompatImageView purchaseIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.image = image;
        this.shimmerImage = shimmerImage;
        this.card = card;
        this.placeholder = placeholder;
        this.title = title;
        this.container = container;
        this.icon = icon;
        this.progress = progress;
        this.contentLayout = contentLayout;
        this.subtitle = subtitle;
        this.purchaseIcon = purchaseIcon;
    }

    @NonNull
    public static TvCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The default component returned here is not kept. The four-argument overload is called
        // with a null component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    @NonNull
    public static TvCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // When attachToParent is true, the inflated root is added to parent. The cast throws
        // ClassCastException if the binding created for LayoutIds.tv_card is not a TvCardBinding.
        return (TvCardBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.tv_card, parent, attachToParent, bindingComponent);
    }
}
