/*
 * Carries the promotion dialog's flag and texts; only hasPromotion lacks a default.
 */
package pl.draribex.mobile.tv.ui.gui.promotion

data class ActivePromotionDialogUiModel(
    val hasPromotion: Boolean,
    val dialogTitle: String = "",
    val promotionName: String = "",
    val promotionDescription: String = "",
    val promotionDuration: String = ""
)
