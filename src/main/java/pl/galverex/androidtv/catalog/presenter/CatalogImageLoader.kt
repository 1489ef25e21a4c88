/*
 * Loads the image for a catalog tile by item type: live and DVB live items get their drawable
 * cleared, and every other type goes through loadImageFor with the given drawable as placeholder.
 */
package pl.galverex.androidtv.catalog.presenter

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import app.catalog.models.CatalogItemType
import pl.galverex.androidtv.catalog.ui.ShimmerImageView
import pl.galverex.androidtv.catalog.utils.binding.loadImageFor

fun ShimmerImageView.loadImage(
    type: CatalogItemType,
    imageUri: Uri,
    errorDrawable: Drawable? = null
) {
    if (type == CatalogItemType.LIVE || type == CatalogItemType.DVB_LIVE) {
        setImageDrawable(null)
    } else {
        loadImageFor(
            uri = imageUri,
            placeholderDrawable = errorDrawable,
            scaleType = if (type == CatalogItemType.BANNER || type == CatalogItemType.OTT_LIVE) {
                ImageView.ScaleType.CENTER
            } else {
                ImageView.ScaleType.CENTER_CROP
            }
        )
    }
}
