/*
 * Holds everything a catalog tile needs to be drawn, focused, previewed and acted on, and defines
 * how rows compare tiles. Through CatalogItemDiffCallback, DiffUtil matches tiles by id and then
 * runs equals to decide whether a matched tile must be redrawn. notifyListener sends a favourite
 * change to the action listener.
 */
package app.catalog.models

import android.net.Uri
import androidx.recyclerview.widget.DiffUtil
import app.catalog.model.ImageUiModel
import app.filters.MovieFilter
import content.CustomBadge
import pl.galverex.androidtv.catalog.CatalogActionListener
import io.reactivex.disposables.Disposable
import pl.draribex.mobile.tv.ui.gui.search.ItemUiModel

/**
 * Tile model for catalog rows. Equality covers nearly every field so list diffing can spot changed
 * content, while hashCode uses only id, which stays consistent with equals because equal items
 * always share an id.
 */
open class CatalogItemUiModel2(
    val sectionId: Int,
    val id: Int,
    val type: CatalogItemType,
    val deeplink: Any?,
    val imageUiModel: ImageUiModel,
    val playTime: Int,
    val hasTrailer: Boolean,
    val durationSecs: Int,
    val title: String,
    val description: String,
    val metaData: MovieFilter,
    val paidProductInfo: PaidProductInfo,
    val productBadges: List<CatalogBadge>?,
    val tileBadge: CustomBadge?,
    val rating: Int?,
    val autoplay: Boolean = false,
    val customData: Any?,
    val xAxis: Int,
    val yAxis: Int,
    val previewType: PreviewType,
    val showTileTitle: Boolean,
    val titleImageUri: Uri? = null,
    val subtitle: String? = null,
    var sortOrder: Int? = null
) : ItemUiModel {
    /**
     * Part of equals, so two otherwise identical items differ whenever only one of them holds this
     * value.
     */
    private var showItemFocusDisposable: Disposable? = null

    /**
     * A false isFavorite dismisses the item rather than toggling it, so onItemToggled is only ever
     * called with true. A null listener does nothing.
     */
    fun notifyListener(isFavorite: Boolean, item: CatalogItemUiModel2, catalogActionListener: CatalogActionListener?) {
        catalogActionListener?.let {
            if (!isFavorite) {
                // The listener receives the item argument, not this instance.
                it.onItemDismissed(item)
            } else {
                it.onItemToggled(isFavorite, item)
            }
        }
    }

    /**
     * Compares 20 constructor fields plus the focus disposable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so a MoreItemUiModel never equals a plain CatalogItemUiModel2 with the
        // same fields.
        if (javaClass != other?.javaClass) return false

        // The class check above guarantees this cast succeeds.
        other as CatalogItemUiModel2

        // sectionId and id are checked first, so tiles from different sections or with different
        // ids return false before any object field is compared.
        if (sectionId != other.sectionId) return false
        if (id != other.id) return false
        if (type != other.type) return false
        if (deeplink != other.deeplink) return false
        // imageUiModel, metaData, paidProductInfo and customData are compared with their own
        // equals. If one of those types compares by identity, fresh copies with the same content
        // still count as changed.
        if (imageUiModel != other.imageUiModel) return false
        if (playTime != other.playTime) return false
        if (hasTrailer != other.hasTrailer) return false
        if (durationSecs != other.durationSecs) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (metaData != other.metaData) return false
        if (paidProductInfo != other.paidProductInfo) return false
        // productBadges is nullable: null equals only null, and an empty list does not equal null,
        // so switching between them counts as a change.
        if (productBadges != other.productBadges) return false
        if (rating != other.rating) return false
        if (autoplay != other.autoplay) return false
        if (customData != other.customData) return false
        if (xAxis != other.xAxis) return false
        if (yAxis != other.yAxis) return false
        if (showTileTitle != other.showTileTitle) return false
        if (titleImageUri != other.titleImageUri) return false
        // tileBadge, previewType, subtitle and sortOrder are left out of equality, so changes to
        // them alone do not count as content changes when diffing.
        if (showItemFocusDisposable != other.showItemFocusDisposable) return false

        return true
    }

    /**
     * Only id is hashed. Items with equal ids land in the same bucket even when their other fields
     * differ.
     */
    override fun hashCode(): Int {
        return id
    }

    /**
     * Leaves out tileBadge, previewType, subtitle and sortOrder, the same fields equals skips, so
     * every field printed here takes part in equality.
     */
    override fun toString(): String {
        return "CatalogItemUiModel2(sectionId=$sectionId, id=$id, type=$type, deeplink=$deeplink, " +
            "imageUiModel=$imageUiModel, playTime=$playTime, hasTrailer=$hasTrailer, durationSecs=$durationSecs, " +
            "title='$title', description='$description', metaData=$metaData, paidProductInfo=$paidProductInfo, " +
            "productBadges=$productBadges, rating=$rating, autoplay=$autoplay customData=$customData, " +
            "xAxis=$xAxis, yAxis=$yAxis, showTileTitle=$showTileTitle, titleImageUri=$titleImageUri, " +
            "showItemFocusDisposable=$showItemFocusDisposable)"
    }

    /**
     * Identity is id alone, not sectionId, so the same id in two sections counts as the same item.
     * Content comparison uses the full equals.
     */
    class CatalogItemDiffCallback : DiffUtil.ItemCallback<CatalogItemUiModel2>() {
        /**
         * Example: a tile with id 7 that moves from section 2 to section 3 is matched as the same
         * item. areContentsTheSame then returns false because sectionId differs, so the tile is
         * rebound rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: CatalogItemUiModel2, newItem: CatalogItemUiModel2): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: CatalogItemUiModel2, newItem: CatalogItemUiModel2): Boolean =
            oldItem == newItem
    }
}
