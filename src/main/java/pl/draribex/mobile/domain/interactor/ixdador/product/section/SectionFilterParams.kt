package pl.draribex.mobile.domain.interactor.ixdador.product.section

/**
 * Filter data of one section item: its genres and countries, duration, year and the restricted and
 * expired flags; a null duration or year means unknown.
 */
class SectionFilterParams(
    val genreIds: List<String>,
    val countryIds: List<String>,
    val duration: Int?,
    val year: Int?,
    val isRestricted: Boolean,
    val isExpired: Boolean
) {
    companion object {
        /**
         * Default filter: no genres or countries, no duration or year, and neither restricted nor
         * expired.
         */
        fun empty() = SectionFilterParams(
            genreIds = emptyList(),
            countryIds = emptyList(),
            duration = null,
            year = null,
            isRestricted = false,
            isExpired = false
        )
    }
}
