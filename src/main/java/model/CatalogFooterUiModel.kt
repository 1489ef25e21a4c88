package model

/**
 * The footer row that closes a catalog shown in SMALL view mode. Its sectionId follows the last
 * section's, and it is always the last section.
 */
class CatalogFooterUiModel(val sectionId: Int, val isLastSection: Boolean)
