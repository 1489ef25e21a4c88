/*
 * Wraps one Episode as a carousel item for the detail screen. Its titles, image URI and formatted
 * labels are computed once, at construction, from the episode and the app-wide resources and
 * strings. Equality and hashing use only the six constructor values. diffCallback matches rows by
 * episode id and treats any difference in those values as changed content. buildPlaybackStatus
 * hands the episode's login, payment and schedule flags to checkButtonPlayType to choose the play
 * button.
 */
package ui.detail

import android.net.Uri
import androidx.leanback.widget.DiffCallback
import app.catalog.Product
import app.ids.ResourceIds2
import app.model.episode.Episode
import pl.draribex.mobile.res.AppResources
import pl.draribex.mobile.tv.utils.RawDataFormatter
import pl.draribex.mobile.tv.utils.checkButtonPlayType
import pl.draribex.mobile.tv.utils.model.UiRawData
import pl.galverex.android.i18n.I18nManager

class DetailEpisodeUiModel(
    val episode: Episode,
    override val playTime: Int = 0,
    private val isPaidInitValue: Boolean? = null,
    private val isLoggedIn: Boolean = false,
    private var isFavourite: Boolean = false,
    val serialTitle: String = "",
) : CarouselItem {

    override val episodeId: Int = episode.id

    override val title: String = episode.title

    override val type: Product.ProductType = episode.type


    private val rating: Int = episode.rating

    /**
     * Properties initialise in the order they are declared, and this one reads title, which is set
     * above. Moving it higher would read title before it is assigned.
     */
    val ratingLabel: CharSequence = RawDataFormatter.formatRawData(
        AppResources.resources,
        arrayOf(UiRawData.Text(title), UiRawData.Rating(rating))
    )

    val imageUri: Uri = parseImageUri(episode)

    /**
     * The episode's duration; the description label is built from it.
     */
    override val duration: Int = episode.duration

    private val episodeNumber: String = episode.lead
    private val itemIdValue: Int = episode.episodeNumber
    private val seasonNumber: Int = episode.seasonNumber

    /**
     * This reads duration, so it must stay below its declaration.
     */
    private val descriptionText: CharSequence = RawDataFormatter.formatRawData(
        AppResources.resources,
        arrayOf(UiRawData.Text(title), UiRawData.Duration(duration))
    )

    /**
     * Despite its name, this label shows the season and the episode. For example, season 2 and
     * episode 5 give the localised season label plus " 2", then ", ", then the episode label plus
     * " 5". The strings are resolved once, so a later language change is not reflected.
     */
    val durationLabel: CharSequence = RawDataFormatter.formatRawData(
        AppResources.resources,
        arrayOf(
            UiRawData.Text(I18nManager.getStringResource(ResourceIds2.seasonLabel) + " " + seasonNumber),
            UiRawData.Text(I18nManager.getStringResource(ResourceIds2.episodeLabel) + " " + itemIdValue)
        ),
        separator = ", "
    )


    /**
     * An unknown paid state is priced as not paid.
     */
    override val actionText: String? = PriceFormatter.formatProductPrice(
        episode,
        isPaidInitValue ?: false
    )

    /**
     * Null is kept here so that callers can tell an unknown state from a known false.
     */
    val isPaid: Boolean? = isPaidInitValue

    // Only the first genre when firstOnly is set, otherwise all genres separated by commas
    override fun joinGenres(firstOnly: Boolean): String {
        // With no genres, both branches return "". For example, [Drama, Comedy] gives "Drama" or
        // "Drama, Comedy".
        if (firstOnly) {
            return episode.genres.firstOrNull() ?: ""
        }
        return episode.genres.joinToString(", ")
    }

    companion object {
        /**
         * A row with the same episode id but, say, a new playTime counts as the same item with
         * changed content. It is then rebound in place rather than removed and inserted.
         */
        val diffCallback: DiffCallback<DetailEpisodeUiModel> =
            object : DiffCallback<DetailEpisodeUiModel>() {
                override fun areContentsTheSame(
                    oldItem: DetailEpisodeUiModel, newItem: DetailEpisodeUiModel
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areItemsTheSame(
                    oldItem: DetailEpisodeUiModel, newItem: DetailEpisodeUiModel
                ): Boolean {
                    return oldItem.episode.id == newItem.episode.id
                }
            }


        private fun parseImageUri(episode: Episode): Uri {
            return Uri.parse(episode.imageCover16x9Uri)
        }

    }

    /**
     * Only constructor values are compared. The derived labels follow from them, and isSelected is
     * left out.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailEpisodeUiModel) return false

        if (episode != other.episode) return false
        if (playTime != other.playTime) return false
        if (isPaidInitValue != other.isPaidInitValue) return false
        if (isLoggedIn != other.isLoggedIn) return false
        if (isFavourite != other.isFavourite) return false
        if (serialTitle != other.serialTitle) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal models hash alike. Booleans add 1 or 0 at each step
     * of the factor-31 chain.
     */
    override fun hashCode(): Int {
        var result = episode.hashCode()
        result = 31 * result + playTime
        result = 31 * result + (isPaidInitValue?.hashCode() ?: 0)
        result = 31 * result + (if (isLoggedIn) 1 else 0)
        result = 31 * result + (if (isFavourite) 1 else 0)
        result = 31 * result + serialTitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "DetailEpisodeUiModel(episode=" + episode + ", playTime=" + playTime + ", isPaidInitValue=" +
            isPaidInitValue + ", isLoggedIn=" + isLoggedIn + ", isFavourite=" + isFavourite + ", serialTitle=" +
            serialTitle + ")"
    }

    override val thumbnailUri: Uri
        get() = imageUri

    val titleText: String
        get() = title

    val playTimeSeconds: Int
        get() = playTime

    val durationSeconds: Int
        get() = duration

    val ratingValue: Int
        get() = itemIdValue

    val itemId: Int
        get() = episodeId

    /**
     * This is not part of equals, hashCode or toString. Toggling it does not make diffCallback see
     * a change.
     */
    var isSelected: Boolean = false

    /**
     * The product type is always EPISODE, and the download and free-stream checks are always off.
     * The episode is payable while it is on demand, as seasons are; showAgeAlert does not change
     * the result.
     */
    fun buildPlaybackStatus(showAgeAlert: Boolean): Int? {
        // A null isPaid is passed as false.
        return checkButtonPlayType(
            isLoginRequired = episode.loginRequired,
            isLoggedIn = isLoggedIn,
            isPayable = episode.isOnDemand,
            isPaymentSchedules = episode.paymentSchedules.isNotEmpty(),
            isPaid = isPaid ?: false,
            type = Product.ProductType.EPISODE,
            isUnavailable = false,
            isFreeToPlay = false,
            isLocked = false,
            isPlayableOnline = false,
            isOfflineAvailable = false
        )
    }
}
