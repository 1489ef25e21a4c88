/*
 * Defines the closed set of actions offered for a catalog item, each with an integer kind, a label
 * string resource and an optional icon resource. Singletons cover fixed actions, while data
 * classes carry per-item values such as an episode, an autoplay flag, a price or a bundle list.
 * label() resolves the text through I18nManager, and PlayRent formats its price into the text. The
 * companion's DiffCallback treats equal kinds as the same item and uses equality to compare
 * contents.
 */
package app.tvitems

import android.content.Context
import androidx.leanback.widget.DiffCallback
import app.ids.AgeRatingResources
import app.ids.ResourceIds2
import app.model.episode.Episode
import pl.draribex.mobile.res.AppResources
import pl.galverex.android.i18n.I18nManager

/**
 * kind is the identity used by the diff callback, and it is not unique: RentAction and
 * FreeTrialAction share 13, and PreorderAction and ComingSoonAction share 23. isEnabled defaults
 * to true and no subclass shown sets it.
 */
sealed class CatalogAction (
    val kind: Int,
    val labelResId: Int,
    val iconResId: Int? = null,
    val isEnabled: Boolean = true,
) {
    /**
     * Only Play and PlayEpisode override this, from their constructor arguments; every singleton
     * reports false.
     */
    open val isAutoplay: Boolean = false

    /**
     * The base lookup ignores ctx and resolves the text from labelResId alone.
     */
    open fun label(ctx: Context): String = I18nManager.getStringResource(labelResId)

    object ShareAction : CatalogAction(
        14,
        ResourceIds2.shareLabel,
        AgeRatingResources.shareIcon
    )

    object AddToListAction : CatalogAction(
        12,
        ResourceIds2.addToListLabel,
        AgeRatingResources.addToListIcon
    )

    object RentAction : CatalogAction(
        13,
        ResourceIds2.rentLabel,
        AgeRatingResources.rentIcon
    )

    /**
     * Shares kind 13 and the rent label with RentAction and differs only in its icon, so the diff
     * sees the two as the same item with changed contents.
     */
    object FreeTrialAction : CatalogAction(
        13,
        ResourceIds2.rentLabel,
        AgeRatingResources.freeTrialIcon
    )

    /**
     * As a data class, two Play values with the same isAutoplay are equal, so they count as
     * unchanged contents.
     */
    data class Play(override val isAutoplay: Boolean) : CatalogAction(
        10,
        ResourceIds2.playLabel,
        AgeRatingResources.playIcon
    )

    data class PlayEpisode(
        val playbackableAvailableEpisode: Episode,
        override val isAutoplay: Boolean
    ) : CatalogAction(
        21,
        ResourceIds2.playEpisodeLabel,
        AgeRatingResources.playIcon
    ) {
        override fun label(ctx: Context): String = I18nManager.getStringResource(labelResId)
    }

    object DownloadAction : CatalogAction(
        16,
        ResourceIds2.downloadLabel,
        AgeRatingResources.downloadIcon
    ) {
        override fun label(ctx: Context): String = I18nManager.getStringResource(labelResId)
    }


    object PreorderAction : CatalogAction(
        23,
        ResourceIds2.preorderLabel,
        AgeRatingResources.purchaseIcon
    )

    /**
     * No icon is passed, so iconResId stays null.
     */
    object ComingSoonAction : CatalogAction(
        23,
        ResourceIds2.comingSoonLabel
    )

    object SubscribeAction : CatalogAction(
        17,
        ResourceIds2.subscribeLabel,
        AgeRatingResources.purchaseIcon
    )

    /**
     * price is private but still part of data-class equality: a new price keeps the same item
     * (kind 18) yet fails areContentsTheSame.
     */
    data class PlayRent(private val price: String) : CatalogAction(
        18,
        ResourceIds2.playRentLabel,
        AgeRatingResources.purchaseIcon
    ) {
        override fun label(ctx: Context): String =
            AppResources.getFormattedString(labelResId, price)
    }

    object LoginAction : CatalogAction(
        19,
        ResourceIds2.loginLabel
    )

    object ProfileAction : CatalogAction(
        20,
        ResourceIds2.profileLabel,
        AgeRatingResources.profileIcon
    )

    data class AvailableInBundles(
        val bundles: List<Any>
    ) : CatalogAction(
        22,
        ResourceIds2.availableInBundlesLabel
    )

    object WatchTrailerAction : CatalogAction(
        11,
        ResourceIds2.watchTrailerLabel
    ) {
        override fun label(ctx: Context): String = I18nManager.getStringResource(labelResId)
    }

    companion object {

        // actions are the same item when their kind matches
        private val diffCallback = object : DiffCallback<CatalogAction>() {
            // Data classes compare by their properties and objects by identity; for example,
            // Play(true) and Play(false) are the same item (kind 10) with different contents.
            override fun areContentsTheSame(oldItem: CatalogAction, newItem: CatalogAction) = newItem == oldItem

            override fun areItemsTheSame(oldItem: CatalogAction, newItem: CatalogAction) =
                newItem.kind == oldItem.kind
        }
    }
}
