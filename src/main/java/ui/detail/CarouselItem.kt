/*
 * Declares the data a carousel card reads, plus joinGenres for its genre text, as read-only
 * members that an item model implements.
 */
package ui.detail

import android.net.Uri
import app.catalog.Product

/**
 * One card of a carousel row: what it shows (title, image, price text, genres) and how much of it
 * was watched.
 */
interface CarouselItem {
    val playTime: Int
    val episodeId: Int
    val title: String
    val type: Product.ProductType
    val duration: Int
    val actionText: String?
    val thumbnailUri: Uri

    fun joinGenres(firstOnly: Boolean): String
}
