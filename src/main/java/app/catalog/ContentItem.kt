package app.catalog

/**
 * Adds the production countries to Playable.
 */
interface ContentItem : Playable {
    val countries: List<String>
}
