/*
 * Holds what the player shows about the current content. Every field except
 * episodeDescriptionUiModel has a default: since and till default to maxZonedDateTime, and the
 * URIs to Uri.EMPTY. EMPTY passes only blank texts and a null episode model, leaving the rest at
 * those defaults.
 */
package ui.detail

import android.net.Uri
import app.catalog.Product
import common.maxZonedDateTime
import time.Timestamp

data class PlayerDescriptionUiModel(
    val title: String = "",
    val titleImage: Uri = Uri.EMPTY,
    val channelTitle: String = "",
    val type: Product.ProductType = Product.ProductType.NOT_KNOWN,
    val year: Int = 0,
    val isHd: Boolean = false,
    val rating: Int = 0,
    val duration: Int = 0,
    val subtitle: String = "",
    val description: String = "",
    val logo: Uri = Uri.EMPTY,
    val showLogo: Boolean = false,
    val since: Timestamp = maxZonedDateTime,
    val till: Timestamp = maxZonedDateTime,
    val episodeDescriptionUiModel: EpisodeDescriptionUiModel?,
) {
    companion object {
        val EMPTY = PlayerDescriptionUiModel(
            title = "",
            subtitle = "",
            description = "",
            episodeDescriptionUiModel = null
        )
    }
}
