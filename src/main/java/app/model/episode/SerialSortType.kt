/*
 * Descending or ascending; DESC has ordinal 0 and ASC ordinal 1.
 */
package app.model.episode

/**
 * Order in which a serial lists its episodes.
 */
enum class SerialSortType {
    DESC,
    ASC
}
