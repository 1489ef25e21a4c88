/*
 * NamedItem that also carries the ContentItem for its season.
 */
package app.content

class SeasonEntry(
    id: Int,
    position: Int,
    name: String,
    val season: ContentItem
) : NamedItem(id, position, name)
