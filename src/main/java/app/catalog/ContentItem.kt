package app.catalog

/**
 * Adds the production countries to Playable.
 */
interface ContentItem : Playable {
    val countries: List<String>

    /** Carries an adult age rating (ADULT_RATING or more), so its tile is locked. */
    val isRestricted: Boolean

    /** Its availability window has ended by server time. */
    val isExpired: Boolean

    companion object {
        /** Lowest adult age rating, the same bound a kids profile is set below. */
        const val ADULT_RATING = 18
    }
}
