/*
 * Names the two section layouts that the catalog chooses between.
 */
package section

/**
 * How a catalog section is laid out: SMALL beside a preview (with side padding), BIG across the screen.
 */
enum class SectionViewType {
    SMALL,
    BIG
}
