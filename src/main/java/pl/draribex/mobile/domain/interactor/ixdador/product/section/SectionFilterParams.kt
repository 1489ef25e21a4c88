package pl.draribex.mobile.domain.interactor.ixdador.product.section

/**
 * Filter choices for a section; null range bounds mean no bound on that side.
 */
class SectionFilterParams(
    val genres: List<String>,
    val countries: List<String>,
    val rangeStart: Int?,
    val rangeEnd: Int?,
    val includeFree: Boolean,
    val onlyFree: Boolean
) {
    companion object {
        /**
         * Default filter: no genres or countries, no range, and free items neither included nor
         * forced.
         */
        fun createDefault() = SectionFilterParams(
            genres = emptyList(),
            countries = emptyList(),
            rangeStart = null,
            rangeEnd = null,
            includeFree = false,
            onlyFree = false
        )
    }
}
