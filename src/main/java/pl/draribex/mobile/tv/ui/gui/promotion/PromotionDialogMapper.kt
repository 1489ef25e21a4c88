/*
 * Turns a promotion into the dialog model. Name and description are copied, and the since and till
 * values are each formatted as an Availability and joined into a duration text. defaultModel
 * describes the no-promotion case.
 */
package pl.draribex.mobile.tv.ui.gui.promotion

import app.ids.ResourceIds2
import app.menu.Promotion
import pl.draribex.mobile.res.AppResources
import pl.draribex.mobile.tv.utils.RawDataFormatter
import pl.draribex.mobile.tv.utils.model.UiRawData

object PromotionDialogMapper {

    /**
     * Kotlin initializes the object on first access, so these texts are read from resources once
     * at that time. Title and duration stay empty.
     */
    val defaultModel = ActivePromotionDialogUiModel(
        hasPromotion = false,
        promotionName = AppResources.getString(ResourceIds2.noPromotionName),
        promotionDescription = AppResources.getString(ResourceIds2.noPromotionDescription)
    )

    fun buildPromotionModel(promotion: Promotion): ActivePromotionDialogUiModel {
        val promotionName = promotion.name
        val promotionDescription = promotion.description
        val promotionSince = RawDataFormatter.formatRawData(
            AppResources.resources,
            UiRawData.Availability(promotion.since)
        )
        val promotionTill = RawDataFormatter.formatRawData(
            AppResources.resources,
            UiRawData.Availability(promotion.till)
        )
        // The since text fills the first slot of the duration format and the till text fills the
        // second.
        val promotionDuration = AppResources.getFormattedString(ResourceIds2.promotionDurationFormat, promotionSince, promotionTill)

        // dialogTitle keeps its empty default here as well.
        return ActivePromotionDialogUiModel(
            hasPromotion = true,
            promotionName = promotionName,
            promotionDescription = promotionDescription,
            promotionDuration = promotionDuration
        )
    }
}
