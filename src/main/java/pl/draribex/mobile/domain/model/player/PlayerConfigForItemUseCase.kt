package pl.draribex.mobile.domain.model.player

import app.catalog.Product
import app.menu.MediaType
import app.model.episode.Programme2
import app.player.usecase.GetProductPlayerConfigUseCase
import io.reactivex.Single

/**
 * Picks the id passed to [GetProductPlayerConfigUseCase] from the concrete
 * type of [Product]. Programs and programmes use `ageLimit` / `catchupDays`
 * respectively; other items use their own `id`; trailers always resolve to
 * [PlayerConfig.default].
 */
class PlayerConfigForItemUseCase(
    private val getPlayerConfigUseCase: GetProductPlayerConfigUseCase,
) {
    /**
     * Programs pass ageLimit and Programme2 passes catchupDays as the id; the order of these type
     * checks decides which id a product gets.
     */
    fun loadPlayerConfig(item: Product, mediaSourceType: MediaType, videoType: PlaybackType): Single<PlayerConfig> {
        return when {
            // The trailer check comes first, so trailers never call the config use case whatever
            // the product type.
            videoType == PlaybackType.TRAILER -> Single.just(PlayerConfig.default)
            item is app.ott.Program -> getPlayerConfigUseCase.getPlayerConfig(item.getAgeLimit(), mediaSourceType, videoType)
            item is Programme2 -> getPlayerConfigUseCase.getPlayerConfig(item.catchupDays, mediaSourceType, videoType)
            else -> getPlayerConfigUseCase.getPlayerConfig(item.id, mediaSourceType, videoType)
        }
    }
}
