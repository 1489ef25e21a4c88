/*
 * Lets screens read paging state without knowing the section type. Only firstItem has to be
 * implemented; sectionId, itemCount and focusedIndex default to -1, 0 and 0.
 */
package app.catalog.models

/**
 * A catalog row or grid whose items come in pages. Screens find a section again by its
 * sectionId; sections built without one keep -1, which no lookup asks for.
 */
interface PagedSection {
    val sectionId: Int get() = -1

    /** The first loaded item, or null while the section holds none. */
    val firstItem: CatalogItemUiModel2?

    /** The number of items the section holds; 0 where the section does not count them. */
    val itemCount: Int get() = 0

    /** The index focused when the section is shown: the first item unless a section says else. */
    val focusedIndex: Int get() = 0
}
