/*
 * Carries everything the detail screen's overview needs as one immutable value: texts, visibility
 * flags, pricing, timing, artwork and the related Product objects. Because it is a data class of
 * val properties, a new state is made with copy(), and two models compare equal field by field.
 * EMPTY supplies a blank starting instance with empty strings, false flags, null optional values
 * and the NOT_KNOWN type.
 */
package ui.detail

import android.net.Uri
import androidx.annotation.DrawableRes
import app.agreement.EpgProgrammeStatusForActualSubscriber
import app.catalog.Product
import app.catalog.models.CatalogBadge
import time.Timestamp

/**
 * Only a few parameters have defaults: the visibility flags are true, availability is empty,
 * autoplay is false, and the status and products are null. All others must be passed, so each
 * construction lists them in full.
 */
data class DetailOverviewUiModel(
    val title: String,
    val originalTitle: String,
    val subtitle: String,
    val isOriginalTitleVisible: Boolean = true,
    val isMetaDataContainerVisible: Boolean = true,
    val lead: String,
    val description: String,
    val isExtendedDescription: Boolean = false,
    val isLoginRequired: Boolean,
    val isPayable: Boolean,
    val hasTrailer: Boolean,
    val rating: Int,
    val year: Int,
    val paymentSchedules: Boolean,
    val isPaid: Boolean,
    val infoPrice: String,
    val isPriceVisible: Boolean,
    val isHd: Boolean,
    @DrawableRes val ageRatingImgResId: Int,
    val imageArt16x9Uri: String,
    val availability: String = "",
    val badge: CatalogBadge?,
    val type: Product.ProductType,
    val priceText: String,
    val isInFuture: Boolean,
    val catchUpTill: Timestamp?,
    val since: Timestamp?,
    val till: Timestamp?,
    val titleImageUri: Uri?,
    val isAutoplay: Boolean = false,
    val bookmarkWatchedTime: Int?,
    val duration: Int?,
    val epgProgrammeStatusForActualSubscriber: EpgProgrammeStatusForActualSubscriber?= null,
    val item: Product? = null,
    val live: Product? = null


) {

    companion object {
        /**
         * A single shared blank instance. It sets rating to -2, unlike the 0 default in
         * PlayerDescriptionUiModel, so a check for a zero rating does not match it.
         */
        val EMPTY = DetailOverviewUiModel(
            title = "",
            originalTitle = "",
            subtitle = "",
            isOriginalTitleVisible = true,
            isMetaDataContainerVisible = true,
            lead = "",
            description = "",
            isExtendedDescription = false,
            isLoginRequired = false,
            isPayable = false,
            hasTrailer = false,
            rating = -2,
            year = 0,
            paymentSchedules = false,
            isPaid = false,
            infoPrice = "",
            isPriceVisible = false,
            isHd = false,
            ageRatingImgResId = 0,
            imageArt16x9Uri = "",
            availability = "",
            badge = null,
            type = Product.ProductType.NOT_KNOWN,
            priceText = "",
            isInFuture = false,
            catchUpTill = null,
            since = null,
            till = null,
            titleImageUri = null,
            isAutoplay = false,
            bookmarkWatchedTime = null,
            duration = null,
            epgProgrammeStatusForActualSubscriber = null,
            item = null,
            live = null
        )
    }

}
