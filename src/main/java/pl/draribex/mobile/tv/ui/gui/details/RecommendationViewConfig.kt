/*
 * Parcelable arguments for the recommendations screen, naming the product they are for, its type
 * and the heading, so the config can be passed between screens inside a Parcel.
 */
package pl.draribex.mobile.tv.ui.gui.details

import android.os.Parcelable
import app.catalog.Product
import kotlinx.parcelize.Parcelize

/**
 * Which product the recommendations screen recommends for, and the title it shows above them.
 */
@Parcelize
data class RecommendationViewConfig(
    val productId: Int,
    val productType: Product.ProductType,
    val title: String,
) : Parcelable {

    companion object {
        /** No product: -1 and an unknown type, with no title. */
        fun default() = RecommendationViewConfig(-1, Product.ProductType.NOT_KNOWN, "")
    }
}
