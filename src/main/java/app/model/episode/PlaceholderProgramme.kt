package app.model.episode

import app.catalog.Product.ProductType
import app.catalog2.CatalogSection.VideoPreviewType
import app.menu.Deeplink
import time.Timestamp

/**
 * The empty programme that stands in for a live with no guide entry, spanning the given window.
 */
object PlaceholderProgramme {

    // The live's id goes in episodeNumber, where the programme converter keeps it too.
    fun create(since: Timestamp, till: Timestamp, liveId: Int): Programme2 = Programme2(
        id = liveId,
        type = ProductType.EMPTY_PROGRAMME,
        title = "",
        since = since,
        till = till,
        groupName = null,
        rating = -1,
        subtitled = false,
        audioDescribed = false,
        episodeNumber = liveId,
        ottLiveLogo = "",
        ottLiveCover = "",
        ottLiveTitle = "",
        ottLive = false,
        catchupDays = 0,
        playbackOffset = 0L,
        catchupTill = since,
        sinceTime = since,
        tillTime = till,
        deeplink = Deeplink.DetailDeeplink(ProductType.OTT_LIVE, liveId.toString()),
        bundles = emptyList(),
        producers = emptyList(),
        composers = emptyList(),
        originalTitle = "",
        tagline = null,
        premium = false,
        advisors = emptyList(),
        customBadge = null,
        deeplinkUrl = null,
        shareUrl = null,
        previewType = VideoPreviewType.NONE
    )
}
