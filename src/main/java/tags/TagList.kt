package tags

/**
 * Splits comma-separated tags into a list, trimmed and without empty entries; no tags give an
 * empty list.
 */
fun toTagList(tags: String?): List<String> =
    tags?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
