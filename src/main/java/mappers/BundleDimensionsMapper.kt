/*
 * Copies up to six string dimensions into a caller's Bundle in place, each under a fixed key.
 */
package mappers

import android.os.Bundle
import device.AnalyticsEventDimensions

/**
 * Writes the technical dimensions into an analytics event bundle; null values are left out.
 */
object BundleDimensionsMapper {
    fun add(bundle: Bundle, dimensions: AnalyticsEventDimensions) {
        // An absent key means the value was null; nothing is written for it.
        dimensions.contentId?.also { bundle.putString("contentId", it) }
        dimensions.contentImage?.also { bundle.putString("contentImage", it) }
        dimensions.contentProgramId?.also { bundle.putString("contentProgramId", it) }
        // Times go in as the strings given, with no parsing or formatting here.
        dimensions.contentStartTime?.also { bundle.putString("contentStartTime", it) }
        dimensions.contentEndTime?.also { bundle.putString("contentEndTime", it) }
        dimensions.contentCurrentTime?.also { bundle.putString("contentCurrentTime", it) }
    }
}
