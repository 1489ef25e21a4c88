package section

/**
 * An offer shown on a preview: the id, key and name of the item's custom badge.
 */
data class Section(val id: Int, val key: String, val name: String)
