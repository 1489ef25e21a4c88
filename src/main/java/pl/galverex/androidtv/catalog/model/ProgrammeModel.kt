package pl.galverex.androidtv.catalog.model

import app.catalog.models.CatalogItemType
import time.Timestamp

/**
 * A programme of a channel's schedule with its broadcast window, images and texts; the link type
 * is left to the source that built it.
 */
data class ProgrammeModel<T>(
    val id: Int,
    val type: CatalogItemType,
    val link: T,
    val startTime: Timestamp,
    val endTime: Timestamp,
    val imageArt16x9Uri: String,
    val image3x4Uri: String,
    val logoUri: String,
    val backgroundUri: String,
    val title: String,
    val subtitle: String?,
    val description: String,
    val ageRating: Int?,
    val progress: Int,
    val credits: List<String>,
    val payload: Any?,
)
