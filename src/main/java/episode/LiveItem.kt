package episode

import app.catalog.Product.ProductType
import app.menu.Deeplink
import app.menu.DisplaySchedule
import pl.draribex.mobile.domain.interactor.ixdador.product.section.SectionFilterParams
import time.Timestamp

/**
 * One programme in a guide row: id is the live's id, progId the programme's; time is the part of
 * the programme, in milliseconds, that falls within the guide's day.
 */
data class LiveItem(
    val id: String,
    val coverImage: String?,
    val progId: Int,
    val title: String,
    val type: ProductType,
    val deeplink: Deeplink,
    val authOnly: Boolean,
    val available: Boolean,
    val restricted: Boolean,
    val liveTypes: List<DisplaySchedule>,
    val labels: SectionFilterParams,
    val time: Long,
    val startTime: Timestamp,
    val endTime: Timestamp,
    val summary: String,
    val delegateRating: Int
)
