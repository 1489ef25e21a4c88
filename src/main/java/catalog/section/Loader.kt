/*
 * As a fun interface, a lambda can serve as the loader.
 */
package catalog.section

import app.catalog.util.AbstractSortingType

/** Told when a tabbed grid section loads its items again for another sorting. */
fun interface Loader {
    fun load(sorting: AbstractSortingType)
}
